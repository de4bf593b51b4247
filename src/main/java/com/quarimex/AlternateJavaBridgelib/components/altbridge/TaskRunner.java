package com.quarimex.AlternateJavaBridgelib.components.altbridge;

import android.os.Looper;

/**
 * Runs work off the UI thread.
 */
public final class TaskRunner {

	private TaskRunner() {
	}

	/**
	 * Runs the task on a new background thread. The thread has a Looper, so that a task can tell
	 * the user of a failure with a Toast, as the sketch save does.
	 */
	public static void execute(final Runnable task) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Looper.prepare();
				task.run();
			}
		}).start();
	}
}
