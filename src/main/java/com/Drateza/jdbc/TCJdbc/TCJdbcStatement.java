package com.Drateza.jdbc.TCJdbc;

import com.Drateza.jdbc.TCDratezaDistributedObjects.TCDratezaConnectionGetWarnings;
import com.Drateza.jdbc.TCDratezaDistributedObjects.TCDratezaNextBlobParam;
import com.Drateza.jdbc.TCDratezaDistributedObjects.TCDratezaOutArgs;
import com.Drateza.jdbc.TCDratezaDistributedObjects.TCDratezaSetBlob;
import com.Drateza.jdbc.TCDratezaDistributedObjects.TCDratezaStatementCmd;
import com.Drateza.jdbc.TCDratezaDistributedObjects.TCDratezaStatementCreate;
import com.Drateza.jdbc.TCDratezaDistributedObjects.TCDratezaStatementGetInfo;
import com.Drateza.jdbc.TCDratezaDistributedObjects.TCDratezaStatementSetInfo;
import com.Drateza.jdbc.TCDratezaDistributedObjects.TCStatementInfo;
import com.Drateza.jdbc.TCService.TCServiceMgr;
import com.Drateza.jdbc.TCSqlData.TCSqlDataCollecter;

import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.Vector;

/*
 * JDBC Statement backed by a statement handle on the DRATEZA server.
 */
public class TCJdbcStatement implements Statement
{

	/**
	 * Context selectors for checkContext. Only CONNECTION_AND_STATEMENT also requires a statement
	 * handle.
	 */
	public final static int STATEMENT = 0; // Linked to connection - statement id != -1, connection id != -1;
	public final static int CONNECTION_AND_STATEMENT = 1; // both connection and statement are alive-statement id !=
															// -1,
															// connection id != -1.
	public final static int CONNECTION_ONLY = 2; // Connection alive, statement handle = -1.
	public final static int STATEMENT_CLOSED = -1; // Used if a statement is closed.
	public static final int DEFAULT_FETCH_SIZE = 10;

    private static final String unSupportedString = "UNSUPPORTED";
	/**
	 * -1 means no server statement. close() sets it back, and statementCreate replaces it with
	 * each execute.
	 */
	private int m_statementHandle = -1;
	private TCStatementInfo m_statementInfo = null;
	private Vector m_resultSets = new Vector();
	private Vector m_batchSQL = new Vector();
	private int m_statementType;
	private int[] m_rowsAffected;
	private boolean m_batchPrepared = false;

	protected TCJdbcConnection m_connection;
	protected String m_markerString = null;
	protected int m_fetchDirection = ResultSet.FETCH_FORWARD;
	protected int m_resultSetType = ResultSet.TYPE_FORWARD_ONLY;
	protected int m_concurrencyType = ResultSet.CONCUR_READ_ONLY;
	protected int m_holdabilityType = ResultSet.CLOSE_CURSORS_AT_COMMIT;
	protected int m_markerAmt = 0;
	protected boolean m_actionFlag = false; // Are we an action-i.e., update, insert, create, drop, delete.
	protected boolean m_warningFlag = false; // Have any warning(s) occurred on the server for this Statement?

	/**
	 * Select construct.
	 * 
	 * @param aStatementStr
	 *            String
	 * @param aConnectionObj
	 *            TCJdbcConnection
	 */
	public TCJdbcStatement(String aStatementStr, int aStatementType, TCJdbcConnection aConnectionObj,
			int nResultSetType, int nConcurrencyType, int nHoldabilityType) throws SQLException
	{
		TCDratezaStatementCreate aCDOObj = null;
		m_statementType = aStatementType;
		m_connection = aConnectionObj;
		m_resultSetType = nResultSetType;
		m_concurrencyType = nConcurrencyType;
		m_holdabilityType = nHoldabilityType;
		// determine up front whether this is an action sql statement or a query.
		String[] updateToks = new String[5];
		updateToks[0] = "update";
		updateToks[1] = "insert";
		updateToks[2] = "delete";
		updateToks[3] = "drop";
		updateToks[4] = "create";
		try
		{
			String lowCase = aStatementStr.toLowerCase();
			for (int i = 0; i < 5; i++)
			{
				if (lowCase.startsWith(updateToks[i]))
				{
					m_actionFlag = true;
					break;
				}
			}
			// Must have a valid connection
			checkContext(CONNECTION_ONLY);
			// The SQL is created on the server here in MODE_PREPARE, while statementCreate uses
			// MODE_EXECUTE. Marker count and marker string come back from this call.
			aCDOObj = new TCDratezaStatementCreate(m_connection.getConnectionHandle(), aStatementType, aStatementStr,
					TCDratezaStatementCreate.MODE_PREPARE, nResultSetType, nConcurrencyType, nHoldabilityType, getServiceMgr());
			m_statementHandle = aCDOObj.getStatementHandle();
			m_warningFlag = aCDOObj.checkOdbcWarning();
			m_markerAmt = aCDOObj.getMarkerAmt();
			m_markerString = aCDOObj.getMarkerString();
		} catch (IOException e)
		{
			throw new SQLException(e.getMessage(), "I0001");
		} finally
		{
			// A server error in the create call frees whatever handle was obtained, then rethrows
			// the server's own exception. Errors raised by the cleanup are dropped so they cannot
			// hide that exception.
			if (aCDOObj != null && aCDOObj.checkOdbcError())
			{
				try
				{ // try to close statement handle and inform the server.
					closeConnectionOnError();
				} // the server has already removed the statement handle and we do
				// not really need to care about the status.
				catch (Exception ignore)
				{
				}
				SQLException cdoExp = aCDOObj.getLastError();
				// Every server error is rethrown as an SQLException. When the server gives none, a
				// generic one with state I0001 is used.
				if (cdoExp == null)
					throw new SQLException("TCJdbcStatement::ctor: Unknown error: FIX ASAP!", "I0001");
				throw cdoExp;
			}
		}
	}

