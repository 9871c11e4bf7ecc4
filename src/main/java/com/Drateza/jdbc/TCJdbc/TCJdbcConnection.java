package com.Drateza.jdbc.TCJdbc;

import com.Drateza.jdbc.TCDratezaDistributedObjects.TCDratezaConnectionCmd;
import com.Drateza.jdbc.TCDratezaDistributedObjects.TCDratezaConnectionGetInfo;
import com.Drateza.jdbc.TCDratezaDistributedObjects.TCDratezaConnectionGetWarnings;
import com.Drateza.jdbc.TCDratezaDistributedObjects.TCDratezaConnectionNativeCmd;
import com.Drateza.jdbc.TCDratezaDistributedObjects.TCDratezaConnectionSetInfo;
import com.Drateza.jdbc.TCDratezaDistributedObjects.TCDratezaIsConnectionValid;
import com.Drateza.jdbc.TCService.TCServiceMgr;

import java.io.IOException;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.concurrent.Executor;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

/**
 * This class implements the JDBC Connection interface.  It provides methods to create statements,
 * close the connection to a database, and retrieve and set connection information.  It also provides
 * the method to issue a commit or rollback a transaction if any.
 * 
 * @see             java.sql.Connection
 */

public class TCJdbcConnection implements Connection {

    /** Value of the disconnected state */
    public static final int CLOSED = -1;

	/** Value for tracing an event that is informational only */
	public static final int TRACE_INFO    = 0;

	/** Value for tracing an event that is a warning */
	public static final int TRACE_WARNING = 1;

	/** Value for tracing an event that is serious, or a severe error */
	public static final int TRACE_SEVERE  = 2;

    /** String value of an unsupported request */
    private static final String    unSupported    = "unsupported";

    /** Logger object used for tracing with this class */
    private static Logger m_log = null;

    /** DratezaConnectionGetInfo object to use with this Jdbc class */
    private TCDratezaConnectionGetInfo    m_connectionGetInfo    = null;

    /** UserTransaction object to use with this Jdbc class */
    private TCJdbcUserTransaction        m_transaction        = null;

	/** Vector of the Statement objects active on this Connection */
	private Vector m_statements = new Vector(); 

    /** Map object to handle the type mapping for UDTs */
    private Map  m_typeMap = null;

    /** Holdability type for the statements made on this connection */
    private   int m_holdabilityType = ResultSet.CLOSE_CURSORS_AT_COMMIT; 

    /** High-level flag which is used to limit unnecessary calls to checkOdbcWarning */
    private boolean   m_warningFlag = false;

    /** Service manager used to communicate with the server */
    protected TCServiceMgr m_serviceMgr;

    /** Handle of this connection, CLOSED when not connected */
    protected int m_connHandle = CLOSED;

     /** Returns the UserTransaction object associated with this connection.
     *  @returns UserTransaction object of this connection.
     */

    public TCJdbcUserTransaction getTransaction() {
        return m_transaction;
    }
    
	/**
	 * Creates a Statement object for sending SQL statements to the database.
	 * SQL statements without parameters are normally executed using Statement
	 * objects.  If the same SQL statement is executed many times, it is more
	 * efficient to use a PreparedStatement.
	 * 
	 * @return the newly created Statement object.
	 * @throws SQLException if a database access error occurs.
	 */
    public Statement createStatement() throws SQLException {
		TCJdbcStatement stmt = new TCJdbcStatement(0, this);
		stmt.setResultSetHoldability( m_holdabilityType );
		addStatement( stmt );
		
        return ( stmt );
    }

	/**
	 * Creates a CallableStatement object for calling database stored procedures.
	 * The CallableStatement provides methods for setting up its IN and OUT
	 * parameters and methods for executing it.
	 * 
	 * @param sql an SQL statement that may contain one or more '?' parameter 
	 * placeholders. Typically this statement is a JDBC function call escape 
	 * string.
	 * @return the new CallableStatement object containing the pre-compiled SQL 
	 * statement.
	 * @throws SQLException if a database access error occurs or this method is 
	 * called on a closed connection
	 */

    public CallableStatement prepareCall(String sql) throws SQLException {
        TCJdbcCallableStatement stmt = new TCJdbcCallableStatement(m_connHandle, sql, this);
		stmt.setResultSetHoldability( m_holdabilityType );
		addStatement( stmt );

	    return stmt;
    }

	/**
	 * Converts the given SQL statement into the system's native SQL grammar.  A
	 * driver may convert the JDBC sql grammar into its system's native SQL 
	 * grammar prior to sending it.  This method returns the native form of the 
	 * statement that the driver would have sent. 
	 * 
	 * @param sql an SQL statement that may contain one or more '?' parameter 
	 * placeholders.
	 * @return the native form of this statement.
	 * @throws SQLException if a database access error occurs or this method is 
	 * called on a closed connection
	 */

    public String nativeSQL(String sql) throws SQLException {

        TCDratezaConnectionNativeCmd    aCmdObj = null;

        try {
            checkContext();

            aCmdObj = new TCDratezaConnectionNativeCmd(sql, m_connHandle, getServiceMgr());
            m_warningFlag = aCmdObj.checkOdbcWarning();
        } catch (java.io.IOException    e) {
            throw new SQLException(e.getMessage());
        } finally {
            // This runs in finally, so a server-reported error replaces any SQLException raised in
            // the try block. A thrown error object is preferred to the IOException text.
            if ((null != aCmdObj) && (aCmdObj.checkOdbcError())) {
                SQLException    cdoExp = aCmdObj.getLastError();
                
                if (null == cdoExp) {
                    throw new SQLException(("TCJdbcConnection::nativeSQL: Unknown error: FIX ASAP!"), "I0001");
                } else {
                    throw (cdoExp);
                }
            }
        }
        
        return (aCmdObj.getTranslateString());
    }

	/**
	 * Sets the autoCommit mode of this Connection.  The default is auto commit
	 * so by default, all statements are executed and committed to the database
	 * as transactions.  It is possible to turn this feature off with this
	 * method.
	 * 
	 * @param autoCommit boolean to determine auto commit state.
	 */

