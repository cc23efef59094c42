package com.ralsanex.chart.awt.datamodels.v2_2.averages;

import com.ralsanex.chart.awt.core.v2_2.DataModel;

/**
 * Step-weighted average where all values in its period are
 * are given equal weight. Calculates trailing simple moving
 * average of a row of data.  The average at a position is taken
 * over the period ending at column position + offset.  For example,
 * with a period of 5 and an offset of 2, the average at position 3
 * uses the data at columns 1 to 5.
 */
public class SimpleMovingAverage
  extends WeightedMovingAverage
{
  private String defaultFilterName_ = "Simple Moving Average";
  private String defaultFilterAbbrev_ = "SMA";

  /**
   * Constructs the filter using the specified row number
   * and period of average for the specified data model.
   */
  public SimpleMovingAverage(DataModel data, int row, int nPeriod)
  {
    super(data, row, generateUnitWeights(nPeriod));
    setFilterName(defaultFilterName_);
    setAbbreviatedFilterName(defaultFilterAbbrev_);
  }

  /**
   * Constructs the filter using the data of the specified row,
   * period, and offset of the specified data model.
   * The average at a position is taken over the period ending at
   * column position + offset.
   */
  public SimpleMovingAverage(DataModel data,
                             int row,
                             int nPeriod,
                             int offset)
  {
    super(data, row, generateUnitWeights(nPeriod), offset);
    setFilterName(defaultFilterName_);
    setAbbreviatedFilterName(defaultFilterAbbrev_);
  }

  /**
   * The offset is clamped first because setWeights throws if the offset is not below the period.
   */
  public void setPeriod(int period)
  {
    if (getPeriodOffset() >= period)
    {
      // For example, an offset of 4 with a new period of 3 becomes 2.
      setPeriodOffset(period - 1);
    }
    setWeights(generateUnitWeights(period));
  }

  private static double[] generateUnitWeights(int nPeriod)
  {
    // A period of 0 gives an empty array, and a negative period throws when the array is created.
    double[] weights = new double[nPeriod];
    for (int i = 0; i < nPeriod; i ++)
    {
      weights[i] = 1.0;
    }
    return weights;
  }
}
