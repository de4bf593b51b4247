/*
 * Lists the files in the ExportedImages folder on external storage and shows them one per page,
 * closing at once if the folder yields none. initializeComponents builds the widgets and
 * subscribes to the event registry, and from then on dispatchEvent handles each reaction by
 * matching the event's source and name. Swipes, through the gesture detector, and moves of the
 * page slider both lead to showNext and showPrevious, which are held off by isAnimating until the
 * leaving slide reports AnimEnd. The buttons can flip open a panel with a full-size copy of the
 * current picture, share the picture, return, or start a new sketch. A new sketch starts only
 * after a portrait or landscape question, whose answer arrives later as AfterChoosing and launches
 * the intent kept in pendingIntent.
 */
package com.quarimex.sketchmateadvanced;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.quarimex.AlternateJavaBridgelib.components.EventDispatcher;
import com.quarimex.AlternateJavaBridgelib.components.EventSource;
import com.quarimex.AlternateJavaBridgelib.components.altbridge.Arrangement;
import com.quarimex.AlternateJavaBridgelib.components.altbridge.Button;
import com.quarimex.AlternateJavaBridgelib.components.altbridge.FlipPanel;
import com.quarimex.AlternateJavaBridgelib.components.altbridge.Notifier;
import com.quarimex.AlternateJavaBridgelib.components.altbridge.Slider;
import com.quarimex.AlternateJavaBridgelib.components.events.EventRegistry;

import java.io.File;
import java.util.ArrayList;

/**
 * Pages through the exported images with two ToggleItem views that trade roles after every slide,
 * rather than swapping references. Only the active one is the visible page, and currentIndex is
 * the index into filePaths and fileNames.
 */
public class Gallery2 extends BaseForm implements EventDispatcher {
    Arrangement pagerView;
    /**
     * Zero-based, while the page slider is one-based, so the thumb is kept at currentIndex + 1;
     * with five pictures the indices run 0 to 4 and the thumb 1 to 5.
     */
    int currentIndex = 0;
    /**
     * Written only by the slider handler, which compares it with the newly chosen index to decide
     * whether to slide forward or back.
     */
    private int previousIndex;

    private ArrayList<String> fileNames = new ArrayList<String>();

    /**
     * Filled in the same loop as fileNames, so one index names the same file in both; paths feed
     * the slides and the new-project intent, and names feed the share URI.
     */
    ArrayList<String> filePaths = new ArrayList<String>();

    private FlipPanel panelAnimator;
    private FlipPanel reverseAnimator;
    /**
     * Tells the AnimationMiddle handler which face of the flip to reveal: true after hidePanel,
     * false after View Image is pressed.
     */
    private boolean panelHidden;
    ToggleItem currentSlider;

    ToggleItem nextSlider;
    private Button imageView;
    private Button viewImageButton;
    private Button shareButton;
    private Button newProjectButton;
    private Button returnButton;
    private Notifier orientationDialog;
    /**
     * Built when Start New Project is pressed and launched only once the orientation answer
     * arrives as AfterChoosing.
     */
    private Intent pendingIntent;
    private int orientation;
    Slider pageSlider;
    /**
     * When true, Back flips the picture panel away instead of leaving the screen.
     */
    private boolean panelShown;
    /**
     * Set by showNext and showPrevious and cleared when the leaving slide's AnimEnd arrives; while
     * it is set, both methods return at once, so extra swipes and slider moves are dropped rather
     * than queued.
     */
    boolean isAnimating;
    GestureDetector gestureDetector;

    private SketchScreen.kindleModel kindleModel;
    
    @Override
    public void onCreate(Bundle bundle) {
    	//Making it full screen
    	setTheme(android.R.style.Theme_Light_NoTitleBar_Fullscreen);
    	// setTheme has to come before any view is created for the full-screen theme to take
    	// effect.
    	super.onCreate(bundle);
    	
    }
    
