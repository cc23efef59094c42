package com.ralsanex.chart.awt.overlay.core.v2_2;

import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.datamodels.v2_2.DataModelConstants;

/** This DataRange is to be used when the measurement/value
  * is just one row. When multiple rows should be shown,
  * RowRangeDataRange should be used instead.
  */
public class SingleRowDataRange implements DataRange, DataModelConstants {
    private int row_;
    private boolean lowFlag_ = true;
    
    /** Create a DataRange with data spanning one DataModel row.
      * @param row Row consisting of the data returned.
      */
    public SingleRowDataRange(int row) {
        if (row < 0) {
            throw new IllegalArgumentException("row < 0");
        }
        row_ = row;
    }
    
    /** Create a DataRange with data spanning one DataModel row.
      * @param row Row consisting of the data returned.
      * @param lowFlag If true, a positive lowest value is reported
      * as zero, so that the scale includes 0.
      */
    public SingleRowDataRange(int row, boolean lowFlag) {
        this(row);
        lowFlag_ = lowFlag;
    }
    
    public double high(DataModel data) {
        // The row must be below the row count.
        if (data.getRowCount() <= row_) {
            throw new IndexOutOfBoundsException(
            "Insufficient number of rows in data");
        }
        int columns = data.getColumnCount();
        double high = data.getValue(row_, 0);
        
        // Column 0 already seeded the result, so the scan starts at 1; a row of only missing
        // values returns negative infinity.
        for (int i = 1; i < columns; i++) {
            double value = data.getValue(row_, i);
            if (value != Double.NEGATIVE_INFINITY) {
                if (value > high || high == Double.NEGATIVE_INFINITY) {
                    high = value;
                }
            }
        }
        return high;
    }
    
    public double low(DataModel data) {
        if (data.getRowCount() <= row_) {
            throw new IndexOutOfBoundsException(
            "Insufficient number of rows in data");
        }
        int columns = data.getColumnCount();
        double low = data.getValue(row_, 0);
        
        for (int i = 1; i < columns; i++) {
            double value = data.getValue(row_, i);
            if (value != Double.NEGATIVE_INFINITY) {
                if (value < low || low == Double.NEGATIVE_INFINITY) {
                    low = value;
                }
            }
        }
        
        // With the flag on, an all-positive row reports 0 as its low so that the scale includes
        // zero.
        if (lowFlag_ && (low > 0.0)) {
            return 0.0;
        }
        else {
            return low;
        }
    }
    
    
    /** Returns the row from which data will be returned.
      */
    public int getDataRow() {
        return row_;
    }
    
    /** Sets the row from which data will be returned.
      * @param row Row consisting of the data returned.
      */
    public void setDataRow(int row) {
        if (row < 0) {
            throw new IllegalArgumentException("row < 0");
        }
        row_ = row;
    }
    
    /** Returns the low value mode: if true, a positive lowest
      * value is reported as zero, so that the scale includes 0.
      */
    public boolean getLowValueMode() {
        return lowFlag_;
    }
    
    
    /** Sets the low value mode: if true, a positive lowest
      * value is reported as zero, so that the scale includes 0.
      */
    public void setLowValueMode(boolean mode) {
        lowFlag_ = mode;
    }
    
}
