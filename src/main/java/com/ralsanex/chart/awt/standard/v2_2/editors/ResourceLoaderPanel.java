/*
 * Lets the user name a resource as a URL or as a local file path, and hands back either a URL
 * object, a path String, or an ErrorMessage. Three rows hold the mode checkboxes, an instruction
 * label, and the text field with its Browse button. Switching mode rewrites the label and enables
 * Browse only in file mode. In file mode Browse opens a file dialog whose choice fills the text
 * field. getResource reads the field according to the selected mode, and setResource does the
 * reverse for URL or String values.
 */
package com.ralsanex.chart.awt.standard.v2_2.editors;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * A panel that lets the user pick a resource either by URL or by local file path.
 */

public class ResourceLoaderPanel extends Panel implements ActionListener,
  ItemListener {

  private TextField inputTextField;
  private Label inputLabel;
  private Label resourceTypeLabel;
  private Button browseButton;
  private Checkbox fileResourceCheckbox;
  private Checkbox urlResourceCheckbox;
  private CheckboxGroup resourceGroup;

  /**
   * Inserted into the label texts, for example "Location of text data:".
   */
  private String resourceType;

  public ResourceLoaderPanel( String type ) {
    resourceType = type;
    // Three rows with columns from the component count, so each of the three subpanels takes one
    // row.
    setLayout( new GridLayout( 3, 0 ) );
    Panel whichSourcePanel = new Panel();
    add( whichSourcePanel );
    whichSourcePanel.setLayout( new FlowLayout( FlowLayout.LEFT,0,0 ) );
    whichSourcePanel.add( resourceTypeLabel = new Label( new StringBuffer( "Location of " ).append( resourceType ).append( ":" ).toString() ) );
    resourceGroup = new CheckboxGroup();
    // The CheckboxGroup makes the two boxes exclusive; URL starts selected.
    whichSourcePanel.add(
    	urlResourceCheckbox = new Checkbox( "URL", resourceGroup, true )
    );
    urlResourceCheckbox.addItemListener( this );
    
    whichSourcePanel.add(
    	fileResourceCheckbox = new Checkbox( "Local File", resourceGroup, false )
    );
    fileResourceCheckbox.addItemListener( this );
    Panel inputDescriptionPanel = new Panel();
    add( inputDescriptionPanel );
    inputDescriptionPanel.setLayout( new BorderLayout() );
    inputDescriptionPanel.add( "Center", inputLabel = new Label( new StringBuffer( "Enter the URL of the " ).append( resourceType ).append( " you would like to open:" ).toString() ) );

    Panel inputPanel = new Panel();
    add( inputPanel );
    inputPanel.setLayout( new BorderLayout() );
    inputPanel.add( "Center", inputTextField = new TextField( "" ) );
    inputPanel.add( "East", browseButton = new Button( "Browse..." ) );
    // Browse starts disabled to match the initial URL mode.
    browseButton.setEnabled( false );
    browseButton.addActionListener( this );
  }

  public ResourceLoaderPanel() {
    this( "resource" );
  }

  public void	actionPerformed( ActionEvent evt ) {
    if( evt.getSource() == browseButton ) {
      if( fileResourceCheckbox.getState() ) {
        // The dialog is modal, so show() blocks until it closes; directory or file is null when
        // the user cancels.
        FileDialog f = new FileDialog( new Frame() );
        f.setModal( true );
        f.show();
        if( f.getDirectory() != null ) {
          if( f.getFile() != null ) {
            // Directory and file name are joined as returned, for example "/data/" + "a.txt" gives
            // "/data/a.txt".
            inputTextField.setText( new StringBuffer( String.valueOf( f.getDirectory() ) ).append( f.getFile() ).toString() );
          }
        }
      }
    }
  }

  public Object getResource() {
    // Each branch below replaces this placeholder.
    Object returnObject = new Object();
    if( urlResourceCheckbox.getState() ) {
      try {
	returnObject = new URL( inputTextField.getText() );
      } catch( MalformedURLException e ) {
	// A bad URL is returned as an ErrorMessage value instead of thrown, so callers must check the
	// type of the result.
	return new ErrorMessage( new StringBuffer( "Invalid URL: \"" ).append( inputTextField.getText() ).append( "\"" ).toString() );
      }
    } else {
      // In file mode the raw text is returned unchecked, and may be empty.
      returnObject = inputTextField.getText();
    }
    return returnObject;
  }

  public void	setResource( Object resource ) {
    if( resource instanceof URL ) {
      // Setting the state from code does not raise an ItemEvent in AWT, so the label and button
      // are updated here by hand.
      urlResourceCheckbox.setState( true );
      inputTextField.setText( ((URL)resource).toExternalForm() );
      browseButton.setEnabled( false );
      inputLabel.setText( new StringBuffer( "Enter the URL of the " ).append( resourceType ).append( " you would like to load:" ).toString() );
    } else if( resource instanceof String ) {
      fileResourceCheckbox.setState( true );
      inputTextField.setText( (String) resource );
      browseButton.setEnabled( true );
      inputLabel.setText( new StringBuffer( "Enter the pathname of the " ).append( resourceType ).append( " you would like to load:" ).toString() );
    }
  }

  public void	itemStateChanged( ItemEvent evt ) {
    // Runs on user clicks and keeps the label and Browse state matched to the selected mode.
    if( evt.getSource() == urlResourceCheckbox ) {
      inputLabel.setText( new StringBuffer( "Enter the URL of the " ).append( resourceType ).append( " you would like to load:" ).toString() );
      browseButton.setEnabled( false );
    } else if( evt.getSource() == fileResourceCheckbox ) {
      inputLabel.setText( new StringBuffer( "Enter the pathname of the " ).append( resourceType ).append( " you would like to load:" ).toString() );
      browseButton.setEnabled( true );
    }
  }

  public Dimension	getPreferredSize() {
    // Sizes come from the GridLayout, and so from the three rows' contents.
    return getLayout().preferredLayoutSize( this );
  }
  
  public Dimension	getMinimumSize() {
    return getLayout().minimumLayoutSize( this );
  }
}