    public void setAutoCommit(boolean autoCommit) throws SQLException {
        // Auto-commit is changed on the server first. If that call throws, m_transaction stays as
        // it was, so the local transaction state and the server state never disagree on a failure.
        connectionSetInfo(false, false, true, autoCommit, false, null, false, (short) 0, false, false);

        // Set the UserTransaction object accordingly
        if (autoCommit) {
            if (null != m_transaction) {
                // An active transaction is committed before the transaction object is dropped.
                // Turning auto-commit on therefore finalizes pending work rather than discarding
                // it.
                if (TCJdbcUserTransaction.STATUS_ACTIVE == m_transaction.getStatus()) commit();
                m_transaction = null;
            }
        } else {
            // With auto-commit off there must always be a transaction object. close() relies on it
            // to decide whether a rollback is needed.
            if (null == m_transaction) m_transaction = new TCJdbcUserTransaction();
        }
    }

	/**
	 * Returns the autoCommit mode of this Connection.
	 * 
	 * @return true if this connection is in auto-commit mode; false otherwise.
	 * @throws SQLException if a database access error occurs or this method is 
	 * called on a closed connection
	 */

    public boolean getAutoCommit() throws SQLException {
        connectionGetInfo();
        
        return (m_connectionGetInfo.getAutoCommit());
    }

	/**
	 * Makes all changes made since the previous commit/rollback permanent and 
	 * releases any database locks currently held by the Connection.
	 * 
	 * @throws SQLException if a database access error occurs or this method is 
	 * called on a closed connection
	 */

    public void commit() throws SQLException {
        // COMMIT asks the server to commit. Result sets are closed only after it succeeds,
        // because a thrown exception skips the loop.
        connectionCmd(TCDratezaConnectionCmd.COMMIT);

        // Only CLOSE_CURSORS_AT_COMMIT closes cursors here. setHoldability never lets
        // m_holdabilityType become anything else, so in practice this branch always runs.
        if (ResultSet.CLOSE_CURSORS_AT_COMMIT == m_holdabilityType) {
			synchronized (m_statements) {
				// Start from highest valued index, and decrement to zero
				// in order to deal with the vector changing size while
				// processing it.
				int nLastStmt = (m_statements.size() - 1);
												
				for (int x = nLastStmt; x >= 0; x--) {
					TCJdbcStatement stmt = (TCJdbcStatement) m_statements.get( x );
					// A statement handle of -1 marks a statement that is already closed. Such
					// statements have no results to close, and addStatement prunes them later.
					if (stmt.getStatementHandle() != -1)
						stmt.closeresults();
				}
			}
		}
    }

	/**
	 * Undoes all changes made in the current transaction and releases any 
	 * database locks currently held by the Connection. This method should only 
	 * be used when auto-commit has been disabled.
	 * 
	 * @throws SQLException if a database access error occurs or this method is 
	 * called on a closed connection
	 */

    public void rollback() throws SQLException {
        // ROLLBACK asks the server to roll back. The cursor-closing step below mirrors commit().
        connectionCmd(TCDratezaConnectionCmd.ROLLBACK);

		if (ResultSet.CLOSE_CURSORS_AT_COMMIT == m_holdabilityType) {
			synchronized (m_statements) {
				// Start from highest valued index, and decrement to zero
				// in order to deal with the vector changing size while
				// processing it.
				int nLastStmt = (m_statements.size() - 1);
												
				for (int x = nLastStmt; x >= 0; x--) {
					TCJdbcStatement stmt = (TCJdbcStatement) m_statements.get( x );
					if (stmt.getStatementHandle() != -1)
						stmt.closeresults();
				}
			}
		}
    }

 	/**
	 * Closes this Connection object.  An active transaction is rolled back first.
	 * 
	 * @throws SQLException if a database access error occurs
	 */

   public void close() throws SQLException {
       // Closing twice is a no-op. This also keeps finalize() from failing on a connection that
       // was already closed.
       if (isClosed()) return;
       
       // Take care of the UserTransaction, if necessary
       if (null != m_transaction) {
           // An active transaction is rolled back before disconnecting. Any failure is
           // swallowed so that the disconnect below still runs.
           if (TCJdbcUserTransaction.STATUS_ACTIVE == m_transaction.getStatus()) {
               try   {
                rollback();
               } catch (Exception    exp)    {
               }

           }
           m_transaction = null;
       }
       
       // CLOSE disconnects. connectionCmd marks the handle CLOSED itself on an I/O or server
       // error, so a failed disconnect still leaves the connection closed.
       connectionCmd(TCDratezaConnectionCmd.CLOSE);
       
       // This is reached only when CLOSE succeeded without error. From here on checkContext
       // rejects every call.
       m_connHandle = CLOSED;
   }

	/**
	 * Retrieves whether this Connection object has been closed.  A 
	 * Connection is closed if the method close has been called on it.
	 * 
	 * @return true if this Connection object is closed; false if it's still open.
	 * @throws SQLException if a database access error occurs
	 */

   public boolean isClosed() throws SQLException {
        // CLOSED is itself -1, so both tests check the same value.
        if ((CLOSED == m_connHandle)   ||   (-1 == m_connHandle)) {
           return (true);
       }

       return (false);
   }

	/**
	 * Creates a DatabaseMetaData object for obtaining meta data for the 
	 * database to which this connection is connected.
	 * 
	 * @return a DatabaseMetaData object for this Connection object.
	 * @throws SQLException if a database access error occurs or this method is 
	 * called on a closed connection
	 */

   public DatabaseMetaData getMetaData() throws SQLException {
       try {
           return ((DatabaseMetaData) (new TCJdbcDatabaseMetaData(this)));
       } catch (java.io.IOException    e) {
           throw new SQLException(e.getMessage(), "I0001");
       }
   }
   

	/**
	 * Puts this Connection in read-only mode for the purposes of a 
	 * performance optimization (if possible).
	 * 
	 * @param readOnly true enables read-only mode; false disables it
	 * @throws SQLException if a database access error occurs
	 */

   public void setReadOnly(boolean    readOnly) throws SQLException {
        // Only the read-only flag is marked for change here. The other values are ignored because
        // their set-flags are false.
        connectionSetInfo(true, readOnly, false, false, false, null,  false, (short) 0, false, false);
   }

