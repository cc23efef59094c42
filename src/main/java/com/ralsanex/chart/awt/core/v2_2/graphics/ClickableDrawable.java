/*
 * Drawable that can test whether a point hits it and react when clicked.
 */
package com.ralsanex.chart.awt.core.v2_2.graphics;

public interface ClickableDrawable extends Drawable {

	public boolean isOn(Canvas3D c, int x, int y);

	public void clicked(int x, int y);

}
