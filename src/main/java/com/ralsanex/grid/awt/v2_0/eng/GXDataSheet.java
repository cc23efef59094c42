package com.ralsanex.grid.awt.v2_0.eng;

import com.ralsanex.grid.awt.v2_0.GXCell;
import com.ralsanex.grid.awt.v2_0.GXData;
import com.ralsanex.grid.awt.v2_0.GXDebug;
import com.ralsanex.grid.awt.v2_0.GXGridCore;
import com.ralsanex.grid.awt.v2_0.GXPtrArray;
import com.ralsanex.grid.awt.v2_0.GXRange;
import com.ralsanex.grid.awt.v2_0.GXStyle;

import java.io.StringReader;
import java.util.Hashtable;
import java.util.Vector;

/**
 * All methods in this class may be overriden
 */
public class GXDataSheet  extends GXData{
	
	/** Value Types */
	public final static int GX_VT_NUMERIC		= 1;
	public final static int GX_VT_STRING		= 2;
	public final static int GX_VT_EXPRESSION	= 3;
	public final static int GX_VT_ERROR		= 4;

	public final static int GX_VALUE_NONE		= 1;
	public final static int GX_VALUE_NUMERIC	= 2;
	public final static int GX_VALUE_STRING	= 3;
	public final static int GX_VALUE_ERROR		= 4;
	public final static int GX_VALUE_EXPRESSION	= 5;
	public final static int GX_VALUE_NA		= 6;
	public final static int GX_CONSTRAINT_VIOL = -1;

	/** Cell Types */
	public final static int GX_CONSTANT_FORMULA_CELL 	= 0;
	public final static int GX_FORMULA_CELL 		= 1;
	public final static int GX_TEXT_CELL			= 2;
	public final static int GX_NUMBER_CELL			= 3;

	/** Recalc Status */
	public final static int GX_VISITED		= 1;
	public final static int GX_TOUCHED		= 2;
	public final static int GX_CYCLE			= 3;
	public final static int GX_NEEDS_RECALC	= 4;
	public final static int GX_UPDATED		= 5;

	/** Formats */
	public final static int GX_FMT_GEN		= 1;
	public final static int GX_FMT_DATE		= 2;
	public final static int GX_FMT_TIME		= 3;
	public final static int GX_FMT_DATETIME	= 4;

	protected GXGridCore	m_grid;
	/**
	 * This maps operator token types (Integer) and function names (String) to GXFunction instances
	 * for the evaluator.
	 */
	protected Hashtable	m_FuncPool;
	protected int m_nIteration_limit;
	protected int m_nRecalc_status;
	protected int m_nSerial;
	protected boolean m_bCycle = false;
	/**
	 * These are the ranges changed since the last recalculation; a formula is recomputed only if
	 * it references one of them.
	 */
	protected Vector	recalc_rangelist;
	/**
	 * These are the formula cells, walked in order by recalculation and by reference adjustment on
	 * insert, move and remove.
	 */
	protected Vector	recalc_list;

	public GXDataSheet( GXGridCore grid )
	{
		m_grid = grid;

		initDataSheet();
	}

	public GXGridCore grid()
	{
		return m_grid;
	}

	public void initDataSheet()
	{
		m_FuncPool = new Hashtable();
		recalc_rangelist = new Vector();
		recalc_list = new Vector();

		initFuncPool();
	}

	public int getEngineRow(int row)
	{
		return row;
	}

	public int getEngineCol(int col)
	{
		return col;
	}

	public int getGridRow(int row)
	{
		return row;
	}

	public int getGridCol(int col)
	{
		return col;
	}

	public boolean setFormulaRowCol(int row,int col,String formula )
	{
		int y = getEngineRow( row );
		int x = getEngineCol( col );

		// Throws on an empty or null formula; setExpressionRowCol filters those out before calling
		// here.
		if( formula.charAt(0) != '=' )
		{
			GXDebug.msg("Error in SetFormulaRowCol - wrong formula\n" );
			GXDebug.msg( "formula does not start with equal sign "+formula );
			return false;
		}
		GXCellInfo c_info = _gx_find_cell( y, x);
		if( c_info == null )
		{
			c_info = new GXCellInfo();
			_gx_put_cell( y, x, c_info );
		}
		if( formula != null )
		{
			if( formula.charAt(0) == '=' )
			{
				try
				{
					// Parse or evaluation failures are swallowed, and the method still returns
					// true. The cell then keeps whatever state it had reached.
					c_info.formula = parseExpression(new String(formula));
					c_info.cell_type = GX_FORMULA_CELL;
					// Only formula cells join recalc_list, which drives recalculation and
					// reference adjustment. A cell already in the list is not added again.
					if( !recalc_list.contains( c_info ) )
						recalc_list.addElement( c_info );
					_gx_evaluate_cell( c_info );
				}
				catch( Exception e )
				{
				}
			}
		}
		return true;
	}

