package com.ralsanex.chart.awt.overlay.core.v2_2;

import com.ralsanex.chart.awt.core.v2_2.ChartBuilder;
import com.ralsanex.chart.awt.core.v2_2.ChartGraphics;
import com.ralsanex.chart.awt.core.v2_2.ChartProperties;
import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.core.v2_2.graphics.Drawable;
import com.ralsanex.chart.awt.richtext.v2_2.AlignedBlock;
import com.ralsanex.chart.awt.richtext.v2_2.ColorBlock;
import com.ralsanex.chart.awt.richtext.v2_2.FontBlock;
import com.ralsanex.chart.awt.richtext.v2_2.HTMLStyleParser;
import com.ralsanex.chart.awt.richtext.v2_2.TextBlock;
import com.ralsanex.chart.awt.richtext.v2_2.TextBlockDrawable;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.util.Vector;

/**
  * A chart builder that draws its data through a list of ChartOverlays.
  * Each data column takes the widest item width of the overlays plus the
  * space width. A primary and a secondary axis are calculated, each as a
  * linear or log10 scale, and unless one of them is ignored they are
  * adjusted so that their gridlines intersect.
  */
public class OverlayChart implements ChartBuilder, ScaleConstants
{
	private Vector     overlays_ = new Vector();
	private DataRange  dataRange1_;
	private DataRange  dataRange2_;
	private Color      color1_ = Color.blue;
	private Color      color2_ = Color.green.darker();
	private ChartProperties internalProperties_ = new ChartProperties();
	
	private int itemWidth_    = 1;
	private int spaceWidth_   = 1;
	/**
	 * Kept equal to itemWidth_ + spaceWidth_; every setter that changes either width recomputes it
	 * here.
	 */
	private int columnWidth_  = itemWidth_ + spaceWidth_;
	
	private Font titleFont_ = new Font("TimesRoman", Font.BOLD, 18);
	private Font scaleFont_ = new Font("TimesRoman", Font.PLAIN, 10);
	
	private boolean scale1IsLinear_  = true;
	private boolean scale2IsLinear_  = true;
	private boolean ignorePrimaryAxis_   = false;
	private boolean ignoreSecondaryAxis_ = false;
	
	private int drawHeight_;
	
	private static final int titleHeight  = 25;
	private static final int bottomMargin = 25;
	private static final int scaleWidth   = 50;
	
	/**
	 * Shared by every margin getter and setter, so changing one margin moves the layout of later
	 * builds.
	 */
	private Insets insets_ = 
	new Insets(titleHeight, scaleWidth, bottomMargin, scaleWidth);
	
	/** The single non-polar view mode supported
	  */
	public boolean supports(int viewMode) {
		return viewMode == 0;
	}
	
	/**
	  * Creates a new, empty OverlayChart builder
	  */
	public OverlayChart() {
	}
	
	/** 
	  * Adds an overlay
	  */
	public void addOverlay(ChartOverlay overlay) {
		overlays_.addElement(overlay);
		// The item width only ever grows here; shrinking it needs recalculateItemWidth().
		if (overlay.getItemWidth() > itemWidth_) {
			itemWidth_ = overlay.getItemWidth();
			columnWidth_  = itemWidth_ + spaceWidth_;
		}
	}
	
	/**
	  * Sets whether the primary (scale true) or secondary (scale false)
	  * axis uses a log10 scale instead of a linear one.
	  * Care must taken by the designer that the overlays are
	  * compatible with the scale settings.
	  */
	public void setLog10Scale(boolean scale, boolean value) {
		if (scale) {
			scale1IsLinear_ = !value;
		}
		else {
			scale2IsLinear_ = !value;
		}
	}
	
	/**
	  * @return the number of pixels between each column
	  * of data.
	  */
	public int getSpaceWidth() {
		return spaceWidth_;
	}
	
