package com.ralsanex.chart.awt.overlay.overlays.v2_2.beans;

import com.ralsanex.chart.awt.overlay.core.v2_2.ChartOverlay;
import com.ralsanex.chart.awt.overlay.core.v2_2.beans.PropertyChangeGenerator;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.CandleStickChartOverlay;

import java.awt.Color;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
* The CandleStickOverlay class extends {@link CandleStickChartOverlay}.
*/
public class CandleStickOverlay extends CandleStickChartOverlay implements PropertyChangeGenerator {
    
    /**
     * Listeners registered here receive events whose source is this overlay.
     */
    private PropertyChangeSupport support = new PropertyChangeSupport( this );
    
    /**
    * Default construct a candle stick chart with color black, rising color green
    * and falling color red.
    */
    public CandleStickOverlay () {
        super( 2, Color.black, Color.green, Color.red, true );
    }
    
    /**
    * Override setColor to set accessibility to public.
    * @see ChartComponentOverlay#setColor(Color)
    */
    public void setColor( Color newValue ) {
        // The old value is read before the super call so the event carries the previous color.
        // PropertyChangeSupport fires nothing when old and new are equal and non-null.
        Color oldColor = getColor();
        super.setColor( newValue );
        // The event reports the argument as passed, not a value re-read after the super call.
        support.firePropertyChange( "color", oldColor, newValue );
    }

    /**
    * Override setFallingColor to set accessibility to public.
    * @see CandleStickChartOverlay#setFallingColor(Color)
    */
    public void setFallingColor( Color newValue ) {
        Color oldFallingColor = getFallingColor();
        super.setFallingColor( newValue );
        support.firePropertyChange( "fallingColor", oldFallingColor, newValue );
    }
    
    /**
    * Override setRisingColor to set accessibility to public.
    * @see CandleStickChartOverlay#setRisingColor(Color)
    */
    public void setRisingColor( Color newValue ) {
        Color oldRisingColor = getRisingColor();
        super.setRisingColor( newValue );
        support.firePropertyChange( "risingColor", oldRisingColor, newValue );
    }

    /**
    * This method returns the ChartOverlay associated with the derived class.
    * @return The ChartOverlay of this derived ChartOverlay.
    * This will always return this.
    */
    public ChartOverlay getOverlay() {
        // The "overlay" property of this bean is always the bean itself.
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
        // Booleans are boxed so PropertyChangeSupport can compare them. Setting the same value
        // fires no event.
        Boolean oldScale = new Boolean( getScale() );
        super.setScale( newValue );
        support.firePropertyChange( "scale", oldScale, new Boolean( newValue ) );
    }
    
    /**
    * Override addPropertyChangeListener to set accessibility to public.
    */
    public void addPropertyChangeListener( PropertyChangeListener listener ) {
        // A null listener is ignored by PropertyChangeSupport rather than rejected.
        support.addPropertyChangeListener( listener );
	}

    /**
    * Override removePropertyChangeListener to set accessibility to public.
    */
    public void removePropertyChangeListener( PropertyChangeListener listener ) {
        support.removePropertyChangeListener( listener );
    }

}
