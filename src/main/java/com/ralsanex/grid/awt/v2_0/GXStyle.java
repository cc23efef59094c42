package com.ralsanex.grid.awt.v2_0;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.BitSet;

/**
 * Part of the GXBasicGrid combination of classes.<P>
 * Style is one of the most important and most often used classes in GXBasicGrid
 * engine. Using styles you can format cells in each region in the grid. 
 */

public class GXStyle implements Cloneable , Serializable 
{

	//==============================================================================
	//  Styles merge options 
	//==============================================================================
	public final static int coMtApplyNew = 0;
	public final static int coMtOverride = 1;
	public final static int coMtCopy     = 2;
	public final static int coMtExclude  = 3;
	public final static int coMtRemove   = 4;
	/**
	 * Aliases with the same numbers as the coMt constants, so either name works with changeStyle.
	 */
	public final static int gxApplyNew = coMtApplyNew;
	public final static int gxOverride = coMtOverride;
	public final static int gxCopy     = coMtCopy;
	public final static int gxExclude  = coMtExclude;
	public final static int gxRemove   = coMtRemove;
	//==============================================================================
	//  3D Frame
	//==============================================================================
	public final static int co3dFrameNone   = 0;
	/**
	 * A newly reset style holds co3dFrameNone (0).
	 */
	public final static int co3dFrameNormal = 3;
	public final static int co3dFrameRaised = 2;
	public final static int co3dFrameInset  = 1;
	int m_nDraw3dFrame;

	//==============================================================================
	//  Vertical Alignment
	//==============================================================================
	public final static int coVertAlignTop    = 1;
	public final static int coVertAlignCenter = 3;
	public final static int coVertAlignBottom = 2;
	int m_dwVerticalAlignment;

	//==============================================================================
	//  Horizontal Alignment
	//==============================================================================
	public final static int coHorzAlignLeft   = 1;
	public final static int coHorzAlignCenter = 3;
	public final static int coHorzAlignRight  = 2;
	int m_dwHorizontalAlignment;

	//==============================================================================
	//  Border definition
	//==============================================================================
	public final static int coBorderTop    = 0;
	public final static int coBorderLeft   = 1;
	public final static int coBorderBottom = 2;
	public final static int coBorderRight  = 3;
	Color[] m_Borders;
	Color   m_Background;
	Color   m_Foreground;
	GXControl m_MyControl;
	Font    m_stFont;
	String  m_sValue;
	String m_sChoice;
	Object  m_objData;
	String  m_sUserAttrs;
	int     m_nMaxLength;
	GXStyle m_BaseStyle;
	//==============================================================================
	//  Merge modes
	//==============================================================================
	public static int MERGE_DISABLED    = 0;
	public static int MERGE_COMPVALUE   = 1;
	public static int MERGE_COMPSTYLE   = 2;
	/**
	 * Each new style starts comparing by value. clearAllIncludes restores this same default.
	 */
	int m_nMergeCell = MERGE_COMPVALUE;
	/**
	 * -1 is the value a reset style holds. clearAllIncludes restores it.
	 */
	int m_nImageID   = -1;
	//==============================================================================
	//  Bit positions for flags and for tracking included properties
	//==============================================================================
	public static int READONLY   		    = 1;  
	public static int WRAPTEXT   		    = 2;  
	public static int ALLOWENTER		        = 3;  
	public static int ENABLED    		    = 4;
	public static int INC_ENABLED		        = 5;
	public static int INC_MAX_LENGTH		    = 6;
	public static int INC_FOREGROUND	        = 7;
	public static int INC_3DFRAME		        = 8;
	public static int INC_BORDER_TOP 	        = 9;
	public static int INC_BORDER_LEFT		   = 10;
	public static int INC_BORDER_BOTTOM	   = 11;
	public static int INC_BORDER_RIGHT 	   = 12;
	public static int INC_VALUE       	   = 13;
	public static int INC_CHOICE                = 14;
	public static int INC_READONLY		   = 15;
	public static int INC_DATA         	   = 16;
	public static int INC_IMAGEID      	   = 17;
	public static int INC_WRAPTEXT    	   = 18;
	public static int INC_BACKGROUND	        = 19;
	public static int INC_ALLOWENTER   	   = 20;
	public static int INC_HALIGNMENT  		   = 21;
	public static int INC_VALIGNMENT  		   = 22;
	public static int INC_CONTROL     		   = 23;
	public static int INC_FONT        		   = 24;
	public static int INC_BASESTYLE   		   = 25;
	public static int INC_USERATTRS   		   = 26;
	public static int INC_FLOATCELL		        = 27;
	public static int FLOAT_CELL		            = 28;
	public static int INC_FLOODCELL		        = 29;
	public static int FLOOD_CELL		            = 30;
	public static int INC_MERGECELL            = 31;
	BitSet bits;
	/* 
	* Property included/excluded 
 	* @param   bOn   Yes/No
 	* @return  Yes/No 
 	* This property is used to exclude Read-Only in style.<BR>
	* When cell's style is being applied to the region its properties are being
	* assigned to cells in the region.<BR>
	* When cell's region is being changed and style inherits its behavior automatically 
	* you must exclude all properties that has to be applied in the new place. Otherwise,
	* the new cell style will lose parent region style which can produce incorrect result.
 	*/
	public boolean getIncludeReadOnly( )
	{
		return ( get( INC_READONLY ) );
	}

	public void setIncludeReadOnly( boolean bOn ) 
	{
		set(INC_READONLY,bOn);
	}

	/* 
 	* @param   bRd   Read-Only 
 	* @return  Yes/No ( If no you can change Value manually using the keyboard input.)
 	* This property sets the Read-Only states of a cell 
 	*/
	public boolean getReadOnly( )
	{
		return( get( READONLY ) );
	}

	public void setReadOnly( boolean bRd ) 
	{
		set(READONLY, bRd);
		set(INC_READONLY, true);
	}

	/* 
 	* Property included/excluded 
 	* @param   bOn   Yes/No
 	* @return  Yes/No 
 	* This property is used to exclude the Value in style.<BR>
	* When cell's style is being applied to the region its properties are being
	* assigned to cells in the region.<BR>
	* When cell's region is being changed and style inherits its behavior automatically 
	* you must exclude all properties that has to be applied in the new place. Otherwise,
	* the new cell style will lose parent region style which can produce incorrect result.
 	*/
	public boolean getIncludeValue( )
	{
		return ( get( INC_VALUE ) );
	}

