package com.Drateza.jdbc.TCJdbc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.Properties;

import org.junit.jupiter.api.Test;

/** The URL rules of TCJdbcDriver that need no server. */
class TCJdbcDriverTest {

	@Test
	void driverManagerFindsTheDriverThroughTheServicesFile() throws SQLException {
		assertInstanceOf(TCJdbcDriver.class, DriverManager.getDriver("jdbc:drateza:DSN=x"));
	}

	@Test
	void foreignUrlIsRefused() throws SQLException {
		Driver driver = new TCJdbcDriver();
		assertFalse(driver.acceptsURL("jdbc:other:DSN=x"));
		assertNull(driver.connect("jdbc:other:DSN=x", new Properties()));
	}

	@Test
	void urlWithoutDsnThrowsIM007() {
		SQLException e = assertThrows(SQLException.class,
				() -> new TCJdbcDriver().connect("jdbc:drateza:UID=a;PORT=1", new Properties()));
		assertEquals("IM007", e.getSQLState());
	}

	@Test
	void unknownUrlKeyThrows01S00() {
		SQLException e = assertThrows(SQLException.class,
				() -> new TCJdbcDriver().connect("jdbc:drateza:DSN=x;COLOUR=red", new Properties()));
		assertEquals("01S00", e.getSQLState());
	}

	@Test
	void propertyInfoListsTheMissingRequiredProperties() throws SQLException {
		DriverPropertyInfo[] missing = new TCJdbcDriver().getPropertyInfo("jdbc:drateza:", new Properties());
		assertEquals(3, missing.length);
		assertEquals("USER", missing[0].name);
		assertEquals("PASSWORD", missing[1].name);
		assertEquals("DSN", missing[2].name);

		Properties given = new Properties();
		given.setProperty("USER", "u");
		given.setProperty("PASSWORD", "p");
		given.setProperty("DSN", "d");
		assertEquals(0, new TCJdbcDriver().getPropertyInfo("jdbc:drateza:", given).length);
	}
}
