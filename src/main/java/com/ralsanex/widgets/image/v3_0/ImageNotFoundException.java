/*
 * Unchecked exception for a missing image that can keep the exception leading to it;
 * getOriginalException returns null when none was given.
 */
package com.ralsanex.widgets.image.v3_0;

public	class	ImageNotFoundException
	extends	RuntimeException
	{
	private	Exception	originalException;
	public	ImageNotFoundException(String	message)
		{
		this(null,message);
		}
	public	ImageNotFoundException(Exception	original,String	message)
		{
		super(message);
		
		if	(original	!=	null)
			originalException	=	original;
		}
	public	Exception	getOriginalException()
		{
		return	originalException;
		}
	}
