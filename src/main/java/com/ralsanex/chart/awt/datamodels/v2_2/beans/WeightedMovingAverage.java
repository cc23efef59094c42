package com.ralsanex.chart.awt.datamodels.v2_2.beans;

import com.ralsanex.chart.awt.core.v2_2.DataModel;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

/** 
  A Bean wrapping for the <code>WeightedMovingAverage</code>. 
  This bean wrapper enables the readily usable 
  <code>WeightedMovingAverageBeanInfo</code> bean information
  and graphical property sheet.

  @see com.ralsanex.chart.awt.datamodels.v2_2.beans.WeightedMovingAverageBeanInfo
*/
public class WeightedMovingAverage implements Serializable 
{

    /**
     * The averaging model everything delegates to; setData replaces it with a new instance, so
     * listeners get the new object through the "data" event.
     */
    private com.ralsanex.chart.awt.datamodels.v2_2.averages.WeightedMovingAverage WMAData_;

    // The property change support
    private PropertyChangeSupport support = new PropertyChangeSupport(this);

    private int defaultDataRow_;
    private int defaultPeriod_=5;
    private int defaultOffset_;
    private int defaultWeightIndex_;
    private int weightIndex_;
    /**
     * 0 means unit weights, 1 front loaded and any other value custom; setWeight only edits
     * weights when this is 2.
     */
    private int typeOfWeights_;
    // Offset modes
    private static int noOffset_=0;
    private static int centeredOffset_=1;
    private static int otherOffset_=2;
    /**
     * The mode values 0, 1 and 2 match the case labels in the offset switches, so renumbering them
     * breaks those switches.
     */
    private int defaultOffsetMode_=noOffset_;
    private int offsetMode_=defaultOffsetMode_;
    /**
      Default constructor. 
    */
    public WeightedMovingAverage() {
       // Construct the WMAData object based on the defaults
       WMAData_ = new com.ralsanex.chart.awt.datamodels.v2_2.averages.WeightedMovingAverage(new AcmeStockData().getData(),defaultDataRow_,generateUnitWeights(defaultPeriod_),defaultOffset_);
    }
    /**
      Sets the data model.
    */
    public void setData(DataModel data) {
	// Fits the old row, period and offset to the new model's size, rebuilds weights only when
	// needed and builds a new averaging model around the data.
	int nRows = data.getRowCount(); 
	int oldDataRow, newDataRow, nPeriod, oldPeriod, nColumns, oldOffset, newOffset=0;
	double [] weightsCopy;
	nColumns = data.getColumnCount();
	// retrieve this information from the old model
	oldDataRow = WMAData_.getDataRow();
	newDataRow = oldDataRow;
	// Set new dataRow
	if (newDataRow < nRows) {
	    // use existing value of dataRow
	}
	else {
	    // With no rows this picks row -1, and a default row equal to nRows is kept although it is
	    // out of range.
	    newDataRow = defaultDataRow_ <= nRows ? defaultDataRow_ : nRows-1; 
	}
	// The period is limited by the column count; with 3 columns an old period of 5 becomes 3
	// unless the default fits.
	oldPeriod = WMAData_.getPeriod();
	// Enforce a valid period setting
	if (oldPeriod > nColumns) 
	    nPeriod = defaultPeriod_ <= nColumns ? defaultPeriod_ : nColumns;  
	else 
	    nPeriod = oldPeriod; // reuse old period value
	if ( weightIndex_ > nPeriod-1) weightIndex_=defaultWeightIndex_;
	oldOffset = WMAData_.getPeriodOffset();
	switch(offsetMode_) {
	case 0:
	  // noOffset
	  newOffset = noOffset_;
	  break;
	// Centered offset is half the period rounded down, so a period of 5 gives 2.
	case 1:
	  // centeredOffset
	  newOffset = nPeriod/2;
	  // Must set new value in data model or updating weights will not work
	  WMAData_.setPeriodOffset(newOffset);
	  break;
	default:
	  // otherOffset
	  if (oldOffset > nPeriod) {
	    newOffset = defaultOffset_ <= nPeriod ? defaultOffset_ : nPeriod;  
	    // Must set new value in data model or updating weights will not work
	    WMAData_.setPeriodOffset(newOffset);
	  }
	  else 
	    newOffset = oldOffset;
	}
	// Weights are copied from the old model and replaced only when their length or front-loaded
	// shape would no longer match.
	weightsCopy = WMAData_.getWeights();
	switch (typeOfWeights_) {
	case 0:
	  // unit weights
	  if (nPeriod != oldPeriod) weightsCopy = generateUnitWeights(nPeriod);
	  break;
	case 1:
	  // front loaded
	  if ( nPeriod == oldPeriod && newOffset == oldOffset ) {
	      // no need to recompute weights
	  }
	  else {
	      weightsCopy = generateFrontLoadedWeights(nPeriod,newOffset);
	  }
	  break;
	default: 
	  // custom 
	  if (nPeriod != oldPeriod) weightsCopy = generateUnitWeights(nPeriod);
	}
	// The old offset stored by setPeriodOffset above is overwritten here by the new model built
	// from newOffset.
	WMAData_ = new com.ralsanex.chart.awt.datamodels.v2_2.averages.WeightedMovingAverage(data,
											  newDataRow,
											  weightsCopy,
											  newOffset);
	// "data" is fired first so listeners reading the other properties see the new model.
	support.firePropertyChange("data", null, WMAData_);
	support.firePropertyChange("dataRow", new Integer(oldDataRow), new Integer(newDataRow));
	support.firePropertyChange("period", new Integer(oldPeriod), new Integer(nPeriod));
	support.firePropertyChange("periodOffset", new Integer(oldOffset), new Integer(newOffset));
	support.firePropertyChange("weightIndex", null, new Integer(weightIndex_));
	support.firePropertyChange("weight", null, new Double(WMAData_.getWeight(weightIndex_)));
    }
    
