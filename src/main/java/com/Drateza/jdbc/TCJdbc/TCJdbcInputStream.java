package com.Drateza.jdbc.TCJdbc;

import com.Drateza.jdbc.TCDratezaDistributedObjects.TCDratezaGetBlob;

import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;

/**
 *
 * TCJdbcInputStream reads a column value held as a String or byte[] and,
 * for blob columns, fetches further chunks from the server when the
 * current buffer is exhausted.
  */
public class TCJdbcInputStream extends InputStream 
{
	/**
	 * Column number passed unchanged to TCDratezaGetBlob on each refill.
	 */
	private int m_colNumber;
	private int m_index;
	private int m_buffLen;
	private boolean m_blobFlag;
	private byte[] m_blobRaw;
	private boolean m_rawFlag;
	private boolean m_doneFlag;
	private TCJdbcStatement m_statement;
	private String m_blobString;

	/*
	 * Returns the next byte in the stream, or -1 at the end.
	 * Uses the methods <code>getBlobRaw</code> and 
	 * <code>getBlobString</code> to fetch more data of type <code>byte[]</code>
	 * and <code>String</code>
	 * @exception IOException if fetching more data fails
	 */
	public int read() throws IOException {

		try {

			// At the end of the buffer only blob columns refill; plain values end the stream here.
			if (m_index == m_buffLen) {
				if (m_doneFlag) return -1;
				if (!m_blobFlag) return -1;

				if (m_rawFlag) {
					m_blobRaw = getBlobRaw();
					if (m_blobRaw == null) return -1;
				}
				else {
					m_blobString = getBlobString();
					if (m_blobString == null) return -1;
				}
			}
			if (m_rawFlag) {
				// Bytes are signed in Java; adding 256 maps -1..-128 to 255..128 so -1 can only
				// mean end of stream.
				int retVal = m_blobRaw[m_index++];
				if (retVal < 0) {
					retVal = 256 + retVal;
				}
				return retVal;
			}
			else {
				// A char above 255 has no one-byte form and is returned as '?'.
				char retChar = m_blobString.charAt(m_index++);
				return retChar > 255 ? '?' : retChar;
			}

		} catch (SQLException e) {
			// read cannot throw SQLException, so server errors are passed on as IOException with
			// the same message.
			throw new IOException (e.getMessage());
		} 

	} /* read */


	public void setBobBuffer(byte[] aBlobBuffer) {
		return;
	}
	
	protected void generateError(int status) throws SQLException {
		return;
	}
	
	/**
	 * The method <code>getBlobString</code>
	 * presently retrieves a maximum of <b>32K characters</b>. 
	 *
	 */	
	private String getBlobString() throws SQLException {

		//
		// Create and fill buffer
		//
		TCDratezaGetBlob aCDOObj = null;
		boolean eofFlag = false;
		String resultString = null;

		// Reset first so a SQL_NO_DATA_FOUND result leaves an empty buffer behind.
		m_buffLen = 0;
		try
		{
			m_statement.checkContext(TCJdbcStatement.CONNECTION_AND_STATEMENT);
			// Asks for at most 32768 units per call; true asks for character data.
			aCDOObj = new TCDratezaGetBlob(m_statement.getConnectionHandle(),m_statement.getStatementHandle(),m_colNumber,32768,true,m_statement.getServiceMgr());
	
			// SQL_NO_DATA_FOUND is treated as no more data, and the stream ends.
			if(aCDOObj.getStatus() == TCDratezaGetBlob.SQL_NO_DATA_FOUND) {
				resultString = null;
			}
			else {
				resultString = aCDOObj.getM_oCharString();
				m_buffLen = resultString.length();
				if (aCDOObj.getM_oDoneFlag()) {
					m_doneFlag = true;
				}
			}	
		} catch(IOException e) {
			throw new SQLException(e.getMessage());
		} finally {
			// Runs after a normal return too, so an ODBC error overrides the fetched data.
			if (aCDOObj != null ) {
				if (aCDOObj.checkOdbcError()) {
					SQLException cdoExp = aCDOObj.getLastError();
					if (cdoExp == null) {
						throw new SQLException("TCJdbcInputStream::getBlobString: Unknown error: FIX ASAP!","I0001");
					}
					throw(cdoExp);
				}
			}
		}
		
		m_index = 0;

		return( resultString );
	
	} /* getBlobString */

	/**
	 * The method <code>getBlobRaw</code>
	 * presently retrieves a maximum of <b>32K Raw Binary data</b>. 
	 *
	 */	
	private byte[] getBlobRaw() throws SQLException {

		//
		// Create and fill buffer
		//
		TCDratezaGetBlob aCDOObj = null;
		boolean eofFlag = false;
		byte[] resultRaw = null;
		int curLen = 0;
		int chunkLen = 0;

		try
		{
			m_statement.checkContext(TCJdbcStatement.CONNECTION_AND_STATEMENT);
			// false asks for raw bytes rather than characters.
			aCDOObj = new TCDratezaGetBlob(m_statement.getConnectionHandle(),m_statement.getStatementHandle(),m_colNumber,32768,false,m_statement.getServiceMgr());
	
			if(aCDOObj.getStatus() == TCDratezaGetBlob.SQL_NO_DATA_FOUND) {
				resultRaw = null;
				eofFlag = true;
				return( resultRaw );
			}
			m_index = 0;
			// Length comes from the reply, not the array, so the buffer may hold more bytes than
			// are valid.
			m_buffLen = aCDOObj.getM_oBuffLen();
			if (aCDOObj.getM_oDoneFlag()) m_doneFlag = true;
			return aCDOObj.getM_oCharBuffer();
		} catch(IOException e) {
			throw new SQLException(e.getMessage());
		} finally {
			if (aCDOObj != null ) {
				if (aCDOObj.checkOdbcError()) {
					SQLException cdoExp = aCDOObj.getLastError();
					if (cdoExp == null) {
						throw new SQLException("TCJdbcInputStream::getBlobRaw: Unknown error: FIX ASAP!","I0001");
					}
					throw(cdoExp);
				}
			}
		}
		
	
	} /* getBlobRaw */

	/**
	 * Constructor for data
	 * accepted as a parameter of type <code>String</code>
	 */
	public TCJdbcInputStream(int colNumber, TCJdbcStatement aStatement, String aBuff, boolean aBlobFlag) {
		m_blobString = aBuff;
		m_index = 0;
		// A null buffer throws NullPointerException here; the stream never handles null data.
		m_buffLen = aBuff.length();
		m_blobFlag = aBlobFlag;
		m_colNumber = colNumber;
		m_rawFlag = false;
		m_statement = aStatement;
	}

	/**
	 * Constructor for data
	 * accepted as a parameter of type <code>byte[]</code>
	 */
	public TCJdbcInputStream(int colNumber, TCJdbcStatement aStatement, byte[] aBuff, boolean aBlobFlag) {
		m_blobRaw = aBuff;
		m_index = 0;
		m_buffLen = aBuff.length;
		m_blobFlag = aBlobFlag;
		m_colNumber = colNumber;
		m_rawFlag = true;
		m_doneFlag = false;
		m_statement = aStatement;
	}

}
