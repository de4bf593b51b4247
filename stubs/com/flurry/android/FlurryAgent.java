package com.flurry.android;

import java.util.Map;

import android.util.Log;

/**
 * Stand-in for the analytics SDK, which cannot be used here: its own obfuscated classes clash
 * with the names of the SDK classes kept in this project (q, s, u, w, x, z). It sends nothing;
 * each event is written to the log.
 */
public final class FlurryAgent {

	private FlurryAgent() {
	}

	/** Logs an event. */
	public static void logEvent(String event) {
		e.a(event);
	}

	/** Logs an event with its parameters. */
	public static void logEvent(String event, Map<String, String> parameters) {
		Log.d(e.TAG, "event " + event + " " + parameters);
	}
}
