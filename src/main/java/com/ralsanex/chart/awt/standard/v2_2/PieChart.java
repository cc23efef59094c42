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
import com.ralsanex.chart.awt.core.v2_2.graphics.Line3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Markings3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Markings3DDrawable;
import com.ralsanex.chart.awt.core.v2_2.graphics.Point3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Polygon3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.Polygon3DDrawable;
import com.ralsanex.chart.awt.core.v2_2.graphics.SortTreeInternal;
import com.ralsanex.chart.awt.core.v2_2.graphics.SortTreeLeaf;
import com.ralsanex.chart.awt.core.v2_2.graphics.StandardColors;
import com.ralsanex.chart.awt.core.v2_2.graphics.Transform3D;
import com.ralsanex.chart.awt.standard.v2_2.parts.DefaultStyleCustomizer;
import com.ralsanex.chart.awt.standard.v2_2.parts.PointerLabel;

import java.awt.Color;
import java.awt.Font;
import java.util.Vector;

/**
 * <p>
 * This class generates graphical representations of pie charts.
 * Each PieChart object represents a single pie built from either one
 * row or one column of the data set.
 * </p>
 *
 * <p>
 * In row mode (<code>ROW</code>), the chart index selects a row, and each
 * column value in that row becomes a wedge of the pie.
 * In column mode (<code>COLUMN</code>), the chart index selects a column,
 * and each row value in that column becomes a wedge of the pie.
 * Given the data set shown below:
<xmp>
Mining-----Forest-----Real Estate-----Insurance
---------+-----------+--------------+-----------
Houston  |10,309,123 | 4,576,112    |7,100,112
---------+-----------+--------------+-----------
Dallas   |5,439,214  | 7,129,183    |4,659,103
---------+-----------+--------------+-----------
San Jose |1,719,236  | 3,559,776    |2,104,666
---------+-----------+--------------+-----------
</xmp>
 * index 0 in row mode shows the "Houston" values, and index 0 in column
 * mode shows the "Mining" values. Chart index values start at 0.
 * </p>
 *
 * <p>
 * Each wedge spans an arc of (value / total) x 2Pi, where total is the sum
 * of all values in the selected row or column. Negative values, or a
 * selection whose values are all zero, cause an IllegalArgumentException.
 * </p>
 *
 * <p>
 * <b>Pie Labels</b><br>
 * Each pie segment is labelled with a PointerLabel carrying the row or
 * column label. Labels are shown unless the "LabelsShown" property is false.
 * </p>
 *
 * <p>
 * <B>Pie Segmentation</B><br>
 * The pie is approximated by joining straight segments.
 * Use setTotalSegments() to specify how many segments represent a full
 * circle. A larger number gives a smoother appearance at the cost of
 * efficiency. The default is 36 segments.
 * </p>
 *
 * <p>
 * <b>Fan Factor</b><br>
 * When label lines of neighbouring wedges get too close, the PieChart
 * spreads the outer ends of those lines apart. The fan factor controls
 * how far they are spread. The default value is 0.08.
 * </p>
 *
 * <p>
 * <b>Stag Factor</b><br>
 * Every other label is moved further out from the pie center by the
 * stag factor, to reduce overlapping labels. The default value is 0.
 * </p>
 *
 * <p>
 * <b>Overlap Criteria</b><br>
 * Wedges whose centers are closer than 2Pi divided by the overlap criteria
 * are grouped, and their label lines fanned out. If there are more slices
 * than the overlap criteria, the criteria is increased and the fan factor
 * reduced. The default value is 24.
 * </p>
 *
 * <p>
 * <b>Margin Factor Value</b><br>
 * When labels are shown, the chart bounds use the pie radius multiplied by
 * the margin factor, leaving room for the labels. The default is 1.75.
 * </p>
 */
public class PieChart implements ChartBuilder{
    
  /**
   * Default pie radius.
   */
  private static final double defaultRadius = 0.5;
  
