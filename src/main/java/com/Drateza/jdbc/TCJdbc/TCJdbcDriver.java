package com.Drateza.jdbc.TCJdbc;

import com.Drateza.jdbc.TCDratezaDistributedObjects.TCDratezaDriverConnect;
import com.Drateza.jdbc.TCService.TCServiceMgr;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * This class registers its self with the DriverManager
 * and is called upon to service DriverManager.getConnection
*/
public class TCJdbcDriver implements Driver {

    private int m_propertyAmt = 0;
    private int connHandle;
    
    /**
     * Keyed by upper-case property name plus the aliases DD, UID and PWD, so URL keys can be
     * matched after upper-casing.
     */
    private static Hashtable m_driverProperties = new Hashtable();

    /**
     * registerDriver registers this class with the DriverManager
    */

    static {
    	try {
			// Assumes getDriverProperties returns at least NUM_DRIVER_PROPS entries; fewer would
			// throw here and the driver would never register.
			DriverPropertyInfo props[] = TCJdbcDriverProperties.getDriverProperties();
			for (int ix=0;ix<TCJdbcDriverProperties.NUM_DRIVER_PROPS;ix++) {
				m_driverProperties.put(props[ix].name,props[ix]);
			}
			
			// Add alternatives to lookup from URL
			m_driverProperties.put("DD",props[TCJdbcDriverProperties.PROP_DSN]);
			m_driverProperties.put("UID",props[TCJdbcDriverProperties.PROP_USER]);
			m_driverProperties.put("PWD",props[TCJdbcDriverProperties.PROP_PASSWORD]);
        	// Any failure above is only printed, so a broken property table leaves the driver
        	// unregistered without an error reaching the caller.
        	DriverManager.registerDriver(new TCJdbcDriver());
    	} catch (Exception exp) {
			exp.printStackTrace();
    	}
    }
    
    /**
      * This method returns a TCJdbcConnection.
      * It does the following
      			Validates the url
      			Builds a connection string from url and info
      			Connects through TCDratezaDriverConnect
      			and after a successful connection returns
			                    TCJdbcConnection
			                    
      * @param url    String in JDBC URL format
      * @param info  connection properties
    */
    public java.sql.Connection connect( String url, Properties info ) throws SQLException
    {
    	String rpcSizeString = null;
    	String nodeString = null;	
    	String portString = null;	
	    String DSNString = null;
    	StringBuffer connectionString = new StringBuffer();

	    String errorURL = "Invalid URL Format";
		String requiredURL = "jdbc:drateza:";
		String errorURLCode = "01S00";
		String traceLog = null;
	    TCJdbcConnection connectionObject = null;

		// Returning null rather than throwing lets DriverManager try other registered drivers for
		// a foreign URL.
		if (!acceptsURL(url)) {
			return null;
		}

		// Strip off leading URL header info.
		String urlString = url.substring(requiredURL.length());

		// Names and values alternate as tokens; "DSN=x;UID=y" yields DSN, x, UID, y. Empty
		// segments are skipped, so "DSN=;UID=y" pairs DSN with UID.
		StringTokenizer urlTokString = new StringTokenizer(urlString, "=;");
		
		while(urlTokString.hasMoreTokens()) {

			// Upper-casing makes URL keys case-insensitive against the upper-case table keys.
			String nameString = urlTokString.nextToken().toUpperCase();
			DriverPropertyInfo drvProp = (DriverPropertyInfo) m_driverProperties.get(nameString);
			
			// An unknown key fails the whole connect instead of being passed through.
			if (drvProp == null) {
				throw new SQLException(errorURL, errorURLCode);
			}
			
			nameString = drvProp.name;
			// A trailing key with no value gets the empty value.
			String valueString = urlTokString.hasMoreTokens() ? urlTokString.nextToken() : "";

			if (0 == nameString.compareToIgnoreCase(TCJdbcDriverProperties.driverPropNames[TCJdbcDriverProperties.PROP_DSN])) {
				DSNString = valueString;
				continue;
			}
			if (0 == nameString.compareToIgnoreCase(TCJdbcDriverProperties.driverPropNames[TCJdbcDriverProperties.PROP_PORT])) {
				portString = valueString;
				continue;
			}
			if (0 == nameString.compareToIgnoreCase(TCJdbcDriverProperties.driverPropNames[TCJdbcDriverProperties.PROP_RPCBUFFERSIZE])) {
				rpcSizeString = valueString;
				continue;
			}
			if (0 == nameString.compareToIgnoreCase(TCJdbcDriverProperties.driverPropNames[TCJdbcDriverProperties.PROP_GATEWAY])) {
				nodeString = valueString;
				continue;
			}
			if (0 == nameString.compareToIgnoreCase(TCJdbcDriverProperties.driverPropNames[TCJdbcDriverProperties.PROP_TRACE_LOG])) {
				traceLog = valueString;
				continue;
			}
			// Keys not held back for local use are forwarded to the server as NAME=value;.
			connectionString.append(nameString).append("=").append(valueString).append(";");
		}
		
		// Runs after the URL loop, so a value in info overrides the same key from the URL;
		// forwarded keys may then appear twice in the connection string.
		for (int ix=0;ix<TCJdbcDriverProperties.driverPropNames.length;ix++) {
			String nameString = TCJdbcDriverProperties.driverPropNames[ix];
			String valueString = info.getProperty(nameString);
			if (valueString == null) {
				// Only the exact upper-case name or its all-lower-case form is found; mixed case
				// such as "User" is ignored.
				valueString = info.getProperty(nameString.toLowerCase());
			}
			if (valueString != null) {
				switch (ix) {
					case TCJdbcDriverProperties.PROP_RPCBUFFERSIZE :
						rpcSizeString = valueString;
						break;
					case TCJdbcDriverProperties.PROP_DSN :
						DSNString = valueString;						
						break;
					case TCJdbcDriverProperties.PROP_GATEWAY :
						nodeString = valueString;
						break;
					case TCJdbcDriverProperties.PROP_PORT :
						portString = valueString;
						break;
					case TCJdbcDriverProperties.PROP_USER :
						connectionString.append("UID=").append(valueString).append(";");
						break;
					case TCJdbcDriverProperties.PROP_PASSWORD :
						connectionString.append("PWD=").append(valueString).append(";");
						break;
					case TCJdbcDriverProperties.PROP_TRACE_LOG :
						traceLog = valueString;
						break;
					default : 
						connectionString.append(nameString).append("=").append(valueString).append(";");
						break;
				}
			}
		}

		// The DSN may come from the URL (DSN or DD) or from info; without it no connection is
		// tried.
		if (DSNString == null) {
			throw new SQLException("No DSN Specified.","IM007",-1);
		}

		// DSN and version are appended last, after every forwarded key.
		connectionString.append("DD=").append(DSNString).append(";");

		connectionString.append("VERS=").append(TCJdbcDriverProperties.getVersionString()).append(";");

		TCDratezaDriverConnect driverObject = null;
		
		try {
			TCServiceMgr serviceMgr = new TCServiceMgr( nodeString, portString,rpcSizeString);
			driverObject = new TCDratezaDriverConnect(connectionString.toString(),serviceMgr);
			// Stored on the instance, so concurrent connects through the one registered driver
			// overwrite each other's value.
			connHandle = driverObject.getDratezaHandle();
			// Only a call without an ODBC error builds the connection; the finally block turns an
			// error into the thrown exception.
			if (!driverObject.checkOdbcError()) {
				connectionObject = new TCJdbcConnection(driverObject.getDratezaHandle(),serviceMgr);
			}
		} catch (Exception exp) {
			throw new SQLException(exp.getMessage());
		} finally {
			// Runs even after the catch has thrown, and an exception thrown here replaces the one
			// from the catch.
			if (driverObject != null ) {
				if (driverObject.checkOdbcError()) {
					SQLException cdoExp = driverObject.getLastError();
					if (cdoExp == null) {
						throw new SQLException("TCJdbcDriver::connect: Unknown error: FIX ASAP!","I0001");
					}
					throw(cdoExp);
				}
			}
		}

		// connectionObject is non-null here, since every path that leaves it null throws in the
		// finally block.
		if (traceLog != null) {
			connectionObject.setTraceLog(traceLog);
		}

		return (connectionObject);
    }    // connect

