package com.ralsanex.grid.awt.v2_0;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Browser grid over a record source: rows and columns are reached through index arrays in
 * GXBrowseParam, and the current record's edits live in a per-field edit buffer until flushed.
 */
public class GXBrowserGrid extends GXGridCore {

	boolean m_bUpdateDone;

	boolean m_bMarkCurRec = false;
	Color m_colorMarkCurRec = Color.black;

	public boolean m_bLoadFromSource = false;

	// number of records per fetch.
	public final static int PAGESIZE = 42;
	protected int nPagingSize = PAGESIZE;

	protected int m_nOldRow = -1;

	// not directly initialized memory
	GXBrowseParam m_gxBrowseParam;

	// Constructor //

	public GXBrowserGrid() {
		this(2, 2);
	}

	public GXBrowserGrid(int nRows, int nCols) {

		super(nRows, nCols);

		// no move of rows or cols
		setMoveRows(false);
		setMoveCells(false);

		// no update which triggers a DB transaction now
		m_bUpdateDone = false;

		m_gxBrowseParam = new GXBrowseParam();

		m_gxBrowseParam.m_aRowIndex = new int[nRows];
		m_gxBrowseParam.m_aColIndex = new int[nCols];

	}

	// mark selected row with xor magic

	public void setMarkCurRecord(boolean bMark) {
		m_bMarkCurRec = bMark;
	}

	public boolean getMarkCurRecord() {
		return m_bMarkCurRec;
	}

	// load cells/rows/cols from the info source

	public void setLoadFromSource(boolean bLoad) {
		m_bLoadFromSource = bLoad;
	}

	public boolean getLoadFromSource() {
		return m_bLoadFromSource;
	}

	// query if CELL info should be stored permanently (in the GXData object of the grid)

	public boolean isStoreGridCellInGXData() {
		return getBrowseParam().m_bCanStoreGridCellInGXData;
	}

	// control storing row/col/cell info in the GXData object of the grid
	public void setStoreGridCellInGXData(boolean bStore) {
		getBrowseParam().m_bCanStoreGridCellInGXData = bStore;
	}

	public long getRecordCount() {
		return getRowCount() - getHeaderRows();
	}

	// store row count, reset array of hidden rows

	public boolean storeRowCount(int nRows) {

		// The index array is reset only when the base class accepted the new count. Any remapping
		// is discarded.
		if (!super.storeRowCount(nRows))
			return false;

		// lost information for hidden rows
		m_gxBrowseParam.m_aRowIndex = new int[nRows];

		return true;

	}

	// store col count, reset array of hidden cols

	public boolean storeColCount(int nCols) {

		if (!super.storeColCount(nCols))
			return false;

		// lost information for hidden cols
		m_gxBrowseParam.m_aColIndex = new int[nCols];

		// empty the edit buffer
		emptyEditBuffer();

		return true;

	}

	/**
	 * Resets the mapping before the base call, so the base never sees an array sized for the old
	 * count.
	 */
	public void setRowCount(int nRows) {

		// same code as in storeRowCount, to avoid a checked storeRowCount

		m_gxBrowseParam.m_aRowIndex = new int[nRows];

		super.setRowCount(nRows);

	}

	public void setColCount(int nCols) {

		// same code as in storeColCount, to avoid a checked storeColCount

		m_gxBrowseParam.m_aColIndex = new int[nCols];

		super.setColCount(nCols);

		// empty the edit buffer
		emptyEditBuffer();

	}

	public void initBrowserSettings() {
	}

	/**
	 * Only shrinks columns that are wider than nMaxChar 'M' widths; narrower columns stay as they
	 * are. For example, 10 with an 8-pixel 'M' caps widths at 80.
	 */
	public void setMaxColWidth(int nMaxChar) { // nMaxChar: maximum number of
												// M's in columns
		getBrowseParam().m_nMaxColWidth = nMaxChar;

		Font f = getFont();
		// Falls back to a fixed font when none is set, so the measurement still works.
		if (f == null)
			f = new Font("Dialog", Font.BOLD, 12);
		
		int nMax = nMaxChar * getFontMetrics(f).charWidth('M');

		int nCols = getColCount();

		// Redraws are suppressed during the loop, and the previous lock state is restored
		// afterwards rather than forced off.
		boolean bSave = setLockUpdate(true);

		for (int i = getHeaderCols(); i <= nCols; i++)
			if (getColWidth(i) > nMax)
				storeColWidth(i, nMax);

		setLockUpdate(bSave);

	}

	public GXBrowseParam getBrowseParam() {
		return m_gxBrowseParam;
	}

	public boolean canUpdate() {

		if (isReadOnly())
			return false;

		return true;
	}

	// canAppend = canAddnew

	public boolean canAppend() {
		if (getBrowseParam().m_bCanAppend && !isReadOnly())
			return true;
		return false;
	}

	public void setCanAppend(boolean bAppend) {
		getBrowseParam().m_bCanAppend = bAppend;
	}

	// return the start field number of the columns of type row
	public int getFieldFromCol(int nCol) {
		// first column of a grid is row header (field=1)
		return getColIndex(nCol) - getHeaderCols() + 1;
	}

