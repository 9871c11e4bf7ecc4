package com.Drateza.jdbc.TCJdbc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;

import org.junit.jupiter.api.Test;

/** Statements, result sets and transactions through DriverManager against the stand-in. */
class TCJdbcStatementTest {

	/** A table of n rows: id, a BIGINT, a DOUBLE, a DECIMAL, a VARCHAR and a NULL column. */
	private static Statement table(Connection conn, String name, int n) throws SQLException {
		Statement st = conn.createStatement();
		st.executeUpdate("CREATE TABLE " + name + " (id INT PRIMARY KEY, l BIGINT, dbl DOUBLE, dec DECIMAL(10,2),"
				+ " s VARCHAR(20), d DATE, tm TIME, ts TIMESTAMP, b BOOLEAN, bin VARBINARY(4), nothing INT)");
		for (int i = 1; i <= n; i++) {
			st.executeUpdate("INSERT INTO " + name + " VALUES (" + i + ", " + (i * 10000000000L) + ", " + i + ".5, " + i
					+ ".25, 'row" + i + "', DATE '2024-03-05', TIME '07:05:09', TIMESTAMP '2024-03-05 07:05:09', "
					+ (i % 2 == 0) + ", X'0A0B', NULL)");
		}
		return st;
	}

	@Test
	void updatesReturnTheirCounts() throws SQLException {
		try (Connection conn = StandIn.connect("stmt")) {
			Statement st = conn.createStatement();
			assertEquals(0, st.executeUpdate("CREATE TABLE counts (id INT)"));
			assertEquals(3, st.executeUpdate("INSERT INTO counts VALUES (1), (2), (3)"));
			assertEquals(2, st.executeUpdate("UPDATE counts SET id = id + 10 WHERE id > 1"));
			assertEquals(1, st.executeUpdate("DELETE FROM counts WHERE id = 1"));
		}
	}

	@Test
	void queryWalksEveryBatchWithTypedGetters() throws SQLException {
		try (Connection conn = StandIn.connect("stmt")) {
			ResultSet rs = table(conn, "walk", 25).executeQuery("SELECT * FROM walk ORDER BY id");
			int n = 0;
			while (rs.next()) {
				n++;
				assertEquals(n, rs.getInt(1));
				assertEquals(n, rs.getInt("ID"));
				assertEquals(n * 10000000000L, rs.getLong("L"));
				assertEquals(n + 0.5, rs.getDouble(3));
				assertEquals(new BigDecimal(n + ".25"), rs.getBigDecimal("DEC"));
				assertEquals("row" + n, rs.getString("S"));
				assertEquals(Date.valueOf("2024-03-05"), rs.getDate("D"));
				assertEquals(Time.valueOf("07:05:09"), rs.getTime(7));
				assertEquals(Timestamp.valueOf("2024-03-05 07:05:09"), rs.getTimestamp("TS"));
				assertEquals(n % 2 == 0, rs.getBoolean("B"));
				assertArrayEquals(new byte[] { 10, 11 }, rs.getBytes("BIN"));
				assertEquals(0, rs.getInt("NOTHING"));
				assertTrue(rs.wasNull());
				assertNull(rs.getString(11));
			}
			assertEquals(25, n);
		}
	}

	@Test
	void gettersConvertFractionsSmallIntsBinariesAndWideChars() throws Exception {
		try (Connection conn = StandIn.connect("stmt")) {
			ResultSet rs = conn.createStatement()
					.executeQuery("SELECT CAST(12.75 AS DECIMAL(6,2)), CAST(5 AS SMALLINT), X'00FF', 'a\u20acb' FROM (VALUES(0))");
			assertTrue(rs.next());
			assertEquals(12, rs.getInt(1));
			assertEquals(12L, rs.getLong(1));
			assertEquals(5, rs.getByte(2));
			assertArrayEquals(new byte[] { 0, -1 }, (byte[]) rs.getObject(3));
			byte[] ascii = new byte[4];
			assertEquals(3, rs.getAsciiStream(4).read(ascii));
			assertEquals("a?b", new String(ascii, 0, 3, "ISO-8859-1"));
		}
	}

	@Test
	void executeTellsResultSetFromUpdateCount() throws SQLException {
		try (Connection conn = StandIn.connect("stmt")) {
			Statement st = table(conn, "exec", 2);
			assertTrue(st.execute("SELECT id FROM exec"));
			assertTrue(st.getResultSet().next());
			assertFalse(st.getMoreResults());
			assertFalse(st.execute("UPDATE exec SET id = id + 10"));
			assertEquals(2, st.getUpdateCount());
		}
	}

	@Test
	void batchGivesACountPerStatement() throws SQLException {
		try (Connection conn = StandIn.connect("stmt")) {
			Statement st = conn.createStatement();
			st.executeUpdate("CREATE TABLE batch (id INT)");
			st.addBatch("INSERT INTO batch VALUES (1)");
			st.addBatch("INSERT INTO batch VALUES (2), (3)");
			st.addBatch("INSERT INTO batch VALUES (4)");
			assertArrayEquals(new int[] { 1, 2, 1 }, st.executeBatch());
			st.addBatch("INSERT INTO batch VALUES (5)");
			assertArrayEquals(new int[] { 1 }, st.executeBatch());
			ResultSet rs = st.executeQuery("SELECT COUNT(*) FROM batch");
			assertTrue(rs.next());
			assertEquals(5, rs.getInt(1));
		}
	}

