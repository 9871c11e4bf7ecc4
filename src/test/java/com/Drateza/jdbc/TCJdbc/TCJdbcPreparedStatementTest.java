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
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;

import org.junit.jupiter.api.Test;

/** Prepared statements and result set metadata against the stand-in. */
class TCJdbcPreparedStatementTest {

	private static final String COLUMNS = "(id INT NOT NULL, sm SMALLINT, l BIGINT, dbl DOUBLE, dec DECIMAL(10,2),"
			+ " s VARCHAR(20), d DATE, tm TIME, ts TIMESTAMP, b BOOLEAN, bin VARBINARY(4))";

	@Test
	void parametersOfEachTypeRoundTrip() throws SQLException {
		try (Connection conn = StandIn.connect("prep")) {
			conn.createStatement().executeUpdate("CREATE TABLE typed " + COLUMNS);
			PreparedStatement ins = conn.prepareStatement("INSERT INTO typed VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
			ins.setInt(1, 7);
			ins.setShort(2, (short) 3);
			ins.setLong(3, 12345678901L);
			ins.setDouble(4, 2.5);
			ins.setBigDecimal(5, new BigDecimal("12.34"));
			ins.setString(6, "seven");
			ins.setDate(7, Date.valueOf("2024-03-05"));
			ins.setTime(8, Time.valueOf("07:05:09"));
			ins.setTimestamp(9, Timestamp.valueOf("2024-03-05 07:05:09"));
			ins.setBoolean(10, true);
			ins.setBytes(11, new byte[] { 1, 2 });
			assertEquals(1, ins.executeUpdate());
			ins.setInt(1, 8);
			for (int i = 2; i <= 11; i++) {
				ins.setNull(i, Types.NULL);
			}
			ins.setString(6, null);
			assertEquals(1, ins.executeUpdate());

			PreparedStatement sel = conn.prepareStatement("SELECT * FROM typed WHERE id = ?");
			sel.setInt(1, 7);
			ResultSet rs = sel.executeQuery();
			assertTrue(rs.next());
			assertEquals(3, rs.getShort("SM"));
			assertEquals(12345678901L, rs.getLong("L"));
			assertEquals(2.5, rs.getDouble("DBL"));
			assertEquals(new BigDecimal("12.34"), rs.getBigDecimal("DEC"));
			assertEquals("seven", rs.getString("S"));
			assertEquals(Date.valueOf("2024-03-05"), rs.getDate("D"));
			assertEquals(Time.valueOf("07:05:09"), rs.getTime("TM"));
			assertEquals(Timestamp.valueOf("2024-03-05 07:05:09"), rs.getTimestamp("TS"));
			assertTrue(rs.getBoolean("B"));
			assertArrayEquals(new byte[] { 1, 2 }, rs.getBytes("BIN"));
			assertFalse(rs.next());

			sel.setInt(1, 8);
			rs = sel.executeQuery();
			assertTrue(rs.next());
			assertNull(rs.getString("S"));
			assertNull(rs.getDate("D"));
			assertFalse(rs.getBoolean("B"));
			assertTrue(rs.wasNull());
		}
	}

	@Test
	void timestampTextWithAFractionIsReadDateFirst() throws SQLException {
		try (Connection conn = StandIn.connect("prep")) {
			PreparedStatement ps = conn.prepareStatement("SELECT CAST(? AS TIMESTAMP) FROM (VALUES(0))");
			ps.setString(1, "2024-03-05 07:05:09.5");
			ResultSet rs = ps.executeQuery();
			assertTrue(rs.next());
			assertEquals(Timestamp.valueOf("2024-03-05 07:05:09.5"), rs.getTimestamp(1));
		}
	}

	@Test
	void clearParametersDropsTheValuesSet() throws SQLException {
		try (Connection conn = StandIn.connect("prep")) {
			PreparedStatement ps = conn.prepareStatement("SELECT CAST(? AS INT), CAST(? AS INT) FROM (VALUES(0))");
			ps.setInt(1, 1);
			ps.setInt(2, 2);
			ps.clearParameters();
			ps.setInt(1, 3);
			ResultSet rs = ps.executeQuery();
			assertTrue(rs.next());
			assertEquals(3, rs.getInt(1));
			assertNull(rs.getString(2));
		}
	}

	@Test
	void batchOfParameterRowsGivesACountPerRow() throws SQLException {
		try (Connection conn = StandIn.connect("prep")) {
			conn.createStatement().executeUpdate("CREATE TABLE prepbatch (id INT, s VARCHAR(10))");
			PreparedStatement ps = conn.prepareStatement("INSERT INTO prepbatch VALUES (?, ?)");
			for (int i = 1; i <= 3; i++) {
				ps.setInt(1, i);
				ps.setString(2, "s" + i);
				ps.addBatch();
			}
			assertArrayEquals(new int[] { 1, 1, 1 }, ps.executeBatch());
			ps.setInt(1, 4);
			ps.setString(2, "s4");
			assertEquals(1, ps.executeUpdate());
			ResultSet rs = conn.createStatement().executeQuery("SELECT COUNT(*), MAX(s) FROM prepbatch");
			assertTrue(rs.next());
			assertEquals(4, rs.getInt(1));
			assertEquals("s4", rs.getString(2));
		}
	}

	@Test
	void batchModeAndParameterIndexRules() throws SQLException {
		try (Connection conn = StandIn.connect("prep")) {
			PreparedStatement ps = conn.prepareStatement("SELECT CAST(? AS INT) FROM (VALUES(0))");
			assertEquals("HY093", assertThrows(SQLException.class, () -> ps.setInt(2, 1)).getSQLState());
			ps.setInt(1, 1);
			ps.addBatch();
			ps.setInt(1, 2);
			SQLException e = assertThrows(SQLException.class, ps::executeQuery);
			assertTrue(e.getMessage().contains("batch mode"), e.getMessage());
		}
	}

	@Test
	void metaDataDescribesTheColumnsBeforeAndAfterExecuting() throws SQLException {
		try (Connection conn = StandIn.connect("prep")) {
			conn.createStatement().executeUpdate("CREATE TABLE described " + COLUMNS);
			PreparedStatement ps = conn.prepareStatement("SELECT id, dec AS amount, s FROM described");
			ResultSetMetaData before = ps.getMetaData();
			assertEquals(3, before.getColumnCount());
			assertEquals("AMOUNT", before.getColumnLabel(2));

			ResultSetMetaData md = ps.executeQuery().getMetaData();
			assertEquals(3, md.getColumnCount());
			assertEquals("ID", md.getColumnName(1));
			assertEquals(Types.INTEGER, md.getColumnType(1));
			assertEquals(ResultSetMetaData.columnNoNulls, md.isNullable(1));
			assertEquals(Types.DECIMAL, md.getColumnType(2));
			assertEquals(10, md.getPrecision(2));
			assertEquals(2, md.getScale(2));
			assertEquals(Types.VARCHAR, md.getColumnType(3));
			assertEquals(ResultSetMetaData.columnNullable, md.isNullable(3));
			assertEquals("DESCRIBED", md.getTableName(3));
		}
	}
}
