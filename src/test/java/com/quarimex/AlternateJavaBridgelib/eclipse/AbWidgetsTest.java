/*
 * Builds each eclipse widget class the way a layout inflater does, through its public constructor
 * taking a Context and an AttributeSet, and checks that the tag set in the attributes reaches the
 * view. A class lacking that constructor fails the test with the reflection exception.
 */
package com.quarimex.AlternateJavaBridgelib.eclipse;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;

import com.quarimex.altbridge.eclipse.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AbWidgetsTest {

	/** Each widget is made as an inflater makes it, from a context and the layout's attributes. */
	@Test
	public void everyWidgetTakesItsLayoutAttributes() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// android:tag is the one attribute given, so a widget that drops the attributes before
		// calling its view superclass leaves the tag null.
		AttributeSet attrs = Robolectric.buildAttributeSet()
				.addAttribute(android.R.attr.tag, "from layout").build();
		Class<?>[] widgets = {AB_AdMobBanner.class, AB_AnimCanvas.class, AB_Button.class,
				AB_Canvas.class, AB_CheckBox.class, AB_ContactPicker.class, AB_DateSelector.class,
				AB_DrawerSlider.class, AB_DropDown.class, AB_FilePicker.class,
				AB_HorizontalArrangement.class, AB_HorizontalScrollArrangement.class,
				AB_Image.class, AB_ImageGallery.class, AB_ImagePicker.class, AB_ImageSprite.class,
				AB_Label.class, AB_ListPicker.class, AB_PhoneNumberPicker.class,
				AB_ProgressBar.class, AB_RadioCheckBox.class, AB_RadioCheckBoxGroup.class,
				AB_RelativeArrangement.class, AB_SliderBar.class, AB_StopWatch.class,
				AB_TextBox.class, AB_TimeClock.class, AB_TimeSelector.class, AB_Toggle.class,
				AB_VerticalArrangement.class, AB_VerticalScrollArrangement.class,
				AB_VideoPlayer.class};
		for (Class<?> widget : widgets) {
			View view = (View) widget.getConstructor(android.content.Context.class, AttributeSet.class)
					.newInstance(activity, attrs);
			// The widget's simple name is the failure message, naming which class lost the tag.
			assertEquals(widget.getSimpleName(), "from layout", view.getTag());
		}
	}
}
