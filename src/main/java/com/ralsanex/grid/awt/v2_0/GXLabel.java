/*
 * Draws a grid cell as a read-only label with a background, a value and a frame. `draw` fills the
 * background first, then paints the value over it, then draws the frame on top. If the style
 * carries a font, `draw` swaps it in for the duration and restores the previous font afterwards.
 * Text can be an image followed by a one-line string shortened with dots, or wrapped or clipped
 * lines of text. The edit hooks do nothing and return fixed results.
 */
package com.ralsanex.grid.awt.v2_0;

import com.ralsanex.blend.text.v2_0.Text;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.PrintGraphics;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.Vector;

/**
 * Control that draw text value, image and background like simple JLabel
 * Is attached by default in cells with control ID=1
 */
public class GXLabel implements GXControl, Serializable
{
	/**
	 * Grid that supplies colors, images and grid-line flags, and serves as the image observer when
	 * images are drawn.
	 */
	GXCore		        m_gxGrid;	
	/**
	 * Horizontal padding in pixels on each side, so the usable text width is width - 2 * indent;
	 * for example, a 100-pixel cell leaves 90.
	 */
	int					m_nIndent           = 5;
	
	//Constructor
	public	 GXLabel(GXCore gxGrid) 
	{
		m_gxGrid = gxGrid;
	}
	
    /**
     * Return grid attached to control
     */
	public   GXCore	    grid () {return m_gxGrid;}
	/**
     * Get modify flag of control. Used for edit implement so
     * always return false - doesn't support edit mode
     */
	public   boolean 	getModify  () {return false;}
        /**
         * Called every time when style properties was changed
         */
	public   void		onSetGXStyle(GXStyle gxStyle, boolean bLoaded) {}
        /**
         * Validates the current cell; always succeeds
         */
	public   boolean onValidate() {return true;}
        /**
         * Cancels editing; nothing to cancel here
         */
	public   boolean onCancelEdit() {return false;}

        /**
         * Get indent in pixels of rectangle using in text output
         */
	public   int      getIndent() {return m_nIndent;}
        /**
         * Set indent in pixels of rectangle using in text output
         */
	public   void      setIndent(int nIndent) {m_nIndent = nIndent;}

	/**
     * Output text value from style and image that represent in style
     * image index.
     */
	public synchronized void   draw(
										Graphics g, 
										Rectangle bounds,
										int nRow, 
										int nCol, 
										GXStyle gxStyle)
	{
		// Stays null unless the style supplies a font, so the graphics font is restored only when
		// it was changed.
		Font prevFont = null;
		// Empty or negative bounds draw nothing and leave the font untouched.
		if (bounds.width <= 0 || bounds.height <= 0)
			return;

		if (gxStyle.getIncludeFont())
		{
			prevFont = g.getFont();
			g.setFont(gxStyle.getFont());
		}
		drawBackground    (g, 
						   bounds.x, 
						   bounds.y, 
						   bounds.width, 
						   bounds.height,
						   gxStyle);

		drawValue         (g, 
						   bounds.x, 
						   bounds.y, 
						   bounds.width, 
						   bounds.height,
						   gxStyle);
		
        drawFrame         (g, 
						   bounds.x, 
						   bounds.y, 
						   bounds.width, 
						   bounds.height,
						   gxStyle);
		if (prevFont != null)
			g.setFont(prevFont);
	}

	protected void   drawBackground   (
									   Graphics g, 
									   int x, 
									   int y, 
									   int width, 
									   int height,
									   GXStyle gxStyle)
	{
		// Passing false lets the grid's transparent-background setting skip the fill.
		drawBackground (g, x, y, width, height, gxStyle, false);
	}
		
