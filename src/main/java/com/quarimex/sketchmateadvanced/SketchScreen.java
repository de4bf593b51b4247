/*
 * Runs the drawing screen. onCreate reads string resources and preferences, picks a kindleModel
 * constant from Build.MODEL, builds the canvas through setupCanvas and then posts a setup runnable
 * to the UI handler. setupCanvas measures the screen and adds a DrawingView. It wires the bottom
 * drawer's buttons through setupButtons, prepares the shared brush Paint, and loads a background
 * or saved layers according to the launch intent's extras. Brush size and style come back through
 * onActivityResult and are applied to brushPaint, while undo and redo bitmaps go into two static
 * UndoHistory caches that last until onDestroy releases them. saveSketch writes the view's drawing
 * cache to external storage and hands the path to scanMediaFile; applyMenuSettings and
 * setupSideMenu move the tool buttons between drawers by rebinding the same fields.
 */
package com.quarimex.sketchmateadvanced;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.EmbossMaskFilter;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore.Images.Media;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quarimex.AlternateJavaBridgelib.components.altbridge.util.FileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SketchScreen extends Activity {
	/**
	 * Only a default, since onCreate replaces it from Build.MODEL before setupCanvas reads it.
	 */
	kindleModel deviceModel = kindleModel.KFIRE;
	private StateButton pencilButton;
	private StateButton eraserButton;
	private StateButton pickerButton;
	Paint brushPaint;
	/**
	 * Request codes matched in onActivityResult: 2 goes with the brush size extra and 3 with the
	 * BRUSH_SETTINGS array.
	 */
	static int brushWidthRequest = 2;
	static int brushSettingsRequest = 3;
	private Button colorButton;
	/**
	 * The three layer bitmaps are static, so they belong to the class and stay reachable after the
	 * activity instance that set them is gone.
	 */
	protected static Bitmap layer1Bitmap;
	protected static Bitmap layer2Bitmap;
	protected static Bitmap layer3Bitmap;
	/**
	 * Indexed by the Background_Color launch extra, so that extra must be 0 to 3; index 0 gives
	 * opaque white.
	 */
	private static final int[] backgroundColors = { 0xFFFFFFFF, 0xFF000000, 0xFF888888, 0xFF444444 };
	int brushColor = 0xFFFF0000;
	int canvasMode = 1;
	Button layer3VisibilityButton, mergeLayersButton, swapLayersButton, undoButton, redoButton;
	RelativeLayout rootLayout;
	LinearLayout layersPanel;
	/**
	 * A zero width or height means the screen has not been measured yet. setupCanvas fills both
	 * from display metrics and, for KFIRE and KFIRE2NDGEN, replaces them with fixed sizes.
	 */
	int screenWidth = 0;
	int screenHeight = 0;
	final Handler uiHandler = new Handler();
	CheckBox layer1CheckBox, layer2CheckBox, layer3CheckBox;
	boolean pickingColor = false;
	Button layer1Button, layer2VisibilityButton, layer3Button;
	private Button hideLayersButton;
	int backgroundColor = 0xFFaaaaaa;
	private Button brushSizeButton;
	boolean landscape = false;
	SketchSlidingDrawer sideDrawer;
	String savedFolder = null;
	private Button brushStylesButton;
	private Button clearButton;
	private Button exitButton;
	private Button saveButton;
	private Button layersButton;
	private Button optionsButton;
	private Button shareButton;
	boolean menuVisible;
	boolean backgroundLoaded;
	Button hiddenButton;
	/**
	 * Flag positions as onActivityResult reads them: 0 blur, 1 emboss, 3 shadow, 4 fill. Position
	 * 2 is not read in this class.
	 */
	boolean[] brushSettings = new boolean[5];
	Button layer2Button;
	Button layer1VisibilityButton;
	SelectionBox selectionBox;
	/**
	 * Captured in setupButtons only after hiddenButton is added to rootLayout, because addView
	 * supplies default layout params and a view created in code has none before that.
	 */
	RelativeLayout.LayoutParams hiddenButtonParams;
	private float density;
	private MaskFilter embossFilter;
	private MaskFilter blurFilter;
	private String fileToLoad;
	DrawingView canvasView;
	private LinearLayout menuLayout;
	ProgressDialog savingDialog;
	ProgressDialog loadingDialog;
	boolean loadingFromFile;
	private boolean handleHidden;
	private Intent launchIntent;
	private boolean sideMenuEnabled;
	private SharedPreferences prefs;
	Bitmap backgroundBitmap;
	String layer1Path, layer2Path, layer3Path;
	boolean tutorialEnabled;
	boolean adsEnabled;
	int lastCheckedLayer;
	private int brushWidth = 12;
	boolean blurEnabled, embossEnabled, shadowEnabled, fillEnabled;
	boolean closeMenuOnSelect = true;
	boolean alwaysShowMenu = false;
	private MediaScannerConnection mediaScanner;
	/**
	 * Static, so undo and redo history is shared by every SketchScreen instance. onDestroy clears
	 * and nulls both, and onCreate rebuilds them.
	 */
	static UndoHistory undoCache = new UndoHistory();
	static UndoHistory redoCache = new UndoHistory();
	/**
	 * Count taken from the Undo_Times_Choice preference; showUndoError sets it to 0.
	 */
	byte undoTimes = 5;
	/**
	 * Lets the landscape ORIENTATION extra take effect only on the first setupCanvas call for this
	 * instance.
	 */
	private boolean firstLaunch = true;
	com.quarimex.ambilswatch.SwatchPanel swatchPicker;
	boolean showInvisibleWarning = true;
	boolean showSwatchNotice = true;
	boolean swatchVibrate = true;
	boolean vibrateOnSwatchSelect = true;
	boolean selectionBoxVisible;

	public enum kindleModel {
		KFIRE,
		KFIRE2NDGEN,
		KFIRE7HD,
		KFIRE89HD,
		NOTKINDLE
	}

    
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caches are static and get released in onDestroy, so recreate them when needed.
        if (undoCache == null) {
        	undoCache = new UndoHistory();
        }
        if (redoCache == null) {
        	redoCache = new UndoHistory();
        }
        setContentView(getLayoutInflater().inflate(LayoutIds.sketchScreen, null));
        
        // Compared ignoring case, so "TRUE" and "true" both enable the feature and any other text
        // disables it.
        String check = getResources().getString(StringIds.tutorialEnabled);
        tutorialEnabled = check.equalsIgnoreCase("true");
    	check = getResources().getString(StringIds.adsEnabled);
    	adsEnabled = check.equalsIgnoreCase("true");
    	
        loadingDialog = new ProgressDialog(SketchScreen.this);
        loadingDialog.setTitle("Loading...");
        loadingDialog.setMessage("Please wait while the canvas loads...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(false);
        
        prefs = getSharedPreferences("Sketch_Mate_Prefs", MODE_PRIVATE);
        
        // The checks run in order and the first match wins, so a model string that contains more
        // than one of these substrings gets the earliest branch's constant.
        String model = Build.MODEL;
        if (model.contains("Kindle Fire")) {
        	deviceModel = kindleModel.KFIRE;
        } else if (model.contains("KFOT")) {
        	deviceModel = kindleModel.KFIRE2NDGEN;
        } else if (model.contains("KFTT")) {
        		deviceModel = kindleModel.KFIRE7HD;
        } else if (model.contains("KFJWI") ||
        							model.contains("KFJWA")) {
        	deviceModel = kindleModel.KFIRE89HD;
        }
        else {
        	deviceModel = kindleModel.NOTKINDLE;
        }
        
        launchIntent = getIntent();
        // The preference is stored as a string. A non-numeric value makes parseInt throw, and the
        // byte cast wraps values above 127, so "200" becomes -56.
        undoTimes = (byte) Integer.parseInt(prefs.getString("Undo_Times_Choice", "5"));
        showInvisibleWarning = prefs.getBoolean("InvisibleLayerWarning", true);
        showSwatchNotice = prefs.getBoolean("AddSwatchNotice", true);
        swatchVibrate = prefs.getBoolean("AddSwatchVibration", true);
        vibrateOnSwatchSelect = prefs.getBoolean("VibrateOnSwatchSelect", true);
        
        // setupCanvas reads deviceModel, prefs and launchIntent, which is why it runs only after
        // all three are set above.
        setupCanvas();

        // Posted rather than called, so ScreenSetupRunnable runs on a later pass of the UI
        // thread's message queue, after onCreate has returned.
        uiHandler.post(new ScreenSetupRunnable(this));

    }
    
    /**
     * Fills the root with a DrawingView sized screenWidth by screenHeight, then loads the
     * background from whichever launch extras are present. When the landscape ORIENTATION extra is
     * present on the first call, this call only requests landscape and builds no view, buttons or
     * brush.
     */
    final void setupCanvas() {
        rootLayout = (RelativeLayout) findViewById(WidgetIds.canvasRoot);
        boolean orientationChange = false;

        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        rp.alignWithParent = true;
        
        // orientationChange is true only when the sizes were unset on entry. The side menu further
        // down is set up only when it is false, that is, when the sizes were already known before
        // this call.
        if (screenWidth == 0 || screenHeight == 0) {
        	screenWidth = getResources().getDisplayMetrics().widthPixels;

        	screenHeight = getResources().getDisplayMetrics().heightPixels;
        	orientationChange = true;
        }

        // Check the intent for the orientation extra first.
        if (launchIntent != null && launchIntent.hasExtra("ORIENTATION") && launchIntent.getStringExtra("ORIENTATION").equals("Landscape") 
        		&& firstLaunch ) {
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        	landscape = true;
        	firstLaunch = false;
        }
        else {// Fixed screen sizes for the first Kindle Fire models.
        	// Other models keep the display-metric sizes. A KFIRE in portrait, for example, is
        	// forced to 600 by 1004 whatever the metrics reported.
        	switch (deviceModel) {
        	case KFIRE:
        	case KFIRE2NDGEN:
        		if (landscape) {
        			screenWidth = 1024;
        			screenHeight = 580;
        		} else {
        			screenWidth = 600;
        			screenHeight = 1004;
        		}
        		break;
        	default:
        		break;
        	}

        	// setup our drawingview
        	canvasView = new DrawingView(this, this, screenWidth, screenHeight);
        	rootLayout.addView(canvasView, rp);

        	SketchSlidingDrawer drawer = (SketchSlidingDrawer) rootLayout.findViewById(WidgetIds.bottomDrawer);
        	// Brings the drawer above the DrawingView just added to rootLayout, which would
        	// otherwise be drawn over it as the later child.
        	drawer.bringToFront();
        	handleHidden = prefs.getBoolean("Hide_Handle", false);
        	if (handleHidden) {
        		drawer.hideHandle();
        	}

        	alwaysShowMenu = prefs.getBoolean("Always_Show_Menu", false);
        	closeMenuOnSelect = prefs.getBoolean("Close_Menu", true);

        	drawer.invalidate();


        	layersPanel = (LinearLayout)findViewById(WidgetIds.layersPanel);
        	layersPanel.setBackgroundResource(Drawables.canvasBackground);
        	layersPanel.setOnTouchListener(new DisallowInterceptTouchListener(this));

////////////////////////////////////////////////////////////////////////////////////////////
//    Setup the buttons and listeners
////////////////////////////////////////////////////////////////////////////////////////////

        	setupButtons();

////////////////////////////////////////////////////////////////////////////////////////////
//    setup the brush defaults.
////////////////////////////////////////////////////////////////////////////////////////////



        	brushPaint = new Paint();
        	brushPaint.setAntiAlias(true);
        	brushPaint.setDither(true);
        	brushPaint.setColor(0xFFFF0000);
        	brushPaint.setStyle(Paint.Style.STROKE);
        	brushPaint.setStrokeJoin(Paint.Join.ROUND);
        	brushPaint.setStrokeCap(Paint.Cap.ROUND);
        	brushPaint.setStrokeWidth(brushWidth);

        	// Emboss and blur radii are scaled by density so they cover the same physical size on
        	// any screen; at density 1.5 the blur radius is 9 px.
        	density = getResources().getDisplayMetrics().density;
        	embossFilter = new EmbossMaskFilter(new float[] { 1, 1, 1 } ,
        			0.4f * density, 6 * density, 3.5f * density);
        	blurFilter = new BlurMaskFilter(6 * density, BlurMaskFilter.Blur.NORMAL);

        	loadingDialog.show();

        	// The extras below are checked in this order, and each one that loads replaces
        	// backgroundBitmap, so a later extra wins. For example, Background_Color after
        	// SKETCH_MATE_FILE drops the decoded file and keeps only the colour.
        	if (launchIntent != null) {
        		if (launchIntent.hasExtra("FILE_TO_LOAD")) {
        			fileToLoad = launchIntent.getStringExtra("FILE_TO_LOAD");
        			loadingFromFile = true;
        			loadLayersFromFolder();
        			// A folder without a readable bkgrd.png leaves the plain background colour.
        			canvasView.hasBackgroundImage = backgroundBitmap != null;
        		}

        		if (launchIntent.hasExtra("SKETCH_MATE_FILE")) {
        			fileToLoad = launchIntent.getStringExtra("SKETCH_MATE_FILE");
        			// decodeFile returns an immutable bitmap, so the copy gives a mutable
        			// ARGB_8888 one. A missing or undecodable file gives null, which leaves the
        			// plain background colour.
        			backgroundBitmap = BitmapFactory.decodeFile(fileToLoad);
        			canvasView.hasBackgroundImage = backgroundBitmap != null;
        			if (backgroundBitmap != null) {
        				backgroundBitmap = backgroundBitmap.copy(Bitmap.Config.ARGB_8888, true);
        			}
        			backgroundLoaded = true;
        		}

        		if (launchIntent.hasExtra("Background_Color")) {
        			int color = launchIntent.getIntExtra("Background_Color", 0);
        			backgroundColor = backgroundColors[color];
        			canvasView.hasBackgroundImage = false;
        			backgroundBitmap = null;
        		}

        		// The template index picks a name from the portrait or landscape string array, and
        		// getIdentifier resolves it to a drawable id in this package. The index must lie
        		// within the chosen array.
        		if (launchIntent.hasExtra("Background_Template")) {
        			String[] resName;
        			if (!landscape) {
        				resName = getResources().getStringArray(ViewIds.templatesPortrait);
        			} else {
        				resName = getResources().getStringArray(ViewIds.templatesLandscape);
        			}
        			int number = launchIntent.getIntExtra("Background_Template", 0);
        			int id = getResources().getIdentifier(resName[number], "drawable", getPackageName());
        			canvasView.hasBackgroundImage = true;
        			backgroundBitmap = BitmapFactory.decodeResource(getResources(), id);
        			backgroundLoaded = true;
        		}

        		// The extra holds a URI string that the content resolver opens. On an I/O failure,
        		// backgroundBitmap keeps any earlier value and backgroundLoaded is left unchanged.
        		if (launchIntent.hasExtra("Backgound_Image")) {
        			fileToLoad = launchIntent.getStringExtra("Backgound_Image");
        			Uri uri = Uri.parse(fileToLoad);
        			try {
        				backgroundBitmap = Media.getBitmap(getContentResolver(), uri);
        				canvasView.hasBackgroundImage = backgroundBitmap != null;
        				backgroundLoaded = true;
        			} catch (FileNotFoundException e) {
        				e.printStackTrace();
        			} catch (IOException e) {
        				e.printStackTrace();
        			}
        		}

        		// Intent data is loaded the same way, and an image wider than it is tall also
        		// switches the screen to landscape.
        		Uri data = launchIntent.getData();
        		if ( data != null) {
        			String tempString = data.toString();

        			if (tempString != null && tempString.length()> 0) {

        				try {
        					backgroundBitmap = Media.getBitmap(getContentResolver(), data);
        					canvasView.hasBackgroundImage = backgroundBitmap != null;
        					if (backgroundBitmap != null && backgroundBitmap.getWidth() > backgroundBitmap.getHeight()) {
        						landscape = true;
        						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        					}
        					backgroundLoaded = true;
        				} catch (FileNotFoundException e) {
        					e.printStackTrace();
        				} catch (IOException e) {
        					e.printStackTrace();
        				}
        			}
        		}
        	}

        	System.gc();

        	sideMenuEnabled = prefs.getBoolean("Side_Menu", false);
        	if (sideMenuEnabled && !orientationChange) {
        		setupSideMenu();
        	}

        	// Built here but shown only by saveWithProgress.
        	savingDialog = new ProgressDialog(this);
        	savingDialog.setTitle("Saving");
        	savingDialog.setMessage("Please wait while saving...");
        	savingDialog.setCancelable(false);
        	savingDialog.setIndeterminate(true);
        	// SizeChangedRunnable runs on the UI thread three seconds after this point.
        	uiHandler.postDelayed(new SizeChangedRunnable(this), 3000);
        }
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		com.flurry.android.e.a(this, getResources().getString(StringIds.flurryApiKey));
	    com.flurry.android.e.a();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
		com.flurry.android.e.a(this);
		// Only the connection from the latest scanMediaFile call is held, so only that one is
		// disconnected here.
		if (mediaScanner != null && mediaScanner.isConnected()) {
			mediaScanner.disconnect();
		}
	}
    
    @Override
	public void onBackPressed() {
    	// "Exit" is the button text that handleDialogChoice acts on to finish the screen.
    	showConfirmDialog("Are you sure you'd like to exit the drawing screen?", "Confirm exit", 
    			"Exit", "Nevermind");
	}

    static void resetBackgroundLoaded(SketchScreen screen) {
    	screen.backgroundLoaded = false;
    }

    /**
     * Pushes onto the shared undo cache. Running out of memory does not end the screen; it turns
     * undo off through showUndoError. addRedoBitmap handles the redo cache the same way.
     */
    static void addUndoBitmap(SketchScreen screen, int index, Bitmap bitmap) {
    	try {
    		undoCache.push(index, bitmap);
    	} catch (OutOfMemoryError e) {
    		e.printStackTrace();
    		screen.showUndoError();
    	}
    }

    static void addRedoBitmap(SketchScreen screen, int index, Bitmap bitmap) {
    	try {
    		redoCache.push(index, bitmap);
    	} catch (OutOfMemoryError e) {
    		e.printStackTrace();
    		screen.showUndoError();
    	}
    }
    
    /**
     * Zeroing undoTimes and clearing both caches drops the stored bitmaps. This lasts until
     * undoTimes is read again from preferences in onCreate or applyMenuSettings.
     */
    final void showUndoError() {
		undoTimes = 0;
		undoCache.clear();
		redoCache.clear();
		AlertDialog.Builder builder = new AlertDialog.Builder(SketchScreen.this);
		builder.setTitle("Oh no!");  
		builder.setMessage("Oh no! Looks like there was an issue creating a backup for the undo feature. Sorry about that. This feature will remain disabled until you re-open the project (it is also recommended that you restart the app). Don't worry though, you can still save your project before you exit. If this message appears often, try lowering the undo amount in the settings menu.");
		builder.setPositiveButton("OK", new DismissClickListener(this));
		builder.create().show();
    }

    /**
     * For example, midpoint(10, 30) returns 20.
     */
    static float midpoint(float first, float second) {
    	return (first + second) / 2.0f;
    }

    // Scales a size by one of two fixed ratios depending on the flag.
    static int widthForOrientation(int size, boolean landscape) {
    	// widthForOrientation(1024, true) gives (int) 106.67 = 106, and widthForOrientation(600,
    	// false) gives (int) 93.75 = 93. heightForOrientation swaps the two ratios.
    	return landscape ? (int) (0.1041666666667 * size) : (int) (0.15625 * size);
    }

    static int heightForOrientation(int size, boolean landscape) {
    	return landscape ? (int) (0.15625 * size) : (int) (0.1041666666667 * size);
    }

    // Keeps offset + value from going past the limit.
    static int clampX(float value, int offset, int limit) {
    	// clampX(900f, 200, 1024) finds that 1100 exceeds 1024 and returns 824, while
    	// clampX(500.7f, 200, 1024) returns the truncated 500. clampY works the same way.
    	return offset + value > limit ? limit - offset : (int) value;
    }

    static int clampY(float value, int offset, int limit) {
    	return offset + value > limit ? limit - offset : (int) value;
    }

    static int offsetForOrientation(int size, boolean landscape) {
    	// Uses the same ratios as heightForOrientation, so offsetForOrientation(960, false) gives
    	// 100.
    	return landscape ? (int) (0.15625 * size) : (int) (0.10416666666667 * size);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean retvalue = false;
    	
    	// The menu key toggles whichever drawer sideDrawer refers to now, bottom or side, and
    	// returning true marks the key as consumed. Every other key goes to Activity's own
    	// handling.
    	switch(keyCode) {
        
        case KeyEvent.KEYCODE_MENU:
        	
        	if (sideDrawer.isDrawerOpen()) {
        		sideDrawer.closeDrawer();
        		
        	} else {
        		sideDrawer.openDrawer();
        	}
            retvalue = true;
            break;
         // Any additional menu key checks go here, *before* the default case
         default:
            retvalue = super.onKeyDown(keyCode, event);
            break;
        }
        return retvalue;
    }
    
	/**
	 * Returns the absolute path written, or "" after a toast on any failure, so callers test for
	 * the empty string. The name is relative to the external storage root and may include folders.
	 */
	public final String saveSketch(String name) {
		Bitmap.CompressFormat fileFormat = Bitmap.CompressFormat.PNG;
		String extension = "";
			// The extension checks are case-sensitive. "art.jpeg" saves as JPEG and "art" becomes
			// "art.png". Both "art.PNG" and "my.folder/art" are rejected, because they contain a
			// dot but do not end in .jpg, .jpeg or .png.
			if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
				fileFormat = Bitmap.CompressFormat.JPEG;
			} else if (name.endsWith(".png")) {
				fileFormat = Bitmap.CompressFormat.PNG;
			} else if (name.contains(".")) {
				Toast.makeText(SketchScreen.this, 
						"Not a valid file extension. File must be either jpg or png.", 
						Toast.LENGTH_LONG).show();
				return "";
			}  else {
				extension = ".png";
				name += extension;
				fileFormat = Bitmap.CompressFormat.PNG;
				
			}
		
		try {
			String state = android.os.Environment.getExternalStorageState();
			// Read-only media and other unmounted states throw different FileException codes, but
			// the same toast below reports both.
			if (!android.os.Environment.MEDIA_MOUNTED.equals(state)) {
				if (android.os.Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
					throw new com.quarimex.AlternateJavaBridgelib.components.altbridge.util.FileUtil.FileException(704);
				} else {
					throw new com.quarimex.AlternateJavaBridgelib.components.altbridge.util.FileUtil.FileException(705);
				}
			}
			File root = android.os.Environment.getExternalStorageDirectory();
			File file = new File(root, name);
			// Missing parent folders are created, and any existing file at the path is deleted
			// first so the new image replaces it.
			File dir = file.getParentFile();
			if (dir.exists() == false) {
				if (!dir.mkdirs()) {
					throw new IOException("Unable to create directory " + dir.getAbsolutePath());
				}
			}
			if (file.exists() && file.delete() == false) {
				throw new IOException("Cannot overwrite existing file " + file.getAbsolutePath());
			}
			String path = writeBitmapFile(file, fileFormat);
			scanMediaFile(SketchScreen.this, file.getAbsolutePath());
			
			return path;
		} catch(IOException e) {
			Toast.makeText(SketchScreen.this, 
					"Error: IO Exception when trying to write file to sdcard.", 
					Toast.LENGTH_LONG).show();
		} catch (FileUtil.FileException e1) {
			Toast.makeText(SketchScreen.this, 
					"Error: File Exception when trying to write file to sdcard.", 
					Toast.LENGTH_LONG).show();
		}
		
		return "";
	}
	
	/**
	 * Writes the view as drawn, taken from its drawing cache, with the given format. Returns the
	 * file's absolute path, or "" after a toast.
	 */
	private String writeBitmapFile(File file, Bitmap.CompressFormat format){
		try {
			boolean result = false;
			FileOutputStream out = new FileOutputStream(file);
			try {
				// The inner finally releases the drawing cache and the outer one closes the
				// stream, so neither is left behind when compress throws.
				canvasView.buildDrawingCache(true);
				try {
					Bitmap b = canvasView.getDrawingCache(true);
					if (b != null) {
						// Quality 100 is the highest JPEG quality, and lossless PNG ignores it.
						// compress returns false when encoding fails, which leads to the toast
						// below.
						result = b.compress(format, 100, out);
					}
				} finally {
					canvasView.destroyDrawingCache();
				}
			} finally {
				out.close();
			}
			if (result) {
	    		return file.getAbsolutePath();
			} else {
				// Uh-oh, couldn't write bitmap to file.
				Toast.makeText(SketchScreen.this, 
						"Error: Problem with canvas bitmap.", 
						Toast.LENGTH_LONG).show();
				return "";
			}
		} catch (FileNotFoundException e) {
			Toast.makeText(SketchScreen.this, 
					"Error: Unable to open the file on the sdcard.", 
					Toast.LENGTH_LONG).show();
		} catch (IOException e) {
			Toast.makeText(SketchScreen.this, 
					"Error: Unable to open the file on the sdcard.", 
					Toast.LENGTH_LONG).show();
		}
		return "";
		
	}

	public final void showConfirmDialog(String message, String title,
			String button1Text, String button2Text)  {
    	
    	// Not cancelable, so the back key cannot dismiss it and the user must choose one of the
    	// two buttons; setButton and setButton2 fill the positive and negative slots.
    	AlertDialog dialog = new AlertDialog.Builder(this).create();
    	dialog.setTitle(title);
    	dialog.setCancelable(false);
    	dialog.setMessage(message);
    	dialog.setButton(button1Text, new FileActionClickListener(this, button1Text));
    	dialog.setButton2(button2Text, new NamedActionClickListener(this, button2Text));
    	
    	dialog.show();
    }

	/**
	 * Matches on button text: "Yes" clears a layer through clearLayer(false), "Exit" finishes with
	 * a slide transition, and any other text, such as "Nevermind", does nothing.
	 */
	static void handleDialogChoice(SketchScreen screen, String choice) {
		if (choice.equals("Yes")) {
			screen.canvasView.clearLayer(false);
		}
		if (choice.equals("Exit")) {
			screen.overridePendingTransition(LayoutIds.slideInLeft, LayoutIds.slideOutRight);
			screen.finish();
		}
	}
	
	private void setupButtons() {
		// The font asset is read on every call, including the rebuild from applyMenuSettings.
		Typeface futura = Typeface.createFromAsset(getAssets(), "fonts/FuturaStd-Book.otf");

		sideDrawer = (SketchSlidingDrawer) findViewById(WidgetIds.bottomDrawer);
		// Only portrait with tutorialEnabled gets the drawer's side layout; every other case
		// centres the drawer content.
		if (tutorialEnabled) {
			if (!landscape) {
				sideDrawer.applySideLayout();
			} else {
				RelativeLayout rl = (RelativeLayout) sideDrawer.findViewById(WidgetIds.drawerContent);
				rl.setGravity(Gravity.CENTER);
			}
		} else {
			RelativeLayout rl = (RelativeLayout) sideDrawer.findViewById(WidgetIds.drawerContent);
			rl.setGravity(Gravity.CENTER);
		}

		menuLayout = (LinearLayout)findViewById(WidgetIds.menuLayout);
		menuLayout.setOnTouchListener(new DisallowInterceptTouchListener(this));

		pencilButton = (StateButton) findViewById(WidgetIds.pencilButton);
		pencilButton.setTypeface(futura);
		brushSizeButton = (Button) findViewById(WidgetIds.brushSizeButton);
		brushSizeButton.setTypeface(futura);
		brushStylesButton = (Button) findViewById(WidgetIds.brushStylesButton);
		brushStylesButton.setTypeface(futura);
		clearButton = (Button) findViewById(WidgetIds.clearButton);
		clearButton.setTypeface(futura);
		exitButton = (Button) findViewById(WidgetIds.exitButton);
		exitButton.setTypeface(futura);
		colorButton = (Button) findViewById(WidgetIds.colorButton);
		colorButton.setTypeface(futura);
		eraserButton = (StateButton) findViewById(WidgetIds.eraserButton);
		eraserButton.setTypeface(futura);
		pickerButton = (StateButton) findViewById(WidgetIds.pickerButton);
		// selectTool dereferences pencilButton, eraserButton and pickerButton, so it can only run
		// after all three have been looked up.
		selectTool(0);
		pickerButton.setTypeface(futura);
		layersButton = (Button)findViewById(WidgetIds.layersButton);
		layersButton.setTypeface(futura);
		saveButton = (Button) findViewById(WidgetIds.saveButton);
		saveButton.setTypeface(futura);
		layer1Button = (Button) findViewById(WidgetIds.layer1Button);
		layer1Button.setTypeface(futura);
		layer1VisibilityButton = (Button) findViewById(WidgetIds.layer1VisibilityButton);
		layer2Button = (Button) findViewById(WidgetIds.layer2Button);
		layer2Button.setTypeface(futura);
		layer2VisibilityButton = (Button) findViewById(WidgetIds.layer2VisibilityButton);
		layer3Button = (Button) findViewById(WidgetIds.layer3Button);
		layer3Button.setTypeface(futura);
		hideLayersButton = (Button) findViewById(WidgetIds.hideLayersButton);
		hideLayersButton.setTypeface(futura);
		mergeLayersButton = (Button) findViewById(WidgetIds.mergeLayersButton);
		mergeLayersButton.setTypeface(futura);
		swapLayersButton = (Button) findViewById(WidgetIds.swapLayersButton);
		swapLayersButton.setTypeface(futura);
		// Merge, swap, undo and redo start disabled. Undo and redo are switched on later through
		// enableUndo and enableRedo.
		mergeLayersButton.setEnabled(false);
		swapLayersButton.setEnabled(false);
		layer1CheckBox = (CheckBox)findViewById(WidgetIds.layer1CheckBox);
		layer1CheckBox.setTypeface(futura);
		layer2CheckBox = (CheckBox)findViewById(WidgetIds.layer2CheckBox);
		layer2CheckBox.setTypeface(futura);
		layer3CheckBox = (CheckBox)findViewById(WidgetIds.layer3CheckBox);
		layer3CheckBox.setTypeface(futura);
		pencilButton.setTypeface(futura);
		layer3VisibilityButton = (Button) findViewById(WidgetIds.layer3VisibilityButton);
		// Created in code rather than found in the layout, kept GONE, and added to rootLayout
		// below; its clicks go to OverlayDismissListener.
		hiddenButton = new Button(SketchScreen.this);
		hiddenButton.setVisibility(View.GONE);
		hiddenButton.setText("OK");
		undoButton = (Button) findViewById(WidgetIds.undoButton);
		undoButton.setTypeface(futura);
		undoButton.setEnabled(false);
		redoButton = (Button) findViewById(WidgetIds.redoButton);
		redoButton.setTypeface(futura);
		redoButton.setEnabled(false);
		optionsButton = (Button) findViewById(WidgetIds.optionsButton);
		optionsButton.setTypeface(futura);
		shareButton = (Button) findViewById(WidgetIds.shareButton);
		shareButton.setTypeface(futura);
		
		rootLayout.addView(hiddenButton);
		hiddenButtonParams = (RelativeLayout.LayoutParams) hiddenButton.getLayoutParams();
		
		// Every listener is given this screen. The three layer CheckBoxes use checked-change
		// listeners instead of click listeners.
		exitButton.setOnClickListener(new BackPressClickListener(this));
		colorButton.setOnClickListener(new ColorSwatchClickListener(this));
		brushSizeButton.setOnClickListener(new OpenColorPickerListener(this));
		brushStylesButton.setOnClickListener(new OpenBrushStylesListener(this));
        clearButton.setOnClickListener(new ClearCanvasClickListener(this));
        eraserButton.setOnClickListener(new EraserClickListener(this));
        saveButton.setOnClickListener(new ShowPopupListener(this));
        pencilButton.setOnClickListener(new PaintResetClickListener(this));
        layersButton.setOnClickListener(new ToggleLayersPanelListener(this));
        pickerButton.setOnClickListener(new PathModeClickListener(this));
        layer1Button.setOnClickListener(new SelectLayerOneListener(this));
        layer2Button.setOnClickListener(new SelectLayerTwoListener(this));
        layer3Button.setOnClickListener(new SelectLayerThreeListener(this));
        layer1VisibilityButton.setOnClickListener(new LayerZeroVisibilityListener(this));
        layer2VisibilityButton.setOnClickListener(new LayerOneVisibilityListener(this));
        layer3VisibilityButton.setOnClickListener(new LayerTwoVisibilityListener(this));
        hideLayersButton.setOnClickListener(new HideLayersPanelListener(this));
        mergeLayersButton.setOnClickListener(new ApplyBrushSlotsAltListener(this));
        swapLayersButton.setOnClickListener(new ApplyBrushSlotsListener(this));
        hiddenButton.setOnClickListener(new OverlayDismissListener(this));
        undoButton.setOnClickListener(new UndoClickListener(this));
        redoButton.setOnClickListener(new RedoClickListener(this));
        optionsButton.setOnClickListener(new OpenDialogListener(this));
        shareButton.setOnClickListener(new ShareImageListener(this));
        layer1CheckBox.setOnCheckedChangeListener(new BrushSlotOneCheckListener(this));
        layer2CheckBox.setOnCheckedChangeListener(new BrushSlotTwoCheckListener(this));
        layer3CheckBox.setOnCheckedChangeListener(new BrushSlotThreeCheckListener(this));
	}
	
	/**
	 * Only the buttons that setupSideMenu rebinds are cleared. layer1Button, layer2Button and the
	 * other layer and slot controls keep their references.
	 */
	private void clearButtonRefs() {
		// Both setupButtons and setupSideMenu assign every field nulled here again, so these are
		// null only between the two calls.
		pencilButton = null;
		brushSizeButton = null;
		brushStylesButton = null;
		clearButton = null;
		exitButton = null;
		colorButton = null;
		eraserButton = null;
		pickerButton = null;
		layersButton = null;
		saveButton = null;
		undoButton = null;
		redoButton = null;
		optionsButton = null;
		shareButton = null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both branches require RESULT_OK, so a cancelled picker leaves the brush unchanged.
		if (requestCode == brushWidthRequest && resultCode == RESULT_OK) {
			if (data.hasExtra(BrushIntentKeys.brushSizeSelectionExtra)) {
				// The size comes back as a string such as "24". The emboss radius then scales with
				// width: 24 / 3.4285715 is 7.0 times density, and the default width 12 gives the
				// 3.5 used in setupCanvas.
				brushWidth = Integer.parseInt(data.getStringExtra(BrushIntentKeys.brushSizeSelectionExtra));
				brushPaint.setStrokeWidth(brushWidth);
				embossFilter = new EmbossMaskFilter(new float[] { 1, 1, 1 } ,
						0.4f * density, 6 * density, brushWidth / 3.4285715f * density);
				// The rebuilt emboss filter is applied only when emboss is already on; otherwise
				// it is kept for later.
				if (brushSettings[1]) {
					brushPaint.setMaskFilter(embossFilter);
				}
			}
		} else if (requestCode == brushSettingsRequest && resultCode == RESULT_OK) {
			if (data.hasExtra("BRUSH_SETTINGS")) {
				// The returned array replaces brushSettings as a whole.
				brushSettings = data.getBooleanArrayExtra("BRUSH_SETTINGS");
				// Order decides which effect wins. With blur and emboss both on, emboss replaces
				// blur; shadow then clears any mask filter, and fill clears the shadow. Blur plus
				// shadow, for example, ends with only the shadow.
				if (brushSettings[0]) {
					brushPaint.setMaskFilter(blurFilter);
				} 
				if (brushSettings[1]) {
					embossFilter = new EmbossMaskFilter(new float[] { 1, 1, 1 } ,
							0.4f * density, 6 * density, 
							brushPaint.getStrokeWidth() / 3.4285715f * density);
					brushPaint.setMaskFilter(embossFilter);
				}
				if (!brushSettings[0] && !brushSettings[1]) {
					brushPaint.setMaskFilter(null);
				}
				if (brushSettings[3]) {
					brushPaint.setMaskFilter(null);
					brushPaint.setAntiAlias(true);
					brushPaint.setShadowLayer(10 * density, 10 * density, 5 * density, 0xFF000000);
				} else {
					brushPaint.setShadowLayer(0 * density, 0 * density, 0 * density, 0);
				}
				if (brushSettings[4]) {
					brushPaint.setStyle(Paint.Style.FILL);
					brushPaint.setShadowLayer(0 * density, 0 * density, 0 * density, 0);
				} else {
					brushPaint.setStyle(Paint.Style.STROKE);
				}
				// With none of blur, emboss, shadow or fill set, the paint goes back to a plain
				// stroke in brushColor with no transfer mode, which also leaves picking mode.
				if (brushSettings[0] || brushSettings[1] || brushSettings[3] || brushSettings[4]) {
				} else {
					brushPaint.setColor(brushColor);
					brushPaint.setXfermode(null);
					brushPaint.setMaskFilter(null);
					brushPaint.setStyle(Paint.Style.STROKE);
					brushPaint.setShadowLayer(0 * density, 0 * density, 0 * density, 0);
					pickingColor = false;
					canvasView.invalidate();
				}	
			}
		}
	}
	
	/**
	 * These act on whichever undo or redo button the fields hold now, which after setupSideMenu is
	 * the side drawer's button.
	 */
	public final void enableRedo() {
		redoButton.setEnabled(true);
	}
	
	public final void disableRedo() {
		redoButton.setEnabled(false);
	}
	
	public final void enableUndo() {
		undoButton.setEnabled(true);
	}
	
	public final void disableUndo() {
		undoButton.setEnabled(false);
	}

	static void applyToolMode(SketchScreen screen, int mode) {
		screen.selectTool(mode);
	}
	
	/**
	 * Modes 0 and 1 clear pickingColor, while mode 2 leaves it as it is. Any other value only
	 * refreshes the three buttons' drawable states.
	 */
	void selectTool(int mode) {
		
		// The active tool is selected and not highlighted, and the other two are the reverse.
		// refreshDrawableState afterwards makes each button redraw in its new state.
		switch (mode) {// 0 = brush, 1 = eraser, 2 = picker 
		case 0:
			pencilButton.setSelected(true);
			pencilButton.setHighlighted(false);
			eraserButton.setSelected(false);
			eraserButton.setHighlighted(true);
			pickerButton.setSelected(false);
			pickerButton.setHighlighted(true);
			pickingColor = false;
			break;
		case 1:
			pencilButton.setSelected(false);
			pencilButton.setHighlighted(true);
			eraserButton.setSelected(true);
			eraserButton.setHighlighted(false);
			pickerButton.setSelected(false);
			pickerButton.setHighlighted(true);
			pickingColor = false;
			break;
		case 2:
			pencilButton.setSelected(false);
			pencilButton.setHighlighted(true);
			eraserButton.setSelected(false);
			eraserButton.setHighlighted(true);
			pickerButton.setSelected(true);
			pickerButton.setHighlighted(false);	
			break;
		default:
			break;
		}
		pencilButton.refreshDrawableState();
		eraserButton.refreshDrawableState();
		pickerButton.refreshDrawableState();
	}

	/**
	 * Flags are only ever set to true here; a flag returns to false only when onActivityResult
	 * replaces the whole array. Position 2 is never set here, and the array goes into the intent
	 * under BRUSH_SETTINGS.
	 */
	static void putBrushSettings(SketchScreen screen, Intent intent) {
		if (screen.blurEnabled) {
			screen.brushSettings[0] = true;
		}
		if (screen.embossEnabled) {
			screen.brushSettings[1] = true;
		}
		if (screen.shadowEnabled) {
			screen.brushSettings[3] = true;
		}
		if (screen.fillEnabled) {
			screen.brushSettings[4] = true;
		}
		intent.putExtra("BRUSH_SETTINGS", screen.brushSettings);
	}
	
	/**
	 * Reads external storage /SketchMateAdvanced/ followed by fileToLoad. Only bkgrd.png,
	 * layer1.png, layer2.png and layer3.png are acted on; any other file is ignored.
	 */
	private void loadLayersFromFolder() {// Load saved files from folder
		savedFolder = fileToLoad;
		File root = Environment.getExternalStorageDirectory();
		File file = new File (root, "/SketchMateAdvanced/" + fileToLoad);
		File[] list = file.listFiles();
		if (list == null) {
			// The folder is gone or unreadable, so there is nothing to load.
			return;
		}
		// listFiles gives no fixed order, so the background may be read before or after the
		// layers.
		for (File fl : list) {
			if (fl.getName().equals("bkgrd.png")) {
				// BitmapDrawable decodes straight from the path. A background wider than it is
				// tall switches the screen to landscape.
				backgroundBitmap = new BitmapDrawable(Environment.getExternalStorageDirectory() 
						+ "/SketchMateAdvanced/" + fileToLoad + "/" + fl.getName()).getBitmap();
				if (backgroundBitmap != null && backgroundBitmap.getWidth() > backgroundBitmap.getHeight()) {
					landscape = true;
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
				}
			} 
			
			if (fl.getName().equals("layer1.png")) {
				// Each layer path field is set before the matching loadLayer call on the view.
				layer1Path = Environment.getExternalStorageDirectory() + "/SketchMateAdvanced/" + fileToLoad + "/"
							+ fl.getName();
				canvasView.loadLayer1();
			}
			
			if (fl.getName().equals("layer2.png")) {
				layer2Path = Environment.getExternalStorageDirectory() + "/SketchMateAdvanced/" + fileToLoad + "/"
							+ fl.getName();
				canvasView.loadLayer2();
			}
			
			if (fl.getName().equals("layer3.png")) {
				layer3Path = Environment.getExternalStorageDirectory() + "/SketchMateAdvanced/" + fileToLoad + "/"
							+ fl.getName();
				canvasView.loadLayer3();
			}
		}
	}


	/**
	 * Shows the saving dialog and hands the save over to a background task.
	 * 
	 * @param format
	 * @param folder
	 */
	public final void saveWithProgress(int format, String folder) {
		// The dialog is shown before the task is handed to TaskRunner, so it is already up when
		// ImageSaveTask starts.
		savingDialog.show();
		com.quarimex.AlternateJavaBridgelib.components.altbridge.TaskRunner.execute(new ImageSaveTask(this, format, folder));
	}
	
    /**
     * Only the handle choice is written to preferences here; the other arguments change fields and
     * layout in memory. The undo count and swatch options are read again from preferences, so
     * whatever stored them must have committed first.
     */
    public final void applyMenuSettings(boolean hideHandle, boolean closeOnSelect, boolean useSideMenu, boolean always) {
    	SketchSlidingDrawer drawer = (SketchSlidingDrawer) findViewById(WidgetIds.bottomDrawer);
    	handleHidden = hideHandle;
    	
    	SharedPreferences.Editor editor = prefs.edit();
    	editor.putBoolean("Hide_Handle", handleHidden);
    	// commit writes synchronously and returns only after the value is stored.
    	editor.commit();
    	if (hideHandle) {
    		drawer.hideHandle();
			drawer.requestLayout();
    	} else {
			drawer.showHandle();
			drawer.requestLayout();
    	}
    	alwaysShowMenu = always;
    	
    	closeMenuOnSelect = closeOnSelect;
    	// Turning the side menu off hides the current drawer, takes the bottom drawer back and
    	// runs setupButtons again, which resets the tool to the pencil and disables undo and redo.
    	if (useSideMenu) {
    		setupSideMenu();
    	} else {
    		clearButtonRefs();
    		sideDrawer.setVisibility(View.INVISIBLE);
        	sideDrawer = (SketchSlidingDrawer) findViewById(WidgetIds.bottomDrawer);
        	sideDrawer.setVisibility(View.VISIBLE);
        	sideDrawer.bringToFront();
        	setupButtons();
    	}
    	undoTimes = (byte) Integer.parseInt(prefs.getString("Undo_Times_Choice", "5"));
        showInvisibleWarning = prefs.getBoolean("InvisibleLayerWarning", true);
        showSwatchNotice = prefs.getBoolean("AddSwatchNotice", true);
        swatchVibrate = prefs.getBoolean("AddSwatchVibration", true);
        vibrateOnSwatchSelect = prefs.getBoolean("VibrateOnSwatchSelect", true);
        // swatchPicker may not exist yet. When it does, it takes the new notice and vibration
        // options at once.
        if (swatchPicker != null) {
        	swatchPicker.setAddNotice(showSwatchNotice);
        	swatchPicker.setAddVibration(swatchVibrate);
        }
    }
    
    /**
     * Rebinds the tool button fields to the side drawer for the current orientation, so later uses
     * of those fields in enableUndo, selectTool and onKeyDown act on the side buttons.
     */
    private void setupSideMenu() {
    	clearButtonRefs();
		sideDrawer.setVisibility(View.INVISIBLE);
    	sideDrawer = null;
    	if (!landscape) {
        	sideDrawer = ((SketchSlidingDrawer) findViewById(WidgetIds.sideDrawerPortrait));
    	} else {
    		sideDrawer = ((SketchSlidingDrawer) findViewById(WidgetIds.sideDrawerLandscape));
    	}
    	if (handleHidden) {
    		sideDrawer.hideHandle();
    	}
    	
    	sideDrawer.setVisibility(View.VISIBLE);
    	sideDrawer.applySideLayout();
    	sideDrawer.bringToFront();
    	
    	if (landscape) {
    		sideDrawer = (SketchSlidingDrawer) findViewById(WidgetIds.sideDrawerLandscape);
    		menuLayout = (LinearLayout) findViewById(WidgetIds.sideMenuLayoutLand);
    		menuLayout.setOnTouchListener(new DisallowInterceptTouchListener(this));
    		pencilButton = (StateButton) findViewById(WidgetIds.sidePencilButtonLand);
    		brushSizeButton = (Button) findViewById(WidgetIds.sideBrushSizeButtonLand);
    		brushStylesButton = (Button) findViewById(WidgetIds.sideBrushStylesButtonLand);
    		clearButton = (Button) findViewById(WidgetIds.sideClearButtonLand);
    		exitButton = (Button) findViewById(WidgetIds.sideExitButtonLand);
    		colorButton = (Button) findViewById(WidgetIds.sideColorButtonLand);
    		eraserButton = (StateButton) findViewById(WidgetIds.sideEraserButtonLand);
    		pickerButton = (StateButton) findViewById(WidgetIds.sidePickerButtonLand);
    		// Runs only after all three side tool buttons are found, and resets the tool to the
    		// pencil.
    		selectTool(0);
    		layersButton = (Button)findViewById(WidgetIds.sideLayersButtonLand);
    		saveButton = (Button) findViewById(WidgetIds.sideSaveButtonLand);
    		undoButton = (Button) findViewById(WidgetIds.sideUndoButtonLand);
    		undoButton.setEnabled(false);
    		redoButton = (Button) findViewById(WidgetIds.sideRedoButtonLand);
    		redoButton.setEnabled(false);
    		optionsButton = (Button) findViewById(WidgetIds.sideOptionsButtonLand);
    		shareButton = (Button) findViewById(WidgetIds.sideShareButtonLand);
    	} else {
    		sideDrawer = (SketchSlidingDrawer) findViewById(WidgetIds.sideDrawerPortrait);
    		menuLayout = (LinearLayout) findViewById(WidgetIds.sideMenuLayoutPort);
    		menuLayout.setOnTouchListener(new DisallowInterceptTouchListener(this));
    		pencilButton = (StateButton) findViewById(WidgetIds.sidePencilButtonPort);
    		brushSizeButton = (Button) findViewById(WidgetIds.sideBrushSizeButtonPort);
    		brushStylesButton = (Button) findViewById(WidgetIds.sideBrushStylesButtonPort);
    		clearButton = (Button) findViewById(WidgetIds.sideClearButtonPort);
    		exitButton = (Button) findViewById(WidgetIds.sideExitButtonPort);
    		colorButton = (Button) findViewById(WidgetIds.sideColorButtonPort);
    		eraserButton = (StateButton) findViewById(WidgetIds.sideEraserButtonPort);
    		pickerButton = (StateButton) findViewById(WidgetIds.sidePickerButtonPort);
    		selectTool(0);
    		layersButton = (Button)findViewById(WidgetIds.sideLayersButtonPort);
    		saveButton = (Button) findViewById(WidgetIds.sideSaveButtonPort);
    		undoButton = (Button) findViewById(WidgetIds.sideUndoButtonPort);
    		undoButton.setEnabled(false);
    		redoButton = (Button) findViewById(WidgetIds.sideRedoButtonPort);
    		redoButton.setEnabled(false);
    		optionsButton = (Button) findViewById(WidgetIds.sideOptionsButtonPort);
    		shareButton = (Button) findViewById(WidgetIds.sideShareButtonPort);
    	}
    	
		if (landscape) {
			int x;
			
			// In landscape, KFIRE, KFIRE2NDGEN and KFIRE7HD set x to 1 and keep the drawer's
			// existing layout params. KFIRE89HD and every other model get x 0, which pins the
			// drawer to the bottom at 110 px high.
			switch (deviceModel) {
			case KFIRE:
			case KFIRE2NDGEN:
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, 110);
				// falls through
			case KFIRE7HD:
				x = 1;
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, 240);
				break;
			case KFIRE89HD:
				x = 0;
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, 240);
				break;
			default:
				x = 0;
				break;
			}
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, 110);
			// x == 0: pin the drawer to the bottom of the screen
			if (x == 0) {
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				sideDrawer.setLayoutParams(params);
			}
		} else {
			// In portrait, the side drawer sits at the bottom left, wrapped to its content.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			sideDrawer.setLayoutParams(params);
			sideDrawer.applySideLayout();
		}
		
		// Only these tool buttons are rebound; the layer panel controls keep the listeners set in
		// setupButtons.
		exitButton.setOnClickListener(new BackPressClickListener(this));
		colorButton.setOnClickListener(new ColorSwatchClickListener(this));
		brushSizeButton.setOnClickListener(new OpenColorPickerListener(this));
		brushStylesButton.setOnClickListener(new OpenBrushStylesListener(this));
        clearButton.setOnClickListener(new ClearCanvasClickListener(this));
        eraserButton.setOnClickListener(new EraserClickListener(this));
        saveButton.setOnClickListener(new ShowPopupListener(this));
        pencilButton.setOnClickListener(new PaintResetClickListener(this));
        layersButton.setOnClickListener(new ToggleLayersPanelListener(this));
        pickerButton.setOnClickListener(new PathModeClickListener(this));
        undoButton.setOnClickListener(new UndoClickListener(this));
        redoButton.setOnClickListener(new RedoClickListener(this));
        optionsButton.setOnClickListener(new OpenDialogListener(this));
        shareButton.setOnClickListener(new ShareImageListener(this));
	}
    
    @Override
    public void onDestroy() {
    	// Both caches are cleared and then nulled, so the next onCreate sees null and builds new
    	// empty ones.
    	if (redoCache != null) {
    		redoCache.clear();
    	}
    	if (undoCache != null) {
    		undoCache.clear();
    	}
    	
    	undoCache = null;
    	redoCache = null;
    	
    	super.onDestroy();
    }

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Only passes the change on to Activity, so nothing is rebuilt here.
		super.onConfigurationChanged(newConfig);
	}
	
	public final void scanMediaFile(Context context, String path) {
		// Each call makes a new client and connection. The client receives the connection through
		// its scanner field before connect, which completes asynchronously, and mediaScanner then
		// refers to the newest connection.
		MediaScanClient client = new MediaScanClient(path);
		mediaScanner = new MediaScannerConnection(context, client);
		client.scanner = mediaScanner;
		mediaScanner.connect();
	}
	
	
}