	/**
	 * Determines if this database is in read-only mode.
	 * 
	 * @return true if this database is in read-only mode; false if it is not 
	 * @throws SQLException if a database access error occurs or this method is 
	 * called on a closed connection
	 */

   public boolean isReadOnly() throws SQLException {
        connectionGetInfo();
        
        return (m_connectionGetInfo.getReadOnly());
   }

	/**
	 * Sets a catalog name in order to select a subspace of this Connection
	 * object's database in which to work.
	 * 
	 * @param catalog - a String specifying the name of the catalog. 
	 * @throws SQLException if a database access error occurs or this method is 
	 * called on a closed connection
	 */

   public void    setCatalog(String    catalog) throws SQLException {
        // Only the catalog is marked for change. A successful set drops the cached info, so the
        // next getCatalog reads fresh values from the server.
        connectionSetInfo(false, false, false, false, true, catalog, false, (short) 0, false, false);
   }

	/**
	 * Returns the Connection's current catalog name.
	 * 
	 * @return a String specifying the name of the catalog currently set for this 
	 * Connection. 
	 * @throws SQLException if a database access error occurs or this method is 
	 * called on a closed connection
	 */
 
   public String    getCatalog() throws SQLException {
        connectionGetInfo();

        return (m_connectionGetInfo.getCatalogName());
   }

	/**
	 * Attempts to change the transaction isolation level to the one given.
	 * The constants defined in the interface Connection are the possible
	 * transaction isolation levels.
	 * 
	 * @param level - one of the TRANSACTION_* isolation values with the 
	 * exception of TRANSACTION_NONE; some databases may not support other values 
	 * @throws SQLException if a database access error occurs or the given parameter is not one 
	 * of the Connection constants
	 */

   public void    setTransactionIsolation(int    level) throws SQLException {
        // The level is narrowed to short for the wire call. The TRANSACTION_* constants are small
        // and fit without loss.
        connectionSetInfo(false, false, false, false, false, null,  true, (short) level, false, false);
   }
   
	/**
	 * Gets this Connection's current transaction isolation level.
	 * 
	 * @return the current TRANSACTION_* mode value 
	 * @throws SQLException if a database access error occurs or this method is 
	 * called on a closed connection
	 */

   public int getTransactionIsolation() throws SQLException {
        connectionGetInfo();
        
        return (m_connectionGetInfo.getIsoLevel());
   }

	/**
	 * Returns the first warning reported by calls on this Connection.
	 * 
	 * @return the first SQLWarning or null.
	 * @throws SQLException if a database access error occurs or this method is 
	 * called on a closed connection
	 */

   public SQLWarning getWarnings() throws SQLException {

       TCDratezaConnectionGetWarnings    sqlWarning = null;

        try {
           checkContext();

           // If no call since the last clear reported a warning, the server is not asked at all.
           if (!m_warningFlag) return null;
           
           // Index 0 fetches the first warning, and category 0 selects connection-level warnings.
           sqlWarning = new TCDratezaConnectionGetWarnings(m_connHandle, TCDratezaConnectionGetWarnings.HDBCTYPE, 0,
                                                        (byte)0,  // 0x0 for CONNECTION warnings.
                                      getServiceMgr());
            // Only one warning is returned here, with no chained warnings.
            return (new SQLWarning(sqlWarning.getErrorMsg(), sqlWarning.getSqlState()));

        } catch (java.io.IOException    e) {
            throw new SQLException(e.getMessage());
        } finally {
            if ((null != sqlWarning) && (sqlWarning.checkOdbcError())) {
                SQLException    cdoExp = sqlWarning.getLastError();
                
                if (null == cdoExp) {
                    throw new SQLException(("TCJdbcConnection::getWarnings: Unknown error: FIX ASAP!"), "I0001");
                } else {
                    throw (cdoExp);
                }
            }
        }
   }

   /**
    * Clears all warnings reported for this connection object. After a call to
    *this method, the getWarnings method returns null until a new warning is
    * reported for this connection.
    *
    * @exception SQLException if a database access error occurs
    */

   public void    clearWarnings() throws SQLException {
        TCDratezaConnectionGetWarnings    sqlWarning = null;
        
        try {
            checkContext();
            
            // Index -1 appears to mean "clear" rather than "fetch", since this call is the one
            // used by clearWarnings.
            sqlWarning = new TCDratezaConnectionGetWarnings(m_connHandle, TCDratezaConnectionGetWarnings.HDBCTYPE, -1,
                                                        (byte)0,  // 0x0 for CONNECTION warnings.
                                      getServiceMgr());

        } catch (Exception    exp) {
            // Unlike the other methods, any exception is caught here, including runtime ones, and
            // is rethrown with only its message.
            exp.printStackTrace();
            throw new SQLException(exp.getMessage());
        } finally {
            if ((null != sqlWarning) && (sqlWarning.checkOdbcError())) {
                SQLException    cdoExp = sqlWarning.getLastError();
                
                if (null == cdoExp) {
                    throw new SQLException(("TCJdbcConnection::clearWarnings: Unknown error: FIX ASAP!"), "I0001");
                } else {
                    throw (cdoExp);
                }
            }
        }

        // The flag is reset only when the server call succeeded. A thrown error leaves later
        // getWarnings calls still asking the server.
        m_warningFlag = false;
    }
    
    // Constructor for TCJdbcConnection
    // USER SHOULD NOT CALL.
    public TCJdbcConnection(int    aConnHandle, TCServiceMgr    aServiceMgr) throws SQLException {
        m_connHandle = aConnHandle;
        m_serviceMgr = aServiceMgr;

        try {
            // The info is fetched right away, so a bad handle fails at construction. This also
            // creates the transaction object when the server reports auto-commit off.
            connectionGetInfo();
        } catch (Exception    exp) {
            throw new SQLException(exp.getMessage());
        }
    }

