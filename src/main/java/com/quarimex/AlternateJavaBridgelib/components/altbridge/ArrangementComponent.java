package com.quarimex.AlternateJavaBridgelib.components.altbridge;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quarimex.AlternateJavaBridgelib.components.EventDispatcher;
import com.quarimex.AlternateJavaBridgelib.components.altbridge.util.Platform;

/**
 * A new vertical LinearLayout added to its container; components can be made on it.
 */
public class ArrangementComponent extends ViewComponent implements CanvasContainer {

	private final LinearLayout layout;

	public ArrangementComponent(CanvasContainer container) {
		super(container);
		layout = new LinearLayout(container.getActivity());
		layout.setOrientation(LinearLayout.VERTICAL);
		container.addChild(this);
	}

	@Override
	public View getView() {
		return layout;
	}

	/**
	 * Makes the arrangement as wide and as tall as its parent.
	 */
	public void fillParent() {
		ViewGroup.LayoutParams params = layout.getLayoutParams();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.MATCH_PARENT;
		layout.setLayoutParams(params);
	}

	@Override
	public Activity getActivity() {
		return container.getActivity();
	}

	@Override
	public void addChild(ViewComponent component) {
		layout.addView(component.getView());
	}

	@Override
	public void setChildWidth(ViewComponent component, int width) {
		// Sizing a child works the same in any container: the form does it.
		container.setChildWidth(component, width);
	}

	@Override
	public void setChildHeight(ViewComponent component, int height) {
		// Sizing a child works the same in any container: the form does it.
		container.setChildHeight(component, height);
	}

	@Override
	public EventDispatcher getDispatcher() {
		return container.getDispatcher();
	}

	@Override
	public Platform getPlatform() {
		return container.getPlatform();
	}
}