	public boolean getIncludeChoice( )
	{
		return ( get( INC_CHOICE ) );
	}

	public void setIncludeValue( boolean bVal ) 
	{
		// Excluding the value discards it. Including it again later without setValue leaves the
		// value null.
		if ( !bVal ) m_sValue=null;
		set(INC_VALUE, bVal);
	}

	public void setIncludeChoice( boolean bVal )
	{
		// Excluding the choice discards it, the same way the value does.
		if (!bVal) m_sChoice = null;
		set(INC_CHOICE, bVal);
	}

	/* 
 	* @return   Returns the value (content) of a cell
 	* This property returns the value of a cell 
 	*/
	public String getValue( )
	{
		return m_sValue;
	}

	/* 
 	* Property included/excluded 
 	* @param   bOn   Yes/No
 	* @return  Yes/No 
 	* This property is used to exclude Data in style.<BR>
	* When cell's style is being applied to the region its properties are being
	* assigned to cells in the region.<BR>
	* When cell's region is being changed and style inherits its behavior automatically 
	* you must exclude all properties that has to be applied in the new place. Otherwise,
	* the new cell style will lose parent region style which can produce incorrect result.
 	*/
	public boolean getIncludeData( )
	{
		return( get( INC_DATA ) );
	}

	public void setIncludeData( boolean bVal )
	{
		set(INC_DATA, bVal );
	}

	/* 
 	* Returns Data that is associated with a cell 
 	*/
	public Object getData( )
	{
		return( m_objData );
	}

	/**
	 * Associates the Object with the cell
	 * @param objData    reference to the Object
	 */
	public void setData( Object objData )
	{
		// The include mark follows whether data is non-null, so setData(null) also removes data
		// from the style.
		setIncludeData( objData != null );
		m_objData = objData;
	}

	/* 
 	* @return   Returns the choice of a cell
 	* This property returns the choice of a cell
 	*/
	public String getChoice( )
	{
		return m_sChoice;
	}

	/**
	 * Sets the value (content) to the cell
	 * @param  sValue   value to be displayed in the cell
	 */
	public GXStyle setValue( String sValue )
	{
		return setValue( sValue, true );
	}

	/**
	 * Sets the choice (content) to the cell
	 * @param  sValue   value to be displayed in the cell
	 */
	public GXStyle setChoice( String sValue )
	{
		return setChoice( sValue, true );
	}

	/**
	 * Sets the value (content) and forces the repaint operation
	 * @param  sValue         value to be displayed in the cell
	 * @param  bRepaint       should grid be redisplayed
	 */
	public GXStyle setValue( String sValue, boolean bRepaint )
	{
		// A null value is ignored and the previous value and include mark are kept. The control is
		// still notified when bRepaint is true.
		if ( sValue != null )
		{
			m_sValue = sValue;
			setIncludeValue( true );
		}
		// The control is told about the change only when one is attached and a repaint was
		// requested. The merge routines pass false, so they never trigger it.
		if ( ( m_MyControl != null ) && ( bRepaint ) )
			m_MyControl.onSetGXStyle( this, true );
		return this;
	}

	/**
	 * Sets the choice (content) and forces the repaint operation
	 * @param  sValue         value to be displayed in the cell
	 * @param  bRepaint       should grid be redisplayed
	 */
	public GXStyle setChoice( String sValue, boolean bRepaint )
	{
		// A null choice is ignored, and the control may still be notified, just as in setValue.
		if (sValue != null)
		{
			m_sChoice = sValue;
			setIncludeChoice( true );
		}
		if ((m_MyControl != null) && (bRepaint))
			m_MyControl.onSetGXStyle( this, true );
		return this;
	}

	/* 
 	* Property included/excluded 
 	* @param   bInc   Yes/No
 	* @return  Yes/No 
 	* This property is used to exclude/include the WrapText property in style.<BR>
	* When cell's style is being applied to the region its properties are being
	* assigned to cells in the region.<BR>
	* When cell's region is being changed and style inherits its behavior automatically 
	* you must exclude all properties that has to be applied in the new place. Otherwise,
	* the new cell style will lose parent region style which can produce incorrect result.
 	*/
	public boolean getIncludeWrapText(  )
	{
		return( get( INC_WRAPTEXT ));
	}

	public void setIncludeWrapText( boolean bVal )
	{
		set(INC_WRAPTEXT, bVal);
	}

	/* 
 	* @param   bVal  Wrap text Yes/No
 	* This property is used for cells to specify their content will wrap to the next
 	* line if it does not fit into the cell.
 	*/
	public GXStyle setWrapText( boolean bVal  )
	{
		set(WRAPTEXT,bVal);
		setIncludeWrapText( true );
		return this;
	}

	public boolean getWrapText( )
	{
		return( get( WRAPTEXT ) );
	}

	/* 
 	* Property included/excluded 
 	* @param   bOn   Yes/No
 	* @return  Yes/No 
 	* This property is used to exclude enable/disable property in style.<BR>
	* When cell's style is being applied to the region its properties are being
	* assigned to cells in the region.<BR>
	* When cell's region is being changed and style inherits its behavior automatically 
	* you must exclude all properties that has to be applied in the new place. Otherwise,
	* the new cell style will lose parent region style which can produce incorrect result.
 	*/
	public boolean getIncludeEnabled( )
	{
		return( get( INC_ENABLED ));
	}

	public void setIncludeEnabled( boolean bVal )
	{
		set(INC_ENABLED, bVal );
	}

	/* 
	* @param   bVal Enable/Disable 
	* @return  Enable/Disable 
	* This property enable or disable cell's functionality 
	*/
	public GXStyle setEnabled(boolean bVal )
	{
		set(ENABLED, bVal);
		setIncludeEnabled( true );
		return this;
	}

	public boolean getEnabled( )
	{
		return( get( ENABLED ));
	}

	/* 
	* Property included/excluded 
	* @param   bOn   Yes/No
	* @return  Yes/No 
	* This property is used to exclude MaxLength in style.<BR>
	* When cell's style is being applied to the region its properties are being
	* assigned to cells in the region.<BR>
	* When cell's region is being changed and style inherits its behavior automatically 
	* you must exclude all properties that has to be applied in the new place. Otherwise,
	* the new cell style will lose parent region style which can produce incorrect result.
	*/
	public boolean getIncludeMaxLength( )
	{
		return( get( INC_MAX_LENGTH ));
	}