    // This method sets the path to the log file, which receives the
    // messages traced through debugTrace.
    // If the user does not explicitely set the path, messages go to stdout.
    public void setTraceLog(String    logPath)    {
        // m_log is static, so redirecting the trace affects every connection in the JVM, not just
        // this one.
        if (null != m_log) {
            // This implies user been logging messages, but wants them
            // redirected elsewhere.  So, first remove all existing
            // handlers, and then add the new file handler.
            Handler[]    handlrs = m_log.getHandlers();
            
            // Handlers are removed from a snapshot array, so changing the logger while looping is
            // safe.
            for (int    xi = handlrs.length - 1; xi >= 0; xi--) {
                m_log.removeHandler(handlrs[xi]);
                handlrs[xi].close();
            }
        } else {
            m_log = Logger.getLogger("TraceLog");
        }

        try {
            // The second argument makes the file handler append instead of truncating an existing
            // log.
            FileHandler fh = new FileHandler( logPath, true );
            fh.setFormatter(new SimpleFormatter());
            m_log.addHandler(fh);
        } catch ( IOException ignore ) {
            // If the file cannot be opened, the logger is left with no handlers of its own.
            System.out.println("Unable to create trace log: " + ignore.getMessage());
        }

    }
    
    // This method logs a message at the given level to a file as part of
    // the trace file.
    // levels are defined as:
    // 0 - INFO
    // 1 - WARNING
    // 2 - SEVERE
    //
    // If trace file not designated, prints to stdout
    public void    debugTrace( String    errMsg, int    traceLevel)    {
        if (null != m_log) {
            // A level outside 0 to 2 is silently dropped, both here and on the stdout path.
            switch (traceLevel)    {
            case TRACE_INFO:
                m_log.info(errMsg);
                break;
            case TRACE_WARNING:
                m_log.warning(errMsg);
                break;
            case TRACE_SEVERE:
                m_log.severe(errMsg);
                break;
            }
        } else {
            switch (traceLevel)    {
            case TRACE_INFO:
                System.out.println("INFO: " + errMsg);
                break;
            case TRACE_WARNING:
                System.out.println("WARNING: " + errMsg);
                break;
            case TRACE_SEVERE:
                System.out.println("SEVERE: " + errMsg);
                break;
            }
        }
    }

	/**
	 * Creates a PreparedStatement object for sending parameterized SQL 
	 * statements to the database. A SQL statement with or without IN parameters
	 * can be pre-compiled and stored in a PreparedStatement object. This 
	 * object can then be used to efficiently execute this statement multiple 
	 * times.
	 * 
	 * @param sql an SQL statement that may contain one or more '?' IN parameter 
	 * placeholders.
	 * @return a new PreparedStatement object containing the pre-compiled 
	 * statement.
	 * @throws SQLException if a database access error occurs.
	 */

    public PreparedStatement prepareStatement(String sql) throws SQLException {
		// The type, concurrency and holdability passed here are defaults. The connection
		// holdability is then applied over them.
		TCJdbcPreparedStatement stmt = new TCJdbcPreparedStatement(sql, TCJdbcPreparedStatement.PREPAREDSTATEMENT,
																   this, ResultSet.TYPE_FORWARD_ONLY,
																   ResultSet.CONCUR_READ_ONLY,
																   ResultSet.CLOSE_CURSORS_AT_COMMIT);
		stmt.setResultSetHoldability( m_holdabilityType );
		addStatement( stmt );
		
	    return (stmt);
    }

    /**
     * Internal method, used to send a request on the connection.
     *
     * @param    cmd        command to send to Drateza.
     * @exception   SQLException if an I/O or database error occurs.
     */
    private void connectionCmd(int    cmd)    throws    SQLException {
        TCDratezaConnectionCmd    aCmdObj = null;

        try {
            checkContext();
            
            // The command object performs the server round trip in its constructor. Warning and
            // error state are read from it afterwards.
            aCmdObj = new TCDratezaConnectionCmd(cmd, m_connHandle, getServiceMgr());
            m_warningFlag = aCmdObj.checkOdbcWarning();
        } catch (java.io.IOException    e) {
            // CLOSE closes the connection
            if (TCDratezaConnectionCmd.CLOSE == cmd) {
                // When disconnecting, an I/O failure still counts as closed, so close() does not
                // throw for a dead link.
                m_connHandle = CLOSED;
            } else {
                throw new SQLException(e.getMessage(), "I0001");
            }
        } finally {
            if ((null != aCmdObj) && (aCmdObj.checkOdbcError())) {
                // A server error on disconnect also marks the handle closed before the error is
                // thrown.
                if (TCDratezaConnectionCmd.CLOSE == cmd) m_connHandle = CLOSED;
                SQLException    cdoExp = aCmdObj.getLastError();
                
                if (null == cdoExp) {
                    throw new SQLException(("TCJdbcConnection::connectionCmd: Unknown error: FIX ASAP!"), "I0001");
                } else {
                    throw (cdoExp);
                }
            }
        }
    }

    // Retrieves and caches the connection information, if not cached yet.
    private void connectionGetInfo() throws SQLException {
        
        //only instantiate DratezaConnectionGetInfo object
        //if need to.
        if (null == m_connectionGetInfo) {
            try {
                checkContext();
                
                m_connectionGetInfo = new TCDratezaConnectionGetInfo(m_connHandle, getServiceMgr());

                m_warningFlag = m_connectionGetInfo.checkOdbcWarning();

                // If autocommit is off, a UserTransaction object is needed.
                if (!m_connectionGetInfo.getAutoCommit()) {
                    // Cached info can reveal auto-commit off without setAutoCommit ever being
                    // called. A transaction object is created here so close() still rolls back.
                    if (null == m_transaction) m_transaction = new TCJdbcUserTransaction();
                }
            } catch (java.io.IOException    e) {
                throw new SQLException(e.getMessage(), "I0001");
            } finally {
                // If the server reported an error, the failed info object is dropped, so the next
                // getter call fetches again.
                if ((null != m_connectionGetInfo) && (m_connectionGetInfo.checkOdbcError())) {
                    SQLException    cdoExp = m_connectionGetInfo.getLastError();
                    m_connectionGetInfo = null;
                    
                    if (null == cdoExp) {
                        throw new SQLException(("TCJdbcConnection::connectionGetInfo: Unknown error: FIX ASAP!"), "I0001");
                    } else {
                        throw (cdoExp);
                    }
                }
            }
        }
    }
    
