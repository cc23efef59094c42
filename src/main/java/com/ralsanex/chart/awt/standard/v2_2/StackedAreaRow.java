/*
 * Builds one chart part that stands one AreaChartStack per data column side by side along x, one
 * unit apart and centered on the origin. Each stack's 2D polygons and clickables are copied into
 * this part. The stacks' sort trees are folded left to right into nested SortTreeInternal nodes,
 * and the result becomes this part's sort tree.
 */
package com.ralsanex.chart.awt.standard.v2_2;

import com.ralsanex.chart.awt.core.v2_2.ChartPart;
import com.ralsanex.chart.awt.core.v2_2.ChartProperties;
import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.core.v2_2.graphics.ClickableDrawable;
import com.ralsanex.chart.awt.core.v2_2.graphics.ColorArray;
import com.ralsanex.chart.awt.core.v2_2.graphics.Point3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Polygon3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.SortTreeInternal;
import com.ralsanex.chart.awt.core.v2_2.graphics.SortTreeNode;
import com.ralsanex.chart.awt.core.v2_2.graphics.Transform3D;
import com.ralsanex.chart.awt.standard.v2_2.parts.AreaChartStack;

import java.util.Vector;

class StackedAreaRow extends ChartPart {
    private static final double defaultDepth = 0.5;

    public StackedAreaRow(ChartProperties properties,
                    DataModel data, Transform3D transform, ColorArray colors) {
        double depth = properties.getProperty("PartDepth", defaultDepth);

        int rows = data.getRowCount();
        // One fewer stack than columns, and the loop below stops before col == stacks, so the last
        // data column gets no stack of its own.
        int stacks = data.getColumnCount() - 1;
        // Starts left of center: with 5 columns, stacks is 4 and the stacks sit at x = -2, -1, 0
        // and 1.
        double x = ((double)(-stacks))/2.0;
        Transform3D trans = new Transform3D(transform,
                                            Transform3D.translate(x, 0.0, 0.0));
        // Column 0 is built outside the loop so that its sort tree can seed the chain that later
        // columns join.
        AreaChartStack stack = new AreaChartStack(properties, data, 0, trans, depth, colors);
        SortTreeNode stn = stack.getSortTree();
        Vector polyArrays = stack.get2DPolygons();
        int i;
        for (i=0; i<polyArrays.size(); i++) {
            add2DPolygons((Polygon3D[])polyArrays.elementAt(i));
        }
        Vector clickables = stack.get2DClickables();
        for (i=0; i<clickables.size(); i++) {
            add2DClickable((ClickableDrawable)clickables.elementAt(i));
        }

        for (int col = 1; col<stacks; col++) {
            x += 1.0;
            trans = new Transform3D(transform,
                                    Transform3D.translate(x, 0.0, 0.0));
            stack = new AreaChartStack(properties, data, col, trans, depth, colors);
            // Three points from the new stack's transformed frame, its origin and its unit z and y
            // points, which SortTreeInternal uses to combine the tree built so far with this
            // stack's tree.
            Point3D[] testPoints = new Point3D[3];
            testPoints[0]=trans.transform(new Point3D(0.0, 0.0, 0.0));
            testPoints[1]=trans.transform(new Point3D(0.0, 0.0, 1.0));
            testPoints[2]=trans.transform(new Point3D(0.0, 1.0, 0.0));

            stn = new SortTreeInternal(stn, stack.getSortTree(), testPoints);
            polyArrays = stack.get2DPolygons();
            for (i=0; i<polyArrays.size(); i++) {
                add2DPolygons((Polygon3D[])polyArrays.elementAt(i));
            }
            clickables = stack.get2DClickables();
            for (i=0; i<clickables.size(); i++) {
                add2DClickable((ClickableDrawable)clickables.elementAt(i));
            }
        }
        // With a single data column, stacks is 0 and the loop never runs, so only the column 0
        // stack's tree is set.
        setSortTree(stn);
    }
}
