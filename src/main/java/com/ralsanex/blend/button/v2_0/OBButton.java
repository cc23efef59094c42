/*
 * Draws a text button whose label runs either horizontally or turned a quarter turn. A '&' in the
 * label picks the next character, upper-cased, as the action key. Horizontal labels are drawn
 * directly on each paint. Vertical labels are drawn on an off-screen canvas, rotated pixel by
 * pixel, and cached as a pushed and an unpushed image. Changing the label, enabled state, bounds
 * or size clears that cache, so the next paint rebuilds it.
 */
package com.ralsanex.blend.button.v2_0;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.SystemColor;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;


public class OBButton extends BBase
{

    String m_strLabel;      // we redraw the label
    Color m_cText = SystemColor.controlText;
    Color m_cDisabledText = Color.darkGray;
	public static final int HORIZONTAL=0;
	public static final int VERTICAL=1;
	int m_nTextOrientation=HORIZONTAL;

    public OBButton(String label)
    {
        super(label);
        setLabel(label);
    }

    public OBButton()
    {
        this("button");
    }

	public void setTextOrientation(int o)
	{
		// Any value other than the two constants is ignored, leaving the orientation unchanged.
		if( o != HORIZONTAL && o != VERTICAL ) return;
		m_nTextOrientation = o;
	}
	public int getTextOrientation()
	{
		return m_nTextOrientation;
	}


    public void setLabel(String label)
    {
        if(label == null) return;
        m_strLabel = label;
        imgVerticalPushed = null;
        imgVerticalUnpushed = null;
        String temp = label.toUpperCase();
        int nHotKeyIndex = temp.indexOf("&");
        // The '&' needs a character after it: "&Save" sets the key to 'S', while "Save&" sets
        // none; only the first '&' counts.
        if(nHotKeyIndex >= 0 && nHotKeyIndex < temp.length() - 1)
        {
            int hKey = temp.charAt(nHotKeyIndex+1);
            setActionKey(hKey);
        }
    }

    public String getLabel()
    {
        return m_strLabel;
    }

    public void setTextColor(Color color)
    {
        m_cText = color;
    }
    public Color getTextColor()
    {
        return m_cText;
    }
    public void setDisabledTextColor(Color c)
    {
        m_cDisabledText = c;
    }
    public Color getDisabledTextColor()
    {
        return m_cDisabledText;
    }

    public void drawButton(Graphics g, boolean pushed)
    {
		if( m_nTextOrientation == HORIZONTAL)
	        drawHorizontalButton(g, pushed);
		else
	        drawVerticalButton(g, pushed);
	}

	private void drawHorizontalButton(Graphics g, boolean pushed )
	{
        Dimension d = super.getSize();
        if(m_strLabel == null) return;

        FontMetrics fm = g.getFontMetrics();
        int nTextHigh = fm.getHeight();
        // Centers the text: for an 80x24 button with text 40 wide and 14 high, x = 40 - 20 = 20
        // and the baseline y = 12 + 7 - 2 = 17; pushing moves it to 21, 18.
        int x = d.width / 2 - fm.stringWidth(m_strLabel)/2;
        int y = d.height / 2 + nTextHigh / 2 - 2;

        if(pushed)
        {
            ++x;
            ++y;
        }
        // The label is skipped when the button is not taller than the text, or when the centered
        // start is not right of the left edge because the text is about as wide as the button.
        if(d.height > nTextHigh && x > 0)
        {
            if(isEnabled())
                g.setColor(m_cText);
            else
                g.setColor(m_cDisabledText);
            drawLabelWithHotKey(g, m_strLabel, x, y);
        }
	}

    /**
     * Cached vertical renderings; null means both must be rebuilt before drawing.
     */
    private transient Image imgVerticalPushed;
    private transient Image imgVerticalUnpushed;

    public void setEnabled(boolean b)
    {
        super.setEnabled(b);

        imgVerticalPushed = null;
        imgVerticalUnpushed = null;
    }
    public void setBounds(int x, int y, int w, int h)
    {
        super.setBounds(x, y, w, h);
        imgVerticalPushed = null;
        imgVerticalUnpushed = null;
    }
    public void setSize(int w, int h)
    {
        super.setSize(w, h);
        imgVerticalPushed = null;
        imgVerticalUnpushed = null;
    }

