package com.ralsanex.dbtools.v2_2;

import com.ralsanex.dbtools.v2_2.impl.ConnectionHelper;
import com.ralsanex.dbtools.v2_2.impl.ConnectionImpl;
import com.ralsanex.dbtools.v2_2.impl.DDLStatementImpl;

import java.util.Vector;

/**
 * Use an instance of <code>DBTable</code> to represent a SQL table or view.
 * A <code>DBTable</code> consists of a table name, an optional owner, a <code>Schema</code>,
 * a view indicator, and a tag.
 * <code>DBTable</code> maintains a reference to the connection implementation
 * that was last used to look the table up.
 *
 * <p>Use the <code>getOwner</code> method to obtain the owner of a table.
 * If no owner was set, <code>getOwner</code> returns the name of
 * the connection user (who is the default table owner), once a connection is known.</p>
 *
 * <p>The tag uniquely identifies each instance of the class. It allows the
 * translation code to discern between two instances of the same table
 * within one SQL statement.</p>
 *
 * @see Table
 */

public class DBTable implements Table, Translatable, Cloneable {

 	// stores a tag, unique to each DBTable instance

	private static final TagGenerator tableTagger = new TagGenerator('t',0);
	/**
	 * Assigned once per instance from the shared tagger, so two DBTable objects naming the same
	 * table still render as distinct correlation names within one statement.
	 */
	private String tag_;

	private String name_; // name of the baseTable
	private String owner_; // name of obaseTable owner
	/**
	 * Distinguishes an explicit owner, which may even be null, from no owner at all; getOwner and
	 * toString test this flag rather than owner_.
	 */
	private boolean ownerIsSet_; // TRUE: owner_ is set
	private boolean isView_; // TRUE: this is a view
	private Schema schema_; // columns in the baseTable/view
	/**
	 * Set by exists; it stays null until the table has been looked up, which is why getOwner can
	 * return null.
	 */
	private ConnectionImpl connImpl_; //the connection to use

/**
 * Constructs a <code>DBTable</code> instance without a name.
 */

	public DBTable()
	{
		isView_ = false;
		schema_ = new Schema();
		tag_ = tableTagger.getTag();
	}
/**
 * Constructs a <code>DBTable</code> instance with a baseTable that is named by the
 * supplied string. If this constructor is in use,
 * <code>ownerIsSet_</code> will be <code>false</code>.
 *
 * @param name a baseTable name, as it exists in the database
 */

	public DBTable(String name)
	{
		isView_ = false;
		name_ = name;
		tag_ = tableTagger.getTag();
		schema_ = new Schema();
	}
/**
 * Constructs a <code>DBTable</code> instance with a baseTable that is named by the
 * supplied string, and that is assigned to the supplied owner. If this constructor
 * is used, <code>ownerIsSet_</code> will be <code>true</code>, and <code>owner_</code>
 * may be used if required.
 *
 * @param name a baseTable name, as it exists in the database
 * @param owner an owner's user identification
 */

	public DBTable(String name, String owner)
	{
		isView_ = false;
		name_ = name;
		tag_ = tableTagger.getTag();
		schema_ = new Schema();
		owner_ = owner;
		ownerIsSet_ = true;
	}

/**
 * Constructs a copy of this <code>DBTable</code> instance.
 *
 * @return the cloned instance
 */

	public Object clone()  {
		try {
			DBTable t = (DBTable) super.clone();
			// The schema is cloned so that a copy's exists call, which clears and refills its
			// schema, leaves the original's columns intact. The tag and the connection reference
			// are shared, so a clone stays equivalent to its source until changeTag is called.
			t.schema_ = (Schema) t.schema_.clone();
			return t;
		}
		catch (CloneNotSupportedException _ex) {
			throw new InternalError(_ex.toString());
		}
	}
/**
 * Creates a text style representation of the subordinate clause being
 * built. The table is represented by (owner.)tablename.
 *
 * @param b a phrase book instance containing the target language's SQL phrases
 * @param s <code>StringBuffer</code> to contain the text representation.
 * @param terse <code>true</code> to leave out the table's tag
 * @param tableTags not used, but is defined as part of the <code>Translatable</code> interface
 */

