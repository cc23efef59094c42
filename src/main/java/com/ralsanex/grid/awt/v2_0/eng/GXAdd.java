/*
 * Adds two formula arguments, each literal text or the value of a referenced cell. Both are first
 * parsed as ints so that an integer sum stays integral; if either fails, both are reparsed as
 * doubles and summed. The sum returns as a numeric token, while too few arguments or unparsable
 * text print a message and yield null.
 */
package com.ralsanex.grid.awt.v2_0.eng;

import com.ralsanex.grid.awt.v2_0.GXCell;

public class GXAdd implements GXFunction 
{ 
    // Assuming the result is right in the text value
    public Yytoken eval(GXDataSheet sheet, Yytoken[] args)
    {
        if( args != null && args.length >= 2 )
        {
            // Only the first two arguments are used; any further ones are ignored.
            String str1 = args[0].m_text;
            String str2 = args[1].m_text;

            // resolve cell references
            if( args[0].m_type == 38 )
            {
                GXCell cell = GXDataSheet.textToCell(str1);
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

            try
            {
                // 2 integers
                int i1 = 0;
                int i2 = 0;

                // inner cell might have null string!
                if( (str1 != null) && (str1.length() > 0) )
                {
                    // Empty or null text stays 0, so "5" plus an empty cell gives "5".
                    i1 = Integer.parseInt( str1 );
                }
                if( (str2 != null) && (str2.length() > 0) )
                {
                    i2 = Integer.parseInt( str2 );
                }

                // Example: "2" and "3" give "5"; "2" and "1.5" fail parseInt and take the double
                // path, giving "3.5". A number beyond int range, such as "3000000000", also fails
                // parseInt and is summed as a double.
                int i = i1 + i2;

                // numeric result
                Yytoken result = new Yytoken();
                result.m_type = 36;
                result.m_text = String.valueOf(i);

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
                        // Double.valueOf throws NumberFormatException here, which is caught just
                        // below and reported as wrong arguments.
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
                    return null;
                }

                // Both values are reparsed here, so "2" plus "1.5" gives "3.5" even though "2"
                // parsed as an int before.
                double d = d1 + d2;

                // numeric result
                Yytoken result = new Yytoken();
                result.m_type = 36;
                result.m_text = String.valueOf(d);

                return result;
            }
            catch( Exception e )
            {
                // Catches errors other than NumberFormatException raised in the int path.
                System.out.println("wrong arguments!");
                return null;
            }
        }

        // Reached when args is null or holds fewer than two tokens.
        System.out.println("wrong number of arguments!");
        return null;
    }
}
