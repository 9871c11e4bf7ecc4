package com.Drateza.jdbc.TCJdbc;

import hoststub.HostServer;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;
import java.util.Random;

/** The stand-in host server, started once in the test JVM on a free port below 32768. */
final class StandIn {

	private static HostServer server;

	private StandIn() {
	}

	static synchronized int port() {
		Random random = new Random();
		while (server == null) {
			try {
				server = new HostServer(20000 + random.nextInt(12000));
			} catch (IOException taken) {
				// try another port
			}
		}
		return server.getPort();
	}

	static String url(String dsn) {
		return "jdbc:drateza:DSN=" + dsn + ";PORT=" + port();
	}

	static Connection connect(String dsn) throws SQLException {
		return DriverManager.getConnection(url(dsn), new Properties());
	}
}
