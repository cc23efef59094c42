package com.ralsanex.blend.status.v2_0;

import com.ralsanex.blend.border.v2_0.ThreeDBorder;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * A status bar component.
 *
 * Displays a single status String surrounded by non-editable 3D borders.
 *
 * @see         java.awt.Component
 */
public class StatusBar extends Canvas {

  // Constants
  // =========
  //
  /**
   * Left justified.
   */
  public final static int TEXT_LEFT = 0;

  /**
   * Right justified.
   */
  public final static int TEXT_RIGHT = 1;

  /**
   * Centered.
   */
  public final static int TEXT_CENTER = 2;

  // Fields
  // ======
  private static final int DEFAULT_BORDER_THICKNESS = 4;
 
  /**
   * Null until the constructor calls setStatus; getMinimumSize and paint measure it, so it must
   * never be set to null.
   */
  private String m_strStatus;
  private int m_nBorderThickness;
  private ThreeDBorder m_bdrBorder = new ThreeDBorder();
  private Color m_colBorderColor = Color.lightGray;
  private int m_nAlignment;
  private PropertyChangeSupport m_pcsChanges = 
    new PropertyChangeSupport(this);

  // Constructors
  // ============
  /**
   * Constructs an empty status bar.
   */
  public StatusBar() {
    // The font is set before the status so that size queries made during construction already have
    // metrics to measure with.
    this.setFont(new Font("Helvetica",Font.PLAIN, 12));
    this.setStatus("");
    this.setBorderThickness(DEFAULT_BORDER_THICKNESS);
    this.setTextAlignment(TEXT_LEFT);
  }

  // Accessors
  // =========
  /**
   * Gets the text alignment of this status bar.
   *
   * @return the constant specifying the text alignment of this status bar.
   * @see    #setTextAlignment
   */
  public int getTextAlignment() { return m_nAlignment; }

  /**
   * Gets the 3D border thickness of this component.
   *
   * @return  the border thickness in pixels of this component.
   */
  public int getBorderThickness() { return m_nBorderThickness; }

  /**
   * Gets the status String that this component displays.
   *
   * @return the String that is this component's status.
   */
  public String getStatus() { return m_strStatus; }

  // Overrides
  // =========
  /**
   * Gets the preferred size of this component.
   *
   * @return a dimension object indicating this component's preferred size.
   */
  public Dimension getPreferredSize() {
    // Pads the minimum size by ten percent in each direction, truncated; a 100 x 20 minimum gives
    // 110 x 22.
    Dimension dimension = getMinimumSize();
    return new Dimension((int)(dimension.width * 1.1),
			 (int)(dimension.height * 1.1));
  }

  /** 
   * Gets the minimum size of this component.
   *
   * @return a dimension object indicating this component's minimum size.
   */
  public Dimension getMinimumSize() { 
    // The border insets are computed against the current size, so a component that has not been
    // laid out yet passes a zero-sized rectangle.
    Rectangle r = new Rectangle(0,0,this.getSize().width,this.getSize().height);
    FontMetrics fm = getFontMetrics(getFont());
    // Width is the text width plus the border insets on both sides plus the thickness on both
    // sides; with text 80 wide, insets of 2 and thickness 4, that gives 80 + 2 + 2 + 8 = 92.
    int width   = fm.stringWidth(m_strStatus) + m_bdrBorder.getInsets(r).left +
		  m_bdrBorder.getInsets(r).right + 
                  getBorderThickness() * 2;
    int height  = fm.getHeight() + m_bdrBorder.getInsets(r).top +
		  m_bdrBorder.getInsets(r).bottom +
                  getBorderThickness() * 2;

    return new Dimension(width, height);
  }

  // Border Accessors
  // ================
  /**
   * Gets the current reflection color of this object.
   *
   * @return the current reflection color.
   */
  public Color getReflectionColor() { return m_bdrBorder.getReflectionColor(); }

  /**
   * Gets the current 3D border shadow color of this object.
   *
   * @return the current 3D border shadow color.
   */
  public Color getShadowColor() { return m_bdrBorder.getShadowColor(); }

  /**
   * Gets the current 3D border color of this object.
   *
   * @return the current 3D border color.
   */
  public Color getBorderColor() { return m_colBorderColor; }

