package com.ralsanex.dbtools.v2_2;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Provides a collection of objects and methods that can be used in SQL statements to generate sub-expressions for WHERE clauses, aggregate functions,
 * CAST expressions, and insert and update statements. An Expression can be a Java object such as an int, String, etc., a column name, a
 * sub or correlated query, or a vector of any of these, and can be combined with relational operators to create further expressions.<p>
 *
 * @see DBTable
 * @see Column
 * @see SelectorBase
 * @see Criterion
 * @see NullExpression
 */
public class Expression implements Translatable, Cloneable {
    /**
     * Holds the concrete form of this expression; null means the expression is empty, which
     * isEmpty, toString and isEquivalent treat as a valid state.
     */
    ExprImpl impl_;

    /**
     * Leaves impl_ null, so the result is an empty expression and renders as an empty string.
     */
    public Expression() {
    }
    public Expression(boolean boolVal)
        {impl_ = new ValueExprImpl(new BoundObject(boolVal));}

    public Expression(byte byteVal)
        {impl_ = new ValueExprImpl(new BoundObject(byteVal));}
    public Expression(char charVal)
        {impl_ = new ValueExprImpl(new BoundObject(charVal));}
    public Expression(short shortVal)
        {impl_ = new ValueExprImpl(new BoundObject(shortVal));}
    public Expression(int intVal)
        {impl_ = new ValueExprImpl(new BoundObject(intVal));}
    public Expression(long lval)
        {impl_ = new ValueExprImpl(new BoundObject(lval));}
    public Expression(float floatVal)
        {impl_ = new ValueExprImpl(new BoundObject(floatVal));}
    public Expression(double doubleVal)
        {impl_ = new ValueExprImpl(new BoundObject(doubleVal));}
    public Expression(String stringVal)
        {impl_ = new ValueExprImpl(new BoundObject(stringVal));}

    public Expression(byte[] bytesVal)
        {impl_ = new ValueExprImpl(new BoundObject(bytesVal));}

    public Expression(Date val)
        {impl_ = new ValueExprImpl(new BoundObject(val));}
    public Expression(Time val)
        {impl_ = new ValueExprImpl(new BoundObject(val));}
    public Expression(Timestamp tsVal)
        {impl_ = new ValueExprImpl(new BoundObject(tsVal));}

    public Expression(BigDecimal decimalVal)
        {impl_ = new ValueExprImpl(new BoundObject(decimalVal));}
    public Expression(BigInteger intVal)
        {impl_ = new ValueExprImpl(new BoundObject(intVal));}

    /**
     * A BoundObject is wrapped as given rather than re-bound as a value, so it goes to a different
     * implementation than the typed literal constructors.
     */
    public Expression(BoundObject obj)
        {impl_ = new BoundObjectExprImpl(obj);}
    public Expression(Object obj)
        {impl_ = new ObjectExprImpl(obj);}

    public Expression(DBTable table)
        {impl_ = new TableExprImpl(table);}
    public Expression(Column	column)
        {impl_ = new ColumnExprImpl(column);}
    public Expression(SelectorBase subquery)
        {impl_ = new SelectorExprImpl(subquery);}
    /**
     * Throws UsageException from the VectorExprImpl constructor, so a vector form can fail at
     * build time where the other forms cannot.
     */
    public Expression (Vector data) throws UsageException
        {impl_ = new VectorExprImpl(data);}

    public Expression(int operator, Expression expr)
        {impl_ = new MonadicExprImpl(operator, expr);}
    public Expression(Expression expr1, int operator, Expression expr2)
        {impl_ = new DyadicExprImpl(expr1, operator, expr2);}
    /**
     * The package-private constructors below take the operator last so their signatures stay
     * distinct from the public monadic and dyadic forms; all of them build a phrase-keyed
     * expression.
     */
    Expression(Expression expr, int operator)
        {impl_ = new PhraseKeyExprImpl(expr, operator);}
    Expression(Expression expr1, Expression expr2, int operator)
        {impl_ = new PhraseKeyExprImpl(expr1, expr2, operator);}
    Expression(Expression expr1, Expression expr2, Expression expr3,
                         int operator)
        {impl_ = new PhraseKeyExprImpl(expr1, expr2, expr3, operator);}
    Expression(Expression expr1, Expression expr2, Expression expr3,
                         Expression expr4, int operator)
    {impl_ = new PhraseKeyExprImpl(expr1, expr2, expr3, expr4, operator);}

