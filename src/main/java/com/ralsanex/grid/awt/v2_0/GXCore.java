package com.ralsanex.grid.awt.v2_0;

import com.ralsanex.blend.obbase.v2_0.OBBase;

import java.awt.Adjustable;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Vector;

/**
 * Core of the grid: holds the grid data (cells and their styles, row heights,
 * column widths etc.) and implements scrolling and painting of the table.
 */
public class GXCore extends OBBase
{
	// GridValue protected data-----------------------------------------------
	/**
	 * Central datastructure that contains all specific information about the
	 * table.
	 */
	protected GXGridParam m_gxParam;

	/** Width of grid view in logical points. */
	protected int m_nGridWidth;

	/** Height of grid view in logical points. */
	protected int m_nGridHeight;

	/** Visible start row. */
	protected int m_nTopRow;

	/** Visible start column. */
	protected int m_nLeftCol;

	/** Hittest helper variable. */
	protected int m_nYLastRow;

	/** Hittest helper variable. */
	protected int m_nXLastCol;

	/** Should border be drawn for the grid? */
	protected boolean m_bWithBorder = true;

	/**
	 * Indicator if scrollbars of GX container (i.e. <code>IGXGridView</code>)
	 * should be used.
	 */
	protected boolean m_bUseGXGridViewScrollbars = true;

	/**
	 * Indicator whether <code>{@link #addNotify()}</code> was called before and
	 * if grid is initialized.
	 */
	protected boolean m_bInitialized = false;
	// ---------------------------------------------------------------------

	// GridTableValue public data--------------------------------------------
	/** Type of control displaying text. */
	public static final int LABEL = 1;

	/** Type of control displaying image. */
	public static final int IMAGE = 2;

	/** Kind of update. (row or col moved) */
	public static final int MOVE = 0;

	/** Kind of update. (row or col deleted) */
	public static final int DELETE = 1;

	/** Kind of update. (row or col inserted) */
	public static final int INSERT = 2;

	/**
	 * List of spanned cell ranges collected while painting rows.
	 */
	protected GXPtrArray m_rgList;

	/**
	 * Pool of <code>{@link GXStyle}</code> objects to minimize the number of
	 * instantiations.
	 */
	transient Vector m_GXStylePool;

	/**
	 * When null, cover queries return null, 0 or false and cover updates do nothing.
	 */
	IGXCover m_gxCoverImp;

	// ---------------------------------------------------------------------

	/** Create a table with the number 2 for row and column count. */
	public GXCore()
	{
		this(2, 2);
	}

	/**
	 * Create a table with the specified number of rows and columns.
	 * 
	 * @param nRow
	 *            Number of rows
	 * @param nCol
	 *            Number of columns
	 */
	public GXCore(int nRow, int nCol)
	{
		/* initialize GXGridParam */
		m_gxParam = new GXGridParam();

		// Styles map, data and properties must exist before registerControls, which registers
		// through getParam(). A subclass override of registerControls runs here, before that
		// subclass's own field initializers. enableFeatures comes last because GXCoverImp receives
		// this.
		GXStylesMap gxStylesMap = new GXStylesMap();
		gxStylesMap.setDefaultStyles();

		m_gxParam.setStylesMap(gxStylesMap).setData(new GXData()).setProperties(
				new GXProperties());
		registerControls();
		m_gxParam.getData().storeRowCount(nRow);
		m_gxParam.getData().storeColCount(nCol);
		m_rgList = new GXPtrArray();

		m_GXStylePool = new Vector();
		enableFeatures();
	}

	/**
	 * Construct the feature implementation object, in this case a
	 * <code>GXCoverImp</code>
	 */
	public void enableFeatures()
	{
		// Overriding this, or later calling setGXCoverImp(null), changes the cover behaviour.
		// Every cover method below checks for null.
		setGXCoverImp(new GXCoverImp(this));
	}

	/**
	 * Gets the central data structure of the grid control.
	 */
	public GXGridParam getParam()
	{
		return m_gxParam;
	}

	/**
	 * Sets the central data structure of the grid control to the given parameter.
	 * 
	 * @param p
	 *            GXGridParam
	 */
	public void setParam(GXGridParam p)
	{
		m_gxParam = p;
	}

	/**
	 * A call to this method defines which controls are used for the grid control and associates
	 * every control with an id.
	 * 
	 */
	public void registerControls()
	{
		// register controls
		registerControl(new GXLabel(this), LABEL);
	}

	/** Notify method called before first usage (painting) of a grid. */
	public void addNotify()
	{
		super.addNotify();
		// gridInitialUpdate runs only on the first addNotify, so re-adding the component keeps its
		// table style. The scrollbar is refreshed on every call.
		if (!m_bInitialized)
		{
			gridInitialUpdate();
			m_bInitialized = true;
		}
		updateScrollbar();
	}

	/** Sets default values for properties of all styles used in the grid control. */
	public void gridInitialUpdate()
	{
		GXStyle newStyle = new GXStyle();
		newStyle.changeStyle(standardStyle(), GXStyle.coMtCopy);
		newStyle.setFont(new Font("Dialog", Font.PLAIN, 12));
		setTableStyle(newStyle);
	}

	/**
	 * Setting a control for a given id that may then be used by the grid.
	 * 
	 * @param gxControl
	 *            Control to be set for id
	 * @param nControlId
	 *            Id for control
	 */
	public void registerControl(GXControl gxControl, int nControlId)
	{
		getParam().registerControl(gxControl, nControlId);
	}

	/** Removing a control from the list of known controls. (Used by grid control.) */
	public boolean unregisterControl(int nControlId)
	{
		return getParam().unregisterControl(nControlId);
	}

	/**
	 * Associates an image with a unique integer identifier.
	 * 
	 * @param nImgId
	 *            Number identifying the image
	 * @param img
	 *            Image to be referenced by identifier
	 */
	public boolean setImage(int nImgId, Image img)
	{
		// A null image is ignored; the result is true either way.
		if (img != null)
			getParam().getData().m_imgList.put(new Integer(nImgId), img);
		return true;
	}

	/**
	 * Gets an associated image for a given identifier.
	 * 
	 * @param nImgId
	 *            Number identifying the image
	 * @return Image associated with the identifier
	 */
	public Image getImage(int nImgId)
	{
		return (Image) getParam().getData().m_imgList.get(new Integer(nImgId));
	}

	/**
	 * Get a style object for some drawing purposes or for grid-painting. If there is an object in
	 * pool, return it, else return a new.
	 */
	protected synchronized GXStyle getStyleObject()
	{
		// The pool is transient, so it is null after deserialization; a new style is returned and
		// recycleStyleObject recreates the pool. Styles are taken from the end.
		if (m_GXStylePool == null || m_GXStylePool.size() < 1)
			return new GXStyle();

		int nId = m_GXStylePool.size() - 1;

		GXStyle ret = (GXStyle) m_GXStylePool.elementAt(nId);
		m_GXStylePool.removeElementAt(nId);
		return ret;
	}

	/** Recycle a style object in pool. */
	protected void recycleStyleObject(GXStyle style)
	{
		if (m_GXStylePool == null)
			m_GXStylePool = new Vector();

		if (style == null)
			return;

		// The pool holds at most 50 styles; further ones, and null, are dropped.
		if (m_GXStylePool.size() >= 50)
			return;

		m_GXStylePool.addElement(style);
	}

	/**
	 * Indicator if background should be transparent.
	 * 
	 * @return boolean
	 */
	public boolean isTransparentBackground()
	{
		return getParam().isTransparentBackground();
	}

	/**
	 * Flag to set background transparent.
	 * 
	 * @param b
	 *            Whether or not to set transparent background
	 */
	public void setTransparentBackground(boolean b)
	{
		getParam().setTransparentBackground(b);
	}

	// GridValue public data--------------------------------------------------
	/** Set property for marking current row. */
	public void setMarkCurRow(boolean bMark)
	{
		m_gxParam.getProperties().setMarkCurRow(bMark);
	}

	/** Get property indicating if current row is marked. */
	public boolean getMarkCurRow()
	{
		return m_gxParam.getProperties().getMarkCurRow();
	}

	/** Set property for marking current column. */
	public void setMarkCurCol(boolean bMark)
	{
		m_gxParam.getProperties().setMarkCurCol(bMark);
	}

	/** Get property indicating if current column is marked. */
	public boolean getMarkCurCol()
	{
		return m_gxParam.getProperties().getMarkCurCol();
	}

	/**
	 * Determines if painting should lock (suspend).
	 * 
	 */
	public boolean isLockUpdate()
	{
		return m_gxParam.m_bUpdateLocked;
	}

	/**
	 * Sets painting to lock (suspend) or restart.
	 * 
	 * @param lock
	 *            Whether or not to lock.
	 */
	public boolean setLockUpdate(boolean lock)
	{
		// Returns the previous flag so a caller can restore it after nested locking.
		boolean bOld = m_gxParam.m_bUpdateLocked;
		m_gxParam.m_bUpdateLocked = lock;
		return bOld;
	}

	/**
	 * Sets border for the table control.
	 * 
	 * @param bWithBorder
	 *            True sets border.
	 */
	public synchronized void setBorder(boolean bWithBorder)
	{
		if (m_bWithBorder != bWithBorder)
		{
			m_bWithBorder = bWithBorder;
			repaint();
		}
	}

	/** Indicator of whether table control has a border */
	public boolean isBorder()
	{
		return m_bWithBorder;
	}

	/**
	 * Sets the color of dimension buttons.
	 * 
	 * @param c
	 *            Color to be set
	 */
	public void set3DButtonColor(Color c)
	{
		// Both header styles are updated with the colour slot so existing headers use the new
		// colour. get3DButtonColor reads only slot 2.
		m_gxParam.getProperties().setColor(GXProperties.color3DButton, c);
		colHeaderStyle().setBackground(c);
		rowHeaderStyle().setBackground(c);
	}

	/** Color of row and column headers. */
	public Color get3DButtonColor()
	{
		return m_gxParam.getProperties().getColor(GXProperties.color3DButton);
	}

	/**
	 * Set color of headers text.
	 * 
	 * @param c
	 *            Color to be set
	 */
	public void set3DButtonTextColor(Color c)
	{
		// As with the button colour, header styles follow slot 3 only when set here.
		m_gxParam.getProperties().setColor(GXProperties.color3DButtonText, c);
		colHeaderStyle().setForeground(c);
		rowHeaderStyle().setForeground(c);
	}

	/**
	 * Get color of headers text.
	 */
	public Color get3DButtonTextColor()
	{
		return m_gxParam.getProperties().getColor(GXProperties.color3DButtonText);
	}

	/** Sets the color of the grid lines. */
	public void setGridLineColor(Color c)
	{
		m_gxParam.getProperties().setColor(GXProperties.colorGridLine, c);
	}

	public Color getGridLineColor()
	{
		return m_gxParam.getProperties().getColor(GXProperties.colorGridLine);
	}

