package com.ralsanex.common;

public interface Formattable
{
   /**
    *  Returns a <tt>Formattable</tt> clone of the receiver rounded to the
    *  specified number of digits before and after the radix point.
    * @param  digitsBefore the number of digits to the left of the radix
    *         point to be converted to the string.
    * @param  digitsAfter the number of digits to the right of the radix
    *         point to be converted to a string.
    * @return  A clone of the receiver rounded as specified.
    */
   public Formattable rounded(int digitsBefore, int digitsAfter);

   /**
    * Returns <tt>true</tt> if the receiver instance is a positive value or
    * zero, and <tt>false</tt> otherwise.
    * @return <tt>true</tt> if the receiver instance is a positive value or
    * zero.  Otherwise, <tt>false</tt>.
    */

   public boolean isPositive();

   /**
    * Return a string with all of the digits to the left of the radix
    * point, including the sign if necessary.
    */
   public String getLeading();

   /**
    * Return a string with all of the digits to the right of the radix
    * point or empty if none.
    */
   public String getTrailing();
}
