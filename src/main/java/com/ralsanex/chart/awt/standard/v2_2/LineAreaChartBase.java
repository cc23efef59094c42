package com.ralsanex.chart.awt.standard.v2_2;

import com.ralsanex.chart.awt.core.v2_2.ChartBuilder;
import com.ralsanex.chart.awt.core.v2_2.ChartGraphics;
import com.ralsanex.chart.awt.core.v2_2.ChartPart;
import com.ralsanex.chart.awt.core.v2_2.ChartProperties;
import com.ralsanex.chart.awt.core.v2_2.Customizer;
import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.core.v2_2.graphics.ColorArray;
import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;
import com.ralsanex.chart.awt.core.v2_2.graphics.Point3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.SortTreeInternal;
import com.ralsanex.chart.awt.core.v2_2.graphics.SortTreeLeaf;
import com.ralsanex.chart.awt.core.v2_2.graphics.SortTreeNode;
import com.ralsanex.chart.awt.core.v2_2.graphics.StandardColors;
import com.ralsanex.chart.awt.core.v2_2.graphics.Transform3D;
import com.ralsanex.chart.awt.standard.v2_2.parts.BinScale;
import com.ralsanex.chart.awt.standard.v2_2.parts.NumericGrid;
import com.ralsanex.chart.awt.standard.v2_2.parts.NumericScale;
import com.ralsanex.chart.awt.standard.v2_2.parts.Platform;
import com.ralsanex.chart.awt.standard.v2_2.parts.RescalerDrawable;
import com.ralsanex.chart.awt.standard.v2_2.parts.Spacer;

import java.awt.Font;

/**
 * Base class for line and area charts.
 */
public abstract class LineAreaChartBase implements ChartBuilder {

    /**
     * Extent of parts in the side-to-side depth dimension.
     */
    private final static double defaultDepth = 0.8;

    /**
     * Distance from front end of the bin to the edges of the base.
     */
    private final static double defaultBasePad = 0.25;

    /**
     * Height of the part's base.
     */
    private final static double defaultBaseHeight = 0.5;

    /**
     * Method invoked to construct a chart part.  This method is invoked 
     * once for each needed chart part.
     *
     * @param part  Number of the chart part.
     */
    protected abstract ChartPart makeRow(ChartProperties configuration, 
				      DataModel model,
				      int part, 
				      Transform3D t,
				      ColorArray colors);

    /**
     * Returns the number of chart parts needed to display data with
     * the given number of rows.
     */
    protected abstract int chartRows(int dataRows);

    /**
     * Returns true if the line or area chart construction utility can
     * construct a graphic capable of displaying in the specified view
     * mode, and false otherwise.
     */
    public boolean supports(int viewMode) {
	// Modes 0, 1 and 2 are accepted; any other value is rejected.
	switch(viewMode) {
	case 0:
	case 1:
	case 2:
	    return true;
	    
	default:
	    return false;
	}
    }
	

