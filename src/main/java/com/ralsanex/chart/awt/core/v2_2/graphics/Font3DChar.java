package com.ralsanex.chart.awt.core.v2_2.graphics;

import java.awt.Graphics;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Vector;

//begin Font3DChar

/**
Class representing one character (glyph) of a 3D font.
*/

class Font3DChar implements Serializable
{
    private static final char SKIPCHAR = ' ';

    XY [] points_;

    int minX_;  // min and max x,y coords
    int minY_;
    int maxX_;
    int maxY_;

     /**
     Create a 3D character from a set of points and their
     bounding box
     @param p The points, including LINE/SKIP indicators
     @param mnx min x bound
     @param mny min y bound
     @param mxx max x bound
     @param mxy max y bound
    */
    
    Font3DChar (XY [] p,int mnx,int mny,
                int mxx,int mxy)
    {
        points_= p;
        minX_ = mnx;
        minY_ = mny;
        maxX_ = mxx;
        maxY_ = mxy; 
    }

    /**
    Loads an ascii format character from an input stream.
    Returns null for an invalid stream.
    Returns a null (zero-length) character in the case of a char
    value with no points.  Returns a non-zero-length character in all
    other cases.
    @param inStream A stream from which to read an ASCII character format,
    which was defined in an ASCII stream from a .fnt file
    */

    public static Font3DChar loadChar (InputStream inStream)
    {

        // The first field is a 5-digit value that is read and discarded; only its validity
        // matters, and a bad one means no character.
        if (getNDigitInt(inStream,5)==-1) return null;

        int minx=-1; // initialize min and max points.
        int maxx=-1;
        int miny=-1;
        int maxy=-1;

        int pointcount,x,y,ii;

        XY [] xy;

        try
        {
            // A count of 0 gives an empty character whose bounds stay at -1.
            pointcount = getNDigitInt(inStream,3);
            xy = new XY[pointcount];

            for (ii=0;ii<pointcount;ii++)
            {
                // A newline before the x byte is skipped, so point pairs may wrap across lines; y
                // is read raw and is not checked for end of stream.
                x=inStream.read(); if (x==10) x=inStream.read(); // skip a line break
                y=inStream.read();

                if (ii==0) 
                {
                    minx=maxx=x; miny=maxy=y;
                }
                else
                {
                    // Points whose x is a space mark a pen lift and are kept in the array, but
                    // they never widen the bounding box.
                    if (x!=SKIPCHAR) // if this point isn't part of a move...
                    {
                        // The else-if is enough because the first point seeds min and max equally,
                        // so a value cannot be below min and above max at once.
                        if (x<minx) minx=x; else if (x>maxx) maxx=x; // set bounds 
                                                                 // accordingly
                        if (y<miny) miny=y; else if (y>maxy) maxy=y; // ditto
                    }
                }

                xy[ii]=new XY(x,y);
            }
        }
        catch (IOException e)
        {
            return null; // no char loaded
        }

        return new Font3DChar(xy,minx,miny,maxx,maxy);

    }
    
    /**
     * Builds segments between consecutive drawn points, transformed by m and then offset by p0. x
     * is measured from minX_ so the glyph's left edge lands at xOffset; y is measured from
     * baseline.
     */
    Vector lines(Point3D p0, int xOffset, int baseline,
                 Transform3D m)
    {
        Vector lineList = new Vector();
        double xold=0.0,yold=0.0,x,y;
        boolean oldskip = true,skip;
        Point3D a=null;
        Point3D b=null;

        for (int ii=0;ii<points_.length;ii++)
        {

            x = xOffset + points_[ii].x_ - minX_;
            y = points_[ii].y_ - baseline;

            b = m.transform(new Point3D(x,y,0.0));
            

            skip = (points_[ii].x_ == SKIPCHAR);

            // A segment needs both this point and the previous one to be drawn points; the ii>1
            // test also never joins point 0 to point 1.
            if (ii>1&&!skip&&!oldskip)
            {
                lineList.addElement(new Line3D(p0.plus(a),
                                               p0.plus(b)));
            }

            a = b;
            oldskip = skip;

        }
        return lineList;
    }

