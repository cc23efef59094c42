package com.ralsanex.blend.combo.v2_0;

import com.ralsanex.blend.button.v2_0.Arrow;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.io.Serializable;

/*
	The ComboBox class is a window component which has a text entry field
	and a "pull down" component. The user can type in the text field, or
	use the pull down window component (a ListBox for example) to select
	a value to set into the text entry field.

	If the edit field component is not set editable, the pull down
	component appears below the text field when the user clicks in the text
	entry field. If the edit field is set editable, or alternatively if there
	is no edit field set into the ComboBox, the pull down component will
	appear below the ComboBox when the user clicks on the pull down button.

	The default settings for the edit field and drop down components will
	work for most begginers, but derived implementations are easy, and
	easy to plug in.
*/
public class ComboBox extends Panel
	implements
		ActionListener,
		KeyListener,
		FocusListener,
		ItemListener,
		TextListener,
		Serializable
{


// --------------------------------------------------------------------
// member variables
// --------------------------------------------------------------------
	// the control which actually displays the selected item
	// and contains the pull down button
	protected EditField 				m_efSelectedBox;

	// the pop up drop down list, can scroll and contains
	// an IDropDown component (eg, a ListBox object)
	protected DropPanel					m_dpDropDown;

// --------------------------------------------------------------------
// constants for message string event generation
// --------------------------------------------------------------------
	// fired when selection either by keystroke or mouse in IDropDown changed
	public static final String			SELECTION_CHANGED = "Selection_Changed";
	// fired when IDropDown drops down
	public static final String			DROP_DOWN_OPENED = "Drop_Down_Opened";
	// fired when IDropDown closed
	public static final String			DROP_DOWN_CLOSED = "Drop_Down_Closed";

// --------------------------------------------------------------------
// constants for the layout of the drop down rectangle
// --------------------------------------------------------------------
	// horizontal alignment of the drop down window which is
	// is displayed when the user clicks on the pull down button
	public static final int				LEFT = 0;
	public static final int				RIGHT = 1;
	public static final int				CENTER = 2;

	// vertical alignment of the drop down window which is
	// is displayed when the user clicks on the pull down button
	public static final int				ABOVE = 0;
	public static final int				BELOW = 1;

// --------------------------------------------------------------------
// constants for the border style
// --------------------------------------------------------------------
	public static final int				NONE = 0;
	public static final int				RAISED = 1;
	public static final int				NORMAL = 2;
	public static final int				SUNKEN = 3;

// --------------------------------------------------------------------
// member variables which hold the state of the control
// --------------------------------------------------------------------
	// vertical alignment of the drop down window which is
	// is displayed when the user clicks on the pull down button
	protected int						m_nVerticalAlign = BELOW;

	// horizontal alignment of the drop down window which is
	// is displayed when the user clicks on the pull down button
	protected int						m_nHorizontalAlign = LEFT;

	// minimum and maximum sizes for the popup list
	protected int						m_nMinimumHeight;
	protected int						m_nMaximumHeight;
	protected int						m_nMinimumWidth;
	protected int						m_nMaximumWidth;

	// if true, the width of the drop up component always has the same
	// width as the combo box
	protected boolean					m_bConstrainWidth = false;

	// if true, keystrokes are sent to the drop component (eg,
	// ListBox objects) so that the user
	// can do things like type a letter to have an item
	// highlighted or selected
	protected boolean					m_bSendKeystrokes = false;

	// if true, the drop down panel will be hidden after
	// selection is made via the drop down component or via the keyboard
	protected boolean					m_bHidePanelAfterSelection = true;

	// if true, a border is drawn around the combo box
	protected boolean					m_bBorderOn = true;

	// the ASCII value for escape character, which hides the drop down window
	protected int						m_nEscapeCharacter = KeyEvent.VK_ESCAPE;

	// the ASCII value for enter character, which shows the drop down window
	protected int						m_nDropDownCharacter = KeyEvent.VK_ENTER;

// --------------------------------------------------------------------
// constructor
// --------------------------------------------------------------------
	public ComboBox()
	{
		// Children are placed by hand in setBounds and showDropDown; a layout manager would move
		// them back on the next validate.
		setLayout(null);
	}

// --------------------------------------------------------------------
// constructor creates ComboBox object with edit and drop down components
// specified by given classes
// --------------------------------------------------------------------
	public ComboBox(Class comboEditClass, Class comboDropDownClass)
	{
		// Null layout, because setBounds positions the edit field inside the border by hand.
		setLayout(null);

		// create the drop down panel
		m_dpDropDown = new DropPanel();
		// The drop panel starts out hidden inside this combo. showDropDown later adds it to the
		// parent, and AWT then takes it out of this container.
		add(m_dpDropDown);
		m_dpDropDown.setVisible(false);
		setDropComponent(comboDropDownClass);

		// create the selected item box
		m_efSelectedBox = new EditField();
		// The pull down button's "PullDownButton" command reaches actionPerformed only through
		// this listener.
		m_efSelectedBox.addActionListener(this);
		add(m_efSelectedBox);

		// The edit component is handed to m_efSelectedBox, so that field must exist before this
		// call.
		setEditComponent(comboEditClass);
	}

// --------------------------------------------------------------------
// ActionListener implementation
// --------------------------------------------------------------------
	public void actionPerformed(ActionEvent e)
	{
		// Only the pull down button's command toggles the drop down; other commands are ignored.
		// The null check keeps equals from being called on a null command.
		if (e.getActionCommand() != null && e.getActionCommand().equals("PullDownButton"))
		{
			if (m_dpDropDown.isShowing())
			{
				hideDropDown();
				((Component)getEditComponent()).requestFocus();
			}
			else
			{
				showDropDown();
			}
		}
	}

	public void addActionListener(ActionListener al)
	{
		actionListener = AWTEventMulticaster.add(actionListener, al);
	}

	public void addFocusListener(FocusListener l)
	{
		focusListener = AWTEventMulticaster.add(focusListener, l);
	}

	public void focusGained(FocusEvent e)
	{
		if (focusListener != null)
		{
			focusListener.focusGained(new FocusEvent(this, e.getID(), e.isTemporary()));
		}
	}

	public void focusLost(FocusEvent e)
	{
		if (focusListener != null)
		{
			focusListener.focusLost(new FocusEvent(this, e.getID(), e.isTemporary()));
		}
	}

// --------------------------------------------------------------------
// query the value of the border color
// --------------------------------------------------------------------
	public Color getBorderColor()
	{
		// With the no-argument constructor, m_dpDropDown and m_efSelectedBox stay null until
		// setEditClasses runs, so these delegating calls need that call first.
		return m_dpDropDown.getBorderColor();
	}

// --------------------------------------------------------------------
// query the value of the border insets
// --------------------------------------------------------------------
	public Insets getBorderInsets()
	{
		return m_dpDropDown.getBorderInsets();
	}

// --------------------------------------------------------------------
// query the value of the border style
// --------------------------------------------------------------------
	public int getBorderStyle()
	{
		return m_dpDropDown.getBorderStyle();
	}

// --------------------------------------------------------------------
// query the value of the button alignment
// --------------------------------------------------------------------
	public int getButtonAlignment()
	{
		return m_efSelectedBox.getButtonAlignment();
	}

// --------------------------------------------------------------------
// query the value of the button width
// --------------------------------------------------------------------
	public int getButtonWidth()
	{
		return m_efSelectedBox.getButtonWidth();
	}

// --------------------------------------------------------------------
// query the value of the constrain width flag
// --------------------------------------------------------------------
	public boolean getConstrainWidth()
	{
		return m_bConstrainWidth;
	}

// --------------------------------------------------------------------
// query the reference to the drop component
// --------------------------------------------------------------------
	public IDropDown getDropComponent()
	{
		return m_dpDropDown.getDropComponent();
	}

// --------------------------------------------------------------------
// query the reference to the pull down button
// --------------------------------------------------------------------
	protected Arrow getDropDownButton()
	{
		return m_efSelectedBox.pullDownButton;
	}

// --------------------------------------------------------------------
// query the value of the drop down character
// --------------------------------------------------------------------
	public int getDropDownCharacter()
	{
		return m_nDropDownCharacter;
	}

// --------------------------------------------------------------------
// query the value of the edit flag
// --------------------------------------------------------------------
	public boolean getEditable()
	{
		IEditCombo ec = getEditComponent();
		// Reports false when no edit component has been set.
		return (ec != null) ? ec.getEditable() : false;
	}

// --------------------------------------------------------------------
// query the reference to the edit component
// --------------------------------------------------------------------
	public IEditCombo getEditComponent()
	{
		return m_efSelectedBox.getEditComponent();
	}

// --------------------------------------------------------------------
// query the value of the escape character
// --------------------------------------------------------------------
	public int getEscapeCharacter()
	{
		return m_nEscapeCharacter;
	}

// --------------------------------------------------------------------
// query the value of the hide panel after selection flag
// --------------------------------------------------------------------
	public boolean getHidePanelAfterSelection()
	{
		return m_bHidePanelAfterSelection;
	}

// --------------------------------------------------------------------
// query the value of the horizontal alignment
// --------------------------------------------------------------------
	public int getHorizontalAlignment()
	{
		return m_nHorizontalAlign;
	}

// --------------------------------------------------------------------
// query the value of the maximum height
// --------------------------------------------------------------------
	public int getMaximumHeight()
	{
		return m_nMaximumHeight;
	}

// --------------------------------------------------------------------
// query the value of the minimum height
// --------------------------------------------------------------------
	public int getMinimumHeight()
	{
		return m_nMinimumHeight;
	}

// --------------------------------------------------------------------
// get the minimum size.
// (overridden)
// --------------------------------------------------------------------
	public Dimension getMinimumSize()
	{
		return new Dimension(60, 20);
	}

// --------------------------------------------------------------------
// get the preferred size
// (overridden)
// --------------------------------------------------------------------
	public Dimension getPreferredSize()
	{
		return new Dimension(160, 25);
	}

// --------------------------------------------------------------------
// query the value of the send keystrokes flag
// --------------------------------------------------------------------
	public boolean getSendKeystrokes()
	{
		return m_bSendKeystrokes;
	}

// --------------------------------------------------------------------
// get the vertical alignment
// --------------------------------------------------------------------
	public int getVerticalAlignment()
	{
		// This returns the side the drop down will actually use, worked out from the current
		// space. It can differ from the preference stored by setVerticalAlignment, and it needs a
		// non-null parent.
		Rectangle rc = getBounds();
		getFontMetrics(getFont()).getHeight();
		// fallback room needed when the full drop down does not fit
		int nDropDownHeight = 25;

		// nDropDownWidth holds the panel's preferred height, the room needed to show it in full.
		int nDropDownWidth = m_dpDropDown.getPreferredSize().height;
		Rectangle rcParent = getParent().getBounds();

		int nValue = BELOW;

		// Example with BELOW preferred: combo at y=200 with height 25, parent height 300, panel
		// height 100. 300 > 325 fails, then 200-100 = 100 > 0, so the result is ABOVE.
		if (m_nVerticalAlign == BELOW)
		{
			// If there's enough room below, display it there
			if (rcParent.height > rc.y+rc.height+nDropDownWidth)
			{
				nValue = BELOW;
			}
			else
			{
				// If there's enough room above, display it there
				if (rc.y-nDropDownWidth > 0)
				{
					nValue = ABOVE;
				}
				else
				{
					// If there's not enough room above or below,
					//display it below.
					if (rcParent.height > rc.y+rc.height+nDropDownHeight)
					{
						nValue = BELOW;
					}
					else
					{
						// If there's any room above, display it there
						if (rc.y-nDropDownHeight > 0)
						{
							nValue = ABOVE;
						}
						else
						{
							// If there's not even enough room below, still
							// display it below
							if (rcParent.height > rc.y+rc.height+nDropDownHeight)
							{
								nValue = BELOW;
							}
							else
							{
								nValue = BELOW;
							}
						}
					}
				}
			}
		}
		else
		{
			// Mirror of the branch above with ABOVE preferred. When nothing fits, the result stays
			// ABOVE.
			if (rc.y-nDropDownWidth > 0)	// If there's room above, display it there
			{
				nValue = ABOVE;
			}
			else
			{
				if (rcParent.height > rc.y+rc.height+nDropDownWidth)
				{
					nValue = BELOW;
				}
				else
				{
					if (rc.y-nDropDownHeight > 0)	// If there's any room above, display it there
					{
						nValue = ABOVE;
					}
					else
					{
						if (rcParent.height > rc.y+rc.height+nDropDownHeight)
						{
							nValue = BELOW;
						}
						else
						{
							nValue = ABOVE;
						}
					}
				}
			}
		}

		return nValue;
	}

// --------------------------------------------------------------------
// hide the drop down
// --------------------------------------------------------------------
	protected void hideDropDown()
	{
		// if the drop down panel is showing, hide it and let the
		// parent control know that we closed the drop down panel
		if (m_dpDropDown.isShowing())
		{
			// hide the drop down
			m_dpDropDown.setVisible(false);

			// let the drop down know that it is closing
			getDropComponent().onCloseDropDown();

			// set the pull down button back to the non pushed state
			m_efSelectedBox.togglePullDown();

			// remove the drop panel from the combo and notify
			// the user that the drop window has been closed
			getParent().remove(m_dpDropDown);
			// The close event fires last, after the panel has left the parent, so listeners see
			// the final state.
			processActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, DROP_DOWN_CLOSED));
		}
	}

