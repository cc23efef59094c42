package com.ralsanex.chart.awt.overlay.core.v2_2;

import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.datamodels.v2_2.DataModelConstants;

/**
 * Used to specifiy the minimum and maximum
 * bounds of of a data model in a normalized manner
 * ( The minimum and maximum values obtained from all data
 * elements in the data model.
 * <p>
 * Package: com.ralsanex.chart.awt.overlay.core.v2_2 
 */
public class AllRowsDataRange implements DataRange, DataModelConstants
{

   /**
    * @param data 
    * @return double 
    */

   public double high( DataModel data )
   {
      int columns = data.getColumnCount();
      double high, v;

      // Seeded from cell (0,0), so an empty model fails here; if that cell is missing, the first
      // present value replaces the seed.
      high = data.getValue( 0, 0 );

      for( int row = 0; row < data.getRowCount(); row++ )
      {
         for( int col = 0; col < columns; col++ )
         {
            v = data.getValue( row, col );
            // negative infinity marks a missing value
            if( v != Double.NEGATIVE_INFINITY )
            {
               // Replacing a negative infinity seed lets a missing first cell give way to real
               // data.
               if( v > high || high == Double.NEGATIVE_INFINITY )
                  high = v;
            }
         }
      }
      return high;
   }


   /**
    * @param data 
    * @return double 
    */

   public double low( DataModel data )
   {
      int columns = data.getColumnCount();
      double low, v;

      // Same seeding as high, including the failure on an empty model.
      low = data.getValue( 0, 0 );

      for( int row = 0; row < data.getRowCount(); row++ )
      {
         for( int col = 0; col < columns; col++ )
         {
            v = data.getValue( row, col );
            // negative infinity marks a missing value
            if( v != Double.NEGATIVE_INFINITY )
            {
               if( v < low || low == Double.NEGATIVE_INFINITY )
                  low = v;
            }
         }
      }

      // With the flag set, an all-positive range is widened down to 0; negative or zero lows are
      // returned unchanged.
      if( lowFlag_ == true && low > 0 )
         return 0;
      else
         return low;
   }


   /**
    * Low value must always be zero
    */
   
   public AllRowsDataRange()
   {
      lowFlag_ = true;
   }


   /**
    * @param low  
    */
   
   public AllRowsDataRange( boolean low )
   {
      lowFlag_ = low;
   }


   /**
    * @return true if the mode is to always ensure the low
    * value of the data range is always 0 even if all the data
    * values are greater than 0.
    */

   public boolean getLowValueMode()
   {
      return lowFlag_;
   }


   /**
    * Choose whether the low
    * value mode flag to one of:
    * <ul>
    * <li>  true   enable the low value mode
    * <li>  false  disable the low value mode
    * </ul>
    * 
    * @param flag  
    */
   
   public void setLowValueMode( boolean flag )
   {
      lowFlag_ = flag;
   }

   /**
    * Both constructors assign this again, so the initializer only matters as a default.
    */
   private boolean lowFlag_ = true;
}
