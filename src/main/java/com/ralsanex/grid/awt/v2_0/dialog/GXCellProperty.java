/*
 * Presents a tabbed property sheet for one cell's font, colors, alignment, control and border, and
 * moves values between it and a GXStyle. setStyle loads a style into the pages and, unless lookup
 * mode is on, remembers it. readStyle first copies that remembered style into the target, then
 * overlays the page values and forgets it. resetAll clears the pages to defaults before a new
 * edit.
 */
package com.ralsanex.grid.awt.v2_0.dialog;

import com.ralsanex.blend.property.v2_0.Align;
import com.ralsanex.blend.property.v2_0.ColorProperty;
import com.ralsanex.blend.property.v2_0.FontProperty;
import com.ralsanex.blend.property.v2_0.PropertySheet;
import com.ralsanex.grid.awt.v2_0.GXControl;
import com.ralsanex.grid.awt.v2_0.GXGridCore;
import com.ralsanex.grid.awt.v2_0.GXStyle;

import java.awt.Color;
import java.awt.Frame;

//this class is implemented to configurate the property of a cell (includes alignment, font, color, border etc.)
public class GXCellProperty extends PropertySheet
{
    FontProperty fontProperty;
    ColorProperty colorProperty;
    Align alignProperty;
    GXControlProperty controlProperty;
    GXCellBorder cellBorder;
    /**
     * When true, setStyle does not remember the style, so readStyle does not copy it back first.
     */
    boolean m_bLookup=false;
    GXStyle m_gxStyle;

    public 
    GXCellProperty(Frame f, String name, boolean modal,GXGridCore Grid)
    {
	// Pages are added in this order and form the tab order of the sheet.
	super(f, name, modal);
	
	setSize(getInsets().left + getInsets().right + 500,
		getInsets().top + getInsets().bottom + 420);
	setResizable(false);

	fontProperty = new FontProperty();
	controlProperty=new GXControlProperty(Grid);
	colorProperty = new ColorProperty();
	alignProperty = new Align();
	cellBorder = new GXCellBorder();
    
	addPage("Font", fontProperty);
	addPage("Color", colorProperty);
	addPage("Alignment", alignProperty);
	addPage("Controls", controlProperty);
	addPage("Border", cellBorder);
    }

    public void    setFontProperty(FontProperty fontProperty)
    {
	 this.fontProperty = fontProperty;
    }

    public FontProperty    getFontProperty()
    {
	return this.fontProperty;
    }

    public void    setColorProperty(ColorProperty colorProperty)
    {
	this.colorProperty = colorProperty;
    }

    public ColorProperty    getColorProperty()
    {
	return this.colorProperty;
    }

    public void    setAlignProperty(Align alignProperty)
    {
	 this.alignProperty = alignProperty;
    }

    public Align    getAlignProperty()
    {
	return this.alignProperty;
    }
/**
 * Only selects the control in the Controls page; the page object itself stays the same.
 */
public void    setControlProperty(GXControl Control)
    {
	 controlProperty.setControl(Control);
    }

    public GXControlProperty    getControlProperty()
    {
	return this.controlProperty;
    }
public void    setCellBorderType(int nType)
    {
	 cellBorder.setCellBorderType(nType);
    }

    public int    getCellBorderType()
    {
	return this.cellBorder.getCellBorderType();
    }
public void setLookup(boolean b){
m_bLookup=b;
}
public  boolean isLookup(){
return m_bLookup;
}
    /**
     * Nulls the colors so that readStyle leaves the target's colors alone. Border type 0 hides the
     * side color pickers.
     */
    public void resetAll(){
       alignProperty.resetAll();	    
       colorProperty.setFgColor(null);
       colorProperty.setBgColor(null);
      fontProperty.resetAll();
      controlProperty.resetAll();
      cellBorder.setCellBorderType(0);

    }
    /**
     * Order matters: the remembered style is copied in first so the page values below win.
     * Clearing it makes the copy happen once per setStyle. Null colors are skipped. Alignment,
     * wrap, enter, font and frame type are always written. Side colors and control fields are
     * written only for type 3 and a chosen control.
     */
    public void readStyle(GXStyle gxStyle){
	if(m_gxStyle!=null) gxStyle.changeStyle(m_gxStyle,GXStyle.coMtCopy);
	m_gxStyle=null;
	Color color =getColorProperty().getBgColor();

	if(color!=null) gxStyle.setBackground(color);
	color =getColorProperty().getFgColor();    

	if(color!=null)	gxStyle.setForeground(color);

	gxStyle.setHorizontalAlignment(getAlignProperty().getHAlign());
	gxStyle.setWrapText(getAlignProperty().getWrapState());
	gxStyle.setAllowEnter(getAlignProperty().getEnterState());
	gxStyle.setFont(getFontProperty().getFontProperty());
	int type=getCellBorderType();
	gxStyle.setDraw3dFrame(type);	
	// sides: 0 top, 1 left, 2 bottom, 3 right
	if(type==3) gxStyle.setBorders(GXStyle.coBorderTop, cellBorder.getTopBorderColor()).
		setBorders(GXStyle.coBorderBottom, cellBorder.getBottomBorderColor()).
		setBorders(GXStyle.coBorderLeft, cellBorder.getLeftBorderColor()).
		setBorders(GXStyle.coBorderRight, cellBorder.getRightBorderColor());
	GXControl control=getControlProperty().getControl();
	if(control!=null){
		 gxStyle.setControl(control);
		gxStyle.setValue(getControlProperty().getInitValue());
      		gxStyle.setChoice(getControlProperty().getInitList());
      		gxStyle.setUserAttrs(getControlProperty().getUserAttributes());
	
	}		
    }

    /**
     * Any exception ends loading quietly at that point, so later pages keep their old values. When
     * the style lacks a horizontal alignment, 1 is used.
     */
    public void setStyle(GXStyle gxStyle){
	if(!m_bLookup) m_gxStyle=gxStyle;
	try{
		getColorProperty().setBgColor(gxStyle.getBackground());
		getColorProperty().setFgColor(gxStyle.getForeground());
		if(gxStyle.getIncludeHorizontalAlignment())
		getAlignProperty().setHAlign(gxStyle.getHorizontalAlignment());
		else getAlignProperty().setHAlign(1);
	getFontProperty().setFontProperty(gxStyle.getFont());
	int type=gxStyle.getDraw3dFrame();

	// Goes through setCellBorderType so the side controls are shown or hidden before colors are
	// loaded.
	setCellBorderType(type);
        
	if(type==3) {
		cellBorder.setTopBorderColor(gxStyle.getBorders(GXStyle.coBorderTop));
		cellBorder.setBottomBorderColor(gxStyle.getBorders(GXStyle.coBorderBottom));
		cellBorder.setLeftBorderColor(gxStyle.getBorders(GXStyle.coBorderLeft));
		cellBorder.setRightBorderColor(gxStyle.getBorders(GXStyle.coBorderRight));
}
	GXControl  ctrl=gxStyle.getControl();
	if(ctrl!=null) setControlProperty(ctrl);
	// Cleared whatever the style holds. This unchecks "Value" and "User Attribute", so readStyle
	// writes nothing for them unless the user re-enters them.
	getControlProperty().setInitValue(null);				
      		getControlProperty().setInitList(null);
      		getControlProperty().setUserAttributes(null);
		
	}
	catch(Exception ee){
		
	}
    }
}
