package com.ralsanex.common;

/**
 * This class is used to hold an integer constant together with three
 * parallel strings describing it: the variable name of the constant in the
 * Java source, a "concise" string and a "descriptive" string.  For example:
 * <pre><tt>
 * int STRING_NULL = 0;
 * String STRING_NULL_STRING = "";
 * String STRING_NULL_CONCISE = "";
 * String STRING_NULL_DESCRIPTIVE = "Null string";
 * </tt></pre>
 * <p>
 * This class is intended to be used in conjunction with the
 * {@link ConstantStringsHelper} class, which collects instances of it and
 * looks them up to convert integer constants into strings via the
 * {@link ConstantStrings} interface methods.
 */
class ConstantStringQuad
{
   int constant_;
   String name_;
   String concise_;
   String descriptive_;

   /**
    * The strings are stored as given, and none is checked for null.
    */
   public ConstantStringQuad(int constant,
                             String name,
                             String concise,
                             String descriptive)
   {
      constant_ = constant;
      name_ = name;
      concise_ = concise;
      descriptive_ = descriptive;
   }

   public String toString()
   {
      // The output marks each string field in double quotes.
      return new StringBuffer("ConstantStringQuad(")
         .append(constant_).append(",")
         .append("\"").append(name_).append("\", ")
         .append("\"").append(concise_).append("\",")
         .append("\"").append(descriptive_).append("\")").toString();
   }
}
