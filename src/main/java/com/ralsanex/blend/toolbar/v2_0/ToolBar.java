package com.ralsanex.blend.toolbar.v2_0;

import com.ralsanex.blend.border.v2_0.Border;
import com.ralsanex.blend.border.v2_0.RoundedBorder;
import com.ralsanex.blend.border.v2_0.ThreeDBorder;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * <code>ToolBar</code> provides a panel for Buttons and
 * Labels that can be dressed up with borders.
 *
 * <p><code>ToolBar</code> inherits all of <code>Panel</code>'s
 *    data.</p>
 *
 * <p><code>ToolBar</code> inherits all of <code>Container</code>'s
 *    data.</p>
 *
 * <p><code>ToolBar</code> inherits all of <code>Component</code>'s
 *    data.</p>
 *
 * <p><i>The tool bar is designed to be used with a LayoutManager
 * that takes the <code>getInsets()</code> contents into consideration.</i></p>
 *
 * @see com.ralsanex.blend.border.v2_0.ThreeDBorder
 * @see com.ralsanex.blend.border.v2_0.RoundedBorder
 */
public class ToolBar extends Panel
{

    /**
     * Data used to paint the border, backgrounds, and interior of
     * the <code>ToolBar</code> panel.
     *
     * @serial
     */
    private Border m_bdrBorder;

    /**
     * Change support for property changes.
     *
     * @serial
     */
    private PropertyChangeSupport m_pcsChanges;

    /**
     * Constructs a <code>ToolBar</code> panel with the default constructor
     * for <code>Panel</code>; the default layout manager is always
     * a FlowLayout, so normally you'd do something like this:
     *
     * <pre>
     * ToolBar t = new ToolBar();
     * t.setLayout( new GridBagLayout() );
     * // add components...
     * </pre>
     */
    public ToolBar()
    {
        super();

        // A ThreeDBorder is the default, so the shadow and reflection setters work from the start,
        // but the rounding methods do nothing until setBorder installs a RoundedBorder.
        m_bdrBorder   = new ThreeDBorder();
        // This panel is the event source. Listeners registered through this class are held only
        // here, so each setter fires its own event.
        m_pcsChanges  = new PropertyChangeSupport( this );
    }

    /**
     * Calls the paint() method of the border object to allow the
     * border to dress up this panel.
     *
     * @param g the <code>Graphics</code> object for the painting surface
     */
    public void paint( Graphics g )
    {
        // The border paints the whole panel in local coordinates, from 0,0 to the current size;
        // nothing else is drawn here.
        m_bdrBorder.paint( g,
                           new Rectangle(0,0, getSize().width, getSize().height) );
    }

    /**
     * Returns the current border painting object for this panel.
     */
    public Border getBorder()
    {
        return m_bdrBorder;
    }

    /**
     * Returns the current color of the main border; defined by
     * the Border object.
     */
    public Color getBorderColor()
    {
        return m_bdrBorder.getBorderColor();
    }

    /**
     * Returns the current color of the shadow border; only useful
     * if the Border object is type <code>ThreeDBorder</code>.
     *
     * return <code>Color.darkGray</code> if the border object isn't
     * a ThreeDBorder.
     */
    public Color getShadowColor()
    {
        if ( m_bdrBorder instanceof ThreeDBorder )
        {
            return ((ThreeDBorder) m_bdrBorder).getShadowColor();
        }

        // This fallback only shows up in getters; the setters skip non-ThreeD borders, so it never
        // appears in an event.
        return Color.darkGray;
    }

    /**
     * Returns the current color of the reflection border; only useful
     * if the Border object is type <code>ThreeDBorder</code>.
     *
     * return <code>Color.darkGray</code> if the border object isn't
     * a ThreeDBorder.
     */
    public Color getReflectionColor()
    {
        if ( m_bdrBorder instanceof ThreeDBorder )
        {
            return ((ThreeDBorder) m_bdrBorder).getReflectionColor();
        }

        return Color.darkGray;
    }

    /**
     * Returns the current thickness of the main border; defined by
     * the Border object.
     */
    public int getBorderThickness()
    {
        return m_bdrBorder.getThickness();
    }

