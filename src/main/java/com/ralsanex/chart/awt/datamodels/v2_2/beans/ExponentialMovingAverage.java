/*
 * Bean wrapper around an exponential moving average model: it builds the model over the stock
 * sample data, forwards row and period changes to it, and reports each change as bound property
 * events. setData replaces the model outright, while setPeriod and setDataRow change the current
 * one; either way a "data" event follows so listeners can redraw.
 */
package com.ralsanex.chart.awt.datamodels.v2_2.beans;

import com.ralsanex.chart.awt.core.v2_2.DataModel;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

public class ExponentialMovingAverage implements Serializable {
  private com.ralsanex.chart.awt.datamodels.v2_2.averages.ExponentialMovingAverage EMAData_;
  private PropertyChangeSupport support = new PropertyChangeSupport(this);
  private int defaultDataRow_ = 0;
  private int defaultPeriod_ = 5;
  private int defaultOffset_ = 0;

  public ExponentialMovingAverage()
  {
    EMAData_ =
        new com.ralsanex.chart.awt.datamodels.v2_2.averages.ExponentialMovingAverage(
           new AcmeStockData().getData(), defaultDataRow_,
           defaultPeriod_);
  }
 
  /**
   * Keeps the row and period valid for the new data before building a fresh model. For example,
   * old row 7 against 3 rows falls back to row 0, and old period 10 against 4 columns becomes 4
   * because the default 5 exceeds it.
   */
  public void setData(DataModel data)
  {
    int numRows = data.getRowCount();
    int oldDataRow = EMAData_.getDataRow();
    int newDataRow = oldDataRow;
    if (oldDataRow >= numRows)
    {
      newDataRow = (defaultDataRow_<=numRows) ?defaultDataRow_ :numRows-1;
    }

    int oldPeriod = EMAData_.getPeriod();
    int newPeriod = oldPeriod;
    int numColumns = data.getColumnCount();
    if ( oldPeriod > numColumns)
    {
       newPeriod = (defaultPeriod_<=numColumns) ?defaultPeriod_
                                                    :numColumns;
    }

    EMAData_ =new com.ralsanex.chart.awt.datamodels.v2_2.averages.ExponentialMovingAverage(
                                   data,newDataRow,newPeriod);
    // A null old value makes PropertyChangeSupport always fire this event; the row and period
    // events fire only if their values changed.
    support.firePropertyChange("data",null,EMAData_);
    support.firePropertyChange("dataRow",new Integer(oldDataRow),
                                   new Integer(newDataRow));
    support.firePropertyChange("period",new Integer(oldPeriod),
                                   new Integer(newPeriod));
  }

  public DataModel getData() 
  {
    return EMAData_;
  }
 
  /**
   * No range check happens here; the value goes straight to the model.
   */
  public void setPeriod( int period)
  {
    int oldPeriod = EMAData_.getPeriod();
    EMAData_.setPeriod( period);
    support.firePropertyChange("period",new Integer(oldPeriod),
                                   new Integer(period));
    support.firePropertyChange("data",null,EMAData_);
  }

  public int getPeriod() 
  {
    return EMAData_.getPeriod();
  }
 

  public void setDataRow( int row)
  {
    int oldDataRow = EMAData_.getDataRow();
    EMAData_.setDataRow( row);
    support.firePropertyChange("dataRow",new Integer(oldDataRow),
                                new Integer(row));
    support.firePropertyChange("data",null,EMAData_);
  }
  public int getDataRow() 
  {
    return EMAData_.getDataRow();
  }
  public void update()
  {
    EMAData_.update();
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
