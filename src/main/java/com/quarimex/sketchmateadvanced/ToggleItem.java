package com.quarimex.sketchmateadvanced;

import com.quarimex.AlternateJavaBridgelib.components.altbridge.AnimatedImage;
import com.quarimex.AlternateJavaBridgelib.components.altbridge.CanvasContainer;

/**
 * An image component that also carries a leaving and an active flag.
 *
 */
public final class ToggleItem extends AnimatedImage {

	/**
	 * Plain flags. Setting them does nothing else in this class; the gallery reads isActive to
	 * choose which slider to animate.
	 */
	private boolean leaving;
	private boolean active;
	
	public ToggleItem(CanvasContainer c, int res) {
		super(c,res);
		
	}
	
	public void setLeaving(boolean leaving) {
		this.leaving = leaving;
	}

	public boolean isLeaving() {
		return leaving;
	}
	
	public void setActive(boolean active) {
		this.active = active;
	}
	
	public boolean isActive() {
		return active;
	}
}
