/*
 * Fetches a fixed block of database metadata for one connection over the network layer inherited
 * from TCCdo and keeps every value in plain fields for later reads. The constructor records the
 * connection handle and passes the object to the service manager. packBag writes the request as a
 * short command tag followed by that handle, and unpackBag reads the reply into the fields in one
 * strict sequence. The reply opens with an int status: a negative status diverts to unpackError
 * and stops, otherwise a statement handle, 76 booleans, 17 strings and 23 ints follow in that
 * order. The getters only return what the last unpackBag stored and never touch the network.
 */
package com.Drateza.jdbc.TCDratezaDistributedObjects;

import com.Drateza.jdbc.TCService.TCServiceMgr;

import java.io.IOException;
import java.sql.SQLException;

/**
 * Holds one connection's metadata. In the shown code only unpackBag assigns the metadata fields,
 * so on a fresh object whose reply carried a negative status, every flag reads false, every string
 * null and every int 0, which are Java's defaults for unassigned fields.
 */
public class TCDratezaMetaDatabaseFixed extends TCCdo {
	/**
	 * The tag written first in every request from this class.
	 */
	public final short m_iCommandTag = CDO_METADATABASEFIXED;

	/**
	 * Connection handle given to the constructor and never reassigned afterwards. packBag sends it
	 * as the only value after the command tag, so it selects which connection the metadata is
	 * reported for.
	 */
	private int m_iConnHandle;
	/**
	 * Statement handle taken from the reply as the first int after the status. It stays 0 on a
	 * fresh object when the status is negative, because unpackBag returns before reaching it.
	 */
	private int	m_oStatementHandle;

	/**
	 * The 76 flags from here down to m_oUsesLocalFilePerTable are filled by unpackBag almost in
	 * this declaration order. The wire order, not this listing, decides which reply value lands in
	 * which field.
	 */
	private boolean	m_oAllProceduresAreCallable;
	private boolean	m_oAllTablesAreSelectable;
	private boolean	m_oDataDefinitionCausesTransactionCommit;
	private boolean	m_oDataDefinitionIgnoredInTransactions;
	private boolean	m_oDoesMaxRowSizeIncludeBlobs;
	private boolean	m_oIsCatalogAtStart;
	private boolean	m_oIsReadOnly;
	private boolean	m_oNullsPlusNonNullsNull;
	private boolean	m_oNullsAreSortedAtEnd;
	private boolean	m_oNullsAreSortedAtStart;
	private boolean	m_oNullsAreSortedHigh;
	private boolean	m_oNullsAreSortedLow;
	private boolean	m_oStoresLowerCaseIdentifiers;
	private boolean	m_oStoresLowerCaseQuotedIdentifiers;
	private boolean	m_oStoresMixedCaseIdentifiers;
	private boolean	m_oStoresMixedCaseQuotedIdentifiers;
	private boolean	m_oStoresUpperCaseIdentifiers;
	private boolean	m_oStoresUpperCaseQuotedIdentifiers;
	private boolean m_oSupportsAlterTableWithAddColumn;
	private boolean m_oSupportsAlterTableWithDropColumn;
	private boolean	m_oSupportsAnsi92EntryLevelSQL;
	private boolean	m_oSupportsANSI92FullSQL;
	private boolean	m_oSupportsAnsi92IntermediateSQL;
	private boolean	m_oSupportsCatalogInDataManipulation;
	private boolean	m_oSupportsCatalogInIndexDefinitions;
	private boolean	m_oSupportsCatalogInPriviledgeDefinitions;
	private boolean	m_oSupportsCatalogInProcedureCalls;
	private boolean	m_oSupportsCatalogInTableDefinitions;
	private boolean	m_oSupportsColumnAliasing;
	private boolean	m_oSupportsConvert;
	private boolean	m_oSupportsCoreSQLGrammar;
	private boolean	m_oSupportsCorrelatedSubQueries;
	private boolean	m_oSupportsDataDefinitionAndDataManipulationTransactions;
	private boolean	m_oSupportsDataManipulationsTransactionsOnly;
	private boolean	m_oSupportsDifferentTableCorrelationNames;
	private boolean	m_oSupportsExpressionInOrder;
	private boolean	m_oSupportsExtendedSQLGrammar;
	private boolean m_oSupportsIntegrityEnhancementFacility;
	private boolean	m_oSupportsFullOuterJoins;
	private boolean	m_oSupportsLimitedOuterJoins;
	private boolean	m_oSupportsGroupBy;
	private boolean	m_oSupportsGroupByBeyondSelect;
	private boolean	m_oSupportsGroupByUnrelated;
	private boolean	m_oSupportsLikeEscapeClause;
	private boolean	m_oSupportsMinimumSQLGrammar;
	private boolean	m_oSupportsMixedCaseIdentifiers;
	private boolean	m_oSupportsMixedCaseQuotedIdentifiers;
	private boolean	m_oSupportsMultipleResultSets;
	private boolean	m_oSupportsMultipleTransactions;
	private boolean	m_oSupportsNonNullableColumns;
	private boolean	m_oSupportsOpenCursorsAcrossCommit;
	private boolean	m_oSupportsOpenCursorAcrossRollback;
	private boolean	m_oSupportsOpenStatementsAcrossCommit;
	private boolean	m_oSupportsOpenStatementsAcrossRollback;
	private boolean	m_oSupportsOrderByUnrelated;
	private boolean	m_oSupportsOuterJoins;
	private boolean	m_oSupportsPositionedDelete;
	private boolean	m_oSupportsPositionedUpdate;
	private boolean	m_oSupportsSchemasInDataManipulation;
	private boolean	m_oSupportsSchemasInIndexDefinitions;
	private boolean	m_oSupportsSchemasInPriviledgeDefinitions;
	private boolean	m_oSupportsSchemasInProcedureCalls;
	private boolean	m_oSupportsSchemasInTableDefinitions;
	private boolean	m_oSupportsSelectForUpdate;
	private boolean	m_oSupportsStoredProcedures;
	private boolean	m_oSupportsSubQueriesInComparisons;
	private boolean	m_oSupportsSubQueriesInExists;
	private boolean	m_oSupportsSubQueriesInIns;
	private boolean	m_oSupportsSubQueriesInQuantifieds;
	private boolean	m_oSupportsTableCorrelationNames;
	private boolean m_oSupportsTransactionsIsolationLevel;
	private boolean	m_oSupportsTransactions;
	private boolean	m_oSupportsUnion;
	private boolean	m_oSupportsUnionAll;
	private boolean	m_oUsesLocalFiles;
	private boolean	m_oUsesLocalFilePerTable;

