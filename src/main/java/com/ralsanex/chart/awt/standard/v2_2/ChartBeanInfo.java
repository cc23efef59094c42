/*
 * Describes the bean properties of the Chart class to java.beans introspection, so a bean builder
 * can list and edit them. getPropertyDescriptors builds one PropertyDescriptor per property and
 * attaches a custom editor class to some of them. Each Class it needs is resolved by name through
 * loadClass the first time it is used and kept in a static field, so later descriptors and later
 * calls reuse it. getIcon supplies 16 and 32 pixel images from resources.
 */
package com.ralsanex.chart.awt.standard.v2_2;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Extends SimpleBeanInfo, so every BeanInfo query not overridden here (events, methods, bean
 * descriptor) returns the base class's null or default answers.
 */
public class ChartBeanInfo extends SimpleBeanInfo {

	/**
	 * Each descriptor comes from the PropertyDescriptor(String, Class) constructor, which finds
	 * the accessors by capitalizing the name's first letter and looking up the is or get reader
	 * and the set writer on Chart. A property without both methods throws IntrospectionException,
	 * which sends the whole call to the catch block.
	 */
	public PropertyDescriptor [] getPropertyDescriptors () {
			
		// One try block covers every descriptor, so a single bad property name loses the whole
		// list rather than only that entry.
		try {
			
			// The first descriptor built finds chartClass null, calls loadClass and stores the
			// result, so the later expressions and later calls take the cached Class without
			// another lookup.
			PropertyDescriptor chartType
					= new PropertyDescriptor ("chartType", chartClass != null ?
							chartClass : (chartClass = loadClass ("com.ralsanex.chart.awt.standard.v2_2.Chart")));
			// A custom editor replaces whatever editor the PropertyEditorManager would otherwise
			// pick for this property's type; its class is cached in the same way as chartClass.
			chartType.setPropertyEditorClass (chartTypeEditorClass != null ?
														chartTypeEditorClass : (chartTypeEditorClass = loadClass (
														"com.ralsanex.chart.awt.standard.v2_2.editors.ChartTypeEditor")));
			PropertyDescriptor background
					= new PropertyDescriptor ("background", chartClass != null ?
							chartClass : (chartClass = loadClass ("com.ralsanex.chart.awt.standard.v2_2.Chart")));
			PropertyDescriptor backgroundDrawable
					= new PropertyDescriptor ("backgroundDrawable", chartClass != null ?
							chartClass : (chartClass = loadClass ("com.ralsanex.chart.awt.standard.v2_2.Chart")));
			PropertyDescriptor basePad
					= new PropertyDescriptor ("basePad", chartClass != null ?
							chartClass : (chartClass = loadClass ("com.ralsanex.chart.awt.standard.v2_2.Chart")));
			PropertyDescriptor chartHeight
					= new PropertyDescriptor ("chartHeight", chartClass != null ?
							chartClass : (chartClass = loadClass ("com.ralsanex.chart.awt.standard.v2_2.Chart")));
			PropertyDescriptor autoScaling
					= new PropertyDescriptor ("autoScaling", chartClass != null ?
							chartClass : (chartClass = loadClass ("com.ralsanex.chart.awt.standard.v2_2.Chart")));
			PropertyDescriptor data
					= new PropertyDescriptor ("data", chartClass != null ?
							chartClass : (chartClass = loadClass ("com.ralsanex.chart.awt.standard.v2_2.Chart")));
			// The data property is edited through the text data file editor rather than the
			// default editor for its type.
			data.setPropertyEditorClass (textDataFileEditorClass != null ?
														textDataFileEditorClass : (textDataFileEditorClass = loadClass (
														"com.ralsanex.chart.awt.standard.v2_2.editors.TextDataFileEditor")));
			PropertyDescriptor dataRangeHigh
					= new PropertyDescriptor ("dataRangeHigh", chartClass != null ?
							chartClass : (chartClass = loadClass ("com.ralsanex.chart.awt.standard.v2_2.Chart")));
			PropertyDescriptor dataRangeLow
					= new PropertyDescriptor ("dataRangeLow", chartClass != null ?
							chartClass : (chartClass = loadClass ("com.ralsanex.chart.awt.standard.v2_2.Chart")));
			PropertyDescriptor drawAreaInsets
					= new PropertyDescriptor ("drawAreaInsets", chartClass != null ?
							chartClass : (chartClass = loadClass ("com.ralsanex.chart.awt.standard.v2_2.Chart")));
			// drawAreaInsets gets its own editor class, cached in insetsEditorClass.
			drawAreaInsets.setPropertyEditorClass (insetsEditorClass != null ?
														insetsEditorClass : (insetsEditorClass = loadClass (
														"com.ralsanex.chart.awt.standard.v2_2.editors.InsetsEditor")));
			PropertyDescriptor gridColor
					= new PropertyDescriptor ("gridColor", chartClass != null ?
							chartClass : (chartClass = loadClass ("com.ralsanex.chart.awt.standard.v2_2.Chart")));
			PropertyDescriptor labelColor
					= new PropertyDescriptor ("labelColor", chartClass != null ?
							chartClass : (chartClass = loadClass ("com.ralsanex.chart.awt.standard.v2_2.Chart")));
			PropertyDescriptor labelFont
					= new PropertyDescriptor ("labelFont", chartClass != null ?
							chartClass : (chartClass = loadClass ("com.ralsanex.chart.awt.standard.v2_2.Chart")));
			PropertyDescriptor labelsShown
					= new PropertyDescriptor ("labelsShown", chartClass != null ?
							chartClass : (chartClass = loadClass ("com.ralsanex.chart.awt.standard.v2_2.Chart")));
			PropertyDescriptor legend
					= new PropertyDescriptor ("legend", chartClass != null ?
							chartClass : (chartClass = loadClass ("com.ralsanex.chart.awt.standard.v2_2.Chart")));
			PropertyDescriptor legendBackgroundColor
					= new PropertyDescriptor ("legendBackgroundColor", chartClass != null ?
							chartClass : (chartClass = loadClass ("com.ralsanex.chart.awt.standard.v2_2.Chart")));
			PropertyDescriptor legendShown
					= new PropertyDescriptor ("legendShown", chartClass != null ?
							chartClass : (chartClass = loadClass ("com.ralsanex.chart.awt.standard.v2_2.Chart")));
			// This descriptor differs from its neighbours only in layout; the name and class
			// arguments follow the same pattern.
			PropertyDescriptor legendItemBoxSize =
					new PropertyDescriptor ("legendItemBoxSize",
							chartClass != null ?
									chartClass : (chartClass =
											loadClass ("com.ralsanex.chart.awt.standard.v2_2.Chart")));

			PropertyDescriptor legendItemFont =
					new PropertyDescriptor ("legendItemFont",
							chartClass != null ?
									chartClass : (chartClass =
											loadClass ("com.ralsanex.chart.awt.standard.v2_2.Chart")));

			PropertyDescriptor legendPosition
					= new PropertyDescriptor ("legendPosition", chartClass != null ?
							chartClass : (chartClass = loadClass ("com.ralsanex.chart.awt.standard.v2_2.Chart")));
			// relativePositionEditorClass is shared by legendPosition and titlePosition, so
			// whichever of the two is set first loads it and the other reuses it.
			legendPosition.setPropertyEditorClass (relativePositionEditorClass != null ?
														relativePositionEditorClass : (relativePositionEditorClass = loadClass (
														"com.ralsanex.chart.awt.standard.v2_2.editors.RelativePositionEditor")));
			PropertyDescriptor legendTextColor =
					new PropertyDescriptor ("legendTextColor",
							chartClass != null ?
									chartClass : (chartClass =
											loadClass ("com.ralsanex.chart.awt.standard.v2_2.Chart")));
			PropertyDescriptor lineSegmentOutlines
					= new PropertyDescriptor ("lineSegmentOutlines", chartClass != null ?
							chartClass : (chartClass = loadClass ("com.ralsanex.chart.awt.standard.v2_2.Chart")));
			PropertyDescriptor lineThickness
					= new PropertyDescriptor ("lineThickness", chartClass != null ?
							chartClass : (chartClass = loadClass ("com.ralsanex.chart.awt.standard.v2_2.Chart")));
			PropertyDescriptor markerSize
					= new PropertyDescriptor ("markerSize", chartClass != null ?
							chartClass : (chartClass = loadClass ("com.ralsanex.chart.awt.standard.v2_2.Chart")));
			// The local variable is named orientation, but the property name is chartOrientation,
			// so the accessors looked up are getChartOrientation or isChartOrientation and
			// setChartOrientation.
			PropertyDescriptor orientation
					= new PropertyDescriptor ("chartOrientation", chartClass != null ?
							chartClass : (chartClass = loadClass ("com.ralsanex.chart.awt.standard.v2_2.Chart")));
			orientation.setPropertyEditorClass (chartOrientationEditorClass != null ?
														chartOrientationEditorClass : (chartOrientationEditorClass = loadClass (
														"com.ralsanex.chart.awt.standard.v2_2.editors.ChartOrientationEditor")));
			PropertyDescriptor partDepth
					= new PropertyDescriptor ("partDepth", chartClass != null ?
							chartClass : (chartClass = loadClass ("com.ralsanex.chart.awt.standard.v2_2.Chart")));
			PropertyDescriptor partWidth
					= new PropertyDescriptor ("partWidth", chartClass != null ?
							chartClass : (chartClass = loadClass ("com.ralsanex.chart.awt.standard.v2_2.Chart")));
			PropertyDescriptor pieRadius
					= new PropertyDescriptor ("pieRadius", chartClass != null ?
							chartClass : (chartClass = loadClass ("com.ralsanex.chart.awt.standard.v2_2.Chart")));
			// A name that starts with a digit is left as is by capitalization, so the accessors
			// looked up here are get3DPlatform or is3DPlatform and set3DPlatform.
			PropertyDescriptor platform
					= new PropertyDescriptor ("3DPlatform", chartClass != null ?
							chartClass : (chartClass = loadClass ("com.ralsanex.chart.awt.standard.v2_2.Chart")));
			PropertyDescriptor platformColor
					= new PropertyDescriptor ("platformColor", chartClass != null ?
							chartClass : (chartClass = loadClass ("com.ralsanex.chart.awt.standard.v2_2.Chart")));
			PropertyDescriptor platformHeight
					= new PropertyDescriptor ("platformHeight", chartClass != null ?
							chartClass : (chartClass = loadClass ("com.ralsanex.chart.awt.standard.v2_2.Chart")));
			PropertyDescriptor rotation
					= new PropertyDescriptor ("rotation", chartClass != null ?
							chartClass : (chartClass = loadClass ("com.ralsanex.chart.awt.standard.v2_2.Chart")));
			PropertyDescriptor row
					= new PropertyDescriptor ("row", chartClass != null ?
							chartClass : (chartClass = loadClass ("com.ralsanex.chart.awt.standard.v2_2.Chart")));
			PropertyDescriptor rowColor
					= new PropertyDescriptor ("rowColor", chartClass != null ?
							chartClass : (chartClass = loadClass ("com.ralsanex.chart.awt.standard.v2_2.Chart")));
			PropertyDescriptor scaleColor
					= new PropertyDescriptor ("scaleColor", chartClass != null ?
							chartClass : (chartClass = loadClass ("com.ralsanex.chart.awt.standard.v2_2.Chart")));
			// This name is given already capitalized, so the accessors are getScale2DFont or
			// isScale2DFont and setScale2DFont, and the descriptor's reported name keeps the
			// capital S.
			PropertyDescriptor scale2DFont
					= new PropertyDescriptor ("Scale2DFont", chartClass != null ?
							chartClass : (chartClass = loadClass ("com.ralsanex.chart.awt.standard.v2_2.Chart")));
			// Same case as Scale2DFont: the capital S stays in the descriptor's name, and the
			// accessor lookup uses it unchanged.
			PropertyDescriptor scale3DFontSize
					= new PropertyDescriptor ("Scale3DFontSize", chartClass != null ?
							chartClass : (chartClass = loadClass ("com.ralsanex.chart.awt.standard.v2_2.Chart")));
			PropertyDescriptor scaleIncrement
					= new PropertyDescriptor ("scaleIncrement", chartClass != null ?
							chartClass : (chartClass = loadClass ("com.ralsanex.chart.awt.standard.v2_2.Chart")));
			PropertyDescriptor staggerDistance
					= new PropertyDescriptor ("staggerDistance", chartClass != null ?
							chartClass : (chartClass = loadClass ("com.ralsanex.chart.awt.standard.v2_2.Chart")));
			PropertyDescriptor tilt
					= new PropertyDescriptor ("tilt", chartClass != null ?
							chartClass : (chartClass = loadClass ("com.ralsanex.chart.awt.standard.v2_2.Chart")));
			PropertyDescriptor title
					= new PropertyDescriptor ("title", chartClass != null ?
							chartClass : (chartClass = loadClass ("com.ralsanex.chart.awt.standard.v2_2.Chart")));
			PropertyDescriptor titleBackgroundColor
					= new PropertyDescriptor ("titleBackgroundColor", chartClass != null ?
							chartClass : (chartClass = loadClass ("com.ralsanex.chart.awt.standard.v2_2.Chart")));
			PropertyDescriptor titleBorderWidth
					= new PropertyDescriptor ("titleBorderWidth", chartClass != null ?
							chartClass : (chartClass = loadClass ("com.ralsanex.chart.awt.standard.v2_2.Chart")));
			PropertyDescriptor titleColor
					= new PropertyDescriptor ("titleColor", chartClass != null ?
							chartClass : (chartClass = loadClass ("com.ralsanex.chart.awt.standard.v2_2.Chart")));
			PropertyDescriptor titleFont
					= new PropertyDescriptor ("titleFont", chartClass != null ?
							chartClass : (chartClass = loadClass ("com.ralsanex.chart.awt.standard.v2_2.Chart")));
			PropertyDescriptor titlePlate
					= new PropertyDescriptor ("titlePlate", chartClass != null ?
							chartClass : (chartClass = loadClass ("com.ralsanex.chart.awt.standard.v2_2.Chart")));
			PropertyDescriptor titlePlateIsTransparent
					= new PropertyDescriptor ("titlePlateIsTransparent", chartClass != null ?
							chartClass : (chartClass = loadClass ("com.ralsanex.chart.awt.standard.v2_2.Chart")));
			PropertyDescriptor titlePlatePad
					= new PropertyDescriptor ("titlePlatePad", chartClass != null ?
							chartClass : (chartClass = loadClass ("com.ralsanex.chart.awt.standard.v2_2.Chart")));
			PropertyDescriptor titlePosition
					= new PropertyDescriptor ("titlePosition", chartClass != null ?
							chartClass : (chartClass = loadClass ("com.ralsanex.chart.awt.standard.v2_2.Chart")));
			// The second user of relativePositionEditorClass, which by this point already holds
			// the class loaded for legendPosition.
			titlePosition.setPropertyEditorClass (relativePositionEditorClass != null ?
														relativePositionEditorClass : (relativePositionEditorClass = loadClass (
														"com.ralsanex.chart.awt.standard.v2_2.editors.RelativePositionEditor")));
			PropertyDescriptor titleShown
					= new PropertyDescriptor ("titleShown", chartClass != null ?
							chartClass : (chartClass = loadClass ("com.ralsanex.chart.awt.standard.v2_2.Chart")));
			PropertyDescriptor topOverrunTolerance
					= new PropertyDescriptor ("topOverrunTolerance", chartClass != null ?
							chartClass : (chartClass = loadClass ("com.ralsanex.chart.awt.standard.v2_2.Chart")));
			PropertyDescriptor true3DLabels
					= new PropertyDescriptor ("true3DLabels", chartClass != null ?
							chartClass : (chartClass = loadClass ("com.ralsanex.chart.awt.standard.v2_2.Chart")));
			PropertyDescriptor viewMode
					= new PropertyDescriptor ("viewMode", chartClass != null ?
							chartClass : (chartClass = loadClass ("com.ralsanex.chart.awt.standard.v2_2.Chart")));
			// viewMode is the last descriptor that gets a custom editor; the others built after
			// the last editor assignment keep the default editor lookup.
			viewMode.setPropertyEditorClass (viewModeEditorClass != null ?
														viewModeEditorClass : (viewModeEditorClass = loadClass (
														"com.ralsanex.chart.awt.standard.v2_2.editors.ViewModeEditor")));

			// The order of this array, not the order of construction above, is the order the
			// descriptors are returned in; for example legendItemFont comes before
			// legendItemBoxSize here although it was built after it.
			PropertyDescriptor result[] = {
					autoScaling,
					background,
					backgroundDrawable,
					basePad,
					chartHeight,
					chartType,
					data,
					dataRangeHigh,
					dataRangeLow,
					drawAreaInsets,
					gridColor,
					labelColor,
					labelFont,
					labelsShown,
					legend,
					legendBackgroundColor,
					legendItemFont,
					legendItemBoxSize,
					legendPosition,
					legendShown,
					legendTextColor,
					lineSegmentOutlines,
					lineThickness,
					markerSize,
					orientation,
					partDepth,
					partWidth,
					pieRadius,
					platform,
					platformColor,
					platformHeight,
					rotation,
					row,
					rowColor,
					scaleColor,
					scale2DFont,
					scale3DFontSize,
					scaleIncrement,
					staggerDistance,
					tilt,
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
					topOverrunTolerance,
					true3DLabels,
					viewMode
			};
			// A new array is built on each call, so callers can change the returned array without
			// affecting later calls.
			return result;

		} catch (Exception exception) {
			// Only Exception subclasses reach this point; the NoClassDefFoundError thrown by
			// loadClass is an Error and passes out of the method uncaught.
			System.err.println (
					"ChartBeanInfo.getPropertyDescriptors: " +
							exception);
			// Returning null tells the Introspector to fall back to low-level reflection on Chart,
			// so the custom editors and the odd names above are not applied.
			return null;
		}

	}

