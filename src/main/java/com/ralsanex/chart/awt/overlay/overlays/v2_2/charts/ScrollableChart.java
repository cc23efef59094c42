package com.ralsanex.chart.awt.overlay.overlays.v2_2.charts;

import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.core.v2_2.events.DataUpdateEvent;
import com.ralsanex.chart.awt.core.v2_2.events.DataUpdateListener;
import com.ralsanex.chart.awt.datamodels.v2_2.SampleData;
import com.ralsanex.chart.awt.datamodels.v2_2.ScrolledData;
import com.ralsanex.chart.awt.overlay.core.v2_2.AllRowsDataRange;
import com.ralsanex.chart.awt.overlay.core.v2_2.DataRange;
import com.ralsanex.chart.awt.overlay.core.v2_2.DataRangeProxy;
import com.ralsanex.chart.awt.overlay.core.v2_2.ScaleConstants;

import java.awt.Dimension;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.io.Serializable;

/**
 * A ScrollableChart adds scrolling to an overlay chart.
 */
public class ScrollableChart extends OverlayChart
                             implements ScaleConstants,
					                    DataUpdateListener
{
	public static final boolean GLOBAL = true;
	public static final boolean VISABLE = false;

	private boolean scalingScope_ = GLOBAL;
	private Scrollbar scrollbar_;
	private DataModel rawData_;
	private ScrolledData scrolledData_;
	private int firstColumnLine_;
	private DataRange range1_;
	private DataRange range2_;

	private int width_ = 2000;
	private int height_ = 300;
	
	private int rightMargin_ = 50;


	// Workaround for runtimes whose scrollbar reports values beyond its
	// range: any offset greater than this value is clamped to it.
	private int ie4FixMaxValue_ = -1;
	private boolean ie4FixWarned_=false;
	
	public ScrollableChart()
	{
		this(new SampleData());
	}

	/**
	 * Create a ScrollableChart displaying the specified data.
	 * 
	 * @param data the Model from where to get data to display
	 */
	public ScrollableChart(DataModel data)
	{
		super(data);

		// Updates stay suspended until the ranges and scrolling are configured, so the chart does
		// not redraw half-built.
		suspendUpdates(true);
		rawData_ = data;

		setDataRange1( new AllRowsDataRange(false) );
		setBaseFirstColumnLine(0);

		checkScrollingConfiguration();
		suspendUpdates(false);
	}

	/**
	 * Attach a data update listener.
	 */
	protected void dataInitActions(DataModel data)
	{
		data.addDataUpdateListener( this );
	}
	
	/**
	 * Respond to data updates.
	 */
	public void dataUpdate(DataUpdateEvent due)
	{
		checkScrollingConfiguration();
	}

	/**
	 * Return the current scaling scope.
	 */
	public boolean getScalingScope()
	{
		return scalingScope_;
	}

	/**
	 * Set the scaling scope.
	 */
	public void setScalingScope( boolean scope )
	{
		scalingScope_ = scope;
		if( range1_!=null )
			setDataRange1(range1_);
		if( range2_!=null )
			setDataRange2(range2_);
	}
	
	/**
	 * Set the data range for scaling.
	 */
	public void setDataRange1(DataRange range)
	{
		range1_ = range;
		// A global scope scales against all raw data. Otherwise it scales against only the visible
		// scrolled window, so the axes change as the user scrolls.
		if( scalingScope_ )
			super.setDataRange1( new DataRangeProxy(range, rawData_) );
		else
			super.setDataRange1( new DataRangeProxy(range, super.getData() ) );
	}

	/**
	 * Set the data range for scaling.
	 */
	public void setDataRange2(DataRange range)
	{
		range2_ = range;
		if( scalingScope_ )
			super.setDataRange2( new DataRangeProxy(range, rawData_) );
		else
			super.setDataRange2( new DataRangeProxy(range, super.getData() ) );
	}

	public double getScaleIncrement1()
	{
		if( scalingScope_ )
			return getScaleIncrement1( rawData_ );
		else
			return super.getScaleIncrement1();
	}
	
	public double getScaleIncrement2()
	{
		if( scalingScope_ )
			return getScaleIncrement2( rawData_ );
		else
			return super.getScaleIncrement2();
	}
	
	/**
	 * Override parent method to check for the addition of rows/columns to
	 * data model.
	 */
	public void update()
	{
		checkScrollingConfiguration();
	}
	
	/**
	 * Return the data being displayed.
	 */
	public DataModel getData()
	{
		return rawData_;
	}

	/**
	 * Set the data to display.
	 */
	public void setData(DataModel data)
	{
		// The listener is moved from the old model to the new one so that updates from the old
		// model stop driving this chart.
		rawData_.removeDataUpdateListener(this);
		rawData_ = data;
		rawData_.addDataUpdateListener(this);
		
		checkScrollingConfiguration();
		
		// The ranges are rewrapped because their proxies hold the old model.
		if( range1_!=null )
			setDataRange1(range1_);
		if( range2_!=null )
			setDataRange2(range2_);

		super.update();
	}
	
	/**
	 * Override setSize so that if it changes we can check
	 * for a change in the need for scrolling.
	 */
	public void setSize(int width, int height)
	{
		// Repeated calls with an unchanged size, and zero sizes during layout, are ignored so the
		// scrolling setup is not rebuilt needlessly.
		if( width==width_ && height==height_ )
			return;

		if( width==0 || height==0 )
			return;

		width_ = width;
		height_ = height;

		boolean saved = suspendUpdates(true);
		super.setSize(width, height);
		suspendUpdates(saved);

		checkScrollingConfiguration();

	}

	private void checkScrollingConfiguration()
	{
		boolean saved = suspendUpdates(true);

		DataModel data;

		int chartWidth = width_ - ( getLeftMargin() + rightMargin_ );
		int columnWidth = getColumnWidth();

		//determine how many columns can be displayed by the current chart width
		int inColumns = (chartWidth - (columnWidth - getSpaceWidth()))/columnWidth + 1;
		if( inColumns < 1 ) inColumns = 1;

		//compare that with the number of data columns
		int dataColumns = rawData_.getColumnCount();

		// Scrolling is used only when the model has more columns than fit, so an empty or narrow
		// model shows the raw data with no scrollbar.
		if( dataColumns > inColumns )
		{
			//need to use scrolling
			if( scrolledData_!=null && scrolledData_.getFilteredData()==rawData_ )
			{
				scrolledData_.setRange(inColumns);
				data = scrolledData_;
			}
			else
				data = scrolledData_ = new ScrolledData(rawData_, inColumns);

			if( scrollbar_==null )
			{
				//need to add a scrollbar
				scrollbar_ = new Scrollbar(Scrollbar.HORIZONTAL, 0, inColumns, 0, dataColumns);
				
				// largest offset the scrollbar should be able to report
				ie4FixMaxValue_ = dataColumns - inColumns;

				scrolledData_.setOffset( 0 );

				scrollbar_.addAdjustmentListener( new ScrollingAdapter() );
				add("South", scrollbar_);
				validate();

			}
			else
			{
				//check current value
				int current = scrollbar_.getValue();
				// The current position is clamped before the maximum shrinks so the view never
				// starts past the last full page of columns.
				int maxValue = dataColumns - inColumns;
				boolean clamped = false;
				if( current > maxValue )
				{
					current = maxValue;
					clamped = true;
				}
				scrollbar_.setVisibleAmount(inColumns);
				scrollbar_.setMaximum( dataColumns );
				scrollbar_.setValue(current);
				
				ie4FixMaxValue_ = dataColumns - inColumns;
				if( clamped )
					scrollTo(current);
			}

		}
		else
		{
			//no scrolling
			data = rawData_;
			if( scrollbar_!=null )
			{
				//remove the scrollbar
				remove( scrollbar_ );
				validate();
				scrollbar_ = null;
			}
		}

		// With no scrollbar one pixel is still reserved. A scrollbar that has not yet been laid
		// out reports height 0, so 18 pixels are assumed.
		int scrollSize = 1;
		if( scrollbar_!=null )
		{
			scrollSize = scrollbar_.getSize().height;
			if( scrollSize == 0 ) scrollSize = 18;
		}

		setDrawHeight( height_ - scrollSize );
		setChartComponentSize(width_, height_ - scrollSize);

		// Updates are restored before super.setData so that the parent redraws with the new data.
		suspendUpdates(saved);

		//force an update to the parent
		boolean dataChanged = super.getData() != data;
		super.setData(data);

		// A visible scaling scope must follow the model now being displayed.
		if( dataChanged && !scalingScope_ )
		{
			if( range1_!=null )
				setDataRange1(range1_);
			if( range2_!=null )
				setDataRange2(range2_);
		}
	}
	
	/**
	 * This is Serializable so the listener can be serialized along with the chart's scrollbar.
	 */
	private class ScrollingAdapter implements AdjustmentListener,Serializable
	{
		public void adjustmentValueChanged(AdjustmentEvent event)
		{
			int offset = event.getValue();
			scrollTo(offset);
		}
	}
	
	public int getFirstColumnLine()
	{
		return firstColumnLine_;
	}
	
	/**
	 * firstLine is kept in data-column terms; the parent is handed the value shifted by the
	 * current scroll offset.
	 */
	public void setFirstColumnLine(int firstLine)
	{
		firstColumnLine_ = firstLine;
		int offset = 0;
		if( scrollbar_!=null )
			offset = scrollbar_.getValue();
		if (ie4FixMaxValue_ != -1) {
			if (offset > ie4FixMaxValue_) {
				// clamp an out-of-range scrollbar value
				if (!ie4FixWarned_) {
					System.err.println("Your runtime has non-standard scrollbar behavior, using a workaround.");
					ie4FixWarned_=true;
				}
				offset = ie4FixMaxValue_;
			}
		}
		setBaseFirstColumnLine(offset);
	}
	
	public int getRightMargin() {
		return rightMargin_;
	}
	
	public void setRightMargin(int rightMargin) {
		rightMargin_ = rightMargin;
	}
	
	/**
	 * This maps a data-column first line to a visible position for the given offset. Example:
	 * first line 1, period 4, offset 6 gives mod (6-1)%4 = 1, so newFirst = 3.
	 */
	private void setBaseFirstColumnLine(int offset)
	{
		int newFirst;
		if( offset <= firstColumnLine_ )
			newFirst = firstColumnLine_ - offset;
		else
		{
			int mod = (offset - firstColumnLine_)%columnLinePeriod_;
			if( mod==0 )
				newFirst = 0;
			else
				newFirst = getColumnLinePeriod() - mod;
		}
		super.setFirstColumnLine( newFirst );
	}

	/**
	 * The grid lines are realigned before the data model moves so that both reflect the same
	 * clamped offset.
	 */
	public void scrollTo(int offset)
	{
		if (ie4FixMaxValue_ != -1) {
			if (offset > ie4FixMaxValue_) {
				// clamp an out-of-range scrollbar value
				if (!ie4FixWarned_) {
					System.err.println("Your runtime has non-standard scrollbar behavior, using a workaround.");
					ie4FixWarned_=true;
				}
				offset = ie4FixMaxValue_;
			}
		}
		setBaseFirstColumnLine(offset);
		//force update of data model
		scrolledData_.setOffset(offset);
	}

	/**
	 * Overrode setBounds to check for size change.
	 */
	public void setBounds(int x, int y, int w, int h)
	{        
		// setSize skips unchanged sizes, so calling it here only reconfigures scrolling on a real
		// change.
		super.setBounds(x, y, w, h);
		setSize(w, h);
	}
	
	public Dimension getMinimumSize()
	{
		return new Dimension( getLeftMargin()+rightMargin_+25, 
			getTitleMargin()+getBottomMargin()+25+(scrollbar_!=null?scrollbar_.getSize().height:0));
	}
}
