package com.ralsanex.blend.combo.v2_0;

import com.ralsanex.blend.listbox.v2_0.ListItem;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

/**
 * A combo box whose editor is a text field and whose drop-down is a list box.
 */
public class ListComboBox extends ComboBox
{

	
	protected TextEditField    tecEditor;
	protected ListBoxDropDown  lbcDropper;
	
	public ListComboBox() {
	
		// A missing class is swallowed; the casts below would then fail.
		try {
			setEditClasses(Class.forName("com.ralsanex.blend.combo.v2_0.TextEditField"),
						   Class.forName("com.ralsanex.blend.combo.v2_0.ListBoxDropDown"));
		} catch ( ClassNotFoundException cnf ) {
		} 
	
		// These casts rely on the classes passed to setEditClasses above.
		tecEditor = (TextEditField) getEditComponent();
		tecEditor.setBorderStyle(0);
	
		lbcDropper = (ListBoxDropDown) getDropComponent();
	}
	
    public synchronized void addItem(Object o)
    {
    	// Non-String items are ignored; -1 appends at the end.
    	if(!(o instanceof String)) 
    		return;    	
		lbcDropper.addItem(o, -1);
    }
    
    
	/**
	* Appends an item to the specified index to this
	* ListComboBox's list.
	*/  
	public synchronized void  addItem(Object o, int ix)
	{
		if(!(o instanceof String)) 
    		return;     	
		lbcDropper.addItem((String) o, ix);
		// Inserting at an index relayouts the parent when this combo is already inside a
		// container.
		if (getParent() != null) {
			getParent().invalidate();
	    	getParent().validate();	
			getParent().doLayout();
		}
	}


	/**
	* Sets the width in pixels of this listboxcombo box's
	* dropdown window.
	*/
	public void setDropDownWidth(int w)
	{
    	lbcDropper.setDropDownWidth(w);
	}


	/**
	* Sets the count of the items that we can see
	* in this listboxcombo box's listbox.
	*/
	public void setNumberItemsToShow(int n)
	{
    	lbcDropper.setNumberItemsToShow(n);
	}

	
	/**
	* Gets the count of the items that we can see
	* in this listboxcombo box's listbox.
	*/
	public int getNumberItemsToShow()
	{
    	return lbcDropper.getNumberItemsToShow();
	}

	
	/**
	* Gets the width in pixels of this listboxcombo box's
	* dropdown window.
	*/
	public int getDropDownWidth()
	{
    	return lbcDropper.getDropDownWidth();
	}
	
	/**
    * Removes all the items from this ListComboBox's item list.
    */
    public void clear()
    {
		lbcDropper.clear();
    }
    
    /**
    * Returns the number of items in this ListComboBox's item list.
    */
    public int countItems()
    {
		return lbcDropper.countItems();
    }  

	/**
    * Deletes the item at the specified index.
    */
    public void delItem(int ix)
    {
		lbcDropper.delItem(ix);
    }  

	/**
    * Deletes items from the current ListComboBox's item list.
    */
    public void delItems(int start, int end)
    {
		lbcDropper.delItems(start, end);
    }

	/**
    * Returns the current text of this TextEditField. 
    */
    public Object getCurrentItem()
    {
    	return tecEditor.getText();
    }
    
	/**
    * Returns the index of the current item in the 
    * ListComboBox's item list.
    */
    public int getCurrentItemIndex()
    {
		// the list's selection is cleared when the drop-down closes, so the editor's text is looked up
		return java.util.Arrays.asList(lbcDropper.getItems()).indexOf(getCurrentItem());
    }
    
	/**
    * Returns the item at the specified index.
    */
    public Object getItem(int ix)
    {
		return lbcDropper.getItem(ix);
    }
    
    /**
	* Returns the left side indent of the ListComboBox's item list.
	*/
	public int getLeftIndent()
	{
		return lbcDropper.getLeftIndent();
	}
	
	 /**
	* Returns the preferred size of this ListComboBox.
	*/
	public Dimension getPreferredSize()
	{
		// Without a graphics context (not yet displayed) the superclass size is used instead.
		Graphics g = getGraphics();
		
		if (g == null)
			return super.getPreferredSize();

		Dimension d = new Dimension();
		// Height is the font height plus 10; width is the widest item plus the button width plus
		// 20.
		d.height = 10 + g.getFontMetrics(getFont()).getHeight();
		d.width = 20 + getButtonWidth();
		
		String gItems[];
		gItems = lbcDropper.getItems();

		for (int i=0; i < gItems.length; i++)
		{
			d.width = Math.max(d.width,   
						20 + getButtonWidth() + g.getFontMetrics(getFont()).stringWidth(gItems[i]));
		}
		
  		return d;
	}

