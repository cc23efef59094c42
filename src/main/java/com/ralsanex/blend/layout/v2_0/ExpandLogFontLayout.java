/*
 * Places each component from its location string, as the parent layout does, and when the string
 * lists springs, rescales the marked gaps and sizes in proportion to each container resize.
 * addLayoutComponent stores a placeholder rectangle in rects beside the entries in comps and locs,
 * so all three vectors share one index per component. layoutContainer parses the four coordinates,
 * turns the spring keywords into bit flags, seeds the rectangle on first use and then stretches
 * it. prevWidth_ and prevHeight_ carry the container size from one layout pass to the next.
 */
package com.ralsanex.blend.layout.v2_0;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.StringTokenizer;
import java.util.Vector;

/** A LogFontLayout that can grow and shrink components
 * when the container is resized. The springs listed after
 * the location string tell which parts of a component stretch.
 * <br> i.e.
 * <br> "a50,a50,a100,a200 Springs: top,bottom,vert"
 */

public class ExpandLogFontLayout extends LogFontLayout
{
  /** Creates a layout for the given container.
   */
	public ExpandLogFontLayout(Container theDad) 
	{
		super(theDad);
	}

  public void addLayoutComponent( String du, Component co )
  {
    super.addLayoutComponent(du, co);
    // The all-zero rectangle tells layoutContainer that this entry has not yet been seeded from
    // its parsed coordinates.
    rects.addElement(new Rectangle(0, 0, 0, 0));
  }

  /** Removes the specified component to the layout.
   */
  public void removeLayoutComponent(Component co) 
  {
      // All three vectors lose the same index, so comps, locs and rects stay aligned.
      int i = comps.indexOf(co);
      if( i >= 0 )
      {
        comps.removeElementAt(i);
        locs.removeElementAt(i);
        rects.removeElementAt(i);
      }
  }

  /**
   * Return the minimum dimensions needed to layout the components
   * contained in the specified container.
   */
  public Dimension minimumLayoutSize(Container c) 
  {
    Dimension dim;
    // A preferred size, when set, becomes the minimum; otherwise only the insets count.
    if (preferredSize != null)
    {
      dim = new Dimension(preferredSize);
    }
    else
    {
      dim = new Dimension(0, 0);
    }
    Insets insets = c.getInsets();

    dim.width += insets.left + insets.right;
    dim.height += insets.top + insets.bottom;

    return dim;
  }

