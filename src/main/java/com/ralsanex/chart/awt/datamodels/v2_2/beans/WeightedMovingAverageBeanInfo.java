/*
 * Describes the bound properties of the weighted moving average bean so that builder tools and
 * property sheets can list and edit them. getPropertyDescriptors builds one descriptor per
 * property against the bean class, marks each as bound, gives it a display name, and attaches
 * editor classes to the two integer mode properties. The bean class and the two editor classes are
 * resolved through loadClass on first use and cached in static fields shared by all instances.
 * getIcon maps the requested icon kind to an image resource.
 */
package com.ralsanex.chart.awt.datamodels.v2_2.beans;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/** 
 * Bean information class for <code>WeightedMovingAverage</code>.
 * This class provides property descriptors that specifically describe 
 * the bound attributes of the class.
 */
public class WeightedMovingAverageBeanInfo extends SimpleBeanInfo
{
    /**
      Get the property descriptors to allow for more friendly
      bean information and a graphical property sheet.
    */
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // The conditional assignment loads the bean class only while the static field is null,
            // so every later descriptor reuses the cached reference.
            PropertyDescriptor _data = new PropertyDescriptor("data", beanClass != null ? beanClass : (beanClass = loadClass ("com.ralsanex.chart.awt.datamodels.v2_2.beans.WeightedMovingAverage")));
            _data.setBound(true);
            // Do not expose in property sheet, since it cannot be edited anyway.
            _data.setHidden(true); 
            _data.setDisplayName( "Data" );

            PropertyDescriptor _dataRow = new PropertyDescriptor("dataRow", beanClass != null ? beanClass : (beanClass = loadClass ("com.ralsanex.chart.awt.datamodels.v2_2.beans.WeightedMovingAverage")));
            _dataRow.setBound(true);
            _dataRow.setDisplayName( "Data row" );

            PropertyDescriptor _periodOffset = new PropertyDescriptor("periodOffset", beanClass != null ? beanClass : (beanClass = loadClass ("com.ralsanex.chart.awt.datamodels.v2_2.beans.WeightedMovingAverage")));
            _periodOffset.setBound(true);
            _periodOffset.setDisplayName( "Period offset" );

            PropertyDescriptor _nPeriod = new PropertyDescriptor("period",  beanClass != null ? beanClass : (beanClass = loadClass ("com.ralsanex.chart.awt.datamodels.v2_2.beans.WeightedMovingAverage")));
            _nPeriod.setBound(true);
            _nPeriod.setDisplayName("Moving average period");

            PropertyDescriptor _weightIndex = new PropertyDescriptor("weightIndex",  beanClass != null ? beanClass : (beanClass = loadClass ("com.ralsanex.chart.awt.datamodels.v2_2.beans.WeightedMovingAverage")));
            _weightIndex.setBound(true);
	    _weightIndex.setDisplayName("Index for weight values");

            PropertyDescriptor _weight = new PropertyDescriptor("weight",  beanClass != null ? beanClass : (beanClass = loadClass ("com.ralsanex.chart.awt.datamodels.v2_2.beans.WeightedMovingAverage")));
            _weight.setBound(true);
            _weight.setDisplayName("Weight value at selected index");

            PropertyDescriptor _typeOfWeights = new PropertyDescriptor("typeOfWeights",  beanClass != null ? beanClass : (beanClass = loadClass ("com.ralsanex.chart.awt.datamodels.v2_2.beans.WeightedMovingAverage")));
	    // typeOfWeights is a plain int, so a dedicated editor class is attached to present its
	    // choices; that class is cached the same way as the bean class.
	    _typeOfWeights.setPropertyEditorClass( weightEditorClass != null ? weightEditorClass : (weightEditorClass = loadClass ("com.ralsanex.chart.awt.datamodels.v2_2.editors.WeightEditor")));
            _typeOfWeights.setBound(true);
            _typeOfWeights.setDisplayName("Type of weights");

            PropertyDescriptor _offsetMode = new PropertyDescriptor("offsetMode",  beanClass != null ? beanClass : (beanClass = loadClass ("com.ralsanex.chart.awt.datamodels.v2_2.beans.WeightedMovingAverage")));
	    _offsetMode.setPropertyEditorClass( offsetEditorClass != null ? offsetEditorClass : (offsetEditorClass = loadClass ("com.ralsanex.chart.awt.datamodels.v2_2.editors.OffsetEditor")));
            _offsetMode.setBound(true);
            _offsetMode.setDisplayName("Type of offset");

            // Every descriptor is bound because the bean fires a change event under each of these
            // eight names.
            PropertyDescriptor[] pds = { _data, _dataRow, _periodOffset, _nPeriod, _weightIndex, _weight, _typeOfWeights, _offsetMode };
            return pds;
        } catch (Exception ex) {
            System.err.println("WeightedMovingAverageBeanInfo.getPropertyDescriptors: " + ex);
            return null;
        }
      }

    // Class references, loaded on first use
    static Class beanClass;
    static Class weightEditorClass;
    static Class offsetEditorClass;
    
   /**
      Get the icon for the bean. 
    */
    public Image getIcon( int kind )
    {
        // The colour and mono kinds of each size share one image. loadImage resolves the path
        // relative to this class, and any other kind yields null.
        switch(kind) {
        case BeanInfo.ICON_COLOR_16x16:
	case BeanInfo.ICON_MONO_16x16:
	    return loadImage("resources/DataIcon16.gif");
	  case BeanInfo.ICON_COLOR_32x32:
	  case BeanInfo.ICON_MONO_32x32:
	      return loadImage("resources/DataIcon32.gif");
        }
        return null;
      }
    
     /**
      * A missing class becomes NoClassDefFoundError, an Error that the catch for Exception in
      * getPropertyDescriptors does not intercept. It therefore reaches the caller instead of
      * producing a null result.
      */
     static Class loadClass (String s) {
        try {
          return Class.forName(s);
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
      }
}
