package com.ralsanex.blend.mask.v2_0;

import com.ralsanex.blend.text.v2_0.Text;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.Vector;

/**
 * The MaskEdit class displays a line of text consisting of masked characters
 * which help the user to enter valid data.
 *
 * A mask appears like this:
 *
 *    ###-##-####  for a Social Security number or
 *    (###)###-#### for a telephone number
 *
 * Here, each number sign character (#) represents a place on the mask where
 * you can insert a number, hence the overall mask is like a template that
 * ensures that all data entered is valid.
 * <p>
 * The data returned by the getData method omits any literal characters
 * defined in the mask. For example, if the user enters the Social Security
 * number 123456789 into a MaskEdit component, getData returns the string
 * 123456789 without the dashes.
 * <p>
 * The AlwaysShowMaskCharacters and ShownPositions properties control which
 * literal characters of the mask are displayed; positions that are not
 * displayed show the prompt character instead.
 *
 * <P>The MaskEdit class supports the use of the following mask characters:
 *
 * <pre>
 *   DIGIT     (#)
 *   LETTER    (?)
 *   ALPHANUM  (A)
 *   LOWERCASE (L)
 *   UPPERCASE (U)
 *   ANY       (&)
 * </pre>
 *
 * A mask character preceded by a backslash (\) is treated as a literal.
 *
 * @see         com.ralsanex.blend.text.v2_0.Text
 */
public class MaskEdit extends Text implements Serializable {

    private String m_strOldData;
    private String m_strMask = "&&&&&&&&&&";        // initial mask string
    private String m_strRawMask = m_strMask;
    private StringBuffer m_strDisplay;
    protected StringBuffer buffer; // buffer that holds the current string
    protected char m_chPrompt = ' ';  // character used for promt
    private boolean m_bKeyProcessed = false;
    private boolean m_bInsert = false;
    private boolean m_bAllowSpaces = false;
    protected boolean m_bAlwaysShowMaskCharacters = true;
    protected int[] m_nShownPositions;
    protected int firstDataPos;
    protected int lastDataPos;
    protected int m_nNumberDigits;
    protected int LITERAL_SENTINEL = 128;
    public final String DATA_FILLED = "Data_Filled";
    protected Vector strMaskTemplates = new Vector();
    protected int nMaskTemplate;
    boolean m_bRestoreDataWhenFail = false;

    /**
     * The MaskEdit constructor initializes the display
     * of the text box to a default format.
     */
    public MaskEdit() {

        super();
        setMask(m_strMask);
        setAllowEnter(false);
        setAutoWrap(false);
        setVAlign(3);

        String[] strMaskList = {"###-##-####","(###)###-####"};
        setMaskTemplates(strMaskList);

    }

 
    /**
     * An overloaded constructor which allows the developer to
     * set the mask on initialization. If null is passed,
     * the default mask is used.
     * @param strMask A string consisting of mask 
     * characters and the potential inclusion of literal
     * characters, such as dashes, slashes, parentheses,
     * colons, etc. 
     *
     */
    public MaskEdit(String strMask) {
        super();

        if (strMask == null)
            strMask = m_strMask;
        setMask(strMask);
        setAllowEnter(false);
        setAutoWrap(false);
        setVAlign(3);
        m_nShownPositions = new int[10];

    }

    public void setDataType(int type) {}

    public void setRestoreDataWhenFail(boolean state) {
        m_bRestoreDataWhenFail = state;
    }

    public boolean getRestoreDataWhenFail() {
        return m_bRestoreDataWhenFail;
    }

    /**
     * Sets the data for an existing mask.
     * @param strData The string to be placed in the
     * mask. If this string is too long, the method
     * returns false.
     * @return True if the input string matches the criteria 
     *           of the mask, false otherwise;
     */
    public boolean setData(String strData) {
        return setData(strData, true);
    }

