/*
 * Exposes one character column of a TCJdbcResultSet row through java.sql.Clob, the same way the
 * blob wrapper handles binary data. The constructor records the result set and column and reads
 * the column's length and null flag immediately. Only getAsciiStream and length do any work, and
 * both need that result set. Every other Clob method, including getCharacterStream, getSubString
 * and free, throws an SQLException marked Unsupported.
 */
package com.Drateza.jdbc.TCJdbc;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.sql.Clob;
import java.sql.SQLException;

public class TCJdbcClob
	implements Clob
{
	/**
	 * Null for an instance built with the no-argument constructor; getAsciiStream and length throw
	 * in that case.
	 */
	private	TCJdbcResultSet m_ResultSet;
	private	int				m_nResultColumnNumber;
	private	byte[]			m_rawBytes;
	private	long			m_nLength;
	private	boolean			bIsNull;

	/**
	 * Reads the LOB length and null flag now, so later length() calls report the value seen at
	 * construction.
	 */
	public TCJdbcClob(TCJdbcResultSet result, int nCol) throws SQLException
	{
		m_ResultSet				= result;
		m_nResultColumnNumber	= nCol;
		m_nLength				= result.getLOBLen(nCol);
		bIsNull					= result.isNull(nCol);
	}

	/**
	 * Produces a detached clob: column -1, length 0, no result set.
	 */
	public TCJdbcClob() 
	{
		m_ResultSet				= null;
		m_rawBytes				= null;
		m_nLength				= 0;
		m_nResultColumnNumber	= -1;
		bIsNull					= false;
	}

	/**
	 * The only way to read the text; the result set's ASCII stream for the stored column is
	 * returned as is.
	 */
	public InputStream getAsciiStream() throws SQLException
	{
		if ( m_ResultSet == null )
			throw(new SQLException("TCJdbcBlob - InputStream getBinaryStream() - no result set object associated with lob"));

		return(m_ResultSet.getAsciiStream(m_nResultColumnNumber));
	}

	/**
	 * Character-based access is not offered, so text must be read through getAsciiStream.
	 */
	public Reader getCharacterStream() throws SQLException { throw(new SQLException("TCJdbcClob - Reader getCharacterStream() - Unsupported")); }

	public String getSubString(long position, int length) throws SQLException { throw(new SQLException("TCJdbcClob - String getSubString(long arg0, int arg1) - Unsupported")); }

	/**
	 * Returns the length captured in the constructor without asking the result set again.
	 */
	public long length() throws SQLException
	{
		if ( m_ResultSet == null )
			throw(new SQLException("TCJdbcBlob - long length() - no result set object associated with lob"));

		return(m_nLength);
	}

	public long position(String arg0, long arg1) throws SQLException { throw(new SQLException("TCJdbcClob - long position(String arg0, long arg1) - Unsupported")); }

	public long position(Clob arg0, long arg1) throws SQLException { throw(new SQLException("TCJdbcClob - long position(Clob arg0, long arg1) - Unsupported")); }

	public OutputStream setAsciiStream(long pos) throws SQLException { throw(new SQLException("TCJdbcClob - java.io.OutputStream setAsciiStream(long pos) - Unsupported")); }

	public Writer setCharacterStream(long pos) throws SQLException { throw(new SQLException("TCJdbcClob - java.io.Writer setCharacterStream(long pos) - Unsupported")); }

	public int setString(long pos, String str) throws SQLException { throw(new SQLException("TCJdbcClob - int setString(long pos, String str) - Unsupported")); }

	public int setString(long pos, String str, int offset, int len) throws SQLException { throw(new SQLException("TCJdbcClob - int setString(long pos, String str, int offset, int len) - Unsupported")); }

	public void truncate(long len) throws SQLException { throw(new SQLException("TCJdbcClob - void truncate(long len) - Unsupported")); }

	public void free() throws SQLException { throw(new SQLException("TCJdbcClob - void free() - Unsupported")); }

	public Reader getCharacterStream(long arg0, long arg1) throws SQLException { throw(new SQLException("TCJdbcClob - Reader getCharacterStream(long arg0, long arg1) - Unsupported")); }
}
