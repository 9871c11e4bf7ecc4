/*
 * Sends one buffer of binary data for a statement together with a done flag, and reads back only a
 * status. The request order is command tag, connection handle, statement handle, the buffer with
 * its length, then the flag.
 */
package com.Drateza.jdbc.TCDratezaDistributedObjects;

import com.Drateza.jdbc.TCService.TCServiceMgr;

import java.io.IOException;
import java.sql.SQLException;

public class TCDratezaSetBlob extends TCCdo {
	public static final short
		m_iCommandTag = CDO_SETBLOB;
	private int	m_iStatementHandle;
	private int	m_iConnHandle;
	private int	m_iBuffLen;
	private boolean	m_iDoneFlag;
	/**
	 * Held by reference, not copied, so the caller's array must not change before the constructor
	 * returns.
	 */
	private byte[] m_iCharBuffer;

	public int packBag() throws SQLException, IOException {
		m_network.packJSHORT(m_iCommandTag);
		m_network.packJINT(m_iConnHandle);
		m_network.packJINT(m_iStatementHandle);
		m_network.packJLONGBINARY(m_iCharBuffer, m_iBuffLen);
		m_network.packJBOOL(m_iDoneFlag);
		return(0);
	}
	public int unpackBag() throws SQLException, IOException {
		m_status = m_network.unpackJINT();
		setStatus(m_status);
		if(m_status < 0) {
			unpackError();
			return(m_status);
		}
		return(0);
	}
	public int processFunc() {
		return(0);
	}
	public  TCDratezaSetBlob(final int aConnHandle,
						   final int aStatementHandle,
						   final int aBuffLen,
						   final byte[] aBinObj,
						   final boolean aDoneFlag,
						   final TCServiceMgr aServiceMgr
			) throws IOException, SQLException

		{
			m_iConnHandle = aConnHandle;
			m_iStatementHandle = aStatementHandle;
			m_iCharBuffer = aBinObj;
			m_iBuffLen = aBuffLen;
			m_iDoneFlag = aDoneFlag;
			aServiceMgr.processService(this);
	}

}