	/**
	 * Construct from a Connection passed as input.
	 * 
	 * @param aConnectionObj
	 *            TCJdbcConnection
	 */
	public TCJdbcStatement(int aStatementType, TCJdbcConnection aConnectionObj, int aStatementHandle)
			throws SQLException
	{
		m_statementType = aStatementType;
		m_connection = aConnectionObj;
		m_statementHandle = aStatementHandle;
	}

	/**
	 * A Statement just made when a connection was made (it's a stand-alone statement).
	 * 
	 * @param aStatementType
	 *            int
	 * @param aConnectionObj
	 *            TCJdbcConnection
	 */
	public TCJdbcStatement(int aStatementType, TCJdbcConnection aConnectionObj) throws SQLException
	{
		m_statementType = aStatementType;
		m_connection = aConnectionObj;
	}

	/**
	 * Execute a query and return a result.
	 * 
	 * @param sql
	 *            String
	 * @return ResultSet
	 * @throws SQLException
	 */
	public ResultSet executeQuery(String sql) throws SQLException
	{
		checkContext(CONNECTION_ONLY);
		statementCreate(sql);
		// An action statement yields null instead of a result set, but it has still run on the
		// server.
		if (!m_actionFlag)
			return addResultSet(new TCJdbcResultSet(this, TCJdbcResultSet.NONMETAOPEN, m_resultSetType, m_concurrencyType, m_holdabilityType));
		else
			return null;
	}

	/**
	 * Forward execute update-get rows affected. Here we just return the first entry of the rows affected array, or 0
	 * if it is empty.
	 * 
	 * @param sql
	 *            String
	 * @return int
	 */
	public int executeUpdate(String sql) throws SQLException
	{
		checkContext(CONNECTION_ONLY);
		statementCreate(sql);
		// For a query the first entry may be -1, and that value is returned as it is.
		if (m_rowsAffected.length > 0)
			return m_rowsAffected[0];
		else
			return 0;
	}

	/**
	 * Just close the statement.
	 * 
	 * @throws SQLException
	 */
	public void close() throws SQLException
	{
		SQLException except = null;
		boolean exceptionState = false;

		if (m_statementHandle != -1)
		{
			// An SQLException from the server is held back until the local result sets are closed,
			// so they are released even when the server call fails. Other exceptions are dropped.
			try
			{
				statementCmd(TCDratezaStatementCmd.DROP_STATEMENT, null, 0, null);
			}
			catch (SQLException exp)
			{				
				except = exp;
				exceptionState = true;
			}
			catch( Exception e )
			{
				//ignore
			}
		}

		// The handle is cleared before the result sets close, so any later call on this statement
		// fails in checkContext with A0002.
		m_statementHandle = -1;
		synchronized (m_resultSets)
		{
			int nLastRs = m_resultSets.size() - 1;
			//close the resultset in the reverse order in which they were created in
			for (int x = nLastRs; x >= 0; x--)
			{
				TCJdbcResultSet rs = (TCJdbcResultSet) m_resultSets.get(x);
				if (!rs.isClosed())
				{
					try
					{
						rs.close();
					}
					catch( Exception e )
					{
						//ignore
					}
				}
				m_resultSets.remove(x);
			}
		}

		if( exceptionState )
			throw except;
	}

	/*
	 * Method to close the results, but keep the Statement.
	 */
	public void closeresults() throws SQLException
	{
		synchronized (m_resultSets)
		{
			int nLastRs = m_resultSets.size() - 1;
			//close the resultset in the reverse order in which they were created in
			for (int x = nLastRs; x >= 0; x--)
			{
				TCJdbcResultSet rs = (TCJdbcResultSet) m_resultSets.get(x);
				// Unlike close(), an exception from a result set here stops the loop and leaves
				// the remaining entries in the list.
				if (!rs.isClosed())
				{
					rs.close();
				}
				m_resultSets.remove(x);
			}
		}
		
	}

	/**
	 * Get the maximum size of a retrieved field.
	 * 
	 * @return int
	 */
	public int getMaxFieldSize() throws SQLException
	{
		checkContext(CONNECTION_ONLY);
		// Values are fetched from the server only when nothing is cached. A cached object may hold
		// settings that are waiting to be sent.
		if (m_statementInfo == null)
			statementGetInfo();

		return m_statementInfo.getMaxField();
	}

	/**
	 * Set the maximum size of a retrieved field
	 * 
	 * @param max
	 *            int
	 */
	public void setMaxFieldSize(int max) throws SQLException
	{
		checkContext(CONNECTION_ONLY);
		if (m_statementInfo == null) // Delayed creation of statement info.
			m_statementInfo = new TCStatementInfo();
		m_statementInfo.setMaxField(max);
		statementSetInfo();
	}

	/**
	 * Get the max rows for all result sets.
	 * 
	 * @return int
	 */
	public int getMaxRows() throws SQLException
	{
		checkContext(CONNECTION_ONLY);
		// Unlike getMaxFieldSize, this always fetches from the server, which replaces any unsent
		// settings. A live statement handle is required.
		statementGetInfo();
		return m_statementInfo.getMaxRows();
	}