	public void setIncludeMaxLength( boolean bVal )
	{
		set(INC_MAX_LENGTH, bVal );
	}

	/* 
	* Allows Input To Cell 
	* This property sets maximum characters allowed to input in the cell. 
	*/
	public GXStyle setMaxLength( int val )
	{
		m_nMaxLength = val;
		// The length is stored as given, with no range check here.
		setIncludeMaxLength(true);
		return this;
	}

	public int getMaxLength( )
	{
		return( m_nMaxLength );
	}

	/* 
 	* Property included/excluded 
 	* @param   bOn   Yes/No
 	* @return  Yes/No 
 	* This property is used to exclude ImageID in style.<BR>
	* When cell's style is being applied to the region its properties are being
	* assigned to cells in the region.<BR>
	* When cell's region is being changed and style inherits its behavior automatically 
	* you must exclude all properties that has to be applied in the new place. Otherwise,
	* the new cell style will lose parent region style which can produce incorrect result.
 	*/
	public boolean getIncludeImageID( )
	{
		return( get( INC_IMAGEID ));
	}

	public void setIncludeImageID( boolean bVal )
	{
		set(INC_IMAGEID, bVal );
	}

	/* 
 	* Set id of the image, that should be shown in the cell 
 	*/
	public GXStyle setImageID( int val )
	{
		m_nImageID = val;
		// The ID is stored as given. -1 is the reset value.
		setIncludeImageID( true );
		return this;
	}

	public int getImageID( )
	{
		return( m_nImageID );
	}

	/* 
 	* Property included/excluded 
 	* @param   bOn   Yes/No
 	* @return  Yes/No 
 	* This property is used to exclude Foreground in style.<BR>
	* When cell's style is being applied to the region its properties are being
	* assigned to cells in the region.<BR>
	* When cell's region is being changed and style inherits its behavior automatically 
	* you must exclude all properties that has to be applied in the new place. Otherwise,
	* the new cell style will lose parent region style which can produce incorrect result.
 	*/
	public boolean getIncludeForeground( )
	{
		return( get( INC_FOREGROUND ) );
	}

	public void setIncludeForeground( boolean bVal )
	{
		set(INC_FOREGROUND, bVal);
	}

	/* 
 	* @return  returns the foreground color of the cell 
 	*/
	public Color getForeground( )
	{
		return( m_Foreground );
	}

	/* 
 	* Sets Object Color 
 	* @param   color Foreground color of a cell  
 	* This property sets the foreground color of the cell 
 	*/
	public GXStyle setForeground( Color color )
	{
		m_Foreground = color;
		// A null color is stored and still marked as included.
		setIncludeForeground( true );
		return this;
	}

	/* 
 	* Property included/excluded 
 	* @param   bOn   Yes/No
 	* @return  Yes/No 
 	* This property is used to exclude Background color in style.<BR>
	* When cell's style is being applied to the region its properties are being
	* assigned to cells in the region.<BR>
	* When cell's region is being changed and style inherits its behavior automatically 
	* you must exclude all properties that has to be applied in the new place. Otherwise,
	* the new cell style will lose parent region style which can produce incorrect result.
 	*/
	public boolean getIncludeBackground( )
	{
		return( get( INC_BACKGROUND ) );
	}

	public void setIncludeBackground( boolean bVal )
	{
		set(INC_BACKGROUND, bVal );
	}

	/* 
 	* @return  returns the background color of the cell 
 	*/
	public Color getBackground( )
	{
		return( m_Background );
	}

	/* 
 	* Sets Object Background 
 	* @param   color Background color of a cell
 	* This property sets background color of a cell 
 	*/
	public GXStyle setBackground( Color color )
	{
		m_Background = color;
		// A null color is stored and still marked as included.
		setIncludeBackground( true );
		return this;
	}

	/* 
 	* Property included/excluded 
 	* @param   bOn   Yes/No
 	* @return  Yes/No 
 	* This property is used to exclude Draw3dFrame in style.<BR>
	* When cell's style is being applied to the region its properties are being
	* assigned to cells in the region.<BR>
	* When cell's region is being changed and style inherits its behavior automatically 
	* you must exclude all properties that has to be applied in the new place. Otherwise,
	* the new cell style will lose parent region style which can produce incorrect result.
 	*/
	public boolean getIncludeDraw3dFrame( )
	{
		return( get( INC_3DFRAME ) );
	}

	public void setIncludeDraw3dFrame( boolean bVal )
	{
		set(INC_3DFRAME, bVal );
	}

	/* 
 	* @return returns type of the 3D Frame of the cell 
 	*/
	public int getDraw3dFrame( )
	{
		return( m_nDraw3dFrame );
	}

	/* 
 	* One of: co3dFrameNone co3dFrameNormal co3dFrameRaised co3dFrameInset draws a three-dimensional frame around the cell 
 	*/
	public GXStyle setDraw3dFrame( int val )
	{  
		// Any int is stored as given. The named frame values are 0 to 3.
		m_nDraw3dFrame = val;
		setIncludeDraw3dFrame( true );
		return this;
	}

	/* 
 	* Property included/excluded 
 	* @param   bOn   Yes/No
 	* @return  Yes/No 
 	* This property is used to exclude Border's color in style.<BR>
	* When cell's style is being applied to the region its properties are being
	* assigned to cells in the region.<BR>
	* When cell's region is being changed and style inherits its behavior automatically 
	* you must exclude all properties that has to be applied in the new place. Otherwise,
	* the new cell style will lose parent region style which can produce incorrect result.
 	*/
	public boolean getIncludeBorders( int nNum )
	{
		// Border include marks sit at consecutive bits starting at INC_BORDER_TOP. For example,
		// coBorderBottom (2) maps to bit 9 + 2 = 11. nNum must be 0 to 3 to stay on a border bit.
		return( get( INC_BORDER_TOP+nNum ) );
	}

	public void setIncludeBorders( boolean bVal, int nNum )
	{
		set(INC_BORDER_TOP+nNum, bVal );
	}

	/* 
 	*@return returns the color of the border in a position 
 	* nNum Position of a border coBorderRight, coBorderLeft, coBorderTop, coBorderBottom 
 	*/
	public Color getBorders( int nNum )
	{
		// nNum must be 0 to 3, one of the coBorder constants.
		return( m_Borders[nNum] );
	}