	public void setSizeLineColor(Color c)
	{
		m_gxParam.getProperties().setColor(GXProperties.colorSizeLine, c);
	}

	public Color getSizeLineColor()
	{
		return m_gxParam.getProperties().getColor(GXProperties.colorSizeLine);
	}

	public void setSelectionRectColor(Color c)
	{
		m_gxParam.getProperties().setColor(GXProperties.colorSelectionRect, c);
	}

	public Color getSelectionRectColor()
	{
		return m_gxParam.getProperties().getColor(GXProperties.colorSelectionRect);
	}

	public void setControlColor(Color c)
	{
		m_gxParam.getProperties().setColor(GXProperties.colorControl, c);
	}

	public Color getControlColor()
	{
		return m_gxParam.getProperties().getColor(GXProperties.colorControl);
	}

	public void setControlTextColor(Color c)
	{
		m_gxParam.getProperties().setColor(GXProperties.colorControl_Text, c);
	}

	public Color getControlTextColor()
	{
		return m_gxParam.getProperties().getColor(GXProperties.colorControl_Text);
	}

	public void setControlHighlightColor(Color c)
	{
		m_gxParam.getProperties().setColor(GXProperties.colorControl_Highlight, c);
	}

	public Color getControlHighlightColor()
	{
		return m_gxParam.getProperties().getColor(GXProperties.colorControl_Highlight);
	}

	public void setControlLtHighlightColor(Color c)
	{
		m_gxParam.getProperties().setColor(GXProperties.colorControl_LT_Highlight, c);
	}

	public Color getControlLtHighlightColor()
	{
		return m_gxParam.getProperties().getColor(GXProperties.colorControl_LT_Highlight);
	}

	public void setControlShadowColor(Color c)
	{
		m_gxParam.getProperties().setColor(GXProperties.colorControl_Shadow, c);
	}

	public Color getControlShadowColor()
	{
		return m_gxParam.getProperties().getColor(GXProperties.colorControl_Shadow);
	}

	public void setControlDKShadowColor(Color c)
	{
		m_gxParam.getProperties().setColor(GXProperties.colorControl_DK_Shadow, c);
	}

	public Color getControlDKShadowColor()
	{
		return m_gxParam.getProperties().getColor(GXProperties.colorControl_DK_Shadow);
	}

	/** Set boolean indicating whether horizontal lines are visible. */
	public void setDrawHLine(boolean bTrue)
	{
		m_gxParam.getProperties().setDisplayHorzLines(bTrue);
	}

	/** Get boolean indicating whether horizontal lines are visible. */
	public boolean getDrawHLine()
	{
		return m_gxParam.getProperties().getDisplayHorzLines();
	}

	/** Set boolean indicating whether vertical lines are visible. */
	public void setDrawVLine(boolean bTrue)
	{
		m_gxParam.getProperties().setDisplayVertLines(bTrue);
	}

	/** Get boolean indicating whether vertical lines are visible. */
	public boolean getDrawVLine()
	{
		return m_gxParam.getProperties().getDisplayVertLines();
	}

	/** Are headers drawn as 3D buttons? */
	public boolean get3DButtons()
	{
		return m_gxParam.getProperties().getDraw3DHead();
	}

	/**
	 * Sets whether headers are drawn as 3D buttons.
	 * 
	 * @param b
	 *            True to draw headers with a 3D frame.
	 */
	public void set3DButtons(boolean b)
	{
		m_gxParam.getProperties().setDraw3DHead(b);
		if (b)
		{
			// The header frames are changed together with the flag; get3DButtons reads only the
			// flag.
			colHeaderStyle().setDraw3dFrame(GXStyle.co3dFrameRaised);
			rowHeaderStyle().setDraw3dFrame(GXStyle.co3dFrameRaised);
		}
		else
		{
			colHeaderStyle().setDraw3dFrame(GXStyle.co3dFrameNone);
			rowHeaderStyle().setDraw3dFrame(GXStyle.co3dFrameNone);
		}
	}

	/**
	 * Boolean indicating whether borders are thick or not.
	 */
	public boolean isThickFrame()
	{
		return m_gxParam.getProperties().isThickFrame();
	}

	/**
	 * Set wether borders are drawn thick or not.
	 */
	public void setThickFrame(boolean f)
	{
		boolean thick = isThickFrame();
		// True only when f differs from the current setting.
		if ((thick && !f) || (!thick && f))
		{
			m_gxParam.getProperties().setThickFrame(f);
			if (isShowing())
				update();
		}
	}

	/**
	 * Determines the technique to be used for drawing the grid table.
	 * 
	 * @param bDirect
	 *            If <code>False</code>, flicker-free doublebuffering-technique is applied.
	 */
	public void setDrawingTechnique(boolean bDirect)
	{

		m_bDoubleBuffering = (!bDirect);
	}

	/** Number of header rows. */
	public int getHeaderRows()
	{
		return m_gxParam.getHeaderRows();
	}

	/**
	 * Sets header rows for grid specified by given number.
	 * 
	 * @param nNumber
	 *            Number of header rows
	 */
	public void setHeaderRows(int nNumber)
	{
		m_gxParam.setHeaderRows(nNumber);
	}

	/** Number of header columns */
	public int getHeaderCols()
	{
		return m_gxParam.getHeaderCols();
	}

	/**
	 * Sets header cols for grid specified by given number.
	 * 
	 * @param nNumber
	 *            Number of header cols
	 */
	public void setHeaderCols(int nNumber)
	{
		m_gxParam.setHeaderCols(nNumber);
	}

	/** Is the base style used? */
	public boolean isBaseStyleUsed()
	{
		return getParam().isBaseStyleUsed();
	}

	/**
	 * Sets the usage of base style.
	 * 
	 * @param bUseBaseStyle
	 *            State of base style usage
	 */
	public void setBaseStyleUsed(boolean bUseBaseStyle)
	{
		getParam().setBaseStyleUsed(bUseBaseStyle);
	}

	//
	// GridValue public data. Implementation of the property-setter functions
	//
	/**
	 * Set value for a range of cells.
	 * 
	 * @param rRange
	 *            Range of cells
	 * @param sValue
	 *            String to set as value
	 */
	public boolean setValueRange(GXRange rRange, String sValue)
	{
		GXCell cell;
		// Bounds are inclusive. A range with top > bottom or left > right sets nothing and still
		// returns true.
		for (int nRow = rRange.top; nRow <= rRange.bottom; nRow++)
		{
			for (int nCol = rRange.left; nCol <= rRange.right; nCol++)
			{
				cell = new GXCell(nRow, nCol);
				setCellValue(cell, sValue);
			}
		}
		return true;
	}

	/**
	 * Set value of a cell.
	 */
	public void setCellValue(int nRow, int nCol, String sValue)
	{
		// The cell's stored entry is read into a pooled style first, so only the value changes and
		// the cell's other attributes are written back as they were.
		GXStyle pStyle = getStyleObject();
		getStyleRowCol(nRow, nCol, pStyle, 2);
		if (pStyle == null)
		{
			pStyle = getStyleObject();
		}
		pStyle.setValue(sValue);
		storeStyleRowCol(nRow, nCol, pStyle, 2);
	}

	public void setCellValue(GXCell cell, String sValue)
	{
		GXStyle pStyle = getStyleObject();
		getStyleRowCol(cell.row, cell.col, pStyle, 2);
		if (pStyle == null)
		{
			pStyle = getStyleObject();
		}
		pStyle.setValue(sValue);
		storeStyleRowCol(cell.row, cell.col, pStyle, 2);
	}

	/**
	 * Get value of a cell.
	 */
	public String getCellValue(int nRow, int nCol)
	{
		GXStyle pStyle = getStyleObject();
		getStyleRowCol(nRow, nCol, pStyle, 2);
		if (pStyle == null)
			return null;
		return pStyle.getValue();
	}

	/**
	 * Set choice for a cell.
	 */
	public void setCellChoice(int nRow, int nCol, String sValue)
	{
		// Same read-modify-write as setCellValue, for the choice.
		GXStyle pStyle = getStyleObject();
		getStyleRowCol(nRow, nCol, pStyle, 2);
		if (pStyle == null)
		{
			pStyle = getStyleObject();
		}
		pStyle.setChoice(sValue);
		storeStyleRowCol(nRow, nCol, pStyle, 2);
	}

	public void setCellChoice(GXCell cell, String sValue)
	{
		GXStyle pStyle = getStyleObject();
		getStyleRowCol(cell.row, cell.col, pStyle, 2);
		if (pStyle == null)
		{
			pStyle = getStyleObject();
		}
		pStyle.setChoice(sValue);
		storeStyleRowCol(cell.row, cell.col, pStyle, 2);
	}

	/**
	 * Get choice of a cell.
	 */
	public String getCellChoice(int nRow, int nCol)
	{
		GXStyle pStyle = getStyleObject();
		getStyleRowCol(nRow, nCol, pStyle, 2);
		if (pStyle == null)
			return null;
		return pStyle.getChoice();
	}

	/**
	 * Cells in range <code>rOld</code> cleared.
	 * 
	 * @param rOld
	 *            Range to clear
	 * @param bIncludeStyle
	 *            If true, only the value and choice of the cells are cleared; otherwise the
	 *            whole cell entries are removed
	 */
	public void clearCells(GXRange rOld, boolean bIncludeStyle)
	{
		if (!bIncludeStyle)
		{
			for (int nRow = rOld.top; nRow <= rOld.bottom; nRow++)
			{
				for (int nCol = rOld.left; nCol <= rOld.right; nCol++)
				{
					// simply remove the table entry
					storeStyleRowCol(nRow, nCol, null, 4, 0);
				}
			}
		}
		else
		{
			for (int nRow = rOld.top; nRow <= rOld.bottom; nRow++)
			{
				for (int nCol = rOld.left; nCol <= rOld.right; nCol++)
				{
					// drop the value and choice includes, keep the rest of the style
					GXStyle pStyle = getStyleObject();
					getStyleRowCol(nRow, nCol, pStyle, 2);
					// Only the value and choice includes are dropped; the rest of the entry is
					// stored back.
					pStyle.setIncludeValue(false);
					pStyle.setIncludeChoice(false);
					storeStyleRowCol(nRow, nCol, pStyle, 2, 0);
				}
			}
		}
	}

	// GXStylesMap access functions---------------------------------
	/**
	 * Method to access the standard style data (styles matrix) object.
	 * 
	 * @return returns the standard style in the styles matrix held in the central data structure
	 *         "m_gxParam".
	 */
	public GXStyle standardStyle()
	{
		return m_gxParam.getStylesMap().getStandardStyle();
	}

	/**
	 * Method to access the row header style
	 * 
	 * @return returns the row header style in the styles matrix held in the central data structure
	 *         "m_gxParam".
	 */
	public GXStyle rowHeaderStyle()
	{
		return m_gxParam.getStylesMap().getRowHeaderStyle();
	}

