/*
 * A color-picking page with fifteen swatch buttons in a Colors group, two radio checkboxes that
 * choose whether the foreground or the background color is being edited, and a disabled swatch
 * that previews that color. Checkbox changes reach onCheckboxes through OptionCommand.
 * onColorButtons takes the clicked swatch from the event source. Both methods share the option
 * field to decide which color to change, and getFgColor and getBgColor read the results back.
 */
package com.ralsanex.blend.property.v2_0;

import com.ralsanex.blend.border.v2_0.EtchedBorder;
import com.ralsanex.blend.button.v2_0.ColorBox;
import com.ralsanex.blend.group.v2_0.GroupBox;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Font;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

public class ColorProperty extends Panel {
	Color BgColor= Color.white;
	Color FgColor= Color.black;
	/**
	 * Set to 1 for foreground or 2 for background. It starts at 0, so swatch clicks change nothing
	 * until a checkbox has been chosen or resetAll has run.
	 */
	int option;
	GroupBox panel1;
	GroupBox panel2;
	GroupBox panel3;
	public static CheckboxGroup group1;
	ColorBox viewColor;
	ColorBox button1;
	ColorBox button2;
	ColorBox button3;
	ColorBox button4;
	ColorBox button5;
	ColorBox button6;
	ColorBox button7;
	ColorBox button8;
	ColorBox button9;
	ColorBox button10;
	ColorBox button11;
	ColorBox button12;
	ColorBox button13;
	ColorBox button14;
	ColorBox button15;
	Checkbox backcolor;
	Checkbox forecolor;
public ColorProperty() {
		setLayout(null);
		setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
		setBackground(SystemColor.control);
		panel1 = new GroupBox("Colors");
		panel1.setBorder(new EtchedBorder(false));
		panel1.setLayout(null);
		add(panel1);
		panel1.setBounds(getInsets().left+42,getInsets().top,343,180);
		panel2 = new GroupBox("Option");
		panel2.setBorder(new EtchedBorder(false));
		add(panel2);
		panel2.setBounds(getInsets().left+42,getInsets().top+195,154,90);
		panel3 = new GroupBox("Preview");
		panel3.setBorder(new EtchedBorder(false));
		add(panel3);
		panel3.setBounds(getInsets().left+224,getInsets().top+195,161,90);
		viewColor = new ColorBox(Color.black);
		panel3.add(viewColor);
		viewColor.setBounds(10,20,140,60);
		viewColor.setEnabled(false);
		group1=new CheckboxGroup();
		// Swatches form three rows at y 22, 75 and 127 and five columns from x 21 to 273 in steps
		// of 63. The bounds do not follow button order: button6 (green) sits in the third row,
		// middle column.
		button1 = new ColorBox(Color.black);
		panel1.add(button1);
		button1.setBounds(21,22,49,38);
		button2 = new ColorBox(Color.blue);
		panel1.add(button2);
		button2.setBounds(84,22,49,38);
		button3 = new ColorBox(Color.cyan);
		panel1.add(button3);
		button3.setBounds(147,22,49,38);
		button4 = new ColorBox(Color.darkGray);
		panel1.add(button4);
		button4.setBounds(210,22,49,38);
		button5 = new ColorBox(Color.gray);
		panel1.add(button5);
		button5.setBounds(273,22,49,38);
		button6 = new ColorBox(Color.green);
		panel1.add(button6);
		button6.setBounds(147,127,49,38);
		button7 = new ColorBox(Color.lightGray);
		panel1.add(button7);
		button7.setBounds(21,75,49,37);
		button8 = new ColorBox(Color.magenta);
		panel1.add(button8);
		button8.setBounds(84,75,49,37);
		button9 = new ColorBox(Color.orange);
		panel1.add(button9);
		button9.setBounds(147,75,49,37);
		button10 = new ColorBox(Color.pink);
		panel1.add(button10);
		button10.setBounds(210,75,49,37);
		button11 = new ColorBox(Color.red);
		panel1.add(button11);
		button11.setBounds(273,75,49,37);
		button12 = new ColorBox(Color.white);
		panel1.add(button12);
		button12.setBounds(84,127,49,38);
		button13 = new ColorBox(Color.yellow);
		panel1.add(button13);
		button13.setBounds(21,127,49,38);
		button14 = new ColorBox(new Color(50,72,145));
		panel1.add(button14);
		button14.setBounds(210,127,49,38);
		button15 = new ColorBox(new Color(50,145,72));
		panel1.add(button15);
		button15.setBounds(273,127,49,38);
		group1=new CheckboxGroup();
		// Both checkboxes belong to group1, so at most one is checked at a time, and both start
		// unchecked.
		backcolor = new Checkbox("Background Color",group1,false);
		panel2.add(backcolor);
		backcolor.setBounds(14,22,133,23);
		forecolor = new Checkbox("Foreground Color",group1,false);
		panel2.add(forecolor);
		forecolor.setBounds(14,52,133,23);
		button1.addActionListener(new ColorCommand(this));
		button2.addActionListener(new ColorCommand(this));
		button3.addActionListener(new ColorCommand(this));
		button4.addActionListener(new ColorCommand(this));
		button5.addActionListener(new ColorCommand(this));
		button6.addActionListener(new ColorCommand(this));
		button7.addActionListener(new ColorCommand(this));
		button8.addActionListener(new ColorCommand(this));
		button9.addActionListener(new ColorCommand(this));
		button10.addActionListener(new ColorCommand(this));
		button11.addActionListener(new ColorCommand(this));
		button12.addActionListener(new ColorCommand(this));
		button13.addActionListener(new ColorCommand(this));
		button14.addActionListener(new ColorCommand(this));
		button15.addActionListener(new ColorCommand(this));
		backcolor.addItemListener(new OptionCommand(this));
		forecolor.addItemListener(new OptionCommand(this));
		}
/**
 * Stores the foreground color, but shows it in the preview only while the foreground option is
 * active.
 */
public void setFgColor(Color c) {
	FgColor= c;
	if(option==1) viewColor.setColor(FgColor);
}
/**
 * Same as setFgColor for the background, which is previewed only when option is 2.
 */
public void setBgColor(Color c) {
	BgColor= c;
	if(option==2) viewColor.setColor(BgColor);
}
public Color getFgColor() { return FgColor;}
public Color getBgColor() { return BgColor;}
/**
 * Copies the clicked swatch's color into the color that option names, then repaints the preview.
 * The source must be a ColorBox or the cast throws ClassCastException. For example, with
 * Background checked (option 2), clicking the red swatch sets BgColor to red and turns the preview
 * red.
 */
protected void onColorButtons(ActionEvent e) {
		ColorBox CB= (ColorBox)e.getSource();
		
		if(option==1) {
			FgColor= CB.getColor();
			viewColor.setColor(FgColor);
			viewColor.repaint();
		}
		if(option==2) {
			BgColor= CB.getColor();
			viewColor.setColor(BgColor);
			viewColor.repaint();
		}
	}	
	
/**
 * Chooses the edited color by which checkbox sent the event, not by its new state. It then loads
 * that color into the preview, so the current value shows before any swatch is clicked.
 */
protected void onCheckboxes(ItemEvent e) {
		if(e.getSource()==forecolor) {
		viewColor.setColor(FgColor);
		option=1;
		}
		else
		if(e.getSource()==backcolor) {
		viewColor.setColor(BgColor);
		option=2;		
		}  
		viewColor.repaint();
}
public void resetAll() {
	setFgColor(Color.black);
	setBgColor(Color.white);
	// Without this, a reset while option was 2 would leave the preview white from setBgColor even
	// though the foreground option is checked below.
	viewColor.setColor(Color.black);
	backcolor.setState(false);
	forecolor.setState(true);
	// setState fires no item event, so keep the option in step with the checked box
	option=1;
}
}
