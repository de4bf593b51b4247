/*
 * Drives the options dialog through the sketch screen under Robolectric. storedSettings seeds the
 * shared preferences before each test. open clicks the options button and idles the main looper so
 * the dialog is showing. Each test then reads or changes the dialog's checkboxes and spinners. The
 * tests check that the dialog starts from the stored values, that Save or Contact writes every key
 * back and updates the screen's fields and drawers at once, and that the device model set through
 * ShadowBuild hides the swatch vibration boxes.
 */
package com.quarimex.sketchmateadvanced;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import com.quarimex.common.ContactUs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

/** The options dialog, opened by the sketch screen's clear-all button. */
@RunWith(RobolectricTestRunner.class)
public class OptionsDialogTest {

	/**
	 * The same preferences file the screen reads, so values can be seeded before the screen opens
	 * and read back after the dialog saves.
	 */
	private SharedPreferences prefs;

	@Before
	public void storedSettings() {
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Sketch_Mate_Prefs", 0);
		// commit writes synchronously, so the values are stored before openWhite creates the
		// screen. Always_Show_Menu true with Close_Menu false is what lets the first test see the
		// close-menu box forced on and disabled.
		prefs.edit().putBoolean("Always_Show_Menu", true).putBoolean("Close_Menu", false)
				.putString("Undo_Times_Choice", "7").putInt("QuickCanvasColor", 2)
				.putBoolean("AddSwatchNotice", false).putBoolean("InvisibleLayerWarning", false).commit();
	}

