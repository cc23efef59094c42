package com.ralsanex.blend.image.v2_0;

import java.awt.Image;

/** A class for controlling a single image component.  The main idea is to
  * allow quick access to related images such as a default image, and an image
  * to display when the mouse moves over a GUI button, etc.
  */
public class CompositeImage implements java.io.Serializable {
	/** An image value, usually the default
      */
	public static final int OFF_IMAGE = 0;
	
	/** When the input device is a GUI button, then this value should be used
      * when the button is disabled.
      */
	public static final int OFF_DISABLED_IMAGE = 1;
	
	/** When the input device is a GUI button, then this value should be used
      * when the button is depressed and off.
      */
	public static final int OFF_DEPRESSED_IMAGE = 2;
	
	/** When the input device is a GUI button, then this value should be used
      * when the button is depressed and on.
      */
	public static final int ON_DEPRESSED_IMAGE = 3;
	
	/** When the input device is a GUI button, then this value should be used
      * when the button is on but not depressed.
      */
	public static final int ON_IMAGE = 4;
	
	/** When the input device is a GUI button, then this value should be used
      * when the button is disabled and on.
      */
	public static final int ON_DISABLED_IMAGE = 5;
	
	/** The original, unparsed image.
      */
	public static final int ORIGINAL_IMAGE = 6;

	/** num images used
      */
	private static final int NUM_IMAGES = 7;
	
	/** If there is only one good image to show for all the different states
      * of an image manipulator, then use this slot value.
      */
	public static final int ONE_SLOT = 10;
	
	/** If there is only three good images to show for all the different states
      * of an image manipulator, then use this slot value.
      */
	public static final int THREE_SLOT = 11;
	
	/** If there is only six good images to show for all the different states
      * of an image manipulator, then use this slot value.
      */
	public static final int SIX_SLOT = 12;

    /**
     * The tiled source image; only this field and slots are serialized, and the per-state images
     * are rebuilt from them.
     */
    private SerializableImage image;
    private int slots;

    /**
     * Indexed by the state constants OFF_IMAGE through ORIGINAL_IMAGE, so it always has NUM_IMAGES
     * entries once parsed.
     */
    transient private SerializableImage[] images;
    
	/** Create a default composite image showing the stamp image.
      */
	public CompositeImage() {
		// Slots are set first; parseImage returns early while the image is still null, so the
		// parse happens once the image is set.
		this.setSlots(ONE_SLOT);
		try {
			this.setImage(ImageLoader.getImageFromBase("com/ralsanex/blend/image/v2_0/resources/RWStamp.gif"));
		} catch (Exception e) {
			this.setImage(new SerializableImage(getClass().getResource("resources/RWStamp.gif")));
		}
	}
	
	/** Create a composite image that will use six slots.
      *
      * @param image containing the tiled images
      */
	public CompositeImage(SerializableImage image) {
		this(image, SIX_SLOT);
	}
	
	/** Create a composite image, based upon the number of sub images used for
      * representation.
      *
      * @param image	the image with all of the tiled images in it
      * @param slots		one of ONE_SLOT, THREE_SLOT, or SIX_SLOT
      */
    public CompositeImage(SerializableImage image, int slots) {
    	this.setSlots(slots);
    	this.setImage(image);
    }

	/** Returns the image at slot.
	  *
	  * @param slot one of the static final integers, like OFF_IMAGE,
	  *				ON_DISABLED_IMAGE, etc.
      */
	public synchronized Image getImage(int slot) {
		// The slot must be one of the state constants 0 to 6, not ONE_SLOT, THREE_SLOT or
		// SIX_SLOT.
		return this.images[slot].getImage();
	}
	
	/** Returns the image used for composition.
      */
	public SerializableImage getImage() {
		return this.image;
	}
	
	/** Returns the slot setting, one of ONE_SLOT, THREE_SLOT, or SIX_SLOT.
      */
	public int getSlots() {
		return this.slots;
	}
	
	/** Sets the image used.
      */
	public synchronized void setImage(SerializableImage image) {
		// A null image is ignored, and the previous image and its parsed images are kept.
		if(image != null) {
			this.image = image;
			this.parseImage();
		}
	}
	
	/** Sets the slot setting.
	  *
	  * @param slots one of the static, final values, ONE_SLOT, THREE_SLOT, or SIX_SLOT;
      */
	public void setSlots(int slots) {
		this.slots = slots;
		this.parseImage();
	}

	private void readObject(java.io.ObjectInputStream inputStream) throws java.io.IOException, ClassNotFoundException {
		inputStream.defaultReadObject();
		// The transient per-state images are rebuilt after the image and slots are read back.
		this.parseImage();
	}

	private void parseImage() {
		if(this.image == null) return;
		this.images = new SerializableImage[NUM_IMAGES];
		this.images[ORIGINAL_IMAGE] = this.image;
		// A slots value other than the three constants still parses one tile. The fill loop below
		// then leaves every state slot except the original null.
		int numSlots = 1;
		switch(this.slots) {
			case ONE_SLOT:
				numSlots = 1;
				break;
			case THREE_SLOT:
				numSlots = 3;
				break;
			case SIX_SLOT:
				numSlots = 6;
				break;
		}
		// The image is split into as many tiles as the slot setting gives: 1, 3 or 6.
		SerializableImage[] parsedImages = this.image.parse(numSlots);
		
		// Fills every state except ORIGINAL_IMAGE, which is the last index.
		for(int i = 0; i < (NUM_IMAGES - 1); i++) {
			switch(this.slots) {
				case ONE_SLOT:
					// All six states share the single tile.
					this.images[i] = parsedImages[0];
					break;
				case THREE_SLOT:
					// the "on" states reuse the three "off" images; the first three fall through
					if(i >= 3) {
						// With three tiles, states 3 to 5 use tiles 2, 0 and 1: ON_IMAGE looks like
						// OFF_IMAGE, and so on.
						this.images[i] = parsedImages[(i-1) % 3];
						break;
					}
				case SIX_SLOT:
					this.images[i] = parsedImages[i];
					break;
			}	
		}
	}
}
