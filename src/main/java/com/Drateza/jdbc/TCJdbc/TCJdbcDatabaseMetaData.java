/*
 * Implements JDBC DatabaseMetaData on top of one connection's handle and service manager. The
 * constructor fetches a single TCDratezaMetaDatabaseFixed object, and the capability getters in
 * the first section read its stored values without going back to the server. Catalog queries such
 * as getTables or getColumns each build a new TCDratezaMetaOdbc request for one ODBC_* kind and
 * check it for a flagged error. They then wrap its statement handle in a TCJdbcStatement and a
 * METAOPEN TCJdbcResultSet. checkContext rejects work on an inactive connection, and the remaining
 * methods return fixed literals or throw SQLException.
 */
package com.Drateza.jdbc.TCJdbc;

import com.Drateza.jdbc.TCDratezaDistributedObjects.TCDratezaMetaDatabaseFixed;
import com.Drateza.jdbc.TCDratezaDistributedObjects.TCDratezaMetaOdbc;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.RowIdLifetime;
import java.sql.SQLException;

/**
 * TCJdbcDatabaseMetaData.java
 * TCJdbcDatabaseMetaData class provides extended meta data available
 * from the JDBC driver and it's context.
 * These methods on this interface provide "Metadata", or information about the JDBC driver
 * such as the tables in a database, types supported, features supported, and more.
 * ResultSet should be treated as a read-only.
 * The user is not required to create an instance of this call via a constructor, but
 * is instead required to invoke the '<i>getMetaData()</i>' call via the connection object.
 */
public class TCJdbcDatabaseMetaData implements DatabaseMetaData {

	// Guaranteed to be set!!
	public TCDratezaMetaDatabaseFixed m_usesMetaData;

	/**
	 * Owning connection, set once by the constructor; its handle and service manager go into every
	 * request object, and getConnection hands it back.
	 */
	private TCJdbcConnection m_connection;

	/**
	 * Message shared by the unsupported methods at the end of the class, so those exceptions carry
	 * no method name and no SQLState.
	 */
	private String unSupported = "unsupported";

	///////////////////////////////////////////////////////////////////////////////
	// The following methods of DatabaseMetaData are supported by the driver
	///////////////////////////////////////////////////////////////////////////////
	public boolean allProceduresAreCallable() throws SQLException {
		// Like every getter here that forwards to m_usesMetaData, this returns a value captured
		// when the constructor built the snapshot. Nothing is fetched again and checkContext is
		// not called, so the answer stays available after the connection handle becomes -1.
		return m_usesMetaData.getM_oAllProceduresAreCallable();
	}

	public boolean allTablesAreSelectable() throws SQLException {
		return m_usesMetaData.getM_oAllTablesAreSelectable();
	}

	// TBD: May be able to return not null...
	public String getURL() throws SQLException {
		return null;
	}

	public String getUserName() throws SQLException {
		// Also a snapshot value, so it reflects the session as it stood when this metadata object
		// was built, not any later change.
		return m_usesMetaData.getM_oUserName();
	}

	public boolean isReadOnly() throws SQLException {
		return m_usesMetaData.getM_oIsReadOnly();
	}

	public boolean nullsAreSortedHigh() throws SQLException {
		// The four null-sorting answers are stored as separate flags and read independently; no
		// consistency between them is enforced here.
		return m_usesMetaData.getM_oNullsAreSortedHigh();
	}

	public boolean nullsAreSortedLow() throws SQLException {
		return m_usesMetaData.getM_oNullsAreSortedLow();
	}

	public boolean nullsAreSortedAtStart() throws SQLException {
		return m_usesMetaData.getM_oNullsAreSortedAtStart();
	}

	public boolean nullsAreSortedAtEnd() throws SQLException {
		return m_usesMetaData.getM_oNullsAreSortedAtEnd();
	}

	public String getDatabaseProductName() throws SQLException {
		// Product name and version come from the snapshot, whereas getDatabaseMajorVersion and
		// getDatabaseMinorVersion further down return literals.
		return m_usesMetaData.getM_oDatabaseProductName();
	}

	public String getDatabaseProductVersion() throws SQLException {
		return m_usesMetaData.getM_oDatabaseProductVers();
	}

	public String getDriverName() throws SQLException {
		return m_usesMetaData.getM_oDriverName();
	}

	public String getDriverVersion() throws SQLException {
		return m_usesMetaData.getM_oDriverVersion();
	}

	public int getDriverMajorVersion() {
		// Declared without throws SQLException, so the snapshot read here is the only work done
		// and there is no checked failure path.
		return m_usesMetaData.getM_oDriverMajorVersion();
	}

	public int getDriverMinorVersion() {
		return m_usesMetaData.getM_oDriverMinorVersion();
	}

	public boolean usesLocalFiles() throws SQLException {
		return m_usesMetaData.getM_oUsesLocalFiles();
	}

	public boolean usesLocalFilePerTable() throws SQLException {
		return m_usesMetaData.getM_oUsesLocalFilePerTable();
	}

	public boolean supportsMixedCaseIdentifiers() throws SQLException {
		return m_usesMetaData.getM_oSupportsMixedCaseIdentifiers();
	}

	public boolean storesUpperCaseIdentifiers() throws SQLException {
		return m_usesMetaData.getM_oStoresUpperCaseIdentifiers();
	}

	public boolean storesLowerCaseIdentifiers() throws SQLException {
		return m_usesMetaData.getM_oStoresLowerCaseIdentifiers();
	}

	public boolean storesMixedCaseIdentifiers() throws SQLException {
		return m_usesMetaData.getM_oStoresMixedCaseIdentifiers();
	}

	public boolean supportsMixedCaseQuotedIdentifiers() throws SQLException {
		return m_usesMetaData.getM_oSupportsMixedCaseQuotedIdentifiers();
	}

	public boolean storesUpperCaseQuotedIdentifiers() throws SQLException {
		return m_usesMetaData.getM_oStoresUpperCaseQuotedIdentifiers();
	}

	public boolean storesLowerCaseQuotedIdentifiers() throws SQLException {
		return m_usesMetaData.getM_oStoresLowerCaseQuotedIdentifiers();
	}

	public boolean storesMixedCaseQuotedIdentifiers() throws SQLException {
		return m_usesMetaData.getM_oStoresMixedCaseQuotedIdentifiers();
	}