    /**
     * Builds a value expression from a name, with the flag passed through to ValueExprImpl; only
     * reachable inside the package.
     */
    Expression(String name, boolean local)
        {impl_ = new ValueExprImpl(new BoundObject(name), local);}

    public static final Expression createExpression(boolean bval)
         {return new Expression(bval);}
    public static final Expression createExpression(byte byteVal)
         {return new Expression(byteVal);}
    public static final Expression createExpression(char charVal)
         {return new Expression(charVal);}
    public static final Expression createExpression(short shortVal)
         {return new Expression(shortVal);}
    public static final Expression createExpression(int intVal)
         {return new Expression(intVal);}
    public static final Expression createExpression(long lval)
         {return new Expression(lval);}
    public static final Expression createExpression(float floatVal)
         {return new Expression(floatVal);}
    public static final Expression createExpression(double doubleVal)
         {return new Expression(doubleVal);}
    public static final Expression createExpression(String stringVal)
         {return new Expression(stringVal);}

    public static final Expression createExpression(byte[] bytesVal)
         {return new Expression(bytesVal);}

    public static final Expression createExpression(Date val)
        {return new Expression(val);}
    public static final Expression createExpression(Time val)
        {return new Expression(val);}
    public static final Expression createExpression(Timestamp tsVal)
        {return new Expression(tsVal);}

    public static final Expression createExpression(BigDecimal decimalVal)
        {return new Expression(decimalVal);}
    public static final Expression createExpression(BigInteger intVal)
        {return new Expression(intVal);}

    public static final Expression createExpression(BoundObject obj)
        {return new Expression(obj);}
    public static final Expression createExpression(Object obj)
        {return new Expression(obj);}

    public static final Expression createExpression(DBTable table)
        {return new Expression(table);}
    public static final Expression createExpression(Column column)
        {return new Expression(column);}
    public static final Expression createExpression(SelectorBase select)
        {return new Expression(select);}

    public static final Expression createExpression(Vector data)
            throws UsageException {return new Expression(data);}

    public static final Expression createExpression(int operator,
            Expression rhs) {return new Expression(operator, rhs);}
    public static final Expression createExpression(Expression lhs,
            int operator, Expression rhs)
                                        {return new Expression(lhs, operator, rhs);}
    public static final NullExpression createNullExpression()
        {return new NullExpression();}

    /**
     * Copies impl_ as well as the wrapper, so a clone can be changed, for example through
     * usePhraseBook, without touching the original.
     */
    public Object clone() {
        try {
            Expression expr = (Expression) super.clone();
            if (impl_ != null)
                expr.impl_ = (ExprImpl) impl_.clone();
            return expr;
        } catch (CloneNotSupportedException badclone) {
            // Cannot happen while this class implements Cloneable, so it is raised as an internal
            // error instead of a checked exception.
            throw new InternalError(badclone.toString());
        }
    }

    public final String toString(PhraseBook book) {
        if (impl_ == null)
            return "";
        return impl_.toString(book);
    }

    public final String toString()  {
        if (impl_ == null)
            return "";
        return impl_.toString();
    }

    /**
     * Writes nothing for an empty expression, matching the empty string returned by the other
     * toString forms.
     */
    public final void toString(PhraseBook book, StringBuffer buf,
            boolean finalLevel, Vector tables) {
        if (impl_ != null)
            impl_.toString(book, buf, finalLevel, tables);
    }

    public final Criterion between(Expression low, Expression high) {
        return new Criterion(this, low, high,
                PhraseBook.BETWEEN);
    }

    public final Criterion in(Expression options) {
        return new Criterion (this, options, PhraseBook.IN);
    }

    public final Criterion  isNull() {
        return new Criterion(this, PhraseBook.ISNULL);
    }

