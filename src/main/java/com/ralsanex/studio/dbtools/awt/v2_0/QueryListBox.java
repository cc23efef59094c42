package com.ralsanex.studio.dbtools.awt.v2_0;

import com.ralsanex.blend.listbox.v2_0.ListBox;
import com.ralsanex.blend.listbox.v2_0.ListItem;
import com.ralsanex.dbtools.v2_2.DatabaseException;
import com.ralsanex.dbtools.v2_2.Reader;
import com.ralsanex.dbtools.v2_2.Schema;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Base of the list boxes that show database rows: one item a row, the first column as its text
 * and the others as its subitems, the column names as headings.
 *
 * @see			DBTableListBox
 */
public abstract class QueryListBox extends ListBox {
	protected Schema schema;
	protected Reader reader;
	protected int rowCount;
	protected int columnCount;
	private boolean duplicates;
	
	/**
	 * Constructor. Creates a <code>QueryListBox</code> that leaves out repeated rows.
	 */
	public QueryListBox() {
		// By default, repeated rows are left out.
		this(false);
	}
	
	/**
	 * Constructor. Creates a <code>QueryListBox</code> and indicates if duplicates are allowed.
	 *
	 * @param duplicates		Are duplicates allowed (<code>true</code> or <code>false</code>).
	 */
	public QueryListBox(boolean duplicates) {
		super();
		this.duplicates = duplicates;
	}
	
	/**
	 * Sets schema, rowCount and columnCount for the rows about to be read.
	 */
	protected abstract void getSchema() throws DatabaseException;
	
	public void addNotify() {
		super.addNotify();
		try {
			// A failing read is only printed, so the list keeps the items added before the
			// failure.
			initialize();
		} catch (DatabaseException e) {
			System.out.println(e.toString());
		}
	}
	
	/**
	 * Reads the rows of reader into the list in place of its items; subclasses set reader first.
	 */
	protected synchronized void initialize() throws DatabaseException {
		getSchema();
		clear();
		Vector headings = new Vector();
		for (int j = 0; j < columnCount; j++)
			headings.addElement(schema.getColumn(j).getName());
		// A single column gets no headings.
		m_arrColumns = columnCount > 1 ? headings : null;
		// One subitem count for each column, the first column included.
		m_nSubItemCount = columnCount;
		
		Hashtable seen = new Hashtable();
		while (reader.nextRow()) {
			Vector row = reader.getRow();
			for (int j = 0; j < columnCount; j++) {
				Object value = row.elementAt(j);
				// Values become strings before the duplicate check, so rows compare by their text,
				// and a null equals an empty string.
				row.setElementAt(value == null ? "" : value.toString(), j);
			}
			// Whole row Vectors are the keys and compare by content. The first of equal rows is
			// kept; later ones are skipped and not counted in rowCount.
			if (!duplicates && seen.put(row, row) != null)
				continue;
			// The cast holds because every value was turned into a string above.
			ListItem item = new ListItem((String) row.elementAt(0));
			for (int j = 1; j < columnCount; j++) {
				item.addSubItem();
				item.getSubItem(j).setText((String) row.elementAt(j));
			}
			addItem(item, -1, false);
			rowCount++;
		}
		update();
	}
}
