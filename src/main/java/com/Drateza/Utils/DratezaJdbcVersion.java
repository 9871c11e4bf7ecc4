/*
 * Prints a one-line banner built from the major and minor constants, so 4 and 6 give "DRATEZA JDBC
 * Driver Version: 4.6"; TCDratezaDriverConnect also sends both constants to the server.
 */
package com.Drateza.Utils;

public class DratezaJdbcVersion {
	public static void main (String [] args)
	{

		StringBuffer versInfo = new StringBuffer("DRATEZA JDBC Driver Version: ");
		versInfo.append(JdbcDriverVersionNumberMajor);
		versInfo.append('.');
		versInfo.append(JdbcDriverVersionNumberMinor);
		versInfo.append("  Copyright Example Vendor Corp.");
		System.out.println(versInfo.toString());
	}

	/* DRATEZA JDBC Driver version numbers */
	public static final int JdbcDriverVersionNumberMajor=4;
	public static final int JdbcDriverVersionNumberMinor=6;
}
