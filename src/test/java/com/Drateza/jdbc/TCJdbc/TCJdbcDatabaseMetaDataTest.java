package com.Drateza.jdbc.TCJdbc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** DatabaseMetaData through the stand-in: the fixed facts and the catalog result sets. */
class TCJdbcDatabaseMetaDataTest {

	@BeforeAll
	static void schema() throws SQLException {
		try (Connection conn = StandIn.connect("meta")) {
			Statement st = conn.createStatement();
			st.executeUpdate("CREATE TABLE parent (id INT PRIMARY KEY, name VARCHAR(20))");
			st.executeUpdate("CREATE TABLE child (id INT PRIMARY KEY, parent_id INT, note VARCHAR(10),"
					+ " CONSTRAINT fk_parent FOREIGN KEY (parent_id) REFERENCES parent (id))");
			st.executeUpdate("CREATE INDEX ix_note ON child (note)");
			st.executeUpdate("CREATE PROCEDURE twice(IN a INT, OUT b INT) BEGIN ATOMIC SET b = a * 2; END");
		}
	}

	/** The values of one column, read by name, over all rows. */
	private static List<String> column(ResultSet rs, String name) throws SQLException {
		List<String> values = new ArrayList<String>();
		while (rs.next()) {
			values.add(rs.getString(name));
		}
		return values;
	}

	@Test
	void fixedFactsAreHsqldbsAndTheDriversOwn() throws SQLException {
		try (Connection conn = StandIn.connect("meta")) {
			DatabaseMetaData md = conn.getMetaData();
			assertEquals("HSQL Database Engine", md.getDatabaseProductName());
			assertTrue(md.getDatabaseProductVersion().startsWith("2.7"), md.getDatabaseProductVersion());
			assertEquals(4, md.getDriverMajorVersion());
			assertEquals(6, md.getDriverMinorVersion());
			assertEquals("SA", md.getUserName());
			assertTrue(md.supportsTransactions());
			assertTrue(md.supportsUnionAll());
			assertFalse(md.usesLocalFiles());
			assertTrue(md.storesUpperCaseIdentifiers());
			assertEquals("\"", md.getIdentifierQuoteString());
			assertEquals(128, md.getMaxColumnNameLength());
			assertEquals(Connection.TRANSACTION_READ_COMMITTED, md.getDefaultTransactionIsolation());
		}
	}

	@Test
	void tablesColumnsAndKeys() throws SQLException {
		try (Connection conn = StandIn.connect("meta")) {
			DatabaseMetaData md = conn.getMetaData();
			assertEquals(Arrays.asList("CHILD", "PARENT"), column(md.getTables(null, "PUBLIC", "%", null), "TABLE_NAME"));
			assertEquals(Arrays.asList("CHILD"), column(md.getTables(null, null, "CH%", new String[] { "TABLE" }), "TABLE_NAME"));
			assertTrue(column(md.getTables(null, null, "%", new String[] { "VIEW" }), "TABLE_NAME").isEmpty());
			assertEquals(Arrays.asList("ID", "PARENT_ID", "NOTE"), column(md.getColumns(null, null, "CHILD", null), "COLUMN_NAME"));
			assertEquals(Arrays.asList("ID"), column(md.getPrimaryKeys(null, null, "PARENT"), "COLUMN_NAME"));
			assertEquals(Arrays.asList("PARENT_ID"), column(md.getImportedKeys(null, null, "CHILD"), "FKCOLUMN_NAME"));
			assertEquals(Arrays.asList("CHILD"), column(md.getExportedKeys(null, null, "PARENT"), "FKTABLE_NAME"));
			assertEquals(Arrays.asList("FK_PARENT"),
					column(md.getCrossReference(null, null, "PARENT", null, null, "CHILD"), "FK_NAME"));
			assertTrue(column(md.getIndexInfo(null, null, "CHILD", false, false), "INDEX_NAME").contains("IX_NOTE"));
			assertEquals(Arrays.asList("ID"), column(md.getBestRowIdentifier(null, null, "CHILD",
					DatabaseMetaData.bestRowTransaction, false), "COLUMN_NAME"));
			assertTrue(md.getVersionColumns(null, null, "CHILD").getMetaData().getColumnCount() > 0);
		}
	}

	@Test
	void schemasCatalogsTypesAndProcedures() throws SQLException {
		try (Connection conn = StandIn.connect("meta")) {
			DatabaseMetaData md = conn.getMetaData();
			assertTrue(column(md.getSchemas(), "TABLE_SCHEM").contains("PUBLIC"));
			assertEquals(Arrays.asList("PUBLIC"), column(md.getCatalogs(), "TABLE_CAT"));
			assertTrue(column(md.getTableTypes(), "TABLE_TYPE").contains("VIEW"));
			assertTrue(column(md.getTypeInfo(), "TYPE_NAME").contains("VARCHAR"));
			assertEquals(Arrays.asList("TWICE"), column(md.getProcedures(null, "PUBLIC", "TWICE"), "PROCEDURE_NAME"));
			assertEquals(Arrays.asList("A", "B"), column(md.getProcedureColumns(null, null, "TWICE", null), "COLUMN_NAME"));
			assertTrue(column(md.getTablePrivileges(null, null, "PARENT"), "PRIVILEGE").contains("SELECT"));
			assertTrue(column(md.getColumnPrivileges(null, null, "PARENT", "NAME"), "PRIVILEGE").contains("SELECT"));
		}
	}

	@Test
	void catalogResultSetsScroll() throws SQLException {
		try (Connection conn = StandIn.connect("meta")) {
			ResultSet rs = conn.getMetaData().getColumns(null, null, "CHILD", null);
			assertEquals(ResultSet.TYPE_SCROLL_INSENSITIVE, rs.getType());
			assertTrue(rs.last());
			assertEquals("NOTE", rs.getString("COLUMN_NAME"));
			assertTrue(rs.first());
			assertEquals("ID", rs.getString("COLUMN_NAME"));
			ResultSet walked = conn.getMetaData().getColumns(null, null, "CHILD", null);
			assertTrue(walked.next());
			assertTrue(walked.isFirst());
			assertTrue(walked.next());
			assertEquals("PARENT_ID", walked.getString("COLUMN_NAME"));
			assertTrue(walked.next());
			assertTrue(walked.isLast());
			assertEquals("NOTE", walked.getString("COLUMN_NAME"));
		}
	}
}