	/**
	  * Sets the number of pixels between each column
	  * of data.
	  */
	public void setSpaceWidth(int width) {
		spaceWidth_ = width;
		columnWidth_ = itemWidth_ + spaceWidth_;
	}
	
	/**
	  * Build the chart
	  */
	public ChartGraphics build(ChartProperties properties, DataModel data) {
		ChartGraphics chartGraphics = new ChartGraphics();
	
		// Some parameters
		int dataPoints = data.getColumnCount();
		
		Font labelFont = new Font("TimesRoman", Font.PLAIN, 10);
		labelFont = (Font) properties.getProperty("scale2DFont",
		labelFont);
		
		Color labelColor = (Color) properties.getProperty(
		"scaleColor", Color.black);
		
		// Draw the title
		String titleText = (String) properties.getProperty("title", 
		data.getName());
		TextBlock titleBlock = HTMLStyleParser.parse(titleText, null);
		titleBlock = new FontBlock(titleBlock, titleFont_);
		titleBlock = new AlignedBlock(titleBlock, 1);
		titleBlock = new ColorBlock(titleBlock, Color.black);
		
		int margin1 = insets_.left;
		// Right edge of the last item: the trailing space after the final column is not drawn.
		// With 10 columns, item 5 and space 3, this is 50 + 80 - 3 + 1 = 128.
		int margin2 = margin1 +
		dataPoints * columnWidth_ -
		spaceWidth_ + 1;
		
		// Offset to the middle of an item; with an item width of 5 this is 3.
		int offset = itemWidth_/2 + 1;
		
		int pixelHeight = 
		(int) (properties.getChartHeight() + 0.5);
		
		// A set draw height wins only when it leaves more than 10 pixels between the margins; the
		// default of 0 falls back to the chart height from the properties.
		if ((drawHeight_ - insets_.top - insets_.bottom) > 10) {
			pixelHeight = drawHeight_ - insets_.top - insets_.bottom;
		}
		
		Drawable title = new TextBlockDrawable(titleBlock, 
		(margin1 + margin2)/2,
		2,
		0);
		
		// Pixel y of the scale's lowest value; the overlays draw upward from here.
		int base = insets_.top + pixelHeight;
		
		// OPERATION: Place the titleBlock
		chartGraphics.add2DDrawable(title);
		
		// Calculate each scale parameter (as if they are allowed to float free)
		ParameterCalculator params1;
		ParameterCalculator params2;
		
		if (scale1IsLinear_) {
			params1 = 
			new ParameterCalculator(getDataRangeLow1(data),
			getDataRangeHigh1(data),
			getScaleIncrement1(data),
			pixelHeight);
		}
		else {
			params1 = 
			new ParameterCalculator(getDataRangeLow1(data),
			getDataRangeHigh1(data),
			pixelHeight);
		}
		
		if (scale2IsLinear_) {
			params2 = 
			new ParameterCalculator(getDataRangeLow2(data),
			getDataRangeHigh2(data),
			getScaleIncrement2(data),
			pixelHeight);
		}
		else {
			params2 = 
			new ParameterCalculator(getDataRangeLow2(data),
			getDataRangeHigh2(data),
			pixelHeight);
		}
		
		// Adjust the parameters to address any ignored axis
		if (ignorePrimaryAxis_) {
			// The ignored axis shares the other axis's calculator object, so both scales come out
			// identical.
			params1 = params2;
		}
		if (ignoreSecondaryAxis_) {
			params2 = params1;
		}
		
		// When neither axis is ignored, stretch the axis with fewer
		// intervals so that its gridlines meet those of the denser one.
		if ((ignorePrimaryAxis_ == false) &&
		(ignoreSecondaryAxis_ == false)) {
			
			int chart1Intervals = 
			params1.getHighIncrement() -
			params1.getLowIncrement();
			
			int chart2Intervals = 
			params2.getHighIncrement() -
			params2.getLowIncrement();
			
			// Integer division floors the ratio, so gridlines only meet exactly when the interval
			// counts divide evenly. A count of zero on the divisor axis throws
			// ArithmeticException.
			if (chart1Intervals > chart2Intervals) {
				int multiple = chart1Intervals/chart2Intervals;
				
				// The sparser axis gets the pixel spacing of several dense intervals, so each of
				// its gridlines falls on one of the denser axis's.
				params2.recalculateWith(
				params1.getPixelsPerIncrement() * multiple
				);
			}
			else {
				int multiple = chart2Intervals/chart1Intervals;
				
				params1.recalculateWith(
				params2.getPixelsPerIncrement() * multiple
				);
			}
		}
		
		// OPERATION: Place some overlays
		for (int i = 0; i < overlays_.size(); i++) {
			ChartOverlay overlay = (ChartOverlay) overlays_.elementAt(i);
			
			overlay.addTo(chartGraphics,
			data, base,
			margin1, margin2,
			offset,
			columnWidth_,
			params1, params2);
		}
		
		return chartGraphics;
	}
	
