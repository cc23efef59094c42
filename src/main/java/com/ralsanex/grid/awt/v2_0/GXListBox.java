package com.ralsanex.grid.awt.v2_0;

import com.ralsanex.blend.listbox.v2_0.SortableListBox;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.PrintGraphics;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.KeyEvent;
import java.util.StringTokenizer;

/**
 * This class present list box that use in grid as control. For every style 
 * that use list box control, all controls becomes common. When user click on
 * item in list box, selection can be sended to style. Multiselection not 
 * supported
 */
public class GXListBox extends SortableListBox implements GXControl
{
	GXCore1		       m_gxGrid;
	
	//Constructor
	public	 GXListBox(GXCore1 grid) 
	{
		// The superclass argument is false, which fits the note that multiselection is not
		// supported.
		super (false);

		m_gxGrid = grid;
		
		setAutoWrap (false);
		
		addMouseMotionListener(new GXMouseMoveCommands(grid));

		addActionListener(new GXActionCommands(grid));
	}
	
    /**
     * Return grid attached to control
     */
	public   GXCore1	    grid () {return m_gxGrid;}
	/**
     * Get modify flag of control. Used for edit implement
     */
	public   boolean 		getModify  () {return true;}
        /**
         * Called every time when style properties was changed
         */
	public   void			onSetGXStyle(GXStyle gxStyle, boolean bLoaded) 
	{
		// On load, the list is rebuilt from the style. Otherwise the selected index is written
		// back to the style as its value.
		if (bLoaded)
			onInitGXControl(gxStyle, this);
		else
			gxStyle.setValue(Integer.toString(getSelectedIndex()), false);
	}

	/**
     *	Method that initialized state using style
	 */

	public   void onInitGXControl(
									   GXStyle	 gxStyle, 
									   GXListBox gxCtrl)
	{
		// Items come from the choice string with one item per line. A null choice throws, and that
		// catch skips the selection step.
		gxCtrl.clear();

		try
		{
			StringTokenizer tokens = new StringTokenizer(gxStyle.getChoice(), "\n");

			while (tokens.hasMoreTokens())
				gxCtrl.addItem (tokens.nextToken(), false);

			int		nSelel = -1;

			// A value that is not a number leaves nothing selected.
			try {nSelel = Integer.parseInt(gxStyle.getValue());} catch(Exception ex) {};

			if (nSelel != -1)
				gxCtrl.select(nSelel, false);
		}
		catch (NullPointerException ex) {};

		if (gxStyle.getIncludeBackground())
			gxCtrl.setBackground(gxStyle.getBackground());
		else
			gxCtrl.setBackground(grid().getBackground());
	
		if (gxStyle.getIncludeForeground())
			gxCtrl.setTextColor(gxStyle.getForeground());
		else
			gxCtrl.setTextColor(grid().getForeground());


		//select font
		if (gxStyle.getIncludeFont())
			gxCtrl.setDefaultFont(gxStyle.getFont());
		else
			gxCtrl.setDefaultFont(grid().getFont());
	}

        /**
         * Validates the current cell; always succeeds
         */
	public   boolean onValidate() {return true;}
        /**
         * Cancels editing; nothing to cancel here
         */
	public   boolean onCancelEdit() {return false;}

	/**
     * Output list from style choices. Hightlight selected index
     */
	public void   draw        (Graphics g, 
							   Rectangle r,
							   int nRow, 
							   int nCol, 
							   GXStyle gxStyle)
	{
		if (r.width <= 0 || r.height <= 0 || gxStyle == null)
			return;
		// In the current cell, the live list box draws itself instead, except when printing.
		GXCell		gxcCell = new GXCell(nRow, nCol);
		GXCell		gxCurrent = grid().getCurrentCell();
		
		boolean		bLabelDraw = gxCurrent != null && gxCurrent.row == gxcCell.row
										&& gxCurrent.col == gxcCell.col;

		//skip drawing when the list box itself is shown in the current cell
		if (bLabelDraw && (isShowing() && (g instanceof PrintGraphics) == false))
			return;

		//get label control
		GXLabel                  gxLabel = (GXLabel)grid().getGXControl(GXCore.LABEL);
		// Unlike the init path, a value that is not a number throws here.
		int                      nSel    = (gxStyle.getIncludeValue() ? Integer.parseInt(gxStyle.getValue()) : -1);
		
		StringTokenizer			 items   = new StringTokenizer(gxStyle.getChoice(), "\n");
		FontMetrics      		 fm      = g.getFontMetrics((gxStyle.getIncludeFont() ? gxStyle.getFont() : grid().getFont()));
		int             		 h       = fm.getHeight();
		Rectangle				 r_item = new Rectangle(r.x, r.y, r.width, h);
		String					 sValue  = gxStyle.getValue();

		// Items are drawn one font height apart until the next item would go past the bottom of
		// the rectangle.
		for (int i=0; items.hasMoreTokens() && (r_item.y + h) <= (r.y + r.height); i++)
		{
			Color	f  = Color.black, 
					b  = Color.white;
			if (i == nSel)
			{
				if (gxStyle.getIncludeForeground())
					f = gxStyle.getForeground();

				if (gxStyle.getIncludeBackground())
					b = gxStyle.getBackground();

				// The highlight colors are set on the shared style and restored after drawing, so
				// the style must not be read while the loop runs.
				gxStyle.setBackground (SystemColor.textHighlight);
				gxStyle.setForeground (SystemColor.textHighlightText);
			}

			// Each item's text replaces the style value. After the loop, the original value is
			// put back.
			gxStyle.setValue         (items.nextToken(), false);
			gxLabel.draw             (g, r_item, nRow, nCol, gxStyle);

			if (i == nSel)
			{
				gxStyle.setBackground (b);
				gxStyle.setForeground (f);
			}
			
			r_item.y += h;
		}

		gxStyle.setValue(sValue, false);
	}

	public int	 getMaxLeftCol () {return 0;}

	public void  processKeyEvent(KeyEvent ev) 
	{
		if (ev.getID() == KeyEvent.KEY_PRESSED)
		{
			switch (ev.getKeyCode())
			{
			// Left, right, Tab and Enter go to the grid to move between cells. All other keys stay
			// in the list.
			case KeyEvent.VK_LEFT:
			case KeyEvent.VK_RIGHT:
			case KeyEvent.VK_TAB:
			case KeyEvent.VK_ENTER:
				
				grid().dispatchEvent(ev);
				return ;
			}
		}

		super.processKeyEvent(ev);
	}
}
