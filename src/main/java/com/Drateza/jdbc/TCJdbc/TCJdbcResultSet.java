/*
 * Presents a server-side statement's query results through the JDBC ResultSet interface. Cursor
 * moves (next, previous, first, last, absolute, beforeFirst, afterLast) go through
 * statementGetRows, which sends a rows request built from the statement's connection handle,
 * statement handle and service manager, then replaces the batch fields m_rowData, m_rowAmtBatch,
 * m_curRowBatch and m_doneFlag. The typed getters read the cell at (m_curRowBatch, column - 1) in
 * that batch and record the column in m_lastCol, so wasNull reports on the value just read.
 * Columns flagged as long values are completed by the getBlobString and getBlobRaw chunk loops, or
 * handed to stream, reader, Blob and Clob wrappers that read on demand. Server failures come back
 * as SQLException, and every update method throws.
 */
package com.Drateza.jdbc.TCJdbc;

import com.Drateza.jdbc.TCDratezaDistributedObjects.TCDratezaConnectionGetWarnings;
import com.Drateza.jdbc.TCDratezaDistributedObjects.TCDratezaGetBlob;
import com.Drateza.jdbc.TCDratezaDistributedObjects.TCDratezaStatementCmd;
import com.Drateza.jdbc.TCDratezaDistributedObjects.TCDratezaStatementGetRows;
import com.Drateza.jdbc.TCSqlData.TCSqlDataCollecter;
import com.Drateza.jdbc.TCSqlData.TCSqlObj;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * Read-only JDBC result set that pulls rows from the server in batches and keeps only the current
 * batch in m_rowData. Row and cursor positions are relative to that batch. When m_statementOwner
 * is METAOPEN, this object owns its statement and closes it; METACLOSED means that owned
 * statement has already been closed.
 */
public class TCJdbcResultSet implements java.sql.ResultSet
{

	
	
	/**
	 * m_statementOwner holds one of these three marks. With METAOPEN, close and fetchNext both
	 * close the statement and switch the mark to METACLOSED. After that, fetchNext returns false
	 * at once and close sends no command. NONMETAOPEN (0, the field's default) leaves the
	 * statement to its creator.
	 */
	public static final int 	  METAOPEN						= 1;
	public static final int 	  NONMETAOPEN					= 0;
	public static final int		  METACLOSED					= 2;

	/**
	 * m_relativeCursorPos starts at 0, which is CURS_NULL_ROW, so isBeforeFirst, isFirst, isLast
	 * and isAfterLast all report false until a cursor move sets one of the other codes.
	 */
	private static final int		CURS_NULL_ROW				= 0;
	private static final int		CURS_BEFORE_FIRST			= 1;
	private static final int		CURS_FIRST					= 2;
	private static final int		CURS_MIDDLE					= 3;
	private static final int		CURS_LAST					= 4;
	private static final int		CURS_AFTER_LAST				= 5;
	/**
	 * Coarse position code compared by the is*() methods. It is kept apart from m_curRowBatch,
	 * which is the index inside the loaded batch.
	 */
	private int						m_relativeCursorPos			= 0;

	/**
	 * Set from the warning check of the latest rows request or statement command. While it is
	 * false, getWarnings returns null without contacting the server; clearWarnings resets it.
	 */
	private boolean					m_warningFlag				= false;
	/**
	 * Set by every statementGetRows call. Zero means the last request returned no rows; in that
	 * case the previous m_rowData object is left in place.
	 */
	private int						m_rowAmtBatch				= 0;		//Number of rows returned
	/**
	 * Starts at -1 so that the first next() pre-increments it to 0. That equals the empty batch
	 * size of 0, which makes fetchNext request the first batch from the server.
	 */
	private int						m_curRowBatch				= -1;		//Current batch row
	/**
	 * Under FETCH_REVERSE, next() and previous() swap roles: next walks backward and previous
	 * walks forward.
	 */
	private int						m_fetchDirection			= ResultSet.FETCH_FORWARD;
	/**
	 * TYPE_FORWARD_ONLY makes previous, first, last, absolute, relative, beforeFirst, afterLast
	 * and setFetchDirection throw. The two-argument constructor raises it to scroll-insensitive
	 * for an owned statement.
	 */
	private int						m_resultSetType				= ResultSet.TYPE_FORWARD_ONLY;
	private int						m_concurrencyType			= ResultSet.CONCUR_READ_ONLY;
	private int						m_holdabilityType			= ResultSet.CLOSE_CURSORS_AT_COMMIT;
	/**
	 * True once the server reports end of data, or once a rows request returns no rows. fetchNext
	 * then treats running off the batch end as the true end instead of requesting another batch.
	 */
	private boolean					m_doneFlag					= false;
	/**
	 * Column count copied from the row collector after each non-empty fetch.
	 */
	private int						m_colAmt					= 0; 		//Number of columns returned
	/**
	 * The 1-based column last passed to a getter; wasNull reads the null marker of this column in
	 * the current row.
	 */
	private int						m_lastCol					= 0;
	private int						m_statementOwner			= 0;
	/**
	 * Built lazily from the statement by getMetaData or findColumn, whichever runs first, and then
	 * reused by both.
	 */
	private TCJdbcResultSetMetaData m_metaData;
	/**
	 * Holds only the current batch. Cells are addressed by batch row index and 0-based column
	 * index.
	 */
	private TCSqlDataCollecter      m_rowData;
	private String					unSupported					= "UNSUPPORTED";
	private TCJdbcStatement			m_statement;
	private boolean					m_isClosed					= false;

	//advanced typeing UDT reference
	private boolean					m_udtFlag					= false;

	
	//	java virtual methods
	public boolean next() throws SQLException
	{
		// The UDT check comes before the closed check, so a UDT-mode object answers false even
		// after close.
		if (m_udtFlag) return false;

		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		// In reverse direction next steps backward through fetchPrevious. A forward-only result
		// set cannot move backward, so it throws instead.
		if (ResultSet.FETCH_REVERSE == m_fetchDirection)
		{
			if (ResultSet.TYPE_FORWARD_ONLY == m_resultSetType)
				throw new SQLException("Previous not permitted, result set type is " +
							"TYPE_FORWARD_ONLY.");
			else
				return this.fetchPrevious();
		}
		
		// Forward path: advance inside the batch, requesting the next batch from the server when
		// the index runs off the end.
		boolean bFetch = this.fetchNext();
		return bFetch;
		
	}

	
	public void close() throws SQLException
	{
		if (m_udtFlag) return;

		// An owned statement is closed together with its result set, and METACLOSED stops
		// fetchNext from using it again. A non-owned statement keeps running and only gets
		// CLOSE_STATEMENT sent for this result set.
		if (m_statementOwner == METAOPEN)
		{
			m_statement.close();
			m_statementOwner = METACLOSED;
		}

		// When the owned statement is already closed (METACLOSED), no command goes to the server,
		// because the statement handle is gone.
		if (m_statementOwner != METACLOSED)
			this.statementCmd(TCDratezaStatementCmd.CLOSE_STATEMENT);

		// Set last, so if closing the statement or sending the command throws, m_isClosed stays
		// false and a later close or finalize tries again.
		m_isClosed = true;
		
	}


	/**
	 * No closed check is needed here; this is the one query that stays valid after close.
	 */
	public boolean isClosed()
	{
		return m_isClosed;
	}


