package com.ralsanex.widgets.grid.v3_0;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

// A ChoiceGridCell is used to display a single choice grid cell.
class ChoiceGridCell extends GridCell {
    // currently selected choice item
    int cellValue;

    public ChoiceGridCell (Grid pg){
        super(pg);
    }

    // start editing the active choice cell
    protected void beginEdit (String newValue){
        // The column is looked up from the active cell, so this acts on the active cell only.
        ChoiceColumnAttribute col = (ChoiceColumnAttribute)grid.columns.column(grid.activeCell.x);
        // A null value means editing starts from the stored model value, fetched only when this
        // cell has not yet fetched it.
        if (newValue == null)
        {
            // fetch the cell value from the model
            if (isFetched() == false)
            {
                cellValue = grid.dataModel.fetchInteger(grid.activeCell.y,grid.activeCell.x);
            }
            col.beginEdit(cellValue);
        }
        else
            col.beginEdit(newValue);
    } // beginEdit()

    // end the edit state of the active choice cell
    protected void endEdit (){
        ChoiceColumnAttribute col = (ChoiceColumnAttribute)grid.columns.column(grid.activeCell.x);
        col.endEdit();
    } // endEdit ()

    // abort the edit state for the active choice cell
    protected void abortEdit (){
        ChoiceColumnAttribute col = (ChoiceColumnAttribute)grid.columns.column(grid.activeCell.x);
        col.abortEdit ();
    } // abortEdit()

    /**
     * Model data and cell attributes are loaded once and then cached until the cell is marked
     * unfetched.
     */
    public void paint (Graphics g){
        FontMetrics fm = g.getFontMetrics(getFont());
        int x = getOrigin().x;
        int y = getOrigin().y;

        if (isFetched() == false) // row level updates
        {
            if (grid.dataModel != null) // user has attached data
            {
                try
                {
                    // Any exception from the model shows item 0 instead of breaking the paint.
                    cellValue = grid.dataModel.fetchInteger(getRow(),getColumn());
                }
                catch (Exception e)
                {
                    // something went wrong, display a blank cell
                    cellValue = 0;
                }
            }
            else
                cellValue = 0; // no model attached, display a blank cell

            fetchCellAttributes();
            setFetched (true);
        }
        // draw the cell contents
        g.setColor (getBackgroundColor());
        g.fillRect (x,y,getSize().width + grid.cellPanel.cellInsetWidthDouble,
                        getSize().height + grid.cellPanel.cellInsetWidthDouble);

        // display the cell contents
        int indentWidth;
        if (getLeftIndent() != 0)
        {
            x += getLeftIndent();
            indentWidth = getSize().width - getLeftIndent();
            // clip the area as necessary
            Rectangle ccr = g.getClipBounds();
            // Each indent narrows the clip so text cannot draw over the inset region.
            g.clipRect(ccr.x + getLeftIndent(), ccr.y, ccr.width - getLeftIndent(), ccr.height);
        }
        else
            indentWidth = getSize().width;
        if (getRightIndent() != 0)
        {
            indentWidth -= getRightIndent();
            // clip the area as necessary
            Rectangle ccr = g.getClipBounds();
            g.clipRect(ccr.x, ccr.y, ccr.width - getRightIndent(), ccr.height);
        }

        // adjust the x value as it's used for drawing the cell outline as well.
        if (getColumn() == grid.activeCell.x && getRow() == grid.activeCell.y)
            x -= grid.activeCellIndent;

        // Values past the end of choiceList draw no text; the background is still filled.
        if ((indentWidth > 0) && (cellValue < ((ChoiceColumnAttribute) getColumnAttribute()).choiceList.size())) {
            StaticFunction.writeText (g, (String)((ChoiceColumnAttribute)getColumnAttribute()).choiceList.elementAt(cellValue),
                            x + grid.cellPanel.cellInsetWidth, y + grid.cellPanel.cellInsetWidth,
                            indentWidth, getSize().height,
                            getAlignment(),getFont(),fm,getForegroundColor());
        }

        // Called last so the outline is drawn over the contents.
        super.paint(g);
    } // paint()

} // ChoiceGridCell
