package com.ralsanex.blend.dialog.v2_0;

import com.ralsanex.blend.label.v2_0.WrappingLabel;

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
 * The MessageDialog object is a non-modal Dialog that displays a synopsis,
 * a wrapping message and an Ok button.
 * 
 * The MessageDialog is disposed when the user presses the Ok button.
 */
public class MessageDialog extends Dialog implements ActionListener
{
  public MessageDialog( Frame frame, String title )
  {
  	// false makes the dialog non-modal, so showing it does not block the caller.
  	super(frame,title,false);
  	
    setResizable(true);
		
    //initialize the labels, dialogs and panels
    m_wlDetails = new WrappingLabel();
    
    m_lSynopsis = new Label();
    m_lSynopsis.setAlignment(Label.CENTER);
    m_lSynopsis.setBackground(Color.white);
    m_lSynopsis.setFont(new Font("Helvetica",Font.BOLD,16));
    
    setLayout(new BorderLayout() );
    m_pMessage = new Panel();
    m_pMessage.setLayout( new BorderLayout() );
    // The synopsis sits on top while the details take the center, so extra space on resizing goes
    // to the wrapping details.
    m_pMessage.add("North",m_lSynopsis);
    m_pMessage.add("Center",m_wlDetails);
    add("Center",m_pMessage);
    m_pButton = new Panel();
    m_pButton.setLayout(new FlowLayout());
    Button okButton = new Button("Ok");
    okButton.setBackground(Color.lightGray );
    
    m_pButton.add(okButton);
    m_pButton.setBackground(Color.white);
    // The dialog is its own listener, so pressing Ok reaches actionPerformed.
    okButton.addActionListener( this );    
    this.add("South",m_pButton);
  }
  
	/**
	 * Ok is the only source registered here, so any action event closes the dialog.
	 */
	public void actionPerformed(ActionEvent evt) 
  {
		dispose();
	}
  
  /**
   * Adds to the text already shown, whereas setDetails replaces it.
   */
  public void appendDetails( String details )
  {
    m_wlDetails.appendText(details);   
  }

  public void setDetails( String details )
  {
    m_wlDetails.setText(details);
  }
  
  public void setSynopsis( String synopsis ) 
  {
    m_lSynopsis.setText(synopsis);
  }

  
  /**
   * Created once in the constructor and kept so the setters can change the text after
   * construction.
   */
  WrappingLabel m_wlDetails;
  Label m_lSynopsis;
  Panel m_pMessage;
  Panel m_pButton;  
}
