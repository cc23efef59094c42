/*
 * Assembles the values for an INSERT into valueList_, a Vector of Expressions indexed by column
 * slot, together with the inherited target table. Writes go through a cursor, position_: each add
 * stores at the cursor and advances it by one, so sequential calls fill consecutive slots. The
 * positional and column-name variants first move the cursor and then behave the same way. The
 * typed add methods only wrap their argument in an Expression and hand it to addScalar, and every
 * mutator sets the inherited sqlHasChanged_ flag and returns this for chaining.
 */
package com.ralsanex.dbtools.v2_2;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Class that creates the SQL <b>INSERT</b> statement.
 * An Inserter configures and generates a standard
 * SQL  <em>INSERT</em>  statement.
 *
 * @see Reader
 */
public class Inserter extends InserterBase {

    /**
     * Construct an Inserter with an empty target table and no schema
     * qualifier. Methods that build the SQL Inserter statement are available for
     * setting the target table and its data fields.
     */
    public Inserter () {
        // Each constructor allocates a fresh value list, which addScalar, clearValueList and
        // addRow then write to. valueList_, position_ and table_ are inherited fields.
        valueList_ = new Vector<>();
    }

    /** Construct a Inserter with a specified target table and no schema qualifier.
    *   @param table the non-schema-qualified target table
    */
    public Inserter(DBTable table) {
        super(table);
        valueList_ = new Vector<>();
    }

    /** Construct a Inserter with a specified target table and schema qualifier.
    *   @param table the non-schema-qualified target table
    *   @param sqlSchema the previously built schema qualifier
    *   @see DBTable
    *   @see Schema
    */
    public Inserter(DBTable table, Schema sqlSchema) {
        super(table, sqlSchema);
        valueList_ = new Vector<>();
    }

    /** Create a clone of the Inserter */
    public Object clone() {
	// All copying is done by the superclass clone; the cast only narrows the returned type.
	return (Inserter) super.clone();
    }

    /**
     * Clear the Inserter. Delete all previously configured table
     * columns and data objects from the Inserter.
     *
     * @return the same Inserter object, with all columns
     *                 and data objects deleted.
     */
    public final Inserter clearValueList() {
        // Setting the size to 0 drops every value but keeps the same Vector. Resetting the cursor
        // makes the next sequential add write slot 0.
        valueList_.setSize(0);
        position_ = 0;
        sqlHasChanged_ = true;
        return this;
    }

    /**
     * Add the specified target table to the Inserter. This method
     * assumes that a non-schema-qualified table is specified.
     * @param table the target table
     * @return the same Inserter object, including the specified
     *                 target table
     */
    public final Inserter setTable(DBTable table) {
        // Replaces only the target table; values already collected and the cursor are left as they
        // are.
        table_ = table;
        sqlHasChanged_ = true;
        return this;
    }

    public final Inserter setTable(String table) {
        // The name is wrapped in a new DBTable and goes through the same path as the DBTable
        // overload.
        return setTable (new DBTable(table));
    }

    /**
     * Stores a NullExpression at the cursor, so the slot renders as an explicit null value rather
     * than staying an unfilled Vector entry.
     */
    public final Inserter addNull() {
        return addScalar(new NullExpression());
    }

    public final Inserter addBoolean(boolean data) {
        return addScalar(new Expression(data));
    }

    public final Inserter addByte(byte data) {
        return addScalar(new Expression(data));
    }

    public final Inserter addChar(char data) {
        return addScalar(new Expression(data));
    }

    public final Inserter addShort(short data) {
        return addScalar(new Expression(data));
    }

    public final Inserter addInt(int data) {
        return addScalar(new Expression(data));
    }

    public final Inserter addLong(long data) {
        return addScalar(new Expression(data));
    }

    public final Inserter addDouble(double data) {
        return addScalar(new Expression(data));
    }

    public final Inserter addFloat(float data) {
        return addScalar(new Expression(data));
    }

    public final Inserter addString(String data) {
        return addScalar(new Expression(data));
    }

    public final Inserter addBytes(byte[] data) {
        return addScalar(new Expression(data));
    }

    public final Inserter addTimestamp(Timestamp data) {
        return addScalar(new Expression(data));
    }

    public final Inserter addDate(Date data) {
        return addScalar(new Expression(data));
    }

    public final Inserter addTime(Time data) {
        return addScalar(new Expression(data));
    }

    public final Inserter addBigInteger(BigInteger data) {
        return addScalar(new Expression(data));
    }

    public final Inserter addBigDecimal(BigDecimal data) {
        return addScalar(new Expression(data));
    }

    /**
     * Through the Expression(Object) overload this always yields an ObjectExprImpl, even for a
     * boxed Integer or a String whose static type here is Object.
     */
    public final Inserter addObject(Object data) {
        return addScalar(new Expression(data));
    }

    public final Inserter addBoundObject(BoundObject data) {
        return addScalar(new Expression(data));
    }

    /**
     * Worked case on an empty list with the cursor at 0: checkValueList(0) grows the size to 1,
     * slot 0 is set, and the cursor becomes 1. The next call grows the size to 2 and writes slot
     * 1.
     */
    public final Inserter addScalar(Expression expr) {
        checkValueList(position_);
        valueList_.setElementAt(expr, position_++);
        sqlHasChanged_ = true;
        return this;
    }

    public final Inserter addNull(int position) {
    	return addScalar(position, new NullExpression());
    }

    public final Inserter addBoolean(int position, boolean data) {
        return addScalar(position, new Expression(data));
    }

