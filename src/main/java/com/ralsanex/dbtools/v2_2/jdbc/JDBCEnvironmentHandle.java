package com.ralsanex.dbtools.v2_2.jdbc;

import java.io.PrintStream;
import java.sql.DriverManager;

/**
 * JDBCEnvironmentHandle
 */

public class JDBCEnvironmentHandle
{	
	/** 
	 * Constructed by JDBCManager.
	 */
	JDBCEnvironmentHandle()
	{
		super();
	}
	
	/**
         * Gets the PrintStream for debug tracing.
	 * @return PrintStream for debug.
     	 */
	public final PrintStream getLogStream(){
		// These methods wrap DriverManager's static settings, so a change through any handle
		// affects every JDBC connection in the JVM.
		return DriverManager.getLogStream();
	}

	 /**
     	 * Sets the PrintStream for debug tracing.
	 * @param pstr The PrintStream to set for the debug.
     	 */
	public final void setLogStream(PrintStream pstr){
		DriverManager.setLogStream(pstr);
	}

	/**
         * Gets the Currrent Login time out .
	 * @return Login time out in int.
     	 */
	public final int getLoginTimeout(){
		return DriverManager.getLoginTimeout();
	}
		
	/**
         * Sets the Currrent Login time out .
	 * @param timeOut The login time out to be set.
     	 */
	public final void setLoginTimeout(int timeOut){
		 // The timeout is in seconds, as DriverManager defines it, and zero means no limit.
		 DriverManager.setLoginTimeout(timeOut);
	}
}
