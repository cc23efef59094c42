/*
 * Draws a numeric slider on an AWT canvas, with a scale, a draggable mark, optional tick marks, a
 * title and two end labels, laid out horizontally or vertically, and reports value changes. On
 * every paint, horizontalLayout or verticalLayout maps the current value to a pixel position
 * through relToAbs and stores the geometry in shared Point fields. The paint helpers then draw
 * that geometry into an off-screen image, which is copied to the screen. Mouse handlers hit-test
 * against the same stored geometry, map the pointer back to a value through absToRel, repaint, and
 * notify SliderListeners with a SliderEvent. Setters report bound property changes through
 * PropertyChangeSupport, and the value setters reject any triple that breaks minimum <= current <=
 * maximum.
 */
package com.ralsanex.blend.slider.v2_0;

import java.awt.AWTEvent;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

/*****************************************
  Class Slider:
  Implements a slider component.
 *****************************************/

public class Slider extends Canvas
{

  /**
   * SliderListeners notified by fireSliderChanged; adding, removing and the copy taken before
   * dispatch all synchronize on this slider.
   */
  private Vector m_vectListeners = new Vector();
  /**
   * Margin in pixels at both ends of a horizontal scale and below a vertical scale; it is also the
   * vertical top inset when the title is empty.
   */
  private int m_nInset;
  // Top inset used by the vertical layout; it depends on the title, the
  // title font height and the title offset.
  private int m_nTopInset;
  /**
   * Selects the layout used by paint, the minimum and preferred sizes, which mouse coordinate
   * moves the mark, and whether values grow left to right or bottom to top.
   */
  private boolean m_bHorizontal;
  /**
   * Scale length in pixels; written by each layout and read later by the mouse handlers, so
   * pointer-to-value mapping uses the geometry of the last paint.
   */
  private int m_nScaleLength;
  private int m_nScaleThickness;
  private Color m_clrScaleColor;

  /**
   * Value range; minimum <= current <= maximum is kept by sanityCheck in the setters and by the
   * clamp at the end of absToRel for mouse input.
   */
  private double m_dMinimum;
  private double m_dMaximum = 1000.0;
  private double m_dCurrent = 250.0;
  // Position of the mark in absolute coordinates.
  private int m_nAbsMarkPosition;
  // True if there is a click and drag in progress.
  private boolean m_bMarkDragInProgress;
  /**
   * Length is the mark's extent across the scale and thickness its extent along it, so the default
   * thickness of 6 places the mark from 3 pixels before to 3 pixels after the value pixel.
   */
  private int m_nMarkLength;
  private int m_nMarkThickness;
  private Color m_clrMarkColor;

  private boolean m_bTicksVisible;
  /**
   * Number of intervals between ticks, so count + 1 tick lines are drawn, including one at each
   * end of the bar.
   */
  private int m_nTickIncrements;
  private int m_nTickLength;
  /**
   * Gap between the scale edge and the tips of the tick lines.
   */
  private int m_nTickOffset;
  private Color m_clrTickColor;

  /**
   * An empty title makes verticalLayout drop the title space from the top inset, while
   * horizontalLayout still centres an empty string.
   */
  private String m_strTitle;
  private int m_strTitleOffset;
  private Color m_clrTitleColor;
  private Font m_fntTitleFont;
  private String m_strLowLabel;
  private String m_strHighLabel;

  /**
   * Horizontal layout: gap between the scale top and the label baselines. Vertical layout: gap
   * between the labels' right edge and the scale's left edge.
   */
  private int m_nExtentLabelOffset;
  private Color m_clrExtentLabelColor;
  private Font m_fntExtentLabelFont;

  // These points get recalculated by the layout methods in paint().
  private Point m_ptScaleMin = new Point();
  private Point m_ptScaleMax = new Point();
  private Point m_ptLowLabelPosition = new Point();
  private Point m_ptHighLabelPosition = new Point();
  private Point m_ptTickBarPoint1 = new Point();
  private Point m_ptTickBarPoint2 = new Point();
  /**
   * One pixel coordinate per tick, x for horizontal and y for vertical, with length tick
   * increments + 1; reallocated by setTickIncrements and filled by the layouts only while ticks
   * are visible.
   */
  private int m_arrnTickPositions[];

  private Point m_ptTitlePosition = new Point();
  private Point m_ptMarkMin = new Point();
  private Point m_ptMarkMax = new Point();

  /**
   * Dispatches the bound property events fired by the setters; PropertyChangeSupport drops an
   * event whose old and new values are equal and non-null.
   */
  private PropertyChangeSupport m_pcsChanges = new PropertyChangeSupport(this);

  /**
   * Used by the layouts for string widths, heights, ascent and descent; the font setters refresh
   * them, and readObject rebuilds them after deserialization.
   */
  private transient FontMetrics m_fmTitleFontMetrics;
  private transient FontMetrics m_fmExtentLabelFontMetrics;

  /**
   * Off-screen drawing surface; setBounds recreates it when the size changes and paint creates it
   * if it is still null.
   */
  Image bufferedImage;

