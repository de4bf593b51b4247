/*
 * The share button handler. It saves the current sketch as a PNG in the exported-images folder on
 * external storage and registers the file with the media scanner. It then offers the file's URI to
 * a system chooser for ACTION_SEND.
 */
package com.quarimex.sketchmateadvanced;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.flurry.android.FlurryAgent;
import java.io.File;

final class ShareImageListener implements View.OnClickListener {
	
	 final SketchScreen screen;
	
	ShareImageListener(SketchScreen screen) {
		super();
		this.screen = screen;
	}

	ShareImageListener(SketchScreen screen, byte unused) {
		this(screen);
	}
	
	@Override
	public final void onClick(View button) {
		FlurryAgent.logEvent("DrawScreen_Share");
		String localFilePath = "shared_image";
		localFilePath += ".png";
		File testFile = new File(Environment.getExternalStorageDirectory()
 				,"/SketchMateAdvanced/ExportedImages/" + localFilePath);
		int filenameSuffix = 0;
		// This loop tries names until it finds one that no file uses yet: shared_image.png, then
		// shared_image1.png, shared_image2.png and so on, so an existing export is not reused.
		while (testFile.exists()) {
			String temp = "shared_image";
			filenameSuffix++;
			temp += filenameSuffix;
			temp += ".png";
			localFilePath = temp;
			testFile = new File(Environment.getExternalStorageDirectory()
					,"/SketchMateAdvanced/ExportedImages/" + localFilePath);
		}
		// The sketch is written to disk before the intent is built, because the chosen app reads
		// the image from this same path.
		screen.saveSketch("/SketchMateAdvanced/ExportedImages/" + localFilePath);
		screen.scanMediaFile(screen, "/SketchMateAdvanced/ExportedImages/" + localFilePath);
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("image/*");
        String fullPath = "/SketchMateAdvanced/ExportedImages/" + localFilePath;
        sharingIntent.putExtra(Intent.EXTRA_STREAM,
        		Uri.fromFile(new File(Environment.getExternalStorageDirectory(),fullPath)));
	    screen.startActivity(Intent.createChooser(sharingIntent,"Share Image"));
	}
	
}