	/**
     * Draw control background. Protected method use in 
     * implementation of other cintrols
     */
	protected void   drawBackground   (
									   Graphics g, 
									   int x, 
									   int y, 
									   int width, 
									   int height,
									   GXStyle gxStyle,
									   boolean bForce)
	{
		Color	b;
		//0 - black and white, 1 - colored
		int     attr = (grid().getParam().getProperties().getBlackWhite()) ? 
					   0 : 1;

		Color colorWhite = Color.white;
		
		// Without vertical grid lines, the fill reaches one pixel further right; for example,
		// width 80 fills 81 pixels. Horizontal lines are handled the same way for height.
		if (grid().getDrawVLine() == false)
			width ++;
			
		if (grid().getDrawHLine() == false)
			height ++;
		
		//fill background unless it is transparent
		if (bForce || 
			grid().getParam().isTransparentBackground() == false)
		{
			// When printing or in black-and-white mode (attr 0), the fill is always white,
			// whatever the style says.
			boolean	bPring = (g instanceof PrintGraphics);

			//select color
			if (attr != 0        &&
				bPring == false)
			{
				if (gxStyle.getIncludeBackground())
					b = gxStyle.getBackground();
				else
					b = grid().getBackground();
			}
			else
				b = Color.white;

			//fill rect
			g.setColor (b);
			g.fillRect (x, y, width, height);
		}
	}


	/**
     * Draw image and text value. Protected method use in 
     * implementation of other cintrols
     */
	protected void   drawImageLabel  (Graphics g, 
									  int x, 
									  int y, 
									  int width, 
									  int height,
									  GXStyle gxStyle)
	{
		//get background image if need
		int			nID = gxStyle.getImageID();
		// Stays null unless the style includes a non-negative image ID.
		Image		img = null;
		
		//load image if style is valid and valid image ID set
		if (nID >= 0 && gxStyle.getIncludeImageID())
        {        
				img = grid().getImage(nID);
			
        }
		
		String sValue = gxStyle.getValue();

		// A null value is treated as empty, so the width measurements below work.
		if (sValue == null)
			sValue = "";
		
		String	sOutvalue = sValue;
		int		imgWidth  = 0,
				imgHeight = 0;
		int		nIndent = getIndent();

		//select color
		if (gxStyle.getIncludeForeground() && gxStyle.getForeground() != null)
			g.setColor(gxStyle.getForeground());
		else
			g.setColor(grid().getForeground());

		int textX = x;
		
		if (img != null)
		{
			imgWidth  = img.getWidth(grid());
			imgHeight = img.getHeight(grid());
		}

		FontMetrics fm = g.getFontMetrics();
		int         fh = fm.getHeight();
		// Total width needed: image plus text, plus a 5-pixel gap when an image is present.
		int			useWidth = imgWidth + fm.stringWidth(sValue);
		
		if (imgWidth != 0)
			useWidth += 5;
		//shorten text with dots if it doesn't fit
		if (imgWidth > (width - (2 * nIndent)))
		{
			useWidth = 0;
			sOutvalue = null;
		}
		else if (useWidth > (width - (2* nIndent)))
		{
			int			dotWidth = fm.stringWidth(".");

			// The gap plus one dot doesn't fit, so only the image is kept. The 5-pixel gap is
			// counted even when there is no image.
			if ((imgWidth + 5 + dotWidth) > (width - (2* nIndent)))
			{
				useWidth = imgWidth;
				sOutvalue = null;
			}
			else if ((imgWidth + 5 + (2 * dotWidth)) > (width - (2* nIndent)))
			{
				useWidth = imgWidth + 5 + dotWidth;
				sOutvalue = ".";
			}
			else if ((imgWidth + 5 + (3 * dotWidth)) <= (width - (2* nIndent)))
			{
				int i;
				for (i = 1; i < sValue.length() && (imgWidth + 5 + fm.stringWidth(sValue.substring(0, i)) + (3 * dotWidth)) <= (width - (2 * nIndent));i++);

				sOutvalue = sValue.substring(0, i - 1) + "...";
				useWidth = imgWidth + 5 + fm.stringWidth(sOutvalue);
			}
			else
			{
				useWidth = imgWidth + 5 + (2 * dotWidth);
				sOutvalue = "..";
			}
		}
		
		//1 - left, 2 - right, 3 - center
		int			usedAlignment = GXStyle.coHorzAlignLeft;

		if (gxStyle.getIncludeHorizontalAlignment())
			usedAlignment = gxStyle.getHorizontalAlignment();
	
		switch(usedAlignment)
		{
			case GXStyle.coHorzAlignRight:
				// Right alignment keeps one indent from the right edge.
				textX = x + (width - useWidth - nIndent);
				break;

			case GXStyle.coHorzAlignCenter:
				// Centering ignores the indent; for example, x 0, width 100 and useWidth 40 give
				// textX 30.
				textX = x + ((width / 2) - (useWidth / 2));
				break;

			default:
				textX += nIndent;
				break;
		}
		// The image is centered vertically in the cell.
		int		imY = y + ((height / 2) - (imgHeight / 2));
		
		if (imgWidth != 0 && useWidth > 0)
		{		
			g.drawImage(img, textX, imY, grid());
			// The text starts after the image and its 5-pixel gap.
			textX += imgWidth + 5;

		}
		//vertical alignment: 3 - center, 2 - bottom, otherwise top
		if (sOutvalue != null)
		{
			// For centering, the baseline is placed at y + height/2 + fh/2 - descent, so the
			// text's height straddles the middle of the cell.
			if (gxStyle.getVerticalAlignment() == GXStyle.coVertAlignCenter)
				g.drawString(sOutvalue, textX, y + (fh / 2) - fm.getDescent() + height / 2);
			else if (gxStyle.getVerticalAlignment() == GXStyle.coVertAlignBottom)
				g.drawString(sOutvalue, textX, y + height - fm.getDescent());
			else
				g.drawString(sOutvalue, textX, y + fh - fm.getDescent());
		}		
	}