	public boolean setTextRowCol(int row,int col,String value)
	{
		int y = getEngineRow( row );
		int x = getEngineCol( col );
		GXCellInfo c_info = _gx_find_cell( y, x);
		if( c_info == null )
		{
			c_info = new GXCellInfo();
			_gx_put_cell( y, x, c_info );
		}
		c_info.cell_type = GX_TEXT_CELL;
		c_info.value = value;
		return true;
	}

	public boolean setNumberRowCol(int row,int col,double value)
	{
		int y = getEngineRow( row );
		int x = getEngineCol( col );
		GXCellInfo c_info = _gx_find_cell( y, x);
		if( c_info == null )
		{
			c_info = new GXCellInfo();
			_gx_put_cell( y, x, c_info );
		}
		c_info.cell_type = GX_NUMBER_CELL;
		c_info.value = String.valueOf( value );
		return true;
	}

	public boolean setExpressionRowCol(int row,int col,String expression)
	{
		
		if( expression == null || expression.length() == 0 )
			return setTextRowCol( row, col, expression );

		switch( expression.charAt(0) )
		{
		case '=':
			return setFormulaRowCol( row, col, expression );
		case '\'':
			// A leading quote forces the rest to be stored as plain text, so "'=a1" stores "=a1"
			// as text.
			expression = expression.substring( 1 );
		default:
			return setTextRowCol( row, col, expression );
		}
	}

	public double getNumberRowCol(int row,int col)
	{
		int y = getEngineRow( row );
		int x = getEngineCol( col );

		GXCellInfo c_info = _gx_find_cell( y, x);
		double var = 0;
		// A text cell or one with no value reads as 0, like a cell never stored.
		if( c_info != null )
			try
			{
				var = Double.valueOf( String.valueOf( c_info.value ) ).doubleValue();
			}
			catch( NumberFormatException e )
			{
			}
		return var;
	}

	public String getCellText( GXCellInfo c_info )
	{
		if( c_info == null )
			return "";

		String result;

		if( 	c_info.cell_type == GX_FORMULA_CELL
			&& !c_info.GX_CELL_TEST_FLAG( GX_VISITED ) )
			_gx_back_calc( c_info );
			
		if( c_info.GX_CELL_TEST_FLAG( GX_CYCLE ) && m_nIteration_limit == 0 )
			result = "Cycle!";
		else
			switch( c_info.value_type )
			{
			case GX_VT_NUMERIC:
				result = "";
				break;
			case GX_VT_STRING:
				result = (String)c_info.value;
				break;
			case GX_VT_EXPRESSION:
				result = (String)c_info.value;
				break;
			case GX_VT_ERROR:
				result = "Error!";
				break;
			default:
				result = (String)c_info.value;
				break;
			}
		return result;
	}

	public void setIterationLimit( int limit )
	{
		m_nIteration_limit = limit;
	}

	public int getIterationLimit()
	{
		return m_nIteration_limit;
	}

	public void addRecalcRange( GXRange range )
	{
		if( recalc_rangelist != null )
			recalc_rangelist.addElement( range );
	}

	public void removeRecalcRange( GXRange range )
	{
		if( recalc_rangelist != null )
			recalc_rangelist.removeElement( range );
	}

	public void clearRecalcRanges()
	{
		if( recalc_rangelist != null )
			recalc_rangelist.removeAllElements();
	}

	public void addFunction( String name, GXFunction f )
	{
		m_FuncPool.put( name, f );
	}

	public void removeFunction( String name )
	{
		m_FuncPool.remove( name );
	}

