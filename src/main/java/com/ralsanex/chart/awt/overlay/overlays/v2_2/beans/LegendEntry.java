/*
 * Wraps a two-part legend entry, with a left and a right component inherited from
 * DoubleComponentLegendEntry, as a JavaBean whose layout, component and style settings are bound
 * properties. Each setter captures the old value, delegates to the superclass or to one component,
 * then fires a change through the instance's own PropertyChangeSupport. The activeComponent_ flag
 * decides whether the component-level properties (choice, text, font, color, marker, size) address
 * the left or the right component, so callers set it before using those setters. The component
 * choice, marker and marker radius for each side are cached in fields because the component
 * objects are replaced whenever the choice changes. propertyChange re-fires a few incoming events
 * under this bean's own property names.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2.beans;

import com.ralsanex.chart.awt.overlay.core.v2_2.ChartOverlay;
import com.ralsanex.chart.awt.overlay.core.v2_2.beans.PropertyChangeGenerator;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.BoxMarkerFactory;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.CrossMarkerFactory;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.OffsetBase;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.TriangleMarkerFactory;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.legends.BarSymbol;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.legends.BoxSymbol;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.legends.CandleStickSymbol;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.legends.DoubleComponentLegendEntry;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.legends.HighLowSymbol;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.legends.LegendComponent;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.legends.LineSymbol;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.legends.NullComponent;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.legends.TextComponent;

import java.awt.Color;
import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Acts as its own overlay and as its own underlying legend entry, so getOverlay and getLegendEntry
 * return this and the matching setters do nothing.
 */