// --------------------------------------------------------------------
// determine if the focus is traversable to this control
// --------------------------------------------------------------------
	public boolean isFocusTraversable()
	{
		// Never traversable, so requestFocus below always forwards focus to the edit component.
		return false;
	}

// --------------------------------------------------------------------
// ItemListener interface implementation.
// captures events from contained IDropDown (ListBox) object, implies
// that user has selected some item from the list.
// --------------------------------------------------------------------
	public void itemStateChanged(ItemEvent e)
	{
		// A null item leaves the edit text unchanged, but the panel may still be hidden below. A
		// non-null item needs an edit component.
		Object item = e.getItem();

		// if an item is selected
		if (item != null)
		{
			// transform drop down format to edit format
			Object oEdit = prepareData(item, false);

			// set the object into the edit field component
			IEditCombo ec = getEditComponent();
			// prepareData with false converts from the drop down format to the edit format.
			ec.setItem(oEdit);
		}

		// if the state changed, then notify the listener
		if (e.getStateChange() == ItemEvent.SELECTED)
		{
			// notify the listener
			processActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, SELECTION_CHANGED));
		}

		// if the hide panel after selection is true, hide the drop down
		if (m_bHidePanelAfterSelection)
		{
			// Focus goes back to the edit component, since the panel that held focus is now
			// hidden.
			hideDropDown();
			((Component)getEditComponent()).requestFocus();
		}
	}