	/** 
	  * Returns the color for all data
	  */
	public Color getPrimaryColor() {
		return color1_;
	}
	
	/** 
	  * Sets the color for all data
	  */
	public void setPrimaryColor(Color color) {
		color1_ = color;
	}
	
	/** 
	  * Returns the alternate color for all data
	  */
	public Color getSecondaryColor() {
		return color2_;
	}
	
	/** 
	  * Sets the alternate color for all data
	  */
	public void setSecondaryColor(Color color) {
		color2_ = color;
	}
	
	/** 
	  * Sets the first data range
	  */
	public void setDataRange1(DataRange dataRange) {
		dataRange1_ = dataRange;
	}
	
	/** 
	  * Sets the second data range
	  */
	public void setDataRange2(DataRange dataRange) {
		dataRange2_ = dataRange;
	}
	
	/** 
	  * Converts an x position into a column index. Some
	  * care must be taken to interpret the column
	  * returned, as it can be invalid.
	  */
	public int column(int x) {
		// Negative or past-the-end x values give indices outside 0..columnCount-1, and x just left
		// of the margin still rounds toward zero to column 0.
		return (x - insets_.left)/columnWidth_;
	}
	
	public int getColumnWidth() {
		return columnWidth_;
	}
	
	/** 
	  * Sets the height available for drawing. When it leaves more
	  * than 10 pixels between the top and bottom margins, it is used
	  * instead of the chart height from the properties.
	  */
	public void setDrawHeight(int height) {
		drawHeight_ = height;
	}
	
	/** 
	  * Replaces the overlay at the given index, or adds it
	  * when the index is past the end.
	  */
	public void setOverlay(int i, ChartOverlay overlay) {
		ChartOverlay replaced = null;
		
		// Any index at or past the end appends, so the overlay can land at a lower index than the
		// one requested.
		if (i >= overlays_.size()) {
			addOverlay(overlay);
		}
		else {
			replaced = (ChartOverlay) overlays_.elementAt(i);
			overlays_.setElementAt(overlay, i);
		}
		
		// Turn off the log scale the replaced overlay set before turning one on for the new
		// overlay, so replacing with the same scale keeps log10 on.
		if (replaced instanceof Log10Scale) {
			setLog10Scale(((Log10Scale) replaced).getScale(), false);
		}
		
		if (overlay instanceof Log10Scale) {
			setLog10Scale(((Log10Scale) overlay).getScale(), true);
		}
		
		int width = overlay.getItemWidth();
		if (width > itemWidth_) {
			itemWidth_ = width;
			columnWidth_  = itemWidth_ + spaceWidth_;
		}
		else if (replaced != null && replaced.getItemWidth() == itemWidth_) {
			recalculateItemWidth();
		}
	}
	
