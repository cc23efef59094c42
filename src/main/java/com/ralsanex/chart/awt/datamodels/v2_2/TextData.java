package com.ralsanex.chart.awt.datamodels.v2_2;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StreamTokenizer;
import java.net.URL;

/**
 A concrete implementation of the <i>DataModel</i>
 interface that permits the reading of a text-based 2D
 data set.
 * @see DataModel
 */
public class TextData extends DataModelSupport
implements DataModelConstants {

    /** The data set name. **/
    String    name_;

	/** The variable name for the rows. **/
    String    rowVariableName_;
    
    /** The variable name for the columns. **/
    String    columnVariableName_;
    
    /** Row labels. **/
    String[]  rowLabels_;
    
    /** Column labels. **/
    String[]  columnLabels_;

    /** The actual data values.  Stored in row major order. **/
    double[]  values_;

    /** The minimum value. **/
    double    min_;
    
    /** The maximum value. **/
    double    max_;
    
    /** The number of rows in the data set. **/
    int rows_;
    
    /** The number of columns in the data set. **/
    int columns_;
    
    /** Indicates if there was an error loading the data. **/
    boolean loadError_;
    
	/**
     Construct <i>this</i> and read the data into memory.
	 @param  inputFile name of the data file
     */
    public TextData(String inputFile)  {
    	try {
    		InputStream in = new FileInputStream(inputFile);
    		// loadData returns true on failure, so its result is stored directly as the error
    		// flag.
    		loadError_ = loadData(in);
    		in.close();
    	}
    	catch (IOException except) {
    		loadError_  = true;
    		System.err.println("TextData: loading data from file \"" + inputFile + "\" failed.");
    	}
    }
    
	/**
     Construct <i>this</i> and read the data into memory.
	 @param url location of the data
     */
    public TextData(URL url) {
    	try {
    		InputStream in = url.openStream();
    		loadError_ = loadData(in);
    		in.close();
    	}
    	catch (IOException except) {
    		loadError_ = true;
	    	System.err.println("TextData: loading data from URL " + url + " failed");
    	}
    }
    
	/**
     Construct <i>this</i> and read the data into memory.
	 @param baseUrl the base location of the data
	 @param spec the remaining portion of the URL for the data
     */
    public TextData(URL baseUrl, String spec) {
    	try {
    		URL url = new URL(baseUrl, spec);
    		InputStream in = url.openStream();
    		loadError_ = loadData(in);
    		in.close();
    	}
    	catch (IOException except) {
    		loadError_ = true;
	    	System.err.println("TextData: loading data from URL " + baseUrl + "/" + spec + " failed");
    	}
    }
    
	/**
     Construct <i>this</i> and read the data into memory.
	 @param in the input stream for the data
     */
    public TextData(InputStream in)  {
    	// The stream is not closed here; the caller keeps ownership of it.
    	try {
    		loadError_ = loadData(in);
    	}
    	catch (IOException except) {
    		loadError_  = true;
    		System.err.println("TextData: loading data from InputStream failed");
    	}
    }
    
	/**
     Return true if there was an error loading the data.
	 @return true if there was an error loading the data
     */
    public boolean getLoadError() {
	    return loadError_;
    }
    
	/**
     Load the data from the provided <i>InputStream</i>
	 @param in the input stream containing the data
	 @return <code>true</code> if there was an error; <code>false</code> otherwise
     */
    protected boolean loadData(InputStream in) throws IOException {

    	// The expected order is rows, columns, set name, row and column variable names, row
    	// labels, column labels, then the values row by row. Text after // is skipped.
    	StreamTokenizer st = new StreamTokenizer(new BufferedReader(new InputStreamReader(in)));
    	st.slashSlashComments(true); // make `//' start a comment
    	
    	st.nextToken();
    	if (st.ttype != StreamTokenizer.TT_NUMBER) {
    	    return true;
    	}
    	else {
    	    // Numbers arrive as doubles and the cast truncates, so 3.9 becomes 3. StreamTokenizer
    	    // does not read an exponent form such as 1e3 as one number.
    	    rows_ = (int)st.nval;
    	}	
    	st.nextToken();
    	if (st.ttype != StreamTokenizer.TT_NUMBER) {
    	    return true;
    	}
    	else {
    	    columns_ = (int)st.nval;
    	}	
		// Multiplying in long keeps this check from wrapping. For example, 70000 rows by 70000
		// columns gives 4.9e9, which is above Integer.MAX_VALUE, so it is rejected before any
		// array is allocated.
		if ( (rows_ < 0) || (columns_ < 0) ||
		     ((long)rows_ * columns_ > Integer.MAX_VALUE) ) {
		    return true;
		}
		int type = st.nextToken();
		// Only bare words and double-quoted strings pass this check. A single-quoted string has
		// the type '\'' and is rejected.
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
    	  for(int i = 0; i < rows_; i++) {
	        type = st.nextToken();
	        // A label made only of digits is read as a number and is rejected unless it is quoted.
	        if ( (type == StreamTokenizer.TT_WORD) || (type == '\"') ) {
	    	    rowLabels_[i] = st.sval;
	        }
	        else {
	    	    return true;
	        }
          }
          columnLabels_ = new String[columns_];
          for(int i = 0; i < columns_; i++) {
	          type = st.nextToken();
	          if ( (type == StreamTokenizer.TT_WORD) || (type == '\"') ) {
	    	      columnLabels_[i] = st.sval;
	          }
	          else {
	    	      return true;
	          }
          }
        
          values_ = new double[rows_*columns_];

          for(int i = 0; i < rows_; i++) {
    	      for(int j = 0; j < columns_; j++) {
	    	      st.nextToken();
	    	      if (st.ttype != StreamTokenizer.TT_NUMBER) {
	                // Only the quoted string "(missing)" is accepted in place of a number. It is
	                // stored as negative infinity, which getValue returns as is and the range scan
	                // skips.
	                if ( (st.ttype == '\"') && (st.sval.equals("(missing)")) ) {
	                    values_[i*columns_ + j] = Double.NEGATIVE_INFINITY;
	                }
	                else {
	                    return true;
	                }
	              }
	              else {
	                values_[i*columns_ + j] = st.nval;
		      }
	      }
          }

          // Both bounds start at the first cell, which may be the missing marker. The scan starts
          // at index 1, and the first real value found replaces both bounds. If all cells are
          // missing, both bounds stay negative infinity; with no cells, both are 0.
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
          // The low end is pulled down to 0, so values from 5 to 9 give a range of 0 to 9. The
          // high end is left as found, so all-negative data keeps a negative maximum.
          if (min_ > 0) min_ = 0;
          return false;
    }

    /**
     Return the data value for the given coordinates.
	 @param  row  the row index
	 @param  column  the column index
     @return the data value for the given coordinates; negative infinity marks a missing value.
     */
    public double getValue(int row, int column) {
	    // values_ is null when loading stopped before the value array was allocated. In that case
	    // the index below throws NullPointerException after the message.
	    if (values_ == null) {
	        System.err.println("TextData.getValue: values not initialized!, error = " + loadError_);
	    }
	    return values_[row*columns_ + column];
    }

    /**
     Return the name of <i>this</i>.
	 @return the name of <i>this</i>
     */
    public String getName() {
	    return name_;
    }

    /**
     Return the row variable name.
	 @return the row variable name
     */
    public String getRowVariableName() {
	    return rowVariableName_;
    }

    /**
     Column variable name.
	 @return the column variable name
     */
    public String getColumnVariableName() {
	    return columnVariableName_;
    }

    /**
     Return the specified row label.
	 @param  row  the row index
	 @return the given row label
     */
    public String getRowLabel(int row) {
	    return rowLabels_[row];
    }

    /**
     Return the specified column label.
	 @param  column  the column index
	 @return the given column label
     */
    public String getColumnLabel(int column) {
	    return columnLabels_[column];
    }

    /**
     Return the number of columns.
	 @return the number of columns
     */
    public int getColumnCount() {
	    return columns_;
    }

    /**
     Return the number of rows.
	 @return the number of rows
     */
    public int getRowCount() {
	    return rows_;
    }

    /**
     Retrieve the global lowest value.
	 @return the global lowest value
     */
    public double getRangeLow() {
	    return min_;
    }

    /**
     Retrieve the global highest value.
	 @return the global highest value
     */
    public double getRangeHigh() {
	    return max_;
    }
}