	/**
	 * Set maximum number of rows for all result sets
	 * 
	 * @param max
	 *            int
	 */
	public void setMaxRows(int max) throws SQLException
	{
		checkContext(CONNECTION_ONLY);
		if (m_statementInfo == null) // Delayed creation of statement info.
			m_statementInfo = new TCStatementInfo();
		m_statementInfo.setMaxRows(max);
		statementSetInfo();
	}

	/**
	 * Enable escape processing.
	 * 
	 * @param enable
	 *            boolean
	 */
	public void setEscapeProcessing(boolean enable) throws SQLException
	{
		checkContext(CONNECTION_ONLY);
		if (m_statementInfo == null) // Delayed creation of statement info.
			m_statementInfo = new TCStatementInfo();
		m_statementInfo.setEscapeProcessing(enable);
		statementSetInfo();
	}

	/**
	 * Get the query timeout.
	 * 
	 * @return int
	 */
	public int getQueryTimeout() throws SQLException
	{
		checkContext(CONNECTION_ONLY);
		statementGetInfo();
		return m_statementInfo.getQueryTimeout();
	}

	/**
	 * Set the query timeout in seconds.
	 * 
	 * @param seconds
	 *            int
	 */
	public void setQueryTimeout(int seconds) throws SQLException
	{
		checkContext(CONNECTION_ONLY);
		if (m_statementInfo == null) // Delayed creation of statement info.
			m_statementInfo = new TCStatementInfo();
		m_statementInfo.setQueryTimeout(seconds);
		statementSetInfo();
	}

	/**
	 * Cancel the executing query
	 * 
	 * @throws SQLException
	 */
	public void cancel() throws SQLException
	{
		checkContext(CONNECTION_AND_STATEMENT);
		statementCmd(TCDratezaStatementCmd.CANCEL, null, 0, null);
	}

	/**
	 * Get first warning reported by calls on this Statement. Returns null if no warning has been flagged.
	 * 
	 * @return SQLWarning
	 * @throws SQLException
	 */
	public SQLWarning getWarnings() throws SQLException
	{
		checkContext(CONNECTION_ONLY);
		TCDratezaConnectionGetWarnings sqlWarning = null;

		try
		{
			// Quick check to see if we have any warnings to report.
			if (!m_warningFlag)
				return null;

			sqlWarning = new TCDratezaConnectionGetWarnings(m_connection.getConnectionHandle(),
					TCDratezaConnectionGetWarnings.HSTMTTYPE, 0 /* dummy */, (byte) 0, getServiceMgr());

			return new SQLWarning(sqlWarning.getErrorMsg(), sqlWarning.getSqlState());
		} catch (IOException e)
		{
			throw new SQLException(e.getMessage(), "I0001");
		} finally
		{
			if (sqlWarning != null && sqlWarning.checkOdbcError())
			{
				SQLException cdoExp = sqlWarning.getLastError();
				if (cdoExp == null)
					throw new SQLException("TCJdbcStatement::getWarnings: Unknown error: FIX ASAP!", "I0001");
				throw cdoExp;
			}
		}
	}

	/**
	 * Clear warnings for this Statement
	 * 
	 * @throws SQLException
	 */
	public void clearWarnings() throws SQLException
	{
		checkContext(CONNECTION_ONLY);
		TCDratezaConnectionGetWarnings sqlWarning = null;

		try
		{
			sqlWarning = new TCDratezaConnectionGetWarnings(m_connection.getConnectionHandle(), TCDratezaConnectionGetWarnings.HSTMTTYPE, 0 /* dummy */, (byte) 0,
					getServiceMgr());
		} catch (IOException e)
		{
			throw new SQLException(e.getMessage(), "I0001");
		} finally
		{
			if (sqlWarning != null && sqlWarning.checkOdbcError())
			{
				SQLException cdoExp = sqlWarning.getLastError();
				if (cdoExp == null)
					throw new SQLException("TCJdbcStatement::clearWarnings: Unknown error: FIX ASAP!", "I0001");
				throw cdoExp;
			}
		}
		// The flag is cleared only after the server call succeeds. On error it stays set.
		m_warningFlag = false;
	}

	/**
	 * Set the cursor name for all result sets.
	 * 
	 * @param name
	 *            String
	 */
	public void setCursorName(String name) throws SQLException
	{
		checkContext(CONNECTION_AND_STATEMENT);
		// need a statement.
		if (m_statementInfo == null) // Delayed creation of statement info.
			m_statementInfo = new TCStatementInfo();
		m_statementInfo.setCursorName(name);
		statementSetInfo();
	}

	/**
	 * Get the cursor name.
	 * 
	 * @return String
	 */
	public String getCursorName() throws SQLException
	{
		checkContext(CONNECTION_AND_STATEMENT);
		if (m_statementInfo == null)
			statementGetInfo();

		return m_statementInfo.getCursorName();
	}

	/**
	 * General form of execute.
	 * 
	 * @param sql
	 *            String
	 * @return boolean
	 */
	public boolean execute(String sql) throws SQLException
	{
		checkContext(CONNECTION_ONLY);
		statementCreate(sql);
		// A first rows-affected entry of -1 marks a result set. An empty array or any count,
		// including 0, is treated as an update count.
		if (m_rowsAffected.length > 0 && -1 == m_rowsAffected[0])
			return true; // no rows affected count - a result set
		else
			return false; // update count
	}

	/**
	 * Get current result.
	 * 
	 * @return ResultSet
	 */
	public ResultSet getResultSet() throws SQLException
	{
		checkContext(CONNECTION_AND_STATEMENT);
		if (!m_actionFlag)
			return addResultSet(new TCJdbcResultSet(this, TCJdbcResultSet.NONMETAOPEN, m_resultSetType, m_concurrencyType, m_holdabilityType));
		else
			return null;
	}