    @Override
    protected final void initializeComponents() {
        setContentView(LayoutIds.gallery);
        setupBase();
        File exportDir = new File(
                Environment.getExternalStorageDirectory(),
                "/SketchMateAdvanced/ExportedImages");
        if (exportDir.exists()) {            
            
            // listFiles gives null when the path cannot be read as a directory, hence the null
            // check, and its entries come in no guaranteed order, so page order follows whatever
            // the file system returns.
            File[] files = exportDir.listFiles();
            if (files != null && files.length > 0) {
                
                int size = files.length;
                for (int i = 0; i < size; i++) {
                    filePaths.add(files[i].getAbsolutePath());
                    fileNames.add(files[i].getName());
                    
                }
            }
        }

        if (filePaths.isEmpty()) {
            // With no exported picture there is nothing to show, so the gallery closes at once.
            finish();
            return;
        }
        String[] names = new String[fileNames.size()];
        for (int i = 0; i < fileNames.size(); i++) {
            names[i] = fileNames.get(i);
        }
        
        pagerView = new Arrangement(this, WidgetIds.pager);
        // Touches on the pager go to the gesture detector, whose fling callback turns swipes into
        // page changes.
        pagerView.getView().setOnTouchListener(new GalleryTouchListener());
        gestureDetector = new GestureDetector(new GalleryGestureListener());
        
        currentSlider = new ToggleItem(this, WidgetIds.firstSlide);
        currentSlider.setVisible(true);
        currentSlider.setActive(true);
        // The first slide starts active and showing page 0, matching currentIndex; the second
        // stays hidden until the first slide animation needs it.
        currentSlider.setPicture(filePaths.get(0));
        currentSlider.setDuration(250L);
        nextSlider = new ToggleItem(this, WidgetIds.secondSlide);
        nextSlider.setVisible(false);
        nextSlider.setDuration(250L);
        
        viewImageButton = new Button(this, WidgetIds.viewImageButton);
        ((TextView)viewImageButton.getView()).setTypeface(font);
        viewImageButton.setText("View Image");
        shareButton = new Button(this, WidgetIds.shareButton);
        ((TextView)shareButton.getView()).setTypeface(font);
        shareButton.setText("Share Image");
        newProjectButton = new Button(this, WidgetIds.newProjectButton);
        ((TextView)newProjectButton.getView()).setTypeface(font);
        newProjectButton.setText("Start New Project");
        returnButton = new Button(this, WidgetIds.returnButton);
        ((TextView)returnButton.getView()).setTypeface(font);
        returnButton.setText("Return to Main");
        panelAnimator = new FlipPanel(this, WidgetIds.flipPanel);
        panelAnimator.setStartDelay(0L);
        panelAnimator.prepare();
        reverseAnimator = new FlipPanel(this, WidgetIds.reversePanel);
        imageView = new Button(this, WidgetIds.fullImage);
        pageSlider = new Slider(this, WidgetIds.pageSlider);
        
        // Slider positions run from 1 to the number of pictures, one position per page.
        pageSlider.setMaxValue(filePaths.size());
        orientationDialog = new Notifier(this);

        // The event names subscribed here are the ones dispatchEvent tests for.
        EventRegistry.subscribe(this, "noteafter", "AfterChoosing");
        EventRegistry.subscribe(this, "animiddle", "AnimationMiddle");
        EventRegistry.subscribe(this, "sliderevent", "PositionChanged");
        EventRegistry.subscribe(this, "screenInit", "Initialize");
        EventRegistry.subscribe(this, "animend", "AnimEnd");
        EventRegistry.subscribe(this, "clicks", "Click");
        EventRegistry.subscribe(this, "up", "UpState");
        EventRegistry.subscribe(this, "down", "DownState");

    }
    