	// return the start record number of the rows of type col
	public int getRecordFromRow(int nRow) {
		// first row fo a grid is column header (row=1)
		return getRowIndex(nRow) - getHeaderRows() + 1;
	}

	// return the row number from its record number
	public int getRowFromRecord(int nRecord) {
		// Linear scan; returns -1 when no row maps to the record.
		int iCurRec;
		for (int iRow = 0; iRow < getRowCount(); iRow++) {
			iCurRec = getRecordFromRow(iRow);
			if (iCurRec == nRecord)
				return iRow;
		}
		return -1;
	}

	// get the positioning array of rows/cols
	public int[] getRowIndexes() {
		return m_gxBrowseParam.m_aRowIndex;
	}

	public int[] getColIndexes() {
		return m_gxBrowseParam.m_aColIndex;
	}

	// set the positioning array of rows/cols
	public void setRowIndexes(int[] aRowIndex) {
		m_gxBrowseParam.m_aRowIndex = aRowIndex;
	}

	public void setColIndexes(int[] aColIndex) {
		m_gxBrowseParam.m_aColIndex = aColIndex;
	}

	// get the index value for any row/col
	public int getRowIndex(int nRow) {
		// A 0 entry means "not remapped", so a fresh all-zero array is the identity mapping; only
		// nonzero entries redirect a row.
		GXBrowseParam gxBrowseParam = getBrowseParam();
		int nVirtRow = nRow;

		// The array is created lazily and sized to the current row count, so every row maps to
		// itself until something writes into it.
		if (gxBrowseParam.m_aRowIndex == null)
			gxBrowseParam.m_aRowIndex = new int[getRowCount()];

		// Out-of-range rows, including negative ones and rows beyond a shorter array, fall back to
		// the row number itself instead of throwing.
		if (nVirtRow >= 0 && nVirtRow < getRowCount() && nVirtRow < gxBrowseParam.m_aRowIndex.length
				&& gxBrowseParam.m_aRowIndex[nVirtRow] != 0)
			return gxBrowseParam.m_aRowIndex[nVirtRow];
		else
			return nRow;
	}

	public int getColIndex(int nCol) {
		// Same rules as getRowIndex: a 0 entry or an out-of-range column yields the column number
		// unchanged.
		GXBrowseParam gxBrowseParam = getBrowseParam();
		int nVirtCol = nCol;

		if (gxBrowseParam.m_aColIndex == null)
			gxBrowseParam.m_aColIndex = new int[getColCount()];

		if (nVirtCol >= 0 && nVirtCol < getColCount() && nVirtCol < gxBrowseParam.m_aColIndex.length
				&& gxBrowseParam.m_aColIndex[nVirtCol] != 0)
			return gxBrowseParam.m_aColIndex[nVirtCol];
		else
			return nCol;
	}

	// Sort column

	public void sortColumn(int nCol) {

		// Sorts only the data rows of one column by rewriting the row index array; the cell data
		// itself is never moved.
		int nRows = getRowCount();
		int nHeaderRows = getHeaderRows();

		GXCell oCurCell = getCurrentCell();
		int nCurRecord = getRecordFromRow(oCurCell.row);

		// The current cell is deactivated first so an open editor does not hold a value for a row
		// that is being remapped.
		if (oCurCell.row >= nHeaderRows && nCol >= getHeaderCols())
			deactiveCurrentCell();

		String[] aCellValues = new String[nRows];

		int i;
		for (i = nHeaderRows; i < nRows; i++)
			aCellValues[i] = getCellValue(i, nCol);

		int[] aRowIndex = new int[nRows];

		for (i = nHeaderRows; i < nRows; i++)
			aRowIndex[i] = getRowIndex(i);

		int iStart;
		// Bubble sort over parallel value and index arrays; each pass shortens the scanned tail by
		// one.
		for (iStart = nHeaderRows; iStart < nRows - 1; iStart++) {
			int nLast = nRows - iStart + nHeaderRows;
			for (int j = nHeaderRows + 1; j < nLast; j++)
				if ((aCellValues[j] != null)
						&& (((aCellValues[j - 1] == null)) || (compareTo(aCellValues[j - 1], aCellValues[j], nCol)))) {
					String sTmp = aCellValues[j];
					int nTmp = aRowIndex[j];
					aRowIndex[j] = aRowIndex[j - 1];
					aCellValues[j] = aCellValues[j - 1];
					aRowIndex[j - 1] = nTmp;
					aCellValues[j - 1] = sTmp;
				}
		}

		// Heights are recorded per virtual row and then reapplied by sorted position, so each row
		// keeps its height.
		int[] aHeights = new int[nRows];

		for (i = nHeaderRows; i < nRows; i++) {
			if (getRowIndex(i) >= 0)
				aHeights[getRowIndex(i)] = getRowHeight(i);
		}

		for (i = nHeaderRows; i < nRows; i++) {
			if (aRowIndex[i] >= 0)
				storeRowHeight(i, aHeights[aRowIndex[i]]);
		}

		// The new order is written only after the heights have been read through the old mapping.
		for (i = nHeaderRows; i < nRows; i++)
			m_gxBrowseParam.m_aRowIndex[i] = aRowIndex[i];

		// The current cell is moved through the new mapping so it follows the same record.
		if (oCurCell != null && oCurCell.isValid())
			moveTo(getRowFromRecord(nCurRecord), getColIndex(oCurCell.col));

		repaint();

	}

