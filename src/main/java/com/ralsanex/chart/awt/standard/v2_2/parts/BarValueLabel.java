/*
 * Draws a coloured text label at a 3D position as a 2D text drawable that also takes part in click
 * handling.
 */
package com.ralsanex.chart.awt.standard.v2_2.parts;

import com.ralsanex.chart.awt.core.v2_2.graphics.Canvas3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.ClickableDrawable;
import com.ralsanex.chart.awt.core.v2_2.graphics.Point3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Text2DDrawable;

import java.awt.Color;

public class BarValueLabel extends Text2DDrawable implements ClickableDrawable {
    public BarValueLabel(String text, Point3D position, boolean center, 
							 Color color) {

	// The center flag picks the third constructor argument: 3 when true, 1 when false.
	super(text, position, center?3:1,
							    color);
    }

    public boolean isOn(Canvas3D c, int xx, int yy) {

	// No canvas point ever counts as hitting this label.
	return false;
    }

    public void clicked(int x, int y) {
    }
}
