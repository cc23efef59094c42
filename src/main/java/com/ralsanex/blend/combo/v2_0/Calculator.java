/*
 * Combo box whose edit field is a currency field and whose drop-down is a calculator panel; nearly
 * every method passes straight through to that edit field.
 */
package com.ralsanex.blend.combo.v2_0;

public class Calculator extends ComboBox
{
    protected CalcPanelDropDown cpcDropDown;
    protected CurrencyFieldEditField cfcEditor;
	/**
	 * Defaults to true; this class only stores the flag and exposes it through its getter and
	 * setter.
	 */
	boolean m_bHidePanelWhenOpDone = true;
	public Calculator()
    {
		try
		{
		   // Names the classes the combo box instantiates; the casts below depend on these exact
		   // classes being its edit and drop components.
		   setEditClasses(
			   Class.forName("com.ralsanex.blend.combo.v2_0.CurrencyFieldEditField"),
			   Class.forName("com.ralsanex.blend.combo.v2_0.CalcPanelDropDown"));
			   }catch(ClassNotFoundException e){}
        cfcEditor = (CurrencyFieldEditField)getEditComponent();
        cfcEditor.setBorderStyle(0);
        // Kept as typed references so the delegating methods need no cast.
        cpcDropDown = (CalcPanelDropDown)getDropComponent();
	}
	public int getCents()
	{
		return cfcEditor.getCents();
	}
	public String getData()
	{
		// The editor's data is cast to String, so it must be a String or null.
		return (String)cfcEditor.getData();
	}
	public String getDisplayString()
	{
		return cfcEditor.getDisplayString();
	}
	public int getDollars()
	{
		return cfcEditor.getDollars();
	}
	public int getFirstDataPos()
	{
		return cfcEditor.getFirstDataPos();
	}
	public int getHAlign()
	{
		return cfcEditor.getHAlign();
	}
	public boolean getHidePanelWhenOperationDone()
	{
		return m_bHidePanelWhenOpDone;
	}
	public int getLastDataPos()
	{
		return cfcEditor.getLastDataPos();
	}
	public String getMask()
	{
		return cfcEditor.getMask();
	}
	public boolean getModified()
	{
		return cfcEditor.getModified();
	}
	public int getSelectionEnd()
	{
		return cfcEditor.getSelectionEnd();
	}
	public int getSelectionStart()
	{
		return cfcEditor.getSelectionStart();
	}
	public void select(int from, int to)
	{
		cfcEditor.select(from,to);
	}
	public void setData(String s)
	{
		cfcEditor.setData(s);
	}
	public void setData(String s, boolean b)
	{
		cfcEditor.setData(s, b);
	}
	public void setHAlign(int a)
	{
		cfcEditor.setHAlign(a);
	}
	public void setHidePanelWhenOperationDone(boolean b)
	{
		m_bHidePanelWhenOpDone = b;
	}
	public void setMask(String s)
	{
		cfcEditor.setMask(s);
	}
	public void clearUserData()
	{
 		cfcEditor.clearUserData();
	}
	public void setModified(boolean b)
	{
		cfcEditor.setModified(b);
	}
}
