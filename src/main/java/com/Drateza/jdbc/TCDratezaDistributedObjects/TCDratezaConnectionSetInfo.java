/*
 * Sends a request to change connection attributes and reads back only a status. Each attribute
 * travels as a flag followed by its value, so the server can tell which of read-only, auto-commit,
 * catalog and isolation level to apply. Values are packed even when their flag is false.
 */
package com.Drateza.jdbc.TCDratezaDistributedObjects;

import com.Drateza.jdbc.TCService.TCServiceMgr;

import java.io.IOException;
import java.sql.SQLException;

public class TCDratezaConnectionSetInfo extends TCCdo {
	public final static short m_iCommandTag = CDO_CONNECTIONSETINFO;

	private int m_iConnHandle;
	private boolean m_iSetReadOnly;
	private boolean m_iReadOnly;
	private boolean m_iSetAutoCommit;
	private boolean m_iAutoCommit;
	private boolean m_iSetCatalogName;
	private String m_iCatalogName;
	private boolean m_iSetIsoLevel;
	private short m_iIsoLevel;
	private boolean m_enableConnectionPooling;
	private boolean m_connectionPoolingEnabled;

	/**
	 *
	 * @return int
	 */
	public int packBag() throws IOException, SQLException {
		m_network.packJSHORT(m_iCommandTag);
		m_network.packJINT(m_iConnHandle);
		m_network.packJBOOL(m_iSetReadOnly);
		m_network.packJBOOL(m_iReadOnly);
		m_network.packJBOOL(m_iSetAutoCommit);
		m_network.packJBOOL(m_iAutoCommit);
		m_network.packJBOOL(m_iSetCatalogName);
		m_network.packJSTRING(m_iCatalogName);
		m_network.packJBOOL(m_iSetIsoLevel);
		m_network.packJINT(m_iIsoLevel);
		// The two pooling booleans close the request; the constructor stores setConnPooling in the
		// first and connPooling in the second.
		m_network.packJBOOL(m_enableConnectionPooling);
		m_network.packJBOOL(m_connectionPoolingEnabled);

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

		return(0);
	}

	public int processFunc() {return 0;}

	/**
	 * The arguments come in flag/value pairs in the same order packBag writes them, followed by
	 * the handle and the service manager. processService is called from here, so every field must
	 * be assigned before that call.
	 */
	public TCDratezaConnectionSetInfo(boolean setReadOnly, boolean readOnly,
								 boolean setAutoCommit, boolean autoCommit,
								 boolean setCatalogName, String catalogName,
								 boolean setIsoLevel, short isoLevel,
								 boolean setConnPooling, boolean connPooling,
								 int connHandle, TCServiceMgr aServiceMgr) throws IOException, SQLException {
		m_iSetReadOnly = setReadOnly;
		m_iReadOnly = readOnly;
		m_iSetAutoCommit = setAutoCommit;
		m_iAutoCommit = autoCommit;
		m_iSetCatalogName = setCatalogName;
		m_iCatalogName = catalogName;
		m_iSetIsoLevel = setIsoLevel;
		m_iIsoLevel = isoLevel;
		m_enableConnectionPooling = setConnPooling;
		m_connectionPoolingEnabled = connPooling;
		m_iConnHandle = connHandle;

		// Send to service manager
		aServiceMgr.processService(this);
	}
}
