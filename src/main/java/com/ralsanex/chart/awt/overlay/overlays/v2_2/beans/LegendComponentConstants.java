package com.ralsanex.chart.awt.overlay.overlays.v2_2.beans;

/**
 * A collection of constants used by the Legend overlay components.
 * These values just make the code a bit more readable.
 *
 */

public
interface LegendComponentConstants {
  /**
   * These codes identify the kind of entry a legend component draws. NONE is zero.
   */
  final static int NONE = 0;
  final static int LINE = 1;
  final static int BOX = 2;
  final static int BAR = 3;
  final static int HIGHLOW = 4;
  final static int CANDLESTICK = 5;
  final static int TEXT = 6;
}
