package com.ralsanex.grid.awt.v2_0.symdb;

import com.ralsanex.grid.awt.v2_0.GXBrowseParam;
import com.ralsanex.grid.awt.v2_0.GXBrowserGrid;
import com.ralsanex.grid.awt.v2_0.GXDebug;
import com.ralsanex.grid.awt.v2_0.GXLabel;
import com.ralsanex.grid.awt.v2_0.GXStyle;

import java.awt.Font;
import java.awt.FontMetrics;

import symantec.itools.db.pro.RelationView;
import symantec.itools.db.pro.RelationViewMetaData;

/**
 * A data-aware grid that shows the records of a relation view through a GXSymdbRecord.
 * It handles simple functions only; derive a class from it to customize more advanced tasks.
 */
public class GXSymdbGrid extends GXBrowserGrid
{
	// variables and constants
	GXSymdbRecord		m_gxRecord;
	boolean				m_bRecordAppended;

	/**
	 * Initializes the GXSymdbGrid class with no associated record set.
	 */
	public  GXSymdbGrid()
	{
		this ( null ) ;
	}

	/**
	 * Constructs a data-aware grid that loads its data from the associated record's relation view.
	 *
	 * @param record	The GXSymdbRecord object
	 */
	public  GXSymdbGrid ( GXSymdbRecord record )
	{
		super ( 2, 2 ) ;
		m_gxRecord = record ;
		m_bRecordAppended = false ;
		m_bLoadFromSource = true ; 	// load data from the source
		GXBrowseParam gxBParam = getBrowseParam ( ) ;
		// Cell values are not cached in grid data; each cell is read from the relation view
		// through getData.
		gxBParam.m_bCanStoreGridCellInGXData = false ;
	}

	/**
	 * Returns the associated GXSymdbRecord object.
	 *
	 */
	public GXSymdbRecord  getRecord ( )
	{
		return m_gxRecord ;
	}
	
	/**
	 * Sets the associated record object.
	 * 
	 * @param gxSymRec  The GXSymdbRecord object that contains the associated table, view, or query.
	 */
	public void setRecord ( GXSymdbRecord gxSymRec )
	{
		m_gxRecord = gxSymRec ;
	}
	
	/**
	 * Initializes the grid styles and the attributes.
	 * 
	 */
	public void  gridInitialUpdate ( )
	{
		super.gridInitialUpdate ( ) ;
		
	 	GXDebug.msg ( "init grid ..." ) ;
		
		GXSymdbRecord  gxSymRec = getRecord ( ) ;
		if  ( gxSymRec == null )
			return ;
		try
		{
			int nColCount = gxSymRec.getColCount ( ) ;
			// The grid starts with header rows only; data rows are added later by paging in
			// onTestGridDimension.
			storeRowCount ( getHeaderRows ( ) ) ;
			// One extra column for the row header at column 0, which getStyleRowCol fills with the
			// row number.
			storeColCount ( nColCount + 1 ) ;
			
			GXStyle  gxStyle ;
			for  ( int  nCol = 1; nCol <= nColCount; nCol ++ )
			{
				gxStyle = new GXStyle ( ) ;
				gxStyle.setBaseStyle ( colHeaderStyle ( ) ).setControl ( new GXLabel ( this ) ) ;
				gxStyle.setValue ( gxSymRec.getField ( nCol ).m_strName ) ;
				storeStyleRowCol ( 0, nCol, gxStyle, 2 ) ;
			}
			
			onInitColInfo ( ) ;
			
			if  ( gxSymRec.first ( ) )
			{
				// The view has at least one record, so the EOF flag is cleared and the first page
				// is fetched from a count of zero.
				getBrowseParam ( ).m_bEOFSeen = false ;
				setFetchedRecords ( 0 ) ;
				onTestGridDimension ( getHeaderRows ( ) + 2, 0 ) ;
			}
		}
		catch ( Exception e )
		{
			GXDebug.msg ( e.toString ( ) ) ;
		}
		// Runs even when setup threw, so the record pointer is moved to line 1.
		seek ( 1 ) ;
	}

