/*
 * Edits a Boolean chart property as the choice Row (true) or Column (false), offered as tags, and
 * emits source naming the matching PieChart constant.
 */
package com.ralsanex.chart.awt.standard.v2_2.editors;

import java.beans.PropertyEditorSupport;

public class ChartAxisEditor extends PropertyEditorSupport 
{
	private static final String tags[] = { "Row", "Column" };

	public String[] getTags() 
	{
		return( tags );
	}


	public String getAsText()
	{
		if ( ((Boolean)getValue()).booleanValue() )
			return("Row");
		else
			return("Column");
	}


	public void setAsText( String text ) 
		throws IllegalArgumentException
	{
		// Matching is exact and case-sensitive; any other text throws IllegalArgumentException and
		// leaves the value unchanged.
		if( text.equals( "Row" ) )
			setValue( new Boolean( true ) );
		else 
			if( text.equals( "Column" ) )
				setValue( new Boolean( false ) );
			else
				throw new IllegalArgumentException( text );
	}


	public String getJavaInitializationString() 
	{
		if ( ((Boolean)getValue()).booleanValue() )
			return("com.ralsanex.chart.awt.standard.v2_2.PieChart.ROW");
		else
			return("com.ralsanex.chart.awt.standard.v2_2.PieChart.COLUMN");
	}
}
