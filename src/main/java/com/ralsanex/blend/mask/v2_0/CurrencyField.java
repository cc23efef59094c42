package com.ralsanex.blend.mask.v2_0;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

//
//  M A S K E D  F I E L D  O B J E C T  C L A S S
//  CurrencyField class for Module II
//

public class CurrencyField extends MaskEdit
{

   // Protected Members

   char         m_chSeparator;          // Character separator between dollars and cents
                                        // Default is '.' otherwise may be set
                                        // by programmer using CurrencySeparatorChar(char) method cal

   // Constructs: default is:  ###,###,###.##

   public CurrencyField()
   {
      // The default mask gets a sign field prepended by setMask, giving "&###,###,###.##".
      this("###,###,###.##");
   }

   public CurrencyField(String maskPattern)
   {
      super(maskPattern);

      // Include the position of the sign in our shown (not hidden) fields

      m_chSeparator=('.');                 // Set separator as "dot"
      // Position 0 is always shown, so a literal prefix at the start of the mask stays visible
      // even when mask characters are not always shown.
      m_nShownPositions=new int[1];
      m_nShownPositions[0]=0;
   }

   // Things we must do

   public void setMask(String maskPattern)
   {
      if (maskPattern == null || maskPattern.length() < 1)
         return;

      // Make sure we have a field for the sign
      // and look for digit field position
      
      int i;
      // Scans to the first mask (data) character; literal prefixes such as a currency symbol are
      // skipped. If none exists, or it is already '&', the mask is used unchanged.
      for ( i=0; i<maskPattern.length() && !isMaskChar(maskPattern.charAt(i)); i++ );
      if (i >= maskPattern.length() || maskPattern.charAt(i) == '&')
         super.setMask(maskPattern);    // Already a sign field or there is no place to put it
      else
      {
         // Builds prefix + '&' + rest, so "###.##" becomes "&###.##": one extra data position
         // ahead of the digits holds the sign.
         String signedMask = new String();
         if (i > 0)
            signedMask += maskPattern.substring(0, i);
         signedMask += '&'; // Put a sigen field in
         super.setMask(signedMask + maskPattern.substring(i));
      }
   }