	/**
	 * Access to the column header style.
	 * 
	 * @return the column header style
	 */
	public GXStyle colHeaderStyle()
	{
		return m_gxParam.getStylesMap().getColHeaderStyle();
	}

	/*--------------------------------------------------------------
	   Functions to access styles depending on the location in the table.
	 ---------------------------------------------------------------*/
	/** Set the table style. */
	public boolean setTableStyle(GXStyle pSty)
	{
		// Table, row and column styles are told apart by nSpec (-3, -2, -1), which is why row
		// styles pass column 0 and column styles pass row 0.
		return m_gxParam.getData().storeStyleRowCol(0, 0, pSty, 2, -3);
	}

	/** Get the table style. */
	public boolean getTableStyle(GXStyle pSty)
	{
		return getStyleRowCol(0, 0, pSty, 2, -3);
	}

	/** Set the row style. */
	public boolean setRowStyle(int nRow, GXStyle pStyle)
	{
		if (pStyle == null)
			return m_gxParam.getData().storeStyleRowCol(nRow, 0, null, 4, -2);
		return m_gxParam.getData().storeStyleRowCol(nRow, 0, pStyle, 2, -2);
	}

	/** Get the row style. */
	public boolean getRowStyle(int nRow, GXStyle pStyle)
	{
		return getStyleRowCol(nRow, 0, pStyle, 2, -2);
	}

	/** Set the column style. */
	public boolean setColStyle(int nCol, GXStyle pStyle)
	{
		if (pStyle == null)
			return m_gxParam.getData().storeStyleRowCol(0, nCol, null, 4, -1);
		return m_gxParam.getData().storeStyleRowCol(0, nCol, pStyle, 2, -1);
	}

	/** Get the column style. */
	public boolean getColStyle(int nCol, GXStyle pStyle)
	{
		return getStyleRowCol(0, nCol, pStyle, 2, -1);
	}

	/*--------------------------------------------------------------
	   Functions to access styles depending on the location in the table.
	   The following functions change styles, depending on kind and special.
	 ---------------------------------------------------------------*/
	/*
	 * store cell style
	 */
	public boolean storeStyleRowCol(int nRow, int nCol, GXStyle pStyle)
	{
		return storeStyleRowCol(nRow, nCol, pStyle, 0);
	}

	/*
	 * store cell style for specified kind
	 */
	public boolean storeStyleRowCol(int nRow, int nCol, GXStyle pStyle, int nKind)
	{
		return storeStyleRowCol(nRow, nCol, pStyle, nKind, 0);
	}

	/*
	 * store cell style for specified kind and kind-specific value special
	 */
	public boolean storeStyleRowCol(int nRow, int nCol, GXStyle pStyle, int nKind, int nSpec)
	{
		return m_gxParam.getData().storeStyleRowCol(nRow, nCol, pStyle, nKind, nSpec);
	}

	/*
	 * compose style of a cell
	 */
	public boolean composeStyleRowCol(int nRow, int nCol, GXStyle pStyle)
	{
		return getStyleRowCol(nRow, nCol, pStyle);
	}

	/*
	 * get style of a cell
	 */
	public boolean getStyleRowCol(int nRow, int nCol, GXStyle pStyle)
	{

		// Body cells take only their stored style. Header cells start from the row-header style
		// (checked first, so corner cells use it) or the column-header style, get a new GXLabel
		// control, and then have the cell's own entry laid over them. pStyle must not be null for
		// header cells.
		if (nRow >= getHeaderRows() && nCol >= getHeaderCols())
		{
			return getStyleRowCol(nRow, nCol, pStyle, 0);
		}

		if (nCol < getHeaderCols())
		{
			pStyle.changeStyle(rowHeaderStyle(), GXStyle.coMtApplyNew);
			pStyle.setControl(new GXLabel(this));
		}
		else if (nRow < getHeaderRows())
		{
			pStyle.changeStyle(colHeaderStyle(), GXStyle.coMtApplyNew);
			pStyle.setControl(new GXLabel(this));
		}

		// fill style with cell style
		GXStyle pTmp = getStyleObject();
		if (getStyleRowCol(nRow, nCol, pTmp, 2))
			pStyle.changeStyle(pTmp, GXStyle.coMtOverride);
		return true;
	}

	/** Get style of a cell */
	public boolean getStyleRowCol(int nRow, int nCol, GXStyle pStyle, int nKind)
	{
		return getStyleRowCol(nRow, nCol, pStyle, nKind, 0);
	}

	/** Get style of a cell */
	public boolean getStyleRowCol(int nRow, int nCol, GXStyle pStyle, int nKind, int nSpec)
	{
		// Negative indices return false without touching the data.
		if ((nRow < 0 || nCol < 0))
			return false;
		if (!m_gxParam.getData().getStyleRowCol(nRow, nCol, pStyle, nKind, nSpec))
			return false;
		return true;
	}

	//
	/*--------------------------------------------------------------
	   Functions to manipulate the number of rows and columns
	 ---------------------------------------------------------------*/
	/** Returns number of rows in table. */
	public int getRowCount()
	{
		return m_gxParam.getData().getRowCount();
	}

	/** Returns number of columns in table. */
	public int getColCount()
	{
		return m_gxParam.getData().getColCount();
	}

	/** Storing of row count. */
	public boolean storeRowCount(int nRow)
	{
		return m_gxParam.getData().storeRowCount(nRow);
	}

	/** Update table with new row count. */
	public void setRowCount(int nCount)
	{
		m_gxParam.getData().storeRowCount(nCount);
		updateScrollbar();
	}

	/** Storing of col count. */
	public boolean storeColCount(int nCol)
	{
		return m_gxParam.getData().storeColCount(nCol);
	}

	/** Update table with new column count. */
	public void setColCount(int nCount)
	{
		m_gxParam.getData().storeColCount(nCount);
		updateScrollbar();
	}

	/** Insert rows at position nRow. */
	public boolean storeInsertRows(int nRow, int nInsertRows)
	{
		return storeInsertRows(nRow, nInsertRows, null, 0, 0, true);
	}

	/**
	 * Inserts nInsertRows rows at nRow. Heights of nRow and below are copied out before the new
	 * rows' heights are written, because those writes reuse the same keys. For example, inserting
	 * 2 rows at row 3 while getRowCount() gives 6: heights of rows 3..5 are saved, rows 3 and 4
	 * get the new heights, and the saved values go to rows 5..7. nRow must not exceed the row
	 * count, since the snapshot array has nRowCount - nRow entries. rgRowHeight, when given, needs
	 * at least nInsertRows entries. With bCovers false the data is left alone and only heights,
	 * selection and covers move.
	 */
	public boolean storeInsertRows(int nRow, int nInsertRows, int[] rgRowHeight, int nRows,
			int u_ow, boolean bCovers)
	{

		boolean bSuccess = true;
		deactiveCurrentCell();
		int nTemp;
		int nHeight;
		if (bCovers)
			bSuccess = m_gxParam.getData().storeInsertRows(nRow, nInsertRows);

		if (!bSuccess )
			return bSuccess;

		// *** update row heights ***
		int nRowCount = getRowCount();
		{
			// switch row heights (#1)
			int[] rgTempHeight = new int[nRowCount - nRow];
			for (nTemp = nRow; nTemp < nRowCount; ++nTemp)
			{
				nHeight = getRowHeight(nTemp);
				rgTempHeight[nTemp - nRow] = nHeight;
			}
			// set row heights of new rows
			if (rgRowHeight != null)
			{
				for (nTemp = nRow; nTemp < nRow + nInsertRows; ++nTemp)
					storeRowHeight(nTemp, rgRowHeight[nTemp - nRow]);
			}
			else
			{
				for (nTemp = nRow; nTemp < nRow + nInsertRows; ++nTemp)
					storeRowHeight(nTemp, getDefaultRowHeight());
			}

			// switch row heights (#2)
			for (nTemp = nRow; nTemp < nRowCount; ++nTemp)
				storeRowHeight(nTemp + nInsertRows, rgTempHeight[nTemp - nRow]);
		}
		// recalculate the selection range
		shiftSelectionRange(nRow, nInsertRows, 0, INSERT, true);
		updateCovers(nRow, nInsertRows, 0, INSERT, true);
		updateScrollbar();
		return bSuccess;
	}

	/** Insert cols at position nCol. */
	public boolean storeInsertCols(int nCol, int nInsertCols)
	{
		return storeInsertCols(nCol, nInsertCols, null, 0, -1, true);
	}

	public boolean storeInsertCols(int nCol, int nInsertCols, int[] rgColWidth, int nCols, int u_ow,
			boolean bCovers)
	{
		boolean bSuccess = true;
		deactiveCurrentCell();
		int nTemp;
		int nWidth;

		if (bCovers)
			bSuccess = m_gxParam.getData().storeInsertCols(nCol, nInsertCols);

		int nColCount = getColCount();
		// Widths, selection and covers are shifted only when nCol < nColCount - nInsertCols. For
		// example, if 8 columns are counted after inserting 2, nCol must be below 6. Otherwise the
		// new columns keep whatever width is stored for those indices, or the default. The
		// scrollbar is refreshed whenever the insert succeeded.
		if (bSuccess && nCol < nColCount - nInsertCols)
		{

			// *** update column widths ***
			{
				// switch column widths (#1)
				int[] rgTempWidth = new int[nColCount - nCol];
				for (nTemp = nCol; nTemp < nColCount; ++nTemp)
				{
					nWidth = getColWidth(nTemp);
					rgTempWidth[nTemp - nCol] = nWidth;
				}

				// set col widths of new cols
				if (rgColWidth != null)
				{
					for (nTemp = nCol; nTemp < nCol + nInsertCols; ++nTemp)
						storeColWidth(nTemp, rgColWidth[nTemp - nCol]);
				}
				else
				{
					for (nTemp = nCol; nTemp < nCol + nInsertCols; ++nTemp)
						storeColWidth(nTemp, getDefaultColWidth());
				}

				// switch col widths (#2)
				for (nTemp = nCol; nTemp < nColCount; ++nTemp)
					storeColWidth(nTemp + nInsertCols, rgTempWidth[nTemp - nCol]);
			}
			// recalculate the selection range
			shiftSelectionRange(nCol, nInsertCols, 0, INSERT, false);
			updateCovers(nCol, nInsertCols, 0, INSERT, false);
		}
		if (bSuccess)
			updateScrollbar();
		return bSuccess;
	}

	public boolean storeRemoveRows(int nRow, int nDeleteRows)
	{
		return storeRemoveRows(nRow, nDeleteRows, true);
	}

