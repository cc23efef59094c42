package com.ralsanex.blend.combo.v2_0;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;

/**
 * The CalcPanel class is a four-function calculator: a display above the
 * keys. "=" fires an ActionEvent with id 61177 and the value as command.
 * 
 */
class CalcPanel extends Panel implements ActionListener, Serializable {
	/**
	 * The keys fill the 5 by 4 grid four to a row; the fifth row holds only "C".
	 */
	static final String KEYS = "789/456*123-0.=+";
	Label display = new Label("0", Label.RIGHT);
	double value;
	// digits typed since the last operator, and the operator waiting for them (0 for none)
	String entry = "";
	char op;

/**
 * Constructor for the display and the keys, with "C" to clear.
 */
public CalcPanel() {
	setLayout(new BorderLayout());
	add("North", display);
	Panel keys = new Panel(new GridLayout(5,4));
	// The extra pass at i == KEYS.length() adds the "C" key.
	for (int i = 0; i <= KEYS.length(); i++) {
		Button b = new Button(i < KEYS.length() ? KEYS.substring(i, i + 1) : "C");
		b.addActionListener(this);
		keys.add(b);
	}
	add("Center", keys);
}

public void actionPerformed(ActionEvent e) {
	String key = e.getActionCommand();
	char k = key.charAt(0);
	// A second '.' in the same entry is ignored.
	if (Character.isDigit(k) || (k == '.' && entry.indexOf('.') < 0)) {
		entry += key;
		display.setText(entry);
	} else if (k == 'C') {
		value = 0;
		entry = "";
		op = 0;
		display.setText("0");
	} else if (k != '.') {
		if (entry.length() > 0) {
			double x = Double.parseDouble(entry);
			// With no operator waiting, the entry replaces the value; dividing by zero gives
			// Infinity or NaN, as double arithmetic does.
			value = op == '+' ? value + x : op == '-' ? value - x : op == '*' ? value * x : op == '/' ? value / x : x;
			entry = "";
		}
		// "=" clears the waiting operator, so digits typed next start a new value.
		op = k == '=' ? 0 : k;
		display.setText(String.valueOf(value));
		if (k == '=')
			processActionEvent(new ActionEvent(this, 61177, String.valueOf(value)));
	}
}

public double getValue() {
	return value;
}

/**
 * Subclasses receive the result here; the panel itself has no listeners.
 * @param e
 */
protected void processActionEvent(ActionEvent e) {
}

}
