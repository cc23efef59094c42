package com.ralsanex.chart.awt.datamodels.v2_2;

/**
 * <p>Values shared by parts of the data package.
 */
public interface DataModelConstants {

   /**
    * The value used to indicate no data at a particular item
    * in a DataModel.
    */
   public static final double MISSING = Double.NEGATIVE_INFINITY;
}