    /**
      Gets the data model.
    */
    public DataModel getData() {
	return(WMAData_);
    }
    /**
      Sets the number of data points to compute average from.
      If <code>TypeOfWeights</code> is custom, then a new array of weights is allocated 
      and the old weight values are copied to the new weight array.
      If the weight profile is front loaded, then a new weight profile is generated.
      If weights are <code>UnitWeights</code>, then new weight values are set to <code>UnitWeights</code>.
    */
    public void setPeriod(int nPeriod) {
        // Periods below 1 are ignored with no event, keeping at least one weight.
        if (nPeriod < 1 ) return;
	int mindex, oldPeriod= WMAData_.getPeriod();
	int newOffset=0, oldOffset = WMAData_.getPeriodOffset();
        double [] weightsCopy = new double[nPeriod];
	// Resets the selected weight index so it stays inside the new weights array.
	if ( weightIndex_ > nPeriod-1) weightIndex_=defaultWeightIndex_;
	switch(offsetMode_) {
	case 0:
	  // noOffset
	  newOffset = noOffset_;
	  break;
	case 1:
	  // centeredOffset
	  newOffset = nPeriod/2;
	  // Must set new value in data model or updating weights will not work
	  WMAData_.setPeriodOffset(newOffset);
	  break;
	default:
	  // otherOffset
	  if (oldOffset > nPeriod) {
	    newOffset = defaultOffset_ <= nPeriod ? defaultOffset_ : nPeriod;  
	    // Must set new value in data model or updating weights will not work
	    WMAData_.setPeriodOffset(newOffset);
	  }
	  else 
	    newOffset = oldOffset;
	}
	switch (typeOfWeights_) {
	case 0: 
	  // Unit weights
	  WMAData_.setWeights(generateUnitWeights(nPeriod));
	  break;
	case 1: 
	  // Front loaded weights
	  WMAData_.setWeights(generateFrontLoadedWeights(nPeriod,newOffset));
	  break;
	default:
	  // Custom weights
	  // Copy older weights if possible
	  mindex = oldPeriod > nPeriod ? nPeriod : oldPeriod;
	  for (int i=0; i<mindex; i++) {
	    weightsCopy[i] = WMAData_.getWeight(i);
	  }
	  for (int i=mindex; i<nPeriod; i++) {
	    weightsCopy[i] = 1.;
	  }
	  // Supply new weights array to model
	  WMAData_.setWeights(weightsCopy);
	}
	support.firePropertyChange("period", new Integer(oldPeriod), new Integer(nPeriod));
	support.firePropertyChange("periodOffset", new Integer(oldOffset), new Integer(newOffset));
	support.firePropertyChange("weightIndex", null, new Integer(weightIndex_));
	support.firePropertyChange("weight", null, new Double(WMAData_.getWeight(weightIndex_)));
        // Here "data" is fired last, after the weights are already replaced.
        support.firePropertyChange("data", null, WMAData_);
    }
    /**
      Gets the number of data points to compute average from.
    */
    public int getPeriod() {
        return(WMAData_.getPeriod());
    } 
 
