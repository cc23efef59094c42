package com.ralsanex.dbtools.v2_2;

import java.util.Vector;

/**
 * Use an instance of <code>Deleter</code> to construct a DELETE
 * statement. The DELETE statement is composed of two clauses,
 * <i>DELETE FROM</i> followed by the name of the object to delete
 * from, followed by an optional WHERE clause.
 *
 * @see DMLStatement
 */

public class Deleter extends DMLStatement implements Cloneable, Translatable {

/**
 * The table named as the object to delete from
 */

    private DBTable table_;

/**
 * The optional WHERE clause predicate
 */
	private Criterion whereClause_;

/**
 * Constructs an instance of <code>Deleter</code> that has no table object and
 * no WHERE clause specified.
 */

	public Deleter() {
	}

/**
 * A construction option which accepts a table object as an argument. The object
 * is saved as the target of the Deleter instance.
 */
    public Deleter(DBTable t) {
        table_ = t;
    }

/**
 * Constructs an instance of <code>Deleter</code> that has both the
 * table object and a WHERE clause. These arguments correspond to the
 * <code>table_</code> and  <code>whereClause_</code> data items.
 */

	public Deleter(DBTable t, Criterion w) {
        table_ = t;
		whereClause_ = w;
	}

/**
 * Copies this instance of Deleter.
 *
 * @return a copy of the instance
 * @see Object
 */

	public Object clone() {
		try {
			Deleter d = (Deleter) super.clone();
			// A deep copy, so that changing the clone's table or criterion leaves the original
			// unaffected.
			if (table_ != null)
				d.table_ = (DBTable) table_.clone();
			if (whereClause_ != null)
				d.whereClause_ = (Criterion) whereClause_.clone();
			return d;
		}
		catch (CloneNotSupportedException _ex) {
			throw new InternalError(_ex.toString());
		}
	}

/**
 * Returns a DBTable object that has been stored as a table, or <code>null</code>.
 *
 * @return a DBTable instance
 */

	public final DBTable getTable() {
		return table_;
	}
/**
 * Returns a WHERE clause object that has been referenced by this
 * instance, or <code>null</code>.
 *
 * @return a WHERE <code>Criterion</code> instance
 */
	public final Criterion getWhereClause() {
		return whereClause_;
	}
/**
 * Stores the supplied DBTable instance in this Deleter instance.
 *
 * @param t DBTable instance
 */
	public final void setTable(DBTable t) {
        table_ = t;
        // Each setter marks the SQL as changed so that the next execute regenerates the text.
        sqlHasChanged_ = true;
    }

/**
 * Allocates a <code>DBTable</code> instance using the supplied String as the table name,
 * and stores the instance in this object.
 *
 * @param nam String
 */
	public final void setTable(String nam) {
        table_ = new DBTable(nam);
        sqlHasChanged_ = true;
    }
/**
 * Clears any reference to a criterion instance whih was specified as the WHERE clause.
 *
 */
	public final void clearWhereClause() {
		whereClause_ = null;
        sqlHasChanged_ = true;
	}
/**
 * Stores the supplied <code>Criterion</code> instance in this <code>Deleter</code> instance.
 *
 * @param c the WHERE clause predicate
 */
	public final Criterion setWhereClause(Criterion c) {
		whereClause_ = c;
        sqlHasChanged_ = true;
		return whereClause_;
	}
/**
 * Allocates a <code>Criterion</code> instance using the supplied String, and stores the
 * instance in this object. The string should be a predicate, compatible with the syntax
 * supported by the target database.
 *
 * @param p String
 */
	public final Criterion setWhereClause(String p) {
		whereClause_ = new Criterion(p);
        sqlHasChanged_ = true;
		return whereClause_;
	}
/**
 * Formats the DELETE statement as text.
 *
 * @param b phrasebook for the target SQL database
 * @param s StringBuffer that receives the text
 * @param terse not used; table and WHERE clause are always written in terse mode
 * @param tableTags Vector that collects the table tags used in the text
 *
 * @see DMLStatement#execute
 */

    public void toString(PhraseBook b, StringBuffer s, boolean terse, Vector tableTags) {

// table specifications aren't allowed be tagged, so we specify true for terse

      s.append(b.phrases_[PhraseBook.DELETE]);
      // table_ must be set before formatting; a Deleter built with no table cannot render. Terse
      // mode is used so that no alias tag follows the table name, and the terse argument itself is
      // ignored.
      table_.toString(b, s, true, tableTags);
      if (whereClause_ != null) {
        s.append(b.phrases_[PhraseBook.WHERE]);
        whereClause_.toString(b, s, true, tableTags);
      }
    }

}
