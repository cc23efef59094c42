/*
 * Lays out legend entries in a grid of equal cells, with an optional title row above them, and
 * draws the whole block as one legend entry. Entries live in a flat Vector, and each index maps to
 * a row and column in column-major or row-major order; null slots leave a cell empty. The legend
 * size is cell size times columns and rows plus margins. setLegendWidth and setLegendHeight work
 * the other way and derive the cell size from a given total. addTo resets each entry's position,
 * size, placement, margins and colours before drawing it, so per-entry settings made elsewhere are
 * replaced.
 */
package com.ralsanex.chart.awt.overlay.overlays.v2_2.legends;

import com.ralsanex.chart.awt.core.v2_2.ChartGraphics;
import com.ralsanex.chart.awt.core.v2_2.DataModel;
import com.ralsanex.chart.awt.drawables.device.v2_2.DeviceFilledRectangle;
import com.ralsanex.chart.awt.drawables.device.v2_2.DeviceRectangle;
import com.ralsanex.chart.awt.overlay.core.v2_2.ParameterCalculator;

import java.awt.Color;
import java.awt.Font;
import java.util.Vector;

public class LegendGrid extends LegendEntryBase {

    private static final Font DEFAULT_FONT = new Font ("TimesRoman", Font.PLAIN, 10);
  
    private Color DEFAULT_TITLE_COLOR = Color.black;
    private Color  DEFAULT_GRID_BORDER_COLOR = Color.black;
    private Color DEFAULT_GRID_BACKGROUND_COLOR = Color.white;
    private int DEFAULT_TITLE_VMARGIN = 0;
    private int DEFAULT_TITLE_HMARGIN = 5;

    /**
     * Flat store of entries; it can hold null gaps created by setLegendEntry.
     */
    private Vector legend_;
    private boolean columnMajor_  = true;
    private int columns_;
    /**
     * Starts at 1 and is only raised by updateLegendDimensions, so removing entries never shrinks
     * the grid; only setRows can lower it.
     */
    private int rows_ = 1;
    /**
     * Totals include the margins; the drawing sizes exclude them and are -1 when the total is
     * negative.
     */
    private int legendWidth_;
    private int legendHeight_;
    private int drawingWidth_ = -1;
    private int drawingHeight_ = -1;

    private int cellWidth_;
    private int cellHeight_;
    private int cellPlacement_  = RIGHT_OF;

    private int verticalGridMargin_ = 0;
    private int horizontalGridMargin_ = 0;
    private boolean hasVisibleGrid_ = false;
    private Color gridColor_ = DEFAULT_GRID_BORDER_COLOR;
    private boolean isGridTransparent_ = true;
    private Color gridBackgroundColor_= DEFAULT_GRID_BACKGROUND_COLOR;

    /**
     * An empty title text means no title row; every height calculation checks the text length to
     * decide whether to count that row.
     */
    private TextComponent  legendTitle_ = new TextComponent(new String(""), DEFAULT_FONT, DEFAULT_TITLE_COLOR);
    private int titlePlacement_ = BELOW;

    public LegendGrid(int xBase, int x, int yBase, int y, int cellWidth, int cellHeight, int columns) {
	    super(xBase, x, yBase, y);
	    cellWidth_ = cellWidth;
	    cellHeight_ = cellHeight;
	    legend_ = new Vector();
	    columns_ = columns;
	    // Sizes come from the cell size, the given column count and one row, with the margins
	    // still 0 at this point.
	    recalculateLegendSize();
    }



