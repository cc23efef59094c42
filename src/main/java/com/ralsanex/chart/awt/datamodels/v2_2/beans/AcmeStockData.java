/*
 * Wraps a bundled stock data set as a bean: the constructor reads it once into a TextDataE model,
 * and getData returns that same model.
 */
package com.ralsanex.chart.awt.datamodels.v2_2.beans;

import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.datamodels.v2_2.TextDataE;

import java.beans.PropertyChangeListener;
import java.io.Serializable;

public class AcmeStockData   implements Serializable{
  private DataModel data_;
  private String resourceName_ = "resources/acme90.dat";

  public AcmeStockData()
  {
    try
    {
      // The relative resource name resolves against this class's package; any failure surfaces as
      // a RuntimeException that carries only the original message.
      data_ =
            new TextDataE(getClass().getResourceAsStream(resourceName_));
    }
    catch(Exception e)
    {
      throw new RuntimeException(e.getMessage()); 
    }
  }
  

  public DataModel getData() 
  {
    return data_;
  }
 
  public void setData( DataModel data)
  {}


  public void addPropertyChangeListener(PropertyChangeListener l)
  { 
  }
  public void removePropertyChangeListener(PropertyChangeListener l)
  {}


}
