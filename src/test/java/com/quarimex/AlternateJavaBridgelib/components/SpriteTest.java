/*
 * Checks sprite edge and collision logic with a ten-pixel-square test ball on a 100 by 100 view.
 * Its fireEvent only records event names, and bounce stores the edge it hit before bouncing, so
 * each test can assert both positions and the exact events fired.
 */
package com.quarimex.AlternateJavaBridgelib.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quarimex.AlternateJavaBridgelib.components.altbridge.CanvasSprite;
import com.quarimex.AlternateJavaBridgelib.components.geometry.BoundingBox;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SpriteTest {

	/**
	 * A 10 by 10 ball on a 100 by 100 view, as a library caller would write one: it keeps the
	 * edge it last hit as its edge status.
	 */
	static class Ball extends CanvasSprite {
		final List<String> events = new ArrayList<String>();
		int edge;

		Ball(double x, double y, double radius) {
			this.x = x;
			this.y = y;
			this.radius = radius;
		}

		protected void fireEvent(Sprite component, String eventName, Object... args) {
			events.add(eventName);
		}

		protected int getEdgeStatus() {
			return edge;
		}

		int bounce() {
			edge = hitEdge(100, 100);
			bounceOffEdges(100, 100);
			return events.size();
		}

		public void stopMotion() {
		}

		public void update() {
		}

		public boolean isScrollable() {
			return false;
		}

		public boolean canCollide() {
			return true;
		}

		public void setWidth(int width) {
		}

		public void setHeight(int height) {
		}

		public int getWidth() {
			return 10;
		}

		public int getHeight() {
			return 10;
		}

		public EventDispatcher getEventDispatcher() {
			return null;
		}
	}

	@Test
	public void hitEdgeGivesTheEdgeOrCorner() {
		double[][] places = {{50, 50}, {50, -1}, {50, 95}, {95, 50}, {-1, 50},
				{95, -1}, {95, 95}, {-1, 95}, {-1, -1}};
		// Codes by place: 0 inside, 1 top, -1 bottom, 3 right, -3 left, 2 top-right, 4
		// bottom-right, -2 bottom-left, -4 top-left; opposite edges have opposite signs.
		int[] codes = {0, 1, -1, 3, -3, 2, 4, -2, -4};
		for (int i = 0; i < codes.length; i++) {
			Ball b = new Ball(places[i][0], places[i][1], 5);
			assertEquals(codes[i], b.hitEdge(100, 100));
		}
	}

	@Test
	public void bounceMovesInsideAndFiresOneEdgeReached() {
		// Starts past the left and bottom edges, and is moved to x 0 and y 90 (100 minus its
		// height of 10) with a single EdgeReached.
		Ball b = new Ball(-5, 97, 5);
		assertEquals(1, b.bounce());
		assertEquals("EdgeReached", b.events.get(0));
		assertEquals(0, b.getX(), 0);
		assertEquals(90, b.getY(), 0);
		// Already inside: hitEdge gives 0 and no event is added.
		assertEquals("already inside", 1, b.bounce());
		assertEquals(0, b.edge);
	}

	@Test
	public void collisionTests() {
		// one-pixel gap: right pixel 9, left pixel 11
		assertTrue(Sprite.collides(new Ball(0, 0, 5), new Ball(11, 0, 5)));
		assertFalse(Sprite.collides(new Ball(0, 0, 5), new Ball(12, 0, 5)));
		// centres 3 and 4 apart: distance 5
		assertTrue(Sprite.collidesCircle(new Ball(0, 0, 2), new Ball(3, 4, 3)));
		// Radii summing to exactly the distance count as touching; 2.9 leaves a 0.1 gap.
		assertFalse(Sprite.collidesCircle(new Ball(0, 0, 2), new Ball(3, 4, 2.9)));
		Ball b = new Ball(10, 10, 5);
		// The ball covers pixels 10 to 19, so a box from 19 shares a pixel and one from 20 does
		// not.
		assertTrue(b.overlapsRect(new BoundingBox(19, 19, 30, 30)));
		assertFalse(b.overlapsRect(new BoundingBox(20, 0, 30, 30)));
	}

	@Test
	public void collisionBookkeepingFiresOncePerChange() {
		Ball a = new Ball(0, 0, 5);
		Ball b = new Ball(5, 5, 5);
		a.collidedWith(b);
		a.collidedWith(b);
		assertTrue(a.isCollidingWith(b));
		a.noLongerCollidingWith(b);
		a.noLongerCollidingWith(b);
		assertFalse(a.isCollidingWith(b));
		// Repeated calls in the same state add no event, so only the two changes are recorded.
		assertEquals("[CollidedWith, NoLongerCollidingWith]", a.events.toString());
	}
}