    public final Criterion like(Expression pattern) {
        return new Criterion(this, pattern, PhraseBook.LIKE);
    }

    public final Criterion matchUnique(Expression query) {
        return new Criterion(this, query, PhraseBook.MATCH_UNIQUE);
    }

    public static final Expression plus(Expression op1, Expression op2) {
        return new Expression(op1, PhraseBook.PLUS, op2);
    }

    public static final Expression plus(Expression op) {
        return new Expression(PhraseBook.UNARY_PLUS, op);
    }

    public static final Expression minus(Expression op1, Expression op2) {
        return new Expression(op1, PhraseBook.MINUS, op2);
    }

    public static final Expression minus(Expression op) {
        return new Expression(PhraseBook.UNARY_MINUS, op);
    }

    public static final Expression times(Expression op1, Expression op2) {
        return new Expression(op1, PhraseBook.TIMES, op2);
    }

    public static final Expression divide(Expression op1, Expression op2) {
        return new Expression(op1, PhraseBook.DIVIDE, op2);
    }

    public static final Expression modulo(Expression op1, Expression op2) {
        // Modulo goes through the phrase-key constructor with two operands, unlike plus, minus,
        // times and divide, which use the dyadic operator form.
        return new Expression(op1, op2, PhraseBook.MODULO);
    }

    /**
     * An empty criterion drops out, so and(empty, c) returns c itself and no AND is emitted; when
     * both are empty the second is returned.
     */
    public static final Criterion and(Criterion criterion1, Criterion criterion2) {
        if (criterion1.isEmpty())
            return criterion2;
        else if (criterion2.isEmpty())
            return criterion1;
        else
            return new Criterion(criterion1, PhraseBook.AND, criterion2);
    }

    /**
     * Same empty-operand rule as and: only two non-empty criteria produce an OR node.
     */
    public static final Criterion or(Criterion criterion1, Criterion criterion2) {
        if (criterion1.isEmpty())
            return criterion2;
        else if (criterion2.isEmpty())
            return criterion1;
        else
            return new Criterion(criterion1, PhraseBook.OR, criterion2);
    }

    /**
     * Negating an empty criterion returns it unchanged, so no bare NOT is emitted.
     */
    public static final Criterion not(Criterion criterion) {
        if (criterion.isEmpty())
            return criterion;
        return new Criterion(PhraseBook.NOT, criterion);
    }

    public static final Criterion equals(Expression expr1, Expression expr2) {
        return new Criterion(expr1, PhraseBook.EQUAL, expr2);
    }

    public static final Criterion notEquals(Expression expr1,
            Expression expr2) {
        return new Criterion(expr1, PhraseBook.NOT_EQUAL, expr2);
    }

    public static final Criterion gt(Expression expr1, Expression expr2) {
        return new Criterion(expr1, PhraseBook.GREATER, expr2);
    }

    public static final Criterion lt(Expression expr1, Expression expr2) {
        return new Criterion(expr1, PhraseBook.LESS, expr2);
    }

    public static final Criterion gte(Expression expr1, Expression expr2) {
        return new Criterion(expr1, PhraseBook.GREATER_EQUAL, expr2);
    }

    public static final Criterion lte(Expression expr1, Expression expr2) {
        return new Criterion(expr1, PhraseBook.LESS_EQUAL, expr2);
    }

    public static final Criterion exists(SelectorBase subquery) {
        return new Criterion(PhraseBook.EXISTS,
                new Expression(subquery));
    }

    public static final Criterion notExists(SelectorBase subquery) {
        return new Criterion(PhraseBook.NOT_EXISTS,
                new Expression(subquery));
    }

    public static final Expression average(Expression expr) {
        return new Expression(expr, PhraseBook.AVERAGE);
    }

    public static final Expression castTo(Expression expr1, Expression snqlDataType) {
        // Switches the type expression off the phrase book so that it renders as given. This
        // mutates the caller's argument, and impl_ must be non-null or a NullPointerException
        // follows.
        snqlDataType.impl_.usePhraseBook(false);
        return new Expression(expr1, snqlDataType, PhraseBook.CAST2);
    }

