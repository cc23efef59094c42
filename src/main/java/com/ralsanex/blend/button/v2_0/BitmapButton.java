/*
 * Button that shows an image with an optional caption placed above, below, left or right of it; an
 * '&' in the caption marks the underlined hot key, which also becomes the action key. The image
 * comes from the constructor, from setBitmap, or from a URL loaded synchronously through a
 * MediaTracker. paint chooses among the inherited full-face bevel, a flat face, or a bevel drawn
 * only around the image, and drawButton then places the image and caption using the shared
 * alignment, spacing and font metrics. When the permanent border is off, the bevel shows only
 * while the mouse is over the button.
 */
package com.ralsanex.blend.button.v2_0;

import java.awt.AWTException;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.SystemColor;
import java.awt.event.MouseEvent;
import java.net.URL;

/**
 * BitmapButton implements a flexible, programmer friendly
 * extension to the basic button. Behavior is similar to
 * the basic button, but includes behavior support for
 * captions and bitmaps.
 */
public class BitmapButton extends BBase {

	transient Image imgBitmap;


	private URL m_urlImage;

    String m_cCaption;

    /**
     * Holds one of UP, DOWN, LEFT, RIGHT or CENTER; 0 means the caption sits above the image.
     */
    private int m_nAlignment = 0;           
    private int m_nHeight;
    private int m_nWidth;
    private int m_nSpaceBetween = 4;
    /**
     * AROUND_BUTTON (0) bevels the whole face, and AROUND_BITMAP (1) bevels only a frame around
     * the image.
     */
    private int m_n3DStyle = 0;
    private boolean m_bBorder = true;
    /**
     * Hover state: it is raised on mouse entry and dropped on exit, but only while m_bBorder is
     * false.
     */
    private boolean m_bDrawBorder = true;				
    public final static int UP = 0;
    public final static int DOWN = 1; 
    public final static int LEFT = 2;
    public final static int RIGHT = 3;
    public final static int CENTER = 4;
    public final static int AROUND_BUTTON = 0;				
    public final static int AROUND_BITMAP = 1;				
	
	public BitmapButton() {		
		this(null, "Empty");
	}
    
	public BitmapButton(Image bitmap, String caption) {		
		// The image is also stored as BBase's payload object.
		super(bitmap);
		imgBitmap = bitmap;		
		setCaption(caption);
		setFont(new Font("Helvetica", Font.PLAIN, 10));
		setForeground(Color.black);
    }		
	/**
	 * Reapplies the current bitmap, if any.
	 */
	
	public void init() {
		if (  imgBitmap != null)
			setBitmap( imgBitmap);
	}		
	
	public void setAlignment(int direction) {
		if( m_nAlignment == direction)
			return;           
		m_nAlignment = direction;
		repaint();
	}
	
	public int getAlignment() {
		return m_nAlignment;           
	}       
  
	public void setBitmap (Image bitmap) {		  
		  imgBitmap = bitmap;
	 }
	
	public Image getBitmap() {		  
		return imgBitmap;
	}
 
	public void setBitmapURL(final URL newURL )
	{    		
		m_urlImage = newURL;
		// A null URL clears and flushes the current image.
		if (m_urlImage != null)
		{
			// Make sure image is valid and loaded.
			Image image = getToolkit().getImage(newURL);			
			if (image != null)
			{
				MediaTracker tracker = new MediaTracker(this);				
				try {
					tracker.addImage(image, 0);
					// wait on the tracker
					tracker.waitForAll();
				} catch (InterruptedException ex) {
				}				
				try {										
					if (tracker.isErrorAny()) {
						// Problem loading image.
						throw new AWTException("error loading image " + image.toString());
					}
				} catch (AWTException roe) {
					System.err.println("Error loading image "+image.toString());
					// On a load error the previous image is kept and no repaint happens.
					return;
				}
				imgBitmap = image;
			}
		}
		else
		{
			
			if (imgBitmap != null) 
			{
				imgBitmap.flush();
				imgBitmap = null;
			}
		}
		repaint();			
	}
    
