package com.ralsanex.grid.awt.v2_0.eng;

import java.io.IOException;
import java.io.Reader;

/**
 * The formula scanner: reads a formula from a Reader and hands out its tokens one at a time.
 * Types: ',' 4, '+' 8, '-' 9, '*' 10, '/' 11, '(' 19, ')' 20, '^' 24, number 36,
 * cell reference 38 ("a1"), cell range 39 ("a1..b3"), function name 40 (in lower case).
 * '=' and white space are skipped; any other character comes alone with type 0, which the
 * converter rejects.
 */
public class GXParse
{
    /**
     * OPERATORS and OPERATOR_TYPES are matched by index, so the two must stay in step.
     */
    protected static final String OPERATORS = ",+-*/()^";
    protected static final int[] OPERATOR_TYPES = { 4, 8, 9, 10, 11, 19, 20, 24 };

    protected Reader m_reader;
    protected String m_text;
    protected int m_nPos;

    public GXParse(Reader reader)
    {
        m_reader = reader;
    }

/**
 * The next token, or null at the end of the formula.
 */
    public Yytoken nextToken() throws IOException
    {
        // the whole formula is read at the first call
        if( m_text == null )
        {
            // Reads up to -1, so the Reader must reach its end; later calls reuse m_text.
            StringBuffer buf = new StringBuffer();
            for(int c = m_reader.read(); c != -1; c = m_reader.read())
            {
                buf.append((char)c);
            }
            m_text = buf.toString();
        }

        // '=' is skipped wherever it appears, not only at the start.
        while( (m_nPos < m_text.length())
            && ((m_text.charAt(m_nPos) == '=') || Character.isWhitespace(m_text.charAt(m_nPos))) )
        {
            m_nPos++;
        }
        if( m_nPos >= m_text.length() )
        {
            return null;
        }

        Yytoken token = new Yytoken();
        int start = m_nPos;
        char c = m_text.charAt(m_nPos);
        if( Character.isDigit(c) )
        {
            // number, with an optional fraction
            m_nPos = skipDigits(m_nPos);
            // A dot counts only when a digit follows, so "3." gives the number "3" and then a type
            // 0 ".".
            if( (m_nPos + 1 < m_text.length()) && (m_text.charAt(m_nPos) == '.')
                && Character.isDigit(m_text.charAt(m_nPos + 1)) )
            {
                m_nPos = skipDigits(m_nPos + 1);
            }
            token.m_type = 36;
        }
        else if( Character.isLetter(c) )
        {
            // A cell needs letters and then digits; "sum" has no digits, so it is read as a
            // function name.
            int end = cellEnd(m_nPos);
            if( end < 0 )
            {
                // letters alone name a function
                while( (m_nPos < m_text.length()) && Character.isLetter(m_text.charAt(m_nPos)) )
                {
                    m_nPos++;
                }
                token.m_type = 40;
                // Function names are lower-cased, while cell and range texts keep their case.
                token.m_text = m_text.substring(start, m_nPos).toLowerCase();
                return token;
            }
            m_nPos = end;
            // If ".." is not followed by a cell, as in "a1..", the token stays "a1" and each dot
            // comes next as a type 0 token.
            token.m_type = 38;
            // a second cell after ".." makes a range
            if( m_text.startsWith("..", end) && (cellEnd(end + 2) > 0) )
            {
                m_nPos = cellEnd(end + 2);
                token.m_type = 39;
            }
        }
        else
        {
            int i = OPERATORS.indexOf(c);
            // An unknown character still advances one position, so scanning always moves forward.
            token.m_type = (i < 0) ? 0 : OPERATOR_TYPES[i];
            m_nPos++;
        }
        token.m_text = m_text.substring(start, m_nPos);
        return token;
    }

    protected int skipDigits(int i)
    {
        while( (i < m_text.length()) && Character.isDigit(m_text.charAt(i)) )
        {
            i++;
        }
        return i;
    }

/**
 * The end of a cell reference (letters, then digits) starting at i, or -1 if there is none.
 */
    protected int cellEnd(int i)
    {
        int j = i;
        while( (j < m_text.length()) && Character.isLetter(m_text.charAt(j)) )
        {
            j++;
        }
        int end = skipDigits(j);
        // Both a letter run and a digit run are needed: "ab12" ends at 4, "ab" gives -1.
        if( (j == i) || (end == j) )
        {
            return -1;
        }
        return end;
    }
}
