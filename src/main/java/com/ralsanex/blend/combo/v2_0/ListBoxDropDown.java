package com.ralsanex.blend.combo.v2_0;

import com.ralsanex.blend.listbox.v2_0.SortableListBox;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;

/*
********************************************************************************
******   ListBoxDropDown class                                             ******  
********************************************************************************
*/  
    class ListBoxDropDown extends SortableListBox implements IDropDown
    {
		Font defaultfont = new Font("Dialog",Font.PLAIN,12);
		
		// use this integer is indicate the how many items may be shown
		protected int m_nNumberShown = 4; 
		
		// width of the drop down window;
		protected int m_nWidth = 200;
		    	
		public ListBoxDropDown()
		{
			super(false);
			setRoveMode(true);
			setSort(false);
			hideHScrollbar();
			setAutoWrap(false);
		} 

		/**
		* Appends an item to this component's item list.
		*/
		public void addComboItem(Object o) {
			// Only String items are added; null and other types are dropped.
			if ( o == null || !(o instanceof String) )  //sanity
    			return;
			addItem(o);
		}

		/**
		* Gets the count of the items that we can see
		* in this ListComboBox's ListBox.
		*/
		public int getNumberItemsToShow() {
			return m_nNumberShown;
		}

		public void setDropDownWidth(int w)
    	{
    		m_nWidth = w;
    	}
    	
    	public int getDropDownWidth()
    	{
			return 	m_nWidth;
    	}
    	
    	/**
    	* With no columns or a single column the left column
    	* always stays at zero.
    	*/
    	public int getMaxLeftCol(){
    		// A missing or single-column list never scrolls sideways.
    		if ( m_arrColumns == null || m_arrColumns.size() == 1 ) 
    			return 0;
    		return super.getMaxLeftCol();
    	}
		/**
		* Determines preferred size of this drop-down list.
		*/
		public Dimension getPreferredSize() 
		{
			Dimension dimension = new Dimension(); 
			Font f = getFont();
			// get number of itmes that we can see in the list box.
			FontMetrics fm = (f == null) ? getFontMetrics(defaultfont) : getFontMetrics(f);
			int nCount = getItemCount();
			// Height covers at most m_nNumberShown rows; with 10 items, 4 shown and 15-pixel rows
			// it is 15*4+3 = 63; an empty list gives 3.
			int nNum = nCount > m_nNumberShown?m_nNumberShown:nCount;
			dimension.height = fm.getHeight()*nNum+3;
			dimension.width = getDropDownWidth();
			return dimension;
    	}				

		/**
		* Invoked by DropPanel when it is about to close.
		*/
    	public void onCloseDropDown()
    	{
    			// Closing clears any selection so the list reopens unselected.
    			deselectAll();
    	}

		/**
		* Does nothing.
		*/
    	public void selectItem(Object dt)
    	{
   		}

		
		/**
		* Sets the count of the items that we can see
		* in this listboxcombo box's listbox.
		*/
		public void setNumberItemsToShow(int n) {
	   		// Counts below 1 are ignored.
	   		if ( n < 1 )
    			return;
			m_nNumberShown = n;
		}
	}