	public URL getBitmapURL() {
		return ((URL) null);        
	}

	public void setBorder( boolean fOnOff ) {
		m_bBorder = fOnOff;
		// Turning the border off also hides any hover border currently shown; turning it on leaves
		// m_bDrawBorder alone, because paint then tests m_bBorder first.
		if( fOnOff == false)
			m_bDrawBorder = false;
		repaint();
	}
	
	public boolean getBorder()  {            
		return m_bBorder;
	}       
	public void setHeight(final int nHeight)
	{
		// The current width is kept; setSize records both values and resizes the component.
		setSize(getWidth(), nHeight);
	}
	public int getHeight()
	{
		return super.getHeight();
	}
    
	public void setWidth(final int nWidth)
	{
		setSize(nWidth, getHeight());
	}
    
	public int getWidth()
	{
		return super.getWidth();
	}
    
	public void setSize(final int nWidth, final int nHeight)
	{
		m_nWidth = nWidth;
		m_nHeight = nHeight;
		super.setSize(nWidth, nHeight);
	}
    
	public void setSpaceBetween(final int nSpaceBetween)
	{
		m_nSpaceBetween = nSpaceBetween;
	}
    
	public int getSpaceBetween()
	{
		return m_nSpaceBetween;
	}
    
	public void setCaption(String cCaption) 
	{
		if ( cCaption == null)
			return;
		m_cCaption = cCaption;
		String UCcaption = cCaption.toUpperCase();
		int nHotKeyIndex = UCcaption.indexOf("&");
		// A trailing or missing '&' leaves the action key unchanged.
		if (nHotKeyIndex < 0 || nHotKeyIndex >= UCcaption.length() - 1) {
		} else {
			
			// Upper-casing the caption makes the letter equal its KeyEvent VK code: "&Open" yields
			// 'O', 79, which is VK_O.
			int hKey = UCcaption.charAt(nHotKeyIndex+1);
			setActionKey(hKey);	
		}
	}
    
	public String getCaption() 
	{
		return m_cCaption;
	}
    
	/**
	 * Without an image, the size does not change.
	 */
	public void SizeToFit() 
	{
		if ( imgBitmap == null)
			return;
		
		final FontMetrics fm = getFontMetrics(getFont());
		final int nImgHeight = imgBitmap.getHeight(this);
		final int nImgWidth = imgBitmap.getWidth(this);
		int nWidth;
		int nHeight;
		
		if ((m_nAlignment == UP) || (m_nAlignment == DOWN)) 
		{
			// Example for UP: a 32x32 image, font height 12, caption width 40 and spacing 4 give a
			// height of 12+4+32 = 48 and a width of max(40, 32) = 40, and each becomes 4 px larger
			// below.
			nHeight = fm.getHeight() + m_nSpaceBetween + nImgHeight;
			nWidth = Math.max(fm.stringWidth(m_cCaption), nImgWidth);
		} 
		else if ((m_nAlignment == LEFT) || (m_nAlignment == RIGHT)) 
		{
			nHeight = Math.max(fm.getHeight(), nImgHeight);
			nWidth = fm.stringWidth(m_cCaption) + m_nSpaceBetween + nImgWidth;
		} 
		else 
		{
			nWidth = nImgWidth;
			nHeight = nImgHeight;
		}
		nWidth += 4;
		nHeight += 4;
		setSize(nWidth, nHeight);
	}
     	
	   

   
	public void set3DStyle( int n3DStyle) 
	{
		m_n3DStyle = n3DStyle;
		repaint();
	}