    /**
     * Replaces the border object in the <code>ToolBar</code> panel.
     *
     * <p><code>PropertyChangeEvent</code>s with the property name "border"
     *    are broadcast to interested Listeners.</p>
     *
     * @param border the new Border object
     */
    public void setBorder( Border border )
    {
        Border old = getBorder();

        // Every other method dereferences this border, so a null passed here makes later painting,
        // inset and colour calls throw NullPointerException.
        m_bdrBorder = border;

        // PropertyChangeSupport fires nothing when the old and new values are equal and non-null,
        // so installing the same border again is silent.
        m_pcsChanges.firePropertyChange( "border", old, getBorder() );
    }

    /**
     * Modifies the rounded border object if one exists; otherwise
     * it does nothing.
     *
     * <p><code>PropertyChangeEvent</code>s with the property name
     *    "percentRounded" are broadcast to interested listeners.
     *
     * @param nPercent the percent of rounding; must be between
     *                 0 and 100
     */
    public void setPercentRounded( int nPercent )
    {
        // The range check runs before the type check, so an out-of-range value throws even when no
        // RoundedBorder is installed. 0 and 100 are both allowed.
        if ( nPercent < 0 || nPercent > 100 )
        {
            throw new IllegalArgumentException(
                "percentRounded must be between 0 and 100" );
        }

        if ( m_bdrBorder instanceof RoundedBorder )
        {
            // The new value is read back from the border rather than taken from nPercent, so the
            // event carries whatever the border stored.
            Integer old = new Integer( ((RoundedBorder) m_bdrBorder).getPercentRounded() );

            ((RoundedBorder) m_bdrBorder).setPercentRounded( nPercent );

            m_pcsChanges.firePropertyChange( "percentRounded",
                                             old,
                                             new Integer(((RoundedBorder) m_bdrBorder).getPercentRounded()) );
        }
    }

    /**
     * Returns the percentage of the border that is rounded (if a
     * border with that ability is present).
     */
    public int getPercentRounded()
    {
        if ( m_bdrBorder instanceof RoundedBorder )
        {
            return ((RoundedBorder) m_bdrBorder).getPercentRounded();
        }

        // A toolbar without a RoundedBorder reports 0, the same as a RoundedBorder that is 0
        // percent rounded.
        return 0;
    }

    /**
     * Changes the exterior color of this panel to <code>color</code>;
     * if color is set to null, then the default background color
     * will be set (the background color of the container that contains
     * the panel).
     *
     * <p><code>PropertyChangeEvent</code>s with the property name
     *    "exteriorColor" are broadcast to interested listeners.
     *
     * @param color the new background color or null to use the default
     */
    public void setExteriorColor( Color color )
    {
        Color old = getExteriorColor();

        // This goes to Component's own background because setBackground is overridden to colour
        // the border. After null is passed, getBackground in Component falls back to the parent's
        // colour.
        super.setBackground( color );
        m_pcsChanges.firePropertyChange( "exteriorColor", old, getExteriorColor() );
    }

    /**
     * Returns the exterior color, which may be the same as the
     * border background color if <code>setExteriorColor</code>
     * was not called.
     */
    public Color getExteriorColor()
    {
        return super.getBackground();
    }

    /**
     * Sets the main color of the border.
     *
     * <p><code>PropertyChangeEvent</code>s with the property name
     *    "borderColor" are broadcast to interested listeners.
     *
     * @param color the new main border color of this panel
     */
    public void setBorderColor( Color color )
    {
        Color old = getBorderColor();

        m_bdrBorder.setBorderColor( color );
        m_pcsChanges.firePropertyChange( "borderColor", old, getBorderColor() );
    }

    /**
     * Changes the shadow color of the ThreeDBorder object.
     *
     * <p><code>PropertyChangeEvent</code>s with the property name
     *    "shadowColor" are broadcast to interested listeners.
     *
     * @param color the new shadow color for the border
     */
    public void setShadowColor( Color color )
    {
        // Borders that are not ThreeD are ignored silently and no event is fired.
        // setReflectionColor below does the same.
        if ( m_bdrBorder instanceof ThreeDBorder )
        {
            Color old = getShadowColor();

            ((ThreeDBorder) m_bdrBorder).setShadowColor( color );
            m_pcsChanges.firePropertyChange( "shadowColor", old, getShadowColor() );
        }
    }

