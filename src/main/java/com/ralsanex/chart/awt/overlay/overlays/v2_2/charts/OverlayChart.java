package com.ralsanex.chart.awt.overlay.overlays.v2_2.charts;

import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.core.v2_2.DefaultNumericFormatter;
import com.ralsanex.chart.awt.core.v2_2.NumericFormatter;
import com.ralsanex.chart.awt.datamodels.v2_2.SampleData;
import com.ralsanex.chart.awt.overlay.core.v2_2.ChartOverlay;
import com.ralsanex.chart.awt.overlay.core.v2_2.DataRange;
import com.ralsanex.chart.awt.overlay.core.v2_2.ScaleConstants;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.BarChartOverlay;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.BinScaleOverlay;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.HighLowChartOverlay;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.LineChartOverlay;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.LinearGridOverlay;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.LinearScaleOverlay;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.Log10ScaleOverlay;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.MarkerFactory;
import com.ralsanex.chart.awt.standard.v2_2.ChartLite;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Panel;

/**
 *
 * The OverlayChart class is a simple container for a
 * ChartLite component that has a LinearGridOverlay
 * and a BinScaleOverlay installed. The placement of grid
 * lines and bottom labels is controlled by
 * <EM>firstColumnLine</EM> and <EM>columnLinePeriod</EM>.
 * <P>
 * OverlayChart extends Panel; it can be added directly
 * into Panel or Frame containers.
 * <P>
 * For convenience, methods for the commonly used ChartLite items are supplied
 * by OverlayChart; the ChartLite instance can also be manipulated directly.
 *
 */
public class OverlayChart extends Panel implements ScaleConstants {

  /** Creates an OverlayChart for sample data. */
  public OverlayChart () {
    // With no model supplied, the chart shows SampleData.
    this (new SampleData());
  }

   /**
    * Creates an OverlayChart that uses the indicated 
    * DataModel instance for its data.
    * @param data the DataModel instance used for the chart.
    */
   public OverlayChart (DataModel data) {
     // The builder exists before dataInitActions runs, so a subclass hook can reach it through
     // getOverlayChart. chart_ is still null during the hook, so calling suspendUpdates, update,
     // setSpaceWidth or setVerticalGridLines from there fails with a NullPointerException.
     builder_ = new com.ralsanex.chart.awt.overlay.core.v2_2.OverlayChart ();
     data_ = data;

     // allow subclasses to initialize data-specific properties
     dataInitActions (data);

     // add the grid overlay
     grid_ = new LinearGridOverlay (firstColumnLine_, columnLinePeriod_);
     // The grid is built from firstColumnLine_ and columnLinePeriod_ as they stand after
     // dataInitActions, so the hook can change them. A subclass's own field initializers have not
     // yet run at that point, so subclass fields still hold their default values inside the hook.
     builder_.addOverlay (grid_);

     // add the bottom scale after the grid
     bscale_ = new BinScaleOverlay (firstColumnLine_, columnLinePeriod_, Color.black, defaultLabelFont);
 
     // The grid is added before the bottom scale, so it precedes the scale in the overlay list.
     // setOverlay indexes count from these two entries.
     builder_.addOverlay (bscale_);

     // The ChartLite is created only after the builder has its first overlays and data.
     chart_ = new ChartLite (builder_, data_);
     // default to a white background
     chart_.setBackground (Color.white);
     
     // This sizes the component directly to the default 2000 x 300. It does not go through this
     // class's setSize, so the builder's draw height is not set here.
     chart_.setSize (width_, height_);
     setLayout (new BorderLayout ());
     // "Center" in a BorderLayout gives the chart all of the panel's space.
     add ("Center", chart_);
   }

   /** For subclasses to override. This is called before the grid and
     bottom scale overlays are created, so a subclass can configure
     itself for the particulars of the data.
    */
  protected  void dataInitActions (DataModel data) { }

  /** Suspends or unsuspends updates to the chart. This is useful
   if a large number of changes are made to a chart in order to avoid
   an expensive number of painting cycles. Flag should be set true to suspend
   and set false to unsuspend.
   * @return the value returned by the underlying ChartLite component.
   */
  public boolean  suspendUpdates (boolean flag) {
    // The flag and the return value pass straight through to ChartLite.
    return chart_.suspendUpdates (flag);
  }

