package example;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

/**
 * Short example of the driver: loads it through DriverManager, connects to the host server (by
 * default the stand-in at 127.0.0.1:7500, or the URL given as argument), creates a table, inserts
 * a few rows with a PreparedStatement and prints them back.
 */
public class DratezaExample {

	public static void main(String[] args) throws SQLException {
		String url = args.length > 0 ? args[0] : "jdbc:drateza:DSN=example;GATEWAY=127.0.0.1;PORT=7500";
		try (Connection conn = DriverManager.getConnection(url, new Properties())) {
			Statement stmt = conn.createStatement();
			stmt.executeUpdate("CREATE TABLE IF NOT EXISTS fruit (id INT PRIMARY KEY, name VARCHAR(20), price DECIMAL(6,2))");
			stmt.executeUpdate("DELETE FROM fruit");
			PreparedStatement insert = conn.prepareStatement("INSERT INTO fruit VALUES (?, ?, ?)");
			String[] names = { "apple", "banana", "cherry" };
			for (int i = 0; i < names.length; i++) {
				insert.setInt(1, i + 1);
				insert.setString(2, names[i]);
				insert.setBigDecimal(3, new java.math.BigDecimal("1.25").multiply(new java.math.BigDecimal(i + 1)));
				insert.executeUpdate();
			}
			ResultSet rs = stmt.executeQuery("SELECT id, name, price FROM fruit ORDER BY id");
			while (rs.next()) {
				System.out.println(rs.getInt("ID") + " " + rs.getString("NAME") + " " + rs.getBigDecimal("PRICE"));
			}
		}
	}
}
