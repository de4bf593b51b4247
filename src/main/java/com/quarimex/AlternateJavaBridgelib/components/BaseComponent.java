package com.quarimex.AlternateJavaBridgelib.components;

/**
 * Sizes are abstract; Sprite's edge, bounds and bounce math all read getWidth and getHeight.
 */
public abstract class BaseComponent implements EventSource {

	/**
	 * Creates a new BaseComponent which supports the
	 * set/get width and set/get height properties.
	 */
	protected BaseComponent() {

	}

    /**
     * The horizontal width of this component.
     *
     * @param width  width
     */
    public abstract void setWidth(int width);

    /**
     * The vertical height of this component.
     *
     * @param height height
     */
    public abstract void setHeight(int height);


    /**
     * Returns the width of this component.
     *
     * @return width
     */
    public abstract int getWidth();


    /**
     * Returns the height of this component.
     *
     * @return height
     */
    public abstract int getHeight();

}
