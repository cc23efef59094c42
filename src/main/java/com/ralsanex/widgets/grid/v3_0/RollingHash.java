/*
 * Stores objects under 1-based (column, row) Point keys in a Hashtable, treating rows and columns
 * as rings. firstrow and firstcol are 0-based offsets that translateX and translateY add, wrapping
 * once past the end. Because of this, the move methods scroll by changing only an offset, without
 * rehashing entries. rows and cols resize the ring and re-key the stored entries so the logical
 * order survives; their first call only records the size. addRowsOnTop grows the ring and then
 * rotates the head back onto the new empty rows.
 */
package com.ralsanex.widgets.grid.v3_0;

import java.awt.Point;
import java.io.Serializable;
import java.util.Hashtable;

class RollingHash implements Serializable 
{
  private Hashtable elements;
  /**
   * Zero-based logical scroll offsets, kept in the range 0 to size minus 1 by the move and resize
   * methods.
   */
  private int firstrow = 0;
  private int firstcol = 0;
  /**
   * Logical dimensions; 0 means unset, and the next rows or cols call just records the size.
   */
  private int rows = 0;
  private int cols = 0;

  RollingHash( int initialCapacity, float loadFactor ) {
    elements = new Hashtable( initialCapacity, loadFactor );
  }

  RollingHash( int initialCapacity ) {
    elements = new Hashtable( initialCapacity );
  }

  RollingHash( ) {
    elements = new Hashtable( );
  }

  void rows( int rowCount )
  {
    int i = 0, j = 0, newRows = 0, deleteRows = 0, deletedRows = 0;
    Object cell;

    if( this.rows == 0 )
    {
      this.rows = rowCount;
      return;
    }

    // Example of growth: rows 5, firstrow 2, grow to 7. Keys 1 and 2 move to 6 and 7, so the
    // logical order is old 3,4,5,1,2 followed by two empty rows.
    if( rowCount > this.rows )
    {
      newRows = rowCount - this.rows;
      for( i = 0; i < newRows; i++ )
      {
        if( i < firstrow )
        {
          for( j = 1; j <= cols; j++ )
          {
            cell = elements.remove( new Point( j, i + 1 ) );
            if( cell != null ) elements.put( new Point( j, this.rows + i + 1 ), cell );
          }
        }
      }
      for( i = newRows; i < firstrow; i++ )
      {
        for( j = 1; j <= cols; j++ )
        {
          cell = elements.remove( new Point( j, i + 1 ) );
          if( cell != null ) elements.put( new Point( j, ( i - newRows ) + 1 ), cell );
        }
      }
    }
    else if( rowCount < this.rows )
    {
      // Example of shrinking: rows 7, firstrow 4, shrink to 5. Keys 4 and 3 are deleted, keys 2
      // and 1 move to 4 and 3, and keys 7 and 6 move to 2 and 1. The logical order becomes old
      // 5,6,7,1,2.
      deleteRows = this.rows - rowCount;
      deletedRows = 0;
      for( i = firstrow - 1; i >= 0; i-- )
      {
         if( deletedRows < deleteRows )
         {
          for( j = 1; j <= cols; j++ )
          {
            elements.remove( new Point( j, i + 1 ) );
          }
          deletedRows++;
        }
        else
        {
          for( j = 1; j <= cols; j++ )
          {
            cell = elements.remove( new Point( j, i + 1 ) );
            if( cell != null ) elements.put( new Point( j, i + deleteRows + 1 ), cell );
          }
        }
      }
      for( i = 0; i < deleteRows; i++ )
      {
         if( deletedRows < deleteRows )
         {
          for( j = 1; j <= cols; j++ )
          {
            elements.remove( new Point( j, this.rows - i ) );
          }
          deletedRows++;
        }
        else
        {
          for( j = 1; j <= cols; j++ )
          {
            cell = elements.remove( new Point( j, this.rows - i ) );
            if( cell != null ) elements.put( new Point( j, deleteRows - i ), cell );
          }
        }
      }
    }
    this.rows = rowCount;
    // If the old head lies outside the shrunken range, scrolling resets to the top.
    if ( firstrow >= this.rows ) firstrow = 0;
  }

  /**
   * Example: rows 5, firstrow 0, add 2. rows(7) moves nothing and firstrow goes 0, then 6, then 5,
   * so logical rows 1 and 2 map to the empty keys 6 and 7.
   */
  void addRowsOnTop( int newRows )
  {
    int i;
    
    if( newRows < 1 ) return;
    rows( rows + newRows );
    for( i = 0; i < newRows; i++ )
    {
      if( firstrow == 0 ) firstrow = rows - 1;
      else                firstrow--;
    }
  }

