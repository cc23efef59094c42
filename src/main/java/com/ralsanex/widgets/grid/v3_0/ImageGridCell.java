/*
 * Grid cell that shows an image taken from the grid's data model. On its first paint it fetches
 * the image and the cell attributes, then marks itself fetched. Each paint fills the background
 * and applies the indents by narrowing the clip. It then shifts the active cell and aligns the
 * image within the clip width. GridCell.paint draws the selection and focus overlays on top of the
 * image.
 */
package com.ralsanex.widgets.grid.v3_0;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.ImageObserver;

/**
Image grid cell

@see com.ralsanex.widgets.grid.v3_0.Grid
*/
public class ImageGridCell extends GridCell
  implements ImageObserver
{
  /**
   * Null when there is no data model or when fetching throws; it is set only on the first paint
   * after the cell becomes unfetched.
   */
  Image cellValue;

  public ImageGridCell( Grid grid ) { super( grid ); }

  public void beginEdit( String newValue ) {}
  public void endEdit() {}
  public void abortEdit() {}
  
  public boolean imageUpdate( Image img, int infoflags, int x, int y, 
                              int width, int height )
  {
    // Repaints once the whole image is loaded or has failed and returns false to stop further
    // updates. Each completed frame also repaints.
    if( ( infoflags & ( ImageObserver.ALLBITS | ImageObserver.ERROR | ImageObserver.ABORT ) ) != 0 )
    {
      grid.cellPanel.repaint();
      return( false );
    }
    if( ( infoflags & ImageObserver.FRAMEBITS ) != 0 ) grid.cellPanel.repaint();
    return( true );
  }

  public void paint( Graphics g )
  {
    int imageWidth;
    Rectangle ccr = g.getClipBounds();
    int x = getOrigin().x;
    int y = getOrigin().y;

    // Fetching happens once per fetched cycle; resetting the fetched flag makes the next paint
    // reload the image and attributes.
    if( !isFetched() )
    {
      if( grid.dataModel != null )
      {
        try
        {
          cellValue = grid.dataModel.fetchImage( getRow(), getColumn() );
        }

        catch( Exception e )
        {
          cellValue = null;
        }
      }
      else cellValue = null;

      fetchCellAttributes();
      setFetched( true );
    }
    
    g.setColor( getBackgroundColor() );
    g.fillRect( x, y,
                getSize().width + grid.cellPanel.cellInsetWidthDouble,
                getSize().height + grid.cellPanel.cellInsetWidthDouble );
    
    if( getLeftIndent() > 0 ) 
    {
      x += getLeftIndent();
      // clipRect intersects with the current clip, so the drawable area loses the indent on its
      // left.
      g.clipRect( ccr.x + getLeftIndent(), ccr.y, 
                  ccr.width - getLeftIndent(), ccr.height );
    }
    if( getRightIndent() > 0 )
    {
      g.clipRect( ccr.x, ccr.y, 
                  ccr.width - getRightIndent(), ccr.height );
    }
    if( getColumn() == grid.activeCell.x &&
        getRow() == grid.activeCell.y )
    {
      // The active cell's image is shifted left by the grid's activeCellIndent.
      x -= grid.activeCellIndent;
    }

    // alignment 1 is right, 2 is center
    if( cellValue != null && ( imageWidth = cellValue.getWidth( this ) ) > 0 )
    {
      if( getAlignment() == 1 )
      {
        // Example: x 10, clip width 100, image width 40 gives 70 when right-aligned and 10 + 50 -
        // 20 = 40 when centred; the clip width is used rather than the cell size.
        x = x + ccr.width - imageWidth;
      }  
      if( getAlignment() == 2 )
      {
        x = x + ( ccr.width / 2 ) - ( imageWidth / 2 );
      }
    }
    
    g.drawImage( cellValue, x, y, this );
    // Drawn last, so the XOR selection and focus overlays sit over the image.
    super.paint( g );
  }
}
