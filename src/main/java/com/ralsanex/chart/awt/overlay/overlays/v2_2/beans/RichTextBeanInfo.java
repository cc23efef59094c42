package com.ralsanex.chart.awt.overlay.overlays.v2_2.beans;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/** Class for use with the rich text bean
  * @see java.beans.SimpleBeanInfo
  */
public class RichTextBeanInfo extends SimpleBeanInfo {

	/** adds property descriptors for the rich text object.
	* @see java.beans.BeanInfo
	* @return - An array of property descriptors for the rich text bean.
	*/
	public PropertyDescriptor[] getPropertyDescriptors() 
	{
		try {
			// The class is looked up once and cached in richTextClass. Each later descriptor
			// reuses it.
			PropertyDescriptor _defaultColor = new PropertyDescriptor ( "defaultColor", richTextClass != null ? richTextClass : (richTextClass = loadClass ("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.RichText")) );
			_defaultColor.setBound (true);
			PropertyDescriptor _defaultFont = new PropertyDescriptor ( "defaultFont", richTextClass != null ? richTextClass : (richTextClass = loadClass ("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.RichText")) );
			_defaultFont.setBound (true);
			PropertyDescriptor _overlay = new PropertyDescriptor ( "overlay", richTextClass != null ? richTextClass : (richTextClass = loadClass ("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.RichText")) );
			// Marked bound, although setOverlay fires no event.
			_overlay.setBound (true);
			PropertyDescriptor _text = new PropertyDescriptor ( "text", richTextClass != null ? richTextClass : (richTextClass = loadClass ("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.RichText")) );
			_text.setBound (true);
			PropertyDescriptor _x = new PropertyDescriptor ( "x", richTextClass != null ? richTextClass : (richTextClass = loadClass ("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.RichText")) );
			_x.setBound (true);
			PropertyDescriptor _xBase = new PropertyDescriptor ( "xBase", richTextClass != null ? richTextClass : (richTextClass = loadClass ("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.RichText")) );
			// The custom editor class is loaded by name and cached separately from the bean class.
			// A missing editor raises NoClassDefFoundError rather than reaching the catch below.
			_xBase.setPropertyEditorClass(xBaseEditorClass != null ? xBaseEditorClass : (xBaseEditorClass = loadClass ("com.ralsanex.chart.awt.overlay.overlays.v2_2.editors.XBaseEditor")));
			_xBase.setBound (true);
			PropertyDescriptor _y = new PropertyDescriptor ( "y", richTextClass != null ? richTextClass : (richTextClass = loadClass ("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.RichText")) );
			_y.setBound (true);
			PropertyDescriptor _yBase = new PropertyDescriptor ( "yBase", richTextClass != null ? richTextClass : (richTextClass = loadClass ("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.RichText")) );
			// The same lazy, cached lookup is used for the y-base editor.
			_yBase.setPropertyEditorClass(yBaseEditorClass != null ? yBaseEditorClass : (yBaseEditorClass = loadClass ("com.ralsanex.chart.awt.overlay.overlays.v2_2.editors.YBaseEditor")));
			_yBase.setBound (true);
			// None of these properties is hidden, so all eight appear in a builder's property
			// sheet.
			PropertyDescriptor[] result = { _defaultColor, _defaultFont, _overlay, _text, _x, _xBase, _y, _yBase };
			return result;
		}
		catch (Exception e) {
			// An introspection failure, such as a missing accessor, yields null. Tools then derive
			// the properties by reflection, without the custom editors.
			System.err.println("RichTextBeanInfo.getPropertyDescriptors: " + e);
			return null;
		}
	}

	/** Gets icon for the Bean in several sizes.
	* @see java.beans.BeanInfo
	* @param int iconKind - The kind of icon requested
	* @return An image object for the desired icon.
	*/
	public Image getIcon(int iconKind)
	{
		// Mono and color requests share one image, resolved relative to this class's package.
		if ( iconKind == BeanInfo.ICON_COLOR_16x16 || iconKind == BeanInfo.ICON_MONO_16x16 )
		{
			Image img = loadImage ( "resources/RichTextIcon16.gif" );
			return img;
		}
		if ( iconKind == BeanInfo.ICON_COLOR_32x32 || iconKind == BeanInfo.ICON_MONO_32x32 )
		{
			Image img = loadImage ( "resources/RichTextIcon32.gif" );
			return img;
		}
		return null;
	}

	/** Class static variable.
	* @see java.lang.Class
	*/
	static Class richTextClass;

	/** Class static variable.
	* @see java.lang.Class
	*/
	static Class xBaseEditorClass;

	/** Class static variable.
	* @see java.lang.Class
	*/
	static Class yBaseEditorClass;

	/** Loads a class by its fully qualified name.
	* @see java.lang.Class
	*/	
	static Class loadClass(String s)
	{
		// The checked exception becomes an Error, so the lazy lookups above need no exception
		// handling.
		try { return Class.forName(s); }
		catch (ClassNotFoundException e)
			{ throw new NoClassDefFoundError(e.getMessage()); }
	}
}
