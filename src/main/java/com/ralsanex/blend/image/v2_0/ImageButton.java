package com.ralsanex.blend.image.v2_0;

import com.ralsanex.blend.border.v2_0.ThreeDBorder;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * <b>ImageButton</b> is an image button or image button with a label.
 */

public class ImageButton extends Canvas implements ImageListener
{
    /**
     * Label positioned at the bottom of the ImageButton.
     */

    public static final int LABEL_BOTTOM = 11;

    /**
     * Label positioned at the top of the ImageButton.
     */

    public static final int LABEL_TOP = 12;

    /**
     * Label positioned at the left of the ImageButton.
     */

    public static final int LABEL_LEFT = 13;

    /**
     * Label positioned at the right of the ImageButton.
     */

    public static final int LABEL_RIGHT = 14;

    /**
     * Label positioned at the center of the ImageButton.  This assumes
     * the image is transparent in the center portion to display the label
     */

    public static final int LABEL_CENTER = 15;

    /**
     * No label is associated with the button, just an image.
     */

    public static final int LABEL_NONE = 10;

    /**
     * The default number of pixels set between the label and the image.
     */

    public static final int DEFAULT_OFFSET = 10;

    /**
     * ImageButton acts as a pushbutton.
     */

    public static final int ONE_STATE = 16;

    /**
     * ImageButton acts as a checkbox.
     */

    public static final int TWO_STATE = 17;

    /**
     * The border supplies the interior color, the thickness and the raised or sunken look;
     * setBackground and getBackground go to it rather than to the canvas.
     */
    private ThreeDBorder border = new ThreeDBorder();
    private ActionListener actionListener;
    private CompositeImage compositeImage;

    private String actionCommand = "";

    private PropertyChangeSupport changes = new PropertyChangeSupport(this);

    /**
     * True while the button is drawn sunken: during a one-state press, or for the whole time a
     * two-state button is latched on.
     */
    private boolean depressed;
    private boolean gotFocus;
    private int position;
    private int offset;
    private String label;
    private int behavior;
    // index of the image drawn from the composite image
    private int state;
    /**
     * Scaling applies only when the label is centered or absent; other positions always draw the
     * image at its own size.
     */
    private boolean scalable;

    public ImageButton()
    {
        // An empty label with no image; setImage(null) then installs an empty CompositeImage, so
        // getCompositeImage is never null after construction.
        this("", null, LABEL_NONE, DEFAULT_OFFSET);
    }

    /**
     * Create an ImageButton with a SerializableImage.
     */

    public ImageButton(SerializableImage image)
    {
        this("", image, LABEL_NONE, DEFAULT_OFFSET);
    }

    /**
     * Create an ImageButton with a CompositeImage.
     */

    public ImageButton(CompositeImage im)
    {
        // The delegated constructor first installs an empty CompositeImage, which is then replaced
        // and reported as a property change.
        this("", null, LABEL_NONE, DEFAULT_OFFSET);
        setCompositeImage(im);
    }

    /**
     * Create an ImageButton with a string.
     */

    public ImageButton(String string, int position)
    {
        this(string, null, position, DEFAULT_OFFSET);
    }

    /**
     * Create an ImageButton with an image and string.
     */

    public ImageButton(String string, SerializableImage image)
    {
        // Giving both a label and an image places the label above the image by default.
        this(string, image, LABEL_TOP, DEFAULT_OFFSET);
    }

    /**
     * Create an ImageButton with an image and string with the specified
     * offset.
     */

    public ImageButton(String string, SerializableImage image, int position)
    {
        this(string, image, position, DEFAULT_OFFSET);
    }

    /**
     * Create an ImageButton with an image and string with the specified
     * offset.
     */

