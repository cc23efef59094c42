package com.ralsanex.grid.awt.v2_0.eng;

import com.ralsanex.grid.awt.v2_0.GXRange;

/**
 * SUM over a single cell range token (type 39); anything else returns null with no message.
 * Blank cells are skipped. GXMin and GXMax fold the cells with their own calc.
 */
public class GXSum implements GXFunction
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

        // numeric result
        Yytoken result = new Yytoken();
        result.m_type = 36;
        // The first non-blank cell becomes the start value, so MIN and MAX are not pulled toward
        // 0.
        boolean first = true;
        try
        {
            int i = 0;
            // Rows top to bottom and columns left to right, both inclusive; a1..b2 visits four
            // cells row by row.
            for(int x = range.top; x <= range.bottom; x++)
            {
                for(int y = range.left; y <= range.right; y++)
                {
                    String str2 = sheet.getCellValue(x, y);
                    // null string!
                    if( (str2 != null) && (str2.length() > 0) )
                    {
                        // the first non-integer cell starts the double pass
                        int i2 = Integer.parseInt(str2);
                        i = first ? i2 : calc(i, i2);
                        first = false;
                    }
                }
            }
            // With every cell blank the result is "0".
            result.m_text = String.valueOf(i);
            return result;
        }
        catch( NumberFormatException nfe )
        {
            double d = 0;
            // The double pass starts over from the first cell, so cells already folded as ints are
            // counted only once.
            first = true;
            for(int x = range.top; x <= range.bottom; x++)
            {
                for(int y = range.left; y <= range.right; y++)
                {
                    String str2 = sheet.getCellValue(x, y);
                    // null string!
                    if( (str2 != null) && (str2.length() > 0) )
                    {
                        double d2 = 0D;
                        try
                        {
                            d2 = Double.valueOf(str2).doubleValue();
                        }
                        catch( NumberFormatException e )
                        {
                            System.out.println("wrong arguments!");
                            // One cell that parses as neither int nor double makes the whole
                            // result null.
                            return null;
                        }
                        d = first ? d2 : calc(d, d2);
                        first = false;
                    }
                }
            }
            result.m_text = String.valueOf(d);
            return result;
        }
    }

    protected int calc(int i1, int i2)
    {
        return i1 + i2;
    }

    protected double calc(double d1, double d2)
    {
        return d1 + d2;
    }
}