	/**
	 * The 17 strings below are read after all flags and in exactly this declaration order, each
	 * through unpackJSTRING.
	 */
	private String m_oCatalogSeperator;         // catalog:table seperator
	private String m_oCatalogTerm;	            // catalog term
	private String m_oDatabaseProductName;      // product name
	private String m_oDatabaseProductVers;      // product version
	private String m_oDriverName;               // driver name
	private String m_oDriverVersion;            // driver version
	private String m_oExtraNameCharacters;      // allowed name chars not in a-Z, 1-9, _
	private String m_oIdentifierQuoteString;    // ideintifier quote string
	private String m_oNumericFunctions;         // numeric functions
	private String m_oProcedureTerm;            // procedure term
	private String m_oSchemaTerm;               // schema term
	private String m_oSearchStringEscape;       // search string escape character
	private String m_oSqlKeywords;              // sql keywords
	private String m_oStringFunctions;          // string functions
	private String m_oSystemFunctions;          // system functions
	private String m_oTimeDateFunctions;        // time and date functions
	private String m_oUserName;                 // user name

	/**
	 * The 23 ints below are the last block of the reply and are read in exactly this declaration
	 * order. Default transaction isolation is the first int after the strings, and the maximum
	 * user name length is the final value of the whole reply.
	 */
	private int	   m_oDefaultTransactionIsolation;
	private int	   m_oDriverMajorVersion;
	private int	   m_oDriverMinorVersion;
	private int	   m_oMaxBinaryLiteralLength;
	private int	   m_oMaxCatalogNameLength;
	private int	   m_oMaxCharLiteralLength;
	private int	   m_oMaxColumnNameLength;
	private int	   m_oMaxColumnsInGroupBy;
	private int	   m_oMaxColumnsInIndex;
	private int	   m_oMaxColumnsInOrderby;
	private int	   m_oMaxColumnsInSelect;
	private int	   m_oMaxColumnsInTable;
	private int	   m_oMaxConnections;
	private int	   m_oMaxCursorNameLength;
	private int	   m_oMaxIndexLength;
	private int	   m_oMaxProcedureNameLength;
	private int	   m_oMaxRowSize;
	private int	   m_oMaxSchemaNameLength;
	private int	   m_oMaxStatementLength;
	private int	   m_oMaxStatements;
	private int	   m_oMaxTableNameLength;
	private int	   m_oMaxTablesInSelect;
	private int	   m_oMaxUserNameLength;