	// compare two rows

	protected boolean compareTo(String sValue1, String sValue2, int nCol) {
		if (sValue1.compareTo(sValue2) > 0)
			return true;
		return false;
	}

	// move the interval [A0,A1] of cols to the dest location D0 by rotating
	// the index entries of the enclosing interval [C0,C1]

	public boolean storeMoveCols(int nCol1, int nCol2, int nDest) {
		// Rotates index entries so the block [A0,A1] lands at D0. For example, moving columns 2..3
		// to 5 gives C0=2, C1=5, B0=3 and rewrites slots 2..5.
		GXBrowseParam gxBrowseParam = getBrowseParam();

		int A0 = Math.min(nCol1, nCol2), A1 = Math.max(nCol1, nCol2);
		int D0 = nDest;

		// A destination inside the moved block is refused, because no rotation is defined for it.
		if (A0 <= D0 && D0 <= A1)
			return false;

		int C0 = Math.min(A0, D0), C1 = Math.max(A1, D0);

		int B0 = C0 == D0 ? A0 : A1;

		int[] a = new int[C1 - C0 + 1];

		// Zero entries become their own slot number first, so the identity positions travel with
		// the rotation instead of being lost as 0.
		for (int i = C0; i <= C1; i++) {
			if (gxBrowseParam.m_aColIndex[i] == 0)
				a[i - C0] = i;
			else
				a[i - C0] = gxBrowseParam.m_aColIndex[i];
		}

		int i;

		if (A0 < D0) {

			int k = C0;
			for (i = C0; i < C0 + C1 - B0; i++)
				gxBrowseParam.m_aColIndex[i] = a[i + B0 - 2 * C0 + 1];

			for (i = k + C1 - B0; i <= C1; i++)
				gxBrowseParam.m_aColIndex[i] = a[i - C0 - C1 + B0];
		} else {

			int k = C0 + 1;
			for (i = C0 + 1; i <= C0 + C1 - B0 + 1; i++)
				gxBrowseParam.m_aColIndex[i] = a[i + B0 - 2 * C0 - 1];

			for (i = k + C1 - B0 + 1; i <= C1; i++)
				gxBrowseParam.m_aColIndex[i] = a[i - C0 - C1 + B0 - 1];
		}

		// The index arrays are rotated before the base move runs, so both work on the same
		// pre-move positions.
		return storeMoveCols(nCol1, nCol2, nDest, false);

	}

	// remove range of cols from sourcedata, gridwave array

	public boolean storeRemoveCols(int nCol1, int nCol2) {

		GXBrowseParam gxBrowseParam = getBrowseParam();

		// Pending edits of the current record are flushed before the column layout changes. The
		// removal is abandoned if that flush fails.
		if (isRecordDirty())
			if (!updateData(true))
				return false;

		int nc1 = Math.min(nCol1, nCol2), nc2 = Math.max(nCol1, nCol2);
		int nd = nc2 - nc1 + 1;
		int nLast = getColCount();

		// At least one column must remain after removal.
		if (nLast - nd < 1)
			return false;

		int[] aNewIndex = new int[nLast];
		int i;
		// Unfilled tail slots are set to -1, not 0. A 0 would read as identity and would map
		// removed trailing slots back onto themselves.
		for (i = 0; i < nLast; i++)
			aNewIndex[i] = -1;

		for (i = 0; i < nc1; i++)
			aNewIndex[i] = gxBrowseParam.m_aColIndex[i];

		// Columns after the range shift left by nd; a 0 entry becomes its old position i, so it
		// still points at the column it used to. For example, removing 2..3 from 6 columns moves
		// old 4 and 5 into slots 2 and 3, holding 4 and 5.
		for (i = nc2 + 1; i < nLast; i++)
			aNewIndex[i - nc2 + nc1 - 1] = gxBrowseParam.m_aColIndex[i] == 0 ? i : gxBrowseParam.m_aColIndex[i];

		gxBrowseParam.m_aColIndex = aNewIndex;

		// lost the current edit mode data!
		emptyEditBuffer();

		return storeRemoveCols(nCol1, nCol2, false);

	}

	// insert range of cols in sourcedata, gridwave array