  /** Returns the ChartLite component used to display the data.
   * @return the component encapsulated by OverlayChart.
   */
  public ChartLite getListenerComponent () {
    return chart_;
  }

  /** Returns the chart builder property instance for direct manipulation of built-in overlays.
    */
   protected com.ralsanex.chart.awt.overlay.core.v2_2.OverlayChart getOverlayChart () {
     return builder_;
   }
 
   /**
    * Adds an overlay item to the end of the list of overlays.
    */
   public void addOverlay (ChartOverlay overlay) {
     // The overlay is appended after everything already in the list, including the grid and bottom
     // scale from the constructor.
     builder_.addOverlay (overlay);
   }

  /**
    * Adds a grid overlay to the chart
    * @param firstLine the point in the column array where the grid lines will begin
    * @param period the interval between lines
    */
   public void addGrid (int firstLine, int period) {
     addOverlay (new LinearGridOverlay (firstLine, period));
   }

  /**
   * Adds a linear scale overlay to the chart using a default formatter.
   * @param primary if true, adds primary scale, if false, adds secondary scale.
   */
  public void addScale (boolean primary) {
    // A fresh DefaultNumericFormatter is created for each call.
    addScale (primary, new DefaultNumericFormatter ());
  }

   /**
    * Adds a linear scale overlay to the chart using the specified formatter.
    * @param primary if true, adds primary scale, if false, adds secondary scale.
    * @param formatter the formatter instance used to convert values to label text.
    */
   public void addScale (boolean primary, NumericFormatter formatter) {
     // The color is taken from the builder at call time, so a later setPrimaryColor or
     // setSecondaryColor does not recolor this scale. Both label offsets are zero.
     addScale (primary, formatter, primary ? getPrimaryColor ()
          : getSecondaryColor (), defaultLabelFont, 0, 0);
   }

  /**
   * Adds a linear scale to the items to be managed by the chart.
   * <P>
   * The formatter is used to generate string labels for the tick marks and
   * the font and color are used for the labels and tick marks.
   * lowOffset and highOffset adjust the position of the lowest and highest labels.
   *
   * @param primary if true, adds primary scale, if false, adds secondary scale.
   * @param formatter the formatter instance used to convert values to label text.
   * @param color the color used to draw ticks and labels
   * @param font the font used to draw labels
   * @param lowOffset the pixel offset used to place the lower label
   * @param highOffset the pixel offset used to place the upper label
   */
   public void addScale (boolean primary, NumericFormatter formatter,
     Color color, Font font, int lowOffset, int highOffset) {

     LinearScaleOverlay linearScale = new LinearScaleOverlay (primary, formatter, color, font);
     // Offsets are in pixels and only move the lowest and highest labels.
     linearScale.setLowLabelOffset (lowOffset);
     linearScale.setHighLabelOffset (highOffset);
     addOverlay (linearScale);
   }

  /** Adds a logarithmic scale overlay to the chart, using the primary or
    secondary color and the default label font.
   * @param primary if true, adds primary scale, if false, adds secondary scale.
   * @param formatter the formatter instance used to convert values to label text.
   */
  public void addLog10Scale (boolean primary, NumericFormatter formatter) {
    // Same defaults as addScale: the current side color, the default label font and zero offsets.
    Color color = primary ? getPrimaryColor() : getSecondaryColor();
    addLog10Scale(primary, formatter, color, defaultLabelFont, 0, 0);
  }

  /** Adds a logarithmic scale overlay with the requested parameters to the chart
    and switches the chart builder to a log10 scale for that set of values.
    <P>
    The font and color are used for the labels and tick marks.
    lowOffset and highOffset adjust the position of the lowest and highest labels.
   * @param primary if true, adds primary scale, if false, adds secondary scale.
   * @param formatter the formatter instance used to convert values to label text.
   * @param color the color used to draw ticks and labels
   * @param font the font used to draw labels
   * @param lowOffset the pixel offset used to place the lower label
   * @param highOffset the pixel offset used to place the upper label
   */
    public void addLog10Scale (boolean primary, NumericFormatter formatter,
      Color color, Font font, int lowOffset, int highOffset) {

    Log10ScaleOverlay scale = new Log10ScaleOverlay (primary, formatter, color, font);
    scale.setLowLabelOffset (lowOffset);
    scale.setHighLabelOffset (highOffset);

    // The builder switches that side to log10 before the scale overlay is added. A linear scale
    // added earlier for the same side stays in the list.
    builder_.setLog10Scale(primary, true);

    addOverlay (scale);
  }

