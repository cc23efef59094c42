package com.ralsanex.dbtools.v2_2;

/**
 * 
 * Inserts the rows delivered by a selector into a table.
 * 
 */

public
class SelectInserter extends InserterBase implements Cloneable {

    public SelectInserter() {
	super();
	return;
    }

    public SelectInserter(DBTable table, SelectorBase selector) {
	super(table, selector);
	return;
    }

    /**
     * 
     * Constructor with the column information preset.
     */
    public SelectInserter(DBTable table, Schema columns, SelectorBase selector) {
	super(table, columns, selector);
	return;
    }

    /**
     * 
     * Overrides Object's clone().
     */

    public
    Object clone() {
	// Copying is done by InserterBase.clone(); any sharing between the copies depends on that
	// method.
	return (SelectInserter) super.clone();
    }

    /**
     * 
     * Returns the selector.
     */

    public final
    SelectorBase getSelector() {
        return selector_;
    }

    /**
     * 
     * Sets the selector, replacing any previous one.
     */

    public final
    SelectInserter setSelector(SelectorBase selector) {
        selector_ = selector;
        // Marks the SQL as changed so that it is generated again before the next use.
        sqlHasChanged_ = true;
	return this;
    }

    /*
   * 
   * Accessor methods
   */

    public final
    SelectInserter setTable(DBTable table) {
       table_ = table;
       sqlHasChanged_ = true;

       return this;
    }


    public final
    SelectInserter setTable(String dbtableName) {
	// A new DBTable is made for the name each time, replacing any table set before.
	return setTable(new DBTable(dbtableName));
    }


}
