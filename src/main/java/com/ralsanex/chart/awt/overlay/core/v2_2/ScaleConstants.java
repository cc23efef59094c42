package com.ralsanex.chart.awt.overlay.core.v2_2;

/**
   An interface that contains common constants used in implementing the 
   {@link Scale} and related interfaces.
*/
public interface ScaleConstants {


    /**
       Constant used to signify that primary scale should be used.
    */
    public static final boolean PRIMARY = true;


    /**
       Constant used to signify that secondary scale should be used.
    */
    public static final boolean SECONDARY = false;
    
}
