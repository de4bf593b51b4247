package com.quarimex.AlternateJavaBridgelib.components;

import com.quarimex.AlternateJavaBridgelib.components.geometry.BoundingBox;

/**
 * Base class for sprites that move, hit the edges of their view and collide.
 *
 */
public abstract class Sprite extends BaseComponent implements Updatable {

    /**
     * Speed of the sprite; each move adds speed times speedX and speedY
     */
    protected float speed;
    private double heading;
    protected boolean enabled;
    /**
     * x and y are the top-left corner in pixels; edge and bounds tests add getWidth() and
     * getHeight() to them.
     */
    protected double x;
    protected double y;
    protected double radius;
    private double speedX;
    private double speedY;
    private boolean touchable;
    private boolean stopOnEdge;

    protected abstract void fireEvent(final Sprite component, final String eventName,
                                      final Object... args);


    public final boolean isTouchable() {
        return touchable;
    }

    /**
     * Returns the radius.
     *
     * @return  radius in pixels
     */
    public final double getRadius() {
        return radius;
    }



    public final void fireTouched(float x, float y) {fireEvent(this, "Touched", x, y); }

    public final void fireDragged(float startX, float startY, float prevX, float prevY,
                               float currentX, float currentY) {
        fireEvent(this, "Dragged", startX, startY, prevX, prevY, currentX, currentY);
    }


    /**
     * Returns the current heading of the Sprite.
     *
     * @return the heading
     */
    public final double getHeading() {
        return heading;
    }

    /**
     * Returns number indicating edge status (0 or which edge)
     *
     * @return  the edge we are on, or 0
     */
    protected abstract int getEdgeStatus();

    /**
     * Status 0 means inside the view and fires nothing; any code outside -4..4 throws instead of
     * firing.
     */
    public void fireEdgeReached() {
        int edge = getEdgeStatus();
        if (edge == 0) return;
        if ((edge == 0) || (edge < -4) || (edge > 4)) {
            throw new IllegalArgumentException("Illegal argument " + edge + " to SpriteComponent.EdgeReached()");
        }
        fireEvent(this, "EdgeReached", edge);
    }

    /**
     * One step adds speed times the per-axis factor: speed 2 and speedX 0.5 move x by 1.
     */
    protected final void move() {
        x += speed * speedX;
        y += speed * speedY;
    }

    /**
     * Same step as move, without changing x or y.
     */
    protected final double[] getNextPosition() {
        return new double[] {x + speed * speedX, y + speed * speedY};
    }

    private boolean isLeftOutside() {
        return x < 0;
    }

    private boolean isRightOutside(int viewWidth) {
        // Example: x 90, width 20 and viewWidth 100 give 110 > 100, so the sprite is outside.
        return x + getWidth() > viewWidth;
    }

    private boolean isTopOutside() {
        return y < 0;
    }

    private boolean isBottomOutside(int viewHeight) {
        return y + getHeight() > viewHeight;
    }

    public abstract void stopMotion();

    /**
     * Returns 0 if the sprite is within the specified area. Otherwise returns
     * the edge it is outside of: 1 top, -1 bottom, 3 right, -3 left,
     * 2 top right, 4 bottom right, -2 bottom left, -4 top left.
     *
     * If the sprite stops on edges, its motion is stopped when it is outside.
     *
     * @param viewWidth  width of the View
     * @param viewHeight  height of the View
     */
    protected final int hitEdge(int viewWidth, int viewHeight) {
        boolean left = isLeftOutside();
        boolean top = isTopOutside();
        boolean right = isRightOutside(viewWidth);
        boolean bottom = isBottomOutside(viewHeight);

        // stopMotion runs before the code is returned, whichever edge was crossed.
        if (top || bottom || right || left) {
            if (stopOnEdge) {
                stopMotion();
            }

            // Horizontal sides are checked first so a sprite past two edges gets the corner code:
            // left and top give -4.
            if (left) { // left
                if (top) {
                    return -4;
                } else if (bottom) {
                    return -2;
                } else {
                    return -3;
                }
            } else if (right) { // right
                if (top) {
                    return 2;
                } else if (bottom) {
                    return 4;
                } else {
                    return 3;
                }
            } else if (top) { // top
                return 1;
            } else if (bottom) { // bottom
                return -1;
            } else {
                throw new AssertionError("Unreachable code hit in SpriteComponent.hitEdge()");
            }
        } else {
            return 0;
        }
    }

