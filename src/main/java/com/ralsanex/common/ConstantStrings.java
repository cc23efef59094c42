package com.ralsanex.common;

/**
 * This interface is used by classes for which a parallel set of string
 * values is associated with each integer values.
 * <p>
 * Typically, one String is registered for the variable's name, one for a
 * concise string (without any embedded spaces) and one a more descriptive
 * string with spaces.
 * <p>
 * For example, a <tt>STATE_ILLINOIS</tt> value might be registered with a
 * name of <tt>"STATE_ILLINOIS"</tt> a concise string of <tt>"IL"</tt> and
 * a descriptive string of <tt>"State of Illinois"</tt>.
 * <p>
 * A <tt>ConstantStringsHelper</tt> can be used to actually manage the
 * string constant associations.
 */
public interface ConstantStrings
{
   /**
    * Return the name used to declare the variable (i.e., returns
    * <tt>"STATE_ILLINOIS"</tt> from the example described in the interface
    * description).
    */
   String constantName(int constant);

   /**
    * Return the concise string (i.e., returns
    * <tt>"IL"</tt> from the example described in the interface
    * description).
    */
   String conciseString(int constant);

   /**
    * Return the descriptive string (i.e., returns
    * <tt>"State of Illinois"</tt> from the example described in the interface
    * description).
    */
   String descriptiveString(int constant);
}
