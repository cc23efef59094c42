package com.ralsanex.chart.awt.datamodels.v2_2.averages;

import com.ralsanex.chart.awt.core.v2_2.DataModel;

/**
 * Center-weighted average which treats all data in its period equally,
 * but shift over its period (useful for smoothing only
 * and not an indicator of trend).
 */
public class CenteredMovingAverage
  extends SimpleMovingAverage
{
  private String defaultFilterName_ = "Centered Moving Average";
  private String defaultFilterAbbrev_ = "CMA";

  /**
   * Constructs the filter using the data of the specified row,
   * and period of the specified data model.
   */
  public CenteredMovingAverage(DataModel data, int row, int nPeriod)
  {
    // With a period of 4 the offset is 2, so position 3 averages columns 2 to 5.
    super(data, row, nPeriod, nPeriod/2);
    // Replaces the names set by the superclass constructor.
    setFilterName(defaultFilterName_);
    setAbbreviatedFilterName(defaultFilterAbbrev_);
  }

}
