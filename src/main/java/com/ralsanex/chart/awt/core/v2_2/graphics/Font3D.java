package com.ralsanex.chart.awt.core.v2_2.graphics;

import java.awt.Graphics;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.Vector;

/**
 * A proportionally spaced vector font, which can be drawn onto a Graphics
 * or turned into lines for 3D drawing.
 */
public class Font3D implements Serializable {

    String name_;
    boolean loadError_;
    // information about drawing box in relation to baseline
    int minX_;
    int minY_;
    int maxX_;
    int maxY_;
    int baseline_;
    Font3DChar[] chars_;

    /**
     * Manages the font information and provides methods for drawing using 
     * proportionally spaced
     * vector fonts.
     * @param fontFile The name of the font file
     */
    public Font3D( String fontFile ) {
	name_ = fontFile;
	try {
	    InputStream in = new FileInputStream(fontFile);
	    // loadFont returns true on error, so loadError_ holds its result directly.
	    loadError_ = loadFont(in);
            in.close();
	} 
	catch (IOException e) {
	    loadError_ = true;
	    System.err.println( "Font3D: WARNING: loading font from file "
	                        + fontFile + " failed");
	}
    }

    public Font3D( URL contextURL, String urlName ) {
	name_ = urlName;
	try {
	    InputStream in;
	    URL url = new URL(contextURL,urlName);
	    in = url.openStream();
	    loadError_ = loadFont(in);
	    in.close();
	} 
	catch (IOException e) {
	    loadError_ = true;
	    System.err.println("Font3D: loading font from URL "+contextURL+"/"
		+urlName+" failed");
	}
    }
    
    public Font3D( InputStream in ) {
	try {
            loadError_ = loadFont(in);
            in.close();
	}
   	catch (IOException e) {
	    loadError_ = true;
	    System.err.println("Font3D: loading font from input stream failed");
	}
    }

    /**
     * Manages the default font information and provides methods for drawing using 
     * proportionally spaced
     * vector fonts.
     */
    public Font3D() {
	this(DefaultFont3DStream.getInputStream());
    }

    boolean loadFont( InputStream inFile ) {
	Font3DChar myChar;
	int myCount = 0;
	Vector myChars = new Vector();
	// Reads characters until loadChar returns null; the index is the character code minus 32.
	while ((myChar=Font3DChar.loadChar(inFile)) != null){
	    myCount++;
	    if (myCount==1){
		minX_ = myChar.minX_;
		minY_ = myChar.minY_;
		maxX_ = myChar.maxX_;
		maxY_ = myChar.maxY_;
	    }
	    else {
		// Because of the else, a character that lowers minX_ is not also checked against maxX_, so
		// the extents may miss some values.
		if (myChar.minX_<minX_) minX_ = myChar.minX_;
		else if (myChar.maxX_>maxX_) maxX_ = myChar.maxX_;
		if (myChar.minY_<minY_) minY_ = myChar.minY_;
		else if (myChar.maxY_>maxY_) maxY_ = myChar.maxY_;
	    }
	    myChars.addElement(myChar);
	}

	chars_ = new Font3DChar[myCount];
	for (int i=0;i<myCount;i++){
	    chars_[i] = (Font3DChar) myChars.elementAt(i);
	}

        boolean error = false;
	// Index 65 is the character code 97 after the 32 offset; fewer than 66 loaded characters
	// counts as a failed load.
	int A_INDEX = 65;
	if (A_INDEX>=chars_.length) {
	    error = true;
	    System.err.println(
		"Font3D: full font not loaded, only " +
		chars_.length + " chars successfully loaded."
	    );
	    loadError_ = true;
	}
	else {
	    // Entry 0, the space, takes the width and height of entry 65, so spaces advance by that
	    // character's width.
	    chars_[0].minX_ = chars_[A_INDEX].minX_;
	    chars_[0].maxX_ = chars_[A_INDEX].maxX_;
	    chars_[0].minY_ = chars_[A_INDEX].minY_;	
	    chars_[0].maxY_ = chars_[A_INDEX].maxY_;
        }
        return error;
    }