    /**
     * This function may be used to establish database connection attributes.
     * The application can either set all attributes, or can set only those 
     * attributes the application is interested in.
     *
     * @param aSetReadOnly           set to TRUE if read-only information to be set.
     * @param    aReadOnly           read-only value.
     * @param aSetAutoCommit         set to TRUE if auto commit information to be set.
     * @param    aAutoCommit         auto commit value.
     * @param aSetCatalogName        set to TRUE if catalog name to be set.
     * @param    catalogName         catalog name value.
     * @param aSetIsoLevel           set to TRUE if isolation level to be set.
     * @param    aIsoLevel           isolation level value.
     * @param setConnPooling         set to TRUE if connection pooling to be set.
     * @param    connPooling         connection pooling value.
     * @exception   SQLException if an I/O or database error occurs.
     */
    protected void connectionSetInfo(boolean    aSetReadOnly, boolean    aReadOnly,
                                   boolean    aSetAutoCommit, boolean    aAutoCommit,
                                     boolean    aSetCatalogName, String    catalogName,
                                   boolean    aSetIsoLevel, short    aIsoLevel,
                                   boolean    setConnPooling, boolean    connPooling) throws SQLException {
        TCDratezaConnectionSetInfo    aCmdObj = null;

        try {
            checkContext();
            
            aCmdObj = new TCDratezaConnectionSetInfo(aSetReadOnly, aReadOnly,
                                                aSetAutoCommit, aAutoCommit, 
                                                aSetCatalogName, catalogName,
                                                aSetIsoLevel, aIsoLevel,
                                                setConnPooling, connPooling,
                                                m_connHandle, getServiceMgr());

            // Once an attribute has been changed, the locally cached
            // connection information is no longer correct, so drop it.
            if  ((!aCmdObj.checkOdbcError()) && (null != m_connectionGetInfo)) {
                m_connectionGetInfo = null;
            }

            m_warningFlag = aCmdObj.checkOdbcWarning();

        } catch (java.io.IOException    e) {
            throw new SQLException(e.getMessage(), "I0001");
        } finally {
            if ((null != aCmdObj) && (aCmdObj.checkOdbcError())) {
                SQLException    cdoExp = aCmdObj.getLastError();
                
                if (null == cdoExp) {
                    throw new SQLException(("TCJdbcConnection::connectionSetInfo: Unknown error: FIX ASAP!"), "I0001");
                } else {
                    throw (cdoExp);
                }
            }
        }
    }

    /**
     * Returns connection handle for this instance.
     */
    protected int getConnectionHandle() {
        return (m_connHandle);
    }
    
    /**
     * A finalizer method which is invoked when the garbage collector finds no
     * more references to an object.  Closes the connection if still open.
     *
     * @exception    SQLException     if closing the connection fails.
     */
    protected void finalize() throws SQLException, java.io.IOException {
        // This is skipped when the connection is already closed. An exception thrown from a
        // finalizer is ignored by the JVM.
        if (m_connHandle != CLOSED) {
            close();
        }
    }

    /**
     * Throws an exception if this Connection is not active.
     *
     * @exception SQLException
     */
    protected void checkContext() throws SQLException {
        // Only CLOSED (-1) counts as inactive. Any other handle value is passed to the server
        // as-is.
        if (CLOSED == m_connHandle) {
            throw (new SQLException("CONNECTION NOT ACTIVE", "A0001"));
        }
    }
    
    /**
     * Returns the TCServiceMgr object associated with this connection.
     */
    public TCServiceMgr getServiceMgr() {
        return (m_serviceMgr);
	}

	/**
	 * Creates a Statement object that will generate ResultSet objects with the 
	 * given type and concurrency. This method is the same as the
	 * method createStatement above, but it allows the default result set type
	 * and concurrency to be overridden.  The holdability of the created result 
	 * sets can be determined by calling getHoldability. 
	 * 
	 * @param resultSetType - one of the following ResultSet constants: 
	 * ResultSet.TYPE_FORWARD_ONLY, ResultSet.TYPE_SCROLL_INSENSITIVE, or 
	 * ResultSet.TYPE_SCROLL_SENSITIVE 
	 * @param resultSetConcurrency - one of the following ResultSet constants: 
	 * ResultSet.CONCUR_READ_ONLY or ResultSet.CONCUR_UPDATABLE
	 * @return a new Statement object that will generate ResultSet objects with the 
	 * given type and concurrency.
	 * @throws SQLException if a database access error occurs, this method is 
	 * called on a closed connection or the given parameters are not ResultSet
	 * constants indicating type and concurrency
	 */

    public Statement createStatement(int    resultSetType, int    resultSetConcurrency) throws SQLException {
        // Statements created without a SQL string get handle 0 at construction. Only a handle of
        // -1 makes them eligible for pruning.
        TCJdbcStatement stmt = new TCJdbcStatement(0, this);
        stmt.setResultSetType        ( resultSetType        );
        stmt.setResultSetConcurrency( resultSetConcurrency);      
        stmt.setResultSetHoldability( m_holdabilityType    );

		addStatement( stmt );
		
        return stmt;
    }

	/**
	 * Retrieves the the Map object associated with this Connection
	 * object. Unless a type map has been installed, null is returned.
	 * 
	 * @return the java.util.Map object associated with this Connection object
	 * @throws SQLException never thrown by this implementation
	 */

    public Map getTypeMap() throws SQLException {
        return (m_typeMap);
    }

	/**
	 * Creates a CallableStatement object that will generate ResultSet objects 
	 * with the given type and concurrency.
	 * This method is the same as the prepareCall method above, but it allows the default
	 * result set type and concurrency to be overridden.  The holdability of the
	 * created result sets can be determined by calling getHoldability.
	 * 
	 * @param sql - a String object that is the SQL statement to be sent to the
	 * database; may contain one or more '?' parameters.
	 * @param resultSetType - a result set type; one of ResultSet.TYPE_FORWARD_ONLY, 
	 * ResultSet.TYPE_SCROLL_INSENSITIVE, or ResultSet.TYPE_SCROLL_SENSITIVE 
	 * @param resultSetConcurrency - a concurrency type; one of ResultSet.CONCUR_READ_ONLY
	 * or ResultSet.CONCUR_UPDATABLE 
	 * @return a new CallableStatement object containing the pre-compiled SQL statement
	 * that will produce ResultSet objects with the given type and concurrency.
	 * @throws SQLException if a database access error occurs (or the connection is closed)
	 * or the given parameters are not ResultSet constants indicating type and concurrency
	 */

