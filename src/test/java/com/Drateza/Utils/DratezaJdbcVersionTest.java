package com.Drateza.Utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class DratezaJdbcVersionTest {

	@Test
	void printsTheVersionLine() {
		PrintStream saved = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			DratezaJdbcVersion.main(new String[0]);
		} finally {
			System.setOut(saved);
		}
		assertEquals("DRATEZA JDBC Driver Version: 4.6  Copyright Example Vendor Corp.", out.toString().trim());
	}
}