	/**
	 * The constructor does not return until processService does. Any IOException or SQLException
	 * thrown by that call escapes from the constructor, so a caller either receives an object that
	 * went through the service call or gets an exception.
	 */
	public TCDratezaMetaDatabaseFixed(int aConnHandle,
							        TCServiceMgr aServiceMgr)
						   throws IOException, SQLException {
		super();
		// The handle is stored before processService is called. If packBag runs inside that call,
		// it then already sees the real handle. Swapping these two lines would leave it writing
		// the default 0.
		m_iConnHandle  = aConnHandle;
		// Hands this object itself to the service manager. The public methods it offers for that
		// call are packBag, unpackBag and processFunc.
		aServiceMgr.processService(this);
	}

	//------------------------------------------------------------------------
	// Getters
	//------------------------------------------------------------------------
	public short getM_iCommandTag() {
		// Returns the per-instance tag that packBag writes as the first value of the request.
		return m_iCommandTag;
	}

	public int getM_iConnHandle() {
		// Returns the handle set by the constructor. It is the same value sent in every request
		// this object packs.
		return m_iConnHandle;
	}

	/**
	 * Exposes the inherited m_status that unpackBag sets from the first int of the reply. A
	 * negative value means the reply stopped after the error part and no metadata field was read.
	 */
	public  int getm_status() {
		return m_status;
	}
	