    /**
      Sets the period offset. Only takes effect when the offset mode
      is the "other" mode; the offset is applied only if it does not
      exceed the period.
      Regenerates front loaded weights; unit and custom weights
      are left unchanged.
    */
    public void setPeriodOffset(int nPeriodOffset) {
        if ( offsetMode_ == otherOffset_ ) {
            int oldOffset = WMAData_.getPeriodOffset();
            int newOffset = nPeriodOffset;
            int nPeriod = WMAData_.getPeriod();
            // An offset above the period is not stored, but the events still use the
            // requested value.
            if ( newOffset <= nPeriod ) 
                WMAData_.setPeriodOffset(newOffset);
            switch (typeOfWeights_) {
            case 0:
                // no need to regenerate weights
                break;
            case 1:
                // Regenerate frontLoaded weights
                WMAData_.setWeights(generateFrontLoadedWeights(nPeriod,WMAData_.getPeriodOffset()));
                support.firePropertyChange("weight", null, new Double(WMAData_.getWeight(weightIndex_)));
                break;
            default:
                // custom weights should not be updated
                break;
            }
            support.firePropertyChange("periodOffset", new Integer(oldOffset), new Integer(newOffset));
            support.firePropertyChange("data", null, WMAData_);
        }
    }
    /**
      Gets the period offset. 
    */
    public int getPeriodOffset() {
        return(WMAData_.getPeriodOffset());
    }
    /**
      Sets the row of the selected data to define the moving average
      and fires the property changes.
    */
    public void setDataRow(int nDataRow) {
        int oldDataRow = WMAData_.getDataRow();
        WMAData_.setDataRow(nDataRow);
	support.firePropertyChange("dataRow", new Integer(oldDataRow), new Integer(nDataRow));
        support.firePropertyChange("data", null, WMAData_);
    } 
    /**
      Gets the row of the selected data to define the moving average.
    */
    public int getDataRow() {
        return(WMAData_.getDataRow());
    } 

    /**
      Sets the index to the selected weight value. 
    */
    public void setWeightIndex(int nIndex) {
        int oldIndex = weightIndex_;
        // Accepts only 0 to period-1; an index out of range leaves the selection unchanged, yet
        // the event reports the requested index.
        boolean okay = (nIndex < 0 ? false : true) & (nIndex >= WMAData_.getPeriod() ? false : true);
        if ( okay ) weightIndex_ = nIndex;
	support.firePropertyChange("weightIndex", new Integer(oldIndex), new Integer(nIndex));
	support.firePropertyChange("weight", null, new Double(WMAData_.getWeight(weightIndex_)));
        support.firePropertyChange("data", null, WMAData_);
    } 
    /**
      Gets the selected weight index.
    */
    public int getWeightIndex() {
	return(weightIndex_);
    }
    
    
    /**
      Set the value of the selected weight. 
      The value is only changed when the weights are custom;
      the property changes are fired in any case.
    */
    public void setWeight(double nWeight) {
        double oldWeight = WMAData_.getWeight(weightIndex_);
        // Outside custom mode the weight is not stored, but listeners are still told the new
        // value.
        if (typeOfWeights_ == 2 ) {
            // Custom type of weights
            WMAData_.setWeight(nWeight,weightIndex_);
        }
	support.firePropertyChange("weight", new Double(oldWeight), new Double(nWeight));
        support.firePropertyChange("data", null, WMAData_);
    } 
    /**
      Gets the weight to apply to the selected data value.
    */ 
    public double getWeight() {
	return( WMAData_.getWeight(weightIndex_) );
    }
    
