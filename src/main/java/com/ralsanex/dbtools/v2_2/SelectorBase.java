package com.ralsanex.dbtools.v2_2;

import java.util.Vector;

/**
 * Base for single and compound selects; holds the shared ORDER BY list.
 */
public abstract class SelectorBase  extends DMLStatement implements Cloneable
{
   protected Vector orderByClause_ = new Vector();

   SelectorBase()
   {
   }

   /**
    * Copies only the order-by vector; subclasses must deep-copy their own fields after calling
    * this.
    */
   public Object clone()
	{
		//::SelectorBase is an abstract class, therefore, it is
		//:: difficult to clone as we do not know its subclasses.
		//::Any class which extends a SelectorBase object, must
		//::implement multi-phased deep-cloning.
		//::
		//:: Clone the SelectorBase
		SelectorBase stmt = null;
		try
		{
			stmt = (SelectorBase)super.clone();
			//:: since all fields of this class need to be cloned, do so.
			stmt.orderByClause_ = (Vector)orderByClause_.clone();
		}
		catch(CloneNotSupportedException e)
		{
			//:: since both this object and super are both Cloneable, this should never happen.
			throw new InternalError(e.toString());
		}
		return (stmt);
	}

   //:: method
   public final Vector getOrderByClause()
   {
		return orderByClause_;
   }
	
   //:: method
   public final SelectorBase addToOrderByClause(Column col)
   {
		return orderBy(new Expression(col),false);
   }

   //:: method
   public final SelectorBase addToOrderByClause(int position)
   {
		return orderBy(new Expression(position),false);
   }

   //:: method
   public final SelectorBase addToOrderByDescendingClause(Column col)
   {
		return orderBy(new Expression(col),true);
   }

   //:: method
   public final SelectorBase addToOrderByDescendingClause(int position)
   {
		return orderBy(new Expression(position),true);
   }

   //:: method
   public final SelectorBase clearOrderByClause()
   {
		// Unlike the Selector clear methods, this does not set sqlHasChanged_.
		orderByClause_.removeAllElements();
		return this;
   }	
		
   //:: method
   public final Reader getReader(Connection connection)
		throws DatabaseException, UsageException
	{
		// Runs the query on the connection at once and reads its result table.
		return execute(connection).getResultTable().getReader();
	}	
   //:: method
   public final BoundReader getBoundReader(Connection connection)
		throws DatabaseException, UsageException
	{
		return execute(connection).getResultTable().getBoundReader();
	}

   //:: method
   public final Cursor getCursor (short accessType, short navType)
   {
		return new Cursor(this, accessType, navType);
   }
   
	//:: method
   public final Cursor getCursor (Schema schema, short accessType, short navType)
   {
		return new Cursor(this, schema, accessType, navType);
   }
   
   //:: method
   private SelectorBase orderBy(Expression expression, boolean descending)
   {
		// Each entry wraps the key with its direction, so mixed directions keep their listing
		// order.
		int order = descending ? PhraseBook.ORDER_BY_DESCENDING : PhraseBook.ORDER_BY_ASCENDING;
		
		Expression orderByExpr = new Expression(expression, order);
		orderByClause_.addElement(orderByExpr);
		return this;
   }   
}
