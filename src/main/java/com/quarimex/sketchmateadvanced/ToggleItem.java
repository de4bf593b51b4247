package com.quarimex.sketchmateadvanced;

import com.quarimex.AlternateJavaBridgelib.components.altbridge.AnimatedImage;
import com.quarimex.AlternateJavaBridgelib.components.altbridge.CanvasContainer;

/**
 * An image component that also carries a selected and a locked flag.
 *
 */
public final class ToggleItem extends AnimatedImage {

	/**
	 * Plain flags. Setting them does nothing else in this class; the gallery reads isLocked to
	 * choose which slider to animate.
	 */
	private boolean selected;
	private boolean locked;
	
	public ToggleItem(CanvasContainer c, int res) {
		super(c,res);
		
	}
	
	public void setSelected(boolean selectIt) {
		selected = selectIt;
	}

	public boolean isSelected() {
		return selected;
	}
	
	public void setLocked(boolean lock) {
		locked = lock;
	}
	
	public boolean isLocked() {
		return locked;
	}
}
