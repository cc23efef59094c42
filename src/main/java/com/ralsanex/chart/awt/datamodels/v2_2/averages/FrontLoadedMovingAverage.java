package com.ralsanex.chart.awt.datamodels.v2_2.averages;

import com.ralsanex.chart.awt.core.v2_2.DataModel;

/**
 * Step-weighted average where the weights are assigned according
 * to a linear piece-wise function: they rise by one from offset + 1
 * over the first (period - offset) positions and fall by one over
 * the last offset positions.
 *
 * Note that this moving average method performs poorly with
 * oscillating data and is best used with data that behaves
 * linearly in the period.
 */
public class FrontLoadedMovingAverage
  extends WeightedMovingAverage
{
  private static String defaultFilterName_ =
    "Front-Loaded, Step-Weighted Moving Average";

  private static String defaultFilterAbbrev_ = "FLSWMA";

  /**
   * Constructs the filter using the data of the specified row
   * and period of the specified data model, with no offset.
   */
  public FrontLoadedMovingAverage(DataModel data,
                                 int row,
                                 int nPeriod)
  {
    // An offset of 0 gives rising weights 1 to nPeriod with no falling part.
    super(data, row, generateFrontLoadedWeights(nPeriod, 0));
    setFilterName(defaultFilterName_);
    setAbbreviatedFilterName(defaultFilterAbbrev_);
  }

  /**
   * Constructs the filter using the data of the specified row,
   * period, and offset of the specified data model.
   * The average at a position is taken over the period ending at
   * column position + offset.
   */
  public FrontLoadedMovingAverage(DataModel data,
                                 int row,
                                 int nPeriod,
                                 int offset)
  {
    // The weights depend on the offset, so the same offset must reach both the weight generator
    // and the superclass.
    super(data, row, generateFrontLoadedWeights(nPeriod, offset), offset);
    setFilterName(defaultFilterName_);
    setAbbreviatedFilterName(defaultFilterAbbrev_);
  }

  private static double[] generateFrontLoadedWeights(int nPeriod, int offset)
  {
    double[] weights = new double[nPeriod];
    // Weights for period 5 and offset 2 are 3, 4, 5, 4, 3; the leading edge starts at offset + 1.
    int weight = offset + 1;
    for (int i = 0; i < nPeriod - offset; i ++)
    {
      weights[i] = weight;
      weight ++;
    }
    // Undoes the last increment so the falling edge starts from the peak value.
    weight --; // last leading edge weight
    // For an odd period the peak is not repeated; for an even period the falling edge begins with
    // the same weight as the peak.
    if ((nPeriod / 2) * 2 != nPeriod) weight --; // only one equal peak
    for (int i = nPeriod - offset; i < nPeriod; i ++)
    {
      weights[i] = weight;
      weight --;
    }
    return weights;
  }

}
