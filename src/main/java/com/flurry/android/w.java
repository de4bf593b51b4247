/*
 * Runnable that runs e's access$000 step only while the session's w flag is false, then always
 * runs access$100 with the context and the force flag.
 */
package com.flurry.android;

import android.content.Context;

final class w implements Runnable {
	private e c;
	private Context a;
	private boolean b;

	w(e session, Context context, boolean force) {
		this.c = session;
		this.a = context;
		this.b = force;
	}

	@Override
	public final void run() {
		if (!this.c.w) {
			e.access$000(this.c, this.a);
		}
		e.access$100(this.c, this.a, this.b);
	}
}