	protected void _gx_back_calc( GXCellInfo c_info )
	{
		GXCellInfo t_cell;
		Yytoken t;
		boolean cequation = false;

		if( c_info.GX_CELL_TEST_FLAG( GX_VISITED ) )
			return;

		// VISITED stops this cell from being walked twice in one pass. TOUCHED marks it as lying
		// on the current recursion path, so meeting a TOUCHED cell again means a reference cycle.
		c_info.GX_CELL_SET_FLAG( GX_VISITED ).GX_CELL_SET_FLAG( GX_TOUCHED );
		if( c_info.GX_CELL_TEST_FLAG( GX_NEEDS_RECALC ) )
			cequation = true;

		for( int i = 0; i < c_info.formula.size(); i++ )
		{
			t = (Yytoken)c_info.formula.elementAt( i );
			switch( t.m_type )
			{
			case 38:	// cell reference
				t_cell = _gx_find_cell( t.range.top, t.range.left );
				if( t_cell != null && t_cell.GX_CELL_HAS_FORMULA() )
				{
					if( t_cell.GX_CELL_TEST_FLAG( GX_TOUCHED ) )
						c_info.GX_CELL_SET_FLAG( GX_CYCLE );	/* found cycle */
					if( !t_cell.GX_CELL_TEST_FLAG( GX_VISITED ) )
						_gx_back_calc( t_cell );
					if( t_cell.GX_CELL_TEST_FLAG( GX_CYCLE ) )
						m_bCycle = true;
					// A precedent with a newer serial was recomputed in this pass, so this cell
					// must be re-evaluated too.
					if( t_cell.serial > c_info.serial )
						cequation = true;
				}
				break;
			case 39:	// range reference
				for( int x = t.range.top; x <= t.range.bottom; x++ )
					for( int y = t.range.left; y <= t.range.right; y++ )
					{
						t_cell = _gx_find_cell( x, y );
						if( t_cell != null && t_cell.GX_CELL_HAS_FORMULA() )
						{
							if( t_cell.GX_CELL_TEST_FLAG( GX_TOUCHED ) )
							   c_info.GX_CELL_SET_FLAG( GX_CYCLE );	/* found cycle */
							if( !t_cell.GX_CELL_TEST_FLAG( GX_VISITED ) )
								_gx_back_calc( t_cell );
							if(t_cell.GX_CELL_TEST_FLAG(GX_CYCLE))
								m_bCycle = true;
							if(t_cell.serial > c_info.serial)
								cequation = true;
						}
					}
				break;
			}
		}

		if( cequation )
		{
			_gx_evaluate_cell( c_info );
			c_info.GX_CELL_SET_FLAG( GX_NEEDS_RECALC, false);
			// The cell is stamped with the current pass serial, so cells that depend on it can see
			// it changed.
			c_info.serial = m_nSerial;
    
			if( !c_info.GX_CELL_TEST_FLAG( GX_UPDATED ) )
			{
			}
		}
		// Clearing TOUCHED on the way out limits cycle detection to the active path; cells reached
		// again through other paths are not cycles.
		c_info.GX_CELL_SET_FLAG( GX_TOUCHED, false );
	}

	public boolean _gx_recalc()
	{
		int save_serial = m_nSerial;

		// Flags are cleared per cell in recalc_1, so each call starts a fresh walk.
		m_nRecalc_status |= GX_VISITED;
		m_bCycle = false;
		recalc_1();
		if( m_bCycle )
		{
			// possible cycle - try iteration
			boolean moreIterate;

			m_nRecalc_status |= 0x40;
			moreIterate = true;
			// If a cycle turned up, up to m_nIteration_limit more passes are made. With a limit of
			// 0 no iteration happens, and getCellText shows "Cycle!".
			for( int i = 1; i <= m_nIteration_limit && moreIterate; i++ )
				moreIterate = recalc_1();
 		}
		// Dirty ranges are consumed by this recalculation and must not trigger the next one.
		recalc_rangelist.removeAllElements();
		m_nRecalc_status = 0;
		// The grid is repainted only if some pass bumped the serial, meaning at least one cell was
		// recomputed.
		if( m_nSerial != save_serial )
			grid().repaint();
		return true;
	}


	public boolean recalc_1()
 	{
		GXCellInfo c_info = null;
		boolean recalcd = false;

		for( int i = 0; i < recalc_list.size(); i++ )
		{
        
			c_info = (GXCellInfo)recalc_list.elementAt(i);
			// Per-pass flags are reset on every formula cell before any walk starts.
			c_info.GX_CELL_SET_FLAG( GX_VISITED, false ).GX_CELL_SET_FLAG( GX_TOUCHED, false ).GX_CELL_SET_FLAG( GX_CYCLE, false );
			if( recalc_check( c_info ) )
			{
				c_info.GX_CELL_SET_FLAG( GX_NEEDS_RECALC );
				recalcd = true;
			}
		}
		if( recalcd )
		{
			// A new serial starts a pass; cells re-evaluated now get a serial newer than the cells
			// that depend on them.
			m_nSerial++;
			for( int i = 0; i < recalc_list.size(); i++ )
			{
				c_info = (GXCellInfo)recalc_list.elementAt(i);
				if( !c_info.GX_CELL_TEST_FLAG( GX_VISITED ) )
					_gx_back_calc( c_info );
			}
			return true;
		}
		// This returns true whether or not anything was recomputed, so the iteration loop in
		// _gx_recalc only stops at the limit.
		return true ;
	}