public class LegendEntry extends DoubleComponentLegendEntry 
    implements PropertyChangeGenerator, PropertyChangeListener,
		       LegendComponentConstants
{
    /**
     * Holds the listeners for every property fired in this class, with this bean as the event
     * source; firePropertyChange notifies no one when old and new values are equal and non-null,
     * so setting a property to its current value is silent.
     */
    private PropertyChangeSupport support
        = new PropertyChangeSupport(this);

    // default font
    private static final Font DEFAULT_FONT = 
        new Font("TimesRoman", Font.PLAIN, 10);

    // default margin values
    private static final int DEFAULT_VMARGIN = 10;
    /**
     * Applied once by the constructor through the overriding margin setters.
     */
    private static final int DEFAULT_HMARGIN = 5;

    // which box 
    private static final boolean LEFT = true;
    /**
     * Names for the two sides; true is the activeComponent_ value that selects the left component.
     */
    private static final boolean RIGHT = false;

    /**
     * Fallback symbol size used by setComponentChoice when the outgoing component reports a
     * negative size, plus the colors given to the two components built by the constructor.
     */
    private static final int DEFAULT_WIDTH = 5;
    private static final int DEFAULT_HEIGHT = 5;
    private static final Color DEFAULT_SYMBOL_COLOR = Color.red;
    private static final Color DEFAULT_TEXT_COLOR = Color.black;

    // component choices: 0 none, 1 line, 2 box, 3 bar, 4 high/low,
    // 5 candlestick, 6 text; markers: 0 none, 1 cross, 2 triangle, 3 box
    private boolean activeComponent_ = true;
    /**
     * These cached choices must agree with the component objects actually installed, because
     * setEntryText, getEntryText, setMarker and setMarkerRadius cast the component based on them;
     * BOX and TEXT match the BoxSymbol and TextComponent the constructor passes up.
     */
    private int leftComponentChoice_ = BOX;
    private int leftMarker_ = 0;
    /**
     * Marker radius for each side, stored separately so that switching activeComponent_ does not
     * mix the two sides' settings.
     */
    private int leftMarkerRadius_ = 2;
    private int rightComponentChoice_ = TEXT;
    private int rightMarker_ = 0;
    private int rightMarkerRadius_ = 2;    

    /**
     * Field initializers run after the super call, so support exists before the margin setters
     * below fire; no listener can be registered yet, so those events reach no one.
     */
    public LegendEntry()
    {
        super(0,
              0, 
              0, 
              0, 
              new BoxSymbol(DEFAULT_WIDTH, DEFAULT_SYMBOL_COLOR),
              new TextComponent("legend text", 
                                DEFAULT_FONT, 
                                DEFAULT_TEXT_COLOR));

        setVerticalMargin(DEFAULT_VMARGIN);
        setHorizontalMargin(DEFAULT_HMARGIN);
    }

    /**
     * This bean is the overlay itself, which is why setOverlay below ignores its argument.
     */
    public ChartOverlay getOverlay()
    {
        return this;
    }

    /**
     * placeholder.  This object is its own overlay, so there is no 
     * setting of the overlay.
     */
    public void setOverlay(ChartOverlay overlay)
    {
    }

    /**
     * The old value is read before the superclass changes it, so the event carries the true
     * previous value; the x, y and base setters below follow the same order.
     */
    public void setOffsetBase(OffsetBase base)
    {
        OffsetBase old = getOffsetBase();
        super.setOffsetBase(base);
        support.firePropertyChange("offsetBase", old, base);
    }

    /**
     * Integers are boxed because PropertyChangeSupport compares and delivers values as objects.
     */
    public void setX(int x)
    {
        Integer old = new Integer(getX());
        super.setX(x);
        support.firePropertyChange("x", old, new Integer(x));
    }

    public void setXBase(int base)
    {
        Integer old = new Integer(getXBase());
        super.setXBase(base);
        support.firePropertyChange("xBase", old, new Integer(base));
    }

    public void setY(int y)
    {
        Integer old = new Integer(getY());
        super.setY(y);
        support.firePropertyChange("y", old, new Integer(y));
    }

    public void setYBase(int base)
    {
        Integer old = new Integer(getYBase());
        super.setYBase(base);
        support.firePropertyChange("yBase", old, new Integer(base));
    }

    /**
     * sets the placement of the components and fires a 
     * "placement" property change.
     * 
     * @param placement the choice to control where the components are
     * @see com.ralsanex.chart.awt.overlay.overlays.v2_2.beans.LegendComponentConstants
     */
    public void setPlacement(int placement)
    {
        Integer old = new Integer(getPlacement());
        super.setPlacement(placement);
        support.firePropertyChange("placement", old, new Integer(placement));
    }

    /**
     * Fires no event, yet changing it changes what getComponentChoice, getFont, getColor and the
     * other side-dependent getters report.
     */
    public void setActiveComponent(boolean activeComponent)
    {
        activeComponent_ = activeComponent;
    }

    public boolean getActiveComponent()
    {
        return activeComponent_;
    }

    /**
     * Replaces the selected side's component with a fresh one of the chosen kind, carrying over
     * the outgoing component's color and width, then fires componentChoice, componentWidth and
     * componentHeight.
     */
    public void setComponentChoice(int componentChoice)
    {
        LegendComponent oldComponent;

        if ( activeComponent_ )
        {
            oldComponent = getLeftComponent();
        }
        else
        {
            oldComponent = getRightComponent();
        }

        // Read from the outgoing component before it is replaced, since the new one is built from
        // these values.
        Color  symbolColor  = oldComponent.getColor();
        int    symbolWidth  = oldComponent.getComponentWidth();
        // symbolHeight unused for now
        int    symbolHeight = oldComponent.getComponentHeight();  
        LegendComponent component;

        int oldWidth = symbolWidth;
        int oldHeight = symbolHeight;

        // A negative size becomes the default for every choice except TEXT; e.g. an old width of
        // -1 with choice LINE yields a LineSymbol of width 5, while choice TEXT keeps -1 but never
        // uses it.
        if ( symbolWidth < 0 && componentChoice != TEXT )
        {
            symbolWidth = DEFAULT_WIDTH;
        }

        if ( symbolHeight < 0 && componentChoice != TEXT )
        {
            symbolHeight = DEFAULT_HEIGHT;
        }

        // An unrecognised choice builds a NullComponent just as NONE does, but the raw value is
        // still stored in the choice field below and returned by getComponentChoice.
        switch ( componentChoice )
        {
        case NONE:
            component = new NullComponent();
            break;

        case LINE:
            component = new LineSymbol(symbolWidth, symbolColor);
            break;

        case BOX:
            component = new BoxSymbol(symbolWidth, symbolColor);
            break;

        case BAR:
            component = new BarSymbol(symbolWidth, symbolColor);
            break;

        case HIGHLOW:
            // High/low and candlestick symbols take only the color, so the carried width is
            // dropped for them.
            component = new HighLowSymbol(symbolColor);
            break;

        case CANDLESTICK:
            component = new CandleStickSymbol(symbolColor);
            break;

        case TEXT:
            // The new text component gets only the default text; the outgoing component's color
            // and font are not passed to it.
            component = new TextComponent("legend text");
            break;

        default:
            component = new NullComponent();
            break;

        }

        // The choice field is updated before the component is installed and both happen before the
        // events, so listeners read consistent state; the size events that follow compare the
        // outgoing component's raw size, before any default substitution, with the new component's
        // reported size.
        if ( activeComponent_ )
        {
            int oldChoice = leftComponentChoice_;
            leftComponentChoice_ = componentChoice;

            super.setLeftComponent(component);

            // fire update event
            support.firePropertyChange("componentChoice", 
                                       new Integer(oldChoice), 
                                       new Integer(componentChoice));
        }
        else
        {
            int oldChoice = rightComponentChoice_;
            rightComponentChoice_ = componentChoice;

            super.setRightComponent(component);

            // fire update event
            support.firePropertyChange("componentChoice", 
                                       new Integer(oldChoice), 
                                       new Integer(componentChoice));
        }

        // fire component width property change
        support.firePropertyChange("componentWidth", 
                                   new Integer(oldWidth),
                                   new Integer(component.getComponentWidth()));

        // fire component height property change
        support.firePropertyChange("componentHeight", 
                                   new Integer(oldHeight),
                                   new Integer(component.getComponentHeight()));
    }

    /**
     * Returns the cached choice for the selected side without inspecting the installed component.
     */
    public int getComponentChoice()
    {
        if ( activeComponent_ )
        {
            return leftComponentChoice_;
        }
        else
        {
            return rightComponentChoice_;
        }
    }

    /**
     * Ignored unless the selected side currently holds TEXT; the cast relies on the cached choice
     * matching the installed class, which the constructor and setComponentChoice maintain.
     */
    public void setEntryText(String legendText)
    {
        // only active on text component
        if ( activeComponent_ && leftComponentChoice_ == TEXT )
        {
            TextComponent component = (TextComponent)getLeftComponent();
            String oldTextString = component.getText();
            component.setText(legendText);
            support.firePropertyChange("entryText", 
                                       oldTextString, 
                                       legendText);
        }
        else if ( !activeComponent_ && rightComponentChoice_ == TEXT )
        {
            TextComponent component = (TextComponent)getRightComponent();
            String oldTextString = component.getText();
            component.setText(legendText);
            support.firePropertyChange("entryText", 
                                       oldTextString, 
                                       legendText);
        }
    }

    /**
     * For any non-text component an empty string is returned instead of null, so callers can use
     * the result directly.
     */
    public String getEntryText()
    {
        // if the text is active, return the text string
        if ( activeComponent_ && leftComponentChoice_ == TEXT )
        {
            return ((TextComponent)getLeftComponent()).getText();
        }
        else if ( !activeComponent_ && rightComponentChoice_ == TEXT )
        {
            return ((TextComponent)getRightComponent()).getText();
        }
        else // return an empty string otherwise
        {
            return new String("");
        }
    }

    /**
     * Applies to whichever component is selected, whatever its kind; the event carries that
     * component's previous font.
     */
    public void setFont(Font font)
    {
        // the active LegendComponent (left or right as 
        // determined by the state of activeComponent_)
        LegendComponent component;

        if ( activeComponent_ )
        {
            component = getLeftComponent();
        }
        else 
        {
            component = getRightComponent();
        }

        Font oldFont = component.getFont();
        component.setFont(font);
        support.firePropertyChange("font", oldFont, font);
    }

    /**
     * When the selected component reports no font, DEFAULT_FONT is returned so the property never
     * reads as null.
     */
    public Font getFont()
    {
        // get the font from the active LegendComponent
        Font font;
        
        if ( activeComponent_ )
        {
            font = super.getLeftComponent().getFont();
        }
        else 
        {
            font = super.getRightComponent().getFont();
        }

        if ( font != null )
        {
            return font;
        }
        else
        {
            return DEFAULT_FONT;
        }
    }

    /**
     * Like setFont, targets the selected component and reports its previous color.
     */
    public void setColor(Color color)
    {
        // the active LegendComponent (left or right as 
        // determined by the state of activeComponent_)
        LegendComponent component;
        
        if ( activeComponent_ )
        {
            component = getLeftComponent();
        }
        else 
        {
            component = getRightComponent();
        }

        Color oldColor = component.getColor();
        component.setColor(color);
        support.firePropertyChange("color", oldColor, color);
    }

    public Color getColor()
    {
        // get the color from the active LegendComponent
        if ( activeComponent_ )
        {
            return super.getLeftComponent().getColor();
        }
        else 
        {
            return super.getRightComponent().getColor();
        }
    }

    /**
     * Only acts when the selected side holds a LINE symbol; for any other kind both the call and
     * the stored marker are left unchanged.
     */
    public void setMarker(int marker)
    {
        // make sure the active component is a LineSymbol
        if ( activeComponent_ && leftComponentChoice_ == LINE )
        {
            // The stored marker is updated before the factory is rebuilt, and the size is captured
            // before the swap so the width and height events compare sizes from before and after
            // the new factory is installed.
            Integer oldMarker = new Integer(leftMarker_);
            leftMarker_ = marker;

            LineSymbol component = (LineSymbol)super.getLeftComponent();

            Integer oldWidth  = new Integer(component.getComponentWidth());
            Integer oldHeight = new Integer(component.getComponentHeight());

            setMarkerFactory(component, marker, leftMarkerRadius_);

            // fire update events
            support.firePropertyChange("marker", oldMarker,
                                       new Integer(marker));

            support.firePropertyChange("componentWidth", oldWidth,
                                       new Integer(component.getComponentWidth()));

            support.firePropertyChange("componentHeight", oldHeight,
                                       new Integer(component.getComponentHeight()));
        }
        else if ( !activeComponent_ && rightComponentChoice_ == LINE )
        {
            Integer oldMarker = new Integer(rightMarker_);
            rightMarker_ = marker;

            LineSymbol component = (LineSymbol)getRightComponent();
            
            Integer oldWidth  = new Integer(component.getComponentWidth());
            Integer oldHeight = new Integer(component.getComponentHeight());

            setMarkerFactory(component, marker, rightMarkerRadius_);
            
            // fire update events
            support.firePropertyChange("marker", oldMarker,
                                       new Integer(marker));

            support.firePropertyChange("componentWidth", oldWidth,
                                       new Integer(component.getComponentWidth()));

            support.firePropertyChange("componentHeight", oldHeight,
                                       new Integer(component.getComponentHeight()));
        }
    }

    /**
     * Maps 0 to no factory and 1, 2, 3 to cross, triangle and box factories built with the given
     * radius; any other value matches no case and leaves the current factory in place.
     */
    private void setMarkerFactory(LineSymbol component, int marker, int markerRadius)
    {
        switch( marker )
        {
        case 0:
            component.setMarkerFactory(null);
            break;

        case 1:
            component.setMarkerFactory(new CrossMarkerFactory(markerRadius));
            break;

        case 2:
            component.setMarkerFactory(new TriangleMarkerFactory(markerRadius));
            break;

        case 3:
            component.setMarkerFactory(new BoxMarkerFactory(markerRadius));
            break;
        }
    }

    /**
     * Reports the cached marker for the selected side even when that side is not a line symbol.
     */
    public int getMarker()
    {
        if ( activeComponent_ )
        {
            return leftMarker_;
        }
        else
        {
            return rightMarker_;
        }
    }

    /**
     * Changes the radius by storing it and then calling setMarker with the existing marker, which
     * rebuilds the factory with the new radius.
     */
    public void setMarkerRadius(int markerRadius)
    {
        if ( activeComponent_ && leftComponentChoice_ == LINE )
        {
            LineSymbol component = (LineSymbol)super.getLeftComponent();
            Integer oldMarkerRadius = new Integer(leftMarkerRadius_);
            Integer oldWidth = new Integer(component.getComponentWidth());
            Integer oldHeight = new Integer(component.getComponentHeight());

            // The radius must be stored before setMarker runs, or the factory would be rebuilt
            // with the old radius; e.g. marker 1 with radius 2 to 4 makes setMarker fire marker 1
            // to 1, which is suppressed as equal, plus its own size events, and then this method
            // fires markerRadius 2 to 4 and size events measured from before the call.
            leftMarkerRadius_ = markerRadius;
            setMarker(leftMarker_);            

            // fire update events
            support.firePropertyChange("markerRadius", oldMarkerRadius,
                                       new Integer(markerRadius));

            support.firePropertyChange("componentWidth", oldWidth,
                                       new Integer(component.getComponentWidth()));

            support.firePropertyChange("componentHeight", oldHeight,
                                       new Integer(component.getComponentHeight()));
        }
        else if ( !activeComponent_ && rightComponentChoice_ == LINE )
        {
            LineSymbol component = (LineSymbol)super.getRightComponent();
            Integer oldMarkerRadius = new Integer(rightMarkerRadius_);
            Integer oldWidth  = new Integer(component.getComponentWidth());
            Integer oldHeight = new Integer(component.getComponentHeight());

            rightMarkerRadius_ = markerRadius;
            setMarker(rightMarker_);

            // fire update events
            support.firePropertyChange("markerRadius", oldMarkerRadius,
                                       new Integer(markerRadius));

            support.firePropertyChange("componentWidth", oldWidth,
                                       new Integer(component.getComponentWidth()));

            support.firePropertyChange("componentHeight", oldHeight,
                                       new Integer(component.getComponentHeight()));
        }
    }

    public int getMarkerRadius()
    {
        if ( activeComponent_ )
        {
            return leftMarkerRadius_;
        }
        else
        {
            return rightMarkerRadius_;
        }
    }

    /**
     * Skips the update when the selected side has no component; the event reports the requested
     * width rather than a value read back from the component.
     */
    public void setComponentWidth(int width)
    {
        LegendComponent component;

        if ( activeComponent_ )
        {
            component = super.getLeftComponent();
        }
        else
        {
            component = super.getRightComponent();
        }

        if ( component != null )
        {
            Integer oldComponentWidth = new Integer(component.getComponentWidth());
            component.setComponentWidth(width);

            // fire update event
            support.firePropertyChange("componentWidth", oldComponentWidth, new Integer(width));
        }
    }

    /**
     * Delegates to the selected component, so the result follows activeComponent_.
     */
    public int getComponentWidth()
    {
        LegendComponent component;

        if ( activeComponent_ )
        {
            component = super.getLeftComponent();
        }
        else
        {
            component = super.getRightComponent();
        }

        return component.getComponentWidth();
    }

    /**
     * Same pattern as setComponentWidth, with the event carrying the requested height.
     */
    public void setComponentHeight(int height)
    {
        LegendComponent component;

        if ( activeComponent_ )
        {
            component = super.getLeftComponent();
        }
        else
        {
            component = super.getRightComponent();
        }

        Integer oldComponentHeight = new Integer(component.getComponentHeight());
        component.setComponentHeight(height);

        // fire update event
        support.firePropertyChange("componentHeight", oldComponentHeight, new Integer(height));
    }

    public int getComponentHeight()
    {
        LegendComponent component;

        if ( activeComponent_ )
        {
            component = super.getLeftComponent();
        }
        else
        {
            component = super.getRightComponent();
        }

        return component.getComponentHeight();
    }

    /**
     * The separation, legend size and margin setters all capture the superclass value first and
     * fire under the same name as the setter.
     */
    public void setSeparation(int separation)
    {
        // save the old value to fire at the same time as the new 
        // property value event
        Integer old = new Integer(getSeparation());
        super.setSeparation(separation);
        support.firePropertyChange("separation", old, new Integer(separation));
    }

    public void setLegendWidth(int width)
    {
        // save the old value to fire at the same time as the new 
        // property value event
        Integer old = new Integer(getLegendWidth());
        super.setLegendWidth(width);
        support.firePropertyChange("legendWidth", old, new Integer(width));
    }

    public void setLegendHeight(int height)
    {
        // save the old value to fire at the same time as the new 
        // property value event
        Integer old = new Integer(getLegendHeight());
        super.setLegendHeight(height);
        support.firePropertyChange("legendHeight", old, new Integer(height));
    }

    /**
     * vertical margin, set in pixels
     * @see #setHorizontalMargin
     */
    public void setVerticalMargin(int margin)
    {
        // save the old value to fire at the same time as the new 
        // property value event
        Integer old = new Integer(getVerticalMargin());

        Integer width = new Integer(getLegendWidth());  

        super.setVerticalMargin(margin);

        support.firePropertyChange("verticalMargin", old, new Integer(margin));
    }

    /**
     * horizontal margin, set in pixels
     * @see #setVerticalMargin
     */
    public void setHorizontalMargin(int margin)
    {
        // save the old value to fire at the same time as the new 
        // property value event
        Integer old = new Integer(getHorizontalMargin());

        Integer height = new Integer(getLegendHeight()); 

        super.setHorizontalMargin(margin);

        // fire update event, new argument is the new margin
        support.firePropertyChange("horizontalMargin", old, new Integer(margin));
    }

    /**
     * Exposes the superclass border as the property named borderColor; the old color is read
     * before the change.
     */
    public void setBorderColor(Color border)
    {
        Color old = getBorder();
        super.setBorder(border);

        // fire update event
        support.firePropertyChange("borderColor", old, border);
    }

    public Color getBorderColor()
    {
        return super.getBorder();
    }

    /**
     * determines whether legend has a border at all
     */
    public void setHasBorder(boolean hasBorder)
    {
        // Booleans are boxed for the event, mirroring the Integer boxing used by the numeric
        // setters.
        Boolean old = new Boolean(getHasBorder());
        super.setHasBorder(hasBorder);

        support.firePropertyChange("hasBorder", old, new Boolean(hasBorder));
    }

    public void setIsTransparent(boolean isTransparent)
    {
        Boolean old = new Boolean(getIsTransparent());
        super.setIsTransparent(isTransparent);

        support.firePropertyChange("isTransparent", old, new Boolean(isTransparent));
    }

    /**
     * Exposes the superclass background as the property named backgroundColor, paired with
     * getBackgroundColor below.
     */
    public void setBackgroundColor(Color background)
    {
        Color old = getBackground();
        super.setBackground(background);

        support.firePropertyChange("backgroundColor", old, background);
    }

    public Color getBackgroundColor()
    {
        return super.getBackground();
    }

    /**
     * direct access to the underlying implementing LegendEntry
     */
    public void setLegendEntry(com.ralsanex.chart.awt.overlay.overlays.v2_2.legends.LegendEntry 
                                   legendEntry)
    {
        // no op
    }

    /**
     * Returns this because the bean itself is the legends LegendEntry it would otherwise wrap,
     * which is also why setLegendEntry does nothing.
     */
    public com.ralsanex.chart.awt.overlay.overlays.v2_2.legends.LegendEntry 
        getLegendEntry()
    {
        return this;
    }

    /**
     * listen for property changes and propagate the fired event such 
     * that the calling client can monitor for property changes and do 
     * minimal work.
     * 
     * @param event the PropertyChangeEvent fired by implementation class
     */
    public void propertyChange(PropertyChangeEvent event)
    {
        // Renames cell and grid events to this bean's property names while keeping their values,
        // e.g. cellWidth 40 to 60 is re-fired as legendWidth 40 to 60; events with any other name
        // are dropped.
        if ( event.getPropertyName().equals("cellWidth") )
        {
            support.firePropertyChange("legendWidth", event.getOldValue(), 
                                       event.getNewValue());
        }
        else if ( event.getPropertyName().equals("cellHeight") )
        {
            support.firePropertyChange("legendHeight", event.getOldValue(), 
                                       event.getNewValue());
        }
        else if ( event.getPropertyName().equals("verticalGridMargin") )
        {
            support.firePropertyChange("verticalMargin", event.getOldValue(), 
                                       event.getNewValue());
        }
        else if ( event.getPropertyName().equals("horizontalGridMargin") )
        {
            support.firePropertyChange("horizontalMargin", event.getOldValue(), 
                                       event.getNewValue());
        }
        else if ( event.getPropertyName().equals("placementInCell") )
        {
            support.firePropertyChange("placement", event.getOldValue(), 
                                       event.getNewValue());
        }
    }

    /**
     * implementation of {@link PropertyChangeGenerator} interface to 
     * add a new PropertyChangeListener for this legend entry.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        // Listeners added here receive every event fired through support, including those re-fired
        // by propertyChange.
        support.addPropertyChangeListener(listener);
    }

    /**
     * implementation of {@link PropertyChangeGenerator} interface to 
     * remove a PropertyChangeListener for this legend entry.
     */
    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
        support.removePropertyChangeListener(listener);
    }

}
