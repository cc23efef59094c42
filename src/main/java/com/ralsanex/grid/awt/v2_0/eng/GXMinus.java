package com.ralsanex.grid.awt.v2_0.eng;

/**
 * Subtraction for the - operator: a - b with two operands, and -a with one (unary minus).
 */
public class GXMinus extends GXMultiply
{
    public Yytoken eval(GXDataSheet sheet, Yytoken[] args)
    {
        // unary: 0 - a
        if( (args != null) && (args.length == 1) )
        {
            // A number token "0" on the left turns -a into 0 - a, so -5 gives "-5".
            Yytoken zero = new Yytoken();
            zero.m_type = 36;
            zero.m_text = "0";
            // The operand goes second, so a cell reference in it is still resolved by
            // GXMultiply.eval.
            return super.eval(sheet, new Yytoken[] { zero, args[0] });
        }
        return super.eval(sheet, args);
    }

    protected int calc(int i1, int i2)
    {
        return i1 - i2;
    }

    protected double calc(double d1, double d2)
    {
        return d1 - d2;
    }
}
