/*
 * Computes the arc cosine of one formula argument. The argument text, or the value of the cell it
 * references, is parsed as a double, and the result returns as a numeric token holding its string
 * form.
 */
package com.ralsanex.grid.awt.v2_0.eng;

import com.ralsanex.grid.awt.v2_0.GXCell;

public class GXACos implements GXFunction
{ 
    public Yytoken eval(GXDataSheet sheet, Yytoken[] args)
    {
        if( (args == null) || (args.length < 1) )
        {
            System.out.println("wrong number of arguments!");
            return null;
        }

        // Only the first argument is read; any extra ones are ignored.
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
                // Empty or null text counts as 0, so an empty cell gives acos(0),
                // "1.5707963267948966"; values outside -1..1 give "NaN".
                d1 = Double.valueOf(str).doubleValue();
            }

            // numeric result
            Yytoken result = new Yytoken();
            result.m_type = 36;
            result.m_text = String.valueOf( Math.acos(d1) );

            return result;

        }
        catch( Exception e )
        {
            // Reached when Double.valueOf rejects non-numeric text.
            System.out.println("wrong arguments!");
            return null;
        }
    }
}
