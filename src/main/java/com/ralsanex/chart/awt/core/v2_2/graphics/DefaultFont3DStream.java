package com.ralsanex.chart.awt.core.v2_2.graphics;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * Gives the built-in font that Font3D() reads: the Hershey font
 * default3d.jhf beside this class.
 */
class DefaultFont3DStream
{
    static InputStream getInputStream()
    {
        InputStream in = DefaultFont3DStream.class.getResourceAsStream("default3d.jhf");
        // A missing resource gives an empty stream rather than null, so the reader sees end of
        // input at once.
        return in != null ? in : new ByteArrayInputStream(new byte[0]);
    }
}
