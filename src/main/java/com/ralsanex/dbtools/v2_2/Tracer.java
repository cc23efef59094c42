/*
 * Writes trace text to one output stream at one of two levels. TERSE writes only command text.
 * VERBOSE also prefixes commands with a timestamp and the current thread, and enables execution
 * traces. Write failures surface as UsageException. The synchronized trace methods keep each
 * call's pieces from interleaving with another trace call on the same Tracer.
 */
package com.ralsanex.dbtools.v2_2;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

/**
 * Writes trace output for commands and executions to a stream.
 */
public class Tracer 
{
  public static final short TERSE = 0;
  public static final short VERBOSE = 1;
  private OutputStream outStream_;
  private short traceLevel_;
  
  public Tracer(OutputStream stream, short level)
  {
    // Rejects a null stream and any level other than the two constants; for example, a level of 2
    // throws IllegalArgumentException.
    if ((stream == null) ||
	(!((level == VERBOSE) || (level == TERSE))))
      throw new IllegalArgumentException("Invalid Usage");
    outStream_ = stream;
    traceLevel_ = level;
  }

  public final OutputStream getStream()
  {
    return outStream_;
  }

  public final short getTracingLevel()
  {
    return traceLevel_;
  }

  public final void setStream(OutputStream stream)
  {
    outStream_ = stream;
  }

  public final void setTracingLevel(short newLevel)
  {
    if ( (newLevel == TERSE) || (newLevel == VERBOSE) )
      traceLevel_ = newLevel;
    else
      throw new IllegalArgumentException("Invalid Tracing Level");
  }

  public final synchronized void traceCommand(String text)
    throws UsageException
  {    
    if (traceLevel_ == VERBOSE)
    {
      writeToStream("\n"+ (new Date().toString())+"\n");
      writeToStream( (Thread.currentThread()).toString() + "\n");
    }
    writeToStream(text +"\n");
  } 	     

  public final synchronized void traceExecution(String text)
    throws UsageException
  {   
    // Execution traces are dropped entirely at TERSE level, unlike command traces.
    if (traceLevel_ == TERSE)
      return;
    writeToStream("\n"+ (new Date().toString()));
    writeToStream("\n"+ ((Thread.currentThread()).toString()));
    writeToStream("\n"+ text +"\n");
  }



  public final static void traceCommand(Connection srv, String msg)
    throws UsageException
  {
        
  }


  public final static void traceExecution(Connection srv, String msg) 
    throws UsageException
  {
        
  }

  private void writeToStream(String text)
    throws UsageException
  {
    try {
      // Uses the platform default charset to turn text into bytes. An IOException is rethrown as
      // an unchecked UsageException carrying its message.
      outStream_.write(text.getBytes());
    }
    catch( IOException e )
    {
      throw new UsageException("IOException :" + e.getMessage());
    }
        
  }

  protected void finalize()
    throws IOException
  {
    // Flushes but does not close the stream.
    if (outStream_ != null)
      outStream_.flush();
  }
}
