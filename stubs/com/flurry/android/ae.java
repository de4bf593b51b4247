package com.flurry.android;

/**
 * Stand-in for the analytics SDK's answer delivery; the SDK cannot be used here because its own
 * obfuscated classes clash with the names of the SDK classes kept in this project. It hands the
 * answer of a request (s) to the request's listener.
 */
final class ae implements Runnable {
	private final s a;
	private final String b;

	ae(s request, String result) {
		this.a = request;
		this.b = result;
	}

	@Override
	public final void run() {
		if (this.a.c != null) {
			this.a.c.a(this.b);
		}
	}
}
