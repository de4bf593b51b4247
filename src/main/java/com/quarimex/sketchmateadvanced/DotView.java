/*
 * Custom view that previews a brush as a dot. Once setPaint supplies a paint, onDraw draws a
 * circle at the view centre using a copy of that paint, so the shared paint is never changed.
 * Until then it falls back to the default View drawing.
 */
package com.quarimex.sketchmateadvanced;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DotView extends View {

	private Paint dotPaint;
	/**
	 * Guards onDraw so no drawing is attempted before setPaint has supplied a paint.
	 */
	private boolean hasPaint;
	
	public DotView(Context context) {
		super(context);
	}
	
	public DotView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DotView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public final void setPaint(Paint paint) {
		dotPaint = paint;
		hasPaint = true;
	}
	

	/**
	 * Draws a centered dot with a copy of the paint at half its stroke width.
	 */
	@Override public void onDraw(Canvas canvas) {
	    if (hasPaint) {
	    	
		    final int viewWidth = getWidth();
		    final int viewHeight = getHeight();
		    
		    final int centerX = viewWidth / 2;
		    final int centerY = viewHeight / 2;
		    
		    Paint paintCopy = new Paint(dotPaint);
		    // Example: a stroke width of 20 becomes 10 on the copy, and the circle then has radius
		    // 10 / 2 = 5, drawn with that 10-wide paint.
		    paintCopy.setStrokeWidth(paintCopy.getStrokeWidth() / 2);
		    canvas.drawCircle(centerX, centerY, paintCopy.getStrokeWidth()/2, paintCopy);
		    
	    } else {
	        super.onDraw(canvas);
	    }
	}
}
