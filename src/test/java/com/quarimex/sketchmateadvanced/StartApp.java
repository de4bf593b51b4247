/*
 * Runs the app from its launcher activity as a test and saves a screenshot of each screen. The
 * launcher is found by querying the package manager for this package's MAIN/LAUNCHER activity.
 * Splash is used when nothing resolves. The loop keeps going from screen to screen: it saves a PNG
 * of the current activity, waits for the next activity that activity starts, then builds that one
 * from the recorded intent. It stops after five screens, or when no usable intent appears.
 */
package com.quarimex.sketchmateadvanced;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, not a test: launches the activity the manifest names as launcher under Robolectric,
 * with the card mounted as on a device, lets the splash pass to the main menu and writes a PNG of
 * each screen it shows under target/screens. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(main, 0);
		// For example, if the manifest declares no launcher, Splash is built with the MAIN intent.
		String launcher = found.isEmpty() ? Splash.class.getName() : found.get(0).activityInfo.name;
		Intent intent = new Intent(main).setClassName(RuntimeEnvironment.getApplication(), launcher);
		Activity screen = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), intent)
				.setup().get();
		int shot = 0;
		// The cap of five screens keeps activities that start each other in a cycle from looping
		// forever.
		while (screen != null && shot < 5) {
			ShadowLooper.idleMainLooper();
			save(screen, ++shot);
			System.out.println("Screen " + shot + ": " + screen.getClass().getSimpleName());
			Intent next = null;
			// Waits up to 20 rounds, which is 2 s of real time and 10 s of looper time. This gives
			// timers, such as the splash delay, time to start the next screen.
			for (int wait = 0; wait < 20 && next == null; wait++) {
				Thread.sleep(100);
				ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
				next = shadowOf(screen).getNextStartedActivity();
			}
			// An intent without a component has no class that Robolectric could build, so the walk
			// ends.
			if (next == null || next.getComponent() == null) {
				break;
			}
			screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
					.asSubclass(Activity.class), next).setup().get();
		}
	}

	private static void save(Activity activity, int number) throws Exception {
		View root = activity.getWindow().getDecorView();
		int width = activity.getResources().getDisplayMetrics().widthPixels;
		int height = activity.getResources().getDisplayMetrics().heightPixels;
		// Without a measure and layout at the display size, the decor view could have zero size
		// and draw nothing.
		root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, width, height);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		root.draw(new android.graphics.Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		// Numbered so the files sort in the order shown, for example 1-Splash.png.
		File file = new File(dir, number + "-" + activity.getClass().getSimpleName() + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Wrote " + file.getAbsolutePath());
	}
}