	/* 
 	* Sets color and position of a border 
 	* @param	nNum  Position of a border
 	* @param	borderColor  Color of a border
 	*/
	public GXStyle setBorders( int nNum,Color borderColor )
	{
		// nNum must be 0 to 3. The include mark is set at INC_BORDER_TOP + nNum.
		m_Borders[nNum] = borderColor;
		setIncludeBorders( true, nNum );
		return this;
	}

	/* 
 	* Sets color of borders 
 	* @param	borderColor  Color of a border
 	*/
	public GXStyle setBorders( Color borderColor )
	{
		// Sets all four sides to the same color and marks each side as included.
		m_Borders[coBorderTop   ] = borderColor;
		m_Borders[coBorderBottom] = borderColor;
		m_Borders[coBorderLeft  ] = borderColor;
		m_Borders[coBorderRight ] = borderColor;
		set(INC_BORDER_TOP+coBorderTop   , true);
		set(INC_BORDER_TOP+coBorderBottom, true);
		set(INC_BORDER_TOP+coBorderLeft  , true);
		set(INC_BORDER_TOP+coBorderRight , true);
		return this;
	}

	/* 
 	* Property included/excluded 
 	* @param   bOn   Yes/No
 	* @return  Yes/No 
 	* This property is used to exclude AllowEnter in style.<BR>
	* When cell's style is being applied to the region its properties are being
	* assigned to cells in the region.<BR>
	* When cell's region is being changed and style inherits its behavior automatically 
	* you must exclude all properties that has to be applied in the new place. Otherwise,
	* the new cell style will lose parent region style which can produce incorrect result.
 	*/
    public boolean getIncludeAllowEnter( )
    {
        return ( get( INC_ALLOWENTER ) );
    }

    public void setIncludeAllowEnter( boolean bVal )
    {
        set( INC_ALLOWENTER, bVal );
    }

    /* 
 	* Returns whether the Enter key is allowed in the cell. 
 	*/
    public boolean getAllowEnter( )
    {
        return ( get( ALLOWENTER ) );
    }

    public GXStyle setAllowEnter( boolean val )
    {
        set(ALLOWENTER,val);
        setIncludeAllowEnter( true );
        return this;
    }

    /* 
 	* Property included/excluded 
 	* @param   bOn   Yes/No
 	* @return  Yes/No 
 	* This property is used to exclude horizontal alignment in style.<BR>
	* When cell's style is being applied to the region its properties are being
	* assigned to cells in the region.<BR>
	* When cell's region is being changed and style inherits its behavior automatically 
	* you must exclude all properties that has to be applied in the new place. Otherwise,
	* the new cell style will lose parent region style which can produce incorrect result.
 	*/
	public boolean getIncludeHorizontalAlignment( )
	{
		return( get( INC_HALIGNMENT ));
	}

	public void setIncludeHorizontalAlignment( boolean bVal )
	{
		set(INC_HALIGNMENT, bVal );
	}

	/* 
 	* @return  returns the horizontal alignment of the cell 
 	*/  
	public int getHorizontalAlignment( )
	{
		return( m_dwHorizontalAlignment );
	}

	/* 
 	* Sets the alignment type of the cell 
 	* @param   val  One of coHorzAlignLeft, coHorzAlignRight, coHorzAlignCenter 
 	*/
	public GXStyle setHorizontalAlignment( int val )
	{
		// Any int is stored as given. The named values are 1 to 3.
		m_dwHorizontalAlignment = val;
		setIncludeHorizontalAlignment( true );
		return this;
	}

	/* 
 	* Property included/excluded 
 	* @param   bOn   Yes/No
 	* @return  Yes/No 
 	* This property is used to exclude vertical alignment in style.<BR>
	* When cell's style is being applied to the region its properties are being
	* assigned to cells in the region.<BR>
	* When cell's region is being changed and style inherits its behavior automatically 
	* you must exclude all properties that has to be applied in the new place. Otherwise,
	* the new cell style will lose parent region style which can produce incorrect result.
 	*/
	public boolean getIncludeVerticalAlignment( )
	{
		return( get( INC_VALIGNMENT ) );
	}

	public void setIncludeVerticalAlignment( boolean bVal )
	{
		set(INC_VALIGNMENT, bVal);
	}

	/* 
 	* @return  returns the vertical alignment of the cell 
 	*/ 
	public int getVerticalAlignment( )
	{
		return m_dwVerticalAlignment;
	}

	/* 
 	* Sets the alignment type of the cell 
 	* @param   vAlignment  One of coVertAlignTop, coVertAlignBottom, coVertAlignCenter 
 	*/
	public GXStyle setVerticalAlignment( int vAlignment )
	{
		// Any int is stored as given. The named values are 1 to 3.
		m_dwVerticalAlignment = vAlignment;
		setIncludeVerticalAlignment( true );
		return this;
	}

	/* 
	* Property included/excluded 
	* @param   bOn   Yes/No
	* @return  Yes/No 
	* This property is used to exclude Control item style.<BR>
	* When cell's style is being applied to the region its properties are being
	* assigned to cells in the region.<BR>
	* When cell's region is being changed and style inherits its behavior automatically 
	* you must exclude all properties that has to be applied in the new place. Otherwise,
	* the new cell style will lose parent region style which can produce incorrect result.
	*/
	public boolean getIncludeControl( )
	{
		return( get( INC_CONTROL ) );
	}

	public void setIncludeControl( boolean bVal )
	{
		set(INC_CONTROL, bVal);
	}

	/* 
	* Returns the object derived from GXControl class which allows to export its properties to Style. 
	*/
	public GXControl getControl( )
	{
		return m_MyControl;
	}

	/* 
 	* Sets the control that draws the cell and handles its events. 
 	* @param   MyControl        object belonging to GXControl 	
 	*/  
	public GXStyle setControl( GXControl MyControl )
	{
		m_MyControl = MyControl;
		// The control is marked as included even when it is null. doPaint then draws nothing.
		setIncludeControl( true );
		return this;
	}

	/* 
 	* Property included/excluded 
 	* @param   bOn   Yes/No
 	* @return  Yes/No 
 	* This property is used to exclude cell's font in style.<BR>
	* When cell's style is being applied to the region its properties are being
	* assigned to cells in the region.<BR>
	* When cell's region is being changed and style inherits its behavior automatically 
	* you must exclude all properties that has to be applied in the new place. Otherwise,
	* the new cell style will lose parent region style which can produce incorrect result.
 	*/
	public boolean getIncludeFont( )
	{
		return( get( INC_FONT ) );
	}