	public int get3DStyle() 
	{
		return m_n3DStyle;
	}
  
    
	public void processMouseEvent(MouseEvent e) 
	{
		if (e.getID() == MouseEvent.MOUSE_ENTERED) 
		{
			// With a permanent border there is no hover effect; the event still reaches BBase
			// below.
			if (m_bBorder) 	return;
			
			m_bDrawBorder = true;
			repaint();
		} 
		else if (e.getID() == MouseEvent.MOUSE_EXITED) 
		{
			if (m_bBorder) return;
	   		m_bDrawBorder = false;
			repaint();
		}  
		super.processMouseEvent(e);
	}
    
	public void update( Graphics g) 
	{
		// Skipping the default background clear is possible because every paint path fills the
		// whole face first.
		paint(g);
	}
    

	public void paint(Graphics g) 
	{    		
		// While a URL is set but no image is held, each paint attempts the load again.
		if ((imgBitmap == null) && (m_urlImage != null))	setBitmapURL(m_urlImage);    		
		
		if (m_n3DStyle == AROUND_BITMAP) 
		{
			if (imgBitmap == null)	return;
			
			boolean raised = !getPushed();
			int nImgHeight = imgBitmap.getHeight(this);
			int nImgWidth = imgBitmap.getWidth(this);
			FontMetrics fm = getFontMetrics(getFont());
			Dimension dDim = super.getSize();
			int x,y,w,h;
			
			if (m_nAlignment == UP) 
			{
				int ttl = nImgHeight + m_nSpaceBetween + fm.getHeight();
				// These positions match the image placement in drawButton, so the frame surrounds
				// the drawn image.
				x = dDim.width/2+ -nImgWidth/2 ;
				y = dDim.height/2 - ttl/2 ;
			} 
			else if (m_nAlignment == DOWN) 
			{
				int ttl = nImgHeight + m_nSpaceBetween + fm.getHeight();
				x = dDim.width/2+ -nImgWidth/2 ;
				y = dDim.height/2 - ttl/2 + fm.getHeight() + m_nSpaceBetween;
			} 
			else if (m_nAlignment == LEFT) 
			{
				int ttl = nImgWidth + m_nSpaceBetween + fm.stringWidth(m_cCaption);
				x = dDim.width/2 - ttl/2 ;
				y = dDim.height / 2 - nImgHeight / 2;
			} 
			else if (m_nAlignment == RIGHT) 
			{
				int ttl = nImgWidth + m_nSpaceBetween + fm.stringWidth( m_cCaption);
				x = dDim.width/2 - ttl/2  + fm.stringWidth(m_cCaption) + m_nSpaceBetween ;
				y = dDim.height / 2 - nImgHeight / 2;
			} 
			else if (m_nAlignment == CENTER) 
			{
				x = dDim.width/2 - nImgWidth/2;
				y = dDim.height / 2 - nImgHeight / 2;
			} 
			else 
			{
				x = 0;
				y = 0;
			}
			
			// The frame sits 2 px outside the image on every side.
			x -= 2;
			y -= 2;
			w = nImgWidth+4;
			h = nImgHeight+4;                
			g.setColor(getButtonFaceColor());
			g.fillRect(0,0,getSize().width,getSize().height);
			
			if (m_bBorder || m_bDrawBorder) 
			{
				g.setColor( SystemColor.controlLtHighlight);
				
				if (raised) 
				{
					g.drawLine(x, y, x+w, y);
			        g.drawLine(x, y, x, y+h);                        
				} 
				else 
				{
					g.drawLine(x+1, y+h-1, x+w-1, y+h-1);
					g.drawLine(x+w-1, y+1, x+w-1, y+h-1);
				}
				
				g.setColor( SystemColor.controlShadow);
				if (raised) 
				{
					g.drawLine(x+1, y+h-1, x+w-1, y+h-1);
			        g.drawLine(x+w-1, y+1, x+w-1, y+h-1);
				} 
				else 
				{
					g.drawLine(x, y, x+w-1, y);
			        g.drawLine(x, y, x, y+h-1);
				}
				
				g.setColor( SystemColor.controlDkShadow);
				if (raised) 
				{
					g.drawLine(x, y+h , x+w, y+h);
			        g.drawLine(x+w, y, x+w, y+h);
				} 
				else 
				{
					g.drawLine(x+1, y+1, x+w-2, y+1);
			        g.drawLine(x+1, y+1, x+1, y+h-2);
				}
			}
			// The flag passed here is not read by drawButton's body.
			drawButton(g, raised);
		} 
		else 
		{
			if (m_bBorder || m_bDrawBorder) 
			{
				// The inherited paint draws the full-face bevel and then calls drawButton.
				super.paint(g);
			} 
			else 
			{
				g.setColor(m_c3DFace);
				Dimension d = getSize();
				g.fillRect(0, 0, d.width, d.height);
				drawButton(g, !getPushed());
			}
		}
	}
    
