/*
 * Describes the OverlayChart bean's properties to JavaBeans tools: it builds one descriptor per
 * property, marks most as bound and hidden, and gives display names to the axis and overlay
 * entries. Shared chart properties come from SharedChartBeanInfo through getAdditionalBeanInfo.
 * The bean class is found by name through loadClass and cached in the static overlayChartClass
 * field, which every descriptor reuses. getIcon picks a 16 or 32 pixel image for the requested
 * icon kind.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2.beans;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/** BeanInfo class for OverlayChart
  * @see java.beans.SimpleBeanInfo
  * @see java.beans.BeanInfo
  */
public class OverlayChartBeanInfo extends SimpleBeanInfo {

	/** gets array of properties
	* @see java.beans.BeanInfo
	* @return An array of property descriptors.
	*/
	public PropertyDescriptor[] getPropertyDescriptors() 
	{
		// A PropertyDescriptor constructor throws IntrospectionException when the bean class lacks
		// a matching getter or setter. Any single failure abandons the whole array and falls
		// through to the catch below.
		try {
			// The first evaluation of this conditional resolves the class and stores it in
			// overlayChartClass. Every later descriptor reads the cached value, so the lookup by
			// name runs at most once per load of this class.
			PropertyDescriptor _dataRangeHigh1 = new PropertyDescriptor ( "dataRangeHigh1", overlayChartClass != null ? overlayChartClass : (overlayChartClass = loadClass ("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.OverlayChart")) );
			// The four axis minimum and maximum properties are the only ones not marked hidden, so
			// they are what a property sheet shows. They are not bound, so tools do not expect
			// change events from them.
			_dataRangeHigh1.setDisplayName ( "Primary axis max" );
			PropertyDescriptor _dataRangeLow1 = new PropertyDescriptor ( "dataRangeLow1", overlayChartClass != null ? overlayChartClass : (overlayChartClass = loadClass ("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.OverlayChart")) );
			_dataRangeLow1.setDisplayName ( "Primary axis min" );
			PropertyDescriptor _dataRangeHigh2 = new PropertyDescriptor ( "dataRangeHigh2", overlayChartClass != null ? overlayChartClass : (overlayChartClass = loadClass ("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.OverlayChart")) );
			_dataRangeHigh2.setDisplayName ( "Seconary axis max" );
			PropertyDescriptor _dataRangeLow2 = new PropertyDescriptor ( "dataRangeLow2", overlayChartClass != null ? overlayChartClass : (overlayChartClass = loadClass ("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.OverlayChart")) );
			_dataRangeLow2.setDisplayName ( "Secondary axis min" );
			// setBound(true) declares that the bean fires a PropertyChangeEvent when this property
			// changes. setHidden(true) keeps the property out of builder property sheets while
			// still reporting it to introspection.
			PropertyDescriptor _bottomScale = new PropertyDescriptor ( "bottomScale", overlayChartClass != null ? overlayChartClass : (overlayChartClass = loadClass ("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.OverlayChart")) );
			_bottomScale.setBound ( true );
			_bottomScale.setHidden( true );
			_bottomScale.setDisplayName ( "Bottom scale overlay" );
			// data is hidden like the overlay properties but, unlike them, is not declared bound.
			PropertyDescriptor _data = new PropertyDescriptor ( "data", overlayChartClass != null ? overlayChartClass : (overlayChartClass = loadClass ("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.OverlayChart")) );
			_data.setHidden (true);
			PropertyDescriptor _grid = new PropertyDescriptor ( "grid", overlayChartClass != null ? overlayChartClass : (overlayChartClass = loadClass ("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.OverlayChart")) );
			_grid.setBound ( true );
			_grid.setHidden( true );
			_grid.setDisplayName ( "Grid overlay" );
			PropertyDescriptor _listenerComponent = new PropertyDescriptor ( "listenerComponent", overlayChartClass != null ? overlayChartClass : (overlayChartClass = loadClass ("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.OverlayChart")) );
			_listenerComponent.setBound ( true );
			_listenerComponent.setHidden( true );
			_listenerComponent.setDisplayName ( "Listener component" );
			PropertyDescriptor _dataRange1 = new PropertyDescriptor ( "dataRange1", overlayChartClass != null ? overlayChartClass : (overlayChartClass = loadClass ("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.OverlayChart")) );
			_dataRange1.setBound ( true );
			_dataRange1.setHidden( true );
			_dataRange1.setDisplayName ( "Primary axis data range" );
			PropertyDescriptor _dataRange2 = new PropertyDescriptor ( "dataRange2", overlayChartClass != null ? overlayChartClass : (overlayChartClass = loadClass ("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.OverlayChart")) );
			_dataRange2.setBound ( true );
			_dataRange2.setHidden( true );
			_dataRange2.setDisplayName ( "Secondary axis data range" );
			PropertyDescriptor _primaryScale = new PropertyDescriptor ( "primaryScale", overlayChartClass != null ? overlayChartClass : (overlayChartClass = loadClass ("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.OverlayChart")) );
			_primaryScale.setBound ( true );
			_primaryScale.setHidden( true );
			_primaryScale.setDisplayName ( "Primary scale overlay" );
			PropertyDescriptor _secondaryScale = new PropertyDescriptor ( "secondaryScale", overlayChartClass != null ? overlayChartClass : (overlayChartClass = loadClass ("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.OverlayChart")) );
			_secondaryScale.setBound ( true );
			_secondaryScale.setHidden( true );
			_secondaryScale.setDisplayName ( "Secondary scale overlay" );
			// The ten overlay slots get no display name, so tools fall back to the programmatic
			// names overlay1 through overlay10.
			PropertyDescriptor _overlay1 = new PropertyDescriptor( "overlay1", overlayChartClass != null ? overlayChartClass : (overlayChartClass = loadClass ("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.OverlayChart")) );
			_overlay1.setBound(true);
			_overlay1.setHidden(true);
			PropertyDescriptor _overlay2 = new PropertyDescriptor( "overlay2", overlayChartClass != null ? overlayChartClass : (overlayChartClass = loadClass ("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.OverlayChart")) );
			_overlay2.setBound(true);
			_overlay2.setHidden(true);
			PropertyDescriptor _overlay3 = new PropertyDescriptor( "overlay3", overlayChartClass != null ? overlayChartClass : (overlayChartClass = loadClass ("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.OverlayChart")) );
			_overlay3.setBound(true);
			_overlay3.setHidden(true);
			PropertyDescriptor _overlay4 = new PropertyDescriptor( "overlay4", overlayChartClass != null ? overlayChartClass : (overlayChartClass = loadClass ("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.OverlayChart")) );
			_overlay4.setBound(true);
			_overlay4.setHidden(true);
			PropertyDescriptor _overlay5 = new PropertyDescriptor( "overlay5", overlayChartClass != null ? overlayChartClass : (overlayChartClass = loadClass ("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.OverlayChart")) );
			_overlay5.setBound(true);
			_overlay5.setHidden(true);
			PropertyDescriptor _overlay6 = new PropertyDescriptor( "overlay6", overlayChartClass != null ? overlayChartClass : (overlayChartClass = loadClass ("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.OverlayChart")) );
			_overlay6.setBound(true);
			_overlay6.setHidden(true);
			PropertyDescriptor _overlay7 = new PropertyDescriptor( "overlay7", overlayChartClass != null ? overlayChartClass : (overlayChartClass = loadClass ("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.OverlayChart")) );
			_overlay7.setBound(true);
			_overlay7.setHidden(true);
			PropertyDescriptor _overlay8 = new PropertyDescriptor( "overlay8", overlayChartClass != null ? overlayChartClass : (overlayChartClass = loadClass ("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.OverlayChart")) );
			_overlay8.setBound(true);
			_overlay8.setHidden(true);
			PropertyDescriptor _overlay9 = new PropertyDescriptor( "overlay9", overlayChartClass != null ? overlayChartClass : (overlayChartClass = loadClass ("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.OverlayChart")) );
			_overlay9.setBound(true);
			_overlay9.setHidden(true);
			PropertyDescriptor _overlay10 = new PropertyDescriptor( "overlay10", overlayChartClass != null ? overlayChartClass : (overlayChartClass = loadClass ("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.OverlayChart")) );
			_overlay10.setBound(true);
			_overlay10.setHidden(true);
			// The array holds 22 descriptors. Its order is the order reported to tools: the
			// primary-axis group comes first, then the ten overlays, then the secondary-axis
			// group.
			PropertyDescriptor[] result = { _bottomScale, _data, _grid, _listenerComponent, _dataRange1, _dataRangeHigh1, _dataRangeLow1, _primaryScale, _overlay1, _overlay2, _overlay3, _overlay4, _overlay5, _overlay6, _overlay7, _overlay8, _overlay9, _overlay10, _dataRange2, _dataRangeHigh2, _dataRangeLow2, _secondaryScale };
			return result;
		}
		catch (Exception e) {
			// Only Exception subclasses land here. The NoClassDefFoundError raised by loadClass is
			// an Error, so it escapes this method instead of producing null.
			System.err.println("OverlayChartBeanInfo.getPropertyDescriptors: " + e);
			// Under the BeanInfo contract, null tells the Introspector to discover properties by
			// reflection, so a failure here silently loses the display names and hidden flags.
			return null;
		}
	}