	public void setIncludeFont( boolean bVal )
	{
		set(INC_FONT, bVal );
	}

	/* 
	* @return   Returns the font of a cell
 	*/
	public Font getFont( )
	{
		return m_stFont;
	}

	/* 
	* Sets the font of a cell
	* @param fFont  Font of a cell
	*/
	public GXStyle setFont( Font fFont )
	{
		// A null font is ignored and the style keeps its previous font and include state.
		if (fFont != null)
		{
			m_stFont = fFont;
			setIncludeFont( true );
		}
		return this;
	}

	/* 
 	* Property included/excluded 
 	* @param   bOn   Yes/No
 	* @return  Yes/No 
 	* This property is used to exclude style inheritance in style.<BR>
	* When cell's style is being applied to the region its properties are being
	* assigned to cells in the region.<BR>
	* When cell's region is being changed and style inherits its behavior automatically 
	* you must exclude all properties that has to be applied in the new place. Otherwise,
	* the new cell style will lose parent region style which can produce incorrect result.
 	*/
	public boolean getIncludeBaseStyle( )
	{
		return( get( INC_BASESTYLE ) );
	}

	public void setIncludeBaseStyle( boolean bVal )
	{
		set(INC_BASESTYLE, bVal);
	}

	/* 
 	* @return  gets style of the base cell   
 	*/
	public GXStyle getBaseStyle( )
	{
		return m_BaseStyle;
	}

	/* 
	* Property included/excluded 
	* @param   bOn   Yes/No
	* @return  Yes/No 
	* This property is used to exclude float cell in style.<BR>
	* When cell's style is being applied to the region its properties are being
	* assigned to cells in the region.<BR>
	* When cell's region is being changed and style inherits its behavior automatically 
	* you must exclude all properties that has to be applied in the new place. Otherwise,
	* the new cell style will lose parent region style which can produce incorrect result.
	*/
	public boolean getIncludeFloatCell( )
	{
		return( get( INC_FLOATCELL ) );
	}

	public void setIncludeFloatCell( boolean bVal )
	{
		set(INC_FLOATCELL, bVal);
	}

	/* 
 	* This property sets float cell to the cell
 	*/
	public boolean getFloatCell( )
	{
		return( get( FLOAT_CELL ) );
	}

	public void setFloatCell( boolean bVal )
	{
		set(FLOAT_CELL, bVal);
		// Setting the float flag also marks it as included.
		setIncludeFloatCell( true );
	}

	/* 
	* Property included/excluded 
	* @param   bOn   Yes/No
	* @return  Yes/No 
	* This property is used to exclude flood cell in style.<BR>
	* When cell's style is being applied to the region its properties are being
	* assigned to cells in the region.<BR>
	* When cell's region is being changed and style inherits its behavior automatically 
	* you must exclude all properties that has to be applied in the new place. Otherwise,
	* the new cell style will lose parent region style which can produce incorrect result.
	*/
	public boolean getIncludeFloodCell( )
	{
		return( get( INC_FLOODCELL ) );
	}

	public void setIncludeFloodCell( boolean bVal )
	{
		set(INC_FLOODCELL, bVal);
	}

	/* 
 	* This property sets flood cell to the cell
 	*/
	public boolean getFloodCell( )
	{
		return( get( FLOOD_CELL ) );
	}

	public void setFloodCell( boolean bVal )
	{
		set(FLOOD_CELL, bVal);
		// Setting the flood flag also marks it as included.
		setIncludeFloodCell( true );
	}
	public boolean getIncludeMergeCell( )
	{
		return( get( INC_MERGECELL ) );
	}

	public void setIncludeMergeCell( boolean bVal )
	{
		set(INC_MERGECELL, bVal);
	}

	/* 
 	* Returns the merging behavior of the cell
 	*/
	public int getMergeCell( )
	{
		return( m_nMergeCell );
	}

	/* 
 	* Sets the merging behavior of cell 
 	* @param	val  Value of merge
 	* Possible values are: 
	* <UL>
	* <LI> MERGE_DISABLED
	* <LI> MERGE_COMPVALUE
	* <LI> MERGE_COMPSTYLE
	* </UL>
	* When compare by style is used, cell will be merged in the case if both cells have
	* the equal styles. When compare by value is used, cells will be compared by their contents.
	*/
	public void setMergeCell( int val )
	{
		m_nMergeCell = val;
		// Any int is stored as given, and the merge modes are 0 to 2.
		setIncludeMergeCell( true );
	}

	/* 
 	* Sets the base style of a cell 
 	* @param	s  base style
 	*/
	public GXStyle setBaseStyle( GXStyle s )
	{
		m_BaseStyle = s;
		// Marks the base style as included even when s is null. loadBaseStyle then stops at that
		// null.
		setIncludeBaseStyle( true );
		return this;
	}

	/* 
 	* Property included/excluded 
 	* @param   bOn   Yes/No
 	* @return  Yes/No 
 	* This property is used to exclude user attributes in style.<BR>
	* When cell's style is being applied to the region its properties are being
	* assigned to cells in the region.<BR>
	* When cell's region is being changed and style inherits its behavior automatically 
	* you must exclude all properties that has to be applied in the new place. Otherwise,
	* the new cell style will lose parent region style which can produce incorrect result.
 	*/
	public boolean getIncludeUserAttrs( )
	{
		return( get( INC_USERATTRS ) );
	}

	public void setIncludeUserAttrs( boolean bVal )
	{
		set(INC_USERATTRS, bVal);
	}

	/* 
 	* Returns a user attribute for making assignments to a cell.   
 	*/
	public String getUserAttrs( )
	{
		return m_sUserAttrs;
	}

	/* 
 	* @param sTag  sets user tag to a cell 
	*/
	public void setUserAttrs( String sTag )
	{
		m_sUserAttrs = sTag;
		// The tag is marked as included even when it is null.
		setIncludeUserAttrs( true );
	}

	/**
	 * If set, you can load all other properties of cell style 
	 * from the style specified in the BaseStyle property.
	 */

	public void loadBaseStyle( )
	{
		// Walks the base-style chain from this style outward. Because applyNew only fills gaps, a
		// nearer base style takes precedence over a farther one. The walk stops at a null base, or
		// at a style whose base is not included.
		GXStyle Style = this;
		// This stops right away when this style's own base style is not included.
		while ((Style.getIncludeBaseStyle()))
		{
			// applyNew never replaces this style's own base style, since its base-style include is
			// already set. The chain is followed through Style instead.
			Style = Style.getBaseStyle();
			if (Style != null)
				applyNew( Style );
			else
				break;
		}
	}