	public boolean wasNull() throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		// m_lastCol - 1 turns the 1-based column into the collector's 0-based index. The result is
		// meaningful only after a getter has set m_lastCol for the current row.
		return m_rowData.getSqlObj(m_curRowBatch, m_lastCol - 1).getNullValue();
	}


	public String getString(int columnIndex) throws SQLException 
	{
		TCSqlObj sobj;

		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		// m_lastCol must be set before wasNull, because wasNull looks at the column stored there
		// rather than at a parameter.
		m_lastCol = columnIndex;
		if (wasNull())
			return null;
		
		sobj = m_rowData.getSqlObj(m_curRowBatch, columnIndex - 1);
		String aString = sobj.getString();
		// A long-value column holds only its first part in the batch. getBlobString fetches the
		// remaining pieces from the server and returns the whole text with this part in front.
		if (sobj.getBlobFlag())
			return getBlobString(columnIndex, sobj.getString());
		else
			return aString;
	}


	public boolean getBoolean(int columnIndex) throws SQLException
	{
		byte boolByte;
		
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		m_lastCol = columnIndex;
		if (wasNull())
			return false;
		
		boolByte = m_rowData.getSqlObj(m_curRowBatch, columnIndex - 1).getByte();
		// Only the byte value 1 maps to true. 0, 2 or any other value gives false, and so does SQL
		// NULL.
		return (boolByte == 1);
	}


	public byte getByte(int columnIndex) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		m_lastCol = columnIndex;
		// SQL NULL yields 0, as for the other numeric getters; callers tell NULL from a real zero
		// with wasNull.
		if (wasNull())
			return 0;
		else
			return m_rowData.getSqlObj(m_curRowBatch, columnIndex - 1).getByte();
	}


	public short getShort(int columnIndex) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		m_lastCol = columnIndex;
		// Same pattern as getByte: set the column, answer 0 for NULL, otherwise convert the stored
		// cell to short.
		if (wasNull())
			return 0;
		else
			return m_rowData.getSqlObj(m_curRowBatch, columnIndex - 1).getShort();
	}


	public int getInt(int columnIndex) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		m_lastCol = columnIndex;
		if (wasNull())
			return 0;
		else
			return m_rowData.getSqlObj(m_curRowBatch, columnIndex - 1).getInt();
	}


	public long getLong(int columnIndex) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		m_lastCol = columnIndex;
		if (wasNull())
			return 0;
		else
			return m_rowData.getSqlObj(m_curRowBatch, columnIndex - 1).getLong();
	}


	public float getFloat(int columnIndex) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		m_lastCol = columnIndex;
		if (wasNull())
			return 0;
		else
			return m_rowData.getSqlObj(m_curRowBatch, columnIndex - 1).getFloat();
	}


	/**
	 * Extra public method outside the ResultSet interface. It returns the length the cell object
	 * reports for a long value, or 0 when the column is NULL.
	 */
	public long getLOBLen(int columnIndex) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		m_lastCol = columnIndex;
		if (wasNull())
			return 0;
		else
			return m_rowData.getSqlObj(m_curRowBatch, columnIndex - 1).getLOBLength();
	}


	/**
	 * Reports the same answer as wasNull, but takes the column directly and records it in
	 * m_lastCol for later wasNull calls.
	 */
	public boolean isNull(int columnIndex) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		m_lastCol = columnIndex;
		if (wasNull())
			return true;
		else
			return false;
	}


	public double getDouble(int columnIndex) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		m_lastCol = columnIndex;
		if (wasNull())
			return 0;
		else
			return m_rowData.getSqlObj(m_curRowBatch, columnIndex - 1).getDouble();
	}


	public BigDecimal getBigDecimal(int columnIndex, int scale) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		m_lastCol = columnIndex;
		// NULL becomes a null reference rather than zero, matching the other object-returning
		// getters.
		if (wasNull())
			return null;
		else
			return m_rowData.getSqlObj(m_curRowBatch, columnIndex - 1).getBigDecimal();
	}


	public byte[] getBytes(int columnIndex) throws SQLException
	{
		TCSqlObj sobj;

		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		m_lastCol = columnIndex;
		if (wasNull())
			return null;

		sobj = m_rowData.getSqlObj(m_curRowBatch, columnIndex - 1);
		// For a long binary column, getBlobRaw appends all further server chunks after the bytes
		// already in the batch and returns the combined array.
		if (sobj.getBlobFlag())
			return getBlobRaw(columnIndex, sobj.getBytes());
		else
			return sobj.getBytes();
	}


	/**
	 * Returns the cell's stored date; NULL gives null.
	 */
	public java.sql.Date getDate(int columnIndex) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		m_lastCol = columnIndex;
		if (wasNull())
			return null;
		else
			return m_rowData.getSqlObj(m_curRowBatch, columnIndex - 1).getDate();
	}


	/**
	 * Returns the cell's stored time; NULL gives null.
	 */
	public java.sql.Time getTime(int columnIndex) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		m_lastCol = columnIndex;
		if (wasNull())
			return null;
		else
			return m_rowData.getSqlObj(m_curRowBatch, columnIndex - 1).getTime();
	}


	/**
	 * Returns the cell's stored timestamp; NULL gives null.
	 */
	public java.sql.Timestamp getTimestamp(int columnIndex) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		m_lastCol = columnIndex;
		if (wasNull())
			return null;
		else
			return m_rowData.getSqlObj(m_curRowBatch, columnIndex - 1).getTimeStamp();
	}


	public java.io.InputStream getAsciiStream(int columnIndex) throws SQLException
	{
		TCSqlObj sobj;

		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		m_lastCol = columnIndex;
		if (wasNull())
			return null;

		sobj = m_rowData.getSqlObj(m_curRowBatch, columnIndex - 1);
		String asciiString = sobj.getString();// Create input stream.
		// The stream gets the column number, the statement, the first part held in the batch and
		// the long-value flag. With that it can continue reading from the server after the cached
		// part.
		TCJdbcInputStream tc =  new TCJdbcInputStream(columnIndex,
													  m_statement,
													  asciiString,
													  sobj.getBlobFlag());
		return tc;


	}


	public java.io.InputStream getUnicodeStream(int columnIndex) throws SQLException
	{
		TCSqlObj sobj;

		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		m_lastCol = columnIndex;
		if (wasNull())
			return null;

		sobj = m_rowData.getSqlObj(m_curRowBatch, columnIndex - 1);
		String asciiString = sobj.getString();// Create input stream.
		// Builds exactly the same kind of stream from the same text as getAsciiStream; no separate
		// Unicode conversion happens here.
		TCJdbcInputStream tc =  new TCJdbcInputStream(columnIndex,
													  m_statement,
													  asciiString,
													  sobj.getBlobFlag());
		return tc;


	}


	public java.io.InputStream getBinaryStream(int columnIndex) throws SQLException
	{
		TCSqlObj sobj;

		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		m_lastCol = columnIndex;
		if (wasNull())
			return null;
		
		sobj = m_rowData.getSqlObj(m_curRowBatch, columnIndex - 1);
		// The binary stream starts from the cell's raw bytes instead of its string form; otherwise
		// it is set up like the text streams.
		byte[] rawData = sobj.getBytes();
		// Create input stream.
		TCJdbcInputStream tc =  new TCJdbcInputStream(columnIndex,
													  m_statement,
													  rawData,
													  sobj.getBlobFlag());
		return tc;
	}


	/**
	 * The name-based getters resolve the name through findColumn, which throws for an unknown
	 * name, then delegate to the index form. The index form repeats the closed check.
	 */
	public String getString(String columnName) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		return getString(this.findColumn(columnName));
	}


	public byte getByte(String columnName) throws SQLException 
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		return getByte(this.findColumn(columnName));
	}


	public short getShort(String columnName) throws SQLException 
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		return getShort(this.findColumn(columnName));
	}


	public int getInt(String columnName) throws SQLException 
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		return getInt(this.findColumn(columnName));
	}


	public long getLong(String columnName) throws SQLException 
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		return getLong(this.findColumn(columnName));
	}


	public float getFloat(String columnName) throws SQLException 
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		return getFloat(this.findColumn(columnName));
	}


	public double getDouble(String columnName) throws SQLException 
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		return getDouble(this.findColumn(columnName));
	}


	public BigDecimal getBigDecimal(String columnName, int scale) throws SQLException 
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		return getBigDecimal(this.findColumn(columnName), scale);
	}


	public java.sql.Date getDate(String columnName) throws SQLException 
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		return getDate(this.findColumn(columnName));
	}


	public java.sql.Time getTime(String columnName) throws SQLException 
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		return getTime(this.findColumn(columnName));
	}


	public java.sql.Timestamp getTimestamp(String columnName) throws SQLException 
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		return getTimestamp(this.findColumn(columnName));
	}


	public java.io.InputStream getAsciiStream(String columnName) throws SQLException 
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		return getAsciiStream(this.findColumn(columnName));
	}


	public java.io.InputStream getUnicodeStream(String columnName) throws SQLException 
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		return getUnicodeStream(this.findColumn(columnName));
	}


	public java.io.InputStream getBinaryStream(String columnName) throws SQLException 
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		return getBinaryStream(this.findColumn(columnName));
	}


	public SQLWarning getWarnings() throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		TCDratezaConnectionGetWarnings sqlWarning			= null;

		try
		{
			// With no pending warning, the method returns null and skips the server round trip.
			// The finally block then sees a null request and throws nothing.
			if (!m_warningFlag)
				return null;

			//	Check to make sure we are bound to right thread
			m_statement.checkContext(TCJdbcStatement.CONNECTION_AND_STATEMENT);
			// Building the request object performs the warning query on the statement handle, and
			// its message and SQL state are read from it right away.
			sqlWarning = new TCDratezaConnectionGetWarnings(m_statement.getConnectionHandle(),
														  TCDratezaConnectionGetWarnings.HSTMTTYPE,
														  0,
														  (byte)0,
														  m_statement.getServiceMgr());
			return new java.sql.SQLWarning(sqlWarning.getErrorMsg(), sqlWarning.getSqlState());
		}
		catch (java.io.IOException e)
		{
			throw new SQLException(e.getMessage());
		}
		finally
		{
			// The finally block also runs after the return above. If the request reports an error,
			// that exception replaces the returned warning. A missing error object becomes a
			// generic SQLException with state I0001.
			if ( (sqlWarning != null) && (sqlWarning.checkOdbcError()) )
			{
				SQLException cdoExp = sqlWarning.getLastError();
				if (cdoExp == null)
					throw new SQLException("TCJdbcResultSet::getWarnings: Unknown error: FIX ASAP!",
										   "I0001");
				else
					throw cdoExp;
			}
		}

	}


	public void clearWarnings() throws SQLException
	{
		TCDratezaConnectionGetWarnings sqlWarning	= null;

		try
		{
			// Unlike getWarnings, this sends the request without a closed check, a thread-context
			// check or a look at m_warningFlag.
			sqlWarning = new TCDratezaConnectionGetWarnings(m_statement.getConnectionHandle(),
														  TCDratezaConnectionGetWarnings.HSTMTTYPE,
														  0,
														  (byte)0,
														  m_statement.getServiceMgr());

		}
		catch (java.io.IOException e)
		{
			throw new SQLException(e.getMessage());
		}
		finally
		{
			if ( (sqlWarning != null) && (sqlWarning.checkOdbcError()) )
			{
				SQLException cdoExp = sqlWarning.getLastError();
				if (null == cdoExp)
					throw new SQLException("TCJdbcResultSet::clearWarnings: Unknown error: FIX ASAP!",
										   "I0001");
				else
					throw cdoExp;
			}

		}
		// The flag is cleared only after the request finished without an exception, so a failed
		// clear leaves the warning visible to getWarnings.
		m_warningFlag	= false;
	}



	public String getCursorName() throws SQLException 
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		// The cursor name belongs to the statement, so the result set only forwards the request.
		return m_statement.getCursorName();
	}


	public ResultSetMetaData getMetaData() throws SQLException  
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		// The first caller of getMetaData or findColumn creates the metadata; later calls share
		// the same object.
		if (m_metaData == null)
			m_metaData = new TCJdbcResultSetMetaData(m_statement);
		
		return m_metaData;
	}


	public Object getObject(int columnIndex) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		m_lastCol = columnIndex;
		// No null check is done here; whatever the cell object returns for a NULL value is passed
		// through. m_lastCol is still set, so wasNull works afterwards.
		return m_rowData.getSqlObj(m_curRowBatch, columnIndex - 1).getObject();
		
	}


	public Object getObject(String columnName) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		return this.getObject(this.findColumn(columnName));
	}


	public int findColumn(String columnName) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		int index;
		String szExceptStr;
		
		if (m_metaData == null)
			m_metaData = new TCJdbcResultSetMetaData(m_statement);
		// The metadata lookup returns -1 for an unknown name. Any other value is passed on
		// unchanged, and the getters treat it as a 1-based column number.
		index =  m_metaData.findColumn(columnName);
		if (-1 == index)
		{
			// The message names the missing column, for example "Column price does not exist.".
			szExceptStr = new StringBuffer().append("Column ").append(columnName)
											.append(" does not exist.").toString();
			throw new SQLException(szExceptStr);
		}
		else
			return index;
	}


	public boolean getBoolean(String columnName) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		return this.getBoolean(this.findColumn(columnName));
	}

	
	public byte[] getBytes(String columnName) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		return this.getBytes(this.findColumn(columnName));
	}

	
	/**
	 * Constructor for a statement owned by this result set when aStatementOwner is METAOPEN. Such a
	 * result set is promoted to TYPE_SCROLL_INSENSITIVE so that previous, first, last and absolute
	 * are allowed.
	 */
	public TCJdbcResultSet(TCJdbcStatement aStatementObj, int aStatementOwner) throws SQLException
	{
		super();
		// Only the statement and owner mark are stored. Concurrency and holdability keep their
		// defaults of read-only and close-at-commit.
		m_statement = aStatementObj;
		m_statementOwner = aStatementOwner;
		if (ResultSet.TYPE_FORWARD_ONLY == m_resultSetType)
			if (METAOPEN == m_statementOwner)
				m_resultSetType = ResultSet.TYPE_SCROLL_INSENSITIVE;
	}

	/**
	 * Unlike the two-argument constructor, this one stores the owner mark without raising the
	 * type, so even an owned statement stays TYPE_FORWARD_ONLY.
	 */
	public TCJdbcResultSet(TCJdbcStatement aStatementObj, int aStatementOwner, int mSpecialFlag) throws SQLException
	{
		super();
		m_statement = aStatementObj;
		m_statementOwner = aStatementOwner;
	}

	/**
	 * No statement or row batch is attached here. Only next and close check m_udtFlag and return
	 * at once.
	 */
	public TCJdbcResultSet(int udtFlag) throws SQLException
	{
		super();
		m_udtFlag = true;
	}

	public TCJdbcResultSet(TCJdbcStatement aStatementObj,
						   int aStatementOwner,
						   int resultSetType,
						   int concurrencyType,
						   int holdabilityType) throws SQLException
	{
		// Each setting is checked before anything is stored. An unknown type, an unknown
		// concurrency, or any holdability other than CLOSE_CURSORS_AT_COMMIT throws before the
		// statement reference is set.
		switch(resultSetType)
		{
			case ResultSet.TYPE_SCROLL_INSENSITIVE:
			case ResultSet.TYPE_SCROLL_SENSITIVE:
			case ResultSet.TYPE_FORWARD_ONLY:
				m_resultSetType = resultSetType;
				break;
			default:
				throw new SQLException("Unrecognized ResultSet type.");
		}

		switch(concurrencyType)
		{
			case ResultSet.CONCUR_READ_ONLY:
			case ResultSet.CONCUR_UPDATABLE:
				m_concurrencyType = concurrencyType;
				break;
			default:
				throw new SQLException("Unrecognized ResultSet concurrency type.");
		}

		switch(holdabilityType)
		{
			case ResultSet.CLOSE_CURSORS_AT_COMMIT:
				m_holdabilityType = holdabilityType;
				break;
			// Cursors held over commit are refused with their own message, so callers can tell
			// this apart from an unrecognized value.
			case ResultSet.HOLD_CURSORS_OVER_COMMIT:
				throw new SQLException("DRATEZA Driver does not support HOLD_CURSORS_OVER_COMMIT.");
			default:
				throw new SQLException("Unrecognized ResultSet holdability type.");
		}

		// The statement is stored only after all three checks pass. The owner mark does not change
		// the type here; the caller's type is kept as given.
		m_statement = aStatementObj;
		m_statementOwner = aStatementOwner;

	}


	/**
	 * Shared by every cursor move. The result replaces the current batch only when the server
	 * returned rows.
	 */
	private void statementGetRows(int orientation, int offset) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		TCDratezaStatementGetRows aCDOObj	= null;

		try
		{
			//	Check to make sure we are bound to right thread
			m_statement.checkContext(TCJdbcStatement.CONNECTION_AND_STATEMENT);
			// orientation is one of GET_NEXT, GET_PREV, GET_FIRST, GET_LAST or GET_ABSOLUTE, and
			// offset carries the row number for the absolute case. Building the object runs the
			// request.
			aCDOObj = new TCDratezaStatementGetRows(orientation,
														  offset,
														  m_statement.getConnectionHandle(),
														  m_statement.getStatementHandle(),
			                                              TCDratezaStatementGetRows.MODE_STANDARD,
														  m_statement.getServiceMgr());
			// Overwritten on every request, so a warning from an earlier batch is lost unless
			// getWarnings was called in between.
			m_warningFlag	= aCDOObj.checkOdbcWarning();
			m_rowAmtBatch	= aCDOObj.getRowAmt();
			// On an empty reply only the row count and the done flag change. m_rowData,
			// m_curRowBatch and m_colAmt keep the previous batch's values.
			if (m_rowAmtBatch > 0)
			{
				// The index inside the new batch comes from the server's reported position, not
				// from a local counter.
				m_curRowBatch		= aCDOObj.getCursorPos();
				m_rowData			= aCDOObj.getDataCollector();
				m_colAmt			= m_rowData.getAmtCols();
				m_doneFlag			= aCDOObj.getEOD();
			}
			else
				m_doneFlag			= true; // no rows returned

		}
		catch (java.io.IOException exp)
		{
			throw new SQLException(exp.getMessage());
		}
		finally
		{
			// The error check runs even after the fields above were updated. A failed request can
			// therefore leave a new row count in place and still throw.
			if ( (null != aCDOObj) && (aCDOObj.checkOdbcError()) )
			{
				SQLException cdoExp = aCDOObj.getLastError();
				if (null == cdoExp)
					throw new SQLException("TCJdbcResultSet::statementGetRows: Unknown error: FIX ASAP!",
										   "I0001");
				else
					throw cdoExp;
			}
		}
	} //close statementGetRows


	/**
	 * Sends a statement command of cmdType through the same call, warning and error path as
	 * statementGetRows; close uses it with CLOSE_STATEMENT.
	 */
	private void statementCmd(int cmdType) throws SQLException
	{
		TCDratezaStatementCmd aCDOObj		= null;

		try
		{
			//	Check to make sure we are bound to right thread
			m_statement.checkContext(TCJdbcStatement.CONNECTION_AND_STATEMENT);
			// The handles go in the order statement, then connection, which is the reverse of the
			// rows request. The two null arguments and the zero fill the remaining slots of the
			// command.
			aCDOObj = new TCDratezaStatementCmd(cmdType,
														  m_statement.getStatementHandle(),
														  m_statement.getConnectionHandle(),
														  null,
														  null,
														  0,
														  m_statement.getServiceMgr());

			// Records any warning from the command, so getWarnings can report a warning raised
			// while closing.
			m_warningFlag	= aCDOObj.checkOdbcWarning();
		}
		catch (java.io.IOException e)
		{
			throw new SQLException(e.getMessage());
		}
		finally
		{
			if ( (aCDOObj != null) && (aCDOObj.checkOdbcError()) )
			{
				SQLException cdoExp = aCDOObj.getLastError();
				if (null == cdoExp)
					throw new SQLException("TCJdbcResultSet::statementCmd: Unknown error: FIX ASAP!",
										  "I0001");
				else
					throw cdoExp;
			}

		}
	}


	/**
	 * Reads a large character column from the server in 32768-unit pieces until SQL_NO_DATA_FOUND or
	 * the done flag, then appends them after initString, the part already held in the row.
	 */
	private String getBlobString(int colNumber, String initString) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		TCDratezaGetBlob aCDOObj	= null;
		String resultString = null;
		boolean eofFlag = false;

		// The loop stops after the piece that reports no data or the done flag. That last piece's
		// text is still appended before the loop exits.
		while ( !eofFlag )
		{
			try
			{
				//	Check to make sure we are bound to right thread
				m_statement.checkContext(TCJdbcStatement.CONNECTION_AND_STATEMENT);
				// Requests up to 32768 units per round trip for this column. The true flag is the
				// text form: this loop reads getM_oCharString, while getBlobRaw passes false and
				// reads the byte buffer.
				aCDOObj = new TCDratezaGetBlob(m_statement.getConnectionHandle(),
														 m_statement.getStatementHandle(),
														 colNumber,
														 32768,
														 true,
														 m_statement.getServiceMgr());

				if ( (aCDOObj.getStatus() == TCDratezaGetBlob.SQL_NO_DATA_FOUND) ||
		             (aCDOObj.getM_oDoneFlag()) )
				{
					eofFlag = true;
				}

				String tempString =	new String(aCDOObj.getM_oCharString());
				if (tempString != null)
				{
					if (resultString == null)
						resultString = tempString;
					else
					{
						// Pieces are concatenated in arrival order. For example, pieces "cd" then
						// "ef" give "cdef", and with initString "ab" the method returns "abcdef".
						StringBuffer tempStringBuffer = new StringBuffer();
						tempStringBuffer.append(resultString);
						tempStringBuffer.append(tempString);
						resultString = tempStringBuffer.toString();
					}
				}
			}
			catch (java.io.IOException e)
			{
				throw new SQLException(e.getMessage());
			}
			finally
			{
				// A server error in any piece aborts the whole read with that error. Text gathered
				// so far is discarded.
				if ( (aCDOObj != null) && (aCDOObj.checkOdbcError()) )
				{
					SQLException cdoExp = aCDOObj.getLastError();
					if (cdoExp == null)
					{
						throw new SQLException("TCJdbcResultSet::getBlobString: Unknown error: FIX ASAP!",
											   "I0001");
					}
					else
						throw cdoExp;
				}
			}
		} //close while
		if (resultString != null)
		{
			// The part already in the row goes first, followed by everything fetched from the
			// server.
			return new StringBuffer().append(initString).append(resultString).toString();
		}
		else
			return initString;
	}

	
	/**
	 * Public so that other driver classes can pull the remaining bytes of a long column. curRaw is
	 * the part already held in the batch.
	 */
	public byte[] getBlobRaw(int colNumber, byte[] curRaw) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		TCDratezaGetBlob aCDOObj	= null;
		boolean eofFlag = false;
		byte[] resultRaw = null;
		int curLen = 0;
		int chunkLen = 0;

		while ( !eofFlag )
		{
			try
			{
				//	Check to make sure we are bound to right thread
				m_statement.checkContext(TCJdbcStatement.CONNECTION_AND_STATEMENT);
				aCDOObj = new TCDratezaGetBlob(m_statement.getConnectionHandle(),
														 m_statement.getStatementHandle(),
														 colNumber,
														 32768,
														 false,
														 m_statement.getServiceMgr());

				if (aCDOObj.getStatus() == TCDratezaGetBlob.SQL_NO_DATA_FOUND ||
		            aCDOObj.getM_oDoneFlag())
				{
					eofFlag = true;
				}

				// Each chunk grows the result by exactly its own length. For example, chunks of
				// 32768 and 100 bytes give arrays of 32768 and then 32868 bytes, copying the
				// earlier bytes each time.
				chunkLen = aCDOObj.getM_oBuffLen();
				byte[] tempRaw = new byte[curLen + chunkLen];
				if (resultRaw != null)
					System.arraycopy(resultRaw, 0, tempRaw, 0, curLen);
				System.arraycopy(aCDOObj.getM_oCharBuffer(), 0, tempRaw, curLen, aCDOObj.getM_oBuffLen());
				curLen += chunkLen;
				resultRaw = tempRaw;
			}
			catch (java.io.IOException e)
			{
				throw new SQLException(e.getMessage());
			}
			finally
			{
				if ( (aCDOObj != null) && (aCDOObj.checkOdbcError()) )
				{
					SQLException cdoExp = aCDOObj.getLastError();
					if (cdoExp == null)
					{
						throw new SQLException("TCJdbcResultSet::getBlobRaw: Unknown error: FIX ASAP!",
											   "I0001");
					}
					else
						throw cdoExp;
				}
			}
		} //close while
		// The final array puts curRaw in front of the fetched bytes. With 10 cached bytes and
		// 32868 fetched, it holds 32878 bytes.
		byte[] tempRaw = new byte[curLen + curRaw.length];
		System.arraycopy(curRaw, 0, tempRaw, 0, curRaw.length);
		System.arraycopy(resultRaw, 0, tempRaw, curRaw.length, resultRaw.length);
		return tempRaw;

	}

	// java virtual methods
	public boolean absolute(int row) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		if (ResultSet.TYPE_FORWARD_ONLY == m_resultSetType)
			throw new SQLException("Absolute not permitted, result set type is " +
						"TYPE_FORWARD_ONLY.");
		// GET_ABSOLUTE with the row number as offset; a row that does not exist leaves the cursor
		// after the last row, or before the first for zero or a negative number.
		statementGetRows(TCDratezaStatementGetRows.GET_ABSOLUTE, row);
		// An empty reply means the row does not exist. A positive row leaves the cursor after the
		// last row; 0 or a negative row leaves it before the first.
		if (0 == m_rowAmtBatch)
		{
			m_relativeCursorPos = (row > 0) ? CURS_AFTER_LAST : CURS_BEFORE_FIRST;
			return false;
		}
		// Any row that exists is marked CURS_MIDDLE, even row 1, so isFirst and isLast probe the
		// neighbours instead of trusting the mark.
		m_relativeCursorPos = CURS_MIDDLE;
		return true;
	}


	public void afterLast() throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		if (ResultSet.TYPE_FORWARD_ONLY == m_resultSetType)
			throw new SQLException("AfterLast not permitted, result set type is " +
						"TYPE_FORWARD_ONLY.");
		statementGetRows(TCDratezaStatementGetRows.GET_LAST, 0);
		// GET_LAST loads the final batch; the index moves one past the last row so the next
		// backward step lands on it.
		++m_curRowBatch; // step past the last row
		m_relativeCursorPos = CURS_AFTER_LAST;
	}


	public void beforeFirst() throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		if (ResultSet.TYPE_FORWARD_ONLY == m_resultSetType)
			throw new SQLException("BeforeFirst not permitted, result set type is " +
						"TYPE_FORWARD_ONLY.");
		statementGetRows(TCDratezaStatementGetRows.GET_FIRST, 0);
		// GET_FIRST loads the first batch; the index goes to one before it so fetchNext's
		// pre-increment lands on row 0.
		--m_curRowBatch; // step before the first row
		m_relativeCursorPos = CURS_BEFORE_FIRST;
	}

	public void cancelRowUpdates() throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		// Throws even on a closed-check pass, whatever the concurrency type.
		throw new SQLException("TCJdbcResultSet - void cancelRowUpdates() - Unsupported");
	}

	public void deleteRow() throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		// A read-only result set is refused with the read-only message first. An updatable one
		// reaches the unsupported exception instead.
		if (ResultSet.CONCUR_READ_ONLY == m_concurrencyType)
			throw new SQLException("Result set is read-only.");
		throw new SQLException("TCJdbcResultSet - void deleteRow() - Unsupported");
	}

	public boolean first() throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		if (ResultSet.TYPE_FORWARD_ONLY == m_resultSetType)
			throw new SQLException("First not permitted, result set type is " +
						"TYPE_FORWARD_ONLY.");
		// The position is marked CURS_FIRST even when the result is empty; the return value tells
		// whether a row exists.
		statementGetRows(TCDratezaStatementGetRows.GET_FIRST, 0);
		m_relativeCursorPos = CURS_FIRST;
		return m_rowAmtBatch > 0;

	}

	public Array getArray(int arg0) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		// Array columns are not supported for either the index form or the name form.
		throw new SQLException("TCJdbcResultSet - Array getArray(int arg0) - Unsupported");
	}

	public Array getArray(String arg0) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		throw new SQLException("TCJdbcResultSet - Array getArray(String arg0) - Unsupported");
	}

	public BigDecimal getBigDecimal(int columnIndex) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		// Same as the two-argument form, without a scale parameter.
		m_lastCol = columnIndex;
		if (wasNull())
		{
			return null;
		}
		else
			return m_rowData.getSqlObj(m_curRowBatch, columnIndex - 1).getBigDecimal();
	}

	public BigDecimal getBigDecimal(String columnName) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		return getBigDecimal(this.findColumn(columnName));
	}

	public Blob getBlob(int columnIndex) throws SQLException
	{
		TCSqlObj sobj;

		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		m_lastCol = columnIndex;
		if (wasNull())
		{
			return null;
		}
		sobj = m_rowData.getSqlObj(m_curRowBatch, columnIndex - 1);
		// Only long-value columns give a Blob. The wrapper keeps this result set and the column
		// number so it can fetch the data later.
		if (sobj.getBlobFlag())
		{
			TCJdbcBlob myblob = new TCJdbcBlob(this,columnIndex);
			return myblob;
		}
		else
		{
			// A regular column throws instead of being wrapped.
			throw new SQLException("TCJdbcResultSet - Reader getBlob(int arg0) - " +
						"Unsupported on non-blob columns");
		}
	}

	public Blob getBlob(String columnName) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		return getBlob(this.findColumn(columnName));
	}

	public java.io.Reader getCharacterStream(int columnIndex) throws SQLException
	{
		TCSqlObj sobj;

		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		m_lastCol = columnIndex;
		if (wasNull())
			return null;

		sobj = m_rowData.getSqlObj(m_curRowBatch, columnIndex - 1);
		// The reader fetches the rest of a long value from the server as it is read.
		return new TCJdbcReader(columnIndex, m_statement, sobj.getString(), sobj.getBlobFlag());
	}

	public java.io.Reader getCharacterStream(String columnName) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		return getCharacterStream(this.findColumn(columnName));
	}

	public Clob getClob(int columnIndex) throws SQLException
	{
		TCSqlObj sobj;

		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		m_lastCol = columnIndex;
		if (wasNull())
		{
			return null;
		}
		sobj = m_rowData.getSqlObj(m_curRowBatch, columnIndex - 1);
		// Same rule as getBlob: only long-value columns are wrapped, this time as a Clob bound to
		// this result set and column.
		if (sobj.getBlobFlag())
		{
			TCJdbcClob myclob = new TCJdbcClob(this,columnIndex);
			return myclob;
		}
		else
		{
			throw new SQLException("TCJdbcResultSet - Reader getClob(int arg0) - " +
						"Unsupported on non-blob columns");
		}
	}

	public Clob getClob(String columnName) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		return getClob(this.findColumn(columnName));
	}

	public int getConcurrency() throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		// Whatever the constructor stored: read-only by default, or the validated value from the
		// five-argument constructor.
		return m_concurrencyType;
	}

	public java.sql.Date getDate(int arg0, Calendar arg1) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		// The Calendar forms of the date, time and timestamp getters all throw; only the plain
		// forms read values.
		throw new SQLException("TCJdbcResultSet - Date getDate(int arg0, Calendar arg1) - Unsupported");
	}

	public java.sql.Date getDate(String arg0, Calendar arg1) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		throw new SQLException("TCJdbcResultSet - Date getDate(String arg0, Calendar arg1) - Unsupported");
	}

	public int getFetchDirection() throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		// FETCH_FORWARD unless setFetchDirection switched it to FETCH_REVERSE.
		return m_fetchDirection;
	}

	public int getFetchSize() throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		// Returns the row count of the batch now loaded, not a hint. setFetchSize ignores its
		// argument, so this value changes only with server replies.
		return m_rowAmtBatch;
	}

	public Object getObject(int arg0, Map arg1) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		// The type-map forms of getObject are not supported.
		throw new SQLException("TCJdbcResultSet - Object getObject(int arg0, Map arg1) - Unsupported");
	}

	public Object getObject(String arg0, Map arg1) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		throw new SQLException("TCJdbcResultSet - Object getObject(String arg0, Map arg1) - Unsupported");
	}

	public Ref getRef(int arg0) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		// Ref columns are not supported.
		throw new SQLException("TCJdbcResultSet - Ref getRef(int arg0) - Unsupported");
	}

	public Ref getRef(String arg0) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		throw new SQLException("TCJdbcResultSet - Ref getRef(String arg0) - Unsupported");
	}

	public int getRow() throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		// The number is relative to the loaded batch. Index 2 reports row 3 even in a later batch,
		// and the initial index -1 reports 0.
		return m_curRowBatch + 1;
	}

	public Statement getStatement() throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		// Returns the statement even when it is owned and has already been closed.
		return m_statement;
	}

	public Time getTime(int arg0, Calendar arg1) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		throw new SQLException("TCJdbcResultSet - Time getTime(int arg0, Calendar arg1) - Unsupported");
	}

	public Time getTime(String arg0, Calendar arg1) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		throw new SQLException("TCJdbcResultSet - Time getTime(String arg0, Calendar arg1) - Unsupported");
	}

	public Timestamp getTimestamp(int arg0, Calendar arg1) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		throw new SQLException("TCJdbcResultSet - Timestamp getTimestamp(int arg0, Calendar arg1) - Unsupported");
	}

	public Timestamp getTimestamp(String arg0, Calendar arg1) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		throw new SQLException("TCJdbcResultSet - Timestamp getTimestamp(String arg0, Calendar arg1) - Unsupported");
	}

	public int getType() throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		// The type can differ from what was requested: the two-argument constructor raises
		// forward-only to scroll-insensitive for an owned statement.
		return m_resultSetType;
	}

	public void insertRow() throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		// Row insertion is refused without the read-only check that deleteRow makes.
		throw new SQLException("TCJdbcResultSet - void insertRow() - Unsupported");
	}

	public boolean isAfterLast() throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		// Only the position mark is consulted; nothing is fetched.
		return (CURS_AFTER_LAST == m_relativeCursorPos);
	}

	public boolean isBeforeFirst() throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		return (CURS_BEFORE_FIRST == m_relativeCursorPos);
	}

	public boolean isFirst() throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		// An exact CURS_FIRST mark answers at once. CURS_MIDDLE is resolved by stepping toward the
		// start and back, which may fetch batches from the server.
		if (CURS_FIRST == m_relativeCursorPos)
			return true;
		else if (CURS_MIDDLE == m_relativeCursorPos)
		{
			// With forward fetching, previous moves toward the start. If it fails, no earlier row
			// exists; if it succeeds, next restores the original row.
			if (ResultSet.FETCH_FORWARD == m_fetchDirection)
			{
				if (!previous())
					return true; //	no row before this one
				//	step back to the original row
				next();
			}
			else
			{
				// In reverse direction the roles swap, and next is the step toward the start.
				if (!next())
					return true; //	no row before this one
				//	step back to the original row
				previous();
			}
		}
		return false;
	}

	public boolean isLast() throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		if (CURS_LAST == m_relativeCursorPos)
			return true;
		else if (CURS_MIDDLE == m_relativeCursorPos)
		{
			// A forward-only cursor cannot step back, so the loaded batch answers.
			if (ResultSet.TYPE_FORWARD_ONLY == m_resultSetType)
				return (m_curRowBatch == m_rowAmtBatch - 1) && m_doneFlag;
			// With forward fetching, a failed next means nothing follows. The cursor is then after
			// the last row, so previous brings it back before answering true.
			if (ResultSet.FETCH_FORWARD == m_fetchDirection)
			{
				if (!next())
				{
					previous(); //	back from after the last row
					return true; //	no row after this one
				}
				//	step back to the original row
				previous();
			}
			else
			{
				// In reverse direction, previous is the step toward the end, and next undoes a
				// successful probe.
				if (!previous())
					return true; //	no row after this one
				//	step back to the original row
				next();
			}
		}
		return false;
	}

	public boolean last() throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		if (ResultSet.TYPE_FORWARD_ONLY == m_resultSetType)
			throw new SQLException("Last not permitted, result set type is " +
						"TYPE_FORWARD_ONLY.");
		// The position is marked CURS_LAST even when the reply is empty; the return value tells
		// whether any row exists.
		statementGetRows(TCDratezaStatementGetRows.GET_LAST, 0);
		m_relativeCursorPos = CURS_LAST;
		return (m_rowAmtBatch > 0);
	}

	public void moveToCurrentRow() throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		// The position mark changes before the unsupported exception is thrown.
		m_relativeCursorPos = CURS_MIDDLE;
		throw new SQLException("TCJdbcResultSet - void moveToCurrentRow() - Unsupported");
	}

	public void moveToInsertRow() throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		// Same as moveToCurrentRow: the mark is set, then the call throws.
		m_relativeCursorPos = CURS_MIDDLE;
		throw new SQLException("TCJdbcResultSet - void moveToInsertRow() - Unsupported");
	}

	public boolean previous() throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		if (ResultSet.TYPE_FORWARD_ONLY == m_resultSetType)
			throw new SQLException("Previous not permitted, result set type is " +
						"TYPE_FORWARD_ONLY.");
		// Under FETCH_REVERSE, previous walks forward through fetchNext, mirroring next's swap.
		if (ResultSet.FETCH_REVERSE == m_fetchDirection)
			return fetchNext();
		else
			return fetchPrevious();
	}

	public void refreshRow() throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		// Re-reading a row from the server is not supported.
		throw new SQLException("TCJdbcResultSet - void refreshRow() - Unsupported");
	}

	public boolean relative(int row) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		if (ResultSet.TYPE_FORWARD_ONLY == m_resultSetType)
			throw new SQLException("Absolute not permitted result set type is " +
						"TYPE_FORWARD_ONLY.");
		// Moves only inside the loaded batch; no server request is made. For example, with 10 rows
		// at index 3, relative(4) lands on index 7 and returns true, while relative(8) gives 11,
		// returns false and leaves the cursor where it was.
		int newPos = m_curRowBatch + row;
		if (newPos >= 0 && newPos < m_rowAmtBatch)
		{
			m_curRowBatch = newPos;
			m_relativeCursorPos = CURS_MIDDLE;
			return true;
		}
		else
			return false;
	}

	public boolean rowDeleted() throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		// As with the other row-state queries, read-only comes first, then unsupported.
		if (ResultSet.CONCUR_READ_ONLY == m_concurrencyType)
			throw new SQLException("Result set is read-only.");

		throw new SQLException("TCJdbcResultSet - boolean rowDeleted() - Unsupported");
	}

	public boolean rowInserted() throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		if (ResultSet.CONCUR_READ_ONLY == m_concurrencyType)
			throw new SQLException("Result set is read-only.");

		throw new SQLException("TCJdbcResultSet - boolean rowInserted() - Unsupported");
	}

	public boolean rowUpdated() throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		if (ResultSet.CONCUR_READ_ONLY == m_concurrencyType)
			throw new SQLException("Result set is read-only.");

		throw new SQLException("TCJdbcResultSet - boolean rowUpdated() - Unsupported");
	}

	public void setFetchDirection(int direction) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		if (ResultSet.TYPE_FORWARD_ONLY == m_resultSetType)
			throw new SQLException("SetFetchDirection not permitted result set type is " +
						"TYPE_FORWARD_ONLY.");
		// Only FETCH_FORWARD and FETCH_REVERSE change the direction. FETCH_UNKNOWN and any other
		// value are ignored without an error.
		switch(direction)
		{
			case (ResultSet.FETCH_FORWARD):
				if (ResultSet.FETCH_REVERSE == m_fetchDirection)
					m_fetchDirection = ResultSet.FETCH_FORWARD;
				break;
			case(ResultSet.FETCH_REVERSE):
				if (ResultSet.FETCH_FORWARD == m_fetchDirection)
					m_fetchDirection = ResultSet.FETCH_REVERSE;
				break;
			default:
				break;
		}
	}

	public void setFetchSize(int hint) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		//	the fetch size hint is ignored
	}

	/**
	 * Every update method follows the same order: the closed check, then the read-only check, then
	 * an unsupported exception. No update succeeds even on an updatable result set.
	 */
	public void updateAsciiStream(int arg0, java.io.InputStream arg1, int arg2) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		if (ResultSet.CONCUR_READ_ONLY == m_concurrencyType)
			throw new SQLException("Result set is read-only.");
		throw new SQLException("TCJdbcResultSet - void updateAsciiStream(int arg0, InputStream arg1, int arg2) - Unsupported");
	}

	public void updateAsciiStream(String arg0, java.io.InputStream arg1, int arg2) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		if (ResultSet.CONCUR_READ_ONLY == m_concurrencyType)
			throw new SQLException("Result set is read-only.");
		throw new SQLException("TCJdbcResultSet - void updateAsciiStream(String arg0, InputStream arg1, int arg2) - Unsupported");
	}

	public void updateBigDecimal(int arg0, BigDecimal arg1) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		if (ResultSet.CONCUR_READ_ONLY == m_concurrencyType)
			throw new SQLException("Result set is read-only.");
		throw new SQLException("TCJdbcResultSet - void updateBigDecimal(int arg0, BigDecimal arg1) - Unsupported");
	}

	public void updateBigDecimal(String arg0, BigDecimal arg1) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		if (ResultSet.CONCUR_READ_ONLY == m_concurrencyType)
			throw new SQLException("Result set is read-only.");
		throw new SQLException("TCJdbcResultSet - void updateBigDecimal(String arg0, BigDecimal arg1) - Unsupported");
	}

	public void updateBinaryStream(int arg0, java.io.InputStream arg1, int arg2) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		if (ResultSet.CONCUR_READ_ONLY == m_concurrencyType)
			throw new SQLException("Result set is read-only.");
		throw new SQLException("TCJdbcResultSet - void updateBinaryStream(int arg0, InputStream arg1, int arg2) - Unsupported");
	}

	public void updateBinaryStream(String arg0, java.io.InputStream arg1, int arg2) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		if (ResultSet.CONCUR_READ_ONLY == m_concurrencyType)
			throw new SQLException("Result set is read-only.");
		throw new SQLException("TCJdbcResultSet - void updateBinaryStream(String arg0, InputStream arg1, int arg2) - Unsupported");
	}

	/**
	 * Same refusal order as the other update methods.
	 */
	public void updateBoolean(int arg0, boolean arg1) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		if (ResultSet.CONCUR_READ_ONLY == m_concurrencyType)
			throw new SQLException("Result set is read-only.");
		throw new SQLException("TCJdbcResultSet - void updateBoolean(int arg0, boolean arg1) - Unsupported");
	}

	public void updateBoolean(String arg0, boolean arg1) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		if (ResultSet.CONCUR_READ_ONLY == m_concurrencyType)
			throw new SQLException("Result set is read-only.");
		throw new SQLException("TCJdbcResultSet - void updateBoolean(String arg0, boolean arg1) - Unsupported");
	}

	public void updateByte(int arg0, byte arg1) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		if (ResultSet.CONCUR_READ_ONLY == m_concurrencyType)
			throw new SQLException("Result set is read-only.");
		throw new SQLException("TCJdbcResultSet - void updateByte(int arg0, byte arg1) - Unsupported");
	}

	public void updateByte(String arg0, byte arg1) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		if (ResultSet.CONCUR_READ_ONLY == m_concurrencyType)
			throw new SQLException("Result set is read-only.");
		throw new SQLException("TCJdbcResultSet - void updateByte(String arg0, byte arg1) - Unsupported");
	}

	public void updateBytes(int arg0, byte[] arg1) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		if (ResultSet.CONCUR_READ_ONLY == m_concurrencyType)
			throw new SQLException("Result set is read-only.");
		throw new SQLException("TCJdbcResultSet - void updateBytes(int arg0, byte[] arg1) - Unsupported");
	}

	public void updateBytes(String arg0, byte[] arg1) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		if (ResultSet.CONCUR_READ_ONLY == m_concurrencyType)
			throw new SQLException("Result set is read-only.");
		throw new SQLException("TCJdbcResultSet - void updateBytes(String arg0, byte[] arg1) - Unsupported");
	}

	public void updateCharacterStream(int arg0, java.io.Reader arg1, int arg2) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		if (ResultSet.CONCUR_READ_ONLY == m_concurrencyType)
			throw new SQLException("Result set is read-only.");
		throw new SQLException("TCJdbcResultSet - void updateCharacterStream(int arg0, Reader arg1, int arg2) - Unsupported");
	}

	public void updateCharacterStream(String arg0, java.io.Reader arg1, int arg2) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		if (ResultSet.CONCUR_READ_ONLY == m_concurrencyType)
			throw new SQLException("Result set is read-only.");
		throw new SQLException("TCJdbcResultSet - void updateCharacterStream(String arg0, Reader arg1, int arg2) - Unsupported");
	}

	/**
	 * Same refusal order as the other update methods.
	 */
	public void updateDate(int arg0, java.sql.Date arg1) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		if (ResultSet.CONCUR_READ_ONLY == m_concurrencyType)
			throw new SQLException("Result set is read-only.");
		throw new SQLException("TCJdbcResultSet - void updateDate(int arg0, Date arg1) - Unsupported");
	}

	public void updateDate(String arg0, java.sql.Date arg1) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		if (ResultSet.CONCUR_READ_ONLY == m_concurrencyType)
			throw new SQLException("Result set is read-only.");
		throw new SQLException("TCJdbcResultSet - void updateDate(String arg0, Date arg1) - Unsupported");
	}

	public void updateDouble(int arg0, double arg1) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		if (ResultSet.CONCUR_READ_ONLY == m_concurrencyType)
			throw new SQLException("Result set is read-only.");
		throw new SQLException("TCJdbcResultSet - void updateDouble(int arg0, double arg1) - Unsupported");
	}

	public void updateDouble(String arg0, double arg1) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		if (ResultSet.CONCUR_READ_ONLY == m_concurrencyType)
			throw new SQLException("Result set is read-only.");
		throw new SQLException("TCJdbcResultSet - void updateDouble(String arg0, double arg1) - Unsupported");
	}

	public void updateFloat(int arg0, float arg1) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		if (ResultSet.CONCUR_READ_ONLY == m_concurrencyType)
			throw new SQLException("Result set is read-only.");
		throw new SQLException("TCJdbcResultSet - void updateFloat(int arg0, float arg1) - Unsupported");
	}

	public void updateFloat(String arg0, float arg1) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		if (ResultSet.CONCUR_READ_ONLY == m_concurrencyType)
			throw new SQLException("Result set is read-only.");
		throw new SQLException("TCJdbcResultSet - void updateFloat(String arg0, float arg1) - Unsupported");
	}

	public void updateInt(int arg0, int arg1) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		if (ResultSet.CONCUR_READ_ONLY == m_concurrencyType)
			throw new SQLException("Result set is read-only.");
		throw new SQLException("TCJdbcResultSet - void updateInt(int arg0, int arg1) - Unsupported");
	}

	public void updateInt(String arg0, int arg1) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		if (ResultSet.CONCUR_READ_ONLY == m_concurrencyType)
			throw new SQLException("Result set is read-only.");
		throw new SQLException("TCJdbcResultSet - void updateInt(String arg0, int arg1) - Unsupported");
	}

	public void updateLong(int arg0, long arg1) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		if (ResultSet.CONCUR_READ_ONLY == m_concurrencyType)
			throw new SQLException("Result set is read-only.");
		throw new SQLException("TCJdbcResultSet - void updateLong(int arg0, long arg1) - Unsupported");
	}

	public void updateLong(String arg0, long arg1) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		if (ResultSet.CONCUR_READ_ONLY == m_concurrencyType)
			throw new SQLException("Result set is read-only.");
		throw new SQLException("TCJdbcResultSet - void updateLong(String arg0, long arg1) - Unsupported");
	}

	/**
	 * Setting a column to NULL is refused like any other update.
	 */
	public void updateNull(int arg0) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		if (ResultSet.CONCUR_READ_ONLY == m_concurrencyType)
			throw new SQLException("Result set is read-only.");
		throw new SQLException("TCJdbcResultSet - void updateNull(int arg0) - Unsupported");
	}

	public void updateNull(String arg0) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		if (ResultSet.CONCUR_READ_ONLY == m_concurrencyType)
			throw new SQLException("Result set is read-only.");
		throw new SQLException("TCJdbcResultSet - void updateNull(String arg0) - Unsupported");
	}

	/**
	 * All four updateObject overloads refuse in the same order.
	 */
	public void updateObject(int arg0, java.lang.Object arg1) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		if (ResultSet.CONCUR_READ_ONLY == m_concurrencyType)
			throw new SQLException("Result set is read-only.");
		throw new SQLException("TCJdbcResultSet - void updateObject(int arg0, Object arg1) - Unsupported");
	}

	public void updateObject(int arg0, java.lang.Object arg1, int arg2) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		if (ResultSet.CONCUR_READ_ONLY == m_concurrencyType)
			throw new SQLException("Result set is read-only.");
		throw new SQLException("TCJdbcResultSet - void updateObject(int arg0, Object arg1, int arg2) - Unsupported");
	}

	public void updateObject(String arg0, java.lang.Object arg1) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		if (ResultSet.CONCUR_READ_ONLY == m_concurrencyType)
			throw new SQLException("Result set is read-only.");
		throw new SQLException("TCJdbcResultSet - void updateObject(String arg0, Object arg1) - Unsupported");
	}

	public void updateObject(String arg0, java.lang.Object arg1, int arg2) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		if (ResultSet.CONCUR_READ_ONLY == m_concurrencyType)
			throw new SQLException("Result set is read-only.");
		throw new SQLException("TCJdbcResultSet - void updateObject(String arg0, Object arg1, int arg2) - Unsupported");
	}

	/**
	 * Writing back a row is refused after the same two checks.
	 */
	public void updateRow() throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		if (ResultSet.CONCUR_READ_ONLY == m_concurrencyType)
			throw new SQLException("Result set is read-only.");
		throw new SQLException("TCJdbcResultSet - void updateRow() - Unsupported");
	}

	public void updateShort(int arg0, short arg1) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		if (ResultSet.CONCUR_READ_ONLY == m_concurrencyType)
			throw new SQLException("Result set is read-only.");
		throw new SQLException("TCJdbcResultSet - void updateShort(int arg0, short arg1) - Unsupported");
	}

	public void updateShort(String arg0, short arg1) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		if (ResultSet.CONCUR_READ_ONLY == m_concurrencyType)
			throw new SQLException("Result set is read-only.");
		throw new SQLException("TCJdbcResultSet - void updateShort(String arg0, short arg1) - Unsupported");
	}

	/**
	 * Same refusal order as the other update methods.
	 */
	public void updateString(int arg0, String arg1) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		if (ResultSet.CONCUR_READ_ONLY == m_concurrencyType)
			throw new SQLException("Result set is read-only.");
		throw new SQLException("TCJdbcResultSet - void updateString(int arg0, String arg1) - Unsupported");
	}

	public void updateString(String arg0, String arg1) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		if (ResultSet.CONCUR_READ_ONLY == m_concurrencyType)
			throw new SQLException("Result set is read-only.");
		throw new SQLException("TCJdbcResultSet - void updateString(String arg0, String arg1) - Unsupported");
	}

	public void updateTime(int arg0, Time arg1) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		if (ResultSet.CONCUR_READ_ONLY == m_concurrencyType)
			throw new SQLException("Result set is read-only.");
		throw new SQLException("TCJdbcResultSet - void updateTime(int arg0, Time arg1) - Unsupported");
	}

	public void updateTime(String arg0, Time arg1) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		if (ResultSet.CONCUR_READ_ONLY == m_concurrencyType)
			throw new SQLException("Result set is read-only.");
		throw new SQLException("TCJdbcResultSet - void updateTime(String arg0, Time arg1) - Unsupported");
	}

	public void updateTimestamp(int arg0, Timestamp arg1) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		if (ResultSet.CONCUR_READ_ONLY == m_concurrencyType)
			throw new SQLException("Result set is read-only.");
		throw new SQLException("TCJdbcResultSet - void updateTimestamp(int arg0, Timestamp arg1) - Unsupported");
	}

	public void updateTimestamp(String arg0, Timestamp arg1) throws SQLException
	{
		if (m_isClosed)
			throw new SQLException("Result set has been closed.");

		if (ResultSet.CONCUR_READ_ONLY == m_concurrencyType)
			throw new SQLException("Result set is read-only.");
		throw new SQLException("TCJdbcResultSet - void updateTimestamp(String arg0, Timestamp arg1) - Unsupported");
	}



    /**
     * URL columns are not supported for either the index form or the name form.
     */
    public URL getURL(int columnIndex) throws SQLException{
     if (m_isClosed)
        throw new SQLException("Result set has been closed.");



          throw new SQLException("TCJdbcResultSet - java.net.URL getURL(int columnIndex) - Unsupported");
      }



    public URL getURL(String columnName) throws SQLException{
        if (m_isClosed)
            throw new SQLException("Result set has been closed.");



          throw new SQLException("TCJdbcResultSet - java.net.URL getURL(String columnName) - Unsupported");
      }



    /**
     * Array, Blob, Clob and Ref updates keep the closed and read-only checks before refusing.
     */
    public void updateArray(String columnName, java.sql.Array x) throws SQLException{
      if (m_isClosed)
            throw new SQLException("Result set has been closed.");

        if (this.m_concurrencyType == ResultSet.CONCUR_READ_ONLY)
            throw new SQLException("Result set is read-only.");



        throw new SQLException("TCJdbcResultSet - void updateArray(String columnName, java.sql.Array x) - Unsupported");
      }



    public void updateArray(int columnIndex, java.sql.Array x) throws SQLException{
      if (m_isClosed)
            throw new SQLException("Result set has been closed.");

        if (this.m_concurrencyType == ResultSet.CONCUR_READ_ONLY)
            throw new SQLException("Result set is read-only.");



        throw new SQLException("TCJdbcResultSet - void updateArray(int columnIndex, java.sql.Array x) - Unsupported");
      }



    /**
     * Same refusal order as the other update methods.
     */
    public void updateBlob(int columnIndex, java.sql.Blob x) throws SQLException{
      if (m_isClosed)
            throw new SQLException("Result set has been closed.");

        if (this.m_concurrencyType == ResultSet.CONCUR_READ_ONLY)
            throw new SQLException("Result set is read-only.");



        throw new SQLException("TCJdbcResultSet - void updateBlob(int columnIndex, java.sql.Blob x) - Unsupported");
        }



    public void updateBlob(String columnName, java.sql.Blob x) throws SQLException{

    if (m_isClosed)
            throw new SQLException("Result set has been closed.");

        if (this.m_concurrencyType == ResultSet.CONCUR_READ_ONLY)
            throw new SQLException("Result set is read-only.");



        throw new SQLException("TCJdbcResultSet - void updateBlob(String columnName, java.sql.Blob x) - Unsupported");
        }



    public void updateClob(String columnName,java.sql.Clob x) throws SQLException{
    if (m_isClosed)
            throw new SQLException("Result set has been closed.");

        if (this.m_concurrencyType == ResultSet.CONCUR_READ_ONLY)
            throw new SQLException("Result set is read-only.");



        throw new SQLException("TCJdbcResultSet - void updateClob(String columnName, java.sql.Clob x) - Unsupported");
      }



    public void updateClob(int columnIndex, java.sql.Clob x) throws SQLException{
        if (m_isClosed)
            throw new SQLException("Result set has been closed.");

        if (this.m_concurrencyType == ResultSet.CONCUR_READ_ONLY)
            throw new SQLException("Result set is read-only.");



        throw new SQLException("TCJdbcResultSet - void updateClob(int columnIndex, java.sql.Clob x) - Unsupported");
      }



    public void updateRef(int columnIndex, java.sql.Ref x) throws SQLException{
      if (m_isClosed)
            throw new SQLException("Result set has been closed.");

        if (this.m_concurrencyType == ResultSet.CONCUR_READ_ONLY)
          throw new SQLException("Result set is read-only.");



        throw new SQLException("TCJdbcResultSet - void updateRef(int columnIndex, java.sql.Ref x) - Unsupported");
      }



    public void updateRef(String columnName, java.sql.Ref x) throws SQLException{
       if (m_isClosed)
            throw new SQLException("Result set has been closed.");

        if (this.m_concurrencyType == ResultSet.CONCUR_READ_ONLY)
            throw new SQLException("Result set is read-only.");



        throw new SQLException("TCJdbcResultSet - void updateRef(String columnName, java.sql.Ref x) - Unsupported");

      }

	/**
	 * Advances one row within the batch and asks the server for the next batch only when the index
	 * runs off the end. Once the last batch is used up, an owned statement is closed and its owner
	 * mark becomes METACLOSED, so every later call returns false at once.
	 */
	private boolean fetchNext() throws SQLException
	{
		// if the owned statement has been closed, return false
		if (m_statementOwner == METACLOSED)
			return false;

		// Pre-increment first, then decide. Stepping from index 4 in a 5-row batch gives 5, which
		// is past the end; the server's done flag then chooses between ending and requesting the
		// next batch.
		++m_curRowBatch;
		// m_doneFlag means the server reported no more batches, so reaching the batch end here is
		// the true end of data. The index stays one past the last row however often next is called.
		if ( (m_curRowBatch >= m_rowAmtBatch) && (m_doneFlag) )
		{
			// Clamping keeps the index at the row count instead of letting repeated next calls
			// push it further.
			m_curRowBatch = m_rowAmtBatch;
			m_relativeCursorPos = CURS_AFTER_LAST;
			if (m_statementOwner == METAOPEN)
			{
				m_statement.close();
				m_statementOwner = METACLOSED;
			}
			return false; // return end
		}
		else if (m_curRowBatch == m_rowAmtBatch)
		{
			// GET_NEXT fetches the following batch; statementGetRows resets m_curRowBatch to
			// the position the server reports.
			statementGetRows(TCDratezaStatementGetRows.GET_NEXT,0);
			// The server can still answer GET_NEXT with zero rows even though it had not reported
			// done. That is handled as the end in the same way, closing an owned statement.
			if (0 == m_rowAmtBatch)
			{
				m_relativeCursorPos = CURS_AFTER_LAST;
				if (m_statementOwner == METAOPEN)
				{
					m_statement.close(); // close statement because we reached the end
					m_statementOwner = METACLOSED;
				}
				return false;
			}
		}
		// Either a row inside the batch or the first row of a new batch is current.
		m_relativeCursorPos = CURS_MIDDLE;
		return true; // new row
	}



	/**
	 * Mirror of fetchNext. It steps back within the batch and fetches the preceding batch
	 * (GET_PREV) once the index is at or below zero, unless the server has already marked the
	 * data done.
	 */
	private boolean fetchPrevious() throws SQLException
	{
		// At row 0 of a finished batch there is nothing earlier. An owned statement stays open,
		// since the rows after this one can still be read.
		if ((0 == m_curRowBatch) && (m_doneFlag) )
		{
			// An owned statement is not closed on this path, unlike fetchNext at its end.
			return false; // return end
		}
		else if (0 >= m_curRowBatch)
		{
			// At or before row 0 of a batch that is not done, GET_PREV loads the earlier batch.
			// statementGetRows then sets the index to the position the server reports.
			statementGetRows(TCDratezaStatementGetRows.GET_PREV, 0);
			// An empty earlier batch returns false without changing the position mark.
			if (0 == m_rowAmtBatch)
				return false;
		}
		else
			--m_curRowBatch;
		// Within the batch, stepping back is a plain decrement with no server contact.
		m_relativeCursorPos = CURS_MIDDLE;
		return true;
	}


	protected void finalize() throws SQLException
	{
	    // Closes during garbage collection only if close was never completed. In UDT mode close
	    // returns without setting m_isClosed, so this check passes each time.
	    if ( !m_isClosed )
	    	this.close();
	}
	

	public int getHoldability() throws SQLException
	{
		// The constructors store only CLOSE_CURSORS_AT_COMMIT, and the default is the same value.
		// This getter skips the closed check.
		return m_holdabilityType;
	}

	public Reader getNCharacterStream(String arg0) throws SQLException
	{
		// The national-character getters throw without a closed check.
		throw new SQLException("TCJdbcResultSet - Reader getNCharacterStream(String arg0) - Unsupported");
	}

	public Reader getNCharacterStream(int arg0) throws SQLException
	{
		throw new SQLException("TCJdbcResultSet - Reader getNCharacterStream(int arg0) - Unsupported");
	}

	public NClob getNClob(String arg0) throws SQLException
	{
		// NClob access is not supported.
		throw new SQLException("TCJdbcResultSet - NClob getNClob(String arg0) - Unsupported");
	}

	public NClob getNClob(int arg0) throws SQLException
	{
		throw new SQLException("TCJdbcResultSet - NClob getNClob(int arg0) - Unsupported");
	}

	public String getNString(String arg0) throws SQLException
	{
		// getNString throws instead of falling back to getString.
		throw new SQLException("TCJdbcResultSet - String getNString(String arg0) - Unsupported");
	}

	public String getNString(int arg0) throws SQLException
	{
		throw new SQLException("TCJdbcResultSet - String getNString(int arg0) - Unsupported");
	}

	public <T> T getObject(String arg0, Class<T> arg1) throws SQLException
	{
		// The typed getObject forms throw; only the plain getObject reads values.
		throw new SQLException("TCJdbcResultSet - T getObject(String arg0, Class<T> arg1) - Unsupported");
	}

	public <T> T getObject(int arg0, Class<T> arg1) throws SQLException
	{
		throw new SQLException("TCJdbcResultSet - T getObject(int arg0, Class<T> arg1) - Unsupported");
	}

	public RowId getRowId(String arg0) throws SQLException
	{
		// Row identifiers are not supported.
		throw new SQLException("TCJdbcResultSet - RowId getRowId(String arg0) - Unsupported");
	}

	public RowId getRowId(int arg0) throws SQLException
	{
		throw new SQLException("TCJdbcResultSet - RowId getRowId(int arg0) - Unsupported");
	}

	public SQLXML getSQLXML(String arg0) throws SQLException
	{
		// SQLXML values are not supported.
		throw new SQLException("TCJdbcResultSet - SQLXML getSQLXML(String arg0) - Unsupported");
	}

	public SQLXML getSQLXML(int arg0) throws SQLException
	{
		throw new SQLException("TCJdbcResultSet - SQLXML getSQLXML(int arg0) - Unsupported");
	}

	public boolean isWrapperFor(Class<?> arg0) throws SQLException
	{
		// Throws rather than returning false, so callers probing for wrapped interfaces get an
		// exception.
		throw new SQLException("TCJdbcResultSet - boolean isWrapperFor(Class<?> arg0) - Unsupported");
	}

	public <T> T unwrap(Class<T> arg0) throws SQLException
	{
		// Unwrapping is not supported either.
		throw new SQLException("TCJdbcResultSet - T unwrap(Class<T> arg0) - Unsupported");
	}

	/**
	 * These update methods with stream lengths or no length throw unsupported without the closed
	 * or read-only checks.
	 */
	public void updateAsciiStream(String arg0, InputStream arg1, long arg2) throws SQLException
	{
		throw new SQLException("TCJdbcResultSet - void updateAsciiStream(String arg0, InputStream arg1, long arg2) - Unsupported");
	}

	public void updateAsciiStream(String arg0, InputStream arg1) throws SQLException
	{
		throw new SQLException("TCJdbcResultSet - void updateAsciiStream(String arg0, InputStream arg1) - Unsupported");
	}

	public void updateAsciiStream(int arg0, InputStream arg1, long arg2) throws SQLException
	{
		throw new SQLException("TCJdbcResultSet - void updateAsciiStream(int arg0, InputStream arg1, long arg2) - Unsupported");
	}

	public void updateAsciiStream(int arg0, InputStream arg1) throws SQLException
	{
		throw new SQLException("TCJdbcResultSet - void updateAsciiStream(int arg0, InputStream arg1) - Unsupported");
	}

	public void updateBinaryStream(String arg0, InputStream arg1, long arg2) throws SQLException
	{
		throw new SQLException("TCJdbcResultSet - void updateBinaryStream(String arg0, InputStream arg1, long arg2) - Unsupported");
	}

	public void updateBinaryStream(String arg0, InputStream arg1) throws SQLException
	{
		throw new SQLException("TCJdbcResultSet - void updateBinaryStream(String arg0, InputStream arg1) - Unsupported");
	}

	public void updateBinaryStream(int arg0, InputStream arg1, long arg2) throws SQLException
	{
		throw new SQLException("TCJdbcResultSet - void updateBinaryStream(int arg0, InputStream arg1, long arg2) - Unsupported");
	}

	public void updateBinaryStream(int arg0, InputStream arg1) throws SQLException
	{
		throw new SQLException("TCJdbcResultSet - void updateBinaryStream(int arg0, InputStream arg1) - Unsupported");
	}

	/**
	 * The stream-based Blob updates are refused in the same way.
	 */
	public void updateBlob(String arg0, InputStream arg1, long arg2) throws SQLException
	{
		throw new SQLException("TCJdbcResultSet - void updateBlob(String arg0, InputStream arg1, long arg2) - Unsupported");
	}

	public void updateBlob(String arg0, InputStream arg1) throws SQLException
	{
		throw new SQLException("TCJdbcResultSet - void updateBlob(String arg0, InputStream arg1) - Unsupported");
	}

	public void updateBlob(int arg0, InputStream arg1, long arg2) throws SQLException
	{
		throw new SQLException("TCJdbcResultSet - void updateBlob(int arg0, InputStream arg1, long arg2) - Unsupported");
	}

	public void updateBlob(int arg0, InputStream arg1) throws SQLException
	{
		throw new SQLException("TCJdbcResultSet - void updateBlob(int arg0, InputStream arg1) - Unsupported");
	}

	public void updateCharacterStream(String arg0, Reader arg1, long arg2) throws SQLException
	{
		throw new SQLException("TCJdbcResultSet - void updateCharacterStream(String arg0, Reader arg1, long arg2) - Unsupported");
	}

	public void updateCharacterStream(String arg0, Reader arg1) throws SQLException
	{
		throw new SQLException("TCJdbcResultSet - void updateCharacterStream(String arg0, Reader arg1) - Unsupported");
	}

	public void updateCharacterStream(int arg0, Reader arg1, long arg2) throws SQLException
	{
		throw new SQLException("TCJdbcResultSet - void updateCharacterStream(int arg0, Reader arg1, long arg2) - Unsupported");
	}

	public void updateCharacterStream(int arg0, Reader arg1) throws SQLException
	{
		throw new SQLException("TCJdbcResultSet - void updateCharacterStream(int arg0, Reader arg1) - Unsupported");
	}

	/**
	 * The Reader-based Clob updates are refused in the same way.
	 */
	public void updateClob(String arg0, Reader arg1, long arg2) throws SQLException
	{
		throw new SQLException("TCJdbcResultSet - void updateClob(String arg0, Reader arg1, long arg2) - Unsupported");
	}

	public void updateClob(String arg0, Reader arg1) throws SQLException
	{
		throw new SQLException("TCJdbcResultSet - void updateClob(String arg0, Reader arg1) - Unsupported");
	}

	public void updateClob(int arg0, Reader arg1, long arg2) throws SQLException
	{
		throw new SQLException("TCJdbcResultSet - void updateClob(int arg0, Reader arg1, long arg2) - Unsupported");
	}

	public void updateClob(int arg0, Reader arg1) throws SQLException
	{
		throw new SQLException("TCJdbcResultSet - void updateClob(int arg0, Reader arg1) - Unsupported");
	}

	/**
	 * The national-character stream updates are refused in the same way.
	 */
	public void updateNCharacterStream(String arg0, Reader arg1, long arg2) throws SQLException
	{
		throw new SQLException("TCJdbcResultSet - void updateNCharacterStream(String arg0, Reader arg1, long arg2) - Unsupported");
	}

	public void updateNCharacterStream(String arg0, Reader arg1) throws SQLException
	{
		throw new SQLException("TCJdbcResultSet - void updateNCharacterStream(String arg0, Reader arg1) - Unsupported");
	}

	public void updateNCharacterStream(int arg0, Reader arg1, long arg2) throws SQLException
	{
		throw new SQLException("TCJdbcResultSet - void updateNCharacterStream(int arg0, Reader arg1, long arg2) - Unsupported");
	}

	public void updateNCharacterStream(int arg0, Reader arg1) throws SQLException
	{
		throw new SQLException("TCJdbcResultSet - void updateNCharacterStream(int arg0, Reader arg1) - Unsupported");
	}

	/**
	 * Every NClob update form is refused.
	 */
	public void updateNClob(String arg0, Reader arg1, long arg2) throws SQLException
	{
		throw new SQLException("TCJdbcResultSet - void updateNClob(String arg0, Reader arg1, long arg2) - Unsupported");
	}

	public void updateNClob(String arg0, Reader arg1) throws SQLException
	{
		throw new SQLException("TCJdbcResultSet - void updateNClob(String arg0, Reader arg1) - Unsupported");
	}

	public void updateNClob(String arg0, NClob arg1) throws SQLException
	{
		throw new SQLException("TCJdbcResultSet - void updateNClob(String arg0, NClob arg1) - Unsupported");
	}

	public void updateNClob(int arg0, Reader arg1, long arg2) throws SQLException
	{
		throw new SQLException("TCJdbcResultSet - void updateNClob(int arg0, Reader arg1, long arg2) - Unsupported");
	}

	public void updateNClob(int arg0, Reader arg1) throws SQLException
	{
		throw new SQLException("TCJdbcResultSet - void updateNClob(int arg0, Reader arg1) - Unsupported");
	}

	public void updateNClob(int arg0, NClob arg1) throws SQLException
	{
		throw new SQLException("TCJdbcResultSet - void updateNClob(int arg0, NClob arg1) - Unsupported");
	}

	/**
	 * updateNString is refused without the read-only check.
	 */
	public void updateNString(String arg0, String arg1) throws SQLException
	{
		throw new SQLException("TCJdbcResultSet - void updateNString(String arg0, String arg1) - Unsupported");
	}

	public void updateNString(int arg0, String arg1) throws SQLException
	{
		throw new SQLException("TCJdbcResultSet - void updateNString(int arg0, String arg1) - Unsupported");
	}

	/**
	 * Row identifier updates are refused.
	 */
	public void updateRowId(String arg0, RowId arg1) throws SQLException
	{
		throw new SQLException("TCJdbcResultSet - void updateRowId(String arg0, RowId arg1) - Unsupported");
	}

	public void updateRowId(int arg0, RowId arg1) throws SQLException
	{
		throw new SQLException("TCJdbcResultSet - void updateRowId(int arg0, RowId arg1) - Unsupported");
	}

	/**
	 * SQLXML updates are refused.
	 */
	public void updateSQLXML(String arg0, SQLXML arg1) throws SQLException
	{
		throw new SQLException("TCJdbcResultSet - void updateSQLXML(String arg0, SQLXML arg1) - Unsupported");
	}

	public void updateSQLXML(int arg0, SQLXML arg1) throws SQLException
	{
		throw new SQLException("TCJdbcResultSet - void updateSQLXML(int arg0, SQLXML arg1) - Unsupported");
	}
}