  /** Adds scale labels to the bottom of the OverlayChart.
   *
   * @param firstLabel defines the first label that will be displayed
   * @param labelPeriod the number of columns between displayed labels.
   */
  public void addBottomScale (int firstLabel, int labelPeriod) {
    // This adds a second bottom scale next to the one made in the constructor. setFirstColumnLine
    // and setColumnLinePeriod adjust only the constructor's scale, not this one.
    addOverlay(new BinScaleOverlay (
      firstLabel, labelPeriod, Color.black, defaultLabelFont));
  }

 /** Adds a BarChartOverlay using the indicated parameters.
   *
   * @param primary if true, the bar chart uses the primary range, if false, the secondary range.
   * @param row the row index used as the source of data points
   * @param width the width, in pixels, of the bar
   * @param color the color of the bar
   */
 public void addBarChart (boolean primary, int row, int width, Color color) {
   // The overlay constructor takes primary last; the argument order differs from this method.
   addOverlay(new BarChartOverlay (row, width, color, primary));
 }

 /** Adds a HighLowChartOverlay using the indicated parameters.
   *
   * @param primary if true, the chart uses the primary range, if false, the secondary range.
   * @param tickWidth the width, in pixels, of the tick marks
   * @param color the color of the chart
   */
  public void addHighLowChart (boolean primary, int tickWidth, Color color) {
    // The overlay constructor takes primary last.
    addOverlay (new HighLowChartOverlay (tickWidth, color, primary));
  }

 /** Adds a LineChartOverlay using the indicated parameters.
   *
   * @param primary if true, the line chart uses the primary range, if false, the secondary range.
   * @param row the row index used as the source of data points
   * @param color the color of the overlay
   * @param skipMissingValues if true, the overlay ignores missing values
   *  as the data is encountered
   * @param markerFactory if not null, indicates the MarkerFactory used to
   *  create markers for the line chart.
   */
 public void addLineChart (boolean primary, int row, Color color, boolean skipMissingValues, MarkerFactory markerFactory) {
   // The overlay constructor takes primary last; a null markerFactory is passed through unchanged.
   addOverlay (new LineChartOverlay (row, color, primary, skipMissingValues, markerFactory));
 }

  /**
   * Sets the range used to draw the primary set of values.
   *
   * @param range the DataRange instance used to set the range for the primary
   *  values in the chart
   */
  public void setDataRange1 (DataRange range) {
    builder_.setDataRange1 (range);
  }

  /**
   * Sets the range used to draw the secondary set of values.
   *
   * @param range the DataRange instance used to set the range for the secondary
   *  values in the chart
   */
  public void setDataRange2 (DataRange range) {
    builder_.setDataRange2 (range);
  }

  /**
    Sets the minimum value of the primary set of data.
   * @param lowValue the minimum value to be used for drawing the primary set of values
   */
 public void setDataRangeLow1 (double lowValue) {
   builder_.setDataRangeLow1 (lowValue);
 }

  /**
    Sets the minimum value of the secondary set of data.
   * @param lowValue the minimum value to be used for drawing the secondary set of values
   */
 public void setDataRangeLow2 (double lowValue) {
   builder_.setDataRangeLow2 (lowValue);
 }

  /**
    Sets the maximum value of the primary set of data.
   * @param high the maximum value to be used for drawing the primary set of values
   */
 public void setDataRangeHigh1 (double high) {
   builder_.setDataRangeHigh1 (high);
  }

  /**
    Sets the maximum value of the secondary set of data.
   * @param high the maximum value to be used for drawing the secondary set of values
   */
 public void setDataRangeHigh2 (double high) {
   builder_.setDataRangeHigh2 (high);
  }

