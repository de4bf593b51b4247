/*
 * Exercises the Save As dialog that the sketch screen's save button opens. External storage is
 * shadowed as mounted, and SaveProjectTest's provider is registered to take the scans that saving
 * requests. Each test fills the filename field and the save and export checkboxes, then clicks
 * dialog buttons through click, which idles the main looper. It then checks the toasts, the
 * swapped title and layouts, or the files written under the app folder. awaitSave polls the
 * screen's saving dialog, because the save runs in the background and closes that dialog only when
 * it ends.
 */
package com.quarimex.sketchmateadvanced;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Save As dialog, opened by the sketch screen's save button. */
@RunWith(RobolectricTestRunner.class)
public class SaveAsDialogTest {

	private SketchScreen screen;
	private File root;

	@Before
	public void start() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Saved files are passed to the media scanner, and the provider registered under the media
		// authority answers those calls.
		Robolectric.setupContentProvider(SaveProjectTest.MediaProvider.class, "media");
		// The app folder on the shadowed storage: projects go in subfolders, exports under
		// ExportedImages.
		root = new File(Environment.getExternalStorageDirectory(), "SketchMateAdvanced");
		screen = SaveProjectTest.openWhite();
	}

	private SaveAsDialog open() {
		screen.findViewById(WidgetIds.saveButton).performClick();
		SaveAsDialog dialog = (SaveAsDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	/** The title that the dialog shows over the full-screen sketch screen. */
	private static String title(SaveAsDialog dialog) {
		TextView title = dialog.findViewById(android.R.id.title);
		// Asserting isShown catches a title that is set but not visible.
		assertTrue(title.isShown());
		return title.getText().toString();
	}

	private void click(SaveAsDialog dialog, int id) {
		dialog.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The saving dialog shows while the save runs in the background and goes once it ends. */
	private void awaitSave() throws InterruptedException {
		assertTrue(ShadowDialog.getShownDialogs().contains(screen.savingDialog));
		// Polls at most 100 times, 50 ms apart (about 5 s). The looper is idled each time so the
		// result the background save posts back to the main thread can dismiss the dialog.
		for (int i = 0; i < 100 && screen.savingDialog.isShowing(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(screen.savingDialog.isShowing());
	}

	@Test
	public void checksTheOptionsAndNameThenWarnsBeforeOverwritingAProject() throws Exception {
		SaveAsDialog dialog = open();
		click(dialog, WidgetIds.saveButtonId);
		// With neither box checked, Save only shows a toast and writes nothing. Only the start of
		// the text is checked.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("You haven't selected any options."));
		((CheckBox) dialog.findViewById(WidgetIds.saveCheckBoxId)).setChecked(true);
		click(dialog, WidgetIds.saveButtonId);
		assertEquals("Filename can't be blank!", ShadowToast.getTextOfLatestToast());

		// A folder already named mine makes the name count as an existing project.
		assertTrue(new File(root, "mine").mkdirs());
		((TextView) dialog.findViewById(WidgetIds.filenameFieldId)).setText("mine");
		click(dialog, WidgetIds.saveButtonId);
		assertEquals("Warning. Project name exists.", title(dialog));
		assertEquals(View.VISIBLE, dialog.warningLayout.getVisibility());
		assertEquals(View.GONE, dialog.optionsLayout.getVisibility());
		// Back swaps the warning layout for the options layout and restores the title, leaving the
		// dialog open with its entries.
		click(dialog, WidgetIds.backButtonId);
		assertEquals("Save As...", title(dialog));
		assertEquals(View.VISIBLE, dialog.optionsLayout.getVisibility());
		assertEquals(View.GONE, dialog.warningLayout.getVisibility());
		assertTrue(dialog.isShowing());

		click(dialog, WidgetIds.saveButtonId);
		// Save shows the warning again, and confirm then overwrites: the dialog closes and the
		// project's layer files are written into the existing folder.
		click(dialog, WidgetIds.confirmButtonId);
		assertFalse(dialog.isShowing());
		awaitSave();
		assertTrue(new File(root, "mine/layer3.png").isFile());
	}

	@Test
	public void warnsOfAnExportedFileUnlessTheProjectIsSavedToo() throws Exception {
		File exported = new File(root, "ExportedImages/pic.png");
		assertTrue(exported.getParentFile().mkdirs());
		assertTrue(exported.createNewFile());
		SaveAsDialog dialog = open();
		((TextView) dialog.findViewById(WidgetIds.filenameFieldId)).setText("pic");
		((CheckBox) dialog.findViewById(WidgetIds.exportCheckBoxId)).setChecked(true);
		click(dialog, WidgetIds.saveButtonId);
		// Exporting alone to a name whose png already sits in ExportedImages gives the filename
		// warning instead.
		assertEquals("Warning. Filename exists.", title(dialog));
		click(dialog, WidgetIds.backButtonId);

		((CheckBox) dialog.findViewById(WidgetIds.saveCheckBoxId)).setChecked(true);
		// With save checked as well, the same name goes straight to saving with no warning, and
		// the export overwrites the empty pic.png.
		click(dialog, WidgetIds.saveButtonId);
		assertFalse(dialog.isShowing());
		awaitSave();
		assertTrue(new File(root, "pic/layer1.png").isFile() && exported.length() > 0);
	}

	@Test
	public void refusesAnExportOfAnotherExtensionWithItsMessage() throws Exception {
		SaveAsDialog dialog = open();
		((TextView) dialog.findViewById(WidgetIds.filenameFieldId)).setText("pic.gif");
		((CheckBox) dialog.findViewById(WidgetIds.exportCheckBoxId)).setChecked(true);
		click(dialog, WidgetIds.saveButtonId);
		// The save starts and ends. The extension is refused inside it, with a toast and no file
		// written.
		awaitSave();
		assertEquals("Not a valid file extension. File must be either jpg or png.", ShadowToast.getTextOfLatestToast());
		assertFalse(new File(root, "ExportedImages/pic.gif").exists());
	}

	@Test
	public void cancelClosesWithoutSaving() {
		SaveAsDialog dialog = open();
		((CheckBox) dialog.findViewById(WidgetIds.exportCheckBoxId)).setChecked(true);
		((TextView) dialog.findViewById(WidgetIds.filenameFieldId)).setText("never");
		click(dialog, WidgetIds.cancelButtonId);
		assertFalse(dialog.isShowing());
		// Cancel never shows the saving dialog, so no save was started.
		assertFalse(ShadowDialog.getShownDialogs().contains(screen.savingDialog));
	}
}