    public ImageButton(String string, SerializableImage image,
                int position, int pixels)
    {
        // These event types must be enabled, or processFocusEvent, processMouseEvent and
        // processKeyEvent are never called, since no listeners are registered for them.
        enableEvents(AWTEvent.FOCUS_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);
        setFont(new Font("Dialog", Font.PLAIN, 12));

        // Order matters: every setter here fires a property change, and setImage must run first
        // because the size and paint code read the composite image.
        setImage(image);
        setLabelPosition(position);
        setOffset(pixels);
        setLabel(string);
        // The action command starts out equal to the label, but the two are stored separately: a
        // later setLabel leaves the command unchanged.
        setActionCommand(string);
        setBehavior(ONE_STATE);
        setScalable(false);

        // Button starts raised and enabled, drawing image index 0.
        depressed = false;
        gotFocus = false;
        state = CompositeImage.OFF_IMAGE;
    }

    /**
     * Set the behavior of the ImageButton.
     */

    public void setBehavior(int type)
    {
        Integer old = new Integer(getBehavior());
        behavior = type;
        changes.firePropertyChange("behavior", old, new Integer(getBehavior()));
    }

    /**
     * Set whether the image is scaled to fill the button.
     */

    public void setScalable(boolean flag)
    {
        Boolean old = new Boolean(getScalable());
        scalable = flag;
        changes.firePropertyChange("scalable", old, new Boolean(getScalable()));
    }

    /**
     * Set the color of the border's shadow.
     */

    public void setShadowColor(Color color)
    {
        Color old = getShadowColor();
        border.setShadowColor(color);
        changes.firePropertyChange("shadowColor", old, getShadowColor());
    }

    /**
     * Set the action command associated with the ImageButton.
     */

    public void setActionCommand(String action)
    {
        String old = getActionCommand();
        actionCommand = action;
        changes.firePropertyChange("actionCommand", old, getActionCommand());
    }

    /**
     * Set the color of the border's reflecting light.
     */

    public void setReflectionColor(Color color)
    {
        Color old = getReflectionColor();
        border.setReflectionColor(color);
        changes.firePropertyChange("reflectionColor",
                old, getReflectionColor());
    }

    /**
     * Set the label associated with the button.
     */

    public void setLabel(String string)
    {
        String old = getLabel();
        label = string;
        changes.firePropertyChange("label", old, getLabel());
    }

    /**
     * Set the number of pixels between the label and the picture.
     */

    public void setOffset(int pixels)
    {
        Integer old = new Integer(getOffset());
        offset = pixels;
        changes.firePropertyChange("offset", old, new Integer(getOffset()));
    }

    /**
     * Set the picture to be associated with the button.
     */

    public void setImage(SerializableImage image)
    {
        if (image != null)
        {
            // The image is wrapped as a single slot. Unlike the other setters, no property change
            // is fired here.
            compositeImage = new CompositeImage(image, CompositeImage.ONE_SLOT);
        }
        else
        {
            compositeImage = new CompositeImage();
        }
    }

    /**
     * Set the composite image to be associated with the button.
     */

    public void setCompositeImage(CompositeImage image)
    {
        CompositeImage old = getCompositeImage();
        compositeImage = image;
        changes.firePropertyChange("compositeImage", old, getCompositeImage());
    }

    /**
     * Set the label position with respect to the image.
     */

    public void setLabelPosition(int location)
    {
        Integer old = new Integer(getLabelPosition());
        position = location;
        changes.firePropertyChange("labelPosition",
                old, new Integer(getLabelPosition()));
    }

    /**
     * Set the depressed state of the button.
     */

    public void setDepressed(boolean flag)
    {
        // Index 4 is drawn while down and 0 while up. The index is set before the event fires, so
        // listeners see the matching image.
        if (flag == true)
        {
            state = CompositeImage.ON_IMAGE;
        }
        else state = CompositeImage.OFF_IMAGE;

        Boolean old = new Boolean(isDepressed());
        depressed = flag;
        changes.firePropertyChange("depressed", old, new Boolean(isDepressed()));
        repaint();
    }

    /**
     * Set whether this button is enabled or disabled.
     */

