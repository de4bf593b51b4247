package com.quarimex.AlternateJavaBridgelib.components.altbridge;

import com.quarimex.AlternateJavaBridgelib.components.Sprite;

import java.util.HashSet;
import java.util.Set;

/**
 * A sprite on a canvas: it keeps the set of sprites it is colliding with, and fires CollidedWith
 * when a collision starts and NoLongerCollidingWith when it ends.
 */
public abstract class CanvasSprite extends Sprite {

	private final Set<CanvasSprite> collisions = new HashSet<CanvasSprite>();

	/**
	 * Whether the sprite moves with the canvas background when it scrolls.
	 */
	public abstract boolean isScrollable();

	/**
	 * Whether the sprite takes part in collisions.
	 */
	public abstract boolean canCollide();

	public boolean isCollidingWith(CanvasSprite other) {
		return collisions.contains(other);
	}

	/**
	 * Fires CollidedWith only when the collision is new.
	 */
	public void collidedWith(CanvasSprite other) {
		if (collisions.add(other)) {
			fireEvent(this, "CollidedWith", other);
		}
	}

	/**
	 * Fires NoLongerCollidingWith only when the sprites were colliding.
	 */
	public void noLongerCollidingWith(CanvasSprite other) {
		if (collisions.remove(other)) {
			fireEvent(this, "NoLongerCollidingWith", other);
		}
	}
}
