package com.ralsanex.grid.awt.v2_0.eng;

import com.ralsanex.grid.awt.v2_0.GXCell;

/**
 * Binary multiplication for the * operator. Integers are tried first, then doubles.
 * GXMinus and GXPower compute through the same steps with their own calc.
 */
public class GXMultiply implements GXFunction
{
    // Assuming the result is right in the text value
    public Yytoken eval(GXDataSheet sheet, Yytoken[] args)
    {
        // Only the first two operands are used; any further ones are ignored.
        if( (args != null) && (args.length >= 2) )
        {
            String str1 = args[0].m_text;
            String str2 = args[1].m_text;

            // resolve cell references
            if( args[0].m_type == 38 )
            {
                GXCell cell = GXDataSheet.textToCell(str1);
                // If the text names no cell, the operand keeps its token text.
                if( cell != null )
                {
                    str1 = sheet.getCellValue(cell.row, cell.col);
                }
            }
            if( args[1].m_type == 38 )
            {
                GXCell cell = GXDataSheet.textToCell(str2);
                if( cell != null )
                {
                    str2 = sheet.getCellValue(cell.row, cell.col);
                }
            }

            // numeric result
            Yytoken result = new Yytoken();
            result.m_type = 36;
            try
            {
                // 2 integers
                int i1 = 0;
                int i2 = 0;

                // inner cell might have null string!
                if( (str1 != null) && (str1.length() > 0) )
                {
                    // A blank operand counts as 0, so a1*b1 with b1 blank gives "0".
                    i1 = Integer.parseInt( str1 );
                }
                if( (str2 != null) && (str2.length() > 0) )
                {
                    i2 = Integer.parseInt( str2 );
                }

                // calc may also throw NumberFormatException, as GXMultiply does on int overflow,
                // and that falls through to the double pass.
                result.m_text = String.valueOf(calc(i1, i2));
                return result;
            }
            catch( NumberFormatException e1 )
            {
                // 2 doubles
                double d1 = 0D;
                double d2 = 0D;

                try
                {
                    // inner cell might have null string!
                    if( (str1 != null) && (str1.length() > 0) )
                    {
                        // Both operands are parsed again, so "2" times "1.5" gives "3.0" in double
                        // form.
                        d1 = Double.valueOf(str1).doubleValue();
                    }
                    if( (str2 != null) && (str2.length() > 0) )
                    {
                        d2 = Double.valueOf(str2).doubleValue();
                    }
                }
                catch( NumberFormatException e2 )
                {
                    System.out.println("wrong arguments!");
                    // A non-numeric operand gives null after a console message.
                    return null;
                }

                // Double results print in Java's double form, such as "2.5" or "1.0E10".
                result.m_text = String.valueOf(calc(d1, d2));
                return result;
            }
        }

        System.out.println("wrong number of arguments!");
        return null;
    }

    protected int calc(int i1, int i2)
    {
        // Multiplying in long shows int overflow: 65536 * 65536 = 4294967296 does not survive the
        // cast back to int.
        long product = (long) i1 * i2;
        if( product != (int) product )
        {
            // out of int range: let eval retry with doubles
            throw new NumberFormatException();
        }
        return (int) product;
    }

    protected double calc(double d1, double d2)
    {
        return d1 * d2;
    }
}
