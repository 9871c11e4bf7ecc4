/*
 * Sends one connection-level command (CLEARWARNINGS, CLOSE, COMMIT or ROLLBACK) for a connection
 * handle and reads back only a status. The constructor stores its inputs and hands the object to
 * the service manager.
 */
package com.Drateza.jdbc.TCDratezaDistributedObjects;

import com.Drateza.jdbc.TCService.TCServiceMgr;

import java.io.IOException;
import java.sql.SQLException;

public class TCDratezaConnectionCmd extends TCCdo {
	public final static short m_iCommandTag = CDO_CONNECTIONCMD;

	private int m_iCommandType;
	private int m_iConnHandle;

	public static final int CLEARWARNINGS = 1;
	public static final int CLOSE = 2;
	public static final int COMMIT = 3;
	public static final int ROLLBACK = 4;

	/**
	 *
	 *
	 * @return int
	 */
	public int packBag() throws IOException, SQLException {
		m_network.packJSHORT(m_iCommandTag);
		m_network.packJINT(m_iCommandType);
		m_network.packJINT(m_iConnHandle);
		return(0);
	}

	/**
	 *
	 *
	 * @return int
	 */
	public int unpackBag() throws IOException, SQLException {
	    m_status = m_network.unpackJINT();

		setStatus(m_status);
		if (m_status < 0) {
			unpackError();
			return(m_status);
		}
		return(0);
	}

	public int processFunc() {return 0;}

	/**
	 * removeConnect is called only for CLOSE, and only after processService returns, so the
	 * manager's connection count drops after the close request has been handled.
	 */
	public TCDratezaConnectionCmd(int commandType, int connHandle, TCServiceMgr aServiceMgr) throws IOException, SQLException {
		m_iCommandType = commandType;
		m_iConnHandle = connHandle;

		// Send to service manager
		aServiceMgr.processService(this);
		// Update reference count in server mgr
		if (commandType == CLOSE)
			aServiceMgr.removeConnect();
	}
}
