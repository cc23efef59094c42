/*
 * Modeless dialog that lets the user pick an image source in a resource loader panel, and builds a
 * SerializableImage from it when Ok is pressed. setImage fills the panel and the checkbox from an
 * existing image. actionPerformed replaces the held image only when a load succeeds. getImage
 * returns whatever is held, so a caller reads it once the dialog has been disposed. Cancel
 * disposes the dialog without touching the held image.
 */
package com.ralsanex.widgets.tree.v3_0;

import com.ralsanex.widgets.dialog.v1_0.MessageDialog;
import com.ralsanex.blend.image.v2_0.SerializableImage;
import com.ralsanex.widgets.resource.v1_0.ResourceLoaderPanel;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;

class ImageLoaderDialog extends Dialog
	implements
		ActionListener
{
	ResourceLoaderPanel loaderPanel;
	Button ok;
	Button cancel;
	SerializableImage image;
	Checkbox grabContents;
	public ImageLoaderDialog(String title) {
		// The owner is a new Frame that is never shown, because the constructor takes no owner
		// from the caller.
		super(new Frame(),title,false);
		setLayout(new BorderLayout());
		loaderPanel = new ResourceLoaderPanel("image");
		add("North", loaderPanel);
		Panel subPanel = new Panel();
		subPanel.setLayout(new GridLayout(0,1,0,0));
		Panel sub2Panel = new Panel();
		sub2Panel.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
		sub2Panel.add(grabContents=new Checkbox("Serialize Image Contents"));
		subPanel.add(sub2Panel);
		sub2Panel = new Panel();
		subPanel.add(sub2Panel);
		sub2Panel.setLayout(new FlowLayout());
		sub2Panel.add(ok = new Button("Ok"));
		sub2Panel.add(cancel = new Button("Cancel"));
		ok.addActionListener(this);
		cancel.addActionListener(this);
		add("South", subPanel);
	}
	public void actionPerformed(ActionEvent event) {
		if (event.getSource() == ok) {
			Object res = loaderPanel.getResource();
			try {
				// The checkbox state decides whether the image's contents are serialized along
				// with its location; any other resource type leaves the dialog open and the image
				// unchanged.
				if (res instanceof URL)
					image = new SerializableImage(
						(URL) res,
						grabContents.getState()
					);
				else if (res instanceof String)
					image = new SerializableImage(
						(String) res,
						grabContents.getState()
					);
				else	return; // We don't know what to do if neither URL nor String is returned.  Just return.
			} catch (Exception e1) {
				// A failed load shows the exception text and keeps the dialog open, so the
				// previously held image stays in place.
				MessageDialog m= new MessageDialog(
					new Frame(),
					"Image could not be loaded"
				);
				m.setSynopsis("Error loading Image");
				m.setDetails(e1.toString());
				m.pack();
				m.show();
				return;
			}
			dispose();
			return;
		}
		if (event.getSource() == cancel) {
			dispose();
			return;
		}
	}
	public void setImage(SerializableImage image) {
		this.image = image;
		if (image.getBytes() != null)
			grabContents.setState(true);
		// When a location marked as a URL fails to parse, the panel's resource is left as it was.
		if (image.getLocation() != null)
			if (image.isLocationURL()) {
				try {
					loaderPanel.setResource(new URL(image.getLocation()));
				} catch (MalformedURLException e1) { /* DO NOTHING */ }
			} else
				loaderPanel.setResource(image.getLocation());
	}
	public SerializableImage getImage() {
		return image;
	}
}
