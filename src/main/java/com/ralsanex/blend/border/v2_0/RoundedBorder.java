package com.ralsanex.blend.border.v2_0;

/**
 * An abstract subclass of Border that provides a mechanism for providing
 * rounded rectangles as an extra border-type.  The amount to which the rectangle
 * is rounded is specified as a percentage (push towards 100 to give more
 * rounding).
 *
 * @see Border
 */
public abstract class RoundedBorder extends Border {

    public void setPercentRounded( int percent ) {
        m_nPercentRounded = percent;
    }

    public int getPercentRounded() {
        return m_nPercentRounded;
    }
    /**
     * Integer math rounds toward zero; with percent 50 a length of 15 gives 7. Percentages over
     * 100 are not limited.
     */
    public int getArcLength( int x ) {
        return x * m_nPercentRounded / 100;
    }

    /**
     * Copies the rounding only from another rounded border, then lets Border copy the rest.
     */
    public void copyFrom( Border border ) {
        if( border instanceof RoundedBorder ) {
            RoundedBorder rb = ( RoundedBorder )border;
            m_nPercentRounded = rb.m_nPercentRounded;
        }
        super.copyFrom( border );
    }

    int m_nPercentRounded;
}