   public boolean cut()                   // Cut; return true if any text deleted
   {
      if (!isSelected())                  // So nothing deleted
         return false;

      int start = getSelectionStart();
      int end   = getSelectionEnd();

      // Handle nil selection
      if ( start==end )
         return false;

      // alter positions if selection not right to left
      if ( start>end )
      {
         int temp = start;
         start    = end;
         end      = temp;
      }

      // Determine max amount of text to be moved left
      int maxTextLeft = Math.min(getPrevDataPos(getMask().indexOf(m_chSeparator)), getPrevDataPos(end));


      // Move text to the left of selection right to end of selection,
      int destPos = maxTextLeft;
      int sourcePos = start;
      // only if selection starts before separator
      if (start < getMask().indexOf(m_chSeparator))
      {
         // Walks right to left, pulling each character from one data position further left; once
         // the source runs past the first data position, prompts fill in from the left.
         while( destPos >= getFirstDataPos() )
         {
            sourcePos    = getPrevDataPos(sourcePos);
            char srcChar = sourcePos < getFirstDataPos() ?
                m_chPrompt : buffer.charAt(sourcePos);

            buffer.setCharAt(destPos, srcChar);

            destPos = getPrevDataPos(destPos);

         }
      }

      // Move text to the right of selection left to selection start
      if (maxTextLeft < getPrevDataPos(end)) {
         // Cents are left-aligned after the separator, so text to the right of the selection is
         // shifted left starting no earlier than the first cents position.
         int firstFillPos = Math.max(getNextDataPos(getMask().indexOf(m_chSeparator)), start);
         destPos = firstFillPos;
         int chPos = getPrevDataPos(end);
         while (destPos < getMask().length())
         {
            chPos = getNextDataPos(chPos);
            // Past the end of the mask there is nothing to copy, so trailing cents positions
            // become prompts.
            char srcChar = chPos >= getMask().length() ?
               m_chPrompt : buffer.charAt(chPos);

            buffer.setCharAt(destPos, srcChar);

            destPos = getNextDataPos(destPos);
         }
      }

      // If the mask has literals, and they're NOT permanently shown,
      // we may have messed them up.. redo them here
      if ( !m_bAlwaysShowMaskCharacters )
      {
         // Shifting moves literals such as ',' along with digits; redoMaskChars puts them back
         // according to the surrounding digits.
         redoMaskChars();
      }

      // Reposition cursor and update
      setCursorAt(end, false, false);
      // After a cut in the dollars part, the caret goes just after the first filled position,
      // which is where dollar digits are inserted.
      int fillPos = getSelectionEnd();
      if (fillPos <= getMask().indexOf(m_chSeparator)) {
         fillPos = getFirstFillPos(fillPos);
         setCursorPos(fillPos);
         setCursorAt(getCursorPos() + 1); // move to the right part of digits chunk
      } else if (getSelectionStart() < getMask().indexOf(m_chSeparator)) {
         setCursorAt(getMask().indexOf(m_chSeparator));
      } else {
         setCursorAt(getSelectionStart()); // To retain current state
      }
      int cursorPos = getCursorPos();
      start();


      processTextEvent(textEvent);

      // Notify any ActionListeners

      processActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, textModified));

      return true;

   }

   public int getCents()
   {
      return getCents(getText());
   }

   // Return the cents part of the given string as a number,
   // or 0 if it cannot be parsed.
   
   public int getCents(String theStr)
   {
      // Returns 0 when the mask has no separator, when text after it is empty, or when it does not
      // parse. Prompts count as zeros, so "3" after the separator is 30 cents.
      int cents = 0;
      int posDot = getMask().indexOf(m_chSeparator);

      if(posDot >= 0)
      {
         try
         {
            // Uses the separator's index in the mask, not in theStr, so theStr must be aligned
            // with the mask.
            cents = Integer.parseInt(theStr.substring(posDot + 1).replace(m_chPrompt, '0').trim());
         }
         catch (Exception e)
         {
            cents = 0;
         }
      }

      return cents;
   }
   // Return current currency separator
   
   public char getCurrencySeparatorChar()
   {
      return m_chSeparator;
   }

   // Returns the dollars and cents as a String,
   // or an empty String if there is neither
   
   public Object getData()
   {
      String text = getText();
      int index = getMask().indexOf(m_chSeparator);

      int firstDigitPos = -1;
      firstDataPos = getFirstDataPos();
      // Finds the first non-prompt data position before the separator; leading prompts are the
      // unused left side of the right-aligned dollars.
      for (int pos = firstDataPos; pos < index; pos = getNextDataPos(pos))
      {
         if (text.charAt(pos) != m_chPrompt) {
            firstDigitPos = pos;
            break;
         }
      }
      String digits = new String();
      if (firstDigitPos >= 0)
      {
         // A '+' sign is dropped; a '-' stays and becomes part of the returned digits.
         if (text.charAt(firstDigitPos) == '+')
            firstDigitPos = getNextDataPos(firstDigitPos);

         for (int pos = firstDigitPos; pos < index; pos = getNextDataPos(pos))
         {
            // A prompt after the first digit means the dollars are not contiguous, so the whole
            // dollars part is discarded rather than returned partially.
            if (text.charAt(pos) == m_chPrompt)
            {
               digits = "";
               break;
            }
            digits += text.charAt(pos);
         }
      }
      String cents = new String();
      if (index >= 0)
         cents = text.substring(index + 1).trim();
      // With neither dollars nor cents the result is an empty string, not a lone separator.
      if (digits.length() == 0 && cents.length() == 0)
      {
         return digits;
      }
      return digits + m_chSeparator + cents;
   }

   // Return the number of dollars in the current text
   public int getDollars()
   {
      return getDollars(getText());
   }

   // Version that uses given string rather than our internal value.

   public int getDollars(String theStr)
   {
      int posDot = getMask().indexOf(m_chSeparator);
      int firstDigitPos = -1;
      firstDataPos = getFirstDataPos();
      // If the mask has no separator posDot is -1 and the loop never runs, so the result is 0.
      for (int pos = firstDataPos; pos < posDot; pos = getNextDataPos(pos))
      {
         if (theStr.charAt(pos) != m_chPrompt)
         {
            firstDigitPos = pos;
            break;
         }
      }
      if (firstDigitPos < 0)
         return 0;
      if (theStr.charAt(firstDigitPos) == '+')
        firstDigitPos = getNextDataPos(firstDigitPos);
      String digits = new String();
      for (int pos = firstDigitPos; pos < posDot; pos = getNextDataPos(pos))
      {
         if (theStr.charAt(pos) == m_chPrompt)
         {
            digits = "";
            break;
         }
         digits += theStr.charAt(pos);
      }
      try
      {
         // A '-' kept in digits makes the value negative, e.g. "-12" gives -12; anything
         // unparseable, including an empty string, gives 0.
         return Integer.parseInt(digits);
      }
      catch (Exception e)
      {
         return 0;
      }
   }

   // First position with digit, prompt (or partial) or sign, going left to right
   public int getFirstFillPos(int cursorPos)
   {
      // Starts one data position before the caret, clamped to the first data position.
      int finalPos = Math.max(getFirstDataPos(), getPrevDataPos(cursorPos));
      int temPos = finalPos;
      String str = getText();                    // Current string

      // Advances over literals and prompts but never reaches the separator; the loop stops at the
      // first digit or sign.
      while ( finalPos>=0 &&
            finalPos<getMask().length() &&
            (!isMaskChar(getMask().charAt(finalPos)) ||
                  str.charAt(finalPos)==m_chPrompt) &&
            finalPos < getMask().indexOf(m_chSeparator))
         finalPos++;

      // If nothing was skipped, the start position itself is returned; otherwise the data position
      // before the first filled one, so a caret placed after it lands just ahead of the digits.
      if (finalPos == temPos) {
         return finalPos;
      } else {
         return getPrevDataPos(finalPos);
      }
   }

    // Last position with digit, prompt (or partial), going right to left

   public int getLastFillPos()
   {
      int finalPos   = getMask().length()-1;
      String str     = getText();                    // Current string

      // Moves left over literals and trailing prompts in the cents, stopping at the last filled
      // position or at the separator.
      while ( (!isMaskChar(getMask().charAt(finalPos)) ||
               str.charAt(finalPos)==m_chPrompt ) &&
               finalPos > getMask().indexOf(m_chSeparator))
         finalPos--;

      return finalPos;
   }

   /**
    * Returns the index of the last character of the first run of digits, e.g. "ab123c" gives 4;
    * with no digit it returns -1.
    */
   protected int getLastNumericPos(String mask) {
      int i;
      // find the first digit
      for ( i=0; i<mask.length() && !Character.isDigit(mask.charAt(i)); i++ );

      if (i < mask.length()) {
         while (i < mask.length() && Character.isDigit(mask.charAt(i))) {
            ++i;
         }
      } else
         i = 0;
      return i - 1;
   }

   // Return the whole (dollar) part of the current text as a long
   public long getWholeAmount()
   {
      String text = getText();
      String mask = getMask();
      int posDot = mask.indexOf(m_chSeparator);
      // Without a separator in the mask, the end of the first digit run of the mask itself bounds
      // the dollars.
      if (posDot < 0)
         posDot = getLastNumericPos(mask);

      int firstDigitPos = -1;
      firstDataPos = getFirstDataPos();
      for (int pos = firstDataPos; pos < posDot; pos = getNextDataPos(pos))
      {
         if (text.charAt(pos) != m_chPrompt)
         {
            firstDigitPos = pos;
            break;
         }
      }
      if (firstDigitPos < 0)
         return 0L;
      if (text.charAt(firstDigitPos) == '+')
        firstDigitPos = getNextDataPos(firstDigitPos);
      String digits = new String();
      for (int pos = firstDigitPos; pos < posDot; pos = getNextDataPos(pos))
      {
         if (text.charAt(pos) == m_chPrompt)
         {
            digits = "";
            break;
         }
         digits += text.charAt(pos);
      }
      try
      {
         // Same rules as getDollars, but parsed as long so that amounts beyond the int range are
         // kept.
         return Long.parseLong(digits);
      }
      catch (Exception e)
      {
         return 0L;
      }
   }

   public void gotFocus()
   {
      super.gotFocus();
      // Focus places the caret right after the first filled dollar position, as the Home key does.
      setCursorPos(getFirstFillPos(0) + 1);
   }