 /** Gets a boolean flag that is true if the OverlayChart ignores the primary axis,
  false otherwise.
  * @return true if the OverlayChart is set to ignore the primary axis.
  */
  public boolean getIgnorePrimaryAxis () {
    return builder_.getIgnorePrimaryAxis ();
  }

  /** Sets whether the OverlayChart ignores the primary axis.
  * @param flag the flag for ignoring the primary axis
  */
  public void setIgnorePrimaryAxis (boolean flag) {
    builder_.setIgnorePrimaryAxis (flag);
  }

  /** Gets a boolean flag that is true if the OverlayChart ignores the secondary axis,
  false otherwise.
  * @return true if the OverlayChart is set to ignore the secondary axis.
  */
  public boolean getIgnoreSecondaryAxis () {
    return builder_.getIgnoreSecondaryAxis ();
  }

  /** Sets whether the OverlayChart ignores the secondary axis.
  * @param flag the flag for ignoring the secondary axis
  */
  public void setIgnoreSecondaryAxis (boolean flag) {
    builder_.setIgnoreSecondaryAxis (flag);
  }

 /** Places an overlay in the list of overlays managed by the chart.
   *
   * @param index the index in the list of overlays managed by the chart
   * @param overlay the new overlay at that position
   */
  protected void setOverlay (int index, ChartOverlay overlay) {
    builder_.setOverlay (index, overlay);
  }

 /** Gets the primary color used to draw values
   * @return the chart's primary color
   */
  public Color getPrimaryColor () {
    return builder_.getPrimaryColor ();
  }

 /** Sets the primary color used to draw values.
   * @param color the new chart primary color
   */
  public void setPrimaryColor (Color color) {
    builder_.setPrimaryColor (color);
  }

  /** Gets the scale increment property for primary set of values.
   * @return the scale increment used for drawing labels on primary scales
   */
  public double getScaleIncrement1 () {
    // The increment is computed from whatever model data_ holds at call time.
    return builder_.getScaleIncrement1 (data_);
  }

  /** Sets the scale increment property for primary set of values.
   * @param increment the scale increment used for ticks and labels on primary scales
   */
  public void setScaleIncrement1 (double increment) {
    builder_.setScaleIncrement1 (increment);
  }

  /** Gets the scale increment property for secondary set of values.
   * @return the scale increment used for drawing labels on secondary scales
   */
  public double getScaleIncrement2 () {
    return builder_.getScaleIncrement2 (data_);
  }

  /** Sets the scale increment property for secondary set of values.
   * @param increment the scale increment used for ticks and labels on secondary scales
   */
  public void setScaleIncrement2 (double increment) {
    builder_.setScaleIncrement2 (increment);
  }

  /**
   * Gets the secondary color.
   * @return the secondary color.
   */
  public Color getSecondaryColor () {
    return builder_.getSecondaryColor ();
  }

  /**
   * Sets the secondary color.
   * @param color the new secondary color.
   */
  public void setSecondaryColor (Color color) {
    builder_.setSecondaryColor (color);
  }

   /**
    * Causes the ChartLite component to repaint itself. This is useful if the
    * underlying DataModel values have changed in some manner since the last
    * painting cycle.
    */
   public void update () {
     chart_.update ();
   }

  /**
   * Gets the DataModel instance used to draw the chart.
   * @return the DataModel used to draw the chart.
   */
  public DataModel getData () {
    return data_;
  }

  /**
   * Sets the DataModel instance used to draw the chart
   * component.
   * @param data the DataModel used to draw the chart.
   */
  public void setData (DataModel data) {
    data_ = data;
    // data_ is updated first, so getScaleIncrement1 and getScaleIncrement2 read the new model from
    // here on.
    chart_.setData (data_);
  }

  /** Sets the width and height of the chart. Unchanged sizes and
   * sizes with a zero dimension are ignored.
   *
   * @param  width the width of the chart.
   * @param  height the height of the chart.
   */
  public void setSize (int width, int height) {
    // An unchanged size returns early. Right after construction, setSize(2000, 300) matches the
    // defaults and therefore does nothing, so the builder's draw height stays unset.
    if (width == width_ && height == height_)
      return;
    // either are zero, ignore size
    if (width == 0 || height == 0)
      return;
    // Only zero is rejected here; negative sizes are stored.
    width_ = width;
    height_ = height;
    // change width and height of OverlayChart,
    //  ChartComponent, and chart builder

    builder_.setDrawHeight (height);
    // This calls ChartLite's setSize, not this override. Only the inner chart and the builder are
    // resized; the panel itself is not, because super.setSize is never called.
    chart_.setSize (width, height);
    chart_.update ();
  }

