/*
 * Closes the screen's saving dialog. ImageSaveTask posts this with runOnUiThread once its work
 * ends, so the dismissal runs on the UI thread.
 */
package com.quarimex.sketchmateadvanced;

final class DismissProgressRunnable implements Runnable {

    final ImageSaveTask saveTask;

    DismissProgressRunnable(final ImageSaveTask saveTask) {
        this.saveTask = saveTask;
    }

    public final void run() {
        saveTask.screen.savingDialog.dismiss();
    }
}
