/*
 * Exposes one binary column of a TCJdbcResultSet row through java.sql.Blob. The constructor
 * records the result set and column number and reads the column's length and null flag at once.
 * getBinaryStream hands over the result set's stream, and getBytes fetches the whole column once
 * and returns a slice of it. An instance made with the no-argument constructor has no result set,
 * so every read throws; writing, searching, truncating and freeing are not supported.
 */
package com.Drateza.jdbc.TCJdbc;

import java.io.InputStream;
import java.sql.Blob;
import java.sql.SQLException;

public class TCJdbcBlob
	implements Blob
{
	/**
	 * Source of all reads; null marks a detached blob.
	 */
	private	TCJdbcResultSet	m_ResultSet;
	private	int				m_nResultColumnNumber;
	/**
	 * Whole column value, filled on the first getBytes call and reused by later ones.
	 */
	private	byte[]			m_rawBytes;
	private	long			m_nLength;
	private	boolean			bIsNull;

	/**
	 * Length and null flag are fetched here, so length() reports the value as it was when the blob
	 * was built.
	 */
	public TCJdbcBlob(TCJdbcResultSet result, int nCol) throws SQLException
	{
		m_ResultSet				= result;
		m_nResultColumnNumber	= nCol;
		m_nLength				= result.getLOBLen(nCol);
		bIsNull					= result.isNull(nCol);
	}

	public TCJdbcBlob() 
	{
		m_ResultSet				= null;
		m_rawBytes				= null;
		m_nLength				= 0;
		m_nResultColumnNumber	= -1;
		bIsNull					= false;
	}

	/**
	 * Passes the stored column number straight to the result set.
	 */
	public InputStream getBinaryStream() throws SQLException
	{
		if ( m_ResultSet == null )
			throw(new SQLException("TCJdbcBlob - InputStream getBinaryStream() - no result set object associated with lob"));

		return(m_ResultSet.getBinaryStream(m_nResultColumnNumber));
	}

	public byte[] getBytes(long pos, int length) throws SQLException
	{
		if ( m_ResultSet == null )
			throw(new SQLException("TCJdbcBlob - byte[] getBytes(long arg0, int arg1)) - no result set object associated with lob"));

		// Until bytes are asked for, no getBytes call is made on the result set. With 10 stored
		// bytes, pos 8 and length 5, the size is min(5, 10 - 8 + 1) = 3, and bytes 7 to 9 are
		// returned.
		if ( m_rawBytes == null )
			m_rawBytes	= m_ResultSet.getBytes(m_nResultColumnNumber);

		//	pos is 1-based, as in JDBC
		// At most the bytes from pos to the end are returned.
		byte[] subset	= new byte[(int)Math.min(length, m_rawBytes.length - pos + 1)];
        // With pos 1 and length 4, bytes 0 to 3 are copied. A pos below 1 or past the end makes
        // arraycopy or the allocation throw an unchecked exception, not SQLException.
        System.arraycopy( m_rawBytes, (int)pos - 1, subset, 0, subset.length );

		return(subset);
	}

	/**
	 * Returns the length captured by the constructor, not m_rawBytes.length.
	 */
	public long length() throws SQLException
	{
		if ( m_ResultSet == null )
			throw(new SQLException("TCJdbcBlob - long length() - no result set object associated with lob"));

		return(m_nLength);
	}

	/**
	 * These throw whatever the blob's state, even when a result set is attached.
	 */
	public long position(Blob pattern, long start) throws SQLException { throw(new SQLException("TCJdbcBlob - long position(Blob arg0, long arg1) - no result set object associated with lob")); }	

	public long position(byte[] pattern, long start) throws SQLException { throw(new SQLException("TCJdbcBlob - long position(byte[] arg0, long arg1) - no result set object associated with lob")); }
	
	public java.io.OutputStream setBinaryStream(long pos) throws SQLException { throw(new SQLException("TCJdbcBlob - java.io.OutputStream setBinaryStream(long pos) - no result set object associated with lob")); }

	public int setBytes(long pos, byte[] bytes) throws SQLException { throw(new SQLException("TCJdbcBlob - int setBytes(long pos, byte[] bytes) - no result set object associated with lob")); }
	
	public int setBytes(long  pos, byte[] bytes, int offset, int len) throws SQLException { throw(new SQLException("TCJdbcBlob - int setBytes(long pos, byte[] bytes, int offset, int len) - no result set object associated with lob")); }

	public void truncate(long len) throws SQLException{ throw(new SQLException("TCJdbcBlob - void truncate(long len) - no result set object associated with lob")); }

	/**
	 * free also throws, so callers that always free a Blob must catch SQLException here.
	 */
	public void free() throws SQLException { throw(new SQLException("TCJdbcBlob - void free() - Unsupported")); }

	public InputStream getBinaryStream(long arg0, long arg1) throws SQLException { throw(new SQLException("TCJdbcBlob - InputStream getBinaryStream(long arg0, long arg1) - Unsupported")); }
}