    /**
      * this routine validates the url and determines if the url which is passed as a parameter
      * is acceptable or not.
      
      * @param url    String in JDBC URL format
      * @return acceptsURL_return true/false depending on url
    */
    public  boolean acceptsURL( String url ) throws SQLException
    {
  	    // A null URL is logged and refused rather than thrown, as the Driver contract expects for
  	    // URLs the driver cannot handle.
  	    if(url == null) {
  	 	    System.out.println("**** Invalid url passed to driver: is null.");
  	 	    return false;
  	    }
		String requiredURL = "jdbc:drateza:";
		
		// The prefix match is case-sensitive; "JDBC:DRATEZA:" is refused.
		return(url.startsWith(requiredURL));
    }

    /**
     * Just gives back the supported version no. of TCJdbcDriver
    */
    public int getMajorVersion()
    {
      return TCJdbcDriverProperties.VERSION_MAJOR;
    }

    /**
     * Just gives back the supported minor version no. of TCJdbcDriver
    */
    public int getMinorVersion()
    {
      return TCJdbcDriverProperties.VERSION_MINOR;
    }

    /**
      * return a list of the required properties that are missing from info.
      
      * @param url    String in JDBC URL format
      * @param info  connection properties
    */
    public  DriverPropertyInfo[] getPropertyInfo( String url,Properties info ) throws SQLException
    {
		// Checks only the exact upper-case names, unlike connect, so a lower-case "user" still
		// shows as missing. A null info returns null.
		if (info != null) {
			DriverPropertyInfo[] retDriverInfo = TCJdbcDriverProperties.getDriverProperties();
			Vector vec = new Vector();
			for (int ix=0;ix<TCJdbcDriverProperties.NUM_DRIVER_PROPS;ix++) {
				if (	(info.getProperty(TCJdbcDriverProperties.driverPropNames[ix]) == null) &&
						TCJdbcDriverProperties.requiredProperty[ix]) {
					vec.add(retDriverInfo[ix]);
				}
			}
			// Returns an empty array when no required property is missing.
			if (vec.size() > 0) {
				retDriverInfo = new DriverPropertyInfo[vec.size()];
				for (int ix=vec.size()-1;ix>=0;ix--) {
					retDriverInfo[ix] = (DriverPropertyInfo)vec.get(ix);
				}
				return retDriverInfo;
			}
            return new DriverPropertyInfo[0];
		}

        return null;
    }

    /**
     * returns true: the TCJdbcDriver reports itself as fully compliant
     * with the JDBC specifications
    */
    public boolean jdbcCompliant() {
		return true;
    }

    
    /**
     * Note that the constructor is called in the
     * static block of the driver object.
     *
     * The constructor does nothing.
     */
    public TCJdbcDriver () {	
        super();
    }

    /**
     * Simply calls the superclass finalize().
     */
    protected void finalize() throws Throwable {
        super.finalize();
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException
    {
        throw new SQLFeatureNotSupportedException("TCJdbcDriver - Logger getParentLogger() - Unsupported");
    }
}
