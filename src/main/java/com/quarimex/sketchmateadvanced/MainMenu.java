/*
 * Runs the main menu screen: it attaches six controls from the layout to bridge components, gives
 * each the shared font, and routes their press, release, click and picking events through
 * dispatchEvent. dispatchEvent recolors the pressed control and starts the matching screen.
 * onResume scans the SketchMateAdvanced folder on external storage each time the screen returns.
 * It enables the gallery button only when ExportedImages has entries, and the load picker only
 * when some other project folder exists. listSavedProjects repeats that scan to fill the load
 * picker just before it opens.
 */
package com.quarimex.sketchmateadvanced;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.quarimex.AlternateJavaBridgelib.components.EventDispatcher;
import com.quarimex.AlternateJavaBridgelib.components.EventSource;
import com.quarimex.AlternateJavaBridgelib.components.altbridge.Button;
import com.quarimex.AlternateJavaBridgelib.components.altbridge.ListPickerExtras;
import com.quarimex.AlternateJavaBridgelib.components.altbridge.Notifier;
import com.quarimex.AlternateJavaBridgelib.components.altbridge.Toggle;
import com.quarimex.AlternateJavaBridgelib.components.events.EventRegistry;

import java.io.File;
import java.util.ArrayList;

/**
 * Acts as its own event dispatcher, so each control's behaviour is one block in dispatchEvent,
 * keyed by the sender.
 */
public class MainMenu extends BaseForm implements EventDispatcher {
	
	private Notifier notifier;
	
	private Button newButton;
	
	private Toggle sketchToggle;
	private Toggle galleryToggle;
	/**
	 * Preferences file Sketch_Mate_Prefs, opened in private mode; the quick canvas click reads its
	 * stored color and orientation.
	 */
	private SharedPreferences prefs;
	private Intent orientationIntent;
	/**
	 * Its list is filled on BeforePicking from the project folders, and its selection names the
	 * folder handed to SketchScreen.
	 */
	private ListPickerExtras loadPicker;
	private Button quickCanvasButton;
	private Button galleryButton;
	private Button infoButton;
	private Button exitButton;
	


	@Override
	protected final void initializeComponents() {

		
		// A KILL extra set to true makes the menu call exitApplication before any layout is
		// loaded; a missing extra or false leaves startup unchanged.
		Intent intent = getIntent();
		if (intent != null){		
			if (intent.hasExtra("KILL"))
			{
				if (intent.getBooleanExtra("KILL", false)){
					exitApplication();
				}
			}
		}
		
		//Load the Content View
		setContentView(LayoutIds.mainMenu);
		
		//Attach components to widgets
		newButton = new Button(this, WidgetIds.newButton);	
		((TextView)newButton.getView()).setTypeface(font);
		
		loadPicker = new ListPickerExtras(this, WidgetIds.loadButton);
		((TextView)loadPicker.getView()).setTypeface(font);

		quickCanvasButton = new Button(this, WidgetIds.quickCanvasButton);
		((TextView)quickCanvasButton.getView()).setTypeface(font);
		
		galleryButton = new Button(this, WidgetIds.galleryButton);
		((TextView)galleryButton.getView()).setTypeface(font);
		
		infoButton = new Button(this, WidgetIds.infoButton);
		((TextView)infoButton.getView()).setTypeface(font);
		
		exitButton = new Button(this, WidgetIds.exitButton);
		((TextView)exitButton.getView()).setTypeface(font);

		notifier = new Notifier(this);
		prefs = getSharedPreferences("Sketch_Mate_Prefs",MODE_PRIVATE);
		//Subscribe to Events
		EventRegistry.subscribe(this, "clicks", "Click");
		EventRegistry.subscribe(this, "upst", "UpState");
		EventRegistry.subscribe(this, "dwnst", "DownState");
		EventRegistry.subscribe(this, "pickerbefore", "BeforePicking");
		EventRegistry.subscribe(this, "pickerafter", "AfterPicking");
		EventRegistry.subscribe(this, "noteafter", "AfterChoosing");
	
		
	}

