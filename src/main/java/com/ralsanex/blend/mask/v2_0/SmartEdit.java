/*
 * A masked edit box with up and down arrow buttons that step a number in one field of the mask at
 * a time. The parsed mask is split into fields, each a run of non-literal characters between
 * literal ones, and getValue, setValue, selectField and the field navigation methods all repeat
 * the same walk over it to find a field's start and end. m_nCurrentField is the shared state:
 * mouse presses set it through onLocateField, and the left and right keys move it through
 * onNextField and onPrevField. The buttons and the up and down keys read it to pick which field
 * onUpButton or onDownButton rewrites, before a VALUE_CHANGED action event is fired.
 */
package com.ralsanex.blend.mask.v2_0;

import com.ralsanex.blend.button.v2_0.Arrow;
import com.ralsanex.blend.text.v2_0.Paragraph;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.Serializable;

public class SmartEdit extends MaskEdit implements
      ActionListener, Serializable
{
	/**
	 * Action command of the event fired after an arrow button or key has rewritten a field.
	 */
	public static final String VALUE_CHANGED = "VALUE_CHANGED";
	/**
	 * Stepping buttons placed on the right edge by doLayout; the constructor routes their action
	 * events to this component.
	 */
	protected Arrow up, down;
	protected boolean m_bShowButton = true;
	/**
	 * Width in pixels of the button column; the constructor reserves the same amount through
	 * setWidthOffset so paragraph widths leave room for it.
	 */
	protected int m_nButtonSize = 16;
	/**
	 * Zero-based index of the selected mask field; set to -1 on an unfocused mouse press so the
	 * next located field always counts as a change.
	 */
	protected int m_nCurrentField;
	/**
	 * True while a mouse press has just selected a field, so the matching release is swallowed and
	 * gotFocus reselects that field.
	 */
	protected boolean bLocateField = false;

	public SmartEdit( String szMaskString )
	{
		super( szMaskString );
		this.setWidthOffset( m_nButtonSize );

		up = new Arrow( Arrow.UP );
		down = new Arrow( Arrow.DOWN );

		up.setActionCommand( "up" );
		up.addActionListener( this );
		up.setContinueType( true );
		up.setActionKey( -100 );
		// Kept out of focus traversal, as the down button is below.
		up.setFocusTraversable( false );
		down.setActionCommand( "down" );
		down.addActionListener( this );
		down.setContinueType( true );
		down.setActionKey( -100 );
		down.setFocusTraversable( false );

		this.add( up );
		this.add( down );
	}

	public void actionPerformed( ActionEvent e )
	{
		String cmd = e.getActionCommand();

		// Both source and command must match, so an event from another source with the same
		// command is ignored.
		if ( e.getSource() == up && cmd.equalsIgnoreCase( "up" ) )
			onUpButton();
		else if ( e.getSource() == down && cmd.equalsIgnoreCase( "down" ) )
			onDownButton();
	}

	public void doLayout()
	{
		synchronized ( getTreeLock() )
		{
			Dimension d = this.getSize();
			if ( m_bShowButton )
			{
				// border styles 1 and 2 leave an inset for the frame
				if ( getBorderStyle() == 2 || getBorderStyle() == 1 )
				{
					// For a 100 by 20 box with 16-pixel buttons, up gets (83, 2, 16, 9) and down
					// gets (83, 11, 16, 9), one pixel in from the right border.
					up.setBounds( d.width - m_nButtonSize - 1,
								  2,
								  m_nButtonSize, d.height / 2 - 1 );
					down.setBounds( d.width - m_nButtonSize - 1,
									d.height / 2 + 1,
									m_nButtonSize, d.height / 2 - 1 );
				}
				else
				{
					// Without the inset the column fills the right edge: for 100 by 20, up gets
					// (84, 0, 16, 11) and down gets (84, 11, 16, 10).
					up.setBounds( d.width - m_nButtonSize,
								  0,
								  m_nButtonSize, d.height / 2 + 1 );
					down.setBounds( d.width - m_nButtonSize,
									d.height / 2 + 1,
									m_nButtonSize, d.height / 2 );
				}
				up.setVisible( true );
				down.setVisible( true );
			}
			else
			{
				// Hidden buttons stay children of the component; only their visibility changes.
				up.setVisible( false );
				down.setVisible( false );
			}
		}
	}

	public int getButtonSize()
	{
		return m_nButtonSize;
	}

	public int getCurrentField()
	{
		return m_nCurrentField;
	}

	/**
	 * Default step for a field: parses it as a decimal integer and adds one, so "08" gives 9; text
	 * that does not parse, including an empty field, gives null and the caller then leaves the
	 * field unchanged.
	 */
	protected Object getNextValue( Object oField )
	{
		int nValue;
		String szField = (String)oField;

		try
		{
			nValue = ( Integer.parseInt( szField ) +
					   1 );
			return new Integer( nValue );
		}
		catch( Exception e )
		{
			return null;
		}
	}

	public Dimension getPreferredSize() 
	{
		synchronized ( getTreeLock() )
		{
			try
			{
				int bs = getButtonSize();

				FontMetrics fm = getFontMetrics( getFont() );
				// Room for one '9' per mask character plus the button column and 10 pixels, e.g.
				// 7-pixel digits with an 8-character mask give 56 + 16 + 10 = 82.
				int w = fm.charWidth( '9' ) * getMask().length() + bs + 10;
				return new Dimension(w, fm.getHeight() + 6);
			}
			catch( Exception e )
			{
				// Any exception while measuring falls back to the minimum size.
				return getMinimumSize();
			}
		}
	}

	/**
	 * Mirror of getNextValue: "10" gives 9 and "0" gives -1; unparsable text gives null.
	 */
	protected Object getPrevValue( Object oField )
	{
		int nValue;
		String szField = (String)oField;

		try
		{
			nValue = Integer.parseInt( szField ) - 1;

			return new Integer( nValue );
		}
		catch( Exception e )
		{
			return null;
		}
	}

	/**
	 * Returns the text of field nFieldNo as a String without prompt characters; field bounds come
	 * from the parsed mask, not from the displayed text.
	 */
	protected Object getValue( int nFieldNo )
	{
		int nMaskLength;
		int nStart, nEnd, i, nCurrentField;

		int nFirstData;
		String szValue;
		String szMask;
		char szPrompt;

		szMask = this.parseMaskString( getMask() );
		nMaskLength = szMask.length();


		// skip forward to the first data position of the requested field
		nFirstData = getFirstDataPos();
		nCurrentField = 0;
		// Each pass scans from a field's first data position to the next literal and moves to the
		// data position getNextDataPos gives after it, so after nFieldNo passes nFirstData is the
		// requested field's start.
		while( nCurrentField < nFieldNo )
		{
			for ( i = nFirstData + 1;
				  i < nMaskLength &&
				  ! isLiteralChar( szMask.charAt( i ) );
				  ++i )
				;
			if ( i < nMaskLength )
			{
				nCurrentField++;
				nFirstData = getNextDataPos( i );
			}
		}

		for ( i = nFirstData + 1;
			  i < nMaskLength &&
			  ! isLiteralChar( szMask.charAt( i ) );
			  i++ )
			;


		nStart = nFirstData;
		// nEnd is inclusive: the last non-literal position before the following literal or the end
		// of the mask.
		nEnd = i - 1;

		// collect the field's characters, leaving out prompt characters
		szPrompt = this.getPromptChar();
		szValue = new String();
		String szCurrentText = this.getText();
		for ( i = nStart; i <= nEnd; i++ )
		{
			// With prompt '_', a field showing "4_" yields "4".
			if ( szCurrentText.charAt( i ) != szPrompt )
				szValue = szValue + szCurrentText.charAt(i);
		}
		return szValue;
	}

	public boolean isShowButton()
	{
		return m_bShowButton;
	}

	/**
	 * Reads the current field, asks getPrevValue for the new value and writes it back zero-padded,
	 * then reselects the field and fires VALUE_CHANGED; a null value or any exception leaves the
	 * text untouched and fires nothing.
	 */
	protected synchronized void onDownButton()
	{
		if ( !isEditable() )
			return;

		try
		{
			Object oField = getValue( m_nCurrentField );
			String szField = oField.toString();
			Object oPrevField = getPrevValue( szField );

			if ( oPrevField == null )
				return;

			szField = oPrevField.toString();

			setValue( szField,
					  m_nCurrentField );
			// Reselects the field so repeated presses keep acting on the same field.
			this.selectField( m_nCurrentField );
			this.processActionEvent( new ActionEvent( this,
													  ActionEvent.ACTION_PERFORMED,
													  VALUE_CHANGED ) );
		}
		catch( Exception e )
		{
		}
	}

	/**
	 * Finds the field holding the caret (the selection start), selects it and returns true only
	 * when that index differs from m_nCurrentField.
	 */
	protected boolean onLocateField( int nX,
									 int nY )
	{
		int nMaskLength;
		int i, nCurrentField, nCaretPos;

		int nFirstData;
		int nStart, nEnd;
		String szMask;

		szMask = this.parseMaskString( getMask() );
		nMaskLength = szMask.length();

		nCaretPos = this.getSelectionStart();

		// count the fields that lie before the caret
		nFirstData = getFirstDataPos();
		nCurrentField = 0;
		i = 0;
		while( i < nCaretPos )
		{
			for ( i = nFirstData + 1;
				  i < nCaretPos &&
				  ! isLiteralChar( szMask.charAt( i ) );
				  i++ )
				;

			// A literal exactly at the caret counts as a passed separator, so a caret on the ':'
			// of mask "##:##" belongs to the second field.
			if ( i < nCaretPos || ( i == nCaretPos &&
									( i < nMaskLength &&
									  isLiteralChar( szMask.charAt( i ) ) ) ) )
			{
				nCurrentField++;
				nFirstData = getNextDataPos( i );
			}
		}

		for ( i = nFirstData + 1;
			  i < nMaskLength &&
			  ! isLiteralChar( szMask.charAt( i ) );
			  i++ )
			;

		nStart = nFirstData;
		// Unlike getValue, nEnd is exclusive here because select takes the position after the last
		// character.
		nEnd = i;

		if ( m_nCurrentField != nCurrentField )
		{
			m_nCurrentField = nCurrentField;
			this.select( nStart,
						 nEnd );
			return true;
		}
		return false;
	}

	/**
	 * Moves the selection to the field after m_nCurrentField; on the last field the walk runs out
	 * of separators, ends at the same index and returns false without touching the selection.
	 */
	protected boolean onNextField()
	{
		int nMaskLength;

		int i, nCurrentField;
		int nFirstData;
		int nStart, nEnd;
		String szMask;

		szMask = this.parseMaskString( getMask() );
		nMaskLength = szMask.length();

		nFirstData = getFirstDataPos();
		nCurrentField = 0;
		i = 0;
		while( i < nMaskLength )
		{
			for ( i = nFirstData + 1;
				  i < nMaskLength &&
				  ! isLiteralChar( szMask.charAt( i ) );
				  i++ )
				;

			if ( i < nMaskLength && isLiteralChar( szMask.charAt( i ) ) )
			{
				nCurrentField++;
				nFirstData = getNextDataPos( i );

				if ( nCurrentField == m_nCurrentField + 1 )
					break;
			}
		}

		for ( i = nFirstData + 1;
			  i < nMaskLength &&
			  ! isLiteralChar( szMask.charAt( i ) );
			  i++ )
			;

		nStart = nFirstData;
		nEnd = i;

		if ( m_nCurrentField != nCurrentField )
		{
			m_nCurrentField = nCurrentField;
			this.select( nStart,
						 nEnd );
			return true;
		}
		return false;
	}

	protected boolean onPrevField()
	{
		int nMaskLength;

		int i, nCurrentField;
		int nFirstData;
		int nStart, nEnd;
		String szMask;

		// Field 0 has no predecessor.
		if ( m_nCurrentField == 0 )
			return false;

		szMask = this.parseMaskString( getMask() );
		nMaskLength = szMask.length();

		nFirstData = getFirstDataPos();
		nCurrentField = 0;
		i = 0;
		while( i < nMaskLength )
		{
			for ( i = nFirstData + 1;
				  i < nMaskLength &&
				  ! isLiteralChar( szMask.charAt( i ) );
				  i++ )
				;

			// Checked before counting too, so a target of field 0 stops without passing any
			// separator.
			if ( nCurrentField == m_nCurrentField - 1 )
				break;

			if ( i < nMaskLength && isLiteralChar( szMask.charAt( i ) ) )
			{
				nCurrentField++;
				nFirstData = getNextDataPos( i );

				if ( nCurrentField == m_nCurrentField - 1 )
					break;
			}
		}

		for ( i = nFirstData + 1;
			  i < nMaskLength &&
			  ! isLiteralChar( szMask.charAt( i ) );
			  i++ )
			;

		nStart = nFirstData;
		nEnd = i;

		if ( m_nCurrentField != nCurrentField )
		{
			m_nCurrentField = nCurrentField;
			this.select( nStart,
						 nEnd );
			return true;
		}
		return false;
	}

	/**
	 * Same steps as onDownButton but with getNextValue, so a field "09" becomes 10 before padding.
	 */
	protected synchronized void onUpButton()
	{
		if ( !isEditable() )
			return;

		try
		{
			Object oField = getValue( m_nCurrentField );
			String szField = oField.toString();
			Object oNextField = getNextValue( szField );

			if ( oNextField == null )
				return;

			szField = oNextField.toString();

			setValue( szField,
					  m_nCurrentField );
			this.selectField( m_nCurrentField );
			this.processActionEvent( new ActionEvent( this,
													  ActionEvent.ACTION_PERFORMED,
													  VALUE_CHANGED ) );
		}
		catch( Exception e )
		{
		}
	}

	/**
	 * Arrow keys act on fields only while the selection is non-empty, as selectField leaves it;
	 * they are then consumed and never reach the superclass. Nothing is processed while the
	 * component is not editable.
	 */
	protected void processKeyEvent( KeyEvent kevt )
	{
		if ( !isEditable() )
			return;

		if ( kevt.getID() == KeyEvent.KEY_PRESSED )
		{
			switch( kevt.getKeyCode() )
			{
				case KeyEvent.VK_UP:
					if ( this.getSelectionStart() != this.getSelectionEnd() )
					{
						onUpButton();
						kevt.consume();
					}
					break;
				case KeyEvent.VK_DOWN:
					if ( this.getSelectionStart() != this.getSelectionEnd() )
					{
						onDownButton();
						kevt.consume();
					}
					break;
				case KeyEvent.VK_RIGHT:
					if ( this.getSelectionStart() != this.getSelectionEnd() )
					{
						onNextField();
						kevt.consume();
					}
					break;
				case KeyEvent.VK_LEFT:
					if ( this.getSelectionStart() != this.getSelectionEnd() )
					{
						onPrevField();
						kevt.consume();
					}
					break;
				default:
					break;
			}
		}

		if ( !kevt.isConsumed() )
			super.processKeyEvent( kevt );

	}

	protected void processMouseEvent( MouseEvent evt )
	{
		Dimension dim = this.getSize();
		Point pt = evt.getPoint();

		switch( evt.getID() )
		{
			case MouseEvent.MOUSE_PRESSED:
				if ( evt.getClickCount() == 2 )
				{
					// A double click is handled by onDoubleClicked alone and never reaches the
					// superclass.
					this.onDoubleClicked();
					return;
				}
				// a click that brings the focus selects its field, even the field selected before
				if ( !hasFocus() )
					m_nCurrentField = -1;
				// onLocateField reads the selection start after the superclass has handled the
				// press.
				super.processMouseEvent( evt );

				int x, y;
				x = pt.x;
				y = pt.y;
				bLocateField = onLocateField( x, y );
				break;

			case MouseEvent.MOUSE_RELEASED:
				// swallow the release that follows a field selection
				if ( bLocateField )
				{
					bLocateField = false;
					break;
				}
			// Releases with no field just located fall through to here.
			default:
				super.processMouseEvent( evt );
		}
	}

	/**
	 * Drags never reach the superclass; moves are passed to its mouse-event handler.
	 */
	protected void processMouseMotionEvent( MouseEvent evt )
	{
		Dimension dim = this.getSize();
		Point pt = evt.getPoint();

		switch( evt.getID() )
		{
			case MouseEvent.MOUSE_MOVED:
				super.processMouseEvent( evt );
				break;

			case MouseEvent.MOUSE_DRAGGED:
				break;

			default:
				break;
		}
	}

	/**
	 * Selects field nFieldNo with the same walk as getValue; the end given to select is exclusive.
	 */
	protected void selectField( int nFieldNo )
	{
		int nMaskLength;
		int nStart, nEnd, i, nCurrentField;
		int nFirstData;
		String szMask;

		szMask = this.parseMaskString( getMask() );
		nMaskLength = szMask.length();
		nFirstData = getFirstDataPos();

		nCurrentField = 0;
		while( nCurrentField < nFieldNo )
		{
			for ( i = nFirstData + 1;
				  i < nMaskLength &&
				  ! isLiteralChar( szMask.charAt( i ) );
				  i++ )
				;
			if ( i < nMaskLength )
			{
				nCurrentField++;
				nFirstData = getNextDataPos( i );
			}
		}

		for ( i = nFirstData + 1;
			  i < nMaskLength && ! isLiteralChar( szMask.charAt( i ) );
			  ++i )
			;

		nStart = nFirstData;
		nEnd = i;
		this.select( nStart,
					 nEnd );
	}

	/**
	 * Lays out the buttons for the new size, then narrows each paragraph by the width offset while
	 * the buttons show.
	 */
	public void setBounds( int n1,
						   int n2,
						   int n3,
						   int n4 )
	{
		synchronized ( getTreeLock() )
		{
			super.setBounds( n1, n2, n3, n4 );
			this.doLayout();

			for ( int i = 0; i < m_vParagraphs.size(); i++ )
			{
				Paragraph para = (Paragraph)m_vParagraphs.elementAt( i );
				if ( m_bShowButton )
					para.setWidth( n3 - this.getWidthOffset() );
				else
					para.setWidth( n3 );
			}
		}
	}

	/**
	 * Keeps the reserved width in step by adding the difference, e.g. going from 16 to 20 adds 4.
	 */
	public void setButtonSize( int nBtnSize )
	{
		this.setWidthOffset( this.getWidthOffset() +
							 ( nBtnSize - m_nButtonSize ) );
		m_nButtonSize = nBtnSize;
		repaint();
	}

	/**
	 * Returns on an unchanged state, so the button width is never added or removed twice.
	 */
	public void setShowButton( boolean bShowButton )
	{
		if ( bShowButton == m_bShowButton )
			return;

		m_bShowButton = bShowButton;

		if ( m_bShowButton )
			this.setWidthOffset( this.getWidthOffset() + m_nButtonSize );
		else
			this.setWidthOffset( this.getWidthOffset() - m_nButtonSize );

		this.doLayout();
	}

	/**
	 * Sets paragraph widths as setBounds does, but does not call doLayout itself.
	 */
	public void setSize( int n1,
						 int n2 )
	{
		super.setSize( n1, n2 );

		for ( int i = 0; i < m_vParagraphs.size(); i++ )
		{
			Paragraph para = (Paragraph)m_vParagraphs.elementAt( i );
			if ( m_bShowButton )
				para.setWidth( n1 - this.getWidthOffset() );
			else
				para.setWidth( n1 );
		}
	}

	/**
	 * Writes szValue into field nFieldNo, found with the same walk as getValue, by splicing it
	 * into the current text.
	 */
	protected void setValue( String szValue,
							 int nFieldNo )
	{
		int i;

		int nMaskLength;
		int nStart, nEnd, nCurrentField;
		int nFirstData;
		String szMask;

		szMask = this.parseMaskString( getMask() );
		nMaskLength = szMask.length();

		nFirstData = getFirstDataPos();
		nCurrentField = 0;
		while( nCurrentField < nFieldNo )
		{
			for ( i = nFirstData + 1;
				  i < nMaskLength &&
				  ! isLiteralChar( szMask.charAt( i ) );
				  ++i )
				;
			if ( i < nMaskLength )
			{
				nCurrentField++;
				nFirstData = getNextDataPos( i );
			}
		}

		for ( i = nFirstData + 1;
			  i < nMaskLength &&
			  ! isLiteralChar( szMask.charAt( i ) );
			  ++i )
			;


		nStart = nFirstData;
		nEnd = i - 1;

		// pad the value with leading zeros to the field width
		int nLength = nEnd - nStart + 1;
		int nValueLength = szValue.length();
		int nRest = nLength - nValueLength;

		for ( i = 0; i < nRest; i++ )
			szValue = new StringBuffer( "0" ).append( szValue ).toString();

		String szCurrentText = this.getText();

		// Text before the field, the padded value, then everything after the inclusive nEnd.
		this.setData( szCurrentText.substring( 0,
											   nStart ) +
					  szValue +
					  szCurrentText.substring( nEnd + 1 ),
					  false );
	}

	public void gotFocus()
	{
		// Starts from no selection; only a click that has located a field selects one again.
		this.unselectAll();
		super.gotFocus();
		// the focus follows the press of a click, which has selected its field already
		if ( bLocateField )
			this.selectField( m_nCurrentField );
	}

}
