package com.ralsanex.chart.awt.overlay.overlays.v2_2.beans;

import com.ralsanex.chart.awt.overlay.core.v2_2.ChartOverlay;
import com.ralsanex.chart.awt.overlay.core.v2_2.beans.PropertyChangeGenerator;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.HighLowChartOverlay;

import java.awt.Color;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
* The HighLowOverlay class extends {@link HighLowChartOverlay} and fires
* property change events when its properties are set.
*/
public class HighLowOverlay extends HighLowChartOverlay implements PropertyChangeGenerator {
    
    /**
     * Holds listeners for this overlay. Events name this object as source.
     */
    private PropertyChangeSupport support = new PropertyChangeSupport( this );
    
    /**
    * Construct a HighLowOverlay with color blue.
    */
    public HighLowOverlay () {
        super( 2, Color.blue, true );
    }
    
    /**
    * Override setColor to set accessibility to public.
    * @see ChartComponentOverlay#setColor(Color)
    */
    public void setColor( Color newValue ) {
        // Capture before the super call so the event carries old and new colors. Equal non-null
        // colors fire nothing.
        Color oldColor = getColor();
        super.setColor( newValue );
        support.firePropertyChange( "color", oldColor, newValue );
    }
    
    /**
    * This method returns the ChartOverlay associated with the derived class.
    * @return The ChartOverlay of this derived ChartOverlay.
    * This will always return this.
    */
    public ChartOverlay getOverlay() {
        return this;
    }
    
    /**
    * This method only has meaning for Internal Beans where the Overlay
    * is replaceable.  For all other overlays it has no meaning, this ovewrites
    * the method with a no-op.  Keep in mind the method still needs to
    * exist to keep the bean introspector from throwing an exception.
    *
    * @param newOverlay The overlay to use.
    */
    public void setOverlay( ChartOverlay newOverlay ) { }
    
    /**
    * Implement setScale to expose public accessibility and fire
    * property change events.
    * @see ChartComponentOverlay#setScale(boolean)
    */ 
    public void setScale( boolean newValue ) {
        // Boxed so equal booleans suppress the event.
        Boolean oldScale = new Boolean( getScale() );
        super.setScale( newValue );
        support.firePropertyChange( "scale", oldScale, new Boolean( newValue ) );
    }
   
    /**
    * Implement setTickWidth to expose public accessibility and fire
    * property change events.
    * @see HighLowChartOverlay#setTickWidth(int)
    */
    public void setTickWidth( int newValue ) {
        Integer oldItemWidth = new Integer( getTickWidth() );
        super.setTickWidth( newValue );
        // Fired as "tickWidth", the declared property, and as "itemWidth", on which the charts
        // recalculate their item width.
        support.firePropertyChange( "tickWidth", oldItemWidth, new Integer( newValue ) );
        support.firePropertyChange( "itemWidth", oldItemWidth, new Integer( newValue ) );
    }
    
    /**
    * Override addPropertyChangeListener to set accessibility to public.
    */
    public void addPropertyChangeListener( PropertyChangeListener listener ) {
        // A null listener is silently ignored by PropertyChangeSupport.
        support.addPropertyChangeListener( listener );
	}

    /**
    * Override removePropertyChangeListener to set accessibility to public.
    */
    public void removePropertyChangeListener( PropertyChangeListener listener ) {
        support.removePropertyChangeListener( listener );
    }

}
