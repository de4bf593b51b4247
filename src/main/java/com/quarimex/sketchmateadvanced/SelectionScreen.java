/*
 * Lets the user start a new sketch from a background color, a template or an image. Once one of
 * the three pickers has a choice, it builds a fresh SketchScreen intent in newSketchIntent and
 * opens an orientation dialog. The dialog's answer adds the ORIENTATION extra, starts the sketch
 * and closes this screen. A picker choice must therefore come before the answer, since the answer
 * handler reads the intent the picker stored.
 */
package com.quarimex.sketchmateadvanced;

import android.content.Intent;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.quarimex.AlternateJavaBridgelib.components.EventDispatcher;
import com.quarimex.AlternateJavaBridgelib.components.EventSource;
import com.quarimex.AlternateJavaBridgelib.components.altbridge.Button;
import com.quarimex.AlternateJavaBridgelib.components.altbridge.ImagePicker;
import com.quarimex.AlternateJavaBridgelib.components.altbridge.Label;
import com.quarimex.AlternateJavaBridgelib.components.altbridge.ListPickerExtras;
import com.quarimex.AlternateJavaBridgelib.components.altbridge.Notifier;
import com.quarimex.AlternateJavaBridgelib.components.events.EventRegistry;

import java.util.HashMap;
import java.util.Map;

public class SelectionScreen extends BaseForm implements EventDispatcher {
	
	private ListPickerExtras colorPicker;
	private ListPickerExtras templatePicker;
	private ImagePicker imagePicker;
	private Button backButton;
	private Label promptLabel;
	/**
	 * Shared between a picker's AfterPicking and the notifier's AfterChoosing; each new pick
	 * replaces it.
	 */
	private Intent newSketchIntent;
	private Notifier notifier;

	@Override
	protected final void initializeComponents() {
		
		setContentView(LayoutIds.selectionScreen);
		
		colorPicker = new ListPickerExtras(this, WidgetIds.colorButton);
		((TextView)colorPicker.getView()).setTypeface(font);
		// Four comma-separated choices, whose position sets the Background_Color extra below.
		colorPicker.setElementsFromString("White, Black, Gray, Dark Gray");
		
		templatePicker = new ListPickerExtras(this, WidgetIds.templateButton);
		((TextView)templatePicker.getView()).setTypeface(font);
		// Templates open in TemplatePicker with the templateList layout rather than the default
		// list picker.
		templatePicker.setPickerActivity(TemplatePicker.class);
		templatePicker.setListLayout(LayoutIds.templateList);
		
		imagePicker = new ImagePicker(this, WidgetIds.imageButton);
		((TextView)imagePicker.getView()).setTypeface(font);
		
		backButton = new Button(this, WidgetIds.backButton);
		((TextView)backButton.getView()).setTypeface(font);
		
		promptLabel = new Label(this, WidgetIds.promptLabel);
		((TextView)promptLabel.getView()).setTypeface(font);
		
		notifier = new Notifier(this);
		EventRegistry.subscribe(this, "clicks", "Click");
		// The notifier's AfterChoosing carries the orientation answer, while the pickers report
		// through AfterPicking.
		EventRegistry.subscribe(this, "selections", "AfterChoosing");
		EventRegistry.subscribe(this, "pickers", "AfterPicking");
		EventRegistry.subscribe(this, "upst", "UpState");
		EventRegistry.subscribe(this, "dwnst", "DownState");
		EventRegistry.subscribe(this, "ScreenInitialization", "Initialize");

	}

	@Override
	public final boolean dispatchEvent(EventSource sender, String event, Object[] args) {
		
		if (sender.equals(colorPicker)){
			if (event.equals("UpState")){
				colorPicker.setBackgroundColor(resolveColor(ControlIds.buttonUp));
				return true;
			} else if (event.equals("DownState")){
				colorPicker.setBackgroundColor(resolveColor(ControlIds.buttonDown));
				return true;
			} else if (event.equals("AfterPicking")){

				FlurryAgent.logEvent("New_Color");
				newSketchIntent = new Intent(this, SketchScreen.class);
				// One less than the selection index is sent, so an index of 2 gives
				// Background_Color 1.
				newSketchIntent.putExtra("Background_Color", colorPicker.getSelectionIndex() - 1);	
				askOrientation();
				return true;
			}
		}
		
		if (sender.equals(templatePicker)){
			if (event.equals("UpState")){
				templatePicker.setBackgroundColor(resolveColor(ControlIds.buttonUp));
				return true;
			} else if (event.equals("DownState")){
				templatePicker.setBackgroundColor(resolveColor(ControlIds.buttonDown));
				return true;
			} else if (event.equals("AfterPicking")){

				Map<String, String> params = new HashMap<String, String>();
				// The chosen template's text goes to analytics as an event parameter.
				params.put("Selected_Template", templatePicker.getSelection());
				FlurryAgent.logEvent("New_Template", params);
				newSketchIntent = new Intent(this, SketchScreen.class);
				// Same offset as the color picker: an index of 3 gives Background_Template 2.
				newSketchIntent.putExtra("Background_Template", templatePicker.getSelectionIndex() - 1);	
				askOrientation();
				return true;
			}
		}
		
		if (sender.equals(imagePicker)){
			if (event.equals("UpState")){
				imagePicker.setBackgroundColor(resolveColor(ControlIds.buttonUp));
				return true;
			} else if (event.equals("DownState")){
				imagePicker.setBackgroundColor(resolveColor(ControlIds.buttonDown));
				return true;
			} else if (event.equals("AfterPicking")){

				FlurryAgent.logEvent("New_Device");
				newSketchIntent = new Intent(this, SketchScreen.class);
				newSketchIntent.putExtra("Backgound_Image", imagePicker.getSelectedImage());	
				askOrientation();
				return true;
			}
		}
		
		if (sender.equals(backButton)){
			if (event.equals("UpState")){
				backButton.setBackgroundColor(resolveColor(ControlIds.buttonUp));
				return true;
			} else if (event.equals("DownState")){
				backButton.setBackgroundColor(resolveColor(ControlIds.buttonDown));
				return true;
			} else if (event.equals("Click")){

				// Back closes this screen with the leaving transition instead of starting another.
				finish();
				animateTransition(true);
				return true;
			}
		}
		
		if (sender.equals(notifier)){
			if (event.equals("AfterChoosing")){

				// args[0] holds the chosen answer; any answer other than Landscape, including
				// Portrait, sets Portrait.
				if (args[0].toString().equals("Landscape")){
					newSketchIntent.putExtra("ORIENTATION", "Landscape");
				} else {
					newSketchIntent.putExtra("ORIENTATION", "Portrait");
				}
				startActivity(newSketchIntent);
				// Finishing after starting the sketch drops this screen from the back stack, so
				// leaving the sketch does not return here.
				finish();
				animateTransition(false);
				return true;
			}
		}
		
		return false;
	}
	/**
	 * Opens a two-choice dialog whose answer arrives later as AfterChoosing from the notifier
	 * field, not as a return value.
	 */
	private void askOrientation() {
		notifier.showChooseDialog("Would you like to draw in portrait or landscape?", "Orientation", "Portrait", "Landscape");
		
	}

}
