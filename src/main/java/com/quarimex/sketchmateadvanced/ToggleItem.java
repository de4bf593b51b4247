package com.quarimex.sketchmateadvanced;

import com.quarimex.AlternateJavaBridgelib.components.altbridge.AnimatedImage;
import com.quarimex.AlternateJavaBridgelib.components.altbridge.CanvasContainer;

/**
 * An image component that also carries a selected (leaving) and a locked (active) flag.
 *
 */
public final class ToggleItem extends AnimatedImage {

	/**
	 * Plain flags. Setting them does nothing else in this class; the gallery reads isActive to
	 * choose which slider to animate.
	 */
	private boolean selected;
	private boolean locked;
	
	public ToggleItem(CanvasContainer c, int res) {
		super(c,res);
		
	}
	
	public void setLeaving(boolean selectIt) {
		selected = selectIt;
	}

	public boolean isLeaving() {
		return selected;
	}
	
	public void setActive(boolean lock) {
		locked = lock;
	}
	
	public boolean isActive() {
		return locked;
	}
}