    /**
     * Sets the text for an existing mask.
     * @param strData The string to be placed in the
     * mask. If this string is too long, the method
     * returns false.
     * @param useRules If the useRules parameter is true,
     * the mask only accepts values for mask characters
     * defined by the rules at the top of this document.
     * @return True if the input string matches the criteria 
     *           of the mask, false otherwise;
     */
    public synchronized boolean setData(String strData, boolean useRules) {
        // The length is checked against the parsed mask, in which a backslash escape takes one
        // place. Data longer than the mask is refused before anything is written.
        if (strData.length() > m_strMask.length()) return false;
        // Data is inserted from the first editable slot. With useRules true, literal positions are
        // skipped by insertChar's cursor advance, so strData should hold only the data characters.
        String strGroup = getText();
        updateDisplayStr();
        updateDisplay();
        setCursorPos(getFirstDataPos());
        boolean bSuccess = true;
        for (int i = 0; i < strData.length(); i++) {
            char ch = strData.charAt(i);
            // With useRules false, the data string is read against the full mask. Each literal
            // position must hold that exact literal, and other positions still go through
            // insertChar's validity check.
            if (!useRules && isLiteralChar(m_strMask.charAt(i)))
                if (m_strMask.charAt(i) == ch) bSuccess = true;
                else {
                    bSuccess = false;
                    break;
                }
            else if (!insertChar(ch, true, false)) {
                bSuccess = false;
                break;
            }
        }
        if (bSuccess)
            update();
        else
        if (m_bRestoreDataWhenFail) {
            m_strDisplay = new StringBuffer(strGroup);
            updateDisplay();
        }
        return bSuccess;
    }

    /**
     * Returns the String currently held by the MaskEdit,
     * without literal and prompt characters.
     * @return String value currently in the form entry field
     */
    public Object getData() {
        int nMaskLen = m_strMask.length();
        int nPos = 0;
        // nPos is overwritten by the loop below, so this block has no effect on the result.
        if (!isLiteralChar(m_strMask.charAt(0))) nPos = 0;
        else
            nPos = getNextDataPos(0);

        String strData = new String();

        // The loop walks only editable slots, from firstDataPos to lastDataPos. It stops at the
        // first character that fails the mask rule, and prompt characters are left out. Example:
        // mask ###-##-#### holding 123-45-6789 gives 123456789.
        for (nPos = firstDataPos; nPos <= lastDataPos; nPos = getNextDataPos(nPos)) {
            if (isCharValid(nPos, buffer.charAt(nPos))) {
                if (buffer.charAt(nPos) != m_chPrompt)
                    strData = new StringBuffer(String.valueOf(strData)).append(buffer.charAt(nPos)).toString();
            }
            else return strData;
        }
        return strData;
    }

    /**
     * Returns the String used to display the current
     * contents of the MaskEdit component.
     * @return String returns the masked content of the MaskEdit control
     */
    public String getDisplayString() {
        return new String(buffer);
    }

    /**
     * Retrieves the mask assigned to the current component.
     * @return String returns the mask used by the masked text control
     * @see    #setMask
     */
    public String getMask() {
        return m_strRawMask;
    }

    /**
     * Sets the mask for the text box. 
     * This completely changes the mask so that it matches 
     * the new mask string supplied, and it clears the user data 
     * currently in the control.  
     *
     * <P>The mask allows you to place any kind of character in it. 
     * Mask characters that should appear as literals must 
     * be prepended with a backslash (\). If you need to place 
     * a backslash in the mask, you can use two backslashes 
     * (\\), and the mask will contain only the single backslash.
     * A null or empty mask is ignored.
     *
     * @param strMask The string pattern mask for the component.
     * @see #getMask 
     *
     */
    public void setMask(String strMask) {
        if (strMask == null) return;
        if (strMask.length() == 0) return;
        m_strRawMask = strMask;
        m_strMask = parseMaskString(strMask);
        updateDisplayStr();
        updateDisplay();
        setCursorAt(firstDataPos);
    }

    public synchronized int getMaskTemplateCount() {
        return strMaskTemplates.size();
    }

    public int getMaskTemplatePosition() {
        return nMaskTemplate;
    }

    public synchronized String[] getMaskTemplates() {
        String[] strMaskTemplate = new String[getMaskTemplateCount()];
        strMaskTemplates.copyInto(strMaskTemplate);
        return strMaskTemplate;
    }

    public void setMaskTemplatePosition(int nIndex) {
        if (nIndex < 0 || nIndex >= getMaskTemplateCount())
            return;
        // The mask is applied before the index is stored, so a bad index leaves both unchanged.
        setMask((String)strMaskTemplates.elementAt(nIndex));
        nMaskTemplate = nIndex;
    }

