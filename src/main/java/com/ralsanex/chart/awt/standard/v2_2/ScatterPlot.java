package com.ralsanex.chart.awt.standard.v2_2;

import com.ralsanex.chart.awt.core.v2_2.ChartBuilder;
import com.ralsanex.chart.awt.core.v2_2.ChartGraphics;
import com.ralsanex.chart.awt.core.v2_2.ChartProperties;
import com.ralsanex.chart.awt.core.v2_2.ClickCallbackGenerator;
import com.ralsanex.chart.awt.core.v2_2.Customizer;
import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.core.v2_2.graphics.Callback;
import com.ralsanex.chart.awt.core.v2_2.graphics.ClickablePolygon;
import com.ralsanex.chart.awt.core.v2_2.graphics.ColorArray;
import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;
import com.ralsanex.chart.awt.core.v2_2.graphics.Line3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Line3DDrawable;
import com.ralsanex.chart.awt.core.v2_2.graphics.Point3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Polygon3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Polygon3DDrawable;
import com.ralsanex.chart.awt.core.v2_2.graphics.StandardColors;
import com.ralsanex.chart.awt.core.v2_2.graphics.Transform3D;
import com.ralsanex.chart.awt.standard.v2_2.parts.Chart2DXYScale;
import com.ralsanex.chart.awt.standard.v2_2.parts.DefaultStyleCustomizer;
import com.ralsanex.chart.awt.standard.v2_2.parts.LineFit;
import com.ralsanex.chart.awt.standard.v2_2.parts.RescalerDrawable;

import java.awt.Color;
import java.awt.Font;

/**
 * Class ScatterPlot - A scatter plot is a plot of two columns or two rows of a data model.
 * The orientation of this plot is determined by data.
 */
public class ScatterPlot implements ChartBuilder {

    // designations of what the 2 fields are plotted against.
    public static final boolean ROW = true;
    public static final boolean COLUMN = false;

    boolean dimension_;
    int[] xi_;
    int[] yi_;
 

 /**
  * Constructs a ScatterPlot object, initializing the plot parameters to the name values specified:
  * the dimension used (row or column), the indices of the x and y data points.
  */
    public ScatterPlot(boolean dimension, int[] xi, int[] yi) {
        // The xi and yi arrays are kept, not copied, and are read in parallel: entry k of xi pairs
        // with entry k of yi, so yi must be at least as long as xi.
        dimension_ = dimension;
        xi_ = xi;
        yi_ = yi;
    }

 /**
  * Returns a true or false value indicating whether the view mode specified is supported
  * or not.
  * @param viewMode	the view mode to be used.
  * @return true if view mode is 2D_MODE, false otherwise
  * @see ChartBuilder
  */
    // does not support 3D_MODE.
    public boolean supports(int viewMode) {
        // Only view mode 0 is accepted.
        if (viewMode == 0) return true;
        else return false;
    }
   
