/*
 * Runnable that fetches a string for the key through am's accessor on whatever thread runs it,
 * then posts an ae carrying that result.
 */
package com.flurry.android;

import android.content.Context;
import android.os.Handler;

final class s implements Runnable {
    final am d;
    final String a;
    final Context b;
    final ah c;

    s(am manager, String key, Context context, ah listener) {
        this.d = manager;
        this.a = key;
        this.b = context;
        this.c = listener;
    }

    @Override
    public final void run() {
        String result = am.access$100(this.d, this.a);
        // A no-argument Handler binds to the Looper of the thread running run(), so that thread
        // must have a Looper.
        new Handler().post(new ae(this, result));
    }
}
