package com.ralsanex.dbtools.v2_2.impl;

import com.ralsanex.dbtools.v2_2.Connection;

public class ConnectionHelper
{
   /**
    * Only works for connections that really are ConnectionImpl, or a ConnectionWrapper, which
    * gives its wrapped one; any other Connection raises ClassCastException.
    */
   public static final ConnectionImpl getImpl(Connection connection)
   {
      if (connection instanceof ConnectionWrapper)
         return ((ConnectionWrapper)connection).getImpl();
      return (ConnectionImpl)connection;
   }
}