    /**
     * Same segment rule as above, but scaled by xunit and yunit and placed flat at depth z0
     * instead of transformed.
     */
    Vector lines (double x0, double y0, double z0,
                  int baseline, double xunit, double yunit)
    {
        double xold=0.0,yold=0.0;
        boolean skip,oldskip;
        oldskip = false;
        Vector lineList = new Vector();

        for (int ii=0;ii<points_.length;ii++)
        {

            double x = x0 + (points_[ii].x_ - minX_)*xunit;
            double y = y0 + (points_[ii].y_ - baseline)*yunit;

            skip = (points_[ii].x_ == SKIPCHAR);

            if (ii>1&&!skip&&!oldskip)
            {
                lineList.addElement(new Line3D(new Point3D(xold,yold,z0), 
                                               new Point3D(x,y,z0)));
            }

            xold=x;
            yold=y;
            oldskip = skip;

        }
        return lineList;
    }
    
    /** 
    Draw the font character on a specified graphics context
    at a given location.
    @param g The graphics context
    @param xOffs x location  (left side of character)
    @param yOffs y location  (top of character)
    */
    
    void draw(Graphics g, int xOffs, int yOffs)
    {
        int xold=0,yold=0,x,y;
        boolean skip,oldskip;
        oldskip = false;

        for (int ii=0;ii<points_.length;ii++)
        {
            // Unlike lines, y is not shifted by a baseline; yOffs is added to the raw glyph y.
            x=xOffs+points_[ii].x_-minX_;
            y=yOffs+points_[ii].y_;

            skip = (points_[ii].x_ == SKIPCHAR);

            if (ii>1&&!skip&&!oldskip) g.drawLine(xold,yold,x,y);

            xold=x;
            yold=y;
            oldskip = skip;
        }
        
    }

    /**
    Gets an N digit integer from an input stream,
    beginning with the next digit or space character as the first
    non-newline character in the stream.
    */
    
    static int getNDigitInt(InputStream inStream, int N)
    {
        char [] buffer = new char[N];
        int inChar;

        try
        {

            while ((inChar=inStream.read())==10); // absorb newlines;
                                                  // the first char we get
                                                  // back will be an integer or
                                                  // space

            if (inChar==-1||(inChar!=' '&&!Character.isDigit((char) inChar))
               ) return -1;

            buffer[0] = (char) inChar;

            for (int ii=1;ii<N;ii++)
            {
                if ((inChar=inStream.read())==-1||
                   (inChar!=' '&&!Character.isDigit((char) inChar))
                )
                {
                    System.err.println ("Font3DChar.getNDigitInt: error "+
                                        "while reading font file");
                    return -1;
                }

                buffer[ii] = (char) inChar;

            }

        }
        catch (IOException e)
        {
            System.err.println ("Font3DChar.getNDigitInt: IO exception "+
                                "while reading font file");
            return -1;
        }
        int ii,jj;

        // set ii to first digit, returning -1 if not present.

        for (ii=0;ii<N&&!java.lang.Character.isDigit(buffer[ii]);ii++);
        if (ii==N) return -1;

        // set jj to 1 past last digit, then back to the last digit
        for ( jj=ii+1; 
              jj<N && java.lang.Character.isDigit(buffer[jj]);
              jj++);
        // jj now indexes the last digit, so the substring below ends at jj+1.
        jj--;

        // check the rest of the characters for whitespace
        for (int kk=jj+1; kk<N;kk++)
        {
            if (buffer[kk] != ' ') return -1;
        }

        // convert the digit substring to an integer and return it.

            String bufferString = new String(buffer);

            try
            {
                return Integer.parseInt(bufferString.substring(ii,jj+1));
            }
            catch (NumberFormatException e)
            {
                return -1;
            }

    }

}
//end Font3DChar
