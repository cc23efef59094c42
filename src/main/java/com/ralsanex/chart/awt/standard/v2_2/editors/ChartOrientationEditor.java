/*
 * Edits a Boolean chart property as the choice Vertical (true) or Horizontal (false), offered as
 * tags, and emits source naming the matching Chart constant.
 */
package com.ralsanex.chart.awt.standard.v2_2.editors;

import java.beans.PropertyEditorSupport;

public class ChartOrientationEditor extends PropertyEditorSupport 
{
	private static final String tags[] = { "Vertical", "Horizontal" };

	public String[] getTags() 
	{
		return( tags );
	}


	public String getAsText()
	{
		if ( ((Boolean)getValue()).booleanValue() )
			return("Vertical");
		else
			return("Horizontal");
	}


	public void setAsText( String text ) 
		throws IllegalArgumentException
	{
		// Matching is exact and case-sensitive, so the two tags are the only accepted input;
		// anything else throws IllegalArgumentException and leaves the value unchanged.
		if( text.equals( "Vertical" ) )
			setValue( new Boolean( true ) );
		else 
			if( text.equals( "Horizontal" ) )
				setValue( new Boolean( false ) );
			else
				throw new IllegalArgumentException( text );
	}


	public String getJavaInitializationString() 
	{
		if ( ((Boolean)getValue()).booleanValue() )
			return("com.ralsanex.chart.awt.standard.v2_2.Chart.VERTICAL");
		else
			return("com.ralsanex.chart.awt.standard.v2_2.Chart.HORIZONTAL");
	}
}
