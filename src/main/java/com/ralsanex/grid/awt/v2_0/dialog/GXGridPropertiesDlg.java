/*
 * Shows a window that edits how a target grid is drawn, using a small preview grid so changes can
 * be seen before they are applied. The constructor places three group boxes with absolute
 * coordinates: the line and marking checkboxes, the 5 by 3 preview grid, and a color list beside
 * fifteen color swatches, with OK and Cancel below. Checkbox changes and swatch clicks change only
 * the preview. setVisible(true) first calls init to copy the target's current settings into the
 * checkboxes and the preview. OK copies the checkbox states and the preview's five colors back to
 * the target; Cancel only hides, and the next show's init overwrites whatever the preview was left
 * with.
 */
package com.ralsanex.grid.awt.v2_0.dialog;

import com.ralsanex.blend.border.v2_0.EtchedBorder;
import com.ralsanex.blend.button.v2_0.ColorBox;
import com.ralsanex.blend.group.v2_0.GroupBox;
import com.ralsanex.blend.listbox.v2_0.ListBox;
import com.ralsanex.grid.awt.v2_0.GXCore1;
import com.ralsanex.grid.awt.v2_0.GXDebug;
import com.ralsanex.grid.awt.v2_0.GXLabel;
import com.ralsanex.grid.awt.v2_0.GXStyle;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Frame;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;

