/*
 * Turns the toolbar buttons' action commands into calls on the preview window's navigation and
 * print methods.
 */
package com.ralsanex.grid.awt.v2_0;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintPreviewCommands implements ActionListener {

    // Constructors
    public PrintPreviewCommands(OBPrintPreview preview) {
	m_view = preview;
    }

    // Overrides ActionListener
    public void actionPerformed(ActionEvent e) {
	// Matching is exact and case-sensitive against the strings set in PrintPreviewTools, and any
	// other command is ignored.
	String s = e.getActionCommand();
	if (s.equals("FIRST")) {
	    m_view.showFirstPage();
	    return;
	}
	if (s.equals("LEFT")) {
	    m_view.showPrevPage();
	    return;
	}
	if (s.equals("RIGHT")) {
	    m_view.showNextPage();
	    return;
	}
	if (s.equals("LAST")) {
	    m_view.showLastPage();
	    return;
	}
	if (s.equals("PRINT"))
	    m_view.selectedPrint();
    }

    // Data
    OBPrintPreview m_view;
}