	public GXStyle( )
	{
		// Bit positions run from 1 to 31 (INC_MERGECELL), so 32 bits hold every flag and include
		// mark without growing.
		bits = new BitSet( 32 );
		// One slot per side, indexed by coBorderTop through coBorderRight (0 to 3). Any other
		// index throws ArrayIndexOutOfBoundsException in the border accessors.
		m_Borders = new Color[4];
		// Gives a new style the same state a later reset produces.
		clearAllIncludes();
	}

	/**
	 * Resets all styles parameters to default states. In this case, style 
	 * does not inherit values from other styles. 
	 */
	public void clearAllIncludes( )
	{
		// XOR-ing the set with itself clears every bit. This drops all include marks and all
		// boolean flags (read-only, wrap text, enabled and the others) in one step, so a reset
		// style has every flag false.
		bits.xor( bits );
		m_sValue  = null;
		m_sChoice = null;
        m_objData = null;
		m_sUserAttrs = null;
		m_stFont = null;
		m_BaseStyle = null;
		m_MyControl = null;
		// A reset style has max length 0 and no included properties.
		m_nMaxLength = 0;
		m_nImageID = -1;
		m_nDraw3dFrame = co3dFrameNone;
		m_nMergeCell = MERGE_COMPVALUE;
	}

	/**
	 * Merges the style specified in the parameter into this style. 
	 * @param Style    style to be merged
	 * @param nMethod  merge method (coMtApplyNew,coMtOverride,coMtCopy,coMtExclude,coMtRemove)
	 */
	public void changeStyle( GXStyle Style,int nMethod )
	{
		// coMtRemove and coMtExclude run the same exclude step. Any other method code throws
		// GXGridException.
		switch( nMethod )
		{
			case coMtApplyNew: applyNew( Style );
				break;
			case coMtOverride: override( Style );
				break;
			case coMtCopy: copy( Style );
				break;
			case coMtRemove:
			case coMtExclude : exclude( Style);
				break;
			default : throw new GXGridException("Assertation in GXGrid");
		}
	}

	/**
	 * nPos is one of the bit-position constants. true sets the bit and false clears it.
	 */
	protected void set(int nPos,boolean bVal)
	{
		if (bVal)
			bits.set(nPos);
		else
			bits.clear(nPos);
	}

	/**
	 * Reads one bit directly, whether it is a flag value or an include mark.
	 */
	public boolean get(int nPos)
	{
		return bits.get(nPos);  
	}

	protected void setAll()
	{
		// size() is the BitSet's allocated capacity, not the highest set bit. Every position up to
		// that capacity is set, which covers all 31 defined positions.
		for (int i=0;i<bits.size();i++)
			bits.set(i);
	}

	void exclude(GXStyle st)
	{
		GXStyle s = new GXStyle();
		s.setAll();
		// XOR clears in the mask each bit that is set in st. This acts on the flag-value positions
		// as well as the include positions.
		s.bits.xor(st.bits);
		// s was built with setAll, so its mask covers every bit up to its BitSet size (at least
		// 32) except those set in st. The AND clears those bits in this style.
		bits.and(s.bits);
	}

	void copy( GXStyle rStyle )
	{
		// When rStyle has no value, setValue leaves the old value in place. The following
		// setIncludeValue(false) then clears it to null.
		setValue(rStyle.getValue(), false);
		setIncludeValue(rStyle.getIncludeValue());
		setChoice(rStyle.getChoice(), false);
		setIncludeChoice(rStyle.getIncludeChoice());
        // setData(null) clears the include mark, and the next line restores rStyle's mark either
        // way.
        setData(rStyle.getData());
		setIncludeData(rStyle.getIncludeData());
		setUserAttrs(rStyle.getUserAttrs());
		setIncludeUserAttrs(rStyle.getIncludeUserAttrs());
		setForeground(rStyle.getForeground());
		setIncludeForeground(rStyle.getIncludeForeground());
		setBackground(rStyle.getBackground());
		setIncludeBackground(rStyle.getIncludeBackground());
		setDraw3dFrame(rStyle.getDraw3dFrame());
		setIncludeDraw3dFrame(rStyle.getIncludeDraw3dFrame());
		setBorders(coBorderTop,rStyle.getBorders(coBorderTop));
		setBorders(coBorderLeft,rStyle.getBorders(coBorderLeft));
		setBorders(coBorderBottom,rStyle.getBorders(coBorderBottom));
		setBorders(coBorderRight,rStyle.getBorders(coBorderRight));
		setIncludeBorders( rStyle.getIncludeBorders(coBorderTop),coBorderTop);
		setIncludeBorders( rStyle.getIncludeBorders(coBorderLeft),coBorderLeft);
		setIncludeBorders( rStyle.getIncludeBorders(coBorderBottom),coBorderBottom);
		setIncludeBorders( rStyle.getIncludeBorders(coBorderRight),coBorderRight);
		setAllowEnter(rStyle.getAllowEnter());
		setIncludeAllowEnter(rStyle.getIncludeAllowEnter());
		setReadOnly(rStyle.getReadOnly());
		setIncludeReadOnly(rStyle.getIncludeReadOnly());
		setWrapText(rStyle.getWrapText());
		setIncludeWrapText(rStyle.getIncludeWrapText());
		setEnabled(rStyle.getEnabled());
		setIncludeEnabled(rStyle.getIncludeEnabled());
		setMaxLength(rStyle.getMaxLength());
		setIncludeMaxLength(rStyle.getIncludeMaxLength());
		setImageID(rStyle.getImageID());
		setIncludeImageID(rStyle.getIncludeImageID());
		setHorizontalAlignment(rStyle.getHorizontalAlignment());
		setVerticalAlignment(rStyle.getVerticalAlignment());
		setIncludeVerticalAlignment(rStyle.getIncludeVerticalAlignment());
		setIncludeHorizontalAlignment(rStyle.getIncludeHorizontalAlignment());
		setControl(rStyle.getControl());
		setIncludeControl(rStyle.getIncludeControl());
		// setFont ignores null, so a null font in rStyle leaves this style's font unchanged. Only
		// the include mark is taken over from rStyle.
		setFont(rStyle.getFont());
		setIncludeFont(rStyle.getIncludeFont());
		setBaseStyle(rStyle.getBaseStyle());
		setIncludeBaseStyle(rStyle.getIncludeBaseStyle());
		setMergeCell(rStyle.getMergeCell());
		setIncludeMergeCell(rStyle.getIncludeMergeCell());
		setFloatCell(rStyle.getFloatCell());
		setIncludeFloatCell(rStyle.getIncludeFloatCell());
		setFloodCell(rStyle.getFloodCell());
		setIncludeFloodCell(rStyle.getIncludeFloodCell());
	}