    public CallableStatement prepareCall(String    sql, int    resultSetType, int    resultSetConcurrency) throws SQLException {
        // Callable statements receive the connection handle directly, unlike plain statements,
        // which pass 0.
        TCJdbcCallableStatement stmt = new TCJdbcCallableStatement(m_connHandle, sql, this);
        stmt.setResultSetType        ( resultSetType           );
        stmt.setResultSetConcurrency( resultSetConcurrency  );
        stmt.setResultSetHoldability( m_holdabilityType         );

		addStatement( stmt );
		
	    return stmt;
    }

	/**
	 * Creates a PreparedStatement object that will generate ResultSet objects 
	 * with the given type and concurrency.
	 * This method is the same as method prepareStatement above, but it allows 
	 * the default result set
	 * type and concurrency to be overridden.  The holdability of the created
	 * result sets can be determined by calling getHoldability.
	 * 
	 * @param sql - a String object that is the SQL statement to be sent to the database;
	 * may contain one or more '?' IN parameters.
	 * @param resultSetType - a result set type; one of ResultSet.TYPE_FORWARD_ONLY, 
	 * ResultSet.TYPE_SCROLL_INSENSITIVE, or ResultSet.TYPE_SCROLL_SENSITIVE.
	 * @param resultSetConcurrency - a concurrency type; one of ResultSet.CONCUR.READ
	 * ONLY or ResultSet.CONCUR_UPDATABLE.
	 * @return a new PreparedStatement object containing the pre-compiled SQL statement
	 * that will produce ResultSet objects with the given type and concurrency.
	 * @throws SQLException if a database access error occurs (or connection is closed) or
	 * the given parameters are not ResultSet constants indicating type and concurrency. 
	 */

    public PreparedStatement prepareStatement(String    sql, int    resultSetType, int    resultSetConcurrency) throws SQLException {
        // The type, concurrency and holdability are given both to the constructor and to the
        // setters. Both places hold the same values.
        TCJdbcPreparedStatement    stmt = new TCJdbcPreparedStatement(sql, 1, this, resultSetType, resultSetConcurrency, m_holdabilityType);
        stmt.setResultSetType        ( resultSetType            );
        stmt.setResultSetConcurrency( resultSetConcurrency    );
        stmt.setResultSetHoldability( m_holdabilityType            );

        addStatement( stmt );
        
        return (stmt);
    }

	/**
	 * Installs a type map <type-name>=<Class-object> on this Connection 
	 * object.
	 * 
	 * @param typeMap mapping from SQL type names to classes in the Java programming language
	 * @throws SQLException never thrown by this implementation
	 */

    public void setTypeMap(Map    typeMap) throws SQLException {
        m_typeMap = typeMap;
    }

	/**
	 * Creates a Statement object that will generate ResultSet objects with the 
	 * given type, concurrency, and holdability.
	 * This method is the same as the method createStatement above, but it allows 
	 * the default result set
	 * type, concurrency, and holdability to be overridden. 
	 * 
	 * @param resultSetType one of the following ResultSet constants: 
	 * ResultSet.TYPE_FORWARD_ONLY, ResultSet.TYPE_SCROLL_INSENSITIVE, or
	 * ResultSet.TYPE_SCROLL_SENSITIVE 
	 * @param resultSetConcurrency one of the following ResultSet constants: 
	 * ResultSet.CONCUR_READ_ONLY or ResultSet.CONCUR_UPDATABLE  
	 * @param resultSetHoldability - one of the following ResultSet constants: 
	 * ResultSet.HOLD_CURSORS_OVER_COMMIT or ResultSet.CLOSE_CURSORS_AT_COMMIT  
	 * @return a new Statement object that will generate ResultSet objects with the 
	 * given type, concurrency, and holdability.
	 * @throws SQLException if a database access error occurs, this method is 
	 * called on a closed connection or the given parameters are not ResultSet 
	 * constants indicating type, concurrency, and holdability 
	 */

    public Statement createStatement(int    resultSetType, int    resultSetConcurrency, int    resultSetHoldability) throws SQLException {
        TCJdbcStatement stmt = new TCJdbcStatement(0, this);
        
        stmt.setResultSetType        ( resultSetType         );
        stmt.setResultSetConcurrency( resultSetConcurrency );
        // The caller's holdability is applied to this statement only. It is not checked against
        // the HOLD_CURSORS_OVER_COMMIT restriction in setHoldability.
        stmt.setResultSetHoldability( resultSetHoldability );

		addStatement( stmt );
		
        return stmt;
    }
    
	/**
	 * Retrieves the current holdability of ResultSet objects 
	 * created using this Connection object.
	 * 
	 * @return one of the following ResultSet constants: 
	 * ResultSet.HOLD_CURSORS_OVER_COMMIT or ResultSet.CLOSE_CURSORS_AT_COMMIT
	 * @throws SQLException never thrown by this implementation
	 */

    public int getHoldability() throws SQLException {
        return (m_holdabilityType);
    }
    
	/**
	 * Creates a CallableStatement object that will generate ResultSet objects 
	 * with the given type and concurrency.
	 * This method is the same as the method prepareCall above, but it allows
	 * the default result set
	 * type, result set concurrency type and holdability to be overridden.
	 * 
	 * @param sql a String object that is the SQL statement to be sent to the database; 
	 * may contain one or more '?' parameters
	 * @param resultSetType one of the following ResultSet constants: 
	 * ResultSet.TYPE_FORWARD_ONLY, ResultSet.TYPE_SCROLL_INSENSITIVE, or ResultSet.TYPE_SCROLL_SENSITIVE  
	 * @param resultSetConcurrency one of the following ResultSet constants: 
	 * ResultSet.CONCUR_READ_ONLY or ResultSet.CONCUR_UPDATABLE  
	 * @param resultSetHoldability one of the following ResultSet constants: 
	 * ResultSet.HOLD_CURSORS_OVER_COMMIT or ResultSet.CLOSE_CURSORS_AT_COMMIT  
	 * @return a new CallableStatement object, containing the pre-compiled SQL
	 * statement, that will generate ResultSet objects with the given type,
	 * concurrency, and holdability.
	 * @throws SQLException if a database access error occurs (or connection is closed)
	 * or the given parameters are not ResultSet constants indicating type, concurrency,
	 * and holdability.
	 */

