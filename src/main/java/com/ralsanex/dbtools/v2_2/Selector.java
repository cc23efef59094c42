/*
 * Builds a SQL SELECT statement piece by piece. The add, set and clear methods fill the select
 * list, FROM, WHERE, GROUP BY, HAVING, INTO and DISTINCT state, and each raises the inherited
 * sqlHasChanged_ flag. toString then walks that state in clause order and appends phrase-book
 * keywords plus each part's own rendering to one buffer. When no FROM entries were added, toString
 * derives a FROM list from table tags in the select list and WHERE clause. The set-operation
 * methods pair this selector with another in a CompoundSelector.
 */
package com.ralsanex.dbtools.v2_2;

import java.util.Vector;

public class Selector extends SelectorBase
{
   /**
    * Initial capacity for the FROM and select-list vectors; they still grow past four entries.
    */
   private static final short DEFAULT_VECTOR_SIZE = 4;
   
   /**
    * Read only by toString, where true wraps the rendered FROM list in the outer-join begin and
    * end phrases.
    */
   private boolean	          outerJoin_	= false;
   private boolean			  distinct_ 	= false;
   private DBTable			  into_;
   private Criterion		  whereClause_;
   private Criterion		  havingClause_;
   /**
    * Holds Expression entries, or OuterJoinExpression entries when they are added directly;
    * toString renders them as one list.
    */
   private Vector		      fromClause_	= new Vector(DEFAULT_VECTOR_SIZE);
   /**
    * Each column, expression or table-wide '*' is stored as an Expression.
    */
   private Vector		      selectList_	= new Vector(DEFAULT_VECTOR_SIZE);
   private Vector		      groupByClause_= new Vector();

   /**
    * Vector.clone is shallow, so the copy gets its own lists but shares their Expression elements
    * with this selector. Only into_ and the two Criterion objects are cloned themselves, and null
    * ones stay null in the copy.
    */
   public Object clone()
	{
		Selector selector = (Selector)super.clone();
		if (into_ != null)
			selector.into_ = (DBTable)into_.clone();
		selector.groupByClause_ = (Vector)groupByClause_.clone();
		selector.fromClause_ = (Vector)fromClause_.clone();
		selector.selectList_ = (Vector)selectList_.clone();
		if (whereClause_ != null)
			selector.whereClause_ = (Criterion)whereClause_.clone();
		if (havingClause_ != null)
			selector.havingClause_ = (Criterion)havingClause_.clone();
		
		return (selector);
	}

   //:: method
   public final boolean isOuterJoin()
   {
		return outerJoin_;
   }
   
   //:: method
   public final boolean isDistinct()
   {
		return distinct_;
   }
   
   //:: method
   public final String getIntoClause()
   {
		return ( into_!=null ? into_.toString() : null );
   }
   
   //:: method
   public final Vector getSelectList()
   {
		// The live Vector is returned, not a copy, so edits made through it change this selector
		// without raising sqlHasChanged_.
		return selectList_;
   }
	
   //:: method
   public final Vector getGroupByClause()
   {
		return groupByClause_;
   }
	
   //:: method
   public final Vector getFromClause()
   {
		return fromClause_;
   }
	
   //:: method
   public final Criterion getWhereClause()
   {
		return whereClause_;
   }
	
   //:: method
   public final Criterion getHavingClause()
   {
		return havingClause_;
   }
   
   //:: method
   public final Selector addToSelectList(Column col)
   {
		selectList_.addElement(new Expression(col));
		sqlHasChanged_ = true;
		return this;
	}
	
   //:: method
   public final Selector addToSelectList(Expression expression)
   {
		selectList_.addElement(expression);
		sqlHasChanged_ = true;
		return this;
	}
	
   //:: method
   public final Selector addToSelectList(DBTable tableName)
   {
		// Builds a '*' column bound to the given table, so the entry selects every column of that
		// one table.
		Column selectAll = new Column ("*");
		selectAll.setTable(tableName);
		selectList_.addElement(new Expression(selectAll));
		sqlHasChanged_ = true;
		return this;
   }
   
