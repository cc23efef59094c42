package com.ralsanex.chart.awt.standard.v2_2.parts;

import java.awt.Font;

/**
 * Interface for scales that can be drawn along the edges of a
 * chart like Bar3D.
 */     
 public interface Scale {
    /**
     * These are the strings a RescalerDrawable uses to reserve left-margin width.
     */
    public String[] getStrings();
    public Font getFont();
}
