/*
 * Divides the first formula argument by the second, each literal text or the value of a referenced
 * cell. Both are tried as ints first, giving a truncated integer quotient; if either fails to
 * parse as an int, both are reparsed as doubles. The quotient returns as a numeric token, while
 * bad input or too few arguments print a message and yield null.
 */
package com.ralsanex.grid.awt.v2_0.eng;

import com.ralsanex.grid.awt.v2_0.GXCell;

public class GXDivide implements GXFunction
{ 
    // Assuming the result is right in the text value
    public Yytoken eval(GXDataSheet sheet, Yytoken[] args)
    {
        if( (args != null) && (args.length >= 2) )
        {
            String str1 = args[0].m_text;
            // Only the first two arguments are used.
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
                    // Empty or null text stays 0, so an empty divisor cell makes this path divide
                    // by zero.
                    i1 = Integer.parseInt( str1 );
                }
                if( (str2 != null) && (str2.length() > 0) )
                {
                    i2 = Integer.parseInt( str2 );
                }

                // Integer division truncates toward zero: "7" / "2" gives "3" and "-7" / "2" gives
                // "-3". A zero divisor throws ArithmeticException, which the final handler turns
                // into null.
                int i = i1 / i2;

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
                        // A NumberFormatException here is caught just below and gives null.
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

                // Double division does not throw: "7.5" / "0" gives "Infinity" and "0.0" / "0"
                // gives "NaN".
                double d = d1 / d2;

                // numeric result
                Yytoken result = new Yytoken();
                result.m_type = 36;
                result.m_text = String.valueOf(d);

                return result;
            }
            catch( Exception e )
            {
                // Reached by integer division by zero, among other errors that are not
                // NumberFormatException.
                System.out.println("wrong arguments!");
                return null;
            }
        }

        // Reached when args is null or holds fewer than two tokens.
        System.out.println("wrong number of arguments!");
        return null;
    }
}
