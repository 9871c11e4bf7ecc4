/*
 * Requests the pending warning for a connection or statement, with a type code and a clear flag
 * sent as a byte. It reads back a status and then the warning's message, native code and SQL
 * state.
 */
package com.Drateza.jdbc.TCDratezaDistributedObjects;

import com.Drateza.jdbc.TCService.TCServiceMgr;

import java.io.IOException;
import java.sql.SQLException;

public class TCDratezaConnectionGetWarnings extends TCCdo {

	public static final short m_iCommandTag = CDO_CONNECTIONGETWARNINGS;

	private int m_iConnHandle;
	private int m_iStatementHandle;
	private byte m_iClearFlag;

	private short m_iType;

	private String m_oErrorMsg;

	/**
	 * These values are passed as errorType and sent as m_iType, after both handles.
	 */
	public static final short HENVTYPE = 0;
	public static final short HDBCTYPE = 1;
	public static final short HSTMTTYPE = 2;

	/**
	 *
	 * @return int
	 */
	public int packBag() throws IOException {
		m_network.packJSHORT(m_iCommandTag);
		m_network.packJINT(m_iConnHandle);
		m_network.packJINT(m_iStatementHandle);
		m_network.packJSHORT(m_iType);
		m_network.packJBYTE(m_iClearFlag);
		return(0);
	}

	/**
	 *
	 * @return int
	 */
	public int unpackBag() throws IOException {
		m_status = m_network.unpackJINT();

		setStatus(m_status);
		if (m_status < 0) {
			unpackError();
			return(m_status);
		}

		// On success the warning text goes into the same inherited fields that unpackError fills
		// on failure, so the getters below report either the warning or the error.
		m_statusMsg = m_network.unpackJSTRING();
		m_nativeCode = m_network.unpackJINT();
		m_sqlState = m_network.unpackJSTRING();

		return(0);
	}

	public int processFunc() {return 0;}

	public TCDratezaConnectionGetWarnings(int connHandle, short errorType, int statementHandle,
									 byte clearFlag, TCServiceMgr aServiceMgr) throws IOException, SQLException {
		m_iConnHandle = connHandle;
		m_iType = errorType;
		m_iStatementHandle = statementHandle;
		m_iClearFlag = clearFlag;

		// Send to service manager
		aServiceMgr.processService(this);
	}


	public String getSqlState() {
		return (m_sqlState);
	}

	public int getNativeCode() {
		return (m_nativeCode);
	}

	public String getErrorMsg() {
		return(m_statusMsg);
	}

	public int getStatus() {
		return (m_status);
	}
}
