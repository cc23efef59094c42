package com.ralsanex.chart.awt.standard.v2_2;

import com.ralsanex.chart.awt.core.v2_2.ChartBuilder;
import com.ralsanex.chart.awt.core.v2_2.ChartGraphics;
import com.ralsanex.chart.awt.core.v2_2.ChartProperties;
import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.core.v2_2.events.DataUpdateEvent;
import com.ralsanex.chart.awt.core.v2_2.events.DataUpdateListener;
import com.ralsanex.chart.awt.core.v2_2.graphics.BufferedCanvas3D;
import com.ralsanex.chart.awt.datamodels.v2_2.SampleData;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
* <code>ChartLite</code> is an extension of <code>BufferedCanvas3D</code>
* that charts a data model using only 2D graphics. 
*/
public class ChartLite extends BufferedCanvas3D implements DataUpdateListener {
  protected ChartProperties properties_;	// all the properties
  private ChartBuilder builder_;		// the builder for the chart
  private DataModel data_;			// the model to chart
  private ChartGraphics graphics_;		// what to draw
  /**
   * busy_ and queued_ are guarded by the instance lock held in both update methods.
   */
  private boolean busy_ = false;		// a rebuild is waiting to be painted
  private boolean queued_ = false;		// another update was requested meanwhile

  /**
  * <code>suspendUpdates</code> indicates whether update() should be called
  * when the model is modified or the view changes size.  
  */
  protected boolean updatesSuspended_ = false;

  
  /**
   * Protected constructor that creates a chart without a builder and
   * with sample data; subclasses set the builder afterwards.
   */
  protected ChartLite() {
    properties_ = new ChartProperties();		
    // The chart height is 75 pixels less than the preferred height, so the default 250 gives 175.
    properties_.setChartHeight( getPreferredSize().height - 75);
    // update() with a null builder throws NullPointerException until setBuilder has been called.
    builder_ = null;

    data_ = new SampleData();
    // The listener moves with the model in setData, so only the current model triggers rebuilds.
    data_.addDataUpdateListener(this);
    setBackground( Color.white );
  }
  
  /**
   * Create an instance which can chart using only 2D graphics
   *
   * @arg builder  Knows how to construct the given chart style
   * @arg model    The data to chart
   */
  public ChartLite( ChartBuilder builder, DataModel model ) {
      this( builder, model, new ChartProperties() );
  }
  
  /**
   * Create an instance which can chart using only 2D graphics
   *
   * @arg builder  Knows how to construct the given chart style
   * @arg model    The data to chart
   * @arg properties creator will be allowed to specify chart
   *                 properties
   */
  public ChartLite( ChartBuilder builder, DataModel model,
                    ChartProperties properties ) {
      properties_ = properties;
      builder_  = builder;
      data_    = model;
      data_.addDataUpdateListener( this );
      // The graphics are built at construction, so the builder and model must not be null.
      graphics_ = builder_.build( properties_, data_  );
      
      graphics_.add2DTo( this );
      setBackground( Color.white );
  } 


  /**
   * Only subclasses should set the builder after construction, because
   * subclasses and only subclasses will call update after the builder
   * is set.
   */
  protected void setBuilder( ChartBuilder builder ) {
      builder_ = builder;
      // This adds the new graphics without clear(), so anything added earlier stays on the canvas.
      graphics_ = builder_.build( properties_, data_ );
      graphics_.add2DTo( this );
  }

  /**
   * Get the data to chart
   */
  public DataModel getData() {
      return data_;
  }
  
  /**
   * Set the data to chart
   */
  public void setData( DataModel model ) {
      data_.removeDataUpdateListener( this );
      data_ = model;
      data_.addDataUpdateListener( this );
      // Update on every new model
      update();
  }

  
  /**
   * Set the height of the chart
   */
  public void setChartHeight( double height ) {
      properties_.setChartHeight( height );
      update();
  }

  
  /**
   * Suspend or enable auto-update mode
   * @return the previous state of auto-update mode
   */
  public boolean suspendUpdates( boolean twoItWillBe ) {
      boolean result = updatesSuspended_;
      // Resuming does not rebuild by itself; a queued request runs only after the next paint.
      updatesSuspended_ = twoItWillBe;
      return result;
  }



  /**
   * Rebuild the chart graphics and request a repaint.
   * <p>
   * While a rebuild is waiting to be painted, or updates are suspended,
   * the request is only recorded and carried out after the next paint.
   */ 

  public synchronized void update() {
      // While a rebuild is waiting to be painted, further requests are merged into one queued
      // rebuild.
      if ( busy_ || updatesSuspended_ ) {
          queued_ = true;
          return;
      }

      queued_ = false;

      // Old drawables are removed before the new ones are added, so they do not pile up.
      clear();
      graphics_ = builder_.build( properties_, data_ );
      graphics_.add2DTo( this );

      // Set the busy flag to true once the rebuild is done, so a failed build blocks no later one
      busy_ = true;
      repaint();
  }

    public synchronized void update( Graphics graphics ) {
    super.update( graphics );
    // Once painted, the busy flag is cleared so that a request queued meanwhile can rebuild.
    busy_ = false;
    if ( queued_ ) update();
  }
  
  
  /**
   * Update chart when an underlying model changes
   */
  public void dataUpdate( DataUpdateEvent event ) {
      update();
  }
  
  /**
   * Similar to the awt implementation, except that if any
   * dimension is zero, a default is reported to help out when the
   * chart is not initialized
   */

  public Dimension getPreferredSize() { 
      Dimension result = super.getPreferredSize();
      if ( result.width == 0 || result.height == 0 ) {
          // The fallback of 300x250 also sets the default chart height in the protected
          // constructor.
          result = new Dimension( 300, 250 );
      }
      return result;
  }

  private void writeObject( ObjectOutputStream out ) throws IOException {
      out.defaultWriteObject();
  }
  
  
  private void readObject( ObjectInputStream in ) throws IOException,
      ClassNotFoundException { 
      in.defaultReadObject();
      // The chart is rebuilt after deserializing; this relies on the builder and model being
      // restored.
      update();
  }
}