	void applyNew( GXStyle rStyle )
	{
		if( !getIncludeValue() && rStyle.getIncludeValue() )
			setValue( rStyle.getValue(), false );
		if( !getIncludeChoice() && rStyle.getIncludeChoice() )
			setChoice( rStyle.getChoice(), false );
		if( !getIncludeData() && rStyle.getIncludeData() )
			setData( rStyle.getData() );
		if (!getIncludeUserAttrs() && rStyle.getIncludeUserAttrs() )
			setUserAttrs(rStyle.getUserAttrs());
		if( !getIncludeForeground() && rStyle.getIncludeForeground() )
			setForeground( rStyle.getForeground() );
		if( !getIncludeBackground() && rStyle.getIncludeBackground() )
			setBackground( rStyle.getBackground() );
		if( !getIncludeDraw3dFrame() && rStyle.getIncludeDraw3dFrame() )
			setDraw3dFrame( rStyle.getDraw3dFrame() );

		if( !getIncludeBorders( coBorderTop ) && rStyle.getIncludeBorders( coBorderTop ) )
			setBorders( coBorderTop, rStyle.getBorders( coBorderTop ) );		
		if( !getIncludeBorders( coBorderLeft ) && rStyle.getIncludeBorders( coBorderLeft ) )
			setBorders( coBorderLeft, rStyle.getBorders( coBorderLeft ) );		
		if (!getIncludeBorders( coBorderBottom ) && rStyle.getIncludeBorders( coBorderBottom ) )
			setBorders( coBorderBottom, rStyle.getBorders( coBorderBottom ) );		
		if( !getIncludeBorders( coBorderRight ) && rStyle.getIncludeBorders( coBorderRight ) )
			setBorders( coBorderRight, rStyle.getBorders( coBorderRight ) );		

		if( !getIncludeAllowEnter() && (rStyle.getIncludeAllowEnter()) )
			setAllowEnter( rStyle.getAllowEnter() );
		if( !getIncludeReadOnly() && rStyle.getIncludeReadOnly() )
			setReadOnly( rStyle.getReadOnly() );
		if( !getIncludeWrapText() && rStyle.getIncludeWrapText() )
			setWrapText( rStyle.getWrapText() );
		if (!getIncludeEnabled() && rStyle.getIncludeEnabled() )
			setEnabled(rStyle.getEnabled());
		if( !getIncludeMaxLength() && rStyle.getIncludeMaxLength() )
			setMaxLength(rStyle.getMaxLength());
		if( !getIncludeImageID() && rStyle.getIncludeImageID() )
			setImageID(rStyle.getImageID());
		if( !getIncludeHorizontalAlignment() && rStyle.getIncludeHorizontalAlignment() )
			setHorizontalAlignment(rStyle.getHorizontalAlignment());
		if( !getIncludeVerticalAlignment() && rStyle.getIncludeVerticalAlignment() )
			setVerticalAlignment(rStyle.getVerticalAlignment());
		if( !getIncludeControl() && rStyle.getIncludeControl() )
			setControl(rStyle.getControl());
		if( !getIncludeFont() && rStyle.getIncludeFont() )
			setFont(rStyle.getFont());
		if (!getIncludeBaseStyle() && rStyle.getIncludeBaseStyle() )
			setBaseStyle(rStyle.getBaseStyle());
		if (!getIncludeMergeCell() && rStyle.getIncludeMergeCell() )
			setMergeCell(rStyle.getMergeCell());
		if (!getIncludeFloatCell() && rStyle.getIncludeFloatCell() )
			setFloatCell(rStyle.getFloatCell());
		if (!getIncludeFloodCell() && rStyle.getIncludeFloodCell() )
			setFloodCell(rStyle.getFloodCell());
	}

	void override( GXStyle rStyle )
	{
		if( rStyle.getIncludeValue() )
			setValue( rStyle.getValue(), false );
		if( rStyle.getIncludeChoice() )
			setChoice( rStyle.getChoice(), false );
		if( rStyle.getIncludeData() )
			setData( rStyle.getData() );
		if (rStyle.getIncludeUserAttrs() )
			setUserAttrs(rStyle.getUserAttrs());
		if( rStyle.getIncludeForeground() )
			setForeground( rStyle.getForeground() );
		if (rStyle.getIncludeBackground() )
			setBackground( rStyle.getBackground() );
		if (rStyle.getIncludeDraw3dFrame() )
			setDraw3dFrame( rStyle.getDraw3dFrame() );

		if (rStyle.getIncludeBorders( coBorderTop) )
			setBorders( coBorderTop, rStyle.getBorders( coBorderTop) );		
		if (rStyle.getIncludeBorders( coBorderLeft) )
			setBorders( coBorderLeft, rStyle.getBorders( coBorderLeft) );		
		if (rStyle.getIncludeBorders( coBorderBottom) )
			setBorders( coBorderBottom, rStyle.getBorders( coBorderBottom) );		
		if (rStyle.getIncludeBorders( coBorderRight) )
			setBorders( coBorderRight, rStyle.getBorders( coBorderRight) );		

		if( rStyle.getIncludeAllowEnter() )
			setAllowEnter( rStyle.getAllowEnter() );
		if (rStyle.getIncludeReadOnly() )
			setReadOnly( rStyle.getReadOnly() );
		if (rStyle.getIncludeWrapText() )
			setWrapText( rStyle.getWrapText() );
		if( rStyle.getIncludeEnabled() )
			setEnabled(rStyle.getEnabled());
		if( rStyle.getIncludeMaxLength() )
			setMaxLength(rStyle.getMaxLength());
		if( rStyle.getIncludeImageID() )
			setImageID(rStyle.getImageID());
		if (rStyle.getIncludeHorizontalAlignment() )
			setHorizontalAlignment(rStyle.getHorizontalAlignment());
		if (rStyle.getIncludeVerticalAlignment() )
			setVerticalAlignment(rStyle.getVerticalAlignment());
		if( rStyle.getIncludeControl() )
			setControl(rStyle.getControl());
		if( rStyle.getIncludeFont() )
			setFont(rStyle.getFont());
		if (rStyle.getIncludeBaseStyle() )
			setBaseStyle(rStyle.getBaseStyle());
		if( rStyle.getIncludeMergeCell() )
			setMergeCell(rStyle.getMergeCell());
		if( rStyle.getIncludeFloatCell() )
			setFloatCell(rStyle.getFloatCell());
		if( rStyle.getIncludeFloodCell() )
			setFloodCell(rStyle.getFloodCell());
	}

