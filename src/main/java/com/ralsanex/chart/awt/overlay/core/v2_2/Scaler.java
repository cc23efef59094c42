package com.ralsanex.chart.awt.overlay.core.v2_2;

import java.io.Serializable;

/**
  Defines an object used to scale data values to chart rendering coordinates. 
  <p>
  Use the {@link Scale} interface to provide bi-directional scaling 
  capabilities between values and pixels.
  <p>
  <b>Caution:</b><br>
  The methods of this interface may be called frequently and repeatedly. 
  As a result these methods should execute quickly as they may cause
  performance degredation if they do not.
*/
public interface Scaler extends Serializable {


   /**
      Scales a value to a pixel coordinate in a chart.
      
      @param value A data value.
      @return The chart pixel coordinate that corresponds to the data value.
   */ 
   public int scale(double value);

   
}
