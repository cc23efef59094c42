package com.ralsanex.blend.group.v2_0;

import com.ralsanex.blend.border.v2_0.Border;
import com.ralsanex.blend.border.v2_0.RoundedBorder;
import com.ralsanex.blend.border.v2_0.ThreeDBorder;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * A <code>GroupBox</code> is a special panel which may contain other components.
 * The group box consists of a titled border which can be given a specific shape.  
 * <p>
 * The title can be placed at the top or the bottom of the border, on the left,
 * on the right or centered.
 * <p>
 * Property changes are reported to registered <code>PropertyChangeListeners</code>.
 * 
 */  
public class GroupBox extends Panel 
{
	private String		m_strTitle;					// this group box's title
	private int				m_nPosition;				// this group box's position
	private int				m_nIndent;	            // room around the title text
	private int				m_nMargin;	            // indent from the left or right sides of the border
	private Border		m_bdrBorder;				// this group box's border which is fully responsible for border painting
	private Color			m_colTitleBackground;	// the background color for the title
    /**
     * Property changes from every setter are reported through this support object.
     */
    private PropertyChangeSupport m_pcsChanges = new PropertyChangeSupport(this);
  
  	/**
  	 * Specifies a title position where the title is represented in the northwest of the border.
  	 */
  	public static final int NORTHWEST		= 1;
  
  	/**
  	 * Specifies a title position where the title is represented in the Northeast of the border.
  	 */
  	public static final int NORTHEAST		= 2;
  
  	/**
  	 * Specifies a title position where the title is centered at the top of the border.
  	 */
  	public static final int NORTHCENTER		= 3;
  
  	/**
  	 * Specifies a title position where the title is represented in the Southwest of the border.
  	 */
  	public static final int SOUTHWEST		= 4;
  
  	/**
  	 * Specifies a title position where the title is represented in the Southeast of the border.
  	 */
  	public static final int SOUTHEAST		= 5;
  
  	/**
  	 * Specifies a title position where the title is centered at the bottom of the border.
  	 */
  	public static final int SOUTHCENTER		= 6;
  
  	/**
  	 * The default title's position on initialization is <code>NORTHWEST</code>.
  	 */
	public static final int DEFAULT_TITLE_POSITION = NORTHWEST;
  
  	/**The default margin value that is applied when the <code>GroupBox</code> is 
  	 * initialized. This margin is the distance of the title from the left or
  	 * right side of the group box.
  	 */
	public static final int DEFAULT_MARGIN = 10;

  	/** The default indent value that is applied when the <code>GroupBox</code> is
  	 * initialized.  This indent value is the space between the edge of the
  	 * title's background and the actual text for that title.
  	 */
	public static final int DEFAULT_INDENT = 3;
  
  	/** This constant specifies the default font.
  	 * <code>Helvetica</code> and <code>FONT.PLAIN</code> and <code>size</code> as 12.
  	 */ 
	public static final Font DEFAULT_FONT = new Font("Helvetica", Font.PLAIN, 12);
  	/**
  	 * Constructs a new <code>GroupBox</code> with no title.
  	 * 
  	 */
	public GroupBox()
	{
    	this("");
	}
	
  	/**
  	 * Constructs a new <code>GroupBox</code> with that <code>title</code>
  	 * title.
  	 * The default <code>titlePosition</code> of <code>NORTHWEST</code> is
  	 * assumed.
  	 * 
  	 * @param title String that represents the title's text
  	 */
	public GroupBox(String title)
	{
    	this(title, DEFAULT_TITLE_POSITION );
	}
	
  	/**
  	 * Constructs a new <code>GroupBox</code> with that <code>title</code>
  	 * title that represents the title's position which is 
  	 * exactly one of the these values <code>NORTHWEST</code>, <code>NORTHEAST</code>,
  	 * <code>NORTHCENTER</code>, <code>SOUTHWEST</code>, <code>SOUTHEAST</code>,
  	 * <code>SOUTHCENTER</code> to match the <code>titlePosition</code> of caller's 
  	 * choice.
  	 * 
  	 * @param title String that represents the title's text
  	 * @param position int the expression of this group box's title's position.
  	 */
	public GroupBox(String title, int position )
	{
		// setTitle and setTitlePosition run before setBorder, while m_bdrBorder is still null;
		// they only fire events and do not touch the border.
		setTitle(title);
		setTitlePosition( position );
    	// The border must be set before setBackground or any border getter is used, because those
    	// calls dereference it.
    	setBorder( new ThreeDBorder() );
    	setFont( DEFAULT_FONT );
    	setMargin( DEFAULT_MARGIN );
    	setIndent( DEFAULT_INDENT );
	}
	
