/*
 * Draws a button as an image chosen by state: the down image while pushed, the disabled image
 * while disabled, and otherwise the up image. Each image is drawn at the inset imgx, imgy and can
 * be stretched to the area that setBounds computes. The up image can also be loaded from a URL.
 * Its natural size becomes the preferred size while the button has no size yet.
 */
package com.ralsanex.blend.button.v2_0;

import java.awt.AWTException;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.net.URL;

public class ImgButton extends BBase
{
    /**
     * Inset of the image from the top-left corner; setBounds subtracts it on both sides, so with
     * imgx 3 a 50-wide button gets a 44-wide image.
     */
    int imgx;
    int imgy;
    /**
     * Stretch size for the image, recalculated by setBounds; 28 is used until setBounds runs.
     */
    int imgw = 28;
    int imgh = 28;

    boolean m_bExpandImage = true;

    Image UpImage;
    Image DownImage;
    Image DisImage;
    
    public ImgButton(String soLabel, Image up)
    {
        super(soLabel);
        UpImage = up;
        DownImage = null;
        DisImage = null;
    }

    public ImgButton(String soLabel, Image up, Image down)
    {
        super(soLabel);
        UpImage = up;
        DownImage = down;
        DisImage = null;
    }

    public ImgButton(String soLabel, Image up, Image down, Image dis)
    {
        super(soLabel);
        UpImage = up;
        DownImage = down;
        DisImage = dis;
    }

    public void drawButton(Graphics g, boolean pushed)
    {
        // Down and disabled images are optional: a null one falls through to the next case, so the
        // up image is the final fallback.
        if(pushed && DownImage != null)
        {
            if(m_bExpandImage)
                g.drawImage(DownImage, imgx, imgy, imgw, imgh, this);
            else
                g.drawImage(DownImage, imgx, imgy, this);
        }
        else if(!isEnabled() && DisImage != null)
        {
            if(m_bExpandImage)
                g.drawImage(DisImage, imgx, imgy, imgw, imgh, this);
            else
                g.drawImage(DisImage, imgx, imgy, this);
        }
        else
        {
            if(m_bExpandImage)
                g.drawImage(UpImage, imgx, imgy, imgw, imgh, this);
            else
                g.drawImage(UpImage, imgx, imgy, this);
        }
    }

    public Image getDisabledImage()
    {
        return DisImage;
    }

    public Image getDownImage()
    {
        return DownImage;
    }

    public boolean getExpandImage()
    {
        return m_bExpandImage;
    }

	/**
	 * Always returns null; setImageURL does not keep the URL it loads.
	 */
	public URL getImageURL()
	{
		return null;
	}

    public Dimension getPreferredSize()
    {
        synchronized(getTreeLock())
        {
            Dimension d = getSize();
            // With no size set, the up image's own size is preferred; Image.getWidth and getHeight
            // return -1 until that size is known, which falls through to the minimum size.
            if (d.width <= 0 || d.height <= 0) 
            {
                if(UpImage != null)
                {
                    int nWidth = UpImage.getWidth(this);
                    int nHeight = UpImage.getHeight(this);
                    if(nWidth > 0 && nHeight > 0)
                        return new Dimension(nWidth, nHeight);
                }
                return getMinimumSize();
            } 
            else 
            {
                return d;
            }
        }
    }

    public Image getUpImage()
    {
        return UpImage;
    }

    public void setBounds(int x, int y, int w, int h)
    {
        super.setBounds(x, y, w, h);
        imgw = w - 2 * imgx;
        imgh = h - 2 * imgy;
        repaint();
    }

    public void setDisabledImage(Image i)
    {
        DisImage = i;
    }

    public void setDownImage(Image i)
    {
        DownImage = i;
    }

    public void setExpandImage(boolean b)
    {
        if(m_bExpandImage != b)
        {
            m_bExpandImage = b;
            repaint();
        }
    }

	public void setImageURL(URL u)
	{
		Image image = getToolkit().getImage(u);
		MediaTracker mt = new MediaTracker(this);
		try
		{
			mt.addImage(image, 0);
			// Blocks until the image finishes loading or fails, so the error check below sees its
			// final status.
			mt.waitForAll();
		}catch(InterruptedException e){}
		try
		{
			// On a failed load the message is printed and the old up image stays in place; no
			// repaint is requested either way.
			if(mt.isErrorAny())
				throw new AWTException("error loading image " + image.toString());
		}catch(AWTException e)
		{
			System.err.println("Error loading image " + image.toString());
			return;
		}
		UpImage = image;
	}

    public void setUpImage(Image i)
    {
        UpImage = i;
    }
}