    public void addTo(ChartGraphics cg, DataModel data,
                    int attachCase, int leftParam, int rightParam,
                    int widthModelIndex, int heightModelIndex,
                    ParameterCalculator cxc, ParameterCalculator cyc) {

	    calcPosition(cg, data, attachCase,
		    leftParam, rightParam,
		    widthModelIndex, heightModelIndex,
		    cxc, cyc);

	    int xpos = getXPosition();
	    int ypos = getYPosition();

	    int xcomp = xpos + getVerticalMargin();
	    int ycomp = ypos + getHorizontalMargin();

	    int x = xcomp;
	    int y = ycomp;

	    /*
	     * Only draw the rectangles if both the legend_
	     * width and height are non-negative.
	     */
	    boolean drawRectangles = true;
	    // A negative total means no fixed size; the fill and outline are then skipped, but the
	    // cells are still laid out.
	    if (legendWidth_ < 0 || legendHeight_ < 0) {
		    drawRectangles = false;
	    }
	    if (!getIsTransparent() && drawRectangles) {
		    cg.add2DDrawable(
				    new DeviceFilledRectangle(xpos, ypos,
			                                getLegendWidth(),
				                            getLegendHeight(),
			                                getBackground()));
	    }	

	    // Add the title to the graph
	    if (legendTitle_.getText().length() != 0) {
	        // The title is drawn as its own transparent, borderless entry that spans the drawing
	        // width and is one cell high, and it pushes the cells down by one cell height.
	        LegendEntry title = 
		        new SingleComponentLegendEntry(0, x, 0, y, legendTitle_);
	        title.setPlacement(titlePlacement_); 
            title.setLegendWidth(drawingWidth_);
	        title.setVerticalMargin(DEFAULT_TITLE_VMARGIN);
            title.setLegendHeight(cellHeight_);
            title.setHorizontalMargin(DEFAULT_TITLE_HMARGIN);
            title.setIsTransparent(true);    
            title.setHasBorder(false);    
	        title.addTo(cg, data,
		                attachCase, leftParam, rightParam,
		                widthModelIndex, heightModelIndex,
		                cxc, cyc);
	         y += cellHeight_;
	    }

	    // Send the objects into the draw lists if the legend_ is vertical
	    if (columns_ == 1) {
		    for (int i = 0; i < legend_.size(); i++) {
			    LegendEntry entry = (LegendEntry)legend_.elementAt(i);
			    if (entry == null) {
				    y += cellHeight_;
				    continue;
			    }
		 	    // All of these settings come from the grid's own fields on every draw, with x and
		 	    // y as offsets from zero bases.
		 	    entry.setOffsetBaseParameters(0, x, 0, y, null);
			    entry.setPlacement(cellPlacement_); 
			    entry.setLegendWidth(cellWidth_);
			    entry.setLegendHeight(cellHeight_);
			    entry.setHasBorder(hasVisibleGrid_);
		     	entry.setBorder(gridColor_);
			    entry.setIsTransparent(isGridTransparent_);
		    	entry.setBackground(gridBackgroundColor_);
			    entry.setVerticalMargin(verticalGridMargin_);
			    entry.setHorizontalMargin( horizontalGridMargin_ );
			    entry.addTo(cg, data,
		            	    attachCase, leftParam, rightParam,
		             	    widthModelIndex, heightModelIndex,
				            cxc, cyc);
			    y += cellHeight_;

		    }
	    }
	    // send the objects into the draw lists if the legend_ is horizontal
	    else {
		    // Recomputes rows_ and the sizes from the current entry count before the loops use
		    // rows_.
		    setColumns(columns_);
		    int elementCount = 0;
		    for (int i = 0; i < rows_; i++) {
			    x = xcomp;
			    for (int j = 0; j < columns_; j++) {
				    int element = 0;
				    // Column-major fills each column top to bottom first: with 2 rows and 3
				    // columns, row 1 column 0 is element 0*2+1 = 1 in column-major order but 1*3+0
				    // = 3 in row-major order.
				    if (columnMajor_) {
					    element = j * rows_ + i;
			     	}
				    else { 
					    element = i * columns_ + j;
     				}
				    // elementCount counts the slots visited, null ones included; e.g. 5 entries in
				    // 2 rows of 3, column-major, visit 0, 2, 4 and then 1, 3, and stop before the
				    // last cell.
				    if (elementCount >= legend_.size()) {
					    break;
				    }
				    // Slots past the end of the Vector stay blank but still take up a cell width.
				    if (element >= legend_.size()) {
					    x += cellWidth_;
					    continue;
				    }
				    LegendEntry entry = (LegendEntry)legend_.elementAt(element);
				    elementCount++;
		  			if (entry != null) {
    					entry.setOffsetBaseParameters(0, x, 0, y, null);
				    	entry.setPlacement(cellPlacement_); 
			   		    entry.setLegendWidth(cellWidth_);
			    		entry.setLegendHeight(cellHeight_);
	    				entry.setHasBorder(hasVisibleGrid_);
		    	 		entry.setBorder(gridColor_);
	    				entry.setIsTransparent(isGridTransparent_);
		    		 	entry.setBackground(gridBackgroundColor_);
			    		entry.setVerticalMargin(verticalGridMargin_);
	    				entry.setHorizontalMargin(horizontalGridMargin_);
				    	entry.addTo(cg, data,
		            	            attachCase, leftParam, rightParam,
		            	        	widthModelIndex, heightModelIndex,
				                	cxc, cyc);
				    }
	       	  	    x += cellWidth_;
				}
			    y += cellHeight_;
            }
	    }

	    /*
	     * Do not draw the outline of the
	     * border unless both the legend_
	     * width and height are non-negative.
	     */
	    if (getHasBorder() && drawRectangles) {
            // The outline is added after all cells and covers the grid's total size.
            cg.add2DDrawable(new DeviceRectangle(xpos, 
                                          ypos, 
                                          getLegendWidth(), 
                                          getLegendHeight(), 
                                          getBorder())
               );
	    }
    }

