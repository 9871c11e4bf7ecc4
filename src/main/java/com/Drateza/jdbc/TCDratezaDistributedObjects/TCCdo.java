/*
 * Base for the request and reply objects exchanged with the server. Each subclass writes its
 * request with packBag and reads the reply with unpackBag, both over the TCNetwork in m_network,
 * so setNetwork must run before either one. The reply status goes into m_status through setStatus,
 * and checkOdbcError and checkOdbcWarning classify it. On a negative status, subclasses call
 * unpackError, which reads the server's error details and keeps a SQLException for getLastError.
 */
package com.Drateza.jdbc.TCDratezaDistributedObjects;

import com.Drateza.jdbc.TCNet.TCNetwork;

import java.io.IOException;
import java.sql.SQLException;

public abstract class TCCdo {

	protected TCNetwork m_network;
	static public final int SQL_SUCCESS = 0;
	static public final int SQL_SUCCESS_WITH_INFO = 1;
	static public final int SQL_ERROR = -1;
	static public final int SQL_NO_DATA_FOUND = 100;
	static public final int SQL_INVALID_HANDLE = -2;
	static public final int SQL_NEED_DATA = 99;
	/**
	 * Server error codes count down from this base, so they stay far below the ODBC-style codes
	 * above and still test as errors in checkOdbcError.
	 */
	static public final int AMBROSIA_SERVER_ERROR_BASE = -10000;
	static public final int AMBROSIA_SYSTEM_ERROR = AMBROSIA_SERVER_ERROR_BASE;
	static public final int AMBROSIA_REGISTRY_ERROR = (AMBROSIA_SERVER_ERROR_BASE - 1);

	protected static final short CDO_CONNECTIONCMD = 100;
	protected static final short CDO_CONNECTIONGETINFO = 101;
	protected static final short CDO_CONNECTIONGETWARNINGS = 102;
	protected static final short CDO_CONNECTIONNATIVECMD = 103;
	protected static final short CDO_CONNECTIONSETINFO = 104;
	protected static final short CDO_DRIVERCONNECT = 105;
	protected static final short CDO_GETBLOB = 106;
	protected static final short CDO_METADATABASEFIXED = 111;
	protected static final short CDO_METAODBC = 115;
	protected static final short CDO_RESULTSETINFO = 126;
	protected static final short CDO_RESULTSETMETAINFO = 127;
	protected static final short CDO_SETBLOB = 128;
	protected static final short CDO_STATEMENTCMD = 129;
	protected static final short CDO_STATEMENTCREATE = 130;
	protected static final short CDO_STATEMENTGETINFO = 131;
	protected static final short CDO_STATEMENTGETROWS = 132;
	protected static final short CDO_STATEMENTSETINFO = 133;
	protected static final short CDO_STATEMENTBATCH = 134;
	protected static final short CDO_PREPAREDBATCH = 135;
	protected static final short CDO_NEXTBLOBPARAM = 150;
	protected static final short CDO_OUTARGS = 151;
	protected static final short CDO_CHANGEDEFAULTS = 153;

	protected String m_statusMsg;
	protected String m_sqlState;
	protected int m_status;
	protected int m_nativeCode;

	/**
	 * Indexed by how far a status lies below AMBROSIA_SERVER_ERROR_BASE, so the order must match
	 * the two constants above.
	 */
	private static String [] ambrosiaServerErrors = {"System Error - Please Contact Technical Support",
														 "Server Registry Error. Dsn Probably not registered"};
	private SQLException m_exception = null;

	public void setContext() {}

	/**
	 *
	 * @param aNetworkObj TCNetwork
	 */
	public void setNetwork(TCNetwork aNetworkObj) {
		m_network = aNetworkObj;
	}

	/**
	 *
	 * @return boolean
	 */
	public boolean checkOdbcError() {
		// Any negative status counts as an error, including SQL_INVALID_HANDLE and the server
		// codes from -10000 down; 100 and 99 do not.
		if (m_status < SQL_SUCCESS)
			return(true);
		else
			return(false);
	}

	/**
	 *
	 * @return boolean
	 */
	public boolean checkOdbcWarning() {
		if (m_status == SQL_SUCCESS_WITH_INFO)
			return(true);
		else
			return(false);
	}

	/**
	 *
	 * @return int
	 */
	public int getStatus() {
		return (m_status);
	}

	/**
	 *
	 * @param aStatus int
	 */

	public void setStatus(int aStatus) {
		m_status = aStatus;
	}
	/**
	 * Picks the message by offset from the base: -10000 gives index 0 and -10001 gives index 1.
	 * The exception is only stored, not thrown, and callers fetch it with getLastError.
	 */
	public void generateServerError() throws SQLException {
		// Create a SQLException object
		m_exception = new SQLException(ambrosiaServerErrors[AMBROSIA_SERVER_ERROR_BASE - m_status],
						"A0003");

	}

	/**
	 *
	 * @return SQLException
	 */
	public SQLException getLastError() throws SQLException {
		return (m_exception);
	}

	/**
	 * Reads the message, the native code and the SQL state in that order. If any read fails, fixed
	 * fallback values are used, so a SQLException is still built.
	 */
	protected void unpackError() {
		try {
			m_statusMsg = m_network.unpackJSTRING();
			m_nativeCode = m_network.unpackJINT();
			m_sqlState = m_network.unpackJSTRING();
		}
		catch (Exception exp) {
			m_statusMsg ="Internal error.";
			m_nativeCode = -1;
			m_sqlState = "A0003";
		}

		// Create a SQLException object
		m_exception = new SQLException(m_statusMsg, m_sqlState, m_nativeCode);
	}

    public abstract int packBag() throws IOException, SQLException;
    public abstract int unpackBag() throws IOException, SQLException;
    public abstract int processFunc();
}
