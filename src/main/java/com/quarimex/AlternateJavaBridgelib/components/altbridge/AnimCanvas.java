package com.quarimex.AlternateJavaBridgelib.components.altbridge;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.quarimex.AlternateJavaBridgelib.components.EventDispatcher;
import com.quarimex.AlternateJavaBridgelib.components.events.EventRegistry;
import com.quarimex.AlternateJavaBridgelib.components.altbridge.util.DragListener;
import com.quarimex.AlternateJavaBridgelib.components.altbridge.util.Platform;
import com.quarimex.AlternateJavaBridgelib.components.altbridge.util.TouchHandler;

import java.util.List;

/**
 * Canvas component with a scrollable background, animation and sprite collisions.
 */
public final class AnimCanvas extends ViewComponent implements Scrollable, EdgeAware, CanvasContainer, DragListener{
	Painter painter;
	/**
	 * These bitmaps, the visible rectangle and the crop sizes are static, so every AnimCanvas
	 * shares them.
	 */
	public static Bitmap scaledBitmap;
	private boolean startOnResume;
	private boolean animated;
	private AnimationDrawable animation;
	private CanvasView canvasView;
	private boolean cropped;
	private double scale;
	boolean redrawNeeded;
	Drawable background;
	int layerIndex;
	private TouchHandler touchHandler;
	private static Bitmap sourceBitmap;
	private static Bitmap croppedBitmap;
	private int canvasWidth;
	private int canvasHeight;

	/**
	 * Window into sourceBitmap in source pixels; scrolling keeps it cropWidth by cropHeight.
	 */
	private static Rect visibleRect;
	List<CanvasSprite> sprites;
	private static int cropWidth;
	private static int cropHeight;

	/**
	 * Signals a background image that is too large for the Canvas.
	 */
	private static class OversizedBackgroundException extends RuntimeException {
		private static final long serialVersionUID = 7862980113563440922L;
	}

	// Flags the canvas as needing a redraw.
	static void markRedrawNeeded(AnimCanvas canvas) {
		canvas.redrawNeeded = true;
	}

	@Override
	public final int[] scrollBackground(int dX, int dY) {
		// Scroll deltas are scaled to source pixels and truncated: dX 5 at scale 1.5 gives 7.
		int dx = (int) (dX * scale);
		int dy = (int) (dY * scale);
		// Returns the shift actually applied. It stays {0, 0} when the background is not cropped
		// or has no source bitmap.
		int[] ret = new int[] { 0, 0 };

		// Do nothing if the background is not cropped
		if (!cropped) {
			return ret;
		}

		if (sourceBitmap != null) {
			// Update the modified bitmap by stretching the visible area of
			// the source bitmap.
			// Adjust dx and dy so that they do not cause the visibleRect to
			// exceed the bounds of the source bitmap.
			ret[0] = dx;
			ret[1] = dy;
			// Each side is clamped to the canvas: left 10 with dx -30 shifts by only -10 and sets
			// left to 0.
			if (visibleRect.left + dx < 0) {
				dx = 0 - visibleRect.left;
				ret[0] = dx;
				visibleRect.left = 0;
			} else {
				visibleRect.left += dx;
			}
			if (visibleRect.right + dx > canvasWidth) {
				dx = canvasWidth - visibleRect.right;
				ret[0] = dx;
				visibleRect.right = canvasWidth;
				// After right is clamped, left is recomputed so the window stays cropWidth wide.
				visibleRect.left = visibleRect.right - cropWidth;
			} else {
				visibleRect.right += dx;
			}
			if (visibleRect.top + dy < 0) {
				dy = 0 - visibleRect.top;
				ret[1] = dy;
				visibleRect.top = 0;
			} else {
				visibleRect.top += dy;
			}
			if (visibleRect.bottom + dy > canvasHeight) {
				dy = canvasHeight - visibleRect.bottom;
				ret[1] = dy;
				visibleRect.bottom = canvasHeight;
				// Keeps the window cropHeight tall after bottom is clamped.
				visibleRect.top = visibleRect.bottom - cropHeight;
			} else {
				visibleRect.bottom += dy;
			}

			// Cuts the window out of the source, makes a mutable ARGB_8888 copy, then stretches it
			// to the view size.
			Bitmap srcBack = Bitmap.createBitmap(sourceBitmap,
					visibleRect.left, visibleRect.top, cropWidth, cropHeight);
			croppedBitmap = srcBack.copy(Bitmap.Config.ARGB_8888, true);
			int width = getWidth();
			int height = getHeight();
			scaledBitmap = croppedBitmap = Bitmap.createScaledBitmap(croppedBitmap, // and
																	// stretch
																	// it to
																	// match the
																	// size of
																	// the
																	// canvas
					width, height, true);

			// Move the Sprites
			for (CanvasSprite sprite : sprites) {
				// Scrollable sprites move opposite to the scroll so they keep their place on the
				// background. Each setX and setY may fire EdgeReached.
				if (sprite.isScrollable()) {
					sprite.setX(sprite.getX() - ret[0]);
				    sprite.setY(sprite.getY() - ret[1]);
				}
			}
		}
		return ret;
	}

