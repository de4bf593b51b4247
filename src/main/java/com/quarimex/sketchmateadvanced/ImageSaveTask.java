package com.quarimex.sketchmateadvanced;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.Display;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a sketch to external storage, then posts the saving-dialog dismissal to the UI thread,
 * since this may run on another thread.
 */
final class ImageSaveTask implements Runnable {

    final SketchScreen screen;
    private final int mode;
    private final String folderName;

    /**
     * saveMode 0 exports only, 1 saves project files only, 2 does both; any other value writes
     * nothing and only notifies the swatch picker and dismisses the dialog.
     */
    ImageSaveTask(final SketchScreen screenContext, final int saveMode,
            final String strName) {
        this.screen = screenContext;
        this.mode = saveMode;
        this.folderName = strName;
    }

    public final void run() {
        // Set when a project file cannot be written; the save then says so.
        boolean projectFailed = false;

        /*
         * Modes 1 and 2 save the project files (background and the three
         * layers); modes 0 and 2 export the combined image.
         */

        if (mode == 1 || mode == 2) {

            /*
             * Create the folder for the project if it doesn't exist yet.
             */

            final File projectDir = new File(
                    Environment.getExternalStorageDirectory(),
                    "/SketchMateAdvanced/" + folderName);

            // mkdirs also creates the SketchMateAdvanced parent folder. Its result is not checked,
            // so a failure shows up only as an IOException in the writes below.
            if (!projectDir.exists()) {
                projectDir.mkdirs();
            }

            /*
             * A .nomedia file tells media scanners to ignore the images in
             * this folder, so the layer images don't show up in galleries.
             */

            final File noMediaFile = new File(
                    Environment.getExternalStorageDirectory(),
                    "/SketchMateAdvanced/" + folderName
                            + "/.nomedia");

            try {
                // createNewFile leaves an existing file alone and returns false, so repeated saves
                // into the same folder are harmless.
                noMediaFile.createNewFile();
            } catch (final IOException e) {
                e.printStackTrace();
            }

            /*
             * Save the background. If a background bitmap is used, that is
             * saved; otherwise a screen-sized bitmap filled with the
             * background color is saved.
             */

            final File backgroundImage = new File(
                    Environment.getExternalStorageDirectory(),
                    "/SketchMateAdvanced/" + folderName
                            + "/bkgrd.png");

            if (backgroundImage.exists()) {
                backgroundImage.delete();
            }

            if (screen.canvasView.hasBackgroundImage) {
                FileOutputStream saveOut;
                try {
                    saveOut = new FileOutputStream(backgroundImage);
                    screen.backgroundBitmap.compress(Bitmap.CompressFormat.PNG, 100, saveOut);
                    saveOut.close();
                } catch (final IOException e2) {
                    e2.printStackTrace();
                    projectFailed = true;
                }

            } else {
                try {

                    final FileOutputStream out = new FileOutputStream(
                            backgroundImage);
                    // The filled background matches the default display in pixels; a 1080x1920
                    // display gives a 1080x1920 single-colour PNG.
                    final Display display = screen.getWindowManager()
                            .getDefaultDisplay();
                    // We want to draw onto this bitmap object
                    final Bitmap out2 = Bitmap.createBitmap(
                            display.getWidth(), display.getHeight(),
                            Bitmap.Config.ARGB_8888);
                    // Create the "canvas" to draw onto it.
                    final Canvas out2c = new Canvas(out2);
                    // Set the bitmap's color to the selected background
                    // color.
                    out2c.drawColor(screen.backgroundColor);
                    // We're done editing this, so compress and save the bitmap
                    out2.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                    // Recycle only after compress, because a recycled bitmap can no longer be
                    // compressed.
                    out2.recycle();

                } catch (final IOException e1) {
                    e1.printStackTrace();
                    projectFailed = true;
                }
            }

            /*
             * save the 3 layers separately so projects can be exported/imported
             */

            final File layer1 = new File(
                    Environment.getExternalStorageDirectory(),
                    "/SketchMateAdvanced/" + folderName
                            + "/layer1.png");
            if (layer1.exists()) {
                layer1.delete();
            }

            // This one stream variable is reused for all three layer writes.
            FileOutputStream saveOut;
            try {
                saveOut = new FileOutputStream(layer1);
                SketchScreen.layer1Bitmap
                        .compress(Bitmap.CompressFormat.PNG, 100, saveOut);
                saveOut.close();
            } catch (final IOException e2) {
                e2.printStackTrace();
                projectFailed = true;
            }

            final File layer2 = new File(
                    Environment.getExternalStorageDirectory(),
                    "/SketchMateAdvanced/" + folderName
                            + "/layer2.png");

            if (layer2.exists()) {
                layer2.delete();
            }

            try {

                saveOut = new FileOutputStream(layer2);
                SketchScreen.layer2Bitmap
                        .compress(Bitmap.CompressFormat.PNG, 100, saveOut);
                saveOut.close();

            } catch (final IOException e) {
                e.printStackTrace();
                projectFailed = true;
            }

            final File layer3 = new File(
                    Environment.getExternalStorageDirectory(),
                    "/SketchMateAdvanced/" + folderName
                            + "/layer3.png");

            if (layer3.exists()) {
                layer3.delete();
            }

            try {

                saveOut = new FileOutputStream(layer3);
                SketchScreen.layer3Bitmap
                        .compress(Bitmap.CompressFormat.PNG, 100, saveOut);
                saveOut.close();

            } catch (final IOException e) {
                e.printStackTrace();
                projectFailed = true;
            }

        }

        /*
         * Now we'll save the "finished" image in the exported image folder
         */

        if (mode == 0 || mode == 2) {
            // saveSketch gets a path relative to external storage, under ExportedImages and named
            // after the project.
            screen.saveSketch("/SketchMateAdvanced/ExportedImages/"
                    + folderName);
        }

        // A project file that could not be written is reported instead of saving the swatches.
        // swatchPicker is created only when the swatch dialog is first opened, so it can still be
        // null here.
        if (projectFailed) {
            Toast.makeText(screen, "Error: Unable to open the file on the sdcard.",
                    Toast.LENGTH_LONG).show();
        } else if (screen.swatchPicker != null) {
            screen.swatchPicker.onSketchSaved(folderName);
        }

        // Runs in every mode and only after all writes, so the dialog stays up until saving ends.
        screen.runOnUiThread(new DismissProgressRunnable(this));
    }
}