 /**
  * Builds the graphic portion of a ScatterPlot chart, returning the data in the form of
  * a ChartGraphics object.
  * @param	properties  	a ChartProperties object used to initialize the chart parameters
  * @param	data		a DataModel object giving the parameters of the chart requested.
  */
    public ChartGraphics build(ChartProperties properties, DataModel data) {
        ChartGraphics chartGraphics = new ChartGraphics();
        ClickCallbackGenerator generator = properties.getClickCallbackGenerator();

        int markerSize = ((Integer)properties.getProperty("MarkerSize", new Integer(4))).intValue();

        ColorArray colorArray = new StandardColors();

        Customizer c = properties.get2DStyleCustomizer();
        
        // now figure out the colors that will be used, and tell the customizer about them
        Color[] colors = new Color[xi_.length];
        // Series k takes color k, so the legend and markers of the same pair match.
        for (int i=0; i<xi_.length; ++i) {
            colors[i] = properties.getColor(i, 0, colorArray.color(i), 0.0);
        }

        if (c instanceof DefaultStyleCustomizer ) {
            DefaultStyleCustomizer cust = (DefaultStyleCustomizer)c;
            String[] items = new String[xi_.length];
            for (int i=0; i<xi_.length; ++i) {
                // In rows mode the legend uses row labels, otherwise column labels, in the form "x
                // vs. y".
                if (dimension_) {
                    items[i] = ""+data.getRowLabel(xi_[i])+" vs. "+data.getRowLabel(yi_[i]);
                } else {
                    items[i] = ""+data.getColumnLabel(xi_[i])+" vs. "+data.getColumnLabel(yi_[i]);
                }
            }
            cust.setLegendItems(items, colors);
        }
        if (c != null)
            chartGraphics.add2DDrawable(c.getDrawable(properties, data));

        Boolean showLines = (Boolean)properties.getProperty("FittedLineShown", new Boolean(true));

        // now determine how large the plot must be
        double rangeHigh = properties.getDataRangeHigh();
        double rangeLow = properties.getDataRangeLow();
        double range = rangeHigh - rangeLow;
        double val;
        // This pass reads every value but keeps none of them; the plot size comes only from the
        // properties' data range.
        for (int index=0; index<xi_.length; ++index) {
            int dataLength, row1, row2, row_inc, col1, col2, col_inc;
            
            if (dimension_) {
                dataLength = data.getColumnCount();
                row1 = xi_[index];
                row2 = yi_[index];
                row_inc = 0;
                col1 = col2 = 0;
                col_inc = 1;
            } else {
                dataLength = data.getRowCount();
                row1 = row2 = 0;
                row_inc = 1;
                col1 = xi_[index];
                col2 = yi_[index];
                col_inc = 0;
            }
                    
            for (int i = 0; i < dataLength; ++i) {
                val = data.getValue(row1, col1);
                val = data.getValue(row2, col2);
            }
        }

        // now do the actual drawing.
        for (int index=0; index<xi_.length; ++index) {
            int dataLength, row1, row2, row_inc, col1, col2, col_inc;

            if (dimension_) {
                dataLength = data.getColumnCount();
                row1 = xi_[index];
                row2 = yi_[index];
                row_inc = 0;
                col1 = col2 = 0;
                col_inc = 1;
            } else {
                dataLength = data.getRowCount();
                row1 = row2 = 0;
                row_inc = 1;
                col1 = xi_[index];
                col2 = yi_[index];
                col_inc = 0;
            }
            // first get all of the real values in the series row1/col1 and row2/col2
            double[] dx = new double[dataLength];
            double[] dy = new double[dataLength];
            Callback[] cc = new Callback[dataLength];
            // Rows mode walks across columns of the two chosen rows; columns mode walks down rows
            // of the two chosen columns, since only one of row_inc and col_inc is nonzero.
            for (int i = 0; i < dataLength; ++i, row1 += row_inc, row2 += row_inc, col1 += col_inc, col2 += col_inc) {
                // save the data points for the plot
                dx[i] = data.getValue(row1, col1);
                dy[i] = data.getValue(row2, col2);
                if (generator != null) {
                    // The callback receives both cells of the point, x cell first, so a click can
                    // identify the pair.
                    int rows[] = {row1, row2};
                    int cols[] = {col1, col2};
                    cc[i] = generator.generateCallback(data, rows, cols);
                } else {
                    cc[i] = null;
                }
            }


            // now turn the series into quantities fit for the view.
            // translate points to [-.5, .5]x[-.5, .5] scale
            for (int i=0; i<dataLength; ++i) {
                // Maps the data range onto the unit plot box; with low 0 and high 200, a value of
                // 50 becomes 50/200 - .5 = -.25. A range of zero gives infinite or NaN positions.
                dx[i] = (dx[i] - rangeLow) / range -.5;
                dy[i] = (dy[i] - rangeLow) / range -.5;
            }


            // get the series point style information.
            Color markColor = colors[index];

            if (showLines.booleanValue()) {
                LineFit lineFit = new LineFit(dx, dy);
                // The fitted line runs from the left edge to the right edge; if it would leave the
                // box at the bottom or top, the end is moved to where it crosses that edge
                // instead.
                Point3D a = new Point3D(-.5, lineFit.y(-.5), 0.0);
                if (a.Y() < -.5) {
                    a = new Point3D(lineFit.x(-.5), -.5, 0.0);
                } else if (a.Y() > .5) {
                    a = new Point3D(lineFit.x(.5), .5, 0.0);
                }
                Point3D b = new Point3D(.5, lineFit.y(.5), 0.0);
                if (b.Y() > .5) {
                    b = new Point3D(lineFit.x(.5), .5, 0.0);
                } else if (b.Y() < -.5) {
                    b = new Point3D(lineFit.x(-.5), -.5, 0.0);
                }
                chartGraphics.add2DDrawable(new Line3DDrawable(new Line3D(a, b), markColor));
            }
            

            // now generate the geometry, using the color and style determined above.
            for (int i = 0; i < dataLength; i++) {
                Drawable m;
                if (cc[i] == null) {
                    m = new SquareMarkerDrawable(new Point3D(dx[i], dy[i], 0.0), markerSize, markColor);
                } else {
                    m = new ClickableSquareMarker(new Point3D(dx[i], dy[i], 0.0), markerSize, markColor, cc[i]);
                }
                chartGraphics.add2DDrawable(m);
            }
        }
        double scaleIncrement = 10.0;
        double dataRange = properties.getDataRangeHigh() - properties.getDataRangeLow();
        // Picks a tick step giving 5 to 10 ticks; for a range of 200 the step grows to 100, then
        // halves to 50 and 25, giving 8 ticks.
        while ((dataRange / scaleIncrement) > 10.0)
            scaleIncrement *= 10.0;
        while ((dataRange / scaleIncrement) < 5.0)
            scaleIncrement /= 2.0;

        // A "ScaleIncrement" property overrides the computed step.
        scaleIncrement = properties.getProperty("ScaleIncrement", scaleIncrement);
        Chart2DXYScale scale = new Chart2DXYScale(properties, 1.0, 1.0, rangeLow, rangeLow,
                                                  rangeHigh, rangeHigh, rangeLow, scaleIncrement,
                                                  rangeLow, scaleIncrement, new Transform3D());
        scale.add2DTo(chartGraphics);

        // now figure out what the bounds are so that we can scale fonts appropriately
        double b = .5;
        Point3D[] bounds2D = new Point3D[4];
        bounds2D[0] = new Point3D(-b, -b, 0.0);
        bounds2D[1] = new Point3D(b, -b, 0.0);
        bounds2D[2] = new Point3D(b, b, 0.0);
        bounds2D[3] = new Point3D(-b, b, 0.0);
        chartGraphics.setBounds2D(bounds2D);

        String[] scaleStrings = scale.getStrings();
        Font scaleFont = scale.getFont();
        chartGraphics.setRescaler(new RescalerDrawable(scaleStrings, scaleFont, bounds2D));

        return chartGraphics;
    }

