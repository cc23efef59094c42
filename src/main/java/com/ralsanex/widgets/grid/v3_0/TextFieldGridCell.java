/*
 * Paints one single-line text cell and hands edit calls to its column's TextFieldColumnAttribute.
 * The value is read from the grid's data model on first paint, set to empty when the fetch fails
 * or there is no model, and cached with the fetched flag.
 */
package com.ralsanex.widgets.grid.v3_0;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

public class TextFieldGridCell extends GridCell {
	String cellValue;
	public TextFieldGridCell(Grid grid) {
		super(grid);
	}
	protected void beginEdit(String newValue) {
			TextFieldColumnAttribute col = (TextFieldColumnAttribute)grid.columns.column(getColumn());
			// A null value edits the stored value; otherwise the given text replaces it. The caret
			// lands at the end, e.g. "abc" gives selection 3 to 3.
			if (newValue == null) {
				if ( !isFetched() ) cellValue = grid.dataModel.fetchString(getRow(), getColumn());
				col.beginEdit(cellValue, cellValue.length(), cellValue.length());
			} else {
				col.beginEdit(newValue, newValue.length(), newValue.length());
			}
	}
	protected void endEdit() {
		TextFieldColumnAttribute col = (TextFieldColumnAttribute)grid.columns.column(getColumn());
		col.endEdit();
	}
	public void abortEdit() {
		TextFieldColumnAttribute col = (TextFieldColumnAttribute)grid.columns.column(getColumn());
		col.abortEdit();
	}
	public void paint(Graphics g) {
		FontMetrics fm = g.getFontMetrics(getFont());
		int indentWidth = 0;
		int x = getOrigin().x;
		int y = getOrigin().y;
		if ( !isFetched() ) {
			if (grid.dataModel != null) {
				try {
					cellValue = grid.getDataModel().fetchString(getRow(), getColumn());
				} catch (Exception e) {
						cellValue = "";
				}
			}
		else cellValue = "";
		fetchCellAttributes();
		setFetched(true);
		}
		g.setColor(getBackgroundColor());
		g.fillRect(x, y, getSize().width + grid.cellPanel.cellInsetWidthDouble, getSize().height + grid.cellPanel.cellInsetWidthDouble);
		// Indents shift the text start and narrow both the text width and the clip, e.g. width 100
		// with a left indent of 5 and a right indent of 10 leaves 85.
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
		if (getColumn() == grid.activeCell.x && getRow() == grid.activeCell.y) {
			x = x - grid.activeCellIndent;
		}
		// Text is skipped when the indents leave no width, and is drawn across the full cell
		// height.
		if (indentWidth > 0) StaticFunction.writeText(g, cellValue, x + grid.cellPanel.cellInsetWidth, y + grid.cellPanel.cellInsetWidth, indentWidth, getSize().height, getAlignment(), getFont(), fm, getForegroundColor());
		super.paint(g);
	}
}
