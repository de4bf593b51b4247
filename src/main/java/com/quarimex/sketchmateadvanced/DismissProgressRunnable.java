package com.quarimex.sketchmateadvanced;

/**
 * Posted by ImageSaveTask so the saving dialog is dismissed on the UI thread.
 */
final class DismissProgressRunnable implements Runnable {

    final ImageSaveTask saveTask;

    DismissProgressRunnable(final ImageSaveTask paramTask) {
        this.saveTask = paramTask;
    }

    public final void run() {
        saveTask.screen.savingDialog.dismiss();
    }
}
