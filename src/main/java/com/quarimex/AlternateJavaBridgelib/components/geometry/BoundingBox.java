package com.quarimex.AlternateJavaBridgelib.components.geometry;

/**
 * An inclusive box of pixels: a box from 10 to 14 holds five columns.
 */
public final class BoundingBox {

	private final double left;
	private final double top;
	private final double right;
	private final double bottom;

	public BoundingBox(double left, double top, double right, double bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	public double getLeft() {
		return left;
	}

	public double getTop() {
		return top;
	}

	public double getRight() {
		return right;
	}

	public double getBottom() {
		return bottom;
	}

	/**
	 * Returns true when the two boxes share at least one pixel; touching edges count, since the
	 * boxes are inclusive.
	 */
	public boolean intersects(BoundingBox other) {
		return left <= other.right && right >= other.left
				&& top <= other.bottom && bottom >= other.top;
	}
}