	private static OptionsDialog open(SketchScreen screen) {
		screen.findViewById(WidgetIds.optionsButton).performClick();
		// The click may post the dialog's creation, and idling runs those tasks before the latest
		// dialog is read.
		shadowOf(Looper.getMainLooper()).idle();
		OptionsDialog dialog = (OptionsDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	/**
	 * Reads the label of the spinner's selected item; the cast assumes the adapter holds String
	 * items.
	 */
	private static String selected(OptionsDialog dialog, int id) {
		return (String) ((Spinner) dialog.findViewById(id)).getSelectedItem();
	}

	@Test
	public void showsTheStoredSettingsAndAlwaysShowLocksCloseMenu() {
		SketchScreen screen = SaveProjectTest.openWhite();
		// The screen took InvisibleLayerWarning false from the seeded preferences before the
		// dialog opened.
		assertFalse(screen.showInvisibleWarning);
		OptionsDialog dialog = open(screen);
		assertFalse(dialog.invisibleWarningBox.isChecked());
		assertTrue(dialog.alwaysShowBox.isChecked());
		// Close_Menu was stored false, yet the box shows checked and disabled because always-show
		// is on. Unchecking always-show at the end enables it again.
		assertTrue(dialog.closeMenuBox.isChecked());
		assertFalse(dialog.closeMenuBox.isEnabled());
		assertFalse(dialog.swatchNoticeBox.isChecked());
		assertEquals("7", selected(dialog, WidgetIds.undoSpinner));
		// QuickCanvasColor 2 selects the label at index 2 of the colour spinner.
		assertEquals("Gray", selected(dialog, WidgetIds.colorSpinner));
		assertEquals(View.VISIBLE, dialog.swatchVibrationBox.getVisibility());
		dialog.alwaysShowBox.setChecked(false);
		assertTrue(dialog.closeMenuBox.isEnabled());
	}

	@Test
	public void saveStoresEveryKeyAndAppliesThemAtOnce() {
		SketchScreen screen = SaveProjectTest.openWhite();
		OptionsDialog dialog = open(screen);
		dialog.hideHandleBox.setChecked(true);
		dialog.sideMenuBox.setChecked(true);
		dialog.quickOrientationBox.setChecked(true);
		dialog.invisibleWarningBox.setChecked(false);
		dialog.swatchNoticeBox.setChecked(true);
		dialog.swatchVibrationBox.setChecked(false);
		dialog.vibrateSelectBox.setChecked(false);
		((Spinner) dialog.findViewById(WidgetIds.undoSpinner)).setSelection(4);
		((Spinner) dialog.findViewById(WidgetIds.colorSpinner)).setSelection(1);
		// Idling lets the spinners deliver their selection callbacks before Save reads them.
		shadowOf(Looper.getMainLooper()).idle();
		dialog.findViewById(WidgetIds.optionsSaveButton).performClick();

		assertFalse(dialog.isShowing());
		assertTrue(prefs.getBoolean("Hide_Handle", false));
		// Close_Menu stays false here because always-show was left on, as seeded.
		assertFalse(prefs.getBoolean("Close_Menu", true));
		assertTrue(prefs.getBoolean("Side_Menu", false));
		assertTrue(prefs.getBoolean("Always_Show_Menu", false));
		// Selection index 4 of the undo spinner is stored as the string 10, which the screen also
		// applies as its int undoTimes.
		assertEquals("10", prefs.getString("Undo_Times_Choice", ""));
		assertEquals(1, prefs.getInt("QuickCanvasColor", 0));
		assertTrue(prefs.getBoolean("QuickCanvasOrientation", false));
		assertFalse(prefs.getBoolean("InvisibleLayerWarning", true));
		assertTrue(prefs.getBoolean("AddSwatchNotice", false));
		assertFalse(prefs.getBoolean("AddSwatchVibration", true));
		assertFalse(prefs.getBoolean("VibrateOnSwatchSelect", true));

		assertEquals(10, screen.undoTimes);
		assertTrue(screen.alwaysShowMenu);
		assertFalse(screen.closeMenuOnSelect);
		// Side_Menu makes the screen's sideDrawer the portrait side drawer and shows it.
		// Hide_Handle hides child 0 of the bottom drawer, its handle.
		assertEquals(screen.findViewById(WidgetIds.sideDrawerPortrait), screen.sideDrawer);
		assertEquals(View.VISIBLE, screen.sideDrawer.getVisibility());
		SketchSlidingDrawer bottom = (SketchSlidingDrawer) screen.findViewById(WidgetIds.bottomDrawer);
		assertEquals(View.GONE, bottom.getChildAt(0).getVisibility());
		// The side menu's buttons are bound: its save button opens Save As.
		screen.findViewById(WidgetIds.sideSaveButtonPort).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof SaveAsDialog);
	}

	@Test
	public void contactSavesTooAndOpensContactUsWithTheAppTitle() {
		SketchScreen screen = SaveProjectTest.openWhite();
		OptionsDialog dialog = open(screen);
		dialog.hideHandleBox.setChecked(true);
		// Contact runs the same save as the Save button before starting the contact screen, so
		// both the changed box and the untouched undo choice are stored.
		dialog.findViewById(WidgetIds.contactButton).performClick();
		assertTrue(prefs.getBoolean("Hide_Handle", false));
		assertEquals("7", prefs.getString("Undo_Times_Choice", ""));
		// The contact activity is started from the screen, so the screen's shadow records its
		// intent.
		Intent contact = shadowOf(screen).getNextStartedActivity();
		assertEquals(ContactUs.class.getName(), contact.getComponent().getClassName());
		assertEquals("SketchMate Advanced", contact.getStringExtra("AppTitleName"));
	}

	@Test
	public void kindleModelsHideTheSwatchVibrationOptions() {
		// The model is set before the screen and dialog are created, so the dialog sees it when it
		// opens.
		ShadowBuild.setModel("KFTT");
		OptionsDialog dialog = open(SaveProjectTest.openWhite());
		assertEquals(View.GONE, dialog.swatchVibrationBox.getVisibility());
		assertEquals(View.GONE, dialog.vibrateSelectBox.getVisibility());
		assertEquals(View.VISIBLE, dialog.swatchNoticeBox.getVisibility());
	}
}