// --------------------------------------------------------------------
// keystroke processing:
// --------------------------------------------------------------------
	public void keyPressed(KeyEvent e)
	{
		// escape hides the drop down if it is showing
		if (e.getKeyCode() == m_nEscapeCharacter && m_dpDropDown.isShowing())
		{
			// This listener is also attached to the drop component, so escape works whether the
			// focus is in the list or in the edit field.
			hideDropDown();
			((Component)getEditComponent()).requestFocus();
		}

		else
		// process the drop down character
		if (e.getSource().equals((Component)getEditComponent()) &&
			e.getKeyCode() == m_nDropDownCharacter &&
			!m_dpDropDown.isShowing())
		{
			// Enter opens the drop down only from the edit component and only while it is closed.
			// This branch is reached only when the escape branch did not apply.
			showDropDown();
		}

		else
		// pass the key events to the contained drop component (eg, a ListBox object)
		if (e.getSource() == getEditComponent() && m_bSendKeystrokes)
		{
			// Keys are forwarded only when they come from the edit component, so the drop
			// component's own key events are never sent back to it.
			try
			{
				// A drop component that is not a KeyListener throws ClassCastException here. That,
				// and any exception thrown by its keyPressed, is only printed.
				KeyListener event = (KeyListener)getDropComponent();
				event.keyPressed(e);
			}
			catch (Exception ex)
			{
				System.out.println("Did you implement the key listener for the drop down?");
			}
		}
	}

	public void keyReleased(KeyEvent e)
	{
	}

	public void keyTyped(KeyEvent e)
	{
	}