	/**
	 * Checks the sender against each control in turn and returns true for a handled event;
	 * anything unmatched falls through to false, such as a Click on the load picker or an event
	 * from another source. For every control, DownState paints the buttonDown color and UpState
	 * restores buttonUp, giving the pressed look.
	 */
	@Override
	public final boolean dispatchEvent(EventSource sender, String eventName, Object[] args) {
		// Handle events for different event sources
		
		if (sender.equals(exitButton)){
			if (eventName.equals("UpState")){
				exitButton.setBackgroundColor(resolveColor(ControlIds.buttonUp));
				return true;
			} else if (eventName.equals("DownState")){
				exitButton.setBackgroundColor(resolveColor(ControlIds.buttonDown));
				return true;
			} else if (eventName.equals("Click")){
				
				// Each navigation logs a named analytics event before acting.
				FlurryAgent.logEvent("Main_Exit");
				exitApplication();
				return true;
			}
		} 
		
		if (sender.equals(infoButton)){
			if (eventName.equals("UpState")){
				infoButton.setBackgroundColor(resolveColor(ControlIds.buttonUp));
				return true;
			} else if (eventName.equals("DownState")){
				infoButton.setBackgroundColor(resolveColor(ControlIds.buttonDown));
				return true;
			} else if (eventName.equals("Click")){
				
				FlurryAgent.logEvent("Main_Info");
				startActivity(new Intent(this, InfoScreen.class));
				// In these screens, animateTransition(false) goes with opening a screen and true
				// with leaving one.
				animateTransition(false);
				return true;
			}
		} 
		
		if (sender.equals(quickCanvasButton)){
			if (eventName.equals("UpState")){
				quickCanvasButton.setBackgroundColor(resolveColor(ControlIds.buttonUp));
				return true;
			} else if (eventName.equals("DownState")){
				quickCanvasButton.setBackgroundColor(resolveColor(ControlIds.buttonDown));
				return true;
			} else if (eventName.equals("Click")){
				
				Intent intent = new Intent (this, SketchScreen.class);
				// With nothing saved, the color is 0 and the orientation false; ORIENTATION is
				// only added for landscape, so false sends no orientation extra at all.
				int quickCanvasColor = prefs.getInt("QuickCanvasColor", 0);
				boolean quickCanvasOrientation = prefs.getBoolean("QuickCanvasOrientation", false);
				intent.putExtra("Background_Color", quickCanvasColor);
				if (quickCanvasOrientation){
					intent.putExtra("ORIENTATION", "Landscape");
				}
				FlurryAgent.logEvent("Main_QuickCanvas");
				startActivity(intent);
				return true;
			}
		}
		
		if (sender.equals(galleryButton)){
			if (eventName.equals("UpState")){
				galleryButton.setBackgroundColor(resolveColor(ControlIds.buttonUp));
				return true;
			} else if (eventName.equals("DownState")){
				galleryButton.setBackgroundColor(resolveColor(ControlIds.buttonDown));
				return true;
			} else if (eventName.equals("Click")){
				// onResume disables this button when there are no exported images; a click then is
				// not handled here, and the method ends up returning false.
				if (galleryButton.isEnabled()) {
				FlurryAgent.logEvent("Main_Gallery");
				startActivity(new Intent(this, Gallery2.class));
				animateTransition(false);
				return true;
				} 
			}
		} 
		
		if (sender.equals(newButton)){
			if (eventName.equals("UpState")){
				newButton.setBackgroundColor(resolveColor(ControlIds.buttonUp));
				return true;
			} else if (eventName.equals("DownState")){
				newButton.setBackgroundColor(resolveColor(ControlIds.buttonDown));
				return true;
			} else if (eventName.equals("Click")){
				FlurryAgent.logEvent("Main_New");
				startActivity(new Intent(this, SelectionScreen.class));
				animateTransition(false);
				return true;
			}
		} 
		
		if (sender.equals(loadPicker)){
			if (eventName.equals("UpState")){
				loadPicker.setBackgroundColor(resolveColor(ControlIds.buttonUp));
				return true;
			} else if (eventName.equals("DownState")){
				loadPicker.setBackgroundColor(resolveColor(ControlIds.buttonDown));
				return true;
			} else if (eventName.equals("BeforePicking")){
				// The list is rebuilt before each opening, so projects saved since the last resume
				// appear.
				listSavedProjects();
				return true;
			} else if (eventName.equals("AfterPicking")){
				FlurryAgent.logEvent("Main_Load");
				Intent intent = new Intent(this, SketchScreen.class);
				// The selection is a folder name from listSavedProjects; a folder Trip under
				// SketchMateAdvanced gives FILE_TO_LOAD = Trip.
				intent.putExtra("FILE_TO_LOAD", loadPicker.getSelection());
				startActivity(intent);
				animateTransition(false);
				return true;
			}
		} 
		
		if (sender.equals(notifier)){
			if (eventName.equals("AfterChoosing")){
				if (args[0].toString().equals("Landscape")){
					orientationIntent.putExtra("ORIENTATION", "Landscape");
					MainMenu.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					FlurryAgent.logEvent("Landscape");
				} else {
					MainMenu.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					FlurryAgent.logEvent("Portrait");
				}
				startActivity(orientationIntent);
				sketchToggle.setChecked(false);
				galleryToggle.setChecked(true);
				animateTransition(false);
				return true;
			} 
		}

		return false;
	}
	