	public final void toString(PhraseBook b, StringBuffer s, boolean terse, Vector tableTags) {

		// The owner prefix is skipped when name_ already holds the qualifier phrase, which would
		// otherwise give a doubly qualified name. With an owner of "a", a qualifier of "." and a
		// name of "t", the result is "a.t"; a name of "x.t" is written unchanged.
		String name;

		// Is owner qualification already in the table name?

		if ((name_.indexOf(b.phrases_[PhraseBook.NAME_QUALIFIER]) < 0) &&
			ownerIsSet_)
		 {

		// The table owner was explicitly set via the owner argument in the
		// constructor, or a setOwner method call. Prepare to append owner_.name_

		name = owner_ + b.phrases_[PhraseBook.NAME_QUALIFIER] + name_;
		}
		else {
		name = name_;
		}

		// when the terse flag is true, the client does not want the baseTable's
		// tag, verbatim. This is used when building in "subtext" mode.
		// See SelectInserter, for example.

		if (terse) {
			s.append(name);
			return ;
		}

		// In non-terse form the tag follows the name after a space, as in "a.t t0", so that the
		// tag acts as the table's alias in the statement.
		s.append(name);
		s.append(' ');
		s.append(tag_);
	}
/**
 * Uses the phrasebook supplied as an argument, to translate
 * and return the text of this clause as a single string.
 *
 * @param b a phrase book instance containing the target language's SQL phrases
 * @return the single string version of this clause
 */

	public final String toString(PhraseBook b) {

		StringBuffer buff = new StringBuffer(256);
		// Terse, so the single-string form gives only the possibly qualified name, with no tag.
		toString(b, buff, true, new Vector());
		return buff.toString();
	}
/**
 * Uses the generic phrase book to return the text of this clause,
 * as a single string.
 *
 * @return the single string version of this clause
 */

	public final String toString() {
		return this.toString(new PhraseBook());
	}

/**
 * Returns the name specified during the construction of this instance.
 *
 * @return the table's name
 */

	public final String getName() {
        return name_;
    }
/**
 * Returns the user who is assigned to be the baseTable owner, or if that name was not
 * set, the default table owner is returned. The default table owner is the
 * user on the database connection in use, or <code>null</code> if no connection is known.
 *
 * @return the owner's name
 */

	public final String getOwner() {

		if (ownerIsSet_) return owner_;

		if (connImpl_ == null) return null;

		// This value is only available after exists has recorded a connection; before that, an
		// unset owner yields null.
		return connImpl_.getUser();
	}
/**
 * <code>DBTable</code> objects are unique. Although there may be many baseTable objects
 * referring to the same database baseTable, each instance carries its own tag.
 *
 * @return <code>DBTable</code> instance's unique identifier
 */

	public final String getTag() {
		return tag_;
	}

/**
 * Returns the <code>Schema</code> stored by this instance. The schema is
 * populated by <code>exists</code> or <code>fetchSchema</code>.
 *
 * @return the <code>Schema</code> stored by this instance
 */

	public final Schema getSchema() {

	return schema_;
	}

/**
 * Indicates whether this instance represents a view.
 *
 * @param c a <i>Connection</i> instance
 * @return <code>true</code> if the instance represents a view
 * @exception DatabaseException detects and conveys SQL runtime errors
 */

	public final boolean isView(Connection c) throws DatabaseException {

	// Calling exists first ensures isView_ reflects the database, although a cached schema from
	// the same pool skips the refresh.
	exists(c,false);
	return isView_;
	}
/**
 * Obtains a <code>Column</code> object, from the <code>Schema</code> object stored by
 * this instance, at the supplied index.
 *
 * @param i index of a column in the schema
 * @return the <code>Column</code> instance at index <code>i</code>
 * @exception UsageException if no such column exists
 */

	public final Column getColumn(int i) throws UsageException {

	return schema_.getColumn(i).setTable(this);
	}

/**
 * Obtains a <code>Column</code> object, from the <code>Schema</code> object stored by
 * this instance, who matches the supplied column name argument. <code>UsageException</code>
 * is never thrown, because a matching column is created on the fly.
 *
 * @param n name of a column that is in this <code>DBTable</code> (subclass) instance
 * @return a <code>Column</code> instance that matches <code>n</code>
 */

