package com.ralsanex.chart.awt.overlay.core.v2_2;

import com.ralsanex.chart.awt.core.v2_2.NumericFormatter;

/**
 * Formats numeric values as integers.
 * <p>
 * Package: com.ralsanex.chart.awt.overlay.core.v2_2 
 */
public class IntegerNumericFormatter implements NumericFormatter
{

   /**
    * @param value 
    * @return String 
    */

   public String format( double value )
   {
      // The cast truncates toward zero: 2.9 gives "2" and -2.9 gives "-2"; NaN gives "0" and
      // values beyond int range clamp to the int limits.
      return( ( new Integer( (int)value ) ).toString() );
   }

}
