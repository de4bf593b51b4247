package com.flurry.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the analytics SDK's session agent; the SDK cannot be used here because its own
 * obfuscated classes clash with the names of the SDK classes kept in this project. Nothing goes
 * over the network: sessions and events are written to the log.
 */
public final class e {
	static final String TAG = "AnalyticsStandIn";

	/** Delay in milliseconds before a session report is sent again (u). */
	static long k = 10000;

	/** Whether the pending report is sent after each session report (u). */
	static boolean q = false;

	final Handler s = new Handler(Looper.getMainLooper());

	/** The pending report. */
	final am aa = new am();

	/** Whether the session has been opened (w). */
	boolean w = false;

	/** Starts a session for the given key. */
	public static void a(Context context, String key) {
		Log.d(TAG, "session start " + context.getClass().getSimpleName() + " key " + key);
	}

	/** Counts a page view. */
	public static void a() {
		Log.d(TAG, "page view");
	}

	/** Ends the session. */
	public static void a(Context context) {
		Log.d(TAG, "session end " + context.getClass().getSimpleName());
	}

	/** Logs an event. */
	public static void a(String event) {
		Log.d(TAG, "event " + event);
	}

	/** Stores the session's report. */
	final void h() {
		Log.d(TAG, "report stored");
	}

	/** Sends the stored report. */
	final void k() {
		Log.d(TAG, "report sent");
	}

	/** Opens the session. */
	static void access$000(e session, Context context) {
		session.w = true;
		Log.d(TAG, "session opened " + context.getClass().getSimpleName());
	}

	/** Reports the session, now when forced. */
	static void access$100(e session, Context context, boolean force) {
		Log.d(TAG, "session reported " + context.getClass().getSimpleName() + (force ? " now" : ""));
	}
}
