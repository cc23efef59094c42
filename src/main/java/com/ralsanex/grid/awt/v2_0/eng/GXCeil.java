/*
 * Rounds one formula argument up to the next whole number. A cell reference is first replaced by
 * the cell's value, then the text is parsed as a double.
 */
package com.ralsanex.grid.awt.v2_0.eng;

import com.ralsanex.grid.awt.v2_0.GXCell;

public class GXCeil implements GXFunction
{ 
    public Yytoken eval(GXDataSheet sheet, Yytoken[] args)
    {
        if( (args == null) || (args.length < 1) )
        {
            System.out.println("wrong number of arguments!");
            return null;
        }

        // Only the first argument is used.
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
                d1 = Double.valueOf(str).doubleValue();
            }

            // numeric result
            Yytoken result = new Yytoken();
            result.m_type = 36;
            // Example: "1.2" gives "2.0", "-1.2" gives "-1.0" and an empty cell gives "0.0"; the
            // result stays in double form.
            result.m_text = String.valueOf(Math.ceil(d1));

            return result;
        }
        catch( Exception e )
        {
            // Non-numeric text yields null.
            System.out.println("wrong arguments!");
            return null;
        }
    }
}