  	/**
   	 * Fetches this <code>GroupBox</code>'s title
   	 * @return String that represents the title's text
   	 */
	public String getTitle()
	{
    	return	m_strTitle;
	}
  
  	/**
  	 * Returns the title's text background color.
  	 * @return Color that represents the pixel-based RGB color
  	 */
	public Color getTitleBackground()
	{
    	return m_colTitleBackground;
  	}
  
	/**
	 * Fetches as int that represents the title's possible position.  The only permitted
	 * values are: <code>NORTHWEST</code>, <code>NORTHEAST</code>,
  	 * <code>NORTHCENTER</code>, <code>SOUTHWEST</code>, <code>SOUTHEAST</code>,
  	 * <code>SOUTHCENTER</code>
	 * @return <code>int</code> representing the position of this <code>GroupBox</code>.
	 */
	public int getTitlePosition()
	{
		return m_nPosition;
	}
  
	/**
	 * Fetches this group box's <code>Border</code>.
	 * @return Border instance to be used with this <code>GroupBox</code>.
	 */
	public Border getBorder()
	{
    	return m_bdrBorder;
	}
  
	/**
	 * Fetches this group box's <code>Border</code> percent rounded.
	 * @return <code>int</code> percent the shape is rounded.
	 */
	public int getPercentRounded()
	{
		if( m_bdrBorder instanceof RoundedBorder )
		{
			return ((RoundedBorder)m_bdrBorder).getPercentRounded();
		}
		else 
		{
            return 0;
		}
	}
  
	/**
	 * Fetches this <code>GroupBox</code>'s exterior color.
	 * @return Color to be fill area around the border.
	 */
	public Color getExteriorColor()
	{
    	// The panel's own component background is the exterior fill, while getBackground is
    	// overridden to return the border's interior color.
    	return super.getBackground();
	}

	/**
	 * Fetches this group box's margin.
	 * @return <code>int</code> representing the distance of the title from the
	 * 			side of the <code>GroupBox</code> in pixels.
	 */
	public int getMargin()
	{
    	return m_nMargin;
	}
	
	/**
	 * Fetches this <code>GroupBox</code>'s indent which represented the
	 * indent around the title text.
	 * @return <code>int</code> representing the indent around the title text
	 * 			in pixels.
	 */
	public int getIndent()
	{
		return m_nIndent;
	}
	
 	/**
	 * Fetches this <code>GroupBox</code>'s shadow color.
	 * <code>NOTE</code>. Shadow is only applicable to a <code>ThreeDBorder</code>.
	 * @return Color that represents the pixel-based RGB shadow color
	 * or the border color when the shadow is not applicable.
	 */
	public Color getShadowColor() 
	{
		if( m_bdrBorder instanceof ThreeDBorder )
		{
    		return ((ThreeDBorder)m_bdrBorder).getShadowColor();
		}
		else 
		{
            // Borders without a separate shadow report their border color as the shadow color.
            return m_bdrBorder.getBorderColor();
		}
	}


 	/**
	 * Fetches this <code>GroupBox</code>'s reflection color.
	 * <code>NOTE</code>. Reflection is only applicable to a <code>ThreeDBorder</code>.
	 * @return Color that represents the pixel-based RGB reflection color
	 * or white when the reflection is not applicable.
	 */
	public Color getReflectionColor() 
	{
		if( m_bdrBorder instanceof ThreeDBorder )
		{
    		return ((ThreeDBorder)m_bdrBorder).getReflectionColor();
		}
		else 
		{
            return Color.white;
		}
	}
  
	/**
	 * Fetches this <code>GroupBox</code>'s border color.
	 * @return Color that represents the border's color.
	 */
	public Color getBorderColor()
	{
    	return m_bdrBorder.getBorderColor();
  	}

	/**
	 * Fetches this <code>GroupBox</code>'s background color.
	 * This color is used for the interior of the border.  
	 * @return Color that represents the border's interior background color
	 */
	public Color getBackground()
	{
    	return m_bdrBorder.getBackground();
    }
  