	public boolean storeInsertCols(int nCol, int nDelta) {

		GXBrowseParam gxBrowseParam = getBrowseParam();

		// Pending edits are flushed before the layout changes; the insert is abandoned if that
		// fails.
		if (isRecordDirty())
			if (!updateData(true))
				return false;

		int nLast = getColCount();
		int xw, i;
		int[] aNewIndex;

		aNewIndex = new int[nLast + nDelta];
		// Slots 0..nCol keep their mapping and the new columns go after nCol.
		for (i = 0; i <= nCol; i++)
			aNewIndex[i] = gxBrowseParam.m_aColIndex[i];

		// New columns get virtual indexes nLast, nLast+1, ... past every existing one, so they
		// never alias existing data.
		for (i = 0; i < nDelta; i++)
			aNewIndex[nCol + i + 1] = nLast + i;

		// Later columns shift right by nDelta; a 0 entry becomes i so they keep pointing at their
		// old data.
		for (i = nCol + 1; i < nLast; i++)
			aNewIndex[nDelta + i] = gxBrowseParam.m_aColIndex[i] == 0 ? i : gxBrowseParam.m_aColIndex[i];

		gxBrowseParam.m_aColIndex = aNewIndex;

		// lost the current edit mode data!
		emptyEditBuffer();

		// shift the col widths behind the inserted cols
		aNewIndex = new int[nLast - nCol];
		// Widths are saved before the new columns overwrite them with the default width, then
		// written back shifted by nDelta.
		for (i = nCol + 1; i < nLast; i++)
			aNewIndex[i - nCol] = getColWidth(i);
		for (i = nCol; i < nCol + nDelta; i++)
			storeColWidth(i + 1, getDefaultColWidth());
		for (i = nCol + 1; i < nLast; i++)
			storeColWidth(i + nDelta, aNewIndex[i - nCol]);

		// update the system parameters
		updateCovers(nCol, nDelta, 0, INSERT, false);

		// The data object grows at its end (nLast); the remapping above places the new columns
		// logically.
		getParam().getData().storeInsertCols(nLast, nDelta);

		updateScrollbar();

		return true;

	}

//	/
	// / Move/Insert/Remove functions on ROW range
//	/

	public boolean storeMoveRows(int nRow1, int nRow2, int nDest) {

		GXBrowseParam gxBrowseParam = getBrowseParam();
		// Same rotation as storeMoveCols, applied to row indexes.
		int A0 = Math.min(nRow1, nRow2), A1 = Math.max(nRow1, nRow2);
		int D0 = nDest;

		if (A0 <= D0 && D0 <= A1)
			return false;

		int C0 = Math.min(A0, D0), C1 = Math.max(A1, D0);

		int B0 = C0 == D0 ? A0 : A1;

		int[] a = new int[C1 - C0 + 1];
		// Zero entries are made explicit before rotating, as in storeMoveCols.
		for (int i = C0; i <= C1; i++) {
			if (gxBrowseParam.m_aRowIndex[i] == 0)
				a[i - C0] = i;
			else
				a[i - C0] = gxBrowseParam.m_aRowIndex[i];
		}

		int i;
		if (D0 > C0)

		{
			int k = C0;
			for (i = C0; i < C0 + C1 - B0; i++) {
				gxBrowseParam.m_aRowIndex[i] = a[i + B0 - 2 * C0 + 1];
			}
			for (i = k + C1 - B0; i <= C1; i++) {
				gxBrowseParam.m_aRowIndex[i] = a[i - C0 - C1 + B0];
			}
		}

		else {
			int k = C0 + 1;
			for (i = C0 + 1; i <= C0 + C1 - B0 + 1; i++) {
				gxBrowseParam.m_aRowIndex[i] = a[i + B0 - 2 * C0 - 1];
			}
			for (i = k + C1 - B0 + 1; i <= C1; i++) {
				gxBrowseParam.m_aRowIndex[i] = a[i - C0 - C1 + B0 - 1];
			}

		}
		return storeMoveRows(nRow1, nRow2, nDest, false);
	}

	public boolean storeRemoveRows(int nRow1, int nRow2) {
		GXBrowseParam gxBrowseParam = getBrowseParam();
		// Pending edits are flushed before rows are removed; a failed flush aborts the removal.
		if (isRecordDirty())
			if (!updateData(true))
				return false;
		int nr1 = Math.min(nRow1, nRow2), nr2 = Math.max(nRow1, nRow2);
		int nd = nr2 - nr1 + 1;
		int nLast = getRowCount();
		// At least one row must remain after removal.
		if (nLast - nd < 1)
			return false;
		int[] aNewIndex = new int[nLast];
		int i;
		// Unused tail slots become -1 so they are not read as identity entries.
		for (i = 0; i < nLast; i++)
			aNewIndex[i] = -1;

		for (i = 0; i < nr1; i++)
			aNewIndex[i] = gxBrowseParam.m_aRowIndex[i];
		// Rows after the range shift up; a 0 entry is replaced by its old position.
		for (i = nr2 + 1; i < nLast; i++)
			aNewIndex[i - nr2 + nr1 - 1] = gxBrowseParam.m_aRowIndex[i] == 0 ? i : gxBrowseParam.m_aRowIndex[i];

		gxBrowseParam.m_aRowIndex = aNewIndex;
		// lost the current edit mode data!
		emptyEditBuffer();

		return storeRemoveRows(nRow1, nRow2, false);
	}

