package com.ralsanex.chart.awt.datamodels.v2_2.editors;

import java.beans.PropertyEditorSupport;

/**
 * JavaBeans property editor that allows an offset property
 * to be set to a number of editable preset values.
 * (None - simple, Centered, Other.)
 * <p>
 * Package: com.ralsanex.chart.awt.datamodels.v2_2.editors 
 */
public class OffsetEditor extends PropertyEditorSupport
{

   /**
    * Tag order matches the stored values: index 0, 1 and 2 are the integers 0, 1 and 2, so
    * reordering the array changes what each value means.
    */
   private static final String[] tags =
   {
      "None (simple)", "Centered", "Other"
   };


   /**
    * @return OffsetEditor.tags 
    */

   public String[] getTags()
   {
      return tags;
   }


   /**
    * @return String 
    */

   public String getAsText()
   {
      // Any value other than 0 or 1, including negatives, is shown as "Other"; a null value throws
      // NullPointerException on unboxing.
      if( ( (Integer) getValue() ).intValue() == 0 )
      {
         return tags[0];
      }
      else if( ( (Integer) getValue() ).intValue() == 1 )
      {
         return tags[1];
      }
      return tags[2];
   }


   /**
    * @param text 
    * @throws IllegalArgumentException 
    */

   public void setAsText( String text )
      throws IllegalArgumentException
   {

      // Matching is exact and case-sensitive; a null text throws NullPointerException rather than
      // IllegalArgumentException.
      if( text.equals( tags[0] ) )
      {
         // None - simple
         setValue( new Integer( 0 ) );
      }
      else if( text.equals( tags[1] ) )
      {
         // Centered
         setValue( new Integer( 1 ) );
      }
      else if( text.equals( tags[2] ) )
      {
         // Other
         setValue( new Integer( 2 ) );
      }
      else
      {
         throw new IllegalArgumentException( text );
      }
   }


   /**
    * @return String 
    */

   public String getJavaInitializationString()
   {

      // Returns a Java literal for generated code; values outside 0 and 1 all become "2", so an
      // original value like 5 is not preserved.
      if( ( (Integer) getValue() ).intValue() == 0 )
      {
         return "0";
      }
      else if( ( (Integer) getValue() ).intValue() == 1 )
      {
         return "1";
      }
      return "2";

   }
}
