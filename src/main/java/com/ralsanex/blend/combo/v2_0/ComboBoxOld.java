/*
 * Builds a combo box whose edit field is a ColorEditField and whose drop list is a ComboBase, both
 * created by the inherited constructor from classes looked up by name. The created parts are then
 * kept as typed references in list and text. Item operations such as add, delete, replace and
 * select go straight to the list. Pressing Enter ends editing, which can append the typed text to
 * the list and fire ITEM_ADDED. A mouse press in the edit field either fires BEGIN_EDITING, when
 * it is editable, or opens the drop down.
 */
package com.ralsanex.blend.combo.v2_0;

import com.ralsanex.blend.text.v2_0.Text;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

public class ComboBoxOld extends ComboBox
{

	protected ComboBase		list;

	private ColorEditField	text;

	private Color			colBorder	= SystemColor.control;
	private Color			colText		= SystemColor.controlText;

	int						nIndentTop	= 4;
	int						nIndentLeft	= 4;
	int						nIndentText	= 7;
	boolean					m_bAddTextContentToList	= false;
	int						m_nVisibleItems = 10;

	public final static String ITEM_ADDED = "Item_Added"; // notifies clients that item was added to list
	public final static String BEGIN_EDITING = "Begin_Editing";	// fired when user clicks on IEditCombo
	public final static String CANCEL_EDITING = "Cancel_Editing";

	/**
	 * LEFT and RIGHT here hide the inherited constants, so inside this class and through its name
	 * they mean 3 and 4 rather than the 0 and 1 that setHorizontalAlignment accepts.
	 */
	public static final int UP = 1;
	public static final int DOWN = 2;
	public static final int LEFT = 3;
	public static final int RIGHT = 4;

	public ComboBoxOld()
	{
		// Each Class is resolved once and cached in a static field. The lookup is written inline
		// because it must happen in the arguments to super, before any other statement can run.
		super((colorEditFieldClass != null)   ? colorEditFieldClass : (colorEditFieldClass = classForName("com.ralsanex.blend.combo.v2_0.ColorEditField")),
			  (comboBaseClass != null) ? comboBaseClass : (comboBaseClass = classForName("com.ralsanex.blend.combo.v2_0.ComboBase")));

		// the list
		list = (ComboBase)getDropComponent();

		// the text
		text = (ColorEditField)getEditComponent();
	
		// With width constrained, showDropDown places the panel at the combo's x and gives it the
		// combo's width, ignoring the horizontal alignment.
		setConstrainWidth(true);
	}

	public synchronized void addItem(Object newValue)
	{
		list.addItem(newValue);
	}

	public synchronized void addItem(Object newValue, int nIndex)
	{
		list.addItem(newValue, nIndex);
	}

	public void clear()
	{
		list.clear();
	}

	public int countItems()
	{
		return list.countItems();
	}

	public synchronized void delItem(int nIndex)
	{
		list.delItem(nIndex);
	}

	public synchronized void delItems(int nIndexFrom, int nIndexTo)
	{
		list.delItems(nIndexFrom, nIndexTo);
	}

	public boolean getAddTextContentToList()
	{
		return m_bAddTextContentToList;
	}

	public Object getCurrentItem()
	{
		return list.getItem(getCurrentItemIndex());
	}

	public int getCurrentItemIndex()
	{
		return list.getSelectedIndex();
	}

	public Object getItem(int nIndex)
	{
		return list.getItem(nIndex);
	}

	public int getLeftIndent()
	{
		return nIndentLeft;
	}

	public Dimension getMinimumSize()
	{
		return new Dimension(60, 25);
	}

	/**
	 * Returns the current size. Before the first layout the width or height is zero, so it falls
	 * back to the 60 by 25 minimum instead.
	 */
	public Dimension getPreferredSize()
	{
		Dimension res;

		synchronized (getTreeLock())
		{
			res = getSize();

			if(res.width <= 0 || res.height <= 0)
				res = getMinimumSize();
		}

		return res;
	}

	public int getScrollbarWidth()
	{
		return list.getVScrollbarWidth();
	}

