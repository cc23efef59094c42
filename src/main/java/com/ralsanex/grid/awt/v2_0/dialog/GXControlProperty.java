/*
 * Offers a page for choosing a cell control type from the grid's registered controls, plus an
 * initial list, an optional initial value and optional user attributes. The list box shows the
 * simple class name of each control, in the key order of the grid's control table. Selecting an
 * entry or calling setControl stores the matching control. Checkboxes decide whether getInitValue
 * and getUserAttributes return the text or null.
 */
package com.ralsanex.grid.awt.v2_0.dialog;

import com.ralsanex.blend.border.v2_0.EtchedBorder;
import com.ralsanex.blend.group.v2_0.GroupBox;
import com.ralsanex.blend.listbox.v2_0.ListBox;
import com.ralsanex.grid.awt.v2_0.GXControl;
import com.ralsanex.grid.awt.v2_0.GXGridCore;
import com.ralsanex.grid.awt.v2_0.GXTextField;

import java.awt.Checkbox;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;

//This class is implemented to configurate control property of a cell
public class GXControlProperty extends Panel implements ItemListener
{
	GXGridCore Grid;
	ListBox    list1;
	TextArea   edit1;
	Label label1;
	Label text;
	Checkbox   check1, check2;
	TextField  edit2,edit3;
	GXControl control;


	//create the GUI elements
	public GXControlProperty(GXGridCore grid)
	{
		super();
		Grid=grid;
		setLayout(null);
		setFont(new Font("Helvetica", Font.PLAIN, 12));
		setSize(getInsets().left + getInsets().right + 443,
			  getInsets().top + getInsets().bottom + 380);

		GroupBox    dt = new GroupBox("Controls");

		dt.setBorder(new EtchedBorder(false));
		dt.setLayout(null);
		dt.setBounds(getInsets().left + 65, getInsets().top + 15,
						 140, 200);
		GroupBox    dt1 = new GroupBox("Init List");
	

		dt1.setBorder(new EtchedBorder(false));
		dt1.setLayout(null);
		dt1.setBounds(getInsets().left + 252, getInsets().top + 15,
						 140, 200);

		add(dt);
		add(dt1);

		list1=new ListBox();

		add(list1);
		list1.setBounds(getInsets().left+10, getInsets().top+25, 120, 160);
		list1.addItemListener(this);
		
		// Strips the package so "a.b.GXTextField" is listed as "GXTextField". The later lookups
		// walk the keys again in the same way, so the list index matches the enumeration position.
		Enumeration e=Grid.getParam().getGXControlList().keys();
		
		while(e.hasMoreElements()){	
		String name=Grid.getParam().getGXControl((Integer)e.nextElement()).getClass().getName();
		name=name.substring(name.lastIndexOf(".")+1);
		list1.addItem(name);
		}
		
		// Adding to dt moves list1 out of this panel, so its bounds become relative to the group
		// box; the same holds for edit1 and dt1.
		dt.add(list1) ;		
		edit1=new TextArea();
		
		add(edit1);
		edit1.setBounds(getInsets().left+10, getInsets().top+25, 120, 160);
		dt1.add(edit1);
		check1=new Checkbox("Value");
		add(check1);
		check1.setBounds(getInsets().left + 252, getInsets().top + 230, 72, 32);
		check2=new Checkbox("User Attribute");
		add(check2);
		check2.setBounds(getInsets().left + 65, getInsets().top + 230, 99, 32);
		edit3=new TextField(15);
		add(edit3);
		edit3.setBounds(getInsets().left + 65, getInsets().top + 270, 140,
			25);
		edit2=new TextField(15);
		add(edit2);
		edit2.setBounds(getInsets().left+252, getInsets().top+270, 140, 25);
	}
	/**
	 * Matches the selected name against simple class names; if two controls share one, the first
	 * in enumeration order wins.
	 */
	public void itemStateChanged(ItemEvent e){
	   if(e.getSource()==list1){
		if(list1.getSelectedItem()==null) return;
		Enumeration enum1=Grid.getParam().getGXControlList().keys();
		while(enum1.hasMoreElements()){	
		GXControl ctrl=Grid.getParam().getGXControl((Integer)enum1.nextElement());
		String name=ctrl.getClass().getName();
		name=name.substring(name.lastIndexOf(".")+1);
		if(list1.getSelectedItem().equals(name)){
		this.control=ctrl;
		break;
		}
		}
	   }
	}

/**
 * Compares full class names and counts positions to pick the list row. The control must not be
 * null. If no class matches, the selection is cleared and the stored control stays unchanged.
 */
public void setControl(GXControl control){


	Enumeration enum1=Grid.getParam().getGXControlList().keys();
	int i=0;
	int n=-1;
	while(enum1.hasMoreElements()){	
	GXControl ctrl=Grid.getParam().getGXControl((Integer)enum1.nextElement());
	String name=ctrl.getClass().getName();
	if(control.getClass().getName().equals(name)) {
		   n=i;
		   this.control=control;
		   
		   break;}	
	i++;
	}
	if(n>=0) list1.select(n);
	else list1.deselectAll(); 
	

}
	public GXControl getControl(){
		return control;
	}
	public String getInitList(){
		return edit1.getText();
	}
	public void setInitList(String s){
		edit1.setText(s);
	}
	/**
	 * Returns null unless "Value" is checked, even if edit2 holds text.
	 */
	public String getInitValue(){	
		if(hasInitValue())
			return edit2.getText();
		else {
			return null;
		}
	}
	/**
	 * A null argument unchecks "Value", and a non-null one checks it; setUserAttributes does the
	 * same with check2.
	 */
	public void setInitValue(String s){
		edit2.setText(s);
		if(s!=null) check1.setState(true);
		else  check1.setState(false);
	}
	public boolean hasInitValue(){
		return check1.getState();
			
	}
		public String getUserAttributes(){	
		if(hasUserAttributes())
			return edit3.getText();
		else {
			return null;
		}
	}
	public void setUserAttributes(String s){
		edit3.setText(s);
		if(s!=null) check2.setState(true);
		else  check2.setState(false);
	}
	public boolean hasUserAttributes(){
		return check2.getState();
	}
	/**
	 * Falls back to a new GXTextField; its row is selected only if that class is registered in the
	 * grid.
	 */
	public void resetAll(){
		setInitList(null);
		setInitValue(null);
		setUserAttributes(null);
		control=new GXTextField(Grid);
		 setControl(control);
	}

}
