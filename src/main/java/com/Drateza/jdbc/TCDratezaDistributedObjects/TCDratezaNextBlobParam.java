/*
 * Asks which blob parameter comes next for a statement. The request carries the command tag, the
 * connection handle and the statement handle, in that order, and a non-negative reply status is
 * followed by one int that getBlobParam returns.
 */
package com.Drateza.jdbc.TCDratezaDistributedObjects;

import com.Drateza.jdbc.TCService.TCServiceMgr;

import java.io.IOException;
import java.sql.SQLException;

public class TCDratezaNextBlobParam extends TCCdo {
	public static final short
		m_iCommandTag = CDO_NEXTBLOBPARAM;
	private int	m_iConnHandle;
	private int	m_iStatementHandle;
	/**
	 * Stays 0 when the reply status is negative, since unpackBag stops after unpackError.
	 */
	private int	m_oNextBlobParam;
	
	public int packBag() throws IOException, SQLException {
		m_network.packJSHORT(m_iCommandTag);
		m_network.packJINT(m_iConnHandle);
		m_network.packJINT(m_iStatementHandle);
		return(0);
	}
	public int unpackBag() throws IOException, SQLException {
		m_status = m_network.unpackJINT();
		setStatus(m_status);
		if(m_status < 0) {
			unpackError();
			return(m_status);
		}
		m_oNextBlobParam = m_network.unpackJINT();
		return(0);
	}
	public int processFunc() {
		return(0);
	}
	public TCDratezaNextBlobParam(int connHandle, int statementHandle, TCServiceMgr aServiceMgr) throws IOException, SQLException {
		m_iStatementHandle = statementHandle;
		m_iConnHandle = connHandle;
		aServiceMgr.processService(this);
	}

	public int getBlobParam() {
		return m_oNextBlobParam;
	}
}