	private void drawVerticalButton(Graphics g, boolean pushed )
	{
        // Either image missing triggers a rebuild of both; for a button 4 pixels or less in a
        // dimension they stay null.
        if(imgVerticalPushed == null || imgVerticalUnpushed == null)
            makeVerticalImages(g);
        if(m_strLabel == null)
            return;
        if(pushed)
            g.drawImage(imgVerticalPushed, 2, 2, this);
        else
            g.drawImage(imgVerticalUnpushed, 2, 2, this);
	}

	/**
	 * Draws onto a canvas with width and height swapped, minus a 2-pixel border each side, then
	 * rotates. A button of 4 pixels or less in either dimension gets no images.
	 */
	private void makeVerticalImages(Graphics g)
	{
        Dimension d = super.getSize();
        // For a 30x100 button the canvas is 96x26 and the rotated result 26x96, which
        // drawVerticalButton places at 2, 2.
        int nWidth = d.height - 4;
        int nHeight = d.width - 4;

        if(m_strLabel == null || nWidth <= 0 || nHeight <= 0)
            return;
        FontMetrics fm = g.getFontMetrics();

        Image img = createImage(nWidth, nHeight);
        Graphics g2 = img.getGraphics();
        g2.setFont(g.getFont());

        int nTextHigh = fm.getHeight();
        int x = nWidth / 2 - fm.stringWidth(m_strLabel)/2;
        int y = nHeight / 2 + nTextHigh / 2 - 2;

        //draw unpushed image
        if(nWidth > nTextHigh && x > 0)
        {
            // The face is filled only when the label fits, using the same tests as the horizontal
            // layout but against the canvas; otherwise the canvas is left as createImage made it.
            g2.setColor(getButtonFaceColor());
            g2.fillRect(0, 0, nWidth, nHeight);

            if(isEnabled())
                g2.setColor(m_cText);
            else
                g2.setColor(m_cDisabledText);
            drawLabelWithHotKey(g2, m_strLabel, x, y);
        }

        imgVerticalUnpushed = rotateImage(img, nWidth, nHeight);

        img = createImage(nWidth, nHeight);
        g2 = img.getGraphics();
        g2.setFont(g.getFont());

        //draw pushed image, shifted by one pixel
        ++x;
        ++y;
        if(nWidth > nTextHigh && x > 0)
        {
            g2.setColor(getButtonFaceColor());
            g2.fillRect(0, 0, nWidth, nHeight);

            if(isEnabled())
                g2.setColor(m_cText);
            else
                g2.setColor(m_cDisabledText);
            drawLabelWithHotKey(g2, m_strLabel, x, y);
        }

        imgVerticalPushed = rotateImage(img, nWidth, nHeight);
	}

    private Image rotateImage(Image img, int nWidth, int nHeight)
    {
        int[] pix = new int[nWidth * nHeight];
        PixelGrabber pg = new PixelGrabber(img, 0, 0, nWidth, nHeight, pix, 0, nWidth);
        try
        {
            // grabPixels waits for all pixels; if it returns false or throws, a message is printed
            // and null is returned, leaving that cache entry null.
            if(pg.grabPixels())
            {
                int nSize = nWidth * nHeight;
                int[] temp = new int[nSize];
                int x;
                int y;
                for(int index = 0; index < nSize; ++index)
                {
                    x = index % nWidth;
                    y = index / nWidth;
                    // Turns the image a quarter turn counterclockwise: source pixel x, y lands at
                    // row nWidth - x - 1, column y of a result nHeight wide. With nWidth 3, source
                    // pixel (2, 0) becomes the result's top-left, so text reads bottom to top.
                    temp[(nWidth - x - 1) * nHeight + y] = pix[y * nWidth + x];
                }
                return createImage(new MemoryImageSource(nHeight, nWidth, temp, 0, nHeight));
            }
        }catch(Exception e)
        {
            System.out.println("rotate image error.");
        }
        return null;
    }


    public Dimension getPreferredSize()
    {
        synchronized(getTreeLock())
        {
            // getGraphics returns null until the component is displayable, so before then the
            // superclass's minimum size is used.
            Graphics g = getGraphics();
            if(m_strLabel == null || g == null)
            {
                System.out.println("null clause in preferredSize");
                return super.getMinimumSize();
            }

            FontMetrics fm = g.getFontMetrics();

            int nTextHigh = fm.getHeight();
            int nTextWidth = fm.stringWidth(m_strLabel);
            // Pads the text by 20 pixels in width and 10 in height, measured horizontally even for
            // vertical labels.
            return new Dimension(20+nTextWidth, 10+nTextHigh);
        }
    }

}