  /**
   * Sets the border thickness of this component.
   *
   * @param pixels    the thickness in pixels of the border surrounding this component.
   */
  public void setBorderThickness(int pixels) {
    // The old value is captured before the assignment so listeners get both values;
    // PropertyChangeSupport fires nothing when old equals new.
    Integer old = new Integer(getBorderThickness());
    m_nBorderThickness = pixels;
    // No repaint is requested here, so the new thickness only shows after the next paint.
    m_pcsChanges.firePropertyChange("borderThickness", old, 
                                    new Integer(getBorderThickness()));
  }

  /**
   * Sets the text alignment of this status bar to the one specified
   * by the int constant parameter.
   *
   * @param alignment one of the text alignment constants defined in this class.
   */
  public void setTextAlignment(int alignment) { 
    Integer old = new Integer(getTextAlignment());
    // Any int is accepted; values other than the three constants are drawn left justified by
    // paint.
    m_nAlignment = alignment; 
   m_pcsChanges.firePropertyChange("alignment", old, 
                                    new Integer(getTextAlignment()));
  }

  /**
   * Set the status String that this component displays.
   *
   * @param status the String that is this component's status.
   */
 public void setStatus(String status) { 
   String old = this.getStatus();
   m_strStatus = status; 
   m_pcsChanges.firePropertyChange("status", old, this.getStatus());
   // Only the status setter repaints; the other setters only notify listeners.
   repaint();
 }

  /**
   * Sets the shadow color of this component's 3D border.
   *
   * @param color the Color to use in this component's 3D border.
   */
 public void setShadowColor(Color color) { 
   Color old = this.getShadowColor();
   // The getters read from the shared border object, so the old value must be read before it is
   // changed.
   m_bdrBorder.setShadowColor(color); 
   m_pcsChanges.firePropertyChange("shadowColor", old, this.getShadowColor());
 }

 /**
   * Sets the reflection color of this component's 3D border.
   *
   * @param color the Color to use in this component's 3D border.
   */
 public void setReflectionColor(Color color) { 
   Color old = this.getReflectionColor();
   m_bdrBorder.setReflectionColor(color);
   m_pcsChanges.firePropertyChange("reflectionColor", old, 
                                    this.getReflectionColor());
 }

/**
   * Sets the border color of this component's 3D border.
   *
   * @param color the Color to use in this component's 3D border.
   */
 public void setBorderColor(Color color) {
   Color old = this.getBorderColor();
   // This color is applied to the border only while paint draws the outer raised border.
   m_colBorderColor = color;   
   m_pcsChanges.firePropertyChange("borderColor", old, this.getBorderColor());
 }

  /**
   * Sets the foreground color of this component. The color
   * must be a valid text color.
   *
   * @param color the foreground color. 
   */
 public void setForeground(Color color) {
   Color old = this.getForeground();
   super.setForeground(color);
   m_pcsChanges.firePropertyChange("foreground", old, this.getForeground());
 }

  /**
   * Sets the background color of this component. The color
   * must be a valid background color. 
   *
   * @param background the background color.
   */
  public void setBackground(Color background) {
    Color old = this.getBackground();
    super.setBackground(background);
    m_pcsChanges.firePropertyChange("background", old, this.getBackground());
  }

  /**
   * Sets the font of this component.
   *
   * @param font the font to be used.
   */
  public void setFont(Font font) {
    Font old = this.getFont();
    super.setFont(font);
    m_pcsChanges.firePropertyChange("font", old, this.getFont());
  }
 
  /**
   * Shows or hides this component depending on the value of parameter 'b'.
   *
   * @param b if true, show the component; otherwise, hide the component.
   */
  public void setVisible(boolean b) {
    // Boolean wrappers are needed because PropertyChangeSupport compares Objects; firing is
    // skipped when visibility does not change.
    Boolean old = new Boolean(this.isVisible());
    super.setVisible(b);
    m_pcsChanges.firePropertyChange("visible", old, 
                                    new Boolean(this.isVisible()));
  }

  /**
   * Enables or disables this component. 
   *
   * @param b If true, enable this component; otherwise disable this
   *          component.
   */
  public void setEnabled(boolean b) {
    Boolean old = new Boolean(this.isEnabled());
    super.setEnabled(b);
    m_pcsChanges.firePropertyChange("enabled", old, 
                                    new Boolean(this.isEnabled()));
  }