	public boolean storeInsertRows(int nRow, int nDelta) {
		GXBrowseParam gxBrowseParam = getBrowseParam();
		// Pending edits are flushed first; a failed flush aborts the insert.
		if (isRecordDirty())
			if (!updateData(true))
				return false;
		int nLast = getRowCount();
		int xw, i;
		int[] aNewIndex;
		aNewIndex = new int[nLast + nDelta];
		// Unlike storeInsertCols, new rows go before nRow, not after it.
		for (i = 0; i < nRow; i++)
			aNewIndex[i] = gxBrowseParam.m_aRowIndex[i];
		// Inserted rows map to fresh virtual rows nLast.. at the end of the data.
		for (i = 0; i < nDelta; i++)
			aNewIndex[nRow + i] = nLast + i;
		for (i = nRow; i < nLast; i++)
			aNewIndex[nDelta + i] = gxBrowseParam.m_aRowIndex[i] == 0 ? i : gxBrowseParam.m_aRowIndex[i];

		gxBrowseParam.m_aRowIndex = aNewIndex;

		// lost the current edit mode data!
		emptyEditBuffer();
		// shift the row heights behind the inserted rows
		aNewIndex = new int[nLast - nRow];
		// Heights from nRow onward are saved, the inserted rows get the default height, then the
		// saved heights are shifted down by nDelta.
		for (i = nRow; i < nLast; i++)
			aNewIndex[i - nRow] = getRowHeight(i);
		for (i = nRow; i < nRow + nDelta; i++)
			storeRowHeight(i, getDefaultRowHeight());
		for (i = nRow; i < nLast; i++)
			storeRowHeight(i + nDelta, aNewIndex[i - nRow]);
		// update the system parameters
		updateCovers(nRow, nDelta, 0, INSERT, true);
		getParam().getData().storeInsertRows(nLast, nDelta);
		updateScrollbar();
		return true;
	}

	// style and cell editing functions

	public boolean setStyleRange(GXRange gxRange, GXStyle gxStyle, int nChange, int nSCRLock) {

		if (gxRange.isRows()) {
			for (int i = gxRange.top; i <= gxRange.bottom; i++)
				setRowStyle(getRowIndex(i), gxStyle);
		} else if (gxRange.isCols()) {
			for (int j = gxRange.left; j <= gxRange.right; j++)
				setColStyle(getColIndex(j), gxStyle);
		} else if (gxRange.isTable()) {
			setTableStyle(gxStyle);
		} else {
			// the grid does not call os->Changing -> everyone should update
			// itself
			for (int i = gxRange.top; i <= gxRange.bottom; i++) {
				for (int j = gxRange.left; j <= gxRange.right; j++) {
					// Data
					storeStyleRowCol(i, j, gxStyle, 2);
				}
			}

		}

		GXCell oCurCell = getCurrentCell();
		if (!gxRange.isRows() && !gxRange.isCols() && !gxRange.isTable() && gxRange.isCellInRange(oCurCell.row, oCurCell.col)) {
			GXStyle gxtmp = getCurrentCellStyle();
			if (gxtmp != null && gxStyle != null)
				gxtmp.changeStyle(gxStyle, GXStyle.coMtCopy);
		}
		return true;
	}

	public boolean removeCols(int nCol1, int nCol2) {

		storeRemoveCols(nCol1, nCol2);

		update();

		return true;
	}

	public boolean removeRows(int nRow1, int nRow2) {

		storeRemoveRows(nRow1, nRow2);

		update();

		return true;
	}

	// --------------------------
	// Record-Methods
	// --------------------------
	// return the append row (virtual row for add new)
	// if canAppend() == false return -1

	public int getAppendRow() {
		// The append row is the slot just past the last record. For example, 10 records and 1
		// header row give row 11.
		if (!canAppend())
			return -1;
		else
			return (int) getRecordCount() + getHeaderRows();
	}

	// get last row (absolute index)

	public int getLastRow() {
		return getRowCount() - 1;
	}

	// get first row (absolute index)

	public int getFirstRow() {
		return getHeaderRows();
	}

	// test if on first absolute row

	public boolean isOnFirstRecord() {
		if (getCurrentCell().row > getFirstRow())
			return false;
		return true;
	}

	// test if on last absolute row

	public boolean isOnLastRecord() {

		if (getCurrentCell().row != getRowCount() - 1)
			return false;
		return true;
	}

	public boolean moveTo(int nRow) {

		super.moveTo(nRow);

		// no changedata or move implicitely in gxgrid anymore

		movedCurrentCell(getCurrentCell().row, getCurrentCell().col);

		return true;
	}

	// move the current cell to a specific cell position

	public boolean moveTo(int nRow, int nCol) {

		// Passes two rows past the target so a subclass can grow the grid before the move.
		onTestGridDimension(nRow + 2, nCol);

		return super.moveTo(nRow, nCol);

	}

	// --- BROWSE ACCESS

	// requery must be overwritten beacause it's a virtual function be called by
	// super

	public void requery() {
	}

	// load cell from the source; szValue is the laoded value should only work
	// with style.value;

	public boolean loadCellStyle(int nRow, int nCol, GXStyle gxStyle, String szValue) {
		return false;
	}

	// flush/refresh a record return true if succeeded -> the nRow is however the relativ

