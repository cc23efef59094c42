package com.ralsanex.dbtools.v2_2;

import java.util.Vector;

/**
 * The essential interface for the SQL update statement. This stores the update statements in
 * compilable form.
 */
public class Updater extends DMLStatement 
implements Cloneable 
{
  /**
   * This indicates the table to be updated. It stores the reference to that table.
   */
  private DBTable table_;
  
  /**
   * This indicates the rows to be updated; it may be null.
   */
  private Criterion whereClause_;
  
  /**
   * This stores the assignments in a vector, in the order in which they were
   * added by the client class.
   */
  private Vector assignmentList_ = new Vector();
  
  /**
   * Default Constructor
   */
  public Updater() {
  }
  
  /**
   * The Constructor needed for setting the fundamental properties. Namely the table
   * to be updated.
   * @param t The DBTable reference which will be updated.
   */
  public Updater(DBTable t) {
    table_ = t;
  }
  
  /**
   * The Constructor needed for setting the fundamental properties. 
   * @param t The DBTable reference which will be updated.
   * @param wc Criterion used to limit the number of rows to be updated.
   */
  public Updater(DBTable t, Criterion wc) {
    table_= t;
    whereClause_ = wc;
  }
  
  /**
   * Clone method which copies the table and where clause of the Updater.
   * @return Object cloned Updater object.
   */
  public Object clone() {
    try {
      Updater u=(Updater)super.clone();
      if (table_ != null)
        u.table_=(DBTable)table_.clone();
      if (whereClause_ != null)
        u.whereClause_=(Criterion)whereClause_.clone();
      // A shallow copy of the vector: the clone can add or remove assignments independently, but
      // the Assignment objects are shared.
      u.assignmentList_ = (Vector)assignmentList_.clone();
      return u;
    }
    catch(CloneNotSupportedException e) {
      // Not expected, because this class implements Cloneable.
      throw new InternalError(e.toString());
    } 
  }
  
  
    
    /**
     * Return the table that will be updated.
     * @return DBTable - the table that will be updated.
     */
    public final DBTable getTable() {
        return table_;
    }
    
    /**
     * This method sets the DBTable reference which will mark the target of the update
     * statement.
     * @param DBT The DBTable reference to be updated.
     */
    public final void setTable(DBTable DBT) {
        table_=DBT;
        sqlHasChanged_=true;
    }
    
    /**
     * This method allows the client class to set up a table name reference.
     * @param temp The name of the table to be updated.
     */
    public final void setTable(String temp) {
        table_=new DBTable(temp);
        sqlHasChanged_=true;
    }
    
    /**
     * This method clears the whereclause and the assignments vector.
     */
    public final void clearAll() {
        // Unlike the other mutators, sqlHasChanged_ is not set here.
        whereClause_=null;
        assignmentList_.removeAllElements();
    }
    /**
     * This method allows the client class to add assignments for updating the rows in the
     * table in an Ordered vector of Assignment classes.
     * @param as Assignment to be added to the vector.
     * @return This updater class reference.
     */
    public final Updater addToAssignList(Assignment as) {
        assignmentList_.addElement(as);
        sqlHasChanged_=true;
        return this;
    }
    
    /**
     * This method clears an existing assignment vector of all entries.
     * @return This updater class reference.
     */
    public final Updater clearAssignList() {
        assignmentList_.removeAllElements();
        sqlHasChanged_=true;
        return this;
    }
    
    /**
     * The accessor method for the where clause property of the Updater object.
     * @return Criterion The where clause restriction criterion.
     */
    public final Criterion getWhereClause() {
        return whereClause_;
    }
    
    /**
     * Sets the whereClause of this update statement.
     * @param a The criterion being set as the restriction criteria for this
     * update statement.
     * @return Criterion the criterion that was set.
     */
    public final Criterion setWhereClause(Criterion a) {
        whereClause_=a;
        sqlHasChanged_=true;
        return whereClause_;
    }
    
    /**
     * Sets the WHERE clause of this statement from a Criterion built
     * from the given text.
     * @param temp The literal text of the criterion.
     * @return Criterion the criterion that was set.
     */
    public final Criterion setWhereClause(String temp) {
        // The text is wrapped in a Criterion as it is; nothing is parsed or checked here.
        whereClause_=new Criterion(temp);
        sqlHasChanged_=true;
        return whereClause_;
    }
    
    /**
     * Clears the WHERE clause. 
     * @return Updater This updater class reference.
     */
    public final Updater clearWhereClause() {
        whereClause_=null;
        sqlHasChanged_=true;
        return this;
    }
    
    /**
     * This method returns the text equivalence of this update statement. The structure of the update statement
     * is as follows :
     * <p><UL>
     * <LI> the word UPDATE.
     * <LI> the Table name.
     * <LI> the word SET.
     * <ul> once for each assignment.
     * <LI> the column name.
     * <LI> the ASSIGN operator.
     * <LI> the value string.
     * <LI> if more than one assignment then the LISTDELIM operator.
     * </ul>
     * <LI> if criterion present, then
     * <ul>
     * <LI> the WHERE operator.
     * <LI> the boolean expression for the criterion
     * </ul>
     * </UL></p>
     *
     * @param pbook the loaded phrase book.
     * @param text the text buffer to which the output should go.
     * @param usePhraseBook not used; the parts are always written in phrase book form.
     * @param optionalBind an optional vector initialized by the client which will contain the bound paramters for
     * this statement.
     */
    public void toString(PhraseBook pbook, StringBuffer text, 
			 boolean usePhraseBook, Vector optionalBind) {
        int index;
        Assignment assignVal;
        // A table must be set before this call, otherwise the next line throws
        // NullPointerException.
        text.append(pbook.phrases_[pbook.UPDATE]);
        table_.toString(pbook,text,true,optionalBind);
        text.append(pbook.phrases_[pbook.SET]);
        int al=assignmentList_.size();
        for(index=0;index<al;index++) {
            assignVal=(Assignment)assignmentList_.elementAt(index);
            // Only the column's name is written, with no table qualifier.
            text.append(assignVal.getColumn().getName());
            text.append(pbook.phrases_[pbook.ASSIGNMENT]);
            assignVal.getExpression().toString(pbook,text,true,optionalBind);
            // The delimiter goes between assignments only, so for three assignments it is written
            // twice.
            if(index<al-1)
                text.append(pbook.phrases_[pbook.LIST_DELIMITER]);
        }
        // With no where clause, the statement applies to every row of the table.
        if(whereClause_!=null){
            text.append(pbook.phrases_[pbook.WHERE]);
            whereClause_.toString(pbook,text,true,optionalBind);
        }
    }
}