// --------------------------------------------------------------------
// called when the user clicks in the edit control
// --------------------------------------------------------------------
	protected void onEditMouseDown()
	{
		// if editing disabled, display the drop down dialog
		if (!getEditable())
		{
			// An editable field keeps clicks for typing, so only the pull down button opens it
			// then.
			showDropDown();
		}
	}

	protected void onTextValueChanged()
	{
	}

// --------------------------------------------------------------------
// for painting the control
// --------------------------------------------------------------------
	public void paint(Graphics g)
	{
		// A two-pixel border, matching the 2 pixel offset in setBounds: darker top/left lines and
		// lighter bottom/right lines.
		if (m_bBorderOn)
		{
			Dimension dim = getSize();
	
			g.setColor(SystemColor.controlShadow);
			g.drawLine(0, 0, dim.width, 0);
			g.drawLine(0, 0, 0, dim.height);
			g.setColor(SystemColor.controlDkShadow);
			g.drawLine(1, 1, dim.width - 1, 1);
			g.drawLine(1, 1, 1, dim.height - 1);
			g.setColor(SystemColor.controlHighlight);
			g.drawLine(2, dim.height - 2, dim.width - 2, dim.height - 2);
			g.drawLine(dim.width - 2, 2, dim.width - 2, dim.height - 2);
			g.setColor(SystemColor.controlLtHighlight);
			g.drawLine(dim.width - 1, 1, dim.width - 1, dim.height - 1);
			g.drawLine(1, dim.height - 1, dim.width - 1, dim.height - 1);
		}
	}

	// converts data between the edit and drop down formats;
	// the default implementation passes it through unchanged
	protected Object prepareData(Object oSource, boolean isToDropFmt)
	{
		// Subclasses override this to convert values. isToDropFmt is true when going from edit to
		// drop down format (showDropDown) and false for the reverse (itemStateChanged).
		return oSource;
	}

