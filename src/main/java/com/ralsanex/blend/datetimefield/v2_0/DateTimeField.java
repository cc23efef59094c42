package com.ralsanex.blend.datetimefield.v2_0;

import com.ralsanex.blend.button.v2_0.Arrow;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeSupport;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Vector;

public class DateTimeField 
	extends Panel 
	implements ActionListener
{
    static final int INCREMENT = 1;
    static final int DECREMENT = 2;
    static final int SPINUP = 3;
    static final int SPINDOWN = 4;
    static final int DROPDOWN = 5;
    static final int VALIDATE = 6;
    static final int MODIFY = 7;
    static final int MINIMUM = 8;
    static final int MAXIMUM = 9;
    static final int EDIT = 10;

    /**
     * Gadget IDs are single bits, so updateGadgets can test several of them against one mask.
     */
    static final int ID_USE12HOUR = 0x0001;
    static final int ID_USE24HOUR = 0x0002;
    static final int ID_MINUTE = 0x0004;
    static final int ID_SECOND = 0x0008;
    static final int ID_AMPM = 0x0010;
    static final int ID_DAYNO = 0x0020;
    static final int ID_DAYNAME = 0x0040;
    static final int ID_MONTHNO = 0x0080;
    static final int ID_MONTHNAME = 0x0100;
    static final int ID_YEAR2 = 0x0200;
    static final int ID_YEAR4 = 0x0400;
	static final int ID_CALDROPDOWN = 0x0800;
    static final int ID_SPINNER = 0x1000;
	static final int ID_ERA = 0x2000;
    static final int ID_ALL = 0xFFFF;
    
    /**
     * Bit flags, separate from the gadget IDs.
     */
    static final int ID_FIXEDYEAR = 0x0001;
    static final int ID_FIXEDMONTH = 0x0002;
    static final int ID_FIXEDDAY = 0x0004;
    static final int ID_FIXEDHOUR = 0x0008;
    static final int ID_FIXEDMINUTE = 0x0010;
    static final int ID_FIXEDSECOND = 0x0020;
    static final int ID_FIXEDDATE = 0x0040;
    static final int ID_FIXEDTIME = 0x0080;

    static final int NOVALIDATION = 0;
    static final int TIMEVALIDATION = 1;
    static final int DATEVALIDATION = 2;
    static final int TIMEDATEVALIDATION = 3;

    protected final char cHours12 = 'h';
    protected final char cHours24 = 'H';
    protected final char cMinutes = 'm';
    protected final char cSeconds = 's';
    protected final char cAmPm =    't';
	protected final char cDay =     'd';
	protected final char cMonth =   'M';
	protected final char cYear =    'y';
	protected final char cEra =     'g';

    protected Panel m_pClippingPanel;
    protected Panel m_pGadgetPanel;
    protected FlowLayout m_flFlowLayout;
	
    protected Font m_fnDefaultFont = new Font("Dialog", Font.PLAIN, 12);
	
	protected Arrow m_up, m_down;
    
 	protected Color m_colActiveFieldBackground = SystemColor.textHighlight;
    protected Color m_colActiveFieldForeground = SystemColor.textHighlightText;

	protected boolean m_bShowSpinnerButtons = true;
	
	protected int m_nSpinnerButtonWidth = 16;
    protected int m_nMargin = 3;
    
    protected Vector m_gadgets;
    
	protected Locale m_lLocale;    
    protected MyGregorianCalendar m_datetime;
	protected MyGregorianCalendar m_gcMin;
	protected MyGregorianCalendar m_gcMax;
	
	protected DTGadget m_dtgCurrentGadget;
    
	protected String m_strFormat;
	
    public int m_nPad = 5;
    public int m_nxoffset;

	private PropertyChangeSupport m_pcsChanges = new PropertyChangeSupport(this);    

    public DateTimeField()
    {
        this(" M/dd/yyyy  h:mm:ss t", Locale.getDefault(), true);
    }

    public DateTimeField(String format)
    {
        this(format, Locale.getDefault(), true);
    }

    public DateTimeField(String format, Locale locale)
    {
        this(format, locale, true);
    }

    public DateTimeField(String format, boolean showSpinnerButtons)
    {
        this(format, Locale.getDefault(), showSpinnerButtons);
    }

    /**
     * Order matters: the calendar must exist before parseDateTimeFormat, because each gadget is
     * initialised from m_datetime. The gadgets are added to the panel only after parsing.
     */
    public DateTimeField(String format, Locale locale, boolean showSpinnerButtons)
    {        
        // Set the locale and the format
        m_strFormat = format;
        m_lLocale = locale;

		// Set whether or not to use spinner buttons
		m_bShowSpinnerButtons = showSpinnerButtons;

		// Create the arrow buttons (1 = up, 2 = down)
        m_up = new Arrow(Arrow.UP);        
        m_down = new Arrow(Arrow.DOWN);

		m_up.setActionCommand("up");
		m_up.addActionListener(this);
		m_up.setContinueType(true);

		m_down.setActionCommand("down");
		m_down.addActionListener(this);
		m_down.setContinueType(true);

		add(m_up);
		add(m_down);

		// Create the clipping panel to house the gadgets
        m_pClippingPanel = new Panel(null);
        m_flFlowLayout = new FlowLayout(FlowLayout.LEFT, 0, 0);
        m_pGadgetPanel = new Panel(m_flFlowLayout);
        m_pClippingPanel.add(m_pGadgetPanel);
        add(m_pClippingPanel);

		// Create the gadget list
        m_gadgets = new Vector();

		// Set the calendar
        m_datetime = new MyGregorianCalendar();
		m_gcMin = null;
		m_gcMax = null;

		// parse the format string to create the gadgets
        parseDateTimeFormat(m_strFormat);

		// Add the gadgets to the GadgetPanel
        for (int i=0; i<m_gadgets.size(); i++)
        {
            m_pGadgetPanel.add((DTGadget) m_gadgets.elementAt(i));
        }

		// Set font and colors.  Go through super.setFont
		// to avoid firing sub-gadgets
        super.setFont(m_fnDefaultFont);
        setBackground(Color.white);
        setForeground(Color.black);
    }

    /**
     * Goes through super.setFont and then sets each gadget individually, then fires a property
     * change. A font equal to the current one is ignored.
     */
    public void setFont(Font f)
    {
		// Is it the same as before
		Font old = getFont();
		if (old.equals(f)) return;

		// Set it on the super, so we don't fire the sub-gadgets
        super.setFont(f);

		// Set it on the sub-gadgets
		for (int i=0; i<m_gadgets.size(); i++)
        {
            ((DTGadget) m_gadgets.elementAt(i)).setFont(f);
        }        

		// Send a notification
		m_pcsChanges.firePropertyChange("font", old, this.getFont());
    }
    
	/**
	 * The spinner buttons split the height on the right-hand side. The clipping panel takes the
	 * width inside the insets and margins and is centred vertically. The gadget panel keeps its
	 * preferred width, so it can be wider than the clip and is scrolled by putCurrentGadgetInView.
	 */
	public void doLayout() 
	{
		synchronized(getTreeLock()) 
		{
			Dimension d = this.getSize();

			if (m_bShowSpinnerButtons)
			{
				m_up.setBounds(d.width - m_nSpinnerButtonWidth - 1, 2, 
					            m_nSpinnerButtonWidth, d.height/2 - 1);
				m_down.setBounds(d.width - m_nSpinnerButtonWidth - 1, d.height/2 + 1, 
								  m_nSpinnerButtonWidth, d.height/2 - 1);
				m_up.setVisible(true);
				m_down.setVisible(true);
			}
			else
			{
				m_up.setVisible(false);
				m_down.setVisible(false);
			}

			Insets insets = this.getInsets();
			Dimension pref = m_flFlowLayout.preferredLayoutSize(m_pGadgetPanel);
			m_pClippingPanel.setBounds(insets.left + m_nMargin, (d.height - pref.height)/2,
									    d.width - insets.left - insets.right - 2 * m_nMargin,
									    pref.height);
			m_pGadgetPanel.setBounds(0, 0, pref.width, pref.height);
		}
	}

	/**
	 * A gadget's text changes its width, so the gadget panel is sized to its gadgets again and laid
	 * out; its scrolled location is kept.
	 */
	void layoutGadgets()
	{
		m_pGadgetPanel.setSize(m_flFlowLayout.preferredLayoutSize(m_pGadgetPanel));
		m_pGadgetPanel.doLayout();
	}

	public void paint(Graphics g)
	{
		paintBorder(g);
	}

	/**
	 * Paints without clearing the background first.
	 */
	public void update(Graphics g) 
	{
		paint(g); 
	}

	/**
	 * A two-pixel sunken bevel, dark on the top and left and light on the bottom and right.
	 */
	private void paintBorder(Graphics g)
	{
		Dimension d = this.getSize();

		// The bevel paintable.  Reverse of normal border.
		// Two pixels on right and bottom
        g.setColor(SystemColor.controlLtHighlight);
        g.drawLine(1, d.height-1, d.width-1, d.height-1);
        g.drawLine(d.width-1, 1, d.width-1, d.height-1);
        g.setColor(SystemColor.controlHighlight);
        g.drawLine(1, d.height-2, d.width-2, d.height-2);
        g.drawLine(d.width-2, 1, d.width-2, d.height-2);

		// Two pixels on left and top
        g.setColor(SystemColor.controlShadow);
        g.drawLine(0, 0, d.width-1, 0);
        g.drawLine(0, 0, 0, d.height-1);
        g.setColor(SystemColor.controlDkShadow);
        g.drawLine(1, 1, d.width-2, 1);
        g.drawLine(1, 1, 1, d.height-2);
	}

	/**
	 * The right inset reserves the spinner button width plus 1 pixel when the buttons are shown.
	 */
	public Insets getInsets()
	{
		if (m_bShowSpinnerButtons)
			return new Insets(2, 2, 2, 1 + this.getSpinnerButtonWidth());
		else
			return new Insets(2, 2, 2, 2);
	}

	public void setSpinnerButtonWidth(int width)
	{
		if (m_nSpinnerButtonWidth == width) return;

        Integer old = new Integer(m_nSpinnerButtonWidth);
		m_nSpinnerButtonWidth = width;
		m_pcsChanges.firePropertyChange("spinnerButtonWidth", old, new Integer(m_nSpinnerButtonWidth));
	}

	public int getSpinnerButtonWidth()
	{
		return m_nSpinnerButtonWidth;
	}

	public void setShowSpinnerButtons(boolean bShowSpinnerButtons)
	{
		if (bShowSpinnerButtons == m_bShowSpinnerButtons) return;
		
		Boolean old = new Boolean(m_bShowSpinnerButtons);

		// Set the new flag and redo the layout
		m_bShowSpinnerButtons = bShowSpinnerButtons;
		this.doLayout();

		// Inform bean infrastructure
		m_pcsChanges.firePropertyChange("showSpinnerButtons", old, new Boolean(m_bShowSpinnerButtons));
	}

	public boolean isShowSpinnerButtons()
	{
		return m_bShowSpinnerButtons;
	}

    public Locale getLocale()
    {
        return m_lLocale;
    }

    public void setForeground(Color color)
    {
        Color old = this.getForeground();
		if (old != null && old.equals(color)) return;

		super.setForeground(color);
		m_pGadgetPanel.setForeground(color); 

		m_pcsChanges.firePropertyChange("foreground", old, this.getForeground());
    }

    public Color getForeground()
    {
        return super.getForeground();
    }

	public void setActiveFieldBackground(Color color)
	{
		// Same as old color
		Color old = this.getActiveFieldBackground();
		if (old.equals(color)) return;

		// Set the new color
		m_colActiveFieldBackground = color;

		// Notify
        m_pcsChanges.firePropertyChange("activeFieldBackground", old, m_colActiveFieldBackground);
	}

	public Color getActiveFieldBackground()
	{
		return m_colActiveFieldBackground; 
	}

	public void setActiveFieldForeground(Color color)
	{
		// Same as old color
		Color old = this.getActiveFieldForeground();
		if (old.equals(color)) return;

		// Set the new color
		m_colActiveFieldForeground = color;

		// Notify
        m_pcsChanges.firePropertyChange("activeFieldForeground", old, m_colActiveFieldForeground);
	}

	public Color getActiveFieldForeground()
	{
		return m_colActiveFieldForeground; 
	}

	/**
	 * Routes a Calendar field constant to its change routine as if the user had typed the value.
	 * Values outside a field's range are rejected silently. DAY_OF_YEAR, DAY_OF_WEEK_IN_MONTH and
	 * ERA are ignored, and onChanged still fires whatever the outcome.
	 */
	public void set(int field, int value)
	{
		switch(field){
			case Calendar.SECOND:
				changeSecond(MODIFY, ID_SECOND, value);
				break;
			case Calendar.MINUTE:
				changeMinute(MODIFY, ID_MINUTE, value);
				break;
			case Calendar.HOUR:
				// HOUR expects 1..12 here, and the value is interpreted as described in
				// changeHour.
				changeHour(MODIFY, ID_USE12HOUR, value);
				break;
			case Calendar.HOUR_OF_DAY:
				changeHour(MODIFY, ID_USE24HOUR, value);
				break;
			case Calendar.DAY_OF_YEAR:
				break;
			case Calendar.DAY_OF_MONTH:
				changeDay(MODIFY, ID_DAYNO, value);
				break;
			case Calendar.DAY_OF_WEEK:
				changeDay(MODIFY, ID_DAYNAME, value);
				break;
			case Calendar.DAY_OF_WEEK_IN_MONTH:
				break;
			case Calendar.AM_PM:
				changeAmPm(MODIFY, ID_AMPM, value);
				break;
			case Calendar.MONTH:
				// Calendar.MONTH is 0-based, but changeMonth expects 1..12.
				changeMonth(MODIFY, ID_MONTHNO, value + 1);
				break;
			case Calendar.YEAR:
				changeYear(MODIFY, ID_YEAR4, value);
				break;
			case Calendar.ERA:
				break;
		}
			
		onChanged();
	}

	/**
	 * Fields are applied one at a time, and each is validated against the bounds on its own, so an
	 * intermediate combination outside the bounds can reject a field.
	 */
	public void setDateTime(int hour, int minute, int second, int ampm)
	{
		set(Calendar.HOUR, hour);
		set(Calendar.MINUTE, minute);
		set(Calendar.SECOND, second);		
		set(Calendar.AM_PM, ampm);
	}

	public void setDateTime(int month, int dayOfMonth, int year)
	{
		set(Calendar.MONTH, month);
		set(Calendar.DAY_OF_MONTH, dayOfMonth);
		set(Calendar.YEAR, year);
	}

	public java.util.Date getDateTime()
	{
		return m_datetime.getTime();
	}

	/**
	 * The new date is applied to a clone so that the current calendar's other settings carry over.
	 * The gadgets then follow the date through updateGadgets.
	 */
	public void setDateTime(java.util.Date date)
	{
		// Modify a copy so it won't take effect on failure
		MyGregorianCalendar temp = (MyGregorianCalendar)m_datetime.clone();
		temp.setTime(date);

		// Set the gagets by value
		updateGadgets(temp);

		// Send a notification to the container
		this.onChanged();
	}

	public void setDateTime(GregorianCalendar gc)
	{
		// Modify a copy so it won't take effect on failure
		MyGregorianCalendar temp = new MyGregorianCalendar(gc);

		// Set the gagets by value
		updateGadgets(temp);

		// Send a notification to the container
		this.onChanged();
	}
    
	public void onChanged()
	{
	}

    protected boolean changeHour(int nNotifyCode, int nID, int nParam)
    {
		int nValidationType = DATEVALIDATION;

		// Modify a copy so it won't take effect on failure
		MyGregorianCalendar temp = (MyGregorianCalendar)m_datetime.clone();

		switch(nNotifyCode){
			case SPINUP:
				{ int i = nParam>2 ? nParam : 2; }
			case INCREMENT:				
				
                // The 12-hour branch wraps 11 to 0 within the current half of the day, so AM/PM
                // does not change. The 24-hour branch wraps 23 to 0 without changing the date.
                if (nID == ID_USE12HOUR)
                {
					int nHour = m_datetime.get(Calendar.HOUR);
                    if (nHour + 1 > 11)
                        temp.set(Calendar.HOUR, 0);
                    else
	                    temp.set(Calendar.HOUR, nHour+1);
                }
                else
                {
    				int nHour = m_datetime.get(Calendar.HOUR_OF_DAY);
                    if (nHour + 1 > 23 && nID == ID_USE24HOUR)
                        temp.set(Calendar.HOUR_OF_DAY, 0);
                    else
	                    temp.set(Calendar.HOUR_OF_DAY, nHour+1);
                }

				break;
	
			case SPINDOWN:
				{ int i = nParam>2 ? nParam : 2; }
			case DECREMENT:	
				// Decrement wraps the same way: 0 goes to 11 in 12-hour mode and to 23 in 24-hour
				// mode.
				if (nID == ID_USE12HOUR)
                {
					int nHour = temp.get(Calendar.HOUR);
                    if (nHour == 0)
                        temp.set(Calendar.HOUR, 11);
                    else
    	                temp.set(Calendar.HOUR, nHour-1);
                }
                else
                {
                    int nHour = temp.get(Calendar.HOUR_OF_DAY);
                    if (nHour == 0)
                        temp.set(Calendar.HOUR_OF_DAY, 23);
                    else
	                    temp.set(Calendar.HOUR_OF_DAY, nHour-1);
                }
				break;

			case MODIFY:
			case VALIDATE:
                // A 12-hour entry must be 1..12. Entering 12 maps to hour 0 of the day; other
                // values are stored as-is into HOUR_OF_DAY, so the current AM/PM is not applied
                // here.
                if (nID == ID_USE12HOUR)
                {
    				if (nParam < 1 || nParam > 12) return false;
                    if (nParam >= 12)
                    {
                        if (nParam != 12)
                            nParam = nParam +12;
                    }
                    else if (nParam == 12)
                    {
                        nParam = 0;
                    }                       
                }                
                else
                {
                    if (nParam < 0 || nParam > 23) return false;
                }
		        temp.set(Calendar.HOUR_OF_DAY, nParam);
	            break;
	
			case MINIMUM:
	            temp.set(Calendar.HOUR_OF_DAY, 0);
				nValidationType = TIMEDATEVALIDATION;
	            break;
	
			case MAXIMUM:
	            temp.set(Calendar.HOUR_OF_DAY, 23);
				nValidationType = TIMEDATEVALIDATION;
	            break;
		}

		// Check the prospective date for validity
		if (!validate(temp, nValidationType)) return false;	
		
		// Is this just validation
		if (nNotifyCode == VALIDATE) return true;

		updateGadgets(temp);

		// Send a notification to the container
		this.onChanged();

		// Successful field modification
		return true;
    }

    protected boolean changeMinute(int nNotifyCode, int nID, int nParam)
    {
		// By default, use minute-level validation
		int nInc = 1;
		int nValidationType = TIMEVALIDATION;
		int nMinute;
		
		// Modify a copy so it won't take effect on failure
		MyGregorianCalendar temp = (MyGregorianCalendar)m_datetime.clone();

		switch(nNotifyCode){
			case SPINUP:
    				nInc = nParam>2 ? 2 : nParam;
			case INCREMENT:				
				nMinute = temp.get(Calendar.MINUTE);
				nMinute += nInc;
                		if (nMinute > 59) nMinute = 0;
				temp.set(Calendar.MINUTE, nMinute);
				break;
	
			case SPINDOWN:
    				nInc = nParam>2 ? 2 : nParam;
			case DECREMENT:
                		nMinute = temp.get(Calendar.MINUTE);
                		nMinute -= nInc;
                		if (nMinute < 0) nMinute = 59;
			    	temp.set(Calendar.MINUTE, nMinute);
				break;

			case MODIFY:
			case VALIDATE:
	            	if (nParam < 0 || nParam > 59) return false;
		        temp.set(Calendar.MINUTE, nParam);
	            	break;
	
			case MINIMUM:
	            	temp.set(Calendar.MINUTE, 0);
				nValidationType = DATEVALIDATION;
	            	break;
	
			case MAXIMUM:
	            	temp.set(Calendar.MINUTE, 59);
				nValidationType = DATEVALIDATION;
	            	break;
		}

		// Check the prospective date for validity
		if (!validate(temp, nValidationType)) return false;	
		
		// Is this just validation
		if (nNotifyCode == VALIDATE) return true;
		
		// Set the gagets by value
		updateGadgets(temp);

		// Send a notification to the container
		this.onChanged();

		// Successful field modification
		return true;
    }
    
    protected boolean changeSecond(int nNotifyCode, int nID, int nParam)
    {
		int nInc = 1;
		int nValidationType = NOVALIDATION;
		
		// Modify a copy so it won't take effect on failure
		MyGregorianCalendar temp = (MyGregorianCalendar)m_datetime.clone();

		switch(nNotifyCode){
			case SPINUP:
    				nInc = nParam>2 ? 2 : nParam;
			case INCREMENT:				
				int nSecond = temp.get(Calendar.SECOND);
				nSecond += nInc;
                		if (nSecond > 59) nSecond = 0;
				temp.set(Calendar.SECOND, nSecond);
				break;
	
			case SPINDOWN:
    				nInc = nParam>2 ? 2 : nParam;
			case DECREMENT:
                		nSecond = temp.get(Calendar.SECOND);
    				nSecond -= nInc;
                		if (nSecond < 0) nSecond = 59;
			    	temp.set(Calendar.SECOND, nSecond);
				break;

			case MODIFY:
			case VALIDATE:
	            	if (nParam < 0 || nParam > 59) return false;
		        temp.set(Calendar.SECOND, nParam);
	            	break;
	
			case MINIMUM:
                		nSecond = 0;
				nValidationType = TIMEVALIDATION;
				temp.set(Calendar.SECOND, nSecond);
	            	break;
	
			case MAXIMUM:
                		nSecond = 59;
				nValidationType = TIMEVALIDATION;
				temp.set(Calendar.SECOND, nSecond);
	            	break;
		}

		// Check the prospective date for validity
		if (!validate(temp, nValidationType)) return false;	
		
		// Is this just validation
		if (nNotifyCode == VALIDATE) return true;
		
		// Set the gagets by value
		updateGadgets(temp);

		// Send a notification to the container
		this.onChanged();

		// Successful field modification
		return true;
    }
    
    protected boolean changeAmPm(int nNotifyCode, int nID, int nParam)
    {
		// Modify a copy so it won't take effect on failure
		int nValidationType = DATEVALIDATION;
		MyGregorianCalendar temp = (MyGregorianCalendar)m_datetime.clone();
		// The hour is read before the switch. Every spin or step toggles AM/PM by adding or
		// subtracting 12, which keeps the clock hour. For example, 03:15 becomes 15:15.
		int nHour = m_datetime.get(Calendar.HOUR_OF_DAY);
		
		switch(nNotifyCode){
			case INCREMENT:				
			case DECREMENT:				
			case SPINUP:
			case SPINDOWN:
				if (nHour < 12)
					nHour += 12;
				else
					nHour -= 12;
				break;
	
			case VALIDATE:
			case MODIFY:
	            		// For MODIFY, nParam is 1 for PM and 0 for AM. If the half-day already
	            		// matches, the hour is left unchanged.
	            		if (nParam == 1 && nHour < 12)
					nHour += 12;

				else if (nParam == 0 && nHour >= 12)
					nHour -= 12;
				else 
					break;

				break;
	
			case MINIMUM:
				// Already at minimum;
				if(nHour < 12)
					return true;
                		// Change to minimum
				nHour -= 12;
	            	   break;
	
			case MAXIMUM:
				// Already at maximum
				if (nHour >= 12)
					return true;

				// Change to maximum
				nHour += 12;
	             break;
		}

		temp.set(Calendar.HOUR_OF_DAY, nHour);

		// Setting the time like this 
		// recomputes the DOW and DOY
		temp.setTime(temp.getTime());

		// Check the prospective date for validity
		if (!validate(temp, nValidationType)) return false;	
		
		// Is this just validation
		if (nNotifyCode == VALIDATE) return true;

		// Set the gagets by value
		updateGadgets(temp);

		// Send a notification to the container
		this.onChanged();

		// Successful field modification
		return true;
    }
    
	/**
	 * Month lengths indexed by the 0-based Calendar.MONTH, with February at 28. Callers handle
	 * leap years separately through isLeapYear.
	 */
	private static final int maxDaysInMonth[] = {
							31, 28, 31, 30, 31, 30, 
							31, 31, 30, 31, 30, 31};

    protected boolean changeDay(int nNotifyCode, int nID, int nParam)
    {
		int nInc = 1;
		int nValidationType = TIMEDATEVALIDATION;
    	
		// Modify a copy so it won't take effect on failure
		MyGregorianCalendar temp = (MyGregorianCalendar)m_datetime.clone();
		int nDay = temp.get(Calendar.DAY_OF_MONTH);
        int nMonth = temp.get(Calendar.MONTH);
        int nYear = temp.get(Calendar.YEAR);


		switch(nNotifyCode){
			case SPINUP:
				nInc = nParam>2 ? 2 : nParam;
			case INCREMENT:				
                                
				// Increment wraps within the month. A leap-year February 28 is let through to 29,
				// and any other overflow goes back to day 1. The calendar is never moved to the
				// next month.
				if (nDay + nInc > maxDaysInMonth[nMonth])
                                {
                                    if (nMonth == 1 && 
                                       temp.isLeapYear(nYear) && nDay == 28)
                                    {
                                        nDay += nInc;
                                    }
                                    else
                                    {
                                        nDay = 1;
                                    }
                                    
                                    temp.set(Calendar.DAY_OF_MONTH, nDay);
                                }
                                else
                                {
                                    nDay += nInc;
                                    temp.set(Calendar.DAY_OF_MONTH, nDay);
                                }

                                // Call this to force the internal fields to be recomputed
                                temp.setTime(temp.getTime());

		                break;
	
			case SPINDOWN:
				nInc = nParam>2 ? 2 : nParam;
			case DECREMENT:	
				// Decrement below day 1 wraps to the last day of the same month, using 29 for
				// February in a leap year.
				if (nDay - nInc < 1)
                                {
                                    if (nMonth == 1 && temp.isLeapYear(nYear))
                                    {
                                        nDay = 29;
                                    }
                                    else
                                    {
                                        nDay = maxDaysInMonth[nMonth];
                                    }
                                    
                                    temp.set(Calendar.DAY_OF_MONTH, nDay);
                                }
                                else
                                {
                                    nDay -= nInc;
                                    temp.set(Calendar.DAY_OF_MONTH, nDay);
                                }

                                // Call this to force the internal fields to be recomputed
                                temp.setTime(temp.getTime());                                

        	            break;

			case MODIFY:
			case VALIDATE:

                // A weekday-name change moves the date within the week by the difference between
                // the chosen and current DAY_OF_WEEK. For example, going from Wednesday (4) to
                // Monday (2) moves the day back by 2, and the calendar may cross into the previous
                // or next month.
                if (nID == ID_DAYNAME)
                {
                    int nDiff = nParam - temp.get(Calendar.DAY_OF_WEEK);
                    temp.set(Calendar.DAY_OF_MONTH, temp.get(Calendar.DAY_OF_MONTH) + nDiff);
                }
                else
                {
                    // Typed day numbers are range-checked against the current month's length,
                    // using 29 for a leap-year February.
                    if (nMonth ==1 && temp.isLeapYear(nYear))
                    {
                        if (nParam < 1 || nParam > 29) return false;
                    }
                    else
                    {
                        if (nParam < 1 || nParam > maxDaysInMonth[nMonth]) return false;
                    }

                    temp.set(Calendar.DAY_OF_MONTH, nParam);
                }

	            break;
	
			case MINIMUM:

                if (nID != ID_DAYNAME) temp.set(Calendar.DAY_OF_MONTH, 1);				
				nValidationType = 4;

	            break;
	
			case MAXIMUM:
                if (nID != ID_DAYNAME)
                {
                    if (nMonth == 1 && temp.isLeapYear(nYear))
                    {
                        nDay = 29;
                    }
                    else
                    {
                        nDay = maxDaysInMonth[nMonth];;
                    }
                }

                temp.set(Calendar.DAY_OF_MONTH, nDay);

				nValidationType = 4;
         	    break;

		}

		// Setting the time like this 
		// recomputes the DOW and DOY
		temp.setTime(temp.getTime());

		// Check the prospective date for validity
		if (!validate(temp, nValidationType)) return false;	
		
		// Is this just validation
		if (nNotifyCode == VALIDATE) return true;

		// Set the gagets by value
		updateGadgets(temp);

		// Send a notification to the container
		this.onChanged();

		// Successful field modification
		return true;
    }

    protected boolean changeMonth(int nNotifyCode, int nID, int nParam)
    {
		int nValidationType = 4;

	    // Modify a copy so it won't take effect on failure
		MyGregorianCalendar temp = (MyGregorianCalendar)m_datetime.clone();
        int nDay = temp.get(Calendar.DAY_OF_MONTH);
		int nMonth = temp.get(Calendar.MONTH) + 1;

		switch(nNotifyCode){
			case INCREMENT:				
			case SPINUP:
				if (nMonth >= 12)
					nMonth = 1;
				else
					nMonth ++;
			break;
	
			case DECREMENT:	
			case SPINDOWN:
				if (nMonth <= 1)
					nMonth = 12;
				else
					nMonth --;
	            	break;

			case MODIFY:
			case VALIDATE:
                if (nID != ID_MONTHNAME)
                {
        	        if (nParam < 1 || nParam > 12) return false;
                }
                else
                {
                    nMonth = nParam + 1;
                    break;
                }
				nMonth = nParam;
	            	break;
	
			case MINIMUM:
				nMonth = 1;
				nValidationType = 5;
	            break;
	
			case MAXIMUM:
				nMonth = 12;
				nValidationType = 5;
	            break;

		}
        // Clamps the day before the month is changed, so that, for example, 31 January moved to
        // April becomes 30 April instead of rolling into May. February is clamped to 28 even in
        // leap years.
        if (nDay > maxDaysInMonth[nMonth-1])
            temp.set(Calendar.DAY_OF_MONTH, maxDaysInMonth[nMonth-1]);

       	// Calendar.MONTH is 0-based, while nMonth is 1..12 here.
       	temp.set(Calendar.MONTH, nMonth-1);

        // Forces the calendar to recompute its derived fields, such as day of week, before the
        // result is compared in validate and read in updateGadgets.
        temp.setTime(temp.getTime());                                        

		// Check the prospective date for validity
		if (!validate(temp, nValidationType)) return false;	
		
		// Is this just validation
		if (nNotifyCode == VALIDATE) return true;

		// Set the gagets by value
		updateGadgets(temp);

		// Send a notification to the container
		this.onChanged();

		// Successful field modification
		return true;
    }
    
    protected boolean changeYear(int nNotifyCode, int nID, int nParam)
    {
		int nInc = 1;
		int nValidationType = 5;
    	
		// Modify a copy so it won't take effect on failure
		MyGregorianCalendar temp = (MyGregorianCalendar)m_datetime.clone();
		int nYear = temp.get(Calendar.YEAR);
        int nMaxYears, nMinYears;

		// Every year change is clamped to, or checked against, 1600..3000. Spinning clamps at the
		// bounds instead of wrapping.
		nMaxYears = 3000;
        nMinYears = 1600;
        
		switch(nNotifyCode){
			case SPINUP:
				nInc = nParam;
			case INCREMENT:				
                nYear += nInc;
                nYear = (nYear < nMaxYears)? nYear : nMaxYears;
				break;
	
			case SPINDOWN:
				nInc = nParam;
			case DECREMENT:	
                nYear -= nInc;
                nYear = (nYear > nMinYears)? nYear : nMinYears;
	            break;
			case MODIFY:
			case VALIDATE:
                // Two-digit years keep the current century
                if (nID == ID_YEAR2)
                    nParam += (nYear/100) * 100;


        
        	if (nParam < nMinYears || nParam > nMaxYears) return false;
				nYear = nParam;
	            	break;
	
			case MINIMUM:
				nYear = nMinYears;
				break;
	
			case MAXIMUM:
				nYear = nMaxYears;
            	break;

		}

                temp.set(Calendar.YEAR, nYear);

		// Check the prospective date for validity
		if (!validate(temp, nValidationType)) return false;	
		
		// Is this just validation
		if (nNotifyCode == VALIDATE) return true;

		// Set the gagets by value
		updateGadgets(temp);

		// Send a notification to the container
		this.onChanged();

		// Successful field modification
		return true;
    }

	public boolean validate(MyGregorianCalendar cal)
	{
		return true;
	}
	
	/**
	 * The only check is against the optional minimum and maximum bounds; nValType is not
	 * consulted. A null bound means that side is unlimited.
	 */
	public boolean validate(MyGregorianCalendar cal, int nValType)
	{
	    // Check the min and max each time
	    if (m_gcMin != null && cal.compare(m_gcMin) < 0)
			return false;

	    if (m_gcMax != null && cal.compare(m_gcMax) > 0)
			return false;
						
		return true;
	}
    
    private void setLength(int nLength, char cFill)
    {
        StringBuffer sb = new StringBuffer(nLength);
    }    
    
    private void fillBuffer(char cFill)
    {
    }
    
	private int m_nStart;
    private int m_nCurrent;

	/**
	 * A single pass over the format string. Each pattern letter creates a gadget, and the
	 * letter-specific parsers may advance m_nCurrent past repeated letters. Text between pattern
	 * letters accumulates from m_nStart and becomes a static gadget when the next field starts or
	 * the string ends.
	 */
	protected void parseDateTimeFormat(String sFormat)
	{
		m_nStart = 0;
        m_nCurrent = 0;
		
        while (m_nCurrent < sFormat.length())
		{
			char cParse = sFormat.charAt(m_nCurrent);
			switch(cParse)
            {  
	        case '\'':  // Possibly quoted text
	        case '"':  // Possibly quoted text
	            parseQuotedText(m_nCurrent, sFormat, true);
		        break;
	        case cHours12:
	            parseHours(m_nCurrent, sFormat, true);
	     		break;
	     	case cHours24:  
	            parseHours(m_nCurrent, sFormat, false);
	            break;   
	        case cMinutes:  
	            parseMinutes(m_nCurrent, sFormat, true);
	            break;  
	     	case cSeconds:  
	     	    parseSeconds(m_nCurrent, sFormat, true);
	     	    break;   
	     	case cAmPm:  
	     	    parseAmPm(m_nCurrent, sFormat, true);
	     	    break;   
	     	case cDay:  
	     	    parseDay(m_nCurrent, sFormat, true);
	     	    break;  
	     	case cMonth: 
		        parseMonth(m_nCurrent, sFormat, true);
	     	    break;   
	     	case cYear:      
	     	    parseYear(m_nCurrent, sFormat, true);
	     	    break;   
	     	case cEra:      
	     	    parseEra(m_nCurrent, sFormat, true);
	     	    break;   
	     	}
	     	
	     	m_nCurrent++;
		}
		
		// If there anything left in the format string
		// it's static text
	    flushStatic(sFormat);
	}
	
    protected void parseHours(int nPos, String sFormat, boolean bInfo)
    {
	    // flush out any remaining static fields
	    flushStatic(sFormat);
	
	    // Is the current local leading zero 		    
	    DTNumericGadget pGadget = new DTNumericGadget();
		if (!bInfo)
        {
            boolean bLeadZero = checkLeadZero(m_nCurrent, sFormat, cHours24);
		    pGadget.initialize(this, 0, 23, m_datetime.get(Calendar.HOUR_OF_DAY),
                bLeadZero, ID_USE24HOUR);
        }
        else
        {
            boolean bLeadZero = checkLeadZero(m_nCurrent, sFormat, cHours12);
            // Converts the 24-hour value to the 1..12 display. For example, 0 becomes 12 and 15
            // becomes 3.
            int nHour = m_datetime.get(Calendar.HOUR_OF_DAY);
            
            if (nHour > 12)
                nHour -= 12;
            else if (nHour == 0)
                nHour = 12;
			    pGadget.initialize(this, 1, 12, nHour,
                    bLeadZero, ID_USE12HOUR);
        }

		// Add the gadget to this list
		m_gadgets.addElement(pGadget);
		
		// Reset the starting point to the next character
		// not under format control
		m_nStart = m_nCurrent + 1;
    }

    protected void parseMinutes(int nPos, String sFormat, boolean bInfo)
    {
	    // flush out any remaining static fields
	    flushStatic(sFormat);
	
	    // Is the current local leading zero
	    boolean bLeadZero = checkLeadZero(m_nCurrent, sFormat, cMinutes);

	    // Create a minutes gadget
	    DTNumericGadget pGadget = new DTNumericGadget();
	    pGadget.initialize(this, 0, 59, m_datetime.get(Calendar.MINUTE), 
								    bLeadZero, ID_MINUTE);

		// Add the gadget to this list
		m_gadgets.addElement(pGadget);
	
		// Reset the starting point to the next character
		// not under format control
		m_nStart = m_nCurrent + 1;
    }    

    protected void parseSeconds(int nPos, String sFormat, boolean bInfo)
    {
	    // flush out any remaining static fields
	    flushStatic(sFormat);
	
	    // Is the current local leading zero
	    boolean bLeadZero = checkLeadZero(m_nCurrent, sFormat, cSeconds);
	
	    // Create a seconds gadget
	    DTNumericGadget pGadget = new DTNumericGadget();
	    pGadget.initialize(this, 0, 59, m_datetime.get(Calendar.SECOND), 
                                    bLeadZero, ID_SECOND);

		// Add the gadget to this list
		m_gadgets.addElement(pGadget);
	
		// Reset the starting point to the next character
		// not under format control
		m_nStart = m_nCurrent + 1;

    }    

    protected void parseAmPm(int nPos, String sFormat, boolean bInfo)
    {
	    // flush out any remaining static fields
	    flushStatic(sFormat);

	    // Is the current local maximum length	
        boolean bAbbreviated = !checkLeadZero(m_nCurrent, sFormat, cAmPm);
	           
	    // Create an AM/PM gadget
	    DTListGadget pGadget = new DTListGadget();
	    
	    // Get the strings
	    DateFormatSymbols sym = new DateFormatSymbols(getLocale());
	    String[] pStrings = sym.getAmPmStrings();

	    // Initialize the gadget
	    pGadget.initialize(this, pStrings, m_datetime.get(Calendar.AM_PM), ID_AMPM);

		// Add the gadget to this list
		m_gadgets.addElement(pGadget);
	
		// Reset the starting point to the next character
		// not under format control
		m_nStart = m_nCurrent + 1;
    }   
    
    protected void parseDay(int nPos, String sFormat, boolean bInfo)
    {
	    // flush out any remaining static fields
	    flushStatic(sFormat);

        boolean bNumeric = true;
        boolean bLong = true;

	    // Is the current local maximum length	
        if (!checkLeadZero(m_nCurrent, sFormat, cDay))
		    bLong = false;
	    else if (checkLeadZero(m_nCurrent, sFormat, cDay))
        {
            bNumeric = false;
    	    if (!checkLeadZero(m_nCurrent, sFormat, cDay))
            bLong = false;
        }

        if (bNumeric)
		{
			 DTNumericGadget pGadget = new DTNumericGadget();
	    	pGadget.initialize(this, 1, 31, m_datetime.get(Calendar.DAY_OF_MONTH), 
								    	bLong, ID_DAYNO);
			m_gadgets.addElement(pGadget);       
		}
        else
        {

        	// Create the gadget
        	DTListGadget pGadget = new DTListGadget();

        	// Get the week days
        	DateFormatSymbols sym = new DateFormatSymbols(getLocale());
            String[] pStrings;

            if (bLong)
        		pStrings = sym.getWeekdays();
            else
             	pStrings = sym.getShortWeekdays();

        	pGadget.initialize(this, pStrings, m_datetime.get(Calendar.DAY_OF_WEEK), ID_DAYNAME);
            m_gadgets.addElement(pGadget);       
        }
	
		// Reset the starting point to the next character
		// not under format control
		m_nStart = m_nCurrent + 1;
    }  

    protected void parseMonth(int nPos, String sFormat, boolean bInfo)
    {
	    // flush out any remaining static fields
	    flushStatic(sFormat);

        boolean bNumeric = true;
        boolean bLong = true;
	    // Is the current local maximum length	
        if (!checkLeadZero(m_nCurrent, sFormat, cMonth))
		    bLong = false;
	    else if (checkLeadZero(m_nCurrent, sFormat, cMonth))
        {
            bNumeric = false;
    	    if (!checkLeadZero(m_nCurrent, sFormat, cMonth))
            bLong = false;
        }

        if (bNumeric)
		{
			 DTNumericGadget pGadget = new DTNumericGadget();
	    	pGadget.initialize(this, 1, 12, m_datetime.get(Calendar.MONTH)+1, 
								    	bLong, ID_MONTHNO);
			m_gadgets.addElement(pGadget);       
		}
        else
        {

        	// Create the gadget
        	DTListGadget pGadget = new DTListGadget();

        	// Get the months
        	DateFormatSymbols sym = new DateFormatSymbols(getLocale());
            String[] pStrings;

            if (bLong)
        		pStrings = sym.getMonths();
            else
             	pStrings = sym.getShortMonths();

        	pGadget.initialize(this, pStrings, m_datetime.get(Calendar.MONTH), ID_MONTHNAME);
            m_gadgets.addElement(pGadget);       
        }
	
		// Reset the starting point to the next character
		// not under format control
		m_nStart = m_nCurrent + 1;
    }     

	protected void parseYear(int nPos, String sFormat, boolean bInfo)
    {
	    // flush out any remaining static fields
	    flushStatic(sFormat);

        // One letter gives a two-digit year without padding, and "yy" gives a padded two-digit
        // year. Three or more letters give the four-digit year.
        boolean b2Digit = true;
        boolean bLeadZero = true;
	    // Is the current local maximum length	
        
        if (!checkLeadZero(m_nCurrent, sFormat, cYear))
		    bLeadZero = false;
	    else if (checkLeadZero(m_nCurrent, sFormat, cYear))
        {
            b2Digit = false;
    	    checkLeadZero(m_nCurrent, sFormat, cYear);
        }

        DTNumericGadget pGadget = new DTNumericGadget();
        if (b2Digit)
        {
	    	pGadget.initialize(this, 0, 99, m_datetime.get(Calendar.YEAR) % 100, 
								    	bLeadZero, ID_YEAR2);
        }
        else
        {
	    	pGadget.initialize(this, 0, 9999, m_datetime.get(Calendar.YEAR), 
								    	bLeadZero, ID_YEAR4);

            
        }
        
		m_gadgets.addElement(pGadget);       
		
		// Reset the starting point to the next character
		// not under format control
		m_nStart = m_nCurrent + 1;
    } 

	protected void parseEra(int nPos, String sFormat, boolean bInfo)
    {
	    // flush out any remaining static fields
	    flushStatic(sFormat);

	    // Is the current local maximum length	
        boolean bAbbreviated = !checkLeadZero(m_nCurrent, sFormat, cAmPm);
	           
	    // Create an era gadget
	    DTListGadget pGadget = new DTListGadget();
	    
	    // Get the strings
	    DateFormatSymbols sym = new DateFormatSymbols(getLocale());
	    String[] pStrings = sym.getEras();

	    // Initialize the gadget
	    pGadget.initialize(this, pStrings, m_datetime.get(Calendar.ERA), ID_ERA);

		// Add the gadget to this list
		m_gadgets.addElement(pGadget);
	
		// Reset the starting point to the next character
		// not under format control
		m_nStart = m_nCurrent + 1;
    } 

	/**
	 * Text between matching quotes becomes a static gadget verbatim, so pattern letters inside it
	 * are not parsed. An unclosed quote runs to the end of the string.
	 */
	protected void parseQuotedText(int nPos, String sFormat, boolean bInfo)
	{
	    // flush out any remaining static fields
	    flushStatic(sFormat);

		// Skip the quote
        char cQuote = sFormat.charAt(m_nCurrent);
        m_nCurrent++;
        m_nStart = m_nCurrent;

        // Parse to the end
        while (m_nCurrent<sFormat.length() && cQuote != sFormat.charAt(m_nCurrent))
        {
            m_nCurrent++;
        }

		// Display the characters
	    flushStatic(sFormat);
				
		// Reset the starting point to the next character
		// not under format control
		m_nStart = m_nCurrent + 1;
	}
    
    /**
     * Consumes one following repeat of the same letter. For example, "mm" sets the leading-zero
     * flag and advances m_nCurrent, so the loop does not treat the second m as a new field.
     */
    protected boolean checkLeadZero(int nCurrent, String sFormat, char cLead)
	{
	    // Is the current local leading zero
	    boolean bLeadZero = false;
	    if (sFormat.length() > nCurrent + 1 && sFormat.charAt(nCurrent + 1) == cLead)
	    {
			bLeadZero = true;
	        m_nCurrent++;
	    }
		
		return bLeadZero;
	}

    /**
     * Emits the literal text from m_nStart up to, but not including, m_nCurrent. Nothing is
     * emitted when there is none.
     */
    protected void flushStatic(String sFormat)
    {
		if (m_nCurrent == m_nStart) return;
        
		String sBuffer = sFormat.substring(m_nStart, m_nCurrent);
		DTGadgetStatic pGadget = new DTGadgetStatic(this, sBuffer);
    	m_gadgets.addElement(pGadget);
    }

	public void setCalendar(GregorianCalendar gc)
	{
		// Set the new date and update the gadgets
		updateGadgets(new MyGregorianCalendar(gc));
	}
	
	/**
	 * Normalises the copy's fields before comparing. If the current value lies below the new
	 * minimum, the field is moved up to the minimum before the bound is stored.
	 */
	public void setMinimum(GregorianCalendar gcMin)
	{
		MyGregorianCalendar mygcMin = new MyGregorianCalendar(gcMin);

                mygcMin.setTime(mygcMin.getTime());

		if (m_datetime.compare(mygcMin) < 0)
			updateGadgets(mygcMin);

		m_gcMin = mygcMin;
	}

	/**
	 * Mirrors setMinimum: the current value is pulled down to the new maximum when it exceeds it.
	 */
	public void setMaximum(GregorianCalendar gcMax)
	{
		MyGregorianCalendar mygcMax = new MyGregorianCalendar(gcMax);

                mygcMax.setTime(mygcMax.getTime());

		if (m_datetime.compare(mygcMax) > 0)
			updateGadgets(mygcMax);

		m_gcMax = mygcMax;
	}
	
	/**
	 * Compares the candidate with the current value field by field and builds a mask of gadget IDs
	 * to refresh, so only gadgets whose shown value changed are updated. m_datetime is replaced by
	 * gc itself rather than a copy, so callers must pass a calendar they no longer change.
	 */
	protected void updateGadgets(MyGregorianCalendar gc)
	{
		int nUpdate = 0;

		// 12-hour, 24-hour, ampm
		if (gc.get(Calendar.HOUR_OF_DAY) != m_datetime.get(Calendar.HOUR_OF_DAY) ||
			gc.get(Calendar.HOUR) != m_datetime.get(Calendar.HOUR))
			nUpdate |= ID_USE12HOUR|ID_USE24HOUR|ID_AMPM;

		// minutes
		if (gc.get(Calendar.MINUTE) != m_datetime.get(Calendar.MINUTE))
			nUpdate |= ID_MINUTE;

		// Seconds
		if (gc.get(Calendar.SECOND) != m_datetime.get(Calendar.SECOND))
			nUpdate |= ID_SECOND;

		// Day
						
		if (gc.get(Calendar.DAY_OF_WEEK) != m_datetime.get(Calendar.DAY_OF_WEEK))
			nUpdate |= ID_DAYNAME;

		// Day 
		if (gc.get(Calendar.DAY_OF_MONTH) != m_datetime.get(Calendar.DAY_OF_MONTH))
			nUpdate |= ID_DAYNO;

		// Month 
		if (gc.get(Calendar.MONTH) != m_datetime.get(Calendar.MONTH))
			nUpdate |= ID_MONTHNO|ID_MONTHNAME;

		// Year 
		if (gc.get(Calendar.YEAR) != m_datetime.get(Calendar.YEAR))
			nUpdate |= ID_YEAR4|ID_YEAR2;

		// Non-field specific changes
		m_datetime = gc;
		
		// Update the gagepts to match
		updateGadgets(nUpdate);
	}
	
	/**
	 * Refreshes every gadget whose ID shares a bit with nFlags. Static text gadgets report -1,
	 * which has every bit set, so they are skipped explicitly before the mask test.
	 */
	protected void updateGadgets(int nFlags)
	{
		int nTemp = 0;

        for (int i=0; i<m_gadgets.size(); i++)
        {
            DTGadget dtg = (DTGadget) m_gadgets.elementAt(i);

			if (dtg.getID() == -1) continue;
			
			if ((dtg.getID() & nFlags) == 0) continue;

			// Get the correct datetime field value
			switch(dtg.getID()){
				// The calendar keeps the 12-hour field as 0..11, but the gadget shows 1..12, so 0
				// is shown as 12. For example, 00:30 and 12:30 both show 12.
				case ID_USE12HOUR:
					nTemp = m_datetime.get(Calendar.HOUR);
					if (nTemp == 0) nTemp = 12;
					break;
				// The AM/PM list gadget is indexed 0 for AM and 1 for PM, matching the order of
				// DateFormatSymbols.getAmPmStrings().
				case ID_AMPM:
					nTemp = m_datetime.get(Calendar.HOUR_OF_DAY);
					nTemp = nTemp > 11 ? 1 : 0;
					break;
				case ID_USE24HOUR:
					nTemp = m_datetime.get(Calendar.HOUR_OF_DAY);
					break;
                case ID_MINUTE:
					nTemp = m_datetime.get(Calendar.MINUTE);
					break;
                case ID_SECOND:
					nTemp = m_datetime.get(Calendar.SECOND);
					break;
				case ID_DAYNO:
					nTemp = m_datetime.get(Calendar.DAY_OF_MONTH);
					break;
				case ID_DAYNAME:
					nTemp = m_datetime.get(Calendar.DAY_OF_WEEK);
					break;
				// The numeric month gadget is 1-based, while the month-name list is indexed by the
				// 0-based Calendar.MONTH.
				case ID_MONTHNO:
					nTemp = m_datetime.get(Calendar.MONTH) + 1;
					break;
				case ID_MONTHNAME:
					nTemp = m_datetime.get(Calendar.MONTH);
					break;
				case ID_YEAR4:
					nTemp = m_datetime.get(Calendar.YEAR);
					break;
				// A two-digit year shows only the last two digits. For example, 1999 shows as 99.
				case ID_YEAR2:
					nTemp = m_datetime.get(Calendar.YEAR) % 100;
					break;
				default:
					nTemp = 0;
					break;
			}

        	dtg.setValue(nTemp);
        }

	}
	
	protected boolean onNotify(int nNotify, int nID, int nParam)
	{
		switch(nID){
			case ID_SECOND:
				return changeSecond(nNotify, nID, nParam);
			case ID_MINUTE:
				return changeMinute(nNotify, nID, nParam);
			case ID_USE24HOUR:
				return changeHour(nNotify, nID, nParam);
			case ID_USE12HOUR:
				return changeHour(nNotify, nID, nParam);
			case ID_AMPM:
				return changeAmPm(nNotify, nID, nParam);
			case ID_DAYNO:
				return changeDay(nNotify, nID, nParam);
			case ID_DAYNAME:
				return changeDay(nNotify, nID, nParam);
			case ID_MONTHNO:
				return changeMonth(nNotify, nID, nParam);
			case ID_MONTHNAME:
				return changeMonth(nNotify, nID, nParam);
			case ID_YEAR2:
				return changeYear(nNotify, nID, nParam);
			case ID_YEAR4:
				return changeYear(nNotify, nID, nParam);
			default:
		        return false;
		}
	}
	
	protected boolean onNextField()
	{
		return true;
	}

	protected boolean onPrevField()
	{
		return true;
	}

	protected DTGadget getCurrentGadget()
	{
		return m_dtgCurrentGadget;
	}

	/**
	 * Focus moves only when the gadget changes. The old gadget loses focus before the new one
	 * gains it, and the gadget must not be null.
	 */
	protected void setCurrentGadget(DTGadget gadget)
	{
        if (gadget != m_dtgCurrentGadget)
        {
            if (m_dtgCurrentGadget != null)
                m_dtgCurrentGadget.lostFocus();

            m_dtgCurrentGadget = gadget;
            m_dtgCurrentGadget.gotFocus();

			putCurrentGadgetInView();
        }
	}

	/**
	 * Scrolls the gadget panel inside the clipping panel, using a negative x location, so that the
	 * focused gadget is fully visible on the left or right edge.
	 */
	protected void putCurrentGadgetInView()
	{
		Rectangle cpRect = m_pClippingPanel.getBounds();
		Point gpLocation = m_pGadgetPanel.getLocation();
		Rectangle cgRect = getCurrentGadget().getBounds();

		if (cgRect.x < -gpLocation.x)
			m_pGadgetPanel.setLocation(-cgRect.x, gpLocation.y);
		else if (cgRect.x + cgRect.width > -gpLocation.x + cpRect.width)
			m_pGadgetPanel.setLocation(-cgRect.x + cpRect.width - cgRect.width, 
									    gpLocation.y);
	}

	/**
	 * Synchronized so that repeated arrow-button actions and key presses apply one step at a time.
	 */
	protected synchronized void onUpButton()
	{
		// Nothing to do
		DTGadget dtg = getCurrentGadget();
		if (dtg == null) return;
					
		// Send the notification to activate the proper function
		onNotify(INCREMENT, dtg.getID(), 0);			
    }

	protected synchronized void onDownButton()
	{
		// Nothing to do
		DTGadget dtg = getCurrentGadget();
		if (dtg == null) return;

		// Send the notification to activate the proper function
		onNotify(DECREMENT, dtg.getID(), 0);			
    }
    
    /**
     * Arrow keys, Home and End act on the focused gadget and are consumed. Other pressed keys go
     * to the gadget. Any key that was not consumed reaches the superclass.
     */
    protected void processKeyEvent(KeyEvent e)
    {
        if (e.getID() == KeyEvent.KEY_PRESSED)
	    {
    		DTGadget dtg = getCurrentGadget();
			if (dtg != null)
			{
			switch(e.getKeyCode()) {
				case KeyEvent.VK_RIGHT:
	    			setCurrentGadget(findNextNonstaticGadget());
    				onNextField();
    				e.consume();
                    break;

				case KeyEvent.VK_LEFT:
					setCurrentGadget(findPrevNonstaticGadget());
					onPrevField();
					e.consume();
                    break;

				case KeyEvent.VK_UP:
					onUpButton();
					e.consume();
                    break;

				case KeyEvent.VK_DOWN:
					onDownButton();
					e.consume();
                    break;

				case KeyEvent.VK_HOME:
					onNotify(MINIMUM, dtg.m_nID, 0);
                    e.consume();
					break;

				case KeyEvent.VK_END:
					onNotify(MAXIMUM, dtg.m_nID, 0);
                    e.consume();
					break;

				case KeyEvent.VK_F1:
					break;

				default:
					dtg.onChar(e.getKeyCode());
					break;
			}
			}
    	}
        if (!e.isConsumed())
	    {
    		super.processKeyEvent(e);
		}
	}

	/**
	 * Cycles forward through the gadgets, wrapping to the start, and skips static text. It returns
	 * the current gadget if no other one is editable.
	 */
	protected DTGadget findNextNonstaticGadget()
	{
		DTGadget dtg = getCurrentGadget();
		int nStart = m_gadgets.indexOf(dtg);
		int nCount = nStart;

		// MUST be a better way to do this
		for (;;)
		{
			// Increment the counter
			nCount++;

			// have we wrapped
			if (nCount == nStart) return dtg;

			// Reset to 0
			if (nCount >= m_gadgets.size()) nCount = 0;
			
			// Check if gadget is active
			DTGadget dtgtest = (DTGadget)m_gadgets.elementAt(nCount);
			if (!(dtgtest instanceof DTGadgetStatic))
				return dtgtest;
		}
	}
    
	/**
	 * Same as findNextNonstaticGadget, but moves backwards and wraps to the last gadget.
	 */
	protected DTGadget findPrevNonstaticGadget()
	{
		DTGadget dtg = getCurrentGadget();
		int nStart = m_gadgets.indexOf(dtg);
		int nCount = nStart;

		// MUST be a better way to do this
		for (;;)
		{
			// Decrement the counter
			nCount--;

			// have we wrapped
			if (nCount == nStart) return dtg;

			// Reset to length -1
			if (nCount < 0) nCount = m_gadgets.size() - 1;
			
			// Check if gadget is active
			DTGadget dtgtest = (DTGadget)m_gadgets.elementAt(nCount);
			if (!(dtgtest instanceof DTGadgetStatic))
				return dtgtest;
		}
    }

	protected void processMouseEvent(MouseEvent e)
	{
		// The user clicked on the control somewhere.
		if (e.getID() == MouseEvent.MOUSE_PRESSED)
		{
			// Mark
			e.consume();

			// Use the focus of the gadget clicked on to set the focus correctly
			requestFocus();

			// Set the current gadget
			if (e.getSource() instanceof DTGadget)
				setCurrentGadget((DTGadget)e.getSource());
		}
		else
			super.processMouseEvent(e);
	}
  
	/**
	 * Both the source and the action command are checked, so only the component's own arrow
	 * buttons trigger a step.
	 */
	public void actionPerformed(ActionEvent ae)
	{
		// User pressed one of the buttons
		String command = ae.getActionCommand();
		
		if ( ae.getSource() == m_up && command.equalsIgnoreCase( "up" )) {
			onUpButton();
		}
		else if ( ae.getSource() == m_down && command.equalsIgnoreCase( "down" )) {
			onDownButton();
		}
	}
}
