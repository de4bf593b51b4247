package com.quarimex.AlternateJavaBridgelib.components.altbridge;

import android.view.View;

import com.quarimex.AlternateJavaBridgelib.components.BaseComponent;
import com.quarimex.AlternateJavaBridgelib.components.EventDispatcher;
import com.quarimex.AlternateJavaBridgelib.components.events.EventRegistry;

/**
 * A component shown by a view; its events go to the dispatcher of the container it was made on.
 */
public abstract class ViewComponent extends BaseComponent {

	protected final CanvasContainer container;

	protected ViewComponent(CanvasContainer container) {
		this.container = container;
	}

	/**
	 * The view that shows this component.
	 */
	public abstract View getView();

	@Override
	public EventDispatcher getEventDispatcher() {
		return container.getDispatcher();
	}

	@Override
	public int getWidth() {
		return getView().getWidth();
	}

	@Override
	public int getHeight() {
		return getView().getHeight();
	}

	@Override
	public void setWidth(int width) {
		container.setChildWidth(this, width);
	}

	@Override
	public void setHeight(int height) {
		container.setChildHeight(this, height);
	}

	/**
	 * A hidden component takes no room in its layout.
	 */
	public void setVisible(boolean visible) {
		getView().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setEnabled(boolean enabled) {
		getView().setEnabled(enabled);
	}

	public boolean isEnabled() {
		return getView().isEnabled();
	}

	public void setBackgroundColor(int color) {
		getView().setBackgroundColor(color);
	}

	/**
	 * Called by the container after it has changed this component's size.
	 */
	public void onSizeChanged() {
	}

	/**
	 * Hook for components that run animations while their form is shown.
	 */
	public void onPause() {
	}

	public void onResume() {
	}

	/**
	 * Fires AnimationMiddle, halfway through a two-part animation.
	 */
	public void fireAnimationMiddle() {
		EventRegistry.dispatch(this, "AnimationMiddle");
	}
}