  /**
   * Default piece depth of a three-dimensional chart.
   */
  private static final double defaultDepth = 0.15;
  
  private static final double defaultMarginFactor = 1.75;
  
  private double fanFactor = 0.08;
  
  private double overlapCriteria = 24;
  
  private double stagFactor;
  
  /**
   * Number of segments used to approximate a full circle.
   */
  private int totalSegments_ = 36;
  
  private double marginFactor_ = defaultMarginFactor;
  
  /**
   * True if this PieChart should represent the column context
   * (i.e., use each column as a slice of a single pie), 
   * false otherwise.
   */
  private boolean axis_;

  /**
   * Chart number (row or column, as the case may be)
   * which this PieChart is building.
   */
  private int index_;

  /**
   * Use this value to signify that this pie chart should represent data 
   * for each of the columns, with each pie 
   * corresponding to a different row.
   */
  public static final boolean ROW = true;

  /**
   * Use this value to signify that this pie chart should represent data 
   * for each of the rows, with each pie
   * corresponding to a different column.
   */
  public static final boolean COLUMN = false;

  /**
   * Construct a new <code>PieChart</code> instance with the specified
   * layout context and index.
   * @param axis <code>ROW</code> to build the pie from a row,
   * <code>COLUMN</code> to build it from a column.
   * @param index  row index if <code>ROW</code>, otherwise a column index.
   */
  public PieChart(boolean axis, int index) {
    axis_ = axis;
    index_ = index;
  }
  
  /**
   * Construct a new <code>PieChart</code> instance corresponding to the
   * specified row index (PieChart.ROW is used implicitly).
   * @param row  row index between zero and the number of rows in the chart
   */
  public PieChart(int row) {
    this(ROW, row);
  }

  /**
   * Return true for view modes 0, 1 and 2, false otherwise.
   */
  public boolean supports(int viewMode) {
    switch (viewMode) {
      case 0:
      case 1:
      case 2:
        return true;
      default:
        return false;
    }
  }
  