	@Override
	public final boolean isAtEdge(int side) {
		// Sides are 0 top, 1 left, 2 right and 3 bottom; any other value is never at an edge.
		switch (side) {
		case 0: // top
			return visibleRect.top == 0;
		case 1: // left
			return visibleRect.left == 0;
		case 2: // right
			return visibleRect.right == canvasWidth;
		case 3: // bottom
			return visibleRect.bottom == canvasHeight;
		default:
			return false;
		}
	}

	@Override
	public final View getView() {
		return canvasView;
	}

	public final boolean isRedrawNeeded() {
		return redrawNeeded;
	}

	@Override
	public final Activity getActivity() {
		return container.getActivity();
	}

	@Override
	public final void addChild(ViewComponent component) {
		// A canvas holds sprites, not child views, so the child calls always throw.
		throw new UnsupportedOperationException("Canvas.$add() called");
	}

	@Override
	public final void setChildWidth(ViewComponent component, int width) {
		throw new UnsupportedOperationException("Canvas.setChildWidth() called");
	}

	@Override
	public final void setChildHeight(ViewComponent component, int height) {
		throw new UnsupportedOperationException("Canvas.setChildHeight() called");
	}


	/**
	 * Checks the passed in baseSprite to see if it is touching any other sprite
	 * on the canvas
	 *
	 * @param baseSprite
	 *            the sprite being moved. The method will check other sprites
	 *            and make sure that they don't intersect with this sprite.
	 */
	final synchronized void handleCollisions(CanvasSprite baseSprite) {
		// Requests a redraw first. The method is synchronized, so one thread at a time updates
		// collision state for this canvas.
		canvasView.invalidate();
		for (CanvasSprite otherSprite : sprites) {

			// A collision starts when both sprites are enabled and collidable and either the box
			// test or the shape test passes. It ends when either sprite loses that status or
			// both tests fail. Both sprites are always told.
			if (otherSprite != baseSprite) {
				if (baseSprite.isCollidingWith(otherSprite)) {
					// They are already touching
					if (!baseSprite.isEnabled() || !baseSprite.canCollide()
							|| !otherSprite.isEnabled()
							|| !otherSprite.canCollide()
							|| (!CanvasSprite.collides(otherSprite, baseSprite) && !overlaps(
									otherSprite, baseSprite))) {
						baseSprite.noLongerCollidingWith(otherSprite);
						otherSprite.noLongerCollidingWith(baseSprite);
					}
				} else {
					if (baseSprite.isEnabled() && baseSprite.canCollide()
							&& otherSprite.isEnabled() && otherSprite.canCollide()
							&& (CanvasSprite.collides(otherSprite, baseSprite) || overlaps(
									otherSprite, baseSprite))) {
						baseSprite.collidedWith(otherSprite);
						otherSprite.collidedWith(baseSprite);
					}
				}
			}
		}
	}

