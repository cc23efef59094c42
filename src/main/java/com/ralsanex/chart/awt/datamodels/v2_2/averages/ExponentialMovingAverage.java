package com.ralsanex.chart.awt.datamodels.v2_2.averages;

import com.ralsanex.chart.awt.core.v2_2.DataModel;

/**
 * Data filter which calculates exponential moving average of a data row.
 */
public class ExponentialMovingAverage
  extends MovingAverage
{
  private int row_; // row of data used in calculating filtered values
  private int nPeriod_; // period of average
  private double alpha_; // alpha = 2/(nPeriod + 1)

  private static String defaultFilterName_ = "Exponential Moving Average";
  private static String defaultFilterAbbrev_ = "EMA";


  /**
   * Constructs the filter using the specified row number of the
   * data model and period of average.
   */
  public ExponentialMovingAverage(DataModel data,
                                  int row, int nPeriod)
  {
    super(data);
    setFilterName(defaultFilterName_);
    setAbbreviatedFilterName(defaultFilterAbbrev_);
    row_ = row;
    nPeriod_= nPeriod;
    // A period of 9 gives alpha 0.2, so each new value moves the average one fifth of the way
    // toward the data.
    alpha_ = 2.0/(nPeriod_ + 1.0);
    // The base constructor only allocates the array; values are filled here.
    generateMovingAverage();
  }

  /**
   * Generates the filtered data from the underlying data model.
   */
  protected void generateMovingAverage()
  {
    // initialize to first value
    movingAverage_[0] = calculateValue(0);
    // Min and max start from the first column's value, which is the raw data value there.
    min_ = max_ = movingAverage_[0];
    for (int j = 1;  j < getColumnCount();  j ++)
    {
      movingAverage_[j] = calculateValue(j);
      // Negative infinity marks a missing value and is kept out of the range.
      if (movingAverage_[j] != Double.NEGATIVE_INFINITY)
      {
        if (movingAverage_[j] < min_) min_ = movingAverage_[j];
        else if (movingAverage_[j] > max_) max_ = movingAverage_[j];
      }
    } // loop over all columns

  }

  // calculates the value of the moving average at the specified position
  private double calculateValue(int position)
  {
    if (position == 0)
    {
      // The series is seeded with the first data value, not with an average.
      return data.getValue(row_, position);
    }

    double prevValue = movingAverage_[position - 1];
    double value; // value of exponential moving average at given position
    // Once a value is missing, every later value stays missing, since each step depends on the one
    // before.
    if (prevValue == Double.NEGATIVE_INFINITY)
    {
      value = Double.NEGATIVE_INFINITY;
    }
    else
    {
      value = prevValue +
        alpha_*(data.getValue(row_, position) - prevValue);
    }
    // Writes into the array directly because the next position reads it; the caller stores the
    // same value again.
    movingAverage_[position] = value;
    return value;
  }


  /**
   * Sets the period of the moving average.
   */
  public void setPeriod(int nPeriod)
  {
    nPeriod_ = nPeriod;
    // Alpha must be recomputed together with the period, or later updates keep the old smoothing.
    alpha_ = 2.0/(nPeriod_ + 1.0);
    update();
  }

  /**
   * Gets the period of the moving average.
   */
  public int getPeriod()
  {
    return nPeriod_;
  }

  /**
   * Returns the alpha value of the exponential moving average, equal to
   * two divided by (nPeriod+1).
   */
  public double getAlpha()
  {
    return alpha_;
  }

  /**
   * Returns underlying data model.
   */
  public DataModel getData()
  {
    return data;
  }

  /**
   * Sets the row used in calculating averages.
   */
  public void setDataRow(int row)
  {
    row_ = row;
    update();
  }

  /**
   * Gets the row used in calculating averages.
   */
  public int getDataRow()
  {
    return row_;
  }

  /**
   * Returns low end of range.
   */
  public double getRangeLow()
  {
    double prevMin = data.getRangeLow();
    // The range covers both the raw data and the filtered row, so the extra row always fits the
    // axes.
    if (min_ < prevMin) return min_;
    else return prevMin;
  }

  /**
   * Returns high end of range.
   */
  public double getRangeHigh()
  {
    double prevMax = data.getRangeHigh();
    if (max_ > prevMax) return max_;
    else return prevMax;
  }

  /**
   * Updates the state of the filter and notifies its listeners.
   */
  public void update()
  {
    generateMovingAverage();
    dataUpdate();
  }

}