	/** 
	  * Recalculates a new item width,
	  * used if the overlays in this builder have
	  * been changed, for example, with setOverlay().
	  */
	public void recalculateItemWidth() {
		// Starts at 1, the same floor as the field's default, so an empty overlay list still gives
		// a nonzero column width.
		itemWidth_ = 1;
		for (int j = 0; j < overlays_.size(); j++) {
			int width = ((ChartOverlay) overlays_.elementAt(j)).getItemWidth();
			
			if (width > itemWidth_) {
				itemWidth_ = width;
			}
		}
		columnWidth_ = itemWidth_ + spaceWidth_;
	}
	
	public boolean getIgnorePrimaryAxis() {
		return ignorePrimaryAxis_;
	}
	
	public void setIgnorePrimaryAxis(boolean ignore) {
		ignorePrimaryAxis_ = ignore;
		
		// At most one axis can be ignored; ignoring one clears the ignore flag of the other.
		if (ignorePrimaryAxis_) {
			ignoreSecondaryAxis_ = false;
		}
	}
	
	public boolean getIgnoreSecondaryAxis() {
		return ignoreSecondaryAxis_;
	}
	
	public void setIgnoreSecondaryAxis(boolean ignore) {
		ignoreSecondaryAxis_ = ignore;
		
		if (ignoreSecondaryAxis_) {
			ignorePrimaryAxis_ = false;
		}
	}
	
	/** Returns the font used for labels along either axis
	  */
	public Font getScaleFont() {
		return scaleFont_;
	}
	
	/** Sets the font used for labels along either axis.
	  * Make sure it is small enough to fit along each axis.
	  */
	public void setScaleFont(Font font) {
		scaleFont_ = font;
	}
	
	/** Returns the font used for the title
	  */
	public Font getTitleFont() {
		return titleFont_;
	}
	
	/** Sets the font used for the title.
	  */
	public void setTitleFont(Font font) {
		titleFont_ = font;
	}
	
	/** Returns the reserved margin along the top of the chart.
	  */
	public int getTitleMargin() {
		return insets_.top;
	}
	
	/** Sets the reserved margin along the top of the chart.
	  */
	public void setTitleMargin(int margin) {
		insets_.top = margin;
	}
	
	/** Returns the reserved margin along the bottom of the chart.
	  */
	public int getBottomMargin() {
		return insets_.bottom;
	}
	
	/** Sets the reserved margin along the bottom of the chart.
	  */
	public void setBottomMargin(int margin) {
		insets_.bottom = margin;
	}
	
	/** Returns the reserved margin along the left of the chart.
	  */
	public int getLeftMargin() {
		return insets_.left;
	}
	
	/** Sets the reserved margin along the left of the chart.
	  */
	public void setLeftMargin(int margin) {
		insets_.left = margin;
	}
	
	/** Returns the forced scale increment, or a reasonable default
	  */
	public double getScaleIncrement1(DataModel data) {
		double scaleIncrement = 
		ParameterCalculator.calculateScaleIncrement(getDataRangeLow1(data),
		getDataRangeHigh1(data));
		
		// A forced increment, stored only when positive, overrides the calculated one.
		scaleIncrement = 
		internalProperties_.getProperty("scaleIncrement1", scaleIncrement);
		
		return scaleIncrement;
	}
	
	
	/** Sets an incremental interval along the scale. This value must be
	  * greater than zero, else it will be ignored.
	  */
	public void setScaleIncrement1(double increment) {
		if (increment <= 0.0) {
			return;
		}
		internalProperties_.addProperty("scaleIncrement1", new Double(increment));
	}
	
	/** Returns the forced scale increment, or a reasonable default
	  */
	public double getScaleIncrement2(DataModel data) {
		double scaleIncrement = 
		ParameterCalculator.calculateScaleIncrement(getDataRangeLow2(data),
		getDataRangeHigh2(data));
		
		scaleIncrement = 
		internalProperties_.getProperty("scaleIncrement2", scaleIncrement);
		
		return scaleIncrement;
	}
	