    Drawable makePointMarker(double x, double y, Color color, Callback callback) {
        // Half-width of the marker in plot units, so it scales with the view rather than with
        // pixels.
        double w = .01;
        Polygon3D marker = new Polygon3D(4, color);
        marker = new Polygon3D(4, color);
        marker.addPoint(new Point3D(x - w, y - w, 0));
        marker.addPoint(new Point3D(x - w, y + w, 0));
        marker.addPoint(new Point3D(x + w, y + w, 0));
        marker.addPoint(new Point3D(x + w, y - w, 0));
        if (callback != null) {
            return new ClickablePolygon(marker, callback);
        } else {
            return new Polygon3DDrawable(marker);
        }
    }

    public boolean getAxis() { return dimension_; }
    /** Sets the dimension used to both plot columns(false) or rows(true).
     *  Sets plot values back to default values when ScatterPlot's Axis is switched.
     */
    public void setAxis(boolean axis) {
        // Switching axis discards the chosen indices and falls back to plotting the first index
        // against the second; setting the same axis keeps them.
        if (dimension_ != axis) {
            dimension_ = axis;
            int[] xi = {0};
            int[] yi = {1};
            xi_ = xi;
            yi_ = yi;
        }
    }
    /** Sets the indecies of arrays to be plotted.
     */
    public void setIndices(int[] xi, int[] yi) { xi_ = xi; yi_ = yi; }
}
