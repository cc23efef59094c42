package com.ralsanex.dbtools.v2_2;

import java.util.Vector;

/**

<table border cellpadding="5" cellspacing="0" width="100%">
<tr>
<th class="colFirst" align=left><b><font size="+2"><a name="SECTION01000000000000000000">
Schema</a></font></b></th>
</tr>
</table>
Stores information about an ordered list of database column names
along with the types and characteristics of those columns.

@see Connection 
@see Table#fetchSchema
@see Table#getSchema

<p><dl compact></dl>

*/

public
class Schema implements Cloneable, Translatable {

	/**
	 * Holds Column objects in append order; the position of a column is its index here.
	 */
	private Vector columns_;

	/**
	 * 
	 * Default constructor.
	 */

	public 		Schema() {
		columns_ = new Vector();
		return;
	}

	/**
	 * 
	 * appendColumn(column)
	 * appendColumn(name)
	 * appendColumn(name, type)
	 * appendColumn(name, type, size)
	 * appendColumn(name, type, size, precision)
	 * appendColumn(name, type, size, precision, scale)
	 * appendColumn(name, type, size, precision, scale, radix)
	 * appendColumn(name, type, size, precision, scale, radix, nullable)
	 * appendColumn(name, type, size, precision, scale, radix, nullable, flags)
	 * Appends the column specified in the itemization above to the schema.
	 * Returns the column created and appended.
	 */

	public final
	Column        appendColumn(Column column) {
		// Neither nulls nor duplicate names are checked; with duplicate names, lookups by name
		// find the first match.
		columns_.addElement(column);
		return column;
	}

	public final
	Column        appendColumn(String name) {
		Column column = new Column(name);
		columns_.addElement(column);
		return column;
	}

	public final
	Column        appendColumn(String name, Class type) {
		Column column = new Column(name, type);
		columns_.addElement(column);
		return column;
	}

	public final
	Column        appendColumn(String name, Class type, long size) {
		Column column = new Column(name, type, size);
		columns_.addElement(column);
		return column;
	}

	public final
	Column        appendColumn(String name, Class type, long size, int precision) {
		Column column = new Column(name, type, size, precision);
		columns_.addElement(column);
		return column;
	}

	public final
	Column        appendColumn(String name, Class type, long size, int precision, int scale) {
		Column column = new Column(name, type, size, precision, scale);
		columns_.addElement(column);
		return column;
	}

	public final
	Column        appendColumn(String name, Class type, long size, int precision, int scale, int radix) {
		Column column = new Column(name, type, size, precision, scale, radix);
		columns_.addElement(column);
		return column;
	}

	public final
	Column        appendColumn(String name, Class type, long size, int precision, int scale, int radix, boolean nullable) {
		Column column = new Column(name, type, size, precision, scale, radix, nullable);
		columns_.addElement(column);
		return column;
	}

	public final
	Column        appendColumn(String name, Class type, long size, int precision, int scale, int radix, boolean nullable, short flags) {
		Column column = new Column(name, type, size, precision, scale, radix, nullable, flags);
		columns_.addElement(column);
		return column;
	}

	public final
	Object				clone() {
		try {
			Schema clone = (Schema)super.clone();
			// A shallow copy: the clone has its own list, but it holds the same Column objects, so
			// changing a column affects both.
			clone.columns_ = (Vector)columns_.clone();
			return clone;
		}
		catch(CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	public final
	Column				getColumn(int position) throws UsageException {
		try {
			// Position is 0-based; an out-of-range index is reported as UsageException.
			return (Column)columns_.elementAt(position);
		}
		catch(ArrayIndexOutOfBoundsException e) {
			throw new UsageException("Index Out of Range : " + position);
		}
	}

	public final
	Column				getColumn(String name) throws UsageException {
		Column column;
		int size = columns_.size();

		for (int i = 0; i < size; i++) {
			column = (Column)columns_.elementAt(i);
			// Matching is exact and case-sensitive, and the first match wins; a column with a null
			// name would throw here.
			if (column.getName().equals(name))
				return column;
		}

		throw new UsageException("No Matching Column Found for Column Name :" + name);

	}

	public final
	Column getColumn(String name, boolean caseSensitive) throws UsageException {
      Column column;
      int size = columns_.size();

		for (int i = 0; i < size; i++) {
			column = (Column)columns_.elementAt(i);
			if (caseSensitive) {
				if (column.getName().equals(name))
				return column;
			}
			else {
				// Uses default-locale lowercasing, so results can differ between locales.
				if (column.getName().toLowerCase().equals(name.toLowerCase()))
				return column;
         }
		}

		throw new UsageException("No Matching Column Found for Column Name :" + name);
	}

	public final
	int					getEntries() {
		return columns_.size();
	}

	public final
	int					getIndex(String name) {
		// Note that true here means ignoring case, while getColumn takes true as case-sensitive.
		return getIndex(name, true);
	}

	// An exact match always counts; with ignoreCase a case-insensitive match counts too.
	public final
	int					getIndex(String name, boolean ignoreCase) {
		Column column;
		int size = columns_.size();
		for (int i = 0; i < size; ) {
			column = (Column)columns_.elementAt(i++);
			if (ignoreCase && column.getName().toLowerCase().equals(name.toLowerCase()))
				return i - 1;
			if (column.getName().equals(name))
				return i - 1;
		}

		// Returns -1 when no column matches; an empty schema always gives -1.
		return -1;
	}

	public final
	Schema               clear() {
		columns_.removeAllElements();
		return this;
	}

    public final
    void toString(PhraseBook phraseBook, StringBuffer buf, boolean delimitWithSpaces, Vector vector) {

	Column column;
	int size = columns_.size();
	for (int i = 0 ; i < size; i++) {
	    column = (Column)columns_.elementAt(i);
	    column.toString(phraseBook, buf, delimitWithSpaces, vector);
	    // The delimiter goes between columns only, never after the last one; an empty schema
	    // appends nothing.
	    if (i + 1 < size)
		buf.append(phraseBook.phrases_[PhraseBook.LIST_DELIMITER]);
	}
	return;
    }


    public
    String toString(PhraseBook phraseBook) {

	StringBuffer buf = new StringBuffer(256);

	toString(phraseBook, buf, true, new Vector());

        return buf.toString();
    }

    public
    String toString() {
	// Uses a default PhraseBook, so the text may differ from what a database-specific phrase book
	// would produce.
	return toString(new PhraseBook());
    }

}
