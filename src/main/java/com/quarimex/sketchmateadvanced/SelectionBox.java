package com.quarimex.sketchmateadvanced;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * A helper class that draws a box with a gray border, filled with a chosen color.
 */
public final class SelectionBox {

	/**
	 * The border paint is always gray; the fill paint keeps its default color until setFillColor
	 * is called.
	 */
	private Paint borderPaint, fillPaint;
	private int x,width,y,height;

	public SelectionBox() {
	borderPaint = new Paint();
	borderPaint.setColor(Color.GRAY);
	fillPaint = new Paint();
	}

	/**
	 * The gray rectangle is painted first and the fill on top of it, inset by 5 on every side. A
	 * box 100 wide gets a 90-wide fill inside a 5-pixel border.
	 */
	public final void draw(Canvas c) {
		// draw border
		c.drawRect(x, y, x + width, y + height, borderPaint);
		// fill the inside of the box, leaving the border visible
		c.drawRect(x + 5, y + 5, x + width - 5, y + height - 5, fillPaint);

	}

	public final void setWidth(int w) {
	width = w;
	}

	public final void setFillColor(int color) {
		fillPaint.setColor(color);
	}

	public final void setHeight(int h) {
	height = h;
	}

	public final void setX(int xval) {
	x = xval;
	}

	public final void setY(int yval) {
	y = yval;
	}

}
