package com.ralsanex.chart.awt.core.v2_2.graphics;

import java.awt.Color;

public class StandardColors implements ColorArray {
   // the color table is shared by all instances and built once
   private static Color[] colorList_ = null;
	
	public StandardColors()
	{
	   // The shared table is built by the first instance, and construction is not synchronized. If
	   // two threads construct at once, both may build it, and a reader may see the table before
	   // it is filled.
	   if (colorList_ == null) 
	      setColorTable();
	}

   // indices wrap around the 14 table entries
	public Color color(int row ) {
	   // A negative row gives a negative remainder, which throws ArrayIndexOutOfBoundsException.
	   // For example, 15 maps to entry 1 and 28 maps to entry 0.
	   return colorList_[ row%14 ];   
		}

	/**
	 * The order of entries is the order series receive colors. Its length must stay 14 to match
	 * the modulus in color.
	 */
	private void setColorTable() {
	   int i=0;
		//intialize the default table of colors
      colorList_ = new Color[14];
      colorList_[ i++ ] = Color.red;
		colorList_[ i++ ] = Color.yellow;
      colorList_[ i++ ] = Color.green.darker();
      colorList_[ i++ ] = Color.blue;
      colorList_[ i++ ] = Color.magenta.darker();
      colorList_[ i++ ] = Color.cyan.darker();
		colorList_[ i++ ] = Color.orange;
		colorList_[ i++ ] = Color.magenta;
		colorList_[ i++ ] = Color.cyan;
		colorList_[ i++ ] = Color.pink;
		colorList_[ i++ ] = Color.green;
		colorList_[ i++ ] = Color.blue.darker();
		colorList_[ i++ ] = Color.red.darker();
      colorList_[ i++ ] = Color.yellow.darker();
   		
	}
}
