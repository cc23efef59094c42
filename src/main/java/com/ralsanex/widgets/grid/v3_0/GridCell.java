/*
 * Holds one grid cell's position, size, display attributes and paint-state flags, and draws the
 * selection and focus overlays that every cell kind shares. Subclasses paint the content and
 * supply the three edit hooks. Before painting they call fetchCellAttributes, which resolves
 * background, alignment, font, foreground and indents for the cell's row and column. It tries the
 * grid's cell-attributes model first, then the column attribute, then the cell panel. The fetched,
 * selected and select-painted flags decide, through the two paint-necessary queries, whether
 * content must be redrawn or only the XOR selection.
 */
package com.ralsanex.widgets.grid.v3_0;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.io.Serializable;

abstract public class GridCell implements Serializable
{
  /**
   * Shared owning grid, read for the active cell, editability, the cell panel's colours and inset
   * widths, and the models; paint and fetchCellAttributes dereference it.
   */
  protected Grid grid;
  /**
   * getOrigin returns this same Point and setOrigin(int,int) changes it in place, so a Point
   * handed in or out sees later moves.
   */
  private Point origin = new Point( 0, 0 );
  /**
   * Same sharing as origin: setSize(int,int) writes into whatever Dimension is held, including one
   * passed to setSize(Dimension).
   */
  private Dimension size = new Dimension( 0, 0 );
  private int column = 0;
  private int row = 0;
  /**
   * Stays false until a subclass has loaded its value and attributes; while false,
   * isContentPaintNecessary reports true.
   */
  private boolean isFetched = false;
  private boolean isSelected = false;
  private boolean isEditable = true;
  /**
   * True while the XOR selection fill is on screen; paintSelection sets it and paint clears it for
   * an unselected cell.
   */
  private boolean isSelectPainted = false;
  private Color foreground = Color.black;
  private Color background = Color.blue;
  private int alignment = 0;
  private Font font = new Font( "Helvetica", Font.PLAIN, 10 );
  private int leftIndent = 0;
  private int rightIndent = 0;
  private Insets insets = new Insets( 0, 0, 0, 0 );
  /**
   * Null until set, but fetchCellAttributes dereferences it whenever the model gives no value, so
   * it must be assigned before the first fetch.
   */
  private ColumnAttribute columnAttribute = null;
  
  public GridCell( Grid grid )
  {
    this.grid = grid;
  }
 
  public void setSize( Dimension size )
  {
    this.size = size;
  }

  public void setSize( int width, int height )
  {
    this.size.width = width; this.size.height = height;
  }

  public Dimension getSize()
  {
    return( this.size );
  }

  public void setColumn( int column )
  {
    this.column = column;
  }
 
  public int getColumn()
  {
    return( this.column );
  }
 
  public void setColumnAttribute( ColumnAttribute columnAttribute )
  {
    this.columnAttribute = columnAttribute;
  }
 
  public ColumnAttribute getColumnAttribute()
  {
    return( this.columnAttribute );
  }
 
  public void setRow( int row )
  {
    this.row = row;
  }

  public int getRow()
  {
    return( this.row );
  }
  
  public Point getOrigin()
  {
    return( this.origin );
  }
  
  public void setOrigin( Point origin )
  {
    this.origin = origin;
  }

  public void setOrigin( int x, int y )
  {
    this.origin.x = x; this.origin.y = y;
  }
  
  public void setFetched( boolean isFetched )
  {
    this.isFetched = isFetched;
  }
  
  public boolean isFetched()
  {
    return( this.isFetched );
  }
 
  public void setSelected( boolean isSelected )
  {
    this.isSelected = isSelected;
  }
 
  public boolean isSelectPainted()
  {
    return( this.isSelectPainted );
  }
  
  public boolean isSelected()
  {
    return( this.isSelected );
  }
 
  public void setForegroundColor( Color foreground )
  {
    this.foreground = foreground;
  }

  public Color getForegroundColor()
  {
    return( this.foreground );
  }

  public void setBackgroundColor( Color background )
  {
    this.background = background;
  }

  public Color getBackgroundColor()
  {
    return( this.background );
  }
 
  public void setFont( Font font )
  {
    this.font = font;
  }

  public Font getFont()
  {
    return( this.font );
  }

  public Insets getInsets()
  {
    return( this.insets );
  }
 
  public void setInsets( Insets insets )
  {
    this.insets = insets;
  }
 
  public void setAlignment( int alignment )
  {
    this.alignment = alignment;
  }

  public int getAlignment()
  {
    return( this.alignment );
  }
 
  public void setEditable( boolean isEditable )
  {
    this.isEditable = isEditable;
  }

  public boolean isEditable()
  {
    return( this.isEditable );
  }
  
  public int getRightIndent()
  {
    return( this.rightIndent );
  }
  
  public void setRightIndent( int indent )
  {
    this.rightIndent = indent;
  }
  
  public int getLeftIndent()
  {
    return( this.leftIndent );
  }
 
  public void setLeftIndent( int indent )
  {
    this.leftIndent = indent;
  }

