package com.ralsanex.chart.awt.overlay.overlays.v2_2.beans;

import com.ralsanex.chart.awt.core.v2_2.graphics.RelativePlacement;
import com.ralsanex.chart.awt.overlay.core.v2_2.ChartOverlay;
import com.ralsanex.chart.awt.overlay.core.v2_2.beans.PropertyChangeGenerator;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.BaseConstants;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.TextOverlay;

import java.awt.Color;
import java.awt.Font;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * The <code>Text</code> class is a text overlay that fires property change
 * events when its settings change.
 *
 * @see com.ralsanex.chart.awt.overlay.overlays.v2_2.TextOverlay
 */
public class Text extends TextOverlay implements PropertyChangeGenerator,
                                                 RelativePlacement,
                                                 BaseConstants
{
  /**
   * One font instance is shared as the default by every Text.
   */
  private static Font defaultFont_ = new Font("TimesRoman", Font.PLAIN, 10);

  /**
   * Events name this Text as their source.
   */
  private PropertyChangeSupport support= 
    new PropertyChangeSupport(this);

  /**
   * Constructs a new instance with default settings.
   */
  public Text()
  {
    super("text", 0, 50, 0, 20, 1, Color.black, defaultFont_);
  }

  /**
   * Sets the color of the text.
   * @param c the text color
   */
  public void setColor(Color c)
  {
    // The old value is read before the superclass call so the event carries the previous color.
    // PropertyChangeSupport fires nothing when old and new are equal and non-null.
    Color old = getColor();
    super.setColor(c);
    support.firePropertyChange("color", old, c);
  }

  /**
   * Sets the font.
   * @param f the new font
   */
  public void setFont(Font f)
  {
    Font old = getFont();
    super.setFont(f);
    support.firePropertyChange("font", old, f);
  }

  /**
   * Sets the text content.
   * @param t the text string
   */
  public void setText(String t)
  {
    String old = getText();
    super.setText(t);
    support.firePropertyChange("text", old, t);
  }

  /**
   * Returns <code>this</code>.
   */
  public ChartOverlay getOverlay()
  {
    // This object is itself the overlay, which is why setOverlay has no effect.
    return this;
  }

  /**
   * Does nothing.
   */
  public void setOverlay(ChartOverlay co)
  {
  }

  /**
   * Sets the text placement mode.
   *
   * @see BaseConstants
   */
  public void setPlacement(int i)
  {
    // Values are boxed as Integer for the event, and setting the same placement again fires no
    // event.
    Integer old = new Integer(getPlacement());
    super.setPlacement(i);
    support.firePropertyChange("placement", old, new Integer(i));
  }

  /**
   * Sets the x coordinate.
   */
  public void setX(int x)
  {
    Integer old = new Integer(getX());
    super.setX(x);
    support.firePropertyChange("x", old, new Integer(x));
  }

  /**
   * Sets the x reference mode.
   *
   * @see BaseConstants
   */
  public void setXBase(int i)
  {
    Integer old = new Integer(getXBase());
    super.setXBase(i);
    support.firePropertyChange("xBase", old, new Integer(i));
  }

  /**
   * Sets the y coordinate.
   */
  public void setY(int y)
  {
    Integer old = new Integer(getY());
    super.setY(y);
    support.firePropertyChange("y", old, new Integer(y));
  }

  /**
   * Sets the y reference mode.
   *
   * @see BaseConstants
   */
  public void setYBase(int i)
  {
    Integer old = new Integer(getYBase());
    super.setYBase(i);
    support.firePropertyChange("yBase", old, new Integer(i));
  }

  // PropertyChangeGenerator
  public void addPropertyChangeListener(PropertyChangeListener p) 
  {
    // Listeners receive every property change fired by the setters in this class.
    support.addPropertyChangeListener(p);
  }

  // PropertyChangeGenerator
  public void removePropertyChangeListener(PropertyChangeListener p) 
  {
    support.removePropertyChangeListener(p);
  }

}