    /**
     * Empty because this class overrides addTo and draws the title and cells itself.
     */
    public void drawComponent(ChartGraphics cg, int x, int y) {
    }

    public int getCellHeight() {
	    return cellHeight_;
    }
    public void setCellHeight(int n) {
		
	    // Zero is allowed; the legend height is recalculated from the new cell height right away.
	    if (n < 0) {
		    throw new IllegalArgumentException("cell height must be >= 0");
	    }
	    cellHeight_ = n;
	    recalculateLegendHeight();
    }

    public int getCellWidth() {
	    return cellWidth_;
    }

    public void setCellWidth(int n) {	
	    if (n < 0) {
		    throw new IllegalArgumentException("cell width must be >= 0");
	    }
	    cellWidth_ = n;
	    recalculateLegendWidth();
    }

    /**
     * Appending can add a row; e.g. 7 entries in 3 columns need 3 rows.
     */
    public void addLegendEntry(LegendEntry le) {
        legend_.addElement(le);
        updateLegendDimensions();
    }

    public void removeLegendEntry() {
        // Removes the last slot, which may be a null gap; the Vector must be non-empty or
        // removeElementAt throws, and rows_ keeps its value.
        legend_.removeElementAt(legend_.size() - 1);
	    updateLegendDimensions();
    }
    
    public void setLegendEntry(LegendEntry le, int row, int column) {
	    int element;
	    if (columnMajor_) {
			// The index depends on the current rows_ and columns_, so entries placed before either
			// of them changes end up in other cells.
			element = column * rows_ + row;
	    }
	    else {
		    element = row * columns_ + column;
 	    }
	    if (element >= legend_.size()) {
		    // setSize pads with nulls so that cells can be filled in any order; the padding draws
		    // as empty cells.
		    legend_.setSize(element + 1);
	    }
	    legend_.setElementAt(le, element);
	    updateLegendDimensions();
    }

    public LegendEntry getLegendEntry(int row, int column) {
	    int element;
	    if (columnMajor_) {
		    element = column * rows_ + row;
     	}
	    else {
		    element = row * columns_ + column;
	    }
	    if (element >= legend_.size()) {
		    return null;
        }
        return (LegendEntry)legend_.elementAt(element);
    }

    public void updateLegendDimensions() {
        int entries = legend_.size();
	    // Ceiling division: 7 entries over 3 columns gives 2, and because 2*3 != 7 it becomes 3;
	    // columns_ must be nonzero or the division throws.
	    int rowsNeeded = entries / columns_;
	    if (rowsNeeded * columns_ != entries) {
		    rowsNeeded++;
    	}
	    if (rowsNeeded > rows_) {
		    rows_ = rowsNeeded;
	    }
        recalculateLegendSize();
    }

    private void recalculateLegendSize() {
        recalculateLegendWidth();
        recalculateLegendHeight();
    }
	
    private void recalculateLegendWidth() {
   	    // Uses the vertical margin current at the time of the call; e.g. 3 columns of width 40
   	    // with margin 5 give a drawing width of 120 and a total of 130.
   	    drawingWidth_ = getCellWidth() * columns_;
	    legendWidth_ = drawingWidth_ + 2 * getVerticalMargin();
    }
    
    private void recalculateLegendHeight() {
        int rows = rows_;
        if (legendTitle_.getText().length() != 0) {
            rows++;
        }
	    drawingHeight_ = getCellHeight() * rows;
        legendHeight_ = drawingHeight_ + 2 * getHorizontalMargin();
    }
    