	public boolean flushRecord(int nRecord, boolean bForce) {

		GXBrowseParam gxBrowseParam = getBrowseParam();

		// Creates the buffer when it is missing, so the loops below never index a null array.
		if (gxBrowseParam.m_dirtyFieldStruct == null)
			emptyEditBuffer();

		int nLast = getColCount();
		int iCol;

		// Header rows are not records and are not flushed.
		if (nRecord < getHeaderRows())
			return false;

		try {
			// Pass one writes dirty fields to the data through flushCellValue, keyed by field
			// number.
			for (iCol = getHeaderCols(); iCol < nLast; iCol++) {
				int nField = getFieldFromCol(iCol);
				if (gxBrowseParam.m_dirtyFieldStruct[nField] != null && gxBrowseParam.m_dirtyFieldStruct[nField].bDirty) {
					flushCellValue(nRecord, iCol, gxBrowseParam.m_dirtyFieldStruct[nField].sValue);
				}
			}
		} catch (Exception e) {
			GXDebug.msg(("flushRecord failed! " + e.toString()));
			return false;
		}

		gxBrowseParam.m_nEditMode = GXBrowseParam.noMode;

		// flush the cell memory info in the gxgrid buffers
		for (iCol = getHeaderCols(); iCol < nLast; iCol++) {
			int nField = getFieldFromCol(iCol);
			if (gxBrowseParam.m_dirtyFieldStruct[nField] != null && gxBrowseParam.m_dirtyFieldStruct[nField].bDirty) {

				String sValue = gxBrowseParam.m_dirtyFieldStruct[nField].sValue;

				GXStyle gxTmp = new GXStyle();
				gxTmp.setValue(sValue);

				// should be modified GXControl for leaving memory of selections,...
				storeStyleRowCol(getRowFromRecord(nRecord), iCol, gxTmp, 1);

			}
		}

		// The buffer is cleared only after both passes, so both read the same dirty flags.
		emptyEditBuffer();

		return true;

	}

	// flush a cell record return true if succeeded

	public boolean flushCellValue(int nRecord, int iCol, String value) {

		GXStyle gxStyle = new GXStyle();
		// Reads the existing style first, so only the value changes when the style is stored back.
		getStyleRowCol(getRowFromRecord(nRecord), iCol, gxStyle, 2);
		gxStyle.setValue(value, false);

		// Edit mode is cleared before storing, so storeStyleRowCol writes to the data instead of
		// the buffer.
		getBrowseParam().m_nEditMode = GXBrowseParam.noMode;

		// just mark modified cell not on the grid but directly with flush
		storeStyleRowCol(getRowFromRecord(nRecord), iCol, gxStyle, 2);

		return true;
	}

	// add a record return the new record number if possible

	public int addNew() {

		if (!canAppend())
			return -1;

		// Appends after the last row; the new record's row is the last one.
		storeInsertRows(getRowCount(), 1);
		update();
		return getRowCount() - 1;
	}

	// mark the current record to be deleted

	public boolean deleteRecord() {
		GXCell oCurCell = getCurrentCell();
		if (oCurCell.row >= getHeaderRows())
			if (oCurCell.row < getRowCount()) {
				storeRemoveRows(oCurCell.row, oCurCell.row);
				update();
			}
		return false;
	}

	// update the data source

	public boolean updateData(boolean bForceUpdate) {

		GXBrowseParam gxBrowseParam = getBrowseParam();
		// A negative current record means nothing is being edited, which counts as success.
		if (gxBrowseParam.m_nCurrentRecord >= 0)
			return flushRecord(gxBrowseParam.m_nCurrentRecord, bForceUpdate);

		return true;

	}

	// --- Record-edit helper functions

	public void emptyEditBuffer() {
		GXBrowseParam gxBrowseParam = getBrowseParam();
		gxBrowseParam.m_nFields = getColCount();
		// One extra slot because field numbers start at 1, for example up to nCols - headerCols +
		// 1. Header slots stay null.
		gxBrowseParam.m_dirtyFieldStruct = new GXBrowseDirtyFieldStruct[gxBrowseParam.m_nFields + 1];
		for (int i = getHeaderCols(); i < gxBrowseParam.m_nFields; i++)
			gxBrowseParam.m_dirtyFieldStruct[i] = new GXBrowseDirtyFieldStruct();
	}

	// short helper function for direct access to the flag info

	public void setEditBufferValueAt(int nField, String value) {
		GXBrowseParam gxBrowseParam = getBrowseParam();
		if (gxBrowseParam.m_dirtyFieldStruct[nField] == null)
			gxBrowseParam.m_dirtyFieldStruct[nField] = new GXBrowseDirtyFieldStruct();

		gxBrowseParam.m_dirtyFieldStruct[nField].sValue = value;
	}

	public void setEditBufferFlagAt(int nField, boolean bFlag) {
		GXBrowseParam gxBrowseParam = getBrowseParam();
		if (gxBrowseParam.m_dirtyFieldStruct[nField] == null)
			gxBrowseParam.m_dirtyFieldStruct[nField] = new GXBrowseDirtyFieldStruct();

		gxBrowseParam.m_dirtyFieldStruct[nField].bDirty = bFlag;
	}

	public String getEditBufferValueAt(int nField) {
		return getBrowseParam().m_dirtyFieldStruct[nField].sValue;
	}

	public boolean getEditBufferFlagAt(int nField) {
		return getBrowseParam().m_dirtyFieldStruct[nField].bDirty;
	}

	// set the embedded editing mode

	public void setEditMode(int nMode) {
		getBrowseParam().m_nEditMode = nMode;
	}

	// returns false when the record wasnt dirty or if the Edit buffer not set

