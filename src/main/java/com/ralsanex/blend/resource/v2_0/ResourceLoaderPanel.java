/*
 * Builds a three-row AWT panel where the user names a resource either as a URL or as a local file
 * path, chosen by two checkboxes in one group. Switching the choice rewrites the prompt label and
 * enables Browse only in file mode; Browse fills the text field from a modal file dialog.
 * getResource reads the field back according to the current mode, and setResource does the
 * reverse, picking the mode from the object's type.
 */
package com.ralsanex.blend.resource.v2_0;

import com.ralsanex.blend.dialog.v2_0.MessageDialog;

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

public class ResourceLoaderPanel extends Panel implements ActionListener, ItemListener {
    private TextField inputTextField;
    private Label inputLabel;
    private Label resourceTypeLabel;
    private Button browseButton;
    private Checkbox fileResourceCheckbox;
    private Checkbox urlResourceCheckbox;
    private CheckboxGroup resourceGroup;
    private String resourceType;
    /**
     * Size given to the invalid-URL dialog in getResource before it is packed.
     */
    static private final Dimension initial = new Dimension(420, 180);

    public ResourceLoaderPanel(String resourceType) {
	this.resourceType = resourceType;
	// Three equal-height rows, filled in add order: the mode row, the prompt, then the input row.
	setLayout(new GridLayout(3, 0));
	Panel locationPanel = new Panel();
	add(locationPanel);
	locationPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
	locationPanel.add(resourceTypeLabel = new Label("Location of " + resourceType + ":"));

	resourceGroup = new CheckboxGroup();

	// URL mode is the initial selection, which is why Browse starts disabled below.
	locationPanel.add(urlResourceCheckbox = new Checkbox("URL", resourceGroup, true));
	urlResourceCheckbox.addItemListener(this);

	locationPanel.add(fileResourceCheckbox = new Checkbox("Local File", resourceGroup, false));
	fileResourceCheckbox.addItemListener(this);
	
	Panel inputDescriptionPanel = new Panel();
	add(inputDescriptionPanel);
	inputDescriptionPanel.setLayout(new BorderLayout());
	inputDescriptionPanel.add("Center", inputLabel = new Label("Enter the World Wide Web location (URL) of the " + resourceType + " you would like to open:"));
	
	Panel inputPanel = new Panel();
	add(inputPanel);
	inputPanel.setLayout(new BorderLayout());
	inputPanel.add("Center", inputTextField = new TextField(""));
	inputPanel.add("East", browseButton = new Button("Browse..."));
	browseButton.setEnabled(false);
	browseButton.addActionListener(this);
    }

    public ResourceLoaderPanel() {
	this("resource");
    }
    

    public void actionPerformed(ActionEvent evt) {
	// Browse does nothing unless file mode is selected.
	if (evt.getSource() == browseButton && fileResourceCheckbox.getState()) {
	    FileDialog f = new FileDialog(new Frame());
	    f.setModal(true);
	    f.show();

	    // Cancelling the dialog leaves these null, so the field keeps its old text.
	    if (f.getDirectory() == null || f.getFile() == null) {
		return;
	    }

	    // Directory and file name are joined as they are, with no separator added.
	    inputTextField.setText(f.getDirectory() + f.getFile());
	}
    }


    public Object getResource() {

	// If the URL text is malformed, this plain Object is what gets returned, after the error
	// dialog closes, so callers must check the type; e.g. "abc" has no protocol and ends here.
	Object returnObject = new Object();
	
	if (urlResourceCheckbox.getState()) {
	    try {
		returnObject = new URL(inputTextField.getText());
	    } catch (MalformedURLException e) {
		MessageDialog errorDialog = new MessageDialog(new Frame(), "Invalid URL");

		errorDialog.setSynopsis(inputTextField.getText() + " is not a valid URL");
		errorDialog.setDetails(e.toString());
		errorDialog.setSize(initial);
		errorDialog.pack();
		errorDialog.show();
	    }

	} else {
	    // File mode returns the raw text unchecked, even when it is empty.
	    returnObject = inputTextField.getText();
	}

	return returnObject;

    }


    /**
     * Objects that are neither URL nor String, null included, leave the panel unchanged.
     */
    public void setResource(Object resource) {
	if (resource instanceof URL) {
	    urlResourceCheckbox.setState(true);
	    inputTextField.setText(((URL) resource).toExternalForm());
	} else if (resource instanceof String) {
	    // Setting the state in code raises no item event, so the label and Browse button are
	    // updated by hand here.
	    fileResourceCheckbox.setState(true);
	    inputTextField.setText((String) resource);
	    browseButton.setEnabled(true);
	    inputLabel.setText("Enter the pathname of the " + resourceType + " you would like to load:");
	}

    }

    public void itemStateChanged(ItemEvent evt) {
	if (evt.getSource() == urlResourceCheckbox) {
	    inputLabel.setText("Enter the World Wide Web location (URL) of the " + resourceType + " you would like to load:");
	    browseButton.setEnabled(false);
	} else if (evt.getSource() == fileResourceCheckbox) {
	    inputLabel.setText("Enter the pathname of the " + resourceType + " you would like to load:");
	    browseButton.setEnabled(true);
	}

    }


    public Dimension getPreferredSize() {
	return getLayout().preferredLayoutSize(this);
    }

    public Dimension getMinimumSize() {
	return getLayout().minimumLayoutSize(this);
    }

}