	/**
	 * Sets the color of the border.
	 * @param color Color of the border.
	 */
	public void setBorderColor(Color color)
	{
		Color	old = getBorderColor();
	
		m_bdrBorder.setBorderColor( color );
		m_pcsChanges.firePropertyChange( "borderColor", old, getBorderColor() );
	}
  
	/** Sets the percent the border is rounded.  Valid values range from 0 to 100.
	 * @param percentRounded <code>int</code> representing the value that represents the
	 * 		   degree the corner of the border is rounded.
	 */
	public void setPercentRounded(int percentRounded)
	{
		// The range 0 to 100 is checked even when the border is not rounded; in that case a valid
		// value is ignored and no event is fired.
		if(percentRounded < 0 || percentRounded > 100)
		{
			throw new IllegalArgumentException("percentRounded must be between 0 and 100");
		}
		
		if( m_bdrBorder instanceof RoundedBorder )
		{
			// The old value is read from the border itself so the event carries the real previous
			// value.
			Integer	old = new Integer( ((RoundedBorder)m_bdrBorder).getPercentRounded() );
			
			((RoundedBorder)m_bdrBorder).setPercentRounded( percentRounded );
			m_pcsChanges.firePropertyChange( "percentRounded", old, new Integer( ((RoundedBorder)m_bdrBorder).getPercentRounded() ) );
		}
	}
  
	/** 
	 * Sets this group box's title.
   	 * @param title - A String containing the title to display.
     * @see getTitle
	 */
	public void setTitle(String title)
	{
    	String	old = getTitle();
	
    	m_strTitle = title;
    	m_pcsChanges.firePropertyChange( "title", old, getTitle() );
  	}
  
	public void setTitleBackground( Color color )
	{
		Color	old = getTitleBackground();
	
		m_colTitleBackground = color;
		m_pcsChanges.firePropertyChange( "titleBackground", old, getTitleBackground() );
	}
  
	/** Set's this group box's title position to any valid titlePosition.
	 * <code>NORTHWEST</code>, <code>NORTHEAST</code>, <code>NORTHCENTER</code>,
	 * <code>SOUTHWEST</code>, <code>SOUTHEAST</code>, <code>SOUTHCENTER</code>.
	 * @param position int which represents the title's position
	 */
	public void setTitlePosition(int position)
	{
  		Integer	old = new Integer( getTitlePosition() ); 
  
		m_nPosition = position;  
		// PropertyChangeSupport does not fire when the old and new values are equal, so setting
		// the same value reports nothing.
		m_pcsChanges.firePropertyChange( "titlePosition", old, new Integer( getTitlePosition() ) );

		// Layout is redone only once the component has a graphics context, which means it is
		// displayable.
		if(getGraphics() != null)
		{
			doLayout();
  		}
	}
  
	/**
	 * Sets this <code>GroupBox</code>'s border to be the supplied border.  
	 * The border paints the frame of this <code>GroupBox</code> and
	 * determines its insets.
	 * @param border Border instance to be used.
	 */
	public void setBorder(Border border)
	{
    	Border	old = getBorder();
	
    	m_bdrBorder = border;
    	m_pcsChanges.firePropertyChange( "border", old, getBorder() );
	}
  
	/**
	 * Sets the exterior color of the group box
	 * @param color Color representing the color which is the background
	 * of the group box painted around the border.
	 */
	public void setExteriorColor(Color color)
	{
    	Color	old = getExteriorColor();
	
    	super.setBackground( color );
    	m_pcsChanges.firePropertyChange( "exteriorColor", old, getExteriorColor() );
	}
  
	/**
	 * Sets this group box's margin
	 * @param margin <code>int</code> which represents the distance of the
	 * title from the left or right side of the group box in pixels.
	 */
	public void setMargin(int margin)
	{
    	Integer	old = new Integer( getMargin() ); 
	
    	m_nMargin = margin;
    	m_pcsChanges.firePropertyChange( "margin", old, new Integer( getMargin() ) );
	}
	
	/**
	 * Sets this group box's indent
	 * @param indent int which represents the padding around the title.
	 */
	public void setIndent( int indent )
	{
		Integer	old = new Integer( getIndent() );

		m_nIndent = indent;
		m_pcsChanges.firePropertyChange( "indent", old, new Integer( getIndent() ) );
	}
	
