package com.ralsanex.chart.awt.standard.v2_2.parts;

import com.ralsanex.chart.awt.core.v2_2.ChartProperties;

/**
 * This class is used to define a sequence of equally spaced values beginning
 * with a known value and incremented by a fixed amount.
 * <p>
 * For example, these values might represent...
 * <ul>
 * <li>Y axis scale grid line locations.
 * <li>The location of the cells used to form a multi-bar-vertical bar chart.
 * </ul>
 */
public class Spacer
{
   /** Amount by which the top of the highest bar of a chart can exceed the
    *  highest value in that chart's data set when determining how high the
    *  y-grid should extend. */
   private static final double defaultTopOverrunTolerance = 0.25;

   double[] values_;

   /**
    * Construct a Spacer instance, initialized with the required set of values.
    * <p>
    * The number of values generated depends upon the high end of the data
    * range of the current chart.
    * <p>
    * If the top of the data range extends more than the allowed
    * <tt>TopOverrunTolerance</tt> (expressed as a fraction of the
    * &quot;spacing&quot;, default <tt>defaultTopOverrunTolerance</tt>) above
    * the last value, an additional value is generated.
    *
    * @param chart the chart properties (used for the data range and the
    *        overrun tolerance).
    * @param low the value at which the first grid line is to be drawn.
    * @param spacing the distance between consecutive values.
    */
   public Spacer(ChartProperties chart, double low, double spacing)
   {
      double tolerance =
         chart.getProperty("TopOverrunTolerance", defaultTopOverrunTolerance);

      // Rounding term for the count below; the 0.99999 rounds up any fraction that exceeds the
      // tolerance.
      double factor = 0.99999 - tolerance;

      double yMax = chart.getDataRangeHigh();

      // determine the number of grid lines

      int numValues = 1 + (int)((yMax-low)/spacing + factor);

      // A high below low can make the count zero or negative; a negative count throws
      // NegativeArraySizeException here.
      values_ = new double[numValues];

      double yUnscaled = low;

      for (int i=0; i < numValues; i++)
      {
         values_[i] = yUnscaled;
         // Each value is built by repeated addition, so small floating-point error can build up
         // along the sequence.
         yUnscaled += spacing;
      }

   }

   public int valueCount() { return values_.length; }
   public double getValue(int i) { return values_[i]; }

}