//
//  O V E R R I D E  I N S E R T C H A R  M E T H O D
//  (for both space & backspace must modify state of prompts/sign/dot)
//

   protected boolean insertChar(char ch,
                               boolean setCaret)
   {
      return insertChars(ch, setCaret, false);
   }

   protected boolean insertChars(char ch,
                               boolean setCaret, boolean offsetToPos)
   {
      String mask = getMask();
      // If user hits +/- change sign in first data pos
      if (ch == '+' || ch == '-') {
         // '+' and '-' never move the caret; they overwrite the sign slot ahead of the first
         // digit.
         int firstDigitPos = getFirstFillPos(0);
         // check if there is a sign after the first fill position
         int signPos = getNextDataPos(firstDigitPos);
         // If the position after the first fill position is before the separator and holds no
         // digit, that is the sign slot; otherwise the first fill position itself is used.
         if (signPos >= 0 && signPos < mask.indexOf(m_chSeparator) && !Character.isDigit(buffer.charAt(signPos))  ) {
            buffer.setCharAt(signPos, ch);
         } else
            buffer.setCharAt(firstDigitPos, ch);

         setCursorAt(getCursorPos());

         // Notify any TextListeners

         processTextEvent( textEvent );

         // Notify any ActionListeners

         processActionEvent( new ActionEvent(this, ActionEvent.ACTION_PERFORMED, textModified) );

         return true;
      }
      // Don't add anything after the sign
      String textToCursor = new String(buffer);

      // Rejected characters still return true here, so they are swallowed instead of being passed
      // to other handling.
      int signPos = textToCursor.indexOf('+');
      if (signPos < 0)
         signPos = textToCursor.indexOf('-');
      if (signPos >= 0 && getCursorPos() <= signPos)
         return true;

      // See if we're just off the end - if so then just swallow chars

      if ( getCursorPos()==mask.length() )
         return true;

      // Typing the separator only jumps to the cents and restores the separator character if it
      // was overwritten.
      if (ch == m_chSeparator) {
         setCursorPos(mask.indexOf(m_chSeparator) + 1);
         if (buffer.charAt(mask.indexOf(m_chSeparator)) != m_chSeparator) {
            buffer.setCharAt(mask.indexOf(m_chSeparator), m_chSeparator);
         }
         setCursorAt(getCursorPos());
         return true;
      }

      // All up to snuff then
      if ( isCharValid(getCursorPos(), ch, offsetToPos) )
      {
         int dataPos = getFirstDataPos();
         if (getCursorPos() <= mask.indexOf(m_chSeparator)) {
            // When the leftmost digit slot after the first data position already holds a digit,
            // the dollars are full and the key is refused. Inserts from setData pass offsetToPos
            // and skip this check.
            if ( Character.isDigit(buffer.charAt(getNextDataPos(dataPos))) && !offsetToPos) {
               return false;
            }
            // shift old chars left up to the cursor
            int srcPos = dataPos;
            // Dollars grow from the right: every data character up to the caret moves one data
            // position left, freeing the slot just before the caret.
            while (srcPos < getMask().length()) {
               int destPos = getNextDataPos(srcPos); // src pos bumped up
               if (destPos <= getCursorPos())
                  buffer.setCharAt(srcPos, buffer.charAt(destPos));

               srcPos = destPos;
            }

            // If the mask has literals, and they're NOT permanently shown,
            // we may have messed them up.. redo them here
            if ( !m_bAlwaysShowMaskCharacters )
               redoMaskChars();

            // At the separator, the new digit goes in the last data position before it, not on the
            // separator itself.
            if (getCursorPos() == mask.indexOf(m_chSeparator)) {
               int destPos = getPrevDataPos(getCursorPos() + 1);
               buffer.setCharAt(destPos, ch);
            } else if (getCursorPos() > 0) {
               buffer.setCharAt(getCursorPos() - 1, ch);
            }

            // Reposition cursor and update
            setCursorAt(getCursorPos(), true);
         } else if (getCursorPos() < mask.length()){
            // In the cents, the digit is inserted and the buffer is cut back to the mask length,
            // so the last cents character falls off.
            buffer.insert(getCursorPos(), ch);
            buffer.setLength(mask.length());
            // If the mask has literals, and they're NOT permanently shown,
            // we may have messed them up.. redo them here
            if ( !m_bAlwaysShowMaskCharacters )
               redoMaskChars();
            setCursorPos(getNextDataPos(getCursorPos()));
            setCursorAt(getCursorPos(), setCaret);
         }

         // Notify any TextListeners

         processTextEvent( textEvent );

         // Notify any ActionListeners

         processActionEvent( new ActionEvent(this, ActionEvent.ACTION_PERFORMED, textModified) );
         return true;
      }

      return false;
   }

   protected boolean isCharValid(int pos, char ch) {
      return isCharValid(pos, ch, false);
   }
   
   protected boolean isCharValid(int pos, char ch, boolean offsetToPos)
   {
      // Only digits are accepted; the prompt character is also allowed when offsetToPos is set.
      boolean b = (ch >= '0' && ch <= '9');
      
      b = (b || (offsetToPos && ch == m_chPrompt)); // insert prompt char from text field
      
      return b;
   }
   
   private boolean isSurrounded(int pos) {
      boolean result = false;

      // A literal counts as surrounded only when data positions exist on both sides and both hold
      // digits; this decides whether a grouping ',' is shown.
      int prevDataPos = getPrevDataPos(pos);

      int nextDataPos = getNextDataPos(pos);

      if (prevDataPos < 0 || nextDataPos < 0)
         return false;

      if (Character.isDigit(buffer.charAt(prevDataPos)) && Character.isDigit(buffer.charAt(nextDataPos)))
         result = true;

      return result;
   }

