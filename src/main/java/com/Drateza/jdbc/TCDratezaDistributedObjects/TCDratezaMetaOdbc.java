/*
 * Builds and sends one catalog metadata request (tables, columns, keys, procedures, privileges,
 * statistics or type info) and keeps the statement handle that the reply returns. Each constructor
 * copies its arguments into the request fields that its tag uses, then passes the object to the
 * service manager's processService, so every field is set before hand-off. packBag writes the
 * command tag, the metadata code, the fields that code needs, and finally the connection handle.
 * unpackBag reads a status and, when it is not negative, the statement handle exposed by
 * getStatementHandle.
 */
package com.Drateza.jdbc.TCDratezaDistributedObjects;

import com.Drateza.jdbc.TCService.TCServiceMgr;

import java.io.IOException;
import java.sql.SQLException;

public class TCDratezaMetaOdbc extends TCCdo {
	public static short m_iCommandTag = CDO_METAODBC;
	private int m_iConnHandle;
	private String m_iCatName;
	private String m_iSchema;
	private String m_iTabName;
	private boolean m_iUnique;
	private boolean m_iApprox;
	private int m_iMetaCode;
	private int m_iColNumber;
	private String m_iCatNameFor;
	private String m_iSchemaFor;
	private String m_iTabNameFor;
	private String m_iColName;
	private String m_iProcName;
	private String m_iTableType;
	private short m_iScope;
	private short m_iNullable;
	private short m_iIdType;
	/**
	 * Set from a successful reply; stays 0 when the reply status is negative, because unpackBag
	 * returns before reading it.
	 */
	private int m_oStatementHandle;

	/**
	 * Metadata codes passed as the tag argument and switched on by packBag; a value with no
	 * branch, such as 2 or 4, sends only the command tag, the code and the connection handle.
	 */
	public static final int ODBC_COLUMNS = 1;
	public static final int ODBC_FOREIGNKEYS = 3;
	public static final int ODBC_PRIMARYKEYS = 5;
	public static final int ODBC_PROCEDURES = 6;
	public static final int ODBC_PROCEDURECOLS = 7;
	public static final int ODBC_SPECIALCOLUMNS = 8;
	public static final int ODBC_STATISTICS = 9;
	public static final int ODBC_TABLES = 10;
	public static final int ODBC_TABLEPRIVS = 11;
	public static final int ODBC_TYPEINFO = 12;
	public static final int ODBC_COLUMNPRIVS = 13;

