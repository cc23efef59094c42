package com.ralsanex.grid.awt.v2_0.eng;

import com.ralsanex.grid.awt.v2_0.GXRange;

import java.io.Serializable;

/**
 * A token of a formula, as GXParse hands it out and the functions return their results.
 * Kept in GXCellInfo.formula, so it is Serializable.
 */
public class Yytoken implements Serializable
{
/**
 * The token type (see GXParse).
 */
    public int m_type;

/**
 * The text of the token, or a function's result.
 */
    public String m_text;

/**
 * The cells of a cell (38) or range (39) token, set by GXEval.converter.
 */
    public GXRange range;
}
