/*
 * Lets the user choose a cell border style and, for one style, a color for each side. Four radio
 * buttons in one CheckboxGroup set m_nType through itemStateChanged, and setCellBorderType sets
 * both m_nType and the checked button from outside. The eight side labels and color spinners are
 * shown only while m_nType is 3. The color getters and setters pass values straight to the
 * matching spinner. The constructor hides the side controls, so callers must set type 3 before
 * those controls appear.
 */
package com.ralsanex.grid.awt.v2_0.dialog;

import com.ralsanex.blend.border.v2_0.EtchedBorder;
import com.ralsanex.blend.group.v2_0.GroupBox;
import com.ralsanex.blend.spin.v2_0.Spinner;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

//This class is implemented to configurate border property of a cell
public class GXCellBorder extends Panel implements ItemListener
{
	GroupBox    panel1;
	CheckboxGroup Group1;
	Checkbox    radioButton0, radioButton1, radioButton2, radioButton3;
	Label	   Left,Right,Top,Bottom;	
	Spinner	cLeft,cRight,cTop,cBottom;
	

	// border type: 0 none, 1 inset, 2 raised, 3 normal (with per-side colors)
	int m_nType=0;

	//create the GUI elements
	public GXCellBorder()
	{
		super();

		// With a null layout, every child needs explicit bounds; the coordinates below are
		// relative to this panel or to panel1.
		setLayout(null);
		setFont(new Font("Helvetica", Font.PLAIN, 12));
		setSize(getInsets().left + getInsets().right + 443,
			  getInsets().top + getInsets().bottom + 380);

		panel1 = new GroupBox("Cell Border");

		panel1.setBorder(new EtchedBorder(false));
		panel1.setLayout(null);
		panel1.setBounds(getInsets().left + 65, getInsets().top + 25,
						 320, 230);
		add(panel1);
		Group1 = new CheckboxGroup();

		// Button labels do not follow the type numbers: "Normal" maps to type 3, "Raised" to 2 and
		// "Inset" to 1 in itemStateChanged and setCellBorderType.
		radioButton0 = new Checkbox("None",
							   Group1,
							   false);
		radioButton0.setBounds(45, 30, 100, 37);
		panel1.add(radioButton0);

		radioButton1 = new Checkbox("Normal",
                                   Group1,
                                   false);
radioButton1.setBounds(45, 70, 100, 37);
panel1.add(radioButton1);

radioButton2 = new Checkbox("Raised",
                                   Group1,
                                   false);
radioButton2.setBounds(45, 110, 100, 37);
panel1.add(radioButton2);

radioButton3 = new Checkbox("Inset",
                                   Group1,
                                   false);
radioButton3.setBounds(45, 150, 100, 37);
panel1.add(radioButton3);

radioButton0.addItemListener(this);
radioButton1.addItemListener(this);
radioButton2.addItemListener(this);
radioButton3.addItemListener(this);


Left= new Label("Left");
Left.setBounds(150,32,50,30);
panel1.add(Left);
// Each spinner holds the same eleven Color objects, so the casts in the color getters are only
// ever applied to Color items.
cLeft= new Spinner(true);
cLeft.addItem(Color.gray);
cLeft.addItem(Color.red);
cLeft.addItem(Color.blue);
cLeft.addItem(Color.green);
cLeft.addItem(Color.pink);
cLeft.addItem(Color.white);
cLeft.addItem(Color.black);
cLeft.addItem(Color.orange);
cLeft.addItem(Color.yellow);
cLeft.addItem(Color.magenta);
cLeft.addItem(Color.cyan);


cLeft.setBounds(210,38,60,20);
panel1.add(cLeft);


Right= new Label("Right");
Right.setBounds(150,72,50,30);
panel1.add(Right);
cRight= new Spinner(true);
cRight.addItem(Color.gray);
cRight.addItem(Color.red);
cRight.addItem(Color.blue);
cRight.addItem(Color.green);
cRight.addItem(Color.pink);
cRight.addItem(Color.white);
cRight.addItem(Color.black);
cRight.addItem(Color.orange);
cRight.addItem(Color.yellow);
cRight.addItem(Color.magenta);
cRight.addItem(Color.cyan);

cRight.setBounds(210,78,60,20);
panel1.add(cRight);


Top= new Label("Top");
Top.setBounds(150,112,50,30);
panel1.add(Top);
cTop= new Spinner(true);
cTop.addItem(Color.gray);
cTop.addItem(Color.red);
cTop.addItem(Color.blue);
cTop.addItem(Color.green);
cTop.addItem(Color.pink);
cTop.addItem(Color.white);
cTop.addItem(Color.black);
cTop.addItem(Color.orange);
cTop.addItem(Color.yellow);
cTop.addItem(Color.magenta);
cTop.addItem(Color.cyan);

cTop.setBounds(210,118,60,20);
panel1.add(cTop);

Bottom= new Label("Bottom");
Bottom.setBounds(150,152,50,30);
panel1.add(Bottom);
cBottom= new Spinner(true);
cBottom.addItem(Color.gray);
cBottom.addItem(Color.red);
cBottom.addItem(Color.blue);
cBottom.addItem(Color.green);
cBottom.addItem(Color.pink);
cBottom.addItem(Color.white);
cBottom.addItem(Color.black);
cBottom.addItem(Color.orange);
cBottom.addItem(Color.yellow);
cBottom.addItem(Color.magenta);
cBottom.addItem(Color.cyan);

cBottom.setBounds(210,158,60,20);
panel1.add(cBottom);

// Start hidden to match the initial m_nType of 0.
hideBorderColors();
	}
	/**
	 * Acts on the event source only and does not check the state change. Visibility is toggled
	 * only when entering or leaving type 3. For example, going from Raised (2) to Inset (1)
	 * changes nothing on screen, while going from 2 to Normal shows the eight side controls.
	 */
	public void itemStateChanged(ItemEvent e){

	   if(e.getSource()==radioButton0){
		if(m_nType==3) hideBorderColors();
		m_nType=0;
	   }
	   else if(e.getSource()==radioButton1){
		 if(m_nType!=3) showBorderColors();
		 m_nType=3;
	   }
	    else if(e.getSource()==radioButton2){
		if(m_nType==3) hideBorderColors();
		m_nType=2;}
	    else if(e.getSource()==radioButton3){
		if(m_nType==3) hideBorderColors();
		m_nType=1;
		}
		
	}
	void hideBorderColors(){
		Left.setVisible(false);
 		cLeft.setVisible(false);
 		Right.setVisible(false);

 		cRight.setVisible(false);

 		Top.setVisible(false);

 		cTop.setVisible(false);
 		Bottom.setVisible(false);

 		cBottom.setVisible(false);
	

	}
	void showBorderColors(){
			Left.setVisible(true);
	 		cLeft.setVisible(true);
	 		Right.setVisible(true);

	 		cRight.setVisible(true);

	 		Top.setVisible(true);

	 		cTop.setVisible(true);
	 		Bottom.setVisible(true);

	 		cBottom.setVisible(true);
	

	}
	
