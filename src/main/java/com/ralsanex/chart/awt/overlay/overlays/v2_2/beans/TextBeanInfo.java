package com.ralsanex.chart.awt.overlay.overlays.v2_2.beans;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * TextBeanInfo is the BeanInfo class for Text.
 *
 */
public class TextBeanInfo extends SimpleBeanInfo {
  /**
   * Returns a set of <CODE>PropertyDescriptor</CODE> values
   * describing the bound properties of the <CODE>Text</CODE>
   * bean. <CODE>PropertyDescriptors</CODE>
   * supplied in the returned array include the following
   * properties:
   * <OL>
   * <LI> color
   * <LI> font
   * <LI> overlay (hidden)
   * <LI> placement
   * <LI> text
   * <LI> x
   * <LI> xBase
   * <LI> y
   * <LI> yBase
   * </OL>
   *
   * @return an array of <CODE>PropertyDescriptor</CODE> values,
   *   or null if the descriptors could not be created
   */
  public PropertyDescriptor[] getPropertyDescriptors () {
    // Any exception while building a descriptor, such as a missing accessor on Text, discards the
    // whole array and returns null. A null result tells the Introspector to fall back to plain
    // reflection for properties.
    try {
      // The Text class is looked up once, cached in textBeanClass and reused by every later
      // descriptor. The same pattern is used for the editor classes.
      PropertyDescriptor _color = new PropertyDescriptor ("color", textBeanClass != null ? textBeanClass : (textBeanClass = classForName ( "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Text")));
      _color.setBound (true);
      PropertyDescriptor _font = new PropertyDescriptor ("font", textBeanClass != null ? textBeanClass : (textBeanClass = classForName ( "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Text")));
      _font.setBound (true);
      PropertyDescriptor _overlay = new PropertyDescriptor ("overlay", textBeanClass != null ? textBeanClass : (textBeanClass = classForName ( "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Text")));
      _overlay.setBound (true);
     
      // The overlay property stays bound but is hidden from property sheets; its descriptor must
      // still stay in the returned array.
      _overlay.setHidden (true);

      PropertyDescriptor _placement = new PropertyDescriptor ("placement", textBeanClass != null ? textBeanClass : (textBeanClass = classForName ( "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Text")));
      _placement.setPropertyEditorClass (relativePlacementEditorClass != null ? relativePlacementEditorClass : (relativePlacementEditorClass = classForName ( "com.ralsanex.chart.awt.overlay.overlays.v2_2.editors.RelativePlacementEditor")));
      _placement.setBound (true);
      PropertyDescriptor _text = new PropertyDescriptor ("text", textBeanClass != null ? textBeanClass : (textBeanClass = classForName ( "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Text")));
      _text.setBound (true);
      PropertyDescriptor _x = new PropertyDescriptor ("x", textBeanClass != null ? textBeanClass : (textBeanClass = classForName ( "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Text")));
      _x.setBound (true);
      PropertyDescriptor _xBase = new PropertyDescriptor ("xBase", textBeanClass != null ? textBeanClass : (textBeanClass = classForName ( "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Text")));
      _xBase.setPropertyEditorClass (xBaseEditorClass != null ? xBaseEditorClass : (xBaseEditorClass = classForName ( "com.ralsanex.chart.awt.overlay.overlays.v2_2.editors.XBaseEditor")));
      _xBase.setBound (true);
      PropertyDescriptor _y = new PropertyDescriptor ("y", textBeanClass != null ? textBeanClass : (textBeanClass = classForName ( "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Text")));
      _y.setBound (true);
      PropertyDescriptor _yBase = new PropertyDescriptor ("yBase", textBeanClass != null ? textBeanClass : (textBeanClass = classForName ( "com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.Text")));
      _yBase.setPropertyEditorClass (yBaseEditorClass != null ? yBaseEditorClass : (yBaseEditorClass = classForName ( "com.ralsanex.chart.awt.overlay.overlays.v2_2.editors.YBaseEditor")));
      _yBase.setBound (true);

      // A new property needs both a descriptor above and an entry here, or it is silently left
      // out.
      PropertyDescriptor rv[] = { _color, _font, _overlay, _placement, _text, _x, _xBase, _y, _yBase};
      return rv;
    } catch (Exception e) {
      System.err.println ("TextBeanInfo.getPropertyDescriptors: " + e);
      return null;
    }
  }

  /**
   * Returns an image of the specified kind for the bean.
   *
   * @param iconKind can be a color, mono, 16x16, or 32x32
   *   icon.
   * @return an image or null if no image of the specified kind is
   *   available
   */
  public Image getIcon (int iconKind) {
    Image img;
    switch (iconKind) {
      case BeanInfo.ICON_COLOR_16x16:
      case BeanInfo.ICON_MONO_16x16:
        // The color and mono kinds share one image. loadImage resolves the path relative to this
        // class and yields null if the resource is missing.
        img = loadImage ("resources/TextIcon16.gif");
        return img;
      case BeanInfo.ICON_COLOR_32x32:
      case BeanInfo.ICON_MONO_32x32:
        img = loadImage ("resources/TextIcon32.gif");
        return img;
      default:
        return null;
    }
  }

  /**
   * These caches are filled on first use with no locking. Two threads racing here both resolve the
   * same class, which is harmless.
   */
  static Class textBeanClass;
  static Class relativePlacementEditorClass;
  static Class xBaseEditorClass;
  static Class yBaseEditorClass;

  /**
   * ClassNotFoundException is turned into NoClassDefFoundError, an Error. The catch (Exception) in
   * getPropertyDescriptors therefore does not catch it, and it propagates to the caller instead of
   * producing null.
   */
  static Class classForName (String name) {
    try {
      return Class.forName (name);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError (e.getMessage ());
    }
  }
}
