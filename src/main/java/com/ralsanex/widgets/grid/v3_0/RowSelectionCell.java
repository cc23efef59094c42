/*
 * Paints one row's cell in a row selection panel. paint asks the parent grid's selection handler
 * whether the row is selected, XOR-fills it in the selection color if so, and calls
 * drawRowSelector when the row equals the panel's oldRow. The panel's parent must be a Grid, since
 * paint casts it. selectPainted records whether the last paint drew a selection.
 */
package com.ralsanex.widgets.grid.v3_0;

import java.awt.Graphics;
import java.awt.Point;
import java.io.Serializable;

class RowSelectionCell implements Serializable {
      boolean selected = false;
      boolean selectPainted = false;
      
      RowSelectionPanel rsp;
      
      void setUnFetched() {
         selectPainted = false;
      }
      
      RowSelectionCell(RowSelectionPanel r) {
          rsp = r;
      }
     
      
      void paint(Graphics g, Point graphicsPosition, RowAttribute ra) {
          Grid pg = ((Grid)rsp.getParent());
          
         if(pg.cellSelectionHandler != null) {
            selected = ((Grid)rsp.getParent()).cellSelectionHandler.rowSelected(ra.rowIndex);
         } else {
            selected = false;
         }   

         if (selected)
            drawSelection(g, graphicsPosition, ra);
         else selectPainted = false;

         if (ra.rowIndex == rsp.oldRow)
            drawRowSelector(g, ra);

         return;
      } // paint
      
      
      void drawSelection(Graphics g, Point graphicsPosition, RowAttribute ra) 
      {
          Grid pg = ((Grid)rsp.getParent());
          
         g.setColor(rsp.getSelectionColor());
         g.setXORMode(rsp.getBackground());

         // Height is the row height plus the cell panel's cellInsetWidthDouble.
         g.fillRect(graphicsPosition.x, graphicsPosition.y, 
                    rsp.getSize().width - rsp.getLineThickness(),
                    ra.getHeight() + pg.cellPanel.cellInsetWidthDouble);
                                
         g.setPaintMode(); 
         selectPainted = selected;
      } // drawSelection
      
      /**
       * Draws nothing here; the marker subclass overrides it.
       */
      void drawRowSelector(Graphics g, RowAttribute ra) {
      
      }
   } // class RowSelectionCell