	/**
	 * Each getter from here on returns its field as the last unpackBag left it. For the booleans,
	 * false is both a server answer and the default before any successful reply, and the getter
	 * cannot tell the two apart.
	 */
	public boolean getM_oAllProceduresAreCallable() {
		return m_oAllProceduresAreCallable;
	}
	public boolean getM_oAllTablesAreSelectable() {
		return m_oAllTablesAreSelectable;
	}
	public boolean getM_oDataDefinitionCausesTransactionCommit(){
		return m_oDataDefinitionCausesTransactionCommit;

	}
	public boolean getM_oDataDefinitionIgnoredInTransactions() {
		return m_oDataDefinitionIgnoredInTransactions;
	}
	public boolean getM_oDoesMaxRowSizeIncludeBlobs() {
		return m_oDoesMaxRowSizeIncludeBlobs;
	}
	public boolean getM_oIsCatalogAtStart(){
		return m_oIsCatalogAtStart;
	}
	public boolean getM_oIsReadOnly()	{
		return m_oIsReadOnly;
	}
	public boolean getM_oNullsPlusNonNullsNull()	{
		return m_oNullsPlusNonNullsNull;
	}
	public boolean getM_oNullsAreSortedAtEnd(){
		return m_oNullsAreSortedAtEnd;
	}
	public boolean getM_oNullsAreSortedAtStart(){
		return m_oNullsAreSortedAtStart;
	}
	public boolean getM_oNullsAreSortedHigh(){
		return m_oNullsAreSortedHigh;
	}
	public boolean getM_oNullsAreSortedLow(){
		return m_oNullsAreSortedLow;
	}
	public boolean getM_oStoresLowerCaseIdentifiers(){
		return m_oStoresLowerCaseIdentifiers;
	}
	public boolean getM_oStoresLowerCaseQuotedIdentifiers(){
		return m_oStoresLowerCaseQuotedIdentifiers;
	}
	public boolean getM_oStoresMixedCaseIdentifiers(){
		return m_oStoresMixedCaseIdentifiers;
	}
	public boolean getM_oStoresMixedCaseQuotedIdentifiers(){
		return m_oStoresMixedCaseQuotedIdentifiers;
	}
	public boolean getM_oStoresUpperCaseIdentifiers(){
		return m_oStoresUpperCaseIdentifiers;
	}
	public boolean getM_oStoresUpperCaseQuotedIdentifiers(){
		return m_oStoresUpperCaseQuotedIdentifiers;
	}
	/**
	 * The support flags start here, and their getters follow field declaration order. Where the
	 * read order differs, that difference only matters inside unpackBag, never to these getters.
	 */
	public boolean getM_oSupportsAlterTableWithAddColumn(){
		return m_oSupportsAlterTableWithAddColumn;
	}
	public boolean getM_oSupportsAlterTableWithDropColumn(){
		return m_oSupportsAlterTableWithDropColumn;
	}
	public boolean getM_oSupportsAnsi92EntryLevelSQL(){
		return m_oSupportsAnsi92EntryLevelSQL;
	}
	public boolean getM_oSupportsANSI92FullSQL(){
		return m_oSupportsANSI92FullSQL;
	}
	public boolean getM_oSupportsAnsi92IntermediateSQL(){
		return m_oSupportsAnsi92IntermediateSQL;
	}
	public boolean getM_oSupportsCatalogInDataManipulation(){
		return m_oSupportsCatalogInDataManipulation;
	}
	public boolean getM_oSupportsCatalogInIndexDefinitions(){
		return m_oSupportsCatalogInIndexDefinitions;
	}
	public boolean getM_oSupportsCatalogInPriviledgeDefinitions(){
		return m_oSupportsCatalogInPriviledgeDefinitions;
	}
	public boolean getM_oSupportsCatalogInProcedureCalls(){
		return m_oSupportsCatalogInProcedureCalls;
	}
	public boolean getM_oSupportsCatalogInTableDefinitions(){
		return m_oSupportsCatalogInTableDefinitions;
	}
	public boolean getM_oSupportsColumnAliasing(){
		return m_oSupportsColumnAliasing;
	}
	public boolean getM_oSupportsConvert(){
		return m_oSupportsConvert;
	}
	public boolean getM_oSupportsCoreSQLGrammar(){
		return m_oSupportsCoreSQLGrammar;
	}
	public boolean getM_oSupportsCorrelatedSubQueries(){
		return m_oSupportsCorrelatedSubQueries;
	}
	public boolean getM_oSupportsDataDefinitionAndDataManipulationTransactions(){
		return m_oSupportsDataDefinitionAndDataManipulationTransactions;
	}
	public boolean getM_oSupportsDataManipulationsTransactionsOnly(){
		return m_oSupportsDataManipulationsTransactionsOnly;
	}
	public boolean getM_oSupportsDifferentTableCorrelationNames(){
		return m_oSupportsDifferentTableCorrelationNames;
	}
	public boolean getM_oSupportsExpressionInOrder(){
		return m_oSupportsExpressionInOrder;
	}
	public boolean getM_oSupportsExtendedSQLGrammar(){
		return m_oSupportsExtendedSQLGrammar;
	}
	public boolean getM_oSupportsIntegrityEnhancementFacility(){
		return m_oSupportsIntegrityEnhancementFacility;
	}
	public boolean getM_oSupportsFullOuterJoins(){
		return m_oSupportsFullOuterJoins;
	}
	public boolean getM_oSupportsLimitedOuterJoins(){
		return m_oSupportsLimitedOuterJoins;
	}
	public boolean getM_oSupportsGroupBy(){
		return m_oSupportsGroupBy;
	}
	public boolean getM_oSupportsGroupByBeyondSelect(){
		return m_oSupportsGroupByBeyondSelect;
	}
	public boolean getM_oSupportsGroupByUnrelated(){
		return m_oSupportsGroupByUnrelated;
	}
	public boolean getM_oSupportsLikeEscapeClause(){
		return m_oSupportsLikeEscapeClause;
	}
	public boolean getM_oSupportsMinimumSQLGrammar(){
		return m_oSupportsMinimumSQLGrammar;
	}
	public boolean getM_oSupportsMixedCaseIdentifiers(){
		return m_oSupportsMixedCaseIdentifiers;
	}
	public boolean getM_oSupportsMixedCaseQuotedIdentifiers(){
		return m_oSupportsMixedCaseQuotedIdentifiers;
	}
	public boolean getM_oSupportsMultipleResultSets(){
		return m_oSupportsMultipleResultSets;
	}
	public boolean getM_oSupportsMultipleTransactions(){
		return m_oSupportsMultipleTransactions;
	}
	public boolean getM_oSupportsNonNullableColumns(){
		return m_oSupportsNonNullableColumns;
	}
	public boolean getM_oSupportsOpenCursorsAcrossCommit(){
		return m_oSupportsOpenCursorsAcrossCommit;
	}
	public boolean getM_oSupportsOpenCursorAcrossRollback(){
		return m_oSupportsOpenCursorAcrossRollback;
	}
	public boolean getM_oSupportsOpenStatementsAcrossCommit(){
		return m_oSupportsOpenStatementsAcrossCommit;
	}
	public boolean getM_oSupportsOpenStatementsAcrossRollback(){
		return m_oSupportsOpenStatementsAcrossRollback;
	}
	public boolean getM_oSupportsOrderByUnrelated(){
		return m_oSupportsOrderByUnrelated;
	}
	public boolean getM_oSupportsOuterJoins(){
		return m_oSupportsOuterJoins;
	}
	public boolean getM_oSupportsPositionedDelete(){
		return m_oSupportsPositionedDelete;
	}
	public boolean getM_oSupportsPositionedUpdate(){
		return m_oSupportsPositionedUpdate;
	}
	public boolean getM_oSupportsSchemasInDataManipulation(){
		return m_oSupportsSchemasInDataManipulation;
	}
	public boolean getM_oSupportsSchemasInIndexDefinitions(){
		return m_oSupportsSchemasInIndexDefinitions;
	}
	public boolean getM_oSupportsSchemasInPriviledgeDefinitions(){
		return m_oSupportsSchemasInPriviledgeDefinitions;
	}
	public boolean getM_oSupportsSchemasInProcedureCalls(){
		return m_oSupportsSchemasInProcedureCalls;
	}
	public boolean getM_oSupportsSchemasInTableDefinitions(){
		return m_oSupportsSchemasInTableDefinitions;
	}
	public boolean getM_oSupportsSelectForUpdate(){
		return m_oSupportsSelectForUpdate;
	}
	public boolean getM_oSupportsStoredProcedures(){
		return m_oSupportsStoredProcedures;
	}
	public boolean getM_oSupportsSubQueriesInComparisons(){
		return m_oSupportsSubQueriesInComparisons;
	}
	public boolean getM_oSupportsSubQueriesInExists(){
		return m_oSupportsSubQueriesInExists;
	}
	public boolean getM_oSupportsSubQueriesInIns(){
		return m_oSupportsSubQueriesInIns;
	}
	public boolean getM_oSupportsSubQueriesInQuantifieds(){
		return m_oSupportsSubQueriesInQuantifieds;
	}
	public boolean getM_oSupportsTableCorrelationNames(){
		return m_oSupportsTableCorrelationNames;
	}
	public boolean getM_oSupportsTransactionsIsolationLevel(){
		return m_oSupportsTransactionsIsolationLevel;
	}
	public boolean getM_oSupportsTransactions(){
		return m_oSupportsTransactions;
	}
	public boolean getM_oSupportsUnion(){
		return m_oSupportsUnion;
	}
	public boolean getM_oSupportsUnionAll(){
		return m_oSupportsUnionAll;
	}
	public boolean getM_oUsesLocalFiles(){
		return m_oUsesLocalFiles;
	}
	public boolean getM_oUsesLocalFilePerTable(){
		return m_oUsesLocalFilePerTable;
	}
	/**
	 * String getters can return null when no successful reply has been read, because unpackBag
	 * never assigned the field in that case. Callers that dereference the result should allow for
	 * that.
	 */
	public String getM_oCatalogSeperator() {
		return m_oCatalogSeperator;
	}
	public String getM_oCatalogTerm() {
		return m_oCatalogTerm;
	}
	public String getM_oDatabaseProductName() {
		return m_oDatabaseProductName;
	}
	public String getM_oDatabaseProductVers() {
		return m_oDatabaseProductVers;
	}
	public String getM_oDriverName() {
		return m_oDriverName;
	}
	public String getM_oDriverVersion() {
		return m_oDriverVersion;
	}
	public String getM_oExtraNameCharacters() {
		return m_oExtraNameCharacters;
	}
	public String getM_oIdentifierQuoteString() {
		return m_oIdentifierQuoteString;
	}
	public String getM_oNumericFunctions() {
		return m_oNumericFunctions;
	}
	public String getM_oProcedureTerm() {
		return m_oProcedureTerm;
	}
	public String getM_oSchemaTerm() {
		return m_oSchemaTerm;
	}
	public String getM_oSearchStringEscape() {
		return m_oSearchStringEscape;
	}
	public String getM_oSqlKeywords() {
		return m_oSqlKeywords;
	}
	public String getM_oStringFunctions() {
		return m_oStringFunctions;
	}
	public String getM_oSystemFunctions() {
		return m_oSystemFunctions;
	}
	public String getM_oTimeDateFunctions() {
		return m_oTimeDateFunctions;
	}
	public String getM_oUserName() {
		return m_oUserName;
	}
	/**
	 * Int getters return 0 before a successful reply. A 0 seen here can therefore mean either that
	 * the server sent 0 or that the status was negative, and getm_status distinguishes the two.
	 */
	public int getM_oDefaultTransactionIsolation(){
		return m_oDefaultTransactionIsolation;
	}
	public int getM_oDriverMajorVersion(){
		return m_oDriverMajorVersion;
	}
	public int getM_oDriverMinorVersion(){
		return m_oDriverMinorVersion;
	}
	public int getM_oMaxBinaryLiteralLength(){
		return m_oMaxBinaryLiteralLength;
	}
	public int getM_oMaxCatalogNameLength(){
		return m_oMaxCatalogNameLength;
	}
	public int getM_oMaxCharLiteralLength(){
		return m_oMaxCharLiteralLength;
	}
	public int getM_oMaxColumnNameLength(){
		return m_oMaxColumnNameLength;
	}
	public int getM_oMaxColumnsInGroupBy(){
		return m_oMaxColumnsInGroupBy;
	}
	public int getM_oMaxColumnsInIndex(){
		return m_oMaxColumnsInIndex;
	}
	public int getM_oMaxColumnsInOrderby(){
		return m_oMaxColumnsInOrderby;
	}
	public int getM_oMaxColumnsInSelect(){
		return m_oMaxColumnsInSelect;
	}
	public int getM_oMaxColumnsInTable(){
		return m_oMaxColumnsInTable;
	}
	public int getM_oMaxConnections(){
		return m_oMaxConnections;
	}
	public int getM_oMaxCursorNameLength(){
		return m_oMaxCursorNameLength;
	}
	public int getM_oMaxIndexLength(){
		return m_oMaxIndexLength;
	}
	public int getM_oMaxProcedureNameLength(){
		return m_oMaxProcedureNameLength;
	}
	public int getM_oMaxRowSize(){
		return m_oMaxRowSize;
	}
	public int getM_oMaxSchemaNameLength(){
		return m_oMaxSchemaNameLength;
	}
	public int getM_oMaxStatementLength(){
		return m_oMaxStatementLength;
	}
	public int getM_oMaxStatements(){
		return m_oMaxStatements;
	}
	public int getM_oMaxTableNameLength(){
		return m_oMaxTableNameLength;
	}
	public int getM_oMaxTablesInSelect(){
		return m_oMaxTablesInSelect;
	}
	public int getM_oMaxUserNameLength(){
		return m_oMaxUserNameLength;
	}
	/**
	 * The statement handle's getter sits apart from its field group, yet its value is read from
	 * the reply before any flag, right after the status.
	 */
	public int getM_oStatementHandle(){
		return m_oStatementHandle;
	}

