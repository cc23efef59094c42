package com.ralsanex.studio.dbtools.awt.v2_0;

import java.io.Serializable;
import java.util.EventObject;

/**
 * Identifies the events associated with data sources.
 */
public class DataEvent extends EventObject implements Serializable{
	
	/**
	 * Defines the range of DataEvents.
	 */
	public static final int DATA_FIRST = 300;
	
	/**
	 * Order to delete.
	 */
	public static final int DELETE = DATA_FIRST;
	
	/**
	 * Order to update.
	 */
	public static final int UPDATE = DATA_FIRST + 1;
	
	/**
	 * Order to insert.
	 */
	public static final int INSERT = DATA_FIRST + 2;
	
	/**
	 * Change has occurred.
	 */
	public static final int DATA_CHANGED = DATA_FIRST + 3;
	
	/**
	 * Start of a transaction.
	 */
	public static final int TRANSACTION_START = DATA_FIRST + 4;
	
	/**
	 * End of a transaction.
	 */
	public static final int TRANSACTION_END = DATA_FIRST + 5;
	
	/**
	 * An error occurred.
	 */
	public static final int TRANSACTION_FAILED = DATA_FIRST + 6;
	
	/**
	 * Not checked against the defined IDs, which run from 300 (DELETE) to 306
	 * (TRANSACTION_FAILED); a new ID would follow as DATA_FIRST + 7.
	 */
	private int id;
	
	/**
	 * Package-private, so classes in this package can read or replace it directly; null when the
	 * two-argument constructor is used.
	 */
	Object arg;
	
	/**
	 * Constructor.
	 * @param source			The source of the event.
	 * @param id				Event ID.
	 */
	public DataEvent(Object source, int id) {
		this(source, id, null);
	}
	
	/**
	 * Constructor.
	 * @param source			The source of the event.
	 * @param id				Event ID.
	 * @param arg				Additional data.
	 */
	public DataEvent(Object source, int id, Object arg) {
		super(source);
		
		this.id = id;
		this.arg = arg;
	}
	
	/**
	 * Get the ID.
	 * @return				Event ID.
	 */
	public int getID() {
		return id;
	}
	
	/**
	 * Get the additional data.
	 * @return				Additional data, if any.
	 */
	public Object getArg() {
		return arg;
	}
}
