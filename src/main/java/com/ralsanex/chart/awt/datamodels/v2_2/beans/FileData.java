package com.ralsanex.chart.awt.datamodels.v2_2.beans;

import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.datamodels.v2_2.DataAdaptor;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

/**
 * Bean holding a data set loaded from a text file, chosen with the
 * TextDataFileEditor; its name and variable names can be changed.
 */
public class FileData implements Serializable {

  /**
   * Starts as an empty 0 by 0 table, so the getters below work before setData is called.
   */
  private DataAdaptor data_ = new DataAdaptor(0, 0);
  private PropertyChangeSupport support = new PropertyChangeSupport(this);

  public DataModel getData()
  {
    return data_;
  }

  /**
   * Keeps a copy of the data, so its names can be set; charts of the copy are told of each change.
   */
  public void setData(DataModel data)
  {
    DataModel old = data_;
    // The bean holds the adaptor, not the data it was given, so the name setters change only the
    // adaptor.
    data_ = new DataAdaptor(data);
    data_.setAutoUpdate(true);
    // Listeners get the previous adaptor as the old value and the new adaptor as the new one.
    support.firePropertyChange("data", old, data_);
  }

  public String getName()
  {
    return data_.getName();
  }

  public void setName(String name)
  {
    // No property change is fired for name changes.
    data_.setName(name);
  }

  public String getRowVariableName()
  {
    return data_.getRowVariableName();
  }

  public void setRowVariableName(String name)
  {
    data_.setRowVariableName(name);
  }

  public String getColumnVariableName()
  {
    return data_.getColumnVariableName();
  }

  public void setColumnVariableName(String name)
  {
    data_.setColumnVariableName(name);
  }

  public void addPropertyChangeListener(PropertyChangeListener l)
  {
    support.addPropertyChangeListener(l);
  }

  public void removePropertyChangeListener(PropertyChangeListener l)
  {
    support.removePropertyChangeListener(l);
  }
}