	public boolean recalc_check( GXCellInfo c_info )
	{
		GXRange r = null;

		// With no dirty list, nothing is considered changed.
		if( recalc_rangelist == null )
			return false;

		for( int i = 0; i < c_info.formula.size(); i++ )
		{
			Yytoken t = (Yytoken)c_info.formula.elementAt(i);
			switch( t.m_type )
			{
			case 38:	// cell reference
				for( int j = 0; j < recalc_rangelist.size(); j++ )
				{
					r = (GXRange)recalc_rangelist.elementAt(j);
					// A single-cell reference is dirty when its cell lies inside any dirty range;
					// a range reference is dirty when it overlaps one.
					if( r.isCellInRange( t.range.top, t.range.left ))
						return true;
				}
				break;
			case 39:	// range reference
				for( int j = 0; j < recalc_rangelist.size(); j++ )
				{
					r = (GXRange)recalc_rangelist.elementAt(j);
					if( r.intersects(t.range))
						return true;
				}
				break;
			}
		}
		return false;
	}

	public String getTextRowCol(int row, int col)
	{
		return getCellText(_gx_find_cell(getEngineRow(row), getEngineCol(col)));
	}

	public String getExpression( GXCellInfo c_info )
	{
		String result;

		if( c_info == null )
			return "";

		if( c_info.cell_type == GX_FORMULA_CELL || c_info.cell_type == GX_CONSTANT_FORMULA_CELL )
		{
			result = (String)c_info.value;
		}
		else
		{
			switch( c_info.value_type )
			{
			case GX_VT_NUMERIC:
				result = "";
				break;
			case GX_VT_STRING:
				result = (String)c_info.value;
				break;
			case GX_VT_EXPRESSION:
				result = "'"+c_info.value;
				break;
			case GX_VT_ERROR:
				result = "Error!";
				break;
			default:
				result = "Value?";
				break;
			}
		}

		return result;
	}

	public void setExpressionRowCol( int row,int col,GXStyle format, int mask )
	{
		GXCellInfo info = _gx_find_cell( row, col );

		// A cell with no style yet is created fresh. An existing one is merged by mask and reset
		// to a constant, dropping any formula and leaving recalc_list; storeStyleRowCol may then
		// turn it back into a formula.
		if( info == null || info.pStyle == null )
		{
			info = new GXCellInfo();
			info.pStyle = (GXStyle)format.clone();
			if( format.getIncludeValue() )
				info.value = format.getValue();
			else
				info.value = null;

			_gx_put_cell( row, col, info );
		}
		else
		{
			info.pStyle.changeStyle( format, mask );
			info.formula = null;
			info.cell_type = GX_CONSTANT_FORMULA_CELL;
			if( format.getIncludeValue() )
				info.value = format.getValue();
			else
				info.value = null;

			recalc_list.removeElement( info );
		}
	}

	public String getExpressionRowCol( int row,int col )
	{
		// The mapped indices are discarded, so the lookup below uses the grid row and column as
		// given.
		getEngineRow( row );
		getEngineCol( col );

		GXCellInfo c_info = _gx_find_cell( row, col );
		if( c_info != null )
			return getExpression( c_info );
		else
			return null;
	}

	public void _gx_evaluate_cell( GXCellInfo c_info )
	{
		Yytoken result;

		result = (Yytoken)GXEval.evaluator( this,
			c_info.formula, 
			m_FuncPool );
		if( result != null )
			c_info.value  = result.m_text;
	}

	public Queue parseExpression( String f )
	{
		StringReader input;
		GXParse parser;
		Queue q;

		input = new StringReader( f );
		parser = new GXParse( input );
		q = new Queue();
		GXEval.converter( parser, q );
		return q;
	}

	public boolean storeStyleRowCol(int row, int col, GXStyle style, int mask, int valuemode)
	{

		// Header cells bypass the engine and use the plain style table.
		if(row < grid().getHeaderRows() || col < grid().getHeaderCols())
			return super.storeStyleRowCol(row,col,style,mask,valuemode);

		if(style == null)
		{
			if(row <= m_apagxCellStyle.getUpperBound())
			{
				GXPtrArray pRow = (GXPtrArray)m_apagxCellStyle.getAt(row);
				if(pRow != null && col <= pRow.getUpperBound())
					pRow.setAt(col, null);
			}
		}
		else
		{
			setExpressionRowCol(row, col, style, mask);

			String value = "";
			if(style.getIncludeValue())
				value = style.getValue();
			// A value starting with '=' becomes a formula after the style is stored.
			// setExpressionRowCol has already reset the cell to a constant.
			if(value.length() > 0 && value.charAt(0) == '=')
				setFormulaRowCol(row, col, value);
		}
		// Each store marks its own cell dirty and recalculates at once, so dependent cells update
		// on every edit.
		recalc_rangelist.addElement(new GXRange(row, col, row, col));
		_gx_recalc();
		return true;
	}