    public static final Expression castTo(Expression expr1, Expression snqlDataType,
            Expression precision) {
        snqlDataType.impl_.usePhraseBook(false);
        return new Expression(expr1, snqlDataType, precision, PhraseBook.CAST3);
    }

    public static final Expression castTo(Expression expr1, Expression snqlDataType,
            Expression precision, Expression scale) {
        snqlDataType.impl_.usePhraseBook(false);
        return new Expression(expr1, snqlDataType, precision, scale, PhraseBook.CAST4);
    }

    public static final Expression charLength(Expression expr) {
        return new Expression(expr, PhraseBook.CHAR_LENGTH);
    }

    public static final Expression count(Expression expr) {
        return new Expression(expr, PhraseBook.COUNT);
    }

    public static final Expression count() {
        // The operand is null because the phrase key alone produces the text; currentUser,
        // sessionUser, systemDateTime and systemUser follow the same pattern.
        return new Expression(null, PhraseBook.COUNTALL);
    }

    public static final Expression countDistinct(Expression expr) {
        return new Expression(expr, PhraseBook.COUNT_DISTINCT);
    }

    public static final Expression currentUser() {
        return new Expression(null, PhraseBook.CURRENT_USER);
    }

    public static final Expression lower(Expression expr) {
        return new Expression(expr, PhraseBook.LOWER);
    }

    public static final Expression max(Expression expr) {
        return new Expression(expr, PhraseBook.MAX);
    }

    public static final Expression min(Expression expr) {
        return new Expression(expr, PhraseBook.MIN);
    }

    public static final Expression name(String label, Expression expr) {
        // The label is turned into a string value expression and placed first, before the named
        // expression.
        return new Expression(
                new Expression(label),
                expr, PhraseBook.NAME_COLUMN);
    }

    public static final Expression position(Expression expr1, Expression expr2) {
        return new Expression(expr1, expr2, PhraseBook.POSITION);
    }

    public static final Expression sessionUser() {
        return new Expression(null, PhraseBook.SESSION_USER);
    }

    public static final Expression subString(Expression expr1,
         Expression expr2) {
        return new Expression(expr1, expr2, PhraseBook.SUBSTRING1);
    }

    public static final Expression subString(Expression expr1,
         Expression expr2, Expression expr3) {
        return new Expression(expr1, expr2, expr3, PhraseBook.SUBSTRING2);
    }

    public static final Expression sum(Expression expr) {
        return new Expression(expr, PhraseBook.SUM);
    }

    public static final Expression systemDateTime() {
        return new Expression(null, PhraseBook.SYSTEM_DATETIME);
    }

    public static final Expression systemUser() {
        return new Expression(null, PhraseBook.SYSTEM_USER);
    }

    public static final Expression trimLeading(Expression expr1, Expression expr2) {
        return new Expression(expr1, expr2, PhraseBook.TRIM_LEADING);
    }

    public static final Expression trimTrailing(Expression expr1, Expression expr2)
        {return new Expression(expr1, expr2, PhraseBook.TRIM_TRAILING);}

    public static final Expression trimBoth(Expression expr1, Expression expr2)
            {return new Expression(expr1, expr2, PhraseBook.TRIM_BOTH);}

    public static final Expression upper(Expression expr) {
        return new Expression(expr, PhraseBook.UPPER);
    }

    /**
     * Requires a non-empty expression; impl_ is used without a null check, as in tableTagExpr and
     * usePhraseBook.
     */
    final int getOperator() {
        return impl_.getOperator();
    }

    final void tableTagExpr(Vector tables, PhraseBook book) {
        impl_.tableTagExpr(tables, book);
    }

    public final boolean isEmpty()
        {if (impl_ != null) return false; else return true;}

    final void usePhraseBook(boolean newval) {impl_.usePhraseBook(newval);}

    /**
     * Two empty expressions are equivalent, and an empty one never matches a non-empty one. expr
     * must not be null, and an empty receiver never asks the other side.
     */
    final boolean isEquivalent(Expression expr) {
        if (impl_ == null)
            if (impl_ != expr.impl_)
                return false;
            else
                return true;
        else
            return impl_.isEquivalent(expr.impl_);
    }
}
