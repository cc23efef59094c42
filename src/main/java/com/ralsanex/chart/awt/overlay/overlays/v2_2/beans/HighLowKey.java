package com.ralsanex.chart.awt.overlay.overlays.v2_2.beans;

import com.ralsanex.chart.awt.overlay.core.v2_2.ChartOverlay;
import com.ralsanex.chart.awt.overlay.core.v2_2.beans.PropertyChangeGenerator;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.OffsetBase;
import com.ralsanex.chart.awt.standard.v2_2.ChartLite;

import java.awt.Color;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
* The HighLowKey class extends {@link com.ralsanex.chart.awt.overlay.overlays.v2_2.HighLowKey}.
* 
*/
public class HighLowKey extends com.ralsanex.chart.awt.overlay.overlays.v2_2.HighLowKey implements PropertyChangeGenerator {
    
    /**
     * Event source is this key. Only the setters below fire events.
     */
    private PropertyChangeSupport support = new PropertyChangeSupport( this );
    
    /**
    * Construct a blue HighLowKey.
    */
    public HighLowKey () {
        super( 3, 3, Color.blue );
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
    * Override setColor to set accessibility to public.
    * @see ChartComponentOverlay#setColor(Color)
    */
    public void setColor( Color newValue ) {
        Color oldColor = getColor();
        super.setColor( newValue );
        support.firePropertyChange( "color", oldColor, newValue );
    }

    /**
    * Always returns null; the ChartLite listened to is not exposed.
    */
    public ChartLite getListenerComponent() {
        // This getter must exist because the "listenerComponent" descriptor needs a read method.
        // Builders reading the property always get null.
        return null;
    }
    
    /**
    * Sets the ChartLite whose data this overlay listens to.
    */
    public void setListenerComponent( ChartLite newComponent ) {
        // Fires no event, matching the unbound "listenerComponent" descriptor.
        listenTo( newComponent );
    }

    /**
    * Set the base to which this overlay's position is related.
    */
    public void setOffsetBase( OffsetBase newXBase ) {
        // The previous base is captured first so listeners see the change. An identical base fires
        // nothing.
        OffsetBase oldXBase = getOffsetBase();
        super.setOffsetBase( newXBase );
        support.firePropertyChange( "offsetBase", oldXBase, newXBase );
    }

    /**
    * Set the placement of the Overlay relative to its
    * base point.
    */
    public void setPlacement( int newPlacement ) {
        // Boxed so equal placements suppress the event, e.g. 2 to 2 fires nothing.
        Integer oldPlacement = new Integer( getPlacement() );
        super.setPlacement( newPlacement  );
        support.firePropertyChange( "placement", oldPlacement, new Integer( newPlacement ) );
    }
    
    /**
    * Set the x coordinate of the ChartOverlaysPanel x coordinate where the overlay
    * should be placed.
    */
    public void setX( int newXValue ) {
        // x is a coordinate on the ChartOverlaysPanel. The old value is read before super.setX
        // changes it.
        Integer oldX = new Integer( getX() );
        super.setX( newXValue );
        support.firePropertyChange( "x", oldX, new Integer( newXValue ) );
    }
    
    /**
    * Set the base of the x coordinate.
    */
    public void setXBase( int newXBase ) {
        // Reading the old base after the super call would make old and new equal and silence the
        // event.
        Integer oldXBase = new Integer( getXBase() );
        super.setXBase( newXBase );
        support.firePropertyChange( "xBase", oldXBase, new Integer( newXBase ) );
    }
    
    /**
    * Set the y coordinate of the ChartOverlaysPanel y coordinate where the overlay
    * should be placed.
    */
    public void setY( int newYValue ) {
        Integer oldY = new Integer( getY() );
        super.setY( newYValue );
        support.firePropertyChange( "y", oldY, new Integer( newYValue ) );
    }
    
    /**
    * Set the base of the y coordinate.
    */
    public void setYBase( int newYBase ) {
        // Same ordering as setXBase: capture, set, then fire.
        Integer oldYBase = new Integer( getYBase() );
        super.setYBase( newYBase );
        support.firePropertyChange( "yBase", oldYBase, new Integer( newYBase ) );
    }
    
    /**
    * Override addPropertyChangeListener to set accessibility to public.
    */
    public void addPropertyChangeListener( PropertyChangeListener listener ) {
        support.addPropertyChangeListener( listener );
	}

    /**
    * Override removePropertyChangeListener to set accessibility to public.
    */
    public void removePropertyChangeListener( PropertyChangeListener listener ) {
        support.removePropertyChangeListener( listener );
    }

}