  public Slider()
  {
    // Defaults: range 0 to 1000 with the value at 250.
    this(0.0, 1000.0, 250.0);
  }

  public Slider(double minimum, double maximum, double current)
  {
    // Enabling these masks makes processMouseEvent and processMouseMotionEvent receive mouse
    // events even when no mouse listener is registered.
    enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK);

    // Runs first, so constructor arguments that break minimum <= current <= maximum throw
    // IllegalArgumentException before any other setup.
    setValues(minimum, maximum, current);
    setInset(6);
    // Starting value only; verticalLayout recomputes the top inset on every vertical paint.
    m_nTopInset = m_nInset;
    setHorizontal(true);

    setBackground(Color.lightGray);
    setScaleThickness(5);
    setScaleColor(Color.black);
    setMarkLength(30);
    setMarkThickness(6);
    setMarkColor(Color.lightGray);

    setTitle("");
    setTitleFont(new Font("Palatino", Font.BOLD, 12));
    m_fmTitleFontMetrics = getFontMetrics(m_fntTitleFont);
    setTitleColor(Color.black);
    setTitleOffset(10);

    setLowLabel("");
    setHighLabel("");
    setExtentLabelFont(new Font("TimesRoman", Font.BOLD, 10));
    m_fmExtentLabelFontMetrics = getFontMetrics(m_fntExtentLabelFont);
    setExtentLabelColor(Color.black);
    setExtentLabelOffset(5);