	public boolean isRecordDirty() {
		GXBrowseParam gxBrowseParam = getBrowseParam();
		// A missing buffer or noMode always counts as clean, whatever the flags say.
		if (gxBrowseParam.m_dirtyFieldStruct == null || gxBrowseParam.m_nEditMode == GXBrowseParam.noMode)
			return false;

		boolean bDirty = false;

		for (int nField = 0; nField < gxBrowseParam.m_nFields; nField++) {
			try {
				if (gxBrowseParam.m_dirtyFieldStruct[nField] != null)
					if (gxBrowseParam.m_dirtyFieldStruct[nField].bDirty == true)
						bDirty = bDirty | true;
			} catch (Exception e) {
			}
		}
		return bDirty;
	}

	// --- PAINT ---

	public void paint(Graphics g) {

		super.paint(g);

		// draw the current record row again, inverted

		if (m_bMarkCurRec)
			if (getCurrentCell().row >= getHeaderRows())
				if (getCurrentCell().col >= getHeaderCols()) {
					g.setColor(getBackground());
					g.setXORMode(m_colorMarkCurRec);

					// now draw the invert rect
					// (fake) define a gxrange
					GXRange gxRange = new GXRange();
					gxRange.setRows(getCurrentCell().row, getCurrentCell().row);
					Rectangle rTmp = calcRectFromRange(gxRange);
					g.fillRect(rTmp.x, rTmp.y, rTmp.width, rTmp.height);

					// reset
					g.setPaintMode();

				}

	}

	// this method is now a kind of overload, it wraps the original method
	public boolean getStyleRowCol(int nRow, int nCol, GXStyle gxStyle, int nChange, int nBaseVal) {

		GXBrowseParam gxBrowseParam = getBrowseParam();
		int nVirtRow;
		int nVirtCol;

		// Style lookup order: data through the index mapping, then defaults, then the edit buffer,
		// then the live editor, then the source.
		nVirtRow = getRowIndex(nRow);
		nVirtCol = getColIndex(nCol);

		GXCell oCell = new GXCell(nVirtRow, nVirtCol);

		if (!oCell.isValid())
			return false;

		// Without stored data, header cells get label controls with header styles and data cells
		// get text fields.
		if (!getParam().getData().getStyleRowCol(nVirtRow, nVirtCol, gxStyle, nChange, nBaseVal)) {

			GXStyle gxTmp = new GXStyle();

			if (nVirtRow < getHeaderRows() || nVirtCol < getHeaderCols())
				gxTmp.setControl(new GXLabel(this));

			if (nVirtRow < getHeaderRows())
				gxTmp.setBaseStyle(colHeaderStyle());
			else if (nVirtCol < getHeaderCols())
				gxTmp.setBaseStyle(rowHeaderStyle());
			else {
				gxTmp.setControl(new GXTextField(this));
				gxTmp.setBaseStyle(standardStyle());
			}

			gxStyle.changeStyle(gxTmp, nChange);
		}

		// use the edit buffer value when the row belongs to the current record

		if (gxBrowseParam.m_nEditMode != GXBrowseParam.noMode
				&& gxBrowseParam.m_nCurrentRecord == getRecordFromRow(nRow)) {
			// use the row number relative to the actual view
			// for reading col header info from the actual record

			int nCurField = getFieldFromCol(nCol);

			if (gxBrowseParam.m_dirtyFieldStruct == null)
				emptyEditBuffer();

			if (gxBrowseParam.m_dirtyFieldStruct[nCurField] != null) {

				String sEditBufText = gxBrowseParam.m_dirtyFieldStruct[nCurField].sValue;

				gxStyle.setValue(sEditBufText, false);
			}
		}

		// retrieve the edit value from the edit control of the grid
		boolean bGetFromEditor;
		bGetFromEditor = true;

		try {
			// Only the current, visible cell reads from its editor, which returns before any
			// source load.
			if (!getCurrentCell().equals(new GXCell(nRow, nCol)))
				bGetFromEditor = false;

			if ((getAwtComponent() == null) || (getAwtComponent().isShowing() == false))
				bGetFromEditor = false;

			if (bGetFromEditor == true) {
				GXStyle g2 = getCurrentCellStyle();
				g2.getControl().onSetGXStyle(g2, false); 
				String sText = g2.getValue();
				if (sText != null)
					gxStyle.setValue(sText, false);
				return true;
			}
		}

		// avoid exception handling
		catch (NullPointerException e) {
		}

		// from here, go into the load source

		String sValue = gxStyle.getValue();

		// Loading from the source is limited to data cells and receives the virtual coordinates.
		if (m_bLoadFromSource == true) {
			if ((nRow >= getHeaderRows()) && (nCol >= getHeaderCols())) {
				return loadCellStyle(nVirtRow, nVirtCol, gxStyle, sValue);
			}
		}

		return true;
	}

	// same as before; is storeStyleRowCol going into the data only for the DIRTY
	// state support
	// ie. when an edit mode is given

