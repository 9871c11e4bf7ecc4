/*
 * Meets the java.sql.SQLData contract with methods that each throw SQLException whose message
 * reads class name, method signature, then Unsupported, so no user-defined type can be named, read
 * or written.
 */
package com.Drateza.jdbc.TCJdbc;

import java.sql.SQLData;
import java.sql.SQLException;
import java.sql.SQLInput;
import java.sql.SQLOutput;

/**
* This is the TCJdbcSQLData class
*/
public class TCJdbcSQLData implements SQLData
{
    /**
    * Constructor
    */
    public TCJdbcSQLData()
    {
    }

    /**
    * Return the SQL Type Name
    */
    public String getSQLTypeName() throws SQLException
    {
        throw new SQLException("TCJdbcSQLData - String getSQLTypeName() - Unsupported");
    }

    /**
    * Read SQL
    */
    public  void readSQL(SQLInput stream, String typeName) throws SQLException
    {
        // Neither parameter is read, so a null stream or type name gives the same exception; the
        // message calls them arg0 and arg1.
        throw new SQLException("TCJdbcSQLData - void readSQL(SQLInput arg0, String arg1) - Unsupported");
    }

    /**
    * Write SQL
    */
    public void writeSQL(SQLOutput stream) throws SQLException
    {
        throw new SQLException("TCJdbcSQLData - void writeSQL(SQLOutput arg0) - Unsupported");
    }

    String unSupported = "unsupported";
}
