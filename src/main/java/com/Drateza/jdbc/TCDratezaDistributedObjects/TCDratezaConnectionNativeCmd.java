/*
 * Sends a command string for a connection and reads back the server's translated form of it, which
 * getTranslateString returns; the result stays null if the status was negative.
 */
package com.Drateza.jdbc.TCDratezaDistributedObjects;

import com.Drateza.jdbc.TCService.TCServiceMgr;

import java.io.IOException;
import java.sql.SQLException;

public class TCDratezaConnectionNativeCmd extends TCCdo {

	public final short m_iCommandTag = CDO_CONNECTIONNATIVECMD;

	private int m_iConnHandle;
	private String m_iCommand;

	private String m_oTransCommand;

	/**
	 *
	 * @return int
	 */
	public int packBag() throws IOException, SQLException {
		m_network.packJSHORT(m_iCommandTag);
		m_network.packJINT(m_iConnHandle);
		m_network.packJSTRING(m_iCommand);
		return(0);
	}

	/**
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

		// Read only after a non-negative status; on error, unpackError has already consumed the
		// error details from the stream instead.
		m_oTransCommand = m_network.unpackJSTRING();

		return(0);
	}

	public int processFunc() {return 0;}

	public TCDratezaConnectionNativeCmd(String commandStr, int connHandle, TCServiceMgr aServiceMgr) throws IOException, SQLException {
		m_iCommand = commandStr;
		m_iConnHandle = connHandle;

		// Send to service manager
		aServiceMgr.processService(this);
	}

	public String getTranslateString() {
		return (m_oTransCommand);
	}
}