	public boolean getStyleRowCol(int row, int col, GXStyle style, 
		int mask, int valuemode)
	{
		// A negative valuemode or a header cell uses the base style lookup.
		if(valuemode < 0 || row < grid().getHeaderRows() || col < grid().getHeaderCols())
			return super.getStyleRowCol(row,col,style,mask,valuemode);

		boolean not_empty = false;
		GXPtrArray pRow = null;
		if(row <= m_apagxCellStyle.getUpperBound())
			pRow = (GXPtrArray)m_apagxCellStyle.getAt(row);
		GXCellInfo cell = null;
		if(pRow != null && col <= pRow.getUpperBound())
			cell = (GXCellInfo)pRow.getAt(col);
		if(cell != null)
		{
			if(cell.pStyle != null)
				style.changeStyle(cell.pStyle, mask);

			// Mode 0 fills in the displayed text, which is computed for formula cells.
			if(valuemode == 0)
				style.setValue(getCellText(cell),false);

			not_empty = true;
		}

		GXStyle base = null;
		if(row <= m_apRowBaseStyle.getUpperBound())
			base = (GXStyle)m_apRowBaseStyle.getAt(row);
		// Row, column and table base styles are merged only when mask is 0.
		if(base != null && mask == 0)
		{
			style.changeStyle(base, mask);
			not_empty = true;
		}

		if(col <= m_apColBaseStyle.getUpperBound())
			base = (GXStyle)m_apColBaseStyle.getAt(col);
		if(base != null && mask == 0)
		{
			style.changeStyle(base, mask);
			not_empty = true;
		}

		base = m_gxTableStyle;
		if(base != null && mask == 0)
		{
			style.changeStyle(base, mask);
			not_empty = true;
		}

		return not_empty;
	}

	public boolean storeInsertRows(int start_y, int height)
	{
		/*
			Adjust dependent cells first
		*/
		int y = getEngineRow(start_y);

		_gx_insert_rows( y, height );

		/*
			adjust this table
		*/
		return super.storeInsertRows(start_y, height);
	}

	protected void _gx_insert_rows( int start_y, int height )
	{
		for( int i = 0; i < recalc_list.size(); i++ )
		{
			GXCellInfo info = (GXCellInfo)recalc_list.elementAt(i);
			for( int j = 0; j < info.formula.size(); j++ )
			{
				Yytoken t = (Yytoken)info.formula.elementAt(j);
				if( t.m_type == 38 )
				{
					// Rows at or after the insert point move down by height; references above it
					// keep their place.
					if( t.range.top >= start_y )
						t.range.top += height;
					if( t.range.bottom >= start_y )
						t.range.bottom += height;
					t.m_text = cellToText( t.range.top, t.range.left );
				}
				else if( t.m_type == 39 )
				{
					// Range tokens are re-read from their text before shifting, so the range is
					// taken from the written form.
					t.range = textToRange( t.m_text );
					if( t.range.top >= start_y )
						t.range.top += height;
					if( t.range.bottom >= start_y )
						t.range.bottom += height;
					t.m_text = rangeToText( t.range );
				}
			}

			// This rebuilds the formula text from fresh tokens. Only cell and range tokens are
			// shifted; every other token is copied as is, after a leading "=".
			String formula = info.pStyle.getValue();
			StringReader input = new StringReader(formula);
			GXParse parser = new GXParse(input);
			formula = "=";
			try
			{
				for(Yytoken t = parser.nextToken(); t != null; t = parser.nextToken()) {
				switch(t.m_type) {
				case 38:
					GXCell c = textToCell(t.m_text);
					t.range = new GXRange(c.row,c.col,c.row,c.col);
					if(t.range.top >= start_y)
						t.range.top += height;
					if(t.range.bottom >= start_y)
						t.range.bottom += height;
					t.m_text = cellToText(t.range.top,t.range.left);
					break;
				case 39:
					t.range = textToRange(t.m_text);
					if(t.range.top >= start_y)
						t.range.top += height;
					if(t.range.bottom >= start_y)
						t.range.bottom += height;
					t.m_text = rangeToText(t.range);
					break;
				}
				formula += t.m_text;
			}
			}
			catch(Exception e) {
			}
			info.pStyle.setValue(formula,false);
		}
	}