//
//  O V E R R I D E   B A C K S P A C E  K E Y  M E T H O D
//

   protected void onBackspaceKey()
   {
      String mask = getMask();
      // If there is a selection then delete it
      if ( cut() )
         return;

      // At or just after the separator, backspace deletes in the right-aligned dollars by shifting
      // everything to its left one place right.
      if (getCursorPos() <=  mask.indexOf(m_chSeparator) + 1) { // +1 because if cursor at separator position must ignore
         int destPos = getPrevDataPos(getCursorPos());
         while( destPos>0 )
         {
            int srcPos = getPrevDataPos(destPos);
            if ( srcPos>=0 )
               buffer.setCharAt(destPos, buffer.charAt(srcPos));
            destPos = srcPos;
         }

         // now one more time to replace it with a prompt char
         int srcPos = getFirstDataPos();
         // The freed leftmost data position becomes a prompt, keeping the dollars right-aligned.
         buffer.setCharAt(srcPos, m_chPrompt);

         // If the mask has literals, and they're NOT permanently shown,
         // we may have messed them up.. redo them here
         if ( !m_bAlwaysShowMaskCharacters )
            redoMaskChars();

         // Reposition cursor and update
         if (getCursorPos() > mask.indexOf(m_chSeparator)) {
            setCursorAt(mask.indexOf(m_chSeparator));
         } else {
            setCursorAt(getCursorPos());
         }
      } else {
         // Move all chars to the right of the backspace left one
         int destPos = getPrevDataPos(getCursorPos());
         // In the cents, backspace shifts the following characters left and puts a prompt in the
         // last data position.
         while( destPos<getLastDataPos() )
         {
            int srcPos = getNextDataPos(destPos);
            buffer.setCharAt(destPos, buffer.charAt(srcPos));
            destPos = srcPos;
         }

         // Set the last char as a prompt
         buffer.setCharAt(getLastDataPos(), m_chPrompt);

         // Reposition cursor and update
         setCursorAt(getPrevDataPos(getCursorPos()));

         // Redo seps, etc
         if ( !m_bAlwaysShowMaskCharacters )
            redoMaskChars();

      }
      // Notify any TextListeners

      processTextEvent( textEvent );

      // Notify any ActionListeners

      processActionEvent( new ActionEvent(this, ActionEvent.ACTION_PERFORMED, textModified) );
   }