    public void setColumns(int n) {
	    // May raise rows_ to fit the entries but never lowers it.
	    columns_ = n;
	    updateLegendDimensions();
    }

    public int getColumns() {
    	return columns_;
    }

    public void setRows(int n) {
	    // If n is too small for the entries, updateLegendDimensions raises it back.
	    rows_ = n;
	    updateLegendDimensions();
    }

    public int getRows() {
	    return rows_;
    }

    public int getActualWidth() {
        return getLegendWidth(); 
    }

    public int  getActualHeight() {
        return getLegendHeight(); 
    }

    public void setPlacementInCell(int n) {
	    cellPlacement_ = n;
    }

    public int  getPlacementInCell() {
	    return cellPlacement_;
    }

    public void setHorizontalGridMargin(int n) {
	    horizontalGridMargin_ = n;
    }

    public int getHorizontalGridMargin() {
	    return horizontalGridMargin_;
    }

    public void setVerticalGridMargin(int n) {
	    verticalGridMargin_ = n;
    }

    public int getVerticalGridMargin() {
	    return verticalGridMargin_;
    }

    public void setHasVisibleGrid(boolean b) {
	    hasVisibleGrid_ = b;
    }

    public boolean getHasVisibleGrid() {
	    return hasVisibleGrid_;
    }

    public void setGridColor(Color color) {
	    gridColor_ = color;
    }

    public Color getGridColor() {
	    return gridColor_;
    }

    public void setIsGridTransparent(boolean b) {
	    isGridTransparent_ = b;
    }

    public boolean getIsGridTransparent() {
        return isGridTransparent_;
    }
    
    public void setGridBackground(Color gridBackground) {
	    gridBackgroundColor_ = gridBackground;
    }

    public Color getGridBackgroundColor() {
	    return gridBackgroundColor_;
    }	

    public void setTitlePlacement(int n) {
	    titlePlacement_ = n;
    }

    public int getTitlePlacement() {
	    return titlePlacement_;
    }

    public void setLegendWidth(int n) {
        legendWidth_ = n;
        if (legendWidth_ >= 0) {
           drawingWidth_ = legendWidth_ - 2 * getVerticalMargin();
            if (drawingWidth_ < 0) {
                drawingWidth_ = 0;
            }
            // Rounds to the nearest pixel, so a total of 130 with margin 5 over 3 columns gives
            // 120/3 = 40; a negative total leaves the cell width as it was.
            cellWidth_ =  (int)((double)drawingWidth_/(double)columns_+0.5);
        }
        else {
            drawingWidth_ = -1;
        }
    }

    public int getLegendWidth() {
        return legendWidth_;
    }

    public void setLegendHeight(int n) {
        int rows = rows_;
        legendHeight_ = n;
        if (legendTitle_.getText().length() != 0) {
            rows++;
        }
        if (legendHeight_ >= 0) {
            drawingHeight_ = legendHeight_ - 2 * getHorizontalMargin();
            if (drawingHeight_ < 0) {
                drawingHeight_ = 0;
            }
            // The title counts as a row here too: height 100, margin 5, two rows plus a title
            // gives 90/3 = 30 per cell.
            cellHeight_ =  (int)((double)drawingHeight_/(double)rows+0.5);
        }
        else {
            drawingHeight_ = -1;
        }
    }

    public int getLegendHeight() {
        return legendHeight_;
    }
    
    public String getLegendTitle() {
        return legendTitle_.getText();
    }
    
    public void setLegendTitle(String newLegendTitle) {
        legendTitle_.setText(newLegendTitle);
	    // Adding or clearing a title changes the row count used for the height.
	    recalculateLegendHeight();
    }
    
    public Font getTitleFont() {
        return legendTitle_.getFont();
    }
    
    public void setTitleFont(Font f) {
        legendTitle_.setFont(f);
    }
    
    public Color getTitleColor() {
        return legendTitle_.getColor();
    }
    
    public void setTitleColor(Color c) {
        legendTitle_.setColor(c);
    }

    public void setInColumnMajorForm(boolean isTrue) {
	    // Only the index mapping changes; stored entries keep their Vector positions and so appear
	    // in other cells.
	    columnMajor_ = isTrue;
    }

    public boolean getInColumnMajorForm() {
	    return columnMajor_;
    }

}