	public String getIdentifierQuoteString() throws SQLException {
		return m_usesMetaData.getM_oIdentifierQuoteString();
	}

	public String getSQLKeywords() throws SQLException {
		// Keyword and function lists are returned exactly as the snapshot stores them, with no
		// reformatting or splitting in this class.
		return m_usesMetaData.getM_oSqlKeywords();
	}

	public String getNumericFunctions() throws SQLException {
		return m_usesMetaData.getM_oNumericFunctions();
	}

	public String getStringFunctions() throws SQLException {
		return m_usesMetaData.getM_oStringFunctions();
	}

	public String getSystemFunctions() throws SQLException {
		return m_usesMetaData.getM_oSystemFunctions();
	}

	public String getTimeDateFunctions() throws SQLException {
		return m_usesMetaData.getM_oTimeDateFunctions();
	}

	public String getSearchStringEscape() throws SQLException {
		return m_usesMetaData.getM_oSearchStringEscape();
	}

	public String getExtraNameCharacters() throws SQLException {
		return m_usesMetaData.getM_oExtraNameCharacters();
	}

	public boolean supportsAlterTableWithAddColumn() throws SQLException {
		return m_usesMetaData.getM_oSupportsAlterTableWithAddColumn();
	}

	public boolean supportsAlterTableWithDropColumn() throws SQLException {
		return m_usesMetaData.getM_oSupportsAlterTableWithDropColumn();
	}

	public boolean supportsColumnAliasing() throws SQLException {
		return m_usesMetaData.getM_oSupportsColumnAliasing();
	}

	public boolean nullPlusNonNullIsNull() throws SQLException {
		return m_usesMetaData.getM_oNullsPlusNonNullsNull();
	}

	public boolean supportsConvert() throws SQLException {
		return m_usesMetaData.getM_oSupportsConvert();
	}

	public boolean supportsTableCorrelationNames() throws SQLException {
		return m_usesMetaData.getM_oSupportsTableCorrelationNames();
	}

	public boolean supportsDifferentTableCorrelationNames() throws SQLException {
		return m_usesMetaData.getM_oSupportsDifferentTableCorrelationNames();
	}

	public boolean supportsExpressionsInOrderBy() throws SQLException {
		return m_usesMetaData.getM_oSupportsExpressionInOrder();
	}

	public boolean supportsOrderByUnrelated() throws SQLException {
		return m_usesMetaData.getM_oSupportsOrderByUnrelated();
	}

	public boolean supportsGroupBy() throws SQLException {
		return m_usesMetaData.getM_oSupportsGroupBy();
	}

	public boolean supportsGroupByUnrelated() throws SQLException {
		return m_usesMetaData.getM_oSupportsGroupByUnrelated();
	}

	public boolean supportsGroupByBeyondSelect() throws SQLException {
		return m_usesMetaData.getM_oSupportsGroupByBeyondSelect();
	}

	public boolean supportsLikeEscapeClause() throws SQLException {
		return m_usesMetaData.getM_oSupportsLikeEscapeClause();
	}

	public boolean supportsMultipleResultSets() throws SQLException {
		return m_usesMetaData.getM_oSupportsMultipleResultSets();
	}

	public boolean supportsMultipleTransactions() throws SQLException {
		return m_usesMetaData.getM_oSupportsMultipleTransactions();
	}

	public boolean supportsNonNullableColumns() throws SQLException {
		return m_usesMetaData.getM_oSupportsNonNullableColumns();
	}

	public boolean supportsMinimumSQLGrammar() throws SQLException {
		return m_usesMetaData.getM_oSupportsMinimumSQLGrammar();
	}

	public boolean supportsCoreSQLGrammar() throws SQLException {
		return m_usesMetaData.getM_oSupportsCoreSQLGrammar();
	}

	public boolean supportsExtendedSQLGrammar() throws SQLException {
		return m_usesMetaData.getM_oSupportsExtendedSQLGrammar();
	}

	public boolean supportsANSI92EntryLevelSQL() throws SQLException {
		return m_usesMetaData.getM_oSupportsAnsi92EntryLevelSQL();
	}

	public boolean supportsANSI92IntermediateSQL() throws SQLException {
		return m_usesMetaData.getM_oSupportsAnsi92IntermediateSQL();
	}

	public boolean supportsANSI92FullSQL() throws SQLException {
		return m_usesMetaData.getM_oSupportsANSI92FullSQL();
	}

	public boolean supportsIntegrityEnhancementFacility() throws SQLException {
		return m_usesMetaData.getM_oSupportsIntegrityEnhancementFacility();
	}

	public boolean supportsOuterJoins() throws SQLException {
		return m_usesMetaData.getM_oSupportsOuterJoins();
	}

	public boolean supportsFullOuterJoins() throws SQLException {
		return m_usesMetaData.getM_oSupportsFullOuterJoins();
	}

	public boolean supportsLimitedOuterJoins() throws SQLException {
		return m_usesMetaData.getM_oSupportsLimitedOuterJoins();
	}

	public String getSchemaTerm() throws SQLException {
		return m_usesMetaData.getM_oSchemaTerm();
	}

	public String getProcedureTerm() throws SQLException {
		return m_usesMetaData.getM_oProcedureTerm();
	}

	public String getCatalogTerm() throws SQLException {
		return m_usesMetaData.getM_oCatalogTerm();
	}

	public boolean isCatalogAtStart() throws SQLException {
		return m_usesMetaData.getM_oIsCatalogAtStart();
	}

	public String getCatalogSeparator() throws SQLException {
		return m_usesMetaData.getM_oCatalogSeperator();
	}

	public boolean supportsSchemasInDataManipulation() throws SQLException {
		return m_usesMetaData.getM_oSupportsSchemasInDataManipulation();
	}

	public boolean supportsSchemasInProcedureCalls() throws SQLException {
		return m_usesMetaData.getM_oSupportsSchemasInProcedureCalls();
	}

	public boolean supportsSchemasInTableDefinitions() throws SQLException {
		return m_usesMetaData.getM_oSupportsSchemasInTableDefinitions();
	}

	public boolean supportsSchemasInIndexDefinitions() throws SQLException {
		return m_usesMetaData.getM_oSupportsSchemasInIndexDefinitions();
	}

	public boolean supportsSchemasInPrivilegeDefinitions() throws SQLException {
		return m_usesMetaData.getM_oSupportsSchemasInPriviledgeDefinitions();
	}

