/*
 * Asks the server for a connection's read-only flag, catalog name, isolation level and auto-commit
 * flag. It sends only the connection handle and exposes the reply through the getters.
 */
package com.Drateza.jdbc.TCDratezaDistributedObjects;

import com.Drateza.jdbc.TCService.TCServiceMgr;

import java.io.IOException;
import java.sql.SQLException;

public class TCDratezaConnectionGetInfo extends TCCdo {
	private final static short m_iCommandTag = CDO_CONNECTIONGETINFO;

	private int m_iConnHandle;

	private boolean m_oReadOnly;
	private String m_oCatalogName;
	private short m_oIsoLevel;
	private boolean m_oAutoCommit;

	/**
	 *
	 * @return int
	 */
	public int packBag() throws IOException, SQLException {
		m_network.packJSHORT(m_iCommandTag);
		m_network.packJINT(m_iConnHandle);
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

		// These fields are read in the fixed order the reply carries them, so reordering the reads
		// would misread the rest of the stream.
		m_oReadOnly = m_network.unpackJBOOL();
		m_oCatalogName = m_network.unpackJSTRING();
		m_oIsoLevel = m_network.unpackJSHORT();
		m_oAutoCommit = m_network.unpackJBOOL();
		return(0);
	}

	public int processFunc() {return 0;}

	public TCDratezaConnectionGetInfo(int connHandle, TCServiceMgr aServiceMgr) throws IOException, SQLException {
		m_iConnHandle = connHandle;

		// Send to service manager
		aServiceMgr.processService(this);
	}

	/**
	 * The getters return the Java defaults (false, null or 0) when the reply status was negative,
	 * because the fields are then never read.
	 */
	public boolean getReadOnly() {
		return (m_oReadOnly);
	}

	public String getCatalogName() {
		return (m_oCatalogName);
	}

	public short getIsoLevel() {
		return (m_oIsoLevel);
	}

	public boolean getAutoCommit() {
		return (m_oAutoCommit);
	}
}