// --------------------------------------------------------------------
// for just processing the control's events
// --------------------------------------------------------------------
	protected void processActionEvent(ActionEvent e)
	{
		// The field is null while no listener is registered.
		if (actionListener != null)
		{
			actionListener.actionPerformed(e);
		}
	}

	public void removeActionListener(ActionListener l)
	{
		actionListener = AWTEventMulticaster.remove(actionListener, l);
	}

	public void removeFocusListener(FocusListener l)
	{
		focusListener = AWTEventMulticaster.remove(focusListener, l);
	}

// --------------------------------------------------------------------
// called to set the focus to the control
// --------------------------------------------------------------------
	public void requestFocus()
	{
		// Needs a non-null edit component. A subclass returning true from isFocusTraversable takes
		// the normal path instead.
		if (!isFocusTraversable())
		{
			((Component)getEditComponent()).requestFocus();
		}
		else
		{
			super.requestFocus();
		}
	}

	ActionListener actionListener;
	FocusListener  focusListener;

// --------------------------------------------------------------------
// sets the border color
// --------------------------------------------------------------------
	public void setBorderColor(Color col)
	{
		m_dpDropDown.setBorderColor(col);
	}

// --------------------------------------------------------------------
// sets the border insets
// --------------------------------------------------------------------
	public void setBorderInsets(Insets ins)
	{
		m_dpDropDown.setBorderInsets(ins);
	}

// --------------------------------------------------------------------
// sets the border style
// --------------------------------------------------------------------
	public void setBorderStyle(int sty)
	{
		m_dpDropDown.setBorderStyle(sty);
	}