	/**
	 * Visibility is set first from the raw value, then the matching radio button is checked. A
	 * value outside 0 to 3, such as 5, hides the side colors and checks "None", but m_nType keeps
	 * 5 and getCellBorderType returns it.
	 */
	public void setCellBorderType(int nType){
		if(nType==3) showBorderColors();
		else hideBorderColors();
		m_nType=nType;
		switch(nType){
		case 1:
			Group1.setSelectedCheckbox(radioButton3);
			break;
		case 2:
			Group1.setSelectedCheckbox(radioButton2);
			break;
		case 3:
			Group1.setSelectedCheckbox(radioButton1);
			break;
		case 0:
			Group1.setSelectedCheckbox(radioButton0);
			break;
		default:
			Group1.setSelectedCheckbox(radioButton0);
		}
	}
	public int getCellBorderType(){
	return m_nType;
	}
	/**
	 * Returns the spinner's current item cast to Color; the other three getters work the same way
	 * on their own spinner.
	 */
	public Color getLeftBorderColor(){
	return (Color) cLeft.getCurrentItem();
	}
	public Color getRightBorderColor(){
	return (Color) cRight.getCurrentItem();
	}
	public Color getTopBorderColor(){
	return (Color) cTop.getCurrentItem();
	}
	public Color getBottomBorderColor(){
	return (Color) cBottom.getCurrentItem();
	}
	/**
	 * Delegates to the spinner's setValue; the setStyle method of the property sheet calls the
	 * four setters only when the border type is 3.
	 */
	public void setLeftBorderColor(Color c){
	cLeft.setValue(c);
	}
	public void setRightBorderColor(Color c){
	cRight.setValue(c);
	}
	public void setTopBorderColor(Color c){
	cTop.setValue(c);
	
	}
	public void setBottomBorderColor(Color c){
	cBottom.setValue(c);
	}
}