  /**
   * Build a ChartGraphics object that considers the given properties and data.
   * @param properties property listing
   * @param data interface that provides access to the data to graph
   * @return graphics object containing necessary graphical elements
   */
  public ChartGraphics build(ChartProperties properties, DataModel data) {
    double thickness = properties.getProperty("PartDepth", 
      defaultDepth);
    double radius = properties.getProperty("PieRadius", 
      defaultRadius);
    
    Color labelColor = (Color)
      properties.getProperty("LabelColor", java.awt.Color.black);
    
    Font labelFont = (Font)
      properties.getProperty("LabelFont", null);
    
    Boolean labelsShown = (Boolean)
      properties.getProperty("LabelsShown", new Boolean(true));
    
    ColorArray stdColors = new StandardColors();
    
    ClickCallbackGenerator generator = 
      properties.getClickCallbackGenerator();
    
    // **********************************
    // Prepare return value.
    // **********************************
    ChartGraphics chartGraphics = new ChartGraphics();

    // **********************************
    // Add 2D style elements.
    // **********************************
    Customizer customizer=properties.get2DStyleCustomizer();
    if (customizer != null) {
      // In row mode the default customizer is replaced by one whose legend lists the column labels
      // with the colors of this row.
      if (axis_ && customizer instanceof DefaultStyleCustomizer) {
        DefaultStyleCustomizer cust = new DefaultStyleCustomizer();

        // Step through the values.
        int count=data.getColumnCount();
        String[] items=new String[count];
        Color[] colors=new Color[count];
        for(int i=0; i<count; i++) { 
          items[i]=data.getColumnLabel(i);
          colors[i]=properties.getColor(i, index_, stdColors.color(i), 0.0);
        }
        cust.setLegendItems(items, colors);
        
        chartGraphics.add2DDrawable(cust.getDrawable(properties,data));
      } else {
        chartGraphics.add2DDrawable(customizer.getDrawable(properties,data));
      }
    }
    
    // **********************************
    // Add 3D style elements.
    // **********************************
    customizer=properties.get3DStyleCustomizer();
    if (customizer != null) {
      if (axis_ && customizer instanceof DefaultStyleCustomizer) {
        DefaultStyleCustomizer cust = new DefaultStyleCustomizer();

        // Step through the values.
        int count=data.getColumnCount(); 
        String[] items=new String[count];
        Color[] colors=new Color[count];
        for(int i=0; i<count; i++) {
          items[i]=data.getColumnLabel(i);
          colors[i]=properties.getColor(i, index_, stdColors.color(i), 0.0);
        }
        cust.setLegendItems(items, colors);

        chartGraphics.add3DDrawable(cust.getDrawable(properties,data));
      } else {
        chartGraphics.add3DDrawable(customizer.getDrawable(properties,data));
      }
    }
    
    // **********************************
    // Locate the pie parts.
    // **********************************
    SortTreeLeaf pie = new SortTreeLeaf();
    SortTreeLeaf labels = null;
    // The test points span the y = 0 plane, which the SortTreeInternal uses to order the pie
    // against the labels.
    Point3D[] testPoints = new Point3D[3];
    if (labelsShown) {
      labels = new SortTreeLeaf();
      testPoints[0] = new Point3D(0.0D,0.0D,0.0D);
      testPoints[1] = new Point3D(1.0D,0.0D,0.0D);
      testPoints[2] = new Point3D(1.0D,0.0D,1.0D);
      chartGraphics.setSortTree(new SortTreeInternal(pie,labels,
	      testPoints));
    } else {
      chartGraphics.setSortTree(pie);
    }
    
    // The pie's top face is at y = 0, and the body extends down by the part depth.
    double bottom = -thickness;
    
    int slices = axis_ ? data.getColumnCount() : data.getRowCount();

    Vector topLines = new Vector();
    Vector topLines2D = new Vector();
    Vector bottomLines = new Vector();
    // Rotating -90 degrees about X gives the top-down 2D view of the geometry, which lies in the
    // x-z plane.
    Transform3D rot82d = Transform3D.rotateX(-90D);
    ColorArray colors = new StandardColors();
    
    double[] arcs = calculateArcs(data,slices);

    double arcPerSegment = 2 * Math.PI/totalSegments_;
    double startArc = 0;
    
    Polygon3D top = null;
    Polygon3D bot = null;
    Markings3DDrawable[] edgeMarkings = new Markings3DDrawable[slices];
    
    // **************************
    // Fan factor stuff.
    // **************************
    double lastMidArc = 0;
    int groupFlag = 0;
    int group = 0;
    int[] howMany = new int[slices];
    int[] belong = new int[slices];
    double[] fan = new double[slices];
    int finalGroup = 0;
    
    // ***************
    // Relax the criteria and narrow the fan when there are many slices.
    // ***************
    overlapCriteria = Math.abs(overlapCriteria);
    
    // Each pass narrows the fan by 0.8 and widens the criteria by 1.3 until the slice count no
    // longer exceeds it. For 30 slices and the default 24, one pass gives a criteria of 31.2 and a
    // fan factor of 0.064. The passes change the fields, so repeated builds keep shrinking
    // fanFactor. The pass count is capped at the slice count.
    for (int tooMany = 0; tooMany < slices && slices
	> overlapCriteria; tooMany++) {
      
      fanFactor *= 0.8;
      overlapCriteria *= 1.3;
    
    }
    
    // ***************
    // Group slices whose centers are too close together.
    // ***************
    double separation = 2 * Math.PI / overlapCriteria;
    for (int s = 0; s < slices; s++) {
      double midArc = startArc + (arcs[s] / 2);
      // A slice joins the current group when its center is within separation of the previous
      // slice's center or of the next slice's center. Adding 2Pi before IEEEremainder keeps the
      // angle difference measured around the circle.
      if ((s > 0 && Math.IEEEremainder(midArc - lastMidArc
	+ 2 * Math.PI, 2 * Math.PI) < separation)
	|| (s < slices - 1 && 
	Math.IEEEremainder(startArc + arcs[s] + arcs[s + 1] / 2 - midArc
	+ 2 * Math.PI, 2 * Math.PI) < separation)) {
      
        belong[s] = group;
	    howMany[group]++;
	    finalGroup = group;
        groupFlag = 1;
      } else {
        
        // A lone slice that follows a group starts a new group number, so it does not share a
        // group with the slices before it.
        if (groupFlag == 1) {
          group++;
        }
        belong[s] = group;
        howMany[group]++;
        finalGroup = group;
        // An ungrouped slice gets its own group, and the next slice starts in a fresh one.
        group++;
        groupFlag = 0;
      }
      
      lastMidArc = midArc;
      startArc += arcs[s];
    }
    
    double finalMidArc = lastMidArc;
    double firstMidArc = arcs[0] / 2;
    
    // ********************************************
    // Join the first and last groups if they meet across the start angle.
    // ********************************************
    double[] lineDirections = new double[slices];
    double stagger = 0;
    // For the default criteria of 24, fanAdjust is about 0.033.
    double fanAdjust = 0.8 / overlapCriteria;
    
    // If the last and first slice centers are within separation across the zero angle, the first
    // group is counted as part of the last group. Adding 4Pi keeps the argument positive before
    // the remainder is taken.
    if (Math.IEEEremainder(firstMidArc - finalMidArc + 4 * Math.PI,
	    2 * Math.PI) < separation) {
      howMany[finalGroup] += howMany[0];
      for (group = 1; group <= finalGroup; group++) {
        // The offsets start at -(n-1)/2 and step by 1 for each slice, so a group's label lines
        // spread evenly about their centers. For n = 3 the offsets are -1, 0 and 1.
        lineDirections[group] = -howMany[group] / 2f + 0.5f;
        // Larger groups get a narrower spread per line. Each member reduces the fan by fanAdjust,
        // which is 0.8 / overlapCriteria.
        fan[group] = fanFactor * 
			(1 - howMany[group] * fanAdjust);
      }
      // Group 0 continues the offsets where the last group's own members end, so the wrapped group
      // fans out as one run.
      lineDirections[0] = lineDirections[finalGroup] + 
			howMany[finalGroup] -
			howMany[0];
      fan[0] = fan[finalGroup];
    } else {
      for (group = 0; group <= finalGroup; group++) {
        lineDirections[group] = -howMany[group] / 2f + 0.5f;
        fan[group] = fanFactor * 
			(1 - howMany[group] * fanAdjust);
      }
    }
    
    for (int s = 0; s < slices; s++) {
      PointerLabel label = null;
      
      if (labelsShown) {
        // startArc is 2Pi here after the grouping loop, so the angles are the same as measured
        // from 0.
        double midArc = startArc + (arcs[s] / 2);
        double innerRadius = radius * 0.75f;
        double outerRadius = radius * 1.3;
        // The outer end of the label line turns by the group's fan times this slice's offset,
        // while the inner end stays at the wedge's middle.
        double outArc = midArc + fan[belong[s]] * 
				lineDirections[belong[s]];
        double stagRad = outerRadius + 
			(stagger * stagFactor);
	    
        // stagger alternates 0, 1, 0, 1, so only every other label is pushed out by stagFactor.
        stagger += 1;
        if (stagger == 2) {
          stagger = 0;
        }
        
        Point3D inPoint = new Point3D(innerRadius
				* Math.cos(midArc), 0.0,
				innerRadius * Math.sin(midArc));
        Point3D outPoint = new Point3D(stagRad
				* Math.cos(outArc), 0.0,
				stagRad * Math.sin(outArc));
        
        // Move on to the next slot in the group's fan for the next member.
        lineDirections[belong[s]] += 1;
        String labelString = axis_ ? data.getColumnLabel(s) :
				   data.getRowLabel(s);
        label = new PointerLabel(labelString, inPoint, 
				     outPoint, labelColor, labelColor, labelFont);
        labels.addDrawable(label);
      }
      // ***************
      // Ensure slice angle is not zero.
      // ***************
      if (arcs[s] <= 0) {
        edgeMarkings[s] = null;
        
      } else {
        // ***************
        // Prepare slice.
        // ***************
        Color color = properties.getColor(s, axis_ ? index_ : 0, colors.color(s), 0.0);
        // The segment count is rounded up so that no segment spans more than arcPerSegment. With
        // 36 segments, a quarter-circle wedge uses 9.
        int segments = (int)Math.ceil(arcs[s] / arcPerSegment);
        double sliceArcSize = 0;
        if (segments != 0) {
          sliceArcSize = arcs[s] / segments;
        }

        // The polygon holds the center, then segments + 1 points on the rim.
        top = new Polygon3D(segments + 2, color);
        top.setOutlines(false);
        
        Point3D[] bottomPoints = new Point3D[segments + 2];
 
        // ***************
        // Generate top and bottom.
        // ***************
        top.addPoint(new Point3D(0, 0, 0));
        // The bottom points are filled in reverse, center last, so the bottom face runs in the
        // opposite order to the top face.
        bottomPoints[segments + 1] = new Point3D(0, bottom, 0);
        double endArc = startArc + arcs[s];
        double xlast = 0.0;
        double zlast = 0.0;
        Polygon3D[] edges = new Polygon3D[segments];

        // Step along circumference.
        for (int segment = 0; segment <= segments; segment++) {
          // Walk from the wedge's end angle back to its start angle.
          double x = radius * Math.cos(endArc - 
					segment * sliceArcSize);
          double z = radius * Math.sin(endArc - 
					segment * sliceArcSize);
          top.addPoint(new Point3D(x, 0.0, z));
          bottomPoints[segments - segment] = new Point3D(x, 
						bottom, z);

          // Handle outside edge.
          if (segment == 0) {
            // Add top line, and corresponding bottom and top2D
            //   lines.
            Line3D line = new Line3D(new Point3D(0, 0, 0), 
						new Point3D(x,0,z));
            topLines.addElement(line);
            topLines2D.addElement(line.transform(rot82d));
            bottomLines.addElement(new Line3D(new Point3D(0,
						  bottom, 0), new Point3D(x, bottom, z)));
          // Generate edge polygons.
          } else {
            // Add side wall.
            Polygon3D edge = new Polygon3D(4, color.darker());

            edge.setOutlines(false);
            edge.addPoint(new Point3D(xlast,0.0,zlast));
            edge.addPoint(new Point3D(xlast,bottom,zlast));
            edge.addPoint(new Point3D(x, bottom, z));
            edge.addPoint(new Point3D(x,0.0,z));
            edges[segment - 1] = edge;

            // Add back line.
            if (segment == segments) {

              Vector lines = new Vector(1);
              lines.addElement(new Line3D(new Point3D(x, 0, z),
						  new Point3D(x, bottom, z)));

              Markings3DDrawable edgeLine = 
                new Markings3DDrawable(new Markings3D(edge, lines),
		    Color.black);
              edgeMarkings[s] = edgeLine;
            }
          }
          
          
          
          // take up the slack
          xlast = x;
          zlast = z;
        }
        
        ////////////////////////////////////
        // generate callback
        ////////////////////////////////////
        Callback callback = null;
        if (generator == null) {
        	// No callbacks generated
            pie.addDrawable(new Polygon3DDrawable(top));
        } else {
        	// Callbacks...
        	int row, column;
        	// The callback gets the data cell of this wedge: in row mode the fixed row and this
        	// column, in column mode this row and the fixed column.
        	if (axis_) {
        		row = index_;
        		column = s;
        	} else {
        		row = s;
        		column = index_;
        	}
        	int[] rowArr = new int[1];
        	rowArr[0] = row;
        	int[] colArr = new int[1];
        	colArr[0] = column;
        	
        	callback = generator.generateCallback(data, rowArr, colArr);
            pie.addClickable(new ClickablePolygon(top, callback));
        }

        // Add simple 2D version.
        chartGraphics.add2DDrawable(new Polygon3DDrawable(
		top.transform(rot82d)));

        // ***************
        // Add in bottom.
        // ***************
        bot = new Polygon3D(segments + 2, color);
        bot.setOutlines(false);

        for (int i = 0; i < bottomPoints.length; i++) {
          bot.addPoint(bottomPoints[i]);
        }

        pie.addDrawable(new Polygon3DDrawable(bot));
        
        // ***************
        // Add to list
        // ***************
        startArc += arcs[s];

        for (int i = 0; i < edges.length; i++) {
          if (generator == null) {
            pie.addDrawable(new Polygon3DDrawable(edges[i]));
          } else {
            // The side walls share the top's callback, so a click on any face of the wedge reports
            // the same cell.
            pie.addClickable(new ClickablePolygon(edges[i], callback));
          }
        }
      }
      if (label != null) {
        chartGraphics.add2DDrawable(label.transform(rot82d));
      }

    }
    // ***************
    // Wrap up.
    // ***************
    if (slices > 1) {
     
      Markings3D markings = new Markings3D(top, topLines);
      Markings3DDrawable dMarkings = new Markings3DDrawable(markings,
				      Color.black);

      pie.addDrawable(dMarkings);

       // 2D
      markings = new Markings3D(top, topLines2D);
      dMarkings = new Markings3DDrawable(markings, Color.black);
      chartGraphics.add2DDrawable(dMarkings);

      // Bottom.
      markings = new Markings3D(bot, bottomLines);
      dMarkings = new Markings3DDrawable(markings, Color.black);
      pie.addDrawable(dMarkings);

      for (int i = 0; i < slices; i++) {
        if (edgeMarkings[i] != null) {
          pie.addDrawable(edgeMarkings[i]);
        }
      }
    }
    
    // **********************************
    // Calculate bounds.
    // **********************************
    double marginFactor = properties.getProperty("marginFactor",
                                                             marginFactor_);
    // With labels, the bounds are widened by the margin factor to leave room for the labels.
    // Without labels, they are widened by a 5% margin.
    if (labelsShown) {
      radius *= marginFactor;
    } else {
      radius *= 1.05;
    }
    
    // The bounds are 16 points around the rim at both the top and bottom heights. Even indices are
    // on the top plane and give the 2D outline once rotated.
    int samples = 16;
    Point3D[] bounds = new Point3D[2 * samples];
    double arc = 2 * Math.PI / samples;
    
    for (int i = 0; i < samples; i++) {
      double x = radius * Math.cos(i * arc);
      double z = radius * Math.sin(i * arc);
      bounds[i * 2] = new Point3D(x, 0, z);
      bounds[i * 2 + 1] = new Point3D(x, bottom, z);
    }
    
    chartGraphics.setBounds3D(bounds);
    
    Point3D[] bounds2D = new Point3D[samples];
    
    for (int i = 0; i < samples; i++)
      bounds2D[i] = rot82d.transform(bounds[i * 2]);
    
    chartGraphics.setBounds2D(bounds2D);
    
    // **********************************
    // Return final chart graphic.
    // **********************************
    return chartGraphics;
  }

  
  