	/**
	 * Removal order is data (only when bCovers), then heights, selection, covers and scrollbar. A
	 * failed data removal returns at once with nothing else changed.
	 */
	public boolean storeRemoveRows(int nRow, int nDeleteRows, boolean bCovers)
	{
		boolean bSuccess = true;
		deactiveCurrentCell();
		int nTemp;
		int nHeight;
		// The count is read before the data removal, so the cleanup loop below still reaches the
		// old trailing rows.
		int nRowCount = getRowCount();

		if (bCovers)
			bSuccess = m_gxParam.getData().storeRemoveRows(nRow, nDeleteRows);

		if (!bSuccess )
			return bSuccess;

		// *** update row heights ***
		{
			// switch row heights
			for (nTemp = nDeleteRows + 1; nTemp < nRowCount; ++nTemp)
			{
				nHeight = getRowHeight(nTemp);
				storeRowHeight(nTemp + nRow - nDeleteRows - 1, nHeight);
			}

			// delete rest row heights (that are no longer needed)
			for (nTemp = nRowCount - nDeleteRows + nRow - 1; nTemp < nRowCount; ++nTemp)
			{
				// With bCovers the trailing entries are removed and fall back to the default
				// height. Otherwise they are set to 0, and draw() skips rows of height 0.
				if (bCovers)
					storeRowHeight(nTemp, -1);
				else
					storeRowHeight(nTemp, 0);
			}
		}

		// recalculate the selection range
		shiftSelectionRange(nRow, nDeleteRows, 0, DELETE, true);

		updateCovers(nRow, nDeleteRows, 0, DELETE, true);
		updateScrollbar();
		return bSuccess;
	}

	public boolean storeRemoveCols(int nCol, int nDeleteCols)
	{
		return storeRemoveCols(nCol, nDeleteCols, true);
	}

	/**
	 * Same order and trailing-entry rules as storeRemoveRows, applied to column widths.
	 */
	public boolean storeRemoveCols(int nCol, int nDeleteCols, boolean bCovers)
	{
		boolean bSuccess = true;
		deactiveCurrentCell();
		int nTemp;
		int nWidth;
		int nColCount = getColCount();

		if (bCovers)
			bSuccess = m_gxParam.getData().storeRemoveCols(nCol, nDeleteCols);

		if (!bSuccess )
			return bSuccess;

		// *** update column widths ***
		{
			// switch column widths
			for (nTemp = nDeleteCols + 1; nTemp < nColCount; ++nTemp)
			{
				nWidth = getColWidth(nTemp);
				storeColWidth(nTemp + nCol - nDeleteCols - 1, nWidth);
			}

			// delete rest column widths (that are no longer needed)
			for (nTemp = nColCount - nDeleteCols + nCol - 1; nTemp < nColCount; ++nTemp)
			{
				if (bCovers)
					storeColWidth(nTemp, -1);
				else
					storeColWidth(nTemp, 0);
			}
		}
		// recalculate the selection range
		shiftSelectionRange(nCol, nDeleteCols, 0, DELETE, false);
		updateCovers(nCol, nDeleteCols, 0, DELETE, false);
		updateScrollbar();

		return bSuccess;
	}

	// Methods for simultaneous updating of Storage and visualization of rows and columns ---
	public boolean storeMoveCols(int nFromCol, int nToCol, int nDestCol){
		return storeMoveCols(nFromCol, nToCol, nDestCol, 0, -1, true);
	}

	public boolean storeMoveCols(int nFromCol, int nToCol, int nDestCol,boolean bCovers){
		return storeMoveCols(nFromCol, nToCol, nDestCol, 0, -1, bCovers);
	}

	/**
	 * Moves the widths of columns nFromCol..nToCol so they start at nDestCol, after the data move
	 * has run (only when bCovers is true). Widths nMinCol..nMaxCol are copied out first because
	 * the loops write to the same indices they read. Returns false when nFromCol equals nDestCol,
	 * even though the data call has already run.
	 */
	public boolean storeMoveCols(int nFromCol, int nToCol, int nDestCol, int nCols, int u_ow,boolean bCovers)
	{
		boolean bSuccess = true;
		deactiveCurrentCell();
		if (bCovers)
			bSuccess = m_gxParam.getData().storeMoveCols(nFromCol, nToCol, nDestCol);
		if (!bSuccess)
			return bSuccess;
		// No "move" needed
		if (nFromCol == nDestCol)
			return false;

		int nMinCol = Math.min(nFromCol, nDestCol);
		int nMaxCol = Math.max(nToCol, nDestCol);

		// In a forward move the last column of the block is the pivot. In a backward move
		// (destination below the source) the first column is.
		int nColToMove = (nMinCol == nDestCol)?nFromCol:nToCol;

		// Store current widths
		int[] rgWidths = new int[Math.abs(nMaxCol - nMinCol + 1)];
		int n = 0;
		for (int j = nMinCol; j <= nMaxCol; ++j)
			rgWidths[n++] = getColWidth(j);

		// Forward move, done as a rotation of the saved widths. nColToMove is nToCol here, and the
		// array offsets are relative to nMinCol. For example, with from=1, to=2, dest=4 and widths
		// w1..w4 in columns 1..4, the columns end up with w3, w4, w1, w2.
		if (nFromCol < nDestCol)
		{
			for (int i = nMinCol; i < nMinCol + nMaxCol - nColToMove; ++i)
				storeColWidth(i, rgWidths[i + nColToMove - 2 * nMinCol + 1]);
			for (int i = nMinCol + nMaxCol - nColToMove; i <= nMaxCol; ++i)
				storeColWidth(i, rgWidths[i - nMinCol - nMaxCol + nColToMove]);
		}
		else
		{
			for (int i = nMinCol + 1; i <= nMinCol + nMaxCol - nColToMove + 1; ++i)
				storeColWidth(i, rgWidths[i + nColToMove - 2 * nMinCol - 1]);
			for (int i = nMinCol + nMaxCol - nColToMove + 2; i <= nMaxCol; ++i)
				storeColWidth(i, rgWidths[i - nMinCol - nMaxCol + nColToMove - 1]);
		}

		// recalculate the selection range
		shiftSelectionRange(nFromCol, nToCol, nDestCol, MOVE, false);
		updateCovers(nFromCol, nToCol, nDestCol, MOVE, false);
		return bSuccess;
	}

	public boolean storeMoveRows(int nFromRow, int nToRow, int nDestRow){
		return storeMoveRows(nFromRow, nToRow, nDestRow, 0, -1, true);
	}

	public boolean storeMoveRows(int nFromRow, int nToRow, int nDestRow, boolean bCovers){
		return storeMoveRows(nFromRow, nToRow, nDestRow, 0, -1, bCovers);
	}

	/**
	 * Moves the heights of rows nFromRow..nToRow so they start at nDestRow, after the data move
	 * (only when bCovers is true). Heights nMinRow..nMaxRow are copied out first because the
	 * writes reuse the same keys. Returns false when nFromRow equals nDestRow, even though the
	 * data call has already run.
	 */
	public boolean storeMoveRows(int nFromRow, int nToRow, int nDestRow, int nRows, int u_ow,boolean bCovers)
	{
		boolean bSuccess = true;
		deactiveCurrentCell();
		if (bCovers)
			bSuccess = m_gxParam.getData().storeMoveRows(nFromRow, nToRow, nDestRow);

		if (!bSuccess)
			return bSuccess;

		// No "move" needed
		if (nFromRow == nDestRow)
			return false;

		int nMinRow = Math.min(nFromRow, nDestRow);
		int nMaxRow = Math.max(nToRow, nDestRow);

		int nRowToMove = (nMinRow == nDestRow)?nFromRow:nToRow;

		// Store current heights
		int[] rgHeights = new int[Math.abs(nMaxRow - nMinRow + 1)];
		int n = 0;
		for (int j = nMinRow; j <= nMaxRow; ++j)
			rgHeights[n++] = getRowHeight(j);

		// Forward move, rotated like the column case. With from=1, to=2, dest=4 and heights h1..h4
		// in rows 1..4, the rows end up with h3, h4, h1, h2.
		if (nFromRow < nDestRow)
		{
			for (int i = nMinRow; i < nMinRow + nMaxRow - nRowToMove; ++i)
				storeRowHeight(i, rgHeights[i + nRowToMove - 2 * nMinRow + 1]);
			for (int i = nMinRow + nMaxRow - nRowToMove; i <= nMaxRow; ++i)
				storeRowHeight(i, rgHeights[i - nMinRow - nMaxRow + nRowToMove]);
		}
		else
		{
			for (int i = nMinRow + 1; i <= nMinRow + nMaxRow - nRowToMove + 1; ++i)
				storeRowHeight(i, rgHeights[i + nRowToMove - 2 * nMinRow - 1]);
			for (int i = nMinRow + nMaxRow - nRowToMove + 2; i <= nMaxRow; ++i)
				storeRowHeight(i, rgHeights[i - nMinRow - nMaxRow + nRowToMove - 1]);
		}

		// recalculate the selection range
		shiftSelectionRange(nFromRow, nToRow, nDestRow, MOVE, true);
		updateCovers(nFromRow, nToRow, nDestRow, MOVE, true);

		return bSuccess;
	}

	//
	/*--------------------------------------------------------------
	   Functions to manipulate the row heights, column widths.
	 -------------------------------------------------------------*/
	/** Converts device units (pixels) to logical units (points). */
	protected int height_DPtoLP(int nHeight)
	{
		// Identity here. All stored heights, widths and defaults pass through these four
		// converters, so a subclass that scales must override each pair consistently.
		return nHeight;
	}

	/** Converts device units (pixels) to logical units (points). */
	protected int width_DPtoLP(int nWidth)
	{
		return nWidth;
	}

	/** Converts logical units (points) to device units (pixels). */
	protected int height_LPtoDP(int nHeight)
	{
		return nHeight;
	}

	/** Converts logical units (points) to device units (pixels). */
	protected int width_LPtoDP(int nWidth)
	{
		return nWidth;
	}

	/** Storing default row height */
	public boolean storeDefaultRowHeight(int nDefaultHeight)
	{
		m_gxParam.m_nDefaultHeight = height_DPtoLP(nDefaultHeight);
		return true;
	}
	
	/** Storing default column width */
	public boolean storeDefaultColWidth(int nDefaultWidth)
	{
		m_gxParam.m_nDefaultWidth = width_DPtoLP(nDefaultWidth);
		return true;
	}	
	
	/** Gets default row height */
	public int getDefaultRowHeight()
	{
		return height_LPtoDP(m_gxParam.m_nDefaultHeight);
	}

	/** Set default column width */
	public void setDefaultColWidth(int nDefaultWidth)
	{
		// Non-positive widths are ignored.
		if (nDefaultWidth > 0)
			storeDefaultColWidth(nDefaultWidth);
	}

	/** Set default row height */
	public void setDefaultRowHeight(int nDefaultHeight)
	{
		if (nDefaultHeight > 0)
			storeDefaultRowHeight(nDefaultHeight);
	}

	/** Gets default column width */
	public int getDefaultColWidth()
	{
		return width_LPtoDP(m_gxParam.m_nDefaultWidth);
	}