   //:: method
   public final Selector clearSelectList()
   {
		selectList_.removeAllElements();
		sqlHasChanged_ = true;
		return this;
   }
   
   //:: method
   public final Selector clearAll()
   {
		// Resets every clause, including the inherited ORDER BY list, to the same state a new
		// Selector starts in.
		outerJoin_ = false;
		distinct_ = false;
		into_ = null;
		whereClause_ = null; 
		havingClause_ = null;
		orderByClause_.removeAllElements();
		selectList_.removeAllElements();
		fromClause_.removeAllElements();
		groupByClause_.removeAllElements();
		sqlHasChanged_ = true;
		return this;
   }

   //:: method
   public final Criterion setWhereClause(Criterion whereClause)
   {
		// Returns the Criterion rather than this, so a chained call continues on the WHERE
		// condition instead of the selector.
		whereClause_ = whereClause;
		sqlHasChanged_ = true;
		return whereClause_;
   }
   
   //:: method
   public final Criterion setWhereClause(String whereClauseString)
   {
		// The string is wrapped in a new Criterion, and any previous WHERE condition is discarded.
		whereClause_ = new Criterion(whereClauseString);
		sqlHasChanged_ = true;
		return whereClause_;
   }
   
   //:: method
   public final Selector clearWhereClause()
   {							   
		whereClause_ = null;
		sqlHasChanged_ = true;
		return this;
   }
 
   //:: method
   public final Selector setIntoClause (DBTable intoClause)
   {
		into_ = intoClause;
		sqlHasChanged_ = true;
		return this;
   }
   
   //:: method
   public final Selector setIntoClause (String DBTableName)
	{
		into_ = new DBTable(DBTableName);
		sqlHasChanged_ = true;
		return this;
   }

   //:: method
   public final Selector clearIntoClause()
	{
		into_ = null;
		sqlHasChanged_ = true;
		return this;
   }

   //:: method
   public final Selector addToGroupByClause (Column column)
   {
		groupByClause_.addElement(new Expression(column));
		sqlHasChanged_ = true;
		return this;
   }
   
   //:: method
   public final Selector addToGroupByClause (int position)
   {
		// Groups by ordinal position, stored as an Expression built from the int.
		groupByClause_.addElement(new Expression(position));
		sqlHasChanged_ = true;
		return this;
   }
   
   //:: method
   public final Selector clearGroupByClause()
   {
		groupByClause_.removeAllElements();
		sqlHasChanged_ = true;
		return this;
   }
   
   //:: method
   public final Criterion setHavingClause(Criterion havingClause)
   {
		havingClause_ = havingClause;
		sqlHasChanged_ = true;
		return havingClause_;
   }

   //:: method
   public final Criterion setHavingClause(String havingClauseString)
   {
		havingClause_ = new Criterion(havingClauseString);
		sqlHasChanged_ = true;
		return havingClause_;
   }
   
   //:: method
   public final Selector clearHavingClause()
   {
		havingClause_ = null;
		sqlHasChanged_ = true;
		return this;
   }
   
   //:: method
   public final Selector addToFromClause(String DBTableName)
   {
		fromClause_.addElement(new Expression(DBTableName, false));
		sqlHasChanged_ = true;
		return this;
   }   
   
   //:: method
   public final Selector addToFromClause(DBTable dbTable)
   {
		fromClause_.addElement(new Expression(dbTable));
		sqlHasChanged_ = true;
		return this;
	}
   
   
   //:: method
   public final Selector addToFromClause(OuterJoinExpression expr) 
   {
		fromClause_.addElement(expr);
		sqlHasChanged_ = true;
		return this;
   }   
   
   //:: method
   public final Selector clearFromClause() 
   {
		fromClause_.removeAllElements();
		sqlHasChanged_ = true;
		return this;
   }   
   