    public CallableStatement prepareCall(String    sql, int    resultSetType, int    resultSetConcurrency, int    resultSetHoldability) throws SQLException {
        TCJdbcCallableStatement stmt = new TCJdbcCallableStatement(m_connHandle, sql, this);
        stmt.setResultSetType        ( resultSetType            );
        stmt.setResultSetConcurrency( resultSetConcurrency    );
        stmt.setResultSetHoldability( resultSetHoldability    );

		addStatement( stmt );
		
        return stmt;
    }

	/**
	 * Not supported; always throws an SQLException.
	 * 
	 * @param sql an SQL statement that may contain one or more placeholders
	 * @param columnNames an array of column names indicating the columns to be 
	 * returned from the inserted row
	 * @return never returns normally
	 * @throws SQLException always
	 */

	public PreparedStatement prepareStatement(String sql, String[] columnNames)
		throws SQLException {
		throw (
			new SQLException(
				"TCJdbcConnection - PreparedStatement prepareStatement(String sql, String[] columnNames) - Unsupported"));
	}

	/**
	 * Creates a default PreparedStatement object.  The autoGeneratedKeys
	 * argument is ignored.
	 * 
	 * @param sql an SQL statement that may contain one or more '?' IN parameter placeholders
	 * @param autoGeneratedKeys a flag indicating whether auto-generated keys should be 
	 * returned;      one of Statement.RETURN_GENERATED_KEYS or Statement.NO_GENERATED_KEYS
	 * @return a new PreparedStatement object, containing the pre-compiled SQL statement.
	 * @throws SQLException if a database access error occurs or this method is called on a 
	 * closed connection
	 */

