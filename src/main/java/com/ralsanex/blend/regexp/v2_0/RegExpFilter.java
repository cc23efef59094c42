package com.ralsanex.blend.regexp.v2_0;

import com.ralsanex.blend.text.v2_0.Text;

import java.awt.TextField;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.Serializable;

/**
  Key filter that only lets a text field's content change to values matching
  a regular expression.
*/
public class RegExpFilter extends KeyAdapter implements Serializable
 {
    /**
     * null until a pattern is set; keyPressed then ignores all keys.
     */
    OBRegExp m_RegExp;

    /**
     * The last key pressed; its KEY_TYPED is consumed when the press was.
     */
    transient KeyEvent m_Pressed;

    public RegExpFilter()
    {
    }

    public RegExpFilter(String regExp)
    {
            setRegExp(regExp);
    }

    public void setRegExp(String regExp)
    {
        // Throws OBRegExpException for a bad pattern and keeps the previous expression.
        m_RegExp = OBRegExp.compile(regExp);
    }

    /**
     * Callback with the attempted key input char.
     */
    public void onWrongCharacter(KeyEvent kevent)
    {
    }

    /**
     * A key the filter handled or refused on KEY_PRESSED must not go in on KEY_TYPED either.
     */
    public void keyTyped(KeyEvent kevent)
    {
        if( m_Pressed != null && m_Pressed.isConsumed()) {
            kevent.consume();
        }
    }

    /**
     * Handle keypressed to find it is action keys or backspaces which
     * is processed or normal keys.
     *
     */
    public void keyPressed(KeyEvent kevent)
    {
        m_Pressed = kevent;
        if( m_RegExp == null) {
            return;
        }

        int nKeyCode = kevent.getKeyCode();
        boolean bDone = kevent.isActionKey()
            || nKeyCode == KeyEvent.VK_UNDEFINED
            || nKeyCode == KeyEvent.VK_TAB
            || nKeyCode == KeyEvent.VK_SHIFT
            || nKeyCode == KeyEvent.VK_CONTROL
            || nKeyCode == KeyEvent.VK_ALT
            || (kevent.isControlDown() && !kevent.isAltDown());

        if(bDone) {
            return;
        }

        switch (nKeyCode) {
            case KeyEvent.VK_DELETE:{
                onDelete(kevent);
            }
            break;

            case KeyEvent.VK_BACK_SPACE: {
                onBackspace(kevent);
            }
            break;

            default:{
                onChar(kevent);
            }
        }
    }

    /**
     * Check the text that results from typing a character.
     *
     * Delete and backspace are handled by onDelete and onBackspace.
     */
    public void onChar(KeyEvent kevent)
    {
        char   c = kevent.getKeyChar();
        String test = "";

        //here we have to check if there is seleted chars and do the update at here.

        boolean  bTestLiteralNode = true;

        try {
            // A source that is not a TextField is taken to be a Text; any other source throws
            // ClassCastException out of the catch.
            TextField text = (TextField)kevent.getSource();
            int nStart = text.getSelectionStart();
            int nEnd = text.getSelectionEnd();
            String temp = text.getText();
            int nLen = temp.length();
            if(nEnd > nStart){
                //Find the seleted chars and replace with the c.
                test = temp.substring(0, nStart) + c;
                if(nEnd < nLen) {
                    test += temp.substring(nEnd);
                }

                bTestLiteralNode = false;
            } else {
                //Process not selected chars.
                int nPos = text.getCaretPosition();

                if(nPos < 0) return;

                // With no selection the typed character overwrites the one at the caret, not
                // inserts. "12|3" with '9' at 1 gives "193".
                test = temp.substring(0, nPos) + c;
                if(nPos < nLen) {//Replace the char at the caret.
                    test += temp.substring(nPos + 1);

                    //Test the matching here before doing the literal node testing.
                    if(m_RegExp.match(test,0)) {
                        text.setText( test);
                        text.setCaretPosition( nPos + 1);

                        kevent.consume();
                        return;
                    }
                }
            }
        } catch(ClassCastException cce) {
            Text text = (Text)kevent.getSource();
            String temp = text.getText();
            int nLen = temp.length();
            if(text.isSelected()){
                int nStart = text.getSelectionStart();
                int nEnd = text.getSelectionEnd();

                //Find the seleted chars and replace with the c.
                test = temp.substring(0, nStart) + c;
                if(nEnd < nLen) {
                    test += temp.substring(nEnd);
                }

                bTestLiteralNode = false;
            } else {
                //Process not selected chars.
                int nPos = text.getCursorPos();

                if(nPos < 0) return;

                test = temp.substring(0, nPos) + c;
                if(nPos < nLen) {//Replace the char at the cursor.
                    test += temp.substring(nPos + 1);

                    //Test the matching here before doing the literal node testing.
                    if(m_RegExp.match(test,0)) {
                        text.setText( test);
                        text.setCursorPos( nPos + 1);

                        kevent.consume();
                        return;
                    }
                }
            }

        }

        // A failed overwrite still falls through with test holding the overwrite, not an insert.
        boolean bConsume = m_RegExp.match( test, 0) == false;

        /**
         * Check if literal node as last node added/replaced.
         *
         */
        if( bTestLiteralNode && m_RegExp.isStopAtLiteralNode()) {
            try {
                TextField text = (TextField)kevent.getSource();
                String str = text.getText();

                if( !bConsume) {
                    int nPos = text.getCaretPosition();
                    int nStart = m_RegExp.getStopNodeStartIndex();
                    // Cuts the text back to where the literal began, then appends the whole
                    // literal. A caret before that point appends the typed character and the
                    // literal at the end.
                    if( nPos >= nStart) {
                        text.setText( str.substring( 0, nStart) + m_RegExp.getStopNodeSpec());
                    } else {
                        text.setText( str + c + m_RegExp.getStopNodeSpec());
                    }
                    text.setCaretPosition( text.getText().length());
                } else if( bConsume && (str == null || str.length() == 0)) {
                    /**
                     * Empty field: try putting the literal text in front.
                     *
                     */
                    String spec = m_RegExp.getStopNodeSpec();
                    // getStopNodeSpec is not checked for null, so the string "null" would be tried
                    // if the literal had no spec.
                    boolean bValid = m_RegExp.match(spec + test, 0);

                    if( bValid) {
                        text.setText( spec + test);
                    } else {
                        text.setText( String.valueOf(spec));
                    }

                    text.setCaretPosition( text.getText().length());
                }  else if( bConsume && str != null && str.length() > 0) {
                    /**
                     * Handle insertion and replacemnt, where match function fails as str has some
                     * readonly part which is not matchable.
                     *
                     */
                    int nPos = text.getCaretPosition();
                    int nStart = m_RegExp.getStopNodeStartIndex();
                    if( str.length() > nPos) {
                        // Inside the text only the caret is moved past the literal; the text is
                        // left unchanged.
                        text.setCaretPosition( nStart + m_RegExp.getStopNodeSpec().length());
                    } else {
                        text.setText( str.substring( 0, nStart) + m_RegExp.getStopNodeSpec());
                        text.setCaretPosition( text.getText().length());
                    }
                }

            } catch(ClassCastException cce) {
                Text text = (Text)kevent.getSource();
                String str = text.getText();

                if( !bConsume) {
                    int nPos = text.getCursorPos();
                    int nStart = m_RegExp.getStopNodeStartIndex();
                    if( nPos >= nStart) {
                        text.setText( str.substring( 0, nStart) + m_RegExp.getStopNodeSpec());
                    } else {
                        text.setText( str + c + m_RegExp.getStopNodeSpec());
                    }
                    text.setCursorPos( text.getText().length());
                } else if( bConsume && (str == null || str.length() == 0)) {
                    /**
                     * Empty field: try putting the literal text in front.
                     *
                     */
                    String spec = m_RegExp.getStopNodeSpec();
                    boolean bValid = m_RegExp.match(spec + test, 0);

                    if( bValid) {
                        text.setText( spec + test);
                    } else {
                        text.setText( String.valueOf(spec));
                    }

                    text.setCursorPos( text.getText().length());
                }  else if( bConsume && str != null && str.length() > 0) {
                    /**
                     * Handle insertion and replacemnt, where match function fails as str has some
                     * readonly part which is not matchable.
                     *
                     */
                    int nPos = text.getCursorPos();
                    int nStart = m_RegExp.getStopNodeStartIndex();
                    if( str.length() > nPos) {
                        text.setCursorPos( nStart + m_RegExp.getStopNodeSpec().length());
                    } else {
                        text.setText( str.substring( 0, nStart) + m_RegExp.getStopNodeSpec());
                        text.setCursorPos( text.getText().length());
                    }
                }
            }

            // The text has already been set by hand, so the key must not also reach the field.
            kevent.consume();
        }

        if( bConsume) {
            kevent.consume();
            // Hook for subclasses to react to rejected keys; it does nothing here.
            onWrongCharacter( kevent);
        }
    }

    /**
     * Blocks a delete that would leave text not matching the expression.
     *
     */
    protected void onDelete( KeyEvent kevent) {
        String test = "";

        //here we have to check if there is seleted chars and do the update at here.
        try {
            TextField text = (TextField)kevent.getSource();
            int nStart = text.getSelectionStart();
            int nEnd = text.getSelectionEnd();
            String temp = text.getText();
            int nLen = temp.length();

            if(nEnd > nStart){
                //Remove the selected chars.
                test = temp.substring(0, nStart);
                if(nEnd < nLen) {
                    test += temp.substring(nEnd);
                }
            } else {
                //Process not selected chars.
                int nPos = text.getCaretPosition();

                if(nPos < 0) return;

                test = temp.substring(0, nPos);

                //If not the last one to delete, we need to update test string.
                if(nPos + 1 < nLen) {
                    // Deleting at the last character leaves test as the prefix. If the caret is at
                    // the end, Delete changes nothing and the current text is tested.
                    test += temp.substring( nPos + 1);
                }
            }
        } catch( ClassCastException cce) {
            Text text = (Text)kevent.getSource();
            String temp = text.getText();
            int nLen = temp.length();

            if(text.isSelected()){
                int nStart = text.getSelectionStart();
                int nEnd = text.getSelectionEnd();
                //Remove the selected chars.

                test = temp.substring(0, nStart);

                if(nEnd < nLen) {
                    test += temp.substring(nEnd);
                }
            } else {
                //Process not selected chars.
                int nPos = text.getCursorPos();

                if(nPos < 0) return;

                test = temp.substring(0, nPos);

                //If not the last one to delete, we need to update test string.
                if(nPos + 1 < nLen) {
                    test += temp.substring( nPos + 1);
                }
            }
        }

        // Only blocks the key. When it is allowed the field itself performs the deletion.
        if( !m_RegExp.match( test, 0)) {
            kevent.consume();
        }
    }

    protected void onBackspace( KeyEvent kevent) {
        String test = "";

        //here we have to check if there is seleted chars and do the update at here.

        try {
            TextField text = (TextField)kevent.getSource();
            int nStart = text.getSelectionStart();
            int nEnd = text.getSelectionEnd();
            String temp = text.getText();
            int nLen = temp.length();
            if(nEnd > nStart){
                //Remove the selected chars.
                test = temp.substring( 0, nStart);
                if( nEnd < nLen) {
                    test += temp.substring(nEnd);
                }
            } else {
                //Process not selected chars.
                int nPos = text.getCaretPosition();

                // Backspace at the start of the field has nothing to remove.
                if(nPos <= 0)
                    return;

                test = temp.substring(0, nPos-1);

                if(nPos < nLen)
                    test += temp.substring(nPos);
            }
        } catch( ClassCastException cce) {
            Text text = (Text)kevent.getSource();
            String temp = text.getText();
            int nLen = temp.length();

            if(text.isSelected()){
                int nStart = text.getSelectionStart();
                int nEnd = text.getSelectionEnd();
                //Remove the selected chars.

                test = temp.substring(0, nStart);
                if(nEnd < nLen)
                    test += temp.substring(nEnd);
            } else {
                //Process not selected chars.
                int nPos = text.getCursorPos();

                if(nPos <= 0)
                    return;

                test = temp.substring(0, nPos-1);

                if(nPos < nLen)
                    test += temp.substring(nPos);
            }
        }

        if( !m_RegExp.match(test, 0)) {
                kevent.consume();
        }
    }
}
