package com.ralsanex.grid.awt.v2_0.symdb;

import java.sql.SQLException;

import symantec.itools.db.pro.Record;
import symantec.itools.db.pro.RecordLink;
import symantec.itools.db.pro.RelationView;
import symantec.itools.db.pro.RelationViewMetaData;

public class GXSymdbRecord implements RecordLink
{
	// variables and constants
	RelationView	relView ;
	Record			m_gxRecord ;
	GXFieldDesc[] 	m_aFieldDesc ;
	int 			m_nColCount, m_nCurRow ;

	// constructor of GXSymdbRecord
	public GXSymdbRecord()
	{
		m_aFieldDesc = null ;
	}

	// constructor of GXSymdbRecord
	public GXSymdbRecord(RelationView rlview)
	{
		relView = rlview ;
		// Field descriptions are built at once from the view's meta data; a failed or empty meta
		// data read leaves them unset.
		preBindFields ( ) ;
	}

	// returns the associated relation view
	public RelationView getRelationView ()
	{
		return  relView ;
	}

	// assigns the relation view and binds its fields
	public void setRelationView(RelationView rlview)
	{
		relView = rlview ;
		// Rebuilds field descriptions for the new view; when its column count is zero the old
		// descriptions and count stay.
		preBindFields ( ) ;
	}

	/**
	 * Initializes the current record from the relation view.
	 *
	 */
	public void init()
	{
		try
		{
			m_gxRecord = relView.getRecord ( ) ;
		}
		catch ( Exception e )
		{
		}
	}

	/**
	 * Changes the record  to another record.
	 *
	 * @param gxRec   	The new record
	 */
	public void notifyRecordChange ( Record gxRec )
	{
		m_gxRecord = gxRec ;
	}

	/**
	 * Returns the current record.
	 *
	 */
	public Record getRecord ( )
	{
  		return  m_gxRecord ;
	}

	/**
	 * Returns the relation view meta data object for the relation view.
	 * 
	 */
	public RelationViewMetaData getMetaData()
	{
		try
		{
			return relView.getMetaData ( ) ;
		}
		catch ( Exception e )
		{
			return null ;
		}
	}

	/**
	 * Builds the field descriptions from the relation view's meta data.
	 */
	public void preBindFields()
	{
		RelationViewMetaData  md = getMetaData ( ) ;
		int  nColCount = 0 ;
		try
		{
			nColCount = md.getColumnCount ( ) ;
		}
		catch ( Exception e )
		{
		}
		// Meta data columns are 1-based, so array slot i holds column i + 1.
		if  ( nColCount > 0 )
		{
			m_aFieldDesc = new GXFieldDesc [ nColCount ] ;

			GXFieldDesc  pd = null ;
			for  ( int  i = 0; i < nColCount; i ++ )
			{
				pd = new GXFieldDesc ( ) ;
				int nColumn = i + 1 ;
				try
				{
					pd.m_strName = md.getColumnLabel ( nColumn ).trim ( ) ;
					pd.m_bIsReadOnly = md.isReadOnly ( nColumn ) ;
					pd.m_bDirty = false ;
					pd.m_bIsSearchable = md.isSearchable ( nColumn ) ;
					pd.m_nIsNullable = md.isNullable ( nColumn ) ;
					pd.m_nSqlType = md.getColumnType ( nColumn ) ;
					pd.m_nSize = md.getColumnDisplaySize ( nColumn ) ;
					pd.m_nPrecision = md.getPrecision ( nColumn ) ;
					pd.m_nScale = md.getScale ( nColumn ) ;
					// A field whose meta data read throws leaves its slot null.
					m_aFieldDesc [ i ] = pd ;
				}
				catch ( Exception e )
				{
				}
			}
			m_nColCount = nColCount ;
		}
	}

	/**
	 * Not furnished with an implementation.
	 *
	 */
 	public void doFieldExchange ( boolean fFromRecordToExch )
	{

	}

	/**
	 * Returns the total number of columns as an integer.
	 */
	public int getColCount()
	{
	  return  m_nColCount ;
	}

	/**
	 * Returns a field at the specified column.
	 *
	 * @param nCol    	The column number (starting at 1).
	 * @return          The field description, or null if nCol exceeds the column count.
	 */
	public GXFieldDesc getField(int nCol)
	{
  		// Only the upper bound is checked; nCol must be at least 1.
  		if  ( nCol > m_nColCount )
  	 		return  null ;
  		else
  	 		return  m_aFieldDesc [ nCol - 1 ] ;
	}

	/**
	 * Moves the record cursor forward.
	 * Returned value: true if move succeeded; false otherwise.
	 */
	public boolean next ( )
	{
  		boolean  rc = false ;
  		try
  	 	{
			rc = relView.next ( ) ;
		}
		catch ( SQLException e )
		{
		}
		return  rc ;
	}

	/**
	 * Moves the record cursor backward.
	 * Returned value: true if move succeeded; otherwise false.
	 */
	public boolean prev ( )
	{
		boolean  rc = false ;
		try
		{
			rc = relView.prev ( ) ;
		}
		catch ( SQLException e )
		{
		}
  		return  rc ;
	}
	
	/**
	 * Goes to the first record. Returned value: true if move succeeded; otherwise false.
	 */
	public boolean first ( )
	{
		boolean  rc = false ;
		try
		{
			rc = relView.first ( ) ;
		}
		catch ( SQLException e )
		{
		}
		return  rc ;
	}

	/**
	 * Not supported; always returns false.
	 */
	public boolean last ( )
	{
	  	return  false ;
	}

	/**
	 * Moves to a particular row.
	 */
	public boolean goTo ( int  nLine )
	{
		boolean  rc = false ;
		// The requested line is stored even when the move fails.
		m_nCurRow = nLine ;
  		try
  		{
			rc = relView.goTo ( nLine ) ;
		}
		catch ( SQLException err )
		{
		}
		return  rc ;
	}

	/**
	 * Restarts the query for multi-view relation view.
	 */
	public boolean  restart ( )
	{
		try
		{
			relView.restartMultiView ( ) ;
		}
		catch ( SQLException e )
		{
			return false ;
		}
		return  true ;
	}

	/**
	 * Saves the status of a multi-view relation view.
	 */
	public boolean  save ( )
	{
		try
		{
			relView.saveMultiView ( ) ;
		}
		catch ( SQLException e )
		{
			return false ;
		}
		return  true ;
	}

	/**
	 * Undoes the changes to the current record of the relation view.
	 */
	public boolean  undoRecord ( )
	{
		try
		{
			relView.undoRecord ( ) ;
		}
		catch ( SQLException e )
		{
			return false ;
		}
		return  true ;
	}

	/**
	 * Deletes a record from a multi-view relation view.
	 */
	public boolean  deleteRecord ( )
	{
		try
		{
			relView.deleteRecord ( ) ;
		}
		catch ( SQLException e )
		{
			return false ;
		}
		return  true ;
	}

	/**
	 * Adds a new record to a multi-view relation view.
	 */
	public boolean  getNewRecord ( )
	{
		try
		{
			relView.getNewRecord ( ) ;
		}
		catch ( SQLException e )
		{
			return false ;
		}
		return  true ;
	}

	/**
	 * Returns the current record number.
	 */
	public int getCurrentRecordNumber ( )
	{
		return  relView.getCurrentRecordNumber ( ) ;
	}
}
