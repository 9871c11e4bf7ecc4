/*
 * Retrieves column metadata for a statement's result set. packBag sends the command tag, the
 * statement handle, the connection handle and two fixed flags. unpackBag reads a status, then a
 * column count, then for each column a fixed sequence of ints, strings and booleans into a new
 * TCResultSetMeta; the array of these is returned by getArray.
 */
package com.Drateza.jdbc.TCDratezaDistributedObjects;

import com.Drateza.jdbc.TCService.TCServiceMgr;

import java.io.IOException;
import java.sql.SQLException;

public class TCDratezaResultSetMetaInfo extends TCCdo {
	public static final short m_iCommandTag = CDO_RESULTSETMETAINFO;
	private int m_iConnHandle;
	private int m_iStatementHandle;
	private int m_oColAmt;
	public TCResultSetMeta[] m_oResultMetaData;

	public int packBag() throws IOException {
		m_network.packJSHORT(m_iCommandTag);
		// In this request the statement handle comes before the connection handle.
		m_network.packJINT(m_iStatementHandle);
		m_network.packJINT(m_iConnHandle);
		m_network.packJBOOL(false);
		m_network.packJBOOL(true);
		return (0);
	}

	public int unpackBag() throws IOException {
		m_status = m_network.unpackJINT();
		setStatus(m_status);
		if (m_status < 0) {
			unpackError();
			return (m_status);
		}

		// A count of 0 gives an empty array. Otherwise each column consumes 19 values (4 ints, 6
		// strings and 9 booleans), and the setter order below must match the reply order exactly.
		// getArray stays null if the status was negative.
		m_oColAmt = m_network.unpackJINT();
		m_oResultMetaData = new TCResultSetMeta[m_oColAmt];
		for (int i = 0; i < m_oColAmt; i++) {
			m_oResultMetaData[i] = new TCResultSetMeta();
			m_oResultMetaData[i].setColDisplaySize(m_network.unpackJINT());
			m_oResultMetaData[i].setColName(m_network.unpackJSTRING());
			// The type code arrives as an int and is narrowed to char, which keeps its low 16
			// bits.
			m_oResultMetaData[i].setColType((char) m_network.unpackJINT());
			m_oResultMetaData[i].setColPrec(m_network.unpackJINT());
			m_oResultMetaData[i].setColScale(m_network.unpackJINT());
			m_oResultMetaData[i].setColNullable(m_network.unpackJBOOL());
			m_oResultMetaData[i].setColDerived(m_network.unpackJBOOL());
			m_oResultMetaData[i].setColLabel(m_network.unpackJSTRING());
			m_oResultMetaData[i].setColTypeName(m_network.unpackJSTRING());
			m_oResultMetaData[i].setCatalogName(m_network.unpackJSTRING());
			m_oResultMetaData[i].setColSchemaName(m_network.unpackJSTRING());
			m_oResultMetaData[i].setColTableName(m_network.unpackJSTRING());
			m_oResultMetaData[i].setColAuto(m_network.unpackJBOOL());
			m_oResultMetaData[i].setColCase(m_network.unpackJBOOL());
			m_oResultMetaData[i].setColCurrency(m_network.unpackJBOOL());
			m_oResultMetaData[i].setColWrite(m_network.unpackJBOOL());
			m_oResultMetaData[i].setColReadOnly(m_network.unpackJBOOL());
			m_oResultMetaData[i].setColSearchable(m_network.unpackJBOOL());
			m_oResultMetaData[i].setColSigned(m_network.unpackJBOOL());
		}
		return (0);
	}

	public int processFunc() {
		return (0);
	}

	public TCDratezaResultSetMetaInfo(final int connHandle, final int statementHandle, final TCServiceMgr aServiceMgr) throws SQLException, IOException {
		m_iConnHandle = connHandle;
		m_iStatementHandle = statementHandle;
		aServiceMgr.processService(this);
	}

	public int getColAmt() {
		return (m_oColAmt);
	}

	public TCResultSetMeta[] getArray() {
		return (m_oResultMetaData);
	}
}