	/** Gets row height */
	public int getRowHeight(int nRow)
	{
		Integer nHeight;
		// Rows without an entry follow the current default height, so changing the default changes
		// them too.
		if ((nHeight = (Integer) m_gxParam.m_RowHeights.get(new Integer(nRow))) != null)
			return height_LPtoDP(nHeight.intValue());
		else
			return getDefaultRowHeight();
	}

	/** Get Column Width */
	public int getColWidth(int nCol)
	{
		Integer nWidth;
		if ((nWidth = (Integer) m_gxParam.m_ColWidths.get(new Integer(nCol))) != null)
			return width_LPtoDP(nWidth.intValue());
		else
			return getDefaultColWidth();
	}

	/** Store row height at specified position. */
	public boolean storeRowHeight(int nRow)
	{
		// Stores 0, not the default height.
		return storeRowHeight(nRow, 0);
	}

	/** Store row height */
	public boolean storeRowHeight(int nRow, int nHeight)
	{
		// Height 0 is stored as an explicit entry, and draw() skips such rows. Only a negative
		// height removes the entry.
		if (nHeight >= 0)
			m_gxParam.m_RowHeights.put(new Integer(nRow), new Integer(height_DPtoLP(nHeight)));
		else
			// Remove any cached info to return to default
			m_gxParam.m_RowHeights.remove(new Integer(nRow));
		return true;
	}

	/** Set row height */
	public boolean setRowHeight(int nStartRow, int nEndRow, int nHeight, int[] rgHeight)
	{
		// nEndRow 0 means only nStartRow. rgHeight, when given, needs nEndRow - nStartRow + 1
		// entries. Returns false when the end is before the start.
		if (nEndRow == 0)
			nEndRow = nStartRow;
		if (nEndRow < nStartRow)
			return false;
		for (int i = nStartRow; i <= nEndRow; ++i)
			if (rgHeight != null)
				storeRowHeight(i, rgHeight[i - nStartRow]);
			else
				storeRowHeight(i, nHeight);
		return true;
	}

	/** Store column width at specified position. */
	public boolean storeColWidth(int nCol)
	{
		return storeColWidth(nCol, 0);
	}

	/** Store column width */
	public boolean storeColWidth(int nCol, int nWidth)
	{
		if (nWidth >= 0)
			m_gxParam.m_ColWidths.put(new Integer(nCol), new Integer(width_DPtoLP(nWidth)));
		else
			// Remove any cached info to return to default
			m_gxParam.m_ColWidths.remove(new Integer(nCol));
		return true;
	}

	/** Set column width */
	public boolean setColWidth(int nStartCol, int nEndCol, int nWidth, int[] rgWidth)
	{
		// Same rules as setRowHeight, for widths.
		if (nEndCol == 0)
			nEndCol = nStartCol;
		if (nEndCol < nStartCol)
			return false;
		for (int i = nStartCol; i <= nEndCol; ++i)
			if (rgWidth != null)
				storeColWidth(i, rgWidth[i - nStartCol]);
			else
				storeColWidth(i, nWidth);
		return true;
	}

	// frozen row and col ----------------------------------------------------

	/** Check if row is hidden behind frozen rows. */
	public boolean isRowHidden(int nRow)
	{
		int nFrozenRows = getFrozenRows();
		int nTopRow = getTopRow();
		// Rows scrolled out between the frozen rows and the top row. For example, with 1 frozen
		// row and top row 4, rows 1, 2 and 3 are hidden.
		if (nFrozenRows <= nRow && nRow < nTopRow)
		{
			return true;
		}
		return false;
	}

	/** Check if column is hidden behind frozen Cols. */
	public boolean isColHidden(int nCol)
	{
		int nFrozenCols = getFrozenCols();
		int nLeftCol = getLeftCol();
		if (nFrozenCols <= nCol && nCol < nLeftCol)
		{
			return true;
		}
		return false;
	}

	/** Index of current top visible row. */
	public int getTopRow()
	{
		return m_nTopRow;
	}

	/** Index of current leftmost visible column. */
	public int getLeftCol()
	{
		return m_nLeftCol;
	}

	/** Gets maximum value for the leftmost visible column. */
	public int getMaxLeftCol()
	{
		// Walks from the last column leftward, summing widths until the scrollable width is
		// filled. The result is a scroll value counted from the frozen columns, not a column
		// index, and it is 0 when all non-frozen columns fit. For example, with grid width 100,
		// left inset 2, no frozen columns and ten 30-wide columns, columns 9..6 bring the sum to
		// 122, nCol ends at 5, and the result is 5 + 3 = 8.
		int nCol = getColCount() - 1;
		int nTotWidth = getInsets().left;

		int nFrozenCols = getFrozenCols();
		int nFrozenWidth = 0;
		for (int j = 0; j < nFrozenCols; j++)
		{
			nFrozenWidth += getColWidth(j);
		}

		while (nTotWidth < m_nGridWidth - nFrozenWidth && nCol >= nFrozenCols)
		{
			nTotWidth += getColWidth(nCol--);
		}

		if (nTotWidth < m_nGridWidth - nFrozenWidth)
			return 0;
		else
			return nCol - nFrozenCols + 3;
	}

	/** Maximum value for the top visible row. */
	public int getMaxTopRow()
	{
		// Same walk as getMaxLeftCol, over row heights and the grid height.
		int nRow = getRowCount() - 1;
		int nTotHeight = getInsets().top;

		int nFrozenRows = getFrozenRows();
		int nFrozenHeight = 0;
		for (int j = 0; j < nFrozenRows; j++)
		{
			nFrozenHeight += getRowHeight(j);
		}

		while (nTotHeight < m_nGridHeight - nFrozenHeight && nRow >= nFrozenRows)
		{
			nTotHeight += getRowHeight(nRow--);
		}

		if (nTotHeight < m_nGridHeight - nFrozenHeight)
			return 0;
		else
			return nRow - nFrozenRows + 3;
	}

	/** Index of last visible (bottom) row. */
	public int getLastVisibleRow()
	{
		// Returns the last row at least partly inside the grid height. For example, with height
		// 100, top inset 2 and 30-high rows, the sums are 32, 62, 92, 122; the loop stops with
		// nLastRow 4 and returns 3, which spans 92..122. When every row fits, the result equals
		// the row count, one past the last row, and calcRectFromRowCol clamps that.
		int nLastRow = 0, nCountCols = getRowCount();
		int nWidth = getInsets().top;

		for (nLastRow = 0; nLastRow < nCountCols && nWidth <= m_nGridHeight; ++nLastRow)
		{
			if (isRowHidden(nLastRow))
			{
				// Jumps over rows hidden by scrolling; the loop's increment then lands on
				// m_nTopRow.
				nLastRow = m_nTopRow - 1;
			}
			else
			{
				nWidth += getRowHeight(nLastRow);
			}
		}
		if (nWidth > m_nGridHeight)
			return nLastRow - 1;
		return nLastRow;
	}

	/** Index of last visible column. */
	public int getLastVisibleCol()
	{
		// Column counterpart of getLastVisibleRow, with the same one-past-the-end result when all
		// columns fit.
		int nLastCol = 0, nCountCols = getColCount();
		int nWidth = getInsets().left;

		for (nLastCol = 0; nLastCol < nCountCols && nWidth <= m_nGridWidth; ++nLastCol)
		{
			if (isColHidden(nLastCol))
			{
				nLastCol = m_nLeftCol - 1;
			}
			else
			{
				nWidth += getColWidth(nLastCol);
			}
		}
		if (nWidth > m_nGridWidth)
			return nLastCol - 1;
		return nLastCol;
	}

	/** Returns the right border of the horizontal lines. */
	public int getHLineExtend()
	{
		// x of the last pixel of the drawn columns. It can exceed the grid width because a partly
		// visible column counts in full.
		int nCountCols = getColCount();
		int nWidth = getInsets().left;

		for (int i = 0; i < nCountCols && nWidth <= m_nGridWidth; ++i)
		{
			if (isColHidden(i))
				i = m_nLeftCol - 1;
			else
				nWidth += getColWidth(i);
		}
		return nWidth - 1;
	}

	/** Returns the bottom border of the vertical lines. */
	public int getVLineExtend()
	{
		int nCountRows = getRowCount();
		int nHeight = getInsets().top;

		for (int i = 0; i < nCountRows && nHeight <= m_nGridHeight; ++i)
		{
			if (isRowHidden(i))
				i = m_nTopRow - 1;
			else
				nHeight += getRowHeight(i);
		}
		return nHeight - 1;
	}

	/** Return number of frozen rows. */
	public int getFrozenRows()
	{
		return m_gxParam.getFrozenRows();
	}

	/** Set freezing of rows. */
	public void setFrozenRows(int nFrozenRows)
	{
		m_gxParam.setFrozenRows(nFrozenRows);
	}

	/** Get number of frozen columns. */
	public int getFrozenCols()
	{
		return m_gxParam.getFrozenCols();
	}

	/** Set freezing of cols. */
	public void setFrozenCols(int nFrozenCols)
	{
		m_gxParam.setFrozenCols(nFrozenCols);
	}

	/** Compute a rectangle for the specified coordinates. */
	public Rectangle calcRectFromRowCol(int nRow, int nCol)
	{
		return calcRectFromRowCol(nRow, nCol, nRow, nCol);
	}

	/** Compute the rectangle coordinates for a given range. */
	public Rectangle calcRectFromRange(GXRange rRange)
	{
		// Null for a null or invalid range. Row ranges span column 0 to the last visible column,
		// and column ranges row 0 to the last visible row.
		if (rRange == null || !rRange.isValid())
			return null;
		Rectangle rcRet = null;

		if (rRange.isCells())
		{
			rcRet = calcRectFromRowCol(rRange.top, rRange.left, rRange.bottom, rRange.right);
		}
		else if (rRange.isRows())
		{
			rcRet = calcRectFromRowCol(rRange.top, 0, rRange.bottom, getLastVisibleCol());
		}
		else if (rRange.isCols())
		{
			rcRet = calcRectFromRowCol(0, rRange.left, getLastVisibleRow(), rRange.right);
		}
		else if (rRange.isTable())
		{
			rcRet = calcRectFromRowCol(0, 0, getLastVisibleRow(), getLastVisibleCol());
		}
		else
		{
			GXDebug.assert__2(0L);
		}
		return rcRet;
	}

