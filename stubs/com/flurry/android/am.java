package com.flurry.android;

import android.util.Log;

/**
 * Stand-in for the analytics SDK's request manager; the SDK cannot be used here because its own
 * obfuscated classes clash with the names of the SDK classes kept in this project. It requests
 * nothing over the network.
 */
final class am {

	/** Answers a request for the given key: the stand-in has no answer. */
	static String access$100(am manager, String key) {
		Log.d(e.TAG, "request " + key);
		return "";
	}

	/** Sends the pending report. */
	final void c() {
		Log.d(e.TAG, "pending report sent");
	}
}