	protected void _gx_insert_cols( int start_x, int width )
	{
		for( int i = 0; i < recalc_list.size(); i++ )
		{
			GXCellInfo info = (GXCellInfo)recalc_list.elementAt(i);
			for( int j = 0; j < info.formula.size(); j++ )
			{
				Yytoken t = (Yytoken)info.formula.elementAt(j);
				if( t.m_type == 38 )
				{
					// Columns at or after the insert point move right by width.
					if( t.range.left >= start_x )
						t.range.left += width;
					if( t.range.right >= start_x )
						t.range.right += width;
					t.m_text = cellToText( t.range.top, t.range.left );
				}
				else if( t.m_type == 39 )
				{
					t.range = textToRange( t.m_text );
					if( t.range.left >= start_x )
						t.range.left += width;
					if( t.range.right >= start_x )
						t.range.right += width;
					t.m_text = rangeToText( t.range );
				}
			}

			String formula = info.pStyle.getValue();
			StringReader input = new StringReader(formula);
			GXParse parser = new GXParse(input);
			formula = "=";
			try
			{
				for(Yytoken t = parser.nextToken(); t != null; t = parser.nextToken()) {
				switch(t.m_type) {
				case 38:
					GXCell c = textToCell(t.m_text);
					t.range = new GXRange(c.row,c.col,c.row,c.col);
					if(t.range.left >= start_x)
						t.range.left += width;
					if(t.range.right >= start_x)
						t.range.right += width;
					t.m_text = cellToText(t.range.top,t.range.left);
					break;
				case 39:
					t.range = textToRange(t.m_text);
					if(t.range.left >= start_x)
						t.range.left += width;
					if(t.range.right >= start_x)
						t.range.right += width;
					t.m_text = rangeToText(t.range);
					break;
				}
				formula += t.m_text;
			}
			}
			catch(Exception e) {
			}
			info.pStyle.setValue(formula,false);
		}
	}

	public boolean storeInsertCols(int start_x, int width)
	{
		/*
			Adjust dependent cells first
		*/
		int x = getEngineCol(start_x);

		_gx_insert_cols( x, width );

		/*
			adjust this table
		*/
		return super.storeInsertCols(start_x, width);
	}

	public boolean storeRemoveRows(int start_y, int end_y)
	{
		/*
			Adjust dependent cells first
		*/
		start_y = getEngineRow(start_y);
		end_y = getEngineRow(end_y );

		// A remove first moves the removed rows to the end of the grid, so formulas re-point past
		// the gap. Then the trailing count of rows is dropped from the table.
		storeMoveRows(start_y, end_y, grid().getRowCount(), true);

		// This removes the last (end_y - start_y) rows, which are the ones the move put at the
		// end.
		return super.storeRemoveRows( grid().getRowCount() + start_y - end_y, grid().getRowCount());
	}

	public boolean storeRemoveCols(int start_x, int end_x)
	{
		start_x = getEngineCol(start_x);
		end_x = getEngineCol(end_x );

		// This follows the same move-to-end-then-trim scheme as storeRemoveRows, applied to
		// columns.
		storeMoveCols(start_x, end_x, grid().getColCount(), true);

		return super.storeRemoveCols(grid().getColCount()+start_x-end_x, grid().getColCount());
	}

	/*
		Moves rows from_y..to_y to dest_y.
	*/
	public boolean storeMoveRows(int from_y, int to_y, int dest_y)
	{
		return storeMoveRows(from_y,to_y,dest_y,false);
	}

	public boolean storeMoveRows(int from_y, int to_y, int dest_y, boolean remove_op)
	{
		/*
			Adjust dependent cells first
		*/
		_gx_reorder_range(true, getEngineRow(from_y), getEngineRow(to_y), getEngineRow(dest_y), remove_op);

		/*
			adjust this table
		*/
		return super.storeMoveRows(from_y, to_y, dest_y);
	}

	/*
		Moves columns from_x..to_x to dest_x.
	*/
	public boolean storeMoveCols(int from_x, int to_x, int dest_x)
	{
		return storeMoveCols(from_x,to_x,dest_x, false);
	}

	public boolean storeMoveCols(int from_x, int to_x, int dest_x, boolean remove_op)
	{
		/*
			Adjust dependent cells first
		*/
		_gx_reorder_range(false, getEngineCol(from_x), getEngineCol(to_x), getEngineCol(dest_x), remove_op);

		/*
			adjust this table
		*/
		return super.storeMoveCols(from_x, to_x, dest_x);
	}

