/*
 * A Runnable that creates the template directory and builds thumbnails for the portrait and
 * landscape template lists named in resources. Once both batches return, it clears the splash
 * screen's pending-thumbnails flag.
 */
package com.quarimex.sketchmateadvanced;

import java.io.File;
import java.util.Arrays;
import java.util.List;

final class TemplateGenerator implements Runnable {
	
	final Splash splash;
	private final File TEMPLATE_DIR;
	
	TemplateGenerator(Splash splash, File dir) {
		this.splash = splash;
		this.TEMPLATE_DIR = dir;
	}
	
	public final void run() {
		TEMPLATE_DIR.mkdirs();
		List <String> normalTemplates = 
			Arrays.asList(splash.getResources().getStringArray(ViewIds.templatesPortrait));
		List<String> wideTemplates = 
			Arrays.asList(splash.getResources().getStringArray(ViewIds.templatesLandscape));
		int thumbHeight = (int)splash.getResources().getDimension(StringIds.templateThumbHeight);
		int thumbWidth = (int)splash.getResources().getDimension(StringIds.templateThumbWidth);
	    Splash.generateThumbnails(thumbHeight, thumbWidth, TEMPLATE_DIR, 
	    		normalTemplates, splash.getResources(),
	    		splash.getPackageName());
	    // The two dimensions are passed in the opposite order from the portrait call above, so
	    // landscape thumbnails get the transposed size.
	    Splash.generateThumbnails(thumbWidth, thumbHeight, TEMPLATE_DIR, 
	    		wideTemplates, splash.getResources(),
	    		splash.getPackageName());
		// The flag is cleared only after both generateThumbnails calls have returned.
		Splash.clearThumbsPending(splash);
	}
}
