package com.ralsanex.widgets.resource.v1_0;

import com.ralsanex.widgets.dialog.v1_0.MessageDialog;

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
 * An input panel which allows the user to input a resource location,
 * either as a URL or local file path.
 */

public class ResourceLoaderPanel
    extends Panel
    implements ActionListener, ItemListener
{
    /**
     * A textfield for entering the resource location
      */
    private TextField inputTextField;

    /**
     * The input label
     */
    private Label inputLabel;

    /**
     * The resource type label
     */
    private Label resourceTypeLabel;

    /**
     * A Button for browsing the File System
     */
    private Button browseButton;

    /**
     * A Checkbox for selecting a LocalFile
     */
    private Checkbox fileResourceCheckbox;

    /*
     * A Checkbox for selecting a URL
     */
    private Checkbox urlResourceCheckbox;

    /**
     * The CheckboxGroup for choosing resource type
     */
    private CheckboxGroup resourceGroup;

    /**
     * The resource type as a String
     */
    private String resourceType;

    /**
     * The size given to the error dialog
     */
    private static final Dimension initial = new Dimension( 420, 180);

    /**
     * Construct a new ResourceLoaderPanel
     */
    public ResourceLoaderPanel( String resourceType)
    {
	this.resourceType = resourceType;

	setLayout( new GridLayout( 3, 0));

	Panel locationPanel = new Panel();
	add( locationPanel);
	locationPanel.setLayout( new FlowLayout( FlowLayout.LEFT, 0, 0));

	resourceTypeLabel = new Label( "Location of " + resourceType +":");
	locationPanel.add( resourceTypeLabel);

	resourceGroup = new CheckboxGroup();

	urlResourceCheckbox = new Checkbox( "URL", resourceGroup, true);
	locationPanel.add( urlResourceCheckbox);
	urlResourceCheckbox.addItemListener( this);

	fileResourceCheckbox = new Checkbox( "Local File", resourceGroup, false);
	locationPanel.add( fileResourceCheckbox);
	fileResourceCheckbox.addItemListener( this);

	Panel inputDescriptionPanel = new Panel();
	add( inputDescriptionPanel);
	inputDescriptionPanel.setLayout( new BorderLayout());
	inputLabel = new Label( "Enter the World Wide Web location (URL) of the " + 
				resourceType + " you would like to open:");
	inputDescriptionPanel.add( "Center", inputLabel);

	Panel inputPanel = new Panel();
	add( inputPanel);
	inputPanel.setLayout( new BorderLayout());

	inputTextField = new TextField ( "");
	inputPanel.add( "Center", inputTextField);

	browseButton = new Button( "Browse...");

	inputPanel.add( "East", browseButton);

	browseButton.setEnabled( false);
	browseButton.addActionListener( this);


    }//constructor

    /**
     * Constructs a new ResourceLoaderPanel with default resource type
     */
    public ResourceLoaderPanel()
    {
	this( "resource");
    }

    /**
     * Process actionPerformed events.
     */
    public void actionPerformed( ActionEvent evt)
    {
	if( evt.getSource() == browseButton &&
	    fileResourceCheckbox.getState()) {

	    // The dialog needs a Frame owner, so a new one is created for it.
	    FileDialog fileDialog = new FileDialog( new Frame());
	    // modal, so the selection is available once show() returns
	    fileDialog.setModal( true);
	    fileDialog.show();

	    // Both parts are null when the user cancels, and the field is left unchanged then.
	    if( fileDialog.getDirectory() != null &&
		fileDialog.getFile() != null) {

		inputTextField.setText( fileDialog.getDirectory() + 
					fileDialog.getFile());
	    }
	}
    }

    /**
     * Get the resource the user has inputted.
     */
    public Object getResource()
    {
	// A plain Object is returned when the URL cannot be parsed, so callers must check for URL or
	// String.
	Object returnObject = new Object();
	if( urlResourceCheckbox.getState()) {

	    try {

		returnObject = new URL( inputTextField.getText());
	    }
	    catch( MalformedURLException e) {

		// The error is shown here and not thrown, so the caller only sees the plain Object result.
		MessageDialog errorDialog = new MessageDialog( new Frame(), "Invalid URL");
		errorDialog.setSynopsis( inputTextField.getText() + " is not a valid URL");
		errorDialog.setDetails( e.toString());
		errorDialog.setSize( initial);
		// pack() runs after setSize, so the packed preferred size replaces the size just set.
		errorDialog.pack();
		errorDialog.show();
	    }
	}
	else { // local file name

	    // In local-file mode the raw text is returned unchanged, so an empty field gives an empty
	    // String.
	    returnObject = inputTextField.getText();
	}

      	return returnObject;
    }

    /**
     * Set the resource being input by the user.
     * @param resource the resource being input
     */
    public void setResource( Object resource)
    {
	if( resource instanceof URL) {

	    // setState does not fire itemStateChanged, so it is called here to set the label and browse
	    // button as a click on the URL checkbox does.
	    urlResourceCheckbox.setState( true);
	    itemStateChanged( new ItemEvent( urlResourceCheckbox, ItemEvent.ITEM_STATE_CHANGED,
					     urlResourceCheckbox, ItemEvent.SELECTED));
	    inputTextField.setText( ((URL)resource).toExternalForm());
	}
	else if( resource instanceof String) { // local file name

	    // The label and button are updated by hand here, because setState does not fire the item
	    // listener.
	    fileResourceCheckbox.setState( true);
	    inputTextField.setText( (String)resource);
	    browseButton.setEnabled( true);

	    // Any other resource type changes nothing, and the panel keeps its current mode and text.
	    inputLabel.setText( "Enter the pathname of the " + resourceType +
				" you would like to load:");
	}
    }


    /**
     * Respond to state changed events.
     */
    public void itemStateChanged( ItemEvent evt)
    {
	// Only the checkbox being selected reports a change here, so each branch sets the full state
	// for its mode.
	if( evt.getSource() == urlResourceCheckbox) {

	    inputLabel.setText( "Enter the World Wide Web location (URL) of the " + resourceType +
				" you would like to load:");
	    browseButton.setEnabled( false);

	}
	else if( evt.getSource() == fileResourceCheckbox) {

	    inputLabel.setText( "Enter the pathname of the " + resourceType +
				" you would like to load:");
	    browseButton.setEnabled( true);
	}
    }

    /**
      * Return the preferred size of the Panel.
      * @return A Dimension containing a prefered size that should suffice to
      * display all components
      */
    public Dimension getPreferredSize()
    {
	// The size comes from the 3-row GridLayout, which gives every row the height of the tallest
	// row.
	return getLayout().preferredLayoutSize( this);
    }

    /**
      * Return the minimum size of the Panel.
      * @return A Dimension containing a minimum size that should suffice to
      * display all components
      */
    public Dimension getMinimumSize()
    {
	return getLayout().minimumLayoutSize( this);
    }
}
