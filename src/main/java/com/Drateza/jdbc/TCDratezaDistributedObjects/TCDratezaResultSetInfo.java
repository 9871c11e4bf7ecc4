/*
 * Declares a result-set info command whose pack, unpack and process methods each return 0 without
 * reading or writing anything, and whose constructor stores none of its arguments.
 */
package com.Drateza.jdbc.TCDratezaDistributedObjects;

import com.Drateza.jdbc.TCService.TCServiceMgr;

public class TCDratezaResultSetInfo extends TCCdo {
	public static final short
		m_iCommandTag = CDO_RESULTSETINFO;
	private int	m_iConnHandle;
	private int	m_iStatementHandle;
	private int	m_iCmdType;
	private java.lang.String	m_oWarnings;

	public int packBag() {
		return(0);
	}
	public int unpackBag() {
		return(0);
	}
	public int processFunc() {
		return(0);
	}
	public TCDratezaResultSetInfo(final boolean nextResultSet,
								final int connHandle,
								final TCServiceMgr aServiceMgr
	) {
	}

}