	/** Sets an incremental interval along the scale. This value must be
	  * greater than zero, else it will be ignored.
	  */
	public void setScaleIncrement2(double increment) {
		if (increment <= 0.0) {
			return;
		}
		internalProperties_.addProperty("scaleIncrement2", new Double(increment));
	}
	
	/** Returns the lowest data value, lowered to the forced value if one is set
	  */
	public double getDataRangeLow1(DataModel data) {
		DataRange dataRange;
		// Falls back to the other axis's range, then to all rows, so each axis always has a range.
		if (dataRange1_ != null) {
			dataRange = dataRange1_;
		}
		else if (dataRange2_ != null)
		{
			dataRange = dataRange2_;
		}
		else 
		{
			dataRange = new AllRowsDataRange(false);
		}
			
		double dataLow = dataRange.low(data);
		double low = 
		internalProperties_.getProperty("dataRangeLow1", dataLow);
		
		// A forced low can only widen the range downward; a forced value above the data low is
		// ignored.
		if (low > dataLow) {
			low = dataLow;
		}
		return low;
	}
	
	/** Sets the forced lowest data range
	  */
	public void setDataRangeLow1(double low) {
		internalProperties_.addProperty("dataRangeLow1", new Double(low));
	}	
	
	/** Returns the lowest data value, lowered to the forced value if one is set
	  */
	public double getDataRangeLow2(DataModel data) {
		DataRange dataRange;
		
		if (dataRange2_ != null) {
			dataRange = dataRange2_;
		}
		else if (dataRange1_ != null)
		{
			dataRange = dataRange1_;
		}
		else 
		{
			dataRange = new AllRowsDataRange(false);
		}
			
		double dataLow = dataRange.low(data);
		double low = 
		internalProperties_.getProperty("dataRangeLow2", dataLow);
		
		if (low > dataLow) {
			low = dataLow;
		}
		return low;
	}
	
	/** Sets the forced lowest data range
	  */
	public void setDataRangeLow2(double low) {
		internalProperties_.addProperty("dataRangeLow2", new Double(low));
	}	
	
	/** Returns the highest data value, raised to the forced value if one is set
	  */
	public double getDataRangeHigh1(DataModel data) {
		DataRange dataRange;
		if (dataRange1_ != null) {
			dataRange = dataRange1_;
		}
		else if (dataRange2_ != null)
		{
			dataRange = dataRange2_;
		}
		else 
		{
			dataRange = new AllRowsDataRange(false);
		}
			
		double dataHigh = dataRange.high(data);
		double high = 
		internalProperties_.getProperty("dataRangeHigh1", dataHigh);
		
		// A forced high can only widen the range upward; a forced value below the data high is
		// ignored.
		if (high < dataHigh) {
			high = dataHigh;
		}
		return high;
	}
	
	/** Sets the forced highest data range
	  */
	public void setDataRangeHigh1(double high) {
		internalProperties_.addProperty("dataRangeHigh1", new Double(high));
	}	
	
	/** Returns the highest data value, raised to the forced value if one is set
	  */
	public double getDataRangeHigh2(DataModel data) {
		DataRange dataRange;
		if (dataRange2_ != null) {
			dataRange = dataRange2_;
		}
		else if (dataRange1_ != null)
		{
			dataRange = dataRange1_;
		}
		else 
		{
			dataRange = new AllRowsDataRange(false);
		}
			
		double dataHigh = dataRange.high(data);
		double high = 
		internalProperties_.getProperty("dataRangeHigh2", dataHigh);
		
		if (high < dataHigh) {
			high = dataHigh;
		}
		return high;
	}
	
	/** Sets the forced highest data range
	  */
	public void setDataRangeHigh2(double high) {
		internalProperties_.addProperty("dataRangeHigh2", new Double(high));
	}	
	
}
