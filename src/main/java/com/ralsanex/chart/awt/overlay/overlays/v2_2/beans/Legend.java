package com.ralsanex.chart.awt.overlay.overlays.v2_2.beans;

import com.ralsanex.chart.awt.overlay.core.v2_2.ChartOverlay;
import com.ralsanex.chart.awt.overlay.core.v2_2.beans.PropertyChangeGenerator;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.OffsetBase;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.legends.BoxSymbol;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.legends.DoubleComponentLegendEntry;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.legends.LegendEntry;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.legends.LegendGrid;
import com.ralsanex.chart.awt.overlay.overlays.v2_2.legends.TextComponent;

import java.awt.Color;
import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Vector;

public class Legend extends LegendGrid implements PropertyChangeGenerator,
						  PropertyChangeListener
{
  
  private static final int DEFAULT_COLUMNS = 1;
  private static final int DEFAULT_ROWS = 1;
  private static final int DEFAULT_CELL_WIDTH = 50;
  private static final int DEFAULT_CELL_HEIGHT = 20;
  private static final int DEFAULT_VMARGIN = 10;
  private static final int DEFAULT_HMARGIN = 5;
  private static final int DEFAULT_VGRID_MARGIN = 1;
  private static final int DEFAULT_HGRID_MARGIN = 1;
  private static final Font DEFAULT_FONT = new Font("TimesRoman", Font.PLAIN, 10);
  private static final int DEFAULT_SYMBOL_WIDTH = 10;
  private static final Color DEFAULT_SYMBOL_COLOR = Color.red;
  private static final Color DEFAULT_TEXT_COLOR = Color.black;
  
  private int cellIndexI_;
  private int cellIndexJ_;


  public Legend()
  {
    // The grid starts at 1 column and 1 row. Margins are set through the overriding setters, which
    // fire events; support_ is already initialised when the constructor body runs.
    super(0, 0, 0, 0, DEFAULT_CELL_WIDTH, DEFAULT_CELL_HEIGHT, 1);
    this.setVerticalMargin(DEFAULT_VMARGIN);
    this.setHorizontalMargin(DEFAULT_HMARGIN);
    this.setVerticalGridMargin(DEFAULT_VGRID_MARGIN);
    this.setHorizontalGridMargin(DEFAULT_HGRID_MARGIN);
    // The single starting cell holds a fresh copy of the default entry, not the shared static one.
    setLegendEntry(makeDefaultEntry(),0,0);
  }


  /**
   * This builds the same content as DEFAULT_LEGEND_ENTRY, but as a new, unshared object each time.
   */
  private LegendEntry makeDefaultEntry()
  {
    DoubleComponentLegendEntry newEntry =
      new DoubleComponentLegendEntry(0,0,0,0,
				     new BoxSymbol(DEFAULT_SYMBOL_WIDTH,
						   DEFAULT_SYMBOL_COLOR),
				     new TextComponent("legend text",
						       DEFAULT_FONT,
						       DEFAULT_TEXT_COLOR));
    return newEntry;
  }

  /**
   * The legend is its own overlay, because the grid it extends is the overlay.
   */
  public ChartOverlay getOverlay()
  {
    return this;
  }

  /**
    * Method use to change the overlay a Legend belongs to.
    * This method does nothing.
    *
    *
    * @param overlay The ChartOverlay object to change to. This parameter is ignored.
    */
  public void setOverlay(ChartOverlay overlay)
  {
  }

  /**
    * Method used to change the Legend's OffsetBase object and notify
    * the property change listeners.
    *
    *
    * @param base The OffsetBase object to switch to.
    */
  public void setOffsetBase(OffsetBase base)
  {
    OffsetBase old = this.getOffsetBase();
    super.setOffsetBase(base);
    support_.firePropertyChange("offsetBase",old,base);
  }

  /**
    * Method used to change the X position of the Legend.
    *
    *
    * @param x The new value of X.
    */
  public void setX(int x)
  {
    Integer old = new Integer(this.getX());
    super.setX(x);
    support_.firePropertyChange("x",old,new Integer(x));
  }

  /**
    * Method used to change the XBase of the Legend.
    *
    * @param base The new XBase value.
    */
  public void setXBase(int base)
  {
    Integer old = new Integer(this.getXBase());
    super.setXBase(base);
    support_.firePropertyChange("xBase",old,new Integer(base));
  }

  /**
    * Method used to change the Y position of the Legend.
    *
    * @param y The new value of Y.
    */
  public void setY(int y)
  {
    Integer old = new Integer(this.getY());
    super.setY(y);
    support_.firePropertyChange("y",old,new Integer(y));
  }

  /**
    * Method used to change the YBase of the Legend.
    *
    * @param base The new YBase value.
    */
  public void setYBase(int base)
  {
    Integer old = new Integer(this.getYBase());
    super.setYBase(base);
    support_.firePropertyChange("yBase",old,new Integer(base));
  }

  /**
    * Method used to change the placement of the Legend.
    *
    *
    * @param placement The constant that defines the desired placement.
    */
  public void setPlacement(int placement)
  {
    Integer old = new Integer(getPlacement());
    super.setPlacement(placement);
    support_.firePropertyChange("placement",old,new Integer(placement));
  }

  /**
    *  Method used to change the number of columns in the legend's grid.
    */
  public void setGridColumns(int columns)
  {
    // Both counts are read before the update because a column change can also change what getRows
    // reports. Each one is announced with its own old value.
    int oldColumns = super.getColumns();
    int oldRows = super.getRows();
    // When columns equals the current count, the update does nothing, but all three events still
    // fire.
    gridColumnsUpdate(oldRows,oldColumns,columns);
    support_.firePropertyChange("gridColumns",
				new Integer(oldColumns),
				new Integer(columns));
    Integer newRows = new Integer(super.getRows());
    support_.firePropertyChange("gridRows",
				new Integer(oldRows),
				newRows);
    // The old value is passed as null, so the event always fires even though the entry object is
    // the shared default.
    support_.firePropertyChange("legendEntry",null,DEFAULT_LEGEND_ENTRY);

  }

  /**
    * Method used to retrieve the number of columns in the Legend's
    * grid.
    */
  public int getGridColumns()
  {
    return super.getColumns();
  }

  /**
    * Method used to change the number of rows in the Legend's
    * grid.
    */
  public void setGridRows(int rows)
  {
    int oldRows = super.getRows();
    gridRowsUpdate(oldRows,this.getColumns(),rows);
    support_.firePropertyChange("gridRows",
				new Integer(oldRows),
				new Integer(rows));
    support_.firePropertyChange("legendEntry",null,DEFAULT_LEGEND_ENTRY);
  }

  /**
    * Method used to retrieve the number of rows in the Legend's grid.
    */
  public int getGridRows()
  {
    return super.getRows();
  }

  /**
    * Given the change in columns, the LegendEntries must be moved
    * around the grid.
    */
  private void gridColumnsUpdate(int oldRows, int oldColumns, int columns)
  {
    // Entry counts of the flat store before and after; only the column count changes here.
    // Example: 3 rows going from 2 to 4 columns gives 6 and 12, so countDifference is -6. It is
    // only used when shrinking, where it is positive.
    int oldEntryCount = oldRows * oldColumns;
    int newEntryCount = oldRows * columns;
    int countDifference = oldEntryCount - newEntryCount;
    // In column-major order each column is a contiguous run of oldRows entries. Adding or dropping
    // whole columns therefore touches only the tail of the store, and no entry has to move.
    if(getInColumnMajorForm())
      {
	if(columns > oldColumns)
	  {
	    // The grid is widened before the new cells are written so that indices j >= oldColumns are
	    // in range for setLegendEntry.
	    super.setColumns(columns);
	    for(int j = oldColumns; j < columns; j++)
	      for(int i = 0; i < oldRows; i++)
		super.setLegendEntry(makeDefaultEntry(),i,j);
	    return;
	  }
	if(columns < oldColumns)
	  {
	    // Dropping countDifference entries removes exactly the trailing columns. Example: 3 rows,
	    // 4 to 2 columns drops 6 entries. The column count is lowered only afterwards, so the
	    // removals run against the old shape.
	    for(int i = 0; i < countDifference; i++)
	      super.removeLegendEntry();
	    super.setColumns(columns);
	    return;
	  }
      }
    else
      {
	// In row-major order every row's stride changes, so the whole grid is rebuilt. The entries are
	// first laid out in temp at their new flat index i * columns + j.
	Vector temp = new Vector();
	if(columns > oldColumns)
	  {
	    for(int i = 0; i < oldRows; i++)
	      for(int j = 0; j < oldColumns; j++)
		{
		  // Example: 2 rows, 2 to 3 columns puts cell (1,1) at index 1 * 3 + 1 = 4 instead of 3.
		  int index = i * columns + j;
		  // temp grows on demand so that setElementAt never runs past its end, whatever order the
		  // indices arrive in.
		  if(temp.size() < index + 1)
		    temp.setSize(index + 1);
		  temp.setElementAt(super.getLegendEntry(i,j),index);
		}
	    for(int i = 0; i < oldRows; i++)
	      for(int j = oldColumns; j < columns; j++)
		{
		  int index = i * columns + j;
		  if(temp.size() < index + 1)
		    temp.setSize(index + 1);
		  temp.setElementAt(makeDefaultEntry(),index);
		}
	    // All old entries are cleared before the column count changes. Then the rebuilt list is
	    // appended in flat order, which matches row-major layout under the new width.
	    for(int k = 0; k < oldEntryCount; k++)
	      super.removeLegendEntry();
	    super.setColumns(columns);
	    for(int k = 0; k < newEntryCount; k++)
	      super.addLegendEntry((LegendEntry)(temp.elementAt(k)));
	    return;
	  }
	if(columns < oldColumns)
	  {
	    // Only columns below the new count are copied, so cells in the dropped columns are
	    // discarded.
	    for(int i = 0; i < oldRows; i++)
	      for(int j = 0; j < columns; j++)
		{
		  int index = i * columns + j;
		  if(temp.size() < index + 1)
		    temp.setSize(index + 1);
		  temp.setElementAt(super.getLegendEntry(i,j),index);
		}
	    for(int k = 0; k < oldEntryCount; k++)
	      super.removeLegendEntry();
	    super.setColumns(columns);
	    for(int k = 0; k < newEntryCount; k++)
	      super.addLegendEntry((LegendEntry)(temp.elementAt(k)));	    
	    return;
	  }
      }
  }

  /**
    * Given the change in number of rows the LegendEntries must be
    * re-arranged in the grid.
    */
  private void gridRowsUpdate(int oldRows, int oldColumns, int rows)
  {
    // This mirrors gridColumnsUpdate with rows and columns swapped. Only the row count changes.
    int oldEntryCount = oldRows * oldColumns;
    int newEntryCount = rows * oldColumns;
    int countDifference = oldEntryCount - newEntryCount;
    // In row-major order each row is contiguous. Rows can then be added or removed at the tail
    // without moving existing entries.
    if(!getInColumnMajorForm())
      {
	if(rows > oldRows)
	  {
	    // Rows are raised first so that the new indices i >= oldRows are valid when the defaults
	    // are written.
	    super.setRows(rows);
	    for(int i = oldRows; i < rows; i++)
	      for(int j = 0; j < oldColumns; j++)
		super.setLegendEntry(makeDefaultEntry(),i,j);
	    return;
	  }
	else
	  {
	    // This branch also runs when rows equals oldRows. countDifference is then 0, so nothing is
	    // removed and setRows leaves the count as it was.
	    for(int i = 0; i < countDifference; i++)
	      super.removeLegendEntry();
	    super.setRows(rows);
	    return;
	  }
      }
    else
      {
	// In column-major order each column's stride is the row count, so the store is rebuilt at
	// index j * rows + i.
	Vector temp = new Vector();
	if(rows > oldRows)
	  {
	    for(int j = 0; j < oldColumns; j++)
	      for(int i = 0; i < oldRows; i++)
		{
		  // Example: 3 to 4 rows moves cell (2,1) from index 1 * 3 + 2 = 5 to 1 * 4 + 2 = 6.
		  int index = j * rows + i;
		  if(temp.size() < index + 1)
		    temp.setSize(index + 1);
		  temp.setElementAt(super.getLegendEntry(i,j),index);
		}
	    for(int j = 0; j < oldColumns; j++)
	      for(int i = oldRows; i < rows; i++)
		{
		  int index = j * rows + i;
		  if(temp.size() < index + 1)
		    temp.setSize(index + 1);
		  temp.setElementAt(makeDefaultEntry(),index);
		}
	    // Removal happens under the old shape and the re-adds under the new one. Reversing the
	    // order would mix up the two layouts.
	    for(int k = 0; k < oldEntryCount; k++)
	      super.removeLegendEntry();
	    super.setRows(rows);
	    for(int k = 0; k < newEntryCount; k++)
	      super.addLegendEntry((LegendEntry)(temp.elementAt(k)));
	    return;
	  }
	if(rows < oldRows)
	  {
	    for(int j = 0; j < oldColumns; j++)
	      for(int i = 0; i < rows; i++)
		{
		  int index = j * rows + i;
		  if(temp.size() < index + 1)
		    temp.setSize(index + 1);
		  temp.setElementAt(super.getLegendEntry(i,j),index);
		}
	    for(int k = 0; k < oldEntryCount; k++)
	      super.removeLegendEntry();
	    super.setRows(rows);
	    for(int k = 0; k < newEntryCount; k++)
	      super.addLegendEntry((LegendEntry)(temp.elementAt(k)));
	    return;
	  }
      }
  }

  /**
    * Method used to change the width of all the cells
    * in the Legend's grid.
    */
  public void setCellWidth(int width)
  {
    Integer old = new Integer(this.getCellWidth());
    super.setCellWidth(width);
    support_.firePropertyChange("cellWidth",old,new Integer(width));
  }

  /**
    * Method used to change the height of all the cells
    * in the Legend's grid.
    */
  public void setCellHeight(int height)
  {
    Integer old = new Integer(this.getCellHeight());
    super.setCellHeight(height);
    support_.firePropertyChange("cellHeight",old,new Integer(height));
  }

  /**
    * Method used to set the row index of the cell that the
    * setLegendEntry() and getLegendEntry() calls will affect.
    */
  public void setCellIndexI(int cellIndexI)
  {
    Integer old = new Integer(cellIndexI_);
    cellIndexI_ = cellIndexI;
    support_.firePropertyChange("cellIndexI",old,new Integer(cellIndexI));
  }

  /**
    * Method used to retrieve the index of the row portion of the
    * cell being affected.
    */
  public int getCellIndexI()
  {
    return cellIndexI_;
  }

  /**
    * Method used to set the column index of the cell that the
    * setLegendEntry() and getLegendEntry() calls will affect.
    */
    public void setCellIndexJ(int cellIndexJ)
	{
	  Integer old = new Integer(cellIndexJ_);
	  cellIndexJ_ = cellIndexJ;
	  support_.firePropertyChange("cellIndexJ",old,new Integer(cellIndexJ));
	}

  /**
    * Method used to retrieve the index of the column portion of the
    * cell being affected.
    */
  public int getCellIndexJ()
  {
    return cellIndexJ_;
  }

  /**
    * Method used to change a Cell's LegendEntry. The cellIndexI and
    * cellIndexJ properties determine which entry in the grid is affected
    * by this call. The Legend's PlacementInCell, CellWidth and CellHeight
    * are applied to the new LegendEntry.
    */
  public void setLegendEntry(LegendEntry legendEntry)
  {
    // The entry is taken for the cell selected by cellIndexI_ and cellIndexJ_. Those indices are
    // not checked here against the grid size.
    LegendEntry old = super.getLegendEntry(cellIndexI_,cellIndexJ_);
    Integer oldP = new Integer(this.getPlacementInCell());
    // The legend's cell settings are pushed onto the entry before it is stored. A null legendEntry
    // throws here, before the grid is changed.
    legendEntry.setPlacement(this.getPlacementInCell());
    legendEntry.setLegendWidth(super.getCellWidth());
    legendEntry.setLegendHeight(super.getCellHeight());
    super.setLegendEntry(legendEntry,cellIndexI_,cellIndexJ_);
    support_.firePropertyChange("legendEntry",old,legendEntry);
    // Listen for changes from the legend entry if it generates them.
    if(legendEntry instanceof PropertyChangeGenerator)
      {
	((PropertyChangeGenerator)(legendEntry)).addPropertyChangeListener(this);
      }
    // The cast requires every entry to implement PropertyChangeListener. Otherwise it throws
    // ClassCastException after the entry has already been stored and announced. Entries that also
    // generate events end up listening to the legend and being listened to by it.
    this.addPropertyChangeListener((PropertyChangeListener) legendEntry);
    //null for indeterminate old values
    support_.firePropertyChange("placementInCell",null,new Integer(this.getPlacementInCell()));
    // A null old value makes PropertyChangeSupport always fire, so listeners resync with the
    // current cell values.
    support_.firePropertyChange("cellWidth",null,new Integer(this.getCellWidth()));
    support_.firePropertyChange("cellHeight",null,new Integer(this.getCellHeight()));
  }

  /**
    * Method used to retrieve the LegendEntry of the cell indicated by
    * the values of this Legend's cellIndexI and cellIndexJ properties.
    */
  public LegendEntry getLegendEntry()
  {
    // An empty cell reads as the shared default entry, so callers never get null from here.
    LegendEntry entry = super.getLegendEntry(cellIndexI_,cellIndexJ_);
    if(entry != null)
      return entry;
    return DEFAULT_LEGEND_ENTRY;
  }

  /**
    * Method used to set the legend's title.
    */
  public void setLegendTitle(String legendTitle)
  {
    String oldTitle = this.getLegendTitle();
    super.setLegendTitle(legendTitle);
    support_.firePropertyChange("legendTitle",oldTitle,legendTitle);
  }

  /**
    * Method used to set the font used for the title.
    */
  public void setTitleFont(Font font)
  {
    Font oldFont = this.getTitleFont();
    super.setTitleFont(font);
    support_.firePropertyChange("titleFont",oldFont,font);
  }

  /**
    * Method used to change the color of the title text.
    */
  public void setTitleColor(Color color)
  {
    Color oldColor = this.getTitleColor();
    super.setTitleColor(color);
    support_.firePropertyChange("titleColor",oldColor,color);
  }

  /**
    * Method used to change the placement of the title.
    */
  public void setTitlePlacement(int placement)
  {
    Integer old = new Integer(this.getTitlePlacement());
    super.setTitlePlacement(placement);
    support_.firePropertyChange("titlePlacement",old,new Integer(placement));
  }

  /**
    * Method used to set the width of the legend.
    */
  public void setLegendWidth(int width)
  {
    Integer old = new Integer(this.getLegendWidth());
    // The overlay width and the legend width are both set to the same value.
    super.setWidth(width);
    super.setLegendWidth(width);
    support_.firePropertyChange("legendWidth",old,new Integer(width));
  }

  /**
    * Method used to set the height of the legend.
    */
  public void setLegendHeight(int height)
  {
    Integer old = new Integer(this.getLegendHeight());
    // The overlay height and the legend height are both set to the same value.
    super.setHeight(height);
    super.setLegendHeight(height);
    support_.firePropertyChange("legendHeight",old,new Integer(height));

  }

  /**
    * Method used to set the vertical margin of the legend.
    */
  public void setVerticalMargin(int margin)
  {
    Integer old = new Integer(this.getVerticalMargin());
    Integer oldH = new Integer(this.getLegendWidth());
    super.setVerticalMargin(margin);
    support_.firePropertyChange("verticalMargin",old,new Integer(margin));
  }

  /**
    * Method used to set the horizontal margin of the legend.
    */
  public void setHorizontalMargin(int margin)
  {
    Integer old = new Integer(this.getHorizontalMargin());
    Integer oldH = new Integer(this.getLegendHeight());
    super.setHorizontalMargin(margin);
    support_.firePropertyChange("horizontalMargin",old,new Integer(margin));
  }

  /**
    * Method used to change the default placement of a LegendEntry in a Cell.
    */
  public void setPlacementInCell(int placement)
  {
    Integer old = new Integer(this.getPlacementInCell());
    super.setPlacementInCell(placement);
    support_.firePropertyChange("placementInCell",old,new Integer(placement));
  }

  /**
    * Method used to change the horizontal margin of the grid cells.
    */
  public void setHorizontalGridMargin(int margin)
  {
    Integer old = new Integer(this.getHorizontalGridMargin());
    super.setHorizontalGridMargin(margin);
    support_.firePropertyChange("horizontalGridMargin",old,new Integer(margin));
  }

  /**
    * Method used to change the vertical margin of the grid cells.
    */
  public void setVerticalGridMargin(int margin)
  {
    Integer old = new Integer(this.getVerticalGridMargin());
    super.setVerticalGridMargin(margin);
    support_.firePropertyChange("verticalGridMargin",old,new Integer(margin));
  }

  /**
    * Method used to set the border color of the legend.
    */
  public void setBorderColor(Color border)
  {
    Color old = this.getBorder();
    super.setBorder(border);
    support_.firePropertyChange("borderColor",old,border);
  }

  /**
    * Method used to retrieve the border color of a legend
    */
  public Color getBorderColor()
  {
    return super.getBorder();
  }

  /**
    * Method used to turn on or off the border of a legend.
    */
  public void setHasBorder(boolean hasBorder)
  {
    Boolean old = new Boolean(this.getHasBorder());
    super.setHasBorder(hasBorder);
    support_.firePropertyChange("hasBorder",old,new Boolean(hasBorder));
  }

  /**
    * Method used to turn on or off the transparency of the background of a legend.
    */
  public void setIsTransparent(boolean isTransparent)
  {
    Boolean old = new Boolean(this.getIsTransparent());
    super.setIsTransparent(isTransparent);
    support_.firePropertyChange("isTransparent",old,new Boolean(isTransparent));
  }

  /**
    * Method used to set the background color of a legend.
    */
  public void setBackgroundColor(Color background)
  {
    Color old = this.getBackground();
    super.setBackground(background);
    support_.firePropertyChange("backgroundColor",old,background);
  }

  /**
    * Method used to retrieve the legend's background color.
    */
  public Color getBackgroundColor()
  {
    return super.getBackground();
  }

  /**
    * Forwards a property change event to the Legend's listeners as a
    * legendEntry change. offsetBase changes are not forwarded.
    */
  public void propertyChange(PropertyChangeEvent event)
  {
    // Any event forwarded from an entry is renamed legendEntry. offsetBase changes are filtered
    // out.
    if(!event.getPropertyName().equals("offsetBase"))
      support_.firePropertyChange("legendEntry",event.getOldValue(),event.getNewValue());
  }

  /**
    * Method used to add a new property change listener.
    */
  public void addPropertyChangeListener(PropertyChangeListener listener)
  {
    support_.addPropertyChangeListener(listener);
  }

  /**
    * Method used to remove a property change listener.
    */
  public void removePropertyChangeListener(PropertyChangeListener listener)
  {
    support_.removePropertyChangeListener(listener);
  }

  /**
   * This field is declared after the methods but is still an instance initialiser, so it is set
   * before any constructor body code runs.
   */
  private PropertyChangeSupport support_ = new PropertyChangeSupport(this);
  /**
   * A single static instance, returned for an empty cell; the cells themselves get fresh copies.
   */
  private static final LegendEntry DEFAULT_LEGEND_ENTRY =
  new DoubleComponentLegendEntry(0,0,0,0,
				 new BoxSymbol(DEFAULT_SYMBOL_WIDTH,
					       DEFAULT_SYMBOL_COLOR),
				 new TextComponent("legend text",
						   DEFAULT_FONT,
						   DEFAULT_TEXT_COLOR));
  private static final LegendEntry EMPTY_LEGEND_ENTRY =
  new DoubleComponentLegendEntry(0,0,0,0,
				 null,
				 null);
}