	public boolean supportsCatalogsInDataManipulation() throws SQLException {
		return m_usesMetaData.getM_oSupportsCatalogInDataManipulation();
	}

	public boolean supportsCatalogsInProcedureCalls() throws SQLException {
		return m_usesMetaData.getM_oSupportsCatalogInProcedureCalls();
	}

	public boolean supportsCatalogsInTableDefinitions() throws SQLException {
		return m_usesMetaData.getM_oSupportsCatalogInTableDefinitions();
	}

	public boolean supportsCatalogsInIndexDefinitions() throws SQLException {
		return m_usesMetaData.getM_oSupportsCatalogInIndexDefinitions();
	}

	public boolean supportsCatalogsInPrivilegeDefinitions() throws SQLException {
		return m_usesMetaData.getM_oSupportsCatalogInPriviledgeDefinitions();
	}

	public boolean supportsPositionedDelete() throws SQLException {
		return m_usesMetaData.getM_oSupportsPositionedDelete();
	}

	public boolean supportsPositionedUpdate() throws SQLException {
		return m_usesMetaData.getM_oSupportsPositionedUpdate();
	}

	public boolean supportsSelectForUpdate() throws SQLException {
		return m_usesMetaData.getM_oSupportsSelectForUpdate();
	}

	public boolean supportsStoredProcedures() throws SQLException {
		return m_usesMetaData.getM_oSupportsStoredProcedures();
	}

	public boolean supportsSubqueriesInComparisons() throws SQLException {
		return m_usesMetaData.getM_oSupportsSubQueriesInComparisons();
	}

	public boolean supportsSubqueriesInExists() throws SQLException {
		return m_usesMetaData.getM_oSupportsSubQueriesInExists();
	}

	public boolean supportsSubqueriesInIns() throws SQLException {
		return m_usesMetaData.getM_oSupportsSubQueriesInIns();
	}

	public boolean supportsSubqueriesInQuantifieds() throws SQLException {
		return m_usesMetaData.getM_oSupportsSubQueriesInQuantifieds();
	}

	public boolean supportsCorrelatedSubqueries() throws SQLException {
		return m_usesMetaData.getM_oSupportsCorrelatedSubQueries();
	}

	public boolean supportsUnion() throws SQLException {
		return m_usesMetaData.getM_oSupportsUnion();
	}

	public boolean supportsUnionAll() throws SQLException {
		return m_usesMetaData.getM_oSupportsUnionAll();
	}

	public boolean supportsOpenCursorsAcrossCommit() throws SQLException {
		return m_usesMetaData.getM_oSupportsOpenCursorsAcrossCommit();
	}

	public boolean supportsOpenCursorsAcrossRollback() throws SQLException {
		return m_usesMetaData.getM_oSupportsOpenCursorAcrossRollback();
	}

	public boolean supportsOpenStatementsAcrossCommit() throws SQLException {
		return m_usesMetaData.getM_oSupportsOpenStatementsAcrossCommit();
	}

	public boolean supportsOpenStatementsAcrossRollback() throws SQLException {
		return m_usesMetaData.getM_oSupportsOpenStatementsAcrossRollback();
	}

	public int getMaxBinaryLiteralLength() throws SQLException {
		// Numeric limits are returned as stored ints with no translation or range check in this
		// class.
		return m_usesMetaData.getM_oMaxBinaryLiteralLength();
	}

	public int getMaxCharLiteralLength() throws SQLException {
		return m_usesMetaData.getM_oMaxCharLiteralLength();
	}

	public int getMaxColumnNameLength() throws SQLException {
		return m_usesMetaData.getM_oMaxColumnNameLength();
	}

	public int getMaxColumnsInGroupBy() throws SQLException {
		return m_usesMetaData.getM_oMaxColumnsInGroupBy();
	}

	public int getMaxColumnsInIndex() throws SQLException {
		return m_usesMetaData.getM_oMaxColumnsInIndex();
	}

	public int getMaxColumnsInOrderBy() throws SQLException {
		return m_usesMetaData.getM_oMaxColumnsInOrderby();
	}

	public int getMaxColumnsInSelect() throws SQLException {
		return m_usesMetaData.getM_oMaxColumnsInSelect();
	}

	public int getMaxColumnsInTable() throws SQLException {
		return m_usesMetaData.getM_oMaxColumnsInTable();
	}

	public int getMaxConnections() throws SQLException {
		return m_usesMetaData.getM_oMaxConnections();
	}

	public int getMaxCursorNameLength() throws SQLException {
		return m_usesMetaData.getM_oMaxCursorNameLength();
	}

	public int getMaxIndexLength() throws SQLException {
		return m_usesMetaData.getM_oMaxIndexLength();
	}

	public int getMaxSchemaNameLength() throws SQLException {
		return m_usesMetaData.getM_oMaxSchemaNameLength();
	}

	public int getMaxProcedureNameLength() throws SQLException {
		return m_usesMetaData.getM_oMaxProcedureNameLength();
	}

	public int getMaxCatalogNameLength() throws SQLException {
		return m_usesMetaData.getM_oMaxCatalogNameLength();
	}

	public int getMaxRowSize() throws SQLException {
		return m_usesMetaData.getM_oMaxRowSize();
	}

	public boolean doesMaxRowSizeIncludeBlobs() throws SQLException {
		return m_usesMetaData.getM_oDoesMaxRowSizeIncludeBlobs();
	}

	public int getMaxStatementLength() throws SQLException {
		return m_usesMetaData.getM_oMaxStatementLength();
	}

	public int getMaxStatements() throws SQLException {
		return m_usesMetaData.getM_oMaxStatements();
	}

	public int getMaxTableNameLength() throws SQLException {
		return m_usesMetaData.getM_oMaxTableNameLength();
	}

	public int getMaxTablesInSelect() throws SQLException {
		return m_usesMetaData.getM_oMaxTablesInSelect();
	}

	public int getMaxUserNameLength() throws SQLException {
		return m_usesMetaData.getM_oMaxUserNameLength();
	}

	public int getDefaultTransactionIsolation() throws SQLException {
		// Returned unchanged from the snapshot; this class does not map or validate the isolation
		// code.
		return m_usesMetaData.getM_oDefaultTransactionIsolation();
	}

