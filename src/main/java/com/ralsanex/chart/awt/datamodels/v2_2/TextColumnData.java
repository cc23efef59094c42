/*
 * Reads a text data set of labelled rows and columns into an array of doubles, and records the
 * smallest and largest values. Each constructor gets a stream from a file, a URL, or the caller,
 * and passes it to loadData. loadData stores success or failure in loadError_ instead of throwing.
 * Every getter reads fields that loadData filled, so they only hold meaning when getLoadError
 * returns false.
 */
package com.ralsanex.chart.awt.datamodels.v2_2;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StreamTokenizer;
import java.net.URL;

public class TextColumnData extends DataModelSupport
implements DataModelConstants {
    /**
     * True when the source could not be opened or read, or when its tokens did not fit the layout;
     * the other fields may then be unset or only partly filled.
     */
    boolean loadError_;

    int rows_;

    int columns_;
    
    String    name_;
    String    rowVariableName_;
    String    columnVariableName_;
    String[]  rowLabels_;
    String[]  columnLabels_;

    /**
     * Row-major: row i, column j sits at i * columns_ + j, and a missing entry holds negative
     * infinity.
     */
    double[]  values_;

    double    min_;
    double    max_;
    
    public TextColumnData(String inputFile)  {
    	try {
    		InputStream in = new FileInputStream(inputFile);
    		loadError_ = loadData(in);
    		in.close();
    	}
    	catch (IOException except) {
    		loadError_  = true;
    		System.err.println("TextColumnData: loading data from file \"" +
    			inputFile + "\" failed.");
    	}
    }
    
    public TextColumnData(URL url) {
    	try {
    		InputStream in = url.openStream();
    		loadError_ = loadData(in);
    		in.close();
    	}
    	catch (IOException except) {
    		loadError_ = true;
	    	System.err.println("TextColumnData: loading data from URL " +
    			url + " failed");
    	}
    }
    
    public TextColumnData(URL baseUrl, String spec) {
    	try {
    		URL url = new URL(baseUrl, spec);
    		InputStream in = url.openStream();
    		loadError_ = loadData(in);
    		in.close();
    	}
    	catch (IOException except) {
    		loadError_ = true;
	    	System.err.println("TextColumnData: loading data from URL " +
    			baseUrl + "/" + spec + " failed");
    	}
    }
    
    /**
     * The caller keeps the stream, so it is not closed here.
     */
    public TextColumnData(InputStream in)  {
    	try {
    		loadError_ = loadData(in);
    	}
    	catch (IOException except) {
    		loadError_  = true;
    		System.err.println("TextColumnData: loading data from InputStream " +
    			"failed");
    	}
    }
    
    public boolean getLoadError() {
	    return loadError_;
    }
    
    /**
     * Expects two counts, then three names, then the row labels, then for each column its label
     * followed by one value per row. Returns true at the first token that does not fit, and I/O
     * exceptions pass up to the constructor.
     */
    protected boolean loadData(InputStream in) throws IOException {
    	StreamTokenizer st = new StreamTokenizer(new BufferedReader(
	    	new InputStreamReader(in)));
    	st.slashSlashComments(true); // make `//' start a comment
    	
    	st.nextToken();
    	if (st.ttype != StreamTokenizer.TT_NUMBER) {
    	    return true;
    	}
    	else {
    	    // nval is a double, so the cast truncates; for example, 2.7 becomes 2.
    	    rows_ = (int)st.nval;
    	}	
    	
    	st.nextToken();
    	if (st.ttype != StreamTokenizer.TT_NUMBER) {
    	    return true;
    	}
    	else {
    	    columns_ = (int)st.nval;
    	}
    	 	
    	// The product is taken in long so that, for example, 70000 by 70000 (4.9 billion) is
    	// rejected instead of wrapping to a wrong array size.
    	if ( (rows_ < 0) || (columns_ < 0) ||
    	     ((long)rows_ * columns_ > Integer.MAX_VALUE) ) {
    	    return true;
    	}
    	
    	int type = st.nextToken();
    	// StreamTokenizer returns '"' as the type of a double-quoted token and puts its text in
    	// sval, so a label containing spaces must be quoted.
    	if ( (type == StreamTokenizer.TT_WORD) ||  (type == '\"') ) {
    	    name_ = st.sval;
    	}
    	else {
    	    return true;
    	}
    	
    	type = st.nextToken();
    	if ( (type == StreamTokenizer.TT_WORD) || (type == '\"') ) {
    	    rowVariableName_ = st.sval;
    	}
    	else {
    	    return true;
    	}
    	
    	type = st.nextToken();
    	if ( (type == StreamTokenizer.TT_WORD) || (type == '\"') ) {
    	    columnVariableName_ = st.sval;
    	}
    	else {
    	    return true;
    	}
    	
    	rowLabels_  = new String[rows_];
    	
    	for (int i = 0; i < rows_; i++) {
	        type = st.nextToken();
	        if ( (type == StreamTokenizer.TT_WORD) || (type == '\"') ) {
	    	    rowLabels_[i] = st.sval;
	        }
	        else {
	    	    return true;
	        }
        }	
        
        columnLabels_ = new String[columns_];
        values_       = new double[rows_ * columns_];
        
        // the file holds one column at a time: its label, then its values
        for (int j = 0; j < columns_; j++) {
    	    type = st.nextToken();
    	    if ( (type == StreamTokenizer.TT_WORD) || (type == '\"') ) {
	    	    columnLabels_[j] = st.sval;
	        }
	        else {
	    	    return true;
	        }

	        // The file order is column by column, but storage is row-major; with 2 rows and 3
	        // columns, the second column's values land at indices 1 and 4.
	        for (int i = 0; i < rows_; i++) {
	            st.nextToken();
	            if (st.ttype != StreamTokenizer.TT_NUMBER) {
	                // Only the quoted string "(missing)" can stand in for a number, because an
	                // unquoted word arrives as TT_WORD and fails.
	                if ( (st.ttype == '\"') && (st.sval.equals("(missing)")) ) {
	                    values_[i * columns_ + j] = Double.NEGATIVE_INFINITY;
	                }
	                else {
	                    return true;
	                }
	            }
	            else {
	                values_[i * columns_ + j] = st.nval;
	            }
	        }
        }	
        
        // An empty set gives a range of 0 to 0. If the first value is missing, both bounds start
        // at negative infinity, and the next real value replaces them.
        min_ = max_ = (values_.length > 0) ? values_[0] : 0;
        
        for (int i = 1; i < values_.length; i++) {
    	    if (values_[i] != Double.NEGATIVE_INFINITY) {
	    	    if (min_ == Double.NEGATIVE_INFINITY) {
	    	        min_ = max_ = values_[i];
	    	    }
	    	    else if (values_[i] < min_) {
	    	        min_ = values_[i];
	    	    }
	    	    else if (values_[i] > max_) {
	    	        max_ = values_[i];
	    	    }
	        }
        }
        
        // Positive data has its low end pulled to zero, so values 3 to 9 give a range of 0 to 9.
        // If every value is missing, both bounds stay at negative infinity.
        if (min_ > 0) {
    	    min_ = 0;
        }
        return false;
    }

    public double getValue(int row, int column) {
	    if (values_ == null) {
            System.err.println( "TextColumnData.getValue: values not initialized!, error = " +
                                loadError_
                              );
        }
        return values_[row*columns_ + column];
    }

    public String getName() {
	    return name_;
    }

    public String getRowVariableName() {
	    return rowVariableName_;
    }

    public String getColumnVariableName() {
	    return columnVariableName_;
    }

    public String getRowLabel(int row) {
	    return rowLabels_[row];
    }

    public String getColumnLabel(int column) {
	    return columnLabels_[column];
    }

    public int getColumnCount() {
	    return columns_;
    }

    public int getRowCount() {
	    return rows_;
    }

    public double getRangeLow() {
	    return min_;
    }

    public double getRangeHigh() {
	    return max_;
    }
}