	/**
	 * For update statements, returns the number of rows affected. The JDBC spec says to return -1 if the result is NOT
	 * an update.
	 * 
	 * @return int
	 */
	public int getUpdateCount() throws SQLException
	{
		checkContext(CONNECTION_AND_STATEMENT);
		// Per JDBC, a non-action statement returns -1. An empty rows-affected array is reported as
		// zero rows.
		if (!m_actionFlag)
			return -1;
		
		if (m_rowsAffected.length > 0)
			return m_rowsAffected[0]; // return first slot
		else
			return 0; // looks like zero rows affected
	}

	/**
	 * Server-side statements can send many results back to the client. Such as query, affected rows, query, affected
	 * rows,.... We supply this function to traverse to the next set of result sets (rows affected and/or a cursor's
	 * contents-i.e., a select statement sent back more than one set of rows or a select and more affected rows). Note:
	 * we do not grab the result set--just the next set of rows affected arrays.
	 * 
	 * @return boolean
	 */
	public boolean getMoreResults() throws SQLException
	{
		checkContext(CONNECTION_AND_STATEMENT);
		// SQL_NO_DATA_FOUND means no more data
		int status = statementCmd(TCDratezaStatementCmd.NEXTRESULT, null, 0, null);
		if (status == TCDratezaStatementCmd.SQL_NO_DATA_FOUND)
		{
			// Once results are exhausted, the statement is treated as a query, so getUpdateCount
			// returns -1 after this.
			m_actionFlag = false;
			return false;
		}
		else
			return true;
	}

	/**
	 * Get the Statement Handle.
	 * 
	 * @return int
	 */
	protected int getStatementHandle()
	{
		return m_statementHandle;
	}

	/**
	 * Get the Connection Handle.
	 * 
	 * @return int
	 */
	protected int getConnectionHandle()
	{
		return m_connection.getConnectionHandle();
	}

	/**
	 * Get the rows affected array.
	 * 
	 * @return int[]
	 */
	protected int[] getRowsAffected() throws SQLException
	{
		checkContext(CONNECTION_AND_STATEMENT);
		return m_rowsAffected;
	}

	/**
	 * Driver for statement commands.
	 * 
	 * @param cmdType
	 *            int
	 */
	protected int statementCmd(int cmdType, TCSqlDataCollecter aCollecter, int aParmAmt, int[] aParmArray)
			throws SQLException
	{
		TCDratezaStatementCmd aCDOObj = null;
		int status = 0;
		try
		{
			checkContext(CONNECTION_AND_STATEMENT);
			aCDOObj = new TCDratezaStatementCmd(cmdType, m_statementHandle, m_connection.getConnectionHandle(),
					aCollecter, aParmArray, aParmAmt, getServiceMgr());
			// EXECUTE starts the user transaction, as statementCreate does for action
			// statements. Here it happens after the command object is built.
			if (TCDratezaStatementCmd.EXECUTE == cmdType)
			{// fire off a UserTransaction?
				TCJdbcUserTransaction transaction = m_connection.getTransaction();
				if (transaction != null && transaction.getStatus() != TCJdbcUserTransaction.STATUS_ACTIVE)
					transaction.begin();	
			}
			m_warningFlag = aCDOObj.checkOdbcWarning();
			m_rowsAffected = aCDOObj.getResults();
		} catch (IOException e)
		{
			throw new SQLException(e.getMessage(), "I0001");
		} finally
		{
			if (aCDOObj != null)
			{
				// The status is read in finally, so it is returned even when the call raised a
				// warning. Callers such as getMoreResults compare it against 100.
				status = aCDOObj.getStatus();
				if (aCDOObj.checkOdbcError())
				{
					try
					{
						// DROP_STATEMENT is close itself, which must not be called again.
						if (TCDratezaStatementCmd.DROP_STATEMENT != cmdType) closeConnectionOnError();
					} // close or no make no difference
					// statement may not have been removed by the server..In other words, don't check
					// for a status!
					catch (Exception ignore)
					{
					}

					SQLException cdoExp = aCDOObj.getLastError();
					if (cdoExp == null)
						throw new SQLException("TCJdbcStatement::statementCmd: Unknown error: FIX ASAP!", "I0001");
					throw cdoExp;
				}
			}
		}
		return status;
	}