	/**
	 * Touchable sprites count as circles of getRadius centred on their x and y; others count as
	 * rectangles. Two non-touchable sprites never overlap here.
	 */
	private static boolean overlaps(CanvasSprite sprite1, CanvasSprite sprite2) {
		boolean touching = false;

		if (sprite1.isTouchable() && sprite2.isTouchable()) {
			touching = CanvasSprite.collidesCircle(sprite1, sprite2);
		} else if (sprite1.isTouchable() && !sprite2.isTouchable()) {
			// Circle against rectangle: dx and dy run from the circle centre to the rectangle
			// centre. Half sizes use int division, so width 5 gives 2.
			double dx = Math.abs(sprite1.getX() - sprite2.getX()
					- sprite2.getWidth()/2);
			double dy = Math.abs(sprite1.getY() - sprite2.getY()
					- sprite2.getHeight()/2);
			// Too far apart on either axis to touch.
			if ((dx > (sprite1.getRadius() + sprite2.getWidth()/2))
					|| (dy > (sprite1.getRadius() + sprite2.getHeight()/2))) {
				return false;
			}

			if (dx <= (sprite2.getWidth()/2)) {
				return true;
			}

			// Example: a rectangle 10 by 10 at 0,0 and a circle at 12,5 with radius 3 give dx 7
			// and dy 0, so they touch.
			if (dy <= (sprite2.getHeight()/2)) {
				return true;
			}

			// Otherwise only a rectangle corner can touch, so its squared distance is compared
			// with the squared radius.
			double cornerDistance_sq = ((dx - sprite2.getWidth()/2) * (dx - sprite2
					.getWidth()/2))
					+ ((dy - sprite2.getHeight()/2) * (dy - sprite2.getHeight()/2));

			touching = (cornerDistance_sq <= (sprite1.getRadius() * sprite1
					.getRadius()));
		} else if (!sprite1.isTouchable() && sprite2.isTouchable()) {
			// Mirror of the branch above, with the two sprites swapped.
			double dx = Math.abs(sprite2.getX() - sprite1.getX()
					- sprite1.getWidth()/2);
			double dy = Math.abs(sprite2.getY() - sprite1.getY()
					- sprite1.getHeight()/2);
			if ((dx > (sprite2.getRadius() + sprite1.getWidth()/2))
					|| (dy > (sprite2.getRadius() + sprite1.getHeight()/2))) {
				return false;
			}

			if (dx <= (sprite1.getWidth()/2)) {
				return true;
			}

			if (dy <= (sprite1.getHeight()/2)) {
				return true;
			}

			double cornerDistance_sq = ((dx - sprite1.getWidth()/2) * (dx - sprite1
					.getWidth()/2))
					+ ((dy - sprite1.getHeight()/2) * (dy - sprite1.getHeight()/2));

			touching = (cornerDistance_sq <= (sprite2.getRadius() * sprite2
					.getRadius()));
		}

		return touching;
	}

	/**
	 * Fires the Dragged event when no touch handler is set.
	 */
	public final void fireDragged(float startX, float startY, float prevX,
			float prevY, float currentX, float currentY, boolean flungIt){

		// Dragged, including flungIt, is dispatched only while no touch handler is set.
		if(touchHandler == null){
			EventRegistry.dispatch(this, "Dragged", startX, startY, prevX, prevY, currentX, currentY, flungIt);
		}
	}

	@Override
	public final void onPause() {
		// The animated flag guards every use of animation.
		if (animated && animation.isRunning()) {
			animation.stop();
		}
		canvasView.setRunning(false);
	}



	@Override
	public final void onResume() {
		// The animation restarts only when startOnResume is set; the view resumes running either
		// way.
		if (animated && startOnResume) {
			animation.start();
		}
		canvasView.setRunning(true);
	}

	@Override
	public final void onSizeChanged() {
		super.onSizeChanged();
		// Rescales the shared scaledBitmap, which must already exist, to the new view size.
		scaledBitmap = Bitmap.createScaledBitmap(scaledBitmap, getWidth(), getHeight(),
				true);
	}

	@Override
	public final void fireAnimationMiddle() {
		EventRegistry.dispatch(this, "AnimationMiddle");
	}

	@Override
	public final EventDispatcher getDispatcher() {
		// Dispatcher, activity and platform all come from the container.
		return container.getDispatcher();
	}

	@Override
	public final Platform getPlatform(){
		return container.getPlatform();
	}

	protected AnimCanvas() {
		super(null);
	}

}
