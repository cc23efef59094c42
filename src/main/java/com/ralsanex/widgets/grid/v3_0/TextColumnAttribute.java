/*
 * Base for text columns: an editable flag, plus the edit text and selection kept while no editor
 * component exists.
 */
package com.ralsanex.widgets.grid.v3_0;

public abstract class  TextColumnAttribute extends TableColumnAttribute {
boolean editable = true;
String editText;
int editSelectStart, editSelectEnd;
TextColumnAttribute() {
	super();
	}
public void setEditable(boolean e) {
	editable = e;
	}
public boolean getEditable() {
	return(editable);
	}
}
