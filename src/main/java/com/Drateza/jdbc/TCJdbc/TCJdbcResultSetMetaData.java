package com.Drateza.jdbc.TCJdbc;

import com.Drateza.jdbc.TCDratezaDistributedObjects.TCDratezaResultSetMetaInfo;
import com.Drateza.jdbc.TCDratezaDistributedObjects.TCResultSetMeta;

import java.io.IOException;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * This corresponds to an interface of resultSetMetaData
 * This contains information about types and properties of the
 * column in a ResultSet
 */


public class TCJdbcResultSetMetaData implements ResultSetMetaData
 {

	private int m_colAmt;
  	private int m_statementHandle;
  	private int m_connHandle;
	/**
	 * Public and indexed from 0, while the JDBC column numbers used below start at 1.
	 */
	public TCResultSetMeta []m_metaData;
	private TCJdbcStatement m_statement;
	private HashMap m_columnNumbers;

	/*
	 * returns the number of columns in the ResultSet
	 */

	public int getColumnCount() throws SQLException {
		return m_colAmt;
	}

	/*
	 * returns the boolean value to check whether the column type is
	 * autoincremental type or not.
	 * calls Drateza method for finding column autoincremental
	 */

	public boolean isAutoIncrement(int column) throws SQLException 
	{
		// Column is 1-based; 0 or a value above getColumnCount throws
		// ArrayIndexOutOfBoundsException, not SQLException.
		return m_metaData[column-1].getColAuto();
	}

	/*
	 * returns the boolean value to check whether the column type is
	 * case sensitive or not.
	 * calls Drateza method for finding whether column is case sensitive
	 */

	public boolean isCaseSensitive(int column) throws SQLException 
	{
		return m_metaData[column-1].getColCase();
	}

	/*
	 * returns the boolean value to check whether the column type is
	 * searchable or not.
	 * calls Drateza method for finding whether column is searchable 
	 */

	public boolean isSearchable(int column)throws SQLException {
		return m_metaData[column - 1].getColSearchable();
	}

	/*
	 * returns the boolean value to check whether the column is a cash
	 * value or not.
	 * calls Drateza method for finding whether column is currency value 
	 */

	public boolean isCurrency(int column) throws SQLException 
	{
		return m_metaData[column - 1].getColCurrency();
	}

	/*
	 * returns the whether an integer value depending on whether
	 * the column type is nullable or not.
	 * calls Drateza method for finding whether column is nullable
	 */

	public int isNullable(int column)throws SQLException {
		boolean boolVal;
		boolVal = m_metaData[column - 1].getColNullable();
		// columnNullableUnknown is never returned.
		if (boolVal)
			return columnNullable;
		else
			return columnNoNulls;
	}
	/*
	 * returns the boolean value to check whether the column type is
	 * signed or not.
	 * calls Drateza method for finding whether column is signed or not
	 */

	public boolean isSigned(int column) throws SQLException 
	{
		return m_metaData[column-1].getColSigned();
	}

	/*
	 * returns the normal max width of the column in chars
	 * calls Drateza method for finding displaySize
	 */

	public int getColumnDisplaySize(int column) throws SQLException 
	{
		return m_metaData[column-1].getColDisplaySize();
	}

	/*
	 * returns column heading of the column in the ResultSet
	 */

	public String getColumnLabel(int column) throws SQLException 
	{
		try
		{
		// Only this getter turns a bad index into SQLException; the others let the runtime
		// exception out.
		return m_metaData[column-1].getColLabel();
    	}
    	catch(Exception e)
    	{
    		throw new SQLException(e.getMessage());
    		}
	}


	/*
	 * returns column name of the column in the ResultSet
	 */

	public String getColumnName(int column)throws SQLException {
		return m_metaData[column-1].getColName();
	}

	/*
	 * returns schema of the ResultSet in which column Table is located
	 */

	public String getSchemaName(int column) throws SQLException 
	{
		return m_metaData[column-1].getColSchemaName();
	}

	/*
	 * returns precision of the column
	 */

	public int getPrecision(int column) throws SQLException 
	{
		return m_metaData[column-1].getColPrec();
	}

	/*
	 * returns scale of the column
	 */

	public int getScale(int column) throws SQLException 
	{
		return m_metaData[column-1].getColScale();
	}

	/*
	 * returns Table name of which column is a member
	 */

	public String getTableName(int column) throws SQLException 
	{
		return m_metaData[column-1].getColTableName();
	}

	/*
	 * returns the Catalog name of the column
	 */

	public String getCatalogName(int column) throws SQLException 
	{
		return m_metaData[column-1].getCatalogName();
	}

	/*
	 * returns the gererically typed data(JDBC type) of the column which is of int type
	 * calls Drateza method for finding getColJDBCType
	 */

	public int getColumnType(int column) throws SQLException 
	{
		return m_metaData[column-1].getColJDBCType();
	}

	/*
	 * returns the column type
	 */

	public String getColumnTypeName(int column) throws SQLException 	{
		return m_metaData[column-1].getColTypeName();
	}

	/*
	 * returns the boolean value to check whether the column type is
	 * read only or not.
	 * calls Drateza method for finding getColReadOnly
	 */

	public boolean isReadOnly(int column) throws SQLException 
	{
		return m_metaData[column-1].getColReadOnly();
	}

	/*
	 * returns the boolean value whether the ResultSet is writable or not.
	 * calls appropriate Drateza method for the same.
	 */

	public boolean isWritable(int column) throws SQLException 
	{
		return m_metaData[column-1].getColWrite();
	}

	/**
	 * Reports the same flag as isWritable, with no stronger guarantee.
	 */
	public boolean isDefinitelyWritable(int column) throws SQLException 
	{
		return m_metaData[column-1].getColWrite();
	}

	/**
	 * Constructor method to find the catalog ,table,colamt etc.
	 * also to find validity of this resultset
	 */
	public TCJdbcResultSetMetaData (TCJdbcStatement aStatementObj) throws SQLException {

		TCDratezaResultSetMetaInfo metaObj = null;
		m_statement = aStatementObj;

		try {
			metaObj = new TCDratezaResultSetMetaInfo(m_statement.getConnectionHandle(),m_statement.getStatementHandle(),m_statement.getServiceMgr());
		} catch (IOException e) {
			throw new SQLException(e.getMessage());
		} finally {
			// Runs even when the catch has thrown, and an ODBC error here replaces that exception.
			if (metaObj != null ) {
				if (metaObj.checkOdbcError()) {
					SQLException cdoExp = metaObj.getLastError();
					if (cdoExp == null) {
						throw new SQLException("TCJdbcResultSetMetaData::ctor: Unknown error: FIX ASAP!","I0001");
					}
					throw(cdoExp);
				}
			}
		}

		// Reached only when metaObj was built without an ODBC error, so it is non-null.
		m_colAmt = metaObj.getColAmt();
		m_metaData = metaObj.getArray();
		
		// Map each column name to its column number
		m_columnNumbers = new HashMap(m_colAmt,0.75f);
		
		// Names are upper-cased, so lookups ignore case; for duplicate names the later column
		// wins.
		for(int i=0;i < m_colAmt;i++) {
			String item = m_metaData[i].getColName();
			Integer val = new Integer(i+1);
			// A null column name would throw NullPointerException here.
			m_columnNumbers.put(item.toUpperCase(),val);
		}
	
	}

	/*
	 * findColumn from the column name map
	 */
	public int findColumn (String item) {
		Integer result;
		
		// A null item throws NullPointerException instead of returning -1.
		result = (Integer)m_columnNumbers.get(item.toUpperCase());
		
		if (result == null) {
			// -1 means not found; valid results are 1-based.
			return -1;
		}
		
		return result.intValue();
	}
		
		
	
	/*
		getColumnClassName: Used to return the class name of the indicated column
	*/

	public String getColumnClassName(int column) throws SQLException {
		String retString = "";
		int colType = m_metaData[column-1].getColJDBCType();
		switch(colType) {
			case java.sql.Types.ARRAY:			// arrays not supported
			case java.sql.Types.BLOB:			// binary large object
			case java.sql.Types.BOOLEAN:		
			case java.sql.Types.CLOB:			// character large object
			case java.sql.Types.DATALINK:		// 
			case java.sql.Types.DISTINCT:		// user defined
			case java.sql.Types.JAVA_OBJECT:	// unsupported
			case java.sql.Types.NULL:			// does not contain no type info
			case java.sql.Types.OTHER:			// db specific
			case java.sql.Types.REF:	
			case java.sql.Types.STRUCT:	
			// default shares this branch, so any type not listed also gives "unknown".
			default:
				retString = "unknown";
				break;
			// BIT maps to Byte, not Boolean.
			case java.sql.Types.BIT:				// boolean of 1, 0
			case java.sql.Types.TINYINT:			// 1 byte
				retString = "java.lang.Byte";
				break;
			case java.sql.Types.BIGINT:			// 8 bytes 
				retString = "java.lang.Long";
				break;
			case java.sql.Types.BINARY: 		// fixed len bytes
			case java.sql.Types.LONGVARBINARY:	// variable len binary bytes
			case java.sql.Types.VARBINARY:		// variable len binary bytes
				retString = "[B";
				break;
			case java.sql.Types.CHAR:			// fixed len characters
			case java.sql.Types.LONGVARCHAR:	// variable len characters
			case java.sql.Types.VARCHAR:		// variable len characters
				retString = "java.lang.String";
				break;
			case java.sql.Types.INTEGER:			// 4 bytes
			// SMALLINT is widened to Integer, not Short.
			case java.sql.Types.SMALLINT:			// 2 bytes
				retString = "java.lang.Integer";
				break;
			case java.sql.Types.DECIMAL:			// packed decimal
			case java.sql.Types.NUMERIC:			// packed decimal equivalent
				retString = "java.math.BigDecimal";
				break;
			case java.sql.Types.DOUBLE:
			case java.sql.Types.FLOAT:			// double precision in JDBC
				retString = "java.lang.Double";
				break;
			case java.sql.Types.REAL:			// 4 bytes 
				retString = "java.lang.Float";
				break;
			case java.sql.Types.DATE:			// year, month, date
			case java.sql.Types.TIME:				// hours, minutes, seconds
			case java.sql.Types.TIMESTAMP:			// year through nanoseconds
				// DATE and TIME both report Timestamp rather than java.sql.Date or Time.
				retString = "java.sql.Timestamp";
				break;
		}
		return retString;
	}

	public boolean isWrapperFor(Class<?> arg0) throws SQLException
	{
		throw new SQLException("TCJdbcResultSetMetaData - boolean isWrapperFor(Class<?> arg0) - Unsupported");
	}

	public <T> T unwrap(Class<T> arg0) throws SQLException
	{
		throw new SQLException("TCJdbcResultSetMetaData - T unwrap(Class<T> arg0) - Unsupported");
	}
}
