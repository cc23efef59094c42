/*
 * Computes the arc tangent, in radians, of one formula argument. A cell-reference argument is
 * replaced by that cell's value before the text is parsed as a double, and the result is returned
 * as a numeric token.
 */
package com.ralsanex.grid.awt.v2_0.eng;

import com.ralsanex.grid.awt.v2_0.GXCell;

public class GXATan implements GXFunction
{ 
    public Yytoken eval(GXDataSheet sheet, Yytoken[] args)
    {
        if( (args == null) || (args.length < 1) )
        {
            System.out.println("wrong number of arguments!");
            return null;
        }

        // Only the first argument counts.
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

        try
        {
            double d1 = 0D;

            // inner cell has null string!
            if( (str != null) && (str.length() > 0) )
            {
                // Empty or null text stays 0, giving "0.0"; "1" gives "0.7853981633974483".
                d1 = Double.valueOf(str).doubleValue();
            }

            // numeric result
            Yytoken result = new Yytoken();
            result.m_type = 36;
            result.m_text = String.valueOf(Math.atan(d1));

            return result;
        }
        catch( Exception e )
        {
            // Non-numeric text ends here and yields null.
            System.out.println("wrong arguments!");
            return null;
        }
    }
}
