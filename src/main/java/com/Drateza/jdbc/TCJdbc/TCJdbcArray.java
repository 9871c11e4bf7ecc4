/*
 * Stands in as a java.sql.Array implementation that supports nothing: each of its eleven methods,
 * free included, throws an SQLException at once. The message names the class and the method
 * signature and ends with the shared suffix below. No array data is held or read.
 */
package com.Drateza.jdbc.TCJdbc;

import java.sql.Array;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

public class TCJdbcArray
	implements Array
{
	/**
	 * Suffix appended to each of the error messages below.
	 */
	private	String	unSupported	=	"Unsupported";

    /**
     * Callers that reach any of these methods get a checked SQLException rather than an unchecked
     * one, so ordinary JDBC error handling catches the failure.
     */
    public Object getArray() throws SQLException{ throw(new SQLException("TCJdbcArray - Object getArray() - " + unSupported)); }

    public Object getArray(long arg0, int arg1) throws SQLException{ throw(new SQLException("TCJdbcArray - Object getArray(long arg0, int arg1) - " + unSupported)); }

    public Object getArray(long arg0, int arg1, Map arg2) throws SQLException{ throw(new SQLException("TCJdbcArray - Object getArray(long arg0, int arg1, Map arg2) returning Object - " + unSupported)); }

    public Object getArray(Map arg0) throws SQLException{ throw(new SQLException("TCJdbcArray - Object getArray(Map arg0) - " + unSupported)); }

    public int getBaseType() throws SQLException{ throw(new SQLException("TCJdbcArray - int getBaseType() - " + unSupported)); }

    public String getBaseTypeName() throws SQLException{ throw(new SQLException("TCJdbcArray - String getBaseTypeName() - " + unSupported)); }

    public ResultSet getResultSet() throws SQLException{ throw(new SQLException("TCJdbcArray - ResultSet getResultSet() - " + unSupported)); }

    public ResultSet getResultSet(long arg0, int arg1) throws SQLException{ throw(new SQLException("TCJdbcArray - ResultSet getResultSet(long arg0, int arg1) - " + unSupported)); }

    public ResultSet getResultSet(long arg0, int arg1, Map arg2) throws SQLException{ throw(new SQLException("TCJdbcArray - ResultSet getResultSet(long arg0, int arg1, Map arg2) - " + unSupported)); }

    public ResultSet getResultSet(Map arg0) throws SQLException{ throw(new SQLException("TCJdbcArray - ResultSet getResultSet(Map arg0) - " + unSupported)); }

    public void free() throws SQLException{ throw(new SQLException("TCJdbcArray - void free() - " + unSupported)); }
}
