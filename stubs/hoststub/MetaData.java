/* Part of the STAND-IN for the Drateza host server (see HostServer): its catalog requests. */
package hoststub;

import java.io.IOException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The stand-in's catalog requests: the fixed facts of TCDratezaMetaDatabaseFixed (111) and the
 * catalog result sets of TCDratezaMetaOdbc (115), both answered from HSQLDB's DatabaseMetaData.
 */
final class MetaData
{
    /** The facts in the order TCDratezaMetaDatabaseFixed.unpackBag reads them. */
    private static final String[] FLAGS = {
        "allProceduresAreCallable", "allTablesAreSelectable", "dataDefinitionCausesTransactionCommit",
        "dataDefinitionIgnoredInTransactions", "doesMaxRowSizeIncludeBlobs", "isCatalogAtStart", "isReadOnly",
        "nullPlusNonNullIsNull", "nullsAreSortedAtEnd", "nullsAreSortedAtStart", "nullsAreSortedHigh",
        "nullsAreSortedLow", "storesLowerCaseIdentifiers", "storesLowerCaseQuotedIdentifiers",
        "storesMixedCaseIdentifiers", "storesMixedCaseQuotedIdentifiers", "storesUpperCaseIdentifiers",
        "storesUpperCaseQuotedIdentifiers", "supportsAlterTableWithAddColumn", "supportsAlterTableWithDropColumn",
        "supportsANSI92EntryLevelSQL", "supportsANSI92FullSQL", "supportsANSI92IntermediateSQL",
        "supportsCatalogsInDataManipulation", "supportsCatalogsInIndexDefinitions",
        "supportsCatalogsInPrivilegeDefinitions", "supportsCatalogsInProcedureCalls",
        "supportsCatalogsInTableDefinitions", "supportsColumnAliasing", "supportsConvert", "supportsCoreSQLGrammar",
        "supportsCorrelatedSubqueries", "supportsDataDefinitionAndDataManipulationTransactions",
        "supportsDataManipulationTransactionsOnly", "supportsDifferentTableCorrelationNames",
        "supportsExpressionsInOrderBy", "supportsExtendedSQLGrammar", "supportsFullOuterJoins", "supportsGroupBy",
        "supportsGroupByBeyondSelect", "supportsGroupByUnrelated", "supportsIntegrityEnhancementFacility",
        "supportsLikeEscapeClause", "supportsLimitedOuterJoins", "supportsMinimumSQLGrammar",
        "supportsMixedCaseIdentifiers", "supportsMixedCaseQuotedIdentifiers", "supportsMultipleResultSets",
        "supportsMultipleTransactions", "supportsNonNullableColumns", "supportsOpenCursorsAcrossCommit",
        "supportsOpenCursorsAcrossRollback", "supportsOpenStatementsAcrossCommit",
        "supportsOpenStatementsAcrossRollback", "supportsOrderByUnrelated", "supportsOuterJoins",
        "supportsPositionedDelete", "supportsPositionedUpdate", "supportsSchemasInDataManipulation",
        "supportsSchemasInIndexDefinitions", "supportsSchemasInPrivilegeDefinitions",
        "supportsSchemasInProcedureCalls", "supportsSchemasInTableDefinitions", "supportsSelectForUpdate",
        "supportsStoredProcedures", "supportsSubqueriesInComparisons", "supportsSubqueriesInExists",
        "supportsSubqueriesInIns", "supportsSubqueriesInQuantifieds", "supportsTableCorrelationNames",
        "supportsTransactionIsolationLevel", "supportsTransactions", "supportsUnion", "supportsUnionAll",
        "usesLocalFiles", "usesLocalFilePerTable" };
    private static final String[] TEXTS = {
        "getCatalogSeparator", "getCatalogTerm", "getDatabaseProductName", "getDatabaseProductVersion",
        "DRIVER_NAME", "DRIVER_VERSION", "getExtraNameCharacters", "getIdentifierQuoteString", "getNumericFunctions",
        "getProcedureTerm", "getSchemaTerm", "getSearchStringEscape", "getSQLKeywords", "getStringFunctions",
        "getSystemFunctions", "getTimeDateFunctions", "getUserName" };
    private static final String[] LIMITS = {
        "getDefaultTransactionIsolation", "DRIVER_MAJOR", "DRIVER_MINOR", "getMaxBinaryLiteralLength",
        "getMaxCatalogNameLength", "getMaxCharLiteralLength", "getMaxColumnNameLength", "getMaxColumnsInGroupBy",
        "getMaxColumnsInIndex", "getMaxColumnsInOrderBy", "getMaxColumnsInSelect", "getMaxColumnsInTable",
        "getMaxConnections", "getMaxCursorNameLength", "getMaxIndexLength", "getMaxProcedureNameLength",
        "getMaxRowSize", "getMaxSchemaNameLength", "getMaxStatementLength", "getMaxStatements",
        "getMaxTableNameLength", "getMaxTablesInSelect", "getMaxUserNameLength" };