	/**
	 * Sets the shadow color of this group box.
	 * <code>NOTE</code>. Shadow is only applicable to a <code>ThreeDBorder</code>.
	 * @param color Color which is the shadow color to be set.  
	 */
	public void setShadowColor(Color color)
	{
		if( m_bdrBorder instanceof ThreeDBorder )
		{
    		// Setting a shadow color on a border without a shadow does nothing and fires no event.
    		Color	old = getShadowColor();
	
    		((ThreeDBorder)m_bdrBorder).setShadowColor( color );
    		m_pcsChanges.firePropertyChange( "shadowColor", old, getShadowColor() );
    	}
	}


	/**
	 * Sets the reflection color of this group box.
	 * <code>NOTE</code>. Reflection is only applicable to a <code>ThreeDBorder</code>.
	 * @param color Color that represents the reflection color to be set.  
	 */
	public void setReflectionColor(Color color) 
	{
		if( m_bdrBorder instanceof ThreeDBorder )
		{
    		Color	old = getReflectionColor();
	
    		((ThreeDBorder)m_bdrBorder).setReflectionColor( color );
    		m_pcsChanges.firePropertyChange( "reflectionColor", old, getReflectionColor() );
    	}
	}
  
	/**
	 * @see java.awt.Component.setForeground()
	 */
	public void setForeground(Color color)
	{
   		Color	old = getForeground();
	
   		super.setForeground( color );
   		m_pcsChanges.firePropertyChange( "foreground", old, getForeground() );
	}
	
	/**
	 * @see java.awt.Component.setBackground()
	 */
	public void setBackground(Color color)
	{
   		Color	old = getBackground();
	
   		// The background is stored on the border instead of the component, so it colors the
   		// interior while the exterior keeps the component background.
   		m_bdrBorder.setBackground( color );
   		m_pcsChanges.firePropertyChange( "background", old, getBackground() );
	}
	
	/**
	 * @see java.awt.Component.setFont()
	 */
	public void setFont(Font font)
	{
		Font	old = getFont();
	
		super.setFont( font );
		m_pcsChanges.firePropertyChange( "font", old, getFont() );
	}
  
	/**
	 * @see java.awt.Component.setVisible()
	 */
	public void setVisible( boolean visible )
	{
		Boolean	old = new Boolean( isVisible() );
	
		super.setVisible( visible );
		m_pcsChanges.firePropertyChange( "visible", old, new Boolean( isVisible() ) );
	}
  
	/**
	 * @see java.awt.Component.setEnabled()
	 */
	public void setEnabled(boolean enabled)
	{
		Boolean	old = new Boolean( isEnabled() );
	
		super.setEnabled( enabled );
		m_pcsChanges.firePropertyChange( "enabled", old, new Boolean( isEnabled() ) );
	}
	/**
	 * @see java.awt.Component.update()
	 */
	public void update( Graphics g )
	{
		// The update override skips the default clear; because paint draws the whole area
		// off-screen first, there is no flicker.
		paint( g );
	}
  
	public void paint(Graphics g)
	{
		Dimension	d = getSize();
		if( d.width <= 0 || d.height <= 0 )
		{
			return;
		}
  		// The image is rebuilt on every paint. createImage returns null before the component is
  		// displayable, and fails when the size is zero.
  		Image 		buffer = createImage( d.width, d.height ); 
  		Graphics	bg = buffer.getGraphics();
  		Color		current = bg.getColor();

  		bg.setColor( getExteriorColor() );
  		bg.fillRect( 0, 0, d.width, d.height );

  		// The border is shifted down by half the title height so the title straddles the top edge;
  		// for south positions, the bottom is raised instead.
  		int textHeight = bg.getFontMetrics().getMaxAscent() + bg.getFontMetrics().getMaxDescent();
  		int y;
  		int height;
  		
  		switch( m_nPosition )
  		{
  			case SOUTHWEST:
  			case SOUTHEAST:
  			case SOUTHCENTER:			
  				y = 0;
  				height = d.height - textHeight / 2;
  				break;
  			default:
  				y = textHeight / 2;
  				height = d.height - y;
  				break;
  		}
  
  		getBorder().paint( bg,  new Rectangle( 0, y, d.width, height ) );
  		paintTitle( bg );
  		// The buffer is copied to the screen only after the border and title are complete, so
  		// partial drawing never shows.
  		g.drawImage( buffer, 0, 0, null );
  		bg.dispose();
  		g.setColor( current );
	}
  