//
//  O V E R R I D E   D E L E T E   K E Y  M E T H O D
//

   protected void onDeleteKey()
   {
      // If there is a selection then delete it
      if ( cut() )
         return;

      // Nothing to delete at the end
      if ( getCursorPos() == getMask().length() )
         return;

      // Before the separator, delete also shifts the dollars right, like backspace, but it starts
      // at the data position at or after the caret.
      if (getCursorPos() < getMask().indexOf(m_chSeparator))
      {
         int destPos = getNextDataPos(getPrevDataPos(getCursorPos())); // +1
         // Runs down to the first entry so that the sign slot at the front moves along with the
         // digits.
         while( destPos > 0 ) // you must process to first entry
         {
            int srcPos = getPrevDataPos(destPos);
            if ( srcPos >= 0 )
               buffer.setCharAt(destPos, buffer.charAt(srcPos));
            destPos = srcPos;
         }
         // now one more time to replace it with a prompt char
         int srcPos = getFirstDataPos();
         buffer.setCharAt(srcPos, m_chPrompt);
         // The caret moves forward one data position so it stays on the same digits after the
         // shift.
         setCursorPos(getNextDataPos(getCursorPos()));
         if ( !m_bAlwaysShowMaskCharacters )
            redoMaskChars();

         // Reposition cursor and update
         setCursorAt(getCursorPos());
      } else {
         int destPos = getNextDataPos(getPrevDataPos(getCursorPos()));// +1
         while( destPos < getLastDataPos() )
         {
            int srcPos = getNextDataPos(destPos);
            buffer.setCharAt(destPos, buffer.charAt(srcPos));
            destPos = srcPos;
         }
         // Set the last char as a prompt
         buffer.setCharAt(getLastDataPos(), m_chPrompt);

         // If the mask has literals, and they're NOT permanently shown,
         // we may have messed them up.. redo them here
         if ( !m_bAlwaysShowMaskCharacters )
            redoMaskChars();

         // Reposition cursor and update
         setCursorPos(getNextDataPos(getPrevDataPos(getCursorPos()))); // +1
         setCursorAt(getCursorPos());
      }
      // Notify any TextListeners

      processTextEvent( textEvent );

      // Notify any ActionListeners

      processActionEvent( new ActionEvent(this, ActionEvent.ACTION_PERFORMED, textModified) );
   }

