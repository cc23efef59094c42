package com.ralsanex.chart.awt.datamodels.v2_2.averages;

import com.ralsanex.chart.awt.core.v2_2.DataModel;

/**
 * Center-weighted average.  Average can be for any period,
 * given by the length of the weights array, but the offset
 * is half this period.
 */
public class CenteredWeightedMovingAverage
  extends WeightedMovingAverage
{
  private static String defaultFilterName_ =
    "Centered, Weighted Moving Average";

  private static String defaultFilterAbbrev_ = "CWMA";


  /**
   * Constructs the filter using the data of the specified row,
   * and weights for the specified data model.  The period of the average
   * is taken from weight array.  The offset is assigned to be half
   * the period.
   */
  public CenteredWeightedMovingAverage(DataModel data,
                                       int row, double[] weights)
  {
    // The weights array must be non-null; a length of 5 gives offset 2, which setWeights accepts
    // because it is below the period.
    super(data, row, weights, weights.length/2);
    // Overrides the names set by the superclass constructor.
    setFilterName(defaultFilterName_);
    setAbbreviatedFilterName(defaultFilterAbbrev_);
  }
}
