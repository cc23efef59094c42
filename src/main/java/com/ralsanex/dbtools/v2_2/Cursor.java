package com.ralsanex.dbtools.v2_2;

import com.ralsanex.dbtools.v2_2.impl.ConnectionHelper;
import com.ralsanex.dbtools.v2_2.impl.CursorImpl;

import java.util.Vector;

/*******************************************************************
 * This class models a cursor from DBAL. 
 * 
 * A cursor can be specified as a string or as Selector object with
 * updateColumns specifier being optional. 
 *
 *******************************************************************/
public class Cursor 
{
   
   /**
    * The SCROLLING type cursor accepts all fetch positions: 
    * FIRST, LAST, NEXT, PREVIOUS, ABSOLUTE, and RELATIVE. 
    */
   public static final short SCROLLING = 0 ;
   
   /**
    * The SEQUENTIAL type cursor supports only the NEXT fetch position. 
    */
   public static final short SEQUENTIAL = 1 ;
   
   /**
    * The constants share one number range, from 0 to 9. Type, access and position values are
    * therefore distinct from each other, though all are short.
    */
   public static final short READ = 2 ;
   
   public static final short WRITE = 3 ;
   
   public static final short FIRST = 4 ;
   
   public static final short LAST = 5 ;
   
   public static final short NEXT = 6 ;
   
   public static final short PREVIOUS = 7 ;
   
   public static final short ABSOLUTE = 8 ;
   
   public static final short RELATIVE = 9 ;
   
   // holds the CursorImpl object 
   
   private CursorImpl          impl_ ;
   private String              selectString_ ;
   private SelectorBase        selector_ ;
   private Schema              updateColumns_ ;         
   private Connection          conn_ ;
   
   // used for generating names for the cursor
   private static TagGenerator      tag_ = new TagGenerator(
					 'c', 0L ) ; 
   
   /**
    * The static generator gives every Cursor a tag when it is created, even one that is never
    * opened.
    */
   private String     name_ = tag_.getTag() ;
   private short type_ ;
   private short access_ ;

   // a select string based cursor =====================================
   
   public Cursor( String selectString_,
                  short type, short access )
   {
      // The parameter shadows the field, which is why this. is required. The same holds in the
      // other constructors.
      this.selectString_ = selectString_ ;
      this.type_ = type ;
      this.access_ = access ;
   }
   
   // a new Select object based cursor =================================
    
   public Cursor( SelectorBase selector_,
                  short type, short access )
   {
      // No select string is stored here. open() builds one from the selector the first time it
      // runs.
      this.selector_ = selector_ ;
      this.type_ = type ;
      this.access_ = access ;
   }
    
   // a select string based cursor with update columns =================
    
   public Cursor(
       String selectString_, Schema updateColumns_, 
       short type, short access )  
   {
      this.selectString_ = selectString_ ;
      this.updateColumns_ = updateColumns_ ;
      this.type_ = type ;
      this.access_ = access ;
   }
    
   // a Select object based cursor with update columns =================
   
   public Cursor( SelectorBase selector_, 
       Schema updateColumns_, short type, short access )  
   {   
      this.selector_ = selector_ ;
      this.updateColumns_ = updateColumns_ ;
      this.type_ = type ;
      this.access_ = access ;
   }
   
   // access the attributes ================================================
    
   public final String getName()
   {
      return name_ ;
   }

    
   public final short getCursorType()
   {
      return type_ ; 
   }

    
   public final short getCursorAccess()
   {
      return access_ ; 
   }
    
   public final Connection getConnection()
   {
      return conn_ ;
   }

   /*************************************************************************
    * Returns the schema of the opened cursor, or null if the cursor
    * has not been opened.
    *************************************************************************/
   
   public final Schema getSchema()
   {
      if ( impl_ == null ) 
         return null ;
      return impl_.getSchema() ;
   }

   // open this cursor for the specified conn ================================
    
   /*************************************************************************
    * Opens the cursor on the supplied connection. A previously opened
    * implementation is closed first, and the select string is built
    * from the selector when none was supplied.
    *************************************************************************/
   
