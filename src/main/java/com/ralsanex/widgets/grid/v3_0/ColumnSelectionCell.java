package com.ralsanex.widgets.grid.v3_0;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.io.Serializable;

/**
The ColumnSelectionCell class is abstracted from the ColumnHeadingCell class
since a single cell is sufficient to represent any number of columns contained within
a full screen.
@see Grid
@see RowSelectionCell
 */
class ColumnSelectionCell implements Serializable
{
    ColumnHeadingPanel chp;

    ColumnSelectionCell (ColumnHeadingPanel c){
        chp = c;
    } // ColumnSelectionCell()

    // attributes for this cell
    boolean selected = false; // set when the cell is selected
    /**
     * Tracks whether highlighting is on screen, so scroll updates can tell when to redraw it.
     */
    boolean selectPainted = false; // set when the cell has the selection painted - handy for
                                   //dealing with updates and cell contents changing when scrolling

    // values that can be overridden per cell to give a custom look to the cell
    Color foregroundColor = null;
    Color backgroundColor = null;
    int alignment = -1;
    Font font = null;

    // mark the selection as no longer painted
    void setUnFetched (){
        selectPainted = false;
    } // setUnFetched()

    // most of the action of this class is going to take place in this paint() method
    void paint (Graphics g, Point graphicsPosition, int column, ColumnAttribute ca, int width){
        // reference to the grid is handy now and then
        Grid pg = (Grid)chp.getParent();
        // draw the background
        fetchCellAttributes(ca);
        // The clip keeps the title and highlight within this column's width and insets.
        g.clipRect(graphicsPosition.x, 0, width + pg.cellPanel.cellInsetWidthDouble, chp.getSize().height);
        g.setColor (backgroundColor);
        g.fillRect (graphicsPosition.x, graphicsPosition.y, width + pg.cellPanel.cellInsetWidthDouble,
                            chp.getSize().height);

        // compute the correct vertical position
        int fontSize = chp.getFontMetrics(font).getAscent() + chp.getFontMetrics(font).getDescent();
        // Centers the text in the heading height minus the bottom line. Example: height 20, line
        // 1, ascent plus descent 12 gives 19/2 - 6 = 3.
        int ypos = (chp.getSize().height - chp.getLineThickness()) / 2 - fontSize / 2;

        // write the label associated with this cell
        StaticFunction.writeText (g, ca.getTitle(),
                    graphicsPosition.x, ypos,
                    width,
                    chp.getFontMetrics(font).getHeight(),
                    alignment,
                    font,
                    chp.getFontMetrics(font),
                    foregroundColor);
        // determine if we need to query the selection handler for cell selection
        if (pg.cellSelectionHandler != null)
        { // see if this cell is selected
          selected = ((Grid)chp.getParent()).cellSelectionHandler.columnSelected(column);
        }
        else
           selected = false;

        if (selected) {
            drawSelection (g, graphicsPosition,ca, width);
        }
        else {
            selectPainted = false;
        }
    } // paint()

    // this method draws the selection highlighting.
    // x,y,width, and high describe position of the cell
    void drawSelection (Graphics g, Point graphicsPosition, ColumnAttribute ca, int width){
        // reference to the grid is handy now
        Grid pg = (Grid)chp.getParent();

        // draw the contrasting RS area
        g.setColor (chp.selectionColor);
        // XOR against the background makes the highlight reversible: painting it again over the
        // same area restores the original colors.
        g.setXORMode (backgroundColor);
        // draw the selection rectangle
        g.fillRect (graphicsPosition.x,graphicsPosition.y,width + pg.cellPanel.cellInsetWidthDouble,chp.getSize().height - chp.getLineThickness());

        g.setPaintMode();
        // Recorded only after the highlight has actually been drawn.
        selectPainted = selected;

    } // drawSelection()

    // takes a ColumnAttribute reference and loads in attributes that are currently being used for the
    // cell. These attributes may have been modified by the ColumnAttribute that is passed in which
    // allows a single column to have independend attributes from the column collection that manages them
    // This allows the non-default attributes to be displayed if selected or selectable
    void fetchCellAttributes (ColumnAttribute ca){
        // Null heading values fall back to the heading panel's own colors and font.
        if (ca.getHeadingBackground() != null)
            backgroundColor = ca.getHeadingBackground();
        else
        {  backgroundColor = chp.getBackground();
        }
        alignment = ca.getHeadingAlignment();

        if (ca.getHeadingFont() != null)
            font = ca.getHeadingFont();
        else
            font = chp.getFont();
        if (ca.getHeadingForeground() != null)
            foregroundColor = ca.getHeadingForeground();
        else
            foregroundColor = chp.getForeground();
    } // fetchCellAttributes()

} // ColumnSelectionCell class
