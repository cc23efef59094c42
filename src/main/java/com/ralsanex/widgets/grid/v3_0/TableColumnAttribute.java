package com.ralsanex.widgets.grid.v3_0;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;

/**
 * TableColumnAttribute is to Table what ColumnAttribute is to Grid.  Besides
 * the typical settings tracked for each column, it also holds color, font and
 * alignment information for the heading.
 */
public abstract class TableColumnAttribute extends ColumnAttribute {

    /**
     * Display text to be shown in the heading
     */
    String title;
    /**
     * The parent TableColumnCollection that this column belongs to.
     */
    TableColumnCollection parentCollection;
    /**
     * Pointer to the next column in the linked-list (ordered linked-list) that
     * orders the columns in our collection.
     */
    TableColumnAttribute nextColumn = null;
    /**
     * Pointer to the previous column in the terms of our ordered linked-list
     */
    TableColumnAttribute prevColumn = null;
    /**
     * Foreground text color for cells being rendered in the column.
     */
    Color foregroundColor;
    /**
     * Background color for cells being rendered in the column.
     */
    Color backgroundColor;
    /**
     * Font to be used for rendering the contents of the cells.
     */
    Font font;
    /**
     * Instruction on how the cell contents are to be aligned within a cell.
     * Values above 3 fall back to 0 (left), which is also the default.
     */
    int alignment;
    /**
     * Cached row height for cells in this column, derived from the font.
     * A value of 0 means it still has to be calculated.
     */
    int rowHeight;
    /**
     * Similar to rowHeight, this is the height of the column heading.
     */
    int headingHeight;
    /**
     * Foreground color to be used for the heading of this column.
     */
    Color headingForegroundColor;
    /**
     * Background color of the column heading.
     */
    Color headingBackgroundColor;
    /**
     * Font of heading text.
     */
    Font headingFont;
    /**
     * Alignment for heading text.  Default is 2 (center).
     */
    int headingAlignment;

    {
        // Center by default, so headings are centered unless changed.
        headingAlignment = 2;
    }

    /**
     * Default Constructor
     */
    public TableColumnAttribute() {
        nextColumn = null;
        prevColumn = null;
        title = "";
    }

    /**
     * Attach this column to its collection.
     */
    void setCollection(TableColumnCollection pc) {
        // Both the base class and this class keep a reference to the collection.
        super.setCollection(pc);
        parentCollection = pc;
    }

    /**
     * Return the row height of cells for this column.
     */
    int getRowHeight() {
        // Returns 0 until the cell panel has a font, so that no metrics are taken without one.
        if (parentCollection.parentGrid.cellPanel.getFont() == null) {
            return 0;
        }
        // 0 means not yet computed; whoever resets rowHeight to 0 forces a recalculation on the
        // next call.
        if (rowHeight == 0) {
            recalcColumnRowHeight();
        }
        return rowHeight;
    }

    /**
     * Return the heading height for this column
     */
    int getHeadingHeight() {
        // Same rule as getRowHeight, but it checks the column heading panel.
        if (parentCollection.parentGrid.columnHeadingPanel.getFont() == null) {
            return 0;
        }
        if (headingHeight == 0) {
            recalcColumnHeadingHeight();
        }
        return headingHeight;
    }

    /**
     * Subclass must implement how row height is calculated.
     */
    abstract void recalcColumnRowHeight();

    /**
     * Uses the column's own heading font when set, otherwise the heading panel's font.
     */
    void recalcColumnHeadingHeight() {
        FontMetrics fm;
        if (headingFont != null) {
            fm = parentCollection.parentGrid.columnHeadingPanel.getFontMetrics(headingFont);
            headingHeight = fm.getHeight();
        } else {
            fm = parentCollection.parentGrid.columnHeadingPanel.getFontMetrics(parentCollection.parentGrid.columnHeadingPanel.getFont());
            headingHeight = fm.getHeight();
        }
    }

    /**
     * Define a new title for this column.
     */
    public void setTitle(String t) {
        // The title is stored even when the column is not yet attached; the table is only told
        // once a collection exists.
        title = t;
        if (parentCollection != null) {
            // tell Table that this has now changed
            parentCollection.parentGrid.columnLiteChange();
        }
    }

