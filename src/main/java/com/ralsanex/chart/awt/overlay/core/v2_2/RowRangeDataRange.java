package com.ralsanex.chart.awt.overlay.core.v2_2;

import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.datamodels.v2_2.DataModelConstants;

/** Delivers the range of values found in a contiguous set of rows
  * of a data model.
  */
public class RowRangeDataRange implements DataRange, DataModelConstants {
    private int lowRow_;
    private int rows_;
    private boolean lowFlag_ = true;
    
    /** Create a DataRange with data spanning a set of DataModel rows.
      * @param lowRow The first row from which data will be
      * returned (base zero).
      * @param rows The number of rows from which data will be
      * returned, inclusive.
      */
    public RowRangeDataRange(int lowRow, int rows) {
        lowRow_ = lowRow;
        rows_ = rows;
        if (lowRow_ < 0) {
            throw new IllegalArgumentException("lowRow < 0");
        }
        if (rows_ < 1) {
            throw new IllegalArgumentException("rows < 1");
        }
    }
    
    /** Create a DataRange with data spanning a set of DataModel rows.
      * @param lowRow The first row from which data will be
      * returned (base zero).
      * @param rows The number of rows from which data will be
      * returned, inclusive.
      * @param lowFlag If true, a positive lowest value is reported
      * as zero, so that the scale includes 0.
      */
    public RowRangeDataRange(int lowRow, int rows, boolean lowFlag) {
        this(lowRow, rows);
        lowFlag_ = lowFlag;
    }
    
    public double high(DataModel data) {
        // The block runs from lowRow_ to lowRow_ + rows_ - 1, so the model needs at least lowRow_
        // + rows_ rows.
        if (data.getRowCount() < lowRow_ + rows_) {
            throw new IndexOutOfBoundsException(
            "Insufficient number of rows in data");
        }
        int columns = data.getColumnCount();
        // Seeded from column 0 of the first row; if that value is negative infinity it is replaced
        // by the first finite value found.
        double high = data.getValue(lowRow_, 0);
        
        for (int row = lowRow_; row < (lowRow_ + rows_); row++) {
            for (int i = 0; i < columns; i++) {
                double value = data.getValue(row, i);
                // A value of negative infinity marks a missing value and is skipped. If every
                // value is missing, negative infinity is returned.
                if (value != Double.NEGATIVE_INFINITY) {
                    if (value > high || high == Double.NEGATIVE_INFINITY) {
                        high = value;
                    }
                }
            }
        }
        return high;
    }
    
    public double low(DataModel data) {
        if (data.getRowCount() < lowRow_ + rows_) {
            throw new IndexOutOfBoundsException(
            "Insufficient number of rows in data");
        }
        int columns = data.getColumnCount();
        double low = data.getValue(lowRow_, 0);
        
        for (int row = lowRow_; row < (lowRow_ + rows_); row++) {
            for (int i = 0; i < columns; i++) {
                double value = data.getValue(row, i);
                if (value != Double.NEGATIVE_INFINITY) {
                    if (value < low || low == Double.NEGATIVE_INFINITY) {
                        low = value;
                    }
                }
            }
        }
        
        // With the flag on, all-positive data reports 0 as its low so the scale starts at zero;
        // negative lows are returned unchanged.
        if (lowFlag_ && (low > 0.0)) {
            return 0.0;
        }
        else {
            return low;
        }
    }
    
    
    /** Returns the first row from which data will be
      * returned (base zero).
      */
    public int getFirstRow() {
        return lowRow_;
    }
    
    /** Sets the first row from which data will be
      * returned (base zero).
      */
    public void setFirstRow(int row) {
        if (row < 0) {
            throw new IllegalArgumentException("lowRow < 0");
        }
        lowRow_ = row;
    }
    
    /** Returns the number of rows from which data will be
      * returned, inclusive.
      */
    public int getNumberOfRows() {
        return rows_;
    }
    
    /** Sets the number of rows from which data will be
      * returned, inclusive.
      */
    public void setNumberOfRows(int rows) {
        if (rows < 1) {
            throw new IllegalArgumentException("rows < 1");
        }
        rows_ = rows;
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