	// for determination of preferred column width
	public void  onInitColInfo ( )
	{
		Font  fontObj = getFont ( ) ;
		if  ( fontObj == null )
			fontObj = new Font ( "Dialog", Font.PLAIN, 12 ) ;
		FontMetrics  fontMetrics = getFontMetrics ( fontObj ) ;
		int  nCharWidth = fontMetrics.charWidth ( 'M' ) 	 ;
		for  ( int  nCol = getHeaderCols ( ); nCol < getColCount ( ); nCol ++ )
		{
			int  nColSize = getDisplaySize ( nCol ) ;
			// Widths are capped at 30 characters of 'M' width; sizes of zero or less, including -1
			// from failed meta data, leave the column width unchanged.
			if  ( nColSize > 30 )
				nColSize = 30 ;
			if  ( nColSize > 0 )
				storeColWidth ( nCol, nColSize * nCharWidth ) ;
		}
	}

	// for determination of preferred column width
	public int  getDisplaySize  ( int  nCol )
	{
		GXSymdbRecord  gxSymRec = m_gxRecord ;
		if  ( gxSymRec == null )
			return  80 ;
		
		RelationViewMetaData  md = gxSymRec.getMetaData ( ) ;
		int  nField = getFieldFromCol ( nCol ) ;
		int  nDisplaySize = -1 ;
		try
		{
			nDisplaySize = md.getColumnDisplaySize ( nField ) ;
		}
		catch ( Exception e )
		{
		}
		return  nDisplaySize ;
	}

	/**
	 * Places the record pointer on the given grid line. Lines inside the header are rejected.
	 * 
	 * @param nRec 	A positive integer that corresponds to an absolute grid line (a header line is
	 *				counted as one line).
	 */
	public boolean  seek ( int  nRec )
	{
		// Lines inside the header are rejected, so header clicks and edits do not move the record
		// pointer.
		if  ( nRec < getHeaderRows ( ) )
			return false ;
		if  ( getRecord ( ) != null )
			return getRecord ( ).goTo ( nRec ) ;
		return true ; 	// no record attached
	}

	/**
	 * Commits the data-aware database transaction by saving the associated record.
	 * Returns true if there is no record or the save succeeded, otherwise false.
	 * 
	 */
	public boolean  commitTrans ( )
	{
		boolean  rc = true ;
		if  ( getRecord ( ) != null )
			rc = getRecord ( ).save ( ) ;
		return  rc;
	}
	
	/**
	 * Rolls back the data-aware database transaction. Always returns true.
	 *
	 */
	public boolean rollback ( )
	{
	   return true ;
	}

	/**
	 * Adds a new record to the grid. The method returns the position index for the new line if
	 * the initiated operation for a new record is successful, otherwise the -1 value is returned.
	 * 
	 */
	public int  addNew ( )
	{
		GXSymdbRecord  gxSymRec = getRecord ( ) ;
		if  ( gxSymRec == null )
			return -1 ;
		boolean  rc = gxSymRec.getNewRecord ( ) ;
		if  ( ! rc )
			return -1 ;
		// The new row is the larger of the record number and the current row count, so it never
		// falls inside rows already shown.
		int  nNewRecord = gxSymRec.getCurrentRecordNumber ( ),
			 nNewRow = Math.max ( nNewRecord, getRowCount ( ) ) ;
		if  ( rc )  // add successfully
		{
			// When the new record lies past the known rows, the row count and the fetched count
			// are raised first, so the inserted row falls inside the grid.
			if  ( nNewRecord > getRowCount ( ) )
			{
				storeRowCount ( nNewRecord ) ;
				setFetchedRecords ( nNewRecord ) ;
				updateScrollbar ( ) ;
			}
			storeInsertRows ( nNewRecord, 1 ) ;
			update ( ) ;
		}
		seek ( getRecordFromRow ( nNewRow ) ) ;
		moveTo ( nNewRow ) ;
		return  nNewRow ;
	}

	/**
	 * Deletes the record at the current cell's row. Returns true if the deletion succeeded,
	 * otherwise false.
	 * 
	 */
	public boolean deleteRecord ( )
	{
		GXSymdbRecord  gxSymRec = getRecord ( ) ;
		if  ( gxSymRec == null )
			return false ;
		return  deleteRecord ( getCurrentCell ( ).row ) ;
	}
	
	protected boolean  deleteRecord ( int  nRow )
	{
		GXSymdbRecord  gxSymRec = getRecord ( ) ;
		if  ( gxSymRec == null )
			return false ;
		boolean  rc = false ;
		// The row is removed from the grid only after the pointer reached its record and the
		// delete succeeded, so grid and view stay in step.
		if  ( seek ( getRecordFromRow ( nRow ) ) )
		{
			rc = gxSymRec.deleteRecord ( )	;
			if  ( rc )
			{
				storeRemoveRows ( nRow, nRow ) ;
				repaint ( ) ;
			}
		}
		return rc ;
	}