	public void drawButton( Graphics g, boolean bPushed )
    {
		int xi,yi,xc,yc;
		if( imgBitmap == null)
			return;
		
		Dimension d = super.getSize();
		 
		int nImgHeight = imgBitmap.getHeight(this);
		int nImgWidth = imgBitmap.getWidth(this);
		g.setFont(getFont());
		
		FontMetrics fm = g.getFontMetrics(getFont());
		
		if (m_nAlignment == UP) 
		{
			int ttl = nImgHeight + m_nSpaceBetween + fm.getHeight();
			xi = d.width/2+-nImgWidth/2 ;
			yi = (d.height)/2 - ttl/2 ;
			// Example for UP on a 60x60 button with a 32x32 image, font height 12 and spacing 4:
			// ttl = 48, the image top is 30-24 = 6, and the caption baseline is 30+24-4 = 50.
			xc = d.width/2 - fm.stringWidth(m_cCaption)/2;
			yc = d.height/2 + ttl/2 - m_nSpaceBetween;
		} 
		else if (m_nAlignment == DOWN)	
		{
			int ttl = nImgHeight + m_nSpaceBetween + fm.getHeight();
			xi = d.width/2+-nImgWidth/2 ;
			yi = (d.height)/2 -ttl/2+ fm.getHeight() + m_nSpaceBetween;
			xc = d.width/2 - fm.stringWidth(m_cCaption)/2;
			yc = d.height/2 - ttl/2 + fm.getHeight();
		} 
		else if (m_nAlignment == LEFT) 
		{
			int ttl = nImgWidth + m_nSpaceBetween + fm.stringWidth(m_cCaption);
			xi = (d.width)/2 - ttl/2  ;
			yi = d.height/2 - nImgHeight/2;
			xc = (d.width)/2 - ttl/2 +nImgWidth + m_nSpaceBetween;
			yc = d.height/2 + fm.getHeight()/2;
		} 
		else if (m_nAlignment == RIGHT) 
		{
			int ttl = nImgWidth + m_nSpaceBetween + fm.stringWidth( m_cCaption);
			xi = d.width/2 - ttl/2  + fm.stringWidth( m_cCaption) + m_nSpaceBetween ;
			yi = d.height/2 - nImgHeight/2;
			xc = d.width/2 - ttl/2;
			yc = d.height/2 + fm.getHeight()/2;
		} 
		else if (m_nAlignment == CENTER) 
		{
			xi = d.width/2 - nImgWidth/2;
			yi = d.height/2 - nImgHeight/2;
			// In CENTER the caption is not drawn, so these coordinates go unused.
			xc = 0;
			yc = 0;
		} 
		else 
		{
			// An alignment outside the known values puts the image at the origin and draws the
			// caption with a baseline of 0.
			xi = 0;
			yi = 0;
			xc = 0;
			yc = 0;
		}
	
		g.drawImage(imgBitmap, xi, yi, this);
	    if (m_nAlignment != CENTER) 
	    {
				g.setColor(getForeground());  
				drawLabelWithHotKey(g, m_cCaption, xc, yc);
			}
	}

	
}
