/*
 * A print-preview window in which subclasses supply the page count and a page-painting method, and
 * both the on-screen preview and printing call that method. The constructor places a scrolling
 * Preview in the centre, a button bar above it and a page-number strip below it. It also adds File
 * and View menus, whose items pass through actionPerformed to the same navigation methods the
 * buttons use. Each navigation method moves the Preview and then writes the page number into the
 * status strip. Paper size and preview offset are kept here, and the Preview reads them every time
 * it draws.
 */
package com.ralsanex.grid.awt.v2_0;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.PrintJob;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

public abstract class OBPrintPreview extends Frame implements ActionListener {

    // Constructors
    public OBPrintPreview(String s) {
	super(s);

	setLayout(new BorderLayout());
        // Creating the peer first lets getInsets report the real decoration sizes in the setSize
        // call below, so the 600x500 area is left for content.
        addNotify();
	add("Center", m_preView = new Preview(this));
	add("North", new PrintPreviewTools(this));
	add("South", status = new PrintPreviewStatus());
	MenuBar menuBar = new MenuBar();
	fileMenu = new Menu("File");
	MenuItem mi = new MenuItem("Print");
	mi.addActionListener(this);
	fileMenu.add(mi);
	mi = new MenuItem("Exit");
	mi.addActionListener(this);
	fileMenu.add(mi);
	menuBar.add(fileMenu);
	viewMenu = new Menu("View");
	mi = new MenuItem("First");
	mi.addActionListener(this);
	viewMenu.add(mi);
	mi = new MenuItem("Previous");
	mi.addActionListener(this);
	viewMenu.add(mi);
	viewMenu.addSeparator();
	mi = new MenuItem("Next");
	mi.addActionListener(this);
	viewMenu.add(mi);
	mi = new MenuItem("Last");
	mi.addActionListener(this);
	viewMenu.add(mi);
	menuBar.add(viewMenu);
	setMenuBar(menuBar);
	// The window is sized so that 600 by 500 pixels lie inside the frame decorations.
	setSize(getInsets().left + getInsets().right + 600,
		getInsets().top + getInsets().bottom + 500);
	// Without WINDOW_EVENT_MASK processWindowEvent is not called when no WindowListener is
	// registered.
	enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    }

    //
    // provide navigation services
    //
    public void showFirstPage() {
	m_preView.showFirstPage();
	// The Preview index is 0-based, so page index 0 shows as "Page 1". The status is refreshed
	// even when the move did nothing.
	status.setMessage("" + (m_preView.getCurrentPageIndex() + 1));
    }

    public void showLastPage() {
	m_preView.showLastPage();
	status.setMessage("" + (m_preView.getCurrentPageIndex() + 1));
    }

    public void showPrevPage() {
	m_preView.showPrevPage();
	status.setMessage("" + (m_preView.getCurrentPageIndex() + 1));
    }

    public void showNextPage() {
	m_preView.showNextPage();
	status.setMessage("" + (m_preView.getCurrentPageIndex() + 1));
    }

    // Default Implementation
    public void setPaperSize(int nWidth, int nHeight) {
	// These values are in the same units as the page drawing. Preview uses them for the white
	// paper rectangle and for its scroll limits.
	m_nPaperWidth = nWidth;
	m_nPaperHeight = nHeight;
    }

    // Default Implementation
    public void setPreviewOffset(int nOffset) {
	m_nOffset = nOffset;
    }

    // Default Implementation
    public int getPreviewOffset() {
	return m_nOffset;
    }

    // Default Implementation
    public Dimension getPaperSize() {
	return new Dimension(m_nPaperWidth, m_nPaperHeight);
    }

    /**
     * When this returns zero, the preview draws blank paper, Last and Next do nothing, and
     * printing sends no pages.
     */
    public abstract int getPageCount();

    /**
     * Preview calls this with Graphics already translated so that the paper's top-left corner is
     * the origin. Printing calls it with each page's printer Graphics.
     */
    public abstract void showPage(Graphics g, int nPageIndex);

    //
    // Default Implementation
    //
    // override Frame's processWindowEvent so that WINDOW_CLOSING event
    // is handled to close the window.
    //
    protected void processWindowEvent(WindowEvent windowevent) {
	switch (windowevent.getID()) {
	// Closing hides and disposes the frame before the event is passed on to listeners.
	case WindowEvent.WINDOW_CLOSING:
	    setVisible(false);
	    dispose();
	    break;
	default:
	    break;
	}
	super.processWindowEvent(windowevent);
    }

    //
    // Default Implementation
    //
    // This is how menu commands are handled.
    //
    public void actionPerformed(ActionEvent actionevent) {
	// Items get no explicit action command, so the command equals the label, and each case matches
	// one of the labels created in the constructor.
	if (actionevent.getSource() instanceof MenuItem) {
	    String s = ((MenuItem) actionevent.getSource()).getActionCommand();
	    if (s.equalsIgnoreCase("Print")) {
		selectedPrint();
		return;
	    }
	    if (s.equalsIgnoreCase("Exit")) {
		setVisible(false);
		dispose();
		return;
	    }
	    if (s.equalsIgnoreCase("First")) {
		showFirstPage();
		return;
	    }
	    if (s.equalsIgnoreCase("Last")) {
		showLastPage();
		return;
	    }
	    if (s.equalsIgnoreCase("Previous")) {
		showPrevPage();
		return;
	    }
	    if (s.equalsIgnoreCase("Next"))
		showNextPage();
	}
    }

    /**
     * getPrintJob returns null when no job is started, such as when its dialog is cancelled, and
     * then nothing is printed. This is package-private so that PrintPreviewCommands can reach it.
     */
    void selectedPrint() {
	PrintJob printjob = getToolkit().getPrintJob(this, "print", null);
	if (printjob != null) {
	    for (int i = 0; i < getPageCount(); i++) {
		// Each page gets its own Graphics from the job, and disposing it finishes that page before
		// the next one starts.
		Graphics g = printjob.getGraphics();
		showPage(g, i);
		g.dispose();
	    }

	    printjob.end();
	}
    }

    int m_nPaperWidth;
    int m_nPaperHeight;
    int m_nOffset;
    Preview m_preView;
    Menu fileMenu;
    Menu viewMenu;
    PrintPreviewStatus status;

    {
	// These defaults apply until setPaperSize or setPreviewOffset is called.
	m_nPaperWidth = 816;
	m_nPaperHeight = 1056;
	m_nOffset = 50;
    }
}