	/**
	 * Compares this style with another instance of style
	 * @param Style  reference to style to compare with
	 * @return boolean
	 */ 
	public boolean equals( GXStyle Style )
	{
		if ( getIncludeValue() != Style.getIncludeValue() )
			return false;
		if ( getIncludeValue() && (!getValue().equals(Style.getValue())))
			return false;
		if ( getIncludeChoice() != Style.getIncludeChoice())
			return false;
		if ( getIncludeChoice() && (!getChoice().equals(Style.getChoice())))
			return false;
		if ( getIncludeData() && (!getData().equals(Style.getData())))
			return false;
		if ( getIncludeData() != Style.getIncludeData() )
			return false;
		if ( getIncludeUserAttrs() && (!getUserAttrs().equals(Style.getUserAttrs())))
			return false;
		if ( getIncludeUserAttrs() != Style.getIncludeUserAttrs() )
			return false;
		if ( getIncludeForeground() && (!getForeground().equals(Style.getForeground())))
			return false;
		if ( getIncludeForeground() != Style.getIncludeForeground() )
			return false;
		if ( getIncludeBackground() && (!getBackground().equals(Style.getBackground())))
			return false;
		if ( getIncludeBackground() != Style.getIncludeBackground() )
			return false;
		if ( getIncludeDraw3dFrame() && getDraw3dFrame() != Style.getDraw3dFrame())
			return false;
		if ( getIncludeDraw3dFrame() != Style.getIncludeDraw3dFrame() )
			return false;
		if ( getIncludeBorders( coBorderTop) && (!getBorders( coBorderTop).equals(Style.getBorders( coBorderTop))))
			return false;
		if ( getIncludeBorders( coBorderLeft) && (!getBorders( coBorderLeft).equals(Style.getBorders( coBorderLeft))))
			return false;
		if ( getIncludeBorders( coBorderBottom) && (!getBorders( coBorderBottom).equals(Style.getBorders( coBorderBottom))))
			return false;
		if ( getIncludeBorders( coBorderRight) && (!getBorders( coBorderRight).equals(Style.getBorders( coBorderRight))))
			return false;
		if ( getIncludeBorders( coBorderTop) != Style.getIncludeBorders( coBorderTop) )
			return false;
		if ( getIncludeBorders( coBorderLeft) != Style.getIncludeBorders( coBorderLeft) )
			return false;
		if ( getIncludeBorders( coBorderBottom) != Style.getIncludeBorders( coBorderBottom) )
			return false;
		if ( getIncludeBorders( coBorderRight) != Style.getIncludeBorders( coBorderRight) )
			return false;
		if ( getIncludeAllowEnter() != Style.getIncludeAllowEnter() )
			return false;
		if ( getAllowEnter() != Style.getAllowEnter())
			return false;
		if ( getIncludeReadOnly() != Style.getIncludeReadOnly() )
			return false;
		if ( getReadOnly() != Style.getReadOnly())
			return false;
		if ( getIncludeWrapText() != Style.getIncludeWrapText() )
			return false;
		if ( getWrapText() != Style.getWrapText())
			return false;
		if ( getIncludeEnabled() != Style.getIncludeEnabled() )
			return false;
		if ( getEnabled() != Style.getEnabled())
			return false;
		if ( getIncludeMaxLength() != Style.getIncludeMaxLength() )
			return false;
		if ( getMaxLength() != Style.getMaxLength() )
			return false;
		if ( getIncludeImageID() != Style.getIncludeImageID() )
			return false;
		if ( getImageID() != Style.getImageID() )
			return false;
		if ( getIncludeHorizontalAlignment() != Style.getIncludeHorizontalAlignment() )
			return false;
		if ( getIncludeHorizontalAlignment() && (getHorizontalAlignment() != Style.getHorizontalAlignment()))
			return false;
		if ( getIncludeVerticalAlignment() != Style.getIncludeVerticalAlignment() )
			return false;
		if ( getIncludeVerticalAlignment() && (getVerticalAlignment() != Style.getVerticalAlignment()))
			return false;
		if ( getIncludeControl() != Style.getIncludeControl() )
			return false;
		if ( getIncludeFont() != Style.getIncludeFont())
			return false;
		if ( getIncludeFont() && (!getFont().equals(Style.getFont())))
			return false;
		if ( getIncludeBaseStyle() != Style.getIncludeBaseStyle() )
			return false;
		if ( getIncludeMergeCell() != Style.getIncludeMergeCell() )
			return false;
		if ( (getIncludeMergeCell()) && (getMergeCell() != Style.getMergeCell()) )
			return false;
		if ( getIncludeFloatCell() != Style.getIncludeFloatCell() )
			return false;
		if ( getFloatCell() != Style.getFloatCell())
			return false;
		if ( getIncludeFloodCell() != Style.getIncludeFloodCell() )
			return false;
		if ( getFloodCell() != Style.getFloodCell())
			return false;
		return true;
	}

	public void doPaint( Graphics g, Rectangle r, int nRow, int nCol )
	{
		// With no control set, nothing is drawn for the cell.
		if (m_MyControl != null)
			m_MyControl.draw( g, r, nRow, nCol, this );
	}

    /**
	 * Creates a copy of the style. Uses the clone protocol.
     */
	public synchronized Object clone()
	{
        try
        {
            // super.clone copies fields by reference. The font, control, data and base style are
            // shared between the copy and the original.
            GXStyle s = (GXStyle)super.clone();
            s.m_Borders = m_Borders.clone();
            // The BitSet gets its own copy, so flag and include changes on the clone do not affect
            // the original.
            s.bits = (BitSet)bits.clone();
            return s;
        }
        catch (CloneNotSupportedException e)
        {
            // Cannot happen, because the class implements Cloneable.
            throw new InternalError();
        }
    }
}