	@Test
	void scrollableResultSetMovesAcrossBatches() throws SQLException {
		try (Connection conn = StandIn.connect("stmt")) {
			table(conn, "scroll", 25);
			ResultSet rs = conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY)
					.executeQuery("SELECT id FROM scroll ORDER BY id");
			assertTrue(rs.last());
			assertEquals(25, rs.getInt(1));
			assertTrue(rs.isLast());
			assertTrue(rs.first());
			assertEquals(1, rs.getInt(1));
			assertTrue(rs.isFirst());
			assertTrue(rs.absolute(15));
			assertEquals(15, rs.getInt(1));
			assertTrue(rs.previous());
			assertEquals(14, rs.getInt(1));
			rs.afterLast();
			assertTrue(rs.isAfterLast());
			assertTrue(rs.previous());
			assertEquals(25, rs.getInt(1));
			rs.beforeFirst();
			assertTrue(rs.isBeforeFirst());
			assertTrue(rs.next());
			assertEquals(1, rs.getInt(1));
			assertFalse(rs.absolute(26));
			assertTrue(rs.isAfterLast());
		}
	}

	@Test
	void forwardOnlyResultSetRefusesToScroll() throws SQLException {
		try (Connection conn = StandIn.connect("stmt")) {
			ResultSet rs = table(conn, "forward", 3).executeQuery("SELECT id FROM forward ORDER BY id");
			assertTrue(rs.next());
			assertThrows(SQLException.class, rs::previous);
			assertThrows(SQLException.class, () -> rs.absolute(1));
			assertFalse(rs.isLast());
			assertTrue(rs.next());
			assertTrue(rs.next());
			assertTrue(rs.isLast());
			assertEquals(3, rs.getInt(1));
			assertFalse(rs.next());
			assertFalse(rs.next());
		}
	}

	@Test
	void settingsTakeEffectAndReadBack() throws SQLException {
		try (Connection conn = StandIn.connect("stmt")) {
			Statement st = table(conn, "limits", 5);
			st.setMaxRows(2);
			ResultSet rs = st.executeQuery("SELECT id FROM limits");
			int n = 0;
			while (rs.next()) {
				n++;
			}
			assertEquals(2, n);
			assertEquals(2, st.getMaxRows());
			st.setQueryTimeout(7);
			assertEquals(7, st.getQueryTimeout());
			st.setCursorName("C1");
			assertEquals("C1", ((TCJdbcStatement) st).getCursorName());
		}
	}

	@Test
	void rollbackUndoesCommitKeepsAndCloseRollsBack() throws SQLException {
		try (Connection setup = StandIn.connect("tx"); Connection other = StandIn.connect("tx")) {
			setup.createStatement().executeUpdate("CREATE TABLE tx (id INT)");
			Connection conn = StandIn.connect("tx");
			conn.setAutoCommit(false);
			Statement st = conn.createStatement();
			st.executeUpdate("INSERT INTO tx VALUES (1)");
			conn.rollback();
			st.executeUpdate("INSERT INTO tx VALUES (2)");
			conn.commit();
			st.executeUpdate("INSERT INTO tx VALUES (3)");
			conn.close();
			ResultSet rs = other.createStatement().executeQuery("SELECT id FROM tx");
			assertTrue(rs.next());
			assertEquals(2, rs.getInt(1));
			assertFalse(rs.next());
		}
	}

	@Test
	void commitClosesOpenResultSets() throws SQLException {
		try (Connection conn = StandIn.connect("stmt")) {
			Statement st = table(conn, "held", 3);
			conn.setAutoCommit(false);
			ResultSet rs = st.executeQuery("SELECT id FROM held");
			assertTrue(rs.next());
			assertEquals(3, st.getFetchSize());
			conn.commit();
			assertTrue(rs.isClosed());
		}
	}

	@Test
	void truncationWarningReachesStatementAndConnection() throws SQLException {
		try (Connection conn = StandIn.connect("stmt")) {
			Statement st = conn.createStatement();
			ResultSet rs = st.executeQuery("SELECT CAST('abcdef' AS VARCHAR(2)) FROM (VALUES(0))");
			assertTrue(rs.next());
			assertEquals("ab", rs.getString(1));
			SQLWarning w = st.getWarnings();
			assertEquals("01004", w.getSQLState());
			assertTrue(w.getMessage().contains("right truncation"), w.getMessage());
			st.clearWarnings();
			assertNull(st.getWarnings());
			conn.setReadOnly(false);
			assertEquals("01004", conn.getWarnings().getSQLState());
			conn.clearWarnings();
			assertNull(conn.getWarnings());
		}
	}

	@Test
	void serverErrorsAndClosedStatementsThrow() throws SQLException {
		try (Connection conn = StandIn.connect("stmt")) {
			Statement st = conn.createStatement();
			SQLException e = assertThrows(SQLException.class, () -> st.executeQuery("SELECT * FROM no_such_table"));
			assertEquals("42501", e.getSQLState());
			assertTrue(e.getMessage().contains("NO_SUCH_TABLE"), e.getMessage());
			st.executeQuery("SELECT 1 FROM (VALUES(0))");
			st.close();
			assertEquals("A0002", assertThrows(SQLException.class, st::getResultSet).getSQLState());
		}
	}
}