    public synchronized void setMaskTemplates(String[] strMaskTemplate) {
        // The list is resized to the new count first so the indexed setter's range check passes
        // for every entry.
        strMaskTemplates.setSize(strMaskTemplate.length);
        for (int i = 0; i < strMaskTemplate.length; i++)

        try {
            setMaskTemplates(i, strMaskTemplate[i]);
        
        } catch (ArrayIndexOutOfBoundsException e) { }

        }
    public synchronized void setMaskTemplates(int nIndex, String strMaskTemplate) throws ArrayIndexOutOfBoundsException {
        if (nIndex < 0 || nIndex >= getMaskTemplateCount()) throw new ArrayIndexOutOfBoundsException();
        strMaskTemplates.setElementAt(strMaskTemplate, nIndex);
    }
    public synchronized String getMaskTemplates(int nIndex) throws ArrayIndexOutOfBoundsException {
        if (nIndex < 0 || nIndex >= getMaskTemplateCount())
            throw new ArrayIndexOutOfBoundsException();
        return (String) strMaskTemplates.elementAt(nIndex);
    }

    /**
     * Has no effect; the content is set through setData.
     */
    public void setText(String s) {}

    /**
     * Sets the character displayed in positions where the user
     * can enter data. The new character is used the next time
     * the mask is set.
     *
     * @param xm The method takes a string parameter xm, 
     * with only the first character used.
     *
     *
     */
    
    public void setPromptChar(String xm) {
        if (xm.length() == 0) return;
        m_chPrompt = xm.charAt(0);
        repaint();
    }

    /**
     * Sets the character displayed in positions where the user
     * can enter data. The new character is used the next time
     * the mask is set.
     *
     * @param nPrompt The prompt character.
     *
     *
     */

    public void setPromptChar(char nPrompt) {
        m_chPrompt = nPrompt;
        repaint();
    }
    /**
     * The method getPromptChar returns the character used to prompt the 
     * user for input.
     *
     * @returns char
     */
    public char getPromptChar() {
        return m_chPrompt;
    }
    public void setAlwaysShowMaskCharacters(boolean state) {
        m_bAlwaysShowMaskCharacters = state;
        // The mask is reapplied so the display is rebuilt with the new rule. This clears the
        // current data.
        setMask(getMask());
    }
    public boolean getAlwaysShowMaskCharacters() {
        return m_bAlwaysShowMaskCharacters;
    }
    public void setShownPositions(String values[]) {
        if (values.length == 0) return;
        int nTemp[] = new int[values.length];
        for (int i = 0; i < values.length; i++)
            nTemp[i] = Integer.parseInt(values[i]);
        m_nShownPositions = nTemp;
    }

    public void setShownPositions(int values[]) {
        m_nShownPositions = values;
    }

    public int[] getShownPositions() {
        return m_nShownPositions;

    }

    protected boolean isShownPosition(int nPos) {
        boolean bState = false;
        if (m_nShownPositions == null) return bState;
        for (int i = 0; i < m_nShownPositions.length; i++)
            if (nPos == m_nShownPositions[i]) bState = true;

        return bState;
    }
    public void setAllowSpaces(boolean bAllow) {
        m_bAllowSpaces = bAllow;
    }

    public boolean getAllowSpaces() {
        return m_bAllowSpaces;
    }

    public int getNumberDigits() {
        return m_nNumberDigits;
    }

    private void updateDisplay() {
        // buffer and the shown text are both rebuilt from m_strDisplay, and the cached first and
        // last data positions are refreshed. Callers must update m_strDisplay first.
        buffer = new StringBuffer(new String(m_strDisplay));
        super.setText(new String(m_strDisplay));
        firstDataPos = getFirstDataPos();
        lastDataPos = getLastDataPos();
    }

    protected boolean isMaskChar(char ch) {

        if (ch == 0) return false;
        boolean bValid = false;
        switch (ch) {

        case '#':
        case '&':
        case '?':
        case 'L':
        case 'U':
        case 'A':
            bValid = true;

            break;

        default:
            break;
        }
        return bValid;

    }


