/*
 * Displays an image inside a grid cell as a read-only control. draw builds an off-screen buffer
 * the size of the cell, fills it with the style background or else the grid background, and paints
 * the image at its top-left. It then copies the buffer to the cell and adds the frame the style
 * selects. The image is never edited: getModify returns false and onValidate returns true.
 */
package com.ralsanex.grid.awt.v2_0;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.io.Serializable;

public class GXImage implements GXControl, Serializable {

  public GXImage(GXGridCore gxgrid, Image image)
  {
    m_imgImage = image;
    m_gxGrid = gxgrid;
  }

  public GXGridCore grid() {return m_gxGrid;}
  public boolean getModify() {return false;}

  public void onSetGXStyle(GXStyle style, boolean refresh_state) {}

  public boolean onValidate(){return true;}
  public boolean onCancelEdit(){return false;}

  public void draw(Graphics g, Rectangle br, int nRow, int nCol, GXStyle style)
  {
    // Because the buffer is exactly the cell size, a larger image is clipped. For example, a 64x64
    // image in a 50x20 cell shows only its top-left 50x20.
    Image memImage = grid().createImage(br.width, br.height);
    Graphics memGraphics = memImage.getGraphics();
    if(style.getIncludeFont())
      g.setFont(style.getFont());

    if(style.getIncludeBackground() && style.getBackground() != null)
      memGraphics.setColor(style.getBackground());
    else
      memGraphics.setColor(grid().getBackground());
    memGraphics.fillRect(0, 0, br.width, br.height);

    if(m_imgImage != null)
      memGraphics.drawImage(m_imgImage, 0, 0, grid());
    // Drawn at the buffer's own size, so the buffer is not scaled.
    g.drawImage(memImage, br.x, br.y, br.width, br.height, grid());

    drawFrame(g, br.x, br.y, br.width, br.height, style);
  }

  protected void drawFrame(Graphics g, int x, int y, int width, int height, GXStyle style)
  {
    // -1 means no frame unless the style includes a 3D frame setting.
    int drawFrame = -1;

    if(style.getIncludeDraw3dFrame())
      drawFrame = style.getDraw3dFrame();

    Dimension size = new Dimension(width, height);

    switch(drawFrame)
    {
    // Sunken uses the dark shadow colour on top and left and the highlight colour on bottom and
    // right; raised swaps them.
    case 1:  // sunken
      g.setColor(grid().getControlDKShadowColor());

      g.drawLine(x, y, x + size.width - 1, y);
      g.drawLine(x, y, x, y + size.height - 1);

      g.setColor(grid().getControlLtHighlightColor());
      g.drawLine(x, y + size.height - 1, x + size.width - 1, y + size.height - 1);
      g.drawLine(x + size.width - 1, y, x + size.width - 1, y + size.height - 1);
      break;
    case 2: // raised
        g.setColor(grid().getControlLtHighlightColor());

        g.drawLine(x, y, x + size.width - 1, y);
        g.drawLine(x, y, x, y + size.height - 1);

        g.setColor(grid().getControlDKShadowColor());
        g.drawLine(x, y + size.height - 1, x + size.width - 1, y + size.height - 1);
        g.drawLine(x + size.width - 1, y, x + size.width - 1, y + size.height - 1);
        break;
    // Flat draws each side in that side's own border colour from the style.
    case 3: // flat: borders 0 top, 3 right, 2 bottom, 1 left
        g.setColor(style.getBorders(GXStyle.coBorderTop));
        g.drawLine(x, y, x + size.width, y);

        g.setColor(style.getBorders(GXStyle.coBorderRight));
        g.drawLine(x + size.width - 1, y, x + size.width - 1, y + size.height);

        g.setColor(style.getBorders(GXStyle.coBorderBottom));
        g.drawLine(x, y + size.height - 1, x + size.width, y + size.height - 1);

        g.setColor(style.getBorders(GXStyle.coBorderLeft));
        g.drawLine(x, y + size.height, x, y);
        break;
    case 0:
    case -1:
    default :
    break;
    }
  }

  GXGridCore m_gxGrid;

  /**
   * Transient, so a deserialized control has a null image; draw then paints only the background
   * and the frame.
   */
  transient Image m_imgImage;
}
