/*
 * Configures a grid column edited through a single-line GridTextField. beginEdit creates the field
 * over the active cell only when that cell is on screen; otherwise it records the text and
 * selection. refresh later builds the field from the recorded state when the cell scrolls into
 * view, and removes it, saving its state, when the cell leaves. Both paths set the grid's
 * editMode, which endEdit and abortEdit clear after committing or dropping the text.
 */
package com.ralsanex.widgets.grid.v3_0;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.awt.TextField;

public class TextFieldColumnAttribute extends TextColumnAttribute implements I_EditableTextFieldColumn {
GridTextField editCellTextField;
Color editForeground, editBackground;
Class cellClass;
public TextFieldColumnAttribute() {
	super();
	}
void setCollection(TableColumnCollection collection) {
	super.setCollection(collection);
	cellClass = new TextFieldGridCell(parentCollection.parentGrid).getClass();
	}
GridCell createCell() {
	return(new TextFieldGridCell(parentCollection.parentGrid));
	}
Class cellClass() {
	return(cellClass);
	}
/**
 * Measures the row height from a hidden five-column TextField in the column font, added to the
 * cell panel only while its preferred height is read.
 */
void recalcColumnRowHeight() {
	TextField t = new TextField(5);
	t.setVisible(false);
	if (font != null) t.setFont(font);
	parentCollection.parentGrid.cellPanel.add(t, -1);
	rowHeight = t.getPreferredSize().height;
	parentCollection.parentGrid.cellPanel.remove(t);
	}
public void beginEdit(String initialValue, int selectBegin, int selectEnd) {
	Point activeCell = parentCollection.parentGrid.activeCell;
	// Same test as in refresh but without the edit-mode check: the column is on screen and active,
	// and the active row lies from topRow up to topRow plus visibleRows minus one.
	boolean componentVisible = parentCollection.columnPosition(columnIndex, parentCollection.parentGrid.leftColumn) > -1 &&
		activeCell.y >= parentCollection.parentGrid.topRow &&
		activeCell.y < (parentCollection.parentGrid.topRow + parentCollection.parentGrid.visibleRows) &&
		columnIndex == activeCell.x;
	if (componentVisible) {
		editCellTextField = new GridTextField(this);
		editCellTextField.setVisible(false);
		parentCollection.parentGrid.cellPanel.add(editCellTextField, -1);
		positionAWTComponent(editCellTextField, parentCollection.parentGrid.activeCell);
		editCellTextField.setText(initialValue);
		// Edit colours are applied when the field is created; the setters below also update a
		// field that already exists.
		editCellTextField.setBackground(editBackground);
		editCellTextField.setForeground(editForeground);
		editCellTextField.setVisible(true);
		editCellTextField.requestFocus();
		editCellTextField.select(selectBegin, selectEnd);
		}
	else {
		// Off screen the edit is kept as text and selection, so refresh can recreate the field in
		// the same state.
		editText = initialValue;
		editSelectStart = selectBegin;
		editSelectEnd = selectEnd;
		}
	parentCollection.parentGrid.editMode = true;
	}
/**
 * Commits the field's text, or the saved text when no field exists, to the active cell, then gives
 * focus back to the cell panel.
 */
public void endEdit() {
	if (editCellTextField != null) {
		parentCollection.parentGrid.updateActiveCell(editCellTextField.getText());
		parentCollection.parentGrid.cellPanel.remove(editCellTextField);
		editCellTextField = null;
		parentCollection.parentGrid.cellPanel.requestFocus();
		}
	else parentCollection.parentGrid.updateActiveCell(editText);
	parentCollection.parentGrid.editMode = false;
	}
public void abortEdit() {
	if (editCellTextField != null) {
		parentCollection.parentGrid.cellPanel.remove(editCellTextField);
		editCellTextField = null;
		}
	parentCollection.parentGrid.editMode = false;
	}
void refresh() {
	Point activeCell = parentCollection.parentGrid.activeCell;
	boolean componentVisible = parentCollection.parentGrid.editMode &&
		parentCollection.columnPosition(columnIndex, parentCollection.parentGrid.leftColumn) > -1 &&
		activeCell.y >= parentCollection.parentGrid.topRow &&
		activeCell.y < parentCollection.parentGrid.topRow + parentCollection.parentGrid.visibleRows &&
		columnIndex == activeCell.x;
	// Removing the field saves its text and selection first, so the beginEdit call in refresh
	// restores them later.
	if (!componentVisible) {
		if (editCellTextField != null) {
			parentCollection.parentGrid.cellPanel.remove(editCellTextField);
			editText = editCellTextField.getText();
			editSelectStart = editCellTextField.getSelectionStart();
			editSelectEnd = editCellTextField.getSelectionEnd();
			editCellTextField = null;
			}
		}
	else {
		if (editCellTextField == null) beginEdit(editText, editSelectStart, editSelectEnd);
		else positionAWTComponent(editCellTextField, activeCell);
		}
	}
public void setFont(Font font) {
	if (editCellTextField != null) editCellTextField.setFont(font);
	super.setFont(font);
	}
public void setEditBackground(Color color) {
	editBackground = color;
	if (editCellTextField != null) editCellTextField.setBackground(editBackground);
	}
public Color getEditBackground() {
	return(editBackground);
	}
public void setEditForeground(Color color) {
	editForeground = color;
	if (editCellTextField != null) editCellTextField.setForeground(editForeground);
	}
public Color getEditForeground() {
	return(editForeground);
	}
/**
 * Returns the text being edited, taken from the live field if one exists, otherwise from the saved
 * copy.
 */
String getStringBufferValue() {
	if (editCellTextField != null) return(editCellTextField.getText());
	else return(editText);
	}
Component getAWTComponent() {
	return(editCellTextField);
	}
}
