package com.ralsanex.blend.splitter.v2_0;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/** 
This class is a layout manager that controls the layout of up to four components.
Moveable bars are presented to allow the components to be rearranged in the
container. NOTE: must be added as the layout manager of the container it
manages, because it listens for MouseEvents from that container.
<p>
SplitterLayout caches references to all the Components
that it lays out. NOTE: it does not listen for changes in the size of the 
components it lays out, so if these sizes might change, they may not displayed 
properly.
<p>
If filling with existing containers, such as Panel, the caller should call
Panel.doLayout() immediately after SplitterLayout.add() prior to showing
the container to initialize the size of all the components.
<p>
When the container whose layout is being managed is shown, the method
<i>componentShown</i> is called.
*/
public class SplitterLayout
    implements LayoutManager2,MouseListener,MouseMotionListener,ComponentListener
{
    /**
     * The container whose mouse and component events drive the bars; set once in the constructor
     * and never null.
     */
    protected Container m_cOwner;
    protected SplitterLayoutListener m_Listener;
    /**
     * Indexed by quadrant minus one, so slot 0 holds quadrant 1; a later add for the same quadrant
     * replaces the earlier entry.
     */
    protected SplitterLayoutConstraints m_aConstraints[];
    protected int m_nBarWidth;

    /**
     * Set on mouse press from which bars were hit; a hit on the horizontal bar gives VERTICAL,
     * because that bar moves up and down.
     */
    protected int m_nMoveType;
    public static final int NONE=0;
    public static final int HORIZONTAL=1;
    public static final int VERTICAL=2;
    public static final int BOTH=3;

    /**
     * bar1 is the horizontal bar and bar2 the vertical one; either may be null, depending on the
     * style.
     */
    protected SplitterBar bar1;
    protected SplitterBar bar2;

    /**
     * Owner bounds at the last bar layout, used to scale the bar positions proportionally when the
     * owner is resized.
     */
    protected Rectangle m_rLastBounds;
    /**
     * While true, the next layoutContainer rebuilds both bars from the ratios and so discards any
     * dragged positions.
     */
    protected boolean m_bFirstLayout;

    protected int m_nStyle;

    /**
     * Percentages from 0 to 100 that place the vertical and horizontal bars on the first layout.
     */
    protected int m_nColWidthRatio;
    protected int m_nRowHeightRatio;

    ////////////////////////////////////////////////////////////
    // constructors
    
    public SplitterLayout(Container cContainer)
    {
	this(cContainer,BI_VERTICAL);
    }

    public SplitterLayout(Container cContainer,int nStyle)
    {
	this(cContainer,nStyle,50,50);
    }    
    
    public SplitterLayout(
	Container cContainer,
	int nStyle,
	int nColWidthRatio,
	int nRowHeightRatio)
    {
	super();

	if(cContainer == null)
	    throw new IllegalArgumentException(
		"Invalid (null) container specified in SplitterLayout constructor.");

	// Styles are the constants BI_VERTICAL (0) through QUAD (6).
	if(nStyle < BI_VERTICAL || nStyle > QUAD)
	    throw new IllegalArgumentException(
		"Invalid style in SplitterLayout constructor.");
		
	if(nColWidthRatio < 0 || nColWidthRatio > 100)
	    throw new IllegalArgumentException(
		"Invalid nColWidthRatio in SplitterLayout constructor. Must be 0 to 100.");

	if(nRowHeightRatio < 0 || nRowHeightRatio > 100)
	    throw new IllegalArgumentException(
		"Invalid nRowHeightRatio in SplitterLayout constructor. Must be 0 to 100.");

	
	m_cOwner = cContainer;
	m_nColWidthRatio = nColWidthRatio;
	m_nRowHeightRatio = nRowHeightRatio;
	m_nBarWidth = 6;
	
	m_aConstraints = new SplitterLayoutConstraints[4];
	
	m_bFirstLayout = true;
	
	m_nStyle = nStyle;

	// helper component added to the owner; whenever it is painted,
	// the bars and components are repainted.
	m_Listener = new SplitterLayoutListener(this);
	// Adding the helper makes it a child of the owner, so it becomes one of the owner's
	// components.
	m_cOwner.add(m_Listener);
	
	// Press, drag and release on the owner are what move the bars, so this layout must manage this
	// same container.
	m_cOwner.addMouseListener(this);
	m_cOwner.addMouseMotionListener(this);
	m_cOwner.addComponentListener(this);
    }
    
    public void addLayoutComponent(String name,Component comp)
    {
	// only the constraints form of adding is supported
	throw new IllegalArgumentException(
	    "This style of addLayoutComponent not supported. Use add(component, constraints).");
    }

    public void removeLayoutComponent(Component comp)
    {
    }
    public Dimension preferredLayoutSize(Container parent)
    {
	return new Dimension(0,0);
    }
    
    public Dimension minimumLayoutSize(Container parent)
    {
	//no minimum size
	return new Dimension(0,0);
    }
    public void relayoutContainer(Container parent)
    {
	// Forces the bars to be rebuilt from the ratios, dropping any position set by dragging.
	m_bFirstLayout = true;
	layoutContainer(parent);
    }
    public void setStyle(int m)
    {
	if(m>QUAD || m<BI_VERTICAL)
	    throw new IllegalArgumentException(
		"Invalid value specified in setStyle.");
	
	m_nStyle = m;
	// Bars from the old style do not fit the new one; they are rebuilt by the relayout below.
	bar1 = null;
	bar2 = null;
	
	// Components are zeroed first so that any quadrant the new style does not use stays hidden.
	if(m_aConstraints[0] != null && m_aConstraints[0].component != null)
	    m_aConstraints[0].component.setBounds(0,0,0,0);
	if(m_aConstraints[1] != null && m_aConstraints[1].component != null)
	    m_aConstraints[1].component.setBounds(0,0,0,0);
	if(m_aConstraints[2] != null && m_aConstraints[2].component != null)
	    m_aConstraints[2].component.setBounds(0,0,0,0);
	if(m_aConstraints[3] != null && m_aConstraints[3].component != null)
	    m_aConstraints[3].component.setBounds(0,0,0,0);
	
	relayoutContainer(m_cOwner);
    }
    
    public void layoutContainer(Container parent)
    {
	// keep the helper component sized the same as the owner and below the panes
	m_Listener.setBounds(0,0,m_cOwner.getWidth(),m_cOwner.getHeight());
	m_cOwner.setComponentZOrder(m_Listener,m_cOwner.getComponentCount()-1);

	// are we laying out for the first time?
	if(!m_bFirstLayout)
	{
	    repositionBars();
	    return;
	}
	    
	Insets i = m_cOwner.getInsets();
	int px = i.left;
	int py = i.top;
	// pw subtracts only the right inset, so it is the right edge rather than the inner width.
	int pw = m_cOwner.getBounds().width-i.right;
	int ph = m_cOwner.getBounds().height-i.top-i.bottom;
	
	// Example: an inner height of 400 with a ratio of 50 puts the bar at 200 plus the top inset.
	int rh = (ph *  m_nRowHeightRatio)/100;
	int cw = (pw * m_nColWidthRatio)/100;
	
	// bar1 is the horizontal bar (orientation 0), bar2 the vertical one (orientation 1)
	if(
	    (m_nStyle==QUAD)||
	    (m_nStyle==BI_HORIZONTAL)||
	    (m_nStyle==TRI_NORTH)||
	    (m_nStyle==TRI_SOUTH))
	{
	    bar1 = new SplitterBar(
		new Point(px,rh+py),
		new Point(px+pw,rh+py),
		m_nBarWidth,
		0);
	}
	if((m_nStyle==TRI_WEST))
	{
	    bar1 = new SplitterBar(
		new Point(px,rh+py),
		new Point(px+cw,rh+py),
		m_nBarWidth,
		0);
	}
	if((m_nStyle==TRI_EAST))
	{
	    // The end point uses pw, the inner right edge, without adding px.
	    bar1 = new SplitterBar(
		new Point(px+cw,rh+py),
		new Point(pw,rh+py),
		m_nBarWidth,
		0);
	}
	if(
	    (m_nStyle==QUAD) ||
	    (m_nStyle==BI_VERTICAL) ||
	    (m_nStyle==TRI_WEST) ||
	    (m_nStyle==TRI_EAST))
	{
	    bar2 = new SplitterBar(
		new Point(px+cw,py),
		new Point(px+cw,py+ph),
		m_nBarWidth,
		1);
	}
	if((m_nStyle==TRI_NORTH))
	{
	    bar2 = new SplitterBar(
		new Point(px+cw,py),
		new Point(px+cw,py+rh),
		m_nBarWidth,
		1);
	}
	if((m_nStyle==TRI_SOUTH))
	{
	    bar2 = new SplitterBar(
		new Point(px+cw,py+rh),
		new Point(px+cw,py+ph),
		m_nBarWidth,
		1);
	}
	// The vertical bar is linked to the horizontal one only in styles that have both bars.
	if((bar1!=null && bar2!=null))
	{
	    bar2.setSister(bar1);
	}
	m_rLastBounds = m_cOwner.getBounds();
	
	m_bFirstLayout = false;

	// paint repositions the components from the new bars and redraws them; it does nothing when
	// the owner has no Graphics yet.
	paint();
    }
    
    public void repositionComponents()
    {
	// Quadrants this style does not use must still have entries, because
	// m_aConstraints[n].component on an empty slot throws; any exception here is caught, which
	// stops the remaining placements.
	if(m_aConstraints == null)
	    return;
	
	Insets i = m_cOwner.getInsets();

	int px1 = i.left;
	int py1 = i.top;
	int pw = m_cOwner.getBounds().width;
	int ph = m_cOwner.getBounds().height;

	// Right and bottom edges inside the insets.
	int px2 = px1+pw-i.right;
	int py2 = py1+ph-i.bottom;

	try
	{
	    if(m_nStyle == BI_VERTICAL)
	    {
		if(bar2 == null)
		    return;
		
		if(m_aConstraints[0].component!=null)
		    m_aConstraints[0].component.setBounds(
			px1,
			py1,
			bar2.p1.x-bar2.width/2,
			ph-i.top-i.bottom);
		if(m_aConstraints[1].component!=null)
		    m_aConstraints[1].component.setBounds(
			bar2.p1.x+bar2.width/2+1,
			py1,
			pw-bar2.p1.x-bar2.width/2-1-i.right-i.left,
			ph-i.top-i.bottom);
	    }
	    if(m_nStyle == BI_HORIZONTAL)
	    {
		if(bar1 == null)
		    return;
		
		if(m_aConstraints[0].component!=null)
		    m_aConstraints[0].component.setBounds(
			px1,
			py1,
			pw-i.left-i.right,
			bar1.p1.y-py1-bar1.width/2);
		if(m_aConstraints[1].component!=null)
		    m_aConstraints[1].component.setBounds(
			px1,
			bar1.p1.y+bar1.width/2+1,
			pw-i.left-i.right,
			ph-bar1.p1.y-bar1.width/2-1-i.bottom);
	    }
	    // TRI_NORTH places its components before the null check below, so a missing bar ends here
	    // in the catch.
	    if(m_nStyle == TRI_NORTH)
	    {
		if(m_aConstraints[0].component!=null)
		    m_aConstraints[0].component.setBounds(
			px1,
			py1,
			bar2.p1.x-bar2.width/2-i.left,
			bar1.p1.y-py1-bar1.width/2);
		if(m_aConstraints[1].component!=null)
		    m_aConstraints[1].component.setBounds(
			bar2.p1.x+bar2.width/2+1,
			py1,
			pw-bar2.p1.x-bar2.width/2-1-i.right-i.left,
			bar1.p1.y-bar1.width/2-py1);
		if(m_aConstraints[2].component!=null)
		    m_aConstraints[2].component.setBounds(
			px1,
			bar1.p1.y+bar1.width/2+1,
			pw-i.left-i.right,
			ph-bar1.p1.y-bar1.width/2-1-i.bottom);
	    }
	    // Every style after this point needs both bars.
	    if(bar1 == null || bar2==null)
		return;
	    
	    if(m_nStyle == TRI_EAST)
	    {
		if(m_aConstraints[0].component!=null)
		    m_aConstraints[0].component.setBounds(
			px1,
			py1,
			bar2.p1.x-bar2.width/2,
			ph-i.top-i.bottom);
		if(m_aConstraints[1].component!=null)
		    m_aConstraints[1].component.setBounds(
			bar2.p1.x+bar2.width/2+1,
			py1,
			pw-bar2.p1.x-bar2.width/2-1-i.right-i.left,
			bar1.p1.y-bar1.width/2-py1);
		if(m_aConstraints[2].component!=null)
		    m_aConstraints[2].component.setBounds(
			bar2.p1.x+bar2.width/2+1,
			bar1.p1.y+bar1.width/2+1,
			pw-bar2.p1.x-bar2.width/2-1-i.right-i.left,
			ph-bar1.p1.y-bar1.width/2-1-i.bottom);
	    }
	    if(m_nStyle == TRI_SOUTH)
	    {
		if(m_aConstraints[0].component!=null)
		    m_aConstraints[0].component.setBounds(
			px1,
			py1,
			pw-i.left-i.right,
			bar1.p1.y-py1-bar1.width/2);
		if(m_aConstraints[1].component!=null)
		    m_aConstraints[1].component.setBounds(
			px1,
			bar1.p1.y+bar1.width/2+1,
			bar2.p1.x-bar2.width/2-i.left,
			ph-bar1.p1.y-bar1.width/2-1-i.bottom);
		if(m_aConstraints[2].component!=null)
		    m_aConstraints[2].component.setBounds(
			bar2.p1.x+bar2.width/2+1,
			bar1.p1.y+bar1.width/2+1,
			pw-bar2.p1.x-bar2.width/2-1-i.right-i.left,
			ph-bar1.p1.y-bar1.width/2-1-i.bottom);
	    }
	    if(m_nStyle == TRI_WEST)
	    {
		if(m_aConstraints[0].component!=null)
		    m_aConstraints[0].component.setBounds(
			px1,
			py1,
			bar2.p1.x-bar2.width/2-i.left,
			bar1.p1.y-py1-bar1.width/2);
		if(m_aConstraints[1].component!=null)
		    m_aConstraints[1].component.setBounds(
			bar2.p1.x+bar2.width/2+1,
			py1,
			pw-bar2.p1.x-bar2.width/2-1-i.right-i.left,
			ph-i.top-i.bottom);
		if(m_aConstraints[2].component!=null)
		    m_aConstraints[2].component.setBounds(
			px1,
			bar1.p1.y+bar1.width/2+1,
			bar2.p1.x-bar2.width/2-i.left,
			ph-bar1.p1.y-bar1.width/2-1-i.bottom);
	    }
	    if(m_nStyle == QUAD)
	    {
		if(m_aConstraints[0].component!=null)
		    m_aConstraints[0].component.setBounds(
			px1,
			py1,
			bar2.p1.x-bar2.width/2-i.left,
			bar1.p1.y-py1-bar1.width/2);
		if(m_aConstraints[1].component!=null)
		    m_aConstraints[1].component.setBounds(
			bar2.p1.x+bar2.width/2+1,
			py1,
			pw-bar2.p1.x-bar2.width/2-1-i.right-i.left,
			bar1.p1.y-bar1.width/2-py1);
		if(m_aConstraints[2].component!=null)
		    m_aConstraints[2].component.setBounds(
			px1,
			bar1.p1.y+bar1.width/2+1,
			bar2.p1.x-bar2.width/2-i.left,
			ph-bar1.p1.y-bar1.width/2-1-i.bottom);
		if(m_aConstraints[3].component!=null)
		    m_aConstraints[3].component.setBounds(
			bar2.p1.x+bar2.width/2+1,
			bar1.p1.y+bar1.width/2+1,
			pw-bar2.p1.x-bar2.width/2-1-i.right-i.left,
			ph-bar1.p1.y-bar1.width/2-1-i.bottom);
	    }
	}
	catch(Exception ee)
	{
	}
    }
    
    public void repositionBars()
    {
	// Bars are scaled only after a first layout, against a nonzero previous height, and only when
	// the size has changed.
	if(m_rLastBounds == null)
	    return;
	if(m_rLastBounds.height==0)
	    return;
	if((m_rLastBounds.width==m_cOwner.getBounds().width)&&
		(m_rLastBounds.height==m_cOwner.getBounds().height))
	    return;
	
	m_Listener.setBounds(0,0,m_cOwner.getWidth(),m_cOwner.getHeight());
	
	Insets i = m_cOwner.getInsets();
	
	int px = i.left;
	int py = i.top;
	int pw = m_cOwner.getBounds().width-i.right-i.left;
	int ph = m_cOwner.getBounds().height-i.top-i.bottom;
	
	// A bar docked at the top edge is left where it is instead of being scaled.
	if((m_rLastBounds.height>0) && (bar1!=null) && (bar1.p1.y>i.top+bar1.width/2))
	{
	    // Example: a bar at y 200 when the owner grows from 400 to 600 high moves to 300.
	    int bar1newy = (bar1.p1.y * m_cOwner.getBounds().height)/m_rLastBounds.height;
	    // The check uses the old y; past the bottom limit, the bar is clamped instead of scaled.
	    if(bar1.p1.y<ph-i.bottom)
	    {
		bar1.p1.y = bar1newy;
		bar1.p2.y = bar1newy;
	    }
	    else
	    {
		bar1.p1.y = ph-i.bottom;
		bar1.p2.y = bar1.p1.y;
	    }
	    if(
		(m_nStyle == BI_HORIZONTAL)||
		(m_nStyle == TRI_NORTH)||
		(m_nStyle == TRI_SOUTH)||
		(m_nStyle== QUAD))
		bar1.p2.x = px+pw;
	    // Keeps the bar from going above the top inset.
	    if(bar1.p1.y<=bar1.width/2+i.top)
	    {
		bar1.p1.y = bar1.width/2+i.top;
		bar1.p2.y = bar1.width/2+i.top;
	    }
	    if((m_nStyle==TRI_NORTH))
		bar2.p2.y = bar1.p1.y;
	    if((m_nStyle==TRI_SOUTH))
		bar2.p1.y = bar1.p1.y;
	    if((m_nStyle==TRI_EAST))
		bar1.p2.x = pw + bar1.width;
	}
	if((m_rLastBounds.width>0) && (bar2!=null))
	{
	    int bar2newx = (bar2.p1.x * m_cOwner.getBounds().width)/m_rLastBounds.width;
	    bar2.p1.x = bar2newx;
	    bar2.p2.x = bar2newx;
	    if(
		(m_nStyle == BI_VERTICAL)||
		(m_nStyle == TRI_EAST)||
		(m_nStyle == TRI_WEST)||
		(m_nStyle == QUAD))
		bar2.p2.y = py+ph;
	    // Keeps the vertical bar at least one bar width from the left edge.
	    if(bar2.p1.x <= bar2.width)
	    {
		bar2.p1.x = bar2.width;
		bar2.p2.x = bar2.width;
	    }
	    if(m_nStyle==TRI_EAST)
		bar1.p1.x = bar2.p1.x;
	    if(m_nStyle==TRI_WEST)
		bar1.p2.x = bar2.p1.x;
	    if(m_nStyle==TRI_SOUTH)
		bar2.p2.y = ph+i.top+i.bottom;
	}
	// Styles without a vertical bar, such as BI_HORIZONTAL, skip this check.
	if(bar2 != null && bar2.p1.x <= bar2.width)
	{
	    bar2.p1.x = bar2.width;
	    bar2.p2.x = bar2.width;
	    if(m_nStyle==TRI_EAST)
		bar1.p1.x = bar2.p1.x;
	    if(m_nStyle==TRI_WEST)
		bar1.p2.x = bar2.p1.x;
	    if(m_nStyle==TRI_SOUTH)
		bar2.p2.y = ph+i.top+i.bottom;
	}
	m_rLastBounds = m_cOwner.getBounds();
    }


    
    ////////////////////////////////////////////////////////////////////////
    // LayoutManager2 interface
    public void addLayoutComponent(Component c,Object o)
    {
	addLayoutComponent(c,(SplitterLayoutConstraints)o);
    }
    
    public void addLayoutComponent(Component c,SplitterLayoutConstraints constraints)
    {
	if(constraints == null)
	    throw new IllegalArgumentException(
		"cannot add to layout: constraints must not be null");
	// The Object overload's cast above throws ClassCastException before this check for other
	// constraint types.
	if(constraints==null || !(constraints instanceof SplitterLayoutConstraints))
	    throw new IllegalArgumentException(
		"cannot add to layout: constraint must be a SplitterLayoutConstraints object");
	if(c == null)
	    throw new IllegalArgumentException(
		"cannot add a null component to layout");
	if(constraints.quadrant<=0 || constraints.quadrant>4)
	    throw new IllegalArgumentException(
		"SplitterLayoutContstraints invalid: quadrant must be 1 to 4");

	// A private copy is stored so the caller's constraints object is never changed.
	SplitterLayoutConstraints sccopy = new SplitterLayoutConstraints(constraints.quadrant);
	sccopy.component = c;
	m_aConstraints[constraints.quadrant-1] = sccopy;
	// Child events are listened to so that the cursor and the move type can be reset when the
	// mouse is over a child.
	c.addMouseMotionListener(this);
	c.addMouseListener(this);
    }
    
    public float getLayoutAlignmentX(Container c)
    {
	return 0.0f;
    }
   
    public float getLayoutAlignmentY(Container c)
    {
	return 0.0f;
    }

    public void invalidateLayout(Container c)
    {
	// Once the bars were laid out in a nonempty owner, a resize scales them in repositionBars
	// instead of rebuilding them, so dragged positions are kept.
	m_bFirstLayout = m_rLastBounds == null || m_rLastBounds.isEmpty();
    }
   
    public Dimension maximumLayoutSize(Container c)
    {
	return c.getSize();
    }
    ///////////////////////////////////////////////////////////////////
    // Splitter methods
    
    public void paint()
    {
	if(m_cOwner == null)
	    return;
	        
	Graphics g = m_cOwner.getGraphics();
	if(g==null)
	{
	    return;
	}
	
	// Drawing is direct on the owner's Graphics outside the normal paint cycle; the whole area is
	// cleared before the bars are redrawn.
	g.clearRect(
	    0,
	    0,
	    m_cOwner.getBounds().width,
	    m_cOwner.getBounds().height);

	repositionBars();
	repositionComponents();
	drawBar(g,bar1);
	drawBar(g,bar2);

	// lay out for our containees
	for(int i=0;i<4;i++)
	    if(m_aConstraints[i]!=null)
		m_aConstraints[i].component.doLayout();
    }
    
    public void paintBars()
    {
	if(m_cOwner == null)
	    return;

	// non-layout method for drawing bars
	
	Graphics g = m_cOwner.getGraphics();
	if(g==null)
	{
	    return;
	}
	g.clearRect(
	    0,
	    0,
	    m_cOwner.getBounds().width,
	    m_cOwner.getBounds().height);

	drawBar(g,bar1);
	drawBar(g,bar2);
    }
    
    public void drawBar(Graphics g,SplitterBar bar)
    {
	if(g==null)
	    return;

	if(bar==null)
	    return;
	
	bar.paint(g);
    }
    
    ////////////////////////////////////////////////////////////
    // MouseListener interface
    
    public void mouseClicked(MouseEvent e)
    {
    }
    
    public void mouseEntered(MouseEvent e)
    {
    }

    public void mouseExited(MouseEvent e)
    {
    }

    public void mousePressed(MouseEvent e)
    {
	int x = e.getX();
	int y = e.getY();
	
	boolean bVert = false;
	boolean bHorz = false;
	// The horizontal bar moves along y, so a hit on it maps to VERTICAL below.
	if((bar1!=null)&&bar1.contains(x,y))
	    bHorz = true;
	if((bar2!=null)&&bar2.contains(x,y))
	    bVert = true;
	
	if(!(bHorz||bVert))
	{
	    m_nMoveType=NONE;
	    return;
	}
	if(bHorz&&bVert)
	{
	    m_nMoveType=BOTH;
	    return;
	}
	if(bHorz)
	{
	    m_nMoveType=VERTICAL;
	    return;
	}
	if(bVert)
	{
	    m_nMoveType=HORIZONTAL;
	    return;
	}
    }
    
    public void mouseReleased(MouseEvent e)
    {
	paint();
    }
    
    ////////////////////////////////////////////////////////////
    // MouseMotionListener interface
    public void mouseMoved(MouseEvent e)
    {
	
	// events from contained components only reset the cursor
	// and the move type
	if(e.getSource()!=m_cOwner)
	{
	    // Pointing at a child ends any pending bar move.
	    m_cOwner.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	    m_nMoveType=NONE;
	    return;
	}
	
	int x = e.getX();
	int y = e.getY();

	boolean bVert = false;
	boolean bHorz = false;
	if((bar1!=null)&&bar1.contains(x,y))
	    bHorz = true;
	if((bar2!=null)&&bar2.contains(x,y))
	    bVert = true;

	if(!(bHorz||bVert))
	{
	    // only the cursor is reset here; the move type is kept
	    m_cOwner.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	    return;
	}
	if(bHorz&&bVert)
	{
	    m_cOwner.setCursor(new Cursor(Cursor.MOVE_CURSOR));
	    return;
	}
	if(bHorz)
	{
	    m_cOwner.setCursor(new Cursor(Cursor.N_RESIZE_CURSOR));
	    return;
	}
	if(bVert)
	{
	    m_cOwner.setCursor(new Cursor(Cursor.E_RESIZE_CURSOR));
	    return;
	}
    }
    
    public void mouseDragged(MouseEvent e)
    {
	// drags reported by contained components stop the current move
	if(e.getSource()!=m_cOwner)
	{
	    m_nMoveType=NONE;
	    return;
	}
	    
	
	// Only drags that began on a bar in mousePressed move anything.
	if(m_nMoveType==NONE)
	    return;

	int x = e.getX();
	int y = e.getY();
	Insets i = m_cOwner.getInsets();
	int h=m_cOwner.getBounds().height;
	int w=m_cOwner.getBounds().width;

	// bar1 is dereferenced here without a null check; the y range keeps the bar at least one bar
	// width from the top and bottom.
	if(
	    ((m_nMoveType==VERTICAL)||(m_nMoveType==BOTH))&&
	    (y>=i.top+bar1.width)&&(y<=h-bar1.width))
	{
	    bar1.p1.y = y;
	    bar1.p2.y = y;
	    // Reached only when y equals i.top plus the bar width, the lowest value the range check
	    // above allows.
	    if(y<=bar1.width+i.top)// dock at the top edge
	    {
		bar1.p1.y = bar1.width/2+i.top;
		bar1.p2.y = bar1.p1.y;
		bar1.setDocked(true);
		bar1.dockedat = 0;
	    }
	    if((m_nStyle==TRI_NORTH))
		bar2.p2.y = y;
	    if((m_nStyle==TRI_SOUTH))
		bar2.p1.y = y;
	}
	if(
	    ((m_nMoveType==HORIZONTAL)||(m_nMoveType==BOTH))&&
	    (x>=i.left+bar2.width)&&(x<=w-bar2.width))
	{
	    bar2.p1.x = x;
	    bar2.p2.x = x;
	    if(x <= i.left + bar2.width) // dock at the left edge
	    {
		bar2.p1.x = bar2.width/2+i.left;
		bar2.p2.x = bar2.p1.x;
		bar2.setDocked(true);
		// Records that bar2 is docked at the left edge.
		bar2.dockedat = 2;
	    }
	    if(m_nStyle==TRI_EAST)
		bar1.p1.x = x;
	    if(m_nStyle==TRI_WEST)
		bar1.p2.x = x;
	}

	// Only the components and bars are updated here; the full paint, with a child relayout, runs
	// on mouse release.
	repositionComponents();
        paintBars();
    }

    /////////////////////////////////////////////////////////////////////
    // ComponentListener interface
    public void componentResized(ComponentEvent e)
    {
    }
    public void componentMoved(ComponentEvent e)
    {
    }
    /**
     * The first paint needs a shown owner, because getGraphics returns null before that.
     */
    public void componentShown(ComponentEvent e)
    {
	paint();
    }
    public void componentHidden(ComponentEvent e)
    {
    }

    public static final int BI_VERTICAL=0;
    public static final int BI_HORIZONTAL=1;
    public static final int TRI_NORTH=2;
    public static final int TRI_EAST=3;
    public static final int TRI_SOUTH=4;
    public static final int TRI_WEST=5;
    public static final int QUAD=6;
}
