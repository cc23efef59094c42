/*
 * Tracks the values bound to the columns of a Schema in one of two modes. In the first, a caller's
 * Vector is used as the store. In the second, BoundObject entries are placed into a vector created
 * here. The two modes exclude each other until unbind() resets all state. Object binding moves a
 * cursor, currentBindPosition_, one slot on after each bind, so a bind with no position continues
 * after the last slot that was filled. Lookups by name or Column go through schema_.getIndex,
 * which this class treats as returning -1 for an unknown name.
 */
package com.ralsanex.dbtools.v2_2.impl;

import com.ralsanex.dbtools.v2_2.BoundObject;
import com.ralsanex.dbtools.v2_2.Column;
import com.ralsanex.dbtools.v2_2.Schema;
import com.ralsanex.dbtools.v2_2.UsageException;

import java.util.Vector;

public class BinderUtility
{
   
   public BinderUtility (Schema schema)
   {
      schema_ = schema;

   }

   public final boolean isAnythingBound()
   {
      // True once either mode has set boundVars_, and false again after unbind().
      return (boundVars_==null) ? false : true;
   }

   public final boolean isVectorBound()
   {
      return bindingByVector_;
   }

   public final boolean isBoundObjectBound()
   {
      return bindingByObject_;
   }

   public final void bind(BoundObject bObject) throws UsageException
   {
      setupBoundObjectsBinding();
      // With no position given, the value goes at the cursor: for a schema of 3 entries, three
      // calls fill slots 0, 1 and 2, and a fourth call throws.
      if (currentBindPosition_ < schema_.getEntries())
         boundVars_.setElementAt(bObject,currentBindPosition_++);
      else
         throw new UsageException("Invalid Position");
   }

   public final void bind(int position, BoundObject bObject) throws UsageException
   {
      setupBoundObjectsBinding();
      // An explicit position also moves the cursor, so bind(1, a) followed by bind(b) puts b at
      // slot 2.
      setPosition(position);
      boundVars_.setElementAt(bObject,currentBindPosition_++);
   }

   public final void bind(String columnName, BoundObject bObject) throws UsageException
   {
      setupBoundObjectsBinding();
      setPosition(columnName);
      boundVars_.setElementAt(bObject,currentBindPosition_++);
   }

   public final void bind(Column column, BoundObject bObject) throws UsageException
   {
      setupBoundObjectsBinding();

      setPosition(column.getName());
      boundVars_.setElementAt(bObject,currentBindPosition_++);

   }

   /**
    * The caller's vector itself becomes the store. setSize pads it with nulls, or cuts it, to the
    * schema's entry count, so the caller's vector is changed.
    */
   public final void bind(Vector vector) throws UsageException
   {
      if (bindingByObject_)
         throw new UsageException("Cannot mix binding modes: Objects already bound");

      bindingByVector_ = true;
      boundVars_ = vector;
      boundVars_.setSize(schema_.getEntries());
   }

   public final void setElementAt(Object obj, int position)throws UsageException
   {
      // Writes directly into the store, bypassing the mode checks and the cursor; the position is
      // limited only by the vector's own size.
      if(boundVars_!=null)
         boundVars_.setElementAt(obj, position);
      else
         throw new UsageException("No Objects Have Been Bound Yet");
   }
   
   public final void unbind()
   {
      // Drops the reference without clearing the vector, so a vector given to bind(Vector) keeps
      // its contents.
      boundVars_ = null;
      bindingByVector_ = false;
      bindingByObject_ = false;
      currentBindPosition_ = 0;
   }

   public final boolean isNull(int position)
   {
      if(position >= 0 && position < schema_.getEntries())
      {
         // In vector mode, a slot is null only if its element is null. In object mode the check
         // goes to the BoundObject, and an empty slot throws instead of returning true.
         if(bindingByVector_)
         {
            if(boundVars_.elementAt(position) != null)
               return false;
            else
               return true;
         }
         BoundObject o = (BoundObject)boundVars_.elementAt(position);
         if(o != null)
            return o.isNull();
         else
            throw new IllegalArgumentException("No Objects Have Been bound at this index : "+position);
      }
      else
         throw new IllegalArgumentException("Index is Out of Bounds");
   }

   public final boolean isNull(String columnName)
   {
      // An unknown name gives -1 from getIndex, which then fails the range check and throws.
      return isNull(schema_.getIndex(columnName));
   }

   public final boolean isNull(Column column)
   {
      return isNull(schema_.getIndex(column.getName()));
   }

   public final Object getObjectAt(int position)
   {
      try
      {
         return boundVars_.elementAt(position);
      }
      catch(ArrayIndexOutOfBoundsException e)
      {
         // Turns Vector's out-of-range exception into an IllegalArgumentException that carries the
         // position.
         throw new IllegalArgumentException("Invalid Position :" + position);
      }
   }

   public final Object getObjectAt(String columnName)
   {
      int position = schema_.getIndex(columnName);
      if (position == -1)
         throw new IllegalArgumentException("Column with the name : " + columnName + " : does not exist");
      return boundVars_.elementAt(position);
   }

   public final Object getObjectAt(Column column)
   {
      int pos = schema_.getIndex(column.getName());
      if (pos == -1)
         throw new IllegalArgumentException("No Matching Column Found");
      return boundVars_.elementAt(pos);
   }


    private void setPosition(int position)
    {
       // Valid positions are 0 to getEntries() - 1.
       if (position >= schema_.getEntries() || position < 0)
          throw new IllegalArgumentException("Invalid Position :" + position);
       else
          currentBindPosition_ = position;
   }


   private void setPosition(String columnName)
   {
      int position = schema_.getIndex(columnName);
      if (position == -1)
         throw new IllegalArgumentException("Column with the name : " + columnName + " : does not exist");
      else
         currentBindPosition_ = position;
   }


   /**
    * Called before every object bind. It rejects vector mode, creates the store on first use sized
    * to the schema, and then marks object mode.
    */
   private void setupBoundObjectsBinding() throws UsageException
   {
      if (bindingByVector_)
         throw new UsageException("Cannot mix binding modes.  A vector is already bound ");
      if (boundVars_ == null)
      {
         int numOfColumns = schema_.getEntries();

         boundVars_ = new Vector(numOfColumns);
         // new Vector(n) sets only the capacity and leaves the size at 0; without setSize,
         // setElementAt would throw at any slot.
         boundVars_.setSize(numOfColumns);
      }
      bindingByObject_ = true;
   }
   
   private Schema schema_;

   private int currentBindPosition_;                         //What position I am bound at currently.
   private boolean bindingByVector_ = false;
   private boolean bindingByObject_ = false;
   private Vector boundVars_;
}
