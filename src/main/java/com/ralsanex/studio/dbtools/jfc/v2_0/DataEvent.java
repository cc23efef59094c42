/*
 * Carries a data-change notice from a source object, with an integer kind and an optional argument
 * for listeners.
 */
package com.ralsanex.studio.dbtools.jfc.v2_0;

import java.io.Serializable;
import java.util.EventObject;

public class DataEvent 
    extends EventObject
    implements Serializable 
{
    /**
     * Kinds run consecutively from 300: DELETE 300, UPDATE 301, INSERT 302, DATA_CHANGED 303, then
     * transaction start, end and failure at 304 to 306.
     */
    public static final int DATA_FIRST 			= 300;
    public static final int DELETE     			= DATA_FIRST;
    public static final int UPDATE     			= DELETE + 1;
    public static final int INSERT     			= UPDATE + 1;
    public static final int DATA_CHANGED    		= INSERT + 1;
    public static final int TRANSACTION_START   	= DATA_CHANGED + 1;
    public static final int TRANSACTION_END   		= TRANSACTION_START + 1;
    public static final int TRANSACTION_FAILED   	= TRANSACTION_END + 1;

    private int id;
	Object arg;

    /**
     * The argument is null when this constructor is used.
     */
    public DataEvent(Object source, int id) 
    {
		this(source,id, null);
    }    
	
	public DataEvent(Object source, int id, Object a) 
    {
		super(source);
		this.id = id;
		arg = a;
    }
	 
    public int getID() 
    {
		return id;
    }
	
	public Object getArg() 
    {
		return arg;
    }
}
