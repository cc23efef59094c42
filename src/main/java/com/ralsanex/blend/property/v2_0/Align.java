package com.ralsanex.blend.property.v2_0;

import com.ralsanex.blend.border.v2_0.EtchedBorder;
import com.ralsanex.blend.group.v2_0.GroupBox;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Font;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.event.ItemEvent;
import java.io.Serializable;

/**
 * This class is a panel containing two group boxes and a row of check boxes
 * that enable you to set the alignment of a label's text.
 *
 * <p>To use this class, create an Align object and call its public methods to 
 * set the alignment properties of the label:
 *
 * <blockquote><pre>
 *  Align al = new Align();
 *  al.setVAlign(Align.TOP);
 *  al.setHAlign(Align.LEFT);
 *</pre></blockquote>
 */
public class Align extends Panel implements Serializable {

	// Constant settings used to set text alignment.
        /**
         * Standard alignment; same value as LEFT and TOP.
         */
	public static final int STANDARD = 1;
        /**
         * To left-align the text on the label
         */
        public static final int LEFT = 1;
        /**
         * To right-align the text on the label
         */
        public static final int RIGHT = 2;
        /**
         * To center-align the text on the label
         */
        public static final int CENTER = 3;
        /**
         * To top-align the text on the label
         */
        public static final int TOP = 1;
        /**
         * To bottom-align the text on the label
         */
        public static final int BOTTOM = 2;

        /**
         * Initializes the alignment to LEFT
         */
	private int H_align = LEFT;
        /**
         * Initializes the alignment to TOP
         */
        private int V_align = TOP;

        /**
         * These three check boxes are the stored state themselves; the getters and setters read
         * and write them directly rather than a separate field.
         */
        private Checkbox WrapText;
        private Checkbox AutoSize;
        private Checkbox AllowEnter;

    GroupBox panel1,panel2;
    CheckboxGroup group1,group2;
    Checkbox check1,check2,check3,check4;
    Checkbox check5,check6,check7,check8;
    Checkbox check9,check10,check11;

	/** 
	  * Creates an Align object.
	  */
	public Align() {
        // With a null layout every child is placed by the explicit setBounds calls below; without
        // them the components have zero size and do not show.
        setLayout(null);
        setFont(new Font("Helvetica", Font.PLAIN, 12));
        this.setBackground(SystemColor.control);

        panel1 = new GroupBox("Horizontal");
        panel1.setBorder(new EtchedBorder(false));
        panel1.setLayout(null);
        this.add(panel1);
		// Bounds are offset by the panel's insets so the group boxes clear any border; the two
		// boxes sit side by side, 42 and 245 pixels from the left edge.
		panel1.setBounds(getInsets().left+42, getInsets().top+30, 161, 195);
        
		panel2 = new GroupBox("Vertical");
        panel2.setBorder(new EtchedBorder(false));
        panel2.setLayout(null);
        this.add(panel2);
		panel2.setBounds(getInsets().left+245, getInsets().top+30, 161, 195);
        
		group1 = new CheckboxGroup();
        
		// Each group box holds four radio-style check boxes in one CheckboxGroup, so selecting one
		// clears the others; none starts selected.
		check1 = new Checkbox("Standard", group1, false);
        panel1.add(check1);
		// Positions are relative to the group box, which also uses a null layout, so no inset
		// offset is added here.
		check1.setBounds(28, 37, 105, 23);

        check2 = new Checkbox("Left", group1, false);
        panel1.add(check2);
		check2.setBounds(28, 75, 105, 22);

        check3 = new Checkbox("Center", group1, false);
        panel1.add(check3);
		check3.setBounds(28, 112, 105, 23);

        check4 = new Checkbox("Right", group1, false);
        panel1.add(check4);
		check4.setBounds(28, 150, 105, 22);

        group2 = new CheckboxGroup();
        
		check5 = new Checkbox("Standard", group2, false);
        panel2.add(check5);
		check5.setBounds(28, 37, 105, 23);

        check6 = new Checkbox("Top", group2, false);
        panel2.add(check6);
		check6.setBounds(28, 75, 105, 22);

        check7 = new Checkbox("Center", group2, false);
        panel2.add(check7);
		check7.setBounds(28, 112, 105, 23);

        check8 = new Checkbox("Bottom", group2, false);
        panel2.add(check8);
		check8.setBounds(28, 150, 105, 22);

        WrapText = new Checkbox("Wrap Text");
        this.add(WrapText);
		// The three option boxes share one row 255 pixels down, below the 30 + 195 pixel group
		// boxes.
		WrapText.setBounds(getInsets().left+42, getInsets().top+255, 105, 22);
        AutoSize = new Checkbox("Auto Size");
        this.add(AutoSize);
		AutoSize.setBounds(getInsets().left+161,getInsets().top+255,105,22);
        AllowEnter = new Checkbox("Allow Enter");
        this.add(AllowEnter);
		AllowEnter.setBounds(getInsets().left+287,getInsets().top+255,105,22);


		// Add event listeners
        check1.addItemListener(new AlignCommand(this));
        // Only the eight alignment boxes get listeners; the option boxes are read on demand
        // through their getters.
        check2.addItemListener(new AlignCommand(this));
        check3.addItemListener(new AlignCommand(this));
        check4.addItemListener(new AlignCommand(this));
        check5.addItemListener(new AlignCommand(this));
        check6.addItemListener(new AlignCommand(this));
        check7.addItemListener(new AlignCommand(this));
        check8.addItemListener(new AlignCommand(this));
	}

