package com.ralsanex.grid.awt.v2_0.eng;

import com.ralsanex.grid.awt.v2_0.GXStyle;

import java.io.Serializable;
import java.util.BitSet;

/**
 * This class represents a cell information: its value, formula, style,
 * position and an underlying bits vector of flags.
 */

class GXCellInfo implements Serializable
{
/**
 * Original value.
 */
    public Object value;

/** 
 * The formula to be evaluated.
 */
    public Queue formula;

/**
 * A pointer to the style.
 */
    public GXStyle pStyle;

/** 
 * The cell type.
 */
	public int cell_type;

/**
 * The value type.
 */
    public int value_type;
    
	/**
	 * Per-cell flag bits, indexed by the int passed to the flag methods; a BitSet grows past 8 if
	 * needed.
	 */
	BitSet bits = new BitSet(8);

/**
 * A pointer to the next cell info.
 */
	public GXCellInfo next;

/**
 * For the serial #.
 */
    public int serial;

/**
 * Row.
 */
    public int row;

/**
 * Column.
 */
    public int col;

/**
 * Default constructor.
 */
    public GXCellInfo()
    {
    }

/**
 * Whether the cell contains a formula.
 */
    public boolean GX_CELL_HAS_FORMULA()
    {
        // Having a formula means only that the formula queue is non-null; an empty queue still
        // counts.
        if( formula == null )
            return false;
        return true;
    }

/**
 * Test flags.
 */
	public boolean GX_CELL_TEST_FLAG(int b)
	{
		return bits.get(b);
	}

/**
 * Set the flag to true.
 */
	public GXCellInfo GX_CELL_SET_FLAG(int b)
	{
		// Returns this so that flag calls can be chained.
		return GX_CELL_SET_FLAG(b, true);
	}

/**
 * Set flags.
 */
	public GXCellInfo GX_CELL_SET_FLAG(int b, boolean z)
	{
		// z true sets bit b and false clears it; a negative b makes BitSet throw.
		if( z )
			bits.set(b);
		else
			bits.clear(b);
		return this;
	}
}
