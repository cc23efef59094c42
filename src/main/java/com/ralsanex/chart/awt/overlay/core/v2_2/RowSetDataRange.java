package com.ralsanex.chart.awt.overlay.core.v2_2;

import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.datamodels.v2_2.DataModelConstants;

/** Creation of a data range which displays various specific rows.
  */
public class RowSetDataRange implements DataRange, DataModelConstants {
    private int[] rows_;
    private boolean lowFlag_ = true;
    
    /** Create a DataRange with data spanning a set of DataModel rows.
      * @param rows An array of zero-based row indices.
      */
    public RowSetDataRange(int[] rows) {
    	// The caller's array is held as given, with no copy; an empty array makes high() and low()
    	// throw at rows_[0].
    	rows_ = rows;
    }
    
    /** Create a DataRange with data spanning a set of DataModel rows.
      * @param rows An array of zero-based row indices.
      * @param lowFlag If true, a positive lowest value is reported
      * as zero, so that the scale includes 0.
      */
    public RowSetDataRange(int[] rows, boolean lowFlag) {
        rows_ = rows;
        lowFlag_ = lowFlag;
    }
    
    public double high(DataModel data) {
        int columns = data.getColumnCount();
        // Seeded from the first listed row; missing values (negative infinity) are skipped as in
        // RowRangeDataRange.
        double high = data.getValue(rows_[0], 0);
        
        for (int index = 0; index < rows_.length; index++) {
        	int row = rows_[index];
        	
            // A row equal to the row count passes this check and reaches getValue.
            if (data.getRowCount() < row) {
            	throw new IndexOutOfBoundsException(
            	"Insufficient number of rows in data");
        	}
            for (int i = 0; i < columns; i++) {
                double value = data.getValue(row, i);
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
        int columns = data.getColumnCount();
        double low = data.getValue(rows_[0], 0);
        
        for (int index = 0; index < rows_.length; index++) {
        	int row = rows_[index];
        	
            if (data.getRowCount() < row) {
            	throw new IndexOutOfBoundsException(
            	"Insufficient number of rows in data");
        	}
            for (int i = 0; i < columns; i++) {
                double value = data.getValue(row, i);
                if (value != Double.NEGATIVE_INFINITY) {
                    if (value < low || low == Double.NEGATIVE_INFINITY) {
                        low = value;
                    }
                }
            }
        }
        
        if (lowFlag_ && (low > 0.0)) {
            return 0.0;
        }
        else {
            return low;
        }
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
