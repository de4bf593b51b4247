package com.quarimex.AlternateJavaBridgelib.components.altbridge;

/**
 * Runs work off the UI thread.
 */
public final class TaskRunner {

	private TaskRunner() {
	}

	/**
	 * Runs the task on a new background thread.
	 */
	public static void execute(Runnable task) {
		new Thread(task).start();
	}
}