    /**
     * Constructs chart graphics.
     */
    public ChartGraphics build(ChartProperties config, DataModel model) {

	// Process chart properties
	double basePad; // Padding around the rows

	// Only BasePad is used here; the other two reads have no effect on the result.
	basePad = config.getProperty("BasePad", defaultBasePad);
	config.getProperty("PlatformHeight", defaultBaseHeight);
	config.getProperty("PartDepth", defaultDepth);

	// Allocate a chart graphics object to contain the result
	ChartGraphics graphics = new ChartGraphics();

	// Add 2D background and foreground drawables
	Customizer baseCust = config.get2DStyleCustomizer();
	if(baseCust != null) {
	    graphics.add2DDrawable(baseCust.getDrawable(config, model));
	}
	baseCust = config.get3DStyleCustomizer();
	if(baseCust != null) {
	    graphics.add3DDrawable(baseCust.getDrawable(config, model));
	}
	    
	// Build chart parts
	int rows = model.getRowCount();
	int numCols = model.getColumnCount();
	int chartParts = chartRows(rows);
   	     
	ChartPart[] parts = new ChartPart[chartParts];
	graphics.setParts(parts);

	// One unit of depth per part plus padding on both sides; with 3 parts and pad 0.25 the
	// platform spans z from -1.75 to 1.75.
	double platformWidth = chartParts + 2 * basePad;
	double frontZ = -platformWidth/2.0;
	double backZ = platformWidth/2.0;
	// The first part sits one pad behind the front edge; each later part is one unit further back.
	double zpos = frontZ + basePad;

	// Color provider
	ColorArray colors = new StandardColors();

	// A single part built from several data rows stacks them, so it is placed once at the front
	// position.
	if( (chartParts == 1) && (rows > 1) ) {
	    // Create a single chart part from stacked data
	    parts[0] = makeRow(config, model, 0, 
			    Transform3D.translate(0, 0, zpos), colors);
	}
	else {
	    // Create one chart part for each row
	    for(int i = 0; i < chartParts; i++) {
		parts[i] = makeRow(config, model, i, 
				   Transform3D.translate(0, 0, zpos), colors);
		zpos += 1.0;
	    }
	}

	// Create the platform and 2D scale
	boolean tick = true;
	
	// A single part needs no side tick marks between rows.
	if(chartParts == 1) {
	    // No side tick marks
	    tick = false;
	}

	Customizer cust = new Platform(tick);
	// The 3DPlatform property can replace the default platform customizer.
	cust = (Customizer)config.getProperty("3DPlatform", cust);

	Drawable platform = cust.getDrawable(config, model);

	SortTreeLeaf node = new SortTreeLeaf();
	node.addDrawable(platform);

	BinScale binScale = new BinScale(numCols, 0, true, true, false); 
	platform = binScale.getDrawable(config, model);
	// The bin scale height is later passed as the leftEdge argument of get2DBoundingBox.
	double leftEdge = binScale.getScalableHeight();
	graphics.add2DDrawable(platform);
	
	// Find the scale minimum
	double scaleMin;
	
	// Adjust to get reasonable 1-10 value range for scale increment
	double scaleIncr;
	double scaleRange;
	scaleRange = config.getDataRangeHigh() - config.getDataRangeLow();
	// Picks a power of ten, then halves it, so the range holds 5 to 10 steps: range 73 gives 10,
	// then 5, which is 14.6 steps, then 10 is kept? No: 73/10 is 7.3, already at least 5, so 10 is
	// used.
	scaleIncr = 10.0;
	// A zero data range never meets the halving loop's exit and never leaves it.
	while((scaleRange/scaleIncr) > 10.0) {
	    scaleIncr *= 10.0;
	}
	while((scaleRange/scaleIncr) < 5.0) {
	    scaleIncr /= 2.0;
	}

	// Make sure they didn't change the scale increment
	scaleIncr = config.getProperty("ScaleIncrement", scaleIncr);

	// Round scale minimum for reasonable scale values
	scaleMin = scaleIncr * ((int)(config.getDataRangeLow()/scaleIncr));
	// If the rounded minimum falls below the chart base, it steps up one increment.
	if(config.scaleY(scaleMin) < 0) {
	    scaleMin += scaleIncr;
	}
	Spacer spacer = new Spacer(config, scaleMin, scaleIncr);
	
	// Add the back drop grid
	SortTreeLeaf backNode = new SortTreeLeaf(); // Back wall
    	Transform3D t = Transform3D.translate(0, 0, backZ);

	double rightEdge = .5;  // Override with below if scale is found

	// The grid is drawn both in the 3D back wall and in the 2D view.
	cust = new NumericGrid(scaleMin, scaleIncr, t);
	Drawable back = cust.getDrawable(config, model);
	backNode.addDrawable(back);
	graphics.add2DDrawable(back);

	// 3D Scale
	cust = new NumericScale(numCols, scaleMin, scaleIncr, 
				backZ, true, true);
	
	cust = (Customizer)config.getProperty("3DRightScale", cust);
	
	// Setting 3DRightScale to null removes the right-hand 3D scale.
	if(cust != null) {
	    back = cust.getDrawable(config, model);
	    backNode.addDrawable(back);
	}
	
	cust = null;
	// The left 3D scale appears only when the 3DLeftScale property supplies one.
	cust = (Customizer)config.getProperty("3DLeftScale", cust);
	
	if(cust != null) {
	    back = cust.getDrawable(config, model);
	    backNode.addDrawable(back);
	}
	
	// 2D scale
	cust = new NumericScale(numCols, scaleMin, scaleIncr, true);
	cust = (Customizer)config.getProperty("2DLeftScale", cust);
	Customizer c = cust;
	// The 2DLeftScale property must not be null; it is used without a check.
	back = cust.getDrawable(config, model);
	graphics.add2DDrawable(back);

	NumericScale numScale = null;

	// Only a NumericScale supplies labels for dynamic rescaling; other customizers fall back to
	// the bin scale font.
	if(c instanceof NumericScale) {
	    numScale = (NumericScale)c;
	    rightEdge = 0.0;
	}
	else {
	    numScale = null;
	}

	// Chain the rows, front to back
	double zpos2 = frontZ + basePad + 1.0;
	// Requires at least one part; an empty model with zero parts fails here.
	SortTreeNode row = parts[0].getSortTree();
	Point3D[] testPoints;
	// Each split plane lies at the boundary between consecutive parts, so depth sorting orders
	// rows front to back.
	for(int i = 1; i < chartParts; i++) {

	    testPoints = new Point3D[3];
	    testPoints[0] = new Point3D(0.0, 0.0, zpos2);
	    testPoints[1] = new Point3D(0.0, 1.0, zpos2);
	    testPoints[2] = new Point3D(1.0, 0.0, zpos2);
	    row = new SortTreeInternal(row, parts[i].getSortTree(), testPoints);
	    zpos2 += 1.0;
	}

	// Append platform
	testPoints = new Point3D[3];
	// The platform is split from the rows by the horizontal plane y = 0.
	testPoints[0] = new Point3D(0.0, 0.0, 0.0);
	testPoints[1] = new Point3D(1.0, 0.0, 0.0);
	testPoints[2] = new Point3D(0.0, 0.0, 1.0);
	SortTreeInternal n = new SortTreeInternal(node, row, testPoints);

	// Append grid and 3D scales
	testPoints = new Point3D[3];
	// The back wall is split off by the plane z = backZ, behind all parts.
	testPoints[0] = new Point3D(0.0, 0.0, backZ);
	testPoints[1] = new Point3D(0.0, 1.0, backZ);
	testPoints[2] = new Point3D(1.0, 0.0, backZ);
	n = new SortTreeInternal(n, backNode, testPoints);

	row = n;

	// Build 3D and 2D scene structures
	graphics.setSortTree(row);
	graphics.setBounds3D(get3DBoundingBox(config, model, spacer));
	// The bin scale height and 2D scale edge reach get2DBoundingBox in swapped parameter positions
	// relative to their names.
	Point3D[] bounds2 = get2DBoundingBox(config, model, spacer, rightEdge,
					     leftEdge);
	graphics.setBounds2D(bounds2);

	// Add dynamic rescaling
	Font f;
	String[] labels;

	if(numScale != null) {
	    labels = numScale.getStrings();
	    f = numScale.getFont();
	    graphics.setRescaler(new RescalerDrawable(labels, f, bounds2));
	} 
	else {
	    // Bin scale does not rescale
	    f = binScale.getFont();
	    graphics.setRescaler(new RescalerDrawable(f, bounds2));
	}

	return graphics;
    }

