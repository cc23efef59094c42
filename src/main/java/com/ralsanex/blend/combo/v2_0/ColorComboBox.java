/*
 * Non-editable combo box that shows the chosen color as a swatch and picks it from a color panel
 * drop-down, which holds both the selection and the available colors.
 */
package com.ralsanex.blend.combo.v2_0;

import java.awt.Color;

public class ColorComboBox extends ComboBox
{
    protected ColorPanelDropDown cpcDropDown;
    protected ColorDisplayEditField cfcEditor;
	public ColorComboBox()
    {
		try
		{
		   setEditClasses(
			   Class.forName("com.ralsanex.blend.combo.v2_0.ColorDisplayEditField"),
			   Class.forName("com.ralsanex.blend.combo.v2_0.ColorPanelDropDown"));
			   }catch(ClassNotFoundException e){}
        cfcEditor = (ColorDisplayEditField)getEditComponent();
        // Clicks on the swatch reach this combo as action events with the command
        // "PullDownButton".
        cfcEditor.setActionCommand("PullDownButton");
        cfcEditor.addActionListener(this);
        cpcDropDown = (ColorPanelDropDown)getDropComponent();
		setEditable(false);
		// The separate button gets zero width and the border is turned off, leaving the swatch
		// with its own drawn arrow.
		m_efSelectedBox.setButtonWidth(0);
		m_bBorderOn = false;
	}

	public void setColor(Color arg)
	{
        cpcDropDown.setSelectedColor(arg);
        // Both the panel and the swatch are updated; getColor reads only the panel.
        cfcEditor.setDisplayColor(arg);
	}

	public Color getColor()
	{
		return cpcDropDown.getSelectedColor();
	}
	public void setOtherButton(boolean b)
	{
		cpcDropDown.setOtherButton(b);
	}
	public boolean getOtherButton()
	{
		return cpcDropDown.getOtherButton();
	}
	public void setColorSelections(Color[] arg)
	{
		cpcDropDown.setColorChoices(arg);
	}
	public Color[] getColorSelections()
	{
        return cpcDropDown.getColorChoices();
	}
	public void setNumColumns(int n)
	{
		cpcDropDown.setNumColumns(n);
	}
	public int getNumColumns()
	{
		return cpcDropDown.getNumColumns();
	}
}
