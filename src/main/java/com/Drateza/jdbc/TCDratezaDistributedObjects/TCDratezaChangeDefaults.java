/*
 * Reads the reply to a change-defaults request: a status, plus error details through unpackError
 * when the status is negative, in which case that status is returned. packBag sends nothing.
 */
package com.Drateza.jdbc.TCDratezaDistributedObjects;

import java.io.IOException;
import java.sql.SQLException;

public class TCDratezaChangeDefaults extends TCCdo {
	public final static short m_iCommandTag = CDO_CHANGEDEFAULTS;
	private int m_iConnHandle;
	private int m_iStatementHandle;
	private int m_iScale;
	private int m_iSqlDataType;
	private int m_iParmColNum;
	private boolean m_iParmFlag;
	private int m_status;

    public int packBag() {return 0;}
    public int processFunc() {return 0;}
	public int unpackBag() throws IOException, SQLException {
		m_status = m_network.unpackJINT();

		setStatus(m_status);
		if (m_status < 0) {
			unpackError();
			return(m_status);
		}
		return 0;
	}
}