  /**
   * Sets the bounds of the chart and resizes the chart to match.
   *
   * @param x the x location of the chart.
   * @param y the y location of the chart.
   * @param w the width of the chart.
   * @param h the height of the chart.
   */
  public void setBounds(int x, int y, int w, int h){
    // Component.setSize in AWT ends in setBounds, so a super.setSize call added to this class's
    // setSize would recurse through here without end.
    super.setBounds(x, y, w, h);
    setSize(w, h);
  }

  /** Returns the current bottom margin for an overlay chart. This margin
   * is the amount of space extended below the bottom of the graph to allow
   * room for horizontal scale labels.
   * @return the bottom margin for an overlay graph
   */
  public int getBottomMargin () {
    return builder_.getBottomMargin ();
  }

  /** Sets the current bottom margin for an overlay chart. This margin
   * is the amount of space extended below the bottom of the graph to allow
   * room for horizontal scale labels.
   * @param margin the bottom margin for an overlay graph.
   */
  public void setBottomMargin (int margin) {
    builder_.setBottomMargin (margin);
  }

  /** Returns the column line frequency for the chart's vertical grid lines.
   * @return the column line period.
   */
  public int getColumnLinePeriod () {
    return columnLinePeriod_;
  }

  /** Sets the column line frequency for the chart's vertical grid lines.
   * Values below 1 are ignored.
   * <P>
   * This also is used by the horizontal scale to display correct labels.
   * @param period the column line period.
   */
  public void setColumnLinePeriod (int period) {
    // Periods below 1 are ignored, so the grid and bottom scale always get a period of at least 1.
    if (period < 1) return;
    columnLinePeriod_ = period;
    // The grid and bottom scale must keep the same period for the labels to line up with the grid
    // lines.
    grid_.setLinePeriod (columnLinePeriod_);
    // update the bottom scale axis
    bscale_.setLabelPeriod (columnLinePeriod_);
    chart_.update ();
  }

  /** Returns the first line drawn in the grid as described by the
   * specified column. The corresponding offset for the scale is also
   * identified by this property
   * @return the index of the column used for the first vertical grid line
   */
  public int getFirstColumnLine () {
    return firstColumnLine_;
  }

  /** Sets the first line drawn in the grid as described by the specified
   * column. The corresponding offset for the scale is also identified by this
   * property. Negative values are ignored.
   * @param firstCol the line used for the first vertical grid line
   */
  public void setFirstColumnLine (int firstCol) {
    // Negative columns are ignored. Unlike setColumnLinePeriod, this does not call update, so the
    // change appears at the next repaint.
    if (firstCol < 0) return;
    firstColumnLine_ = firstCol;
    grid_.setFirstLine (firstColumnLine_);
    // update the bottom scale labels
    bscale_.setFirstLabel (firstColumnLine_);
  }

  /** Returns the current left margin for the OverlayChart.
   * @return the left margin for the OverlayChart
   */
  public int getLeftMargin () {
    return builder_.getLeftMargin ();
  }

  /** Sets the left margin for the OverlayChart.
   * @param margin the new left margin for the OverlayChart
   */
  public void setLeftMargin (int margin) {
    builder_.setLeftMargin (margin);
  }

  /** Returns the current width of the column spaces within the chart.
   * @return the width of the space between columns.
   */
  public int getSpaceWidth () {
    return builder_.getSpaceWidth ();
  }

  /** Sets the width of the column spaces within the chart.
    Negative values are ignored.
    * @param width the width of the space between columns
    */
  public void setSpaceWidth (int width) {
    // Negative widths are ignored; zero is accepted.
    if (width < 0) return;
    builder_.setSpaceWidth (width);
    chart_.update ();
  }