    protected boolean isCharValid(int pos, char keyChar) {
        char ch = 0;

        boolean bValid = false;
        if (pos >= m_strMask.length() || pos < 0) return false;

        else
            ch = m_strMask.charAt(pos);
        
        if (isLiteralChar(ch)) {
            bValid = false;
        } else 
        if (m_bAllowSpaces && keyChar == ' ') {
            return true;
        } else {
            
            // mask characters are stored shifted by LITERAL_SENTINEL
            switch (ch - LITERAL_SENTINEL) {
            case '#':
                if (keyChar < '0' || keyChar > '9')
                     bValid = false;
                else 
                   bValid = true;
                break;
            case '&':
                if (keyChar < 0 && keyChar > 128)
                    bValid = false;

                else 
                    bValid = true;
                break;
            case '?':
                if (!(keyChar >= 'a' && keyChar <= 'z') && !(keyChar >= 'A' && keyChar <= 'Z'))

                    bValid = false;
                else
                    bValid = true;
                break;
            case 'L':
                if (keyChar >= 'a' && keyChar <= 'z') {
                    if (keyChar >= 'A' && keyChar <= 'Z')
                        keyChar += 0x20;

                    bValid = true;
                } else {
                    bValid = false;
                }

                break;
            case 'U':
                if (keyChar >= 'A' && keyChar <= 'Z') {
                    if (keyChar >= 'a' && keyChar <= 'z')
                        keyChar -= 0x20;
                    bValid = true;

                } else {
                    bValid = false;
                }
                break;
            
            case 'A':
                if (!(keyChar >= 'a' && keyChar <= 'z') && !(keyChar >= 'A' && keyChar <= 'Z') && !(keyChar >= '0' && keyChar <= '9'))

                    bValid = false;
                else
                    bValid = true;
            default:
                break;
            }
        }

        // isValidData is the hook for subclasses to reject a character that passed the mask rule.
        // Here it always returns true.
        if (bValid == false || !isValidData(pos, keyChar))
            return false;
        else
            return true;

    }

    protected boolean isValidData(int pos, char ch) 
    {
        return true;
    }
    

    protected int getIntValue(int nStart, int nEnd, String strData) {
        String strNumber = new String();
        for (int j = nStart; j <= nEnd && j < strData.length(); j++)
            strNumber = new StringBuffer(String.valueOf(strNumber)).append(strData.charAt(j)).toString();
 
        try {
            return Integer.parseInt(strNumber);
        }
        catch (NumberFormatException e) {
            return -1;
        }
    }


    protected String parseMaskString(String strMask) {
        String strDate = new String();
        boolean bParsed = false;
        int nLen = strMask.length();
        m_nNumberDigits = 0;

        for (int i = 0; i < nLen; i++) {
            
            char ch = strMask.charAt(i);
            // A backslash sets bParsed, so the next character is copied unshifted as a literal
            // even if it is a mask character. A second backslash after the first is copied as a
            // literal backslash.
            if (!isMaskChar(ch) && !bParsed) {
                if (ch == '\\') {
                    bParsed = true;
                } else {
                    strDate = new StringBuffer(String.valueOf(strDate)).append(ch).toString();
                }

            } else 
            if (bParsed) {
                strDate = new StringBuffer(String.valueOf(strDate)).append(ch).toString();
                bParsed = false;
            } else {

                // Each mask character is stored shifted up by LITERAL_SENTINEL, so any char below
                // the sentinel counts as a literal. For example, '#' (35) is stored as 163, while
                // an escaped '\#' stays as 35 and is shown as a literal.
                strDate = new StringBuffer(String.valueOf(strDate)).append((char)(ch + LITERAL_SENTINEL)).toString();
                

                // Counts editable positions only. insertChar compares the length of getData
                // against this count to fire DATA_FILLED.
                m_nNumberDigits++;

            }
        }

        return strDate;
    }


    private void updateDisplayStr() {

        int nLen = m_strMask.length();
        m_strDisplay = new StringBuffer();

        for (int i = 0; i < nLen; i++) {
             char ch = m_strMask.charAt(i);
             // Literals are shown when AlwaysShowMaskCharacters is on or their index is in
             // ShownPositions. Every other slot shows the prompt, so a prompt change only appears
             // after the next setMask.
             if (isLiteralChar(ch) && (m_bAlwaysShowMaskCharacters || isShownPosition(i)))
                m_strDisplay.append(ch);
            else
                m_strDisplay.append(m_chPrompt);

        }
    }

    public void clearUserData() {
        // Only the last cleared text is kept, so a second clear overwrites it, and undo restores
        // the text as displayed.
        m_strOldData = getText();
        updateDisplayStr();
        updateDisplay();
        setCursorAt(getFirstDataPos());
    }

