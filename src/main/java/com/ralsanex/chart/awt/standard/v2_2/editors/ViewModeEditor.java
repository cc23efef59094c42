package com.ralsanex.chart.awt.standard.v2_2.editors;

import java.beans.PropertyEditorSupport;

/**
 * A property editor for the chart's view mode (2D, 2.5D or 3D).
 */

public class ViewModeEditor extends PropertyEditorSupport {

  /**
   * Order of these tags matches the stored codes 0, 1 and 2.
   */
  private static final String[] tags = { "2D", "2.5D", "3D" };
  
  public String[] getTags() {
    return tags;
  }

  public String	getAsText() {
    // Stored codes: 0 is 2D, 2 is 3D, and any other value, not just 1, is shown as 2.5D.
    if( ((Integer)getValue()).intValue() == 2 ) {
      return "3D";
    }
    if( ((Integer)getValue()).intValue() == 0 ) {
      return "2D";
    }
    return "2.5D";
  }

  
  /**
   * Convert this object's value into a string containing a java expression
   * which can be used to re-create this object.
   *
   */
  
  public String getJavaInitializationString() {
    // Same mapping as getAsText, written as references to the Chart view constants.
    if( ((Integer)getValue()).intValue() == 2 ) {
      return "com.ralsanex.chart.awt.standard.v2_2.Chart.VIEW_3D";
    }
    if( ((Integer)getValue()).intValue() == 0 ) {
      return "com.ralsanex.chart.awt.standard.v2_2.Chart.VIEW_2D";
    }
    return "com.ralsanex.chart.awt.standard.v2_2.Chart.VIEW_2PT5D";
  }
  
  public void	setAsText( String text ) throws IllegalArgumentException {
    if( text.equals( "3D" ) ) {
      setValue( new Integer( 2 ) );
    } else if( text.equals( "2D" ) ) {
      setValue( new Integer( 0 ) );
    } else if( text.equals( "2.5D" ) ) {
      setValue( new Integer( 1 ) );
    } else {
      // Only the exact tag strings are accepted; case or spacing differences are rejected.
      throw new IllegalArgumentException( text );
    }
  }
}
