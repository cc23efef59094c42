/*
 * Wraps a ResultTableImpl and hands that same impl to each Reader or BoundReader it creates, so
 * all of them share it.
 */
package com.ralsanex.dbtools.v2_2;

import com.ralsanex.dbtools.v2_2.impl.ResultTableImpl;

public class
ResultTable
   implements Table {
   private ResultTableImpl impl_;

   ResultTable(ResultTableImpl impl) {
      impl_ = impl;
      return;
   }

public final
Schema      fetchSchema()
   throws DatabaseException {
   return impl_.fetchSchema(); 
}

public final
Schema      getSchema() {
   return impl_.getSchema(); 
}

public final
Reader      getReader(Connection connection) {
   return new Reader(impl_);
}

public final
Reader      getReader() {
   return new Reader(impl_);
}

public final
BoundReader getBoundReader(Connection connection)
   throws DatabaseException {
      // The schema is fetched before the BoundReader is built, and the returned Schema is
      // discarded.
      impl_.fetchSchema();
      return new BoundReader(impl_);
}

public final
BoundReader getBoundReader()
   throws DatabaseException{
      impl_.fetchSchema();
      return new BoundReader(impl_);
}

}
