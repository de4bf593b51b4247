package com.quarimex.sketchmateadvanced;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Activity that displays a picture. Pinch to zoom, drag to pan and
 * double tap to reset the zoom.
 */
public class ViewImage extends Activity implements View.OnTouchListener {

    /**
     * matrix is what is shown. savedMatrix is the snapshot taken when a gesture starts, and each
     * move is rebuilt from it.
     */
    private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();
    
    // We can be in one of these 3 states
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private int touchMode = NONE;

    // Remember some things for zooming
    private PointF startPoint = new PointF();
    private PointF midPoint = new PointF();
    /**
     * Finger distance at pinch start. It is the divisor for the zoom scale, so it is only used
     * when above 10px.
     */
    private float pinchStartDistance;
    private boolean firstTap = true;
    private long lastTapTime = 0;
    private long previousTapTime = 0;
    private String imagePath;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout fl = new FrameLayout(this);
		ImageView iv = new ImageView(this);
		// MATRIX scale type is needed for setImageMatrix to take effect.
		iv.setScaleType(ImageView.ScaleType.MATRIX);
		fl.addView(iv);
		setContentView(fl);
		
		Intent i = getIntent();
		if (i.hasExtra("SketchViewerImage")) {
			imagePath = i.getStringExtra("SketchViewerImage");
			Bitmap temp = BitmapFactory.decodeFile(imagePath);
			if (temp != null) {
				// Copied to a mutable ARGB_8888 bitmap, then the decoded one is recycled. If the
				// extra is missing or decoding fails, the view stays empty.
				Bitmap bmp = temp.copy(Bitmap.Config.ARGB_8888, true);
				iv.setImageBitmap(bmp);
				temp.recycle();
			}
		}
		
		iv.setOnTouchListener(this);
	}

	/**
	 * Always returns true so this view receives the whole gesture.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
        ImageView imageView = (ImageView) view;

        // Handle touch events  
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            savedMatrix.set(matrix);
            startPoint.set(event.getX(), event.getY());
            touchMode = DRAG;
            break;
        case MotionEvent.ACTION_POINTER_DOWN:
            pinchStartDistance = spacing(event);
            // A pinch starts only when the fingers are more than 10px apart, which keeps the later
            // division away from tiny values.
            if (pinchStartDistance > 10f) {
                savedMatrix.set(matrix);
                midPoint.set((event.getX(0) + event.getX(1)) / 2,(event.getY(0) + event.getY(1)) / 2);
                touchMode = ZOOM;
            }
            break;
        case MotionEvent.ACTION_POINTER_UP:
            touchMode = NONE;
            break;
        case MotionEvent.ACTION_MOVE:
            if (touchMode == DRAG ) {   
                // Rebuilt from the snapshot, so the offset is measured from the gesture start and
                // does not pile up.
                matrix.set(savedMatrix);
                matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
            } else if (touchMode == ZOOM) {
                float pinchmove = spacing(event);
                if (pinchmove > 10f) { 
                    matrix.set(savedMatrix);
                    // For example, a start of 100px and a current 150px gives 1.5x around the
                    // midpoint.
                    float scale = (pinchmove / pinchStartDistance);
                    matrix.postScale(scale, scale, midPoint.x, midPoint.y);                     
                }
            }
            break;
        case MotionEvent.ACTION_UP:
            // Every ACTION_UP counts as a tap, including the end of a drag. The first one only
            // records the time.
            if (firstTap) {
                firstTap = false;
                lastTapTime = System.currentTimeMillis();
            } else {
                previousTapTime = lastTapTime;
                lastTapTime = System.currentTimeMillis();
                // Skips the double-tap test if the clock did not move forward.
                if (lastTapTime > previousTapTime) {
                    // 200 milliseconds is the domain for double touch.                
                    if (lastTapTime - previousTapTime <= 200) {
                        // It's a double tap, so reset whatever our current zoom state is. For simplicity sake, we'll just reset to the default matrix.
                        matrix.reset();
                        matrix.postScale(1.0f, 1.0f, 0.0f, 0.0f);
                        touchMode = NONE;
                        // This break skips the clamping below, which the identity matrix does not
                        // need.
                        break;
                    }
                }
            }
            float[] values = new float[9];
            matrix.getValues(values);
            // The content size in pixels is the scale factor × the view size. For
            // example, 2.0 × 480 = 960, so transX is held between 480 − 960 = −480 and 0.
            float contentWidth = values[Matrix.MSCALE_X] * imageView.getWidth();
            float contentHeight = values[Matrix.MSCALE_Y] * imageView.getHeight();
            float transX = values[Matrix.MTRANS_X];
            float transY = values[Matrix.MTRANS_Y];
            
            float mostTransY = imageView.getHeight();
            float mostTransX = imageView.getWidth();
            if (transX > 0) {
                values[Matrix.MTRANS_X] = 0;
                matrix.setValues(values);
            }
            if (transY > 0) {
                values[Matrix.MTRANS_Y] = 0;
                matrix.setValues(values);
            }
            if (transX < (mostTransX - contentWidth)) {
                values[Matrix.MTRANS_X] = mostTransX - contentWidth;
                matrix.setValues(values);
            }
            if (transY < (mostTransY - contentHeight)) {
                values[Matrix.MTRANS_Y] = mostTransY - contentHeight;
                matrix.setValues(values);
            }

            // Translate it back to where it should be if it's smaller than the ImageView's width.
            if (contentWidth < imageView.getWidth()) {
                values[Matrix.MTRANS_X] = 0;
                matrix.setValues(values);
            }
            // Now check if we have the Y translation. If it's less than the imageview's height, translate it back.
            if (contentHeight < imageView.getHeight()) {
                values[Matrix.MTRANS_Y] = 0;
                matrix.setValues(values);
            }

            touchMode = NONE;
            break;
        }

        imageView.setImageMatrix(matrix);
        return true;
	}
	
	/**
	 * Needs two pointers. It is called only on pointer down and during a ZOOM move.
	 */
	private static float spacing(MotionEvent event) {
	    float x = event.getX(0) - event.getX(1);
	    float y = event.getY(0) - event.getY(1);
	    return FloatMath.sqrt(x * x + y * y);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(LayoutIds.slideInLeft,LayoutIds.slideOutRight);
	}
}
