package com.ralsanex.blend.combo.v2_0;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Panel;
import java.awt.SystemColor;
import java.io.Serializable;

/**
 * The TopRow class consists of a panel that contains the navigation arrows 
 * and the month/year label of the CalPanel class.
 * 
 */
class TopRow extends Panel implements Serializable {
	MyArrow aYearBack;
	MyArrow aMonthBack;
	MyArrow aMonthFwd;
	MyArrow aYearFwd;
	DateCanvas tMonthYear;
	CalPanel parent;
	Font fFont;

	// Default Colors
	Color m_colBG = SystemColor.control;
	
	/**
	 * Action commands sent to the CalPanel to tell the four arrows apart: year back, month back,
	 * month forward, year forward.
	 */
	public final String FIRST = "First";
	public final String LEFT  = "Left";
	public final String RIGHT = "Right";
	public final String LAST  = "Last";

/**
 * Constructor for the four arrows and the Month/Year
 * which sets the appropriate commands for each button and
 * registers the CalPanel as the action listener of the arrows. 
 * @param panel
 */
public TopRow (CalPanel panel) {
	aYearBack = new MyArrow(MyArrow.FIRST);
	aYearBack.setActionCommand(FIRST);
	aYearBack.addActionListener(panel);	
	aMonthBack = new MyArrow(MyArrow.LEFT);
	aMonthBack.setActionCommand(LEFT);
	aMonthBack.addActionListener(panel);	
	aMonthFwd = new MyArrow(MyArrow.RIGHT);
	aMonthFwd.setActionCommand(RIGHT);
	aMonthFwd.addActionListener(panel);
	aYearFwd = new MyArrow(MyArrow.LAST);
	aYearFwd.setActionCommand(LAST);
	aYearFwd.addActionListener(panel);
	
	tMonthYear = new DateCanvas(this,"January 2000");
	// The label uses the panel's font, which getPreferredSize also uses for the row height.
	fFont = panel.getFont();
	tMonthYear.setFont(fFont);	
	tMonthYear.setBackground(SystemColor.control);

	// Null layout: children are positioned only by the setBounds override below.
	setLayout(null);
	setBackground(SystemColor.control);	
	add(aYearBack);
	add(aMonthBack);
	add(tMonthYear);
	add(aMonthFwd);
	add(aYearFwd);	
	// Called after the children exist because the override sizes all five of them.
	setBounds(0,0,165,18);
	
	// Set last, after the children have been created and added.
	parent = panel;
}

/**
 * Returns the color of month label background.
 * @return Color
 */
public Color getMonthLabelBGColor() {
	return m_colBG;	
}

/**
 * Returns the color of month label.
 * @return Color
 */
public Color getMonthLabelColor() {
	return tMonthYear.getStringColor();	
}

/**
 * Returns the preferred size of the panel.
 * @return Dimension the preferred size of the panel.
 */
public Dimension getPreferredSize() {
	synchronized (getTreeLock()) {
		// Width tracks the parent minus 10 pixels; this needs a parent, so it can only be called
		// once added.
		Dimension d = getParent().getSize();
		int ht = getFontMetrics(fFont).getHeight();
		return new Dimension(d.width - 10, ht);
	}
}

/**
 * Sets the bounds of the panel and the components Also
 * sets the bounds for the DateCanvas tMonthYear. 
 * @param x
 * @param y
 * @param w
 * @param h
 */
public void setBounds(int x, int y, int w, int h) {
	synchronized (getTreeLock()){
		super.setBounds(x,y,w,h);
		// Four 17-pixel arrows, two at each end, with the label taking the middle w-68 pixels; at
		// w=165 the label is 97 wide starting at x=34.
		aYearBack.setBounds(0,0,17,h);
		aMonthBack.setBounds(17,0,17,h);
		tMonthYear.setBounds(34,0,w-68,h);
		aMonthFwd.setBounds(w-34,0,17,h);
		aYearFwd.setBounds(w-17,0,17,h);
	}
}

/**
 * Sets the month label background color.
 * @param colBG
 */
public void setMonthLabelBGColor(Color colBG) {	
	m_colBG = colBG;
	setBackground(colBG);
	// The label paints its own background, so it is set to match the panel.
	tMonthYear.setBackground(colBG);
}

/**
 * Sets the month label color.
 * @param colMonth
 */
public void setMonthLabelColor(Color colMonth) {	
	tMonthYear.setStringColor(colMonth);
}

/**
 * Sets the month and year String in tMonthYear.
 * @param s
 */
public void setMonthYear(String s) {
	tMonthYear.setText(s);
}

}
