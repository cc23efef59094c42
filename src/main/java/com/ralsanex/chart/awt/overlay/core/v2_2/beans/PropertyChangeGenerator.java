package com.ralsanex.chart.awt.overlay.core.v2_2.beans;

import java.beans.PropertyChangeListener;

/**
    An interface that simply extends for the chart overlay bean 
    versions of the utility classes to enhance them with bean 
    capabilities.  By extending this interface, a utility class
    used in a bean overlay need not to be modified at all and it 
    will become bean-compliant.
*/
public interface PropertyChangeGenerator {

   /**
       Adds a listener for this bean.
   */ 
   public void addPropertyChangeListener(PropertyChangeListener l);
   
   
   
   /**
       Removes a listener for this bean.
   */
   public void removePropertyChangeListener(PropertyChangeListener l);   
}