  /** Returns the font used to draw the title of an OverlayChart.
   * @return the title font of this OverlayChart
   */
  public Font getTitleFont () {
    return builder_.getTitleFont ();
  }

  /** Sets the font used to draw the title of an OverlayChart.
   * @param font the title font of this OverlayChart
   */
  public void setTitleFont (Font font) {
    builder_.setTitleFont (font);
  }

  /** Returns the current top margin for an OverlayChart. This margin
   * is the amount of space above the OverlayChart drawable area.
   * @return the title margin for an OverlayChart
   */
  public int getTitleMargin () {
    return builder_.getTitleMargin ();
  }

  /** Sets the top margin for an OverlayChart. This margin
   * is the amount of space above the OverlayChart drawable area.
   * @param margin the title margin for an OverlayChart
   */
  public void setTitleMargin (int margin) {
    builder_.setTitleMargin (margin);
  }

  /** Gets the boolean value indicating whether vertical lines are drawn. */
  public boolean getVerticalGridLines () {
    return grid_.getShowVerticalLines ();
  }

  /**
    Sets the boolean value indicating whether vertical lines are drawn. If
    true, line are drawn; if false, lines are not drawn.
    */
  public void setVerticalGridLines (boolean flag) {
    grid_.setShowVerticalLines (flag);
    chart_.update ();
  }

  /** Returns the minimum size for the OverlayChart. 
   * The width is twice the left margin plus twice the column width;
   * the height is the title and bottom margins plus 25 pixels.
   * @return the minimum size for an OverlayChart instance.
   */
  public Dimension getMinimumSize () {
    // For example, a left margin of 40, a column width of 10, a title margin of 30 and a bottom
    // margin of 20 give 100 x 75.
    return new Dimension (2 * builder_.getLeftMargin () + 2 * builder_.getColumnWidth (),
        builder_.getTitleMargin () + builder_.getBottomMargin () + 25);
  }

  /***** The following methods are for sub classer's convenience    ****/
  /** Sets the height which the inherited OverlayChart should use to draw its components
   */
  protected void setDrawHeight (int height) {
    // Only the builder's draw height changes here; the component's size is left as it is.
    builder_.setDrawHeight (height);
  }

  /** Sets the dimensions of the underlying chart component
   * @see ChartLite#setSize
   */
  protected void setChartComponentSize (int width, int height) {
    // This bypasses the unchanged-size and zero checks in setSize and leaves width_ and height_
    // alone.
    chart_.setSize (width, height);
  }

  /** Returns the column width for the OverlayChart.
   *
   * @return the width of a column within the OverlayChart
   */
  protected int getColumnWidth () {
    return builder_.getColumnWidth ();
  }

  /** Returns the scale increment for the primary scale.
   * @param data the values used to build the increment
   * @return the scale increment used for primary scales
   */
  protected double getScaleIncrement1 (DataModel data) {
    return builder_.getScaleIncrement1 (data);
  }

  /** Returns the scale increment for the secondary scale.
   * @param data the values used to build the increment
   * @return the scale increment used for secondary scales
   */
  protected double getScaleIncrement2 (DataModel data) {
    return builder_.getScaleIncrement2 (data);
  }

  /******** Member data      *******/

  // default label font used to create all labels on an OverlayChart
  private static final Font defaultLabelFont = new Font ("TimesRoman",
      Font.PLAIN, 10);

  /**
   * builder_ holds the overlays, ranges and margins; chart_ is the component that paints them.
   */
  private com.ralsanex.chart.awt.overlay.core.v2_2.OverlayChart builder_;
  private ChartLite chart_;
  private DataModel data_;

  /**
   * grid_ and bscale_ are the overlays built in the constructor; the column-line setters keep both
   * of them in step.
   */
  LinearGridOverlay grid_;
  BinScaleOverlay bscale_;

  /**
   * By default the first grid line and label sit at column 4 and repeat every 5 columns: 4, 9, 14
   * and so on.
   */
  int firstColumnLine_ = 4;
  int columnLinePeriod_ = 5;

  /**
   * This is the size last applied through setSize; setSize compares new values against it to skip
   * repeats.
   */
  private int width_ = 2000;
  private int height_ = 300;
}
