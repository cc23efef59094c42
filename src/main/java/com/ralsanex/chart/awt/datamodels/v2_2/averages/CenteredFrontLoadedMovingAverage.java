package com.ralsanex.chart.awt.datamodels.v2_2.averages;

import com.ralsanex.chart.awt.core.v2_2.DataModel;

/**
 * Center-weighted average where the weights are assigned according
 * to a linear piece-wise function, rising up to the middle of the
 * period and falling after it.
 *
 * Note that this moving average method performs poorly with
 * oscillating data and is best used with data that behaves
 * linearly in the period.
 */
public class CenteredFrontLoadedMovingAverage
  extends FrontLoadedMovingAverage
{
  private static String defaultFilterName_ =
    "Centered, Front-Loaded Step-Weighted Moving Average";

  private static String defaultFilterAbbrev_ = "CWMA";


  /**
   * Constructs the filter using the data of the specified row
   * and the specified period for the specified data model.
   * The offset is assigned to be 1/2 the period.
   */
  public CenteredFrontLoadedMovingAverage(DataModel data, int row, int nPeriod)
  {
    // Integer division rounds the offset down, so a period of 5 gets offset 2 and the period ends
    // two columns past each position.
    super(data, row, nPeriod, nPeriod/2);
    // The superclass constructor already set its own names; these calls override them.
    setFilterName(defaultFilterName_);
    setAbbreviatedFilterName(defaultFilterAbbrev_);
  }
}
