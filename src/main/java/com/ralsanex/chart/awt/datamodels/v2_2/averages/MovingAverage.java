package com.ralsanex.chart.awt.datamodels.v2_2.averages;

import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.core.v2_2.events.DataUpdateEvent;
import com.ralsanex.chart.awt.datamodels.v2_2.DataFilter;

/**
 * Base class for moving averages.  This allows computation
 * of arbitrary moving averages by subclasses.  The averaged values
 * are added as one extra row after the rows of the data model.
 * The data is recalculated in full on every update.
 */
public abstract class MovingAverage
  extends DataFilter
{
  /**
   * One smoothed value per column of the underlying data; the length is fixed when the filter is
   * built.
   */
  protected double[] movingAverage_; // array of smoothed values

  // last minimum value
  protected double min_;
  // last maximum value
  protected double max_;

private static String defaultFilterName_ = "Moving Average";
private static String defaultFilterAbbrev_ = "MA";

private int rows_;
private int columns_;
private String filterName_ = defaultFilterName_;
private String filterAbbrev_ = defaultFilterAbbrev_;
private String newRowLabel_;

  protected MovingAverage(DataModel data)
  {
    super(data);
    // Row and column counts are captured here and refreshed on every data update; getRowCount and
    // getColumnCount instead read the live data model.
    rows_ = data.getRowCount();
    columns_ = data.getColumnCount();
    movingAverage_ = new double[columns_];
  }

  /**
   * Subclass calls this method to generate moving average values.
   */
  protected abstract void generateMovingAverage();

  /**
   * Returns the row of the data model that is averaged.
   */
  public abstract int getDataRow();

  /**
   * Sets current data filter name.
   */
  public void setFilterName(String filterName)
  {
    filterName_ = filterName;
  }

  /**
   * Returns current data filter name.
   */
  public String getFilterName()
  {
    return filterName_;
  }

  /**
   * Sets row label for filtered data.
   */
  public void setNewRowLabel(String label)
  {
    newRowLabel_ = label;
  }

  /**
   * Sets abbreviated data filter name.
   */
  public void setAbbreviatedFilterName(String filterAbbrev)
  {
    filterAbbrev_ = filterAbbrev;
  }

  /**
   * Returns abbreviated filter name or 'tag' that is used
   * to identify rows that have been filtered.
   */
  public String getAbbreviatedFilterName()
  {
    return filterAbbrev_;
  }

  /**
   * Returns value at specified row and column.  If row == # rows,
   * i.e. moving average, return moving average value.
   */
  public double getValue(int row,
                         int column)
  {
    // Rows below the live count pass straight through to the data model.
    if (row < data.getRowCount()) return data.getValue(row, column);
    else if (row == data.getRowCount())
    {
      // Only the extra row checks the column; other rows rely on the data model for bounds.
      if (column < 0 || column >= columns_)
        throw new IndexOutOfBoundsException("column out of range: " + column);
      else return movingAverage_[column];
    }
    else throw new IndexOutOfBoundsException("row out of range: " + row);
  }

  /**
   * Returns row label for specified row.  If row == # rows,
   * i.e. moving average, return the new row label if set, otherwise
   * a label built from the abbreviated filter name.
   */
  public String getRowLabel(int row)
  {
    if (row < rows_) return data.getRowLabel(row);
    else if (row == rows_)
    {
      // An explicit label set by setNewRowLabel takes precedence over the generated one.
      if (newRowLabel_ != null) return newRowLabel_;
      // The generated label names the averaged row of the data model.
      return new String(filterAbbrev_ + "of: " + data.getRowLabel(getDataRow()));
    }
    else throw new IndexOutOfBoundsException("row out of range: " + row);
  }

  /**
   * Returns number of rows.
   */
  public int getRowCount()
  {
    // One extra row holds the moving average.
    return data.getRowCount() + 1;
  }

  /**
   * Returns number of columns.
   */
  public int getColumnCount()
  {
    return data.getColumnCount();
  }

  /**
   * This method is called when the underlying data is changed, and it
   * generates new smoothed data and notifies its listeners.
   */
  public void dataUpdate(DataUpdateEvent updateEvent)
  {
    rows_ = data.getRowCount();
    if (data.getColumnCount() != columns_)
    {
      columns_ = data.getColumnCount();
      movingAverage_ = new double[columns_];
    }

    // update new filtered values
    generateMovingAverage();

    // notify listeners through the parent's dataUpdate method
    super.dataUpdate();
  }

}