	private void paintTitle(Graphics g)
	{
  		if((m_strTitle == null) || (m_strTitle.equals("")))
  		{
  	    	return;
  		}

  		Rectangle	titleRectangle = new Rectangle();

  		titleRectangle.height = g.getFontMetrics().getMaxAscent() + g.getFontMetrics().getMaxDescent();
  		titleRectangle.width = g.getFontMetrics().stringWidth( m_strTitle );

  		int	w = getSize().width;
  		int h = getSize().height - (titleRectangle.height / 2);

  		switch( m_nPosition )
  		{
    		case NORTHEAST:
      			// On east positions the text ends margin plus indent from the right edge,
      			// mirroring the west positions.
      			titleRectangle.x = (w - (titleRectangle.width + m_nMargin + m_nIndent ) );
      			// The y value is the text baseline, one full text height below the top; the
      			// background rectangle is filled above it.
      			titleRectangle.y = titleRectangle.height;
      			break;
                
    		case NORTHCENTER:
      			titleRectangle.x = (w - titleRectangle.width) / 2;
      			titleRectangle.y = titleRectangle.height;
      			break;
           
    		case NORTHWEST:
      			titleRectangle.x = m_nMargin + m_nIndent;
      			titleRectangle.y = titleRectangle.height;
      			break;

    		case SOUTHWEST:
    	    	titleRectangle.x = m_nMargin + m_nIndent;
      			titleRectangle.y = h + titleRectangle.height / 2;
      			break;

    		case SOUTHEAST:
	      		titleRectangle.x = (w - (titleRectangle.width + m_nMargin + m_nIndent ) );
	      		titleRectangle.y = h + titleRectangle.height / 2;
	      		break;

    		case SOUTHCENTER:
	      		titleRectangle.x = (w - titleRectangle.width) / 2;
	      		titleRectangle.y = h + titleRectangle.height / 2;
	      		break;

    		default:
	      		titleRectangle.x = m_nMargin + m_nIndent;
      			titleRectangle.y = titleRectangle.height;
      			break;
  		}
  
		g.setColor( m_colTitleBackground );
		// The title background extends m_nIndent past the text on both sides and covers the border
		// line behind the title. If no title background is set, the fill uses a null color.
		g.fillRect( titleRectangle.x - m_nIndent, titleRectangle.y - titleRectangle.height , titleRectangle.width + 2 * m_nIndent, titleRectangle.height );		
		g.setColor( getForeground() );
		g.drawString( m_strTitle, titleRectangle.x, titleRectangle.y );
	}
  
	/**
	 * @see java.awt.Container.getInsets()
	 */
	public Insets getInsets()
	{
		Dimension	d = getSize();
		int			height = getFontMetrics( getFont() ).getHeight();
 		// Insets are measured against a border shortened by one text height, leaving room for the
 		// title band.
 		Insets		border = getBorder().getInsets( new Rectangle( 0, 0, d.width, d.height - height ) );
 		Insets		theInsets = new Insets( border.top, border.left, border.bottom, border.right );

 		switch( m_nPosition )
		{
	    	case NORTHWEST:
	    	case NORTHEAST:
	    	case NORTHCENTER:
	            // The title band is added on the same side as the title, so children stay clear of
	            // it; an unknown position adds no band.
	            theInsets.top = height + border.top;
	 	        break;
	        
	     	case SOUTHWEST:
	     	case SOUTHEAST:
	     	case SOUTHCENTER:
	            theInsets.bottom = height + border.bottom;
	            break;
	            
	    	default:
	            break;
		}
		
	  	return theInsets;
	}
	
	/** Sets the thickness of the border.
	 */
	public void setBorderThickness( int thickness ) 
	{
		getBorder().setThickness( thickness );
	}

	/** 
	 * Fetches the border thickness.
	 * @return <code>int</code> that is the current border thickness.
	 */
	public int getBorderThickness() 
	{
		return getBorder().getThickness();
	}

    /**
     * Adds the specified listener to receive <code>PROPERTY_CHANGE</code> events
     * from this group box.
     * 
     * @param listener The new listener   	
     */
    public void addPropertyChangeListener( PropertyChangeListener listener ) 
    {
         m_pcsChanges.addPropertyChangeListener( listener );
    }
    
     /**
     * Removes the specified listener from this list of PropertyChangeListeners
     * so that it will no longer receive property changes from this group box.
     * 
     * @param listener Listener to be removed. 
     */
    public void removePropertyChangeListener( PropertyChangeListener listener ) 
    {
        m_pcsChanges.removePropertyChangeListener( listener );
    }
  
}