	/**
	 * Driver for creating a Statement (anytime after the first time).
	 * 
	 * @param sql
	 *            String
	 */
	private void statementCreate(String sql) throws SQLException
	{
		TCDratezaStatementCreate aCDOObj = null;
		/*determine up front whether this is an action sql statement or a query.
         * assumes that sql lowercase string is within some reason. */

         String[] updateToks = new String[5];
         updateToks[0] = "update";
         updateToks[1] = "insert";
         updateToks[2] = "delete";
         updateToks[3] = "drop";
         updateToks[4] = "create";
         
		try
		{
			String lowCase = sql.toLowerCase();
			// The flag is reset on each call, so a query that follows an action statement is not
			// reported as an action. Matching is by prefix only: leading whitespace or a leading
			// comment makes an action statement count as a query.
			m_actionFlag = false;
			for (int i = 0; i < 5; i++)
			{
				if (lowCase.startsWith(updateToks[i]))
				{
					m_actionFlag = true;
					break;
				}
			}
			
			// An action statement starts the connection's user transaction unless it is already
			// active. This happens before the statement is sent.
			if (m_actionFlag)
			{// fire off a UserTransaction?
				TCJdbcUserTransaction transaction = m_connection.getTransaction();
				if (transaction != null && transaction.getStatus() != TCJdbcUserTransaction.STATUS_ACTIVE)
					transaction.begin();	
			}

			// If we have a valid statement-get rid of it.
			if (m_statementHandle != -1)
			{
				// close() also sends DROP_STATEMENT for the old handle and closes every result set
				// this statement created. Results from an earlier execute are therefore invalid
				// once a new SQL string runs.
				close(); // closing will set the handle to invalid.
			}

			// Each call creates a new server statement of type STATEMENT, whatever type this object
			// was built with. m_statementType is left unchanged.
			aCDOObj = new TCDratezaStatementCreate(m_connection.getConnectionHandle(), TCDratezaStatementCreate.STATEMENT, sql,
					TCDratezaStatementCreate.MODE_EXECUTE, m_resultSetType, m_concurrencyType, m_holdabilityType, getServiceMgr());
			m_statementHandle = aCDOObj.getStatementHandle();
			m_warningFlag = aCDOObj.checkOdbcWarning();
			m_rowsAffected = aCDOObj.getResults();

			// Any statement parameters to set?
			if (m_statementInfo != null)
			{ // may not have called.
				statementSetInfo();
				// Pending settings are sent to the new handle once and then dropped, so they are
				// not sent again on the next statement. The next getter then fetches fresh values
				// from the server.
				m_statementInfo = null; // one time shot.
			}
		} catch (IOException e)
		{ // In case a failure, at least we have a valid statement handle here.
			if (aCDOObj != null)
				m_statementHandle = aCDOObj.getStatementHandle();
			throw new SQLException(e.getMessage(), "I0001");
		} finally
		{
			if (aCDOObj != null)
			{
				// The handle is taken from the create call again on every exit path, including
				// after an IOException, so close() and finalize() see whatever handle the server
				// reported.
				m_statementHandle = aCDOObj.getStatementHandle();
				if (aCDOObj.checkOdbcError())
				{
					try
					{ // should only throw if error is cause by a valid connection.
						closeConnectionOnError();
					} // close or no make no difference
					catch (Exception ignore)
					{
					}
					SQLException cdoExp = aCDOObj.getLastError();
					if (cdoExp == null)
						throw new SQLException("TCJdbcStatement::statementCreate: Unknown error: FIX ASAP!", "I0001");
					throw cdoExp;
				}
			}
		}
	}

	/**
	 * Make sure statements get cleaned up.
	 * 
	 * @throws SQLException
	 * @throws IOException
	 */
	protected void finalize() throws SQLException, IOException
	{
		// Runs during garbage collection. It is skipped when the statement or its connection is
		// already gone, so nothing is sent to a dead connection.
		if (m_statementHandle != -1
				&& m_connection.getConnectionHandle() != -1)
		{
			// Free this statement.
			close();
		}
	}

	/**
	 * getStatementType.
	 * 
	 * @return int
	 */
	protected int getStatementType()
	{
		return m_statementType;
	}

	/**
	 * Set the image stream fields.
	 * 
	 * @param aTotBytes
	 *            int
	 * @param aBlobArray
	 *            byte[]
	 */
	protected void setBlob(int aTotBytes, byte[] aBlobArray, boolean aDoneFlag) throws SQLException
	{
		TCDratezaSetBlob aCDOObj = null;
		try
		{
			checkContext(CONNECTION_AND_STATEMENT);
			aCDOObj = new TCDratezaSetBlob(m_connection.getConnectionHandle(), m_statementHandle, aTotBytes, aBlobArray,
					aDoneFlag, getServiceMgr());
			m_warningFlag = aCDOObj.checkOdbcWarning();
		} catch (IOException e)
		{
			throw new SQLException(e.getMessage(), "I0001");
		} finally
		{
			if (aCDOObj != null && aCDOObj.checkOdbcError())
			{
				SQLException cdoExp = aCDOObj.getLastError();
				if (cdoExp == null)
					throw new SQLException("TCJdbcStatement::setBlob: Unknown error: FIX ASAP!", "I0001");
				throw cdoExp;
			}
		}
	}

	/**
	 * Retrieve the output parameters after a stored proc returns.
	 * 
	 * @return TCSqlDataCollecter
	 * @throws SQLException
	 */
	protected TCSqlDataCollecter outArgs() throws SQLException
	{
		TCDratezaOutArgs aCDOObj = null;
		try
		{
			checkContext(CONNECTION_AND_STATEMENT);
			aCDOObj = new TCDratezaOutArgs(m_connection.getConnectionHandle(), m_statementHandle, getServiceMgr());
			m_warningFlag = aCDOObj.checkOdbcWarning();
		} catch (IOException e)
		{
			throw new SQLException(e.getMessage(), "I0001");
		} finally
		{
			if (aCDOObj != null && aCDOObj.checkOdbcError())
			{
				SQLException cdoExp = aCDOObj.getLastError();
				if (cdoExp == null)
					throw new SQLException("TCJdbcStatement::outArgs: Unknown error: FIX ASAP!", "I0001");
				throw cdoExp;
			}
		}
		// This line is reached only when the call did not throw, so aCDOObj is not null here.
		return aCDOObj.getOutputCollecter();
	}

