package com.ralsanex.chart.awt.overlay.overlays.v2_2;

/**
 * This interface provides the indices of the fields in a stock data item.
 */
public interface StockConstants
{
	  /** 
	   * The index in the dataitem of the Close field 
	   */
	  static final int CLOSE = 0;

	  /** 
	   * The index in the dataitem of the Open field 
	   */
	  static final int OPEN = 1;

	  /** 
	   * The index in the dataitem of the High field 
	   */
	  static final int HIGH = 2;

	  /** 
	   * The index in the dataitem of the Low field 
	   */
	  static final int LOW = 3;
	  
	  /**
	   * The index in the dataitem of the Volume field
	   */
	  static final int VOLUME = 4;
}