    @Override
    public void onBackPressed() {
        if(panelShown) {
            hidePanel();
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    public final boolean dispatchEvent(EventSource source, String eventName, Object[] args) {
        boolean handled = false;
        // Each branch matches on source and event name; handled stays false when nothing matches,
        // and also for the panel's AnimEnd and for a slide's AnimEnd when that slide is not
        // leaving.
        if (source.equals(this) && eventName.equals("Initialize")) {
            handled = true;
            // On a screen taller than wide the slider is narrowed to 80 percent of displayWidth,
            // e.g. 480 pixels on a 600-pixel display.
            if (screenWidth < screenHeight) {
                pageSlider.setWidth((int) (displayWidth * .8));
            }
            orientation = getResources().getConfiguration().orientation;
            getWindowManager().getDefaultDisplay().getRotation();
            
           // Starts at KFIRE and is overwritten by the first matching substring of Build.MODEL; a
           // model containing KFTT becomes KFIRE7HD, and a model matching none keeps KFIRE.
           kindleModel = SketchScreen.kindleModel.KFIRE;
           String model = Build.MODEL;
            if (model.contains("Kindle Fire")) {
                kindleModel = SketchScreen.kindleModel.KFIRE;
            } else if (model.contains("KFOT")) {
                kindleModel = SketchScreen.kindleModel.KFIRE2NDGEN;
            } else if (model.contains("KFTT")) {
                kindleModel = SketchScreen.kindleModel.KFIRE7HD;
            } else if (model.contains("KFJWI") || model.contains("KFJWA")) {
                kindleModel = SketchScreen.kindleModel.KFIRE89HD;
            }
            
            // The sensor variants keep the current orientation while still allowing its
            // upside-down form, so turning the device cannot switch between portrait and landscape
            // here; any other orientation value leaves the request as it was.
            switch(orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                break;
            default:
                break;
            }

        } else if (source.equals(viewImageButton) && eventName.equals("Click")) {
            handled = true;
            // Decodes the current picture from its file each time the button is pressed; the cast
            // expects the file to yield a bitmap drawable.
            BitmapDrawable pic = (BitmapDrawable) Drawable
                    .createFromPath(filePaths.get(currentIndex));
            
            boolean isLandscape = false;
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                isLandscape = true;
            } else {
                isLandscape = false;
            }
            // Rotate the picture so that it fills the screen in the current orientation
            if (pic.getIntrinsicWidth() > pic.getIntrinsicHeight() && !isLandscape) {
                // A wider-than-tall picture shown in portrait is turned 90 degrees clockwise about
                // its centre.
                Bitmap b = pic.getBitmap();
                Matrix mat = new Matrix();
                mat.setTranslate(0,0);
                mat.postRotate(90, b.getWidth()/2, b.getHeight()/2);

                // Passing the matrix to createBitmap gives a result the size of the rotated
                // bounds, so an 800 x 600 picture comes out 600 x 800; the true flag filters the
                // resampling.
                Bitmap bmOut = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), mat, true);
                pic = new BitmapDrawable(bmOut);
            } else if (pic.getIntrinsicWidth() < pic.getIntrinsicHeight() && isLandscape) {
                // A taller-than-wide picture shown in landscape turns the other way, by minus 90
                // degrees; square pictures and ones already matching the orientation are used
                // unrotated.
                Bitmap b = pic.getBitmap();
                Matrix mat = new Matrix();
                mat.setTranslate(0,0);
                mat.postRotate(-90, b.getWidth()/2, b.getHeight()/2);
                Bitmap bmOut = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), mat, true);
                pic = new BitmapDrawable(bmOut);
            }

                imageView.getView().setBackgroundDrawable(pic);
            // panelHidden must be false before the flip starts, because the AnimationMiddle
            // handler reads it to reveal the picture face.
            panelHidden = false;
            panelAnimator.setFlipAngles(90, 270, 360);
            panelAnimator.flip(71);
            panelShown = true;

        } else if (source.equals(shareButton) && eventName.equals("Click")) {
            handled = true;
            FlurryAgent.logEvent("Gallery_ShareImage");
            // The stream URI points into the same export folder with the current file's name, and
            // the chooser lets the user pick the receiving app each time.
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("image/*");
            sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(
                    Environment.getExternalStorageDirectory(),
                    "/SketchMateAdvanced/ExportedImages/" + fileNames.get(currentIndex))));
            startActivity(Intent.createChooser(sendIntent, "Share Image"));

        } else if (source.equals(returnButton) && eventName.equals("Click")) {
            handled = true;
            finish();
            animateTransition(true);

        } else if (source.equals(newProjectButton) && eventName.equals("Click")) {
            handled = true;
            FlurryAgent.logEvent("Gallery_StartNewProject");
            Intent showDoodleV = new Intent(this, SketchScreen.class);
            // The current file's path goes to SketchScreen under SKETCH_MATE_FILE; the intent is
            // only stored here, and the dialog's answer decides when it starts.
            showDoodleV.putExtra("SKETCH_MATE_FILE", filePaths.get(currentIndex));
            orientationDialog.showChooseDialog("Would you like to draw in Portrait or Landscape?",
                    "Portrait/Landscape", "Portrait", "Landscape");
            pendingIntent = showDoodleV;

        } else if (source.equals(imageView) && eventName.equals("Click")) {
            handled = true;
            hidePanel();
        } else if (eventName.equals("UpState")) {
            if (source.equals(viewImageButton)) {
                viewImageButton.setTextColor(Color.BLACK);
                handled = true;
            } else if (source.equals(shareButton)) {
                shareButton.setTextColor(Color.BLACK);
                handled = true;
            } else if (source.equals(returnButton)) {
                returnButton.setTextColor(Color.BLACK);
                handled = true;
            } else if (source.equals(newProjectButton)) {
                newProjectButton.setTextColor(Color.BLACK);
                handled = true;
            }
        } else if (eventName.equals("DownState")) {
            if (source.equals(viewImageButton)) {
                viewImageButton.setTextColor(resolveColor(ControlIds.pressedText));
                handled = true;
            } else if (source.equals(shareButton)) {
                shareButton.setTextColor(resolveColor(ControlIds.pressedText));
                handled = true;
            } else if (source.equals(returnButton)) {
                returnButton.setTextColor(resolveColor(ControlIds.pressedText));
                handled = true;
            } else if (source.equals(newProjectButton)) {
                newProjectButton.setTextColor(resolveColor(ControlIds.pressedText));
                handled = true;
            }
        } else if (source.equals(orientationDialog) && eventName.equals("AfterChoosing")) {
            handled = true;
            // args[0] is the chosen button's label; only Landscape adds an ORIENTATION extra, so a
            // Portrait answer sends the intent without one, and the gallery then finishes so it is
            // no longer on the back stack.
            if (args[0].toString().equals("Landscape")) {
                pendingIntent.putExtra("ORIENTATION", "Landscape");
                FlurryAgent.logEvent("Landscape");
            } else {
                FlurryAgent.logEvent("Portrait");
            }
            startActivity(pendingIntent);
            finish();
            animateTransition(false);

        } else if (source.equals(panelAnimator) && eventName.equals("AnimationMiddle")) {
            handled = true;
            // The faces swap at the flip's midpoint: when hiding, the image gives way to the
            // reverse panel, and when showing, the reverse panel gives way to the image.
            if (panelHidden) {
                imageView.setVisible(false);
                reverseAnimator.setVisible(true);
            } else {
                reverseAnimator.setVisible(false);
                imageView.setVisible(true);
            }
        }
        
        else if (source.equals(currentSlider) && eventName.equals("AnimEnd")) {
            // AnimEnd comes from both slides, but only the leaving one completes a page change:
            // the slide that moved out becomes inactive and hidden and the other becomes the
            // active, visible page, so the next call animates the other way round.
            if (currentSlider.isLeaving()) {
                handled = true;
                currentSlider.setLeaving(false);
                isAnimating = false;
                currentSlider.setActive(false);
                nextSlider.setActive(true);
                
                currentSlider.setVisible(false);
                nextSlider.setVisible(true);
            }


        } else if (source.equals(nextSlider) && eventName.equals("AnimEnd")) {
            if (nextSlider.isLeaving()) {
                nextSlider.setLeaving(false);
                isAnimating = false;
                handled = true;
                
                nextSlider.setActive(false);
                
                currentSlider.setActive(true);
               
                nextSlider.setVisible(false);
                currentSlider.setVisible(true);
               
            }
        } else if (source.equals(panelAnimator) && eventName.equals("AnimEnd")) {
            // nothing to do when the flip finishes
        }
        else if (source.equals(pageSlider) && eventName.equals("PositionChanged")) {
            // This acts only when the first event argument reads "true" and no slide is running,
            // since showNext and showPrevious then change nothing.
            boolean fromUser = Boolean.parseBoolean(args[0].toString());
            if (fromUser && !isAnimating) {
                previousIndex = currentIndex;
                // The one-based thumb position becomes an index, then is stepped back one place
                // towards the old page because showNext and showPrevious step it once more
                // themselves; from index 1 with the thumb dragged to 4 it goes 3, then 2, and
                // showNext lands on 3 with a single slide, while an unchanged position does
                // nothing.
                currentIndex = pageSlider.getThumbPosition() - 1;

                if (currentIndex > previousIndex) {
                    currentIndex--;
                    showNext();
                } else if (currentIndex < previousIndex) {
                    currentIndex++;
                    showPrevious();
                }
            }
        }
        return handled;
    }

    /**
     * Negative angles run the flip the opposite way to View Image's, and panelHidden is set first
     * so the midpoint reveals the reverse panel.
     */
    private void hidePanel() {
        panelHidden = true;
        panelAnimator.setFlipAngles(-90, -270, -360);
        panelAnimator.flip(71);

        panelShown = false;
    }
    
    
    final void showPrevious() {
        // Does nothing on the first page or while a slide is running; otherwise the index moves
        // first and the thumb follows, so the slider shows the page being entered.
        if (currentIndex <= 0 || isAnimating) return;
        isAnimating = true;
        currentIndex--;
        pageSlider.setThumbPosition(currentIndex + 1);
        // Whichever slide is active leaves, and the inactive one is loaded with the new picture
        // before it enters.
        if (currentSlider.isActive()) {
            currentSlider.setLeaving(true);
            nextSlider.setPicture(filePaths.get(currentIndex));
            // The leaving slide moves right by the pager width with no delay while the entering
            // one comes in from the left 200 ms later; with 250 ms durations they run 0 to 250 and
            // 200 to 450 ms, overlapping by 50.
            currentSlider.setTranslate(0, 0, pagerView.getWidth(), 0);
            currentSlider.setStartDelay(0L);

            nextSlider.setTranslate(-pagerView.getWidth(), 0, 0, 0);
            nextSlider.setStartDelay(200L);
            
            currentSlider.startAnimation(android.R.anim.accelerate_interpolator);
            nextSlider.startAnimation(android.R.anim.decelerate_interpolator);
        } else {

            nextSlider.setLeaving(true);
            currentSlider.setPicture(filePaths.get(currentIndex));
            // The leaving slide is raised in the drawing order so it stays on top while it slides
            // out.
            nextSlider.getView().bringToFront();
            nextSlider.setTranslate(0, 0, pagerView.getWidth(), 0);
            nextSlider.setStartDelay(0L);

            currentSlider.setTranslate(-pagerView.getWidth(), 0, 0, 0);
            currentSlider.setStartDelay(200L);
            
            nextSlider.startAnimation(android.R.anim.accelerate_interpolator);
            currentSlider.startAnimation(android.R.anim.decelerate_interpolator);
        }
    }

    final void showNext() {
        // Does nothing on the last page or while animating; with five pictures, index 4 stops
        // here.
        if (currentIndex >= filePaths.size() - 1 || isAnimating) return;
           isAnimating = true;
           currentIndex++;
           pageSlider.setThumbPosition(currentIndex + 1);
           if (currentSlider.isActive()) {
               currentSlider.setLeaving(true);
               nextSlider.setPicture(filePaths.get(currentIndex));
               // Mirror of showPrevious: the leaving slide moves left by the pager width and the
               // entering one arrives from the right after the same 200 ms delay.
               currentSlider.setTranslate(0, 0, -pagerView.getWidth(), 0);
               currentSlider.setStartDelay(0L);

               nextSlider.setTranslate(pagerView.getWidth(), 0, 0, 0);
               nextSlider.setStartDelay(200L);
               currentSlider.startAnimation(android.R.anim.accelerate_interpolator);
               nextSlider.startAnimation(android.R.anim.decelerate_interpolator);
           } else {
               nextSlider.setLeaving(true);
               currentSlider.setPicture(filePaths.get(currentIndex));
               nextSlider.setTranslate(0, 0, -pagerView.getWidth(), 0);
               nextSlider.setStartDelay(0L);

               currentSlider.setTranslate(pagerView.getWidth(), 0, 0, 0);
               currentSlider.setStartDelay(200L);
               nextSlider.startAnimation(android.R.anim.accelerate_interpolator);
               currentSlider.startAnimation(android.R.anim.decelerate_interpolator);
           }
    }
    
    

    
    private class GalleryTouchListener implements View.OnTouchListener {
        
        public boolean onTouch(View v, MotionEvent event) {
            // The detector's result is returned as the touch result, so whether the pager consumes
            // a touch depends on it.
            return gestureDetector.onTouchEvent(event);
        }
    }
    
    private class GalleryGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Only the start and end x positions count: any leftward movement pages forward and any
         * rightward one pages back, whatever its size or speed, and equal x does nothing; the
         * velocities are not read.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, 
            float velocityX, float velocityY) {
            try {
                // right to left swipe
                if(e1.getX() > e2.getX()) {
                    
                    showNext();
                    
                    
                }  else if (e2.getX() > e1.getX()) {
                    
                     showPrevious();
                }
            } catch (Exception e) {
                // incomplete gestures are ignored
            }
            // Returning false reports the fling as not consumed, even when a page change has
            // started.
            return false;
        }

    }

}
