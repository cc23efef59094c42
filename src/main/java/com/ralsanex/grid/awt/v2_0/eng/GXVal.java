package com.ralsanex.grid.awt.v2_0.eng;

import com.ralsanex.grid.awt.v2_0.GXCell;

/**
 * Spreadsheet VAL: the numeric value of one operand, in double. GXSin, GXTan, GXSqrt and GXNeg
 * compute through the same steps with their own calc.
 */
public class GXVal implements GXFunction
{
    public Yytoken eval(GXDataSheet sheet, Yytoken[] args)
    {
        if( (args == null) || (args.length < 1) )
        {
            System.out.println("wrong number of arguments!");
            return null;
        }

        // Only args[0] is read; any further operands are ignored.
        String str = args[0].m_text;

        // check if cell reference
        if( args[0].m_type == 38 )
        {
            GXCell cell = GXDataSheet.textToCell(str);
            if( cell != null )
            {
                str = sheet.getCellValue(cell.row, cell.col);
            }
        }

        // Any failure while parsing or computing gives null after a console message.
        try
        {
            // A blank cell is read as 0.
            double d1 = 0D;

            // inner cell has null string!
            if( (str != null) && (str.length() > 0) )
            {
                // VAL of "3" gives "3.0": the result always takes double form.
                d1 = Double.valueOf(str).doubleValue();
            }

            // numeric result
            Yytoken result = new Yytoken();
            result.m_type = 36;
            result.m_text = String.valueOf(calc(d1));

            return result;
        }
        catch( Exception e )
        {
            System.out.println("wrong arguments!");
            return null;
        }
    }

    protected double calc(double d1)
    {
        return d1;
    }
}