	/** gets array of addition beans.
	* @see java.beans.BeanInfo
	* @return An array of additional Bean info objects.
	*/
	public BeanInfo[] getAdditionalBeanInfo()
	{
		// The Introspector merges this extra BeanInfo with the current one, and the properties
		// declared in this class take precedence over those from SharedChartBeanInfo.
		BeanInfo result[] = { new SharedChartBeanInfo() };
		return result;
	}

	/** Gets icon for the Bean in several sizes.
	* @see java.beans.BeanInfo
	* @param int iconKind - The kind of icon requested
	* @return An image object for the desired icon.
	*/
	public Image getIcon(int iconKind)
	{
		// Colour and monochrome requests of the same size share one image file.
		if ( iconKind == BeanInfo.ICON_COLOR_16x16 || iconKind == BeanInfo.ICON_MONO_16x16 )
		{
			// SimpleBeanInfo.loadImage resolves the path relative to this class's package and
			// returns null if the resource is missing.
			Image img = loadImage ( "resources/OverlayChartIcon16.gif" );
			return img;
		}
		if ( iconKind == BeanInfo.ICON_COLOR_32x32 || iconKind == BeanInfo.ICON_MONO_32x32 )
		{
			Image img = loadImage ( "resources/OverlayChartIcon32.gif" );
			return img;
		}
		// Any other icon kind gets null, which tools read as no icon available.
		return null;
	}

	/** Class static variable.
	* @see java.lang.Class
	*/
	static Class overlayChartClass;

	/* 
	* Method to convert class name string into Class and return the class 
	*/
	static Class loadClass(String s)
	{
		// A missing class surfaces as NoClassDefFoundError carrying the original message, which
		// turns a checked exception into an unchecked error for callers.
		try { return Class.forName(s); }
		catch (ClassNotFoundException e)
			{ throw new NoClassDefFoundError(e.getMessage()); }
	}
}