	/** Computes rectangle from given coordinates. */
	public Rectangle calcRectFromRowCol(int nStartRow, int nStartCol, int nEndRow, int nEndCol)
	{
		// End indices are clamped to the last row or column. Hidden rows and columns add nothing
		// to offset or extent. Width and height lose one pixel for the grid line, and the result
		// is clipped to the viewport, so a range fully outside it gives an empty rectangle.
		Insets insets = getInsets();
		int nPosX = insets.left;
		int nPosY = insets.top;
		int nCX = 0, nCY = 0;

		int nTermEndRow = Math.min(nEndRow, getRowCount() - 1);
		int nTermEndCol = Math.min(nEndCol, getColCount() - 1);

		for (int i = 0; i < nStartCol; ++i)
			if (!isColHidden(i))
				nPosX += getColWidth(i);
			else
				i = m_nLeftCol - 1;
		for (int j = 0; j < nStartRow; ++j)
			if (!isRowHidden(j))
				nPosY += getRowHeight(j);
			else
				j = m_nTopRow - 1;
		for (int k = nStartCol; k <= nTermEndCol; ++k)
			if (!isColHidden(k))
				nCX += getColWidth(k);
		for (int l = nStartRow; l <= nTermEndRow; ++l)
			if (!isRowHidden(l))
				nCY += getRowHeight(l);
		return (new Rectangle(getInsets().left, getInsets().top, m_nGridWidth, m_nGridHeight))
				.intersection(new Rectangle(nPosX, nPosY, nCX - 1, nCY - 1));
	}

	// ---------------------------------------------------------------------

	/**
	 * Scrolling the table in one direction.
	 * 
	 * @param scrollType
	 *            Scrolling direction: 1 vertical, 0 horizontal
	 * @param changeNumLines
	 *            New scroll position, counted from the frozen rows or columns
	 */
	public synchronized void scroll(int scrollType, int changeNumLines)
	{
		// nScrollMode is fixed at 1, so pixels are copied whenever r exists and the background is
		// opaque.
		int nScrollMode = 1;

		if (scrollType == 1) // vertical
		{
			// calculate new scrolled coordinates
			int nNewTop = changeNumLines + getFrozenRows();

			// A subclass can refuse the scroll by returning false from onTopRowChange; nothing
			// changes then.
			if (!onTopRowChange(nNewTop))
				return;

			// store old top row,col
			int nMemTopRow = m_nTopRow;
			// set new top row,col
			Rectangle r = null;
			// Scrolling forward: r is taken while m_nTopRow still holds the old top, so it locates
			// rows nNewTop..last-1 where they sit now. copyArea then lifts that strip up to q. If
			// the new top is at or past the second-last visible row, r stays null and the whole
			// scrollable region is repainted.
			if (nNewTop > m_nTopRow)
			{
				int nLastVisibleRow = getLastVisibleRow() - 1;
				if (nLastVisibleRow > nNewTop)
					r = calcRectFromRowCol(nNewTop, 0, nLastVisibleRow, 0);
			}
			else
			{
				// Scrolling back: the top row is set first so r locates the old top row where it
				// will land. The strip from q down is copied down by r.y - q.y, and only the gap
				// above it is repainted.
				m_nTopRow = nNewTop;
				r = calcRectFromRowCol(nMemTopRow, 0, nMemTopRow, 0);
			}
			// m_nTopRow is an absolute row index: the scroll value plus the frozen rows.
			m_nTopRow = nNewTop;
			// first scrollable row below the frozen rows
			Rectangle q = calcRectFromRowCol(getFrozenRows(), 0);

			// copy the still visible area and repaint only the rest,
			// otherwise repaint the whole scrollable region
			if (nScrollMode == 1 && r != null && !isTransparentBackground())
			{
				// With a transparent background, or with r null, the copy is skipped and
				// everything below the frozen rows is repainted.
				if (nNewTop > nMemTopRow) // scroll to up
				{
					Graphics g = getGraphics();
					if (g != null)
					{
						g.copyArea(getInsets().left, r.y, m_nGridWidth, r.height, 0, q.y - r.y);
						update(g, getInsets().left, q.y + r.height, m_nGridWidth, getInsets().top
								+ m_nGridHeight - q.y - r.height);
						g.dispose();
					}
				}
				else
				// scroll to down
				{
					Graphics g = getGraphics();
					if (g == null)
						return;
					g.copyArea(getInsets().left, q.y, m_nGridWidth, getInsets().top + m_nGridHeight
							- r.y, 0, r.y - q.y);
					update(g, getInsets().left, q.y, m_nGridWidth, r.y - q.y);
					g.dispose();
				}
			}
			else
				repaint(getInsets().left, q.y, m_nGridWidth, getInsets().top + m_nGridHeight - q.y);
		}
		else if (scrollType == 0) // horizontal
		{
			// The scroll value counts from the frozen columns, so they are added to get the
			// absolute left column.
			int nNewLeftCol = changeNumLines + getFrozenCols();
			if (!onLeftColChange(nNewLeftCol))
				return;

			int nMemLeftCol = m_nLeftCol;

			Rectangle r = null;
			// Same scheme for columns. r is computed before m_nLeftCol moves when going forward
			// and after when going back. q is the first column right of the frozen ones.
			if (nNewLeftCol > m_nLeftCol)
			{
				int nLastVisibleCol = getLastVisibleCol() - 1;
				if (nLastVisibleCol > nNewLeftCol)
					r = calcRectFromRowCol(0, nNewLeftCol, 0, nLastVisibleCol);
			}
			else
			{
				m_nLeftCol = nNewLeftCol;
				r = calcRectFromRowCol(0, nMemLeftCol, 0, nMemLeftCol);
			}

			m_nLeftCol = nNewLeftCol;

			// first scrollable column right of the frozen columns
			Rectangle q = calcRectFromRowCol(0, getFrozenCols());

			// copy the still visible area and repaint only the rest,
			// otherwise repaint the whole scrollable region
			if (nScrollMode == 1 && r != null && !isTransparentBackground())
			{
				if (nNewLeftCol > nMemLeftCol) // scroll to left
				{
					Graphics g = getGraphics();
					if (g != null)
					{
						g.copyArea(r.x, getInsets().top, r.width, m_nGridHeight, q.x - r.x, 0);
						update(g, q.x + r.width, getInsets().top, getInsets().left + m_nGridWidth
								- q.x - r.width, m_nGridHeight);
						g.dispose();
					}
				}
				else
				// scroll to right
				{
					Graphics g = getGraphics();
					if (g == null)
						return;
					g.copyArea(q.x, getInsets().top, getInsets().left + m_nGridWidth - r.x,
							m_nGridHeight, r.x - q.x, 0);
					update(g, q.x, getInsets().top, r.x - q.x, m_nGridHeight);
					g.dispose();
				}
			}
			else
				repaint(q.x, getInsets().top, getInsets().left + m_nGridWidth - q.x, m_nGridHeight);
		}
	}

	protected boolean onLeftColChange(int nLeftCol)
	{
		return true;
	}

	protected void onLeftColChanged(int nLeftCol)
	{
		// Scrolls first so m_nLeftCol has moved before the current control is repositioned, then
		// syncs the scrollbar.
		scroll(0, nLeftCol);
		onMoveCurControl();
		updateScrollbar();
	}

	protected boolean onTopRowChange(int nTopRow)
	{
		return true;
	}

	protected void onTopRowChanged(int nTopRow)
	{
		scroll(1, nTopRow);
		onMoveCurControl();
		updateScrollbar();
	}

	/**
	 * Updates a given display region.
	 * 
	 * @param g
	 *            Graphics for drawing
	 */
	public synchronized void draw(Graphics g)
	{
		// if update is locked - return
		if (isLockUpdate())
			return;

		getSize();

		// Corner and border are drawn before the clip is set because they lie outside the grid
		// area. After clipRect, cell painting cannot spill into them.
		drawCorner(g);
		if (m_bWithBorder)
			drawBorder(g);
		g.clipRect(getInsets().left, getInsets().top, m_nGridWidth, m_nGridHeight);

		int nRowCount = getRowCount(); //number of rows to be drawn

		int y = getInsets().top; //draw row height
		int nTempHeight = 0;

		Rectangle rTemp; // clipping region
		if ((rTemp = g.getClipBounds()) == null)
			return;

		// y advances lazily: each pass adds the previous row's height, so jumping over hidden rows
		// adds nothing. Rows of height 0 are never drawn, and the loop stops at the first row
		// starting below the clip.
		for (int k = 0; k < nRowCount; ++k)
		{

			if (isRowHidden(k))
			{
				// Sets k so the loop's increment lands on m_nTopRow.
				k = m_nTopRow - 1;
				continue;
			}
			y += nTempHeight;

			// set row height
			nTempHeight = getRowHeight(k);

			if (y > rTemp.y + rTemp.height)
				break;
			if (y + nTempHeight >= rTemp.y && nTempHeight > 0)
				drawRow(g, k, y, nTempHeight);
		}

		int nTopPos = getInsets().top;
		int nLeftPos = getInsets().left;
		int nExtX = getHLineExtend();
		int nExtY = getVLineExtend();

		if (getDrawVLine()) // vertical line at the right end of the grid
			g.drawLine(nExtX, nTopPos, nExtX, nExtY);
		if (getDrawHLine()) // horizontal line at the bottom end of the grid
			g.drawLine(nLeftPos, nExtY, nExtX, nExtY);

		// Overlays paint after all cells, in this order, so later ones lie on top: headers,
		// covers, selection, focus rectangle. All but covers are empty hooks here.
		updateHeaders(g, true);
		paintCovers(g);
		paintSelectionRange(g);
		paintFocusRect(g);

		// blank out the area right of and below the last column and row
		if (m_nGridWidth - nExtX > 0)
		{
			// The area right of the last drawn column, and below the last drawn row, is cleared to
			// the background colour.
			g.setColor(getBackground());
			g.fillRect(nExtX + 1, nTopPos, m_nGridWidth - nExtX + nLeftPos, m_nGridHeight);
		}
		if (m_nGridHeight - nExtY > 0)
		{
			g.setColor(getBackground());
			g.fillRect(nLeftPos, nExtY + 1, m_nGridWidth, m_nGridHeight - nExtY + nTopPos);
		}
	}
	
	/**
	 * Paints a row of the grid table.
	 * @param g  Graphics for drawing
	 * @param nRow row index
	 * @param y top y-position of the row
	 * @param nHeight height of the row
	 */		
	protected void drawRow(Graphics g, int nRow, int y, int nHeight)
	{
		int nColCount = getColCount();
		int x = getInsets().left; //draw column width
		int nTempWidth = 0;
		Rectangle rTemp = g.getClipBounds();
		int k;

		// One pooled style serves every cell in the row. clearAllIncludes after each cell keeps
		// attributes from carrying into the next cell, and the style goes back to the pool at the
		// end.
		GXStyle pStyle = getStyleObject();
		for (k = 0; k < nColCount; ++k)
		{
			// take care of hidden columns
			if (isColHidden(k))
			{
				// Same hidden-column jump as in draw(); x also advances lazily.
				k = m_nLeftCol - 1;
				continue;
			}
			x += nTempWidth;
			nTempWidth = getColWidth(k);
			if (x > rTemp.x + rTemp.width)
				break;
			if (x + nTempWidth >= rTemp.x)
			{
				// skip cells covered by another cell
				if (isCellBeCovered(nRow, k) == null)
				{
					// If not in covered cell, then see if this cell
					//  is supposed to be covered
					GXRange rRange = getSpanCellsRowCol(nRow, k);
					// A cell that starts a span is queued in m_rgList instead of drawn, and
					// covered cells are skipped. getSpanCellsRowCol here always returns null, so
					// every uncovered cell takes the ordinary path.
					if (rRange != null)
						m_rgList.add_2(rRange);
					else
					{
						// ordinary cell
						getStyleRowCol(nRow, k, pStyle);
						if (isBaseStyleUsed())
							pStyle.loadBaseStyle();
						drawCell(g, nRow, k, x, y, nTempWidth, nHeight, pStyle);
						drawGridLines(g, x, y, nTempWidth, nHeight);
						pStyle.clearAllIncludes();
					}
				}
			}
		}
		recycleStyleObject(pStyle);
	}