    /**
     * Computes the 3D bounding box for the chart.  The bounding
     * box encloses all the parts.
     *
     * @param config    Configuration settings for the chart.
     * @param model     The data.
     * @param spacer    The spacing structure used for the 2D scale.
     * @return A vector of 3D space points holding the bounding box.
     */
    public Point3D[] get3DBoundingBox(ChartProperties config, 
				    DataModel model,
				    Spacer spacer) {

	// Obtain needed constants
	int rows = model.getRowCount();
	int numCols = model.getColumnCount();

	// Use the set sizes from config.

	double basePad; // Padding around the rows
	double platformHeight;

	basePad = config.getProperty("BasePad", defaultBasePad);
	platformHeight = config.getProperty("PlatformHeight", 
					    defaultBaseHeight);
   	     
	int chartParts = chartRows(rows);

	double platformWidth = chartParts + 2 * basePad;
	double frontZ = -platformWidth/2.0;
	double backZ = platformWidth/2.0;

	double rightEdge = 1.0;

	// Top grid line of the 2D scale
	int numIncrements = spacer.valueCount();
	// The top grid value may exceed the data's chart height, so the box grows to include it.
	double gridMax = config.scaleY(spacer.getValue(numIncrements - 1));

	// Compute the largest Y value of all parts
	double max = config.getChartHeight();
	if(gridMax > max) {
	    max = gridMax;
	}
	
	// Extend the bounding box above the top
	max += 0.2;

	Point3D[] outline = new Point3D[8];
	double backPos = backZ;
	double frontPos = frontZ;

	outline[0] = new Point3D(-numCols/2.0, -platformHeight, frontPos);
	outline[1] = new Point3D(-numCols/2.0, -platformHeight, backPos);
	outline[2] = new Point3D(-numCols/2.0, max, backPos);
	outline[3] = new Point3D(-numCols/2.0, max, frontPos);
	outline[4] = new Point3D(numCols/2.0, -platformHeight, frontPos);
	// The back corners extend one unit right to make room for the 3D right scale.
	outline[5] = new Point3D(numCols/2.0 + rightEdge, -platformHeight, 
				  backPos);
	outline[6] = new Point3D(numCols/2.0 + rightEdge, max, backPos);
	outline[7] = new Point3D(numCols/2.0, max, frontPos);

	return outline;
    }

    /**
     * Computes the 2D bounding box for the chart.  
     *
     * @param config    Configuration settings for the chart.
     * @param model     The data.
     * @param spacer    The spacing structure used for the 2D scale.
     * @return A vector of 3D space points holding the bounding box.
     */
    Point3D[] get2DBoundingBox(ChartProperties config, 
			       DataModel model,
			       Spacer spacer,
			       double leftEdge,
			       double rightEdge) {

	// Obtain needed constants
	model.getRowCount();
	int numCols = model.getColumnCount();

        // leftEdge holds the 2D scale width
   	double lmin = -numCols/2.0 - leftEdge;
	double lmax = numCols/2.0;

	// rightEdge holds the bin scale height
	double zmin = -rightEdge;
	double zmax = config.getChartHeight();

	int numIncrements = spacer.valueCount();
	double gridMax = config.scaleY(spacer.getValue(numIncrements - 1));
	if(gridMax > zmax) {
	    zmax = gridMax;
	}
	Point3D[] outline = new Point3D[4];
	outline[0] = new Point3D(lmin, zmin, 0); 
	outline[1] = new Point3D(lmin, zmax, 0); 
	outline[2] = new Point3D(lmax, zmin, 0); 
	outline[3] = new Point3D(lmax, zmax, 0); 
	
	return outline;
    }

}
