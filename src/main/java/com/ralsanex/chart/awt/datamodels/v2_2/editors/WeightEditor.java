package com.ralsanex.chart.awt.datamodels.v2_2.editors;

import java.beans.PropertyEditorSupport;

/**
 * JavaBeans property editor that allows a weight property
 * to be set to a number of editable preset values.
 * (Unit, Front-Loaded, Other.)
 * <p>
 * Package: com.ralsanex.chart.awt.datamodels.v2_2.editors 
 */
public class WeightEditor extends PropertyEditorSupport
{

   /**
    * Value 0 is "Unit", 1 is "Front-Loaded" and 2 is "Other"; the strings are repeated literally
    * in getAsText and setAsText, so renaming a tag means changing all three places.
    */
   private static final String[] tags =
   {
      "Unit", "Front-Loaded", "Other"
   };


   /**
    * @return WeightEditor.tags 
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

      // Any value other than 0 or 1 reads as "Other"; a null value fails on the Integer unboxing.
      if( ( (Integer) getValue() ).intValue() == 0 )
      {
         return "Unit";
      }
      else if( ( (Integer) getValue() ).intValue() == 1 )
      {
         return "Front-Loaded";
      }
      return "Other";

   }


   /**
    * @param text 
    * @throws IllegalArgumentException 
    */

   public void setAsText( String text )
      throws IllegalArgumentException
   {

      // Must accept exactly the strings returned by getTags, or a property sheet choice would
      // throw here.
      if( text.equals( "Unit" ) )
      {
         // Unit
         setValue( new Integer( 0 ) );
      }
      else if( text.equals( "Front-Loaded" ) )
      {
         // Front-Loaded
         setValue( new Integer( 1 ) );
      }
      else if( text.equals( "Other" ) )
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

      // Every value other than 0 or 1 is written as "2", matching the "Other" tag.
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