	/**
	 * Set statement options.
	 */
	private void statementSetInfo() throws SQLException
	{
		if (m_statementInfo == null)
			throw new SQLException("Null Statement Info in statementSetInfo.");
		
		TCDratezaStatementSetInfo aCDOObj = null;
		
		// With no live handle, the settings stay in m_statementInfo and statementCreate sends them
		// to the next handle it makes. Only the connection is checked here.
		if( m_statementHandle == -1 )
		{			
			// No statement yet: the settings are kept and sent when the next statement is created.
			checkContext(CONNECTION_ONLY);
			return;
		}
		checkContext(CONNECTION_AND_STATEMENT);
		try
		{
			aCDOObj = new TCDratezaStatementSetInfo(m_connection.getConnectionHandle(), m_statementHandle,
					m_statementInfo, getServiceMgr());
			m_warningFlag = aCDOObj.checkOdbcWarning();
		} catch (IOException e)
		{
			throw new SQLException(e.getMessage(), "I0001");
		} finally
		{
			if (aCDOObj != null && aCDOObj.checkOdbcError())
			{
				SQLException cdoExp = aCDOObj.getLastError();
				if (cdoExp == null)
					throw new SQLException("TCJdbcStatement::statementSetInfo: Unknown error: FIX ASAP!", "I0001");
				throw cdoExp;
			}
		}
	}

	/**
	 * Retrieve statement options.
	 */
	private void statementGetInfo() throws SQLException
	{
		TCDratezaStatementGetInfo infoCdo = null;
		try
		{
			checkContext(CONNECTION_AND_STATEMENT);
			infoCdo = new TCDratezaStatementGetInfo(m_connection.getConnectionHandle(), m_statementHandle,
					getServiceMgr());
			m_statementInfo = infoCdo.getStatementInfo();
			m_warningFlag = infoCdo.checkOdbcWarning();
		} catch (IOException e)
		{
			throw new SQLException(e.getMessage(), "I0001");
		} finally
		{
			if (infoCdo != null && infoCdo.checkOdbcError())
			{
				SQLException cdoExp = infoCdo.getLastError();
				if (cdoExp == null)
					throw new SQLException("TCJdbcStatement::statementGetInfo: Unknown error: FIX ASAP!", "I0001");
				throw cdoExp;
			}
		}
	}

	/**
	 * Check the blob parameter.
	 * 
	 * @return int
	 */
	protected int statementBlobParam() throws SQLException
	{
		TCDratezaNextBlobParam aCDOObj = null;
		try
		{
			aCDOObj = new TCDratezaNextBlobParam(m_connection.getConnectionHandle(), m_statementHandle, getServiceMgr());
			m_warningFlag = aCDOObj.checkOdbcWarning();
		} catch (IOException e)
		{
			throw new SQLException(e.getMessage(), "I0001");
		} finally
		{
			if (aCDOObj != null && aCDOObj.checkOdbcError())
			{
				SQLException cdoExp = aCDOObj.getLastError();
				if (cdoExp == null)
					throw new SQLException("TCJdbcStatement::statementBlobParam: Unknown error: FIX ASAP!", "I0001");
				throw cdoExp;
			}

		}
		return aCDOObj.getBlobParam();
	}

	/**
	 * Make sure connection and/or statement contexts are valid
	 * 
	 * @param checkChoice
	 *            int
	 */
	public void checkContext(int checkChoice) throws SQLException
	{
		// Connection gone?
		if (-1 == m_connection.getConnectionHandle())
			throw new SQLException("CONNECTION NOT ACTIVE", "A0001");

		// Statement (if needed)
		if (CONNECTION_AND_STATEMENT == checkChoice && -1 == m_statementHandle)
			throw new SQLException("STATEMENT NOT ACTIVE", "A0002");
	}

	/**
	 * Return the m_actionFlag.
	 * 
	 * @return boolean
	 */
	protected boolean getActionFlag()
	{
		return m_actionFlag;
	}

	/**
	 * Get the service manager used in the connection. For this we ask the connection for this information
	 * 
	 * @return TCServiceMgr
	 */
	public TCServiceMgr getServiceMgr()
	{
		return m_connection.getServiceMgr();
	}

	// JDBC 2.0 APIs
	/**
	 * Add sql command to batch ( for batch processing)
	 * 
	 * @param sql
	 *            String
	 * @throws SQLException
	 */
	public void addBatch(String sql) throws SQLException
	{
		checkContext(CONNECTION_ONLY);
		m_batchPrepared = false;
		m_batchSQL.add(sql);
	}

	/**
	 * Clear out the batch SQL queue.
	 * 
	 * @throws SQLException
	 */
	public void clearBatch() throws SQLException
	{
		checkContext(CONNECTION_ONLY);
		m_batchSQL.removeAllElements();
	}