// --------------------------------------------------------------------
// sets the size, location of control
// --------------------------------------------------------------------
	public void setBounds(int x, int y, int width, int height)
	{
		// Holds the tree lock so the two bounds changes happen as one step.
		synchronized (getTreeLock())
		{
			// first, hide the drop down
			hideDropDown();

			// now layout the control
			super.setBounds(x, y, width, height);
			// Example: bounds 160x25 with the border on put the edit field at (2,2) with size
			// 156x21.
			int nBorderOffset = (m_bBorderOn) ? 2 : 0;
			int nWidth = (m_bBorderOn) ? width - 4 : width;
			int nHeight = (m_bBorderOn) ? height - 4 : height;
			m_efSelectedBox.setBounds(nBorderOffset,
									  nBorderOffset,
									  nWidth,
									  nHeight);
		}
	}

// --------------------------------------------------------------------
// sets the button alignment
// --------------------------------------------------------------------
	public void setButtonAlignment(int nValue)
	{
		m_efSelectedBox.setButtonAlignment(nValue);
	}

// --------------------------------------------------------------------
// sets the button width
// --------------------------------------------------------------------
	public void setButtonWidth(int nWidth)
	{
		m_efSelectedBox.setButtonWidth(nWidth);
	}

// --------------------------------------------------------------------
// sets the constrain width
// --------------------------------------------------------------------
	public void setConstrainWidth(boolean val)
	{
		m_bConstrainWidth = val;
	}

// --------------------------------------------------------------------
// sets the drop component by an instance of a class that implements
// the IDropDown class (eg, a ListBox object)
// --------------------------------------------------------------------
	public void setDropComponent(Class cls)
	{
		if (cls == null)
		{
			return;
		}

		Object dd = null;
		try
		{
			// Needs an accessible no-argument constructor. On any failure the message is printed
			// and the previous drop component is kept.
			dd = cls.newInstance();
		}
		catch (Exception ex)
		{
			System.out.println("Can not create object of " + cls.getName());
			System.out.println(ex.toString());
			return;
		}

		if (!(dd instanceof IDropDown))
		{
			System.out.println("The class " + cls.getName() + " does not implement IDropDown.");
			return;
		}

		if (!(dd instanceof Component))
		{
			System.out.println("The drop component must be derived from Component.");
			return;
		}

		((Component)dd).addFocusListener(this);
		((Component)dd).addKeyListener(this);
		((IDropDown)dd).addItemListener(this);
		setDropComponent((IDropDown)dd);
	}

// --------------------------------------------------------------------
// sets the drop component with an object that implements the IDropDown
// class (eg, a ListBox object)
// --------------------------------------------------------------------
	public void setDropComponent(IDropDown dd)
	{
		m_dpDropDown.setDropComponent(dd);
	}

// --------------------------------------------------------------------
// sets the drop down character
// --------------------------------------------------------------------
	public void setDropDownCharacter(int nDropDownCharacter)
	{
		m_nDropDownCharacter = nDropDownCharacter;
	}

// --------------------------------------------------------------------
// sets the edit flag
// --------------------------------------------------------------------
	public void setEditable(boolean val)
	{
		IEditCombo ec = getEditComponent();
		if (ec != null)
		{
			ec.setEditable(val);
		}
	}

// --------------------------------------------------------------------
// sets the edit component & drop component with an instance of a class
// that implements the IEditCombo/IDropDown classes
// --------------------------------------------------------------------
	public void setEditClasses(Class comboEditClass, Class comboDropDownClass)
	{
		// create the drop down panel
		m_dpDropDown = new DropPanel();
		add(m_dpDropDown);
		m_dpDropDown.setVisible(false);
		setDropComponent(comboDropDownClass);

		// create the selected item box
		m_efSelectedBox = new EditField();
		m_efSelectedBox.addActionListener(this);
		add(m_efSelectedBox);

		setEditComponent(comboEditClass);

		enableEvents(AWTEvent.FOCUS_EVENT_MASK);
	}