    /**
	* Gets the width in pixels of the vertical scrollbar of the dropdown list.
	*/
	public int getScrollbarWidth()
	{   
    	return lbcDropper.getVScrollbarWidth();
	}
	
	/**
	* Gets the color of text (cell's text)
	*/
	public Color getTextColor()
	{   
    	return lbcDropper.getTextColor();
	}
    
    /**
    * Returns the amount of indent that text will have in the ListComboBox's item list.
    */
    public int getTextIndent()
    {
    	return lbcDropper.getTextIndent();
    }
	
	/**
	* Gets the background color of selected text (cell's text).
	*/
	public Color getTextSelBGColor()
	{   
    	return lbcDropper.getHighlightTextBgColor();
	}

	/**
	* Gets the color of selected text (cell's text).
	*/
	public Color getTextSelColor()
	{   
    	return lbcDropper.getHighlightTextColor();
	}
	
	/**
    * Returns the amount of indent of the first item in the ListComboBox's item list.
    */
	public int getTopIndent()
    {
		return lbcDropper.getTopIndent();
    }


	/**
    * Returns the color of text in this TextEditField. 
    */
    public Color getTopText()
    {
    	return tecEditor.getForeground();
    }
    
	/**
    * Returns the item's text unless index is set; otherwise the item itself.
    */
       protected Object prepareData(Object d, boolean index)
    {
		// With index false a ListItem becomes its text; anything that fails the cast is returned
		// as it is.
		if ( !index ){
			try {
				return ((ListItem)d).getText();
			} catch (Exception e){
				return d;
			}
		}else{
			return d;
		}
    } 
	
	
   /**
	* Sets the left side indent of the ListComboBox's item list in pixels.
	* Note that the default value will be zero. (tight alignment)
	*/
	public void setLeftIndent(int l)
	{
		lbcDropper.setLeftIndent(l);
	}
	
	
    /**
	* Sets the width in pixels of the vertical scrollbar of the dropdown list.
	*/
	public void setScrollbarWidth(int w)
	{   
    	lbcDropper.setVScrollbarWidth(w);
	}

	
	public void setTextColor(Color c)
	{   
    	lbcDropper.setTextColor(c);
	}
	
	
	/**
	* Sets the amount of indent that text will have in the ListComboBox's item list.
	* Note that the default value will be one.
	*/
	public void setTextIndent(int x)
	{
		lbcDropper.setTextIndent(x);
	}
	
	
	/**
	* Sets the background color of selected text (cell's text).
	*/
	public void setTextSelBGColor(Color c)
	{   
    	lbcDropper.setHighlightTextBgColor(c);
	}

	/**
	* Sets the color of selected text (cell's text).
	*/
	public void setTextSelColor(Color c)
	{
    	lbcDropper.setHighlightTextColor(c);
	}
	
	
	/**
	* Sets the amount of indent of the first item in the ListComboBox's item list.
	* Note that the default value will be zero.
	*/
	public void setTopIndent(int y)
	{
		lbcDropper.setTopIndent(y);
	}

	/**
	* Sets the top text color for this ListComboBox.
	*/
	public void setTopText(Color c)
	{
   		tecEditor.setForeground(c);
	}
	
	
    /**
    * Assigns an item to the current item for this TextEditField. 
    * Only String items are assigned.
    */
    public void setCurrentItem(Object o)
    {
    	if(!(o instanceof String)) 
    		return;
		tecEditor.setItem((String)o);
    }
    
    public void setCurrentItemAtIndex(int i)
    {
		// The item text is copied into the editor after selecting, so the index must be valid.
		lbcDropper.select(i);
		setCurrentItem( lbcDropper.getItemAt(i).getText() );
    }
		
	public void setFont(Font f)
	{
		// The font goes to both the editor and the list so they stay matched.
		super.setFont(f);
		tecEditor.setFont(f);
		lbcDropper.setFont(f);
	} 

	
	
    /**
    * Replaces item list which this ListComboBox represents with a
    * the given item list.
    */
    public synchronized void setItems(String items[])
    {
		lbcDropper.setItems(items);
    }
    
    
    /**
	* Gets items of this ListComboBox. 
	*/
	public String[] getItems()
	{
		return lbcDropper.getItems();
	} 
	
}