	/**
	 * Execute the batch queue.
	 * 
	 * @return int[] the results of the batch.
	 * @throws SQLException
	 */
	public int[] executeBatch() throws SQLException
	{
		checkContext(CONNECTION_ONLY);
		int nBatch = m_batchSQL.size(); // grab it before we lose it.
		int[] results = null;

		// An empty queue is rejected before any transaction is started or any server call is made.
		if (0 == nBatch)
			throw new SQLException("The batch queue is empty.");

		// fire off a transaction.
		TCJdbcUserTransaction transaction = m_connection.getTransaction();
		if (transaction != null && transaction.getStatus() != TCJdbcUserTransaction.STATUS_ACTIVE)
			transaction.begin();

		// addBatch clears m_batchPrepared, so any change to the queue rebuilds the joined SQL. The
		// else branch reruns m_statementHandle, which must already hold the batch statement.
		if (!m_batchPrepared)
		{
			// The queued statements are joined with ';' into one BATCHSTATEMENT on the server.
			// Example: queue ["A","B","C"] is sent as "A;B;C". One create returns one
			// rows-affected entry for each part.
			StringBuffer sqlBuf = new StringBuffer((String) m_batchSQL.get(0));

			for (int xi = 1; xi < nBatch; xi++)
			{
				sqlBuf.append(";").append((String) m_batchSQL.get(xi));
			}

			TCDratezaStatementCreate aCDOObj = null;
			// The previous server statement is freed, as statementCreate does.
			if (m_statementHandle != -1)
				close();
			try
			{
				aCDOObj = new TCDratezaStatementCreate(m_connection.getConnectionHandle(),
						TCDratezaStatementCreate.BATCHSTATEMENT, sqlBuf.toString(), TCDratezaStatementCreate.MODE_EXECUTE,
						m_resultSetType, m_concurrencyType, m_holdabilityType, getServiceMgr());
			} catch (IOException exp)
			{
				throw new SQLException(exp.getMessage(), "HY000");
			} finally
			{
				if (aCDOObj != null && aCDOObj.checkOdbcError())
				{
					SQLException cdoExp = aCDOObj.getLastError();
					// Unlike the other server calls, a batch error does not free the statement
					// handle.
					if (cdoExp == null)
						throw new SQLException("TCJdbcStatement::executeBatch: Unknown error: FIX ASAP!", "I0001");
					throw cdoExp;
				}
			}
			// got an array of results from one creation of the whole batch.
			results = aCDOObj.getResults();
			// The batch statement's handle is kept, so close() frees it.
			m_statementHandle = aCDOObj.getStatementHandle();
		}
		else
		{
			// execute the same statement again.
			TCDratezaStatementCmd aCDOObj = null;
			try
			{
				aCDOObj = new TCDratezaStatementCmd(TCDratezaStatementCmd.EXECUTE, m_statementHandle,
						m_connection.getConnectionHandle(), null // no parms
						, null, // no parm array
						0, getServiceMgr());

			} catch (IOException exp)
			{
				throw new SQLException(exp.getMessage(), "HY000");
			} finally
			{
				if (aCDOObj != null && aCDOObj.checkOdbcError())
				{
					SQLException cdoExp = aCDOObj.getLastError();
					if (cdoExp == null)
						throw new SQLException("TCJdbcStatement::executeBatch: Unknown error: FIX ASAP!", "I0001");
					throw cdoExp;
				}
			}
			results = aCDOObj.getResults();
		}
		// The queue is emptied once it has run.
		m_batchSQL.removeAllElements();
		return results;
	}

	/**
	 * Return the connection that produced this object.
	 * 
	 * @return Connection
	 * @throws SQLException
	 */
	public Connection getConnection() throws SQLException
	{
		return m_connection;
	}

	/**
	 * Return the Fetch direction, which is always forward.
	 * 
	 * @return int
	 * @throws SQLException
	 */
	public int getFetchDirection() throws SQLException
	{
		checkContext(CONNECTION_AND_STATEMENT);
		return ResultSet.FETCH_FORWARD;
	}

	/**
	 * Return the Fetchsize associated with the FIRST result set, or the default if there is none.
	 * 
	 * @return int
	 * @throws SQLException
	 */
	public int getFetchSize() throws SQLException
	{
		checkContext(CONNECTION_AND_STATEMENT);
		int fetchSize = DEFAULT_FETCH_SIZE;

		// Entry 0 is the oldest result set still tracked, so its fetch size is used. Any failure
		// reading it falls back to DEFAULT_FETCH_SIZE (10).
		if (m_resultSets.size() > 0)
		{
			ResultSet rs = (ResultSet) m_resultSets.get( 0 );
			try
			{
				fetchSize = rs.getFetchSize();
			}
			catch( Exception e )
			{
				//ignore
			}
		}
		return fetchSize;
	}

	/**
	 * Get the concurrency type for this statement.
	 * 
	 * @return int
	 * @throws SQLException
	 */
	public int getResultSetConcurrency() throws SQLException
	{
		checkContext(CONNECTION_ONLY);
		return m_concurrencyType;
	}

	/**
	 * Set the concurrency type for this statement. This information is stored and passed over to the ResultSets once
	 * this statement is executed.
	 * 
	 * @param concurrency
	 *            int
	 * @throws SQLException
	 */
	public void setResultSetConcurrency(int concurrency) throws SQLException
	{
		checkContext(CONNECTION_ONLY);
		switch (concurrency)
		{
		case ResultSet.CONCUR_READ_ONLY:
		case ResultSet.CONCUR_UPDATABLE:
			m_concurrencyType = concurrency;
			break;
		default:
			throw new SQLException("Unrecognized ResultSet concurrency type.");
		}
	}

	/**
	 * Get the ResultSet type for this statement.
	 * 
	 * @return int
	 * @throws SQLException
	 */
	public int getResultSetType() throws SQLException
	{
		checkContext(CONNECTION_ONLY);
		return m_resultSetType;
	}

	/**
	 * Set the ResultSet type for this statement
	 * 
	 * @param resultSetType
	 *            int
	 * @throws SQLException
	 */
	public void setResultSetType(int resultSetType) throws SQLException
	{
		checkContext(CONNECTION_ONLY);
		switch (resultSetType)
		{
		case ResultSet.TYPE_FORWARD_ONLY:
		case ResultSet.TYPE_SCROLL_INSENSITIVE:
		case ResultSet.TYPE_SCROLL_SENSITIVE:
			m_resultSetType = resultSetType;
			break;
		default:
			throw new SQLException("Unrecognized ResultSet type.");
		}
	}

