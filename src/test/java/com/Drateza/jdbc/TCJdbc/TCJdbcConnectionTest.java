package com.Drateza.jdbc.TCJdbc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Connections through DriverManager against the stand-in host server. */
class TCJdbcConnectionTest {

	@Test
	void connectsWithPropertiesAndClosesOnce() throws SQLException {
		Properties info = new Properties();
		info.setProperty("user", "SA");
		info.setProperty("password", "");
		Connection conn = DriverManager.getConnection(StandIn.url("conn"), info);
		assertFalse(conn.isClosed());
		conn.close();
		assertTrue(conn.isClosed());
		conn.close();
		SQLException e = assertThrows(SQLException.class, () -> conn.setAutoCommit(false));
		assertEquals("A0001", e.getSQLState());
	}

	@Test
	void urlKeysAreCaseInsensitiveAndAWrongPasswordGetsTheServersError() throws SQLException {
		try (Connection conn = DriverManager.getConnection(
				"jdbc:drateza:dd=auth;uid=SA;port=" + StandIn.port(), new Properties())) {
			assertFalse(conn.isClosed());
		}
		SQLException e = assertThrows(SQLException.class, () -> DriverManager.getConnection(
				"jdbc:drateza:DD=auth;UID=SA;PWD=wrong;PORT=" + StandIn.port(), new Properties()));
		assertEquals("28000", e.getSQLState());
		assertTrue(e.getMessage().contains("invalid authorization specification"), e.getMessage());
	}

	@Test
	void isValidWhileOpenOnly() throws SQLException {
		Connection conn = StandIn.connect("conn");
		assertTrue(conn.isValid(1));
		conn.close();
		assertFalse(conn.isValid(1));
	}

	@Test
	void settingsRoundTrip() throws SQLException {
		try (Connection conn = StandIn.connect("conn")) {
			conn.setAutoCommit(false);
			assertFalse(conn.getAutoCommit());
			conn.setTransactionIsolation(Connection.TRANSACTION_SERIALIZABLE);
			assertEquals(Connection.TRANSACTION_SERIALIZABLE, conn.getTransactionIsolation());
			conn.setReadOnly(true);
			assertTrue(conn.isReadOnly());
			conn.setReadOnly(false);
			conn.setCatalog("PUBLIC");
			assertEquals("PUBLIC", conn.getCatalog());
			SQLException e = assertThrows(SQLException.class, () -> conn.setCatalog("NO_SUCH_CATALOG"));
			assertEquals("3D000", e.getSQLState());
		}
	}

	@Test
	void nativeSqlIsTranslated() throws SQLException {
		try (Connection conn = StandIn.connect("conn")) {
			assertEquals("SELECT UCASE('x') FROM t",
					conn.nativeSQL("SELECT {fn UCASE('x')} FROM t").replaceAll("\\s+", " "));
		}
	}

	@Test
	void gatewayListTriesEachServerAndSmallRpcBuffersCarryLongRequests() throws Exception {
		int closedPort;
		try (ServerSocket s = new ServerSocket(0)) {
			closedPort = s.getLocalPort();
		}
		String url = "jdbc:drateza:DSN=conn;GATEWAY=127.0.0.1:" + closedPort + "!127.0.0.1:" + StandIn.port()
				+ ";RPCBUFFERSIZE=64";
		StringBuilder sql = new StringBuilder("SELECT 1 FROM t WHERE a IN (0");
		for (int i = 1; i < 1000; i++) {
			sql.append(',').append(i);
		}
		sql.append(')');
		try (Connection conn = DriverManager.getConnection(url, new Properties())) {
			assertEquals(sql.toString(), conn.nativeSQL(sql.toString()));
		}
	}

	@Test
	void traceLogReceivesDebugTrace(@TempDir Path dir) throws Exception {
		Path log = dir.resolve("trace.log");
		try (Connection conn = DriverManager.getConnection(StandIn.url("conn") + ";TRACE_LOG=" + log, new Properties())) {
			((TCJdbcConnection) conn).debugTrace("traced message", TCJdbcConnection.TRACE_WARNING);
		}
		assertTrue(new String(Files.readAllBytes(log), "UTF-8").contains("traced message"));
	}
}