// Need to move to first signed digit

   protected void onHomeKey(int mode)
   {
      int oldPos = getCursorPos();
      int fillPos = getFirstFillPos(0);

      // Home places the caret after the first filled position; with mode 1 the skipped text is
      // selected.
      setCursorAt(fillPos + 1);

      if(mode == 1)
         select(fillPos, oldPos);
   }

   protected void onEndKey(int mode)
   {
      int oldPos = getCursorPos();
      int fillPos = getLastFillPos();
      setCursorAt(fillPos + 1);

      // End places the caret after the last filled cents position; with mode 1 the text from the
      // old caret is selected.
      if(mode == 1)
         select(oldPos, fillPos + 1);
   }

   // Left arrow: reject if at first data field
   // or if we're in the dollars and crossing to the left will put us at
   // the sign field, or the sign and a literal
   protected void onLeftKey(int mode)
   {
      if (getCursorPos() <= getFirstDataPos())
         return;
      // Moving left in the dollars stops at the first filled position, so the caret never goes
      // into the leading prompts or the sign slot.
      if (getCursorPos() <= getMask().indexOf(m_chSeparator) &&
            getCursorPos() - 1 <= getFirstFillPos(0))
         return;

      // Otherwise behavior is as base class
      if ( mode == 1 ) {
         super.onLeftKey(mode);
         return;
      }

      // Reposition cursor and update
      int cursorPosActual = getCursorPos();
      if ( cursorPosActual <= getFirstDataPos() )
      {
         processActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, cursorMovedOutOfBound));
         return;
      }
      if (getCursorPos() < getMask().indexOf(m_chSeparator)) {
         // Before the separator the caret sits one past its character, so one is taken off before
         // stepping back.
         setCursorPos(getPrevDataPos(cursorPosActual - 1));
      } else if (cursorPosActual <= getMask().indexOf(m_chSeparator)) {
         setCursorPos(getPrevDataPos(getCursorPos() - 1));
      } else {
         setCursorPos(getPrevDataPos(cursorPosActual));
      }

      if (getCursorPos() < getMask().indexOf(m_chSeparator)) {
         setCursorAt(getCursorPos() + 1); // number insert always after current char
      } else
         setCursorAt(getCursorPos());

      start();
   }

   protected void onRightKey(int mode)
   {
      if ( getCursorPos() >= getMask().length() )
         return;
      // Moving right in the cents stops at the first prompt, so the caret cannot go past the
      // entered cents.
      if (getCursorPos() > getMask().indexOf(m_chSeparator) &&
            buffer.charAt(getCursorPos()) == m_chPrompt)
         return;

      // Otherwise behavior is as base class
      if ( mode == 1 )
      {
         super.onRightKey(mode);
         return;
      }

      // Reposition cursor
      int cursorPosActual = getCursorPos();
      if (getCursorPos() < getMask().indexOf(m_chSeparator)) {
         setCursorPos(getNextDataPos(cursorPosActual - 1));
      } else {
         setCursorPos(getNextDataPos(cursorPosActual));
      }
      if (getCursorPos() < getMask().indexOf(m_chSeparator)) {
         setCursorAt(getCursorPos() + 1); // number insert always after current char
      } else {
         setCursorAt(getCursorPos());
         // Leaving the dollars part fires cursorMovedOutOfBound so listeners can react to the
         // caret entering the cents.
         processActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, cursorMovedOutOfBound));
      }

      start();
   }

   protected void processMouseEvent(MouseEvent e)
   {
      super.processMouseEvent(e);

      if(e.getID() == MouseEvent.MOUSE_RELEASED)
      {
         if(getSelectionStart() != getSelectionEnd())
            return;

         // Cursor should never be after  complete dollars
         int fillPos = getSelectionEnd();
         // A click in the dollars is moved to just after the first filled position; a click in the
         // cents goes to the last filled cents position.
         if (fillPos <= getMask().indexOf(m_chSeparator)) {
            fillPos = getFirstFillPos(fillPos);
            setCursorPos(fillPos);
            setCursorAt(getCursorPos() + 1); // move to the right part of digits chunk
         } else {
            setCursorPos(getLastFillPos());
            setCursorAt(getCursorPos());
         }
      }

   }

   private void redoMaskChars()
   {
      // The dollar digits are computed here but not used by the loop below.
      String strAmount = Integer.toString(getDollars());
      int nLength = strAmount.length();
      char ch;

      String mask = getMask();                   // Get the mask
      int maskLength = mask.length();

      // Set any non-mask characters in the buffer according to shown positions
      // and surrounding digits; the separator is left alone.

      for(int pos=0; pos<maskLength; pos++)
      {
         ch = mask.charAt(pos);
         // we do not want to set the separator here
         if(!isMaskChar(ch) && ch != m_chSeparator )
         {
            // A literal is shown at shown positions or between two digits; anywhere else it
            // becomes a prompt, so grouping commas do not appear among leading prompts.
            if (isShownPosition(pos) || isSurrounded(pos)) // true when space inserted in dollars
               buffer.setCharAt(pos,ch);
            else
               buffer.setCharAt(pos, m_chPrompt);
         }
      }
   };

   public void setCurrencySeparatorChar(char separator)
   {
      this.m_chSeparator = separator;
   }

   public void setCurrencySeparatorChar(String separator)
   {
      // An empty string leaves the separator unchanged; only the first character of a longer
      // string is used.
      if (separator.length() == 0)
         return;
      m_chSeparator = separator.charAt(0);
   }

   // Things we must do

   public boolean setData(String txt)
   {
      // make sure we don't start with the old mask set
      String mask = getMask();
      // Calls setMask again on the current mask; if it already has a sign field it is used
      // unchanged, otherwise '&' is inserted.
      setMask(mask);
      int fillPos = mask.indexOf(m_chSeparator);
      if (fillPos < 0)
         fillPos = getLastNumericPos(mask);

      // Dont know what it is before, at least set cursor before separator
      setCursorAt(fillPos);

      String interText = null;
      String fracText = null;
      // Splits on the first separator; without one, only the text up to the end of its first digit
      // run is inserted.
      int indexOfComma = txt.indexOf(m_chSeparator);
      if (indexOfComma >= 0)      
      {
         interText = txt.substring(0, indexOfComma);
         fracText = txt.substring(indexOfComma + 1);
      } else {
         interText = txt.substring(0, getLastNumericPos(txt) + 1);
      }

      // Each character is typed in through insertChars, so dollars fill from the right as if keyed
      // in, and characters that are not digits are ignored.
      for (int i=0; i<interText.length(); i++)
         insertChars(interText.charAt(i), false, false);

      // Now put in digits to the right of the dot
      if ( fracText != null )
      {
         // Cents are typed starting just after the separator; the caret is then returned to the
         // separator.
         setCursorAt(fillPos + 1);  // set it after the dot
         for (int i = 0; i < fracText.length(); i++)
            insertChars(fracText.charAt(i), true, false);
         setCursorAt(fillPos);
      }
     
      return true;
   }

   // Valid values, with no leading $ etc:
   //    12.3 or 1234.32
   // Unless plain, only the digits, the separator and a leading '-'
   // (if the text contains one) are kept.
   public boolean setData(String txt, boolean plain)
   {
      if (plain)
         return setData(txt);
      boolean fDotExists = false;
      boolean isNegative = false;
      // A '-' anywhere in the text makes the result negative, e.g. "1-2.5" becomes "-12.5".
      if (txt.indexOf('-') >= 0)
         isNegative = true;
      int posDot = txt.indexOf(m_chSeparator);
      // A separator at index 0 is not treated as a separator; the whole text is then filtered as
      // digits, e.g. ".5" gives "5".
      if (posDot > 0)
         fDotExists = true;

      String filteredTxt = new String();
      if (isNegative)
         filteredTxt += '-';

      // extract digits from input string
      if (fDotExists) {
         for (int i = 0; i < posDot; i++) {
            if (Character.isDigit(txt.charAt(i))) {
               filteredTxt += txt.charAt(i);
            }
         }
         filteredTxt += m_chSeparator;
         for (int i = posDot + 1; i < txt.length(); i++) {
            if (Character.isDigit(txt.charAt(i))) {
               filteredTxt += txt.charAt(i);
            }
         }
      } else {
         for(int i=0; i < txt.length(); ++i) {
            if (Character.isDigit(txt.charAt(i))) {
               filteredTxt += txt.charAt(i);
            }
         }
      }
      return setData(filteredTxt);
    }

   // Negative if a '-' is in the first fill position or the data position after it

   public boolean isNegative()
   {
      int pos = getFirstFillPos(0);
      if (pos < 0 || pos >= buffer.length())
         return false;
      if (buffer.charAt(pos) == '-')
         return true;
      pos = getNextDataPos(pos);
      if (pos < 0 || pos >= buffer.length())
         return false;
      if (buffer.charAt(pos) != '-')
         return false;
      return true;
   }

   protected void cut(boolean copy) {}

   protected void paste() {}
}
