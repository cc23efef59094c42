package com.ralsanex.blend.layout.v2_0;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Lays out a container using insets with dlog box location. An
 * array  positioned  is bulid, the elements are processed
 * in first-in, first-out order (like a queue). 
 * This class is a LayoutManager.
 * We used the addLayoutComponent( String du, Component co), this provide us a convient
 * way to conver Dialog units to pixels.
 */
public class LogFontLayout implements LayoutManager 
{

	/** Converts dialog units to pixles.
		*	Returns a Point structure.
		* The hoz component is given by the Point.x and
		* the vert is given by the Point.y.
		*/

	public Point du(int x, int y)
	{
		// Both axes use this container's cached or measured font metrics.
		return new Point(duX(x), duY(y));
	}
	
	/** 
	 * Converts the horizontal dialog units to pixels.
	 */	 
	 public int duX( int n )
	 {
			int _x = n;
			long tmpL = _dux;
		  // The average character width is measured once and cached in _dux. Later font changes on
		  // the container do not update it.
		  if (_dux == 0)
		  {
	 			 FontMetrics fm;
	  		   if(dad.getFont()!=null)
	 				 fm  = dad.getFontMetrics(dad.getFont());
				   else
				    	fm  = dad.getFontMetrics(defaultfont);

						if (fm != null)
						{
				    	long tExtents = fm.stringWidth(aveChString);
				    	tmpL = tExtents/((long)aveChString.length());
				    	// The division rounds half up. For example, a total width of 364 over 52
				    	// characters gives exactly 7.
				    	if ((tExtents % ((long)aveChString.length())) >= (long)(aveChString.length()/2))
				      	tmpL++;
				    	_dux = (int)tmpL;
						}
			}  
			// One horizontal dialog unit is a quarter of the average character width, rounded half
			// up. With a width of 7, 10 units give 70 / 4 = 17 remainder 2, so 18 pixels.
			tmpL = ((long)n)*((long)_dux);
			_x = (int)(tmpL/4);
			if ((tmpL % 4) >= 2)
	    		_x++;
	    return _x;
	 }
		
			/** Converts the vertical dialog units to pixels.
		    */
	 public int duY( int n )
	 {
		int _y = n; 
		long tmpL = _duy;	
	  // _duy is never assigned, so the font height is read on every call.
	  if (_duy == 0)
	 	{
	 		FontMetrics fm;
	  	if(dad.getFont()!=null)
	 			fm  = dad.getFontMetrics(dad.getFont());
				else
				  fm  = dad.getFontMetrics(defaultfont);
	 			tmpL = (long)fm.getHeight()*((long)n);
		}
		// One vertical dialog unit is an eighth of the font height, rounded half up. With a height
		// of 16, 10 units give 160 / 8 = 20 pixels.
		_y = (int)(tmpL/8);
		if ((tmpL % 8) >= 4)
			_y++;
		return _y;
	}


    /**
     * Convert horizontal dialog units to pixels for the specified Component.
     *
     * A component can change fonts during a session, you should call this function
     * whenever you want to use a font different then the font on construction.
     *
     * @param n The number of horizontal dialog units to convert.
     * @param comp The Component for which you are converting
     * @return The pixel equivalent to the number of horizontal dialog units.
     * @see #duX(int)
     */
    public static int duX(int n, Component comp)
    {
        int _x = n;
        long tmpL = 0L;
        FontMetrics fm;

        // The component's font is read on every call, with nothing cached. If the component has no
        // font, the shared Dialog 12 font is used.
        if( comp.getFont() != null )
            fm  = comp.getFontMetrics(comp.getFont());
        else
            fm  = comp.getFontMetrics(defaultfont);

        if( fm != null )
        {
            long tExtents = fm.stringWidth(aveChString);
            tmpL = tExtents/((long)aveChString.length());
            if( (tExtents % ((long)aveChString.length())) >= (long)(aveChString.length()/2) )
            {
                tmpL++;
            }
        }

        // This uses the same quarter-width rounding as the instance duX, applied to the
        // component's own average width.
        tmpL = ((long)n)*tmpL;
        _x = (int)(tmpL/4);
        if( (tmpL % 4) >= 2 )
        {
            _x++;
        }
        return _x;
    }
        
    
    /**
     * Convert vertical dialog units to pixels for the specified Component.
     *
     * A component can change fonts during a session, you should call this function
     * whenever you want to use a font different then the font on construction.
     *
     * @param n The number of vertical dialog units to convert.
     * @param comp The Component for which you are converting
     * @return The pixel equivalent to the number of vertical dialog units.
     * @see #duY(int)
     */
    public static int duY(int n, Component comp)
    {
        int _y = n; 
        long tmpL = 0L;
        FontMetrics fm;

        if( comp.getFont() != null )
            fm  = comp.getFontMetrics(comp.getFont());
        else
            fm  = comp.getFontMetrics(defaultfont);

        // This uses the same eighth-height rounding as the instance duY.
        tmpL = (long)fm.getHeight() * ((long)n);
        _y = (int)(tmpL/8);
        if( (tmpL % 8) >= 4 )
            _y++;
        return _y;
    }
	
