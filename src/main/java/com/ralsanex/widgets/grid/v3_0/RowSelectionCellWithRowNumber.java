/*
 * Row selection cell that shows each row's index as text. paint clears the row to the panel
 * background and writes the index in the foreground color. It then applies the same selection fill
 * and oldRow marker check as the base paint; drawSelection repeats the base XOR fill.
 */
package com.ralsanex.widgets.grid.v3_0;

import java.awt.Graphics;
import java.awt.Point;

class RowSelectionCellWithRowNumber extends RowSelectionCell 
{
   RowSelectionCellWithRowNumber(RowSelectionPanelWithRowNumbers r) {
      super(r);
   }

   void paint(Graphics g, Point graphicsPosition, RowAttribute ra) 
   {
       Grid pg = ((Grid)rsp.getParent());

      // Draw background color...
      g.setColor(rsp.getBackground());
      g.fillRect(graphicsPosition.x, graphicsPosition.y, 
                       rsp.getSize().width - rsp.getLineThickness(), 
                       ra.getHeight());

      g.setColor(rsp.getForeground());
      // The index is printed as is, so row 0 shows 0.
      StaticFunction.writeText(g, new Integer(ra.rowIndex).toString(),
                               graphicsPosition.x, graphicsPosition.y, 
                               rsp.getSize().width, 
                               ra.getHeight(), 2, rsp.getFont(),
                               rsp.getFontMetrics(rsp.getFont()), rsp.getForeground());
                               

      if(pg.cellSelectionHandler != null)
         selected = pg.cellSelectionHandler.rowSelected(ra.rowIndex);
      else selected = false;


      // The selection fill is XORed over the number already drawn.
      if (selected)
         drawSelection(g, graphicsPosition, ra);
      else selectPainted = false;

      // drawRowSelector is the base version here, which draws nothing.
      if (ra.rowIndex == rsp.oldRow)
         drawRowSelector(g, ra);

   } // paint


   void drawSelection(Graphics g, Point graphicsPosition,  RowAttribute ra) 
   {
       Grid pg = ((Grid)rsp.getParent());
       
      g.setColor(rsp.getSelectionColor());
      g.setXORMode(rsp.getBackground()); 

      g.fillRect(graphicsPosition.x, graphicsPosition.y, 
                 rsp.getSize().width - rsp.getLineThickness(),
                 ra.getHeight() + pg.cellPanel.cellInsetWidthDouble );
                                
      g.setPaintMode(); 
      selectPainted = selected;
   } // drawSelection
   
} // class RowSelectionCellWithRowNumber