    public void undoClearUserData() {
        if (m_strOldData == null) {
            clearUserData();
            return;
        } else {
            m_strDisplay = new StringBuffer(m_strOldData);
            updateDisplay();
            setCursorAt(getFirstDataPos());
        }
    }


    /**
     * getNextDataPos
     * get the next editable position after the given one
     * @param pos current position
     * @return Location integer value
     */
    public int getNextDataPos(int pos) {
        // On a literal run this skips to the next editable slot. It returns mask length when none
        // is left, so callers test the result with "< m_strMask.length()" as an end marker.
        int mLen = m_strMask.length();
        if (mLen < 1) return pos;

        int p = pos;
        if (p < mLen) {
            p++;
            while (p < mLen) {
                if (p < 0 || !isLiteralChar(m_strMask.charAt(p))) return p;
                else
                    p++;
            }
        }
            
        return p;
        
    }  // end of getNextDataPos

    /**
     * Returns the editable position before the specified position
     * @param pos position value
     * @return Location integer value 
     */    
    public int getPrevDataPos(int pos) {
        // This returns -1 when no editable slot lies before pos. onLeftKey and onBackspaceKey
        // treat -1 as having left the data area.
        int mLen = m_strMask.length();
        if (mLen < 1) return pos;

        int p = pos - 1;
        while (p >= 0 && isLiteralChar(m_strMask.charAt(p)))
            p--;

        return p;
    }  // end of getPrevDataPos

    /**
     * This returns the index just after the last non-prompt data slot, or the first data slot when
     * all slots are empty.
     */
    private int findLastFilledDataPos(int nStart) {
        if (nStart >= m_strMask.length() && nStart != 0) {
            if (!isLiteralChar(m_strMask.charAt(nStart - 1)) && m_strDisplay.charAt(nStart - 1) != m_chPrompt)
                return nStart;
            nStart--;
        }

        int nPos = nStart;
        if (isLiteralChar(m_strMask.charAt(nStart)))
            nPos = getNextDataPos(nStart);

        if (nPos != -1 && m_strDisplay.charAt(nPos) != m_chPrompt)
            return nStart;

        if (isLiteralChar(m_strMask.charAt(nStart)))
            nStart = getPrevDataPos(nStart);

        while (nStart > 0 && m_strDisplay.charAt(nStart) == m_chPrompt)
            nStart = getPrevDataPos(nStart);

        if (nStart <= 0) {
            if (nStart == 0 && m_strDisplay.charAt(nStart) != m_chPrompt)
                return 1;
            else
                return getNextDataPos(-1);
        } else 

            return nStart + 1;

    }  // end of findLastFilledDataPos



    /**
     * This relies on parseMaskString having shifted every mask character to LITERAL_SENTINEL or
     * above. It only applies to chars taken from m_strMask, not from the display buffer.
     */
    protected boolean isLiteralChar(char ch) {
        if (ch < LITERAL_SENTINEL)
            return true;
        else
            return false;
    }

    /**
     * Index 0 can only be skipped over if it is a literal. For (###)###-#### the first data slot
     * is 1.
     */
    protected int getFirstDataPos() 
    {
        if (!isLiteralChar(m_strMask.charAt(0)))
             return 0;
        else 
             return getNextDataPos(0);
        
    }  // end of getFirstDataPos


    protected int getLastDataPos() {
        // Starting one past the end makes this the last editable slot. For ###-##-#### that is 10.
        return getPrevDataPos(m_strMask.length());
    }

    /** Refreshes the text from the buffer and
     *  moves the cursor to the given position.
     */
    protected void setCursorAt(int nCursorPos) {
        setCursorAt(nCursorPos, true);
    }

    protected void setCursorAt(int nCursorPos, boolean bTestRange) {
        setCursorAt(nCursorPos, bTestRange, true);
    }

    protected void setCursorAt(int nCursorPos, boolean bTestRange, boolean bRepaint) {
        try {

            // The text is rewritten from buffer without the usual Text handling. Exceptions from
            // the cursor and repaint calls are swallowed, so a bad position is ignored silently.
            super.setText(new String(buffer), false);

            if (bTestRange)

                setCursorPos(nCursorPos);

            if (!bRepaint) return;

            repaint();

        } catch (Exception e) {}
    }  