	public Text getTextControl()
	{
		return text;
	}

	public int getTextIndent()
	{
		return nIndentText;
	}

	public int getTopIndent()
	{
		return nIndentTop;
	}

	public int getVisibleItems()
	{
		return m_nVisibleItems;
	}
	
	/**
	 * Enter is handled here and never reaches the inherited handler, so the default drop-down key
	 * (also Enter) does not open the list.
	 */
	public void keyPressed(KeyEvent e)
	{
		if (e.getKeyCode() == KeyEvent.VK_ENTER)
		{
			onEndEditing();
		}
		else
		{
			super.keyPressed(e);
		}
	}

	protected void onEditMouseDown()
	{
		// if editing enabled, user must type into combo box
		if (getEditable())
		{
			processActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, BEGIN_EDITING));
		}
		else
		{
			showDropDown();
		}
	}

	/**
	 * Text is added only when the flag is set and the text is non-empty. Nothing checks for
	 * duplicates, and ITEM_ADDED fires after the add.
	 */
	public void onEndEditing()
	{
		String s = text.getText();
	
		if (getAddTextContentToList() && s != null && s.length() > 0)
		{
			addItem(s);
			processActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, ITEM_ADDED));
		}
	}

	public synchronized void replaceItem(Object newValue, int nIndex)
	{
		list.replaceItem(newValue, nIndex);
	}

	public void setAddTextContentToList(boolean bAdd)
	{
		m_bAddTextContentToList = bAdd;
	}

	public void setCurrentItem(Object obj)
	{
		text.setItem(obj);
	}

	/**
	 * An index outside the list is ignored; with three items, index 3 returns at once. The text is
	 * set before the list selection changes.
	 */
	public void setCurrentItemAtIndex(int nIndex)
	{
		if ((nIndex < 0) || (nIndex >= list.countItems()))
		{
			return;
		}

		text.setItem(list.getItem(nIndex));
		list.select(nIndex);
		repaint();
	}

	public void setFont(Font font)
	{
		super.setFont(font);
		list.setFont(font);
	}

	public void setLeftIndent(int nIndent)
	{
		nIndentLeft = nIndent;
		repaint();
	}

	public void setScrollbarWidth(int width)
	{
		if (width > 0)
		{
			list.setVScrollbarWidth(width);
		}
	}

	/**
	 * These colour setters write the list's fields directly and do not repaint.
	 */
	public void setTextColor(Color colText)
	{
		list.colText = colText;
	}

	public void setTextIndent(int nIndent)
	{
		nIndentText = nIndent;
		repaint();
	}

	public void setTextSelBGColor(Color colBackground)
	{
		list.colSelTextBG = colBackground;
	}

	public void setTextSelColor(Color colSelection)
	{
		list.colSelText = colSelection;
	}

	public void setTopIndent(int nIndent)
	{
		nIndentTop = nIndent;
		repaint();
	}

	public void setTopText(Color colText)
	{
		text.setForeground(colText);
	}

	public void setVisibleItems(int nCount)
	{
		m_nVisibleItems = nCount;
		list.setVisibleItems(nCount);
	}

	public synchronized void setItems(String[] items)
	{
		for (int i = 0; i < items.length; i++)
			list.addItem(items[i]);
	}

	/**
	 * Each item is cast to String, so this needs every item added through addItem(Object) to be a
	 * String.
	 */
	public String[] getItems()
	{
		int cnt = list.countItems();
		String[] res = new String[cnt];
		for (int i = 0; i < cnt; i++)
			res[i] = (String) (list.getItem(i));
		return res;
	}
	private static Class	colorEditFieldClass;
	private static Class	comboBaseClass;
	/**
	 * ClassNotFoundException is checked and cannot be caught inside a super call, so it is
	 * rethrown as an unchecked NoClassDefFoundError.
	 */
	private static Class classForName(String name)
		  {
		    try{ return Class.forName(name); }
		    catch(ClassNotFoundException e){ throw new NoClassDefFoundError(e.getMessage()); }
		  }
}
