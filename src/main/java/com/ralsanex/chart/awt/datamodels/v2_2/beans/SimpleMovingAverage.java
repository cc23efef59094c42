/*
 * Bean wrapper around a simple moving average model that keeps an offset mode alongside row and
 * period. The mode decides how the period offset is chosen: none, centred at half the period, or
 * user set. Each setter first applies the change to the current model, then recomputes the offset
 * from the mode, then fires bound events ending with "data". setData instead builds a new model
 * over the new data, with row, period and offset clamped to fit.
 */
package com.ralsanex.chart.awt.datamodels.v2_2.beans;

import com.ralsanex.chart.awt.core.v2_2.DataModel;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

public class SimpleMovingAverage implements Serializable {
  private com.ralsanex.chart.awt.datamodels.v2_2.averages.SimpleMovingAverage SMAData_;
  private PropertyChangeSupport support = new PropertyChangeSupport(this);
  private int defaultDataRow_ = 0;
  private int defaultPeriod_ = 5;
  private int defaultOffset_ = 0;
  /**
   * Offset mode codes. The switch statements below match them by their literal values 0 and 1, so
   * changing these constants alone would put the two out of step.
   */
  static private int noOffset_ = 0;
  static private int centeredOffset_ = 1;
  static private int otherOffset_ = 2;
  private int defaultOffsetMode_ = noOffset_;
  /**
   * The mode is kept per instance and starts as no offset; only setOffsetMode changes it.
   */
  private int offsetMode_ = defaultOffsetMode_;

  public SimpleMovingAverage()
  {
    SMAData_ =
        new com.ralsanex.chart.awt.datamodels.v2_2.averages.SimpleMovingAverage(
           new AcmeStockData().getData(), defaultDataRow_,
           defaultPeriod_, defaultOffset_);
  }
 
  /**
   * Row and period are clamped as in the exponential bean, and the offset then follows the mode.
   * For example, centred with period 5 gives 5/2 = 2, while a user offset of 6 over a new period
   * of 4 drops to the default 0.
   */
  public void setData(DataModel data)
  {
    int numRows = data.getRowCount();
    int oldDataRow = SMAData_.getDataRow();
    int newDataRow = oldDataRow;
    if (oldDataRow >= numRows)
    {
      newDataRow = (defaultDataRow_<=numRows) ?defaultDataRow_ :numRows-1;
    }

    int oldPeriod = SMAData_.getPeriod();
    int newPeriod = oldPeriod;

    int oldOffset = SMAData_.getPeriodOffset();
    int newOffset = oldOffset;
    int numColumns = data.getColumnCount();
    if ( oldPeriod > numColumns)
    {
       newPeriod = (defaultPeriod_<=numColumns) ?defaultPeriod_
                                                    :numColumns;
    }
    switch( offsetMode_)
    {
        case 0:  //no offset
             newOffset = noOffset_;
	     break;
	case 1:  //centered
	     newOffset = newPeriod/2;
	     SMAData_.setPeriodOffset( newOffset);
	     break;
	default:  //other
             if ( oldOffset > newPeriod)
             {
               newOffset = (defaultOffset_<=newPeriod) 
	                    ?defaultOffset_ : newPeriod ;
	       SMAData_.setPeriodOffset( newOffset);
             }
	     break;
    }	

    SMAData_ =new com.ralsanex.chart.awt.datamodels.v2_2.averages.SimpleMovingAverage(
                                   data,newDataRow,newPeriod,newOffset);
    support.firePropertyChange("data",null,SMAData_);
    support.firePropertyChange("dataRow",new Integer(oldDataRow),
                                   new Integer(newDataRow));
    support.firePropertyChange("period",new Integer(oldPeriod),
                                   new Integer(newPeriod));
    support.firePropertyChange("periodOffset",new Integer(oldOffset),
                                   new Integer(newOffset));
  }

  public DataModel getData() 
  {
    return SMAData_;
  }
 
  /**
   * Periods below 1 are ignored without any event. With a user offset above the new period, the
   * offset drops to period minus one, so offset 6 with period 4 becomes 3; centred mode uses
   * period/2, so 7 gives 3.
   */
  public void setPeriod( int period)
  {
    if ( period < 1) return;
    int oldPeriod = SMAData_.getPeriod();
    int oldOffset = SMAData_.getPeriodOffset();
    int newOffset = oldOffset;
    SMAData_.setPeriod( period);

    switch( offsetMode_)
    {
        case 0:  //no offset
             newOffset = noOffset_;
	     break;
	case 1:  //centered
	     newOffset = period/2;
	     SMAData_.setPeriodOffset( newOffset);
	     break;
	default:  //other
             if ( oldOffset > period)
             {

               newOffset = period-1;  
	       SMAData_.setPeriodOffset( newOffset);
             }
	     break;
    }	
    support.firePropertyChange("period",new Integer(oldPeriod),
                                   new Integer(period));
    support.firePropertyChange("periodOffset",new Integer(oldOffset),
                                   new Integer(newOffset));
    support.firePropertyChange("data",null,SMAData_);
  }

  public int getPeriod() 
  {
    return SMAData_.getPeriod();
  }
 
  /**
   * This acts only in user-defined mode; offsets up to and including the period reach the model,
   * and larger ones do not.
   */
  public void setPeriodOffset( int offset)
  {
    if ( offsetMode_ != otherOffset_) return;
    int oldOffset = SMAData_.getPeriodOffset();
    int period = SMAData_.getPeriod();
    if ( offset <=period)
      SMAData_.setPeriodOffset( offset);
    support.firePropertyChange("periodOffset",new Integer(oldOffset),
                                   new Integer(offset));

    support.firePropertyChange("data",null,SMAData_);
  }

  public int getPeriodOffset() 
  {
    return SMAData_.getPeriodOffset();
  }
 

  /**
   * The row goes to the model without a bounds check here.
   */
  public void setDataRow( int row)
  {
    int oldDataRow = SMAData_.getDataRow();
    SMAData_.setDataRow( row);
    support.firePropertyChange("dataRow",new Integer(oldDataRow),
                                new Integer(row));

    support.firePropertyChange("data",null,SMAData_);
  }
  public int getDataRow() 
  {
    return SMAData_.getDataRow();
  }

  /**
   * The mode is stored before the switch so that later setPeriod and setData calls follow it. No
   * offset sets 0, centred sets period/2, and any other code keeps the current offset.
   */
  public void setOffsetMode( int offsetMode)
  {  
     offsetMode_ = offsetMode;
     int oldOffset = SMAData_.getPeriodOffset();
     int newOffset = oldOffset;
     switch( offsetMode)
     {
        case 0:  //no offset
             newOffset = noOffset_;
	     SMAData_.setPeriodOffset( newOffset);
	     break;
        case 1:   //centered
             newOffset = SMAData_.getPeriod()/2;
	     SMAData_.setPeriodOffset( newOffset);
	     break;
	default:  //user defined 
	     break;
     }
     // A null old value makes this event fire even when the mode did not change.
     support.firePropertyChange("offsetMode",null, new Integer(offsetMode));
     support.firePropertyChange("periodOffset",new Integer(oldOffset),
                                   new Integer(newOffset));
     support.firePropertyChange("data",null,SMAData_);
  }

  public int getOffsetMode()
  { 
     return offsetMode_;
  }
  public void update()
  {
    SMAData_.update();
  }

  // The Listener tasks
  public void addPropertyChangeListener( PropertyChangeListener l)
  {
    support.addPropertyChangeListener(l);
  }
 
  public void removePropertyChangeListener( PropertyChangeListener l)
  {
    support.removePropertyChangeListener(l);
  }


}