// --------------------------------------------------------------------
// sets the edit component with an object that implements the IEditCombo
// class
// --------------------------------------------------------------------
	public void setEditComponent(Class cls)
	{
		if (cls == null)
		{
			return;
		}

		Object ic = null;
		try
		{
			ic = cls.newInstance();
		}
		catch (Exception ex)
		{
			System.out.println("Can not create object of " + cls.getName());
			return;
		}
	
		if (!(ic instanceof IEditCombo))
		{
			System.out.println("The class " + cls.getName() + " does not implement IEditCombo.");
			return;
		}
	
		if (!(ic instanceof Component))
		{
			System.out.println("The edit component must be derived from Component.");
			return;
		}

		// A component that is not focus traversable gets no text, key or MouseCmd listener, so
		// typing and clicks in it are not routed to this combo. It still gets the focus listener.
		if (((Component)ic).isFocusTraversable())
		{
			((IEditCombo)ic).addTextListener(this);
			((Component)ic).addKeyListener(this);
			((Component)ic).addMouseListener(new MouseCmd(this));
		}
		((Component)ic).addFocusListener(this);
		setEditComponent((IEditCombo)ic);
	}

// --------------------------------------------------------------------
// sets the edit component with an object that implements the IEditCombo
// class
// --------------------------------------------------------------------
	public void setEditComponent(IEditCombo comboEditComponent)
	{
		m_efSelectedBox.setEditComponent(comboEditComponent);
	}

// --------------------------------------------------------------------
// sets the escape character
// --------------------------------------------------------------------
	public void setEscapeCharacter(int nEscapeCharacter)
	{
		m_nEscapeCharacter = nEscapeCharacter;
	}

// --------------------------------------------------------------------
// override of setFont
// --------------------------------------------------------------------
	public void setFont(Font f)
	{
		// The font is copied to both children, since the drop panel may be living in the parent
		// and would not follow this panel's font.
		super.setFont(f);
		m_efSelectedBox.setFont(f);
		m_dpDropDown.setFont(f);
	}

// --------------------------------------------------------------------
// sets the hide panel after selection flag
// --------------------------------------------------------------------
	public void setHidePanelAfterSelection(boolean bHidePanelAfterSelection)
	{
		m_bHidePanelAfterSelection = bHidePanelAfterSelection;
	}

// --------------------------------------------------------------------
// sets the horizontal alignment
// --------------------------------------------------------------------
	public void setHorizontalAlignment(int val)
	{
		if (val != m_nHorizontalAlign)
		{
			// Values other than LEFT, CENTER and RIGHT are ignored and the old alignment is kept.
			switch (val)
			{
				case LEFT:
				case CENTER:
				case RIGHT:
					m_nHorizontalAlign = val;
					break;
			}
		}
	}

// --------------------------------------------------------------------
// sets the maximum height
// --------------------------------------------------------------------
	public void setMaximumHeight(int val)
	{
		// Anything below 1 is stored as 0, which showDropDown reads as no maximum.
		if (val < 1)
		{
			m_nMaximumHeight = 0;
		}
		else
		{
			m_nMaximumHeight = val;
		}
	}

// --------------------------------------------------------------------
// sets the maximum width
// --------------------------------------------------------------------
	public void setMaximumWidth(int val)
	{
		if (val < 1)
		{
			m_nMaximumWidth = 0;
		}
		else
		{
			m_nMaximumWidth = val;
		}
	}

// --------------------------------------------------------------------
// sets the minimum height
// --------------------------------------------------------------------
	public void setMinimumHeight(int val)
	{
		// Stored as given; the default 0 means no minimum.
		m_nMinimumHeight = val;
	}

// --------------------------------------------------------------------
// sets the minimum width
// --------------------------------------------------------------------
	public void setMinimumWidth(int val)
	{
		m_nMinimumWidth = val;
	}

// --------------------------------------------------------------------
// sets the send keystroke flag
// --------------------------------------------------------------------
	public void setSendKeystrokes(boolean val)
	{
		m_bSendKeystrokes = val;
	}

// --------------------------------------------------------------------
// sets the vertical alignment
// --------------------------------------------------------------------
	public void setVerticalAlignment(int nVerticalAlign)
	{
		if (nVerticalAlign != m_nVerticalAlign)
		{
			// Values other than ABOVE and BELOW are ignored.
			switch (nVerticalAlign)
			{
				case ABOVE:
				case BELOW:
					m_nVerticalAlign = nVerticalAlign;
					break;
			}
		}
	}