    private BoundingBox getBounds(final int d) {
        // Inclusive pixel box grown by d on every side: x 10, width 5 and d 1 give left 9 and
        // right 15.
        return new BoundingBox(x - d, y - d, x + getWidth() - 1 + d, y + getHeight() - 1 + d);
    }


    public static boolean collides(Sprite sprite1, Sprite sprite2) {
        // Padding each box by 1 makes sprites with a one-pixel gap collide: right pixel 9 and left
        // pixel 11 both pad to 10.
        BoundingBox bb1 = sprite1.getBounds(1);
        BoundingBox bb2 = sprite2.getBounds(1);
        return (bb1.getLeft() <= bb2.getRight() && bb1.getRight() >= bb2.getLeft() &&
                bb1.getTop() <= bb2.getBottom() && bb1.getBottom() >= bb2.getTop());
    }

    public static boolean collidesCircle(Sprite sprite1, Sprite sprite2) {
        // x and y serve as circle centres. Distances are truncated to int before squaring, so 3.9
        // counts as 3.
        int distX = (int)(sprite2.x - sprite1.x);  /* Horizontal distance between sprites. */
        if (distX < 0) distX = -distX;      /* Absolute value of distX. */
        int distY = (int)(sprite2.y - sprite1.y);  /* Vertical distance between sprites. */
        if (distY < 0) distY = -distY;      /* Absolute value of distY. */
        // Squared distance is compared with the squared radius sum to avoid a square root:
        // distances 3 and 4 give 25, radii 2 and 3 give 25, a hit.
        return ((distX * distX + distY * distY) <=
                (sprite1.radius + sprite2.radius) * (sprite1.radius + sprite2.radius));
    }

    public final boolean overlapsRect(BoundingBox rhsRect) {
        BoundingBox thisRect = getBounds(0);
        if (thisRect.intersects(rhsRect)) {
            // Every scanned pixel lies in this sprite's own box; the first one inside the sprite
            // returns true.
            for (double x = thisRect.getLeft() ; x < thisRect.getRight() ; x++) {
                for (double y = thisRect.getTop() ; y < thisRect.getBottom() ; y++) {
                    boolean pixelInSprite = x >= this.x && x < this.x + getWidth() &&
                            y >= this.y && y < this.y + getHeight();
                    if (pixelInSprite) {
                        return true;
                    }
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Moves the sprite back inside the view where it is outside an edge,
     * and fires EdgeReached if it was moved.
     *
     * @param viewWidth  width of the View
     * @param viewHeight  height of the View
     */
    protected final void bounceOffEdges(int viewWidth, int viewHeight) {
        boolean moved = false;
        // There are horizontal and vertical components
        if (getWidth() > viewWidth) {  // The sprite is wider than the view
            if (x != 0) {
                x = 0;
                moved = true;
            }
        } else if (isLeftOutside()) { // Left edge of the view
            x = 0;
            moved = true;
        } else if (isRightOutside(viewWidth)) { // Right edge of the view
            // Example: viewWidth 100 and width 20 put x at 80, flush with the right edge.
            x = viewWidth - getWidth();
            moved = true;
        }
        if (getHeight() > viewHeight) { // The sprite is taller than the view
            if (y != 0) {
                y = 0;
                moved = true;
            }
        } else if (isTopOutside()) { // Top of the view
            y = 0;
            moved = true;
        } else if (isBottomOutside(viewHeight)) { // bottom edge of the view
            y = viewHeight - getHeight();
            moved = true;
        }
        // Fires at most once, even when both axes were corrected.
        if (moved) {
            fireEdgeReached();
        }
    }


    /**
     * Defines horizontal position of the sprite.  Position `0` is the left edge.
     * @param x
     */
    public final void setX(double x) {
        this.x = x;

        // Fires EdgeReached at once if getEdgeStatus reports a nonzero edge for the new position.
        fireEdgeReached();
    }

    public final double getX() {
        return x;
    }

    public final void setY(double y) {
        this.y = y;

        // Same edge check as setX.
        fireEdgeReached();
    }

    public final double getY() {
        return y;
    }

    public final boolean isEnabled() {
        return enabled;
    }

}
