/*
 * Configures a stacked bar chart part where every segment shares one x and z position. Each
 * segment starts at the previous segment's bottom plus its height.
 */
package com.ralsanex.chart.awt.standard.v2_2.parts;

import com.ralsanex.chart.awt.core.v2_2.ChartProperties;
import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.core.v2_2.graphics.Point3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Transform3D;

/**
 * A stacked column bar chart part.
 * 
 */
public class BarChartStack extends BarChartColumnPart {
    public BarChartStack( ChartProperties properties, DataModel data, int column,
            Transform3D transform, int shading) {
        init( properties, data, column, transform, shading);
    }

    protected void chartTypeSpecificInit(ChartProperties properties,
                                         DataModel data) {
        xSpacing_ = 0;
        xCenterStart_ = 0.5;
        // A zero z spacing and start keeps all stacked segments at one depth.
        zSpacing_ = 0;
        zCenterStart_ = 0;
	barWidth_ = properties.getProperty("PartWidth", 0.8);
	barDepth_ = properties.getProperty("PartDepth", 0.8);
    }
    
    /**
     * Ignores x and z; the three points lie in the horizontal plane at height y.
     */
    protected Point3D[] sortPoints(double x, double y, double z) {
        Point3D[] testPoints = new Point3D[3];
        testPoints[0] = new Point3D( 0, y, 0);
        testPoints[1] = new Point3D( 1, y, 0);
        testPoints[2] = new Point3D( 0, y, 1);
        return testPoints;
    }

    /**
     * A segment with bottom 2 and height 3 makes the next start at 5.
     */
    protected double newYBottom( double lastBottom, double lastHeight) {
	return lastBottom + lastHeight;
    }
}