	/**
	 * Each size gets one image, so a colour and a mono request of the same size receive the same
	 * file.
	 */
	public Image getIcon (int iconKind) {
		// ICON_COLOR_16x16 or ICON_MONO_16x16 both select the 16 pixel image.
		if (iconKind == BeanInfo.ICON_COLOR_16x16 ||
				iconKind == BeanInfo.ICON_MONO_16x16) {
			// loadImage resolves the path relative to this class's package through its class
			// resource lookup and yields null if the resource cannot be found or decoded.
			Image img = loadImage ("beans/resources/ChartIcon16.gif");
			return img;
		}
		// ICON_COLOR_32x32 or ICON_MONO_32x32 both select the 32 pixel image.
		if (iconKind == BeanInfo.ICON_COLOR_32x32 ||
				iconKind == BeanInfo.ICON_MONO_32x32) {
			Image img = loadImage ("beans/resources/ChartIcon32.gif");
			return img;
		}
		// Any other icon kind gets null, which BeanInfo callers take to mean no icon of that kind
		// is available.
		return null;
	}

	// lazily resolved classes for the property descriptors and their editors
	static Class chartClass;
	/**
	 * Each editor field below stays null until the first descriptor that uses that editor is
	 * built, and after that it keeps its class for the life of the loaded ChartBeanInfo class.
	 */
	static Class chartTypeEditorClass;
	static Class textDataFileEditorClass;
	static Class insetsEditorClass;
	/**
	 * The only editor field read by two descriptors, legendPosition and titlePosition.
	 */
	static Class relativePositionEditorClass;
	static Class chartOrientationEditorClass;
	static Class viewModeEditorClass;
	/**
	 * Wraps Class.forName so it can be used inside the conditional expressions above without a
	 * checked exception.
	 */
	static Class loadClass (String className) {
		try {
			// Class.forName with one argument loads through the class loader of ChartBeanInfo, so
			// Chart and the editors must be visible to that loader.
			return Class.forName (className);
		} catch (ClassNotFoundException ex) {
			// The checked ClassNotFoundException is turned into an unchecked NoClassDefFoundError
			// that keeps only the original message; because it is an Error, the catch in
			// getPropertyDescriptors does not handle it.
			throw new java.lang.NoClassDefFoundError (ex.getMessage ());
		}
	}

}
