/*
 * A push or toggle button drawn on an AWT canvas from a composite image and an optional text
 * label. Mouse presses and the Enter or Space keys move a depressed flag and a state index. The
 * state picks which image of the composite is drawn, and paint renders the border, image and label
 * into an off-screen buffer at positions derived from the label position, offset and border
 * thickness. Most setters report old and new values to property-change listeners. Completed
 * presses or toggles reach action listeners as ACTION_PERFORMED events carrying the action
 * command.
 */
package com.ralsanex.widgets.image.v3_0;

import com.ralsanex.widgets.border.v1_0.ThreeDBorder;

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

public class	ImageButton
	extends		Canvas
	implements	ImageListener
	{
	/**
	 * Default gap in pixels between image and label, used in both the size sums and the paint
	 * layout.
	 */
	public static final		int		DEFAULT_OFFSET	=	10;
	/**
	 * Label positions kept in position; getMinimumSize and paint switch on them, and LABEL_NONE
	 * draws no text.
	 */
	public static final		int		LABEL_NONE		=	10;
	public static final		int		LABEL_BOTTOM	=	11;
	public static final		int		LABEL_TOP		=	12;
	public static final		int		LABEL_LEFT		=	13;
	public static final		int		LABEL_RIGHT		=	14;
	public static final		int		LABEL_CENTER	=	15;
	/**
	 * Behaviors: ONE_STATE fires on each release that ends a press, while TWO_STATE flips
	 * depressed and fires on each completed click or key release.
	 */
	public static final		int		ONE_STATE		=	16;
	public static final		int		TWO_STATE		=	17;
	/**
	 * True while the button is shown down; paint sinks the border and shifts image and text by the
	 * border thickness from it.
	 */
	private					boolean	depressed;
	private					boolean gotFocus;
	private					int	position;
	private					int	offset;
	private					String 	label;
	private					int	behavior;
	//	Index of the image taken from the composite image when painting.
	private					int	state;
	private					boolean	scalable;
	private					ThreeDBorder	border;
	/**
	 * Chain built by AWTEventMulticaster; null while no listener is registered.
	 */
	private					ActionListener	actionListener;
	private					CompositeImage	compositeImage;
	private 				String	actionCommand;
	/**
	 * Created in the constructor before any setter runs, since each setter that reports a change
	 * fires through it.
	 */
	private					PropertyChangeSupport	changes;	
							
	public	ImageButton()
		{
		this("",(SerializableImage)null,LABEL_NONE,DEFAULT_OFFSET);
		}
	public	ImageButton(SerializableImage image)
		{
		this("",image,LABEL_NONE,DEFAULT_OFFSET);
		}
	public	ImageButton(CompositeImage compositeImage)
		{
		this("",(SerializableImage)null,LABEL_NONE,DEFAULT_OFFSET);
		setCompositeImage(compositeImage);
		}
	public	ImageButton(String label,int position)
		{
		this(label,(SerializableImage)null,position,DEFAULT_OFFSET);
		}
	/**
	 * With a label and image but no position given, the label goes on top.
	 */
	public	ImageButton(String label,SerializableImage image)
		{
		this(label,image,LABEL_TOP,DEFAULT_OFFSET);
		}
	public	ImageButton(String label,SerializableImage image,int position)
		{
		this(label,image,position,DEFAULT_OFFSET);
		}
	/**
	 * Fields read by the setters must exist before they are called: changes receives each setter's
	 * event, and border is read by the size and paint code. The action command starts equal to the
	 * label, and the button starts up at state 0 with one-state behavior and no scaling.
	 */
	public	ImageButton(String label,SerializableImage image,int position,int offset)
		{
		actionCommand	=	"";
		border	=	new	ThreeDBorder();
		changes	=	new	PropertyChangeSupport(this);
		// Enabling these masks makes the process*Event overrides below receive events even when no
		// listeners are registered.
		enableEvents(AWTEvent.KEY_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK | AWTEvent.FOCUS_EVENT_MASK);
		setFont(new Font("Dialog",Font.PLAIN,12));
		setImage(image);
		setLabelPosition(position);
		setOffset(offset);
		setLabel(label);
		setActionCommand(label);
		setBehavior(ONE_STATE);
		setScalable(false);
		depressed	=	false;
		gotFocus	=	false;
		state		=	0;
		}
	public		void	setBehavior(int behavior)
		{
		Integer	old;
		
		old	=	new	Integer(getBehavior());
		this.behavior	=	behavior;
		// PropertyChangeSupport skips the event when old and new are equal, so setting the same
		// value again notifies no one.
		changes.firePropertyChange("behavior",old,new	Integer(getBehavior()));
		}
	public		void	setScalable(boolean scalable)
		{
		Boolean	old;
		
		old	=	new	Boolean(getScalable());
		this.scalable	=	scalable;
		changes.firePropertyChange("scalable",old,new	Boolean(getScalable()));
		}
	public		void	setShadowColor(Color color)
		{
		Color	old;
		
		old	=	getShadowColor();
		border.setShadowColor(color);
		changes.firePropertyChange("shadowColor",old,getShadowColor());
		}
	public		void	setActionCommand(String command)
		{
		String	old;
		
		old	=	getActionCommand();
		actionCommand	=	command;
		changes.firePropertyChange("actionCommand",old,getActionCommand());
		}
	public		void	setReflectionColor(Color color)
		{
		Color	old;
		
		old	=	getReflectionColor();
		border.setReflectionColor(color);
		changes.firePropertyChange("reflectionColor",old,getReflectionColor());
		}
	public		void	setLabel(String label)
		{
		String	old;
		
		old	=	getLabel();
		this.label	=	label;
		changes.firePropertyChange("label",old,getLabel());
		}
	public		void	setOffset(int pixels)
		{
		Integer	old;
		
		old	=	new	Integer(getOffset());
		this.offset	=	pixels;
		changes.firePropertyChange("offset",old,new	Integer(getOffset()));
		}
	/**
	 * Wraps the image in a new composite, or uses an empty one for null; unlike setCompositeImage,
	 * it reports no property change.
	 */
	public		void	setImage(SerializableImage image)
		{
		if	(image	!=	null)
			{
			compositeImage	=	new	CompositeImage(image,10);
			}
		else
			{
			compositeImage	=	new	CompositeImage();
			}
		}
	public		void	setCompositeImage(CompositeImage compositeImage)
		{
		CompositeImage	old;
		
		old	=	getCompositeImage();
		this.compositeImage	=	compositeImage;
		changes.firePropertyChange("compositeImage",old,getCompositeImage());
		}
	public		void	setLabelPosition(int position)
		{
		Integer	old;
		
		old	=	new	Integer(getLabelPosition());
		this.position	=	position;
		changes.firePropertyChange("labelPosition",old,new	Integer(getLabelPosition()));
		}
	public		void	setDepressed(boolean depressed)
		{
		// Down maps to image 4 and up to image 0, whatever the enabled state.
		if	(depressed)
			state	=	4;
		else
			state	=	0;
		Boolean	old;
		
		old	=	new	Boolean(isDepressed());
		this.depressed	=	depressed;
		changes.firePropertyChange("depressed",old,new	Boolean(isDepressed()));
		repaint();
		}
	public		void	setEnabled(boolean	enabled)
		{
		Boolean	old;
		
		old	=	new	Boolean(isEnabled());
		// Picks the image from both flags: enabled gives 0 up or 4 down, and disabled gives 1 up
		// or 5 down.
		if	(enabled == true)
			if	(depressed)
				state	=	4;
			else
				state	=	0;
		else
			if	(depressed)
				state	=	5;
			else
				state	=	1;
		super.setEnabled(enabled);
		changes.firePropertyChange("enabled",old,new	Boolean(isEnabled()));
		repaint();
		}
	public		void	setBorder(ThreeDBorder border)
		{
		ThreeDBorder	old;
		
		old	=	getBorder();
		this.border	=	border;
		changes.firePropertyChange("border",old,getBorder());
		}
	public		void	setExteriorColor(Color color)
		{
		Color	old;
		
		old	=	getExteriorColor();
		super.setBackground(color);
		changes.firePropertyChange("exteriorColor",old,getExteriorColor());
		}
	public		void	setBorderThickness(int pixels)
		{
		Integer	old;
		
		old	=	new	Integer(getBorderThickness());
		border.setThickness(pixels);
		changes.firePropertyChange("borderThickness",old,new	Integer(getBorderThickness()));
		}
	public		void	setPercentRounded(int percentRounded)
		{
		// Checked before the border changes, so an out-of-range value leaves the rounding and the
		// listeners untouched.
		if	((percentRounded	<	0)	||	(percentRounded	>	100))
			throw	new	IllegalArgumentException("percentRounded must be between 0 and 100");
		Integer	old;
		
		old	=	new	Integer(getPercentRounded());
		border.setPercentRounded(percentRounded);
		changes.firePropertyChange("percentRounded",old,new	Integer(getPercentRounded()));
		}
	public		int	getPercentRounded()
		{
		return	border.getPercentRounded();
		}
	public		void	setFont(Font font)
		{
		Font	old;
		
		old	=	getFont();
		super.setFont(font);
		changes.firePropertyChange("font",old,getFont());
		}
	public		void	setForeground(Color color)
		{
		Color	old;
		
		old	=	getForeground();
		super.setForeground(color);
		changes.firePropertyChange("foreground",old,getForeground());
		}
	public		void	setBackground(Color color)
		{
		Color	old;
		
		old	=	getBackground();
		// Background is stored in the border rather than the canvas, and getBackground reads it
		// back from there. The canvas's own background serves as the exterior colour, which paint
		// fills across the whole buffer first.
		border.setBackground(color);
		changes.firePropertyChange("background",old,getBackground());
		}
	public		void	setVisible(boolean visible)
		{
		Boolean	old;
		
		old	=	new	Boolean(isVisible());
		super.setVisible(visible);
		changes.firePropertyChange("visible",old,new	Boolean(isVisible()));
		}
	
	public		Color	getReflectionColor()
		{
		return	border.getReflectionColor();
		}
	public		Color	getShadowColor()
		{
		return	border.getShadowColor();
		}
	public		boolean	getScalable()
		{
		return	scalable;
		}
	public		boolean	isDepressed()
		{
		return	depressed;
		}
	public		String	getLabel()
		{
		return	label;
		}
	public		CompositeImage	getCompositeImage()
		{
		return	compositeImage;
		}
	public		int	getOffset()
		{
		return	offset;
		}
	public		int	getBehavior()
		{
		return	behavior;
		}
	public		int	getLabelPosition()
		{
		return	position;
		}
	/**
	 * Measures the image for the current state and the label's width and maximum ascent, combines
	 * them by label position, then adds the border thickness on both sides. Example: a 32x32
	 * image, a label 50 wide with ascent 12, offset 10, LABEL_BOTTOM and thickness 2 give
	 * max(32,50)=50 by 32+10+12=54, so the result is 54x58.
	 */
	public		Dimension	getMinimumSize()
		{
		FontMetrics	fm;
		Image		image;
		int			imageWidth;
		int			imageHeight;
		int			textWidth;
		int			textHeight;
		Dimension	min;
		int			w;
		int			h;
		
		fm	=	getFontMetrics(getFont());
		image	=	getCompositeImage().getImage(state);
		imageWidth	=	image.getWidth(this);
		imageHeight	=	image.getHeight(this);
		textWidth	=	fm.stringWidth(label);
		textHeight	=	fm.getMaxAscent();
		min	=	new	Dimension(0,0);
		// NONE and CENTER size to the image alone. TOP and BOTTOM stack image, offset and text
		// height under the wider of image and text. LEFT and RIGHT add the widths side by side
		// under the taller of the two.
		switch(position)
			{
			case	LABEL_NONE:
			case	LABEL_CENTER:
				min	=	new	Dimension(imageWidth,imageHeight);
				break;
			case	LABEL_BOTTOM:
			case	LABEL_TOP:
				if	(imageWidth	>	textWidth)
					min	=	new Dimension(imageWidth,imageHeight+offset+textHeight);
				else
					min	=	new Dimension(textWidth,imageHeight+offset+textHeight);
				break;
			case	LABEL_LEFT:
			case	LABEL_RIGHT:
				if	(imageHeight	>	textHeight)
					min	=	new Dimension(imageWidth+offset+textWidth,imageHeight);
				else
					min	=	new Dimension(imageWidth+offset+textWidth,textHeight);
				break;
			}
		w	=	min.width+border.getThickness()+border.getThickness();
		h	=	min.height+border.getThickness()+border.getThickness();
		return	new	Dimension(w,h);
		}
	public		Dimension	getPreferredSize()
		{
		Dimension	min;
		
		min	=	getMinimumSize();
		// Half again the minimum in each direction, truncated: 54x58 becomes 81x87.
		return	new	Dimension((int)(min.width*1.5),(int)(min.height*1.5));
		}
	public		ThreeDBorder	getBorder()
		{
		return	border;
		}
	public		Color			getExteriorColor()
		{
		return	super.getBackground();
		}
	public		int				getBorderThickness()
		{
		return	border.getThickness();
		}
	public		String	getActionCommand()
		{
		return	actionCommand;
		}
	public		Color	getBackground()
		{
		return	border.getBackground();
		}
	/**
	 * Tracks focus and repaints, then passes the event on so focus listeners still receive it.
	 */
	protected	void	processFocusEvent(FocusEvent event)
		{
		switch	(event.getID())
			{
			case	FocusEvent.FOCUS_GAINED:
				gotFocus	=	true;
				repaint();
				break;
			case	FocusEvent.FOCUS_LOST:
				gotFocus	=	false;
				repaint();
				break;
			}
		super.processFocusEvent(event);
		}
	//	Used to process key events.
	protected	void	processKeyEvent(KeyEvent event)
		{
		// Only Enter and Space act on the button; any other key just repaints and goes on to key
		// listeners.
		if	((event.getKeyCode() ==	KeyEvent.VK_ENTER)	||
			 (event.getKeyCode() ==	KeyEvent.VK_SPACE))
			switch	(behavior)
				{
				case	TWO_STATE:
					switch	(event.getID())
						{
						// A toggle flips on the released event, after the pressed event has shown the
						// transient image 2 or 3.
						case	KeyEvent.KEY_RELEASED:
							if	(depressed)
								{
								depressed	=	false;
								state		=	0;
								fireAction(new	ActionEvent(this,ActionEvent.ACTION_PERFORMED,actionCommand,event.getModifiers()));
								}
							else
								{
								depressed	=	true;
								state		=	4;
								fireAction(new	ActionEvent(this,ActionEvent.ACTION_PERFORMED,actionCommand,event.getModifiers()));
								}
							break;
						case	KeyEvent.KEY_PRESSED:
							if	(!depressed)
								{
								state	=	2;
								}
							else
								{
								state	=	3;
								}
							break;
						}
					break;
				case	ONE_STATE:
					switch	(event.getID())
						{
						case	KeyEvent.KEY_PRESSED:
							// The depressed guard makes auto-repeat presses harmless, and a
							// release fires only if a press set the flag.
							if	(!depressed)
								{
								depressed	=	true;
								state		=	2;
								}
							break;
						case	KeyEvent.KEY_RELEASED:
							if	(depressed)
								{
								depressed	=	false;
								state		=	0;
								fireAction(new	ActionEvent(this,ActionEvent.ACTION_PERFORMED,actionCommand,event.getModifiers()));
								}
							break;
						}
					break;
				}
		repaint();
		super.processKeyEvent(event);
		}
	//	Used to process mouse events.
	protected	void	processMouseEvent(MouseEvent event)
		{
		// Mirrors the key logic, except that a two-state button toggles on MOUSE_CLICKED rather
		// than on release.
		switch	(behavior)
			{
			case	TWO_STATE:
				switch	(event.getID())
					{
					case	MouseEvent.MOUSE_CLICKED:
						if	(depressed)
							{
							depressed	=	false;
							state		=	0;
							fireAction(new	ActionEvent(this,ActionEvent.ACTION_PERFORMED,actionCommand,event.getModifiers()));
							}
						else
							{
							depressed	=	true;
							state		=	4;
							fireAction(new	ActionEvent(this,ActionEvent.ACTION_PERFORMED,actionCommand,event.getModifiers()));
							}
						break;
					case	MouseEvent.MOUSE_PRESSED:
						if	(!depressed)
							{
							state	=	2;
							}
						else
							{
							state	=	3;
							}
						break;
					case	MouseEvent.MOUSE_EXITED:
						// Leaving during a press restores the look from before it: state 2 goes
						// back up through setDepressed(false), and state 3 goes back down to image
						// 4 through setDepressed(true). The first call sets state to 0, so the
						// second test then fails.
						if	(state	==	2)
							setDepressed(false);
						if	(state	==	3)
							setDepressed(true);
						break;
					}
				break;
			case	ONE_STATE:
				switch	(event.getID())
					{
					case	MouseEvent.MOUSE_PRESSED:
						if	(!depressed)
							{
							depressed	=	true;
							state		=	2;
							}
						break;
					case	MouseEvent.MOUSE_RELEASED:
						if	(depressed)
							{
							depressed	=	false;
							state		=	0;
							fireAction(new	ActionEvent(this,ActionEvent.ACTION_PERFORMED,actionCommand,event.getModifiers()));
							}
						break;
					case	MouseEvent.MOUSE_EXITED:
						// Clearing depressed on exit means a release outside the button fires no
						// action.
						if	(depressed)
							setDepressed(false);
						break;
					}
				break;
			}
		repaint();
		super.processMouseEvent(event);
		}
	public		void	addActionListener(ActionListener l)
		{
		// The multicaster returns the new chain, and removing the last listener yields null, which
		// fireAction checks.
		actionListener	=	AWTEventMulticaster.add(actionListener,l);
		}
	public		void	removeActionListener(ActionListener l)
		{
		actionListener	=	AWTEventMulticaster.remove(actionListener,l);
		}
	void	fireAction(ActionEvent event)
		{
		//	Notify the registered listeners, if there are any.
		if	(actionListener	!=	null)
			actionListener.actionPerformed(event);
		repaint();
		}
	/**
	 * Skips the default background clear; paint covers every pixel from its buffer, so the button
	 * does not flicker.
	 */
	public		void	update(Graphics g)
		{
		paint(g);
		}
	/**
	 * Draws into an off-screen image of the full size in this order: exterior fill, border raised
	 * or sunk by depressed, image, then label. The result is copied to the screen in one
	 * drawImage. Text positions are baselines, since drawString draws from the baseline and
	 * textHeight is the maximum ascent.
	 */
	public		void	paint(Graphics g)
		{
		Dimension	d;
		Rectangle	r;
		Image		buffer;
		Graphics	bg;
		Color		current;
		Point		imageOrigin;
		Point		textOrigin;
		FontMetrics	fm;
		Image		image;
		int			imageWidth;
		int			imageHeight;
		int			textWidth;
		int			textHeight;
		int			vertInc;
		int			horInc;
		int			width;
		int			height;
		Point		beginImage;
		Point		beginText;
		int			x;
		int			y;
		int			scaleWidth;
		int			scaleHeight;
		
		d			=	getSize();
		r			=	new	Rectangle(0,0,d.width,d.height);
		// An empty size returns before the buffer is created, because the buffer needs a positive
		// width and height.
		if	((d.width	<=	0)	||	(d.height	<=	0))
			return;
		buffer		=	createImage(d.width,d.height);
		bg			=	buffer.getGraphics();
		current		=	bg.getColor();
		bg.setColor(getExteriorColor());
		bg.fillRect(0,0,d.width,d.height);
		imageOrigin	=	new	Point(0,0);
		textOrigin	=	new	Point(0,0);
		fm			=	bg.getFontMetrics();
		image		=	getCompositeImage().getImage(state);
		imageWidth	=	image.getWidth(this);
		imageHeight	=	image.getHeight(this);
		textWidth	=	fm.stringWidth(label);
		textHeight	=	fm.getMaxAscent();
		// Half the space left over after the stacked or side-by-side content. For example, height
		// 87 with text 12, offset 10 and image 32 gives (87-54)/2=16.
		vertInc		=	((d.height - (textHeight + offset + imageHeight))/2);
		horInc		=	((d.width  - (textWidth  +  offset + imageWidth))/2);
		// Centring uses the size less one border thickness, not the full size.
		width		=	d.width  - border.getThickness();
		height		=	d.height - border.getThickness();
		switch	(position)
			{
			case	LABEL_NONE:
				imageOrigin	=	new	Point((width-imageWidth)/2,(height-imageHeight)/2);
				break;
			case	LABEL_BOTTOM:
				imageOrigin	=	new	Point((width-imageWidth)/2,vertInc);
				// With a size of 87 and thickness 2, height is 85, so the bottom label's baseline
				// sits at 85-16=69 and the image top at 16.
				textOrigin	=	new	Point((width-textWidth)/2,height-vertInc);
				break;
			case	LABEL_TOP:
				textOrigin	=	new	Point((width-textWidth)/2,textHeight+vertInc);
				imageOrigin	=	new	Point((width-imageWidth)/2,height-(vertInc+imageHeight));
				break;
			case	LABEL_LEFT:
				textOrigin	=	new	Point(horInc,(height+textHeight)/2);
				imageOrigin	=	new	Point(horInc+offset+textWidth,(height-imageHeight)/2);
				break;
			case	LABEL_RIGHT:
				textOrigin	=	new	Point(imageWidth+horInc+offset,(height+textHeight)/2);
				imageOrigin	=	new	Point(horInc,(height-imageHeight)/2);
				break;
			case	LABEL_CENTER:
				imageOrigin	=	new	Point((width-imageWidth)/2,(height-imageHeight)/2);
				textOrigin	=	new	Point((width-textWidth)/2,((height-textHeight)/2)+textHeight);
				break;
			}
		beginImage	=	new	Point(0,0);
		beginText	=	new	Point(0,0);
		// When down, image and label both shift right and down by the border thickness so the face
		// looks pressed in.
		if	(!isDepressed())
			{
			beginImage	=	new	Point(imageOrigin.x,imageOrigin.y);
			beginText	=	new	Point(textOrigin.x,textOrigin.y);
			}
		else
			{
			beginImage	=	new	Point(imageOrigin.x+border.getThickness(),imageOrigin.y+border.getThickness());
			beginText	=	new	Point(textOrigin.x+border.getThickness(),textOrigin.y+border.getThickness());
			}
		border.setRaised(!depressed);
		border.paint(bg,r);
		if	(image	!=	null)
			{
			x	=	border.getInsets(r).left;
			y	=	border.getInsets(r).top;
			if	(isDepressed())
				{
				x	+=	border.getThickness();
				y	+=	border.getThickness();
				}
			// Only with no label or a centred one is the image stretched to fill the border's
			// insets, less one pixel each way. It starts at the inset corner, shifted by the
			// thickness when down, and the layout origin is ignored.
			if	((scalable)	&&
				 ((getLabelPosition()	==	LABEL_CENTER) ||
				  (getLabelPosition()	==	LABEL_NONE)))
				{
				scaleWidth	=	d.width - border.getInsets(r).right - border.getInsets(r).left;
				scaleWidth--;
				scaleHeight	=	d.height - border.getInsets(r).bottom - border.getInsets(r).top;
				scaleHeight--;
				bg.drawImage(image,x,y,scaleWidth,scaleHeight,this);
				}
			else
				bg.drawImage(image,beginImage.x,beginImage.y,this);
			}
		if	(position	!=	LABEL_NONE)
			{
			// A disabled label is drawn twice: a white copy one pixel down and right, then the
			// foreground colour over it, giving an etched look.
			if	(!isEnabled())
				{
				bg.setColor(Color.white);
				bg.drawString(label,beginText.x+1,beginText.y+1);
				bg.setColor(getForeground());
				bg.drawString(label,beginText.x,beginText.y);
				}
			else
				{
				bg.setColor(getForeground());
				bg.drawString(label,beginText.x,beginText.y);
				}
			}
		// Copies the finished buffer to the screen in one step before its graphics are released.
		g.drawImage(buffer,0,0,null);
		bg.dispose();
		g.setColor(current);
		}
	/**
	 * Replaces the image inside the current composite when the event carries one; a null image
	 * leaves the button unchanged.
	 */
	public		void	imageUpdated(ImageEvent event)
		{
		if	(event.getImage()	!=	null)
			{
			getCompositeImage().setImage(event.getImage());
			repaint();
			}
		}
	public		void	addPropertyChangeListener(PropertyChangeListener	listener)
		{
		changes.addPropertyChangeListener(listener);
		}
	public		void	removePropertyChangeListener(PropertyChangeListener	listener)
		{
		changes.removePropertyChangeListener(listener);
		}
	}
