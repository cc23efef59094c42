/*
 * Paints one text-area cell by word-wrapping its value into the lines its column allows, and
 * forwards edit calls to that column's attribute. The value is fetched from the grid's data model
 * on first paint and cached with the fetched flag. Edit calls look up the column of the grid's
 * active cell.
 */
package com.ralsanex.widgets.grid.v3_0;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

public class TextAreaGridCell extends GridCell {
	String cellValue;
	public TextAreaGridCell(Grid grid) {
		super(grid);
	}
	public void beginEdit(String newValue) {
		TextAreaColumnAttribute col = (TextAreaColumnAttribute)grid.columns.column(grid.activeCell.x);
		// A null value means the stored value is edited, fetched first if the cell is not marked
		// fetched. Either way the caret goes to the end, e.g. "ab" gives selection 2 to 2.
		if (newValue == null) {
			if ( !isFetched() ) cellValue = grid.dataModel.fetchString(grid.activeCell.y, grid.activeCell.x);
			col.beginEdit(cellValue, cellValue.length(), cellValue.length());
		} else {
			col.beginEdit(newValue, newValue.length(), newValue.length());
		}
	}
	public void endEdit() {
		TextAreaColumnAttribute col = (TextAreaColumnAttribute)grid.columns.column(grid.activeCell.x);
		col.endEdit();
	}
	public void abortEdit() {
		TextAreaColumnAttribute col = (TextAreaColumnAttribute)grid.columns.column(grid.activeCell.x);
		col.abortEdit();
	}
	public void paint(Graphics g) {
			FontMetrics fm = g.getFontMetrics(getFont());
			int scrollAmount = 0;
			int x = getOrigin().x;
			int y = getOrigin().y;
			if ( !isFetched() ) {
				if (grid.dataModel != null) {
					try {
						cellValue = grid.dataModel.fetchString(getRow(), getColumn());
					}
					catch (Exception e) {
						cellValue = "";
					}
				}
				else cellValue = "";
				fetchCellAttributes();
				setFetched(true);
			}
			g.setColor(getBackgroundColor());
			g.fillRect(x, y, getSize().width + grid.cellPanel.cellInsetWidthDouble, getSize().height + grid.cellPanel.cellInsetWidthDouble);
			int indentWidth;
			if (getLeftIndent() != 0) {
				x = x + getLeftIndent();
				indentWidth = getSize().width - getLeftIndent();
				Rectangle ccr = g.getClipBounds();
				g.clipRect(ccr.x + getLeftIndent(), ccr.y, ccr.width - getLeftIndent(), ccr.height);
			} else {
				indentWidth = getSize().width;
			}
			if (getRightIndent() != 0) {
				indentWidth = indentWidth - getRightIndent();
				Rectangle ccr = g.getClipBounds();
				g.clipRect(ccr.x, ccr.y, ccr.width - getRightIndent(), ccr.height);
			}
			// For the active cell, drawing shifts left by the grid's activeCellIndent and skips
			// the first activeCellScroll wrapped lines.
			if (getColumn() == grid.activeCell.x && getRow() == grid.activeCell.y) {
				x = x - grid.activeCellIndent;
				scrollAmount = grid.activeCellScroll;
			}
            int totalLines;
            // A negative line setting fits as many lines as the height holds, e.g. 60 pixels at a
            // 14-pixel font height gives 4.
            if (((TextAreaColumnAttribute)getColumnAttribute()).textAreaLines < 0) {
                totalLines = getSize().height / fm.getHeight();
            } else {
                totalLines = ((TextAreaColumnAttribute)getColumnAttribute()).textAreaLines;
            }
			// Leftover height centres the text vertically: 60 minus 4 times 14 leaves 4, so there
			// are 2 pixels of top padding.
			int verticalPadding  = getSize().height - fm.getHeight()*totalLines;
			if (verticalPadding >=0) {
				verticalPadding = (int) Math.floor(verticalPadding/2);
			} else verticalPadding = 0;
			if (getSize().width > 0) {
				// The trailing space makes the last word end with a separator, so the loop weighs
				// that word too.
				String modCellValue = cellValue.concat(" ");
				int l = modCellValue.length();
				int yOffset = 0;
				StringBuffer word  = new StringBuffer();
				StringBuffer line  = new StringBuffer();
				int wordWidth = 0;
				int lineWidth = 0;
				int lineCount = 1;
				char c;
				for (int i = 0; i < l; i++) {
					c = modCellValue.charAt(i);
					word.append(c);
					wordWidth += fm.charWidth(c);
					// A space or hyphen ends a word. The word joins the line if it fits; otherwise
					// the line is drawn and the word starts the next line. With 10-pixel
					// characters, width 50 and "ab cd ef", "ab " fits, but adding "cd " would
					// reach 60, so "ab " is drawn; "cd " is drawn the same way.
					if (c == ' ' || c == '-') {
						if (lineWidth + wordWidth < indentWidth) {
							line.append(word.toString());
							lineWidth +=wordWidth;
						}
						else {
							if (scrollAmount < lineCount) {
								StaticFunction.writeText(g, line.toString(), x + grid.cellPanel.cellInsetWidth, y + fm.getLeading() + grid.cellPanel.cellInsetWidth + yOffset + verticalPadding, indentWidth, fm.getHeight(), getAlignment(), getFont(), fm, getForegroundColor());
								yOffset += fm.getHeight();
							}
						line = new StringBuffer();
						line.append(word.toString());
						lineWidth = wordWidth;
						lineCount++;
						if (lineCount - scrollAmount > totalLines) break;
						}
						word  = new StringBuffer();
						wordWidth = 0;
						}
					}
					// Draws the final partial line only if it lies within the allowed lines.
					if (lineCount - scrollAmount <= totalLines ) StaticFunction.writeText(g, line.toString(), x + grid.cellPanel.cellInsetWidth, y + fm.getLeading() + grid.cellPanel.cellInsetWidth + yOffset + verticalPadding, indentWidth, fm.getHeight(), getAlignment(), getFont(), fm, getForegroundColor());
			}
		super.paint(g);
	}
}
