package com.ralsanex.chart.awt.drawables.device.v2_2;

import com.ralsanex.chart.awt.core.v2_2.graphics.Canvas3D;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * Extension of DeviceText which can truncate text to fit into a cell width.
 * <p>
 * Package: com.ralsanex.chart.awt.drawables.device.v2_2
 */
public class DeviceTruncatableText extends DeviceText
{

    /**
     * Constructor
     * @param string String to be drawn
     * @param x abcissa value for string placement
     * @param y ordinate value for string placement
     * @param placement one of RelativePlacement static constants
     * @param cellWidth integer
     * @param color Color
     * @param font Font
     */
    public DeviceTruncatableText(String string, int x, int y, int placement,
        int cellWidth, Color color, Font font)
    {
        super(string, x, y, placement, color, font);
        cellWidth_ = cellWidth;
    }

    /**
     * @return int
     */
    public int getCellWidth()
    {
        return cellWidth_;
    }

    /**
     * @param cellWidth
     */
    public void setCellWidth(int cellWidth)
    {
        cellWidth_ = cellWidth;
    }

    /**
     * @param canvas 3d GGL specific canvas wrapper
     * @param graphics AWT canvas wrapper
     */
    public void drawOn(Canvas3D canvas, Graphics graphics)
    {
        // Mirrors DeviceText.drawOn except that the width comes from the truncated string, so
        // placement changes must be made in both classes.
        graphics.setFont(font_);
        graphics.setColor(color_);
        FontMetrics fontMetrics = graphics.getFontMetrics();

        int x, y;
        // truncateText sets the text to draw, so it must run before drawString and the width must
        // come from its result.
        int strWidth = truncateText(fontMetrics);

        switch (placement_)
        {
        case BELOW:
        case ABOVE:
            // horizontally centered on x_
            x = (int) (x_ - strWidth / 2.0 + 0.5);
            break;
        case LEFT_OF:
        case ABOVE_AND_LEFT_OF:
        case BELOW_AND_LEFT_OF:
            // text ends at x_
            x = x_ - strWidth;
            break;
        case RIGHT_OF:
        case ABOVE_AND_RIGHT_OF:
        case BELOW_AND_RIGHT_OF:
            // text starts at x_
            x = x_;
            break;
        default:
            System.err.println("DeviceTruncatableText: "
                + "Bad placement specification");
            return;
        }

        switch (placement_)
        {
        case BELOW:
        case BELOW_AND_RIGHT_OF:
        case BELOW_AND_LEFT_OF:
            // in graphics (versus Canvas3D) the y values increase downward
            y = y_ + fontMetrics.getAscent();
            break;
        case LEFT_OF:
        case RIGHT_OF:
            // in graphics (versus Canvas3D) the y values increase downward
            y = (int) (y_ + fontMetrics.getAscent() / 2.0 + 0.5);
            break;
        case ABOVE:
        case ABOVE_AND_RIGHT_OF:
        case ABOVE_AND_LEFT_OF:
            y = y_;
            break;
        default:
            System.err.println("DeviceTruncatableText: "
                + "Bad placement specification");
            return;
        }

        graphics.drawString(shownText_, x, y);
    }

    /**
     * Ellipsis truncate a string if the text width (f) is greater
     * than or equal to the cell width (g).
     * If the cell width is too small for ellipses, then truncate
     * the text without adding the ellipses.
     * @param metrics FontMetrics use this font metric to measure the string
     * @return int width of the text after truncation
     */
    private int truncateText(FontMetrics metrics)
    {
        // A negative cell width turns truncation off, and text narrower than the cell is left
        // alone; text exactly as wide as the cell is still truncated.
        int f = metrics.stringWidth(string_);
        shownText_ = string_;
        if (cellWidth_ < 0 || f < cellWidth_)
            return f;
        int g = cellWidth_;

        // A zero-width cell draws no text.
        if (g == 0)
        {
            shownText_ = new String("");
            return 0;
        }

        String dots = new String("...");

        // width of the dots
        int w = metrics.stringWidth(dots);
        // maximum width of the text without dots
        g -= (w + 1);
        if (g < 0)
        {
            // dots won't fit in limited cell width
            g = cellWidth_;
            dots = new String("");
        }

        String s = getText();

        // truncate the last character until string
        // without dots will fit in cell
        while (f > g)
        {
            String l = s;
            l = s.substring(0, s.length() - 1);
            s = l;

            f = metrics.stringWidth(s);
        }
        // Keeps the stored text, so a later wider cell shows more of it.
        shownText_ = s.concat(dots);
        return metrics.stringWidth(shownText_);
    }

    int cellWidth_;

    private String shownText_;

}
