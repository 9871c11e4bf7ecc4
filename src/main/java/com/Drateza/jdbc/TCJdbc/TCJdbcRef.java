/*
 * A Ref in which every method throws a SQLException naming that method, so no reference value can
 * be read or set through it.
 */
package com.Drateza.jdbc.TCJdbc;

import java.sql.Ref;
import java.sql.SQLException;
import java.util.Map;

public class TCJdbcRef implements Ref{
  private String unSupported = "unsupported";

  public String getBaseTypeName() throws SQLException  {
  	throw new SQLException("TCJdbcRef- String getBaseTypeName() - Unsupported");
  }

  public Object getObject()
                   throws SQLException {
  	throw new SQLException("TCJdbcRef- Object getObject() - Unsupported");
  }

  public Object getObject(Map map)
                   throws SQLException {
  	throw new SQLException("TCJdbcRef- Object getObject(java.util.Map map) - Unsupported");
  }

  public void setObject(Object value)
                 throws SQLException {
  	throw new SQLException("TCJdbcRef- void setObject(Object value) - Unsupported");
  }
}
