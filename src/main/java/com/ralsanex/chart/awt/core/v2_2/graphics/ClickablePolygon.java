package com.ralsanex.chart.awt.core.v2_2.graphics;

import java.io.Serializable;

/**
 * A simple ClickableDrawable which draws and allows interaction using a
 * Polygons. The clicked() method can run a Callback or the Objects extending
 * this class can redefine the clicked() method.
 * 
 * @see Drawable
 */
public class ClickablePolygon extends Polygon3DDrawable implements ClickableDrawable,
	Serializable {
    
Callback callback_;

public ClickablePolygon ( Polygon3D aPolygon ) {
    super ( aPolygon );
    callback_ = null;
}
    
public ClickablePolygon ( Polygon3D aPolygon, Callback aCallback ) {
    super ( aPolygon );
    callback_ = aCallback;
}

/**
 * @return true if the given point lies inside the polygon as drawn on the canvas.
 */ 
    public boolean isOn ( Canvas3D c, int x, int y ) {
     // Hit testing uses the same projection as drawing, so back-facing polygons never register a
     // click.
     return c.isInPolygon ( polygon_, x, y );
    }

public void setClickCallback (Callback c) { callback_ = c;}

/** Method called by the Canvas object when the polygon is clicked. Runs the
callback, if one is set; overriding this method redefines what a click does. */
public void clicked(int mx, int my) {
  // Does nothing when no callback is set.
  if (callback_!=null) callback_.callback();
}
	}