	/**
	 * Writes the request body of exactly two values and always returns 0. The order, tag then
	 * connection handle, is the order the receiving side must read them in.
	 */
	public int packBag()
								 throws IOException, SQLException {

		m_network.packJSHORT(m_iCommandTag);
		// The connection handle is the only parameter of the request. No statement handle is sent,
		// since this class only learns one from the reply.
		m_network.packJINT(m_iConnHandle);
		// The return value carries no information: it is 0 whether or not the two writes affected
		// anything beyond the network buffer.
		return 0;
	}

	/**
	 * Reads the whole reply in one pass and returns either the negative status or 0. A
	 * non-negative status is never returned: for a stored status of 3 the method returns 0 while
	 * getm_status reports 3.
	 */
	public  int unpackBag()
								throws IOException, SQLException {

		// The status is read first and stored before anything else, so getm_status reflects even a
		// reply that failed.
		m_status = m_network.unpackJINT();
		// The same value goes both into the inherited m_status field directly and through
		// setStatus. Both stay in step, and removing either line would leave one of them stale.
		setStatus(m_status);
		// Only negative values count as failure. For status -1 the branch reads the error, returns
		// -1 and leaves every metadata field at its previous value. Status 0 or any positive value
		// falls through and reads the full body.
		if (m_status < 0) {
			// The error details are read in place of the metadata, and the early return that
			// follows ensures no flag, string or int is read after them.
			unpackError();
			return m_status;
		}

		// Read before the flags; moving this line anywhere else would shift every later value by
		// one position.
		m_oStatementHandle = m_network.unpackJINT();

		// Flag reads begin. Each unpackJBOOL consumes the next value from the stream, so
		// inserting, removing or swapping a single line silently shifts every later flag, string
		// and int.
		m_oAllProceduresAreCallable                           = m_network.unpackJBOOL();
		m_oAllTablesAreSelectable                             = m_network.unpackJBOOL();
		m_oDataDefinitionCausesTransactionCommit              = m_network.unpackJBOOL();
		m_oDataDefinitionIgnoredInTransactions                = m_network.unpackJBOOL();
		m_oDoesMaxRowSizeIncludeBlobs                         = m_network.unpackJBOOL();
		m_oIsCatalogAtStart                                   = m_network.unpackJBOOL();
		m_oIsReadOnly                                         = m_network.unpackJBOOL();
		m_oNullsPlusNonNullsNull                              = m_network.unpackJBOOL();

		// The four null-sorting flags are read together in the order end, start, high, low. The
		// server must send them in that same order for each field to receive its own answer.
		m_oNullsAreSortedAtEnd                                = m_network.unpackJBOOL();
		m_oNullsAreSortedAtStart                              = m_network.unpackJBOOL();
		m_oNullsAreSortedHigh                                 = m_network.unpackJBOOL();
		m_oNullsAreSortedLow                                  = m_network.unpackJBOOL();

		// The six identifier-storage flags are read lower, mixed, upper, each plain before quoted,
		// matching their declaration order.
		m_oStoresLowerCaseIdentifiers                         = m_network.unpackJBOOL();
		m_oStoresLowerCaseQuotedIdentifiers                   = m_network.unpackJBOOL();
		m_oStoresMixedCaseIdentifiers                         = m_network.unpackJBOOL();
		m_oStoresMixedCaseQuotedIdentifiers                   = m_network.unpackJBOOL();
		m_oStoresUpperCaseIdentifiers                         = m_network.unpackJBOOL();
		m_oStoresUpperCaseQuotedIdentifiers                   = m_network.unpackJBOOL();
		m_oSupportsAlterTableWithAddColumn                    = m_network.unpackJBOOL();
		m_oSupportsAlterTableWithDropColumn                   = m_network.unpackJBOOL();
		m_oSupportsAnsi92EntryLevelSQL                        = m_network.unpackJBOOL();
		m_oSupportsANSI92FullSQL                              = m_network.unpackJBOOL();
		m_oSupportsAnsi92IntermediateSQL                      = m_network.unpackJBOOL();
		m_oSupportsCatalogInDataManipulation                  = m_network.unpackJBOOL();
		m_oSupportsCatalogInIndexDefinitions                  = m_network.unpackJBOOL();
		m_oSupportsCatalogInPriviledgeDefinitions             = m_network.unpackJBOOL();
		m_oSupportsCatalogInProcedureCalls                    = m_network.unpackJBOOL();
		m_oSupportsCatalogInTableDefinitions                  = m_network.unpackJBOOL();
		m_oSupportsColumnAliasing                             = m_network.unpackJBOOL();
		m_oSupportsConvert                                    = m_network.unpackJBOOL();
		m_oSupportsCoreSQLGrammar                             = m_network.unpackJBOOL();
		m_oSupportsCorrelatedSubQueries                       = m_network.unpackJBOOL();
		m_oSupportsDataDefinitionAndDataManipulationTransactions = m_network.unpackJBOOL();
		m_oSupportsDataManipulationsTransactionsOnly          = m_network.unpackJBOOL();
		m_oSupportsDifferentTableCorrelationNames             = m_network.unpackJBOOL();
		m_oSupportsExpressionInOrder                          = m_network.unpackJBOOL();
		m_oSupportsExtendedSQLGrammar                         = m_network.unpackJBOOL();
		// The read order here is not the declaration order: full outer joins are read before group
		// by, and the integrity enhancement facility and limited outer joins come after it.
		m_oSupportsFullOuterJoins                             = m_network.unpackJBOOL();
		// From this group-by flag onward the reads again follow declaration order, apart from the
		// two flags named above.
		m_oSupportsGroupBy                                    = m_network.unpackJBOOL();
		m_oSupportsGroupByBeyondSelect                        = m_network.unpackJBOOL();
		m_oSupportsGroupByUnrelated                           = m_network.unpackJBOOL();
		m_oSupportsIntegrityEnhancementFacility               = m_network.unpackJBOOL();
		m_oSupportsLikeEscapeClause                           = m_network.unpackJBOOL();
		m_oSupportsLimitedOuterJoins                          = m_network.unpackJBOOL();
		m_oSupportsMinimumSQLGrammar                          = m_network.unpackJBOOL();
		m_oSupportsMixedCaseIdentifiers                       = m_network.unpackJBOOL();
		m_oSupportsMixedCaseQuotedIdentifiers                 = m_network.unpackJBOOL();
		m_oSupportsMultipleResultSets                         = m_network.unpackJBOOL();
		m_oSupportsMultipleTransactions                       = m_network.unpackJBOOL();
		m_oSupportsNonNullableColumns                         = m_network.unpackJBOOL();
		m_oSupportsOpenCursorsAcrossCommit                    = m_network.unpackJBOOL();
		m_oSupportsOpenCursorAcrossRollback                   = m_network.unpackJBOOL();
		m_oSupportsOpenStatementsAcrossCommit                 = m_network.unpackJBOOL();
		m_oSupportsOpenStatementsAcrossRollback               = m_network.unpackJBOOL();
		m_oSupportsOrderByUnrelated                           = m_network.unpackJBOOL();
		m_oSupportsOuterJoins                                 = m_network.unpackJBOOL();
		m_oSupportsPositionedDelete                           = m_network.unpackJBOOL();
		m_oSupportsPositionedUpdate                           = m_network.unpackJBOOL();
		m_oSupportsSchemasInDataManipulation                  = m_network.unpackJBOOL();
		m_oSupportsSchemasInIndexDefinitions                  = m_network.unpackJBOOL();
		m_oSupportsSchemasInPriviledgeDefinitions             = m_network.unpackJBOOL();
		m_oSupportsSchemasInProcedureCalls                    = m_network.unpackJBOOL();
		m_oSupportsSchemasInTableDefinitions                  = m_network.unpackJBOOL();
		m_oSupportsSelectForUpdate                            = m_network.unpackJBOOL();
		m_oSupportsStoredProcedures                           = m_network.unpackJBOOL();
		m_oSupportsSubQueriesInComparisons                    = m_network.unpackJBOOL();
		m_oSupportsSubQueriesInExists                         = m_network.unpackJBOOL();
		m_oSupportsSubQueriesInIns                            = m_network.unpackJBOOL();
		m_oSupportsSubQueriesInQuantifieds                    = m_network.unpackJBOOL();
		m_oSupportsTableCorrelationNames                      = m_network.unpackJBOOL();
		m_oSupportsTransactionsIsolationLevel                 = m_network.unpackJBOOL();
		m_oSupportsTransactions                               = m_network.unpackJBOOL();
		m_oSupportsUnion                                      = m_network.unpackJBOOL();
		m_oSupportsUnionAll                                   = m_network.unpackJBOOL();
		m_oUsesLocalFiles                                     = m_network.unpackJBOOL();
		// Last of the 76 flags. The strings follow at once, with no count or separator read in
		// between.
		m_oUsesLocalFilePerTable                              = m_network.unpackJBOOL();

		// String reads begin in the same order as their declarations. A null from unpackJSTRING,
		// if it ever returns one, would be stored unchanged.
		m_oCatalogSeperator                                   = m_network.unpackJSTRING();
		m_oCatalogTerm                                        = m_network.unpackJSTRING();
		m_oDatabaseProductName                                = m_network.unpackJSTRING();
		m_oDatabaseProductVers                                = m_network.unpackJSTRING();
		m_oDriverName                                         = m_network.unpackJSTRING();
		m_oDriverVersion                                      = m_network.unpackJSTRING();
		m_oExtraNameCharacters                                = m_network.unpackJSTRING();
		m_oIdentifierQuoteString                              = m_network.unpackJSTRING();
		m_oNumericFunctions                                   = m_network.unpackJSTRING();
		m_oProcedureTerm                                      = m_network.unpackJSTRING();
		m_oSchemaTerm                                         = m_network.unpackJSTRING();
		m_oSearchStringEscape                                 = m_network.unpackJSTRING();
		m_oSqlKeywords                                        = m_network.unpackJSTRING();
		m_oStringFunctions                                    = m_network.unpackJSTRING();
		m_oSystemFunctions                                    = m_network.unpackJSTRING();
		m_oTimeDateFunctions                                  = m_network.unpackJSTRING();
		// User name closes the string block. The next value read is an int, so a string added to
		// the reply belongs before this point.
		m_oUserName                                           = m_network.unpackJSTRING();

		// Int reads begin with the default transaction isolation, stored as the raw int the server
		// sent, with no range check.
		m_oDefaultTransactionIsolation                        = m_network.unpackJINT();
		m_oDriverMajorVersion                                 = m_network.unpackJINT();
		m_oDriverMinorVersion                                 = m_network.unpackJINT();
		m_oMaxBinaryLiteralLength                             = m_network.unpackJINT();
		m_oMaxCatalogNameLength                               = m_network.unpackJINT();
		m_oMaxCharLiteralLength                               = m_network.unpackJINT();
		m_oMaxColumnNameLength                                = m_network.unpackJINT();
		m_oMaxColumnsInGroupBy                                = m_network.unpackJINT();
		m_oMaxColumnsInIndex                                  = m_network.unpackJINT();
		m_oMaxColumnsInOrderby                                = m_network.unpackJINT();
		m_oMaxColumnsInSelect                                 = m_network.unpackJINT();
		m_oMaxColumnsInTable                                  = m_network.unpackJINT();
		m_oMaxConnections                                     = m_network.unpackJINT();
		m_oMaxCursorNameLength                                = m_network.unpackJINT();
		m_oMaxIndexLength                                     = m_network.unpackJINT();
		m_oMaxProcedureNameLength                             = m_network.unpackJINT();
		m_oMaxRowSize                                         = m_network.unpackJINT();
		m_oMaxSchemaNameLength                                = m_network.unpackJINT();
		m_oMaxStatementLength                                 = m_network.unpackJINT();
		m_oMaxStatements                                      = m_network.unpackJINT();
		m_oMaxTableNameLength                                 = m_network.unpackJINT();
		m_oMaxTablesInSelect                                  = m_network.unpackJINT();
		// Final value read. When the status is non-negative, the reply body holds 2 + 76 + 17 + 23
		// = 118 values in all: status, statement handle, flags, strings and ints.
		m_oMaxUserNameLength                                  = m_network.unpackJINT();
		// Returns 0 for any successful reply, whatever non-negative status was stored above.
		return 0;
	}


	/**
	 * Does nothing and always returns 0. The work of this class is done by the constructor,
	 * packBag and unpackBag.
	 */
	public int processFunc() {
		return 0;
	}

}
