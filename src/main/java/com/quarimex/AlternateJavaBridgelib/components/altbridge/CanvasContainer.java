package com.quarimex.AlternateJavaBridgelib.components.altbridge;

import android.app.Activity;

import com.quarimex.AlternateJavaBridgelib.components.EventDispatcher;
import com.quarimex.AlternateJavaBridgelib.components.altbridge.util.Platform;

/**
 * Something components are made on: a form, an arrangement or a canvas.
 */
public interface CanvasContainer {

	/**
	 * The activity the container's views live in.
	 */
	Activity getActivity();

	/**
	 * Adds the view of a component made on this container.
	 */
	void addChild(ViewComponent component);

	void setChildWidth(ViewComponent component, int width);

	void setChildHeight(ViewComponent component, int height);

	/**
	 * The dispatcher that handles the events of the components made on this container.
	 */
	EventDispatcher getDispatcher();

	Platform getPlatform();
}