	public boolean storeStyleRowCol(int nRow, int nCol, GXStyle gxStyle, int nChange) {
		GXBrowseParam gxBrowseParam = getBrowseParam();

		// table is instatiated?

		if (gxBrowseParam.m_dirtyFieldStruct == null)
			emptyEditBuffer();

		int nVirtRow, nVirtCol;

		nVirtRow = getRowIndex(nRow);
		nVirtCol = getColIndex(nCol);

		boolean bStoreData = false;

		// row/col is higher than the min origin for the browser -> can store
		// data
		if (nRow >= getFirstRow() && nCol >= getHeaderCols())
			bStoreData = true;

		// we are in edit mode and actually are updating the current record?
		if (gxStyle.getIncludeValue() && bStoreData == true && gxBrowseParam.m_nEditMode != GXBrowseParam.noMode) {
			// While editing, values of the current record go to the edit buffer only; they reach
			// the data on flush.
			if (gxBrowseParam.m_nCurrentRecord == getRecordFromRow(nRow)) {

				int nCurField;
				nCurField = getFieldFromCol(nCol);

				if (gxBrowseParam.m_dirtyFieldStruct[nCurField] == null)
					gxBrowseParam.m_dirtyFieldStruct[nCurField] = new GXBrowseDirtyFieldStruct();

				// check if the value belongs to the actual record

				if (gxStyle.getValue() != null) {
					// is this value different from the old value??
					// if not -> this is no dirty flag
					if (!gxStyle.getValue().equals(gxBrowseParam.m_dirtyFieldStruct[nCurField].sValue)) {
						gxBrowseParam.m_dirtyFieldStruct[nCurField].sValue = gxStyle.getValue();
						gxBrowseParam.m_dirtyFieldStruct[nCurField].bDirty = true;
					}
				}
				return true;
			}
		}

		// if you are not on a data position AND you should not store in the Data object -> FALSE

		if (!isStoreGridCellInGXData() && bStoreData == true)
			return false;
		else
			// store the style row col in the grid
			return super.storeStyleRowCol(nVirtRow, nVirtCol, gxStyle, nChange);
	}

	// --- EVENTS ---

	// --- call MoveTo and refresh the current cell 

	public void movedCurrentCell(int nRow, int nCol) {

		GXBrowseParam gxBrowseParam = getBrowseParam();

		// only if the record was changed
		if ((getRecordFromRow(nRow) != gxBrowseParam.m_nCurrentRecord) && (nRow >= getHeaderRows())) {
			if (!updateData(true))
				emptyEditBuffer();
			gxBrowseParam.m_nCurrentRecord = getRecordFromRow(nRow);
			edit(getRecordFromRow(nRow));
		}

	}

	// local helper function to be able to move to record from indirectly;
	// writing all the dirty flags is moved to flushRecord

	public boolean edit(int nRecord) {

		getBrowseParam().m_nEditMode = GXBrowseParam.editMode;

		setModifiedFlag(false);

		return true;

	}

	// --- call super.moveTo and call the virtual event handler

	public boolean movePrevious() {
		super.moveTo(getCurrentCell().row - 1);
		return true;
	}

	public boolean moveNext() {
		super.moveTo(getCurrentCell().row + 1);
		return true;
	}

	public boolean moveFirst() {
		super.moveTo(1);
		return true;
	}

	public boolean moveLast() {
		super.moveTo(getRowCount() - 1);
		return true;
	}

//	/
	// / Event handler for control the multi browsing
//	/

	// Position in Grid is changed onEvent routine

	public boolean onLeftCurrentCell(int nRow, int nCol) {
		super.onLeftCurrentCell(nRow, nCol);
		// Remembered so the next change can repaint the previously marked row.
		m_nOldRow = nRow;
		return true;
	}

	// change the current cell now

	public void onCurrentCellChanged(int nRow, int nCol) {
		super.onCurrentCellChanged(nRow, nCol);

		if (isVisibleCell(new GXCell(nRow, nCol)))
			movedCurrentCell(nRow, nCol);

		if (m_bMarkCurRec && m_nOldRow >= getHeaderRows())
			invalidateRows(m_nOldRow, m_nOldRow);

		if (m_bMarkCurRec && nRow >= getHeaderRows())
			invalidateRows(nRow, nRow);

	}

	// method to change the actual number of rows or cols in the grid
	// will be called through a call of moveTo and onTopRowChange

	public synchronized void onTestGridDimension(int nRow, int nCol) {
	}

	// show a flexible max top row

	public int getMaxTopRow() {

		// Until EOF, the scroll range is the larger of two pages and twice the fetched count. For
		// example, with the default 42 per page and nothing fetched, that is 84.
		if (!getBrowseParam().m_bEOFSeen)
			return Math.max(2 * getPagingSize(), 2 * getFetchedRecords());
		else
			return super.getMaxTopRow();

	}

	// make the virtual top row change possible by feedback

	public boolean onTopRowChange(int iNewTop) {

		if (!getBrowseParam().m_bEOFSeen) {
			// Estimates the new bottom row and lets a subclass fetch up to it; the scroll is
			// refused if the rows still do not reach the new top.
			int iBottomRow = iNewTop + (getLastVisibleRow() - getTopRow() - 1);
			onTestGridDimension(iBottomRow, 0);
			if (iNewTop > getRowCount())
				return false;
		}

		return super.onTopRowChange(iNewTop);

	}

	public synchronized void setFetchedRecords(int iMax) {
		getBrowseParam().m_nRecordLastSeen = iMax;
	}

	public synchronized int getFetchedRecords() {
		return getBrowseParam().m_nRecordLastSeen;
	}

	public void setPagingSize(int iSize) {
		nPagingSize = iSize;
	}

	public int getPagingSize() {
		return nPagingSize;
	}

}
