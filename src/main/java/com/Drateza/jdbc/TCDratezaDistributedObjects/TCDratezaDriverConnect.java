package com.Drateza.jdbc.TCDratezaDistributedObjects;

import com.Drateza.Utils.DratezaJdbcVersion;
import com.Drateza.jdbc.TCService.TCServiceMgr;

import java.io.IOException;
import java.sql.SQLException;

/**
 * The TCDratezaDriverConnect class establishes the initial connection with the
 * Drateza host server and receives the connection handle for later requests.
 */

public class TCDratezaDriverConnect extends TCCdo {

	private String m_iConnectionParms;
	private int m_oDratezaHandle;
	/**
	 * A literal tag, not one of the CDO_ constants in TCCdo.
	 */
	public static final short m_iCommandTag = 107;

	/**
	 * Calls the finalize method of the super class of this object
	 * @throws Throwable the exception which gets thrown to the VM
	 */
	protected void finalize() throws Throwable {
		super.finalize();
	}

	public int processFunc() {return 0;}

	/**
	 * Sends the driver version (major, minor) and the connection parameters
	 */
	public int packBag() throws IOException {
		m_network.packJSHORT(m_iCommandTag);
		m_network.packJINT(DratezaJdbcVersion.JdbcDriverVersionNumberMajor);
		m_network.packJINT(DratezaJdbcVersion.JdbcDriverVersionNumberMinor);
		m_network.packJSTRING(m_iConnectionParms);

		return(0);
	}

	/**
	 * Reads the status and the connection handle returned by the server
	 */
	public int unpackBag() throws IOException {
		// Unlike the other requests, this one does not return early on error: the handle is read
		// after the error block either way, and the raw status is returned.
		m_status = m_network.unpackJINT();

		setStatus(m_status);
		if (m_status < 0) {
			unpackError();
		}
		m_oDratezaHandle = m_network.unpackJINT();

		return m_status;
	}

	/**
	 * Constructor, sends the connect request to the service manager
	 * @throws SQLException exception on error
	 */
	public TCDratezaDriverConnect(String iConnectionParms, TCServiceMgr aServiceMgr) throws SQLException, IOException {
		m_iConnectionParms = iConnectionParms;

		// Send to service manager
		aServiceMgr.processService(this);
		// Only an exact SQL_SUCCESS counts a connection; SQL_SUCCESS_WITH_INFO does not call
		// addConnect.
		if (m_status == SQL_SUCCESS)
			aServiceMgr.addConnect();
	}

	/**
	 * Gets the connection handle parameter that was returned from the Drateza Host Server
	 * @return Drateza handle
	 */
	public int getDratezaHandle() {
		return (m_oDratezaHandle);
	}

	public String getStatusString() {
		return(m_statusMsg);
	}

	public String getSqlState() {
		return (m_sqlState);
	}

	public int getNativeCode() {
		return (m_nativeCode);
	}
}