	/** 
	 * Get horizontal and vertical ranges for spanned cells. 
	 * This routine is only supposed to return a range if nRow and nCol 
	 * are the cells which are to have control associated with them.
	 * The first cell in the spanned group is always the one associated 
	 * with the control.  
	 */
	protected GXRange getSpanCellsRowCol(int nRow, int nCol)
	{
		return null;
	}

	/**
	 * Paints the cell at the specified coordinates in the given area with
	 * grid-related attributes in <code>pStyle</code> (used for painting cells in
	 * column and row headers, too). The control of the style paints the cell; if
	 * there is no control, nothing is painted.
	 * 
	 * @param g
	 *            Graphics for drawing
	 * @param nRow
	 *            Row index
	 * @param nCol
	 *            Column index
	 * @param nX
	 *            x-position of cell
	 * @param nY
	 *            y-position of cell
	 * @param nWidth
	 *            Width of cell
	 * @param nHeight
	 *            Height of cell
	 * @param pStyle
	 *            Style of cell
	 */
	protected void drawCell(Graphics g, int nRow, int nCol, int nX, int nY, int nWidth, int nHeight,
			GXStyle pStyle)
	{
		// The control paints into the cell minus its last pixel column and row. Those pixels are
		// covered by the neighbouring cells' grid lines or the outer lines in draw().
		if (pStyle.getControl() != null)
			pStyle.doPaint(g, new Rectangle(nX, nY, nWidth - 1, nHeight - 1), nRow, nCol);
	}

	/**
	 * Draws the dimension line above and before the cell.
	 * 
	 * @param g
	 *            Graphics for drawing
	 * @param nX
	 *            x-position of cell
	 * @param nY
	 *            y-position of cell
	 * @param nWidth
	 *            Width of cell
	 * @param nHeight
	 *            Height of cell
	 */
	protected void drawGridLines(Graphics g, int nX, int nY, int nWidth, int nHeight)
	{
		// Lines sit one pixel before the cell origin, on the top and left edges.
		g.setColor(getGridLineColor());
		// draw horizontal line
		if (getDrawHLine())
			g.drawLine(nX - 1, nY - 1, nX + nWidth - 1, nY - 1);
		// draw vertical line
		if (getDrawVLine())
			g.drawLine(nX - 1, nY - 1, nX - 1, nY + nHeight - 1);
	}

	/**
	 * Fill corner between scrollbars with the button color.
	 */
	protected void drawCorner(Graphics g)
	{
		// Fills from the bottom-right of the grid area to the component edge, the box where the
		// two scrollbars meet.
		Dimension size = getSize();
		g.setColor(get3DButtonColor());
		g.fillRect(m_nGridWidth + getInsets().left, m_nGridHeight + getInsets().top, size.width
				- m_nGridWidth, size.height - m_nGridHeight);
	}

	protected void drawBorder(Graphics g)
	{
		Dimension size = getSize();
		// draw border around container
		g.setColor(getControlColor());
		g.draw3DRect(0, 0, size.width - 1, size.height - 1, false);
		g.drawRect(1, 1, size.width - 3, size.height - 3);
		g.setColor(getControlDKShadowColor());
		g.drawLine(1, 1, size.width - 2, 1);
		g.drawLine(1, 1, 1, size.height - 3);
	}

	//--------------------------------------------------------------------------

	/** Update grid view. */
	public void invalidateTable()
	{
		invalidate();
		repaint();
	}

	/** Update and repaint specified row range. */
	public void invalidateRows(int nRowStart, int nRowEnd)
	{
		// Accepts the bounds in either order. Out-of-range rows, or no Graphics, mean nothing is
		// painted.
		int nTermStart = Math.min(nRowStart, nRowEnd);
		int nTermEnd = Math.max(nRowStart, nRowEnd);
		if (nTermStart < 0 || nTermEnd >= getRowCount())
			return;
		GXRange range = new GXRange();
		range.setRows(nTermStart, nTermEnd);
		Rectangle r = calcRectFromRange(range);
		Graphics g = getGraphics();
		if (g != null)
		{
			update(g, r.x, r.y, r.width, r.height);
			g.dispose();
		}
	}

	/** Update and repaint specified column range. */
	public void invalidateCols(int nColStart, int nColEnd)
	{
		int nTermStart = Math.min(nColStart, nColEnd);
		int nTermEnd = Math.max(nColStart, nColEnd);
		if (nTermStart < 0 || nTermEnd >= getColCount())
			return;
		GXRange range = new GXRange();
		range.setCols(nTermStart, nTermEnd);
		Rectangle r = calcRectFromRange(range);
		Graphics g = getGraphics();
		if (g != null)
		{
			update(g, r.x, r.y, r.width, r.height);
			g.dispose();
		}
	}


	/** 
	 * Returns the preferred size of the component. This is a standard JDK sublclassing. 
	 */
	public synchronized Dimension getPreferredSize()
	{
		// The current size wins once both sides are positive; before that the fixed 100x50 minimum
		// is used.
		Dimension size= getSize();
		if (size.width > 0 && size.height > 0)
			return size;
		return getMinimumSize();
	}

	/** returns the minimum size of the Grid component */
	public synchronized Dimension getMinimumSize()
	{
		return new Dimension(100, 50);
	}

	//--------------------------------------------------------------------------
	/**
	 * Positions the GridContainer within the surrounding coordinates system. If the bounds of
	 * the component change the <code>doLayout()</code> method will be initiated by setBounds.
	 * 
	 * @param x
	 *            New x-position of the component
	 * @param y
	 *            New y-position of the component
	 * @param width
	 *            New width of the component
	 * @param height
	 *            New height of the component
	 */
	public void setBounds(int x, int y, int width, int height)
	{
		// Layout and scrollbar update happen only when the bounds actually change.
		Rectangle bounds = getBounds();
		if (bounds != null)
			if ((bounds.x != x) || (bounds.y != y) || (width != bounds.width)
					|| (height != bounds.height))
			{
				super.setBounds(x, y, width, height);
				doLayout();
				updateScrollbar();
			}
	}

	/** Initiates layout process for the table control and the surrounding scrollbars. */
	public void doLayout()
	{
		Insets insets = getInsets();

		int nVWidth = 0, nHHeight = 0;

		// Scrollbar space is reserved when the content needs it, or whenever an IGXGridView
		// ancestor exists. The ancestor walk stops at the top-level container. Grid width and
		// height stay 0 until this runs, and painting and scrolling depend on them.
		boolean bInScrollPane = m_bUseGXGridViewScrollbars;

		// space for scrollbars is only reserved if a parent IGXGridView provides them
		if (m_bUseGXGridViewScrollbars)
		{
			Component p = getParent();
			// get parent IGXGridView
			while (p != null && p.getParent() != null && !(p instanceof IGXGridView))
				p = p.getParent();
			bInScrollPane = p != null && (p instanceof IGXGridView);
		}

		if (needVScrollbar() || bInScrollPane)
			nVWidth = getVScrollbarWidth();
		if (needHScrollbar() || bInScrollPane)
			nHHeight = getHScrollbarHeight();

		m_nGridWidth = getSize().width - nVWidth - insets.left - insets.right;
		m_nGridHeight = getSize().height - nHHeight - insets.top - insets.bottom;

		super.doLayout();
	}

	/** Should horizontal scrollbar be shown? */
	protected boolean needHScrollbar()
	{
		// Always-show overrides the hide flag. The vertical scrollbar's width is counted whether
		// or not it will be shown.
		if (getAlwaysShowScrollbars())
			return true;
		if (m_bHideHScrollbar)
			return false;

		int nColCount = getColCount();
		int nWidth = getInsets().left + getInsets().right + getVScrollbarWidth();
		Dimension rect = getSize();
		for (int i = 0; i < nColCount; ++i)
		{
			nWidth += getColWidth(i);
			if (nWidth > rect.width)
				return true;
		}
		return false;
	}

	/** Should show vertical scrollbar? */
	protected boolean needVScrollbar()
	{
		if (getAlwaysShowScrollbars())
			return true;
		if (m_bHideVScrollbar)
			return false;

		int nRowCount = getRowCount();
		int nHeight = getInsets().top + getInsets().bottom + getHScrollbarHeight();
		Dimension rect = getSize();
		for (int i = 0; i < nRowCount; ++i)
		{
			nHeight += getRowHeight(i);
			if (nHeight > rect.height)
				return true;
		}
		return false;
	}

	/** get dimension of grid view port */
	public Dimension getGridDimension()
	{
		return new Dimension(m_nGridWidth, m_nGridHeight);
	}


	/** The insets depend on the border setting for GXCore. */
	public Insets getInsets()
	{
		// 2 pixels on each side with a border, none without. A new Insets object is returned on
		// each call.
		if (m_bWithBorder)
			return new Insets(2, 2, 2, 2);
		return new Insets(0, 0, 0, 0);
	}


	// Unofficial methods and overrides----------------------------------
	//
	// Scrollbar-methods
	/**
	 * Sets whether the scrollbars of a surrounding <code>IGXGridView</code> are used instead of
	 * the own ones.
	 * 
	 * @param e
	 *            True to use grid-view scrollbars.
	 */
	public void setUseGXGridViewScrollbars(boolean e)
	{
		// Turning this on hides the own scrollbars; turning it off does not show them again.
		m_bUseGXGridViewScrollbars = e;
		if (e)
			hideScrollbar();
	}

	/** Get the value of scrollbar indicating whether to use grid view scrollbars. */
	public boolean getUseGXGridViewScrollbars()
	{
		return m_bUseGXGridViewScrollbars;
	}

	/** Get Adjustable object for horizontal scrolling. */
	public Adjustable getHAdjustable()
	{
		// Falls back to the component's own scrollbar when there is no IGXGridView ancestor.
		if (m_bUseGXGridViewScrollbars)
		{
			Component p = getParent();
			// get parent IGXGridView
			while (p != null && p.getParent() != null && !(p instanceof IGXGridView))
				p = p.getParent();
			// use the scrollbar of the grid view if there is one
			if (p != null && (p instanceof IGXGridView))
				return ((IGXGridView) p).getHScrollbar();
		}
		return super.getHScrollbar();
	}

