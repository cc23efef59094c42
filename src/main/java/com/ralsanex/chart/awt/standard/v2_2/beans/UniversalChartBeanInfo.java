/*
 * Describes the properties of the chart class to JavaBeans introspection, so a builder tool lists
 * exactly these twenty-three properties and uses custom editors for four of them.
 * getPropertyDescriptors creates one descriptor per property against the chart class, which
 * loadClass resolves by name. It also sets editor classes on data, drawAreaInsets, legendPosition
 * and titlePosition. The resolved classes are kept in static fields shared by every instance, so
 * each class is looked up on first use and reused afterwards.
 */
package com.ralsanex.chart.awt.standard.v2_2.beans;

import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class UniversalChartBeanInfo 
extends SimpleBeanInfo
{
	/**
	 * Chart class, resolved by getPropertyDescriptors on first use and null until then; every
	 * later descriptor and call reuses it.
	 */
	static Class chartClass;
	/**
	 * Editor classes, filled in the same lazy way; relativePositionEditorClass is shared by
	 * legendPosition and titlePosition, so titlePosition reuses the lookup made for
	 * legendPosition.
	 */
	static Class textDataFileEditorClass;
	static Class insetsEditorClass;
	static Class relativePositionEditorClass;
	/**
	 * Builds the descriptors in a fixed sequence and returns them as one array, or null if any
	 * step throws an Exception. Each PropertyDescriptor(name, class) constructor looks for the
	 * standard getter and setter on the chart class and throws IntrospectionException if it cannot
	 * find them, so one renamed accessor loses the whole set.
	 */
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		try
		{	
			PropertyDescriptor background;
			PropertyDescriptor backgroundDrawable;
			PropertyDescriptor data;
			PropertyDescriptor drawAreaInsets;
			PropertyDescriptor legend;
			PropertyDescriptor legendBackgroundColor;
			PropertyDescriptor legendShown;
			PropertyDescriptor legendItemBoxSize;
			PropertyDescriptor legendItemFont;
			PropertyDescriptor legendPosition;
			PropertyDescriptor legendTextColor;
			PropertyDescriptor row;
			PropertyDescriptor rowColor;
			PropertyDescriptor title;
			PropertyDescriptor titleBackgroundColor;
			PropertyDescriptor titleBorderWidth;
			PropertyDescriptor titleColor;
			PropertyDescriptor titleFont;
			PropertyDescriptor titlePlate;
			PropertyDescriptor titlePlateIsTransparent;
			PropertyDescriptor titlePlatePad;
			PropertyDescriptor titlePosition;
			PropertyDescriptor titleShown;

			// The conditional calls loadClass only while chartClass is still null and stores the
			// result, so after the first descriptor every later one reuses the cached Class.
			background =  
				new PropertyDescriptor 
				(
					"background", 
					( chartClass != null ) ? 
					  chartClass : 
					  ( chartClass = loadClass
					    (
					    	"com.ralsanex.chart.awt.standard.v2_2.Chart"
					    )
					  )
				);

			backgroundDrawable = 
				new PropertyDescriptor 
				(
					"backgroundDrawable", 
					( chartClass != null ) ? 
					  chartClass : 
					  ( chartClass = loadClass
					    (
					    	"com.ralsanex.chart.awt.standard.v2_2.Chart"
					    )
					  )
				);

			data  = 
				new PropertyDescriptor 
				(
					"data", 
					( chartClass != null ) ? 
					  chartClass : 
					  ( chartClass = loadClass
					    (
					    	"com.ralsanex.chart.awt.standard.v2_2.Chart"
					    )
					  )
				);
			// Binding an editor class makes builders use TextDataFileEditor for data instead of a
			// default editor; the editor class is cached the same way as chartClass.
			data.setPropertyEditorClass
			(
				( textDataFileEditorClass != null ) ? 
				  textDataFileEditorClass : 
				  ( textDataFileEditorClass = loadClass
				    (
				    	"com.ralsanex.chart.awt.standard.v2_2.editors."
				    	+ "TextDataFileEditor"
				    )
				  )
			);

			drawAreaInsets = 
				new PropertyDescriptor 
				(
					"drawAreaInsets", 
					( chartClass != null ) ? 
					  chartClass : 
					  ( chartClass = loadClass
					    (
					    	"com.ralsanex.chart.awt.standard.v2_2.Chart"
					    )
					  )
				);
			// drawAreaInsets gets InsetsEditor, which edits the four inset numbers in its own
			// panel.
			drawAreaInsets.setPropertyEditorClass
			(
				( insetsEditorClass != null ) ? 
				  insetsEditorClass : 
				  ( insetsEditorClass = loadClass
				    (
				    	"com.ralsanex.chart.awt.standard.v2_2.editors."
				    	+ "InsetsEditor"
				    )
				  )
			);

			legend = 
				new PropertyDescriptor 
				(
					"legend", 
					( chartClass != null ) ? 
					  chartClass : 
					  ( chartClass = loadClass
					    (
					    	"com.ralsanex.chart.awt.standard.v2_2.Chart"
					    )
					  )
				);

			legendBackgroundColor = 
				new PropertyDescriptor 
				(
					"legendBackgroundColor", 
					( chartClass != null ) ? 
					  chartClass : 
					  ( chartClass = loadClass
					    (
					    	"com.ralsanex.chart.awt.standard.v2_2.Chart"
					    )
					  )
				);

			legendShown = 
				new PropertyDescriptor 
				(
					"legendShown", 
					( chartClass != null ) ? 
					  chartClass : 
					  ( chartClass = loadClass
					    (
					    	"com.ralsanex.chart.awt.standard.v2_2.Chart"
					    )
					  )
				);

			legendItemBoxSize = 
				new PropertyDescriptor 
				(
					"legendItemBoxSize", 
					( chartClass != null ) ? 
					  chartClass : 
					  ( chartClass = loadClass
					    (
					    	"com.ralsanex.chart.awt.standard.v2_2.Chart"
					    )
					  )
				);

			legendItemFont = 
				new PropertyDescriptor 
				(
					"legendItemFont", 
					( chartClass != null ) ? 
					  chartClass : 
					  ( chartClass = loadClass
					    (
					    	"com.ralsanex.chart.awt.standard.v2_2.Chart"
					    )
					  )
				);

			legendPosition = 
				new PropertyDescriptor 
				(
					"legendPosition", 
					( chartClass != null ) ? 
					  chartClass : 
					  ( chartClass = loadClass
					    (
					    	"com.ralsanex.chart.awt.standard.v2_2.Chart"
					    )
					  )
				);
			// This is the first of the two properties that use RelativePositionEditor, and this
			// call fills relativePositionEditorClass for titlePosition below.
			legendPosition.setPropertyEditorClass
			(
				( relativePositionEditorClass != null ) ? 
				  relativePositionEditorClass : 
				  ( relativePositionEditorClass = loadClass
				    (
				    	"com.ralsanex.chart.awt.standard.v2_2.editors."
				    	+ "RelativePositionEditor"
				    )
				  )
			);

			legendTextColor = 
				new PropertyDescriptor 
				(
					"legendTextColor", 
					( chartClass != null ) ? 
					  chartClass : 
					  ( chartClass = loadClass
					    (
					    	"com.ralsanex.chart.awt.standard.v2_2.Chart"
					    )
					  )
				);

			row = 
				new PropertyDescriptor 
				(
					"row", 
					( chartClass != null ) ? 
					  chartClass : 
					  ( chartClass = loadClass
					    (
					    	"com.ralsanex.chart.awt.standard.v2_2.Chart"
					    )
					  )
				);

			rowColor = 
				new PropertyDescriptor 
				(
					"rowColor", 
					( chartClass != null ) ? 
					  chartClass : 
					  ( chartClass = loadClass
					    (
					    	"com.ralsanex.chart.awt.standard.v2_2.Chart"
					    )
					  )
				);

			title = 
				new PropertyDescriptor 
				(
					"title", 
					( chartClass != null ) ? 
					  chartClass : 
					  ( chartClass = loadClass
					    (
					    	"com.ralsanex.chart.awt.standard.v2_2.Chart"
					    )
					  )
				);

			titleBackgroundColor = 
				new PropertyDescriptor 
				(
					"titleBackgroundColor", 
					( chartClass != null ) ? 
					  chartClass : 
					  ( chartClass = loadClass
					    (
					    	"com.ralsanex.chart.awt.standard.v2_2.Chart"
					    )
					  )
				);

			titleBorderWidth = 
				new PropertyDescriptor 
				(
					"titleBorderWidth", 
					( chartClass != null ) ? 
					  chartClass : 
					  ( chartClass = loadClass
					    (
					    	"com.ralsanex.chart.awt.standard.v2_2.Chart"
					    )
					  )
				);

			titleColor = 
				new PropertyDescriptor 
				(
					"titleColor", 
					( chartClass != null ) ? 
					  chartClass : 
					  ( chartClass = loadClass
					    (
					    	"com.ralsanex.chart.awt.standard.v2_2.Chart"
					    )
					  )
				);

			titleFont = 
				new PropertyDescriptor 
				(
					"titleFont", 
					( chartClass != null ) ? 
					  chartClass : 
					  ( chartClass = loadClass
					    (
					    	"com.ralsanex.chart.awt.standard.v2_2.Chart"
					    )
					  )
				);

			titlePlate = 
				new PropertyDescriptor 
				(
					"titlePlate", 
					( chartClass != null ) ? 
					  chartClass : 
					  ( chartClass = loadClass
					    (
					    	"com.ralsanex.chart.awt.standard.v2_2.Chart"
					    )
					  )
				);

			titlePlateIsTransparent = 
				new PropertyDescriptor 
				(
					"titlePlateIsTransparent", 
					( chartClass != null ) ? 
					  chartClass : 
					  ( chartClass = loadClass
					    (
					    	"com.ralsanex.chart.awt.standard.v2_2.Chart"
					    )
					  )
				);

			titlePlatePad = 
				new PropertyDescriptor 
				(
					"titlePlatePad", 
					( chartClass != null ) ? 
					  chartClass : 
					  ( chartClass = loadClass
					    (
					    	"com.ralsanex.chart.awt.standard.v2_2.Chart"
					    )
					  )
				);

			titlePosition = 
				new PropertyDescriptor 
				(
					"titlePosition", 
					( chartClass != null ) ? 
					  chartClass : 
					  ( chartClass = loadClass
					    (
					    	"com.ralsanex.chart.awt.standard.v2_2.Chart"
					    )
					  )
				);
			titlePosition.setPropertyEditorClass
			(
				( relativePositionEditorClass != null ) ? 
				  relativePositionEditorClass : 
				  ( relativePositionEditorClass = loadClass
				    (
				    	"com.ralsanex.chart.awt.standard.v2_2.editors."
				    	+ "RelativePositionEditor"
				    )
				  )
			);

			titleShown = 
				new PropertyDescriptor 
				(
					"titleShown", 
					( chartClass != null ) ? 
					  chartClass : 
					  ( chartClass = loadClass
					    (
					    	"com.ralsanex.chart.awt.standard.v2_2.Chart"
					    )
					  )
				);

			// The array order is the order reported to introspection, and it differs from
			// construction order: legendItemFont and legendItemBoxSize come before legendPosition
			// and legendShown. Java allows the trailing comma after titleShown, and it adds no
			// element.
			PropertyDescriptor result[] = 
			{ 
				background,  
				backgroundDrawable,  
				data,  
				drawAreaInsets,  
				legend,  
				legendBackgroundColor,  
				legendItemFont,  
				legendItemBoxSize,  
				legendPosition,  
				legendShown,  
				legendTextColor,  
				row,  
				rowColor,  
				title,  
				titleBackgroundColor,  
				titleBorderWidth,  
				titleColor,  
				titleFont,  
				titlePlate,  
				titlePlateIsTransparent,  
				titlePlatePad,  
				titlePosition,  
				titleShown,  
			};	
			
			return result;
		}
		catch (Exception ex) 
		{
			// A failure here is only logged to standard error. A missing class never reaches this
			// point: loadClass raises NoClassDefFoundError, which is an Error rather than an
			// Exception, so it propagates to the caller.
			System.err.println 
			(
				"UniversalChartBeanInfo.getPropertyDescriptors: "+ ex
			);

			// Under the BeanInfo contract, a null array tells the Introspector to discover the
			// properties by reflection instead.
			return null;
		}
	}
	/**
	 * Resolves a class by name with Class.forName and turns the checked ClassNotFoundException
	 * into an unchecked NoClassDefFoundError with the same message, so callers need not declare or
	 * catch a checked exception.
	 */
	static Class loadClass
	(
		String className
	)
	{
		try
		{
			return Class.forName( className );
		}
		catch ( ClassNotFoundException ex )
		{
			throw new NoClassDefFoundError
			(
				ex.getMessage()
			);
		}
	}
}
