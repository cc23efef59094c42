package com.ralsanex.blend.image.v2_0;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

/** This class provides a mechanism for continuously updating an image. 
  *
  * It runs in its own thread, outputting the appropriate image to listeners
  * at the configured frame rate.
  */
public class Animation extends Thread implements java.io.Serializable {
    public static final int DEFAULT_FRAMES_PER_SECOND = 10;
    static final int MINIMUM_DELAY = 100;

	private static final int NOT_YET_STARTED = 0;
	
	private static final int STOPPED = 1;
	private static final int RUNNING = 2;
	
    transient private SerializableImage[] images;
    /**
     * Holds one of NOT_YET_STARTED, STOPPED or RUNNING, and only startAnimation, stopAnimation and
     * readObject change it.
     */
    private int state;
    /**
     * Grows by one per tick and is never reset; fireImageEvent takes it modulo the image count, so
     * the frames loop.
     */
    private int frame;
    /**
     * Milliseconds slept between frames; the frame rate is derived from it rather than stored.
     */
    private int delay = MINIMUM_DELAY;

    private Vector listeners = new Vector();
    private java.beans.PropertyChangeSupport changes = new java.beans.PropertyChangeSupport(this);

    /** create a default animation object.  one animation image, running at
      * 10 frames per second, with delays reset to minimum values allowed.
      */
    public Animation() {
    	// Any failure while loading the stamp image is printed and swallowed, so construction
    	// always succeeds, though the image array may be unset.
    	try {
    		state = NOT_YET_STARTED;
    		SerializableImage[] initial = new SerializableImage[1];
    		try {
	    		// The class-relative resource lookup in the catch below is the second way tried to
	    		// find the same stamp image.
	    		initial[0] = ImageLoader.getImageFromBase("com/ralsanex/blend/image/v2_0/resources/RWStamp.gif"); 
	    	} catch (Exception e) {
	    		initial[0] = new SerializableImage(getClass().getResource("resources/RWStamp.gif"));
	    	} 
	    	// Images are set before the frame rate because the frame rate setter reads the current
	    	// delay to report the old value.
	    	setImages(initial);
	    	setFramesPerSecond(DEFAULT_FRAMES_PER_SECOND);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }

    /** Returns all the images used in the animation.
     */
    public SerializableImage[] getImages() {
        return this.images;
    }
    public int getFramesPerSecond() {
        // Integer division, so the rate is rounded down. The default delay of 100 gives 10, and a
        // delay of 333 gives 3.
        return 1000/this.delay;
    }

    /** Sets all of the images to be used in the animation.
     */
    public void setImages(SerializableImage[] images) {
        SerializableImage[] old = this.getImages();
        this.images = images;
        this.changes.firePropertyChange("images", old, this.getImages());
    }

    /** Sets how fast the animation runs.  If framesPerSecond is not
      * positive, the minimum delay is used instead.
      */
    public void setFramesPerSecond(int framesPerSecond) {
        Integer old = new Integer(this.getFramesPerSecond());
        // A rate of 3 gives a delay of 1000/3 = 333 ms, which reads back as 3. A rate above 1000
        // keeps a delay of 1 ms. A rate of 0 or below falls back to 100 ms, or 10 frames per second.
        this.delay = framesPerSecond > 0 ? Math.max(1, 1000/framesPerSecond) : MINIMUM_DELAY;
        this.changes.firePropertyChange("framesPerSecond", old, new Integer(getFramesPerSecond()));
    }

    /** Java thread method
      */
    public void run() {
		// Loops until the thread is interrupted. The first frame is sent before the first sleep,
		// so listeners get an image as soon as the thread starts.
		for(;;) {
		    this.fireImageEvent();
		    try {
		    	this.sleep(this.delay);
		    	// A stopped animation waits here, holding no lock, until startAnimation wakes it.
		    	synchronized(this) {
		    		while(this.state == STOPPED) this.wait();
		    	}
		    } catch (InterruptedException e) {
		    	break;
		    }
		    // Only moves to the next frame after a full delay has passed; an interrupt exits
		    // before advancing.
		    this.frame++;
		}
    }

	/** Add a listener to this class.  JavaBean specification.
      */
    public synchronized void addImageListener(ImageListener listener) {
		this.listeners.addElement(listener);
    }
  
    /** Remove a listener to this class.  JavaBean specification.
      */
    public synchronized void removeImageListener(ImageListener listener) {
		this.listeners.removeElement(listener);
    }
  
	/** Fire an image event -- used internally.
	  */
    protected void fireImageEvent() {
        // With three images, frames 0, 1, 2, 3 show images 0, 1, 2, 0. This needs a non-empty
        // image array.
        ImageEvent e = new ImageEvent(this, 0, this.images[this.frame % this.images.length]);
		Vector l;
	
		synchronized(this) {
		    // The listener list is copied under the lock and the listeners are called outside it,
		    // so a listener may add or remove listeners during imageUpdated without changing this
		    // pass.
		    l = (Vector)this.listeners.clone();
		}
		for(int i = 0; i < l.size(); i++) {
		    ((ImageListener)l.elementAt(i)).imageUpdated(e);
		}
    }

    /** reads the animation from a disk file.
      */
    private void readObject(java.io.ObjectInputStream s) throws java.io.IOException, ClassNotFoundException {
		s.defaultReadObject();
		// The restored thread has never been started, so startAnimation must start it afresh.
		this.state = NOT_YET_STARTED;
		// Reads the images that writeObject writes by hand, because the image array is transient.
		// A count of zero leaves images null, so an empty array also comes back as null.
		int length = s.readInt();
		if (length != 0) {
            this.images = new SerializableImage[length];
    		for (int i = 0; i < this.images.length; i++) {
    		    this.images[i] = (SerializableImage)s.readObject();
    		}
		}
    }

    /** writes the Animation to a disk file.
      */
    private void writeObject(java.io.ObjectOutputStream s) throws java.io.IOException  {
		// The order here, default fields then the count then each image, must match readObject.
		s.defaultWriteObject();
		if(this.images != null) {
		    s.writeInt(this.images.length);
		    for (int i = 0; i < this.images.length; i++) {
		    	s.writeObject(this.images[i]);
		    }
		} else {
		    s.writeInt(0);
		}
    }

	/** Starts the animation.
	  */
	public void startAnimation() {
		switch(state) {
			case NOT_YET_STARTED:
				state = RUNNING;
				// A Thread can be started only once, so later restarts wake the waiting thread in
				// the STOPPED case instead.
				this.start();
				break;
			case STOPPED:
				state = RUNNING;
				synchronized(this) {
					this.notifyAll();
				}
				break;
			case RUNNING:
				// just ignore this request
				break;
		}
	}
	
	/** Stops the animation.
	  */
	public void stopAnimation() {
		switch(state) {
			case NOT_YET_STARTED:
				// nothing to stop yet
				break;
			case STOPPED:
				// just ignore this request
				break;
			case RUNNING:
				// The thread pauses itself once its current frame and delay are done. The frame
				// counter and listeners are kept, so a later start carries on from the next frame.
				synchronized(this) {
					state = STOPPED;
				}
				break;
		}
	}

    /** Utility method -- Fills an array with a series of images, based upon
      * an initial filename.  It uses the logic of incrementing sequential
      * digits in the filename.  So, if initialFilename is "Dog00in.gif", then
      * it would fill the array, images, with "Dog00in.gif", "Dog01in.gif",
      * "Dog02in.gif", etc based upon the number of remaining images.
      * Care should be taken so that the images actually exist, else
      * null pointer exceptions can occur down stream.
      */
    public static SerializableImage[] getImagesFromFilename(String filename, int numImages) {
        String[] imageFilenames = generateFilenames(filename, numImages);
        SerializableImage[] images = new SerializableImage[imageFilenames.length]; 
        for (int i = 0; i < imageFilenames.length; i++) {
            images[i] = new SerializableImage(imageFilenames[i]);
        }
        return images;
        
    }

    /** Utility method, takes a starting filename and generates a series of
      * filenames based upon the sequence of numbers in the name.  the actual
      * number of filenames returned is determined by numImages.
      */
    public static String[] generateFilenames(String initialFilename, int numImages) {
        // The result always has numImages entries, each built as prefix plus number plus postfix.
        String filenames[] = new String[numImages];
        /* start and stop bound the last run of digits in the name */
        int start = 0, stop = initialFilename.length();
        // Scans backward to the last digit in the name; stop ends up just past it.
        for(int i = (initialFilename.length() - 1); i >= 0; i--) {
            char aChar = initialFilename.charAt(i);
            if(aChar >= '0' && aChar <= '9') {
                stop = i + 1;
                break;
            }
        }
        for(int i = stop - 1; i >= 0; i--) {
            char aChar = initialFilename.charAt(i);
            if(aChar < '0' || aChar > '9') {
                start = i + 1;
                break;
            }
        }
        String prefix = ""; /* filename will default to this if no prefix is found */
        String postfix = ""; /* filename will default to this if no postfix is found */
        if(start > 0)
            prefix = initialFilename.substring(0, start);
        if(stop < initialFilename.length())
            postfix = initialFilename.substring(stop);
        // The digit run is parsed as an int, and each number is written back zero-padded to the
        // run's width, so "Dog00in.gif" gives "Dog00in.gif", "Dog01in.gif" and so on.
        int startingNumber = Integer.valueOf(initialFilename.substring(start, stop)).intValue();

        for(int i = startingNumber; i < (startingNumber + numImages); i++)
            filenames[i - startingNumber] = (new StringBuffer(prefix)).append(String.format(java.util.Locale.ROOT, "%0" + (stop - start) + "d", i)).append(postfix).toString();
        return filenames;
    }

    /** Utility method -- Fills an array with a series of images, based upon
      * an initial URL.  It uses the logic of incrementing sequential
      * digits in the URL.  So, if initialURL ends in "Dog00in.gif", then
      * it would fill the array, images, with "Dog00in.gif", "Dog01in.gif",
      * "Dog02in.gif", etc based upon the number of remaining images.  Care should be taken
      * so that the images actually exist, else null pointer exceptions can
      * occur down stream.
      */
    public static SerializableImage[] getImagesFromURL(java.net.URL initialURL, int numImages) {
        URL[] imageURLS = generateURLS(initialURL, numImages);
        SerializableImage images[] = new SerializableImage[imageURLS.length]; 
        for(int i = 0; i < imageURLS.length; i++) {
            images[i] = new SerializableImage(imageURLS[i]);
        }
        return images;
    }

    /** Utility method.  Takes an initial URL and generates an array of URLs
      * with incrementing sequential digits.  If initialURL is
      * "http://images.example/Dog00in.gif", then the array returned would be
      * of urls such as "http://images.example/Dog00in.gif", 
      * "http://images.example/Dog01in.gif", "http://images.example/Dog02in.gif"
      * etc.  The total number of URLs created is based upon the value of
      * numImages.  Malformed URLs are left as null.
      */
     public static URL[] generateURLS(java.net.URL initialURL, int numImages) {
        // Builds the names from the full external form of the URL, so only the last digit run in
        // the whole URL is counted up.
        String[] toBeWrapped = generateFilenames(initialURL.toExternalForm(), numImages);
        URL[] urls = new URL[numImages];
        for(int i = 0; i < numImages; i++) {
        	try {
        		// A name that does not parse as a URL leaves a null in its place, so the array
        		// always has numImages entries.
        		urls[i] = new URL(toBeWrapped[i]);
        	} catch (MalformedURLException e) {
        	}
        }
        return urls;
    }


	/** JavaBean specification, add a PropertyChangeListener.
	  */
    public void addPropertyChangeListener(java.beans.PropertyChangeListener listener) {
    	this.changes.addPropertyChangeListener(listener);
    }

	/** JavaBean specification, remove a PropertyChangeListener.
	  */
    public void removePropertyChangeListener(java.beans.PropertyChangeListener listener) {
    	this.changes.removePropertyChangeListener(listener);
    }
}
