/*
 * Describes the CellGrid bean to visual builder tools: it loads the CellGrid class once, builds
 * descriptors for the properties tools may edit, attaches a custom editor to threeDStyle, and
 * provides 16- and 32-pixel icons.
 */
package com.ralsanex.widgets.grid.v3_0;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * BeanInfo class for use in development environments. This class
 * overrides the <code>getPropertyDescriptors()</code> method from
 * <code>SimpleBeanInfo</code> to return PropertyDescriptor objects for the
 * exposed properties.
 */

public class CellGridBeanInfo extends SimpleBeanInfo {

	/**
	 * Loaded in the static block below, so every descriptor built later refers to this one class
	 * object.
	 */
	private static Class beanClass;

	static {
		try {
			beanClass = Class.forName( "com.ralsanex.widgets.grid.v3_0.CellGrid" );
		} catch( ClassNotFoundException thrown ) {
			// rethrow never returns normally, and the throw in front of it only satisfies the
			// compiler; a missing CellGrid class makes class initialization fail.
			throw rethrow( thrown );
		}
	}

	/**
	 * Each PropertyDescriptor(name, class) looks for matching get/is and set methods on CellGrid,
	 * for example getRows and setRows for "rows", and throws IntrospectionException if either is
	 * missing. A new array is built on every call.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		
		try {
			PropertyDescriptor background = new PropertyDescriptor("background",beanClass);	
			PropertyDescriptor foreground = new PropertyDescriptor("foreground",beanClass);
			PropertyDescriptor font       = new PropertyDescriptor("font",beanClass);
			PropertyDescriptor enabled    = new PropertyDescriptor("enabled",beanClass);
			PropertyDescriptor visible    = new PropertyDescriptor("visible",beanClass);
			PropertyDescriptor cellInset  = new PropertyDescriptor("cellInset",beanClass);
			PropertyDescriptor resizableRows = new PropertyDescriptor("resizableRows", beanClass);
			PropertyDescriptor resizableColumns = new PropertyDescriptor( "resizableColumns", beanClass );
			PropertyDescriptor threeDStyle	= new PropertyDescriptor("threeDStyle", beanClass);
			// Tools then show the three text choices of CellGridThreeDStyleEditor for this
			// property instead of a raw integer.
			threeDStyle.setPropertyEditorClass(Class.forName("com.ralsanex.widgets.grid.v3_0.CellGridThreeDStyleEditor"));
			PropertyDescriptor rows 		  = new PropertyDescriptor("rows", beanClass );
			PropertyDescriptor focusColor     = new PropertyDescriptor("focusColor", beanClass);
			PropertyDescriptor horizontalLineColor  = new PropertyDescriptor("horizontalLineColor",beanClass);
			PropertyDescriptor horizontalLines      = new PropertyDescriptor("horizontalLines", beanClass);
			PropertyDescriptor horizontalLineThickness  = new PropertyDescriptor("horizontalLineThickness",beanClass);
			PropertyDescriptor selectionColor       = new PropertyDescriptor("selectionColor",beanClass);
			PropertyDescriptor verticalLines        = new PropertyDescriptor("verticalLines",beanClass);
			PropertyDescriptor verticalLineColor    = new PropertyDescriptor("verticalLineColor",beanClass);
			PropertyDescriptor verticalLineThickness = new PropertyDescriptor("verticalLineThickness",beanClass);
		
			PropertyDescriptor[] rv = { background, foreground, font, enabled, 
								 threeDStyle, visible, cellInset,
								  resizableRows, resizableColumns, rows,
								  focusColor,
								  horizontalLineColor,horizontalLines,
								  horizontalLineThickness,
								  selectionColor,
								  verticalLines, verticalLineColor, verticalLineThickness
								};
			
			for( int i = 0; i<rv.length; i++ ) {
				// Marks each property as bound, telling tools that a change fires a property
				// change event.
				rv[i].setBound( true );
			}
			
			return rv;	
		} catch( IntrospectionException e ) {
			// Only the exception's text is carried into the Error, not the exception itself.
			throw new Error( e.toString() );
		} catch( ClassNotFoundException e ) {
			throw rethrow( e );
		}
	}	

	public Image getIcon( int iconKind ) {
	
		// Mono and colour requests of one size share the same image file.
		if( iconKind == BeanInfo.ICON_MONO_16x16 || iconKind == BeanInfo.ICON_COLOR_16x16 ) {
				// loadImage resolves the path relative to this class's package.
				return loadImage( "resources/CellGridIcon16.gif" );
		}
		if( iconKind == BeanInfo.ICON_MONO_32x32 || iconKind == BeanInfo.ICON_COLOR_32x32 ) {
				return loadImage( "resources/CellGridIcon32.gif" );
		}
  		// Any other icon kind gets no icon.
  		return null;
	}

	/**
	 * Throw a checked exception unchanged, without declaring it.
	 */
	private static <T extends Throwable> RuntimeException rethrow( Throwable thrown ) throws T {
		// The unchecked cast lets a checked exception leave a method that does not declare it.
		throw (T) thrown;
	}
}