	/**
	 * Appends a new record. Returns true if addNew() succeeded, otherwise false.
	 * 
	 */
	public boolean  getNewRecord ( )
	{
		int  nRow = addNew ( ) ;
		return  nRow == -1 ? false : true ;
	}
	
	/**
	 * Discards changes made to the current record. Returns true if the undo operation
	 * succeeded, otherwise false.
	 * 
	 */
	public boolean undoRecord ( )
	{
		GXSymdbRecord  gxSymRec = getRecord ( ) ;
		if  ( gxSymRec == null )
			return false ;
		return gxSymRec.undoRecord ( ) ;
	}

	// when mouse double-clicks on the data window, a header cell sorts its column
	
	public boolean  onDoubleClicked ( int  nRow, int  nCol )
	{
		boolean  rc = true ;
	  	try
	  	{
	  		// Only a double click on a header cell of a data column sorts; errors from sorting are
	  		// ignored and true is still returned.
	  		if  ( nRow == 0 && nCol >= getHeaderCols ( ) )
	  			sortColumn ( nCol ) ;
	  	}
	  	catch ( Exception e )
	  	{
	  	}
	  	return  rc ;
	}

	/**
	 * Flushes the cell value immediately to the current record of the data source.
	 * If an error occurs, the function returns false.
	 * 
	 */
	public boolean  flushCellValue ( int  nRow, int  nField, String  strValue )
	{
		boolean  rc = true ;
		try
		{
			if  ( ! seek ( nRow ) )
				return false ;
			// Throws when no record is attached; that case returns false.
			getRecord ( ).getRecord ( ).setString ( nField, strValue ) ;
		}
	 	catch ( Exception e )
	 	{
	 		rc = false ;
	 	}
	  	return rc ;
	}
	
	/**
	 * Loads default value to the style.
	 *
	 */
	public boolean loadCellStyle ( int nRow, int nCol, GXStyle prStyle, String error )
	{
		if  ( error == null )
			try
			{
				prStyle.setValue ( getData ( nRow, nCol ), false ) ;
			}
			catch ( Exception e ) { }
		return true ;
	}

	// flag for limiting relation view callbacks
	boolean  manRowChangeFlag = false ;
	int  currRecord ;

	// safe method for getting data from relation view cell
	
	public  synchronized String  getData ( int  nRow, int  nField )
	{
		String  strValue = null ;
        try
        {
            setManRowChangeFlag ( true ) ;
			// Moves the shared relation view to nRow; the finally block below puts it back on the
			// saved record, so callers see no cursor change.
			if  ( getRecord ( ).relView.goTo ( nRow ) )
                strValue = getRecord ( ).relView.getStringValue ( nField ) ;
        }
        catch ( Exception e )
        {
        }
        finally
        {
            // This runs even when the read throws, so callbacks are always re-enabled and the
            // cursor restored.
            setManRowChangeFlag ( false ) ;
        }
        return strValue ;
	}

	// change the manRowChangeFlag and enable / disable relation view callbacks
	void  setManRowChangeFlag ( boolean  f )
	{
		// Re-entry guard: the record number is saved only on the false-to-true change and restored
		// only on the true-to-false change, so nested calls keep the first saved position.
		if  ( manRowChangeFlag == f )
			return ;
		manRowChangeFlag = f ;
		try
		{
            if  ( f )
                currRecord = getRecord ( ).relView.getCurrentRecordNumber ( ) ;
            else
                getRecord ( ).relView.goTo ( currRecord ) ;
            // While the flag is set, detail SQL and binding notifications are switched off, so
            // that moving the view to read a cell does not fire record-change callbacks.
            getRecord ( ).relView.enableDetailSQL ( ! f ) ;
            getRecord ( ).relView.enableBindingNotify ( ! f, true ) ;
 		}
		catch ( Exception e )
		{
		}
	}

