package com.ralsanex.grid.awt.v2_0.eng;

import com.ralsanex.grid.awt.v2_0.GXRange;

/**
 * AVG over a single cell range token (type 39); anything else returns null with no message.
 */
public class GXAvg implements GXFunction
{
    // Assuming the result is right in the text value
    public Yytoken eval(GXDataSheet sheet, Yytoken[] args)
    {
        if( (args == null) || (args.length < 1) )
        {
            System.out.println("wrong number of arguments!");
            return null;
        }

        // only a cell range is accepted
        if( args[0].m_type != 39 )
        {
            return null;
        }

        GXRange range = GXDataSheet.textToRange(args[0].m_text);

        try
        {
            int i = 0;
            // Rows run top..bottom and columns left..right, both inclusive.
            for(int x = range.top; x <= range.bottom; x++)
            {
                for(int y = range.left; y <= range.right; y++)
                {
                    String str2 = sheet.getCellValue(x, y);
                    // null string!
                    if( (str2 != null) && (str2.length() > 0) )
                    {
                        // The first non-integer cell abandons this pass, and the double loop
                        // re-reads every cell.
                        i += Integer.parseInt(str2);
                    }
                }
            }

            // Blank cells count toward the divisor as zeros, e.g. cells 1,2,blank give 3/3 = 1.
            // A sum that does not divide evenly gives a double, e.g. cells 1,2 give 1.5.
            int n = (range.bottom - range.top + 1)*(range.right - range.left + 1);

            // numeric result
            Yytoken result = new Yytoken();
            result.m_type = 36;
            result.m_text = (i % n == 0) ? String.valueOf(i / n) : String.valueOf((double)i / n);
                
            return result;
        }
        catch( NumberFormatException nfe )
        {
            double d = 0;
            for(int x = range.top; x <= range.bottom; x++)
            {
                for(int y = range.left; y <= range.right; y++)
                {
                    String str2 = sheet.getCellValue(x, y);
                    // null string!
                    if( (str2 != null) && (str2.length() > 0) )
                    {
                        // A failure here is reported like the other argument errors.
                        try
                        {
                            d += Double.valueOf(str2).doubleValue();
                        }
                        catch( NumberFormatException e )
                        {
                            System.out.println("wrong arguments!");
                            return null;
                        }
                    }
                }
            }

            // Example: cells 1.5 and blank give 1.5/2 = 0.75.
            d = d/((range.bottom - range.top + 1)*(range.right - range.left + 1));

            // numeric result
            Yytoken result = new Yytoken();
            result.m_type = 36;
            result.m_text = String.valueOf(d);

            return result;
        }
        catch( Exception e )
        {
            System.out.println("wrong arguments!");
            return null;
        }
    }
}
