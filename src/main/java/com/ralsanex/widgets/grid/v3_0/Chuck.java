package com.ralsanex.widgets.grid.v3_0;

import java.awt.Canvas;
import java.awt.Graphics;

// The Chuck class is used to paint the area that lie between the row header panel and the upper
// left hand cell of the Grid.  This area is only visible if the Grid has both column headings and
// row headings.  If the Grid has column headings only, or if it has row headings only, no chuck
// is required.
class Chuck extends Canvas
{
    ColumnHeadingPanel columnHeadingPanel;
    RowSelectionPanel rowSelectionPanel;

    Chuck (ColumnHeadingPanel cp, RowSelectionPanel rp){
        columnHeadingPanel = cp;
        rowSelectionPanel = rp;
    } // Chuck()

    /**
     * Any layout change just repaints, since the whole area is drawn in paint.
     */
    public void doLayout  (){
        repaint ();
    } // doLayout()

    // paints the background color over the entire chuck area, then the grid lines.
    public void paint (Graphics g){
        g.setColor(columnHeadingPanel.getBackground());
        g.fillRect (0,0,getSize().width,getSize().height);

        // With no columns only the background is drawn, without lines.
        if (((Grid)getParent()).getColumnCollection().count() < 1)
            return;

        // paint the vertical line if necessary
        if (columnHeadingPanel.vertLines) {
            int vertLineWidth = rowSelectionPanel.getLineThickness();
            // The vertical line sits against the right edge, using the row panel's thickness so it
            // lines up with the row header lines; in 3D style the heading background color is
            // used.
            StaticFunction.drawGridLine (g,getSize().width - vertLineWidth, 0,getSize().width - vertLineWidth, getSize().height,
                   rowSelectionPanel.getThreeDStyle() > 0 ? columnHeadingPanel.getBackground():columnHeadingPanel.getVertLineColor(),
                     vertLineWidth, rowSelectionPanel.getThreeDStyle(),columnHeadingPanel.getLineThickness());
        }

        // paint the last horizontal line if necessary
        if (columnHeadingPanel.horzLines)
        {
            // The bottom line is drawn one heading line thickness above the bottom edge, matching
            // the column heading panel's last line.
            StaticFunction.drawGridLine (g,0,getSize().height-columnHeadingPanel.getLineThickness(),getSize().width,getSize().height - columnHeadingPanel.getLineThickness(),
                   columnHeadingPanel.getThreeDStyle() > 0 ? columnHeadingPanel.getBackground():columnHeadingPanel.getHorzLineColor(),
                   columnHeadingPanel.getLineThickness(), columnHeadingPanel.getThreeDStyle(),columnHeadingPanel.getLineThickness());
        }
    } // paint()
} // Chuck
