package com.flurry.android;

/**
 * Stand-in for the analytics SDK's delayed report; the SDK cannot be used here because its own
 * obfuscated classes clash with the names of the SDK classes kept in this project. It runs the
 * session report (u) once more, as a retry.
 */
final class ad implements Runnable {
	private final u a;

	ad(u report) {
		this.a = report;
	}

	@Override
	public final void run() {
		new u(this.a.b, true, this.a.a).run();
	}
}
