package com.ralsanex.chart.awt.overlay.core.v2_2;

/**
 * A scaler that linearly converts between data values and pixel values.
 * <p>
 * Package: com.ralsanex.chart.awt.overlay.core.v2_2
 */
public class LinearScaler implements Scaler
{


   /**
    * @param data 
    * @return int 
    */

   public int scale( double data )
   {
      // Adding 0.5 before the cast rounds half up only for non-negative results; (int) truncates
      // toward zero, so -0.7 gives 0.
      return( (int)( (data - low_)* scaleFactor_ +.5));      	
   }


   /**
    * Constructor 
    * @param low 
    * @param scaleFactor 
    */
   
   public LinearScaler( double low, double scaleFactor )
   {
      low_ = low;
      scaleFactor_ = scaleFactor;
   }
   
   double low_, scaleFactor_;
}
