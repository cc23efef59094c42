package com.ralsanex.blend.combo.v2_0;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.SystemColor;
import java.io.Serializable;

/**
 * The SecondRow class consists of a panel that contains the Days component 
 * located beneath the MonthLabel of the CalPanel class.
 * 
 */
class SecondRow extends Panel implements Serializable{
	DateCanvas tSun, tMon, tTue, tWed, tThu, tFri, tSat;

	// Default Colors
	Color m_colDayLabel;
	Color m_colDayLabelBG;

/**
 * Constructor for seven canvas' with the appropriate day letters
 */
public SecondRow () {
	// One row of seven equal cells, one per weekday starting on Sunday.
	super();
	setLayout(new GridLayout(1,7));
	setBackground(SystemColor.control);
	
	// Each letter canvas is added in order below, and the grid places them left to right in that
	// order.
	tSun = new DateCanvas(this,"S");
	tMon = new DateCanvas(this,"M");
	tTue = new DateCanvas(this,"T");
	tWed = new DateCanvas(this,"W");
	tThu = new DateCanvas(this,"T");
	tFri = new DateCanvas(this,"F");
	tSat = new DateCanvas(this,"S");
	add(tSun);
	add(tMon);
	add(tTue);
	add(tWed);
	add(tThu);
	add(tFri);
	add(tSat);	
}

/**
 * Returns the color of day label background
 */
public Color getDayLabelBGColor() {
	return m_colDayLabelBG;
}

/**
 * Returns the color of day label text
 */
public Color getDayLabelColor() {
	return m_colDayLabel;
}

/**
 * Sets the background color of day label
 * @param colDayLabel
 */
public void setDayLabelBGColor(Color colDayLabel) {	
	m_colDayLabelBG = colDayLabel;
	// The stored color and the panel background are kept in step so the getter reports what is
	// shown.
	setBackground(colDayLabel);
}

/**
 * Sets the text color of day label
 * @param colDayLabel
 */
public void setDayLabelColor(Color colDayLabel) {	
	// All seven day letters share one text color.
	m_colDayLabel = colDayLabel;
	tSun.setStringColor(colDayLabel);
	tMon.setStringColor(colDayLabel);
	tTue.setStringColor(colDayLabel);
	tWed.setStringColor(colDayLabel);
	tThu.setStringColor(colDayLabel);
	tFri.setStringColor(colDayLabel);
	tSat.setStringColor(colDayLabel);	
}
}
