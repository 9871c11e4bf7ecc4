/*
 * Runs a command on an existing statement, chosen by one of the CANCEL to ROWCOUNT codes,
 * optionally with parameter data. The constructor stores its arguments and passes the object to
 * processService. packBag writes the handles, the command code and the parameter count, followed
 * by the parameter order and the collected values when that count is positive. unpackBag reads
 * back a list of int results for getResults.
 */
package com.Drateza.jdbc.TCDratezaDistributedObjects;

import com.Drateza.jdbc.TCService.TCServiceMgr;
import com.Drateza.jdbc.TCSqlData.TCSqlDataCollecter;

import java.io.IOException;
import java.sql.SQLException;

public class TCDratezaStatementCmd extends TCCdo {
	public static final short m_iCommandTag = CDO_STATEMENTCMD;
	public static final int CANCEL = 1;
	public static final int CLEARPARMS = 2;
	public static final int CLEARWARNINGS = 3;
	public static final int CLOSE_STATEMENT = 4;
	public static final int EXECUTE = 5;
	public static final int EXECUTE_BATCH_PREPARE = 6;
	public static final int NEXTRESULT = 7;
	public static final int DROP_STATEMENT = 8;
	public static final int ROWCOUNT = 9;
	private TCSqlDataCollecter m_iParmInputCollecter;
	private int m_iStatementHandle;
	private int m_iConnHandle;
	private int m_iCmdType;

	// Batch Prepare variables
	private int[] m_parmOrderArray;
	/**
	 * How many entries of m_parmOrderArray are sent; the array must hold at least this many. When
	 * the count is 0 or less, neither the array nor the collecter is touched, so both may be null.
	 */
	private int m_nParms;

	private int[] m_results;

	public TCDratezaStatementCmd(final int cmdType,
			final int statementHandle,
			final int connHandle,
			final TCSqlDataCollecter aInputSqlCollecter,
			final int[] aParmOrderArray,
			final int nParms,
			final TCServiceMgr aServiceMgr
	) throws IOException, SQLException {
		m_iCmdType = cmdType;
		m_iStatementHandle = statementHandle;
		m_iConnHandle = connHandle;
		m_iParmInputCollecter = aInputSqlCollecter;
		m_parmOrderArray = aParmOrderArray;
		m_nParms = nParms;
		aServiceMgr.processService(this);
	}

	public int packBag() throws IOException, SQLException {
		m_network.packJSHORT(m_iCommandTag);
		m_network.packJINT(m_iConnHandle);
		m_network.packJINT(m_iStatementHandle);
		m_network.packJINT(m_iCmdType);
		m_network.packJINT(m_nParms);
		// Example: m_nParms 2 with order {1, 0} writes 2, 1, 0, then the collecter's packed
		// values.
		if (m_nParms > 0) {
			for (int xi = 0; xi < m_nParms; xi++) {
				m_network.packJINT(m_parmOrderArray[xi]);
			}
			m_iParmInputCollecter.setNetwork(m_network);
			m_iParmInputCollecter.pack();
		}
		return (0);
	}

	public int unpackBag() throws IOException, SQLException {
		m_status = m_network.unpackJINT();
		setStatus(m_status);
		if (m_status < 0) {
			unpackError();
			return (m_status);
		}
		// The reply states its own result count, so the array length comes from the reply rather
		// than from m_nParms; a negative status leaves m_results null.
		int nResults = m_network.unpackJINT();
		m_results = new int[nResults];
		for (int xi = 0; xi < nResults; xi++) {
			m_results[xi] = m_network.unpackJINT();
		}
		return (0);
	}

	public int processFunc() {
		return (0);
	}

	public int[] getResults() { return m_results; }
}
