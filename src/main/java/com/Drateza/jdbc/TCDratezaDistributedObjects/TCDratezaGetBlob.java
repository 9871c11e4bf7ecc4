/*
 * Fetches one chunk of a large field or parameter from a statement, asking for up to a given
 * buffer length. The chunk is read as a string when the clob flag is set, or otherwise as a length
 * followed by a byte array. A byte in the reply sets the done flag, which tells whether the
 * transfer has finished.
 */
package com.Drateza.jdbc.TCDratezaDistributedObjects;

import com.Drateza.jdbc.TCService.TCServiceMgr;

import java.io.IOException;
import java.sql.SQLException;

public class TCDratezaGetBlob extends TCCdo {

	private int m_iConnHandle;
	private int m_iStatementHandle;
	private int m_iBuffLen;
	private int m_iFldParmNum;

	public static final short m_iCommandTag = CDO_GETBLOB;

	private int m_oBuffLen;
	private boolean m_oDoneFlag;
	private boolean m_iClobFlag;

	private byte [] m_oCharBuffer;
	private String m_oCharString;

	/**
	 *
	 * @return int
	 */
	public int packBag() throws IOException {
		m_network.packJSHORT(m_iCommandTag);
		m_network.packJINT(m_iConnHandle);
		m_network.packJINT(m_iStatementHandle);
		m_network.packJINT(m_iFldParmNum);
		m_network.packJINT(m_iBuffLen);
		m_network.packJBOOL(m_iClobFlag);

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

		// Data follows only for statuses 0, 1 and 99. Any other non-negative status, such as 100
		// for no data found, marks the transfer done without reading a payload; unpackBag still
		// returns 0 in that case, so callers must check getStatus.
		if (m_status == SQL_SUCCESS || m_status == SQL_SUCCESS_WITH_INFO || m_status == SQL_NEED_DATA) {
			if (m_iClobFlag) {
				m_oCharString = m_network.unpackJLONGSTRING();
			}
			else {
				m_oBuffLen = m_network.unpackJINT();
				m_oCharBuffer = m_network.unpackJLONGBINARY();
			}
			// Only a byte value of 1 means done; 0 or any other value leaves the transfer open.
			byte dFlag = m_network.unpackJBYTE();
			if (dFlag == 1)
				m_oDoneFlag = true;
			else
				m_oDoneFlag = false;
		}
		else
			m_oDoneFlag = true;

		return(0);
	}

	public int processFunc() {return 0;}

	public TCDratezaGetBlob(int aConnHandle, int aStatementHandle, int aFldParmNum, int aInBuffLen,
						 boolean aClobFlag, TCServiceMgr aServiceMgr) throws IOException, SQLException {

		m_iStatementHandle = aStatementHandle;
		m_iConnHandle = aConnHandle;

		m_iFldParmNum = aFldParmNum;
		m_iBuffLen = aInBuffLen;
		m_iClobFlag = aClobFlag;

		// Send to service manager
		aServiceMgr.processService(this);
	}

	public byte[] getM_oCharBuffer() {
		return (m_oCharBuffer);
	}

	public int getM_oBuffLen() {
		return (m_oBuffLen);
	}

	public String getM_oCharString() {
		return (m_oCharString);
	}

	public boolean getM_oDoneFlag() {
		return (m_oDoneFlag);
	}
}