    /**
     * Select all characters from nStart position to nEnd position
     * @param nStart The character's starting integer value
     * @param nEnd The character's end integer value
     *
     */
    public void select(int nStart, int nEnd) {
        setCursorPos(nEnd);
        super.select(nStart, nEnd);
    }

    protected void processMouseMotionEvent(MouseEvent e) {
        super.processMouseMotionEvent(e);
        Point pt = e.getPoint();
        
        if (e.getID() == MouseEvent.MOUSE_DRAGGED && !canSelectPos(pt.x, pt.y))
            return;
        
    }

    protected void processMouseEvent(MouseEvent e) {
        Point pt = e.getPoint();

        switch (e.getID()) {

        case MouseEvent.MOUSE_PRESSED:
        {
            if (!canSelectPos(pt.x, pt.y)) return;
            
             super.processMouseEvent(e);
        }
             break;

        case MouseEvent.MOUSE_RELEASED:
        {
            if (canSelectPos(pt.x, pt.y))
                super.processMouseEvent(e);
            else {
                int nFirst = getFirstDataPos();
                int nLast = getLastDataPos();

                setCursorPosition(pt.x, pt.y);

                int nEnd = getSelectionEnd();
                // When the release point is outside the selectable area, the selection end is
                // clamped to the data range.
                if (nEnd < nFirst)
                    nEnd = nFirst;
                else
                if (nEnd > nLast)
                    nEnd = nLast;
                select(getSelectionStart(), nEnd);
                
            }

            if (getSelectionStart() != getSelectionEnd())
                return;

            int i = getCursorPos();

            if (i < getFirstDataPos())
                i = getFirstDataPos();

            else
            if (i > getLastDataPos()) {
                // When a click lands past the data, the cursor goes to just after the last filled
                // slot, so it cannot sit in trailing prompts.
                i = getLastDataPos();
                
                while (i > getFirstDataPos() && getText().charAt(i) == m_chPrompt)
                    i = getPrevDataPos(i);

                if (i > getFirstDataPos())
                    i = getNextDataPos(i);

            } else {
                
                while (i > getFirstDataPos() && getText().charAt(i) == m_chPrompt)
                    i = getPrevDataPos(i);

                // The prev/next pair moves a cursor on a literal forward to the next editable
                // slot.
                i = getNextDataPos(getPrevDataPos(i));
            }
            setCursorAt(i);

         }
         break;
             
        default:
             super.processMouseEvent(e);
             break;
        } // end switch
        
    }
    
    boolean canSelectPos(int nX, int nY) {
        return true;
            
    }

    protected void onRightKey(int nStateMask) {

        if (nStateMask != KeyEvent.SHIFT_MASK)  {
                 // At the end of the mask, Right fires cursorMovedOutOfBound instead of moving the
                 // cursor.
                 if (getCursorPos() != m_strMask.length()) {
                      setCursorAt(getNextDataPos(getCursorPos()));
                  } else
                       processActionEvent( new ActionEvent (this,
                           ActionEvent.ACTION_PERFORMED,
                           cursorMovedOutOfBound));
               start();
          }
          else
              super.onRightKey(nStateMask);
  

    }  


    protected void onLeftKey(int nStateMask) {

        if (nStateMask == KeyEvent.SHIFT_MASK) {
                  super.onLeftKey(nStateMask);
                  return;
        }

        setCursorAt(getPrevDataPos(getCursorPos()));

       // Moving left from the first data slot gives -1. That fires cursorMovedOutOfBound and puts
       // the cursor back on the first slot.
       if (getCursorPos() == -1) {
                processActionEvent
                    ( new ActionEvent(this,
                           ActionEvent.ACTION_PERFORMED,
                           cursorMovedOutOfBound));
                setCursorAt(firstDataPos);
        } else {
                start();
        }
    }  

    protected void onHomeKey(int nStateMask) {

        int pos = getFirstDataPos();

        if (nStateMask == KeyEvent.SHIFT_MASK) {
             select(pos, getCursorPos());
                 return;
        }

        select(pos, pos);
        setCursorPos(pos);

    }  

    protected void onEndKey(int nStateMask) {
        int pos = getLastDataPos();

        if (nStateMask == KeyEvent.SHIFT_MASK) {
            select(getCursorPos(), pos + 1);
            return;
        }

        select(pos + 1, pos + 1);
        setCursorPos(pos + 1);

    }  

