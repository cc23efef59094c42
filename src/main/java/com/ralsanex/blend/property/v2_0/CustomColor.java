/*
 * A custom-color page where three meters, marked red, green and blue, give the color components.
 * Each meter change rewrites all three text fields and the preview swatch, and getColor reads the
 * meters again to build the result.
 */
package com.ralsanex.blend.property.v2_0;

import com.ralsanex.blend.border.v2_0.EtchedBorder;
import com.ralsanex.blend.button.v2_0.ColorBox;
import com.ralsanex.blend.group.v2_0.GroupBox;
import com.ralsanex.blend.spin.v2_0.Meter;

import java.awt.Color;
import java.awt.Font;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.event.ActionEvent;

public class CustomColor extends Panel { 
	GroupBox panel1;
	GroupBox panel2;
	TextField edit1;
	TextField edit2;
	TextField edit3;
	Meter button1; //RED
	Meter button2; //GREEN
	Meter button3; //BLUE
	ColorBox viewColor;
public CustomColor() {
    setLayout(null);
    setFont(new Font("Helvetica", Font.PLAIN, 12));
    setBackground(SystemColor.control);
    panel1 = new GroupBox("Colors");
    panel1.setBorder(new EtchedBorder(false));
    panel1.setLayout(null);
    add(panel1);
    panel1.setBounds(getInsets().left+49,getInsets().top+33,210,200);
    panel2 = new GroupBox("Preview");
    panel2.setBorder(new EtchedBorder(false));
    panel2.setLayout(null);
    add(panel2);
    panel2.setBounds(getInsets().left+294,getInsets().top+33,100,200);
    viewColor = new ColorBox(Color.white);
    panel2.add(viewColor);
    viewColor.setBounds(10,25,80,160);
    viewColor.setEnabled(false);
    // The fields only display values, since the color is always read from the meters. Each field
    // sits above its meter, left to right as red, blue, green (edit1, edit3, edit2).
    edit1= new TextField(4);
    panel1.add(edit1);
    edit1.setBounds(14,35,42,29);
    edit1.setBackground(Color.white);
    edit2= new TextField(4);
    panel1.add(edit2);
    edit2.setBounds(154,35,42,29);
    edit2.setBackground(Color.white);
    edit3= new TextField(4);
    panel1.add(edit3);
    edit3.setBounds(84,35,42,29);
    edit3.setBackground(Color.white);
    button1 = new Meter(0,255,Color.red);
    panel1.add(button1);
    button1.setBounds(15,80,42,105);
    button2 = new Meter(0,255,Color.green);
    panel1.add(button2);
    button2.setBounds(154,80,42,105);
    button3 = new Meter(0,255,Color.blue);
    panel1.add(button3);
    button3.setBounds(84,80,42,105);
    // Every component starts at 255, which matches the white preview, since white is (255, 255,
    // 255).
    edit1.setText("255");
    edit2.setText("255");
    edit3.setText("255");
    button1.setValue(255);
    button2.setValue(255);
    button3.setValue(255);
    button1.addActionListener(new CustomColorCommand(this));
    button2.addActionListener(new CustomColorCommand(this));
    button3.addActionListener(new CustomColorCommand(this));
}
/**
 * Rebuilds the color from all three meters whichever one fired, so the preview shows the full
 * combination. new Color throws IllegalArgumentException if any value falls outside 0 to 255.
 */
protected void onColorChanged(ActionEvent e) {
	int r= button1.getValue();
	int g= button2.getValue();
	int b= button3.getValue();
	edit1.setText(String.valueOf(r));
	edit2.setText(String.valueOf(g));
	edit3.setText(String.valueOf(b));
	viewColor.setColor( new Color(r,g,b));
	viewColor.repaint();
 }
public Color getColor(){
	int r= button1.getValue();
	int g= button2.getValue();
	int b= button3.getValue();
	return new Color(r,g,b);
}
}