	/**
	 * Set the fetch direction for all future result set in this Statement.
	 * 
	 * @param direction
	 *            int
	 * @throws SQLException
	 */
	public void setFetchDirection(int direction) throws SQLException
	{
		checkContext(CONNECTION_ONLY);
		// A forward-only statement rejects every direction, including FETCH_FORWARD.
		if (ResultSet.TYPE_FORWARD_ONLY == m_resultSetType)
			throw new SQLException("SetFetchDirection not permitted, result set type is TYPE_FORWARD_ONLY.");

		switch (direction)
		{
		case ResultSet.FETCH_FORWARD:
		case ResultSet.FETCH_REVERSE:
			m_fetchDirection = direction;
			break;
		case ResultSet.FETCH_UNKNOWN:
			// FETCH_UNKNOWN is stored as FETCH_FORWARD.
			m_fetchDirection = ResultSet.FETCH_FORWARD;
			break;
		default:
			throw new SQLException("Unrecognized ResultSet Fetch Direction.");
		}

	}

	/**
	 * Set the number of rows to retrieve for a ResultSet. The value is ignored.
	 * 
	 * @param fetchSize
	 *            int
	 * @throws SQLException
	 */
	public void setFetchSize(int fetchSize) throws SQLException
	{
		checkContext(CONNECTION_ONLY);
		// do nothing-how many rows we actually get to read is determined by the server.
	}


	// JDBC 3.0 APIs...
	
	public boolean execute(String sql, String[] columnNames) throws SQLException
	{
		checkContext(CONNECTION_ONLY);
		throw new SQLException(unSupportedString);
	}

	public boolean execute(String sql, int[] columnIndexes) throws SQLException
	{
		checkContext(CONNECTION_ONLY);
		throw new SQLException(unSupportedString);
	}

	public boolean execute(String sql, int autoGeneratedKeys) throws SQLException
	{
		checkContext(CONNECTION_ONLY);
		throw new SQLException(unSupportedString);
	}

	public int executeUpdate(String sql, String[] columnNames) throws SQLException
	{
		checkContext(CONNECTION_ONLY);
		throw new SQLException(unSupportedString);
	}

	public int executeUpdate(String sql, int autoGeneratedKeys) throws SQLException
	{
		checkContext(CONNECTION_ONLY);
		throw new SQLException(unSupportedString);
	}

	public int executeUpdate(String sql, int[] columnIndexes) throws SQLException
	{
		checkContext(CONNECTION_ONLY);
		throw new SQLException(unSupportedString);
	}

	public ResultSet getGeneratedKeys() throws SQLException
	{
		checkContext(CONNECTION_AND_STATEMENT);
		throw new SQLException(unSupportedString);
	}

	public boolean getMoreResults(int current) throws SQLException
	{
		checkContext(CONNECTION_AND_STATEMENT);
		throw new SQLException(unSupportedString);
	}

	public int getResultSetHoldability() throws SQLException
	{
		checkContext(CONNECTION_ONLY);
		return m_holdabilityType;
	}

	public void setResultSetHoldability(int holdability) throws SQLException
	{
		checkContext(CONNECTION_ONLY);
		switch (holdability)
		{
		default:
			throw new SQLException("Unrecognized ResultSet holdability type.");
		// Only CLOSE_CURSORS_AT_COMMIT is accepted. The default label comes first in the switch
		// but still handles only values not matched by a case.
		case ResultSet.CLOSE_CURSORS_AT_COMMIT: 		
			m_holdabilityType = holdability;
			break;
		case ResultSet.HOLD_CURSORS_OVER_COMMIT:
			throw new SQLException("DRATEZA Driver does not support HOLD_CURSORS_OVER_COMMIT.");
		}
	}

    public boolean isPoolable() throws SQLException{
        throw new SQLException("TCJdbcStatement- boolean isPoolable() - Unsupported");
    }

    protected TCJdbcResultSet addResultSet(TCJdbcResultSet rsToAdd)
    {
		synchronized (m_resultSets)
		{
			int nLastRs = m_resultSets.size() - 1;
			// drop result sets that are already closed
			for (int x = nLastRs; x >= 0; x--)
			{
				TCJdbcResultSet rs = (TCJdbcResultSet) m_resultSets.get(x);
				if (rs.isClosed())
					m_resultSets.remove(x);				
			}
			m_resultSets.add(rsToAdd);
		}
		return rsToAdd;
    }

    private void closeConnectionOnError() throws SQLException
    {
    	// Only close the statement while the connection is still alive;
    	// a closed connection closes all associated statements on the server.
    	if (m_statementHandle != -1
    		&& m_connection.getConnectionHandle() != -1)
    	{
    	// Free this statement.
    		close();
    	}
    	
    	
    }

    public void closeOnCompletion() throws SQLException {
        throw new SQLException("TCJdbcStatement - void closeOnCompletion() - Unsupported");
    }

    public boolean isCloseOnCompletion() throws SQLException {
        throw new SQLException("TCJdbcStatement - boolean isCloseOnCompletion() - Unsupported");
    }

    public boolean isClosed() throws SQLException {
        throw new SQLException("TCJdbcStatement - boolean isClosed() - Unsupported");
    }

    public boolean isWrapperFor(Class<?> arg0) throws SQLException {
        throw new SQLException("TCJdbcStatement - boolean isWrapperFor(Class<?> arg0) - Unsupported");
    }

    public void setPoolable(boolean arg0) throws SQLException {
        throw new SQLException("TCJdbcStatement - void setPoolable(boolean arg0) - Unsupported");
    }

    public <T> T unwrap(Class<T> arg0) throws SQLException {
        throw new SQLException("TCJdbcStatement - T unwrap(Class<T> arg0) - Unsupported");
    }
}
