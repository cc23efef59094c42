package com.ralsanex.chart.awt.standard.v2_2;

import com.ralsanex.chart.awt.core.v2_2.ChartBuilder;
import com.ralsanex.chart.awt.core.v2_2.ChartGraphics;
import com.ralsanex.chart.awt.core.v2_2.ChartProperties;
import com.ralsanex.chart.awt.core.v2_2.ClickCallbackGenerator;
import com.ralsanex.chart.awt.core.v2_2.Customizer;
import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.core.v2_2.DefaultNumericFormatter;
import com.ralsanex.chart.awt.core.v2_2.NumericFormatter;
import com.ralsanex.chart.awt.core.v2_2.PropertySet;
import com.ralsanex.chart.awt.core.v2_2.ViewModes;
import com.ralsanex.chart.awt.core.v2_2.events.DataUpdateEvent;
import com.ralsanex.chart.awt.core.v2_2.events.DataUpdateListener;
import com.ralsanex.chart.awt.core.v2_2.events.PropertyUpdateEvent;
import com.ralsanex.chart.awt.core.v2_2.events.PropertyUpdateListener;
import com.ralsanex.chart.awt.core.v2_2.graphics.BufferedCanvas3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.ColorArray;
import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;
import com.ralsanex.chart.awt.core.v2_2.graphics.Point3D;
import com.ralsanex.chart.awt.core.v2_2.graphics.RelativePosition;
import com.ralsanex.chart.awt.core.v2_2.graphics.StandardColors;
import com.ralsanex.chart.awt.datamodels.v2_2.SampleData;
import com.ralsanex.chart.awt.standard.v2_2.events.ChartClickListener;
import com.ralsanex.chart.awt.standard.v2_2.parts.DefaultStyleCustomizer;
import com.ralsanex.chart.awt.standard.v2_2.parts.TitlePlate;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/** AWT canvas that renders a chart of a data model */
public class Chart extends BufferedCanvas3D implements
DataUpdateListener,
PropertyUpdateListener,
PropertyChangeListener,
ViewModes
 {
  /** data object to render */
  DataModel          data_;

  /** general and view properties */
  ChartProperties    properties_;

  /** chart type object */
  ChartBuilder       chartBuilder_;

  /** mode of view to use in rendering */
  int                viewMode_;

  /** insets of the area the chart is fitted into */
  Insets             drawInsets_ = defaultDrawAreaInsets;

  /** turns clicks on the chart into chart click events */
  ClickEventHelper   clickHelper_;

  /** should the chart rerun autoscaling for every paint? */
  boolean            autoScaling_ = false;

  /** should the chart rerun autoscaling for the next paint? */
  boolean            singleAutoScale_;

  /** a default mouse listener to fire chart click events */
  MouseListener      defaultMouseListener_;

  /** currently loaded data file */
  String             dataFile_;

  /** row used by getRowColor() and setRowColor(Color) */
  int                currentRow_;

  /** whether the upper data range was set by the user */
  boolean            userSetDataHigh_ = false;

  /** upper data range set by the user */
  double             usersDataHigh_;

  /** cached chart definition */
  private transient ChartGraphics chart_;

  /** chart properties have (or may have) changed... */
  private transient boolean modified_;

  /** min and max X, Y, and Z values in next-drawn chart */
  private transient Point3D             bounds_[];

  /** most recent size the chart was drawn in */
  private transient Dimension           lastSize_;

  /** default view rotation for a fresh chart */
  static double       defaultViewRotation = -45.0;

  /** default view tilt for a fresh chart */
  static double       defaultViewTilt     = 20.0;

  /** default viewing distance for a fresh chart */
  static double       defaultViewDistance = 50.0;

  /** default shear factor used in 2 1/2 D graphics */
  static double       defaultShearFactor = 0.5;

  /** default offset insets for area where default chart is drawn */
  static Insets       defaultDrawAreaInsets = new Insets(45, 15, 45, 15);

  /** default pie radius */
  static double       defaultPieRadius = 0.5;

  /** chart orientation value for vertical charts */
  public static final boolean VERTICAL = true;

  /** chart orientation value for horizontal charts */
  public static final boolean HORIZONTAL = false;

  /**
   * Default Constructor -- resulting instance is initalized with
   * NullChart and SampleData, but has not been drawn for this size.
   * <P>
   */
  public Chart() {
    // Both constructors follow the same order: properties_ exists before the click helper, the
    // title and the style customizers use it, and the builder is installed last so its build sees
    // all of them.
    super();
    this.setBackground( Color.lightGray );

    data_ = new SampleData();
    properties_ = new ChartProperties();

    // The click helper is created before the mouse listener that feeds it clicks.
    clickHelper_ = new ClickEventHelper( this, data_ );
    ClickCBGen clickCBGen = new ClickCBGen( clickHelper_ );
    properties_.setClickCallbackGenerator(clickCBGen);

    defaultMouseListener_ = new DefaultMouseListener( this );
    super.addMouseListener( defaultMouseListener_ );

    singleAutoScale_ = true;
    setTitle(data_.getName());
    set2DStyleCustomizer(new DefaultStyleCustomizer());
    set3DStyleCustomizer(new DefaultStyleCustomizer());

    lastSize_ = new Dimension(0,0);
    chartBuilder_ = null;
    // Seeded as VIEW_3D so the switch to VIEW_2D below counts as a mode change and resets the view
    // to the flat 2D parameters.
    viewMode_ = VIEW_3D;
    setChartBuilder(new NullChart(), VIEW_2D);

    dataFile_ = "";
  }

  /**
   * Constructor.  Create a chart for a data model.
   * <P>
   * @param chartBuilder builder producing the chart type
   * @param viewMode view mode to draw the chart in
   * @param data data model to chart
   */
  public Chart(ChartBuilder chartBuilder,
               int viewMode,
               DataModel data) {
    super();
    this.setBackground( Color.lightGray );

    data_ = data;
    // The chart listens to the model so data changes widen the range and trigger a repaint.
    data_.addDataUpdateListener(this);

    properties_ = new ChartProperties();

    clickHelper_ = new ClickEventHelper( this, data_ );
    ClickCBGen clickCBGen = new ClickCBGen( clickHelper_ );
    properties_.setClickCallbackGenerator(clickCBGen);

    defaultMouseListener_ = new DefaultMouseListener( this );
    super.addMouseListener( defaultMouseListener_ );

    singleAutoScale_ = true;
    setTitle(data.getName());
    set2DStyleCustomizer(new DefaultStyleCustomizer());
    set3DStyleCustomizer(new DefaultStyleCustomizer());

    lastSize_ = new Dimension(0,0);
    // Set before the chart is built so the first 2.5D build already uses flat labels.
    if ( viewMode == VIEW_2PT5D ) {
      setTrue3DLabels( false );
    }

    // A null chartBuilder_ makes setChartBuilder treat this as the first install, so it computes
    // the data range from the data model.
    chartBuilder_ = null;
    // Seed viewMode_ with a mode other than the requested one, so setChartBuilder sees a mode
    // change and sets the view parameters for the requested mode. For example, VIEW_3D is seeded
    // as VIEW_2D, and VIEW_2D or VIEW_2PT5D as VIEW_3D.
    viewMode_ = (viewMode == VIEW_3D ? VIEW_2D : VIEW_3D);
    setChartBuilder(chartBuilder, viewMode);

    dataFile_ = "";
  }

  /** install a ChartBuilder and rebuild the chart in the indicated view mode */
  public void setChartBuilder(ChartBuilder chartBuilder, int viewMode) {

    boolean newIsStacked =
           (chartBuilder instanceof StackedBarChart)
        || (chartBuilder instanceof StackedAreaChart);
    boolean oldWasStacked =
           (chartBuilder_ instanceof StackedBarChart)
        || (chartBuilder_ instanceof StackedAreaChart);

    int oldViewMode = viewMode_;
    ChartBuilder oldChartBuilder = chartBuilder_;
    // Assigned before the checks because supports() is called on the field. The view mode
    // fallbacks below are tried in the order 3D, 2D, 2.5D.
    chartBuilder_ = chartBuilder; // do early so can test w/ supports()

    if (chartBuilder_.supports(viewMode)) {
      viewMode_ = viewMode;
    } else if (chartBuilder_.supports(VIEW_3D)) {
      System.err.println("Chart.setChartBuilder: The specified chart builder " +
                         "does not support the specifed view mode; " +
                         "using 3D view.");
      viewMode_ = VIEW_3D;
      // Force oldViewMode to differ from the fallback mode so the switch below installs that
      // mode's view parameters.
      oldViewMode = VIEW_2D;
    } else if (chartBuilder_.supports(VIEW_2D)) {
      System.err.println("Chart.setChartBuilder: The specified chart builder " +
                         "does not support the specifed view mode; " +
                         "using 2D view.");
      viewMode_ = VIEW_2D;
      oldViewMode = VIEW_3D;
    } else if (chartBuilder_.supports(VIEW_2PT5D)) {
      System.err.println("Chart.setChartBuilder: The specified chart builder " +
                         "does not support the specifed view mode; " +
                         "using 2PT5D view.");
      viewMode_ = VIEW_2PT5D;
      oldViewMode = VIEW_2D;
    } else {
      throw new IllegalArgumentException("Chart.setChartBuilder: The " +
                         "specified chart builder does not support the " +
                         "specified view mode or any of the standard view modes.");
    }

    // With no data model or an empty one, an empty placeholder replaces the previous build's
    // drawables in 2D. bounds_ is left null so update() skips autoscaling.
    if ( (data_ == null) ||
         (data_.getRowCount() == 0) ||
         (data_.getColumnCount() == 0) ) {
      chart_ = new NullChart().build(new ChartProperties(), null);
      modified_ = false;
      clear();
      chart_.add2DTo(this);
      bounds_ = null;
      return;
    }

    // The data range is recomputed only on the first install or when switching between stacked and
    // non-stacked builders. Stacked charts need the highest column sum rather than the highest
    // cell. Otherwise the current range, including any range set by the user, is kept.
    if ( (oldChartBuilder == null) || (newIsStacked != oldWasStacked) ) {
      if (newIsStacked) setStackedColumnsDataRange();
      else properties_.setDataRange(data_);
    }

    // A failing builder falls back to an empty chart so painting can go on. Only an
    // IllegalArgumentException has its message printed; any other exception is dropped silently.
    try {
      chart_ = chartBuilder_.build( properties_, data_ );
    } catch (IllegalArgumentException e) {
      System.err.println("Build exception: " + e.getMessage());
      chart_ = new NullChart().build(new ChartProperties(), null);
    } catch (Exception e) {
      chart_ = new NullChart().build(new ChartProperties(), null);
    }
    // Cleared after the rebuild so update() does not rebuild again until a setter or an event
    // marks the chart modified.
    modified_ = false;

    if (chart_ == null) {
      return;
    }
    // Remove the drawables of the previous build before adding the new ones.
    clear();
    switch(viewMode_) {
      case VIEW_2D:
        // View parameters are reset only on a mode change, so a rotation, tilt or shear the user
        // set survives rebuilds in the same mode.
        if (oldViewMode != VIEW_2D) {
          super.setView(0.0, 0.0, 3.0);
          setShear(0.0);
        }
          chart_.add2DTo(this);
        bounds_ = chart_.get2DBoundingBox();
        break;
      case VIEW_2PT5D:
        // 2.5D uses the flat 2D view plus a shear of defaultShearFactor to give depth.
        if (oldViewMode != VIEW_2PT5D) {
          super.setView(0.0, 0.0, 3.0);
          super.setShear(defaultShearFactor);
        }
        chart_.add3DTo(this);
        bounds_ = chart_.get3DBoundingBox();
        break;
      case VIEW_3D:
        if (oldViewMode != VIEW_3D) {
          super.setView(defaultViewRotation,
              defaultViewTilt,
              defaultViewDistance);
        }
        chart_.add3DTo(this);
        bounds_ = chart_.get3DBoundingBox();
        break;
      default:
    }

    lastSize_ = new Dimension(0,0); // forces an autoscale on the next update()
  }

  /** Force the chart's view parameters to fit the data one-time */
  public void autoScale() {
    // Takes effect on the next update(); this method does not repaint.
    singleAutoScale_ = true;
  }

  /**
   * Draw or redraw the chart on screen.  If changes have been made to the
   * charts's properties since the last paint, the chart builder is run.
   * <P>
   * @param g graphics context to use while drawing the chart
   */
  public void paint(Graphics g) {
    update(g);
  }

  /**
   * Rebuild the chart if modified, autoscale if needed and draw it.
   * <P>
   * @param g graphics context to use while drawing the chart
   */
  public void update(Graphics g) {
    // Setters only mark the chart modified, and the costly rebuild is deferred to here so several
    // changes cost one build.
    if (modified_) {
      setChartBuilder(chartBuilder_, viewMode_);
    }
    Dimension size = this.getSize();
    // Nothing is fitted or drawn into an empty area. A pending one-time autoscale stays pending
    // until the canvas has a real size.
    if (size.width == 0 || size.height == 0) {
      return;
    }

    // Any change in canvas size, including the first real size after lastSize_ was zeroed,
    // triggers a one-time refit.
    if ( size.width != lastSize_.width || size.height != lastSize_.height ) {
      singleAutoScale_ = true;
      lastSize_ = size;
    }

    // bounds_ is null after an empty-data build, so there is nothing to fit. The one-time flag is
    // cleared only when a fit actually happens.
    if ( (autoScaling_ || singleAutoScale_) && (bounds_ != null) ) {
      setBoundingWindow( bounds_, drawInsets_ );
      singleAutoScale_ = false;
    }
    super.update(g);
  }

  /**
   *  Get a value indicating whether autoscaling is on.  Autoscaling refits
   *  the chart to the canvas on each draw operation.
   *  When autoscaling is on, the resulting chart
   *  completely fills the canvas.
   * <P>
   * @return <i>boolean</i> whether autoscaling is in effect.
   */
  public boolean getAutoScaling() { return autoScaling_; }

  /**
   * Set a value indicating whether autoscaling is on.  The resulting chart
   * completely fills the canvas.
   * <P>
   * @param yesNo <I>boolean</I> whether autoscaling should be in effect
   */
  public void setAutoScaling(boolean yesNo) { autoScaling_ = yesNo; }

  /**
   * Get the Drawable graphics object drawn as the chart background.
   * <P>
   * @return <I>Drawable</I> object drawn as the chart background.
   */
  public Drawable getBackgroundDrawable() {
    return(Drawable)properties_.getProperty("BackgroundDrawable", null);
  }

  /**
   * Define a Drawable graphics object to be drawn as the chart background.
   * <P>
   * @param background a <I>Drawable</I> object to drawn as the chart background
   */
  public void setBackgroundDrawable(Drawable background) {
    properties_.addProperty("BackgroundDrawable", background);
    modified_ = true;
  }

  /** Get the base pad; 0.25 by default. */
  public double getBasePad() {
    return ((Double)properties_.getProperty("BasePad", new Double(0.25))).doubleValue();
  }

  /**
   * Set the base pad.
   * <P>
   * @param pad the base pad
   */
  public void setBasePad(double pad) {
    properties_.addProperty("BasePad", new Double(pad));
    modified_ = true;
  }

  public ChartBuilder getChartBuilder() { return chartBuilder_; }

  public double getChartHeight() {
    return properties_.getChartHeight();
  }

  public void setChartHeight(double height) {
    properties_.setChartHeight(height);
    modified_ = true;
  }

  /**
   * Get the name of the class of the chart.
   * This is a corollary to getChartBuilder()--if the
   * class of a custom builder is not one of the known
   * chart type classes ("LineChart", etc.), "" is returned.
   * <P>
   * @return <I>String</I> corresponding to the type of chart produced
   */
  public String getChartType() {
    ChartBuilder builder = getChartBuilder();
    // The first matching test wins, so a builder that subclasses several of these classes reports
    // the name listed first.
    if ( builder instanceof LineChart) {
      return "LineChart";
    } else if ( builder instanceof NullChart) {
      return "NullChart";
    } else if ( builder instanceof MultiRowBarChart) {
      return "MultiRowBarChart";
    } else if ( builder instanceof StackedBarChart) {
      return "StackedBarChart";
    } else if ( builder instanceof MultiColumnBarChart) {
      return "MultiColumnBarChart";
    } else if ( builder instanceof AreaChart) {
      return "AreaChart";
    } else if ( builder instanceof StackedAreaChart) {
      return "StackedAreaChart";
    } else if ( builder instanceof PieChart) {
      return "PieChart";
    } else if ( builder instanceof ScatterPlot) {
      return "ScatterPlot";
    }
    else return "";
  }

  /**
   * Set the type of chart for the associated data.
   * Recognized values are
   * <i>"NullChart", "LineChart", "MultiColumnBarChart", "MultiRowBarChart",
   * "StackedBarChart", "AreaChart", "StackedAreaChart", "PieChart",</i>
   * and <i>"ScatterPlot"</i>.
   * <P>
   * @param chartType <i>String</i> name of the type of chart to use
   */
  public void setChartType(String chartType) {
    int mode = getViewMode();
    // Names not listed are ignored and the chart is left unchanged. A null name throws a
    // NullPointerException.
    if (chartType.equals("NullChart") ) {
      setChartBuilder( new NullChart(), mode );
    } else if (chartType.equals("LineChart")) {
      setChartBuilder( new LineChart(), mode );
    } else if (chartType.equals("MultiColumnBarChart")) {
      setChartBuilder( new MultiColumnBarChart(), mode );
    } else if (chartType.equals("MultiRowBarChart")) {
      setChartBuilder( new MultiRowBarChart(), mode );
    } else if (chartType.equals("StackedBarChart")) {
      setChartBuilder( new StackedBarChart(), mode );
    } else if (chartType.equals("AreaChart")) {
      setChartBuilder( new AreaChart(), mode);
    } else if (chartType.equals("StackedAreaChart")) {
      setChartBuilder( new StackedAreaChart(), mode );
    } else if (chartType.equals("PieChart")) {
      setChartBuilder( new PieChart(0), mode );
    } else if (chartType.equals("ScatterPlot")) {
      // A scatter plot is always installed in 2D view, whatever the current mode.
      int [] xi = {0};
      int [] yi = {1};
      setChartBuilder( new ScatterPlot(true, xi, yi), VIEW_2D);
    }
  }

  /** Get the chart orientation; VERTICAL by default. */
  public boolean getChartOrientation() {
    return getProperty("ChartOrientation", VERTICAL);
  }

  /**
   * Set the chart orientation.
   * <P>
   * @param vertical VERTICAL or HORIZONTAL
   */
  public void setChartOrientation(boolean vertical) {
    setProperty("ChartOrientation", new Boolean(vertical));
  }

  /**
   * Register  a <i>ClickCallbackGenerator</i> to monitor drawing in the chart
   * and add click callbacks for drawing operations.
   * <P>
   * @param gen a <i>ClickCallbackGenerator</i> callback to monitor chart
   * drawing.
   */
  public void setClickCallbackGenerator(ClickCallbackGenerator gen) {
    properties_.setClickCallbackGenerator(gen);
    modified_ = true;
  }

  /**
   * Get the data model used by the Chart.
   * <P>
   * @return <I>DataModel</I> that contains the data plotted by the chart
   *
   * @see #setData
   */
  public DataModel getData() { return data_; }

  /**
   * Set the data model used by the Chart.
   * <P>
   * @param data <I>DataModel</I> to use as source of chart data
   *
   * @see #getData
   */
  public void setData(DataModel data) {
    // Stop listening to the old model so its updates no longer change this chart. A null argument
    // fails on the next line, before any field changes.
    if (data_ != null) data_.removeDataUpdateListener(this);
    data.addDataUpdateListener(this);
    data_ = data;
    clickHelper_.setData(data_);

    // The range is recomputed from the new data, which drops any range set earlier. Stacked charts
    // then raise the upper bound to the highest column sum.
    properties_.setDataRange( data_ );
    if ( (chartBuilder_ instanceof StackedBarChart) ||
         (chartBuilder_ instanceof StackedAreaChart) ) {
      setStackedColumnsDataRange();
    }

    // The title is reset to the new model's name, which replaces any title set earlier.
    setTitle(data_.getName());
    modified_ = true;
  }

  /**
   * Set the data range as given; the upper bound is remembered as set by the user.
   * <P>
   * @param low lower bound of the data range
   * @param high upper bound of the data range
   */
  public void setDataRange(double low, double high) {
    // Both bounds are stored exactly as given, without widening to fit the data.
    properties_.setDataRangeLow(low);
    properties_.setDataRangeHigh(high);

    // Remembered so later data updates never drop the upper bound below this value.
    userSetDataHigh_ = true;
    usersDataHigh_ = high;

    modified_ = true;
  }

  public double getDataRangeHigh() {
    return properties_.getDataRangeHigh();
  }

  /**
   * Set the upper data range, raised as needed to cover the data
   * (or the highest stack for stacked charts).
   * <P>
   * @param high requested upper bound of the data range
   */
  public void setDataRangeHigh(double high) {
    // The requested value is remembered before it is raised, so dataUpdate later uses the user's
    // own value as its floor.
    userSetDataHigh_ = true;
    usersDataHigh_ = high;
    int rows,cols;

    if ((chartBuilder_ instanceof StackedBarChart) ||
        (chartBuilder_ instanceof StackedAreaChart)) {

      double maxTotal;

      // For stacked charts the bound is raised to the largest column sum. For example, a request
      // of 10 with column sums 7 and 12 gives 12.
      maxTotal = findMaxStack();
      if (high < maxTotal) {
        high = maxTotal;
      }
    }
    else {
      // Otherwise the bound is raised to the largest cell, so the data is never cut off at the
      // top.
      for ( rows=0; rows<data_.getRowCount(); rows++ ) {
        for ( cols=0; cols<data_.getColumnCount(); cols++ ) {
          if ( data_.getValue( rows, cols ) > high ) {
            high = data_.getValue( rows, cols );
          }
        }
      }
    }

    properties_.setDataRangeHigh(high);
    modified_ = true;
  }

  public double getDataRangeLow() {
    return properties_.getDataRangeLow();
  }

  /**
   * Set the lower data range, lowered as needed to cover the data.
   * <P>
   * @param low requested lower bound of the data range
   */
  public void setDataRangeLow(double low) {
    int rows,cols;

    // The bound is lowered to the smallest cell; for example, a request of 0 with a cell of -3
    // gives -3. Unlike the upper bound, this value is not remembered as set by the user.
    for ( rows=0; rows<data_.getRowCount(); rows++ ) {
      for ( cols=0; cols<data_.getColumnCount(); cols++ ) {
        if ( data_.getValue( rows, cols ) < low ) {
          low = data_.getValue( rows, cols );
        }
      }
    }
    properties_.setDataRangeLow(low);
    modified_ = true;
  }

  public Insets getDrawAreaInsets() { return drawInsets_; }

  /**
   * The rebuild triggered by modified_ zeroes lastSize_, so the new insets are used in the forced
   * refit on the next paint.
   */
  public void setDrawAreaInsets(Insets insets) {
    drawInsets_ = insets;
    modified_ = true;
  }

  public boolean getFittedLineShown() {
    return properties_.getProperty("FittedLineShown", true);
  }

  public void setFittedLineShown(boolean shown) {
    properties_.addProperty("FittedLineShown", new Boolean(shown));
    modified_ = true;
  }
  /**
   * Gets the grid color (the color used for drawing grid lines)
   * <P>
   * @return the current grid color
   */
  public Color getGridColor() {
    return (Color)properties_.getProperty("GridColor", Color.black);
  }
  /**
   * Sets the grid color (the color used when drawing grid lines)
   * <P>
   * @param gridColor <I>Color</I> to be used for drawing grid lines
   */
  public void setGridColor(Color gridColor) {
    if(gridColor == null) {
   return;
    }
    properties_.addProperty("GridColor", gridColor);
    modified_ = true;
  }
  /**
   * Get the color used for drawing the labels on the x axis and on the side
   * of the pie chart.
   * <P>
   * @return the current label color
   */
  public Color getLabelColor() {
    return (Color)properties_.getProperty("LabelColor", Color.black);
  }
  /**
   * Set the color used for drawing the labels on the x axis and on the side
   * of the pie chart.
   * <P>
   * @param labelColor a <I>Color</I> to be used for drawing labels
   */
  public void setLabelColor(Color labelColor) {
    if(labelColor == null) {
      return;
    }
    properties_.addProperty("LabelColor", labelColor);
    modified_ = true;
  }
  /**
   * Returns the font used for drawing the labels on the x axis and on the
   * side of the pie chart.
   * <P>
   * @return the current label <I>Font</I>
   */
  public Font getLabelFont() {
    return (Font)properties_.getProperty("LabelFont", getFont());
  }
  /**
   * Sets the font used for drawing the labels on the x axis and on the side
   * of the pie chart.
   * <P>
   * @param labelFont the <I>Font</I> to use when drawing labels
   */
  public void setLabelFont(Font labelFont) {
    properties_.addProperty("LabelFont", labelFont);
    modified_ = true;
  }
  /**
   * Returns whether labels are drawn for the Chart
   * <P>
   * @return <I>boolean</I> whether labels are drawn
   */
  public boolean getLabelsShown() {
    return properties_.getProperty("LabelsShown", true);
  }

  /**
   * Sets whether labels are drawn for the Chart
   * <P>
   * @param labelsShown whether labels should be drawn
   */
  public void setLabelsShown(boolean labelsShown) {
    properties_.addProperty("LabelsShown", new Boolean(labelsShown));
    modified_ = true;
  }

  /**
   * Retrieve the <I>Customizer</I> which draws the chart legend
   * <P>
   * @return the legend <I>Customizer</I> instance
   */
  public Customizer getLegend() {
    return(Customizer)properties_.getProperty("Legend", null);
  }

  /**
   * Set the <I>Customizer</I> which draws the chart legend
   * <P>
   * @param legend the legend <I>Customizer</I> instance
   */
  public void setLegend(Customizer legend) {
    properties_.addProperty("Legend", legend);
    modified_ = true;
  }

  /** Get the legend background color; the chart background by default. */
  public Color getLegendBackgroundColor() {
    return (Color)properties_.getProperty("LegendBackgroundColor", this.getBackground());
  }

  /**
   * Set the legend background color; null is ignored.
   * @param legendBackgroundColor the legend background color
   */
  public void setLegendBackgroundColor(Color legendBackgroundColor) {
    if(legendBackgroundColor == null) {
      return;
    }
    properties_.addProperty("LegendBackgroundColor", legendBackgroundColor);
    modified_ = true;
  }


  public double getLegendItemBoxSize() {
    return properties_.getProperty( "LegendItemBoxSize", 14.0 );
  }

  public void setLegendItemBoxSize(double size) {
    properties_.addProperty("LegendItemBoxSize", new Double(size));
    modified_ = true;
  }

  public Font getLegendItemFont() {
    return(Font)properties_.getProperty("LegendItemFont", new Font("TimesRoman", Font.BOLD, 14));
  }

  public void setLegendItemFont(Font legendItemFont) {
    properties_.addProperty("LegendItemFont", legendItemFont);
    modified_ = true;
  }

  /**
   * Retrieve the <I>RelativePosition</I> in which the legend is to be drawn.
   * <P>
   * @return the legend <I>RelativePosition</I> instance
   */
  public RelativePosition getLegendPosition() {
    RelativePosition defaultPosition
      = new RelativePosition(0.5, 1.0, 0, -12, 3);
    return(RelativePosition)properties_.getProperty("LegendPosition",
						    defaultPosition);
  }

  /**
   * Set the <i>RelativePosition</i> at which legend is to be drawn.
   * <P>
   * @param position the legend <i>RelativePosition</i> object
   */
  public void setLegendPosition(RelativePosition position) {
    properties_.addProperty("LegendPosition", position);
    modified_ = true;
  }

  public Color getLegendTextColor() {
    return(Color)properties_.getProperty("LegendTextColor", Color.black);
  }

  /**
   * Set the legend text color; null is ignored.
   * @param legendTextColor the legend text color
   */
  public void setLegendTextColor(Color legendTextColor) {
    if(legendTextColor == null) {
   return;
    }
    properties_.addProperty("LegendTextColor", legendTextColor);
    modified_ = true;
  }

  public boolean getLegendShown() {
    return properties_.getProperty("LegendShown", true);
  }

  /**
   * Enable or disable the display of the chart legend.
   * <P>
   * @param legendShown whether to enable or disable display of the legend
   */
  public void setLegendShown(boolean legendShown) {
    properties_.addProperty("LegendShown", new Boolean(legendShown));
    modified_ = true;
  }

  /**
   * Should outlines be drawn around line segments in the LineChart?
   * <I>Returns</I> <B>true</B> by default.
   * <P>
   */
  public boolean getLineSegmentOutlines() {
    return( getProperty( "LineSegmentOutlines", true ) );
  }

  /**
   * Set whether outlines be drawn around line segments in the LineChart.
   * <P>
   * @param yesNo whether outlines should be drawn around line segments.
   */
  public void setLineSegmentOutlines(boolean yesNo) {
    setProperty( "LineSegmentOutlines", new Boolean( yesNo ) );
  }

  public double getLineThickness() {
    return( getProperty( "LineThickness", 0.02 ) );
  }

  public void setLineThickness(double thickness) {
    setProperty( "LineThickness", new Double( thickness ) );
  }

  /**
   * Get the size in pixels of legend markers and marks on the data symbols
   * for line charts.  The default size is 4.
   * <P>
   * @return the the size in pixels of legend markers and data symbols
   */
  public int getMarkerSize() {
    return( ( (Integer)getProperty( "MarkerSize", new Integer(4) ) )
             .intValue() );
  }

  /**
   * Set the size in pixels of legend markers and marks on the data symbols
   * for line charts.  Negative sizes are ignored.
   * <P>
   * @param size size in pixels of legend markers and data symbols
   */
  public void setMarkerSize(int size) {
    // Zero is accepted; only negative sizes are dropped.
    if (size < 0 ) return;
    setProperty( "MarkerSize", new Integer( size ) );
  }

  public NumericFormatter getNumericFormatter() {
    return( (NumericFormatter)
      getProperty( "NumericFormatter", new DefaultNumericFormatter() ) );
  }

  public void setNumericFormatter(NumericFormatter nf) {
    setProperty("NumericFormatter", nf);
  }

  /**
   * Mark the chart as needing to have its parameters recalculated.
   */
  protected void setModified() { modified_ = true; }

  public double getPartDepth() {
    return properties_.getProperty( "PartDepth", 0.8 );
  }

  /**
   * Set the part depth; values outside 0..1 are ignored.
   * <P>
   * @param fraction part depth as a fraction
   */
  public void setPartDepth(double fraction) {
    // The bounds are inclusive, so both 0.0 and 1.0 are accepted.
    if( fraction < 0.0 || fraction > 1.0 ) return;
    properties_.addProperty( "PartDepth", new Double(fraction) );
    modified_ = true;
  }

  public double getPartWidth() {
    return properties_.getProperty( "PartWidth", 0.8 );
  }

  /**
   * Set the part width; values outside 0..1 are ignored.
   * <P>
   * @param fraction part width as a fraction
   */
  public void setPartWidth(double fraction) {
    if( fraction < 0.0 || fraction > 1.0 ) return;
    properties_.addProperty("PartWidth", new Double(fraction));
    modified_ = true;
  }

  public double getPieRadius() {
    return properties_.getProperty("PieRadius", defaultPieRadius);
  }

  public void setPieRadius(double radius) {
    properties_.addProperty("PieRadius", new Double(radius));
    modified_ = true;
  }

  public Color getPlatformColor() {
    return(Color)properties_.getProperty("PlatformColor", Color.lightGray);
  }

  /**
   * Set the platform color; null is ignored.
   * @param color the platform color
   */
  public void setPlatformColor(Color color) {
    if(color == null) {
   return;
    }
    properties_.addProperty("PlatformColor", color);
    modified_ = true;
  }

  public double getPlatformHeight() {
    return properties_.getProperty("PlatformHeight", 0.5);
  }

  public void setPlatformHeight(double height) {
    properties_.addProperty("PlatformHeight", new Double(height));
    modified_ = true;
  }

  public Object getProperty(String propertyName, Object defaultValue) {
    return( properties_.getProperty( propertyName, defaultValue ) );
  }

  public boolean getProperty(String propertyName, boolean defaultValue) {
    return( properties_.getProperty( propertyName, defaultValue ) );
  }

  public double getProperty(String propertyName, double defaultValue) {
    return( properties_.getProperty( propertyName, defaultValue ) );
  }

  public void setProperty(String propertyName, Object propertyValue) {
    properties_.addProperty( propertyName, propertyValue );
    modified_ = true;
  }

  public void setProperty(PropertySet propertySet) {
    properties_.addPropertySet( propertySet );
    modified_ = true;
  }

  /**
   * Set a property for a block of data cells.
   * <P>
   * @param propertyName name of the property
   * @param propertyValue value of the property
   * @param x0 first row of the block
   * @param y0 first column of the block
   * @param width number of rows in the block
   * @param height number of columns in the block
   */
  public void setProperty(String propertyName, Object propertyValue,
                           int x0, int y0, int width, int height ) {
    properties_.addProperty( propertyName, propertyValue, x0, y0, width, height );
    modified_ = true;
  }

  public double getRotation() {
    return( super.getRotation() );
  }

  /**
   * Set the view rotation; only applies in 3D view mode.
   * <P>
   * @param degrees rotation in degrees
   */
  public void setRotation( double degrees ) {
    // Redraws from the cached chart without a rebuild. The call is ignored outside 3D view mode.
    if ( viewMode_ == VIEW_3D ) {
      super.setRotation( degrees );
      clear();
      chart_.add3DTo( this );
    }
  }

  public double getTilt() {
    return( super.getTilt() );
  }

  /**
   * Set the view tilt; only applies in 3D view mode.
   * <P>
   * @param degrees tilt in degrees
   */
  public void setTilt( double degrees ) {
    // As with setRotation, this is ignored outside 3D view mode and redraws without a rebuild.
    if ( viewMode_ == VIEW_3D ) {
      super.setTilt( degrees );
      clear();
      chart_.add3DTo(this);
    }
  }

  public Color getScaleColor() {
    return (Color)properties_.getProperty("ScaleColor", Color.black);
  }

  /**
   * Set the scale color; null is ignored.
   * @param scaleColor the scale color
   */
  public void setScaleColor(Color scaleColor) {
   if(scaleColor == null) {
      return;
    }
    properties_.addProperty("ScaleColor", scaleColor);
    modified_ = true;
  }

  public Font getScale2DFont() {
    return (Font)properties_.getProperty("Scale2DFont",
                                          new Font("TimesRoman", Font.PLAIN, 14));
  }

  public void setScale2DFont(Font font) {
    properties_.addProperty("Scale2DFont", font);
    modified_ = true;
  }

  public double getScale3DFontSize() {
    return properties_.getProperty("Scale3DFontSize", 0.4);
  }

  public void setScale3DFontSize(double size) {
    properties_.addProperty("Scale3DFontSize", new Double(size));
    modified_ = true;
  }

  /** Get the scale increment; by default derived from the data range. */
  public double getScaleIncrement() {
    double scaleIncrement = 10.0;
    double range = properties_.getDataRangeHigh() - properties_.getDataRangeLow();

    // Pick an increment that gives 5 to 10 steps whenever the range is positive. Scale up by tens
    // until at most 10 steps fit, then halve until at least 5 do. For example, a range of 0..250
    // gives 10, then 100 (2.5 steps, too few), then 50, which is 5 steps.
    while ( range / scaleIncrement > 10.0 ) {
      scaleIncrement = scaleIncrement * 10.0;
    }

    while ( range / scaleIncrement < 5.0 ) {
      scaleIncrement = scaleIncrement / 2.0;
    }

    // The computed increment is only the fallback; a value set through setScaleIncrement takes
    // precedence.
    return properties_.getProperty("ScaleIncrement", scaleIncrement);
  }

  /**
   * Set the scale increment; non-positive values are ignored.
   * <P>
   * @param increment the scale increment
   */
  public void setScaleIncrement(double increment) {
    // Zero is rejected as well as negative values.
    if (increment <= 0) {
      return;
    }
    properties_.addProperty("ScaleIncrement", new Double(increment));
    modified_ = true;
  }

  /** Get the color used for drawing the given row. */
  public Color getRowColor(int row) {
      // Rows with no color set fall back to the standard palette color for their row index. The
      // color is looked up at cell (row, 0).
      ColorArray stdColors = new StandardColors();
      return (Color)properties_.getProperty("ForegroundColor",
         row, 0, // row, column
         stdColors.color(row), // what to return if not set
           0.0);
  }
  /**
   * Set the color that will be used for drawing the given row.
   *
   * @param row  the given row
   * @param rowColor  the Color for the row.
   */
  public void setRowColor(int row, Color rowColor) {
    if(rowColor == null) {
       return;
    }
    // The block starting at (row, 0) with extent 9999999 by 1 is passed unchanged to properties_.
    // getRowColor reads back cell (row, 0).
    setProperty("ForegroundColor", rowColor, row, 0, 9999999, 1);
    modified_ = true;
  }

  /** Get the color of the current row. */
  public Color getRowColor() {
    return getRowColor(currentRow_);
  }

  /**
   * Set the color of the current row; null is ignored.
   * @param rowColor the Color for the current row
   */
  public void setRowColor(Color rowColor) {
    if(rowColor == null) {
      return;
    }
    setRowColor(currentRow_, rowColor) ;
  }

  public int getRow() {
    return currentRow_;
  }

  public void setRow(int row) {
    currentRow_ = row;
  }

  /** Set the upper data range to the highest stack. */
  public void setStackedColumnsDataRange() {
    setDataRangeHigh(findMaxStack());
  }

  /** Compute highest value needed for a stacked bars or stacked areas
   *  representation of the data */
  private double findMaxStack() {
    int i,j;
    int rows = data_.getRowCount();
    int cols = data_.getColumnCount();

    double total;
    double maxTotal = 0.0;

    // Sum each column over all rows and keep the largest sum. For example, columns {3,4} and {5,1}
    // give 7 and 6, so the result is 7.
    for (i=0; i < cols; i++) {
      total = 0.0;
      for (j = 0; j < rows; j++) {
        total += data_.getValue(j,i);
      }
      // The first column's total always seeds maxTotal, so all-negative totals still yield their
      // true maximum rather than 0. With no columns the result is 0.0.
      if ((i == 0) || (total > maxTotal)) maxTotal = total;
    }
    return maxTotal;
  }

  public double getStaggerDistance() {
    return properties_.getProperty("StaggerDistance", 0.0);
  }

  public void setStaggerDistance(double distance) {
    properties_.addProperty("StaggerDistance", new Double(distance));
    modified_ = true;
  }

  /** Get the title; the data model's name by default. */
  public String getTitle() {
    String defaultTitle = (data_ == null ? "" : data_.getName() );
    return (String) properties_.getProperty("Title", defaultTitle);
  }

  public void setTitle(String title) {
    properties_.addProperty("Title", title);
    modified_ = true;
  }

  public Color getTitleBackgroundColor() {
    return (Color)properties_.getProperty("TitleBackgroundColor", this.getBackground());
  }

  /**
   * Set the title background color; null is ignored.
   * @param titleBackgroundColor the title background color
   */
  public void setTitleBackgroundColor(Color titleBackgroundColor) {
    if(titleBackgroundColor == null) {
      return;
    }
    properties_.addProperty("TitleBackgroundColor", titleBackgroundColor);
    modified_ = true;
  }


  public Color getTitleColor() {
    return (Color)properties_.getProperty("TitleColor", Color.black);
  }

  /**
   * Set the title color; null is ignored.
   * @param titleColor the title color
   */
  public void setTitleColor(Color titleColor) {
    if(titleColor == null) {
      return;
    }
    properties_.addProperty("TitleColor", titleColor);
    modified_ = true;
  }

  public Font getTitleFont() {
    return (Font) properties_.getProperty( "TitleFont",
                                 new Font( "TimesRoman", Font.BOLD, 18 ) );
  }

  public void setTitleFont(Font font) {
    properties_.addProperty("TitleFont", font);
    modified_ = true;
  }

  /**
   * Retrieve the <I>Customizer</I> which draws the chart title
   * <P>
   * @return the title <I>Customizer</I> instance
   */
  public Customizer getTitlePlate() {
    return(Customizer)properties_.getProperty("TitlePlate", null);
  }

  /**
   * Set the <I>Customizer</I> which draws the chart title
   * <P>
   * @param title the title <I>Customizer</I> instance
   */
  public void setTitlePlate(Customizer title) {
    properties_.addProperty("TitlePlate", title);

    // Listening to a TitlePlate makes changes to its bound properties mark the chart modified and
    // repaint it.
    if(title instanceof TitlePlate ) {
			((TitlePlate)title).addPropertyChangeListener(this);
    }
    modified_ = true;
  }


  public boolean getTitlePlateIsTransparent() {
    return properties_.getProperty("TitlePlateIsTransparent", false);
  }

  public void setTitlePlateIsTransparent(boolean isTransparent) {
    properties_.addProperty("TitlePlateIsTransparent", new Boolean(isTransparent));
    modified_ = true;
  }

  public int getTitlePlatePad() {
    return ((Integer)properties_.getProperty("TitlePlatePad", new Integer(5))).intValue();
  }

  public void setTitlePlatePad(int padding) {
    properties_.addProperty("TitlePlatePad", new Integer(padding));
    modified_ = true;
  }

  public int getTitleBorderWidth() {
    return ((Integer)properties_.getProperty("TitleBorderWidth", new Integer(2))).intValue();
  }

  public void setTitleBorderWidth(int width) {
    properties_.addProperty("TitleBorderWidth", new Integer(width));
    modified_ = true;
  }


  /**
   * Retrieve the <I>RelativePosition</I> in which the title is to be drawn.
   * <P>
   * @return the title <I>RelativePosition</I> instance
   */
  public RelativePosition getTitlePosition() {
    RelativePosition defaultPosition
      = new RelativePosition(0.5, 0.0, 0, 12, 0);
    return(RelativePosition)properties_.getProperty("TitlePosition",
						    defaultPosition);
  }

  /**
   * Set the <I>RelativePosition</I> at which title is to be drawn.
   * <P>
   * @param position the title <i>RelativePosition</i> object
   */
  public void setTitlePosition(RelativePosition position) {
    properties_.addProperty("TitlePosition", position);
    modified_ = true;
  }


  public boolean getTitleShown() {
    return properties_.getProperty("TitleShown", true);
  }

  public void setTitleShown(boolean titleShown) {
    properties_.addProperty("TitleShown", new Boolean(titleShown));
    modified_ = true;
  }


  public double getTopOverrunTolerance() {
    return properties_.getProperty("TopOverrunTolerance", 0.25);
  }

  /**
   * Set the top overrun tolerance; values outside 0..1 are ignored.
   * <P>
   * @param fraction tolerance as a fraction
   */
  public void setTopOverrunTolerance(double fraction) {
    if( fraction < 0.0 || fraction > 1.0 ) return;
    properties_.addProperty("TopOverrunTolerance", new Double(fraction));
    modified_ = true;
  }

  /**
   * Whether labels are drawn in true 3D; by default only in 3D view mode.
   * <P>
   * @return <I>boolean</I> of true3DLabels.
   */
  public boolean getTrue3DLabels() {
    // The default follows the current view mode, so it changes when the mode changes unless the
    // property is set explicitly.
    boolean defaultValue = (viewMode_ == VIEW_3D);
    return properties_.getProperty("True3DLabels", defaultValue);
  }

  public void setTrue3DLabels(boolean true3D) {
    properties_.addProperty("True3DLabels", new Boolean(true3D));
    modified_ = true;
  }

  /**
   * Set the view parameters; only applies in 3D view mode.
   * <P>
   * @param rotation rotation in degrees
   * @param tilt tilt in degrees
   * @param distance viewing distance
   */
  public void setView( double rotation, double tilt, double distance) {
    // All three view parameters are ignored outside 3D view mode. The cached chart is redrawn
    // without a rebuild.
    if ( viewMode_ == VIEW_3D ) {
      super.setView( rotation, tilt, distance);
      clear();
      chart_.add3DTo(this);
    }
  }

  /** Set the shear; only applies in 2 1/2 D view mode. */
  public void setShear( double sx, double sy ) {
    // Shear has an effect only in 2.5D view mode; in other modes the call is ignored.
    if  ( viewMode_ == VIEW_2PT5D ) {
      super.setShear( sx, sy );
      clear();
      chart_.add3DTo(this);
    }
  }

  public int getViewMode() { return viewMode_; }

  /**
   * set viewMode.  If chart can not be
   * drawn in the new viewMode, it will remain at the previous viewMode.
   * <P>
   */
  public void setViewMode(int viewMode) {
    // Unsupported modes are ignored here, unlike setChartBuilder, which falls back to another mode
    // or throws.
    if (chartBuilder_.supports(viewMode)) {
      setChartBuilder(chartBuilder_, viewMode);
    }
  }

  public void set2DStyleCustomizer(StyleCustomizer sc) {
    properties_.set2DStyleCustomizer(sc);
    modified_ = true;
  }

  public void set3DStyleCustomizer(StyleCustomizer sc) {
    properties_.set3DStyleCustomizer(sc);
    modified_ = true;
  }

  public Customizer get3DPlatform() {
    return (Customizer)properties_.getProperty("3DPlatform", null);
  }

  public void set3DPlatform(Customizer plat) {
    properties_.addProperty("3DPlatform", plat);
    modified_ = true;
  }

  /**
   * Serializes the chart's non-transient state.
   * <P>
   * @param strm stream to which to serialize this chart
   */
  private void writeObject(ObjectOutputStream strm) throws IOException {
    strm.defaultWriteObject();
  }

  /**
   * Deserializes the chart and rebuilds its transient drawing state.
   * <P>
   * @param strm stream from which to deserialize this chart
   */
  private void readObject(ObjectInputStream strm)
          throws IOException, ClassNotFoundException {
    // Transient drawing state is not serialized. Zeroing lastSize_ forces a refit on first paint,
    // and setChartBuilder rebuilds chart_ and bounds_.
    strm.defaultReadObject();
    lastSize_ = new Dimension(0,0);
    setChartBuilder(chartBuilder_, viewMode_);
  }

  /**
   * <I>DataUpdateListener</I> interface implementation:  this method invoked when
   * information in the underlying <I>DataModel</I> is modified.
   * <P>
   * @param event <I>DataUpdateEvent</I> describing the data update that occurred
   */
  public void dataUpdate( DataUpdateEvent event ) {
    // The lower bound only ever moves down to follow the data; it is never raised here.
    if (data_.getRangeLow() < this.properties_.getDataRangeLow() ) {
      properties_.setDataRangeLow(data_.getRangeLow());
    }

    // A user-set upper bound acts as a floor. For example, with a user value of 100, data peaking
    // at 80 keeps 100, while data peaking at 130 gives 130.
    if (userSetDataHigh_) {
      if (data_.getRangeHigh() > usersDataHigh_) {
        properties_.setDataRangeHigh(data_.getRangeHigh());
      }
      else {
        properties_.setDataRangeHigh(usersDataHigh_);
      }
    } else properties_.setDataRangeHigh(data_.getRangeHigh());

    // Stacked charts must also reach the tallest column sum, which can exceed every single cell.
    if ( (chartBuilder_ instanceof StackedBarChart) ||
         (chartBuilder_ instanceof StackedAreaChart) ) {

        double maxTotal = findMaxStack();
        if (properties_.getDataRangeHigh() < maxTotal) {
          properties_.setDataRangeHigh(maxTotal);
        }

    }
    // The rebuild happens in update() during the repaint, not here.
    modified_ = true;
    repaint();
  }

  /**
   * <I>PropertyChangeListener</I> interface implementation:  this method invoked when
   * a bound property of a registered bean changes.
   */
  public void propertyChange( PropertyChangeEvent event ) {
    modified_ = true;
    repaint();
  }

  /**
   * <I>PropertyUpdateListener</I> interface implementation:  this method invoked when
   * information in a <i>PropertyUpdateBroadcaster</i> is modified.
   * <P>
   * @param event <I>PropertyUpdateEvent</I> describing the property update that occurred
   */
  public void propertyUpdate( PropertyUpdateEvent event ) {
    modified_ = true;
    repaint();
  }

  /**
   * Add a <i>ChartClickListener</i> to the <i>Chart</i>
   * <P>
   * @param listener <i>ChartClickListener</i> to be added
   */
  public void addChartClickListener( ChartClickListener listener ) {
    clickHelper_.addChartClickListener( listener );
  }

  /**
   * Remove a <i>ChartClickListener</i> from the <i>Chart</i>
   * <P>
   * @param listener <i>ChartClickListener</i> to be removed
   */
  public void removeChartClickListener( ChartClickListener listener ) {
    clickHelper_.removeChartClickListener( listener );
  }

  /**
   * Remove a default mouse listener from this <i>Chart</i>.  The default mouse listener
   * receives mouse click events and converts them into <i>ChartClickEvents</i>.
   */
  public void removeDefaultMouseListener() {
    // Calling this again does nothing. Afterwards, mouse clicks are no longer turned into chart
    // click events by this chart.
    if ( defaultMouseListener_ != null ) {
      super.removeMouseListener( defaultMouseListener_ );
      defaultMouseListener_ = null;
    }
  }

  /**
   * overridden to give a default size if the current value has a zero
   * width or height.
   * <P>
   * @return preferred size of this <i>Chart</i>
   */
  public Dimension getPreferredSize() {
    Dimension size = super.getPreferredSize();
    // A preferred size with zero width or height would leave nothing to draw, so 300 by 250 is
    // returned instead.
    if (size.width == 0 || size.height == 0) {
      return(new Dimension(300, 250));
    }
    return size;
  }

}