	protected boolean _gx_reorder_range( boolean row_op, int left_top, int end_rc, int dest_rc, boolean remove )
	{
		// figure around range where adjust change
		GXRange range = new GXRange();
		if( row_op )
		{
			// This computes the span touched by the move, from the lower of source and destination
			// to the far end of the block at either place.
			range.top = Math.min(left_top, dest_rc);
			range.bottom = Math.max(end_rc, dest_rc + (end_rc - left_top));
			range.left = grid().getHeaderCols();
			range.right = grid().getColCount();
		}
		else
		{
			range.left = Math.min(left_top, dest_rc);
			range.right = Math.max(end_rc, dest_rc + (end_rc - left_top));
			range.top = grid().getHeaderRows();
			range.bottom = grid().getRowCount();
		}
		for( int i = 0; i < recalc_list.size(); i++ )
		{
			GXCellInfo info = (GXCellInfo)recalc_list.elementAt(i);
			for( int j = 0; j < info.formula.size(); j++ )
			{
				Yytoken t = (Yytoken)info.formula.elementAt(j);
				if( t.m_type == 38 || t.m_type == 39 )
				{
					// The token queue and the stored text are both adjusted the same way, so
					// evaluation and display stay in step.
					_gx_adjust_value_move2(row_op, t.range , left_top, end_rc, dest_rc, remove);
					if( t.m_type == 38 )
						t.m_text = cellToText(t.range.top,t.range.left);
					else if(t.m_type == 39)
						t.m_text = rangeToText(t.range);
				}
			}

			// The formula text kept in the style is re-tokenized and rebuilt with adjusted
			// references, so the shown expression matches the adjusted token queue. If tokenizing
			// fails, the text is cut off at the failed token.
			String formula = info.pStyle.getValue();
			StringReader input = new StringReader(formula);
			GXParse parser = new GXParse(input);
			formula = "=";
			try
			{
				for(Yytoken t = parser.nextToken(); t != null; t = parser.nextToken()) {
					switch(t.m_type) {
						case 38:
							GXCell c = textToCell(t.m_text);
							t.range = new GXRange(c.row,c.col,c.row,c.col);
							_gx_adjust_value_move2(row_op, t.range , left_top, end_rc, dest_rc, remove);
							t.m_text = cellToText(t.range.top,t.range.left);
							break;
						case 39:
							t.range = textToRange(t.m_text);
							_gx_adjust_value_move2(row_op, t.range , left_top, end_rc, dest_rc, remove);						
							t.m_text = rangeToText(t.range);
							break;
					}
					formula += t.m_text;
				}
			}
			catch(Exception e)
			{
			}
			info.pStyle.setValue(formula,false);
		}

		return true;
	}

	public void _gx_adjust_value_move2( boolean row_op, GXRange range ,int from_x, int to_x, int dest_x, boolean remove)
	{
		int	top_left, right_bottom;
		// This is the number of rows or columns in the moved block, inclusive at both ends.
		int	count = to_x - from_x +1;

		if( row_op )
		{
			top_left = range.top;
			right_bottom = range.bottom;
		}
		else
		{
			top_left = range.left;
			right_bottom = range.right;
		}

		// shift references inside the moved block to the destination,
		// and references between the block and the destination by count
		if ((top_left >= from_x) && (top_left <= to_x) &&
			(to_x < dest_x) && (!remove))
		{
			// Moving the block down: the block's first index lands at dest_x - count + 1, so its
			// last index lands on dest_x. For example, rows 2..3 moved to 6 give count 2, and row
			// 2 becomes 5 and row 3 becomes 6.
			top_left = dest_x - count + (top_left - from_x) + 1;
			right_bottom = dest_x - count + (right_bottom - from_x) + 1;
		}
		else if ((top_left >= from_x) && (top_left <= to_x) &&
			(dest_x < from_x) && (!remove))
		{
			// Moving the block up: the block's first index lands just after dest_x. For example,
			// rows 5..6 moved to 1 become rows 2..3.
			top_left = dest_x + (top_left - from_x) + 1;
			right_bottom = dest_x + (right_bottom - from_x) + 1;
		}
		else if ((top_left > dest_x) && (top_left < from_x))
		{
			top_left += count;
			right_bottom += count;
		}
		else  if ((top_left > to_x) && (top_left <= dest_x))
		{
			top_left -= count;
			right_bottom -= count;
		}

		if( row_op)
		{
			range.top = top_left;
			range.bottom = right_bottom;
		}
		else
		{
			range.left = top_left;
			range.right = right_bottom;
		}
	}

	public GXCellInfo _gx_find_cell( int y, int x )
	{
		GXPtrArray pRow = null;
		if( y <= m_apagxCellStyle.getUpperBound() )
			pRow = (GXPtrArray)m_apagxCellStyle.getAt( y );

		GXCellInfo cell = null;
		if( pRow != null )
		{
			if( x <= pRow.getUpperBound() )
				cell = (GXCellInfo)pRow.getAt( x );
		}
		return cell;
	}