    public final Inserter addByte(int position, byte data) {
        return addScalar(position, new Expression(data));
    }

    public final Inserter addChar(int position, char data) {
        return addScalar(position, new Expression(data));
    }

    public final Inserter addShort(int position, short data) {
        return addScalar(position, new Expression(data));
    }

    public final Inserter addInt(int position, int data) {
        return addScalar(position, new Expression(data));
    }

    public final Inserter addLong(int position, long data) {
        return addScalar(position, new Expression(data));
    }

    public final Inserter addDouble(int position, double data) {
        return addScalar(position, new Expression(data));
    }

    public final Inserter addFloat(int position, float data) {
        return addScalar(position, new Expression(data));
    }

    public final Inserter addString(int position, String data) {
        return addScalar(position, new Expression(data));
    }

    public final Inserter addBytes(int position, byte[] data) {
        return addScalar(position, new Expression(data));
    }

    public final Inserter addTimestamp(int position, Timestamp data) {
        return addScalar(position, new Expression(data));
    }

    public final Inserter addDate(int position, Date data) {
        return addScalar(position, new Expression(data));
    }

    public final Inserter addTime(int position, Time data) {
        return addScalar(position, new Expression(data));
    }

    public final Inserter addBigInteger(int position, BigInteger data) {
        return addScalar(position, new Expression(data));
    }

    public final Inserter addBigDecimal(int position, BigDecimal data) {
        return addScalar(position, new Expression(data));
    }

    public final Inserter addObject(int position, Object data) {
        return addScalar(position, new Expression(data));
    }

    public final Inserter addBoundObject(int position, BoundObject data) {
        return addScalar(position, new Expression(data));
    }

    /**
     * Moves the cursor before writing, so an occupied slot is overwritten. Example on an empty
     * list with position 5: the size grows to 6, slots 0 to 4 stay null, slot 5 is set and the
     * cursor becomes 6. A negative position passes the grow check and then fails in setElementAt
     * with ArrayIndexOutOfBoundsException.
     */
    public final Inserter addScalar(int position, Expression expr) {
        position_ = position;
        checkValueList(position_);
        valueList_.setElementAt(expr, position_++);
        sqlHasChanged_ = true;
        return this;
    }

    public final Inserter addNull(String col) {
    	return addScalar(col, new NullExpression());
    }

    public final Inserter addBoolean(String col, boolean data) {
        return addScalar(col, new Expression(data));
    }

    public final Inserter addByte(String col, byte data) {
        return addScalar(col, new Expression(data));
    }

    public final Inserter addChar(String col, char data) {
        return addScalar(col, new Expression(data));
    }

    public final Inserter addShort(String col, short data) {
        return addScalar(col, new Expression(data));
    }

    public final Inserter addInt(String col, int data) {
        return addScalar(col, new Expression(data));
    }

    public final Inserter addLong(String col, long data) {
        return addScalar(col, new Expression(data));
    }

    public final Inserter addDouble(String col, double data) {
        return addScalar(col, new Expression(data));
    }

    public final Inserter addFloat(String col, float data) {
        return addScalar(col, new Expression(data));
    }

    public final Inserter addString(String col, String data) {
        return addScalar(col, new Expression(data));
    }

    public final Inserter addBytes(String col, byte[] data) {
        return addScalar(col, new Expression(data));
    }

    public final Inserter addTimestamp(String col, Timestamp data) {
        return addScalar(col, new Expression(data));
    }

    public final Inserter addDate(String col, Date data) {
        return addScalar(col, new Expression(data));
    }

    public final Inserter addTime(String col, Time data) {
        return addScalar(col, new Expression(data));
    }

    public final Inserter addBigInteger(String col, BigInteger data) {
        return addScalar(col, new Expression(data));
    }

    public final Inserter addBigDecimal(String col, BigDecimal data) {
        return addScalar(col, new Expression(data));
    }

    public final Inserter addObject(String col, Object data) {
        return addScalar(col, new Expression(data));
    }

    public final Inserter addBoundObject(String col, BoundObject data) {
        return addScalar(col, new Expression(data));
    }

    /**
     * The column name is resolved to a slot index by the inherited getPosition. After that it
     * behaves exactly like the positional addScalar, including leaving the cursor one past that
     * slot.
     */
    public final Inserter addScalar(String col, Expression expr) {
        position_ = getPosition(col);
        checkValueList(position_);
        valueList_.setElementAt(expr, position_++);
        sqlHasChanged_ = true;
        return this;
    }

    /**
     * Clears first, so the row replaces all earlier values and starts at slot 0. Each element goes
     * through addObject and becomes an ObjectExprImpl whatever its runtime type, and an empty
     * vector leaves the list empty.
     */
    public final Inserter addRow(Vector data) {
        int ii;

        clearValueList();
        for (ii = 0; ii < data.size(); ii++)
            addObject(data.elementAt(ii));
        sqlHasChanged_ = true;
        return this;
    }

    /**
     * Copies the reader's current row through the Vector overload, which clears any previous
     * values. A DatabaseException from getRow propagates before anything is changed except the
     * flag.
     */
    public final Inserter addRow(Reader reader) throws DatabaseException {
        sqlHasChanged_ = true;
        return addRow(reader.getRow());
    }

    // Grows the value list so that the given index is a valid slot.
    private void checkValueList(int index) {
        // An index already inside the list needs no growth, so existing values are kept.
        if (index < valueList_.size())
            return;
        // setSize pads the new slots with null up to and including index. The list is only ever
        // grown here, never shrunk.
        valueList_.setSize(index + 1);
    }
}
