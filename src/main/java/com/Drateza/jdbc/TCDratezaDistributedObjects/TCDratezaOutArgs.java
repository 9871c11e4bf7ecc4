/*
 * Fetches a statement's output parameter values. The request sends the connection and statement
 * handles, and a successful reply is decoded by a new TCSqlDataCollecter bound to the same network
 * stream.
 */
package com.Drateza.jdbc.TCDratezaDistributedObjects;

import com.Drateza.jdbc.TCService.TCServiceMgr;
import com.Drateza.jdbc.TCSqlData.TCSqlDataCollecter;

import java.io.IOException;
import java.sql.SQLException;

public class TCDratezaOutArgs extends TCCdo {
	public static final short
		m_iCommandTag = CDO_OUTARGS;
	private int m_iConnHandle;
	private int m_iStatementHandle;
	/**
	 * Null until a reply with a non-negative status is unpacked; each successful unpackBag creates
	 * a new collecter.
	 */
	public TCSqlDataCollecter m_oParmOutputCollecter;

	public int packBag() throws SQLException, IOException {
		m_network.packJSHORT(m_iCommandTag);
		m_network.packJINT(m_iConnHandle);
		m_network.packJINT(m_iStatementHandle);
		return(0);
	}
	public int unpackBag() throws SQLException, IOException {
		m_status = m_network.unpackJINT();
		setStatus(m_status);
		if(m_status < 0) {
			unpackError();
			return(m_status);
		}
		m_oParmOutputCollecter = new TCSqlDataCollecter();
		// The collecter needs the network before unpack so that it reads the rest of this same
		// reply.
		m_oParmOutputCollecter.setNetwork(m_network);
		m_oParmOutputCollecter.unpack()  ;
		return(0);
	}
	public int processFunc() {
		return(0);
	}
	public TCDratezaOutArgs(int aConnHandle, int aStatementHandle, TCServiceMgr aServiceMgr) throws SQLException, IOException {
		m_iConnHandle = aConnHandle;
		m_iStatementHandle = aStatementHandle;
		aServiceMgr.processService(this);
	}
	public TCSqlDataCollecter getOutputCollecter() {
		return m_oParmOutputCollecter ;
	}
}
