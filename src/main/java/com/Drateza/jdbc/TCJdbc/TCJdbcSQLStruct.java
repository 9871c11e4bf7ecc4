/*
 * Meets the java.sql.Struct contract with three methods that each throw SQLException, so neither
 * the attribute values nor the SQL type name of a structured value can be obtained.
 */
package com.Drateza.jdbc.TCJdbc;

import java.sql.SQLException;
import java.sql.Struct;
import java.util.Map;

/**
* This is the TCJdbcSQLStruct class
*/
public class TCJdbcSQLStruct implements Struct
{
    public TCJdbcSQLStruct()
    {
    }

    /**
    * Get the Attributes (unsupported)
    */
    public Object[] getAttributes() throws SQLException
    {
        throw new SQLException("TCJdbcSQLStruct- Object[] getAttributes() - Unsupported");
    }

    /**
    * Get the Attributes (unsupported)
    */
    public Object[] getAttributes(Map arg0) throws SQLException
    {
        // The raw Map is never consulted, so null or any type map gives the same exception; these
        // messages have no space before the first dash.
        throw new SQLException("TCJdbcSQLStruct- Object[] getAttributes(Map arg0) - Unsupported");
    }

    /**
    * Get the SQLTypeNAme (unsupported)
    */
    public String getSQLTypeName() throws SQLException
    {
        throw new SQLException("TCJdbcSQLStruct- String getSQLTypeName() - Unsupported");
    }

    private String unSupported = "unsupported";
}