    /**
     * Changes the reflection color of the ThreeDBorder object.
     *
     * <p><code>PropertyChangeEvent</code>s with the property name
     *    "reflectionColor" are broadcast to interested listeners.
     *
     * @param color the new reflection color for the border
     */
    public void setReflectionColor( Color color )
    {
        if ( m_bdrBorder instanceof ThreeDBorder )
        {
            Color old = getReflectionColor();

            ((ThreeDBorder) m_bdrBorder).setReflectionColor( color );
            m_pcsChanges.firePropertyChange( "reflectionColor", old, getReflectionColor() );
        }
    }

    /**
     * Changes the thickness of the border.  You must call <code>repaint()</code>
     * to see the change.
     *
     * <p><code>PropertyChangeEvent</code>s with the property name
     *    "borderThickness" are broadcast to interested listeners.
     *
     * @param nLines the new number of lines that the border will be
     *               painted with
     */
    public void setBorderThickness( int nLines )
    {
        // Both old and new values come from the border, so the event reflects any value the border
        // adjusts or rejects.
        Integer old = new Integer( getBorderThickness() );

        m_bdrBorder.setThickness( nLines );
        m_pcsChanges.firePropertyChange( "borderThickness",
                                         old,
                                         new Integer( getBorderThickness() ) );
    }

    /**
     * Sets the foreground symbol color for the toolbar; this can be used
     * to set default colors for label rendering that the buttons and
     * toolbar labels can default to if their fields are left undefined.
     *
     * <p><code>PropertyChangeEvent</code>s with the property name
     *    "foreground" are broadcast to interested listeners.
     *
     * @param color the new foreground color
     */
    public void setForeground( Color color )
    {
        Color old = getForeground();

        // The super call keeps AWT's own foreground handling, and the event below reaches
        // listeners registered through this class.
        super.setForeground( color );

        m_pcsChanges.firePropertyChange( "foreground", old, getForeground() );
    }

    /**
     * Sets the background color for the toolbar; this really sets
     * the background color of the border and is the same as the
     * interior background color of the toolbar.
     *
     * <p><code>PropertyChangeEvent</code>s with the property name
     *    "background" are broadcast to interested listeners.
     *
     * @param background the new background color
     */
    public void setBackground( Color background )
    {
        Color old = getBackground();

        // The toolbar's background lives in the border, so getBackground and setBackground never
        // touch Component's background field. That field is kept for the exterior colour.
        m_bdrBorder.setBackground( background );

        m_pcsChanges.firePropertyChange( "background", old, getBackground() );
    }

    /**
     * Returns the toolbar's background color.
     *
     * @return Color returns the background color of the toolbar
     */
    public Color getBackground()
    {
        return m_bdrBorder.getBackground();
    }

    /**
     * Sets the font for the buttons in the tool bar.
     *
     * <p><code>PropertyChangeEvent</code>s with the property name
     *    "font" are broadcast to interested listeners.
     *
     * @param font the new font to use for painting symbols in buttons
     */
    public void setFont( Font font )
    {
        Font old = getFont();

        super.setFont( font );

        m_pcsChanges.firePropertyChange( "font", old, getFont() );
    }

    /**
     * Returns the insets for this ToolBar in pixels.  This uses the
     * border's getInsets() method.
     */
    public Insets getInsets()
    {
        // Layout managers call this method. Before the panel has been sized, the border is given a
        // 0 by 0 rectangle.
        Dimension d = getSize();

        if ( d != null )
        {
            return m_bdrBorder.getInsets( new Rectangle(
                0,
                0,
                d.width,
                d.height) );
        }
        else
        {
            return new Insets(0, 0, 0, 0);
        }
    }

    /**
     * Add a listener to be notified of property changes in the
     * tool bar.
     *
     * @param listener the listener to be notified
     */
    public void addPropertyChangeListener( PropertyChangeListener listener )
    {
        m_pcsChanges.addPropertyChangeListener( listener );
    }

    /**
     * Remove a listener from being notified about property changes
     * in the tool bar.
     *
     * @param listener the listener to remove
     */
    public void removePropertyChangeListener( PropertyChangeListener listener )
    {
        m_pcsChanges.removePropertyChangeListener( listener );
    }

}