public class GXGridPropertiesDlg extends Frame
        implements ActionListener, ItemListener {
    // Construction

    public GXGridPropertiesDlg(GXCore1 target) {
        super("Grid Properties");
        this.target = target;

        // init layout manager, and removes default layout
        setLayout(null);
        // The null layout means every child is placed by hand, so the frame size here and each
        // setBounds below must be kept consistent when controls move.
        setSize(getInsets().left + getInsets().right + 590,
                getInsets().top + getInsets().bottom + 480);

        // Child Controls for GXGridPropsDlg
        // panel-Titles & Grid Lines
        panel1 = new GroupBox("Titles & Grid Lines");
        panel1.setBorder(new EtchedBorder(false));
        panel1.setLayout(null);
        add(panel1);
        panel1.setBounds(getInsets().left + 18, getInsets().top + 50, 198, 192);

        //Panel2-Preview
        panel2 = new GroupBox("Preview");
        panel2.setBorder(new EtchedBorder(false));
        panel2.setLayout(null);
        add(panel2);
        panel2.setBounds(getInsets().left + 239, getInsets().top + 50, 319, 194);
        // Panel 3- Color
        panel3 = new GroupBox("Color");
        panel3.setBorder(new EtchedBorder(false));
        panel3.setLayout(null);
        add(panel3);
        panel3.setBounds(getInsets().left + 18, getInsets().top + 260, 540, 144);
        //3D Buttons
        m_b3DButtons = new Checkbox("3D-Buttons");
        panel1.add(m_b3DButtons);
        m_b3DButtons.setBounds(18, 40, 162, 24);
        //Vertical grid lines
        m_bVerticalLine = new Checkbox("Vertical Lines");
        panel1.add(m_bVerticalLine);
        m_bVerticalLine.setBounds(18, 64, 171, 32);
        //Horizontal grid lines
        m_bHorizontalLine = new Checkbox("Horizontal Lines");
        panel1.add(m_bHorizontalLine);
        m_bHorizontalLine.setBounds(18, 96, 162, 24);
        //Mark current row
        m_bMarkRow = new Checkbox("Mark Current Row");
        panel1.add(m_bMarkRow);
        m_bMarkRow.setBounds(18, 120, 171, 32);
        //Mark Current Column
        m_bMarkCol = new Checkbox("Mark Current Column");
        panel1.add(m_bMarkCol);
        m_bMarkCol.setBounds(18, 152, 171, 24);

        // panel2 Preview for GXGridPropsDlg
        GXDebug.setLevel(2);
        // rows and columns are field initializers, which run before this constructor body, so the
        // preview is built with 5 rows and 3 columns.
        grid = new GXCore1(rows, columns);
        panel2.add(grid);
        grid.setBackground(Color.white);
        grid.setDrawingTechnique(false);
        grid.setBorder(true);
        grid.setAutoScroll(false);
        grid.setBounds(20, 30, 285, 140);
        grid.setFocusTraversable(true);
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < columns; j++) {
                GXStyle style = new GXStyle();
                // Row 0 and column 0 are headers and show i + j as their label: row 0 reads 0, 1,
                // 2 across the columns and column 0 reads 1 to 4 down the rows, for example cell
                // (3, 0) shows "3".
                if (i == 0 || j == 0) {
                    style.setValue(String.valueOf(i + j));
                }
                // Row 0 is tested first, so the corner cell (0, 0) gets the column header style;
                // only cells with i > 0 and j == 0 get the row header style.
                if (i == 0) {
                    style
                            .setBaseStyle(grid.colHeaderStyle())
                            .setControl(new GXLabel(grid));
                } else if (j == 0) {
                    style
                            .setBaseStyle(grid.rowHeaderStyle())
                            .setControl(new GXLabel(grid));
                } else {
                    style.setBaseStyle(grid.standardStyle());
                }
                grid.storeStyleRowCol(i, j, style, 2);
            }
        }
        // Cell (1, 1) is the first cell outside the headers, so the current row and column markers
        // have a body cell to show in the preview.
        grid.setCurrentCell(1, 1);
        // These header counts match the styles stored above, which gave row 0 and column 0 header
        // styles and labels.
        grid.setHeaderCols(1);
        grid.setHeaderRows(1);
        grid.storeRowHeight(0, 25);
        grid.storeColWidth(0, 40);

        // panel3-Color
        //list box for color settings
        m_listColors = new ListBox(false);
        panel3.add(m_listColors);
        m_listColors.setBounds(18, 40, 162, 88);
        m_listColors.addItem("Grid Lines");
        m_listColors.addItem("Tracking Line");
        m_listColors.addItem("3D Buttons");
        m_listColors.addItem("3D Button Text");
        m_listColors.addItem("Background");

        //Color buttons
        button2 = new ColorBox(Color.black);
        panel3.add(button2);
        button2.setBounds(207, 40, 45, 24);
        button3 = new ColorBox(Color.blue);
        panel3.add(button3);
        button3.setBounds(270, 40, 45, 24);
        button4 = new ColorBox(Color.cyan);
        panel3.add(button4);
        button4.setBounds(333, 40, 45, 24);
        button5 = new ColorBox(Color.darkGray);
        panel3.add(button5);
        button5.setBounds(396, 40, 45, 24);
        button6 = new ColorBox(Color.gray);
        panel3.add(button6);
        button6.setBounds(459, 40, 45, 24);
        button7 = new ColorBox(Color.green);
        panel3.add(button7);
        button7.setBounds(207, 72, 45, 24);
        button8 = new ColorBox(Color.lightGray);
        panel3.add(button8);
        button8.setBounds(270, 72, 45, 24);
        button9 = new ColorBox(Color.magenta);
        panel3.add(button9);
        button9.setBounds(333, 72, 45, 24);
        button10 = new ColorBox(Color.orange);
        panel3.add(button10);
        button10.setBounds(396, 72, 45, 24);
        button11 = new ColorBox(Color.pink);
        panel3.add(button11);
        button11.setBounds(459, 72, 45, 24);
        button12 = new ColorBox(Color.red);
        panel3.add(button12);
        button12.setBounds(207, 104, 45, 24);
        button13 = new ColorBox(Color.white);
        panel3.add(button13);
        button13.setBounds(270, 104, 45, 24);
        button14 = new ColorBox(Color.yellow);
        panel3.add(button14);
        button14.setBounds(333, 104, 45, 24);
        // dark blue
        button15 = new ColorBox(new Color(50, 72, 145));
        panel3.add(button15);
        button15.setBounds(396, 104, 45, 24);
        // darkgreen
        button16 = new ColorBox(new Color(50, 145, 72));
        panel3.add(button16);
        button16.setBounds(459, 104, 45, 24);

        // OK Button
        m_buttonOK = new Button("OK");
        add(m_buttonOK);
        m_buttonOK.setBounds(getInsets().left + 60, getInsets().top + 420, 95,
                30);
        // Cancel Button
        m_buttonCancel = new Button("Cancel");
        add(m_buttonCancel);
        m_buttonCancel.setBounds(getInsets().left + 180,
                getInsets().top + 420, 95, 30);

        setResizable(false);
        setBackground(SystemColor.control);
        // Listeners are attached only after every control exists, because addListener dereferences
        // each control field.
        addListener();
        // receive window events
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    }

    // Overridden Methods

    protected void processWindowEvent(WindowEvent event) {
        // On closing the frame is hidden and disposed, and the event is still passed to super so
        // registered window listeners receive it.
        switch (event.getID()) {
        case WindowEvent.WINDOW_CLOSING:
            setVisible(false);
            dispose();
            break;
        }
        super.processWindowEvent(event);
    }

    // Interface Methods

    public void itemStateChanged(ItemEvent event) {
        // Each checkbox applies its state to the preview only and repaints it; the target is
        // untouched until OK.
        if (event.getSource() == m_bHorizontalLine) {
            grid.setDrawHLine(m_bHorizontalLine.getState());
            grid.repaint();
        } else if (event.getSource() == m_bVerticalLine) {
            grid.setDrawVLine(m_bVerticalLine.getState());
            grid.repaint();
        } else if (event.getSource() == m_b3DButtons) {
            grid.set3DButtons(m_b3DButtons.getState());
            grid.repaint();
        } else if (event.getSource() == m_bMarkRow) {
            grid.setMarkCurRow(m_bMarkRow.getState());
            grid.repaint();
        } else if (event.getSource() == m_bMarkCol) {
            grid.setMarkCurCol(m_bMarkCol.getState());
            grid.repaint();
        }
    }

    /**
     * The dialog is the one action listener for every swatch, the color list and both buttons.
     * List actions match no branch, so picking a list row only chooses which property the next
     * swatch click will set.
     */
    public void actionPerformed(ActionEvent event) {
        if (event.getSource() instanceof ColorBox) {
            // A swatch click with no list row selected changes nothing.
            if (m_listColors.getSelectedItem() == null) {
                return;
            }
            // The selected list index picks the preview property that receives the clicked
            // swatch's color, for example index 4 with the red swatch makes the preview background
            // red.
            switch (m_listColors.getSelectedIndex()) {
            case 0: // grid line
                grid.setGridLineColor(((ColorBox) event.getSource())
                        .getColor());
                grid.repaint();
                break;
            case 1: // track line
                grid.setSizeLineColor(((ColorBox) event.getSource())
                        .getColor());
                grid.repaint();
                break;
            case 2: // 3Dbutton
                grid.set3DButtonColor(((ColorBox) event.getSource())
                        .getColor());
                grid.repaint();
                break;
            case 3: // 3D Text
                grid.set3DButtonTextColor(((ColorBox) event.getSource())
                        .getColor());
                grid.repaint();
                break;
            case 4: // backgound
                grid.setBackground(((ColorBox) event.getSource()).getColor());
                grid.repaint();
                break;
            default:
                break;
            }
        } else if (event.getSource() == m_buttonOK) {
            // OK reads the checkboxes directly but reads colors back from the preview, since the
            // swatches store their effect only in the preview grid.
            target.set3DButtons(m_b3DButtons.getState());
            target.setDrawVLine(m_bVerticalLine.getState());
            target.setDrawHLine(m_bHorizontalLine.getState());
            target.setMarkCurRow(m_bMarkRow.getState());
            target.setMarkCurCol(m_bMarkCol.getState());

            target.setGridLineColor(grid.getGridLineColor());
            target.setSizeLineColor(grid.getSizeLineColor());
            target.set3DButtonColor(grid.get3DButtonColor());
            target.set3DButtonTextColor(grid.get3DButtonTextColor());
            target.setBackground(grid.getBackground());

            target.repaint();
            // This goes through the overridden setVisible, which runs init only when showing, so
            // hiding keeps the window and its controls for reuse.
            setVisible(false);
        } else if (event.getSource() == m_buttonCancel) {
            setVisible(false);
        }
    }

    // Other Methods

    public void setVisible(boolean visible) {
        // init runs before the window appears so the controls already reflect the target when it
        // becomes visible.
        if (visible) {
            init();
        }
        super.setVisible(visible);
    }

    /**
     * Copies the target's five drawing flags into the checkboxes and its four colors plus
     * background into the preview, the same set of values that OK writes back.
     */
    public void init() {
        m_b3DButtons.setState(target.get3DButtons());
        m_bVerticalLine.setState(target.getDrawVLine());
        m_bHorizontalLine.setState(target.getDrawHLine());
        m_bMarkRow.setState(target.getMarkCurRow());
        m_bMarkCol.setState(target.getMarkCurCol());
        grid.setGridLineColor(target.getGridLineColor());
        grid.setSizeLineColor(target.getSizeLineColor());
        grid.set3DButtonColor(target.get3DButtonColor());
        grid.set3DButtonTextColor(target.get3DButtonTextColor());
        grid.setBackground(target.getBackground());
    }

    /**
     * Registers this dialog as the item listener for the five checkboxes and the action listener
     * for the list, all fifteen swatches and both buttons.
     */
    void addListener() {
        m_b3DButtons.addItemListener(this);
        m_bVerticalLine.addItemListener(this);
        m_bHorizontalLine.addItemListener(this);
        m_bMarkRow.addItemListener(this);
        m_bMarkCol.addItemListener(this);
        m_listColors.addActionListener(this);
        button2.addActionListener(this);
        button3.addActionListener(this);
        button4.addActionListener(this);
        button5.addActionListener(this);
        button6.addActionListener(this);
        button7.addActionListener(this);
        button8.addActionListener(this);
        button9.addActionListener(this);
        button10.addActionListener(this);
        button11.addActionListener(this);
        button12.addActionListener(this);
        button13.addActionListener(this);
        button14.addActionListener(this);
        button15.addActionListener(this);
        button16.addActionListener(this);
        m_buttonOK.addActionListener(this);
        m_buttonCancel.addActionListener(this);
    }

    // Data Members
    // preview grid and target grid
    GXCore1 grid;
    /**
     * The grid whose settings are edited; grid is the preview inside panel2 and receives every
     * change first.
     */
    GXCore1 target;

    /**
     * Row and column counts of the preview, used only by the construction loop and the GXCore1
     * constructor.
     */
    int rows = 5;

    int columns = 3;

    // GridProperties ctrl(XDialog)
    GroupBox panel1;

    GroupBox panel2;

    GroupBox panel3;

    Checkbox m_b3DButtons;

    Checkbox m_bVerticalLine;

    Checkbox m_bHorizontalLine;

    Checkbox m_bMarkRow;

    Checkbox m_bMarkCol;

    ListBox m_listColors;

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

    ColorBox button16;

    Button m_buttonOK;

    Button m_buttonCancel;

}
