/*
 * Holds one row's height and visibility. Once attached to a RowCollection, changes are reported to
 * it, and a height of -1 means the collection's default row height. When detached, values are only
 * stored.
 */
package com.ralsanex.widgets.grid.v3_0;

public class RowAttribute 
{
  RowCollection parentCollection;
  int rowIndex;
  /**
   * -1 is the marker for the collection's default height and is returned as is when the row has no
   * collection.
   */
  int height = -1;
  boolean visible = true;

  RowAttribute() {;}
  RowAttribute(  RowCollection parentCollection )
  {
    setCollection( parentCollection );
  }

  void setCollection( RowCollection newCollection )
  {
    this.parentCollection = newCollection;
  }
  
  public void setHeight( int newHeight )
  {
    if( parentCollection != null )
    {
      int oldHeight = this.height;
      // The new height is stored before rowResize runs, so the collection sees the new value on
      // this row and receives the old one as an argument.
      this.height = newHeight;
      parentCollection.rowResize( this, oldHeight );
    }
    else this.height = newHeight;
  }

  public int getHeight()
  {
    if( parentCollection != null && height == -1 )
      return( parentCollection.getDefaultRowHeight() );
    else return( height );
  }
  
  public void setVisible( boolean newVisible )
  {
    // Only a real change is applied, so the collection is not notified when the value stays the
    // same.
    if( newVisible != visible )
    {
      if( parentCollection != null )
      {
        visible = newVisible;
        // The second argument is true when the row has just become hidden.
        parentCollection.rowVisible( this, ( !visible ) );
      }
      else visible = newVisible;
    }
  }

  public boolean getVisible()
  {
    return( visible );
  }
}