    setTicksVisible(false);
    // Also allocates the tick position array that the layouts write to, so it must run before any
    // paint with ticks visible.
    setTickIncrements(4);
    setTickColor(Color.gray);
    setTickLength(3);
    setTickOffset(3);
  }

  public int getInset()
  {
    return m_nInset;
  }

  public boolean isHorizontal()
  {
    return m_bHorizontal;
  }

  public int getScaleThickness()
  {
    return m_nScaleThickness;
  }

  public Color getScaleColor()
  {
    return m_clrScaleColor;
  }

  public double getCurrent()
  {
    return m_dCurrent;
  }

  public double getMinimum()
  {
    return m_dMinimum;
  }

  public double getMaximum()
  {
    return m_dMaximum;
  }

  public int getMarkLength()
  {
    return m_nMarkLength;
  }

  public int getMarkThickness()
  {
    return m_nMarkThickness;
  }

  public Color getMarkColor()
  {
    return m_clrMarkColor;
  }

  public String getTitle()
  {
    return m_strTitle;
  }

  public String getLowLabel()
  {
    return m_strLowLabel;
  }

  public String getHighLabel()
  {
    return m_strHighLabel;
  }

  public Font getTitleFont()
  {
    return m_fntTitleFont;
  }

  public Color getTitleColor()
  {
    return m_clrTitleColor;
  }

  public int getTitleOffset()
  {
    return m_strTitleOffset;
  }

  public Font getExtentLabelFont()
  {
    return m_fntExtentLabelFont;
  }

  public Color getExtentLabelColor()
  {
    return m_clrExtentLabelColor;
  }

  public int getExtentLabelOffset()
  {
    return m_nExtentLabelOffset;
  }

  public boolean isTicksVisible()
  {
    return m_bTicksVisible;
  }

  public int getTickIncrements()
  {
    return m_nTickIncrements;
  }

  public Color getTickColor()
  {
    return m_clrTickColor;
  }

  public int getTickLength()
  {
    return m_nTickLength;
  }

  public int getTickOffset()
  {
    return m_nTickOffset;
  }

  public void setInset(int nInset)
  {
    // The old value is captured before assignment so listeners receive both values; the remaining
    // setters follow the same pattern.
    Integer integOldValue = new Integer(getInset());
    m_nInset = nInset;
    m_pcsChanges.firePropertyChange("inset", integOldValue, new Integer(getInset()));
  }

  public void setHorizontal(boolean bHorizontal)
  {
    Boolean boolOldValue = new Boolean(isHorizontal());
    m_bHorizontal = bHorizontal;
    m_pcsChanges.firePropertyChange("horizontal", boolOldValue, new Boolean(isHorizontal()));
  }

  public void setScaleThickness(int nScaleThickness)
  {
    Integer integOldValue = new Integer(getScaleThickness());
    m_nScaleThickness = nScaleThickness;
    m_pcsChanges.firePropertyChange("scaleThickness", integOldValue, new Integer(getScaleThickness()));
  }

  public void setScaleColor(Color clrScaleColor)
  {
    Color clrOldValue = getScaleColor();
    m_clrScaleColor = clrScaleColor;
    m_pcsChanges.firePropertyChange("scaleColor", clrOldValue, getScaleColor());
  }

  public void setCurrent(double dCurrent)
  {
    // The proposed value is checked against the stored limits: with a range of 0 to 1000,
    // setCurrent(1200) throws and leaves the value unchanged.
    sanityCheck(getMinimum(), dCurrent, getMaximum());
    // Sanity check before any change is made, to avoid ending up in a bad
    // state.
    Double dblOldValue = new Double(getCurrent());
    m_dCurrent = dCurrent;
    m_pcsChanges.firePropertyChange("current", dblOldValue, new Double(getCurrent()));
  }

  public void setMinimum(double dMinimum)
  {
    // The new minimum cannot exceed the current value, so a range cannot be raised past the
    // current value through this setter alone.
    sanityCheck(dMinimum, getCurrent(), getMaximum());
    Double dblOldValue = new Double(getMinimum());
    m_dMinimum = dMinimum;
    m_pcsChanges.firePropertyChange("minimum", dblOldValue, new Double(getMinimum()));
  }

  public void setMaximum(double dMaximum)
  {
    // The new maximum cannot fall below the current value.
    sanityCheck(getMinimum(), getCurrent(), dMaximum);
    Double dblOldValue = new Double(getMaximum());
    m_dMaximum = dMaximum;
    m_pcsChanges.firePropertyChange("maximum", dblOldValue, new Double(getMaximum()));
  }

  public void setValues(double dMinimum, double dMaximum, double dCurrent)
  {
    // Checks the whole triple at once, so a range can jump past the current value. Moving from
    // 0..1000 (current 250) to 2000..3000 (current 2500) would throw in setMinimum(2000), since
    // 2000 > 250, but passes here. Events then fire in the order minimum, current, maximum.
    sanityCheck(dMinimum, dCurrent, dMaximum);

    Double dblOldValue = new Double(getMinimum());
    m_dMinimum = dMinimum;
    m_pcsChanges.firePropertyChange("minimum", dblOldValue, new Double(getMinimum()));

    dblOldValue = new Double(getCurrent());
    m_dCurrent = dCurrent;
    m_pcsChanges.firePropertyChange("current", dblOldValue, new Double(getCurrent()));

    dblOldValue = new Double(getMaximum());
    m_dMaximum = dMaximum;
    m_pcsChanges.firePropertyChange("maximum", dblOldValue, new Double(getMaximum()));
  }

  public void setMarkLength(int nMarkLength)
  {
    Integer integOldValue = new Integer(getMarkLength());
    m_nMarkLength = nMarkLength;
    m_pcsChanges.firePropertyChange("markLength", integOldValue, new Integer(getMarkLength()));
  }

  public void setMarkThickness(int nMarkThickness)
  {
    Integer integOldValue = new Integer(getMarkThickness());
    m_nMarkThickness = nMarkThickness;
    m_pcsChanges.firePropertyChange("markThickness", integOldValue, new Integer(getMarkThickness()));
  }

  public void setMarkColor(Color clrMarkColor)
  {
    Color clrOldValue = getMarkColor();
    m_clrMarkColor = clrMarkColor;
    m_pcsChanges.firePropertyChange("markColor", clrOldValue, getMarkColor());
  }

  public void setTitle(String strTitle)
  {
    String strOldValue = getTitle();
    m_strTitle = strTitle;
    m_pcsChanges.firePropertyChange("title", strOldValue, getTitle());
  }

  public void setLowLabel(String strLowLabel)
  {
    String strOldValue = getLowLabel();
    m_strLowLabel = strLowLabel;
    m_pcsChanges.firePropertyChange("lowLabel", strOldValue, getLowLabel());
  }

  public void setHighLabel(String strHighLabel)
  {
    String strOldValue = getHighLabel();
    m_strHighLabel = strHighLabel;
    m_pcsChanges.firePropertyChange("highLabel", strOldValue, getHighLabel());
  }

  public void setTitleFont(Font fntTitleFont)
  {
    Font fntOldValue = getTitleFont();
    m_fntTitleFont = fntTitleFont;
    m_fmTitleFontMetrics = getFontMetrics(m_fntTitleFont);
    m_pcsChanges.firePropertyChange("titleFont", fntOldValue, getTitleFont());
  }

  public void setTitleColor(Color clrTitleColor)
  {
    Color clrOldValue = getTitleColor();
    m_clrTitleColor = clrTitleColor;
    m_pcsChanges.firePropertyChange("titleColor", clrOldValue, getTitleColor());
  }

  public void setTitleOffset(int nTitleOffset)
  {
    Integer integOldValue = new Integer(getTitleOffset());
    m_strTitleOffset = nTitleOffset;
    m_pcsChanges.firePropertyChange("titleOffset", integOldValue, new Integer(getTitleOffset()));
  }

  public void setExtentLabelFont(Font fntExtentLabelFont)
  {
    Font fntOldValue = getExtentLabelFont();
    m_fntExtentLabelFont = fntExtentLabelFont;
    m_fmExtentLabelFontMetrics = getFontMetrics(m_fntExtentLabelFont);
    m_pcsChanges.firePropertyChange("extentLabelFont", fntOldValue, getExtentLabelFont());
  }

  public void setExtentLabelColor(Color clrExtentLabelColor)
  {
    Color clrOldValue = getExtentLabelColor();
    m_clrExtentLabelColor = clrExtentLabelColor;
    m_pcsChanges.firePropertyChange("extentLabelColor", clrOldValue, getExtentLabelColor());
  }

  public void setExtentLabelOffset(int nExtentLabelOffset)
  {
    Integer integOldValue = new Integer(getExtentLabelOffset());
    m_nExtentLabelOffset = nExtentLabelOffset;
    m_pcsChanges.firePropertyChange("extentLabelOffset", integOldValue, new Integer(getExtentLabelOffset()));
  }

  public void setTicksVisible(boolean bTicksVisible)
  {
    Boolean boolOldValue = new Boolean(isTicksVisible());
    m_bTicksVisible = bTicksVisible;
    m_pcsChanges.firePropertyChange("ticksVisible", boolOldValue, new Boolean(isTicksVisible()));
  }

  public void setTickIncrements(int nTickIncrements)
  {
    // Counts below 1 are raised to 1, which keeps the % and / by this count in both layouts from
    // dividing by zero.
    if (nTickIncrements < 1)
      {
        nTickIncrements = 1;
      }
    Integer integOldValue = new Integer(getTickIncrements());
    m_nTickIncrements = nTickIncrements;
    m_pcsChanges.firePropertyChange("tickIncrements", integOldValue, new Integer(getTickIncrements()));
    // Must allocate a new tickPositions here, so the array is the correct
    // length.
    m_arrnTickPositions = new int[nTickIncrements + 1];
  }

  public void setTickColor(Color clrTickColor)
  {
    Color clrOldValue = getTickColor();
    m_clrTickColor = clrTickColor;
    m_pcsChanges.firePropertyChange("tickColor", clrOldValue, getTickColor());
  }

  public void setTickLength(int nTickLength)
  {
    Integer integOldValue = new Integer(getTickLength());
    m_nTickLength = nTickLength;
    m_pcsChanges.firePropertyChange("tickLength", integOldValue, new Integer(getTickLength()));
  }

  public void setTickOffset(int nTickOffset)
  {
    Integer integOldValue = new Integer(getTickOffset());
    m_nTickOffset = nTickOffset;
    m_pcsChanges.firePropertyChange("offset", integOldValue, new Integer(getTickOffset()));

  }

  /**
   * Overridden so background changes are also reported to this slider's property listeners; the
   * next three overrides do the same for foreground, visibility and enabled state.
   */
  public void setBackground(Color clrBackground)
  {
    Color clrOldValue = getBackground();
    super.setBackground(clrBackground);
    m_pcsChanges.firePropertyChange("background", clrOldValue, getBackground());
  }

  public void setForeground(Color clrForeground)
  {
    Color clrOldValue = getForeground();
    super.setForeground(clrForeground);
    m_pcsChanges.firePropertyChange("foreground", clrOldValue, getForeground());
  }

  public void setVisible(boolean bVisible)
  {
    Boolean boolOldValue = new Boolean(isVisible());
    super.setVisible(bVisible);
    m_pcsChanges.firePropertyChange("visible", boolOldValue, new Boolean(isVisible()));
  }

  public void setEnabled(boolean bEnabled)
  {
    Boolean boolOldValue = new Boolean(isEnabled());
    super.setEnabled(bEnabled);
    m_pcsChanges.firePropertyChange("enabled", boolOldValue, new Boolean(isEnabled()));
  }

  public synchronized void addSliderListener(SliderListener sliderListener)
  {
    m_vectListeners.addElement(sliderListener);
  }

  public synchronized void removeSliderListener(SliderListener sliderListener)
  {
    m_vectListeners.removeElement(sliderListener);
  }

  public void paint(Graphics g)
  {

    // Using bufferedImage for double buffering.

    int nWidth = getSize().width;
    int nHeight = getSize().height;
    // A zero-sized component returns before any image is created or drawn.
    if (nWidth <= 0 || nHeight <= 0)
      {
        return;
      }

    // Covers the case where setBounds has not yet created a buffer.
    if (bufferedImage == null)
      {
        bufferedImage = createImage(nWidth, nHeight);
      }

    Graphics gBuffGraphics = bufferedImage.getGraphics();

    // The buffer is reused between paints and update does not clear the screen, so the whole
    // buffer is refilled with the background first.
    gBuffGraphics.setColor(getBackground());
    gBuffGraphics.fillRect(0, 0, nWidth, nHeight);

    // Geometry is recomputed on every paint from the current size, value and settings; the mouse
    // hit tests later read these stored points.
    if (m_bHorizontal)
      {
        horizontalLayout(nWidth, nHeight);
      }
    else
      {
        verticalLayout(nWidth, nHeight);
      }

    // The mark is painted last so it lies over the scale, ticks and labels.
    paintScale(gBuffGraphics);
    if (m_bTicksVisible)
      {
        paintTicks(gBuffGraphics);
      }
    paintLabels(gBuffGraphics);
    paintMark(gBuffGraphics);

    // Copies the finished buffer to the screen, then releases the buffer's Graphics.
    g.drawImage(bufferedImage, 0, 0, null);
    gBuffGraphics.dispose();
    bufferedImage.flush();
  }

  public void update(Graphics g)
  {
    // Skips Component.update's background clear and paints directly, because paint already covers
    // every pixel through the buffer.
    paint(g);
  }

  public Dimension getMinimumSize()
  {
    Dimension dMin;
    if (m_bHorizontal)
      {
        // Preferred size doubles the dimension along the scale: 200x48 horizontal and 60x200
        // vertical.
        dMin = new Dimension(100, 48);
      }
    else
      {
        dMin = new Dimension(60, 100);
      }
    return dMin;
  }

  public Dimension getPreferredSize()
  {
    // getMinimumSize builds a new Dimension on each call, so it can be changed in place here.
    Dimension dPreferred = getMinimumSize();
    if (m_bHorizontal)
      {
        dPreferred.width *= 2;
      }
    else
      {
        dPreferred.height *= 2;
      }
    return dPreferred;
  }

  public void setBounds(int x, int y, int width, int height)
  {
    super.setBounds(x, y, width, height);
    // Recreates the buffer whenever the size changes, because paint creates one only when the
    // field is null.
    if (width > 0 && height > 0 && (bufferedImage == null || bufferedImage.getWidth(this) != width || bufferedImage.getHeight(this) != height))
      {
        bufferedImage = createImage(width, height);
      }
  }

  private Graphics paintTicks(Graphics g)
  {
    // Draws the tick bar first, then one line per stored position. The lines extend tickLength
    // toward the scale, upward for horizontal and leftward for vertical, leaving tickOffset + 1
    // pixels between tip and scale.
    g.setColor(m_clrTickColor);
    g.drawLine(m_ptTickBarPoint1.x, m_ptTickBarPoint1.y, m_ptTickBarPoint2.x, m_ptTickBarPoint2.y);
    if (m_bHorizontal)
      {
        for (int nCounter = 0; nCounter < m_nTickIncrements + 1; nCounter++)
          {
            g.drawLine(m_arrnTickPositions[nCounter], m_ptTickBarPoint1.y - m_nTickLength, m_arrnTickPositions[nCounter], m_ptTickBarPoint1.y);
          }
      }
    else
      {
        for (int nCounter = 0; nCounter < m_nTickIncrements + 1; nCounter++)
          {
            g.drawLine(m_ptTickBarPoint1.x - m_nTickLength, m_arrnTickPositions[nCounter], m_ptTickBarPoint1.x, m_arrnTickPositions[nCounter]);
          }
      }
    return g;
  }

  private Graphics paintLabels(Graphics g)
  {
    // Paints labels and title.

    // Title.
    g.setFont(m_fntTitleFont);
    g.setColor(m_clrTitleColor);
    g.drawString(m_strTitle, m_ptTitlePosition.x, m_ptTitlePosition.y);

    // Low and High labels.
    g.setFont(m_fntExtentLabelFont);
    g.setColor(m_clrExtentLabelColor);
    g.drawString(m_strLowLabel, m_ptLowLabelPosition.x, m_ptLowLabelPosition.y);
    g.drawString(m_strHighLabel, m_ptHighLabelPosition.x, m_ptHighLabelPosition.y);

    return g;
  }

  private Graphics paintScale(Graphics g)
  {

    // Three stacked fills (gray, then white and the scale colour shifted by one pixel) give the
    // scale a two-tone border.
    g.setColor(Color.gray);
    g.fillRect(m_ptScaleMin.x, m_ptScaleMin.y, m_ptScaleMax.x - m_ptScaleMin.x, m_ptScaleMax.y - m_ptScaleMin.y);
    g.setColor(Color.white);
    g.fillRect(m_ptScaleMin.x + 1, m_ptScaleMin.y + 1, m_ptScaleMax.x - m_ptScaleMin.x, m_ptScaleMax.y - m_ptScaleMin.y - 1);
    g.setColor(m_clrScaleColor);
    g.fillRect(m_ptScaleMin.x + 1, m_ptScaleMin.y + 1, m_ptScaleMax.x - m_ptScaleMin.x - 1, m_ptScaleMax.y - m_ptScaleMin.y - 2);

    return g;
  }

  private Graphics paintMark(Graphics g)
  {
    // Same three-fill scheme as the scale, with white and gray in the opposite order.
    g.setColor(Color.white);
    g.fillRect(m_ptMarkMin.x, m_ptMarkMin.y, m_ptMarkMax.x - m_ptMarkMin.x, m_ptMarkMax.y - m_ptMarkMin.y);
    g.setColor(Color.gray);
    g.fillRect(m_ptMarkMin.x + 1, m_ptMarkMin.y + 1, m_ptMarkMax.x - m_ptMarkMin.x, m_ptMarkMax.y - m_ptMarkMin.y - 1);
    g.setColor(m_clrMarkColor);
    g.fillRect(m_ptMarkMin.x + 1, m_ptMarkMin.y + 1, m_ptMarkMax.x - m_ptMarkMin.x - 1, m_ptMarkMax.y - m_ptMarkMin.y - 2);
    return g;
  }

  protected void processMouseEvent(MouseEvent mevent)
  {
    // Only a press inside the mark starts a drag, and a release anywhere ends it. A click, meaning
    // press and release at one spot, inside the scale rectangle jumps the mark there.
    if (mevent.getID() == MouseEvent.MOUSE_PRESSED && clickOnMark(mevent.getX(), mevent.getY()))
      {
        // The mark must be hit before it can be dragged.
        // This prevents dragging as a result of a click anywhere
        // on the widget.
        m_bMarkDragInProgress = true;
      }
    else if (mevent.getID() == MouseEvent.MOUSE_CLICKED && clickOnScale(mevent.getX(), mevent.getY()))
      {
        // Move the mark to mouse location.
        if (m_bHorizontal)
          {
            // In this case, pixel coordinates = absolute coordinates.
            m_nAbsMarkPosition = mevent.getX();
            // absToRel writes m_dCurrent directly from the stored scale length, so no "current"
            // property event is fired here; only SliderListeners are notified.
            absToRel(m_nScaleLength, m_nInset);
          }
        else
          {
            m_nAbsMarkPosition = mevent.getY();
            absToRel(m_nScaleLength, m_nTopInset);
          }
        // Need to pass top inset so we can move to the point on the
        // scale that corresponds to where we clicked.
        repaint();
        fireSliderChanged();
      }
    else if (m_bMarkDragInProgress && mevent.getID() == MouseEvent.MOUSE_RELEASED)
      {
        // Ends the drag for a release anywhere, inside or outside the mark.
        m_bMarkDragInProgress = false;
      }
    // Important.  Otherwise it blocks the component listener.
    super.processMouseEvent(mevent);
  }

  protected void processMouseMotionEvent(MouseEvent mevent)
  {

    // Moves only after a press on the mark. The pointer may leave the scale: dragging to x = 0
    // with inset 6 gives a negative value, which absToRel clamps to the minimum.
    if (m_bMarkDragInProgress && mevent.getID() == MouseEvent.MOUSE_DRAGGED)
      {
        if (m_bHorizontal)
          {
            m_nAbsMarkPosition = mevent.getX();
            absToRel(m_nScaleLength, m_nInset);
          }
        else
          {
            m_nAbsMarkPosition = mevent.getY();
            absToRel(m_nScaleLength, m_nTopInset);
          }
        repaint();
        fireSliderChanged();
      }
    super.processMouseMotionEvent(mevent);
  }

  protected void fireSliderChanged()
  {

    // One event carrying the value after the change is built and shared by every listener.
    SliderEvent eTemp = new SliderEvent(this, m_dCurrent);

    Vector vectTemp;
    synchronized (this)
      {
        // Dispatch uses a copy taken under the lock, so listeners can add or remove listeners
        // during the loop without disturbing it, and no lock is held while they run.
        vectTemp = (Vector) m_vectListeners.clone();
      }

    for (int nCounter = 0; nCounter < vectTemp.size(); nCounter++)
      {
        ((SliderListener) vectTemp.elementAt(nCounter)).sliderValueChanged(eTemp);
      }
  }

  private boolean clickOnMark(int nX, int nY)
  {
    boolean bTemp;
    // Bounds are inclusive, so the mark's edge pixels count as hits.
    if (nX >= m_ptMarkMin.x && nX <= m_ptMarkMax.x && nY >= m_ptMarkMin.y && nY <= m_ptMarkMax.y)
      {
        bTemp = true;
      }
    else
      {
        bTemp = false;
      }
    return bTemp;
  }

  private boolean clickOnScale(int nX, int nY)
  {
    boolean bTemp;
    // Uses the scale rectangle only, which is scaleThickness pixels across (5 by default), so
    // clicks beside the scale do not move the mark.
    if (nX >= m_ptScaleMin.x && nX <= m_ptScaleMax.x && nY >= m_ptScaleMin.y && nY <= m_ptScaleMax.y)
      {
        bTemp = true;
      }
    else
      {
        bTemp = false;
      }
    return bTemp;
  }

  private void relToAbs(int nScaleLength, int nInset)
  {

    // Linear translation between relative coordinates (these are just
    // the actual values) and absolute coordinates (pixels).

    double dDisplacement = (m_dCurrent - m_dMinimum);
    // Displacement is measured from the maximum for vertical layout, so the maximum maps to the
    // top of the scale.
    if (!m_bHorizontal)
      {
        // Must invert the scale for vertical layout.
        dDisplacement = (m_dMaximum - m_dCurrent);
      }
    // Example: range 0 to 1000, current 250, inset 6, length 188 gives 6 + 188 * 250 / 1000 - 1 =
    // 52; the cast truncates toward zero.
    m_nAbsMarkPosition = (int) ((nInset + (nScaleLength) * dDisplacement / (m_dMaximum - m_dMinimum)) - 1);
  }

  private void absToRel(int nScaleLength, int nInset)
  {

    // Linear translation between relative coordinates (these are just
    // the actual values) and absolute coordinates (pixels).

    if (m_bHorizontal)
      {
        // Inverse of relToAbs, including its +1/-1 pair: (52 - 6 + 1) / 188 * 1000 = 250, so a
        // mark placed at 52 reads back as 250.
        m_dCurrent = m_dMinimum + ((double) (m_nAbsMarkPosition - nInset) + 1) / (nScaleLength) * (m_dMaximum - m_dMinimum);
      }
    else
      {
        // Must invert the scale for vertical layout.
        m_dCurrent = m_dMaximum - ((double) (m_nAbsMarkPosition - nInset) + 1) / (nScaleLength) * (m_dMaximum - m_dMinimum);
      }
    // Pointer positions beyond either end of the scale are clamped to the range.
    if (m_dCurrent < m_dMinimum)
      {
        m_dCurrent = m_dMinimum;
      }
    else if (m_dCurrent > m_dMaximum)
      {
        m_dCurrent = m_dMaximum;
      }
  }

  private void horizontalLayout(int nWidth, int nHeight)
  {

    // Scale length = scale width, same thing.
    m_nScaleLength = nWidth - 2 * m_nInset;

    // Example: width 200 with inset 6 gives length 188, and the scale runs from x = 6 to x = 194.
    relToAbs(m_nScaleLength, m_nInset);

    m_ptScaleMin.x = m_nInset;
    // Scale and mark are both centred on the vertical midpoint of the component.
    m_ptScaleMin.y = nHeight / 2 - m_nScaleThickness / 2;
    m_ptScaleMax.x = m_ptScaleMin.x + m_nScaleLength;
    m_ptScaleMax.y = m_ptScaleMin.y + m_nScaleThickness;

    // The mark is centred on the value pixel from relToAbs; with position 52 and thickness 6 it
    // spans x = 49 to 55.
    m_ptMarkMin.x = m_nAbsMarkPosition - m_nMarkThickness / 2;
    m_ptMarkMin.y = nHeight / 2 - m_nMarkLength / 2;
    m_ptMarkMax.x = m_ptMarkMin.x + m_nMarkThickness;
    m_ptMarkMax.y = m_ptMarkMin.y + m_nMarkLength;

    // Title is centred above the scale with its baseline titleOffset above the scale top; the low
    // label starts at the scale start, and the high label is right-aligned to the scale end.
    m_ptTitlePosition.x = m_ptScaleMin.x + m_nScaleLength / 2 - m_fmTitleFontMetrics.stringWidth(m_strTitle) / 2;
    m_ptTitlePosition.y = m_ptScaleMin.y - m_strTitleOffset;

    m_ptLowLabelPosition.x = m_ptScaleMin.x;
    m_ptLowLabelPosition.y = m_ptScaleMin.y - m_nExtentLabelOffset;

    m_ptHighLabelPosition.x = m_ptScaleMax.x - m_fmExtentLabelFontMetrics.stringWidth(m_strHighLabel);
    m_ptHighLabelPosition.y = m_ptScaleMin.y - m_nExtentLabelOffset;

    if (m_bTicksVisible)
      {
        m_ptTickBarPoint1.x = m_ptScaleMin.x + 1;
        // The tick bar sits below the scale, at tickOffset + tickLength + 1 pixels past the
        // scale's bottom edge.
        m_ptTickBarPoint1.y = m_ptScaleMax.y + m_nTickOffset + m_nTickLength + 1;
        m_ptTickBarPoint2.x = m_ptScaleMax.x - 1;
        m_ptTickBarPoint2.y = m_ptScaleMax.y + m_nTickOffset + m_nTickLength + 1;

        // Spreads the bar span (length - 2) over the intervals, giving one extra pixel to each of
        // the first (span % count) steps so the last tick lands on the bar's end. Length 188 gives
        // span 186, step 46, remainder 2, and ticks at 7, 54, 101, 147, 193.
        int nNumExtra = (m_nScaleLength - 2) % m_nTickIncrements;
        boolean bExtraThisTime = true;
        int nXLoc = m_ptTickBarPoint1.x;
        int nCounter;

        for (nCounter = 0; nCounter < m_nTickIncrements + 1; nCounter++)
          {
            m_arrnTickPositions[nCounter] = nXLoc;
            if (nNumExtra != 0)
              {
                nNumExtra--;
              }
            else
              {
                bExtraThisTime = false;
              }
            nXLoc += (m_nScaleLength - 2) / m_nTickIncrements + (bExtraThisTime ? 1 : 0);
          }
      }
  }

