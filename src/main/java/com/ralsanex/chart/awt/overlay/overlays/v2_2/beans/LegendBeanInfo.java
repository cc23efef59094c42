/*
 * Supplies JavaBeans introspection metadata for the Legend bean: a property descriptor array and
 * 16- and 32-pixel icons. getPropertyDescriptors resolves the Legend class and three editor
 * classes through loadClass, caching each Class in a static field so later descriptors and later
 * calls reuse it. Every descriptor is marked bound; some are hidden from builder tools, and others
 * get display names or custom editor classes. If building the array throws an Exception, it is
 * printed and null is returned, which the Introspector treats as a request to fall back to
 * reflection.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2.beans;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * BeanInfo specifies the property descriptors and icon images for the Legend bean.
 */
public class LegendBeanInfo extends SimpleBeanInfo {

	/**
	 * Gets the Legend bean's property descriptors.
	 * @return an array of property descriptors.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		// One try covers all thirty descriptors, so a single failure discards the whole array; the
		// PropertyDescriptor constructor throws IntrospectionException when Legend lacks a
		// matching read or write method for a name, while NoClassDefFoundError from loadClass is
		// an Error and passes this catch.
		try {
			PropertyDescriptor prop;
			// The ternary loads Legend only while legendClass is still null and stores the result
			// in the same expression, so every later descriptor in this and later calls reads the
			// cached field.
			prop =
				new PropertyDescriptor(
					"overlay",
					legendClass != null
						? legendClass
						: (legendClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Legend")));
			// Hidden properties stay out of builder-tool property sheets; bound tells tools to
			// expect a PropertyChangeEvent when the value changes.
			prop.setHidden(true);
			prop.setBound(true);
			PropertyDescriptor p0 =
				new PropertyDescriptor(
					"offsetBase",
					legendClass != null
						? legendClass
						: (legendClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Legend")));
			p0.setHidden(true);
			p0.setBound(true);
			PropertyDescriptor p1 =
				new PropertyDescriptor(
					"selfAsOffsetBase",
					legendClass != null
						? legendClass
						: (legendClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Legend")));
			p1.setHidden(true);
			p1.setBound(true);
			// x and y are paired with xBase and yBase, and the display names show that x and y are
			// offsets from the chosen base.
			PropertyDescriptor p2 =
				new PropertyDescriptor(
					"x",
					legendClass != null
						? legendClass
						: (legendClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Legend")));
			p2.setDisplayName("x offset");
			p2.setBound(true);
			PropertyDescriptor p21 =
				new PropertyDescriptor(
					"xBase",
					legendClass != null
						? legendClass
						: (legendClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Legend")));
			// Only the editor's Class is stored here; a tool creates the XBaseEditor instance when
			// it asks the descriptor for a property editor.
			p21.setPropertyEditorClass(
				xBaseEditorClass != null
					? xBaseEditorClass
					: (xBaseEditorClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.editors.XBaseEditor")));
			p21.setDisplayName("x coordinate base");
			p21.setBound(true);
			PropertyDescriptor p3 =
				new PropertyDescriptor(
					"y",
					legendClass != null
						? legendClass
						: (legendClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Legend")));
			p3.setDisplayName("y offset");
			p3.setBound(true);
			PropertyDescriptor p31 =
				new PropertyDescriptor(
					"yBase",
					legendClass != null
						? legendClass
						: (legendClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Legend")));
			p31.setPropertyEditorClass(
				yBaseEditorClass != null
					? yBaseEditorClass
					: (yBaseEditorClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.editors.YBaseEditor")));
			p31.setDisplayName("y coordinate base");
			p31.setBound(true);
			PropertyDescriptor p4 =
				new PropertyDescriptor(
					"placement",
					legendClass != null
						? legendClass
						: (legendClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Legend")));
			// The same RelativePlacementEditor class serves placement, placementInCell and
			// titlePlacement, so it is loaded once and then taken from
			// relativePlacementEditorClass.
			p4.setPropertyEditorClass(
				relativePlacementEditorClass != null
					? relativePlacementEditorClass
					: (relativePlacementEditorClass =
						loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.editors.RelativePlacementEditor")));
			p4.setDisplayName("Placement of Legend");
			p4.setBound(true);
			PropertyDescriptor p5 =
				new PropertyDescriptor(
					"gridColumns",
					legendClass != null
						? legendClass
						: (legendClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Legend")));
			p5.setDisplayName("No. of grid columns");
			p5.setBound(true);
			PropertyDescriptor p6 =
				new PropertyDescriptor(
					"gridRows",
					legendClass != null
						? legendClass
						: (legendClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Legend")));
			p6.setDisplayName("No. of grid rows");
			p6.setBound(true);
			PropertyDescriptor p7 =
				new PropertyDescriptor(
					"cellWidth",
					legendClass != null
						? legendClass
						: (legendClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Legend")));
			p7.setDisplayName("Width of grid cell");
			p7.setBound(true);
			PropertyDescriptor p8 =
				new PropertyDescriptor(
					"cellHeight",
					legendClass != null
						? legendClass
						: (legendClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Legend")));
			p8.setDisplayName("Height of grid cell");
			p8.setBound(true);
			// cellIndexI is shown as the row index and cellIndexJ as the column index, matching
			// the gridRows and gridColumns pair above.
			PropertyDescriptor p9 =
				new PropertyDescriptor(
					"cellIndexI",
					legendClass != null
						? legendClass
						: (legendClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Legend")));
			p9.setDisplayName("Grid row index");
			p9.setBound(true);
			PropertyDescriptor p10 =
				new PropertyDescriptor(
					"cellIndexJ",
					legendClass != null
						? legendClass
						: (legendClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Legend")));
			p10.setDisplayName("Grid column index");
			p10.setBound(true);
			// legendEntry is hidden like overlay, offsetBase and selfAsOffsetBase, so tools can
			// read it through introspection but do not show it for editing.
			PropertyDescriptor p11 =
				new PropertyDescriptor(
					"legendEntry",
					legendClass != null
						? legendClass
						: (legendClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Legend")));
			p11.setHidden(true);
			p11.setBound(true);
			// legendWidth and legendHeight get no display name, so tools show the programmatic
			// property name.
			PropertyDescriptor p12 =
				new PropertyDescriptor(
					"legendWidth",
					legendClass != null
						? legendClass
						: (legendClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Legend")));
			p12.setBound(true);
			PropertyDescriptor p13 =
				new PropertyDescriptor(
					"legendHeight",
					legendClass != null
						? legendClass
						: (legendClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Legend")));
			p13.setBound(true);
			// The display name is set separately from the property name, so the sheet shows
			// "Left/right margin" for verticalMargin whatever the property is called in code.
			PropertyDescriptor p14 =
				new PropertyDescriptor(
					"verticalMargin",
					legendClass != null
						? legendClass
						: (legendClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Legend")));
			p14.setDisplayName("Left/right margin");
			p14.setBound(true);
			PropertyDescriptor p15 =
				new PropertyDescriptor(
					"horizontalMargin",
					legendClass != null
						? legendClass
						: (legendClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Legend")));
			p15.setDisplayName("Top/bottom margin");
			p15.setBound(true);
			PropertyDescriptor p16 =
				new PropertyDescriptor(
					"verticalGridMargin",
					legendClass != null
						? legendClass
						: (legendClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Legend")));
			p16.setDisplayName("Left/right grid cell margins");
			p16.setBound(true);
			PropertyDescriptor p17 =
				new PropertyDescriptor(
					"horizontalGridMargin",
					legendClass != null
						? legendClass
						: (legendClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Legend")));
			p17.setDisplayName("Top/bottom grid cell margins");
			p17.setBound(true);
			PropertyDescriptor p18 =
				new PropertyDescriptor(
					"placementInCell",
					legendClass != null
						? legendClass
						: (legendClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Legend")));
			p18.setDisplayName("Placement of entries in cells");
			p18.setPropertyEditorClass(
				relativePlacementEditorClass != null
					? relativePlacementEditorClass
					: (relativePlacementEditorClass =
						loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.editors.RelativePlacementEditor")));
			p18.setBound(true);
			PropertyDescriptor p19 =
				new PropertyDescriptor(
					"legendTitle",
					legendClass != null
						? legendClass
						: (legendClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Legend")));
			p19.setDisplayName("Legend title");
			p19.setBound(true);
			PropertyDescriptor p20 =
				new PropertyDescriptor(
					"titleFont",
					legendClass != null
						? legendClass
						: (legendClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Legend")));
			p20.setDisplayName("Legend title font");
			p20.setBound(true);
			// The trailing underscore keeps this titleColor descriptor apart from p21, which holds
			// xBase.
			PropertyDescriptor p21_ =
				new PropertyDescriptor(
					"titleColor",
					legendClass != null
						? legendClass
						: (legendClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Legend")));
			p21_.setDisplayName("Legend title color");
			p21_.setBound(true);
			PropertyDescriptor p22 =
				new PropertyDescriptor(
					"titlePlacement",
					legendClass != null
						? legendClass
						: (legendClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Legend")));
			p22.setDisplayName("Placement of title");
			p22.setPropertyEditorClass(
				relativePlacementEditorClass != null
					? relativePlacementEditorClass
					: (relativePlacementEditorClass =
						loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.editors.RelativePlacementEditor")));
			p22.setBound(true);
			PropertyDescriptor p23 =
				new PropertyDescriptor(
					"borderColor",
					legendClass != null
						? legendClass
						: (legendClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Legend")));
			p23.setDisplayName("Border color");
			p23.setBound(true);
			PropertyDescriptor p24 =
				new PropertyDescriptor(
					"backgroundColor",
					legendClass != null
						? legendClass
						: (legendClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Legend")));
			p24.setDisplayName("Background color");
			p24.setBound(true);
			PropertyDescriptor p25 =
				new PropertyDescriptor(
					"hasBorder",
					legendClass != null
						? legendClass
						: (legendClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Legend")));
			p25.setDisplayName("Legend has a border");
			p25.setBound(true);
			PropertyDescriptor p26 =
				new PropertyDescriptor(
					"isTransparent",
					legendClass != null
						? legendClass
						: (legendClass = loadClass("com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Legend")));
			p26.setDisplayName("Background is transparent");
			p26.setBound(true);
			// The array order is the order tools receive the properties, so xBase and yBase come
			// right after their x and y offsets even though they were built under later-looking
			// variable names.
			PropertyDescriptor res[] =
				{
					prop,
					p0,
					p1,
					p2,
					p21,
					p3,
					p31,
					p4,
					p5,
					p6,
					p7,
					p8,
					p9,
					p10,
					p11,
					p12,
					p13,
					p14,
					p15,
					p16,
					p17,
					p18,
					p19,
					p20,
					p21_,
					p22,
					p23,
					p24,
					p25,
					p26 };
			return res;
		} catch (Exception e) {
			// The exception's text goes to standard error with the method name as prefix, and the
			// null return stands in place of a partial array.
			System.err.println("LegendBeanInfo.getPropertyDescriptors: " + e);
			return null;
		}
	}

	/**
	 * Gets the Legend bean's icon(s).
	 * @param iconKind the kind of icon required.
	 * @return an icon of the specified kind or null if no such icon is
	 * available.
	 */
	public Image getIcon(int iconKind) {
		// Colour and mono requests of the same size return the same GIF, so a tool asking for
		// ICON_MONO_16x16 gets the colour image.
		if (iconKind == BeanInfo.ICON_COLOR_16x16
			|| iconKind == BeanInfo.ICON_MONO_16x16) {
			// SimpleBeanInfo.loadImage looks the path up as a resource relative to this class and
			// yields null if it is absent, so a missing GIF gives null rather than an exception.
			Image im16 = loadImage("resources/LegendIcon16.gif");
			return im16;
		}
		if (iconKind == BeanInfo.ICON_COLOR_32x32
			|| iconKind == BeanInfo.ICON_MONO_32x32) {
			Image im32 = loadImage("resources/LegendIcon32.gif");
			return im32;
		}
		// Any iconKind other than the four BeanInfo constants returns null, meaning no icon of
		// that kind.
		return null;
	}

	/**
	 * Turns a checked ClassNotFoundException into an unchecked NoClassDefFoundError with the same
	 * message, so the ternary expressions can call it inline without their own try blocks.
	 */
	static Class loadClass(String aClassName) {
		try {
			return Class.forName(aClassName);
		} catch (java.lang.ClassNotFoundException e) {
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Cached Legend class, null until the first descriptor needs it and then kept for the life of
	 * the loaded class.
	 */
	static java.lang.Class legendClass;

	/**
	 * Cached XBaseEditor class, filled the first time the xBase descriptor is built.
	 */
	static java.lang.Class xBaseEditorClass;

	/**
	 * Cached YBaseEditor class, filled the first time the yBase descriptor is built.
	 */
	static java.lang.Class yBaseEditorClass;

	/**
	 * Cached RelativePlacementEditor class, shared by the three placement descriptors and filled
	 * by whichever is built first, which is placement in the current order.
	 */
	static java.lang.Class relativePlacementEditorClass;

}
