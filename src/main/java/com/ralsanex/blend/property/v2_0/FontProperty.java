/*
 * A font-picking page with lists for name, style and size, strikeout and underline checkboxes, and
 * a preview text. Each item event goes to onSelectionChanged, which copies the chosen entry into
 * the read-only field above its list and rebuilds the preview font from all three lists at once.
 * setFontProperty works the other way, selecting list entries to match a given font.
 */
package com.ralsanex.blend.property.v2_0;

import com.ralsanex.blend.border.v2_0.EtchedBorder;
import com.ralsanex.blend.group.v2_0.GroupBox;
import com.ralsanex.blend.listbox.v2_0.ListBox;
import com.ralsanex.blend.text.v2_0.Text;

import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.event.ItemEvent;

public class FontProperty extends Panel { 
	/**
	 * Stays null until onSelectionChanged or setFontProperty assigns it, so getFontProperty
	 * returns null before either has run.
	 */
	Font font;
	Font defaultFont= new Font("Courier", Font.PLAIN, 12);
	GroupBox panel2;
	GroupBox panel1;
	TextField edit1;
	ListBox list1;
	TextField edit2;
	TextField edit3;
	ListBox list2;
	ListBox list3;
	Label label1;
	Label label2;
	Label label3;
	Text viewText;
	Checkbox check1;
	Checkbox check2;

public FontProperty() {
    setLayout(null);
    setFont(new Font("Helvetica", Font.PLAIN, 12));
    setBackground(SystemColor.control);
    viewText = new Text("AaBbCcXxYyZz");
    viewText.setFont(defaultFont);
    viewText.setHAlign(3);
    viewText.setVAlign(3);
    viewText.setAutoWrap(false);
    viewText.setBounds(10,20,190,60);
    viewText.setEditable(false);
    panel2 = new GroupBox("Effects");
    panel2.setBorder(new EtchedBorder(false));
    panel2.setLayout(null);
    add(panel2);
    panel2.setBounds(getInsets().left+28,getInsets().top+180,140,90);
    panel1 = new GroupBox("Preview");
    panel1.setBorder(new EtchedBorder(false));
    panel1.setLayout(null);
    add(panel1);
    panel1.setBounds(getInsets().left+189,getInsets().top+180,210,90);
    panel1.add(viewText);
    edit1= new TextField(12);
    add(edit1);
	edit1.setBackground(Color.white);
	edit1.setEditable(false);
    edit1.setBounds(getInsets().left+28,getInsets().top+30,126,37);
    list1 = new ListBox();
    add(list1);
    list1.setBounds(getInsets().left+28,getInsets().top+75,126,80);
	list1.addItem("Helvetica");
	list1.addItem("TimesRoman");
	list1.addItem("Courier");
	list1.addItem("Dialog");
	list1.addItem("DialogInput");
	list1.addItem("ZapfDingbats");
	list1.addItem("Default");
    edit2= new TextField(6);
    add(edit2);
	edit2.setBackground(Color.white);
	edit2.setEditable(false);
    edit2.setBounds(getInsets().left+329,getInsets().top+30,70,37);
    edit3= new TextField(13);
    add(edit3);
    edit3.setBounds(getInsets().left+175,getInsets().top+30,133,37);
    edit3.setBackground(Color.white);
	edit3.setEditable(false);
    list2 = new ListBox();
    add(list2);
    list2.setBounds(getInsets().left+329,getInsets().top+75,70,80);
	list2.addItem("8");
	list2.addItem("10");
	list2.addItem("12");
	list2.addItem("14");
	list2.addItem("16");
	list2.addItem("18");
	list2.addItem("20");
	list2.addItem("22");
	list2.addItem("24");
	list2.addItem("28");
	list2.addItem("36");
	list2.addItem("48");
	list2.addItem("56");
	list2.addItem("72");
    list3= new ListBox();
    add(list3);
    list3.setBounds(getInsets().left+175,getInsets().top+75,133,80);
	// Entries 0 to 3 follow the Font style values PLAIN 0, BOLD 1, ITALIC 2 and BOLD|ITALIC 3, so
	// a selected index is used directly as a style. The last three entries are mapped in
	// onSelectionChanged.
	list3.addItem("Plain");
	list3.addItem("Bold");
	list3.addItem("Italic");
	list3.addItem("Bolditalic");
	list3.addItem("Default");
	list3.addItem("Not Bold");
	list3.addItem("Not Italic");
    label1= new Label("Font");
    add(label1);
    label1.setBounds(getInsets().left+28,getInsets().top+7,112,23);
    label2= new Label("Style");
    add(label2);
    label2.setBounds(getInsets().left+175,getInsets().top+7,112,23);
    label3= new Label("Size");
    add(label3);
    label3.setBounds(getInsets().left+329,getInsets().top+7,70,23);
    check1 = new Checkbox("Strikeout");
    panel2.add(check1);
    check1.setBounds(21,22,105,23);
    check2 = new Checkbox("Underline");
    panel2.add(check2);
    check2.setBounds(21,52,105,23);
    list1.addItemListener(new SelectCommand(this));
    list2.addItemListener(new SelectCommand(this));
    list3.addItemListener(new SelectCommand(this));
    check1.addItemListener(new SelectCommand(this));
    check2.addItemListener(new SelectCommand(this));
    list1.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    list2.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    list3.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
}
protected void onSelectionChanged(ItemEvent e) {
		if(e.getSource()==list1)
		edit1.setText(list1.getSelectedItem());
		if(e.getSource()==list2)
		edit2.setText(list2.getSelectedItem());
		if(e.getSource()==list3)
		edit3.setText(list3.getSelectedItem());
	 	// The font is rebuilt from all three lists whichever control fired, so a checkbox change
	 	// also reapplies the current selection.
	 	String name=list1.getSelectedItem();
	 	String size=list2.getSelectedItem();
	 	int index= list3.getSelectedIndex();
		if(index==4) index=0; //Plain
		Font f= viewText.getFont();
		// Not Bold keeps only italic, judged from the preview's current style: styles 2 and 3 give
		// 2, and styles 0 and 1 give 0.
		if(index==5 && f.getStyle()>1) index=2;
		if(index==5 && f.getStyle()<2) index=0;
		// "Not Italic" drops the italic bit and keeps bold: styles 0 and 2 give 0, and 1 and 3
		// give 1.
		if(index==6) index=f.getStyle() & Font.BOLD; 
		// A list with nothing selected falls back to Dialog or 12, so Integer.parseInt sees only
		// the size list's numeric entries or 12. Any style index outside 0 to 3 is reset to plain.
		if(name==null) name ="Dialog";
	 	if(size==null) size="12";
	 	if(index<0 || index>3) index=0;
		font= new Font( name, index, Integer.parseInt(size));
		viewText.setFont(font);
		// Underline and strikeout change only when their own checkbox fired.
		if(e.getSource()==check2)
		viewText.setUnderLine(check2.getState());
		if(e.getSource()==check1)
		viewText.setStrikeOut(check1.getState());
		viewText.repaint();
}
public Font getFontProperty() { return font; }
/**
 * Selects the list entries that match the font and shows them in the fields. A name or size
 * missing from its list leaves that list and field as they were, while the style always selects
 * one of the first four entries. For example, Courier 12 plain selects Courier, 12 and Plain. A
 * null font is ignored.
 */
public void setFontProperty(Font f) {
	if(f==null) return;
	font= f;
	String name= f.getName();
	for(int i=0;i<list1.countItems();i++) {
	     if( name.equals( list1.getItem(i)) ) {
	     list1.select(i);
	     edit1.setText(name);
	     }
	}
	int size=f.getSize();
	for(int i=0;i<list2.countItems();i++) {
	     if( list2.getItem(i).equals(String.valueOf(size))) {
	     list2.select(i);
	     edit2.setText(String.valueOf(size));
	     }
	}
    int sel=0;
    if ( f.isBold() && f.isItalic() ) sel=3;
    else if ( f.isBold() ) sel=1;
    else if ( f.isItalic() ) sel=2;
    else sel=0;
    list3.select(sel);
    edit3.setText( list3.getItem(sel));
    viewText.setFont(font);
}
public boolean isUnderLine() { return check2.getState(); }
public void setUnderLine(boolean b) { check2.setState(b); }
public boolean isStrikeOut() { return check1.getState(); }
public void setStrikeOut(boolean b) { check1.setState(b); }
/**
 * Clears both effect checkboxes and returns the lists, fields and preview to defaultFont, Courier
 * 12 plain.
 */
public void resetAll() {
   setUnderLine(false);
   setStrikeOut(false);
   setFontProperty(defaultFont);
}
}