	public boolean supportsTransactions() throws SQLException {
		return m_usesMetaData.getM_oSupportsTransactions();
	}

	public boolean supportsTransactionIsolationLevel(int level) throws SQLException {
		return m_usesMetaData.getM_oSupportsTransactionsIsolationLevel();
	}

	public boolean supportsDataDefinitionAndDataManipulationTransactions() throws SQLException {
		return m_usesMetaData.getM_oSupportsDataDefinitionAndDataManipulationTransactions();
	}

	public boolean supportsDataManipulationTransactionsOnly() throws SQLException {
		return m_usesMetaData.getM_oSupportsDataManipulationsTransactionsOnly();
	}

	public boolean dataDefinitionCausesTransactionCommit() throws SQLException {
		return m_usesMetaData.getM_oDataDefinitionCausesTransactionCommit();
	}

	public boolean dataDefinitionIgnoredInTransactions() throws SQLException {
		// Answered with a literal true instead of from the snapshot, so it does not vary with the
		// connected server.
		return true;
	}

	public ResultSet getProcedures(String catalog, String schemaPattern, String procedureNamePattern) throws SQLException {
		// Kept null until the request object is fully built, so the finally block can tell a
		// completed request from one that never got constructed.
		TCDratezaMetaOdbc aCDOObj = null;

		try {
			// Fails with SQLState A0001 before any request object is created if the connection is
			// inactive.
			checkContext();
			// Three-string constructor with ODBC_PROCEDURES; the request's outcome is read from
			// this object immediately after construction, through checkOdbcError and
			// getStatementHandle.
			aCDOObj = new TCDratezaMetaOdbc(catalog, schemaPattern, procedureNamePattern, TCDratezaMetaOdbc.ODBC_PROCEDURES, m_connection.getConnectionHandle(), m_connection.getServiceMgr());
		} catch (IOException e) {
			// An IOException from the request is rethrown as SQLException with state I0001,
			// keeping only the message text.
			throw new SQLException(e.getMessage(), "I0001");
		} finally {
			// Acts only when construction completed: if checkContext or the constructor threw,
			// aCDOObj is still null and the original exception propagates unchanged.
			if (aCDOObj != null && aCDOObj.checkOdbcError()) {
				SQLException cdoExp = aCDOObj.getLastError();
				// A flagged error with no recorded SQLException still becomes a generic I0001
				// failure, so a flagged request is never returned as a result set.
				if (cdoExp == null) {
					throw new SQLException("TCJdbcDatabaseMetaData::getProcedures: Unknown error: FIX ASAP!", "I0001");
				}
				// The recorded SQLException is thrown as it stands, so the caller sees the state
				// and message the request object stored.
				throw cdoExp;
			}
		}
		// Reached only when no error was flagged. The statement handle is wrapped in a new
		// TCJdbcStatement and a METAOPEN TCJdbcResultSet, so each call yields its own statement
		// and result set.
		return new TCJdbcResultSet(new TCJdbcStatement(0, m_connection, aCDOObj.getStatementHandle()), TCJdbcResultSet.METAOPEN);
	}

	public ResultSet getProcedureColumns(String catalog, String schemaPattern, String procedureNamePattern, String columnNamePattern) throws SQLException {
		TCDratezaMetaOdbc aCDOObj = null;

		try {
			checkContext();
			// Four-string constructor with ODBC_PROCEDURECOLS, passing the caller's patterns in
			// order, nulls included.
			aCDOObj = new TCDratezaMetaOdbc(catalog, schemaPattern, procedureNamePattern, columnNamePattern, TCDratezaMetaOdbc.ODBC_PROCEDURECOLS, m_connection.getConnectionHandle(), m_connection.getServiceMgr());
		} catch (IOException e) {
			// Unlike the other request methods, this wraps the IOException without an SQLState, so
			// getSQLState() on the thrown exception returns null.
			throw new SQLException(e.getMessage());
		} finally {
			if (aCDOObj != null && aCDOObj.checkOdbcError()) {
				SQLException cdoExp = aCDOObj.getLastError();
				if (cdoExp == null) {
					throw new SQLException("TCJdbcDatabaseMetaData::getProcedureColumns: Unknown error: FIX ASAP!", "I0001");
				}
				throw cdoExp;
			}
		}
		return new TCJdbcResultSet(new TCJdbcStatement(0, m_connection, aCDOObj.getStatementHandle()), TCJdbcResultSet.METAOPEN);
	}

