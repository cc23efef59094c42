package com.ralsanex.chart.awt.standard.v2_2.parts;

import com.ralsanex.chart.awt.core.v2_2.ChartProperties;
import com.ralsanex.chart.awt.core.v2_2.Customizer;
import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;
import com.ralsanex.chart.awt.core.v2_2.graphics.Line3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Point3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Transform3D;

import java.awt.Color;

/**
 * A drawable to construct grid lines in the horizontal plane
 *
 */
public class BinGrid implements Customizer {
		boolean multiRow_;
    double pad_, y_;
    Transform3D trans_;

    /**
     * Constructor for a bin grid.
     * @param multiRow true if this is for a multi-row chart,
     * false otherwise
     * @param pad the pad between the bottom of the chart and the
     * grid.
     * @param y the height of the mesh
     * @param trans the transform to aply to the grid
     */
    public BinGrid(boolean multiRow, double pad, double y, 
									 Transform3D trans) {
			multiRow_ = multiRow;
			pad_ = pad;
			y_ = y;
			trans_ = trans;
    }

    /**
     * Constructor for a bin grid.
     * @param multiRow true if this is for a multi-row chart, false otherwise
     */
    public BinGrid(boolean multiRow) {
			this(multiRow, .25, 0, new Transform3D());
    }
    
    public Drawable getDrawable(ChartProperties properties,
                                DataModel data) {
			// A single-row grid always uses one row, whatever the data holds.
			int rows = multiRow_ ? data.getRowCount() : 1;
			int columns = data.getColumnCount();
			// The depth is padded on both sides by pad_, while the width is not padded.
			double halfDepth = (double)rows/2 + pad_;
			double halfWidth = (double)columns/2;

			// generate coordinates for mesh
			Line3D[] lines = new Line3D[4 + rows - 1 + columns - 1];
			int index = 0;

			// outside border
			lines[index++] = new Line3D(new Point3D(-halfWidth, y_, -halfDepth),
																	new Point3D(-halfWidth, y_,  halfDepth)).transform(trans_);
			lines[index++] = new Line3D(new Point3D(-halfWidth, y_,  halfDepth),
																	new Point3D( halfWidth, y_,  halfDepth)).transform(trans_);
			lines[index++] = new Line3D(new Point3D( halfWidth, y_,  halfDepth),
																	new Point3D( halfWidth, y_, -halfDepth)).transform(trans_);
			lines[index++] = new Line3D(new Point3D( halfWidth, y_, -halfDepth),
																	new Point3D(-halfWidth, y_, -halfDepth)).transform(trans_);

			// row lines (if rows > 1)
			double z = -(double)rows/2 + 1;
			for (int i = 1; i < rows; i++) {
				lines[index++] =
					new Line3D(new Point3D(-halfWidth, y_, z),
										 new Point3D(halfWidth, y_, z)).transform(trans_);
				z++;
			}

			// column lines
			double x = -halfWidth + 1;
			for (int i = 1; i < columns; i++) {
				lines[index++] =
					new Line3D(new Point3D(x, y_, -halfDepth),
										 new Point3D(x, y_, halfDepth)).transform(trans_);
				x++;
			}

			Color gridColor = (Color)properties.
			getProperty("GridColor",
									Color.black);
			return new GridDrawable(lines, gridColor);
    }
}
