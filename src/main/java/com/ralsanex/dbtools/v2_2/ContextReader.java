package com.ralsanex.dbtools.v2_2;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/****************************************************************************
 * This class provides methods to read context properties from a
 * properties file.
 * 
 **/
public abstract class ContextReader
{
   // Returns all Properties mapped into the specified file
   
   protected final Properties getProperties( String fileName ) 
      throws DatabaseException
   {
      // The stream is never closed on any path.
      BufferedInputStream in = null ;
      try{
	 // open an input stream onto the specified properties file
	 in = new BufferedInputStream( getFileStream( fileName ) ) ;
	 
	 // allocate memory for the Properties object 
	 Properties props = new Properties() ;
	 
	 // load all the properties from the file
	 // which will take care to handle multi-line properties
	 // supporting the default '\' end-of-line indicator
	 props.load( in ) ;
	 
	 // Properties.load follows java.util.Properties rules, so a trailing backslash continues a
	 // value onto the next line.
	 return props ;
	 
      }catch( FileNotFoundException e ){
	 // Reached only when the fallback open by plain name fails, since the search loop opens only
	 // files that exist.
	 throw new DatabaseException( 
	    "Cannot find the context file '" + fileName + "'." ) ;
      }catch( IOException e ){
	 throw new DatabaseException(
	    "Error encountered while reading the context file '" + fileName + "'." ) ;
      }
   } 
      
   
   // Returns a suitable error message.
   
   protected final String getMessage( final String fileName, 
                                       final String id,
                                       final String msg )
      {
	 // Example: file "a.ctx", id "x", message "bad" gives: Error in context file 'a.ctx', Id 'x':
	 // bad.
	 return ( "Error in context file '" + fileName + "', Id '" +
		  id + "': " + msg + "." ) ;
      }

   
    // This method attempts to locate a properties file and returns its associated
    // FileInputStream object.  The file is first searched in the directories
    // listed in java.class.path, java.home and user.home; if it is not found
    // there, it is opened by the supplied name.
    
    private FileInputStream getFileStream( String fileName )
       throws FileNotFoundException
    {
       File file ;
       
       // get all paths in which the file will be searched
       
       Vector dirs = getDirectories( new String[] { "java.class.path",
			 				 "java.home", 
			 				 "user.home" } ) ;
       // search through dirs and return if a match is found
       
       int len = dirs.size() ;
       // The first directory that holds a file with this name is used; later matches are ignored.
       for( int i = 0 ; i < len ; i++ )
       {
	  String home = ( String ) dirs.elementAt( i ) ;
	  file = new File( (String)dirs.elementAt(i), fileName ) ;	   
	  if( file.exists() )
	     return new FileInputStream( file ) ;
       }
       
       // couldnt find the filename anywhere.... trying opening normally
       
       return new FileInputStream( fileName ) ;
    }
    
    
    
    // This method gets an entire list of paths (directories) to search for 
    // a properties file.
    
    private Vector getDirectories( String[] searchTypes )
    {
       // Store system properties used for finding various paths
       
       Properties sysProps = System.getProperties();
       
       // Get native separators
       
       String dirSep = sysProps.getProperty( "file.separator" );
       // Each property may hold several directories joined by the platform path separator; a
       // single home path is simply one token.
       String pathSep = sysProps.getProperty( "path.separator" );
       
       // Get the java home, and determine the directory containing java.
       
       String javaHome = sysProps.getProperty( "java.home" );
       String javaBin =  javaHome + dirSep  + "bin" ;
       
       // Allocate memory for the vector containing paths
       
       Vector dirs = new Vector( 8 ) ;
       
       // Iterate through the searchTypes, uwnwrapping the directories into 
       // the vector 
       
       for( int i = 0 ; i < searchTypes.length ; i++ )
       {
	  // Each search type names a system property, and its value is split here into entries.
	  StringTokenizer tokenizer = new StringTokenizer(
	     sysProps.getProperty( searchTypes[i] ), 
	     pathSep ) ;
	  
	  while ( tokenizer.hasMoreTokens() )
	  {
	     String token = tokenizer.nextToken() ;
	     
	     // Add the java bin dir if necessary
	     
	     if( token.startsWith( "[bin]" ) )
		token = javaBin + token.substring( 5 ) ;
	     
	     // Don't add the token if it is a jar or zip file
	     
	     if ( !token.endsWith("jar") && !token.endsWith("zip") ) 
		dirs.addElement( token ) ;      
	  }
       }
       return dirs ;
    }

}