	public ResultSet getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types) throws SQLException {
		TCDratezaMetaOdbc aCDOObj = null;
		int nLastElem;
		// Starts empty, so a null or zero-length types array sends an empty type list.
		StringBuffer typeString = new StringBuffer();

		if (types != null) {
			// Index of the last element; an empty array gives -1, which skips the join entirely.
			nLastElem = types.length - 1;
			if (nLastElem >= 0) {
				/**
				 * We must modify types array to a string of comma delimited words
				 */
				for (int i = 0; i < nLastElem; i++) {
					// Every element but the last is trimmed and followed by a comma; a null
					// element throws NullPointerException on trim().
					typeString.append(types[i].trim()).append(",");
				}
				// The last element gets no trailing comma, e.g. {" TABLE", "VIEW "} gives "TABLE",
				// then "TABLE,VIEW".
				typeString.append(types[nLastElem].trim());
			}
		}

		try {
			checkContext();
			// The joined list fills the fourth string slot with ODBC_TABLES, the same slot
			// getTableTypes fills with "%".
			aCDOObj = new TCDratezaMetaOdbc(catalog, schemaPattern, tableNamePattern, typeString.toString(), TCDratezaMetaOdbc.ODBC_TABLES, m_connection.getConnectionHandle(), m_connection.getServiceMgr());
		} catch (IOException e) {
			throw new SQLException(e.getMessage(), "I0001");
		} finally {
			if (aCDOObj != null && aCDOObj.checkOdbcError()) {
				SQLException cdoExp = aCDOObj.getLastError();
				if (cdoExp == null) {
					throw new SQLException("TCJdbcDatabaseMetaData::getTables: Unknown error: FIX ASAP!", "I0001");
				}
				throw cdoExp;
			}
		}
		return new TCJdbcResultSet(new TCJdbcStatement(0, m_connection, aCDOObj.getStatementHandle()), TCJdbcResultSet.METAOPEN);
	}

	public ResultSet getSchemas() throws SQLException {
		TCDratezaMetaOdbc aCDOObj = null;

		try {
			checkContext();
			// ODBC_TABLES through the three-string constructor with "%" only in the schema slot;
			// catalog and table are null.
			aCDOObj = new TCDratezaMetaOdbc(null, "%", null, TCDratezaMetaOdbc.ODBC_TABLES, m_connection.getConnectionHandle(), m_connection.getServiceMgr());
		} catch (IOException e) {
			throw new SQLException(e.getMessage(), "I0001");
		} finally {
			if (aCDOObj != null && aCDOObj.checkOdbcError()) {
				SQLException cdoExp = aCDOObj.getLastError();
				if (cdoExp == null) {
					throw new SQLException("TCJdbcDatabaseMetaData::getSchemas: Unknown error: FIX ASAP!", "I0001");
				}
				throw cdoExp;
			}
		}
		return new TCJdbcResultSet(new TCJdbcStatement(0, m_connection, aCDOObj.getStatementHandle()), TCJdbcResultSet.METAOPEN);
	}

	public ResultSet getCatalogs() throws SQLException {
		TCDratezaMetaOdbc aCDOObj = null;

		try {
			checkContext();
			// Same request shape as getSchemas, with the wildcard moved to the catalog slot and
			// schema and table left null.
			aCDOObj = new TCDratezaMetaOdbc("%", null, null, TCDratezaMetaOdbc.ODBC_TABLES, m_connection.getConnectionHandle(), m_connection.getServiceMgr());
		} catch (IOException e) {
			throw new SQLException(e.getMessage(), "I0001");
		} finally {
			if (aCDOObj != null && aCDOObj.checkOdbcError()) {
				SQLException cdoExp = aCDOObj.getLastError();
				if (cdoExp == null) {
					throw new SQLException("TCJdbcDatabaseMetaData::getCatalogs: Unknown error: FIX ASAP!", "I0001");
				}
				throw cdoExp;
			}
		}
		return new TCJdbcResultSet(new TCJdbcStatement(0, m_connection, aCDOObj.getStatementHandle()), TCJdbcResultSet.METAOPEN);
	}

	public ResultSet getTableTypes() throws SQLException {
		TCDratezaMetaOdbc aCDOObj = null;

		try {
			checkContext();
			// The four-string constructor with ODBC_TABLES matches getTables. Only the type-list
			// slot holds the wildcard.
			aCDOObj = new TCDratezaMetaOdbc(null, null, null, "%", TCDratezaMetaOdbc.ODBC_TABLES, m_connection.getConnectionHandle(), m_connection.getServiceMgr());
		} catch (IOException e) {
			throw new SQLException(e.getMessage(), "I0001");
		} finally {
			if (aCDOObj != null && aCDOObj.checkOdbcError()) {
				SQLException cdoExp = aCDOObj.getLastError();
				if (cdoExp == null) {
					throw new SQLException("TCJdbcDatabaseMetaData::getTableTypes: Unknown error: FIX ASAP!", "I0001");
				}
				throw cdoExp;
			}
		}
		return new TCJdbcResultSet(new TCJdbcStatement(0, m_connection, aCDOObj.getStatementHandle()), TCJdbcResultSet.METAOPEN);
	}

	public ResultSet getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException {
		TCDratezaMetaOdbc aCDOObj = null;

		try {
			checkContext();
			// All four caller arguments go straight into the ODBC_COLUMNS request, nulls included;
			// no pattern escaping is done here.
			aCDOObj = new TCDratezaMetaOdbc(catalog, schemaPattern, tableNamePattern, columnNamePattern, TCDratezaMetaOdbc.ODBC_COLUMNS, m_connection.getConnectionHandle(), m_connection.getServiceMgr());
		} catch (IOException e) {
			throw new SQLException(e.getMessage(), "I0001");
		} finally {
			if (aCDOObj != null && aCDOObj.checkOdbcError()) {
				SQLException cdoExp = aCDOObj.getLastError();
				if (cdoExp == null) {
					throw new SQLException("TCJdbcDatabaseMetaData::getColumns: Unknown error: FIX ASAP!", "I0001");
				}
				throw cdoExp;
			}
		}
		return new TCJdbcResultSet(new TCJdbcStatement(0, m_connection, aCDOObj.getStatementHandle()), TCJdbcResultSet.METAOPEN);
	}

	public ResultSet getColumnPrivileges(String catalog, String schema, String table, String columnNamePattern) throws SQLException {
		TCDratezaMetaOdbc aCDOObj = null;

		try {
			checkContext();
			// Arguments are passed in order with ODBC_COLUMNPRIVS through the same four-string
			// constructor that getColumns uses.
			aCDOObj = new TCDratezaMetaOdbc(catalog, schema, table, columnNamePattern, TCDratezaMetaOdbc.ODBC_COLUMNPRIVS, m_connection.getConnectionHandle(), m_connection.getServiceMgr());
		} catch (IOException e) {
			throw new SQLException(e.getMessage(), "I0001");
		} finally {
			if (aCDOObj != null && aCDOObj.checkOdbcError()) {
				SQLException cdoExp = aCDOObj.getLastError();
				if (cdoExp == null) {
					throw new SQLException("TCJdbcDatabaseMetaData::getColumnPrivileges: Unknown error: FIX ASAP!", "I0001");
				}
				throw cdoExp;
			}
		}
		return new TCJdbcResultSet(new TCJdbcStatement(0, m_connection, aCDOObj.getStatementHandle()), TCJdbcResultSet.METAOPEN);
	}

	public ResultSet getTablePrivileges(String catalog, String schemaPattern, String tableNamePattern) throws SQLException {
		TCDratezaMetaOdbc aCDOObj = null;

		try {
			checkContext();
			// Three-string constructor with ODBC_TABLEPRIVS; no column argument is involved.
			aCDOObj = new TCDratezaMetaOdbc(catalog, schemaPattern, tableNamePattern, TCDratezaMetaOdbc.ODBC_TABLEPRIVS, m_connection.getConnectionHandle(), m_connection.getServiceMgr());
		} catch (IOException e) {
			throw new SQLException(e.getMessage(), "I0001");
		} finally {
			if (aCDOObj != null && aCDOObj.checkOdbcError()) {
				SQLException cdoExp = aCDOObj.getLastError();
				if (cdoExp == null) {
					throw new SQLException("TCJdbcDatabaseMetaData::getTablePrivileges: Unknown error: FIX ASAP!", "I0001");
				}
				throw cdoExp;
			}
		}
		return new TCJdbcResultSet(new TCJdbcStatement(0, m_connection, aCDOObj.getStatementHandle()), TCJdbcResultSet.METAOPEN);
	}

	public ResultSet getBestRowIdentifier(String catalog, String schema, String table, int scope, boolean nullable) throws SQLException {
		TCDratezaMetaOdbc aCDOObj = null;

		short shortNullable;

		// The boolean becomes a short for the request: nullable true sends 1, false sends 0.
		if (nullable) {
			shortNullable = 1;
		} else {
			shortNullable = 0;
		}

		try {
			checkContext();
			// Eight-argument ODBC_SPECIALCOLUMNS request. scope is narrowed by a cast, so only
			// values within short range arrive intact, and the last short argument is the literal
			// 1.
			aCDOObj = new TCDratezaMetaOdbc(catalog, schema, table, (short) scope, shortNullable, (short) 1, TCDratezaMetaOdbc.ODBC_SPECIALCOLUMNS, m_connection.getConnectionHandle(), m_connection.getServiceMgr());
		} catch (IOException e) {
			throw new SQLException(e.getMessage(), "I0001");
		} finally {
			if (aCDOObj != null && aCDOObj.checkOdbcError()) {
				SQLException cdoExp = aCDOObj.getLastError();
				if (cdoExp == null) {
					throw new SQLException("TCJdbcDatabaseMetaData::getBestRowIdentifier: Unknown error: FIX ASAP!", "I0001");
				}
				throw cdoExp;
			}
		}
		return new TCJdbcResultSet(new TCJdbcStatement(0, m_connection, aCDOObj.getStatementHandle()), TCJdbcResultSet.METAOPEN);
	}

	public ResultSet getVersionColumns(String catalog, String schema, String table) throws SQLException {
		TCDratezaMetaOdbc aCDOObj = null;

		try {
			checkContext();
			// This shares ODBC_SPECIALCOLUMNS with getBestRowIdentifier but uses the three-string
			// constructor, and that difference alone separates the two requests.
			aCDOObj = new TCDratezaMetaOdbc(catalog, schema, table, TCDratezaMetaOdbc.ODBC_SPECIALCOLUMNS, m_connection.getConnectionHandle(), m_connection.getServiceMgr());
		} catch (IOException e) {
			throw new SQLException(e.getMessage(), "I0001");
		} finally {
			if (aCDOObj != null && aCDOObj.checkOdbcError()) {
				SQLException cdoExp = aCDOObj.getLastError();
				if (cdoExp == null) {
					throw new SQLException("TCJdbcDatabaseMetaData::getVersionColumns: Unknown error: FIX ASAP!", "I0001");
				}
				throw cdoExp;
			}
		}
		return new TCJdbcResultSet(new TCJdbcStatement(0, m_connection, aCDOObj.getStatementHandle()), TCJdbcResultSet.METAOPEN);
	}

	public ResultSet getPrimaryKeys(String catalog, String schema, String table) throws SQLException {
		TCDratezaMetaOdbc aCDOObj = null;

		try {
			checkContext();
			// Three-string constructor with ODBC_PRIMARYKEYS, the same shape getVersionColumns and
			// getTablePrivileges use with other kinds.
			aCDOObj = new TCDratezaMetaOdbc(catalog, schema, table, TCDratezaMetaOdbc.ODBC_PRIMARYKEYS, m_connection.getConnectionHandle(), m_connection.getServiceMgr());
		} catch (IOException e) {
			throw new SQLException(e.getMessage(), "I0001");
		} finally {
			if (aCDOObj != null && aCDOObj.checkOdbcError()) {
				SQLException cdoExp = aCDOObj.getLastError();
				if (cdoExp == null) {
					throw new SQLException("TCJdbcDatabaseMetaData::getPrimaryKeys: Unknown error: FIX ASAP!", "I0001");
				}
				throw cdoExp;
			}
		}
		return new TCJdbcResultSet(new TCJdbcStatement(0, m_connection, aCDOObj.getStatementHandle()), TCJdbcResultSet.METAOPEN);
	}

	public ResultSet getImportedKeys(String catalog, String schema, String table) throws SQLException {
		TCDratezaMetaOdbc aCDOObj = null;

		try {
			checkContext();
			// The caller's table fills the second triple of the six-string constructor, while
			// getExportedKeys fills the first. Both share ODBC_FOREIGNKEYS with getCrossReference,
			// which fills both triples.
			aCDOObj = new TCDratezaMetaOdbc(null, null, null, catalog, schema, table, TCDratezaMetaOdbc.ODBC_FOREIGNKEYS, m_connection.getConnectionHandle(), m_connection.getServiceMgr());
		} catch (IOException e) {
			throw new SQLException(e.getMessage(), "I0001");
		} finally {
			if (aCDOObj != null && aCDOObj.checkOdbcError()) {
				SQLException cdoExp = aCDOObj.getLastError();
				if (cdoExp == null) {
					throw new SQLException("TCJdbcDatabaseMetaData::getImportedKeys: Unknown error: FIX ASAP!", "I0001");
				}
				throw cdoExp;
			}
		}
		return new TCJdbcResultSet(new TCJdbcStatement(0, m_connection, aCDOObj.getStatementHandle()), TCJdbcResultSet.METAOPEN);
	}

	public ResultSet getExportedKeys(String catalog, String schema, String table) throws SQLException {
		TCDratezaMetaOdbc aCDOObj = null;

		try {
			checkContext();
			// The caller's triple goes first and the second triple is all null, the reverse of
			// getImportedKeys.
			aCDOObj = new TCDratezaMetaOdbc(catalog, schema, table, null, null, null, TCDratezaMetaOdbc.ODBC_FOREIGNKEYS, m_connection.getConnectionHandle(), m_connection.getServiceMgr());
		} catch (IOException e) {
			throw new SQLException(e.getMessage(), "I0001");
		} finally {
			if (aCDOObj != null && aCDOObj.checkOdbcError()) {
				SQLException cdoExp = aCDOObj.getLastError();
				if (cdoExp == null) {
					throw new SQLException("TCJdbcDatabaseMetaData::getExportedKeys: Unknown error: FIX ASAP!", "I0001");
				}
				throw cdoExp;
			}
		}
		return new TCJdbcResultSet(new TCJdbcStatement(0, m_connection, aCDOObj.getStatementHandle()), TCJdbcResultSet.METAOPEN);
	}

	public ResultSet getCrossReference(String primaryCatalog, String primarySchema, String primaryTable, String foreignCatalog, String foreignSchema, String foreignTable) throws SQLException {
		TCDratezaMetaOdbc aCDOObj = null;

		try {
			checkContext();
			// Both triples come from the caller in primary-then-foreign order, matching the slots
			// getExportedKeys and getImportedKeys each fill alone.
			aCDOObj = new TCDratezaMetaOdbc(primaryCatalog, primarySchema, primaryTable, foreignCatalog, foreignSchema, foreignTable, TCDratezaMetaOdbc.ODBC_FOREIGNKEYS, m_connection.getConnectionHandle(), m_connection.getServiceMgr());
		} catch (IOException e) {
			throw new SQLException(e.getMessage(), "I0001");
		} finally {
			if (aCDOObj != null && aCDOObj.checkOdbcError()) {
				SQLException cdoExp = aCDOObj.getLastError();
				if (cdoExp == null) {
					throw new SQLException("TCJdbcDatabaseMetaData::getCrossReference: Unknown error: FIX ASAP!", "I0001");
				}
				throw cdoExp;
			}
		}
		return new TCJdbcResultSet(new TCJdbcStatement(0, m_connection, aCDOObj.getStatementHandle()), TCJdbcResultSet.METAOPEN);
	}

	public ResultSet getTypeInfo() throws SQLException {
		TCDratezaMetaOdbc aCDOObj = null;

		try {
			checkContext();
			// The only request built from a short and a kind with no name arguments; the literal
			// short 0 is passed with ODBC_TYPEINFO.
			aCDOObj = new TCDratezaMetaOdbc((short) 0, TCDratezaMetaOdbc.ODBC_TYPEINFO, m_connection.getConnectionHandle(), m_connection.getServiceMgr());
		} catch (IOException e) {
			throw new SQLException(e.getMessage(), "I0001");
		} finally {
			if (aCDOObj != null && aCDOObj.checkOdbcError()) {
				SQLException cdoExp = aCDOObj.getLastError();
				if (cdoExp == null) {
					throw new SQLException("TCJdbcDatabaseMetaData::getTypeInfo: Unknown error: FIX ASAP!", "I0001");
				}
				throw cdoExp;
			}
		}
		return new TCJdbcResultSet(new TCJdbcStatement(0, m_connection, aCDOObj.getStatementHandle()), TCJdbcResultSet.METAOPEN);
	}

	public ResultSet getIndexInfo(String catalog, String schema, String table, boolean unique, boolean approximate) throws SQLException {
		TCDratezaMetaOdbc aCDOObj = null;

		try {
			checkContext();
			// unique and approximate are passed as booleans, whereas getBestRowIdentifier converts
			// its boolean to a short before sending.
			aCDOObj = new TCDratezaMetaOdbc(catalog, schema, table, unique, approximate, TCDratezaMetaOdbc.ODBC_STATISTICS, m_connection.getConnectionHandle(), m_connection.getServiceMgr());
		} catch (IOException e) {
			throw new SQLException(e.getMessage(), "I0001");
		} finally {
			if (aCDOObj != null && aCDOObj.checkOdbcError()) {
				SQLException cdoExp = aCDOObj.getLastError();
				if (cdoExp == null) {
					throw new SQLException("TCJdbcDatabaseMetaData::getIndexInfo: Unknown error: FIX ASAP!", "I0001");
				}
				throw cdoExp;
			}
		}
		return new TCJdbcResultSet(new TCJdbcStatement(0, m_connection, aCDOObj.getStatementHandle()), TCJdbcResultSet.METAOPEN);
	}

	public boolean supportsConvert(int fromType, int toType) throws SQLException {
		return m_usesMetaData.getM_oSupportsConvert();
	}

	public TCJdbcDatabaseMetaData(TCJdbcConnection aConnection) throws SQLException, IOException {
		// Must be assigned before checkContext, which reads the handle from this connection.
		m_connection = aConnection;
		// Reset to null so the finally block skips the error check when the fetch never completed.
		m_usesMetaData = null;
		try {
			checkContext();
			// The single snapshot fetch; every forwarding getter reads this object for the life of
			// this instance.
			m_usesMetaData = new TCDratezaMetaDatabaseFixed(m_connection.getConnectionHandle(), m_connection.getServiceMgr());
		} catch (IOException e) {
			// Same I0001 wrapping as the request methods; the constructor therefore surfaces fetch
			// I/O failures as SQLException.
			throw new SQLException(e.getMessage(), "I0001");
		} finally {
			// Construction fails when the fetch flags an error, so a constructed instance always
			// holds a snapshot whose checkOdbcError returned false.
			if (m_usesMetaData != null && m_usesMetaData.checkOdbcError()) {
				SQLException cdoExp = m_usesMetaData.getLastError();
				if (cdoExp == null) {
					throw new SQLException("TCJdbcDatabaseMetaData::ctor: Unknown error: FIX ASAP!", "I0001");
				}
				throw cdoExp;
			}
		}
	}

	//
	// Since we are not bound to a statement,
	// we have no context to generate error information from.
	//
	private void generateError(int statementHandle, int status) throws SQLException {
	}

	// A connection handle of -1 marks an inactive connection
	private void checkContext() throws SQLException {
		// Runs first in the constructor and in every method that builds a TCDratezaMetaOdbc; it
		// throws with SQLState A0001. The snapshot getters and literal answers never call it.
		if (m_connection.getConnectionHandle() == -1)
			throw new SQLException("CONNECTION NOT ACTIVE", "A0001");
	}

	//---------------------------------------------------------------------
	// Java 2 methods
	//---------------------------------------------------------------------

	public boolean deletesAreDetected(int resultSetType) throws SQLException {
		// Each detection and visibility query in this section returns false for any resultSetType
		// passed, with no server call.
		return false;
	}

	public Connection getConnection() throws SQLException {
		// Returns the same TCJdbcConnection given to the constructor, typed as Connection.
		return m_connection;
	}

	public ResultSet getUDTs(String catalog, String schemaPattern, String typeNamePattern, int[] types) throws SQLException {
		// Built directly from -1, with no checkContext and no request to the server.
		return new TCJdbcResultSet(-1);
	}

	public boolean insertsAreDetected(int resultSetType) throws SQLException {
		return false;
	}

	public boolean othersDeletesAreVisible(int resultSetType) throws SQLException {
		return false;
	}

	public boolean othersInsertsAreVisible(int resultSetType) throws SQLException {
		return false;
	}

	public boolean othersUpdatesAreVisible(int resultSetType) throws SQLException {
		return false;
	}

	public boolean ownDeletesAreVisible(int resultSetType) throws SQLException {
		return false;
	}

	public boolean ownInsertsAreVisible(int resultSetType) throws SQLException {
		return false;
	}

	public boolean ownUpdatesAreVisible(int resultSetType) throws SQLException {
		return false;
	}

	public boolean supportsBatchUpdates() throws SQLException {
		// A fixed answer, independent of the snapshot and the server.
		return false;
	}

	public boolean supportsResultSetConcurrency(int resultSetType, int resultSetConcurrency) throws SQLException {
		// Returns false for every type and concurrency pair without inspecting either argument.
		return false;
	}

	public boolean supportsResultSetType(int resultSetType) throws SQLException {
		return false;
	}

	public boolean updatesAreDetected(int resultSetType) throws SQLException {
		return false;
	}

	//---------------------------------------------------------------------
	// Further methods; unsupported ones throw exceptions
	//---------------------------------------------------------------------

	public ResultSet getAttributes(String catalog, String schemaPattern, String typeNamePattern, String attributeNamePattern) throws SQLException {
		// Unsupported methods in this group throw a plain SQLException with a descriptive message
		// and no SQLState.
		throw new SQLException("TCJdbcDatabaseMetaData - ResultSet getAttributes(String catalog, String schemaPattern, String typeNamePattern, String attributeNamePattern) - Unsupported");
	}

	public int getDatabaseMajorVersion() throws SQLException {
		// Fixed literals independent of the server and of the snapshot's product version string.
		return 11;
	}

	public int getDatabaseMinorVersion() throws SQLException {
		return 0;
	}

	public int getJDBCMajorVersion() throws SQLException {
		// The JDBC version pair is also fixed and never read from the connection.
		return 5;
	}

	public int getJDBCMinorVersion() throws SQLException {
		return 0;
	}

	public int getResultSetHoldability() throws SQLException {
		// Throws, while supportsResultSetHoldability further down answers false for any
		// holdability.
		throw new SQLException("TCJdbcDatabaseMetaData - int getResultSetHoldability() - Unsupported");
	}

	public int getSQLStateType() throws SQLException {
		throw new SQLException("TCJdbcDatabaseMetaData - int getSQLStateType() - Unsupported");
	}

	public ResultSet getSuperTables(String catalog, String schemaPattern, String tableNamePattern) throws SQLException {
		throw new SQLException("TCJdbcDatabaseMetaData - ResultSet getSuperTables(String catalog, String schemaPattern, String tableNamePattern) - Unsupported");
	}

	public ResultSet getSuperTypes(String catalog, String schemaPattern, String typeNamePattern) throws SQLException {
		throw new SQLException("TCJdbcDatabaseMetaData - ResultSet getSuperTypes(String catalog, String schemaPattern, String typeNamePattern) - Unsupported");
	}

	public boolean locatorsUpdateCopy() throws SQLException {
		throw new SQLException("TCJdbcDatabaseMetaData - boolean locatorsUpdateCopy() - Unsupported");
	}

	/**
	 * @see java.sql.DatabaseMetaData#supportsGetGeneratedKeys()
	 */
	public boolean supportsGetGeneratedKeys() throws SQLException {
		return false;
	}

	/**
	 * @see java.sql.DatabaseMetaData#supportsMultipleOpenResults()
	 */
	public boolean supportsMultipleOpenResults() throws SQLException {
		// The only true among the capability answers in this group; the others return false.
		return true;
	}

	/**
	 * @see java.sql.DatabaseMetaData#supportsNamedParameters()
	 */
	public boolean supportsNamedParameters() throws SQLException {
		return false;
	}

	/**
	 * @see java.sql.DatabaseMetaData#supportsResultSetHoldability(int)
	 */
	public boolean supportsResultSetHoldability(int holdability) throws SQLException {
		return false;
	}

	/**
	 * @see java.sql.DatabaseMetaData#supportsSavepoints()
	 */
	public boolean supportsSavepoints() throws SQLException {
		return false;
	}

	/**
	 * @see java.sql.DatabaseMetaData#supportsStatementPooling()
	 */
	public boolean supportsStatementPooling() throws SQLException {
		return false;
	}

	public RowIdLifetime getRowIdLifetime() throws SQLException {
		// Methods from here on share the unSupported message, so their exceptions carry neither a
		// method name nor an SQLState.
		throw new SQLException(unSupported);
	}

	public ResultSet getSchemas(String catalog, String schemaPattern) throws SQLException {
		// The two-argument getSchemas throws, while the no-argument getSchemas above sends a real
		// request.
		throw new SQLException(unSupported);
	}

	public boolean supportsStoredFunctionsUsingCallSyntax() throws SQLException {
		throw new SQLException(unSupported);
	}

	public boolean autoCommitFailureClosesAllResultSets() throws SQLException {
		throw new SQLException(unSupported);
	}

	public ResultSet getClientInfoProperties() throws SQLException {
		throw new SQLException(unSupported);
	}

	public ResultSet getFunctions(String catalog, String schemaPattern, String functionNamePattern) throws SQLException {
		throw new SQLException(unSupported);
	}

	public ResultSet getFunctionColumns(String catalog, String schemaPattern, String functionNamePattern, String columnNamePattern) throws SQLException {
		throw new SQLException(unSupported);
	}

	public ResultSet getPseudoColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException {
		throw new SQLException(unSupported);
	}

	public boolean generatedKeyAlwaysReturned() throws SQLException {
		throw new SQLException(unSupported);
	}

	public <T> T unwrap(Class<T> iface) throws SQLException {
		throw new SQLException(unSupported);
	}

	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		// Throws instead of answering, whatever class is passed, so callers cannot probe wrapping
		// through this object.
		throw new SQLException(unSupported);
	}

}