  /**
   * True only when selected and the XOR fill is not yet drawn, so the fill is applied once; a
   * second XOR fill would erase it.
   */
  public boolean isSelectionPaintNecessary()
  {
    return( ( isSelected && !isSelectPainted ) );
  }

  /**
   * Example: selected false, selectPainted true gives true, because a stale selection overlay is
   * still showing; an unfetched cell also always needs its content painted.
   */
  public boolean isContentPaintNecessary()
  {
    return( ( ( !isSelected && isSelectPainted ) || !isFetched ) );
  }

  abstract protected void beginEdit( String newValue );
  abstract protected void endEdit();
  abstract protected void abortEdit();

  public void paint( Graphics g )
  {
    // When unselected, only the flag is cleared, so afterwards isContentPaintNecessary no longer
    // reports a stale overlay for this cell.
    if( isSelected )
    {
      paintSelection( g );
    }
    else isSelectPainted = false;
    // activeCell holds the column in x and the row in y; the focus outline is drawn only on that
    // cell and only while the grid is editable.
    if( getColumn() == grid.activeCell.x &&
        getRow() == grid.activeCell.y && grid.editable )
    {
      paintFocus( g );
    }
  }

  void paintSelection( Graphics g )
  {
    g.setColor( grid.cellPanel.selectionColor );
    // In XOR mode, pixels in the background colour become the selection colour and back, so the
    // same fill draws or removes the highlight; the fill covers the size plus the inset on both
    // sides.
    g.setXORMode( getBackgroundColor() );
    g.fillRect( origin.x, origin.y,
                size.width + grid.cellPanel.cellInsetWidthDouble,
                size.height + grid.cellPanel.cellInsetWidthDouble );
    // Restores normal painting so that later drawing on this Graphics is not XORed.
    g.setPaintMode();
    isSelectPainted = true;
  }

  private void paintFocus( Graphics g )
  {
    g.setColor( grid.cellPanel.getFocusColor() );
    // The next setXORMode call replaces this one, so the outline's XOR partner is the cell panel
    // background.
    g.setXORMode( getBackgroundColor() );
    g.setXORMode( grid.cellPanel.getBackground() );
    g.drawRect( origin.x, origin.y, getSize().width + grid.cellPanel.cellInsetWidth,
                getSize().height + grid.cellPanel.cellInsetWidth );
    g.setPaintMode();                           
  }
  
  /**
   * Each attribute falls back from model to column attribute to panel; an exception from the model
   * counts as no value. Indents come only from the model: they become 0 if it throws, and keep
   * their old values when there is no model.
   */
  protected void fetchCellAttributes()
  {
    Color modelColor = null;
    int modelAlignment = -1;
    Font modelFont = null;
    
    if( grid.cellAttributesModel != null )
    {
      try
      {
        modelColor = grid.cellAttributesModel.fetchBackground( getRow(), 
                                                               getColumn() );
      }
      catch( Exception e ) { modelColor = null; }
    }
    // Example: the model returns null and the column has no background, so the cell takes the cell
    // panel's background.
    if( modelColor != null )
    {
      background = modelColor;
    }
    else
    {
      if ( columnAttribute.getBackground() != null )
      {
        background = columnAttribute.getBackground();
      }
      else
      {
        background = grid.cellPanel.getBackground();
      }
    }
    if( grid.cellAttributesModel != null )
    {
      try
      {
        modelAlignment = grid.cellAttributesModel.fetchAlignment( getRow(),
                                                                  getColumn() );
      }
      catch( Exception e ) { modelAlignment = -1; }
    }
    // A model alignment of -1 means unset; the column attribute's alignment is the only fallback,
    // with no panel default.
    if ( modelAlignment != -1 )
    {
      alignment = modelAlignment;
    }
    else alignment = columnAttribute.getAlignment();
    
    if( grid.cellAttributesModel != null )
    {
      try
      {
        modelFont = grid.cellAttributesModel.fetchFont( getRow(), getColumn() );
      }
      catch( Exception e ) { modelFont = null; }
    }
    if ( modelFont != null )
    {
      font = modelFont;
    }
    else
    {
      if( columnAttribute.getFont() != null )
      {
        font = columnAttribute.getFont();
      }
      else
      {
        font = grid.cellPanel.getFont();
      }
    }
    if( grid.cellAttributesModel != null )
    {
      try
      {
        modelColor = grid.cellAttributesModel.fetchForeground( getRow(), 
                                                               getColumn() );
      }
      catch( Exception e ) { modelColor = null; }
    }
    if( modelColor != null )
    {
      foreground = modelColor;
    }
    else
    {
      if ( columnAttribute.getForeground() != null )
      {
        foreground = columnAttribute.getForeground();
      }
      else
      {
        foreground = grid.cellPanel.getForeground();
      }
    }
    if( grid.cellAttributesModel != null )
    {
      try
      {
        leftIndent = 
              grid.cellAttributesModel.fetchLeftInset( getRow(), getColumn() );
      }
      catch( Exception e ) { leftIndent = 0; }
      try
      {
        rightIndent = 
             grid.cellAttributesModel.fetchRightInset( getRow(), getColumn() );
      }
      catch( Exception e ) { rightIndent = 0; }
    }
  } 
}
