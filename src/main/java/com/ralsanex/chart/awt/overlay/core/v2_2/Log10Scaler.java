package com.ralsanex.chart.awt.overlay.core.v2_2;

/**
 * 
 * A base 10 Log scaler.
 * <p>
 * Package: com.ralsanex.chart.awt.overlay.core.v2_2
 */
public class Log10Scaler implements Scaler
{


   /**
    * @param data 
    * @return int 
    */

   public int scale( double data )
   {
      // Data of 1000 with lowIncrement 1 and 20 pixels per decade gives (3 - 1) * 20 = 40. Zero
      // data gives negative infinity, which the cast turns into Integer.MIN_VALUE.
      return( (int)(( log10( data ) - lowIncrement_ ) * pixelsPerIncrement_ + .5));
   }
   

   /**
    * Quick and dirty log10 for use in base 10 logarithmic scaler
    * @param val  value
    * @return  double
    */
   
   public static double log10( double val )
   {
      // Natural log divided by ln 10; results can be slightly off exact powers of ten, such as
      // log10(1000).
      return Math.log( val ) / logOf10;
   }
   

   /**
    * Constructor 
    * @param lowIncrement  the lower limit of the requested data
    *     expressed in increments.
    * @param pixelsPerIncrement
    * The difference in height between the adjacent intervals
    */
   
   public Log10Scaler( int lowIncrement, int pixelsPerIncrement )
   {
      // Both values are whole decades and whole pixels, so scaling cannot start mid-decade.
      lowIncrement_ = lowIncrement;
      pixelsPerIncrement_ = pixelsPerIncrement;
   }
   
   private static final double logOf10 = Math.log( 10d );
   int lowIncrement_, pixelsPerIncrement_;
}