	/**
     * Draw control value. Protected method use in 
     * implementation of other controls
     */
	protected void	 drawValue        (
											   Graphics g, 
											   int x, 
											   int y, 
											   int width, 
											   int height,
											   GXStyle gxStyle)
	{
		// Styles with an image ID always take the image-label path, which draws a single line and
		// never wraps.
		if (gxStyle.getIncludeImageID())
		{
			drawImageLabel(g, x, y, width, height, gxStyle);
			return;
		}
		
		// Nothing is drawn when the style doesn't include its value.
		if (gxStyle.getIncludeValue() == false || gxStyle.getValue() == "")
			return;

		int			nX = x;
		int         nY = y;
		int		    nIndent = getIndent();
		FontMetrics	fm       = g.getFontMetrics();

		//select color
		if (gxStyle.getIncludeForeground() && gxStyle.getForeground() != null)
			g.setColor(gxStyle.getForeground());
		else
			g.setColor(grid().getForeground());

		boolean				bWrap   = gxStyle.getWrapText();		
		
		// Gets the lines to draw from the value, the usable text width and the wrap flag.
		Vector				text    = Text.wrapText(	gxStyle.getValue(),
														width - (2 * nIndent),
														bWrap,
														fm);
		int					nStrHeight  = fm.getHeight();

		// Drawing stops at the first line whose full height would pass the cell's bottom, so lines
		// below it are dropped.
		for (int i = 0; i < text.size() && (nY + nStrHeight) <= (y + height); i++, nY += nStrHeight)
		{
			String sOutStr = (String)text.elementAt(i);
			
			//cut line that doesn't fit when not wrapping
			if (bWrap == false && fm.stringWidth(sOutStr) > (width - (2 * nIndent)))
			{
				for (int io=1; io < sOutStr.length(); io++)
				{
					if (fm.stringWidth(sOutStr.substring(0, io)) <= (width - (2 * nIndent)))
						continue;
					
					sOutStr = sOutStr.substring(0, io);
					break;
				}
			}
			
			nX = x;
			int iuseAlignment = ((gxStyle.getIncludeHorizontalAlignment()) ? gxStyle.getHorizontalAlignment() : GXStyle.coHorzAlignLeft);
	
			switch(iuseAlignment)
			{
			case GXStyle.coHorzAlignRight:
				nX = x + (width - fm.stringWidth(sOutStr) - nIndent);
				break;

			case GXStyle.coHorzAlignCenter:
				nX = x + ((width / 2) - (fm.stringWidth(sOutStr) / 2));
				break;

			default:
				nX = x + nIndent;
				break;
			}

			// Center and bottom alignment apply only to a single line. Several lines always stack
			// from the top.
			if (text.size() == 1 && gxStyle.getVerticalAlignment() == GXStyle.coVertAlignCenter)
				g.drawString(sOutStr, nX, nY + (nStrHeight / 2) - fm.getDescent() + (height / 2));
			else if (text.size() == 1 && gxStyle.getVerticalAlignment() == GXStyle.coVertAlignBottom)
				g.drawString(sOutStr, nX, nY + height - fm.getDescent());
			else
				g.drawString(sOutStr, nX, nY + nStrHeight - fm.getDescent());
		}
	}

