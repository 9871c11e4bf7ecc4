package com.Drateza.jdbc.TCJdbc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.concurrent.atomic.AtomicInteger;

import javax.naming.Reference;
import javax.naming.spi.ObjectFactory;
import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.PooledConnection;

import org.junit.jupiter.api.Test;

/** DataSource, ConnectionPoolDataSource, PooledConnection and the JNDI factory against the stand-in. */
class TCJdbcDataSourceTest {

	private static <T extends TCJdbcDataSource> T pointed(T ds) {
		ds.setDSN("ds");
		ds.setGateway("127.0.0.1");
		ds.setPort((short) StandIn.port());
		return ds;
	}

	@Test
	void dataSourceConnectsWithItsSettersOrAUser() throws SQLException {
		TCJdbcDataSource ds = pointed(new TCJdbcDataSource());
		try (Connection conn = ds.getConnection()) {
			assertTrue(conn.isValid(1));
		}
		try (Connection conn = ds.getConnection("SA", "")) {
			assertTrue(conn.isValid(1));
		}
		TCJdbcDataSource noDsn = new TCJdbcDataSource();
		noDsn.setPort((short) StandIn.port());
		assertEquals("IM007", assertThrows(SQLException.class, noDsn::getConnection).getSQLState());
	}

	@Test
	void pooledConnectionTellsItsListenerWhenItCloses() throws SQLException {
		PooledConnection pooled = pointed(new TCJdbcConnectionPoolDataSource()).getPooledConnection();
		AtomicInteger closed = new AtomicInteger();
		pooled.addConnectionEventListener(new ConnectionEventListener() {
			public void connectionClosed(ConnectionEvent event) {
				closed.incrementAndGet();
			}

			public void connectionErrorOccurred(ConnectionEvent event) {
			}
		});
		Connection conn = pooled.getConnection();
		assertTrue(conn.isValid(1));
		assertTrue(conn.getAutoCommit());
		conn.close();
		conn.close();
		assertEquals(1, closed.get());
		assertFalse(conn.isValid(1));
		Connection again = pooled.getConnection();
		assertTrue(again.isValid(1));
		again.close();
		pooled.close();
	}

	@Test
	void referenceRebuildsTheDataSourceThroughItsFactory() throws Exception {
		for (TCJdbcDataSource original : new TCJdbcDataSource[] { pointed(new TCJdbcDataSource()),
				pointed(new TCJdbcConnectionPoolDataSource()) }) {
			Reference ref = original.getReference();
			ObjectFactory factory = (ObjectFactory) Class.forName(ref.getFactoryClassName()).newInstance();
			Object rebuilt = factory.getObjectInstance(ref, null, null, null);
			assertSame(original.getClass(), rebuilt.getClass());
			try (Connection conn = ((TCJdbcDataSource) rebuilt).getConnection()) {
				assertTrue(conn.isValid(1));
			}
			assertNull(factory.getObjectInstance(new Reference("java.lang.String"), null, null, null));
		}
	}
}