    /**
     * Return the title of this column.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Move this column to the position identified by newOrder.
     */
    public void setOrder(int newOrder) {
        if (parentCollection != null) {
            // The collection is called only when the order really changes.
            if (parentCollection.getColumnOrder(this) != newOrder) {
                parentCollection.setColumnOrder(this, newOrder);
            }
        }
    }

    /**
     * Return the order of this column.
     */
    public int getOrder() {
        if (parentCollection != null) {
            return parentCollection.getColumnOrder(this);
        }
        // -1 marks a column that belongs to no collection.
        return -1;
    }

    /**
     * Set a new Foreground color for this column
     */
    public void setForeground(Color c) {
        foregroundColor = c;
        if (parentCollection != null) {
            parentCollection.parentGrid.cellPanel.repaint();
        }
    }

    /**
     * Get the current foreground color for cells belonging to this column
     */
    public Color getForeground() {
        return foregroundColor;
    }

    /**
     * Set the background color for cells belonging to this column
     */
    public void setBackground(Color c) {
        backgroundColor = c;
        if (parentCollection != null) {
            parentCollection.parentGrid.cellPanel.repaint();
        }
    }

    /**
     * Get the background color of cells belonging to this column
     */
    public Color getBackground() {
        return backgroundColor;
    }

    /**
     * Set a font to be used for cells in this column
     */
    public void setFont(Font f) {
        font = f;
        if (parentCollection != null) {
            // A font change goes to the collection rather than a plain repaint, since row heights
            // come from the font.
            parentCollection.columnFontChange();
        }
    }

    /**
     * Get the Font used with cells in this column
     */
    public Font getFont() {
        return font;
    }

    /**
     * Define the alignment value for our contents
     */
    public void setAlignment(int a) {
        // Only values above 3 are clamped; negative values are stored as given.
        if (a > 3) {
            alignment = 0;
        } else {
            alignment = a;
        }
        if (parentCollection != null) {
            parentCollection.parentGrid.cellPanel.repaint();
        }
    }

    /**
     * Return the Alignment value for this column
     */
    public int getAlignment() {
        return alignment;
    }

    /**
     * Set the foregroundColor that is used for the heading of this column
     */
    public void setHeadingForeground(Color c) {
        headingForegroundColor = c;
        // The heading panel may be null, so heading setters test it before repainting.
        if (parentCollection != null && parentCollection.parentGrid.columnHeadingPanel != null) {
            parentCollection.parentGrid.columnHeadingPanel.repaint();
        }
    }

    /**
     * Return the foregroundColor used for this column's heading
     */
    public Color getHeadingForeground() {
        return headingForegroundColor;
    }

    /**
     * Set the backgroundColor for this column's heading
     */
    public void setHeadingBackground(Color c) {
        headingBackgroundColor = c;
        if (parentCollection != null && parentCollection.parentGrid.columnHeadingPanel != null) {
            parentCollection.parentGrid.columnHeadingPanel.repaint();
        }
    }

    /**
     * Return the backgroundColor settings for this column's heading
     */
    public Color getHeadingBackground() {
        return headingBackgroundColor;
    }

    /**
     * Set the font used for the heading
     */
    public void setHeadingFont(Font f) {
        headingFont = f;
        if (parentCollection != null && parentCollection.parentGrid.columnHeadingPanel != null) {
            // Heading heights depend on the font, so the collection is told to handle the change.
            parentCollection.columnHeadingFontChange();
        }
    }

    /**
     * Return the font used for this column's heading
     */
    public Font getHeadingFont() {
        return headingFont;
    }

    /**
     * Define the alignment used by the heading
     */
    public void setHeadingAlignment(int a) {
        if (a > 3) {
            // Out-of-range heading alignment falls back to center, not left.
            headingAlignment = 2;
        } else {
            headingAlignment = a;
        }
        if (parentCollection != null && parentCollection.parentGrid.columnHeadingPanel != null) {
            parentCollection.parentGrid.columnHeadingPanel.repaint();
        }
    }

    /**
     * Return the heading alignment for this column
     */
    public int getHeadingAlignment() {
        return headingAlignment;
    }
}