	/** Get Adjustable object for vertical scrolling. */
	public Adjustable getVAdjustable()
	{
		if (m_bUseGXGridViewScrollbars)
		{
			Component p = getParent();
			// get parent IGXGridView
			while (p != null && p.getParent() != null && !(p instanceof IGXGridView))
				p = p.getParent();
			// use the scrollbar of the grid view if there is one
			if (p != null && (p instanceof IGXGridView))
				return ((IGXGridView) p).getVScrollbar();
		}
		return super.getVScrollbar();
	}


	/** Gets the width of the vertical scrollbar. */
	public int getVScrollbarWidth()
	{
		if (m_bUseGXGridViewScrollbars)
		{
			Component p = getParent();
			// get parent IGXGridView
			while (p != null && p.getParent() != null && !(p instanceof IGXGridView))
				p = p.getParent();
			// use the scrollbar of the grid view if there is one
			if (p != null && (p instanceof IGXGridView))
				return ((IGXGridView) p).getVScrollbarWidth();
		}
		return super.getVScrollbarWidth();
	}

	/** Get height of horizontal scrollbar. */
	public int getHScrollbarHeight()
	{
		if (m_bUseGXGridViewScrollbars)
		{
			Component p = getParent();
			// get parent IGXGridView
			while (p != null && p.getParent() != null && !(p instanceof IGXGridView))
				p = p.getParent();
			// use the scrollbar of the grid view if there is one
			if (p != null && (p instanceof IGXGridView))
				return ((IGXGridView) p).getHScrollbarHeight();
		}
		return super.getHScrollbarHeight();
	}

	//----------------------------------------------------------------------------------------

	/**
	 * Updates Scrollbars of the GXCore component: if the grid was scrolled for some reason, update
	 * scrollbar accordingly, e.g. after resizing of client window
	 */
	public synchronized void updateScrollbar()
	{
		// A scrollbar value at or past the maximum clamps both the value and m_nTopRow or
		// m_nLeftCol. Those fields are set directly here without a repaint. The visible amount is
		// 1, so each scroll unit is one row or column past the frozen ones.
		int nFrozenRows = getFrozenRows(); // number of frozen rows
		int nFrozenCols = getFrozenCols(); // number of frozen columns
		Adjustable pAdjH = getHAdjustable();
		Adjustable pAdjV = getVAdjustable();
		int nNewPos = pAdjV.getValue(); // last position of vertical scrollbar
		int nHScrollTo = pAdjH.getValue(); // last position of horizontal scrollbar
		if (nNewPos >= getMaxTopRow()) // did we scroll past the max for the scrollbar
		{
			m_nTopRow = getMaxTopRow() + nFrozenRows;
			nNewPos = getMaxTopRow();
		}
		if (nHScrollTo >= getMaxLeftCol()) // did we scroll past the max for the scrollbar
		{
			m_nLeftCol = getMaxLeftCol() + nFrozenCols;
			nHScrollTo = getMaxLeftCol();
		}
		
		if ((getMaxTopRow() < 0) || (getMaxLeftCol() < 0))
			return;

		// vertical scrollbar
		pAdjV.setMinimum(0);
		pAdjV.setMaximum(getMaxTopRow());
		pAdjV.setVisibleAmount(1);
		pAdjV.setValue(nNewPos);
		// horizontal scrollbar
		pAdjH.setMinimum(0);
		pAdjH.setMaximum(getMaxLeftCol());
		pAdjH.setVisibleAmount(1);
		pAdjH.setValue(nHScrollTo);
	}

	// --------------------------------------------------------------------------
	/**
	 * Painting the focus rectangle. This method is just a hook method for subclasses.
	 * 
	 * @param g
	 *            Graphics for drawing
	 */
	protected void paintFocusRect(Graphics g)
	{
	}

	/**
	 * Drawing the selected range(s). This method is just a hook method for subclasses.
	 * 
	 * @param g
	 *            Graphics for drawing
	 */
	protected void paintSelectionRange(Graphics g)
	{
	}

	/**
	 * update the row/col-headings, this method is a hook method for subclasses.
	 * 
	 * @param g
	 *            Graphics to do painting in
	 * @param bRedraw
	 *            Whether headers should be repainted
	 */
	protected void updateHeaders(Graphics g, boolean bRedraw)
	{
	}

	/**
	 * Shift selection range on update. This is just a hook method
	 * which is called from GXCore; subclasses implement the details.
	 * 
	 * @param nPos
	 *            Starting position for shift
	 * @param nCount
	 *            Amount of selection range
	 * @param nDest
	 *            Offset for position of selection range
	 * @param nKind
	 *            Kind of shift
	 * @param nWhich
	 *            Which selection row or column
	 */
	protected void shiftSelectionRange(int nPos, int nCount, int nDest, int nKind, boolean nWhich)
	{
	}

	/**
	 * Hook method called if the current control position was changed.
	 */
	protected void onMoveCurControl()
	{
	}


	/**
	 * Deactivate a control (if any). This is just a hook method for subclasses.
	 */
	public synchronized boolean deactiveCurrentCell()
	{
		return true;
	}


	/**
	 * Sets the organization (IGXCover) to be used by the grid. 
	 *
	 * @param gxCoverImp	 GX cover control
	 */
	public void setGXCoverImp(IGXCover gxCoverImp)
	{
		m_gxCoverImp = gxCoverImp;
	}

	/**
	 * Gets cover organization of grid.
	 */
	public IGXCover getGXCoverImp()
	{
		return m_gxCoverImp;
	}

	//-----------------------------------------------------------------------------------
	// COVER-CELL support:
	// (see GXCoverImp.java)
	//-----------------------------------------------------------------------------------

	/**
	 * Returns the cell covering the cell at the given position, or <code>null</code>.
	 */
	public GXCell isCellBeCovered(int nRow, int nCol)
	{
		if(m_gxCoverImp != null)
			return m_gxCoverImp.isCellBeCovered(nRow, nCol);
		else
			return null;
	}
	/**
	 * Is this cell visible on screen (not hidden and not covered by another cell)?
	 */
	public synchronized boolean isVisibleCell(GXCell cell)
	{
		// beyond the last visible row or column?
		if (cell.row > getLastVisibleRow() || cell.col > getLastVisibleCol())
			return false;
		// hidden behind frozen rows/cols or covered by another cell?
		if (!isColHidden(cell.col) && !isRowHidden(cell.row) && (isCellBeCovered(cell.row, cell.col) == null || isCellBeCovered(cell.row, cell.col).equals(cell)))
			return true;
		else
			return false;
	}
	protected void updateCovers(int nPos, int nCount, int nDest, int nKind,boolean nWhich)
	{	
		if(m_gxCoverImp != null)
			m_gxCoverImp.updateCovers(nPos, nCount, nDest, nKind, nWhich);
	}
	protected void paintCovers(Graphics g)
	{		
		if(m_gxCoverImp != null)
			m_gxCoverImp.paintCovers(g);
	}
	
	public int getCoverCount()
	{
		if(m_gxCoverImp != null)
			return m_gxCoverImp.getCoverCount();
		else
			return 0;	
	}
	public GXCover getCoverAt(int index)
	{
		if(m_gxCoverImp != null)
			return m_gxCoverImp.getCoverAt(index);
		else
			return null;	
	}
	public Rectangle calcCoverRect(GXRange range)
	{
		if(m_gxCoverImp != null)
			return m_gxCoverImp.calcCoverRect(range);
		else
			return null;	
	}
	/** 
	 * Remove a covered-area range.
	 */
	public boolean removeCover(GXCell cell)
	{
		if(m_gxCoverImp != null)
			return m_gxCoverImp.removeCover(cell);
		else
			return false;	
	}
	public void addCover(GXCover cover)
	{
		if(m_gxCoverImp != null)
			m_gxCoverImp.addCover(cover);
	}
	public boolean storeCoveredCellsRowCol(GXRange range,GXCell anchorCell)
	{
		// The cover runs from the anchor cell to the bottom-right corner of range.
		return setCoverCellsRowCol(anchorCell.row, anchorCell.col, range.bottom, range.right);
	}
	/** 
	 * Merge/bind cells together to allow the appearance of vertically
	 * and/or horizontally wider cells.
	 */
	public boolean setCoverCellsRowCol(int row1, int col1, int row2, int col2)
	{
		 // row1/col1 become the anchor cell, and the component is repainted at once.
		 GXRange range = new GXRange(row1, col1, row2, col2);
		 GXCell anchorCell = new GXCell(row1, col1);
		 GXCover cover = new GXCover(anchorCell, range);
		 addCover(cover);
		repaint();	// to repaint immediately
		return true;
	}/** 
	 * Returns a <code>GXCover</code> in the specified position.
	 * If <code>exact</code> is <code>false</code>, a cell that is part of 
	 * of a merged set will return the coverCell it belongs to,
	 * in addition to the anchor cell, which is always returned. 
	 */
	public GXCover getCoveredCellRowCol(int row, int col, boolean exact)
	{
		// exact matches only the anchor cell. Otherwise the first cover in list order whose range
		// contains the cell is returned.
		GXCover cover = null;
		int index;
		int coverCount = getCoverCount();
		for( index=0; index<coverCount; index++)
			{
				cover = getCoverAt(index);
				if(exact)
				{
					if(cover.getCell().equals(new GXCell(row,col)))
						return cover;	
				}
				else
				{
					if(cover.getRange().isCellInRange(row,col))
						return cover;	
				}
			}
		return null;
	}
        
    /** 
     * Removes the specified merge.  
     */
	public boolean setUncoverCellsRowCol(int row, int col)
	{
		// Only the anchor cell removes a merge. Any other cell leaves the covers as they are, and
		// true is returned either way.
		GXCover cover = null;
		// With exact lookup we only get a hit if the given cell is the exact cell
		// that is covering other cells.
		if ((cover=getCoveredCellRowCol(row,col,true)) != null )
		{
			GXCell cell = new GXCell(row,col);
			removeCover(cell);
		}
		else
			return true;
		return true;
	}
		
	protected GXRange getCoveredRange(GXCell cell)
	{
		GXCover cover;
		if ((cover = getCoveredCellRowCol(cell.row, cell.col, false)) != null)
			return cover.getRange();
		
		return null;
	}
	
	/**
	 * Checks whether the cell at the given position is covered by <code>cellToTest</code>.
	*/
	protected boolean isCellBeCoveredBy(int row, int col, GXCell cellToTest)
	{
		GXCell cell = null;
		// False when the cell is uncovered or covered by a different anchor; cells are compared by
		// coordinates.
		if( ((cell = isCellBeCovered(row,col))== null) || ( cell.row != cellToTest.row || cell.col != cellToTest.col) )
			return false;
		return true;
	}
}