	/**
	 * Puts the grid into EDIT mode and a line editing operation begins. Always returns true.
	 *
	 * @param  nRow  		The data line (absolute grid line) to undergo edit operation.
	 *
	 */
	public boolean edit ( int  nRow )
	{
		GXBrowseParam  gxBParam = getBrowseParam ( ) ;
 		seek ( nRow ) ;  	// set the global record pointer
	  	// copies over the record into the edit buffer to allow undo operations
  		for  ( int  nCol = getHeaderCols ( ); nCol < getColCount ( ); nCol ++ )
 	 	{
			int  nField = getFieldFromCol ( nCol ) ;
			try
			{
	 	  		// The current values are copied into the edit buffer and their flags cleared, so
	 	  		// an undo can restore them.
	 	  		setEditBufferValueAt ( nField, getRecord ( ).getRecord ( ).getString ( nField ) ) ;
	 	  		setEditBufferFlagAt ( nField, false ) ;
			}
			catch ( Exception e ) { }
		}
  		setEditMode ( gxBParam.editMode ) ;
		return true ;
	}	
	
	// initiates data fetching

	public void  fetchRecords ( GXSymdbRecord gxSymRec, GXBrowseParam  gxBParam )
	{
		try
		{
			if  ( gxSymRec.next ( ) )
				return ;
	  		gxBParam.m_bEOFSeen = true ;
		}
	   	catch ( Exception e )
	   	{
  			gxBParam.m_bEOFSeen = true ;
  			GXDebug.msg ( e.toString ( ) ) ;
		}
	}

	/**
	 * Fires this callback to the grid when a scrolling operation is underway.
	 * 
	 * @param nRow     	Row being scrolled to
	 * @param nCol     	Column being scrolled to
	 */
	public synchronized void  onTestGridDimension ( int  nRow, int  nCol )
	{
		GXBrowseParam  gxBParam = getBrowseParam ( ) ;
		if  ( gxBParam.m_bEOFSeen )
	  		return ;
		
		// now for data window below
		int  nRetrievedLines = getFetchedRecords ( ) ;
		int  nPagingSize = getPagingSize ( ) ;
		// Fetches another page when fewer than one page has been read or the scroll target lies
		// past the fetched lines; once EOF has been seen this method does nothing more.
		if  ( nRetrievedLines < nPagingSize || nRow > nRetrievedLines ) 		// paging required
		{
			GXSymdbRecord  gxSymRec = getRecord ( ) ;
			// Grid updates stay locked while the page is fetched, so there is one redraw and
			// scrollbar update per page and not one per record.
			setLockUpdate ( true ) ;
			int  nFetchedRecords = nRetrievedLines,
				 nSeenEOFLine = -1 ;
			for  ( int  i = nFetchedRecords; i < nFetchedRecords + nPagingSize; i ++ )
			{
				fetchRecords ( gxSymRec, gxBParam ) ;
				if  ( gxBParam.m_bEOFSeen )
				{
					nSeenEOFLine = i ;
					break ;
				}
				else
					nSeenEOFLine = -1 ;
			}

			if  ( nSeenEOFLine == -1 )
			{
			    // No EOF within the page: one full page was added, so the fetched count and the
			    // row count both grow by the paging size, e.g. 20 fetched plus a page of 10 gives
			    // 30.
			    nSeenEOFLine = nRetrievedLines + nPagingSize ;
			    setFetchedRecords ( nSeenEOFLine ) ;
			    storeRowCount ( nSeenEOFLine ) ;
			}
			else 		// Now EOF shows up at nSeenEOFLine
				storeRowCount ( getHeaderRows ( ) + nSeenEOFLine + 1 ) ;
			setLockUpdate ( false ) ;
			updateScrollbar ( ) ;
		}
	}

	public boolean getStyleRowCol ( int nRow, int nCol, GXStyle prStyle )
	{
		boolean rc = super.getStyleRowCol ( nRow, nCol, prStyle ) ;
		if  ( rc )
		{
			// Row-header cells of data rows show their own row number.
			if  ( nCol == 0 && nRow > 0 )
				prStyle.setValue ( String.valueOf ( nRow ) ) ;
		}
		return  rc;
	}

	/**
	 * Returns the associated relation view class.
	 */
	public RelationView getRelationView ( )
	{
		return  getRecord ( ).getRelationView ( ) ;
	}

	/**
	 * Assigns a relation view object to the grid, creating a record object if none is set.
	 * 
	 * @param relView   The associated relation view object.
	 */
	public void setRelationView ( RelationView relView )
	{
		// A record is created on demand so that a view can be set on a grid built without one.
		if  ( m_gxRecord == null )
			m_gxRecord = new GXSymdbRecord ( ) ;
		getRecord ( ).setRelationView ( relView ) ;
	}
}