	/**
	 * The layout depends on m_iMetaCode, so the fields for that same code must already be filled;
	 * any field the chosen constructor never set is sent with its default (null, 0 or false).
	 * Example: ODBC_PRIMARYKEYS (5) sends the tag, 5, the catalog, the schema and the table, then
	 * the connection handle.
	 */
	public int packBag() throws SQLException, IOException {
		m_network.packJSHORT(m_iCommandTag);
		m_network.packJINT(m_iMetaCode);
		if (m_iMetaCode == ODBC_COLUMNS) {
			m_network.packJSTRING(m_iCatName);
			m_network.packJSTRING(m_iSchema);
			m_network.packJSTRING(m_iTabName);
			m_network.packJSTRING(m_iColName);
		} else if (m_iMetaCode == ODBC_FOREIGNKEYS) {
			m_network.packJSTRING(m_iCatName);
			m_network.packJSTRING(m_iSchema);
			m_network.packJSTRING(m_iTabName);
			m_network.packJSTRING(m_iCatNameFor);
			m_network.packJSTRING(m_iSchemaFor);
			m_network.packJSTRING(m_iTabNameFor);
		} else if (m_iMetaCode == ODBC_PRIMARYKEYS) {
			m_network.packJSTRING(m_iCatName);
			m_network.packJSTRING(m_iSchema);
			m_network.packJSTRING(m_iTabName);
		} else if (m_iMetaCode == ODBC_PROCEDURES) {
			m_network.packJSTRING(m_iCatName);
			m_network.packJSTRING(m_iSchema);
			m_network.packJSTRING(m_iProcName);
		} else if (m_iMetaCode == ODBC_PROCEDURECOLS) {
			m_network.packJSTRING(m_iCatName);
			m_network.packJSTRING(m_iSchema);
			m_network.packJSTRING(m_iProcName);
			m_network.packJSTRING(m_iColName);
		} else if (m_iMetaCode == ODBC_SPECIALCOLUMNS) {
			// The identifier type comes before the names, and scope and nullable come after them;
			// the reader has to take them in this same order.
			m_network.packJSHORT(m_iIdType);
			m_network.packJSTRING(m_iCatName);
			m_network.packJSTRING(m_iSchema);
			m_network.packJSTRING(m_iTabName);
			m_network.packJSHORT(m_iScope);
			m_network.packJSHORT(m_iNullable);
		} else if (m_iMetaCode == ODBC_STATISTICS) {
			m_network.packJSTRING(m_iCatName);
			m_network.packJSTRING(m_iSchema);
			m_network.packJSTRING(m_iTabName);
			m_network.packJBOOL(m_iUnique);
			m_network.packJBOOL(m_iApprox);
		} else if (m_iMetaCode == ODBC_TABLES) {
			m_network.packJSTRING(m_iCatName);
			m_network.packJSTRING(m_iSchema);
			m_network.packJSTRING(m_iTabName);
			m_network.packJSTRING(m_iTableType);
		} else if (m_iMetaCode == ODBC_TABLEPRIVS) {
			m_network.packJSTRING(m_iCatName);
			m_network.packJSTRING(m_iSchema);
			m_network.packJSTRING(m_iTabName);
		} else if (m_iMetaCode == ODBC_COLUMNPRIVS) {
			m_network.packJSTRING(m_iCatName);
			m_network.packJSTRING(m_iSchema);
			m_network.packJSTRING(m_iTabName);
			m_network.packJSTRING(m_iColName);
		} else if (m_iMetaCode == ODBC_TYPEINFO) {
			m_network.packJSHORT(m_iIdType);
		}

		// The connection handle closes every request, whichever branch ran.
		m_network.packJINT(m_iConnHandle);
		return (0);
	}

	public int unpackBag() throws SQLException, IOException {
		// A negative status means the rest of the reply is error data, which goes to unpackError,
		// and that status is returned instead of 0.
		m_status = m_network.unpackJINT();
		setStatus(m_status);
		if (m_status < 0) {
			unpackError();
			return (m_status);
		}
		m_oStatementHandle = m_network.unpackJINT();
		return (0);
	}

	public int processFunc() {
		return (0);
	}

	public int getStatementHandle() {
		return m_oStatementHandle;
	}

	/**
	 * Serves tables, columns, column privileges and procedure columns: the third and fourth
	 * strings land in different fields by tag. For example, ODBC_TABLES stores table name and
	 * table type, and ODBC_PROCEDURECOLS stores procedure name and column name. For other tags
	 * both strings are dropped.
	 */
	public TCDratezaMetaOdbc(final String catName, final String schemaName, final String tableOrProcName, final String colOrProcColOrTableType, final int tag, final int connHandle,
			final TCServiceMgr aServiceMgr) throws SQLException, IOException {
		m_iSchema = schemaName;
		m_iCatName = catName;
		m_iMetaCode = tag;
		m_iConnHandle = connHandle;

		if (m_iMetaCode == ODBC_TABLES) {
			m_iTabName = tableOrProcName;
			m_iTableType = colOrProcColOrTableType;
		} else if (ODBC_COLUMNS == m_iMetaCode || ODBC_COLUMNPRIVS == m_iMetaCode) {
			m_iTabName = tableOrProcName;
			m_iColName = colOrProcColOrTableType;
		} else if (m_iMetaCode == ODBC_PROCEDURECOLS) {
			m_iProcName = tableOrProcName;
			m_iColName = colOrProcColOrTableType;
		}
		// Processing happens inside the constructor, so a finished object already holds the
		// reply's status and handle.
		aServiceMgr.processService(this);
	}