	public final Column getColumn(String n) throws UsageException {

	try{
		// An unknown name never fails here; a bare Column is built instead, so callers can name
		// columns before the schema has been fetched.
		return schema_.getColumn(n).setTable(this);
	}
	catch(UsageException e){
		return new Column(n).setTable(this);
	}
	}

/**
 * Obtains a <code>Column</code> object, from the <code>Schema</code> object stored by
 * this instance, who matches the supplied column name argument. If no match is found,
 * a matching column is created on the fly.
 *
 * @param n name of a column that is in this <code>DBTable</code> (subclass) instance
 * @param b flag passed on to the schema's column lookup
 * @return a <code>Column</code> instance that matches <code>n</code>
 */

	public final Column getColumn(String n, boolean b) throws UsageException {

	try{
		return schema_.getColumn(n,b).setTable(this);
	}
	catch(UsageException e){
		return new Column(n).setTable(this);
	}
	}

/**
 * Obtains the index, into this instance's schema, of a column
 * having a name that matches the column supplied by the client.
 *
 * @param c an instance of <code>Column</code>
 * @return the index
 */

	public final int getIndex(Column c) {
	return schema_.getIndex(c.getName());
	}

/**
 * Obtains the index, into this instance's schema, of a column
 * having a name that matches the supplied column name.
 *
 * @param n a column name
 * @return the index
 */

	public final int getIndex(String n) {
	return schema_.getIndex(n);
	}
/**
 * Obtains the index, into this instance's schema, of a column
 * having a name that matches the supplied column name. The boolean
 * argument is passed on to the schema's lookup.
 *
 * @param n a column name
 * @param b flag passed on to the schema's lookup
 * @return the index
 */

	public final int getIndex(String n, boolean b) {
	return schema_.getIndex(n,b);
	}

/**
 * Indicates the number of column objects contained in the
 * baseTable's schema.
 *
 * @return the number of entries in the schema
 * @see Schema
 */

	public final int getNumberOfColumns() {
	return schema_.getEntries();
	}
/**
 * Accepts a string representing a baseTable name.
 *
 * @param n a baseTable name
 */

	public final DBTable setName(String n) {
	name_ = n;
	return this;
	}
/**
 * Accepts a string representinging a baseTable owner.
 *
 * @param o an owner name
 */

	public final DBTable setOwner(String o) {
	owner_ = o;
	ownerIsSet_ = true;
	return this;
	}

/**
 * Obtains a <code>Deleter</code> to operate against the table
 * represented by this <code>DBTable</code> instance. The <code>Deleter</code>
 * features an empty WHERE clause.
 *
 * @return a reference to the new <code>Deleter</code> instance.
 */

	public final Deleter getDeleter() {
        return new Deleter(this);
    }

/**
 * Obtains a <code>Deleter</code> to operate against the table
 * represented by this <code>DBTable</code> instance. The WHERE clause of
 * the <code>Deleter</code> is set to the supplied <code>Criterion</code>
 * instance.
 *
 * @param c a criterion instance
 *
 * @return a reference to the new <code>Deleter</code> instance.
 */

	public final Deleter getDeleter(Criterion c) {
		Deleter d = new Deleter(this, c);
		// The criterion is passed to the constructor and then set again; setWhereClause also marks
		// the SQL as changed.
		d.setWhereClause (c);
		return d;
    }
/**
 * Obtains an <code>Updater</code> to operate against the table
 * represented by this <code>DBTable</code> instance. The <code>Updater</code>
 * features an empty WHERE clause.
 *
 * @return a reference to the new <code>Updater</code> instance.
 */

	public final Updater getUpdater() {
        return new Updater(this);
    }

/**
 * Obtains an <code>Updater</code> to operate against the table
 * represented by this <code>DBTable</code> instance. The <code>Updater</code>'s
 * WHERE clause is set to the <code>Criterion</code> instance supplied as an
 * argument.
 *
 * @param c a Criterion instance for the WHERE clause.
 *
 * @return a reference to the new <code>Updater</code> instance.
 */