   public final void open( Connection conn )
                                throws DatabaseException, UsageException
   {
      // Reopening closes the previous implementation first, so only one implementation per cursor
      // is open at a time.
      if ( impl_ != null )
         impl_.close(); 

      conn_ = conn ;
       
      // check if we have select string constructed
      
      if( selectString_ == null )
      {
          // construct select string using selector
	  
	 StringBuffer buf = new StringBuffer( 256 ) ;
	 // The string comes from the phrase book of the connection used for the first open.
	 selector_.toString( conn_.getPhraseBook(), buf, false, null ) ;
	 selectString_ = buf.toString() ;
      }

      // create an instance of the cursor implementation
      
      impl_ = ConnectionHelper.getImpl( conn_ ).getCursorImpl(
	 name_, selectString_, updateColumns_, type_, access_ ) ;

      // open the implementation

      impl_.open() ;
   }

   // close this cursor =====================================================
    
   /*************************************************************************
    * Closes the cursor and releases its implementation object.
    *************************************************************************/

   public final void close() throws DatabaseException, UsageException
   {
      // throw exception at the first attempt
      
      if( impl_ == null )
	 throw new UsageException( "Cursor has not been opened yet" ) ;
      
      // send the request to close the implementation object
      
      impl_.close() ;
      
      // free memory
      
      impl_ = null ;
   }

   // fetch a row from this cursor ===========================================
    
   /*************************************************************************
    * Fetches a row at the given position and offset.
    * 
    * For Sequential cursors the position must always be NEXT. 
    *************************************************************************/

   public final boolean fetchRow() throws DatabaseException, UsageException
   {
      // Fetches the next row, with an offset of 1.
      return fetchRow(NEXT, (short) 1);
   }

    
   /**
    * The offset is passed on unchanged. Validation only rejects positions other than NEXT on
    * sequential cursors.
    */
   public final boolean fetchRow( short position, short offset )
                                 throws DatabaseException, UsageException 
   {
      // send the fetch row requet to the implementation object
	 
      if( impl_ == null )
	 throw new UsageException( "Cursor has not been opened." ) ;
	 
      // make sure that the position is NEXT for SEQUENTIAL cursors
	 
      if( type_ == SEQUENTIAL )
	    if( position != NEXT )
	       throw new UsageException( 
		  "NEXT is the only valid position for SEQUENTIAL cursors" ) ;      
	 
      return impl_.fetchRow( position, offset ) ;
      
   }

   // delete a row =====================================================
    
   /*************************************************************************
    * Deletes a row using the cursor. The cursor must be a WRITE cursor.
    *************************************************************************/

   public final void deleteRow( String condition )
                            throws DatabaseException, UsageException
   {
      if( impl_ == null )
	 throw new UsageException( "Cursor has not been opened yet" ) ;
      // Access is checked on each call rather than at open, so a READ cursor can still be opened
      // and fetched from.
      if ( access_ != WRITE )
	 throw new UsageException( 
	    " Cursor needs to be a WRITE cursor for any updates" ) ;
      
      // send the request
      
      impl_.deleteRow( condition ) ;
   }

   // update a row from this cursor ===================================
    
   /*************************************************************************
    * Updates a table row using the cursor. The cursor must be a WRITE
    * cursor.
    *************************************************************************/
   
   public final void updateRow( String updateClause )                                     
                            throws DatabaseException, UsageException
   {
      if( impl_ == null )
	 throw new UsageException( "Cursor has not been opened yet" ) ;
      if ( access_ != WRITE )
	 throw new UsageException( 
	    " Cursor needs to be a WRITE cursor for any updates" ) ;
      
      // send the request
      
      impl_.updateRow( updateClause ) ;
   }

   // insert a row from this cursor =======================================
    
   /*************************************************************************
    * Inserts a row into the supplied table using the cursor. The cursor
    * must be a WRITE cursor.
    *************************************************************************/
   
   public final void insertRow( String table )
                            throws DatabaseException, UsageException
   {
      if( impl_ == null )
	 throw new UsageException( "Cursor has not been opened yet" ) ;
      if ( access_ != WRITE )
	 throw new UsageException( 
	    " Cursor needs to be a WRITE cursor for any updates" ) ;
      
      // send the request
      
      impl_.insertRow( table ) ;
   }


   // unbind all columns from this cursor ======================================
    
