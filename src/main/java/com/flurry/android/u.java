/*
 * Runnable that calls h() and then k() on the session, schedules an ad on its handler after e.k
 * unless retry is set, and calls aa.c() when e.q is true.
 */
package com.flurry.android;

import android.content.Context;

final class u implements Runnable {
	final e b;
	private boolean c;
	final Context a;

	u(e session, boolean retry, Context context) {
		this.b = session;
		this.c = retry;
		this.a = context;
	}

	@Override
	public final void run() {
		this.b.h();
		this.b.k();
		if (!this.c) {
			this.b.s.postDelayed(new ad(this),
					e.k);
		}
		if (e.q) {
			this.b.aa.c();
		}
	}
}
