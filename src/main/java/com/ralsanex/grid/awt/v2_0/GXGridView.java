package com.ralsanex.grid.awt.v2_0;

import com.ralsanex.blend.tab.v2_0.Tabs;

import java.awt.Dimension;
import java.awt.Panel;

/**
 * GXGridView is a canvas to display itself a GX grid view.
 * GXGridView consists of a grid and scroll bars.
 */

public class GXGridView extends Tabs
	implements IGXGridView {

  public GXGridView()
  {
    // Scrollbar sizes are fixed to 18 pixels right after construction.
    super(false);
    setVScrollbarWidth(18);
    setHScrollbarHeight(18);
  }

  public GXCore getGrid()
  {
  	return grid;
  }

  public boolean setCurrentPage(Panel page)
  {
    // The size is read before the page switch, and a new page is sized to fill the view only once
    // the view has a positive width and height.
    Dimension size = getSize();
    if(!super.setCurrentPage(page))
      return false;

    if(size.width > 0 && size.height > 0)
      page.setBounds(0, 0, size.width, size.height);

    // The page must be a GXCore, since the cast fails with a ClassCastException otherwise, and the
    // grid field changes only after the superclass accepts the page.
    grid = (GXCore)page;

    return true;
  }

  /**
   * Called by Grid to change top row.
   * @param nTopRow the nTopRow to show
   */
  public void onTopRowChanged(int nTopRow)
  {
    // These forward calls need a page set first, as grid is null until setCurrentPage succeeds.
    grid.onTopRowChanged(nTopRow);
  }

  /**
   * Called by Grid to change left column.
   * @param nLeftCol the column to display in the left-most position
   */
  public void onLeftColChanged(int nLeftCol)
  {
    grid.onLeftColChanged(nLeftCol);
  }

  ///////////////////////////////////////////////////////////////
  // Overrides Tabs Class methods

  /**
   * Overrides setBounds method in Component class and resizes
   * the grid to the new size.
   * @see Component#setBounds
   */
  public void setBounds(int x, int y, int w, int h) {
    super.setBounds(x, y, w, h);
    if(grid != null)
      grid.setBounds(0, 0, w, h);
  }

  public void addNotify()
  {
    super.addNotify();
    initialUpdate();
  }

  /**
   * Sets the Grid to the initial state.
   */
  public void initialUpdate(){}

  /**
   * Update the inner scrollbar. GXGridView can overwrite it
   * to decide if update the inner scrollbar.
   */
  public void updateScrollbar()
  {
    if(grid != null)
      grid.updateScrollbar();
  }

  GXCore grid;
}