   //:: method
   public final Selector setDistinct(boolean dupeFlag)
   {
		distinct_ = dupeFlag;
		sqlHasChanged_ = true;
		return this;
   }
 
   //:: method
   public final CompoundSelector difference (SelectorBase itemsToSubtract)
   {
		// This selector becomes the left operand and the argument the right, joined by the
		// DIFFERENCE phrase; both objects are passed as they are, with no copy made.
		return new CompoundSelector (this, PhraseBook.DIFFERENCE, itemsToSubtract);
   }

   //:: method
   public final CompoundSelector intersection (SelectorBase itemsToAdd)
   {
		return new CompoundSelector (this, PhraseBook.INTERSECTION, itemsToAdd);
   }

   //:: method
   public final CompoundSelector union (SelectorBase itemsToUnion)
   {
		return new CompoundSelector (this, PhraseBook.UNION, itemsToUnion);
   }
   
   //:: method
   public final CompoundSelector unionAll (SelectorBase itemsToUnion)
   {
		return new CompoundSelector (this, PhraseBook.UNION_ALL, itemsToUnion);
   }
   
   
   public final void toString (PhraseBook pb, StringBuffer buf, boolean encode, Vector params)
   {
		// Clause order is fixed here: SELECT, DISTINCT, list, INTO, FROM, WHERE, GROUP BY, HAVING,
		// ORDER BY. Each optional clause is appended only when its holder is non-null or
		// non-empty.
		buf.append(pb.phrases_[PhraseBook.SELECT]);
		if (distinct_)
			buf.append(pb.phrases_[PhraseBook.DISTINCT]);

		Expression expression = null;
		// The select list is rendered as one Expression even when empty, and this same object is
		// reused below to gather table tags.
		expression = new Expression(selectList_);		
		expression.toString(pb, buf, encode, params);

		if (into_ != null)
		{
			buf.append(pb.phrases_[PhraseBook.INTO]);
			into_.toString(pb, buf, encode, params);
		}
		if (fromClause_.size() > 0)
		{
			buf.append(pb.phrases_[PhraseBook.FROM]);
			if (outerJoin_)
				buf.append(pb.phrases_[PhraseBook.OUTERJOIN_LIST_BEGINNER]);
			
			expression = new Expression(fromClause_);
			expression.toString(pb, buf, encode, params);
			
			if (outerJoin_)
				buf.append(pb.phrases_[PhraseBook.OUTERJOIN_LIST_ENDER]);
		}
		else
		{
			// With no explicit FROM entries, a FROM list is built from table tags, taken first
			// from the select list (still held in expression) and then from the WHERE clause. If
			// none are found, the statement is emitted with no FROM at all.
			Vector tableTags = new Vector();			
			expression.tableTagExpr(tableTags,pb);
			
			if (whereClause_ != null)
				whereClause_.tableTagExpr(tableTags,pb);
			
			if (tableTags.size() != 0)
			{
				buf.append(pb.phrases_[PhraseBook.FROM]);
				expression = new Expression(tableTags);
				expression.toString(pb, buf, encode, params);
			}
			
		}
		if (whereClause_ != null)
		{
			buf.append(pb.phrases_[PhraseBook.WHERE]);
			whereClause_.toString(pb, buf, encode, params);
		}
		if (groupByClause_.size() > 0)
		{
			buf.append(pb.phrases_[PhraseBook.GROUPBY]);
			expression = new Expression(groupByClause_);
			expression.toString(pb, buf, encode, params);
		}
		if (havingClause_ != null)
		{
			buf.append(pb.phrases_[PhraseBook.HAVING]);
			havingClause_.toString(pb, buf, encode, params);
		}
		// ORDER BY comes from the inherited orderByClause_, which SelectorBase fills through its
		// orderBy helper.
		if (orderByClause_.size() > 0)
		{
			buf.append(pb.phrases_[PhraseBook.ORDERBY]);
			expression = new Expression(orderByClause_);
			expression.toString(pb, buf, encode, params);
		}
	}
}
