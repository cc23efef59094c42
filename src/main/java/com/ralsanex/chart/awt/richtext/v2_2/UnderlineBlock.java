/*
 * Adds an underline to a wrapped TextBlock. Size, ascent and init pass straight to that block, so
 * the underline takes no layout space. Render draws the block first and then the line over it.
 */
package com.ralsanex.chart.awt.richtext.v2_2;

public class UnderlineBlock implements TextBlock {
    TextBlock block_;
    
    public UnderlineBlock( TextBlock block ) {
        block_ = block;
    }

    public int getAscent( BlockContext bc ) {
        return block_.getAscent( bc );
    }
    
    /**
     * @see TextBlock#getWidth
     */
    public int getWidth( BlockContext bc ) {
        return block_.getWidth( bc );
    }

    /**
     * @see TextBlock#getHeight
     */
    public int getHeight( BlockContext bc ) {
        return block_.getHeight( bc );
    }

    /**
     * @see TextBlock#init
     */
    public void init( BlockContext bc ){
        block_.init(bc);
    }

    /**
     * @see TextBlock#render
     */
    public void render( BlockContext bc ) {
        block_.render( bc );
        // The line sits two pixels below the block's baseline, which is its top y plus its ascent.
        // With y 10 and ascent 12 the line is at 24, and it runs across the block's width.
        int y = bc.getY() + block_.getAscent( bc ) + 2;
        bc.getGraphics().drawLine ( bc.getX(), y,
                                    bc.getX() + block_.getWidth( bc ),
                                    y );
    }
    
}
