/*
 * Configures a bar chart part that places one bar per row along the depth axis and centres the
 * rows around zero. The constructor hands its arguments to the inherited init, which is expected
 * to call back into the two overrides here.
 */
package com.ralsanex.chart.awt.standard.v2_2.parts;

import com.ralsanex.chart.awt.core.v2_2.ChartProperties;
import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.core.v2_2.graphics.Point3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Transform3D;

/**
 * A multi row column bar chart part.
 * 
 */
public class BarChartMultiRowColumn extends BarChartColumnPart {
    public BarChartMultiRowColumn( ChartProperties properties, DataModel data, int column,
            Transform3D transform, int shading) {
        init( properties, data, column, transform, shading);
    }

    protected void chartTypeSpecificInit(ChartProperties properties,
                                         DataModel data) {
        xSpacing_ = 0;
        xCenterStart_ = 0.5;
        zSpacing_ = 1;
        // For 4 rows this is -4/2 + 0.5 = -1.5, half a unit in from the -2 edge.
        zCenterStart_ = -((double)data.getRowCount())/2 + 0.5;
	barWidth_ = properties.getProperty("PartWidth", 0.8);
	barDepth_ = properties.getProperty("PartDepth", 0.8);
    }
    
    /**
     * Ignores x and y; the three points lie at depth z.
     */
    protected Point3D[] sortPoints(double x, double y, double z) {
        Point3D[] testPoints = new Point3D[3];
        testPoints[0] = new Point3D( 0, 0, z);
        testPoints[1] = new Point3D( 0, 1, z);
        testPoints[2] = new Point3D( 1, 0, z);
        return testPoints;
    }
}
