/*
 * Shows a modeless Find and Replace dialog over a GXGridCore, sharing one GX_FR_STATE between its
 * buttons. Showing the dialog centers it on its parent, focuses the find field and creates a new
 * state whose case flag comes from the Match case box. Find Next stores the trimmed search text
 * and a forward direction, calls findText, and marks the state as replaceable when a match is
 * found. Replace passes that same state with the replacement text to replaceSel, so it works on
 * the result of the preceding find, while Replace All fills in both texts as typed and forward
 * direction and calls replaceAll. Cancel or the window close button hides and disposes the dialog.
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

public class GX_FR_DLG extends Dialog implements ActionListener, ItemListener {
    // Construction

    public GX_FR_DLG(Frame parent, GXGridCore grid) {
        super(parent, "Find&Replace", false);
        m_gxGrid = grid;

        // init layout manager, and removes default layout
        setLayout(null);

        // creating the peer because getInsets() method call requires
        // peer to be exists
        addNotify();

        // now we can resize the dialog
        setSize(getInsets().left + getInsets().right + 476,
                getInsets().top + getInsets().bottom + 262);

        // child controls for GX_FR_DLG
        m_strFind = new TextField(28);
        add(m_strFind);
        m_strFind.setBounds(getInsets().left + 135,
                getInsets().top + 24, 288, 32);
        m_ctrlFind = new Button("Find Next");
        add(m_ctrlFind);
        m_ctrlFind.setBounds(getInsets().left + 35,
                getInsets().top + 168, 90, 32);
        m_ctrlReplace = new Button("Replace");
        add(m_ctrlReplace);
        m_ctrlReplace.setBounds(getInsets().left + 135,
                getInsets().top + 168, 90, 32);
        m_ctrlReplaceAll = new Button("Replace All");
        add(m_ctrlReplaceAll);
        m_ctrlReplaceAll.setBounds(getInsets().left + 235,
                getInsets().top + 168, 100, 32);
        m_ctrlCancel = new Button("Cancel");
        add(m_ctrlCancel);
        m_ctrlCancel.setBounds(getInsets().left + 345,
                getInsets().top + 168, 90, 32);
        label1 = new Label("Find What");
        add(label1);
        label1.setBounds(getInsets().left + 20, getInsets().top + 25, 85, 24);
        m_bCase = new Checkbox("Match case");
        add(m_bCase);
        m_bCase.setBounds(getInsets().left + 36, getInsets().top + 120, 108,
                32);
        m_strReplace = new TextField(28);
        add(m_strReplace);
        m_strReplace.setBounds(getInsets().left + 135,
                getInsets().top + 75, 288, 32);
        label2 = new Label("Replace With");
        add(label2);
        label2.setBounds(getInsets().left + 20, getInsets().top + 75, 110, 32);

        //Register Callback Method
        m_ctrlFind.addActionListener(this);
        m_ctrlReplace.addActionListener(this);
        m_ctrlReplaceAll.addActionListener(this);
        m_ctrlCancel.addActionListener(this);
        m_bCase.addItemListener(this);

        setResizable(false);
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);

    }

    // Overridden Methods

    public synchronized void setVisible(boolean b) {
        if (b) {
            // Integer-division centering: a parent at (0, 0) sized 600 by 400 and a dialog of 500
            // by 300 place the dialog at (50, 50).
            Rectangle rect = getParent().getBounds();
            Rectangle dlgRect = getBounds();
            setLocation(rect.x + (rect.width - dlgRect.width) / 2,
                    rect.y + (rect.height - dlgRect.height) / 2);
        }

        super.setVisible(b);

        if (b) {
            m_strFind.requestFocus();
            // The state is rebuilt on every show, so a replaceable match or search text from an
            // earlier session never carries over.
            m_gxFRInfo = new GX_FR_STATE();
            m_gxFRInfo.m_bCase = m_bCase.getState();
        }
    }

    // Wakes a thread waiting on this dialog.
    public synchronized void wakeUp() {
        // Runs with this dialog's monitor held through the synchronized modifier, as notify
        // requires, and wakes one thread waiting on it.
        notify();
    }

    // Interface Methods

    public void itemStateChanged(ItemEvent event) {
        if (event.getSource() == m_bCase) {
            clickedMBCase();
        }
    }

    public void actionPerformed(ActionEvent event) {
        // Dispatch compares the event source by identity with each control; unmatched sources do
        // nothing.
        if (event.getSource() == m_ctrlCancel) {
            clickedMCtrlCancel();
        } else if (event.getSource() == m_ctrlReplaceAll) {
            clickedMCtrlReplaceAll();
        } else if (event.getSource() == m_ctrlReplace) {
            clickedMCtrlReplace();
        } else if (event.getSource() == m_bCase) {
            clickedMBCase();
        } else if (event.getSource() == m_ctrlFind) {
            clickedMCtrlFind();
        }
    }

    // Overridden Methods

    protected void processWindowEvent(WindowEvent event) {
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
        // Updates the shared state so the next find or replace uses the new case setting without
        // the dialog being shown again.
        m_gxFRInfo.m_bCase = m_bCase.getState();
    }

    public void clickedMCtrlFind() {
        m_gxFRInfo.m_bNext = true;
        m_gxFRInfo.m_bPrev = false;
        m_gxFRInfo.m_strFind = m_strFind.getText();
        m_gxFRInfo.m_strFind = m_gxFRInfo.m_strFind.trim();
        // findText reports whether a match was found; only then is m_bCanReplace set, and it stays
        // true until the dialog is shown again and a new state is created.
        if (m_gxGrid.findText(m_gxFRInfo, true)) {
            m_gxFRInfo.m_bCanReplace = true;
        }
    }

    public void clickedMCtrlReplace() {
        // Only the replacement text is refreshed; the find text, direction and m_bCanReplace come
        // from the last Find Next, so Replace depends on a prior find in this session.
        m_gxFRInfo.m_strReplace = m_strReplace.getText();
        m_gxGrid.replaceSel(m_gxFRInfo);
    }

    public void clickedMCtrlReplaceAll() {
        // Both texts are taken exactly as typed, and the direction is forced forward before the
        // whole grid is processed by replaceAll.
        m_gxFRInfo.m_strFind = m_strFind.getText();
        m_gxFRInfo.m_strReplace = m_strReplace.getText();
        m_gxFRInfo.m_bNext = true;
        m_gxFRInfo.m_bPrev = false;
        m_gxGrid.replaceAll(m_gxFRInfo, true);
    }

    public void clickedMCtrlCancel() {
        // Disposing releases the native window; showing the dialog again creates the peer anew and
        // builds a fresh state.
        setVisible(false);
        dispose();
    }

    // Data Members
    // find/replace state, recreated each time the dialog is shown
    GX_FR_STATE m_gxFRInfo;

    /**
     * The grid searched and edited; all find and replace calls go through it with m_gxFRInfo.
     */
    GXGridCore m_gxGrid;

    // FindReplac ctrl(XDialog)
    TextField m_strFind;

    TextField m_strReplace;

    Button m_ctrlReplace;

    Button m_ctrlReplaceAll;

    Button m_ctrlCancel;

    Button m_ctrlFind;

    Checkbox m_bCase;

    Label label1;

    Label label2;

}