    protected boolean insertChar(char keyChar) {
        if (keyChar == 0) return false;

        cut();
        // After a selection is cut, a key typed at the very end of the mask is dropped but still
        // reported as handled.
        if (getCursorPos() == m_strMask.length()) return true;
        else
            return insertChar(keyChar, true);
    }

    protected boolean insertChar(char keyChar, boolean bFire) {
        return insertChar(keyChar, bFire, true);
    }

    /**
     * Inserting shifts the data after the cursor one editable slot to the right, so the character
     * in the last data position is lost. A rejected character leaves the buffer and cursor
     * unchanged.
     */
    protected boolean insertChar(char ch, boolean bFire, boolean bRepaint) {
        if (isCharValid(getCursorPos(), ch)) {
            // shift the data after the cursor one position to the right
            for (int i = getLastDataPos(); i > getCursorPos(); i = getPrevDataPos(i)) {
                int n = getPrevDataPos(i);
                // Only slots at or after the cursor are shifted. Comparing with the cursor keeps
                // the copy from pulling data in from before the insert point.
                if (n >= getCursorPos())
                    buffer.setCharAt(i, buffer.charAt(n));
            }

            buffer.setCharAt(getCursorPos(), ch);  // insert the character

            int posBk = getCursorPos();
            setCursorPos(getNextDataPos(getCursorPos()));

            // When literals are hidden, literals the cursor has just skipped over become visible.
            // They are copied from m_strMask into the buffer once data passes them.
            if (!m_bAlwaysShowMaskCharacters) {

                if (posBk < getCursorPos() && posBk + 1 != getCursorPos())
                    for (int k = posBk + 1; k < getCursorPos(); k++)
                        buffer.setCharAt(k, m_strMask.charAt(k));
                else 
                if (posBk > getCursorPos() && posBk - 1 != getCursorPos())
                    for (int k = posBk - 1; k > getCursorPos(); k--)
                        buffer.setCharAt(k, m_strMask.charAt(k));


            }
            // redraw the text box
            setCursorAt(getCursorPos(), bFire, bRepaint);
            processTextEvent(textEvent);
            // DATA_FILLED fires each time an insert leaves as many non-prompt data characters as
            // there are mask positions. That is every insert while the mask stays full.
            if (((String)getData()).length() == m_nNumberDigits) 
                processActionEvent (new ActionEvent (this,
                     ActionEvent.ACTION_PERFORMED, DATA_FILLED));
            if (bFire) {
                setModified(true);
                processActionEvent (new ActionEvent (this,
                  ActionEvent.ACTION_PERFORMED, textModified));
            }
            return true;
        } else return false;
    }

    protected void onBackspaceKey() {

        int i = 0;
        int p = 0;
        
        if (cut()) {
             return;
        }

        if (getCursorPos() <= getFirstDataPos()) return;
            
        // When a literal sits just before the cursor, backspace deletes the data slot before that
        // literal instead, and the cursor jumps over the literal.
        if (isLiteralChar(m_strMask.charAt(getCursorPos() - 1))) {
                p = getCursorPos() - 1;
                setCursorPos(getPrevDataPos(getCursorPos()));
                if (getCursorPos() != -1) {
                    for (i = getCursorPos(); i < m_strMask.length(); i = getNextDataPos(i)) {
                        int n = getNextDataPos(i);

                        if (n < m_strMask.length())
                            buffer.setCharAt(i, buffer.charAt(n));
                    }
                    // After the shift left, the freed last data slot becomes the prompt so the
                    // data does not repeat.
                    buffer.setCharAt(getLastDataPos(), m_chPrompt);
                    if (!m_bAlwaysShowMaskCharacters)
                        buffer.setCharAt(p, m_chPrompt);

                }
                else
                    setCursorPos(getFirstDataPos());

                setCursorAt(getCursorPos());
      }
      else {

                int j;
                // The shift starts at cursor-1, which is editable here because the literal case
                // was handled above.
                for (i = getCursorPos() - 1; i < m_strMask.length(); i = j) {

                    j = getNextDataPos(i);

                    if (j < m_strMask.length())
                        buffer.setCharAt(i, buffer.charAt(j));
                }

                buffer.setCharAt(getLastDataPos(), m_chPrompt);

                setCursorAt(getPrevDataPos(getCursorPos()));
      }

      processTextEvent (textEvent);
      processActionEvent (new ActionEvent (this,
          ActionEvent.ACTION_PERFORMED,
          textModified));
    } 