  /**
   * Return true if this is a ROW pie chart, false if it is a COLUMN pie chart.
   */
  public boolean getAxis() {
    return axis_;
  }
  
  /**
   * Set whether this PieChart is a <code>ROW</code> or <code>COLUMN</code>
   * pie chart. Changing the axis resets the index to 0.
   * @param axis <code>ROW</code> or <code>COLUMN</code>
   */
  public void setAxis(boolean axis) {
    // The index is reset only when the axis actually changes.
    if (axis_ != axis) {
      axis_ = axis;
      index_ = 0;
    }
  }

  /**
   * Return the index of the row or column of the data set
   * with which this PieChart is associated.
   */
  public int getIndex() {
    return index_;
  }
  
  /**
   * Set the index of the row or column of the data set
   * corresponding to this PieChart.
   */
  public void setIndex(int index) {
    index_ = index;
  }

  /**
   * Returns each slice's angle in radians. The values sum to 2Pi. For values 1, 1 and 2, the
   * result is Pi/2, Pi/2 and Pi. A negative value, or a total of zero, throws an
   * IllegalArgumentException.
   */
  private double[] calculateArcs(DataModel data, int slices) {
    
    double total = 0;

    // Step through specified axis.
    int row = axis_ ? index_ : 0;
    int column = !axis_ ? index_ : 0;
    int rowInc = !axis_ ? 1 : 0;
    int columnInc = axis_ ? 1 : 0;

    for (int i = 0; i < slices; i++) {
      // Get value.
      double value = data.getValue(row, column);

      // Check value.
      if (value < 0)
	throw new IllegalArgumentException(
	      "values < 0 are illegal for pie charts");

      // Add in to total.
      total += value;

      // Advance indices.
      row += rowInc;
      column += columnInc;
    }

    // Reset other axis.
    if (axis_)
      column = 0;
    else
      row = 0;

    // No slices at all?
    if (total == 0)
      throw new IllegalArgumentException(
	      "data sets with no non-zero values are " +
	      "illegal for pie charts");

    // Account for each value.
    double[] arcs = new double[slices];

    for (int i = 0; i < slices; i++) {
      arcs[i] = data.getValue(row, column) * 2f * Math.PI / total;

      row += rowInc;
      column += columnInc;
    }

    return arcs;
  }
  