	/**
	 * Maps the box that fired to an alignment value. Standard and Left both give 1, the same as
	 * STANDARD and LEFT. The vertical Center box stores CENTER, which is 3. The event's selected
	 * or deselected state is not checked, so any state change from a box sets its value.
	 */
	public void onSelectionChanged(ItemEvent a) {
		 if (a.getSource() == check1)  H_align = 1;
       else if (a.getSource() == check2)  H_align = 1;
       else if (a.getSource() == check3)  H_align = CENTER; 
	   else if (a.getSource() == check4)  H_align = RIGHT;   
	   else if (a.getSource() == check5)  V_align = STANDARD;
       else if (a.getSource() == check6)  V_align = TOP;
       else if (a.getSource() == check7)  V_align = CENTER;   
       else if (a.getSource() == check8)  V_align = BOTTOM;   
	}

	/**
	 * Returns the horizontal alignment for the label.
         *
         * @see #setHAlign
	 */
	public int getHAlign()    { return H_align;    }
	
        /**
         * Returns the vertical alignment for the label.
         *
         * @see #setVAlign
         */
	public int getVAlign()    { return V_align;    }

        /**
         * Returns the wrap text setting for the label.
         *
         * @see #setWrapState
         */
	public boolean getWrapState()  { return WrapText.getState();  }

        /**
         * Returns the auto-size setting for the label.
         *
         * @see #setAutoSizeState
         */
	public boolean getAutoSizeState()  { return AutoSize.getState(); }

        /**
         * Indicates if the user can press Enter to separate lines of text.
         * Returns true or false (on or off, respectively). When on, the
         * user can press Enter to start a line. When off, the user can not
         * press Enter to start a line.
         *
         * @see #setEnterState
         */
	public boolean getEnterState() { return AllowEnter.getState(); }



	/**
	 * Sets the horizontal alignment for the label.
         * <p>For example, the following code sets the horizontal alignment to CENTER:
         * <br><br>
         * <tt>Align al = new Align();<br>
         *     al.setHAlign(Align.CENTER);</tt>
         *
         * @param h The valid parameters are LEFT | RIGHT | CENTER; other
         * values are stored but select no check box.
         *
         * @see #getHAlign
	 */
	public void setHAlign(int h) {
                // The value is stored before the switch, so any integer is kept and returned by
                // getHAlign even when no box matches it.
                H_align = h;
                switch(h) {
                        case LEFT :
                                // LEFT and STANDARD are both 1, so this case selects the Left box;
                                // the Standard box is never selected through this setter.
                                check1.setState(true); break;
                        case RIGHT :
                                check4.setState(true); break;
                        case CENTER :
                                check3.setState(true); break;
                        default :
                                break;
                }

        }

        /**
         * Sets the vertical alignment for the label.
         * <p>For example, the following code sets the vertical alignment to TOP:
         * <br><br>
         * <tt>Align al = new Align();<br>
         *     al.setVAlign(Align.TOP);</tt>
         *
         * @param v The valid parameters are TOP | BOTTOM | CENTER; other
         * values are stored but select no check box.
         *
         * @see #getVAlign
         */
        public void setVAlign(int v) {
                // As with setHAlign, any integer is stored first, even one that selects no box.
                V_align = v;
                switch(v) {
                        case TOP :
                                // TOP and STANDARD are both 1, so this selects the vertical
                                // Standard box rather than Top.
                                check5.setState(true); break;
                        case BOTTOM :
                                check8.setState(true); break;
                        case CENTER :
                                check7.setState(true); break;
                        default:
                                break;
                }
        }


	/**
	 * Sets the wrap text setting for the label.
	 *
         * @see #getWrapState
	 */
	public void setWrapState(boolean s)  { WrapText.setState(s);    }

        /**
         * Sets the auto-size setting for the label.
         *
         * @see #getAutoSizeState
         */
	public void setAutoSizeState(boolean s) { AutoSize.setState(s); }
	
        /**
         * Indicates if the user can press Enter to separate lines of text.
         * When on, the user can press Enter to start a new line.
         *
         * @see #getEnterState
         */
	public void setEnterState(boolean s)    { AllowEnter.setState(s); }


        /**
         * Resets the alignment properties to the defaults: standard
         * horizontal and vertical alignment, text wrapping on, auto-size
         * off and Enter allowed.
         */
	public void resetAll() {
	    // STANDARD is 1, so this is the same as setHAlign(LEFT) and setVAlign(TOP).
	    setHAlign(STANDARD);
	    setVAlign(STANDARD);
	    setWrapState(true);
        setAutoSizeState(false);
	    setEnterState(true);
    }
}
