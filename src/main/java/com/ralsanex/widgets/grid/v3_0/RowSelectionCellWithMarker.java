/*
 * Row selection cell that paints the row background before the base painting and draws a marker on
 * the row matching the panel's oldRow. The marker is the panel's image if it has one, otherwise a
 * small right-pointing triangle. rsp is redeclared with the marker panel type so rowSelectorImage
 * can be reached.
 */
package com.ralsanex.widgets.grid.v3_0;

import java.awt.Graphics;
import java.awt.Point;

class RowSelectionCellWithMarker extends RowSelectionCell {
      RowSelectionPanelWithMarker rsp;

      RowSelectionCellWithMarker(RowSelectionPanelWithMarker r) {
         super(r);
          rsp = r;
      }


      void paint(Graphics g, Point graphicsPosition, int row, RowAttribute ra) {
          Grid pg = ((Grid)rsp.getParent());

         g.setColor(rsp.getBackground());

         g.fillRect(graphicsPosition.x, graphicsPosition.y, 
                          rsp.getSize().width - rsp.getLineThickness(),
                          ra.getHeight());

          super.paint(g, graphicsPosition,ra);

      } // paint
      
      
      void drawRowSelector(Graphics g, RowAttribute ra) 
      {
          Grid pg = ((Grid)rsp.getParent());
          
         // Row 0 gets no marker, but oldRow is still updated below.
         if(ra.rowIndex > 0) {
              int ypos = pg.rowStart(ra.rowIndex);

            g.setColor(rsp.getForeground());
            if ((pg.cellSelectionHandler != null) && pg.cellSelectionHandler.rowSelected(ra.rowIndex)) {
               g.setXORMode(rsp.getBackground());
            }
            else g.setXORMode(rsp.getBackground());
               
            if (rsp.rowSelectorImage == null) {
               int y, x;
               // Centers the 6-pixel-wide triangle: for width 20, 20/2 is 10 in integer division,
               // minus 2.5 gives 7.5, floored to 7.
               x = (int)Math.floor(rsp.getSize().width/2 - 2.5);
               if (x < 0)
                  x = 0;
               // The triangle is 11 pixels tall. For height 20, y is ypos + 5, which centers it;
               // rows of height 11 or less start it at the row top.
               if (ra.getHeight()/2 > 5) /* marker height = 11 pixels */
                  y = ypos + (ra.getHeight()/2) - 5;
               else
                  y = ypos;
                  
               // draw upper half of the right pointing triangle
               for (int i = 0; i < 5; i++)
                  g.drawLine(x, y + i, x + i, y + i);
               // draw lower half of the right pointing triangle
               for (int i = 0; i < 6; i++)
                  g.drawLine(x, y + 5 + i, x + (5 - i), y +5+ i);
            } 
            else { 
               int y = ypos;
               g.drawImage(rsp.rowSelectorImage, 0, y, rsp);
            }
              g.setPaintMode();
         }                             
         // This runs for every row, including row 0.
         rsp.oldRow = ra.rowIndex;
      } // drawRowSelector
      
      
} // class RowSelectionCellWithMarker
