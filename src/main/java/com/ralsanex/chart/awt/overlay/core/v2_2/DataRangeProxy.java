package com.ralsanex.chart.awt.overlay.core.v2_2;

import com.ralsanex.chart.awt.core.v2_2.DataModel;

/**
 * This class acts as a proxy for an embedded DataRange
 * interface.
 * <p>
 * Package: com.ralsanex.chart.awt.overlay.core.v2_2
 */
public class DataRangeProxy implements DataRange
{

   /**
    * Constructor -- usually a DataRangeProxy is created when
    * you expect to use the dataRange passed in with a different
    * DataModel passed to high or low.
    * @param dataRange 
    * @param data 
    */
   
   public DataRangeProxy( DataRange dataRange, DataModel data )
   {
      dataRange_ = dataRange;
      data_ = data;
   }


   /**
    * @param data ignored by the DataRangeProxy, only the
    * embedded dataRange_ to query using the embedded dataModels.
    * @return double 
    */
   public double high( DataModel data )
   {
      // The stored model always replaces the argument, so callers can pass any model, including
      // null.
      return( dataRange_.high(data_));
   }
   
   /** 
    * @param data ignored by the DataRangeProxy, only the
    * embedded dataRange_ to query using the embedded dataModels.
    * @return double 
    */
   public double low( DataModel data )
   {
      // Queries the stored model, so low and high always describe the same data.
      return( dataRange_.low(data_));
   }
   
   private DataModel data_;
   private DataRange dataRange_;
}