    public void setEnabled(boolean flag)
    {
        // The image index depends on both flags: 0 up, 4 down, 1 disabled and up, 5 disabled and
        // down.
        Boolean old = new Boolean(isEnabled());
        if (flag == true)
        {
            if (depressed)
            {
                state = CompositeImage.ON_IMAGE;
            }
            else state = CompositeImage.OFF_IMAGE;
        }
        else
        {
            if (depressed)
            {
                state = CompositeImage.ON_DISABLED_IMAGE;
            }
            else state = CompositeImage.OFF_DISABLED_IMAGE;
        }
        // The superclass call comes after the index update, so the repaint below already uses the
        // new image.
        super.setEnabled(flag);

        changes.firePropertyChange("enabled", old, new Boolean(isEnabled()));
        repaint();
    }

    /**
     * Set the ImageButon's <i>ThreeDBorder</i>.
     */

    public void setBorder(ThreeDBorder theBorder)
    {
        ThreeDBorder old = getBorder();
        border = theBorder;
        changes.firePropertyChange("border", old, getBorder());
    }

    /**
     * Set the exterior color of the component.
     */

    public void setExteriorColor(Color color)
    {
        Color old = getExteriorColor();
        super.setBackground(color);
        changes.firePropertyChange("exteriorColor", old, getExteriorColor());
    }

    /**
     * Set the border thickness.
     */

    public void setBorderThickness(int thickness)
    {
        Integer old = new Integer(getBorderThickness());
        border.setThickness(thickness);
        changes.firePropertyChange("borderThickness",
                old, new Integer(getBorderThickness()));
    }

    /**
     * Set the roundness of the border as a percentage.
     * Must fall in the range 0 to 100.
     */

    public void setPercentRounded(int percentRounded)
    {
        // Values outside 0 to 100 throw before anything changes, so the border and the listeners
        // are left alone.
        if (percentRounded >= 0 && percentRounded <= 100)
        {
            Integer old = new Integer(getPercentRounded());
            border.setPercentRounded(percentRounded);
            changes.firePropertyChange("percentRounded",
                    old, new Integer(getPercentRounded()));
        }
        else throw new IllegalArgumentException(
                "percentRounded must be between 0 and 100");
    }

    /**
     * Get the roundness of the border as a percentage.
     */

    public int getPercentRounded()
    {
        return border.getPercentRounded();
    }

    /**
     * Set the component's font.
     */

    public void setFont(Font font)
    {
        Font old = getFont();
        super.setFont(font);
        changes.firePropertyChange("font", old, getFont());
    }

    /**
     * Set the text color.
     */

    public void setForeground(Color color)
    {
        Color old = getForeground();
        super.setForeground(color);
        changes.firePropertyChange("foreground",
                old, getForeground());
    }

    /**
     * Set the interior color of the component.
     */

    public void setBackground(Color color)
    {
        // Sets only the border's interior color; the area outside the border is the exterior
        // color, kept as the canvas background.
        Color old = getBackground();
        border.setBackground(color);
        changes.firePropertyChange("background", old, getBackground());
    }

    /**
     * Set button visibility.
     */

    public void setVisible(boolean flag)
    {
        Boolean old = new Boolean(isVisible());
        super.setVisible(flag);
        changes.firePropertyChange("visible", old, new Boolean(isVisible()));
    }


    /**
     * Get the color of the border's reflecting light.  This color
     * plays the role of light reflection off the objects in the
     * three dimensional world.
     */

    public Color getReflectionColor()
    {
        return border.getReflectionColor();
    }

    /**
     * Get the color of the border's shadow.  This color plays the
     * role of shadow for the same objects being illuminated in the
     * <i>reflectionColor</i>.  In effect, the two colors provide the
     * feeling of a light source and a shadow to give the object
     * depth.
     */

    public Color getShadowColor()
    {
        return border.getShadowColor();
    }

    /**
     * Get the scalable status.
     */

    public boolean getScalable()
    {
        return scalable;
    }

    /**
     * Check the depressed state of the ImageButton.
     */

    public boolean isDepressed()
    {
        return depressed;
    }

    /**
     * Get the label associated with this button.
     */

    public String getLabel()
    {
        return label;
    }

    /**
     * Get the <i>CompositeImage</i> of this button.
     */

    public CompositeImage getCompositeImage()
    {
        return compositeImage;
    }

    /**
     * Get the offset associated with this ImageButton.
     */

    public int getOffset()
    {
        return offset;
    }