  /**
   * Set the fan factor, which controls how far the label lines of
   * tightly packed wedges are spread apart. The default value is 0.08.
   */
  public void setFanFactor(double x) {fanFactor = x;}
  
  /**
   * Set the stagFactor, the extra distance from the pie center
   * at which every other label is shown.
   */
  public void setStagFactor(double x) {stagFactor = x;}
  
  /**
   * Set the overlap criteria; wedges whose centers are closer than
   * 2Pi divided by this value get their label lines fanned out.
   * The default is 24.
   */
  public void setOverlapCriteria(double x) {overlapCriteria = x;}
  
  /**
   * Get the fan factor, which controls how far the label lines of
   * tightly packed wedges are spread apart.
   */
  public double getFanFactor() {return fanFactor;}
  
  /**
   * Get the stagFactor, the extra distance at which every other label is shown.
   */
  public double getStagFactor() {return stagFactor;}
  
  /**
   * Get the overlap criteria used to decide when label lines are fanned out.
   */
  public double getOverlapCriteria() {return overlapCriteria;}
  
  /**
   * Get the number of segments used to approximate a full circle.
   * @return total number of segments
   */
  public int getTotalSegments() {return totalSegments_;}

  /**
   * Set the number of segments used to approximate a full circle.
   * @param segments total number of segments
   */
   public void setTotalSegments(int segments) {totalSegments_ = segments;}
   
  /**
   * Get the margin factor, the multiplier applied to the pie radius
   * for the chart bounds when labels are shown.
   */
  public double getMarginFactor() {return marginFactor_;}
  
  /**
   * Set the margin factor, the multiplier applied to the pie radius
   * for the chart bounds when labels are shown.
   */
  public void setMarginFactor(double factor) {marginFactor_ = factor;}
}
