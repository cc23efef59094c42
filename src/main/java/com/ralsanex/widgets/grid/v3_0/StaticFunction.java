/*
 * Static drawing helpers for the grid. They draw text split into lines and aligned inside a cell
 * box, and they draw grid lines either flat or with a two-tone 3D look. writeText cuts its text at
 * each newline and passes each piece to drawAlignedString. drawAlignedString works out x from the
 * alignment code, centres the baseline vertically, and then sets colour and font on the shared
 * Graphics before drawing.
 */
package com.ralsanex.widgets.grid.v3_0;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

class StaticFunction {

    static void writeText(Graphics g, String t, int x, int y, int width, int height, int alignment, Font font, FontMetrics fm, Color color) {
        String thisLine = new String("");
        int sc = 0; // index of the next newline char
        String remainingText = new String(t);
        // Starts at the first line's baseline, because drawString places text by its baseline.
        // Each later line moves down by the height argument, not by the font height.
        int verticalPosition = y + fm.getLeading() + fm.getAscent();

        while (remainingText.length() != 0) {
            if ((sc = remainingText.indexOf("\n")) > -1) {
                // chop off the line up to the first newline
                thisLine = remainingText.substring(0, sc);
                drawAlignedString(g, thisLine, x, verticalPosition, width, height, alignment, font, fm, color);
                verticalPosition = verticalPosition + height;
                thisLine = new String("");
                remainingText = new String(remainingText.substring(sc + 1));
            } else {
                thisLine = new String(remainingText);
                remainingText = new String("");
            }
        }
        // Draws the text after the last newline, or all of it if there is none. When the text is
        // empty or ends with a newline, this draws an empty string.
        drawAlignedString(g, thisLine, x, verticalPosition, width, height, alignment, font, fm, color);
    }

    private static void drawAlignedString(Graphics g, String t, int x, int y, int width, int height, int alignment, Font font, FontMetrics fm, Color color) {
        // alignment: 0 = left, 1 = right, 2 = center
        int trueX = 0;
        int trueY = 0;

        if (alignment == 0) {
            trueX = x;
        }

        if (alignment == 1) {
            trueX = x + width - fm.stringWidth(t) - 1;
        }

        if (alignment == 2) {
            // Example: width 100 and a 40-pixel string give x + 30 - 1, so x + 29.
            trueX = x + (((width - fm.stringWidth(t))) / 2 - 1);
        }

        if (height > 0) {
            // Example: height 20 with a 15-pixel font height leaves 5, and integer division moves
            // the baseline down by 2.
            int verticalPadding = height - fm.getHeight();
            if (verticalPadding > 0) {
                trueY = y + (int) Math.floor(verticalPadding / 2);
            } else {
                trueY = y;
            }
        }
        g.setColor(color);
        g.setFont(font);
        g.drawString(t, trueX, trueY);
    }

    static void drawGridLine(Graphics g, int x1, int y1, int x2, int y2, Color c, int lineWidth, int threeDStyle, int x) {
        // In 3D mode the method draws a one-pixel line in one shade, then fills lineWidth - 1
        // pixels beside it in a contrasting shade. Style 1 draws the darker shade first; any other
        // positive style draws the lighter shade first.
        if (threeDStyle > 0) {
            // x1 == x2 marks a vertical line, and its far end is pulled in by one pixel.
            if (x1 == x2) {
                y2--;
            } else {
                x2--;
            }

            if (c.equals(Color.lightGray)) {
                if (threeDStyle == 1) {
                    g.setColor(Color.gray);
                } else {
                    g.setColor(Color.white);
                }
            } else if (c.equals(Color.gray)) {
                if (threeDStyle == 1) {
                    g.setColor(Color.darkGray);
                } else {
                    g.setColor(Color.lightGray);
                }
            } else {
                if (threeDStyle == 1) {
                    g.setColor(Color.black);
                } else {
                    g.setColor(Color.gray);
                }
            }

            if (x1 == x2) {
                // x shortens the line by x - 1 pixels, so with x = 1 it reaches the adjusted y2.
                g.drawLine(x1, y1, x2, y2 - x + 1);
            } else {
                g.drawLine(x1, y1, x2 - x + 1, y2);
            }

            if (c.equals(Color.lightGray)) {
                if (threeDStyle == 1) {
                    g.setColor(Color.white);
                } else {
                    g.setColor(Color.gray);
                }
            } else if (c.equals(Color.gray)) {
                if (threeDStyle == 1) {
                    g.setColor(Color.lightGray);
                } else {
                    g.setColor(Color.darkGray);
                }
            } else {
                if (threeDStyle == 1) {
                    g.setColor(Color.gray);
                } else {
                    g.setColor(Color.black);
                }
            }

            if (x1 == x2) {
                // Example: x1 = 10, y1 = 0 and an original y2 of 50 give y2 = 49, and the fill
                // starts at x 11 and is 50 pixels tall.
                g.fillRect(x1 + 1, y1, lineWidth - 1, y2 - y1 + 1);
            } else {
                g.fillRect(x1, y1 + 1, x2 - x1 + 1, lineWidth - 1);
            }
        } else {
            g.setColor(c);
            if (x1 == x2) {
                // The flat case uses the unadjusted end point, so a vertical line from 0 to 50
                // fills exactly 50 pixels.
                g.fillRect(x1, y1, lineWidth, y2 - y1);
            } else {
                g.fillRect(x1, y1, x2 - x1, lineWidth);
            }
        }
    }
}
