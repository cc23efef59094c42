/*
 * Callback interface that receives an ImageEvent when an image is updated.
 */
package com.ralsanex.widgets.image.v3_0;

import java.util.EventListener;

public	interface	ImageListener
	extends	EventListener
	{
	public	void	imageUpdated(ImageEvent event);
	}