    protected void onDeleteKey() {
        int i = 0;

        if (cut()) {
             return;
        }

        if (getCursorPos() == m_strMask.length()) return;
        
        for (i = getCursorPos(); i < m_strMask.length(); i = getNextDataPos(i)) {
            
            int n = getNextDataPos(i);
            if (n < m_strMask.length())
                 buffer.setCharAt(i, buffer.charAt(n));
        }
        // Deleting pulls every later data character one slot left and prompts the tail. The cursor
        // stays put.
        buffer.setCharAt(lastDataPos, m_chPrompt);
        
        if (!m_bAlwaysShowMaskCharacters) {
            int maxLiteralPos = 0;
            for (i = 0; i < m_strMask.length(); i++) {
                if (isLiteralChar(m_strMask.charAt(i)))
                      maxLiteralPos = i;
                
            }
            // With literals hidden, the last literal goes back to the prompt once the data count
            // drops below its index. This is a rough test of whether the data still reaches it.
            if (getData().toString().length() < maxLiteralPos)

                buffer.setCharAt(maxLiteralPos, m_chPrompt);
        }

        setCursorAt(getCursorPos());

        processTextEvent (textEvent);

        processActionEvent (new ActionEvent (this, ActionEvent.ACTION_PERFORMED,
                                          textModified));

    }


    public boolean cut() {

        if (!isSelected()) return false;

        int nSelectStart = getSelectionStart();
        int nSelectEnd = getSelectionEnd();

        if (nSelectStart == nSelectEnd)
            return false;

        if (nSelectStart > nSelectEnd) {
            int nTemp = nSelectStart;
            nSelectStart = nSelectEnd;
            nSelectEnd = nTemp;
        }

        // The source characters are read from getText, taken before the blanking, because the
        // buffer itself is overwritten as the loop runs.
        String strData = getText();

        // The prev/next pair rounds the selection start up to the nearest editable slot, including
        // the start itself when it is editable.
        int p = getNextDataPos(getPrevDataPos(nSelectStart));

        // The whole data tail from the selection start is blanked first, then refilled from the
        // text after the selection. This closes the gap.
        for (; p < m_strMask.length(); p = getNextDataPos(p))
            buffer.setCharAt(p, m_chPrompt);
        
        // move the data after the selection to its start
        int nDestStart = getNextDataPos(getPrevDataPos(nSelectStart));
        int nSrcStart = getNextDataPos(getPrevDataPos(nSelectEnd));

        while (nDestStart >= 0 && nSrcStart < m_strMask.length()) {
            buffer.setCharAt(nDestStart, strData.charAt(nSrcStart));
            nDestStart = getNextDataPos(nDestStart);
            nSrcStart = getNextDataPos(nSrcStart);
        }

        p = nSelectStart;
        p = getPrevDataPos(p);
        p = getNextDataPos(p);
        setCursorAt(p);

        unselectAll();
        start();

        processTextEvent (textEvent);
        processActionEvent (new ActionEvent (this, ActionEvent.ACTION_PERFORMED,
                                             textModified));


        return true;
    }


    public boolean paste(int nInsertPosition, String strData) {
        for (int j = 0; j < strData.length(); j++)
            insertChar(strData.charAt(j), false, false);

        update();
        processTextEvent (textEvent);
        return true;

    }


    public void addNotify() {
        super.addNotify();
        synchronized (this) {
            setCursorAt(getFirstDataPos());
        }
    }


    public Dimension getMinimumSize() {
        // A mask with no editable slots gets a fixed 50 by 20 size.
        if (m_nNumberDigits == 0)
            return new Dimension(50, 20);
        
        try {
            int n = 10;
            FontMetrics fm = getFontMetrics(getFont());
            // The width is taken from the raw mask length, so backslash escapes widen the box. The
            // extra 10 and 6 pixels leave room for the border.
            n += fm.charWidth('M') * getMask().length();
            return new Dimension(n, fm.getHeight() + 6);
            
        }
        catch (Exception e) {
            return new Dimension(50, 20);
        }
    }


    public Dimension getPreferredSize() {
        return getMinimumSize();
    }


    protected void gotFocus() {
        setCursorPos(getFirstDataPos());
        super.gotFocus();
    }
    


}
