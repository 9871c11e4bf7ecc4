/*
 * Holds the driver's fixed property table: each PROP_ constant is an index into three parallel
 * arrays that give a property's name, whether it is required and its description.
 * getDriverProperties turns that table into DriverPropertyInfo objects. TCJdbcDriver uses it to
 * map URL keys and Properties entries to names, and to report missing required properties.
 * getVersionString builds the version it sends to the server at connect time.
 */
package com.Drateza.jdbc.TCJdbc;

import java.sql.DriverPropertyInfo;

public class TCJdbcDriverProperties {
		
		/**
		 * getVersionString joins these two with a dot, so 4 and 6 give "4.6".
		 */
		public static final int VERSION_MAJOR					= 4;
		public static final int VERSION_MINOR					= 6;
		
		/**
		 * The index values must match the position of the same property in driverPropNames,
		 * requiredProperty and propertyDescription. TCJdbcDriver switches on them, so renumbering
		 * one changes how its value is routed.
		 */
		public static final int PROP_USER						= 0;
		public static final int PROP_PASSWORD					= 1;
		public static final int PROP_DSN						= 2;
		public static final int PROP_APPLICATION				= 3;
		public static final int PROP_GATEWAY					= 4;
		public static final int PROP_PORT						= 5;
		public static final int PROP_RPCBUFFERSIZE				= 6;
		public static final int PROP_JBUSERNAME					= 7;
		public static final int PROP_DBREADONLY					= 8;
		public static final int PROP_DBREADWRITE				= 9;
		public static final int PROP_EXCLUSIVE					= 10;
		public static final int PROP_OEM						= 11;
		public static final int PROP_DBKEY						= 12;
		public static final int PROP_READONLY					= 13;
		public static final int PROP_RDBNAME					= 14;
		public static final int PROP_RPC						= 15;
		public static final int PROP_CLIENTID					= 16;
		public static final int PROP_FILEDSN					= 17;
		public static final int PROP_VIEWCHECK					= 18;
		public static final int PROP_SERVER						= 19;
		public static final int PROP_NODE						= 20;
		public static final int PROP_DESCRIPTION				= 21;
		public static final int PROP_DATADICTIONARY				= 22;
		public static final int PROP_TRACE_LOG					= 23;
		/**
		 * Must equal the length of all three arrays, because getDriverProperties and the driver's
		 * loops count up to it. If it is larger than an array, the lookup throws
		 * ArrayIndexOutOfBoundsException.
		 */
		public static final int NUM_DRIVER_PROPS				= 24;
		
		/**
		 * Names are upper case because TCJdbcDriver upper-cases URL keys before lookup. For
		 * Properties it tries the name as written and then in lower case, so "dsn" or "DSN" is
		 * found but "Dsn" is not.
		 */
		public static final String[] driverPropNames = {
			"USER",
			"PASSWORD",
			"DSN",
			"APPLICATION",
			"GATEWAY",
			"PORT",
			"RPCBUFFERSIZE",
			"JBUSERNAME",
			"DBREADONLY",
			"DBREADWRITE",
			"EXCLUSIVE",
			"OEM",
			"DBKEY",
			"READONLY",
			"RDBNAME",
			"RPC",
			"CLIENTID",
			"FILEDSN",
			"VIEWCHECK",
			"SERVER",
			"NODE",
			"DESCRIPTION",
			"DATADICTIONARY",
			"TRACE_LOG"
		};
		
		/**
		 * Only USER, PASSWORD and DSN are true. TCJdbcDriver.getPropertyInfo returns those of them
		 * that are absent from the given Properties.
		 */
		public static final boolean[] requiredProperty = {
			true,	// User
			true,	// Password
			true,	// DD DSN
			false,	// APPLICATION
			false,	// GATEWAY
			false,	// PORT
			false,	// RPCBUFFERSIZE
			false,	// JBUSERNAME
			false,	// DBREADONLY
			false,	// DBREADWRITE
			false,	// EXCLUSIVE
			false,	// OEM
			false,	// DBKEY
			false,	// READONLY
			false,	// RDBNAME
			false,	// RPC
			false,	// CLIENTID
			false,	// FILEDSN
			false,	// VIEWCHECK
			false,	// SERVER
			false,	// NODE
			false,	// DESCRIPTION
			false,	// DATADICTIONARY
			false	// TRACE_LOG
		};
		
		public static final String[] propertyDescription = {
			"User id",								// User id
			"Password",								// Password
			"Database Name",						// Database Name
			"DRATEZA APPLICATION",
			"IP Address or Host Name",				// Network address of GATEWAY
			"Optional Port Number",							// PORT
			"RPC Buffer Size",						// RPCBUFFERSIZE
			"User Id for Jbuilder",					// JBUSERNAME
			"Optional list of read only databases",	// DBREADONLY
			"Optional list of read-write databases",// DBREADWRITE
			"Open database in exclusive mode",		// EXCLUSIVE
			"OEM",									// OEM
			"RDB DBKEY behavior",					// DBKEY
			"Open database in readonly mode",		// READONLY
			"RDBNAME",								// RDBNAME
			"RPC to execute at connect time",		// RPC
			"Optional Client Identifier",			// CLIENTID
			"File DSN",								// FILEDSN
			"Run SQL as Viewcheck",					// VIEWCHECK
			"Specify Server override",				// SERVER
			"Specify VMS NODE override",			// NODE
			"Specify a connection description",		// DESCRIPTION
			"Specify an alternate data dictionary",	// DATADICTIONARY
			"Specify a trace log for debugging"		// TRACE_LOG
		};
		/**
		 * Returns an array of DriverPropertyInfo which describe the
		 * parameterized properties of the driver
		 */
		public static DriverPropertyInfo[] getDriverProperties() {
			// A new array and new DriverPropertyInfo objects are built on each call, so a caller
			// that changes an entry does not affect later callers.
			DriverPropertyInfo[] info = new DriverPropertyInfo[NUM_DRIVER_PROPS];
			for (int ix=0;ix<NUM_DRIVER_PROPS;ix++) {
				// Each value starts as the empty string; nothing here fills in a current value.
				info[ix] = new DriverPropertyInfo(driverPropNames[ix],"");
				info[ix].required = requiredProperty[ix];
				info[ix].description = propertyDescription[ix];
			}
			return(info);
		}

		public static String getVersionString() {
			StringBuffer vers = new StringBuffer();
			
			vers.append(VERSION_MAJOR).append(".").append(VERSION_MINOR);

			return(vers.toString());
		}
	// private constructor so that TCJdbcDriverProperties class can't be instantiated
	private TCJdbcDriverProperties() {
	}
}
