/*
 * Adds pooled connections to the data source. It builds the same connection string and service
 * manager as the plain getConnection and opens a driver connection the same way, but wraps the
 * resulting handle in a TCJdbcPooledConnection. All settings come from the inherited
 * m_driverProperties array, and every failure reaches the caller as an SQLException.
 */
package com.Drateza.jdbc.TCJdbc;

import com.Drateza.jdbc.TCDratezaDistributedObjects.TCDratezaDriverConnect;
import com.Drateza.jdbc.TCService.TCServiceMgr;

import java.sql.SQLException;

import javax.sql.ConnectionPoolDataSource;
import javax.sql.PooledConnection;

public class TCJdbcConnectionPoolDataSource 
	extends TCJdbcDataSource
	implements ConnectionPoolDataSource
{
	/**
	 * Null credentials make the connection string use the user and password already stored on the
	 * data source.
	 */
	public PooledConnection getPooledConnection() throws SQLException
	{
		return getPooledConnection(null, null);
	}

	public PooledConnection getPooledConnection(String username, String password) throws SQLException
	{
		TCDratezaDriverConnect driver	= null;

		PooledConnection poolConn	= null;

		// Built before the try, so a missing DSN throws its IM007 SQLException before any service
		// manager is created.
		String connStr	= getConnectionString(username, password);

		try
		{
			//	Create a service manager instance from gateway, port
			//	and RPC buffer size.

			TCServiceMgr serviceMgr	=
				new TCServiceMgr(
					m_driverProperties[TCJdbcDriverProperties.PROP_GATEWAY].value,
					m_driverProperties[TCJdbcDriverProperties.PROP_PORT].value,
					m_driverProperties[TCJdbcDriverProperties.PROP_RPCBUFFERSIZE].value);
		
			//	Pass that service manager to the connection object.

			driver	= new TCDratezaDriverConnect(connStr, serviceMgr);
	
			int	connHandle	= driver.getDratezaHandle();

			// An error the driver reports after connecting becomes an SQLException carrying its
			// status text, SQL state and native code.
			if ( driver.checkOdbcError() )
			{
				throw(new SQLException(driver.getStatusString(), driver.getSqlState(), driver.getNativeCode()));
			}

			poolConn	= new TCJdbcPooledConnection(connHandle, serviceMgr);
		}
		catch(Exception exp)
		{
			exp.printStackTrace();
			// An SQLException goes on whole; any other failure is rewrapped with its message.
			if (exp instanceof SQLException) throw (SQLException) exp;
			throw(new SQLException(exp.getMessage()));
		}
		finally
		{
			// An exception thrown from finally replaces any exception already leaving the try or
			// catch. So while the driver reports an error, this block decides which SQLException
			// the caller sees, preferring the driver's last error when it has one.
			if ( (driver != null) && driver.checkOdbcError() )
			{
				SQLException cdoExp	= driver.getLastError();

				if ( cdoExp == null )
				{
					throw(new SQLException(driver.getStatusString(), driver.getSqlState(), driver.getNativeCode()));
				}
				else
				{
					throw(cdoExp);
				}
			}
		}
	
		return(poolConn);
	}
}