	public void _gx_put_cell( int y, int x, GXCellInfo info )
	{
		GXPtrArray pRow = null;
		if( y <= m_apagxCellStyle.getUpperBound() )
			pRow = (GXPtrArray)m_apagxCellStyle.getAt( y );
		if( pRow == null )
		{
			pRow = new GXPtrArray();
			// Rows are created on demand; setAtGrow extends the outer array to reach y.
			m_apagxCellStyle.setAtGrow(y, pRow);
		}
		if( pRow != null )
			pRow.setAtGrow( x, info );
	}

	//
	//	HELPERS
	//
	public static GXRange textToRange( String text ) {
		if ( text == null)
			return null;

		// Ranges are written as two cells joined by "..", as rangeToText builds them; the split
		// finds the first '.' and skips two characters, so "a1..b3" gives "a1" and "b3".
		int colon = text.indexOf(".");
		// No dot, or a dot in the first position, means there is no left cell, so the text is not
		// a range.
		if(colon <= 0)
			return null;

		String t1 = text.substring(0,colon);
		String t2 = text.substring(colon+2);
		GXCell c1 = textToCell(t1);
		GXCell c2 = textToCell(t2);
		if(c1 == null || c2 == null)
			return null;
		return new GXRange(c1.row,c1.col,c2.row,c2.col);
	}

	public static String rangeToText( GXRange r )
	{
		String t = cellToText(r.top,r.left);
		if (t != null) {
			t = t + "..";
			t = t + cellToText(r.bottom,r.right);
		}
		return t;
	}

	public static GXCell textToCell( String text ) {
		try {
			int col = 0;
			text = text.toLowerCase();

			int len = 0;
			int len_text = text.length();
			while (len < len_text && !Character.isDigit(text.charAt(len))) {
				if (Character.isLetter(text.charAt(len)) == false) {
					return null;
				}
				// Letters are read highest-order first, so "b" gives 1 and "ab" gives
				// (0 + 1) * 26 + 1 = 27; the result is then made 1-based, so "a1"
				// yields row 1, column 1.
				col = (len == 0 ? 0 : (col + 1) * 26) + text.charAt(len) - 'a';
				len++;
			}
			int row = Integer.parseInt(text.substring(len));
			return new GXCell(row,col+1);
		}
		catch (Exception e) {
			return null;
		}
	}

	public static String cellToText(int row, int col)
	{
		String buf_col = "";
		int index = col - 1;
		// The last letter is (col - 1) modulo 26: column 1 gives 'a' and column 3
		// gives 'c'.
		char c = (char)('a' + (index % 26));
		col = index / 26;
		buf_col += c;
		// For column 28, (col - 1) / 26 is 1, so one more letter is put before the first; the
		// letters are placed highest-order first.
		for(; col != 0; col = index / 26)
		{
			index = col - 1;
			c = (char)('a' + (index % 26));
			buf_col = c + buf_col;
		}
		buf_col += row;
		return buf_col;
	}

	public String getCellValue(int y, int x)
	{
		GXCellInfo info = _gx_find_cell(y, x);
		if(info != null)
			return (String)info.value;
		else
			return null;
	}

	public void initFuncPool()
	{
		// Integer keys hold operator token types; string keys are function names that formulas
		// call.
		m_FuncPool.put( new Integer(8), new GXAdd() );
		m_FuncPool.put( new Integer(9), new GXMinus() );
		m_FuncPool.put( new Integer(10), new GXMultiply() );
		m_FuncPool.put( new Integer(11), new GXDivide() );
		m_FuncPool.put( new Integer(24), new GXPower() );

		m_FuncPool.put( "sin", new GXSin() );
		m_FuncPool.put( "cos", new GXCos() );
		m_FuncPool.put( "min", new GXMin() );
		m_FuncPool.put( "max", new GXMax() );
		m_FuncPool.put( "avg", new GXAvg() );
		m_FuncPool.put( "sum", new GXSum() );
		
		m_FuncPool.put( "sqrt", new GXSqrt() );
		m_FuncPool.put( "exp", new GXExp() );
		m_FuncPool.put( "log", new GXLog() );
		
		m_FuncPool.put( "abs", new GXAbs() );
		m_FuncPool.put( "floor", new GXFloor() );
		m_FuncPool.put( "ceil", new GXCeil() );
		m_FuncPool.put( "tan", new GXTan() );
		m_FuncPool.put( "asin", new GXASin() );
		m_FuncPool.put( "acos", new GXACos() );
		m_FuncPool.put( "atan", new GXATan() );
		m_FuncPool.put( "val", new GXVal() );
		m_FuncPool.put( "neg", new GXNeg() );
	}

}