    /**
     * Get the ImageButton's behavior.
     */

    public int getBehavior()
    {
        return behavior;
    }

    /**
     * Get the label position.
     */

    public int getLabelPosition()
    {
        return position;
    }

    /**
     * Get the minimum size of button, and redefines the
     * super class method.
     * @see java.awt.Component#getMinimumSize
     */

    public Dimension getMinimumSize()
    {
        // Needs an image at the current index and a non-null label; stringWidth is given the label
        // directly.
        FontMetrics fm = getFontMetrics(getFont());
        Image image = getCompositeImage().getImage(state);

        int imageWidth = image.getWidth(this);
        int imageHeight = image.getHeight(this);
        // Text height counts only the maximum ascent, so descenders are not included in the size.
        int textWidth = fm.stringWidth(label);
        int textHeight = fm.getMaxAscent();

        Dimension min = new Dimension(0, 0);
        // Stacked positions add the heights and take the wider of image and text; side positions
        // add the widths and take the taller. An unknown position gives 0 by 0 plus the border.
        switch (position)
        {
            case LABEL_BOTTOM :
            case LABEL_TOP :
                if (imageWidth > textWidth)
                {
                    min = new Dimension(imageWidth,
                            imageHeight + offset + textHeight);
                }
                else min =  new Dimension(textWidth,
                                    imageHeight + offset + textHeight);
                break;
            case LABEL_LEFT :
            case LABEL_RIGHT :
                if (imageHeight > textHeight)
                {
                    min = new Dimension(imageWidth + offset + textWidth,
                                        imageHeight);
                }
                else min = new Dimension(imageWidth + offset + textWidth,
                                    textHeight);
                break;
            case LABEL_CENTER :
            case LABEL_NONE :
                min = new Dimension(imageWidth, imageHeight);
                break;
        }

        // The border is counted on both sides. For example, a 32x32 image with no label and
        // thickness 2 gives 36x36.
        int w = min.width + (border.getThickness() + border.getThickness());
        int h = min.height + (border.getThickness() + border.getThickness());

        return new Dimension(w, h);
    }

    /**
     * Get the preferred size, and redefines the
     * super class method.
     * @see java.awt.Component#getPreferredSize
     */

    public Dimension getPreferredSize()
    {
        Dimension min = getMinimumSize();

        // Fifty percent larger than the minimum, truncated: a 36x36 minimum gives 54x54.
        return new Dimension((int) (min.width * 1.5),
                (int) (min.height * 1.5));
    }

    /**
     * Get the ImageButon's border.
     */

    public ThreeDBorder getBorder()
    {
        return border;
    }

    /**
     * Get the exterior color of the component.
     */

    public Color getExteriorColor()
    {
        return super.getBackground();
    }


    /**
     * Get the border thickness of the border.
     */


    public int getBorderThickness()
    {
        return border.getThickness();
    }

    public String getActionCommand()
    {
        return actionCommand;
    }

    /**
     * Get the background color.
     */

    public Color getBackground()
    {
        return border.getBackground();
    }

    /**
     * Redefines the super class method to capture focus.
     */

    protected void processFocusEvent(FocusEvent e)
    {
        switch (e.getID())
        {
            case FocusEvent.FOCUS_GAINED :
                gotFocus = true;
                repaint();
                break;

            case FocusEvent.FOCUS_LOST :
                gotFocus = false;
                repaint();
                break;
        }
        // Focus is recorded before the superclass call, so focus listeners already see the new
        // hasFocus value.
        super.processFocusEvent(e);
    }

    /**
     * Redefines the super class method to handle
     * the use of the &lt;enter&gt; or &lt;space bar&gt; key to
     * simulate pressing and unpressing of the button.
     * @see java.awt.Component#processKeyEvent
     */

