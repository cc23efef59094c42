package com.ralsanex.blend.image.v2_0;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageObserver;
import java.awt.image.ImageProducer;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

/**
 * An image that survives serialization: it keeps the location it was loaded
 * from (a URL or a file name) or, when its contents were grabbed, the bytes
 * of the image file, and loads the image again from them when read back.
 */
public class SerializableImage extends Image implements java.io.Serializable {
    private String location;
    private boolean locationURL;
    private byte[] bytes;
    /**
     * Transient, so after deserialization getImage loads it again from the bytes or the location.
     */
    transient private Image image;

    public SerializableImage(URL url) {
        this.location = url.toExternalForm();
        // This flag makes the reload open a URL rather than a file.
        this.locationURL = true;
    }

    /** Loads the image at once; with grabContents the file's bytes are kept and serialized.
      */
    public SerializableImage(URL url, boolean grabContents) throws IOException {
        this(url);
        if(grabContents) this.bytes = read(url.openStream());
        // Loading at once makes a bad source fail here with ImageNotFoundException rather than at
        // first use.
        getImage();
    }

    public SerializableImage(String path) {
        this.location = path;
    }

    public SerializableImage(String path, boolean grabContents) throws IOException {
        this(path);
        if(grabContents) this.bytes = read(new FileInputStream(path));
        getImage();
    }

    public SerializableImage(Image image) {
        // There are no bytes and no location, so writeObject stores this image's pixels as PNG.
        this.image = image;
    }

    /** Returns the image, loading it from the grabbed bytes or the location the first time.
      *
      * @exception ImageNotFoundException when the image cannot be read
      */
    public synchronized Image getImage() {
        // Grabbed bytes take precedence over the location.
        if(this.image == null && (this.bytes != null || this.location != null)) {
            try {
                InputStream in = this.bytes != null ? new ByteArrayInputStream(this.bytes)
                    : this.locationURL ? new URL(this.location).openStream() : new FileInputStream(this.location);
                try {
                    this.image = ImageIO.read(in);
                } finally {
                    in.close();
                }
            } catch(IOException e) {
                throw new ImageNotFoundException(e, this.location);
            }
            // ImageIO.read returns null when no reader knows the format.
            if(this.image == null) throw new ImageNotFoundException(this.location);
        }
        return this.image;
    }

    /** Cuts the image into n tiles of equal width, from left to right.
      */
    public SerializableImage[] parse(int n) {
        Image whole = getImage();
        // Integer division: width 100 and n 3 give tiles 33 wide, and the last pixel column is
        // left out; an n of 0 throws ArithmeticException.
        int width = whole.getWidth(null) / n;
        int height = whole.getHeight(null);
        SerializableImage[] tiles = new SerializableImage[n];
        for(int i = 0; i < n; i++) {
            // The tiles hold only an Image, so when they are serialized they are written as PNG.
            tiles[i] = new SerializableImage(Toolkit.getDefaultToolkit().createImage(
                new FilteredImageSource(whole.getSource(), new CropImageFilter(i * width, 0, width, height))));
        }
        return tiles;
    }

    /** The grabbed file contents, or null when only the location is kept.
      */
    public byte[] getBytes() {
        return this.bytes;
    }

    public String getLocation() {
        return this.location;
    }

    public boolean isLocationURL() {
        return this.locationURL;
    }

    public int getWidth(ImageObserver observer) {
        return getImage().getWidth(observer);
    }

    public int getHeight(ImageObserver observer) {
        return getImage().getHeight(observer);
    }

    public ImageProducer getSource() {
        return getImage().getSource();
    }

    public Graphics getGraphics() {
        return getImage().getGraphics();
    }

    public Object getProperty(String name, ImageObserver observer) {
        return getImage().getProperty(name, observer);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[4096];
            for(int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } finally {
            in.close();
        }
        return out.toByteArray();
    }

    private void writeObject(java.io.ObjectOutputStream s) throws IOException {
        // An image made from an Image alone has nothing to load it from, so its pixels go out as PNG.
        if(this.bytes == null && this.location == null && this.image != null) {
            // ImageIcon waits for the image to load, so the width and height are known rather than
            // -1.
            ImageIcon loaded = new ImageIcon(this.image);
            BufferedImage b = new BufferedImage(loaded.getIconWidth(), loaded.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
            b.getGraphics().drawImage(this.image, 0, 0, null);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(b, "png", out);
            // The bytes are kept, so later writes reuse them rather than encoding again.
            this.bytes = out.toByteArray();
        }
        s.defaultWriteObject();
    }
}
