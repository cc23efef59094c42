/*
 * Describes Box to bean tools as 14 properties. It marks seven of them bound (offsetBase, overlay,
 * selfAsOffsetBase, x, xBase, y and yBase), hides four (listenerComponent, offsetBase, overlay and
 * selfAsOffsetBase), and attaches editor classes to xBase and yBase. The Box class and the two
 * editor classes are loaded by name once and cached in static fields. Any exception while building
 * the list is printed, and the method returns null so tools fall back to reflection.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2.beans;

import java.awt.Image;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * BeanInfo for Box class
 */
public class BoxBeanInfo extends SimpleBeanInfo
{
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		try {
			// After the first load, each repeated ternary just reads boxClass.
			Class cls = boxClass == null ? (boxClass = classForName("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Box")) : boxClass;
			PropertyDescriptor border = new PropertyDescriptor("border", cls);
			cls = boxClass == null ? (boxClass = classForName("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Box")) : boxClass;
			PropertyDescriptor background = new PropertyDescriptor("background", cls);
			cls = boxClass == null ? (boxClass = classForName("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Box")) : boxClass;
			PropertyDescriptor hasBorder = new PropertyDescriptor("hasBorder", cls);
			cls = boxClass == null ? (boxClass = classForName("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Box")) : boxClass;
			PropertyDescriptor height = new PropertyDescriptor("height", cls);
			cls = boxClass == null ? (boxClass = classForName("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Box")) : boxClass;
			PropertyDescriptor isTransparent = new PropertyDescriptor("isTransparent", cls);
			cls = boxClass == null ? (boxClass = classForName("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Box")) : boxClass;
			// The descriptor can be built because Box declares both getListenerComponent and
			// setListenerComponent, even though the getter always returns null.
			PropertyDescriptor listenerComponent = new PropertyDescriptor("listenerComponent", cls);
			// Hiding the property keeps it out of ordinary property sheets. It is not marked bound
			// because Box fires no event for it.
			listenerComponent.setHidden(true);
			listenerComponent.setDisplayName("Listener component");
			cls = boxClass == null ? (boxClass = classForName("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Box")) : boxClass;
			PropertyDescriptor offsetBase = new PropertyDescriptor("offsetBase", cls);
			offsetBase.setBound(true);
			offsetBase.setHidden(true);
			cls = boxClass == null ? (boxClass = classForName("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Box")) : boxClass;
			PropertyDescriptor overlay = new PropertyDescriptor("overlay", cls);
			overlay.setBound(true);
			overlay.setHidden(true);
			cls = boxClass == null ? (boxClass = classForName("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Box")) : boxClass;
			// The constructor needs getSelfAsOffsetBase and setSelfAsOffsetBase somewhere in Box's
			// class hierarchy. Otherwise an IntrospectionException reaches the catch and the whole
			// result becomes null.
			PropertyDescriptor selfAsOffsetBase = new PropertyDescriptor("selfAsOffsetBase", cls);
			selfAsOffsetBase.setBound(true);
			selfAsOffsetBase.setHidden(true);
			cls = boxClass == null ? (boxClass = classForName("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Box")) : boxClass;
			PropertyDescriptor width = new PropertyDescriptor("width", cls);
			cls = boxClass == null ? (boxClass = classForName("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Box")) : boxClass;
			PropertyDescriptor x = new PropertyDescriptor("x", cls);
			x.setBound(true);
			cls = boxClass == null ? (boxClass = classForName("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Box")) : boxClass;
			PropertyDescriptor xBase = new PropertyDescriptor("xBase", cls);
			// The cls variable now holds the editor class for xBase. It is taken from the overlays
			// editors package, unlike the scale editor in BarOverlayBeanInfo.
			cls = xBaseEditorClass == null ? (xBaseEditorClass = classForName("com.ralsanex.chart.awt.overlay.overlays.v2_2.editors.XBaseEditor")) : xBaseEditorClass;
			xBase.setPropertyEditorClass(cls);
			xBase.setBound(true);
			cls = boxClass == null ? (boxClass = classForName("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Box")) : boxClass;
			PropertyDescriptor y = new PropertyDescriptor("y", cls);
			y.setBound(true);
			cls = boxClass == null ? (boxClass = classForName("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Box")) : boxClass;
			PropertyDescriptor yBase = new PropertyDescriptor("yBase", cls);
			// yBase gets its own editor class, which is loaded and cached separately from the
			// xBase editor.
			cls = yBaseEditorClass == null ? (yBaseEditorClass = classForName("com.ralsanex.chart.awt.overlay.overlays.v2_2.editors.YBaseEditor")) : yBaseEditorClass;
			yBase.setPropertyEditorClass(cls);
			yBase.setBound(true);
			// All 14 descriptors are returned together, so one failed lookup above loses the whole
			// list.
			PropertyDescriptor rv[] = {border, background, hasBorder, height, isTransparent, listenerComponent, offsetBase, overlay, selfAsOffsetBase, width, x, xBase, y, yBase};
			return rv;
		}
		catch (Exception e) {
			// The exception is printed with the class and method prefix so the failing lookup can
			// be traced in the console.
			System.err.println("BoxBeanInfo.getPropertyDescriptors: " + e);
			return null;
		}
	}

	public java.awt.Image getIcon(int iconKind)
	{
		// Both colour and mono requests of a size map to one image. Any other kind falls through
		// to null.
		switch (iconKind) {

			case ICON_COLOR_16x16:
			case ICON_MONO_16x16: {
				Image rv = loadImage("resources/BoxIcon16.gif");
				return rv;
			}

			case ICON_COLOR_32x32:
			case ICON_MONO_32x32: {
				Image rv = loadImage("resources/BoxIcon32.gif");
				return rv;
			}
		}
		return null;
	}

	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError, which the catch (Exception) above
	 * does not catch.
	 */
	static Class classForName(String s) {
		try {
			return Class.forName(s);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	/**
	 * Lazily filled static caches shared by every BoxBeanInfo instance.
	 */
	static Class boxClass;
	static Class xBaseEditorClass;
	static Class yBaseEditorClass;

}
