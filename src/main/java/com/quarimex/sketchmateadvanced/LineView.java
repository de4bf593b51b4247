/*
 * Draws one horizontal line across the view's vertical middle with the Paint given to setPaint,
 * and does plain View drawing until a paint is set.
 */
package com.quarimex.sketchmateadvanced;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LineView extends View {
	
	private Paint p;
	private boolean hasPaint;
	private int strokeWidth;

	public LineView(Context context) {
		super(context);

	}
	
	public final void setPaint(Paint paint) {
		strokeWidth = (int)paint.getStrokeWidth();
		p = paint;
		hasPaint = true;
	}

	public LineView(Context context, AttributeSet attrs) {
		super(context, attrs);
	
	}

	public LineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	@Override
	public void onDraw(Canvas canvas) {
		if (hasPaint) {
			// Ends are inset by half the stroke width so a thick stroke is not clipped: a 10-pixel
			// stroke in a 200-pixel view runs from 5 to 195.
			canvas.drawLine(strokeWidth / 2, getHeight() / 2, getWidth()
					- (strokeWidth / 2), getHeight() / 2, p);
		} else {
			super.onDraw(canvas);
		}
	}
    

}