	public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys)
		throws SQLException {
		TCJdbcPreparedStatement stmt =
			new TCJdbcPreparedStatement(
				sql,
				1,
				this,
				ResultSet.TYPE_FORWARD_ONLY,
				ResultSet.CONCUR_READ_ONLY,
				ResultSet.CLOSE_CURSORS_AT_COMMIT);

		stmt.setResultSetHoldability(m_holdabilityType);

		addStatement(stmt);
		return (stmt);
	}

	/**
	 * Not supported; always throws an SQLException.
	 * 
	 * @param sql an SQL statement that may contain one or more '?' IN parameter 
	 * placeholders
	 * @param columnIndexes an array of column indexes indicating the columns that
	 * should be returned from the inserted row
	 * @return never returns normally
	 * @throws SQLException always
	 */

	public PreparedStatement prepareStatement(String sql, int[] columnIndexes)
		throws SQLException {
		throw (
			new SQLException(
				"TCJdbcConnection - PreparedStatement prepareStatement( String sql, int[] columnIndexes ) - Unsupported"));
	}

	/**
	 * Creates a PreparedStatement object that will generate ResultSet objects 
	 * with the given type, concurrency, and holdability.
	 * This method is the same as the method prepareStatement above, but it allows the default
	 * result set type, concurrency, and holdability to be overridden. 
	 * 
	 * @param sql a String object that is the SQL statement to be sent to the database; 
	 * may contain one or more '?' IN parameters
	 * @param resultSetType one of the following ResultSet constants: 
	 * ResultSet.TYPE_FORWARD_ONLY, ResultSet.TYPE_SCROLL_INSENSITIVE, or ResultSet.TYPE_SCROLL_SENSITIVE  
	 * @param resultSetConcurrency one of the following ResultSet constants: 
	 * ResultSet.CONCUR_READ_ONLY or ResultSet.CONCUR_UPDATABLE  
	 * @param resultSetHoldability one of the following ResultSet constants: 
	 * ResultSet.HOLD_CURSORS_OVER_COMMIT or ResultSet.CLOSE_CURSORS_AT_COMMIT  
	 * @return a new PreparedStatement object, containing the pre-compiled SQL statement,
	 * that will generate ResultSet objects with the given type, concurrency, and holdability.
	 * @throws SQLException if a database access error occurs (or connection is closed)
	 * or the given parameters are not ResultSet constants indicating type, 
	 * concurrency, and holdability. 
	 */

	public PreparedStatement prepareStatement(
		String sql,
		int resultSetType,
		int resultSetConcurrency,
		int resultSetHoldability)
		throws SQLException {
		TCJdbcPreparedStatement stmt =
			new TCJdbcPreparedStatement(
				sql,
				1,
				this,
				resultSetType,
				resultSetConcurrency,
				resultSetHoldability);

		stmt.setResultSetType(resultSetType);
		stmt.setResultSetConcurrency(resultSetConcurrency);
		stmt.setResultSetHoldability(resultSetHoldability);

		addStatement(stmt);

		return (stmt);
	}

	/**
	 * Not supported; always throws an SQLException.
	 * 
	 * @param savepoint the Savepoint object to be removed
	 * @throws SQLException always
	 */

	public void releaseSavepoint(Savepoint savepoint) throws SQLException {
		throw (
			new SQLException(
				"TCJdbcConnection - void releaseSavepoint(java.sql.Savepoint savepoint) - Unsupported"));
	}

	/**
	 * Not supported; always throws an SQLException.
	 * 
	 * @param savepoint the Savepoint object to roll back to
	 * @throws SQLException always
	 */

	public void rollback(Savepoint savepoint) throws SQLException {
		throw (
			new SQLException(
				"TCJdbcConnection - void rollback(java.sql.Savepoint savepoint) - Unsupported"));
	}

	/**
	 * Changes the default holdability of ResultSet objects created using this Connection
	 * object to the given holdability.  Only ResultSet.CLOSE_CURSORS_AT_COMMIT is supported.
	 * 
	 * @param holdability a ResultSet holdability constant; one of ResultSet.HOLD_CURSORS_OVER_COMMIT
	 * or ResultSet.CLOSE_CURSORS_AT_COMMIT
	 * @throws SQLException if the holdability is HOLD_CURSORS_OVER_COMMIT
	 * or the given parameter is not a ResultSet constant indicating holdability
	 */

	public void setHoldability(int holdability) throws SQLException {
		switch (holdability) {
			// Cursors cannot survive commit, so this holdability is rejected. commit() and
			// rollback() depend on m_holdabilityType staying CLOSE_CURSORS_AT_COMMIT.
			case ResultSet.HOLD_CURSORS_OVER_COMMIT :
				throw (
					new SQLException(
						"DRATEZA Driver does not support HOLD_CURSORS_OVER_COMMIT."));
			case ResultSet.CLOSE_CURSORS_AT_COMMIT :
				m_holdabilityType = holdability;
				break;
			default :
				throw (
					new SQLException(
						"Unrecognized ResultSet holdability type."));
		}
	}


	/**
	 * Not supported; always throws an SQLException.
	 * 
	 * @return never returns normally
	 * @throws SQLException always
	 */

	public Savepoint setSavepoint() throws SQLException {
		throw (
			new SQLException(
				"TCJdbcConnection - java.sql.Savepoint setSavepoint() - Unsupported"));
	}

	/**
	 * Not supported; always throws an SQLException.
	 * 
	 * @param name - a String containing the name of the savepoint
	 * @return never returns normally
	 * @throws SQLException always
	 */

	public Savepoint setSavepoint(String name) throws SQLException {
		throw (
			new SQLException(
				"TCJdbcConnection - java.sql.Savepoint setSavepoint(String name) - Unsupported"));
	}

	/**
	 * This is a private method used to ensure that old statements which have been closed
	 * are not needlessly kept around.
	 * @param stmtToAdd
	 */

	private void addStatement(TCJdbcStatement stmtToAdd) {
		// The lock is the same one commit() and rollback() hold while walking the list, so pruning
		// and closing never interleave.
		synchronized (m_statements) {
			// Start from highest valued index, and decrement to zero
			// in order to deal with the vector changing size while
			// processing it.
			int nLastStmt = (m_statements.size() - 1);

			// Iterating from the end downwards lets remove(x) shift only elements that were
			// already visited. For example, with handles [5,-1,-1], index 2 is removed first, then
			// index 1, and [5] remains.
			for (int x = nLastStmt; x >= 0; x--) {
				TCJdbcStatement stmt = (TCJdbcStatement) m_statements.get(x);
				if (-1 == stmt.getStatementHandle())
					m_statements.remove(x);
			}

			// The new statement is added after pruning, so it is never removed by this same call
			// even if its handle is -1.
			m_statements.add(stmtToAdd);
		}
	}

	public void abort(Executor arg0) throws SQLException {
		throw new SQLException("TCJdbcConnection - void abort(Executor arg0) - Unsupported");
	}

	public Array createArrayOf(String arg0, Object[] arg1) throws SQLException {
		throw new SQLException("TCJdbcConnection - Array createArrayOf(String arg0, Object[] arg1) - Unsupported");
	}

	public Blob createBlob() throws SQLException {
		throw new SQLException("TCJdbcConnection - Blob createBlob() - Unsupported");
	}

	public Clob createClob() throws SQLException {
		throw new SQLException("TCJdbcConnection - Clob createClob() - Unsupported");
	}

	public NClob createNClob() throws SQLException {
		throw new SQLException("TCJdbcConnection - NClob createNClob() - Unsupported");
	}

	public SQLXML createSQLXML() throws SQLException {
		throw new SQLException("TCJdbcConnection - SQLXML createSQLXML() - Unsupported");
	}

	public Struct createStruct(String arg0, Object[] arg1) throws SQLException {
		throw new SQLException("TCJdbcConnection - Struct createStruct(String arg0, Object[] arg1) - Unsupported");
	}

	public Properties getClientInfo() throws SQLException {
		throw new SQLException("TCJdbcConnection - Properties getClientInfo() - Unsupported");
	}

	public String getClientInfo(String arg0) throws SQLException {
		throw new SQLException("TCJdbcConnection - String getClientInfo(String arg0) - Unsupported");
	}

	public int getNetworkTimeout() throws SQLException {
		throw new SQLException("TCJdbcConnection - int getNetworkTimeout() - Unsupported");
	}

	public String getSchema() throws SQLException {
		throw new SQLException("TCJdbcConnection - String getSchema() - Unsupported");
	}

	public boolean isValid(int timeout) throws SQLException {
		// An inactive connection is simply not valid.
		if (CLOSED == m_connHandle) return false;
		try {
			return new TCDratezaIsConnectionValid(m_connHandle, getServiceMgr()).m_bValid;
		} catch (java.io.IOException e) {
			return false;
		}
	}

	public boolean isWrapperFor(Class<?> arg0) throws SQLException {
		throw new SQLException("TCJdbcConnection - boolean isWrapperFor(Class<?> arg0) - Unsupported");
	}

	public void setClientInfo(String arg0, String arg1) throws SQLClientInfoException {
		throw new SQLClientInfoException("TCJdbcConnection - void setClientInfo(String arg0, String arg1) - Unsupported", null);
	}

	public void setClientInfo(Properties arg0) throws SQLClientInfoException {
		throw new SQLClientInfoException("TCJdbcConnection - void setClientInfo(Properties arg0) - Unsupported", null);
	}

	public void setNetworkTimeout(Executor arg0, int arg1) throws SQLException {
		throw new SQLException("TCJdbcConnection - void setNetworkTimeout(Executor arg0, int arg1) - Unsupported");
	}

	public void setSchema(String arg0) throws SQLException {
		throw new SQLException("TCJdbcConnection - void setSchema(String arg0) - Unsupported");
	}

	public <T> T unwrap(Class<T> arg0) throws SQLException {
		throw new SQLException("TCJdbcConnection - T unwrap(Class<T> arg0) - Unsupported");
	}
}