    protected void processKeyEvent(KeyEvent keyEvent)
    {
        // Only Enter and Space act as clicks; other keys fall through to the repaint and the
        // superclass.
        if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER ||
            keyEvent.getKeyCode() == KeyEvent.VK_SPACE)
        {
            switch (behavior)
            {
                // Pushbutton: pressing sinks the button (index 2) and releasing raises it and
                // fires the action. Key repeat makes no difference because of the depressed check.
                case ONE_STATE :
                {
                    switch (keyEvent.getID())
                    {
                        case KeyEvent.KEY_PRESSED :
                            if (!depressed)
                            {
                                depressed = true;
                                state = CompositeImage.OFF_DEPRESSED_IMAGE;
                            }
                            break;

                        case KeyEvent.KEY_RELEASED :
                            if (depressed)
                            {
                                depressed = false;
                                state = CompositeImage.OFF_IMAGE;

                                fireAction(new ActionEvent(this,
                                        ActionEvent.ACTION_PERFORMED,
                                        actionCommand, keyEvent.getModifiers()));
                            }
                    }
                    break;
                }

                // Checkbox: pressing only picks a transient image (2 from up, 3 from down).
                // Releasing toggles depressed and fires an action in either direction.
                case TWO_STATE :
                {
                    switch (keyEvent.getID())
                    {
                        case KeyEvent.KEY_PRESSED :
                            if (!depressed)
                            {
                                state = CompositeImage.OFF_DEPRESSED_IMAGE;
                            }
                            else state = CompositeImage.ON_DEPRESSED_IMAGE;
                            break;

                        case KeyEvent.KEY_RELEASED :
                            if (!depressed)
                            {
                                depressed = true;
                                state = CompositeImage.ON_IMAGE;

                                fireAction(new ActionEvent(this,
                                        ActionEvent.ACTION_PERFORMED,
                                        actionCommand, keyEvent.getModifiers()));
                            }
                            else
                            {
                                depressed = false;
                                state = CompositeImage.OFF_IMAGE;

                                fireAction(new ActionEvent(this,
                                        ActionEvent.ACTION_PERFORMED,
                                        actionCommand, keyEvent.getModifiers()));
                            }
                    }
                    break;
                }
            }
        }
        repaint();
        super.processKeyEvent(keyEvent);
    }

    /**
     * Redefines the super class method to handle
     * the pressing and unpressing of the button.
     * @see java.awt.Component#processMouseEvent
     */

    protected void processMouseEvent(MouseEvent mouseEvent)
    {
        // Mouse handling mirrors the key handling; a left press or click is not singled out, so
        // any button acts.
        switch (behavior)
        {
            case ONE_STATE :
            {
                switch (mouseEvent.getID())
                {
                    case MouseEvent.MOUSE_PRESSED :
                        if (!depressed)
                        {
                            depressed = true;
                            state = CompositeImage.OFF_DEPRESSED_IMAGE;
                        }
                        break;

                    case MouseEvent.MOUSE_RELEASED :
                        if (depressed)
                        {
                            depressed = false;
                            state = CompositeImage.OFF_IMAGE;

                            fireAction(new ActionEvent(this,
                                    ActionEvent.ACTION_PERFORMED,
                                    actionCommand,
                                    mouseEvent.getModifiers()));
                        }
                        break;

                    // Leaving the button while it is held cancels the press without firing an
                    // action.
                    case MouseEvent.MOUSE_EXITED :
                        if (depressed)
                        {
                            setDepressed(false);
                        }
                        break;
                }
                break;
            }

            case TWO_STATE :
            {
                switch (mouseEvent.getID())
                {
                    case MouseEvent.MOUSE_PRESSED :
                        if (!depressed)
                        {
                            state = CompositeImage.OFF_DEPRESSED_IMAGE;
                        }
                        else state = CompositeImage.ON_DEPRESSED_IMAGE;
                        break;

                    case MouseEvent.MOUSE_RELEASED :
                        if (!depressed)
                        {
                            depressed = true;
                            state = CompositeImage.ON_IMAGE;

                            fireAction(new ActionEvent(this,
                                    ActionEvent.ACTION_PERFORMED,
                                    actionCommand,
                                    mouseEvent.getModifiers()));
                        }
                        else
                        {
                            depressed = false;
                            state = CompositeImage.OFF_IMAGE;

                            fireAction(new ActionEvent(this,
                                    ActionEvent.ACTION_PERFORMED,
                                    actionCommand,
                                    mouseEvent.getModifiers()));
                        }
                        break;

                    // Leaving during a two-state press puts the button back to its state before
                    // the press (2 back to up, 3 back to down), so no toggle happens.
                    case MouseEvent.MOUSE_EXITED :
                        if (state == CompositeImage.OFF_DEPRESSED_IMAGE)
                        {
                            setDepressed(false);
                        }
                        if (state == CompositeImage.ON_DEPRESSED_IMAGE)
                        {
                            setDepressed(true);
                        }
                        break;
                }
                break;
            }
        }
        repaint();
        super.processMouseEvent(mouseEvent);
    }

    /**
     * Add an action listener.
     */

    public void addActionListener(ActionListener listener)
    {
        // The multicaster chains the listeners; a null chain means there are none.
        actionListener = AWTEventMulticaster.add(actionListener,
                listener);
    }

    /**
     * Remove a listener of action/
     */

    public void removeActionListener(ActionListener listener)
    {
        actionListener = AWTEventMulticaster.remove(actionListener,
                listener);
    }

    /**
     * Fire an action to all listeners.
     */

    void fireAction(ActionEvent e)
    {
        if (actionListener != null)
        {
            actionListener.actionPerformed(e);
        }
        // Repaints after notifying, so any state the listeners change is shown too.
        repaint();
    }

    public void update(Graphics g)
    {
        // Skips the default clear, since paint covers the whole area from its own buffer and the
        // screen does not flicker.
        paint(g);
    }

    /**
     * Paint the ImageButton on the <i>Graphics</i> object given
     *as an argument.
     */

    public void paint(Graphics g)
    {
        Dimension d = getSize();
        Rectangle r = new Rectangle(0, 0, d.width, d.height);

        // A fresh off-screen buffer is made on every paint. createImage fails on a zero size, so
        // nothing is painted then.
        if (d.width <= 0 || d.height <= 0)
        {
            return;
        }
        Image buffer = createImage(d.width, d.height);
        Graphics bg = buffer.getGraphics();

        /**
         * save the graphics color
         */

        Color current = bg.getColor();

        /**
         * Set the fill color.
         */

        bg.setColor(getExteriorColor());

        /**
         * Fill the background.
         */

        bg.fillRect(0, 0, d.width, d.height);

        /**
         * Initialize the origins of the image and text.
         */

        Point imageOrigin = new Point(0, 0);
        Point textOrigin = new Point(0, 0);

        /**
         * Retrieve the fontmetrics.
         */

        FontMetrics fm = bg.getFontMetrics();

        /**
         * Get the image.
         */

        Image image = getCompositeImage().getImage(state);

        /**
         * Determine the appropriate positions for
         * the string and picture.
         */

        int imageWidth = image.getWidth(this);
        int imageHeight = image.getHeight(this);
        int textWidth = fm.stringWidth(label);
        int textHeight = fm.getMaxAscent();
        // Free space left over after the text, gap and image, split in half to center them.
        // Example: height 100, text 12, offset 10, image 32 gives 23.
        int vertInc = (d.height - (textHeight + offset + imageHeight)) / 2;
        int horInc = (d.width - (textWidth + offset + imageWidth)) / 2;
        // Only the trailing border is taken off, so centering is done against the size less one
        // thickness.
        int width = d.width - border.getThickness();
        int height = d.height - border.getThickness();

        /**
         * Compute the origin of the image and text.
         */

        switch (position)
        {
            case LABEL_BOTTOM :
                imageOrigin = new Point((width - imageWidth) / 2, vertInc);
                // Text y is the baseline, so placing it vertInc above the lower edge keeps the
                // ascent inside the area.
                textOrigin = new Point((width - textWidth) / 2, height -
                        vertInc);
                break;

            case LABEL_TOP :
                // Baseline at ascent plus vertInc puts the top of the text vertInc below the top
                // edge.
                textOrigin = new Point((width - textWidth) / 2, textHeight + vertInc);
                imageOrigin = new Point((width - imageWidth) / 2, height -
                        (vertInc + imageHeight));
                break;

            case LABEL_LEFT :
                // Baseline at the middle plus half the ascent centers the text vertically.
                textOrigin = new Point(horInc, (height + textHeight) / 2);
                imageOrigin = new Point(horInc + offset + textWidth, (height -
                        imageHeight) / 2);
                break;

            case LABEL_RIGHT :
                textOrigin = new Point(imageWidth + horInc + offset,
                        (height + textHeight) / 2);
                imageOrigin = new Point(horInc, (height - imageHeight) / 2);
                break;

            case LABEL_CENTER :
                imageOrigin = new Point((width - imageWidth) / 2,
                        (height - imageHeight) / 2);
                // Centers the text box and then adds the ascent, because drawString takes a
                // baseline.
                textOrigin = new Point((width - textWidth) / 2, (height -
                        textHeight) / 2 + textHeight);
                break;

            case LABEL_NONE :
                imageOrigin = new Point((width - imageWidth) / 2,
                        (height - imageHeight) / 2);
                break;

        }

        /**
         * Compute the beginnings of the image.
         */

        Point beginImage = new Point(0, 0);
        Point beginText = new Point(0, 0);

        if (!isDepressed())
        {
            beginImage = new Point(imageOrigin.x, imageOrigin.y);
            beginText = new Point(textOrigin.x, textOrigin.y);
        }
        else
        {
            // When down, the image and text shift by the border thickness to give a pressed look.
            beginImage = new Point(imageOrigin.x + border.getThickness(),
                    imageOrigin.y + border.getThickness());
            beginText = new Point(textOrigin.x + border.getThickness(),
                    textOrigin.y + border.getThickness());
        }

        /**
         * Draw the border.
         */

        border.setRaised(!depressed);
        border.paint(bg, r);

        /**
         * Draw the image.
         */

        if (image != null)
        {
            int x = border.getInsets(r).left;
            int y = border.getInsets(r).top;

            if (isDepressed())
            {
                x += border.getThickness();
                y += border.getThickness();
            }

            // Scaled images start at the border insets and fill the interior, less one pixel on
            // each axis, ignoring the computed origin.
            if (scalable && (getLabelPosition() == LABEL_CENTER ||
                    getLabelPosition() == LABEL_NONE))
            {
                int scaleWidth = d.width - border.getInsets(r).right -
                        border.getInsets(r).left - 1;

                int scaleHeight = d.height - border.getInsets(r).bottom -
                        border.getInsets(r).top - 1;

                bg.drawImage(image, x, y, scaleWidth, scaleHeight, this);
            }
            else
            {
                bg.drawImage(image, beginImage.x, beginImage.y, this);
            }
        }

        /**
         * Draw the string.
         */

        if (position != LABEL_NONE)
        {
            // When disabled, a white copy offset by one pixel is drawn under the text to give an
            // embossed look.
            if (!isEnabled())
            {
                bg.setColor(Color.white);
                bg.drawString(label, beginText.x + 1, beginText.y + 1);

                bg.setColor(getForeground());
                bg.drawString(label, beginText.x, beginText.y);
            }
            else
            {
                bg.setColor(getForeground());
                bg.drawString(label, beginText.x, beginText.y);
            }
        }

        // The buffer is copied to the screen in one step; bg is disposed only after that.
        g.drawImage(buffer, 0, 0, null);
        bg.dispose();

        /**
         * Reset the graphics color.
         */

        g.setColor(current);
    }

    public void imageUpdated(ImageEvent e)
    {
        // A null image in the event is ignored, so the current image is kept.
        if (e.getImage() != null)
        {
            getCompositeImage().setImage(e.getImage());
            repaint();
        }
    }

    /**
     * Is this component focus traversable?
     */

    public boolean isFocusTraversable()
    {
        // Focus is offered only while the button is enabled and visible.
        return isEnabled() && isVisible();
    }

    /**
     * Does the component have the focus?
     */

    public boolean hasFocus()
    {
        // Follows the focus events above rather than asking the focus manager.
        return gotFocus;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        changes.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
        changes.removePropertyChangeListener(listener);
    }
}
