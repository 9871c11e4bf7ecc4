package com.Drateza.jdbc.TCJdbc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import org.junit.jupiter.api.Test;

/** Callable statements with IN and OUT parameters through the stand-in. */
class TCJdbcCallableStatementTest {

	@Test
	void outParameterReadsByIndexAndByName() throws SQLException {
		try (Connection conn = StandIn.connect("call")) {
			conn.createStatement().executeUpdate(
					"CREATE PROCEDURE add_one(IN a INT, OUT b INT) BEGIN ATOMIC SET b = a + 1; END");
			CallableStatement cs = conn.prepareCall("{call add_one(?, ?)}");
			cs.setInt(1, 41);
			cs.registerOutParameter(2, Types.INTEGER);
			cs.execute();
			assertEquals(42, cs.getInt(2));
			assertEquals(42, cs.getInt("B"));
		}
	}

	@Test
	void nullAndTypedOutParameters() throws SQLException {
		try (Connection conn = StandIn.connect("call")) {
			conn.createStatement().executeUpdate("CREATE PROCEDURE describe_it(IN n INT, OUT label VARCHAR(20),"
					+ " OUT amount DECIMAL(8,2), OUT missing INT)"
					+ " BEGIN ATOMIC SET label = 'item ' || CAST(n AS VARCHAR(5)); SET amount = n * 1.5; SET missing = NULL; END");
			CallableStatement cs = conn.prepareCall("{call describe_it(?, ?, ?, ?)}");
			cs.setInt(1, 3);
			cs.execute();
			assertEquals("item 3", cs.getString(2));
			assertEquals(0, new BigDecimal("4.50").compareTo(cs.getBigDecimal(3)));
			assertEquals(0, cs.getInt(4));
			assertTrue(cs.wasNull());
		}
	}

	@Test
	void unknownProcedureGetsTheServersError() throws SQLException {
		try (Connection conn = StandIn.connect("call")) {
			SQLException e = assertThrows(SQLException.class, () -> conn.prepareCall("{call no_such_proc(?)}"));
			assertEquals("42501", e.getSQLState());
		}
	}
}