	/**
     * Draw 3d frame or borders. Protected method use in 
     * implementation of other controls
     */
	protected void   drawFrame         (
										   Graphics g, 
										   int x, 
										   int y, 
										   int width, 
										   int height,
										   GXStyle gxStyle)
	{
		// -1 matches no case, so no frame is drawn unless the style includes one.
		int		attr = -1;

		if (gxStyle.getIncludeDraw3dFrame())
			attr = gxStyle.getDraw3dFrame();

		switch (attr)
		{
		// Dark shadow on the top and left edges, light highlight on the bottom and right.
		case 1:

			g.setColor (grid().getControlDKShadowColor());
			g.drawLine (x, 
						y, 
						x + width - 1, 
						y);
			g.drawLine (x, 
						y, 
						x, 
						y + height - 1);	

			g.setColor( grid().getControlLtHighlightColor());
			g.drawLine (x, 
						y + height - 1, 
						x + width - 1, 
						y + height - 1);
			g.drawLine (x + width - 1, 
						y, 
						x + width - 1, 
						y + height - 1);
			break;

		// The reverse of case 1: highlight top-left, shadow bottom-right. A thick frame adds a
		// second line one pixel inside each edge.
		case 2:

			g.setColor (grid().getControlLtHighlightColor());
			g.drawLine (x, 
						y, 
						x + width - 1, 
						y);
			g.drawLine (x, 
						y, 
						x, 
						y + height - 1);	
			if (grid().isThickFrame())
			{
				g.setColor( grid().getControlHighlightColor());
				g.drawLine (x + 1, 
							y + 1, 
							x + width - 2, 
							y + 1);
				g.drawLine (x + 1, 
							y + 1, 
							x + 1, 
							y + height - 2);
			}
			g.setColor (grid().getControlDKShadowColor());
			g.drawLine (x, 
						y + height - 1, 
						x + width - 1, 
						y + height - 1);
			g.drawLine (x + width - 1, 
							y, 
							x + width - 1, 
							y + height - 1);
			if (grid().isThickFrame())
			{
				g.setColor( grid().getControlShadowColor());
				g.drawLine (x + 1, 
							y + height - 2, 
							x + width - 2, 
							y + height - 2);
				g.drawLine (x + width - 2, 
							y + 1, 
							x + width - 2, 
							y + height - 2);
			}
			break;

		case 3:

			// Widened the same way as the background fill, so the right and bottom borders land on
			// the fill's last pixel.
			if (grid().getDrawVLine() == false)
				width ++;
			
			if (grid().getDrawHLine() == false)
				height ++;

			
			// Each side takes its own color from the style's border settings.
			g.setColor (gxStyle.getBorders(GXStyle.coBorderLeft));
			g.drawLine (x, y + height - 1, x, y);
			g.setColor (gxStyle.getBorders(GXStyle.coBorderRight));
			g.drawLine (x + width - 1, y, x + width - 1, y + height - 1);
			
			g.setColor (gxStyle.getBorders(GXStyle.coBorderTop));
			g.drawLine (x, y, x + width - 1, y);	
			
			g.setColor (gxStyle.getBorders(GXStyle.coBorderBottom));
			g.drawLine (x, y + height - 1, x + width - 1, y + height - 1);
			break;
		}
	}
}
