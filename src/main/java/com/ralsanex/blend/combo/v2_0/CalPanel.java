package com.ralsanex.blend.combo.v2_0;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/**
 * The CalPanel class is a month calendar: the TopRow with its arrows and
 * month/year label, the SecondRow of day letters, a ThreeDLine and six weeks
 * of DateCanvas days. Clicking a day fires an ActionEvent with id 40009 and
 * the command "M-D-YYYY".
 * 
 */
class CalPanel extends Panel implements ActionListener, Serializable {
	TopRow topRow;
	SecondRow secondRow;
	ThreeDLine line;
	Panel days;
	/**
	 * 42 cells are six weeks of seven days, matching the 6 by 7 GridLayout of days.
	 */
	DateCanvas[] dayCanvas = new DateCanvas[42];

	// month is 1 to 12, date is the day of the month
	int year, month, date;

/**
 * Constructor showing today's date.
 */
public CalPanel() {
	// With no layout manager, doLayout alone places the four children.
	setLayout(null);
	setBackground(SystemColor.control);
	topRow = new TopRow(this);
	secondRow = new SecondRow();
	line = new ThreeDLine();
	days = new Panel(new GridLayout(6,7));
	MouseAdapter picker = new MouseAdapter() {
		public void mouseClicked(MouseEvent e) {
			int d = ((DateCanvas)e.getSource()).getDate();
			// A day of 0 marks a cell outside the month, so clicks on it are ignored.
			if (d != 0) {
				setDate(d);
				// The command has no leading zeros, and the month counts from 1.
				processActionEvent(new ActionEvent(CalPanel.this, 40009, month + "-" + date + "-" + year));
			}
		}
	};
	for (int i = 0; i < dayCanvas.length; i++) {
		dayCanvas[i] = new DateCanvas(this);
		dayCanvas[i].addMouseListener(picker);
		days.add(dayCanvas[i]);
	}
	add(topRow);
	add(secondRow);
	add(line);
	add(days);
	Calendar c = Calendar.getInstance();
	year = c.get(Calendar.YEAR);
	// Calendar.MONTH counts from 0, so adding 1 gives the 1 to 12 this panel keeps.
	month = c.get(Calendar.MONTH) + 1;
	date = c.get(Calendar.DAY_OF_MONTH);
	showMonth();
}

/**
 * The arrows of the TopRow: a year back, a month back, a month forward, a year forward.
 * @param e
 */
public void actionPerformed(ActionEvent e) {
	String cmd = e.getActionCommand();
	if (cmd.equals(topRow.FIRST))
		year--;
	else if (cmd.equals(topRow.LAST))
		year++;
	else if (cmd.equals(topRow.LEFT) && --month < 1) {
		month = 12;
		year--;
	} else if (cmd.equals(topRow.RIGHT) && ++month > 12) {
		month = 1;
		year++;
	}
	showMonth();
}

public void doLayout() {
	Dimension d = getSize();
	topRow.setBounds(5, 2, d.width - 10, 18);
	secondRow.setBounds(5, 22, d.width - 10, 16);
	line.setBounds(0, 40, d.width, 2);
	days.setBounds(5, 44, d.width - 10, d.height - 48);
}

public int getDate() {
	return date;
}

public Dimension getPreferredSize() {
	return new Dimension(170, 140);
}

/**
 * Subclasses receive the day picked here; the panel itself has no listeners.
 * @param e
 */
protected void processActionEvent(ActionEvent e) {
}

public void setDate(int d) {
	date = d;
	showMonth();
}

/**
 * @param m the month, 1 to 12
 */
public void setMonth(int m) {
	month = m;
	showMonth();
}

public void setYear(int y) {
	year = y;
	showMonth();
}

/**
 * Puts the days of the month under their weekdays and sinks the current date,
 * which is cut back to the last day of a shorter month.
 */
void showMonth() {
	Calendar c = Calendar.getInstance();
	// Clearing first keeps the current time's fields out of the first-of-month calculation.
	c.clear();
	c.set(year, month - 1, 1);
	// 0 for Sunday up to 6 for Saturday; a value of 3 puts day 1 in the fourth cell.
	int first = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
	int last = c.getActualMaximum(Calendar.DAY_OF_MONTH);
	// The date is cut back, so 31 in January becomes 28 or 29 when moving to February.
	if (date > last)
		date = last;
	for (int i = 0; i < dayCanvas.length; i++) {
		int d = i - first + 1;
		dayCanvas[i].setDate(d >= 1 && d <= last ? d : 0);
		dayCanvas[i].setSinkin(d == date);
		dayCanvas[i].repaint();
	}
	// Month names are always English, whatever the default locale.
	topRow.setMonthYear(new DateFormatSymbols(Locale.US).getMonths()[month - 1] + " " + year);
}

}