  // Paint Routines
  // ==============
  /**
   * Draw the status bar.
   */
  public void paint(Graphics g) {
    // Painting happens in an off-screen image of the component's size, which is then copied in one
    // step; createImage fails on a zero width or height, so nothing is painted then.
    Graphics bg;
    Image buffer;
    int width = this.getSize().width;
    int height = this.getSize().height;
    if (width <= 0 || height <= 0) {
      return;
    }
    buffer = this.createImage(width, height);
    bg = buffer.getGraphics();

    final boolean RAISED = true;
    final boolean NOT_RAISED = false;

    // draw border
    m_bdrBorder.setRaised(RAISED);
    m_bdrBorder.setBackground(m_colBorderColor);
    // The outer border starts one pixel left of the component and is two pixels wider, so its left
    // and right edges fall outside the visible area.
    m_bdrBorder.paint(bg, new Rectangle(-1, 0, width + 2, height));

    // draw inside of border
    m_bdrBorder.setRaised(NOT_RAISED);
    m_bdrBorder.setBackground(this.getBackground());
    m_bdrBorder.paint(bg, new Rectangle(m_nBorderThickness,
                                        m_nBorderThickness,
                                        width - 2 * m_nBorderThickness,
                                        height - 2 * m_nBorderThickness));

    // Calculate clipping region
    // Keep the text within twice the border insets.
    Insets insets = 
      m_bdrBorder.getInsets(new Rectangle(0,0, width, height));
    // The clip keeps text inside the thickness plus twice the border inset on each side; right and
    // bottom are inclusive pixel coordinates, so the width is one short of the span.
    int left = m_nBorderThickness + 2 * insets.left;
    int right = width - 1 - m_nBorderThickness - 2 * insets.right;
    int top = m_nBorderThickness + 2 * insets.top;
    int bottom = height - 1 - m_nBorderThickness - 2 * insets.bottom;
    bg.setClip(left, top, right - left, bottom - top);

    FontMetrics fm = bg.getFontMetrics();
    // This is half the full text height, and it is used to place the baseline near the vertical
    // middle; with ascent 12 and descent 4, textHeight is 8.
    int textHeight = (fm.getMaxAscent() + fm.getMaxDescent())/2;
    // The baseline sits half of (clip height + textHeight) below top; with a clip height of 20 and
    // textHeight 8, ty is top + 14.
    int ty = ((bottom - top + textHeight)/2) + top; 
    int tx = 0;

    switch (getTextAlignment()) {
    case TEXT_RIGHT:
        tx = right - fm.stringWidth(m_strStatus);
    break;
    case TEXT_CENTER:
        // Integer division centers the text within the clip and rounds toward zero; text wider
        // than the clip gives a negative offset and is clipped on both sides.
        tx = (right - left - fm.stringWidth(m_strStatus))/2 + left;
    break;
    case TEXT_LEFT:
    default:
        tx = left;
    }

    Color baseColor = bg.getColor();
    // Disabled text is drawn twice: once in the reflection color shifted one pixel down and right,
    // then in the shadow color, which gives an engraved look.
    if(this.isEnabled()) {
        bg.setColor(this.getForeground());
        bg.drawString(m_strStatus, tx, ty);
    } else {
        bg.setColor(getReflectionColor());
        bg.drawString(m_strStatus, tx + 1, ty + 1);
        bg.setColor(getShadowColor());
        bg.drawString(m_strStatus, tx, ty);
    }

    bg.setColor(baseColor);

    // No image observer is passed, since the buffer is already fully drawn; only the buffer's
    // graphics are disposed here, not g.
    g.drawImage(buffer, 0, 0, null);
    bg.dispose();
  }
  
  /**
   * Adds a PropertyChangeListener to the listener list.
   *
   * @param l The PropertyChangeListener to be added
   */
  public void addPropertyChangeListener(PropertyChangeListener l) {
    m_pcsChanges.addPropertyChangeListener(l);
  }

  /**
   * Removes a PropertyChangeListener from the listener list.
   *
   * @param l The PropertyChangeListener to be removed
   */
  public void removePropertyChangeListener(PropertyChangeListener l) {
    m_pcsChanges.removePropertyChangeListener(l);
  }
}