	/**
	 * Foreign-key form: the first triple names the primary table and the second the foreign table,
	 * and they are packed in that order under ODBC_FOREIGNKEYS.
	 */
	public TCDratezaMetaOdbc(final String catNamePri, final String schemaNamePri, final String tableNamePri, final String catNameFor, final String schemaNameFor, final String tableNameFor,
			final int tag, final int connHandle, final TCServiceMgr aServiceMgr) throws SQLException, IOException {
		m_iSchema = schemaNamePri;
		m_iCatName = catNamePri;
		m_iTabName = tableNamePri;
		m_iSchemaFor = schemaNameFor;
		m_iCatNameFor = catNameFor;
		m_iTabNameFor = tableNameFor;
		m_iMetaCode = tag;
		m_iConnHandle = connHandle;
		aServiceMgr.processService(this);
	}

	/**
	 * Covers primary keys, version columns, table privileges and procedures; the third string is the
	 * table name or the procedure name depending on tag.
	 */
	public TCDratezaMetaOdbc(final String catName, final String schemaName, final String tableNameOrProcedureName, final int tag, final int connHandle, final TCServiceMgr aServiceMgr)
			throws SQLException, IOException {
		// The third string goes to the table field for codes 5, 8 and 11 and to the procedure
		// field for code 6; any other code ignores it.
		m_iSchema = schemaName;
		m_iCatName = catName;
		m_iMetaCode = tag;
		m_iConnHandle = connHandle;

		if (m_iMetaCode == ODBC_PRIMARYKEYS || m_iMetaCode == ODBC_SPECIALCOLUMNS) {
			m_iTabName = tableNameOrProcedureName;
		} else if (m_iMetaCode == ODBC_TABLEPRIVS) {
			m_iTabName = tableNameOrProcedureName;
		} else if (m_iMetaCode == ODBC_PROCEDURES) {
			m_iProcName = tableNameOrProcedureName;
		}
		aServiceMgr.processService(this);
	}

	/**
	 * Special-columns form: carries scope, nullable and identifier type along with the table
	 * names.
	 */
	public TCDratezaMetaOdbc(final String catName, final String schemaName, final String tableName, final short scope, final short nullable, final short idType, final int tag,
			final int connHandle, final TCServiceMgr aServiceMgr) throws SQLException, IOException {
		m_iSchema = schemaName;
		m_iCatName = catName;
		m_iTabName = tableName;
		m_iScope = scope;
		m_iNullable = nullable;
		m_iIdType = idType;
		m_iMetaCode = tag;
		m_iConnHandle = connHandle;
		aServiceMgr.processService(this);
	}

	/**
	 * Statistics form: the unique and approx flags are packed after the table names.
	 */
	public TCDratezaMetaOdbc(final String catName, final String schemaName, final String tableName, final boolean unique, final boolean approx, final int tag, final int connHandle,
			final TCServiceMgr aServiceMgr) throws SQLException, IOException {
		m_iSchema = schemaName;
		m_iCatName = catName;
		m_iTabName = tableName;
		m_iUnique = unique;
		m_iApprox = approx;
		m_iMetaCode = tag;
		m_iConnHandle = connHandle;
		aServiceMgr.processService(this);
	}

	/**
	 * Type-info form: only the identifier type and connection handle are set, and all name fields
	 * stay null.
	 */
	public TCDratezaMetaOdbc(final short idType, final int tag, final int connHandle, final TCServiceMgr aServiceMgr) throws SQLException, IOException {
		m_iIdType = idType;
		m_iMetaCode = tag;
		m_iConnHandle = connHandle;
		aServiceMgr.processService(this);
	}

	public int getStatus() {
		return (m_status);
	}

}
