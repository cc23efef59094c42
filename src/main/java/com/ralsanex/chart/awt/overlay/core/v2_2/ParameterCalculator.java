package com.ralsanex.chart.awt.overlay.core.v2_2;

/** Allows calculation of a set of parameters for a linear or
  * logarithmic scale. This class incorporates most of the
  * logic required to assure a viable scale is calculated.
  */
public class ParameterCalculator {
    double scaleIncrement_;
    int lowIncrement_;
    int highIncrement_;
    int pixelsPerIncrement_;
    double low_;
    double high_;
    double scaleFactor_;
    
    Scaler scaler_;
    boolean isLinearScale_;
   
    /** Creates a ParameterCalculator for a linear scale
      * @param low The lowest data 
      * @param high The highest data 
      * @param scaleIncrement The data value spacing between each
      * increment along the axis.
      * @param height The number of pixels along which the data must be drawn
      */
    public ParameterCalculator(double low, double high, 
    double scaleIncrement, int height) {
        
        scaleIncrement_ = scaleIncrement;
        
        // The bounds are rounded outward to whole increments. For low 3, high 47 and increment 10:
        // indices 0 and 5, so the scale runs 0 to 50.
        lowIncrement_ = (int) Math.floor(low/scaleIncrement);
        highIncrement_ = (int) Math.ceil(high/scaleIncrement);
        
        low_ = lowIncrement_ * scaleIncrement;
        high_ = highIncrement_ * scaleIncrement;
        
        // Integer division drops the leftover pixels, so the scale may not fill the full height.
        // Equal indices (for example low = high = 0) divide by zero and throw ArithmeticException.
        pixelsPerIncrement_ = height/(highIncrement_ - lowIncrement_);
        
        scaleFactor_ = pixelsPerIncrement_/scaleIncrement;
        
        scaler_ = new LinearScaler(low_, scaleFactor_);
        isLinearScale_ = true;
    }
    
    /** Creates a ParameterCalculator for a log10 scale
      * @param low The lowest data 
      * @param high The highest data 
      * @param height The number of pixels along which the data must be drawn
      */
    public ParameterCalculator(double low, double high, int height) {
        
        // Each increment is one decade. The log of a value at or below 0 is not finite, so the
        // data must be positive.
        lowIncrement_ = (int) Math.floor(Log10Scaler.log10(low));
        highIncrement_ = (int) Math.ceil(Log10Scaler.log10(high));
        
        low_ = Math.pow(10, lowIncrement_);
        high_ = Math.pow(10, highIncrement_);        
        pixelsPerIncrement_ = height/(highIncrement_ - lowIncrement_);
        
        scaler_ = new Log10Scaler(lowIncrement_, pixelsPerIncrement_);
        
        scaleFactor_ = 1.0; // n/a
        scaleIncrement_ = 1.0; // n/a
        isLinearScale_ = false;
    }
    
    /** Calculates the required scale increments when using a
      * linear scale.
      */
    public static double calculateScaleIncrement(double low, double high) {
            
        // Grows by tens until there are at most 10 intervals, then halves until there are at least
        // 5. For a range of 44: 10 stays because 4.4 > 10 fails, then it halves to 5, giving 8.8
        // intervals. A zero range never stops halving.
        double scaleIncrement = 10.0;
        
        double range = high - low;
        
        while ((range/scaleIncrement) > 10.0) {
            scaleIncrement *= 10.0;
        }
        while ((range/scaleIncrement) < 5.0) {
            scaleIncrement /= 2.0;
        }
        return scaleIncrement;
    }
    
    /** Recalculates the scale for a new number of pixels
      * per increment.
      */
    public void recalculateWith(int pixelsPerIncrement) {
        pixelsPerIncrement_ = pixelsPerIncrement;
        if (isLinearScale_) {
            // Only the pixel spacing changes; low_ and the increment indices are kept, so high_ no
            // longer maps to the top of the height.
            scaleFactor_ = pixelsPerIncrement/scaleIncrement_;   
            scaler_ = new LinearScaler(low_, scaleFactor_);
        }
        else {
            scaler_ = new Log10Scaler(lowIncrement_, pixelsPerIncrement_);
        }
    }
    
    /** Returns a spacing equidistant between labels when using
      * a linear scale
      */
    public double getScaleIncrement() {
    	return scaleIncrement_;
    }
    
    /** Returns the index of the lowest valued label along this scale
      */
    public int getLowIncrement() {
    	return lowIncrement_;
    }
    
    /** Returns the index of the highest valued label along this scale
      */
    public int getHighIncrement() {
    	return highIncrement_;
    }
    
    /** Returns a number of pixels between each label along this scale
      */
    public int getPixelsPerIncrement() {
    	return pixelsPerIncrement_;
    }
    
    /** Returns the lowest value label along this scale
      */
    public double getMinValue() {
    	return low_;
    }
    
    /** Returns the highest value label along this scale
      */
    public double getMaxValue() {
    	return high_;
    }
    
    /** Returns the number of pixels between 0 and 1 along this scale
      * when it is linear.
      */
    public double getScaleFactor() {
    	return scaleFactor_;
    }
    
    /** Returns a Scaler that converts any value on this scale
      * to a pixel position.
      */
    public Scaler getScaler() {
    	return scaler_;
    }
}
