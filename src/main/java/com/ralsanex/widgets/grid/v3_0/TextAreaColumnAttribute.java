/*
 * Configures a grid column whose cells show wrapped multi-line text and are edited in a
 * GridTextArea laid over the active cell. beginEdit adds that editor to the grid's cell panel and
 * sets the grid's editMode. refresh keeps the editor in step with scrolling. When the active cell
 * leaves view, refresh removes the editor and saves its text and selection in the inherited edit
 * fields. When the cell returns, refresh rebuilds the editor from those fields. endEdit commits
 * the text to the active cell and abortEdit drops it.
 */
package com.ralsanex.widgets.grid.v3_0;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Point;

public class TextAreaColumnAttribute extends TextColumnAttribute {
/**
 * Visible text lines per cell. It is multiplied by the font height to give the row height, and
 * when it is negative the cell paints as many lines as its height holds.
 */
int textAreaLines;
Color editForeground, editBackground;
GridTextArea editCellTextArea;
Class cellClass;
public TextAreaColumnAttribute(int lines) {
	super();
	textAreaLines = lines;
	}	
/**
 * Caches the cell class by building a throwaway cell, reading parentCollection only after the
 * superclass call has run.
 */
void setCollection(TableColumnCollection collection) {
	super.setCollection(collection);
	cellClass = new TextAreaGridCell(parentCollection.parentGrid).getClass();
	}
GridCell createCell() {
	return(new TextAreaGridCell(parentCollection.parentGrid));
	}
Class cellClass() {
	return(cellClass);
	}
void beginEdit(String initialValue, int selectBegin, int selectEnd) {
	Point activeCell = parentCollection.parentGrid.activeCell;
	editCellTextArea = new GridTextArea(this);
	editCellTextArea.setVisible(false);
	parentCollection.parentGrid.cellPanel.add(editCellTextArea, -1);
	editCellTextArea.setVisible(false);
	positionAWTComponent(editCellTextArea, parentCollection.parentGrid.activeCell);
	editCellTextArea.setText(initialValue);
	editCellTextArea.setVisible(true);
	editCellTextArea.requestFocus();
	editCellTextArea.select(selectBegin, selectEnd);
	parentCollection.parentGrid.editMode = true;
	}
/**
 * Commits the live editor's text, or the text saved while the editor was off screen, to the active
 * cell, then hands focus back to the cell panel.
 */
void endEdit() {
	if (editCellTextArea != null) {
		parentCollection.parentGrid.updateActiveCell(editCellTextArea.getText());
		parentCollection.parentGrid.cellPanel.remove(editCellTextArea);
		editCellTextArea = null;
		parentCollection.parentGrid.cellPanel.requestFocus();
		}
	else parentCollection.parentGrid.updateActiveCell(editText);
	parentCollection.parentGrid.editMode = false;
	}
void abortEdit() {
	if (editCellTextArea != null) {
		parentCollection.parentGrid.cellPanel.remove(editCellTextArea);
		editCellTextArea = null;
		}
	parentCollection.parentGrid.editMode = false;
	}
void refresh() {
	Point activeCell = parentCollection.parentGrid.activeCell;
	// The editor shows only in edit mode, when this column is on screen and is the active column,
	// and the active row is in view; e.g. topRow 10 with visibleRows 5 allows rows 10 to 14.
	boolean componentVisible = parentCollection.parentGrid.editMode &&
		parentCollection.columnPosition(columnIndex, parentCollection.parentGrid.leftColumn) > -1 &&
		activeCell.y >= parentCollection.parentGrid.topRow &&
		activeCell.y < parentCollection.parentGrid.topRow + parentCollection.parentGrid.visibleRows &&
		columnIndex == activeCell.x;
	if (!componentVisible) {
		if (editCellTextArea != null) {
			parentCollection.parentGrid.cellPanel.remove(editCellTextArea);
			editText = editCellTextArea.getText();
			editSelectStart = editCellTextArea.getSelectionStart();
			editSelectEnd = editCellTextArea.getSelectionEnd();
			editCellTextArea = null;
			}
		}
	else {
		if (editCellTextArea == null) beginEdit(editText, editSelectStart, editSelectEnd);
		else positionAWTComponent(editCellTextArea, activeCell);
		}
	}
void recalcColumnRowHeight() {
	FontMetrics fm;
	if (font != null) fm = parentCollection.parentGrid.cellPanel.getFontMetrics(font);
	else fm = parentCollection.parentGrid.cellPanel.getFontMetrics(parentCollection.parentGrid.cellPanel.getFont());
	// For example, a 15-pixel font height and 3 lines give a 45-pixel row.
	rowHeight = fm.getHeight() * textAreaLines;
	}
public void setTextAreaLines(int lines) {
	textAreaLines = lines;
	}
public int getTextAreaLines() {
	return(textAreaLines);
	}
public void setFont(Font font) {
	if (editCellTextArea != null) editCellTextArea.setFont(font);
	super.setFont(font);
	}
public void setEditBackground(Color color) {
	editBackground = color;
	if (editCellTextArea != null) editCellTextArea.setBackground(editBackground);
	}
public Color getEditBackground() {
	return(editBackground);
	}
public void setEditForeground(Color color) {
	editForeground = color;
	if (editCellTextArea != null) editCellTextArea.setForeground(editForeground);
	}
public Color getEditForeground() {
	return(editForeground);
	}
/**
 * Returns the text being edited, taken from the live editor if one exists, otherwise from the
 * saved copy.
 */
String getStringBufferValue() {
	if (editCellTextArea != null) return(editCellTextArea.getText());
	else return(editText);
	}
Component getAWTComponent() {
	return(editCellTextArea);
	}
}
