/*
 * Four distinct int codes, 0 to 3, one per marker style, with NONE as zero.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2.beans;

public interface DataPointMarkerConstants {
  public static final int NONE       = 0;
  public static final int CROSS      = 1;
  public static final int TRIANGLE   = 2;
  public static final int BOX        = 3;
}