			/**
		   * Creates a layout for the given container, whose font
		   * is used for the dialog unit conversions.
		   */
	public LogFontLayout(Container theDad)
	{
		dad = theDad;
	}

			/**
		   * Adds the specified component with the specified name and
		   *  location to the layout.
		   * @param du The location to place the component in dialog units.
		   * The hoz x value is always the first element likewise the vert y value
		   * is second.  The third item is the hoz width and the fourth value
		   * is the vert height of the component.
		   */
	public void addLayoutComponent( String du, Component co )
	{
		comps.addElement(co);
		// The location string is stored unparsed at the same index as the component. It is parsed
		// again on every layout.
		locs.addElement(du);
	}

			/**
		   * Removes the specified component to the layout.
			 * If the component is not in the container, the container
			 * is unchanged.
		   */
	public void removeLayoutComponent(Component co)
	{
		int i = comps.indexOf(co);
		if( i >= 0 )
		{
			comps.removeElementAt(i);
			locs.removeElementAt(i);
		}
	}

		  /**
   		 * Return the minimum dimensions needed to layout the components
   		 * contained in the specified container.
   		 */
  public Dimension minimumLayoutSize(Container c)
    {
		// Only the insets are reported. No component sizes are included.
		Dimension dim = new Dimension(0, 0);
		Insets insets = c.getInsets();
	
		dim.width  += insets.left + insets.right;
		dim.height += insets.top  + insets.bottom;
		return dim;
    }

  /**
   * Return the preferred dimensions for this layout against
   * the components in the specified container.
   */
	public Dimension preferredLayoutSize(Container c)
	{
        Dimension dim;
        if( preferredSize != null )
        {
            dim = new Dimension(preferredSize);
        }
        else
        {
            dim = c.getMinimumSize();
        }
        Insets insets = c.getInsets();

        dim.width += insets.left + insets.right;
        dim.height += insets.top + insets.bottom;

        return dim;
	}

    /** sets the preferred layout size for this layout
    */
    public void setPreferredLayoutSize( Dimension dim )
    {
        this.preferredSize = dim;
    }

    /** sets the offset from the minimum position to layout
        components.
    */
    public void setOffset( Dimension dim )
    {
        this.offset = dim;
    }

	/**
       * Return the current offset that components in this
	   * layout are positioned in front of the top left corner
	   * of the given container
	   */
    public Dimension getOffset()
    {
        return offset;
    }


		/** 
       * Lays out the specified container using this layout.
	   */
    public void layoutContainer(Container c)
    {
        Insets insets = c.getInsets();
        // The offset shifts every component from the inset corner.
        int top = insets.top + offset.height;
        int left = insets.left + offset.width;
		Dimension dim = new Dimension();

        int np = comps.size();
        for(int i=0; i < np; i++)
        {
			Component co = (Component) comps.elementAt(i);
            String du = (String) locs.elementAt(i);
            int[] val = new int [5];
            String tok = " ,";
            StringTokenizer st = new StringTokenizer(du, tok);
            int j=0;
            // Tokens are split on spaces or commas, and only the first four are read. Any missing
            // ones stay zero.
            while( st.hasMoreTokens() && j<4 )
            {
                String str = st.nextToken();
                if( str.charAt(0) == 'a' )
                {
                    // absolute pixels
                    val[j] = new Integer(str.substring(1)).intValue();
                }
                else
                {
                    if( (j==0) || (j==2) )
                    {
                        // horizontal dialog units
                        val[j] = duX(new Integer(str).intValue());
                    }
                    else
                    {
                        // vertical dialog units
                        val[j] = duY(new Integer(str).intValue());
                    }
                }
                j++;
            }
            dim.width = val[2];
            dim.height = val[3];
            co.setBounds(left + val[0], top + val[1], dim.width, dim.height);
            co.setSize(dim.width, dim.height);
        }
    }

	public String toString()
	{
		return getClass().getName();
	}

    /** Returns the location string stored in the layout
	for the given component.
	*/
	public String getComponentInformation(Component component)
	{
    // A component that is not in the layout gives an index of -1, and elementAt throws.
    return (String) locs.elementAt( comps.indexOf( component ) );
	}

	Container dad;
	Vector comps = new Vector();
	Vector locs = new Vector();
	Dimension preferredSize;
    Dimension offset=new Dimension(0, 0);
  int _dux;
	int _duy;

		/* Sometimes the font that is being displayed
		* is not normally the default font.
		* To overide this we have attach a new
		* font for the dialog units calculations.
		*/
  static Font defaultfont
  									= new Font("Dialog", Font.PLAIN, 12);

			/* Sample text used to measure the average character width
			 * for the horizontal dialog unit.
			 */							
	protected static final String aveChString = "ABCDEFGHIJLKMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";				
    protected static Rectangle rr;
}
