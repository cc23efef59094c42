package com.ralsanex.chart.awt.richtext.v2_2;

import java.awt.Graphics;
import java.util.Vector;

/**
 * Concatenates TextBlocks vertically using the alignment information in
 * the instance of BlockContext that is passed in
 */
public class VConcatenation implements TextBlock {
    /**
     * Holds TextBlock elements in the order added, top line first.
     */
    Vector blocks_ = new Vector();
    
    /**
     * Add a line of text to the concatenation
     */
    public void addBlock( TextBlock block ) {
        blocks_.addElement( block );
    }

    /**
     * @see TextBlock#getHeight
     */
    public int getHeight( BlockContext bc ) {
        // Total height is the sum of the line heights, so an empty concatenation is 0 high.
        int result = 0;
        for ( int i = 0; i < blocks_.size(); ++i ) {
            TextBlock block = (TextBlock)blocks_.elementAt( i );
            result += block.getHeight( bc );
        }
        return result;
    }

    /**
     * @see TextBlock#getWidth
     */
    public int getWidth( BlockContext bc ) {
        // Width is that of the widest line, and 0 when there are no lines.
        int result = 0;
        for ( int i = 0; i < blocks_.size(); ++i ) {
            TextBlock block = (TextBlock)blocks_.elementAt( i );
            int w = block.getWidth( bc );
            if ( w > result ) {
                result = w;
            }
        }
        return result;
    }
    
    public int getAscent( BlockContext bc ) {
        // The ascent is measured to the baseline of the last line
        if ( blocks_.size() == 0 ) {
            return 0;
        }
        TextBlock block = (TextBlock)blocks_.elementAt( blocks_.size() - 1 );
        // Lines 10 and 14 high, with the last ascent 11, give 24 - 14 + 11 = 21.
        return ( getHeight( bc ) - block.getHeight( bc ) + 
                 block.getAscent( bc ) );
    }

    /**
     * @see TextBlock#init
     */
    public void init( BlockContext bc ){
        for ( int i = 0; i < blocks_.size(); ++i ) {
            TextBlock block = (TextBlock)blocks_.elementAt( i );
            block.init( bc );
        }
    }

    /**
     * @see TextBlock#render
     */
    public void render( BlockContext bc ) {
        int x = bc.getX();
        int y = bc.getY();
        Graphics g = bc.getGraphics();
        int alignment = bc.getAlignment();
        int width = getWidth( bc );
        // The child context carries only the position and graphics, so nested blocks render with
        // the default alignment.
        BlockContext context = 
            new BlockContext( x, y,
                              g );
        for ( int i = 0; i < blocks_.size(); ++i ) {
            TextBlock block = (TextBlock)blocks_.elementAt( i );
            
            // 1 centers the line, 2 aligns it right; otherwise it stays left
            switch (alignment) {
            case 1:
                // Centring within the widest line: width 100 and a line of 60 shift it right by
                // 20.
                context.setX( x + (width - block.getWidth( context )) / 2 );
                break;
            case 2:
                context.setX( x + width - block.getWidth( context ) );
                break;
            }
                
            block.render( context );
            // Each line starts where the previous one ended, so y steps down by each block's
            // height.
            y += block.getHeight( context );
            context.setY( y );
        }
    }
}