	@Override
	public void onResume(){
		super.onResume();
		
		// Enabled only when ExportedImages exists and listFiles returns at least one entry; a
		// missing folder, an empty one or a null listing all disable it and show buttonDisabled.
		File galleryFolder = new File(Environment.getExternalStorageDirectory(), "/SketchMateAdvanced/ExportedImages");
		if (galleryFolder.exists()){
			File[] files = galleryFolder.listFiles();
			if (files != null && files.length > 0){
				galleryButton.setEnabled(true);
				galleryButton.setBackgroundColor(resolveColor(ControlIds.buttonUp));
			} else {
				galleryButton.setEnabled(false);
				galleryButton.setBackgroundColor(resolveColor(ControlIds.buttonDisabled));
			}
		} else {
			galleryButton.setEnabled(false);
			galleryButton.setBackgroundColor(resolveColor(ControlIds.buttonDisabled));
		}
		
		File sdcard = Environment.getExternalStorageDirectory();
        File projectFolder = new File(sdcard, "SketchMateAdvanced");
        // listFiles can return null, for example when the folder is absent, which the condition
        // below checks before any loop runs.
        File[] files = projectFolder.listFiles();
        ArrayList<File> fileslist = new ArrayList<File>();
        ArrayList<File> folderList = new ArrayList<File>();
        if (projectFolder.exists() && files != null && files.length > 0){
        	//filter out files, we only want folders.
        	for (File file : files){
        		fileslist.add(file);
        	}
        	for (int i=0;i<fileslist.size();i++){
        		if (fileslist.get(i).isDirectory()){
        			folderList.add(fileslist.get(i));
        		}
        	}
        	// Names are copied into a list so that ExportedImages, which the gallery reads, can be
        	// dropped; names in one directory are unique, so a single removal is enough.
        	String[] listData = new String[folderList.size()];
        	for (int i=0;i<folderList.size();i++){
        		listData[i] = folderList.get(i).getName();
        	}
        	ArrayList<String> finalList = new ArrayList<String>();
        	for (String item: listData){
        		finalList.add(item);
        	}
        	if (finalList.contains("ExportedImages")){
        		finalList.remove(finalList.indexOf("ExportedImages"));
        	}
        	// Example: the subfolders ExportedImages and Trip plus a file notes.txt leave [Trip],
        	// size 1, so the picker is enabled; with only ExportedImages the list is empty and the
        	// picker is disabled.
        	if (finalList.size() > 0){
	        	loadPicker.setEnabled(true);
	        	loadPicker.setBackgroundColor(resolveColor(ControlIds.buttonUp));
        	} else {
        		loadPicker.setEnabled(false);
        		loadPicker.setBackgroundColor(resolveColor(ControlIds.buttonDisabled));
        	}
        } else {
        	loadPicker.setEnabled(false);
        	loadPicker.setBackgroundColor(resolveColor(ControlIds.buttonDisabled));
        }
        	
	}
	/**
	 * Builds the same folder list as onResume, without ExportedImages, and sets it as the load
	 * picker's elements. When SketchMateAdvanced is absent, it shows an alert instead and leaves
	 * the elements as they were.
	 */
	private void listSavedProjects() {
		
        File sdcard = Environment.getExternalStorageDirectory();
        File projectFolder = new File(sdcard, "SketchMateAdvanced");
        if (projectFolder.exists()){
        	
        	File[] files = projectFolder.listFiles();
        	ArrayList<File> fileslist = new ArrayList<File>();
        	ArrayList<File> folderList = new ArrayList<File>();
        	for (File file : files){
        		fileslist.add(file);
        	}
        	for (int i=0;i<fileslist.size();i++){
        		if (fileslist.get(i).isDirectory()){
        			folderList.add(fileslist.get(i));
        		}
        	}
        	
        	String[] listData = new String[folderList.size()];
        	for (int i=0;i<folderList.size();i++){
        		listData[i] = folderList.get(i).getName();
        	}
        	ArrayList<String> finalList = new ArrayList<String>();
        	for (String item: listData){
        		finalList.add(item);
        	}
        	if (finalList.contains("ExportedImages")){
        		finalList.remove(finalList.indexOf("ExportedImages"));
        	}
        	loadPicker.setElements(finalList);
        	 
        	 
        } else {
        	// This local Notifier is separate from the field, so dispatchEvent's sender test
        	// against the field does not match it.
        	Notifier notifier = new Notifier(this);
        	notifier.showAlert("You haven't saved anything yet!");
        }
     
	}

}
