package com.ralsanex.chart.awt.standard.v2_2.parts;

import com.ralsanex.chart.awt.core.v2_2.ChartGraphics;
import com.ralsanex.chart.awt.core.v2_2.ChartProperties;
import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;
import com.ralsanex.chart.awt.core.v2_2.graphics.Line3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Line3DDrawable;
import com.ralsanex.chart.awt.core.v2_2.graphics.Point3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Text2DDrawable;
import com.ralsanex.chart.awt.core.v2_2.graphics.Transform3D;

import java.awt.Color;
import java.awt.Font;
import java.util.Vector;

/**
 * This draws 2D X Y scales
 *
 */
public class Chart2DXYScale implements Scale{
    Vector drawables_;
    Font font_ = new Font("TimesRoman", Font.PLAIN, 14);
    String[] strings_;

    /**
     * Constructs the boxed scales, using the transform and parameters given.
     *
     * @param properties the set of properties for this chart
     * @param width the width of the model
     * @param height the height of the model
     * @param minX the smallest X value coordinate of the model
     * @param minY the smallest Y value coordinate of the model
     * @param maxX the largest X value coordinate of the model
     * @param maxY the largest Y value coordinate of the model
     * @param xLowTick the smallest x tick mark value
     * @param xIncrement the spacing of the x tick marks value
     * @param yLowTick the smallest y tick mark value
     * @param yIncrement the spacing of the y tick marks value
     * @param transform the transform to apply to this scale
     */
    public Chart2DXYScale(ChartProperties properties, double width,
                          double height, double minX, double minY,
                          double maxX, double maxY, double xLowTick,
                          double xIncrement,
                          double yLowTick, double yIncrement,
                          Transform3D transform) {
	Color color = (Color)properties.getProperty("ScaleGridColor",
						    Color.black);
	Color labelColor = (Color)properties.getProperty("ScaleColor",
							 Color.black);
        font_ = (Font)properties.getProperty("Scale2DFont", font_);
	drawables_ = new Vector();
	Point3D ul = transform.transform(new Point3D(-width/2, height/2,  0)),
	    ur = transform.transform(new Point3D( width/2, height/2, 0)),
	    lr = transform.transform(new Point3D( width/2, -height/2, 0)),
	    ll = transform.transform(new Point3D(-width/2, -height/2, 0));
	drawables_.addElement(new Line3DDrawable(new Line3D(ul,ur), color));
	drawables_.addElement(new Line3DDrawable(new Line3D(ur,lr), color));
	drawables_.addElement(new Line3DDrawable(new Line3D(lr,ll), color));
	drawables_.addElement(new Line3DDrawable(new Line3D(ll,ul), color));

        // add Y ticks along the Y axis
        double value = yLowTick;
        // Model units per data unit; if maxY equals minY this division gives infinity.
        double scale = height/(maxY-minY);
        double y;
        Point3D p1, p2;
        // The tick count runs from yLowTick up to maxY, both ends included; a low tick of 0, an
        // increment of 2 and a maximum of 9 give 5 ticks at 0, 2, 4, 6 and 8.
        int ticks = (int)((maxY - yLowTick)/yIncrement) + 1;
        // Only the Y labels are kept for getStrings(); the X labels are not stored.
        strings_ = new String[ticks];
        for (int i = 0; i < ticks; i++) {
            // The data value is mapped onto the model, with minY at the bottom edge -height/2.
            y = -height/2 + (value-minY)*scale;
            // The tick runs 0.01 model units out from the left edge, and its label sits 0.02 out,
            // right-aligned.
            p1 = transform.transform(new Point3D(-width/2-0.01,y,0));
            p2 = transform.transform(new Point3D(-width/2,y,0));
            drawables_.addElement(new Line3DDrawable(new Line3D(p1,p2),color));
            // Labels use the default Double text, so whole values print as "2.0".
            strings_[i] = new Double(value).toString();
            Point3D labelOrigin = transform.transform(
		new Point3D(-width/2-0.02,y,0));
            drawables_.addElement(
                new Text2DDrawable(strings_[i], labelOrigin,
                                   1, font_,
				   labelColor));
            value += yIncrement;
        }

        // add X ticks along the X axis
        value = xLowTick;
        scale = width/(maxX-minX);
        double x;
        // The X ticks follow the same rule as the Y ticks, measured from minX along the bottom
        // edge.
        ticks = (int)((maxX - xLowTick)/xIncrement) + 1;
        for (int i = 0; i < ticks; i++) {
            x = -width/2 + (value-minX)*scale;
            // X ticks hang 0.01 below the bottom edge, with their labels at 0.02 below using
            // alignment 0.
            p1 = transform.transform(new Point3D(x,-height/2-0.01,0));
            p2 = transform.transform(new Point3D(x,-height/2      ,0));
            drawables_.addElement(new Line3DDrawable(new Line3D(p1,p2),color));
            String label = new Double(value).toString();
            Point3D labelOrigin = transform.transform(
                new Point3D(x,-height/2-0.02,0));
            drawables_.addElement(
                new Text2DDrawable(label, labelOrigin,
                                   0, font_, labelColor));
            value += xIncrement;
        }
    }
    
    /* implement Scale interface */
    
    public String[] getStrings() {return strings_;}
    
    public Font getFont() {return font_;}
    
    /**
     * Adds the chart to a graphics context.
     * @param chart the graphics context to add the chart to
     */
    public void add2DTo(ChartGraphics chart) {
	for(int i = 0; i < drawables_.size(); i++) {
	    chart.add2DDrawable((Drawable)drawables_.elementAt(i));
	}
    }
}