    /**
      Sets the type of weights for applying to the samples
      within a period.
      Unit and front loaded weights are regenerated; custom
      weights are kept.
    */
    public void setTypeOfWeights(int nType) {
        int oldType = typeOfWeights_;
        // The type is stored before the weights are rebuilt, and unknown values act as custom.
        typeOfWeights_ = nType;
        switch (nType) {
        case 0:
            // UnitWeights
	    WMAData_.setWeights(generateUnitWeights(WMAData_.getPeriod()));
            support.firePropertyChange("weight", null, new Double(WMAData_.getWeight(weightIndex_)));
            break;
        case 1:
            // FrontLoaded
	    WMAData_.setWeights(generateFrontLoadedWeights(WMAData_.getPeriod(),WMAData_.getPeriodOffset()));
            support.firePropertyChange("weight", null, new Double(WMAData_.getWeight(weightIndex_)));
            break;
        default:
            // Custom weights
            break;
        }
          support.firePropertyChange("typeOfWeights", new Integer(oldType), new Integer(nType));
          support.firePropertyChange("data", null, WMAData_);
    }
    /**
      Gets the type of weights to supply to the samples within a period.
    */
     public int getTypeOfWeights() {
        return(typeOfWeights_);
    }

    public void setOffsetMode(int mode)  {
	offsetMode_ = mode;
	int newOffset;
	int oldOffset;
	oldOffset = WMAData_.getPeriodOffset();
	// Mode 0 forces the offset to 0 and mode 1 to half the period; any other mode keeps the
	// current offset.
	switch (mode) {
	case 0:
	  // noOffset
	  newOffset = 0;
	  WMAData_.setPeriodOffset(newOffset);
	  if (typeOfWeights_ == 1) WMAData_.setWeights(generateFrontLoadedWeights(WMAData_.getPeriod(),newOffset));
	  support.firePropertyChange("weight", null, new Double(WMAData_.getWeight(weightIndex_)));
	  break;
	case 1:
	  // centeredOffset
	  newOffset = WMAData_.getPeriod()/2;
	  // Must set new value in data model or updating weights will not work
	  WMAData_.setPeriodOffset(newOffset);
	  if (typeOfWeights_ == 1) WMAData_.setWeights(generateFrontLoadedWeights(WMAData_.getPeriod(),newOffset));
	  support.firePropertyChange("weight", null, new Double(WMAData_.getWeight(weightIndex_)));
	  break;
	default:
	  // keep the current offset
	  newOffset = oldOffset;
	}
	support.firePropertyChange("offsetMode", null, new Integer(mode)); 
	support.firePropertyChange("periodOffset", new Integer(oldOffset), new Integer(newOffset));
        support.firePropertyChange("data", null, WMAData_);
    }

    public int getOffsetMode() {
	return(offsetMode_);
    }

    /** 
      Private utilities for generating weights.
    */
    private static double [] generateUnitWeights(int nPeriod) {
        double [] nWeights = new double [nPeriod];
        for (int i=0; i < nPeriod; i++) {
            nWeights[i] = 1.;
        }
        return (nWeights);
    }

    /**
     * Weights rise from offset+1 to the peak, then fall; for period 5, offset 2 this gives
     * 3,4,5,3,2.
     */
    private static double [] generateFrontLoadedWeights(int nPeriod,int nOffset) {
        double [] nWeights = new double [nPeriod];
        int j=nOffset + 1;
        for (int i=0; i < nPeriod-nOffset; i++) {
            nWeights[i] = j++;
        }
        j--;
	// For an odd period the falling side starts two below the peak instead of one.
	if ( 2 * (nPeriod/2) != nPeriod) j--;
        for (int i=nPeriod-nOffset; i<nPeriod; i++) {
            nWeights[i] = j--;
        }
        return (nWeights);
    }

    /**
      Has the <code>WMAData_</code> update its data model.
    */
    public void update( )
    {
	WMAData_.update();
    }
    /**
      Adds receiver a listener for events.
    */
    public void addPropertyChangeListener(PropertyChangeListener l) {
      support.addPropertyChangeListener(l);
    }
    /**
      Removes receiver from a listener for events.
    */
    public void removePropertyChangeListener(PropertyChangeListener l) {
      support.removePropertyChangeListener(l);
    }
}