	public final Updater getUpdater(Criterion c) {
        return new Updater(this, c);
    }

/**
 * Obtains an <code>Inserter</code> to operate against the table
 * represented by this <code>DBTable</code> instance.
 *
 * @return a reference to the new Inserter instance.
 */

	public final Inserter getInserter() {
        return new Inserter(this);
    }

/**
 * Obtains an <code>Inserter</code> to operate against the table
 * represented by this <code>DBTable</code> instance. The <code>Inserter</code>'s
 * schema is set to the object supplied as an argument.
 *
 * @param s a Schema.
 *
 * @return a reference to the new Inserter instance.
 */

	public final Inserter getInserter(Schema s) {
        return new Inserter(this, s);
    }

/**
 * Obtains an <code>SelectInserter</code> to operate against the table
 * represented by this <code>DBTable</code> instance. The <code>SelectInserter</code> will
 * utilize the select statement supplied as the argument, as a data source for its
 * INSERT statement.
 *
 * @param s feeds data to the target supplied.
 *
 * @return a reference to the new {@link SelectInserter} instance.
 */

	public final SelectInserter getSelectInserter(SelectorBase s) {
        return new SelectInserter(this,s);
    }

/**
 * Obtains an <code>SelectInserter</code> to operate against the table
 * represented by this <code>DBTable</code> instance. The <code>SelectInserter</code> will
 * utilize the select statement supplied as the argument, as a data source for its
 * INSERT statement. Also, the instance's <code>Schema</code> is set to the object
 * supplied as an argument.
 *
 * @param s a <code>Schema</code>
 * @param b feeds data to the target supplied.
 *
 * @return a reference to the new SelectInserter instance.
 */

	public final SelectInserter getSelectInserter(Schema s, SelectorBase b) {
        return new SelectInserter(this, s, b);
    }

/**
 * Obtains a <code>Reader</code> to operate against the table
 * represented by this <code>DBTable</code> instance. A query selecting
 * this table is executed, and the reader reads its result table.
 *
 * @return a reference to the new Reader instance.
 */

	public final Reader getReader(Connection c)
		throws DatabaseException, UsageException  {
		Selector selector = new Selector();
		selector.addToSelectList (this);
		return selector.execute (c).getResultTable ().getReader (c);
	}

/**
 * Obtains a <code>BoundReader</code> to operate against the table
 * represented by this <code>DBTable</code> instance. A query selecting
 * this table is executed, and the reader reads its result table.
 *
 * @return a reference to the new BoundReader instance.
 */

	public final BoundReader getBoundReader(Connection c)
		throws DatabaseException, UsageException {
		Selector selector = new Selector();
		selector.addToSelectList (this);
		return selector.execute (c).getResultTable ().getBoundReader (c);
	}

/**
 * Obtains a <code>Cursor</code> to operate against the table
 * represented by this <code>DBTable</code> instance.
 *
 * @see  com.ralsanex.dbtools.v2_2.ResultCapabilities
 * @return a reference to the new Cursor instance.
 */

	public final Cursor getCursor(short type, short concurrency)  {

	// The name is written in terse form with the generic phrase book, so an explicit owner is kept.
	String baseText = "select * from " + toString();
	return new Cursor(baseText, type, concurrency);
	}

/**
 * Obtains a <code>Cursor</code> to operate against the table
 * represented by this <code>DBTable</code> instance, using the
 * specified <code>Schema</code>.
 *
 * @see  com.ralsanex.dbtools.v2_2.ResultCapabilities
 * @return a reference to the new <code>Cursor</code> instance.
 */

	public final Cursor getCursor(Schema s, short type, short concurrency) {
	String baseText = "select * from " + toString();
	return new Cursor(baseText, s, type, concurrency);
	}

/**
 * Obtains a <code>Selector</code> to operate against the table
 * represented by this <code>DBTable</code> instance. The table is added
 * to the select list. The WHERE clause of the Selector is empty.
 *
 * @return a reference to the new Selector instance.
 */

