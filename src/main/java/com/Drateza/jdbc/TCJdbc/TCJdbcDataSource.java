/*
 * Configures and opens connections to a remote database service reached through a gateway. Each
 * setter writes text into the m_driverProperties array, indexed by the TCJdbcDriverProperties
 * PROP_ constants. getConnection turns that array into a semicolon-separated connection string,
 * creates a TCServiceMgr from the gateway, port and RPC buffer size, connects through
 * TCDratezaDriverConnect and wraps the handle in a TCJdbcConnection. getReference writes five
 * properties into a JNDI Reference that TCJdbcDataSourceFactory reads back.
 */
package com.Drateza.jdbc.TCJdbc;

import com.Drateza.jdbc.TCDratezaDistributedObjects.TCDratezaDriverConnect;
import com.Drateza.jdbc.TCService.TCServiceMgr;

import java.io.PrintWriter;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.logging.Logger;

import javax.naming.NamingException;
import javax.naming.Reference;
import javax.naming.Referenceable;
import javax.naming.StringRefAddr;
import javax.sql.DataSource;

public class TCJdbcDataSource 
	implements DataSource, Referenceable, Serializable
{
	/**
	 * Every property as a name and a string value. Each entry's index is its PROP_ constant, and
	 * setProperty and getProperty rely on that index matching the position of the same name in
	 * driverPropNames.
	 */
	protected	DriverPropertyInfo[]	m_driverProperties;
	/**
	 * Created lazily by getLogWriter when no writer was set.
	 */
	protected	PrintWriter				m_log	= null;

	/**
	 * Null becomes an empty string, here and in the other string setters, so getConnectionString
	 * can call length() on the value or append it without writing the text null.
	 */
	public	void	setUser(String user)
	{
		if ( user == null )
			user = "";
		
		m_driverProperties[TCJdbcDriverProperties.PROP_USER].value = user;
	}
	
	public	String	getUser()
	{
		return(m_driverProperties[TCJdbcDriverProperties.PROP_USER].value);
	}

	public	void	setPassword(String password)
	{
		if ( password == null )
			password = "";

		m_driverProperties[TCJdbcDriverProperties.PROP_PASSWORD].value	= password;
	}

	/**
	 * Returns a fixed mask, never the stored password; the real value leaves only through
	 * getConnectionString and getReference.
	 */
	public	String	getPassword()
	{
		return("xxxxxxx");
	}

	public	void	setDSN(String	dsn)
	{
		if ( dsn == null )
			dsn = "";

		m_driverProperties[TCJdbcDriverProperties.PROP_DSN].value	= dsn;
	}
	
	public	String	getDSN()
	{
		return(m_driverProperties[TCJdbcDriverProperties.PROP_DSN].value);
	}

	public	void	setApplication(String	application)
	{
		if ( application == null )
			application = "";

		m_driverProperties[TCJdbcDriverProperties.PROP_APPLICATION].value	= application;
	}

	public	String	getApplication()
	{
		return(m_driverProperties[TCJdbcDriverProperties.PROP_APPLICATION].value);
	}

	public	void	setGateway(String gateway)
	{
		if ( gateway == null )
			gateway = "";

		m_driverProperties[TCJdbcDriverProperties.PROP_GATEWAY].value	= gateway;
	}
	
	public	String	getGateway()
	{
		return(m_driverProperties[TCJdbcDriverProperties.PROP_GATEWAY].value);
	}
	
	/**
	 * Stored as decimal text, so port 8080 becomes "8080"; TCServiceMgr receives that text.
	 */
	public	void	setPort(short port)
	{
		m_driverProperties[TCJdbcDriverProperties.PROP_PORT].value = Short.toString(port);
	}

	/**
	 * Text that is missing or does not parse as a short gives 0; for example "70000" is beyond the
	 * short limit of 32767 and also yields 0.
	 */
	public	short	getPort()
	{
		short port	= 0;

		try
		{
			port	= Short.parseShort(m_driverProperties[TCJdbcDriverProperties.PROP_PORT].value);
		}
		catch (Exception ignore)
		{
		}
		return(port);
	}
	
	/**
	 * Stored as decimal text, like the port.
	 */
	public	void	setRPCBufferSize(int	size)
	{
		m_driverProperties[TCJdbcDriverProperties.PROP_RPCBUFFERSIZE].value = Integer.toString(size);
	}

	/**
	 * Falls back to 0 when the stored text is not a valid int.
	 */
	public	int	getRPCBufferSize()
	{
		int rpcBufSiz	= 0;

		try
		{
			rpcBufSiz	= Integer.parseInt(m_driverProperties[TCJdbcDriverProperties.PROP_RPCBUFFERSIZE].value);
		}
		catch (Exception ignore)
		{
		}
		return(rpcBufSiz);
	}
	
	/**
	 * Keeps two flags as opposites: setDBReadOnly(true) stores "true" for read-only and "false"
	 * for read-write.
	 */
	public	void	setDBReadOnly(boolean	readOnly)
	{
		m_driverProperties[TCJdbcDriverProperties.PROP_DBREADONLY].value = Boolean.toString(readOnly);
		m_driverProperties[TCJdbcDriverProperties.PROP_DBREADWRITE].value = Boolean.toString(!readOnly);
	}

	/**
	 * Boolean.valueOf yields true only for the text "true" in any letter case, so an empty or
	 * unset value reads as false.
	 */
	public	boolean	getDBReadOnly()
	{
		return(Boolean.valueOf(m_driverProperties[TCJdbcDriverProperties.PROP_DBREADONLY].value).booleanValue());
	}
	
	public	void	setExclusive(boolean	exclusive)
	{
		m_driverProperties[TCJdbcDriverProperties.PROP_EXCLUSIVE].value = Boolean.toString(exclusive);		
	}

	public	boolean	getExclusive()
	{
		return(Boolean.valueOf(m_driverProperties[TCJdbcDriverProperties.PROP_EXCLUSIVE].value).booleanValue());
	}
	
	public	void	setOEM(String	oem)
	{
		if ( oem == null )
			oem = "";

		m_driverProperties[TCJdbcDriverProperties.PROP_OEM].value	= oem;
	}
	
	/**
	 * Returns a fixed mask rather than the stored OEM value.
	 */
	public	String	getOEM()
	{
		return("xxxxxxxxxxx");
	}

	public	void	setDBKey(String	dbKey)
	{
		if ( dbKey == null )
			dbKey = "";

		m_driverProperties[TCJdbcDriverProperties.PROP_DBKEY].value	= dbKey;
	}

	public	String	getDBKey()
	{
		return(m_driverProperties[TCJdbcDriverProperties.PROP_DBKEY].value);
	}

	public	void	setRDBName(String	rdbName)
	{
		if ( rdbName == null )
			rdbName = "";

		m_driverProperties[TCJdbcDriverProperties.PROP_RDBNAME].value	= rdbName;
	}

	public	String	getRDBName()
	{
		return(m_driverProperties[TCJdbcDriverProperties.PROP_RDBNAME].value);
	}

	public	void	setRPC(String	rpc)
	{
		if ( rpc == null )
			rpc = "";

		m_driverProperties[TCJdbcDriverProperties.PROP_RPC].value = rpc;
	}

	public	String	getRPC()
	{
		return(m_driverProperties[TCJdbcDriverProperties.PROP_RPC].value);
	}

	public	void	setClientID(String clientID)
	{
		if ( clientID == null )
			clientID = "";

		m_driverProperties[TCJdbcDriverProperties.PROP_CLIENTID].value	= clientID;
	}

	public	String	getClientID()
	{
		return(m_driverProperties[TCJdbcDriverProperties.PROP_CLIENTID].value);
	}

	public	void	setFileDSN(String fileDSN)
	{
		if ( fileDSN == null )
			fileDSN = "";

		m_driverProperties[TCJdbcDriverProperties.PROP_FILEDSN].value	= fileDSN;
	}

	public	String	getFileDSN()
	{
		return(m_driverProperties[TCJdbcDriverProperties.PROP_FILEDSN].value);
	}

	/**
	 * Looks the name up case-insensitively in driverPropNames and writes the matching slot,
	 * returning false for an unknown or null name. Unlike the typed setters, it stores the value
	 * as given and does not turn null into an empty string.
	 */
	public boolean setProperty(String propName, String propValue)
	{
		for (int xi = 0; xi < TCJdbcDriverProperties.driverPropNames.length; xi++)
		{
			String nameString	=	TCJdbcDriverProperties.driverPropNames[xi];
			
			if ( nameString.equalsIgnoreCase(propName) )
			{
				m_driverProperties[xi].value	= propValue;
				return(true);
			}
		}
	
		return(false);
	}
	
	/**
	 * Same case-insensitive lookup; returns null when no property has that name.
	 */
	public String getProperty(String	propName)
	{
		for (int xi = 0; xi < TCJdbcDriverProperties.driverPropNames.length; xi++)
		{
			String nameString	= TCJdbcDriverProperties.driverPropNames[xi];
			
			if ( nameString.equalsIgnoreCase(propName) )
			{
				return(m_driverProperties[xi].value);
			}
		}
	
		return(null);
	}
	
	/**
	 * All later setters, getters and connection-string building read and write the array obtained
	 * here.
	 */
	public	TCJdbcDataSource()
	{
		//	create an instance of the driver properties...

		m_driverProperties	= TCJdbcDriverProperties.getDriverProperties();
	}

	/**
	 * Null arguments leave the stored user and password in use.
	 */
	public Connection getConnection() throws SQLException
	{
		return getConnection(null, null);
	}

	/**
	 * Order matters here. The connection string is built first, so a missing DSN fails before any
	 * network object is made; then the service manager and driver connection are created, and the
	 * handle is wrapped only if the driver reports no error. Non-null credentials passed here are
	 * written into the stored properties and stay there for later calls.
	 */
	public Connection getConnection(String username, String password) throws SQLException
	{
		TCDratezaDriverConnect driver	= null;
		
		TCJdbcConnection conn	= null;
		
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
	
			// The handle is read before the error check, but on a driver error the check throws
			// before the handle is used.
			int	connHandle	= driver.getDratezaHandle();

			if ( driver.checkOdbcError() )
			{
				throw(new SQLException(driver.getStatusString(), driver.getSqlState(), driver.getNativeCode()));
			}

			conn	= new TCJdbcConnection(connHandle, serviceMgr);
		}
		catch(Exception exp)
		{
			// An SQLException goes on whole; any other failure is rewrapped with its message.
			if (exp instanceof SQLException) throw (SQLException) exp;
			throw(new SQLException(exp.getMessage()));
		}
		finally
		{
			// An exception thrown from finally replaces any exception already leaving the try or
			// catch. So whenever the driver reports an error, the caller receives the driver's
			// last error, or one built from its status, rather than the earlier exception.
			if ( (driver != null) && driver.checkOdbcError() )
			{
				SQLException cdoExp	= driver.getLastError();

				if ( cdoExp == null )
					throw(new SQLException(driver.getStatusString(), driver.getSqlState(), driver.getNativeCode()));
				else
					throw(cdoExp);
			}
		}
	
		//	Passing the trace log to the connection is disabled.

		String traceLog = m_driverProperties[TCJdbcDriverProperties.PROP_TRACE_LOG].value;
		traceLog = null;

		if ( (traceLog != null) && (traceLog.length() > 0) )
		{
			conn.setTraceLog(traceLog);
		}
	
		// Reached only when nothing was thrown, so conn holds the new connection.
		return(conn);
	}

	/**
	 * Defaults to a writer on standard output and keeps it for later calls.
	 */
	public PrintWriter getLogWriter() throws SQLException
	{
		if ( m_log == null )
			m_log = new PrintWriter(System.out);
		return(m_log);
	}

	/**
	 * Always reports 10000, whatever setLoginTimeout was given.
	 */
	public int getLoginTimeout() throws SQLException{ return(10000); }

	public void setLogWriter(PrintWriter printWriter) throws SQLException
	{
		m_log	=	printWriter;
	}

	/**
	 * The value is discarded.
	 */
	public void setLoginTimeout(int seconds) throws SQLException{}

	/**
	 * The Reference names TCJdbcDataSourceFactory and carries only user, password, DSN, gateway
	 * and port as strings. Every other property, such as the RPC buffer size, is left as the
	 * rebuilt instance's constructor sets it.
	 */
	public Reference getReference() throws NamingException 
	{
		Reference ref = new Reference(this.getClass().getName(), "com.Drateza.jdbc.TCJdbc.TCJdbcDataSourceFactory", null);
		
		ref.add(new StringRefAddr(m_driverProperties[TCJdbcDriverProperties.PROP_USER].name, m_driverProperties[TCJdbcDriverProperties.PROP_USER].value));
		ref.add(new StringRefAddr(m_driverProperties[TCJdbcDriverProperties.PROP_PASSWORD].name, m_driverProperties[TCJdbcDriverProperties.PROP_PASSWORD].value));
		ref.add(new StringRefAddr(m_driverProperties[TCJdbcDriverProperties.PROP_DSN].name, m_driverProperties[TCJdbcDriverProperties.PROP_DSN].value));
		ref.add(new StringRefAddr(m_driverProperties[TCJdbcDriverProperties.PROP_GATEWAY].name, m_driverProperties[TCJdbcDriverProperties.PROP_GATEWAY].value));
		ref.add(new StringRefAddr(m_driverProperties[TCJdbcDriverProperties.PROP_PORT].name, m_driverProperties[TCJdbcDriverProperties.PROP_PORT].value));

		return ref;
	}

	//	Method:	getConnectionString
	//	Purpose: Collect the various connection information options,
	//		make determinations about what to set, and construct a string which
	//		can be passed to the backend for understanding.
	
	protected String getConnectionString(String username, String password) throws SQLException
	{
		// Builds a string that begins VERS=version;DD=dsn; and continues with the other properties
		// in index order. For example, DSN "Sales", user "u1", password "p1" and a blank
		// application give VERS=<version>;DD=Sales; with UID=u1; and PWD=p1; at the positions of
		// their indexes, and no APPLICATION entry.
		StringBuffer connectString	= new StringBuffer();

		//	set the version tag

		connectString.append("VERS=").append(TCJdbcDriverProperties.getVersionString()).append(";");

		// DD always comes right after VERS; an empty DSN stops here with SQL state IM007 and
		// native code -1.
		if ( m_driverProperties[TCJdbcDriverProperties.PROP_DSN].value.length() > 0 )
		{
			connectString.append("DD=").append(m_driverProperties[TCJdbcDriverProperties.PROP_DSN].value).append(";");
		}
		else
		{
			throw(new SQLException("No DSN Specified.", "IM007", -1));
		}

		// Arguments overwrite the stored values, so they persist on this data source for later
		// connections.
		if ( username != null )
			m_driverProperties[TCJdbcDriverProperties.PROP_USER].value	= username;

		if ( password != null )
			m_driverProperties[TCJdbcDriverProperties.PROP_PASSWORD].value	= password;

		for (int ix = 0; ix < m_driverProperties.length; ix++)
		{
			String name		= null;
			String value	= null;
			String	application;


			switch(ix)
			{
				// Skipped: the DSN is already written as DD, and gateway, port and buffer size
				// configure TCServiceMgr instead.
				case	TCJdbcDriverProperties.PROP_DSN:
				case	TCJdbcDriverProperties.PROP_GATEWAY:
				case	TCJdbcDriverProperties.PROP_PORT:
				case	TCJdbcDriverProperties.PROP_RPCBUFFERSIZE:
				{
					break;
				}
				// UID= and PWD= are written even when the value is empty, producing UID=; for
				// example.
				case	TCJdbcDriverProperties.PROP_USER:
				{
					connectString.append("UID=").append(m_driverProperties[TCJdbcDriverProperties.PROP_USER].value).append(";");
					break;
				}
				case	TCJdbcDriverProperties.PROP_PASSWORD:
				{
					connectString.append("PWD=").append(m_driverProperties[TCJdbcDriverProperties.PROP_PASSWORD].value).append(";");
					break;
				}
				case	TCJdbcDriverProperties.PROP_APPLICATION:
				{
					//	Append APPLICATION property only if it is non-blank.
					application	= m_driverProperties[TCJdbcDriverProperties.PROP_APPLICATION].value;
					if( application.length() > 0 )
						connectString.append("APPLICATION=").append(application).append(";");
					break;
				}
				// Any other property is written under its own name as name=value;, even when its
				// value is empty.
				default:
				{
					name	= m_driverProperties[ix].name;
					value	= m_driverProperties[ix].value;
			
					connectString.append(name).append("=").append(value).append(";");
				}
			}
		}
		
		return(connectString.toString());
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException
	{
		throw new SQLFeatureNotSupportedException("TCJdbcDataSource - Logger getParentLogger() - Unsupported");
	}

	/**
	 * Wrapper queries throw rather than answering false.
	 */
	public boolean isWrapperFor(Class<?> arg0) throws SQLException
	{
		throw new SQLException("TCJdbcDataSource - boolean isWrapperFor(Class<?> arg0) - Unsupported");
	}

	public <T> T unwrap(Class<T> arg0) throws SQLException
	{
		throw new SQLException("TCJdbcDataSource - T unwrap(Class<T> arg0) - Unsupported");
	}
}