  public void layoutContainer(Container c) 
  {
    Insets insets = c.getInsets();
    int tp = insets.top;
    int lft = insets.left;
    Dimension dim = new Dimension();    
    Dimension area = c.getSize();

    // A value of -1 means no layout has run yet. The baseline is the preferred size if one is set,
    // else the current size, in which case both deltas start at zero.
    if( prevWidth_ == -1  && prevHeight_ == -1 )
    {
      if( preferredSize != null )
      {
        prevWidth_ = preferredSize.width;
        prevHeight_ = preferredSize.height;
      }
      else
      {
        prevWidth_ = area.width;
        prevHeight_ = area.height;
      }
    }

    int xDelta = area.width  - prevWidth_;
    int yDelta = area.height - prevHeight_;
    
    int np = comps.size();
    for(int i=0; i<np; i++) 
    {
      Component co = (Component)comps.elementAt(i);
      String du = (String)locs.elementAt(i);
      // Only four slots are filled, and any coordinate missing from the string stays 0.
      int[] val = new int [5];
      String tok = " ,";
      StringTokenizer st = new StringTokenizer(du, tok);
      int j=0;
      while( st.hasMoreTokens() && j<4 )
      {
        String str = st.nextToken();
        // A leading 'a' gives raw pixels; other values are dialog units, converted by the duX or
        // duY of the parent with the container's font.
        if( str.charAt(0) == 'a' )    // absolute pixels
          val[j] = new Integer(str.substring(1)).intValue();
        else
          if( (j==0) || (j==2) )    // horizontal dialog units
            val[j] = duX(new Integer(str).intValue());
          else                      // vertical dialog units
            val[j] = duY(new Integer(str).intValue());
        j++;
      }
      dim.width = val[2];
      dim.height = val[3];
      int flags = 0;
      // Only a "Springs:" token enables stretching. Each keyword adds its bit and unknown words
      // are ignored; "horizontal" maps to the horz bit.
      if( st.hasMoreTokens() )		// we have a control string
      {                
        String str  = st.nextToken();	// comparison string
        if(str.equalsIgnoreCase("Springs:"))
        {
				  while(st.hasMoreTokens())
				  {   
				    str = st.nextToken();
				    if(str.equalsIgnoreCase("left"))
              flags ++;
				    if(str.equalsIgnoreCase("right"))  
              flags += 2;			    
				    if(str.equalsIgnoreCase("top"))
              flags += 4;
	 			  if(str.equalsIgnoreCase("bottom")) 
              flags += 8; 
				    if(str.equalsIgnoreCase("vert"))
              flags += 16; 
	 			  if(str.equalsIgnoreCase("horizontal"))
              flags += 32;
				  }
        }
        // The rectangle keeps the geometry from the last pass and is used only when tokens follow
        // the four coordinates.
        Rectangle rect = (Rectangle)rects.elementAt(i);
        if(rect.x==0 && rect.y==0 && rect.width==0 && rect.height==0)
        {
          rect.x = val[0];
          rect.y = val[1];
          rect.width = val[2];
          rect.height = val[3];
        }
        if(flags != 0)
        {
          float  leftPercent_=0;
          float horzPercent_=0;
          float   topPercent_=0;
          float vertPercent_=0;
          int horzFixed_=0;
          int vertFixed_=0;
          int n=0;
          double sum=0.0;
          // The sum counts the sprung parts against the previous width, and horzFixed_ is the part
          // that never scales. For example, with width 200, x 20, width 100 and springs left and
          // horizontal, the sum is 120 and the fixed part is 80.
          if( (flags & left) != 0)
          {
            ++n;
            sum += rect.x;
          }
          if( (flags & horz) != 0)
          {
            ++n;
            sum += rect.width; 
          }
          if( (flags & right) != 0)
          {
            ++n;
            sum += prevWidth_ - rect.x - rect.width; 
          }
          horzFixed_ = (int)(prevWidth_ - sum);

          // With nothing to measure, the sprung parts share the space equally; with no flags, n is
          // 0 and every share is 0.
          if(sum==0)
          {
            float parcel = (float)((n != 0) ? (1.0/n) : 0.0); 
            leftPercent_  = (float)((flags & left) != 0  ? parcel : 0.0);
            horzPercent_ = (float)((flags & horz) != 0  ? parcel : 0.0);
          }
          else
          {
            // Continuing the example, leftPercent_ is 20/120 and horzPercent_ is 100/120. The
            // right gap has no share here, so it absorbs the remainder.
            leftPercent_  = (float)((flags & left) != 0  ? (rect.x / sum) : 0.0);
            horzPercent_ = (float)((flags & horz) != 0  ? (rect.width / sum) : 0.0);
          }

          n=0;
          sum=0.0;
          if( (flags & top) != 0)
          {
            ++n;
            sum += rect.y;
          }
          if( (flags & vert) != 0)
          {
            ++n;
            sum += (rect.height);
          }
          if( (flags & bottom) != 0)
          {
            ++n;
            sum += prevHeight_ - rect.y - rect.height;
          }
          vertFixed_=(int)(prevHeight_ - sum);

          if(sum==0)
          {
            float parcel = (float)((n != 0) ? (1.0/n) : 0.0); 
            topPercent_  = (float)((flags & top) != 0  ? parcel : 0.0); 
            vertPercent_ = (float)((flags & vert) != 0  ? parcel : 0.0);  
          }
          else
          {
            topPercent_  = (float)((flags & top) != 0  ? (rect.y / sum)     : 0.0); 
            vertPercent_ = (float)((flags & vert) != 0  ? (rect.height / sum) : 0.0);
          }

          double x=rect.x;
          double ww=rect.width;
          double y=rect.y;
          double hh=rect.height;
          
          // With a new width of 260, expandable is 180, x becomes 30 and ww becomes 150, which
          // keeps the 80 pixel fixed part. An axis that did not change keeps its stored values.
          if(xDelta != 0)            // Expand or Collapse in the X and or Y direction
          {
            int expandable = area.width - horzFixed_;

            if((flags & left) != 0)
              x = expandable * leftPercent_;
			  if( (flags & horz) != 0)
				  ww = expandable * horzPercent_;
          }
          if(yDelta != 0)
          {
            int expandable = area.height - vertFixed_;
 			  if((flags & top) != 0)
          y = expandable * topPercent_;
			  if( (flags & vert) != 0)
              hh = expandable * vertPercent_;
          }
          // The scaled values are written back so the next pass measures from this geometry
          // against the new previous size.
          rect.x = val[0]=(int)x; rect.y = val[1] = (int)y;
          rect.width = dim.width  = (int)ww;
          rect.height = dim.height = (int)hh;
        }
      }
      // The position adds only the insets; the offset of the parent is not applied here.
      co.setBounds(lft + val[0], tp + val[1], dim.width, dim.height);
      co.setSize(dim.width, dim.height);
    }
    // This size becomes the baseline for the next pass's deltas and percentages.
    prevWidth_  = area.width;
    prevHeight_ = area.height;
  }

	
	int prevWidth_=-1;
	int prevHeight_=-1;	
	
	
  Vector rects = new Vector();
  /**
   * These single bits are combined into flags by the spring keywords.
   */
  private final static int left	  =(1<<0);
  private final static int right	=(1<<1);
  private final static int top    =(1<<2);
  private final static int bottom =(1<<3);
  private final static int vert	  =(1<<4);
  private final static int horz	  =(1<<5);
  private final static int def    =10;
}