    private MetaData() {}

    static void databaseFixed(HostServer server, ServerNet net) throws IOException, SQLException
    {
        HostServer.Conn c = server.conn(net.unpackJINT());
        DatabaseMetaData md = c.db.getMetaData();
        // the driver's own version is the VERS it sent at connect
        String version = c.keys.containsKey("VERS") ? c.keys.get("VERS") : "";
        int dot = version.indexOf('.');
        net.packJINT(HostServer.SQL_SUCCESS);
        net.packJINT(0);
        for (String name : FLAGS)
            net.packJBOOL(name.equals("supportsTransactionIsolationLevel")
                    ? md.supportsTransactionIsolationLevel(md.getDefaultTransactionIsolation())
                    : (Boolean) fact(md, name));
        for (String name : TEXTS)
            net.packJSTRING(name.equals("DRIVER_NAME") ? "DRATEZA JDBC Driver"
                    : name.equals("DRIVER_VERSION") ? version : (String) fact(md, name));
        for (String name : LIMITS)
            net.packJINT(name.equals("DRIVER_MAJOR") ? Integer.parseInt(version.substring(0, dot))
                    : name.equals("DRIVER_MINOR") ? Integer.parseInt(version.substring(dot + 1)) : (Integer) fact(md, name));
    }

    private static Object fact(DatabaseMetaData md, String name) throws SQLException
    {
        try
        {
            Method m = DatabaseMetaData.class.getMethod(name);
            return m.invoke(md);
        }
        catch (ReflectiveOperationException e)
        {
            throw new SQLException(name + ": " + e, "HY000");
        }
    }

    /** "" arrives for a null string: no filter. */
    private static String s(ServerNet net) throws IOException
    {
        String s = net.unpackJSTRING();
        return s.isEmpty() ? null : s;
    }

    static void metaOdbc(HostServer server, ServerNet net) throws IOException, SQLException
    {
        int code = net.unpackJINT();
        String cat = null, schema = null, table = null, col = null, cat2 = null, schema2 = null, table2 = null;
        short idType = 0, scope = 0, nullable = 0;
        boolean unique = false, approx = false;
        switch (code)
        {
            case 1: case 13: case 7: case 10:
                cat = s(net); schema = s(net); table = s(net); col = s(net); break;
            case 3:
                cat = s(net); schema = s(net); table = s(net); cat2 = s(net); schema2 = s(net); table2 = s(net); break;
            case 5: case 6: case 11:
                cat = s(net); schema = s(net); table = s(net); break;
            case 8:
                idType = net.unpackJSHORT(); cat = s(net); schema = s(net); table = s(net);
                scope = net.unpackJSHORT(); nullable = net.unpackJSHORT(); break;
            case 9:
                cat = s(net); schema = s(net); table = s(net); unique = net.unpackJBOOL(); approx = net.unpackJBOOL(); break;
            case 12:
                net.unpackJSHORT(); break;
            default:
                throw new SQLException("Unknown catalog request " + code, "HY000");
        }
        HostServer.Conn c = server.conn(net.unpackJINT());
        DatabaseMetaData md = c.db.getMetaData();
        ResultSet rs;
        switch (code)
        {
            case 1: rs = md.getColumns(cat, schema, table, col); break;
            case 3:
                rs = table2 == null ? md.getExportedKeys(cat, schema, table)
                        : table == null ? md.getImportedKeys(cat2, schema2, table2)
                        : md.getCrossReference(cat, schema, table, cat2, schema2, table2);
                break;
            case 5: rs = md.getPrimaryKeys(cat, schema, table); break;
            case 6: rs = md.getProcedures(cat, schema, table); break;
            case 7: rs = md.getProcedureColumns(cat, schema, table, col); break;
            case 8:
                rs = idType == 1 ? md.getBestRowIdentifier(cat, schema, table, scope, nullable != 0)
                        : md.getVersionColumns(cat, schema, table);
                break;
            case 9: rs = md.getIndexInfo(cat, schema, table, unique, approx); break;
            case 10:
                if ("%".equals(cat) && schema == null && table == null && col == null) rs = md.getCatalogs();
                else if ("%".equals(schema) && cat == null && table == null && col == null) rs = md.getSchemas();
                else if ("%".equals(col) && cat == null && schema == null && table == null) rs = md.getTableTypes();
                else rs = md.getTables(cat, schema, table, col == null ? null : col.split(","));
                break;
            case 11: rs = md.getTablePrivileges(cat, schema, table); break;
            case 12: rs = md.getTypeInfo(); break;
            default: rs = md.getColumnPrivileges(cat, schema, table, col); break;
        }
        int handle = server.newResultHandle(c, rs);
        net.packJINT(HostServer.SQL_SUCCESS);
        net.packJINT(handle);
    }
}
