package com.ralsanex.chart.awt.standard.v2_2.parts;

import com.ralsanex.chart.awt.core.v2_2.ChartGraphics;
import com.ralsanex.chart.awt.core.v2_2.ChartProperties;
import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;
import com.ralsanex.chart.awt.core.v2_2.graphics.Point3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Text2DDrawable;

import java.awt.Color;
import java.awt.Font;
import java.util.Vector;

/**
 * This creates a set of 2D strings on a compound displayable
 * a scale. As such, it is chart type specific.
 *
 */
public class Chart2DScale {
    Vector drawables_;

    //
    // generate a compound drawable from a bunch of strings.
    // uses methods to create strings from bins and series.
    //
    public Chart2DScale(ChartProperties properties,
                        DataModel data) {
        Font font = (Font)properties.getProperty("ScaleFont", null);
        Color color = (Color)properties.getProperty("ScaleLabelColor",
                                                    Color.black);
        drawables_ = new Vector();
        String text;
        int rowLength = data.getColumnCount();

        // construct a drawable from all the strings
        double labelX = -(double)rowLength/2.0 + 0.5;
        for (int i = 0; i < rowLength; i++) {
            text = data.getColumnLabel(i);
            // A null label is reported and skipped, and labelX does not advance, so the labels
            // after it shift left by one slot.
            if (text == null) {
                System.err.println("column label " + i + " is null!");
            } else { // add on string
                Point3D labelOrigin = new Point3D(labelX, 0, 0);
                Text2DDrawable label =
                    new Text2DDrawable(text, labelOrigin,
                                       0, font, color);
                drawables_.addElement(label);
                labelX += 1;
            }
        }
    }
    
    /**
     * Adds the chart to a graphics context.
     * @param chart the graphics context to add the chart to
     */
    public void add2DTo(ChartGraphics chart) {
	// Each 2D string is added to the chart one at a time.
	for(int i = 0; i < drawables_.size(); i++) {
	    chart.add2DDrawable((Drawable)drawables_.elementAt(i));
	}
    }
}