private void verticalLayout(int nWidth, int nHeight)
  {

    // Modify top inset to make vertical layout look ok.
    if (!m_strTitle.equals(""))
      {
        // If there is a title, top inset is the standard inset, plus offset,
        // plus height of the title font.
        m_nTopInset = m_nInset
          + m_fmTitleFontMetrics.getHeight()
          + m_strTitleOffset;
      }
    else
      {
        // If there is no title, top inset is the standard inset only,
        // regardless of what the titleOffset value is.
        m_nTopInset = m_nInset;
      }

    // Vertical scale length is the height minus the bottom inset and the top inset, which includes
    // any title space.
    m_nScaleLength = nHeight-m_nInset-m_nTopInset;

    relToAbs(m_nScaleLength, m_nTopInset);

    // Scale and mark are centred on the horizontal midpoint.
    m_ptScaleMin.x = nWidth / 2 - m_nScaleThickness / 2;
    m_ptScaleMin.y = m_nTopInset;
    m_ptScaleMax.x = m_ptScaleMin.x + m_nScaleThickness;
    m_ptScaleMax.y = m_ptScaleMin.y + m_nScaleLength;

    m_ptMarkMin.x = nWidth / 2 - m_nMarkLength / 2;
    m_ptMarkMin.y = m_nAbsMarkPosition -  m_nMarkThickness / 2;
    m_ptMarkMax.x = m_ptMarkMin.x + m_nMarkLength;
    m_ptMarkMax.y = m_ptMarkMin.y + m_nMarkThickness;

    m_ptTitlePosition.x = nWidth / 2 - m_fmTitleFontMetrics.stringWidth(m_strTitle) / 2;
    // Because the top inset adds titleOffset, this baseline works out to inset + title font
    // height, placing the title just under the top margin.
    m_ptTitlePosition.y = m_ptScaleMin.y - m_strTitleOffset;

    // Both labels are right-aligned with a gap to the left of the scale. The low label sits at the
    // bottom, lifted by the descent, and the high label at the top, lowered by the ascent,
    // matching the inverted vertical mapping.
    m_ptLowLabelPosition.x = m_ptScaleMin.x - m_nExtentLabelOffset - m_fmExtentLabelFontMetrics.stringWidth(m_strLowLabel);
    m_ptLowLabelPosition.y = m_ptScaleMax.y - m_fmExtentLabelFontMetrics.getDescent();
    m_ptHighLabelPosition.x = m_ptScaleMin.x - m_nExtentLabelOffset - m_fmExtentLabelFontMetrics.stringWidth(m_strHighLabel);
    m_ptHighLabelPosition.y = m_ptScaleMin.y + m_fmExtentLabelFontMetrics.getAscent();

    if (m_bTicksVisible)
      {
        // The tick bar runs to the right of the scale, from scaleMin.y + 1 to scaleMax.y - 2.
        m_ptTickBarPoint1.x = m_ptScaleMax.x + m_nTickOffset + m_nTickLength + 1;
        m_ptTickBarPoint1.y = m_ptScaleMin.y + 1;
        m_ptTickBarPoint2.x = m_ptScaleMax.x + m_nTickOffset + m_nTickLength + 1;
        m_ptTickBarPoint2.y = m_ptScaleMax.y - 2;

        // Same remainder scheme as the horizontal layout, with span length - 3 so the last tick
        // lands on the bar's lower end.
        int nNumExtra = (m_nScaleLength - 3) % m_nTickIncrements;
        boolean bExtraThisTime = true;
        int nYLoc = m_ptTickBarPoint1.y;
        int nCounter;

        for (nCounter = 0; nCounter < m_nTickIncrements + 1; nCounter++)
          {
            m_arrnTickPositions[nCounter] = nYLoc;
            if (nNumExtra != 0)
              {
                nNumExtra--;
              }
            else
              {
                bExtraThisTime = false;
              }
            nYLoc += (m_nScaleLength - 3) / m_nTickIncrements + (bExtraThisTime ? 1 : 0);
          }
      }
  }

  private void sanityCheck(double dMin, double dCur, double dMax)
  {

    // Builds the message before the check. The comparisons are strict, so equal minimum, current
    // and maximum pass.
    String strErrorMsg = new String();

    strErrorMsg += "\n\n";
    strErrorMsg += "Minimum: ";
    strErrorMsg += dMin;
    strErrorMsg += "\n";
    strErrorMsg += "Current: ";
    strErrorMsg += dCur;
    strErrorMsg += "\n";
    strErrorMsg += "Maximum: ";
    strErrorMsg += dMax;
    strErrorMsg += "\n\n";
    strErrorMsg += "Values must obey the rule: minimum <= current <= m_dMaximum";
    strErrorMsg += "\n";

    if (dMin > dCur || dCur > dMax)
      {
        throw new IllegalArgumentException(strErrorMsg);
      }
  }

  public void addPropertyChangeListener(PropertyChangeListener pchlIn)
  {
    // Bound property listeners are kept separately from the SliderListeners notified by
    // fireSliderChanged.
    m_pcsChanges.addPropertyChangeListener(pchlIn);
  }

  public void removePropertyChangeListener(PropertyChangeListener pchlIn)
  {
    m_pcsChanges.removePropertyChangeListener(pchlIn);
  }

  /**
   * The off-screen buffer cannot be serialised, so it is written as null and paint rebuilds it.
   */
  private void writeObject(ObjectOutputStream oosOut) throws IOException
  {
    // The field is nulled only for the default write, and the finally block restores it so the
    // live component keeps its buffer even if writing throws.
    Image imgBuffer = bufferedImage;
    bufferedImage = null;
    try
      {
        oosOut.defaultWriteObject();
      }
    finally
      {
        bufferedImage = imgBuffer;
      }
  }

  private void readObject(ObjectInputStream oisIn) throws ClassNotFoundException, IOException
  {
    // The transient font metrics come back null; calling the font setters rebuilds them, and since
    // the old and new fonts are the same object, no property event results.
    oisIn.defaultReadObject();
    // Need to re-create the fontMetrics.
    setTitleFont(m_fntTitleFont);
    setExtentLabelFont(m_fntExtentLabelFont);
  }

}
