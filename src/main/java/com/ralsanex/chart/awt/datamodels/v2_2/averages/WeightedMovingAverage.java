package com.ralsanex.chart.awt.datamodels.v2_2.averages;

import com.ralsanex.chart.awt.core.v2_2.DataModel;

/**
 * Calculates trailing weighted moving average of a row of data.  The
 * whole average is recalculated on every update.
 *
 * The average at a position is taken over the period ending at
 * column position + offset, with the last weight applied to that column.
 * For example, with a period of 5 and an offset of 2, the average
 * at position 3 uses the data at columns 1 to 5, with weights_[4]
 * applied to column 5 and weights_[0] to column 1.
 */
public class WeightedMovingAverage
  extends MovingAverage
{
  private int row_; // row of data used in calculating filtered values
  private int nPeriod_; // period of moving average
  private int offset_; // shift of the period end past the current position
  private double[] weights_; // weights used in filter

  private static String defaultFilterName_ = "Weighted Moving Average";
  private static String defaultFilterAbbrev_ = "WMA";

  /**
   * Constructs an unshifted weighted moving average filter using
   * the specified row number and weight array.
   */
  public WeightedMovingAverage(DataModel data, int row, double[] weights)
  {
    // An offset of 0 makes the period end at the current column.
    this(data, row, weights, 0); //no offset
  }

  /**
   * Constructs a weighted moving average filter using
   * the specified row number, offset, and weight array.
   * The average at a position is taken over the period ending at
   * column position + offset.
   */
  public WeightedMovingAverage(DataModel data,
                               int row, double[] weights, int offset)
  {
    super(data);
    setFilterName(defaultFilterName_);
    setAbbreviatedFilterName(defaultFilterAbbrev_);
    row_ = row;
    // The offset must be set before setWeights, which checks it against the new period.
    offset_ = offset;
    setWeights(weights);
  }

  /**
   * Generates the filtered data from the underlying data model.
   */
  protected void generateMovingAverage()
  {
    //loop over all columns and calculate moving average
    movingAverage_[0] = calculateValue(0);
    // Min and max start from the first column's value; if it is negative infinity, they are
    // reset at the first available value.
    min_ = max_ = movingAverage_[0];
    for (int j = 1; j < getColumnCount(); j++)
    {
      movingAverage_[j] = calculateValue(j);
      if (movingAverage_[j] != Double.NEGATIVE_INFINITY)
      {
        if (min_ == Double.NEGATIVE_INFINITY)
        {
          min_ = max_ = movingAverage_[j];
        }
        else if (movingAverage_[j] < min_)
        {
          min_ = movingAverage_[j];
        }
        else if (movingAverage_[j] > max_)
        {
          max_ = movingAverage_[j];
        }
      }
    } // loop over all columns
  }

  // calculates the value of the moving average at the specified position
  private double calculateValue(int position)
  {

    // With period 5 and offset 2, position 3 ends at column 5 and uses columns 1 to 5.
    int offsetPosition = position + offset_;
    // don't try to calculate if not full period
    if (!((offsetPosition >= (nPeriod_ - 1)) &&
          (offsetPosition <= (getColumnCount() - 1))))
    {
      return Double.NEGATIVE_INFINITY;
    }

    // average must be for full period and all data in the row real
    double value = data.getValue(row_, offsetPosition);

    if (value == Double.NEGATIVE_INFINITY)
    {
      return Double.NEGATIVE_INFINITY;
    }

    // Weights are applied backward from the end of the period, so the last weight pairs with the
    // newest column.
    int weightIndex = nPeriod_ - 1;
    double weight = weights_[weightIndex];
    double sum = weight*value;
    double sumOfWeights = weight;
    weightIndex --;

    // number of earlier values used, -1 if one is missing
    int count = 0;
    // The loop stops after the nPeriod_ - 1 earlier columns.
    for (int i = offsetPosition - 1; i > offsetPosition - nPeriod_; i --)
    {
      value = data.getValue(row_, i);
      if (value == Double.NEGATIVE_INFINITY)
      {
        // don't try to calculate if any values in period are not available
        count = -1;
        break;
      }
      weight = weights_[weightIndex];
      sum += weight*value;
      sumOfWeights += weight;
      count ++;
      weightIndex --;
    }

    // With a period of 1 no earlier value is read, so count stays 0 and the result is always
    // missing.
    if (count < 1) return Double.NEGATIVE_INFINITY;
    // The sum is divided by the sum of the weights, so the weights need not add to 1.
    return sum/sumOfWeights; // value of moving average at given position
  }

  /**
   * Returns the period of the moving average.
   */
  public int getPeriod()
  {
    return nPeriod_;
  }

  /**
   * Sets the offset of the moving average period, i.e. how far past
   * the current position the period ends.
   */
  public void setPeriodOffset(int offset)
  {
    offset_ = offset;
    update();
  }

  /**
   * Returns the period offset of the moving average.
   */
  public int getPeriodOffset()
  {
    return offset_;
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
   * Sets new weights used by the WeightedMovingAverage.
   */
  public void setWeights(double[] weights)
  {
    // The period is always the weight array length; the offset must remain below it.
    nPeriod_ = weights.length; // keep nPeriod_ in sync
    if (offset_ > nPeriod_ - 1)
    {
      throw new IllegalArgumentException(
        defaultFilterName_ + ": " + "offset exceeds average period");
    }
    // The array is copied, so later changes to the caller's array do not affect the filter.
    weights_ = new double[nPeriod_];
    for (int i = 0; i < nPeriod_; i++)
    {
      weights_[i] = weights[i];
    }
    update();
  }

  /**
   * Returns array of weights used by the WeightedMovingAverage.
   */
  public double[] getWeights()
  {
    // Returns the internal array, so changes made through it bypass update until the next
    // recalculation.
    return weights_;
  }

  /**
   * Changes the value of the specified weight index.
   */
  public void setWeight(double weight, int weightIndex)
  {
    // Only indexes past the end are rejected here; a negative index throws when the array is
    // accessed.
    if (weightIndex > nPeriod_ - 1)
    {
      throw new IllegalArgumentException(
        defaultFilterName_ + ": " + "weight index exceeds average period");
    }
    weights_[weightIndex] = weight;
    update();
  }

  /**
   * Returns the value of the specified weight index.
   */
  public double getWeight(int weightIndex)
  {
    if (weightIndex > nPeriod_ - 1)
    {
      throw new IllegalArgumentException(
        defaultFilterName_ + ": " + "weight index exceeds average period");
    }
    return weights_[weightIndex];
  }

  /**
   * Updates the state of the filter and notifies its listeners.
   */
  public void update()
  {
    // Values are recalculated before listeners are notified, so listeners see the new data.
    generateMovingAverage();
    dataUpdate();
  }

}
