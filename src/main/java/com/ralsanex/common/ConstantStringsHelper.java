package com.ralsanex.common;

import java.util.Vector;

/**
 * Keeps a list of registered constants and their strings; unregistered
 * constants map to an "unknown constant" entry.
 */
public class ConstantStringsHelper
   implements ConstantStrings
{
   private Vector quads_ = new Vector();
   private String className_;

   //===========================================================================
   // C   O   N   S   T   A   N   T   S
   //===========================================================================

   private final static ConstantStringQuad unknown_ =
      new ConstantStringQuad(0, "UNKNOWN_CONSTANT", "UnknownConstant",
                             "Unknown constant");

   //===========================================================================
   // C   O   N   S   T   R   U   C   T   O   R   S
   //===========================================================================

   public ConstantStringsHelper()
   {
      className_ = "";
   }

   public ConstantStringsHelper(String className)
   {
      className_ = className;
   }

   /**
    * Duplicates are not rejected; a lookup finds the first registered entry for that constant.
    * Returns the constant so it can be used in a static field initializer.
    */
   public int addConstant(int constant, String name, String concise,
                          String descriptive)
   {
      ConstantStringQuad quad = new ConstantStringQuad(constant, name, concise,
                                                       descriptive);
      quads_.addElement(quad);
      return constant;
   }

   //===========================================================================
   // M   E   T   H   O   D   S
   //===========================================================================

   private ConstantStringQuad quad(int constant)
   {
      // Linear search in registration order, so lookup time grows with the number of constants.
      for (int i=0; i<quads_.size(); i++)
      {
         ConstantStringQuad quad = (ConstantStringQuad)quads_.elementAt(i);
         if (quad.constant_ == constant)
            return quad;
      }

      return unknown_;
   }

   public String constantName(int constant)
   {
      // The name is prefixed by the class name with no separator, so any dot must be part of
      // className_. A null className_ becomes "null".
      return new StringBuffer(String.valueOf(className_)).append(quad(constant).name_)
         .toString();
   }

   public String conciseString(int constant)
   {
      return quad(constant).concise_;
   }

   public String descriptiveString(int constant)
   {
      return quad(constant).descriptive_;
   }
}