// --------------------------------------------------------------------
// override to hide the drop down when the control is hidden
// --------------------------------------------------------------------
	public void setVisible(boolean b)
	{
		// The open panel belongs to the parent, not to this panel, so hiding the combo alone would
		// leave it on screen.
		if (!b)
		{
			hideDropDown();
		}
		m_efSelectedBox.setVisible(b);
		super.setVisible(b);
	}

// --------------------------------------------------------------------
// shows the drop down
// --------------------------------------------------------------------
	protected void showDropDown()
	{
		// if the drop down is already showing, just return
		if (m_dpDropDown.isShowing())
		{
			return;
		}

		// get the object that holds the current selected item
		IEditCombo ec = getEditComponent();
		// Needs non-null edit and drop components and a parent.
		Object oDrop = ec.getItem();

		// transform edit format to drop down format
		oDrop = prepareData(oDrop, true);

		// select the item into the drop down
		IDropDown dd = getDropComponent();
		dd.selectItem(oDrop);

		// determine the position of the drop down
		Rectangle rc = getBounds();
		// getBounds is in parent coordinates, which is where the panel is added below.
		Dimension size = m_dpDropDown.getPreferredSize();

		// the horizontal position
		int nX = 0;
		// A constrained width overrides the horizontal alignment: the panel takes the combo's x
		// and width.
		if (m_bConstrainWidth)
		{
			nX = rc.x;
		}
		else if (getHorizontalAlignment() == RIGHT)
		{
			// Example: rc (10,50,160,25) and preferred width 200 give nX = 10+160-200 = -30.
			// CENTER gives 10+80-100 = -10.
			nX = rc.x + rc.width - size.width;
		}
		else if (getHorizontalAlignment() == CENTER)
		{
			nX = rc.x + rc.width / 2 - size.width / 2;
		}
		else
		{
			nX = rc.x;
		}

		// determine the size of the window by
		// determined above unless min/max values limit its size
		int nWidth = (m_bConstrainWidth) ? rc.width : size.width;
		int nHeight = size.height;
		if (nHeight < m_nMinimumHeight)
		{
			nHeight = m_nMinimumHeight;
		}
		// The minimum is applied before the maximum, so the maximum wins when both are set and
		// conflict. Example: height 150 with maximum 120 gives 120.
		if (nHeight > m_nMaximumHeight && m_nMaximumHeight > 0)
		{
			nHeight = m_nMaximumHeight;
		}

		if (nWidth < m_nMinimumWidth)
		{
			nWidth = m_nMinimumWidth;
		}
		if (nWidth > m_nMaximumWidth && m_nMaximumWidth > 0)
		{
			nWidth = m_nMaximumWidth;
		}

		// now the vertical position
		int nY = 0;
		if (getVerticalAlignment() == ABOVE)
		{
			nY = rc.y - nHeight;
		}
		else
		{
			nY = rc.y + rc.height;
		}

		// set the size/position of the drop down window
		m_dpDropDown.setBounds(nX, nY, nWidth, nHeight);

		// add the drop down window to the "top of the z-order"
		// so that it shows above other components
		getParent().add(m_dpDropDown, 0);

		// validate the drop down panel
		m_dpDropDown.validate();

		// show the panel and request focus for it
		m_dpDropDown.setVisible(true);
		// Focus is requested after the panel is visible, so the request can succeed.
		m_dpDropDown.requestFocus();

		// set the pull down button to the pushed state
		// and notify the listener that the drop down opened
		m_efSelectedBox.togglePullDown();
		processActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, DROP_DOWN_OPENED));
	}

// --------------------------------------------------------------------
// text listener callback
// --------------------------------------------------------------------
	public void textValueChanged(TextEvent textEvent)
	{
		onTextValueChanged();
	}

	/**
	 * Calls paint directly and skips the background clear that the default update does, which cuts
	 * flicker.
	 */
	public void update(Graphics g)
	{
		paint(g);
	}
}
