/*
 * Shows a modeless Find dialog that drives a text search on a GXGridCore. Each time it is shown,
 * setVisible centers it on its parent, focuses the text field and creates a fresh GX_FR_STATE
 * whose case flag comes from the Match case box. Find Next and Find Prev each set the direction
 * and the trimmed search text in that same state object and call findText on the grid, so the
 * state lives across clicks until the next show. Cancel and the window close button both hide and
 * dispose the dialog, and wakeUp notifies any thread waiting on the dialog's monitor.
 */
package com.ralsanex.grid.awt.v2_0.dialog;

import com.ralsanex.grid.awt.v2_0.GXGridCore;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;

public class GX_FIND_DLG extends Dialog
        implements ActionListener, ItemListener {
    // Construction

    public GX_FIND_DLG(Frame parent, GXGridCore grid) {
        super(parent, "Find", false);
        m_gxGrid = grid;

        // init layout manager, and removes default layout
        setLayout(null);

        // creating the peer because getInsets() method call requires
        // peer to be exists
        addNotify();

        // now we can resize the dialog
        setSize(getInsets().left + getInsets().right + 476,
                getInsets().top + getInsets().bottom + 226);

        // Child Controls for GX_FIND_DLG
        //m_strFind
        m_strFind = new TextField(28);
        add(m_strFind);
        m_strFind.setBounds(getInsets().left + 135,
                getInsets().top + 35, 288, 32);
        //m_ctrlFindNext
        m_ctrlFindNext = new Button("Find Next");
        add(m_ctrlFindNext);
        m_ctrlFindNext.setBounds(getInsets().left + 90,
                getInsets().top + 128, 90, 32);
        //m_ctrlFindPrev
        m_ctrlFindPrev = new Button("Find Prev");
        add(m_ctrlFindPrev);
        m_ctrlFindPrev.setBounds(getInsets().left + 198,
                getInsets().top + 128, 90, 32);
        //m_ctrlCancel
        m_ctrlCancel = new Button("Cancel");
        add(m_ctrlCancel);
        m_ctrlCancel.setBounds(getInsets().left + 306,
                getInsets().top + 128, 90, 32);
        //Label2
        label2 = new Label("Find What");
        add(label2);
        label2.setBounds(getInsets().left + 36, getInsets().top + 35, 85, 32);
        //Search Option Property
        m_bCase = new Checkbox("Match case");
        add(m_bCase);
        m_bCase.setBounds(getInsets().left + 54, getInsets().top + 80, 108, 32);
        //Register Callback Method
        m_ctrlFindNext.addActionListener(this);
        m_ctrlFindPrev.addActionListener(this);
        m_ctrlCancel.addActionListener(this);
        m_bCase.addItemListener(this);

        setResizable(false);
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);

    }

    // Overridden Methods

    public synchronized void setVisible(boolean b) {
        if (b) {
            // Centering uses integer division: a parent at (100, 100) sized 800 by 600 and a
            // dialog of 500 by 250 give a location of (250, 275).
            Rectangle rect = getParent().getBounds();
            Rectangle dlgRect = getBounds();
            setLocation(rect.x + (rect.width - dlgRect.width) / 2,
                    rect.y + (rect.height - dlgRect.height) / 2);
        }

        super.setVisible(b);

        if (b) {
            // Focus is requested after super.setVisible so the text field is showing when it is
            // asked to take focus.
            m_strFind.requestFocus();
            // A new state on each show takes its case flag from the Match case box; the flag is
            // updated again whenever the checkbox changes.
            m_gxFRInfo = new GX_FR_STATE();
            m_gxFRInfo.m_bCase = m_bCase.getState();
        }
    }

    // Wakes a thread waiting on this dialog.
    public synchronized void wakeUp() {
        // Must be called while holding this dialog's monitor, which the synchronized modifier
        // provides; notify wakes one waiting thread.
        notify();
    }

    // Interface Methods

    public void itemStateChanged(ItemEvent event) {
        if (event.getSource() == m_bCase) {
            clickedMBCase();
        }
    }

    public void actionPerformed(ActionEvent event) {
        // The source is matched against each button by identity; events from any other source are
        // ignored.
        if (event.getSource() == m_ctrlCancel) {
            clickedMCtrlCancel();
        } else if (event.getSource() == m_ctrlFindPrev) {
            clickedMCtrlFindPrev();
        } else if (event.getSource() == m_ctrlFindNext) {
            clickedMCtrlFindNext();
        }
    }

    // Overridden Methods

    protected void processWindowEvent(WindowEvent event) {
        // Closing hides and disposes the dialog and still passes the event to super so window
        // listeners receive it.
        switch (event.getID()) {
        case WindowEvent.WINDOW_CLOSING:
            setVisible(false);
            dispose();
            break;
        }
        super.processWindowEvent(event);
    }

    // Other Methods
    public void clickedMBCase() {
        m_gxFRInfo.m_bCase = m_bCase.getState();
    }

    public void clickedMCtrlFindNext() {
        // Next and previous are set as a pair so exactly one direction is true when findText reads
        // the state.
        m_gxFRInfo.m_bNext = true;
        m_gxFRInfo.m_bPrev = false;
        m_gxFRInfo.m_strFind = m_strFind.getText();
        // Surrounding spaces are dropped from the search text, so typing "  abc " searches for
        // "abc".
        m_gxFRInfo.m_strFind = m_gxFRInfo.m_strFind.trim();
        // The result of findText is not used; the same state object is passed on every click, so
        // the grid sees any values it left there from the previous search.
        m_gxGrid.findText(m_gxFRInfo, true);
    }

    public void clickedMCtrlFindPrev() {
        m_gxFRInfo.m_bNext = false;
        m_gxFRInfo.m_bPrev = true;
        m_gxFRInfo.m_strFind = m_strFind.getText();
        m_gxFRInfo.m_strFind = m_gxFRInfo.m_strFind.trim();
        m_gxGrid.findText(m_gxFRInfo, true);
    }

    public void clickedMCtrlCancel() {
        setVisible(false);
        dispose();
    }

    // Data Members
    // find/replace state, recreated each time the dialog is shown
    GX_FR_STATE m_gxFRInfo;

    GXGridCore m_gxGrid;

    // Find ctrl(XDialog)
    Label label2;

    TextField m_strFind;

    Button m_ctrlFindNext;

    Button m_ctrlFindPrev;

    Button m_ctrlCancel;

    Checkbox m_bCase;
}
