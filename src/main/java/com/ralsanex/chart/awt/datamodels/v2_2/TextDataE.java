package com.ralsanex.chart.awt.datamodels.v2_2;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.net.URL;

/**
 A concrete implementation of the <i>DataModel</i>
 interface that permits the reading of a text-based
 data set.
 This class will calculate the <i>rangeLow</i> and <i>rangeHigh</i>
 values but will <b>not</b> try to convert categorical values
 into integers.
 * @see DataModel
 */
public class TextDataE extends DataModelSupport
implements DataModelConstants {
    /**
     * Starts true and is cleared only as the last step of a successful loadData, so any exception
     * thrown while loading leaves it true.
     */
    protected boolean loadError_ = true;

    private int rows_;

    private int columns_;

    private String    name_;
    private String    rowVariableName_;
    private String    columnVariableName_;
    private String[]  rowLabels_;
    private String[]  columnLabels_;

    private double[]  values_;

    private double    min_;
    private double    max_;
    
	/**
     Constructs this and read the data into memory.
	 @param  inputFile name of the data file
	 @exception java.io.IOException if there is an error loading the data
	 @exception DataFormatException if the data has an invalid form
     */
    public TextDataE(String inputFile) throws IOException
	{
        InputStream in = new FileInputStream(inputFile);
	    loadData(in);
		in.close();
    }
    
	/**
     Constructs this and read the data into memory.
	 @param url the URL of the data
	 @exception java.io.IOException if there is an error loading the data
	 @exception DataFormatException if the data has an invalid form
     */
    public TextDataE(URL url) throws IOException
	{
        InputStream in = url.openStream();
	    loadData(in);
		in.close();
    }
    
	/**
     Constructs this and read the data into memory.
	 @param baseUrl the base URL for the data location
	 @param spec the remaining portion of the URL for the data location
	 @exception java.io.IOException if there is an error loading the data
	 @exception DataFormatException if the data has an invalid form
     */
    public TextDataE(URL baseUrl, String spec) throws IOException
	{
		URL url = new URL(baseUrl, spec);
        InputStream in = url.openStream();
	    loadData(in);
		in.close();
    }
    
	/**
     Constructs this and read the data into memory.
	 @param in the input stream for the data
	 @exception java.io.IOException if there is an error loading the data
	 @exception DataFormatException if the data has an invalid form
     */
    public TextDataE(InputStream in) throws IOException
	{
		// The stream is not closed here; the caller keeps ownership of it.
		loadData(in);
    }
    
	/**
     Constructs this and read the data into memory.
	 @param reader the reader for the data
	 @exception java.io.IOException if there is an error loading the data
	 @exception DataFormatException if the data has an invalid form
     */
    public TextDataE(Reader reader) throws IOException
	{
		// The reader is not closed here; the caller keeps ownership of it.
		loadData(reader);
    }
    
	/**
     Load the data from the provided <i>InputStream</i>
	 @param in the input stream containing the data
	 @exception java.io.IOException if there is an error loading the data
	 @exception DataFormatException if the data has an invalid form
     */
    protected void loadData(InputStream in) throws IOException
	{
		// The wrapping readers are never closed, so the caller's stream stays open after loading.
		loadData(new BufferedReader(new InputStreamReader(in)));
	}
  
	/**
     Load the data from the provided <i>Reader</i>
	 @param reader the stream reader containing the data
	 @exception java.io.IOException if there is an error loading the data
	 @exception DataFormatException if the data has an invalid form
     */
    protected void loadData(Reader reader) throws IOException {
    	// Reads the same layout as TextData, but each format error is thrown as a
    	// DataFormatException naming the offending field, instead of being returned as a flag.
    	StreamTokenizer st = new StreamTokenizer(reader);
    	st.slashSlashComments(true); // make `//' start a comment
    	
    	st.nextToken();
    	if (st.ttype != StreamTokenizer.TT_NUMBER) {
    	    // nextToken clears sval first. It stays null for a number, an ordinary character or
    	    // the end of input, so the message then shows null.
    	    throw new DataFormatException("Number of rows not numeric: '" + st.sval + "'");
    	}
    	else {
    	    // The double is truncated: 3.9 rows becomes 3.
    	    rows_ = (int)st.nval;
    	}	
    	st.nextToken();
    	if (st.ttype != StreamTokenizer.TT_NUMBER) {
    	    throw new DataFormatException("Number of columns not numeric: '" + st.sval + "'");
    	}
    	else {
    	    columns_ = (int)st.nval;
    	}	
		// The long product keeps the size check from wrapping. For example, 70000 by 70000 gives
		// 4.9e9 and is rejected.
		if ( (rows_ < 0) || (columns_ < 0) ||
		     ((long)rows_ * columns_ > Integer.MAX_VALUE) ) {
		    throw new DataFormatException("Invalid data set size: " + rows_ + " rows, " + columns_ + " columns");
		}
		int type = st.nextToken();
		// A single-quoted string has the type '\'' and fails this check; only bare words and
		// double-quoted strings are taken.
		if ( (type == StreamTokenizer.TT_WORD) ||  (type == '\"') ) {
		    name_ = st.sval;
		}
		else {
  		    throw new DataFormatException("Data set name not a word or quoted (\") string: " + st.sval);
		}
		type = st.nextToken();
		if ( (type == StreamTokenizer.TT_WORD) || (type == '\"') ) {
		    rowVariableName_ = st.sval;
		}
		else {
  		    throw new DataFormatException("Row variable name not a word or quoted (\") string: " + st.sval);
		}
		type = st.nextToken();
		if ( (type == StreamTokenizer.TT_WORD) || (type == '\"') ) {
		    columnVariableName_ = st.sval;
		}
		else {
  		    throw new DataFormatException("Column variable name not a word or quoted (\") string: " + st.sval);
		}
    	
		  rowLabels_  = new String[rows_];
    	  for(int i = 0; i < rows_; i++) {
	        type = st.nextToken();
	        // A label made only of digits comes back as a number token and fails here unless it is
	        // quoted.
	        if ( (type == StreamTokenizer.TT_WORD) || (type == '\"') ) {
	    	    rowLabels_[i] = st.sval;
	        }
	        else {
  		        throw new DataFormatException("Row label " + i + " not a word or quoted (\") string: " + st.sval);
	        }
          }
          columnLabels_ = new String[columns_];
          for(int i = 0; i < columns_; i++) {
	          type = st.nextToken();
	          if ( (type == StreamTokenizer.TT_WORD) || (type == '\"') ) {
	    	      columnLabels_[i] = st.sval;
	          }
	          else {
  		        throw new DataFormatException("Column label " + i + " not a word or quoted (\") string: " + st.sval);
	          }
          }
        
          values_ = new double[rows_*columns_];

          for(int i = 0; i < rows_; i++) {
    	      for(int j = 0; j < columns_; j++) {
	    	      st.nextToken();
	    	      if (st.ttype != StreamTokenizer.TT_NUMBER) {
	                // Only the quoted string "(missing)" is accepted. It is stored as negative
	                // infinity, which the range scan skips.
	                if ( (st.ttype == '\"') && (st.sval.equals("(missing)")) ) {
	                    values_[i*columns_ + j] = Double.NEGATIVE_INFINITY;
	                }
	                else {
		                throw new DataFormatException("Data value for row = " +
		                                                i + ", column = " + j +
		                                                " is not a number or a valid special value: " + st.sval);
	                }
	              }
	              else {
	                values_[i*columns_ + j] = st.nval;
		      }
	      }
          }

          // The first cell may be the missing marker; the first real value after it replaces both
          // bounds. If all cells are missing, both bounds stay negative infinity. With no cells,
          // both are 0.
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
          // Values from 5 to 9 give a range of 0 to 9. The maximum is never raised, so
          // all-negative data keeps a negative maximum.
          if (min_ > 0) min_ = 0;
          // This is reached only after every token has parsed, so a false flag means the whole set
          // is loaded.
          loadError_ = false;
    }

    public boolean getLoadError() {
		return loadError_;
	}
	
    public double getValue(int row, int column) {
	    // values_ is null only if loading stopped before allocation. In that case the index below
	    // throws NullPointerException after the message.
	    if (values_ == null) {
	        System.err.println("TextDataE.getValue: values not initialized!, error = " + loadError_);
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

    public String getColumnLabel(int column  ) {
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