    int getBaseline() {
	if (loadError_) return 0;
	// The baseline is the bottom of entry 65; every metric below is measured from it.
	return chars_[65].maxY_;
    }

    /**
     * @return maximum number of pixels from baseline to last tail
     */
    int getMaxDescent (){
	if (loadError_) return 0;
	return maxY_-getBaseline();
    }

    /**
     * @return maximum number of pixels from baseline to top of tallest
     *         character
     */
    int getMaxAscent (){
	if (loadError_) return 0;
	return getBaseline()-minY_;
    }

    /**
     * @return the total maximum height of characters produced using this font
     */
    int getHeight() {
	if (loadError_) return 0;
	return maxY_-minY_;
    }

    /**
     * Draw the font at the location specified by the x-y coordinates.  That is 
     * the leftmost limit of the font
     * not including escapement or tail of trailing "Y" and "j"
     */
    public void drawString( Graphics g, String s, int x, int y ) {
	if (loadError_) return;
	y = y-getBaseline()-1;
	for (int i=0;i<s.length();i++) {
	    // Characters outside the loaded range are skipped without advancing x.
	    int index = s.charAt(i)-32;
	    if (index >=0 && index<chars_.length){
		Font3DChar c = chars_[index];
		c.draw(g,x,y);
		// The advance here omits the +1 gap that stringWidth and stringLines add, so drawn text is
		// narrower than stringWidth reports.
		x+=(c.maxX_-c.minX_);
	    }
	}
    }

    public int stringWidth(String s){
	if (loadError_) return 0;
        int width = 0;
	for (int i=0;i<s.length();i++) {
	    int index = s.charAt(i)-32;
	    if (index >=0 && index<chars_.length){
		Font3DChar c = chars_[index];
		width+=(c.maxX_-c.minX_+1);
	    }
        }
        return width;
    }

    public Vector stringLines(String s, Point3D zOrigin, Transform3D trans) {
	Vector result = new Vector();
	if (loadError_) return result;

	int base = getBaseline();
	int dx = 0;

	for (int i=0;i<s.length();i++) {
	    int index = s.charAt(i)-32;
	    if (index >=0 && index<chars_.length){
		Font3DChar c = chars_[index];
		Vector subLines = c.lines(zOrigin,dx,base,trans);
		for (int j=0;j<subLines.size();j++)
		    result.addElement(subLines.elementAt(j));
		dx+=(c.maxX_-c.minX_+1);
	    }
	}

	return result;
    }

    public Vector stringLines(String s, double x, double y, double z,
			      double xscale, double yscale) {
	Vector result = new Vector();
	if (loadError_) return result;

	for (int i=0;i<s.length();i++) {
	    int index = s.charAt(i)-32;
	    if (index >=0 && index<chars_.length){
		Font3DChar c = chars_[index];
		Vector subLines = 
			c.lines(x, y, z, getBaseline(), xscale, yscale);
		for (int j=0;j<subLines.size();j++)
		    result.addElement(subLines.elementAt(j));
		x+=xscale*(c.maxX_-c.minX_+1);
	    }
	}

	return result;
    }

    public Vector stringLines(String s, double x, double y, double z,
			      double height) {
	// Scales so the ascent from baseline to the top of the tallest character equals height.
	double scale = height/(getBaseline()-minY_);
	return stringLines(s,  x,  y,  z,  scale,  scale);
    }

    public Vector stringLines(String s, double x, double y, double z,
			      double height, boolean yUp ) {
	double scale = height/(getBaseline()-minY_);
	double V_SCALE = scale;
	// A negative vertical scale flips glyphs for a coordinate system in which y points up.
	if ( yUp ) { V_SCALE = -scale; }
	return stringLines(s,  x,  y,  z,  scale,  V_SCALE);
    }

    public String toString(){
	return ""+name_+
		"(baseline="+getBaseline()+
		", maxAscent="+getMaxAscent()+
		", maxDescent="+getMaxDescent()+
		", height()="+getHeight()+")";
    }
}