	public final Selector getSelector()  {
		Selector selector = new Selector();
		selector.addToSelectList(this);
		return selector;
	}

/**
 * Obtains a <code>Selector</code> to operate against the table
 * represented by this <code>DBTable</code> instance. The table is added
 * to the select list. The WHERE clause of the Selector
 * is set to reference the supplied <code>Criterion</code> instance.
 *
 * @return a reference to the new Selector instance.
 */

	public final Selector getSelector(Criterion c)  {
		Selector selector = new Selector();
		selector.addToSelectList(this);
		selector.setWhereClause(c);
		return selector;
	}

/**
 * Indicates if an instance of <code>DBTable</code> named <code>name_</code>
 * exists in the database referenced by <code>connection</code>.
 * When the schema was already fetched through the same pool, and no
 * refresh is forced, <code>true</code> is returned at once. Otherwise
 * the schema is cleared and fetched again.
 *
 * @param c an instance of <code>Connection</code>, which is modeling a connection into a JDBC-compliant database
 * @param b override the quick check of instance state, and force a check of the baseTable in the database
 * @return <code>true</code> if an instance of this DBTable exists in the supplied database.
 */

    public final boolean exists(Connection c, boolean b)
		throws DatabaseException {

   // The fast path needs three things: no forced refresh, the same pool as the last lookup, and a
   // non-empty schema. An empty schema always triggers a fresh lookup.
   if (!b && connImpl_ != null) {
      if (connImpl_.samePool (c)) {
		 if (schema_.getEntries() > 0) {
		 return true;
		 }
      }
   }

	// The connection is recorded before the lookup, so getOwner uses this connection even if the
	// lookup throws.
	connImpl_ = ConnectionHelper.getImpl(c);
	DDLStatementImpl impl = connImpl_.getDDLStatementImpl ();

	BoundObject bo = new BoundObject(false);

	// The schema is cleared first, because the implementation fills the existing schema_ object
	// and stale columns from an earlier lookup must not remain.
	schema_.clear();
	boolean result = impl.exists(this, schema_, bo);

	// The lookup reports the view flag through the bound object, which starts as false.
	isView_ = bo.asBoolean();
	return result;
	}
/**
 * Indicates if an instance of <code>DBTable</code> named <code>name_</code>
 * exists in the database referenced by <code>connection</code>. The method
 * calls <code>exists(connection, false).</code>
 * @param c an instance of <code>Connection</code>, which is modeling a connection into a JDBC-compliant database
 * @return <code>true</code> if an instance of this DBTable exists in the supplied database.
 */

	public final boolean exists(Connection c)
			throws DatabaseException {

	return exists(c,false);
	}
/**
 * Returns the <code>Schema</code> object stored in this instance, after
 * calling <code>exists(c, b)</code> to populate it.
 *
 * @param c an instance of <code>Connection</code>, which is modeling a connection into a JDBC-compliant database
 * @return the <code>Schema</code> instance
 * @exception  DatabaseException may detect SQL-related problems
 */

	public final Schema fetchSchema(Connection c, boolean b)
		throws DatabaseException {

		exists (c, b);
		return schema_;
	}

/**
 * Returns the <code>Schema</code> object stored in this instance. The method
 * calls <code>exists(connection, false).</code>
 * @param c an instance of <code>Connection</code>, which is modeling a connection into a JDBC-compliant database
 */

	public final Schema fetchSchema(Connection c)
		throws DatabaseException {

		exists (c, false);
		return schema_;
	}

/**
 * DBTable itself is equivalent to another table if its tag and name
 * match the target.
 */

	final boolean isEquivalent (DBTable target) {

		// Both the name and the tag must match; two instances of the same table are equivalent
		// only when their tags are equal, for example between a table and its clone.
		if ((!name_.equals(target.name_)) ||
			(!tag_.equals(target.tag_)) ) {
			return false;
		}

		return true;
	}

/**
 * Assigns a new unique tag to this instance, so that it is no longer
 * equivalent to instances sharing its previous tag.
 */

	public final void changeTag() {
		// The new tag breaks equivalence with any clone that still holds the old tag.
		tag_ = tableTagger.getTag();
	}
}
//  DBTable
