/*
 * A property dialog with four tab pages, in order Font, Color, Custom and Style, sized to 506 by
 * 420 plus the window insets. The getters give callers each page so they can read its values.
 */
package com.ralsanex.blend.property.v2_0;

import java.awt.Frame;
import java.io.Serializable;

public class Property extends PropertySheet implements Serializable {
	FontProperty fontProperty;
	ColorProperty colorProperty;
	CustomColor customProperty;
	Align alignProperty;
	
public Property(Frame parent, String title, boolean modal) {
	super(parent, title, modal);
	// getInsets already returns real values here because the superclass constructor calls
	// addNotify.
	setSize(getInsets().left+getInsets().right+506,getInsets().top+getInsets().bottom+420);
    fontProperty = new FontProperty();
	colorProperty = new ColorProperty();
	customProperty= new CustomColor();
	alignProperty= new Align();
	addPage("Font",fontProperty);
	addPage("Color",colorProperty);
	addPage("Custom",customProperty);
	addPage("Style",alignProperty);
}
public FontProperty getFontProperty(){ return fontProperty; }
public ColorProperty getColorProperty(){ return colorProperty; }
public Align getAlignProperty(){ return alignProperty; }
public CustomColor getCustomColorProperty(){ return customProperty; }
}
