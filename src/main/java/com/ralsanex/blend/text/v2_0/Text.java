package com.ralsanex.blend.text.v2_0;

import com.ralsanex.blend.obbase.v2_0.OBBase;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.io.Serializable;
import java.util.Vector;

/**
 * Editable text drawn by hand: a caret, a selection, horizontal and vertical alignment, word
 * wrap and a border. Characters are inserted on KEY_PRESSED, after the key listeners have had the
 * chance to consume the key. Each edit fires a TextEvent and an ActionEvent whose command is
 * textModified; leaving the text with the left or right key fires cursorMovedOutOfBound, and
 * Enter fires the text as the command when Enter is not allowed.
 * <p>
 * Alignments: 1 left/top, 2 right/bottom, 3 centre. Border styles: 0 none, 1 raised, 2 sunken,
 * 3 a plain line.
 */
public class Text extends OBBase implements IScrollable, Serializable {
	/**
	 * Used for measuring as well as for drawing whenever the component has no font of its own.
	 */
	static Font defaultFont = new Font("Dialog", Font.PLAIN, 12);

	/**
	 * The same event object is fired for every change.
	 */
	protected TextEvent textEvent = new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED);
	protected String textModified = "Text_Modified";
	protected String cursorMovedOutOfBound = "Cursor_Moved_Out_Of_Bound";
	/**
	 * One Paragraph per line break of the text, in order.
	 */
	protected Vector m_vParagraphs = new Vector();

	String m_strText = "";
	int m_nCursorPos = 0;
	int m_nSelStart = 0;
	int m_nSelEnd = 0;
	int m_nAnchor = 0;
	boolean m_bAutoWrap = true;
	boolean m_bAllowEnter = true;
	boolean m_bEditable = true;
	boolean m_bModified = false;
	boolean m_bAllowHScroll = true;
	boolean m_bAllowVScroll = true;
	boolean m_bStrikeOut = false;
	boolean m_bUnderLine = false;
	boolean m_bHasFocus = false;
	boolean m_bShowCursor = true;
	int m_nHAlign = 1;
	int m_nVAlign = 1;
	int m_nBorderStyle = 2;
	int m_nWidthOffset = 0;
	/**
	 * Pixels the text is scrolled left and up by.
	 */
	int m_nXOffset = 0;
	int m_nYOffset = 0;
	Insets m_insets = new Insets(1, 2, 1, 2);

	transient TextListener textListener;
	transient ActionListener actionListener;

	public Text() {
		this("");
	}

	public Text(String text) {
		setBackground(SystemColor.text);
		setForeground(SystemColor.textText);
		// Text scrolls by pixel offsets, not by the inherited scrollbars, so both stay hidden
		// unless always-show is set.
		hideScrollbar();
		enableEvents(AWTEvent.KEY_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK
				| AWTEvent.MOUSE_MOTION_EVENT_MASK | AWTEvent.FOCUS_EVENT_MASK);
		// With false, the initial text is not a modification and fires nothing.
		setText(text, false);
	}

	// ---- text and caret -----------------------------------------------------------------

	public String getText() {
		return m_strText;
	}

	public void setText(String text) {
		setText(text, true);
	}

	/**
	 * Replaces the text. With bFire the change counts as a modification and fires the text
	 * event; without it the text is only redrawn. The cursor is kept where it fits.
	 */
	public void setText(String text, boolean bFire) {
		// null becomes empty. Paragraphs are rebuilt before the cursor is clamped, and the
		// selection then collapses onto the cursor.
		m_strText = (text == null) ? "" : text;
		buildParagraphs();
		if (m_nCursorPos > m_strText.length())
			m_nCursorPos = m_strText.length();
		m_nSelStart = m_nSelEnd = m_nAnchor = m_nCursorPos;
		if (bFire) {
			m_bModified = true;
			processTextEvent(textEvent);
		}
		repaint();
	}

	public int getCursorPos() {
		return m_nCursorPos;
	}

	/**
	 * Moves the cursor. The position is stored as given; callers use -1 as "before the text".
	 */
	public void setCursorPos(int nPos) {
		// Not clamped. moveCursor and onDeleteKey bring -1 back to 0, and draw shows no caret at
		// -1.
		m_nCursorPos = nPos;
		repaint();
	}

	/**
	 * Moves the cursor to the character boundary nearest the point.
	 */
	public void setCursorPosition(int x, int y) {
		setCursorPos(getPosAt(x, y));
	}

	public boolean isCursorOnEndPos() {
		return m_nCursorPos >= m_strText.length();
	}

	/**
	 * Makes the caret visible again, e.g. after it was moved.
	 */
	public void start() {
		m_bShowCursor = true;
		repaint();
	}

	// ---- selection ----------------------------------------------------------------------

	public int getSelectionStart() {
		return m_nSelStart;
	}

	public int getSelectionEnd() {
		return m_nSelEnd;
	}

	public boolean isSelected() {
		return m_nSelStart != m_nSelEnd;
	}

	public void select(int nStart, int nEnd) {
		// Stored in order, so m_nSelStart <= m_nSelEnd holds for substring and drawing.
		m_nSelStart = Math.min(nStart, nEnd);
		m_nSelEnd = Math.max(nStart, nEnd);
		repaint();
	}

	public void unselectAll() {
		m_nSelStart = m_nSelEnd = m_nAnchor = m_nCursorPos;
		repaint();
	}

	// ---- properties ---------------------------------------------------------------------

	public boolean isAutoWrap() {
		return m_bAutoWrap;
	}

	public void setAutoWrap(boolean b) {
		m_bAutoWrap = b;
		repaint();
	}

	public boolean isAllowEnter() {
		return m_bAllowEnter;
	}

	public void setAllowEnter(boolean b) {
		m_bAllowEnter = b;
	}

	public void setAllowHScroll(boolean b) {
		m_bAllowHScroll = b;
	}

	public void setAllowVScroll(boolean b) {
		m_bAllowVScroll = b;
	}

	public int getHAlign() {
		return m_nHAlign;
	}

	public void setHAlign(int nAlign) {
		m_nHAlign = nAlign;
		repaint();
	}

	public void setVAlign(int nAlign) {
		m_nVAlign = nAlign;
		repaint();
	}

	public int getBorderStyle() {
		return m_nBorderStyle;
	}

	public void setBorderStyle(int nStyle) {
		m_nBorderStyle = nStyle;
		repaint();
	}

	public boolean isEditable() {
		return m_bEditable;
	}

	public void setEditable(boolean b) {
		m_bEditable = b;
		repaint();
	}

	public boolean getModified() {
		return m_bModified;
	}

	public void setModified(boolean b) {
		m_bModified = b;
	}

	public void setStrikeOut(boolean b) {
		m_bStrikeOut = b;
		repaint();
	}

	public void setUnderLine(boolean b) {
		m_bUnderLine = b;
		repaint();
	}

	/**
	 * Pixels kept free at the right edge, e.g. for buttons drawn over the text.
	 */
	public int getWidthOffset() {
		return m_nWidthOffset;
	}

	public void setWidthOffset(int n) {
		m_nWidthOffset = n;
		// Paragraphs wrap to the width less the offset, so text does not run under the reserved
		// strip.
		setParagraphWidth(getSize().width - n);
		repaint();
	}

	public Insets getInsets() {
		// A copy, so changing the returned Insets does not move the text. OBBase also reads these
		// to place the scrollbars.
		return (Insets)m_insets.clone();
	}

	public void setInsets(Insets insets) {
		m_insets = (Insets)insets.clone();
		repaint();
	}

	public void setXOffset(int xOffset) {
		m_nXOffset = xOffset;
		repaint();
	}

	public void setBounds(int x, int y, int w, int h) {
		super.setBounds(x, y, w, h);
		// Wrapping follows every new size; buildParagraphs only reads the size at the time of an
		// edit.
		setParagraphWidth(w - m_nWidthOffset);
	}

	public Dimension getPreferredSize() {
		FontMetrics fm = getFontMetrics(getTextFont());
		Insets in = getTextInsets();
		// The width of the whole text on one line plus insets and border, and the height of a
		// single line.
		return new Dimension(fm.stringWidth(m_strText) + in.left + in.right + m_nWidthOffset + 4,
				fm.getHeight() + in.top + in.bottom);
	}

	public Dimension getMinimumSize() {
		return getPreferredSize();
	}

	// ---- events -------------------------------------------------------------------------

	public void addTextListener(TextListener l) {
		textListener = AWTEventMulticaster.add(textListener, l);
	}

	public void removeTextListener(TextListener l) {
		textListener = AWTEventMulticaster.remove(textListener, l);
	}

	public void addActionListener(ActionListener l) {
		actionListener = AWTEventMulticaster.add(actionListener, l);
	}

	public void removeActionListener(ActionListener l) {
		actionListener = AWTEventMulticaster.remove(actionListener, l);
	}

	protected void processTextEvent(TextEvent e) {
		if (textListener != null)
			textListener.textValueChanged(e);
	}

	protected void processActionEvent(ActionEvent e) {
		if (actionListener != null)
			actionListener.actionPerformed(e);
	}

	/**
	 * Marks the text modified and tells the listeners.
	 */
	void fireModified() {
		m_bModified = true;
		processTextEvent(textEvent);
		// Text listeners are called first, then action listeners with the textModified command.
		processActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, textModified));
	}

	protected void processFocusEvent(FocusEvent e) {
		super.processFocusEvent(e);
		// Any focus event other than a gain counts as a loss.
		m_bHasFocus = (e.getID() == FocusEvent.FOCUS_GAINED);
		if (m_bHasFocus)
			gotFocus();
		repaint();
	}

	protected void gotFocus() {
		start();
	}

	/**
	 * Selecting with the mouse works only while the text is editable.
	 */
	protected void processMouseEvent(MouseEvent e) {
		super.processMouseEvent(e);
		// Read-only text ignores clicks here, though the mouse listeners have already seen them.
		if (!m_bEditable)
			return;
		switch (e.getID()) {
		case MouseEvent.MOUSE_PRESSED:
			requestFocus();
			// A double click selects everything, replacing the anchor and cursor set by the first
			// click.
			if (e.getClickCount() == 2) {
				onDoubleClicked();
				break;
			}
			m_nAnchor = getPosAt(e.getX(), e.getY());
			setCursorPos(m_nAnchor);
			select(m_nAnchor, m_nAnchor);
			break;
		case MouseEvent.MOUSE_RELEASED:
			// The release after a double click leaves the select-all in place.
			if (e.getClickCount() < 2)
				dragTo(e.getX(), e.getY());
			break;
		}
	}

	protected void processMouseMotionEvent(MouseEvent e) {
		super.processMouseMotionEvent(e);
		if (m_bEditable && e.getID() == MouseEvent.MOUSE_DRAGGED)
			dragTo(e.getX(), e.getY());
	}

	void dragTo(int x, int y) {
		setCursorPosition(x, y);
		select(m_nAnchor, m_nCursorPos);
	}

	protected void onDoubleClicked() {
		m_nAnchor = 0;
		m_nCursorPos = m_strText.length();
		select(0, m_nCursorPos);
	}

	/**
	 * Key listeners see the key first; a consumed key is not handled here.
	 */
	protected void processKeyEvent(KeyEvent e) {
		super.processKeyEvent(e);
		// Only KEY_PRESSED inserts; KEY_TYPED is ignored, so a character is never inserted twice.
		if (e.isConsumed() || e.getID() != KeyEvent.KEY_PRESSED)
			return;
		int nMods = e.getModifiers();
		// Ctrl with Alt is AltGr, which types characters.
		boolean bCtrl = e.isControlDown() && !e.isAltDown();
		switch (e.getKeyCode()) {
		case KeyEvent.VK_LEFT:
			onLeftKey(nMods);
			break;
		case KeyEvent.VK_RIGHT:
			onRightKey(nMods);
			break;
		case KeyEvent.VK_UP:
			moveCursor(getPosOnLine(-1), nMods);
			break;
		case KeyEvent.VK_DOWN:
			moveCursor(getPosOnLine(1), nMods);
			break;
		case KeyEvent.VK_HOME:
			onHomeKey(nMods);
			break;
		case KeyEvent.VK_END:
			onEndKey(nMods);
			break;
		case KeyEvent.VK_BACK_SPACE:
			if (m_bEditable)
				onBackspaceKey();
			break;
		case KeyEvent.VK_DELETE:
			if (m_bEditable)
				onDeleteKey();
			break;
		case KeyEvent.VK_ENTER:
			// With Enter disallowed or the text read-only, the current text is fired as the action
			// command and no line break is inserted.
			if (m_bAllowEnter && m_bEditable)
				insertChar('\n');
			else
				processActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getText()));
			break;
		default:
			// Keys without a character, such as F1 or Shift, give CHAR_UNDEFINED; control
			// characters like Tab are not inserted either.
			char ch = e.getKeyChar();
			if (bCtrl)
				onControlKey(e.getKeyCode());
			else if (m_bEditable && ch != KeyEvent.CHAR_UNDEFINED && !Character.isISOControl(ch))
				insertChar(ch);
			// Typed keys and Ctrl keys are left unconsumed, unlike the keys handled above.
			return;
		}
		e.consume();
	}

	/**
	 * Ctrl+C copies the selection, Ctrl+X cuts it and Ctrl+V pastes at the cursor.
	 */
	void onControlKey(int nKey) {
		try {
			// Copying works on read-only text too; cutting needs the text to be editable.
			if ((nKey == KeyEvent.VK_C || nKey == KeyEvent.VK_X) && isSelected()) {
				StringSelection sel = new StringSelection(m_strText.substring(m_nSelStart, m_nSelEnd));
				Toolkit.getDefaultToolkit().getSystemClipboard().setContents(sel, sel);
				if (nKey == KeyEvent.VK_X && m_bEditable)
					cut();
			}
			else if (nKey == KeyEvent.VK_V && m_bEditable) {
				Object o = Toolkit.getDefaultToolkit().getSystemClipboard()
						.getData(DataFlavor.stringFlavor);
				// The clipboard text goes through paste, so it replaces a selection the same way
				// typing does.
				paste(m_nCursorPos, (String)o);
			}
		}
		catch (Exception ex) {
			// no clipboard or no text on it
		}
	}

	// ---- editing hooks ------------------------------------------------------------------

	/**
	 * Moves the cursor one character left; shift extends the selection. At the start it fires
	 * cursorMovedOutOfBound instead.
	 */
	protected void onLeftKey(int nMods) {
		// Fires only without a selection; with one, the key moves the cursor and collapses the
		// selection instead. -1 counts as the start.
		if (m_nCursorPos <= 0 && !isSelected()) {
			processActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, cursorMovedOutOfBound));
			return;
		}
		moveCursor(m_nCursorPos - 1, nMods);
	}

	protected void onRightKey(int nMods) {
		if (m_nCursorPos >= m_strText.length() && !isSelected()) {
			processActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, cursorMovedOutOfBound));
			return;
		}
		moveCursor(m_nCursorPos + 1, nMods);
	}

	protected void onHomeKey(int nMods) {
		// Home and End go to the ends of the visual line, so on a wrapped paragraph they stop at
		// the wrap.
		int[] line = (int[])getLines().elementAt(getLineOf(m_nCursorPos));
		moveCursor(line[0], nMods);
	}

	protected void onEndKey(int nMods) {
		int[] line = (int[])getLines().elementAt(getLineOf(m_nCursorPos));
		moveCursor(line[1], nMods);
	}

	void moveCursor(int nPos, int nMods) {
		// Clamped to 0..length, which also turns -1 into 0.
		nPos = Math.max(0, Math.min(nPos, m_strText.length()));
		m_nCursorPos = nPos;
		// The anchor stays put while Shift is held; otherwise unselectAll moves it to the cursor.
		if ((nMods & InputEvent.SHIFT_MASK) != 0)
			select(m_nAnchor, nPos);
		else
			unselectAll();
		start();
	}

	protected void onBackspaceKey() {
		// With a selection, Backspace only deletes the selection.
		if (cut() || m_nCursorPos <= 0)
			return;
		// The cursor is moved first because replace collapses the selection onto the cursor.
		m_nCursorPos--;
		replace(m_nCursorPos, m_nCursorPos + 1, "");
	}

	protected void onDeleteKey() {
		// A -1 from setCursorPos would make the substring in replace fail, so it is raised to 0
		// first.
		m_nCursorPos = Math.max(0, m_nCursorPos);
		if (cut() || m_nCursorPos >= m_strText.length())
			return;
		replace(m_nCursorPos, m_nCursorPos + 1, "");
	}

	/**
	 * Types a character at the cursor, in place of the selection if there is one.
	 */
	protected boolean insertChar(char ch) {
		return paste(m_nCursorPos, String.valueOf(ch));
	}

	/**
	 * Deletes the selection.
	 * @return false when nothing is selected
	 */
	public boolean cut() {
		if (!isSelected())
			return false;
		// Set before replace, which collapses the selection onto the cursor.
		m_nCursorPos = m_nSelStart;
		replace(m_nSelStart, m_nSelEnd, "");
		return true;
	}

	/**
	 * Inserts text at a position, replacing the selection if there is one.
	 */
	public boolean paste(int nPos, String str) {
		if (isSelected()) {
			nPos = m_nSelStart;
			m_nCursorPos = m_nSelStart;
			// The selection is removed without events; the replace below fires once for the whole
			// edit.
			m_strText = m_strText.substring(0, m_nSelStart) + m_strText.substring(m_nSelEnd);
		}
		// Clamped after the selection is gone, because the text may now be shorter. Pasting "xy"
		// into "ab" with the cursor at 1 gives "axyb" with the cursor at 3.
		nPos = Math.max(0, Math.min(nPos, m_strText.length()));
		m_nCursorPos = nPos + str.length();
		replace(nPos, nPos, str);
		return true;
	}

	void replace(int nStart, int nEnd, String str) {
		// Requires 0 <= nStart <= nEnd <= length; the callers clamp first.
		m_strText = m_strText.substring(0, nStart) + str + m_strText.substring(nEnd);
		buildParagraphs();
		// Every edit drops the selection and resets the anchor to the cursor before firing once.
		m_nSelStart = m_nSelEnd = m_nAnchor = m_nCursorPos;
		start();
		fireModified();
	}

	// ---- layout -------------------------------------------------------------------------

	void buildParagraphs() {
		// Always leaves at least one paragraph. "" gives one empty paragraph, "a\nb" gives "a" and
		// "b", and a trailing line break adds an empty last one.
		m_vParagraphs.removeAllElements();
		// The width before insets; getLines subtracts them.
		int nWidth = getSize().width - m_nWidthOffset;
		int nStart = 0;
		while (true) {
			int nEnd = m_strText.indexOf('\n', nStart);
			if (nEnd < 0) {
				m_vParagraphs.addElement(new Paragraph(m_strText.substring(nStart), nWidth));
				return;
			}
			m_vParagraphs.addElement(new Paragraph(m_strText.substring(nStart, nEnd), nWidth));
			nStart = nEnd + 1;
		}
	}

	void setParagraphWidth(int nWidth) {
		for (int i = 0; i < m_vParagraphs.size(); i++)
			((Paragraph)m_vParagraphs.elementAt(i)).setWidth(nWidth);
	}

	Font getTextFont() {
		Font f = getFont();
		return (f == null) ? defaultFont : f;
	}

	/**
	 * Border and insets together: the distance from the edges to the text area.
	 */
	Insets getTextInsets() {
		// Border thickness is 0 for none, 1 for a plain line and 2 for raised or sunken (the 3D
		// rectangle plus the inner line). With the default insets and a sunken border the result
		// is 3, 4, 3, 4.
		int b = (m_nBorderStyle == 0) ? 0 : (m_nBorderStyle == 3 ? 1 : 2);
		Insets in = getInsets();
		return new Insets(in.top + b, in.left + b, in.bottom + b, in.right + b);
	}

	/**
	 * Visual lines as {start, end} offsets into the text, each paragraph wrapped to its width.
	 */
	Vector getLines() {
		FontMetrics fm = getFontMetrics(getTextFont());
		Insets in = getTextInsets();
		Vector v = new Vector();
		int nOffset = 0;
		for (int i = 0; i < m_vParagraphs.size(); i++) {
			Paragraph p = (Paragraph)m_vParagraphs.elementAt(i);
			Vector pl = breakLines(p.getText(), p.getWidth() - in.left - in.right, m_bAutoWrap, fm);
			for (int j = 0; j < pl.size(); j++) {
				int[] r = (int[])pl.elementAt(j);
				v.addElement(new int[] {r[0] + nOffset, r[1] + nOffset});
			}
			// The +1 skips the line break between paragraphs: with "ab" and "cd", the second
			// paragraph starts at offset 3.
			nOffset += p.getText().length() + 1;
		}
		return v;
	}

	/**
	 * Splits text at its line breaks and, with bWrap, after the last space that lets a line fit
	 * nWidth pixels (or inside a word that is wider than a line).
	 * @return the lines as Strings
	 */
	public static Vector wrapText(String text, int nWidth, boolean bWrap, FontMetrics fm) {
		if (text == null)
			text = "";
		Vector v = new Vector();
		Vector lines = breakLines(text, nWidth, bWrap, fm);
		for (int i = 0; i < lines.size(); i++) {
			int[] r = (int[])lines.elementAt(i);
			v.addElement(text.substring(r[0], r[1]));
		}
		return v;
	}

	/**
	 * Does the work of wrapText, giving each line as {start, end} offsets. A space at which a
	 * line is broken belongs to no line.
	 */
	static Vector breakLines(String text, int nWidth, boolean bWrap, FontMetrics fm) {
		Vector v = new Vector();
		int nStart = 0;
		while (true) {
			int nEnd = text.indexOf('\n', nStart);
			if (nEnd < 0)
				nEnd = text.length();
			int p = nStart;
			// With nWidth <= 0 or bWrap false, each line is kept whole.
			while (bWrap && nWidth > 0 && p < nEnd && fm.stringWidth(text.substring(p, nEnd)) > nWidth) {
				// q: the longest prefix from p that fits, at least one character
				int q = p + 1;
				while (q < nEnd && fm.stringWidth(text.substring(p, q + 1)) <= nWidth)
					q++;
				// Searching back from q includes the first character that did not fit, so a space
				// there ends the line exactly. At 10 px per character and nWidth 50, "aa bb cc"
				// gives q 5, a space at 5, and lines {0,5} and {6,8}.
				int nSpace = text.lastIndexOf(' ', q);
				// A space at or before p cannot break this line, so a word wider than the line is
				// cut at q.
				if (nSpace > p) {
					v.addElement(new int[] {p, nSpace});
					p = nSpace + 1;
				}
				else {
					v.addElement(new int[] {p, q});
					// q > p always holds, so every pass makes progress.
					p = q;
				}
			}
			// The rest of the paragraph. It is empty when the text ends with a line break, which
			// gives the cursor a line there.
			v.addElement(new int[] {p, nEnd});
			if (nEnd >= text.length())
				return v;
			nStart = nEnd + 1;
		}
	}

	int getLineOf(int nPos) {
		Vector lines = getLines();
		for (int i = 0; i < lines.size(); i++) {
			int[] r = (int[])lines.elementAt(i);
			// A position equal to a line's end belongs to that line, so a wrap point shows at the
			// end of the earlier line. Anything past the last line gets the last line.
			if (nPos <= r[1])
				return i;
		}
		return lines.size() - 1;
	}

	/**
	 * Position on the line nDelta lines away from the cursor's, at the same x.
	 */
	int getPosOnLine(int nDelta) {
		Vector lines = getLines();
		int nLine = getLineOf(m_nCursorPos) + nDelta;
		// Moving above the first line goes to 0; moving below the last goes to the end of the
		// text.
		if (nLine < 0)
			return 0;
		if (nLine >= lines.size())
			return m_strText.length();
		FontMetrics fm = getFontMetrics(getTextFont());
		int[] from = (int[])lines.elementAt(nLine - nDelta);
		// The x of the cursor on its own line, measured from the line start, with the cursor
		// clamped into that line.
		int x = fm.stringWidth(m_strText.substring(from[0], Math.max(from[0], Math.min(m_nCursorPos, from[1]))));
		return getPosInLine((int[])lines.elementAt(nLine), x, fm);
	}

	/**
	 * Character boundary of the line nearest to x, x counted from the line's start.
	 */
	int getPosInLine(int[] r, int x, FontMetrics fm) {
		for (int i = r[0]; i < r[1]; i++) {
			int w0 = fm.stringWidth(m_strText.substring(r[0], i));
			int w1 = fm.stringWidth(m_strText.substring(r[0], i + 1));
			// Picks the first boundary whose character midpoint x has not reached. With 10 px
			// characters, x 14 gives position 1 and x 16 gives 2.
			if (x < (w0 + w1) / 2)
				return i;
		}
		return r[1];
	}

	/**
	 * Text position under a point of the component.
	 */
	int getPosAt(int x, int y) {
		FontMetrics fm = getFontMetrics(getTextFont());
		Vector lines = getLines();
		// The scroll offset is added back so the point maps into unscrolled text; results outside
		// the lines are clamped to the first or last line.
		int nLine = (y - getTextTop(lines.size(), fm) + m_nYOffset) / fm.getHeight();
		nLine = Math.max(0, Math.min(nLine, lines.size() - 1));
		int[] r = (int[])lines.elementAt(nLine);
		return getPosInLine(r, x - getLineX(r, fm) + m_nXOffset, fm);
	}

	/**
	 * y of the top of the first line, after vertical alignment.
	 */
	int getTextTop(int nLines, FontMetrics fm) {
		Insets in = getTextInsets();
		int nFree = getSize().height - in.top - in.bottom - nLines * fm.getHeight();
		// Text taller than the area is top-aligned whatever m_nVAlign says, so scrolling starts
		// from its first line.
		if (nFree < 0 || m_nVAlign == 1)
			return in.top;
		return in.top + (m_nVAlign == 2 ? nFree : nFree / 2);
	}

	/**
	 * x where a line starts, after horizontal alignment.
	 */
	int getLineX(int[] r, FontMetrics fm) {
		Insets in = getTextInsets();
		int nFree = getSize().width - m_nWidthOffset - in.left - in.right
				- fm.stringWidth(m_strText.substring(r[0], r[1]));
		// Text wider than the area starts at the left whatever m_nHAlign says.
		if (nFree < 0 || m_nHAlign == 1)
			return in.left;
		return in.left + (m_nHAlign == 2 ? nFree : nFree / 2);
	}

	/**
	 * Scrolls so the cursor is inside the text area, as far as scrolling is allowed.
	 */
	void scrollToCursor(Vector lines, FontMetrics fm) {
		Dimension d = getSize();
		Insets in = getTextInsets();
		int nPos = Math.max(0, Math.min(m_nCursorPos, m_strText.length()));
		int nLine = getLineOf(nPos);
		int[] r = (int[])lines.elementAt(nLine);
		if (m_bAllowHScroll) {
			// The caret's x in component pixels after the current scroll.
			int x = getLineX(r, fm) + fm.stringWidth(m_strText.substring(r[0], nPos)) - m_nXOffset;
			// The last pixel column of the text area, left of the width offset.
			int nRight = d.width - m_nWidthOffset - in.right - 1;
			// Scrolls right just far enough to show the caret, and left never below 0.
			if (x > nRight)
				m_nXOffset += x - nRight;
			else if (x < in.left)
				m_nXOffset = Math.max(0, m_nXOffset - (in.left - x));
		}
		if (m_bAllowVScroll) {
			int h = fm.getHeight();
			int y = getTextTop(lines.size(), fm) + nLine * h - m_nYOffset;
			if (y + h > d.height - in.bottom)
				m_nYOffset += y + h - (d.height - in.bottom);
			else if (y < in.top)
				m_nYOffset = Math.max(0, m_nYOffset - (in.top - y));
		}
	}

	// ---- drawing ------------------------------------------------------------------------

	public void draw(Graphics g) {
		Dimension d = getSize();
		Font f = getTextFont();
		FontMetrics fm = getFontMetrics(f);
		Vector lines = getLines();
		// Scrolling follows the cursor only while focused, and it happens as part of painting.
		if (m_bHasFocus)
			scrollToCursor(lines, fm);
		Insets in = getTextInsets();

		g.setColor(getBackground());
		g.fillRect(0, 0, d.width, d.height);
		// The clip goes on a copy, so the border drawn on g afterwards is not cut off.
		Graphics gc = g.create();
		gc.clipRect(in.left, in.top, d.width - m_nWidthOffset - in.left - in.right,
				d.height - in.top - in.bottom);
		gc.setFont(f);
		int h = fm.getHeight();
		int y = getTextTop(lines.size(), fm) - m_nYOffset;
		int nCursorLine = getLineOf(m_nCursorPos);
		for (int i = 0; i < lines.size(); i++, y += h) {
			int[] r = (int[])lines.elementAt(i);
			String s = m_strText.substring(r[0], r[1]);
			int x = getLineX(r, fm) - m_nXOffset;
			int nBase = y + fm.getAscent();
			// selected part of the line
			int s0 = Math.max(r[0], m_nSelStart), s1 = Math.min(r[1], m_nSelEnd);
			// The highlight is filled before the text so it does not cover the glyphs; the
			// selected part is then drawn again in the highlight text colour.
			if (isSelected() && s0 < s1) {
				int x0 = x + fm.stringWidth(m_strText.substring(r[0], s0));
				int x1 = x + fm.stringWidth(m_strText.substring(r[0], s1));
				gc.setColor(SystemColor.textHighlight);
				gc.fillRect(x0, y, x1 - x0, h);
			}
			gc.setColor(isEnabled() ? getForeground() : SystemColor.textInactiveText);
			gc.drawString(s, x, nBase);
			if (isSelected() && s0 < s1) {
				gc.setColor(SystemColor.textHighlightText);
				gc.drawString(m_strText.substring(s0, s1),
						x + fm.stringWidth(m_strText.substring(r[0], s0)), nBase);
				gc.setColor(getForeground());
			}
			int w = fm.stringWidth(s);
			if (m_bUnderLine)
				gc.drawLine(x, nBase + 1, x + w, nBase + 1);
			if (m_bStrikeOut)
				gc.drawLine(x, nBase - fm.getAscent() / 3, x + w, nBase - fm.getAscent() / 3);
			// The caret is drawn only on the line getLineOf picks, so a position at a wrap point
			// shows a single caret.
			if (m_bHasFocus && m_bEditable && m_bShowCursor && i == nCursorLine
					&& m_nCursorPos >= r[0] && m_nCursorPos <= r[1]) {
				int xc = x + fm.stringWidth(m_strText.substring(r[0], m_nCursorPos));
				gc.drawLine(xc, y + 1, xc, y + h - 2);
			}
		}
		gc.dispose();
		drawBorder(g, d);
	}

	void drawBorder(Graphics g, Dimension d) {
		switch (m_nBorderStyle) {
		case 1:
		case 2:
			g.setColor(SystemColor.control);
			// The last argument makes style 1 raised and style 2 sunken; the line drawn next forms
			// the second pixel of the border.
			g.draw3DRect(0, 0, d.width - 1, d.height - 1, m_nBorderStyle == 1);
			g.setColor(m_nBorderStyle == 1 ? SystemColor.controlHighlight : SystemColor.controlDkShadow);
			g.drawLine(1, 1, d.width - 3, 1);
			g.drawLine(1, 1, 1, d.height - 3);
			break;
		case 3:
			g.setColor(SystemColor.windowBorder);
			g.drawRect(0, 0, d.width - 1, d.height - 1);
			break;
		}
	}
}
