/*
 * Shows the cover image while template thumbnails are built in the background, then opens the main
 * menu. initializeComponents starts that generation only when the thumbs cache folder is missing,
 * setting thumbsPending. A timer tick and a click on the cover both reach dispatchEvent, which
 * waits until thumbsPending is cleared. Before leaving, buildRenameFailedDialog tries to rename an
 * old export folder, and a failed rename shows a dialog instead of the menu.
 */
package com.quarimex.sketchmateadvanced;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.thirdparty.agent.ServiceAgent;
import com.quarimex.AlternateJavaBridgelib.components.EventDispatcher;
import com.quarimex.AlternateJavaBridgelib.components.EventSource;
import com.quarimex.AlternateJavaBridgelib.components.altbridge.ArrangementComponent;
import com.quarimex.AlternateJavaBridgelib.components.altbridge.ImageComponent;
import com.quarimex.AlternateJavaBridgelib.components.altbridge.TaskRunner;
import com.quarimex.AlternateJavaBridgelib.components.altbridge.TimerComponent;
import com.quarimex.AlternateJavaBridgelib.components.events.EventRegistry;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Splash screen that opens the main menu when its timer fires or the cover is clicked.
 */
public class Splash extends BaseForm implements EventDispatcher {

	private TimerComponent timer;
	/**
	 * True while thumbnail generation runs; clearThumbsPending resets it, and until then neither
	 * timer nor click leaves the splash.
	 */
	boolean thumbsPending;
	private int timerCount = 0;
	private ImageComponent coverView;
	
	static void clearThumbsPending(Splash splash) {
		splash.thumbsPending = false;
	}
	
	@Override
	protected final void initializeComponents() {
		setupBase();
		ServiceAgent.start(this, getResources().getString(StringIds.adAgentKey));
		ArrangementComponent parent = new ArrangementComponent(this);
		((LinearLayout)parent.getView()).setGravity(Gravity.CENTER);
		parent.fillParent();
		coverView = new ImageComponent(parent);
		coverView.setPicture("sketch_cover");
		// Set up template images if they aren't there.
    	File templateCacheDir = new File(getCacheDir(), "thumbs");
    	if (!templateCacheDir.exists()) {
    		// Need to generate the thumbnails
    		thumbsPending = true;
    		TaskRunner.execute(new TemplateGenerator(this, templateCacheDir));
    	}
		timer = new TimerComponent(this);
		timer.prepare();
		timer.enable();
		timer.start();
		// Both events go to dispatchEvent, which tells them apart by source and event name.
		EventRegistry.subscribe(this, "timerfires", "Timer");
		EventRegistry.subscribe(this, "timerfires2", "Click");
	}

	// Writes a scaled JPEG thumbnail into thumbDir for each named drawable that has none yet.
	static void generateThumbnails(int width, int height, File thumbDir, List names,
			Resources resources, String packageName) {
		// names holds drawable resource names; each thumbnail file is named after its entry with
		// .jpg added.
		int size = names.size();
		for (int i = 0; i < size; i++) {
			String fileName = (String) names.get(i) + ".jpg";
			File thumbFile = new File(thumbDir, fileName);
			// Existing thumbnails are kept, so calling this again only fills in the gaps.
			if (!thumbFile.exists()) {
				try {
					// The empty file is created before decoding; an IOException here skips this
					// entry and the loop goes on with the next name.
					thumbFile.createNewFile();
					// Every drawable is scaled to the same width and height, with filtering,
					// whatever its own aspect ratio.
					Bitmap bitmap = Bitmap.createScaledBitmap(((BitmapDrawable) resources.getDrawable(resources.getIdentifier((String) names.get(i),
							"drawable", packageName))).getBitmap(), width, height, true);
					try {
						FileOutputStream out = new FileOutputStream(thumbFile);
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
						out.close();
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public final boolean dispatchEvent(EventSource source, String eventName,
			Object[] params) {
		boolean handled = true;
		if (source.equals(timer) && eventName.equals("Timer")) {
			// timerCount starts at 0, so ticks take this branch; each one retries until
			// thumbsPending is cleared, then stops the timer after leaving or showing the dialog.
			if (timerCount <= 0) {
				if (!thumbsPending) {
					AlertDialog.Builder builder = buildRenameFailedDialog(this);
					// A null builder means no rename was needed or it worked, so the menu opens
					// and finish drops the splash from the back stack.
					if (builder == null) {
	    		        startActivity(new Intent(this, MainMenu.class));
	    		        animateTransition(false);
	    		        finish();
					} else {
						builder.show();
					}
					timer.stop();
				}
			} else {
				timerCount++;
			}
		} else if (source.equals(coverView) && eventName.equals("Click")) {
			// A click while thumbnails are still being made is ignored and the timer keeps
			// running.
			if (!thumbsPending) {
				timer.stop();
				AlertDialog.Builder builder = buildRenameFailedDialog(this);
				if (builder == null) {
    		        startActivity(new Intent(this, MainMenu.class));
    		        animateTransition(false);
    		        finish();
				} else {
					builder.show();
				}
			}
		} else {
			handled = false;
		}
		return handled;
	}
	
	static void openMainMenu(Splash splash) {
		splash.startActivity(new Intent(splash, MainMenu.class));
		splash.animateTransition(false);
		splash.finish();
	}
	
    /**
     * Returns null when the old folder is absent or renaming it to ExportedImages succeeds; only a
     * failed rename yields a builder, whose OK button uses SplashDismissListener. The rename is
     * attempted each time this is called.
     */
    private AlertDialog.Builder buildRenameFailedDialog(Context context) {
      	File oldFolder = new File(Environment.getExternalStorageDirectory(), "/SketchMateAdvanced/SketchMateAdvanced");
     	if (oldFolder.exists()) {
         	// Do the folder rename.
         	File newName = new File(Environment.getExternalStorageDirectory(), "/SketchMateAdvanced/ExportedImages");
         	boolean renameSuccess = oldFolder.renameTo(newName);
         	if (!renameSuccess) {
             	AlertDialog.Builder builder = new AlertDialog.Builder(context);
             	builder.setTitle("Directory Rename Failed");
             	builder.setMessage("Oops! We tried renaming a directory, and it failed. To prevent any issues, please change the " + oldFolder.getAbsolutePath() + " directory to " + newName.getAbsolutePath());
             	builder.setPositiveButton("OK", new SplashDismissListener(this));
             	return builder;
         	}
     	}
     	return null;
     }
}