  /**
   * Same re-keying as rows, applied along columns: entries are moved between column keys for every
   * stored row.
   */
  void cols( int colCount )
  {
    int i = 0, j = 0, newCols = 0, deleteCols = 0, deletedCols = 0;
    Object cell;

    if( this.cols == 0 )
    {
      this.cols = colCount;
      return;
    }
    if( colCount > this.cols )
    {
      newCols = colCount - this.cols;
      for( j = 0; j < newCols; j++ )
      {
        if( j < firstcol )
        {
          for( i = 1; i <= rows; i++ )
          {
            cell = elements.remove( new Point( j + 1, i ) );
            if( cell != null ) elements.put( new Point( this.cols + j + 1, i ), cell );
          }
        }
      }
      for( j = newCols; j < firstcol; j++ )
      {
        for( i = 1; i <= rows; i++ )
        {
          cell = elements.remove( new Point( j + 1, i ) );
          if( cell != null ) elements.put( new Point( ( j - newCols ) + 1, i ), cell );
        }
      }
    }
    else if( colCount < this.cols )
    {
      deleteCols = this.cols - colCount;
      deletedCols = 0;
      for( j = firstcol - 1; j >= 0; j-- )
      {
         if( deletedCols < deleteCols )
         {
          for( i = 1; i <= rows; i++ )
          {
            elements.remove( new Point( j + 1, i ) );
          }
          deletedCols++;
        }
        else
        {
          for( i = 1; i <= rows; i++ )
          {
            cell = elements.remove( new Point( j + 1, i ) );
            if( cell != null ) elements.put( new Point( j + deleteCols + 1, i ), cell );
          }
        }
      }
      for( j = 0; j < deleteCols; j++ )
      {
         if( deletedCols < deleteCols )
         {
          for( i = 1; i <= rows; i++ )
          {
            elements.remove( new Point( this.cols - j, i ) );
          }
          deletedCols++;
        }
        else
        {
          for( i = 1; i <= rows; i++ )
          {
            cell = elements.remove( new Point( this.cols - j, i ) );
            if( cell != null ) elements.put( new Point( deleteCols - j, i ), cell );
          }
        }
      }
    }
    this.cols = colCount;
    if ( firstcol >= this.cols ) firstcol = 0;
  }

  int size() {
    return( elements.size() );
  }

  void moveDown( int x ) {
    // The step is clamped to the ring size, so a single subtraction is enough to wrap, for example
    // rows 5, firstrow 3, moveDown 4 gives 7 and then 2.
    if( x > rows ) x = rows;
    firstrow += x;
    if( firstrow >= rows ) {
      firstrow -= rows;
    }
  }

  void moveUp( int x ) {
    // Clamped the same way, and one addition brings a negative offset back into range.
    if( x > rows ) x = rows;
    firstrow -= x;
    if( firstrow < 0 ) {
      firstrow += rows;
    }
  }

  void moveRight( int x ) {
    if( x > cols ) x = cols;
    firstcol += x;
    if( firstcol >= cols ) {
      firstcol -= cols;
    }
  }

  void moveLeft( int x ) {
    if( x > cols ) x = cols;
    firstcol -= x;
    if( firstcol < 0 ) {
      firstcol += cols;
    }
  }

  /*
   * Column swap works on the hash directly rather than through the
   * getElement/addElement interface.
   */
  void columnSwap( int x1, int x2 ) {
    int y;
    Object e1, e2;
    Point thePoint;

    // For each row, the entries at logical columns x1 and x2 are swapped through the current
    // offsets.
    for( y = 1; y <= rows; y++ ) {
      thePoint = new Point( translateX( x1 ), translateY( y ) );
      e1 = elements.get( thePoint );
      elements.remove( thePoint );
      thePoint = new Point( translateX( x2 ), translateY( y ) );
      e2 = elements.get( thePoint );
      elements.remove( thePoint );
      // Hashtable.put rejects null, so a missing cell in either column stays missing.
      if( e1 != null ) elements.put( new Point( translateX( x2 ), translateY( y ) ), e1 );
      if( e2 != null ) elements.put( new Point( translateX( x1 ), translateY( y ) ), e2 );
    }
  }

  boolean addElement( Object e, int x, int y ) {
    Point thePoint;

    // Only the upper bounds are checked; coordinates are 1-based, and the call returns false
    // outside the current size.
    if( x > cols || y > rows ) {
      return( false );
    }
    thePoint = new Point( translateX( x ), translateY( y ) );
    if( elements.containsKey( thePoint ) ) {
      elements.remove( thePoint );
    }
    elements.put( thePoint, e );
    return( true );
  }

  Object getElement( int x, int y ) {
    Object ret = null;

    if( x > cols || y > rows ) {
      return( null );
    }
    ret = elements.get( new Point( translateX( x ), translateY( y ) ) );
    return( ret );
  }

  boolean removeElement( int x, int y ) {
    if( x > cols || y > rows ) {
      return( false );
    }
    elements.remove( new Point( translateX( x ), translateY( y ) ) );
    return( true );
  }

  /**
   * Example: cols 5, firstcol 3, x 4 gives 7, which wraps to key column 2; a single wrap is enough
   * while x is at most cols.
   */
  int translateX( int x ) {
    int translatedX;

    translatedX = x + firstcol;
    if( translatedX > cols ) translatedX -= cols;
    return( translatedX );
  }

  int translateY( int y ) {
    int translatedY;

    translatedY = y + firstrow;
    if( translatedY > rows ) translatedY -= rows;
    return( translatedY );
  }
}