   /*************************************************************************
    * Unbinds all objects bound to this cursor.
    *************************************************************************/

   public final void unbind() throws UsageException
   {
      if( impl_ == null )
	 throw new UsageException( "Cursor has not been opened yet" ) ;
        
      // send the request to the implementation object
      impl_.unbind() ;
   }

   // get any warnings ====================================================
    
   public final DatabaseWarning getWarnings() throws DatabaseException 
   {
      // forward the request to the implementation object
	 
      // check for null object
      
      if( impl_ != null )
	 return impl_.getWarnings() ;
      return null ;
   }

   // clear all warnings ==================================================
    
   public final void clearWarnings() throws DatabaseException
   {
      // backend the request to the implementation object
	 
      // check for null object
      
      if( impl_ != null )
	 impl_.clearWarnings() ;
   }

   // methods for checking if a column is null =============================
   
   /*************************************************************************
    * Determine if the value of the supplied column is null or not.
    * 
    * Returns <tt>true</tt> if column is of value <null> and
    * <tt>false</tt> otherwise.
    *************************************************************************/

   // index of column
   
   public final boolean isNull( int index ) throws UsageException
   {
      // forward the request to the implementation object
	 
      if( impl_ == null ) 
	 throw new UsageException( "Cursor has not been opened yet" ) ;
      return impl_.isNull( index ) ;
   }

   // column by name
   
   public final boolean isNull( String column )
       throws UsageException
    {
      // forward the request to the implementation object
	 
      if( impl_ == null )
	 throw new UsageException( "Cursor has not been opened yet" ) ;
      return impl_.isNull( column ) ;
   }

   // Column
   
   public final boolean isNull( Column column ) throws UsageException
   {
      // forward the request to the implementation object
	 
      if( impl_ == null )
	 throw new UsageException( "Cursor has not been opened yet" ) ;
      // A Column is reduced to its name, so the lookup is the same as isNull(String).
      return impl_.isNull( column.getName() ) ;
   }

   /*************************************************************************
    * bind user specified Objects to this cursor
    *************************************************************************/

    // used to bind a single set of user objects to a cursor
   

   public final void bind( BoundObject object ) throws UsageException
   {
      if( impl_ == null )
	 throw new UsageException( "Cursor has not been opened yet" ) ;
      
      // forward this to the implementation object
        
      impl_.bind( object ) ;
   }

   // bind to ordinal position 
   
   public final void bind( int ordinal, BoundObject object ) 
                       throws UsageException
   {
      if( impl_ == null )
	 throw new UsageException( "Cursor has not been opened yet" ) ;
      
      // forward this to the implementation object
        
      impl_.bind( ordinal, object ) ;
   }

   // bind to the supplied column name
   
   public final void bind( String name, BoundObject object ) 
                       throws UsageException
   {
      if( impl_ == null )
	 throw new UsageException( "Cursor has not been opened yet" ) ;
      
      // forward this to the implementation object
        
      impl_.bind( name, object ) ;
   }

   // bind to the supplied column
   
   public final void bind( Column column, BoundObject object  ) 
                       throws UsageException
   {
      if( impl_ == null )
	 throw new UsageException( "Cursor has not been opened yet" ) ;
      
      // forward this to the implementation object
        
      impl_.bind( column.getName(), object ) ;
   }

   // used for batch invocation
   
   public final void bind( Vector v ) throws UsageException
   {
      if( impl_ == null )
	 throw new UsageException( "Cursor has not been opened yet" ) ;
      
      // forward this to the implementation object
        
      impl_.bind( v ) ;
   }

   // validates the cursor type and access values

   private void checkValidUsage( short type, short access )
   {
   
	if ( (type != SEQUENTIAL) && (type != SCROLLING) )
	   throw new IllegalArgumentException(
	    "Invalid CursorType: Must be SEQUENTIAL or SCROLLING" ) ; 
	 
	if ( (access != READ) && ( access != WRITE) )
	   throw new IllegalArgumentException(
	   "Invalid CursorAccess: Must be READ or WRITE." ) ; 
   }

   // This method closes any backend objects.....
    
   protected void finalize() throws DatabaseException 
   {
      // make sure the impl objects are closed...
      if( impl_ != null )
	 impl_.close() ;
   }
}
