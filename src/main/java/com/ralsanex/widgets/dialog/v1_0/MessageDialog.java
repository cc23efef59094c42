package com.ralsanex.widgets.dialog.v1_0;

import com.ralsanex.widgets.label.v1_0.WrappingLabel;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 *  <b>MessageDialog is an AWT dialog that can be use to display any text message info.</b>
 *	
 * <p>
 * The dialog is ideal for displaying detailed warnings or informational messages to the user.
 * The MessageDialog extends java.awt.Dialog and contains several different parts:
 * <ul>
 * <li>The title line. The title line can be set and retrieved via the dialog's getTitle()
 * and setTitle() methods.
 * <li>A "synopsis" line that contains a high level description of what
 * went wrong. Text can be set on this line via the setSynopsis() method.
 * <li>A set of "detail" lines below the synopsis line which may contain more specific information.
 * Lines can be appended via the appendDetails() method, or wholely replaced via the
 * setDetails() method.
 * </ul>
 * </p>
 * 
 * <br>
 * Example Usage:
 * 
 * <br>
 * <pre>
 * <font color=#945120>
 * 
 * MessageDialog dialog = new MessageDialog( frame, "Error" );
 * 
 * dialog.setSynopsis( "Something Bad Happened!" );
 * 
 * dialog.setDetails( "Something bad happened several minutes ago, and "
 * 				 + "we've been stuck ever since.  Someone with lots of skill "
 *				 + "and know-how will need to fix the problem.  Good luck." );
 * 
 * dialog.pack();
 * 
 * dialog.toFront();
 * 
 *  </font>
 * </pre>
 * </p>
 *
 */
public class MessageDialog extends Dialog implements ActionListener {

	/**
	 * Filled through appendDetails and setDetails, and placed under the synopsis in the centre of
	 * the message panel so it takes the room left over.
	 */
	WrappingLabel detailsLabel;
	Label 		  synopsisLabel;
	Panel		  messagePanel;
	Panel		  buttonPanel;
 
	/**
	 * Constructs a MessageDialog with the specified parent frame, and title.
	 */
	public MessageDialog( Frame frame, String title ) {
	
		// Passing false makes the dialog modeless, so showing it does not block the caller and the
		// caller never waits for the Ok click.
		super( frame, title, false );
		
		setResizable( true );
		
		detailsLabel 		= new WrappingLabel();
			
		synopsisLabel = new Label();
		synopsisLabel.setAlignment ( Label.CENTER );
		synopsisLabel.setBackground( Color.white  );
		synopsisLabel.setFont      ( new Font( "Helvetica", Font.BOLD, 16 ) );
		
		// The dialog's own area is split as well: messages go in the centre and the button row in
		// the south.
		setLayout( new BorderLayout() );
		
		messagePanel = new Panel();
		messagePanel.setLayout( new BorderLayout() );
		messagePanel.add( "North", synopsisLabel );
		messagePanel.add( "Center", detailsLabel );
		
		add( "Center", messagePanel );
		
		buttonPanel = new Panel();
		buttonPanel.setLayout( new FlowLayout() );
		
		
		Button okButton = new Button( "Ok" );
		okButton.setBackground( Color.lightGray );
		buttonPanel.add( okButton );

		buttonPanel.setBackground( Color.white );
		
		// The dialog is the only listener on its single button, so any action event it gets closes
		// it.
		okButton.addActionListener( this );
		
		add( "South", buttonPanel );
		
	}
	
	/**
	 * Ok disposes the dialog rather than hiding it, which frees its native resources; to show it
	 * again it has to be packed and shown anew.
	 */
	public void actionPerformed( ActionEvent evt ) {
		dispose();
	}
	
	/**
	 * Point to append the message to the current, unchanged message.
	 */
	public void appendDetails( String details ) {

		// Text is added to what the label already holds, whereas setDetails replaces it.
		detailsLabel.appendText( details );
	}
	
	/**
	 * Set the message of the dialog
	 */
	public void setDetails( String details ) {
		detailsLabel.setText( details );
	}
	
	/**
	 * Set the synopsis of the message
	 */
	public void setSynopsis( String synopsis ) {
		synopsisLabel.setText( synopsis );
	}
	
}
