/*
 * Static debug helpers: the assert methods throw GXGridException on a false condition, a zero
 * value or a null reference; print and println write to standard output only for levels at or
 * below the current level, and msg prints only while enabled.
 */
package com.ralsanex.grid.awt.v2_0;

/**
    Internal class GXDebug
*/

public class GXDebug
{
    static int m_bLevel = 127;
    static boolean m_bDebugEnabled = true;

public static void assert_(boolean in)
{
	if (!in)
         {
              throw new GXGridException("Assertation in GXGrid");
         }   
		
}

public static void assert__2(long val)
{
	if (val == 0)
         {
              throw new GXGridException("Assertation in GXGrid");
         }
}

public static void assert__3(Object val)
{
	if (val == null)
       {
            throw new GXGridException("Assertation in GXGrid");
       }
}

public static int setLevel(int nLevel)
{
    // A negative level changes nothing and returns the current level, so setLevel(-1) works as a
    // getter.
    if (nLevel < 0)
		return m_bLevel;
	int rCode = m_bLevel;
	m_bLevel = nLevel;
	return rCode;
}

public static boolean print(String pText, int nLevel)
{
	if (nLevel <= m_bLevel)
		{
           System.out.print(pText);
		return true;
		}
	else
		return false;
}

public static boolean println(String pText, int nLevel)
{
	if (nLevel <= m_bLevel)
		{
           System.out.println(pText);
		return true;
		}
	else
		return false;
}

public static void setDebugEnabled(boolean bEnabled)
{
	m_bDebugEnabled = bEnabled;
}


public static void msg(String msg)
{
	if (m_bDebugEnabled)
	{
		System.out.println(msg);
	}
}
};
