/*
 * Declares a serializable text element whose size queries and drawing each take a BlockContext.
 */
package com.ralsanex.chart.awt.richtext.v2_2;

import java.io.Serializable;

/**
 * Implementations must keep serializable or transient fields, since the interface extends
 * Serializable.
 */
public interface TextBlock extends Serializable {

    int  getAscent( BlockContext context );

    int  getWidth( BlockContext context );

    int  getHeight( BlockContext context );

    void init( BlockContext context );

    void render( BlockContext context );

}
