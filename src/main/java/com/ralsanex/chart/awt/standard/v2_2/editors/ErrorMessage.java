/*
 * Holds a message string and returns it unchanged from toString.
 */
package com.ralsanex.chart.awt.standard.v2_2.editors;

class ErrorMessage 
{
	private String message_;

	public ErrorMessage( String message )
	{
		message_ = message;
	}


	public String toString()
	{
		return( message_ );
	}
}
