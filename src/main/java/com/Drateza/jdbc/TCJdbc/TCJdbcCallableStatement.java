/*
 * Exposes the results of a stored-procedure call through the JDBC CallableStatement interface,
 * reading each output value from the output-argument store kept by the prepared-statement
 * superclass. Index getters read row 0 of m_outArgs at the zero-based column parameterIndex - 1
 * and record the index in m_lastCol, which wasNull later reads, so wasNull reports on whichever
 * getter ran last. Name getters turn a name into an index through findColumn, which builds
 * result-set metadata for this statement on first use and caches it, then hand off to the index
 * getters. Array, Ref, LOB, stream, URL, Calendar, type-map and typed-object variants throw
 * SQLException, as does every setter that takes a parameter name.
 */
package com.Drateza.jdbc.TCJdbc;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

/**
 * JDBC concrete class that implements a callable statement. This class
 * extends our prepared statement class.
 */
public class TCJdbcCallableStatement extends TCJdbcPreparedStatement implements CallableStatement
{
	/**
	 * The constructor passes this value to the superclass as the statement-kind argument, next to
	 * the SQL text and the connection.
	 */
	public static final int CALLABLESTATEMENT = 2;	
	
	private static String unSupported = "unsupported";

	/**
	 * Created by findColumn on the first lookup by name and reused for the life of the statement.
	 * It stays null if callers only use index getters.
	 */
	private TCJdbcResultSetMetaData   m_metaData   = null;	
	/**
	 * One-based index of the parameter most recently read by a getter, and wasNull uses it to pick
	 * the value to test. Name getters also set it, because they delegate to the index getters.
	 */
	private int m_lastCol;	
	/** Lookup the column number using the column name */
	private int findColumn( String columnName ) throws SQLException {
		// Builds the metadata once, on demand, from this statement. Later name lookups reuse the
		// same object, so callers that never look up by name never build it.
		if ( m_metaData == null )
			m_metaData = new TCJdbcResultSetMetaData( this );
			
		// A return of -1 is the not-found signal checked below. Any other value goes straight to
		// an index getter, which treats it as one-based and subtracts 1.
		int index = m_metaData.findColumn( columnName );
		
		// An unknown name fails here instead of being passed on, where -1 would become column -2
		// after the getters subtract 1. When this throws, m_lastCol keeps its previous value
		// because no getter has run yet.
		if( -1 == index ) {
			// Builds a message such as "Column TOTAL does not exist." using the name exactly as
			// the caller gave it.
			String szExceptStr = new StringBuffer().append( "Column " ).append( columnName ).append( " does not exist." ).toString();

			throw new SQLException( szExceptStr );
		}
		
		return index;
	}    
	/*------------------------------------------
	 *                                         -
	 * Optional CallableStatement's functions  -
	 *                                         -
	 *------------------------------------------
	 */
	////////////////////////////////////////////
	// need to have some storeProc to check!!
	////////////////////////////////////////////
	public void registerOutParameter(int parameterIndex, int sqlType)
	    throws SQLException {
	}
	////////////////////////////////////////////
	// need to have some storeProc to check!!
	////////////////////////////////////////////
	public void registerOutParameter(int parameterIndex, int sqlType, int scale)
	    throws SQLException {
	}
	/** Reports whether the last read output parameter was SQL NULL. */
	public boolean wasNull() throws SQLException {
		// Tests the cell in row 0 at column m_lastCol - 1. For example, after getInt(3) it checks
		// column 2. Because only the getters set m_lastCol, call this after the getter whose value
		// it should describe.
		return m_outArgs.getSqlObj( 0, ( m_lastCol -1 ) ).getNullValue( );	
	}

    public String getString(int parameterIndex) throws SQLException {
    	// Stores the index before reading so a following wasNull refers to this parameter. Every
    	// index getter below repeats this step, and the name getters reach it through delegation.
    	m_lastCol = parameterIndex;
    	// All output values sit in row 0 of the output-argument store. The one-based JDBC index is
    	// shifted to a zero-based column, so parameter 1 reads column 0.
    	return m_outArgs.getSqlObj( 0, ( parameterIndex - 1 ) ).getString();	    	
    }
    
    public boolean getBoolean(int parameterIndex)
		throws SQLException
	{
		// Sets the index even if the byte read below throws, so wasNull afterwards would still
		// look at this parameter.
		m_lastCol = parameterIndex;
		
		// The boolean is carried in the stored object as a single byte and is read through
		// getByte, not through a boolean accessor.
		byte boolByte = m_outArgs.getSqlObj( 0, ( parameterIndex - 1 ) ).getByte();

		// Only the exact byte value 1 maps to true. Values such as 0, 2 or -1 all return false, so
		// any nonzero value other than 1 reads as false.
		if(1 == boolByte)
			return true;

		return false;
	}    

    public byte getByte(int parameterIndex)
		throws SQLException
	{
    	m_lastCol = parameterIndex;
    	
		// Returns the stored object's byte view of the cell with no range check here. Any
		// conversion is left to the stored object.
		return m_outArgs.getSqlObj( 0, ( parameterIndex - 1 ) ).getByte();	    	
	}    
	
    public short getShort(int parameterIndex)
		throws SQLException
	{
    	m_lastCol = parameterIndex;
		
		// The narrowing to short, and what happens to values outside its range, is decided by the
		// stored object's getShort.
		return m_outArgs.getSqlObj( 0, ( parameterIndex - 1 ) ).getShort();	    	
	}    
	
    public int getInt(int parameterIndex)
		throws SQLException
	{
    	m_lastCol = parameterIndex;
    	
		// Same row-0, index-minus-one lookup as the other getters. Parameter 2 reads column 1.
		return m_outArgs.getSqlObj( 0, ( parameterIndex - 1 ) ).getInt();	    	
	}    
	
    public long getLong(int parameterIndex)
		throws SQLException
	{
    	m_lastCol = parameterIndex;
    	
		return m_outArgs.getSqlObj( 0, ( parameterIndex - 1 ) ).getLong();	    	
	}    
	
    public float getFloat(int parameterIndex) 
		throws SQLException
	{
    	m_lastCol = parameterIndex;
    	
		// The conversion to float is left to the stored object, so any loss of precision from a
		// wider value happens there.
		return m_outArgs.getSqlObj( 0, ( parameterIndex - 1 ) ).getFloat();	    	
	}    

    public double getDouble(int parameterIndex) 
		throws SQLException
	{
    	m_lastCol = parameterIndex;
		
		return m_outArgs.getSqlObj( 0, ( parameterIndex - 1 ) ).getDouble();	    	
	}    
	
    public byte[] getBytes(int parameterIndex)
		throws SQLException
    {
    	m_lastCol = parameterIndex;
    	// Returns whatever array the stored object hands back. This method neither copies it nor
    	// checks it for length.
    	return m_outArgs.getSqlObj( 0, ( parameterIndex - 1 ) ).getBytes();
    }    
    
    public Date getDate(int parameterIndex)
		throws SQLException
	{
    	m_lastCol = parameterIndex;
		// A java.sql.Date with no Calendar adjustment. The Calendar overloads below are not
		// supported.
		return m_outArgs.getSqlObj( 0, ( parameterIndex - 1 ) ).getDate();
	}
    
    public Time getTime(int parameterIndex)
		throws SQLException
	{
    	m_lastCol = parameterIndex;
		return m_outArgs.getSqlObj( 0, ( parameterIndex - 1 ) ).getTime();			
	}
    
    public Timestamp getTimestamp(int parameterIndex)
		throws SQLException
	{
    	m_lastCol = parameterIndex;
		// Reads through the stored object's getTimeStamp accessor, so the time-zone handling is
		// whatever that object applies.
		return m_outArgs.getSqlObj( 0, ( parameterIndex - 1 ) ).getTimeStamp();					
	}
    
	public Object getObject(int parameterIndex)
		throws SQLException
	{
		m_lastCol = parameterIndex;
		// Returns the stored object's own Object view, whose Java type depends on how the stored
		// object represents the value.
		return m_outArgs.getSqlObj( 0, ( parameterIndex - 1 ) ).getObject();					
	}
	/**
	 * The constructor for this class.
	 */
    public TCJdbcCallableStatement( int aConnHandle, String aStatementStr, TCJdbcConnection aConnectionObj ) throws SQLException
    {
    	// A callable statement is always forward-only and read-only and closes its cursors at
    	// commit. The connection handle argument is not passed to the superclass.
    	super( aStatementStr, CALLABLESTATEMENT, aConnectionObj, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY, ResultSet.CLOSE_CURSORS_AT_COMMIT );
	}
    
    /**
     * Returns the output parameter as a BigDecimal; the scale is ignored.
     */
    
	public BigDecimal getBigDecimal(int parameterIndex, int scale) 
		throws SQLException
	{
		// Records the index like every other getter, so wasNull works after this deprecated
		// overload too.
		m_lastCol = parameterIndex;
		return m_outArgs.getSqlObj( 0, ( parameterIndex - 1 ) ).getBigDecimal();			
	}

	public void registerOutParameter(int parameterIndex, int sqlType, String parmString)
		throws SQLException
	{
		// Output parameters with a type-name string cannot be registered by index, and this
		// overload always throws.
		throw new SQLException( "TCJdbcCallableStatement - " + "void registerOutParameter(int parameterIndex, int sqlType, String parmString) - Unsupported" );
	}     
	public Array getArray(int columnIndex) 
		throws SQLException
	{
		// Array output values cannot be read by position, so callers need a scalar getter for the
		// parameter instead.
		throw new SQLException( "TCJdbcCallableStatement - " + "Array getArray(int arg0) - Unsupported" );
	}
	public BigDecimal getBigDecimal(int parameterIndex)
		throws SQLException
	{
		m_lastCol = parameterIndex;
		// Reads the same cell as the deprecated two-argument overload above. Both return exactly
		// what the stored object's getBigDecimal yields.
		return m_outArgs.getSqlObj( 0, ( parameterIndex - 1 ) ).getBigDecimal();
	}
	
	public Blob getBlob(int columnIndex)
		throws SQLException
	{
		// BLOB and CLOB output values are not available. getBytes or getString on the same index
		// are the supported ways to read such data.
		throw new SQLException( "TCJdbcCallableStatement - " + "Blob getBlob(int arg0) - Unsupported" );
	}
	public Clob getClob(int columnIndex)
		throws SQLException
	{
		throw new SQLException( "TCJdbcCallableStatement - " + "Clob getClob(int arg0) - Unsupported" );
	}
	/**
	 * Type maps are not honoured, so a caller that needs custom mapping must call getObject(int)
	 * and convert the result itself.
	 */
	public Object getObject(int columnIndex, java.util.Map map)
		throws SQLException
	{
		throw new SQLException( "TCJdbcCallableStatement - " + "Object getObject(int arg0, java.util.Map arg1) - Unsupported" );
	}
	/**
	 * REF output values cannot be read, and this overload always throws.
	 */
	public Ref getRef(int columnIndex)
		throws SQLException
	{
		throw new SQLException( "TCJdbcCallableStatement - " + "Ref getRef(int arg0) - Unsupported" );
	}
	
    /**
     * Calendar-based conversion is unsupported for timestamps, so callers must use
     * getTimestamp(int) and apply any time-zone shift themselves.
     */
    public Timestamp getTimestamp(int columnIndex, java.util.Calendar calendarObj)
		throws SQLException
	{
		throw new SQLException( "TCJdbcCallableStatement - " + "Timestamp getTimestamp(int arg0, java.util.Calendar calendarObj) - Unsupported" );
	}
	
	/**
	 * Same restriction as the timestamp overload above: there is no Calendar variant for times.
	 */
	public Time getTime(int columnIndex, java.util.Calendar calendarObj)
		throws SQLException
	{
		throw new SQLException( "TCJdbcCallableStatement - " + "Time getTime(int arg0, java.util.Calendar calendarObj) - Unsupported" );
	}
	
	/**
	 * Same restriction again for dates: only the Calendar-free getDate(int) returns a value.
	 */
	public Date getDate(int columnIndex, java.util.Calendar calendarObj) 
		throws SQLException
	{
		throw new SQLException( "TCJdbcCallableStatement - " + "Date getDate(int arg0, java.util.Calendar calendarObj) - Unsupported" );
	}
	
	/**
	 * Array values cannot be read by name either. The name is not resolved, so findColumn is not
	 * reached.
	 */
	public Array getArray(String parameterName) 
		throws SQLException
	{
		throw new SQLException( "TCJdbcCallableStatement - " + "Array getArray(String parameterName) - Unsupported" );
	}

	public BigDecimal getBigDecimal(String parameterName) 
		throws SQLException
	{
		// Resolves the name first. findColumn throws for an unknown name before any value is read
		// or m_lastCol is changed.
		return getBigDecimal( findColumn( parameterName ) );
	}

	public Blob getBlob(String parameterName) 
		throws SQLException
	{
		// Name-based LOB reads are rejected without looking the name up, so even an unknown name
		// gets this message rather than the "does not exist" one.
		throw new SQLException( "TCJdbcCallableStatement - " + "Blob getBlob(String parameterName) - Unsupported" );
	}

	public boolean getBoolean(String parameterName) 
		throws SQLException
	{
		// The delegated getBoolean applies the same rule: only the byte value 1 is true.
		return getBoolean( findColumn( parameterName ) );
	}

	public byte getByte(String parameterName) 
		throws SQLException
	{
		return getByte( findColumn( parameterName ) );
	}

	public byte[] getBytes(String parameterName) 
		throws SQLException
	{
		// Returns the same array the index getter returns for the resolved position.
		return getBytes( findColumn( parameterName ) );
	}

	public Clob getClob(String parameterName) 
		throws SQLException
	{
		throw new SQLException( "TCJdbcCallableStatement - " + "Clob getClob(String parameterName) - Unsupported" );
	}

	public Date getDate(String parameterName) 
		throws SQLException
	{
		// Resolves the name, then returns the plain date through the index getter.
		return getDate( findColumn( parameterName ) );
	}

	public Date getDate(String parameterName, Calendar cal) 
		throws SQLException
	{
		// Calendar variants fail by name just as they do by index.
		throw new SQLException( "TCJdbcCallableStatement - " + "java.sql.Date getDate(String parameterName, Calendar cal) - Unsupported" );
	}

	public double getDouble(String parameterName) 
		throws SQLException
	{
		// Each name getter from here down follows the same two steps. findColumn maps the name to
		// a one-based index, then the matching index getter reads row 0 and updates m_lastCol.
		return getDouble( findColumn( parameterName ) );
	}

	public float getFloat(String parameterName) 
		throws SQLException
	{
		return getFloat( findColumn( parameterName ) );
	}

	public int getInt(String parameterName) 
		throws SQLException
	{
		return getInt( findColumn( parameterName ) );
	}

	public long getLong(String parameterName) 
		throws SQLException
	{
		return getLong( findColumn( parameterName ) );
	}

	public Object getObject(String parameterName) 
		throws SQLException
	{
		// Because it delegates, a later wasNull reports on the resolved position, not on the name
		// itself.
		return getObject( findColumn( parameterName ) );
	}

	public Object getObject(String parameterName, java.util.Map map) 
		throws SQLException
	{
		// Type maps are refused for named parameters too.
		throw new SQLException( "TCJdbcCallableStatement - " + "Object getObject(String parameterName, java.util.Map map) - Unsupported" );
	}

	public ParameterMetaData getParameterMetaData() 
		throws SQLException
	{
		// Parameter metadata is not offered. findColumn's result-set metadata is the only lookup
		// structure this class builds.
		throw new SQLException( "TCJdbcCallableStatement - " + "java.sql.ParameterMetaData getParameterMetaData() - Unsupported" );
	}

	public Ref getRef(String parameterName) 
		throws SQLException
	{
		throw new SQLException( "TCJdbcCallableStatement - " + "Ref getRef(String parameterName) - Unsupported" );
	}

	public short getShort(String parameterName) 
		throws SQLException
	{
		// The conversion to short is done by the stored object behind the resolved index.
		return getShort( findColumn( parameterName ) );
	}

	public String getString(String parameterName) 
		throws SQLException
	{
		// For an unknown name, findColumn raises SQLException instead of returning a value.
		return getString( findColumn( parameterName ) );
	}

	public Time getTime(String parameterName) 
		throws SQLException
	{
		return getTime( findColumn( parameterName ) );
	}

	public Time getTime(String parameterName, Calendar cal) 
		throws SQLException
	{
		// The named Calendar time read is unsupported, like its index form.
		throw new SQLException( "TCJdbcCallableStatement - " + "java.sql.Time getTime(String parameterName, Calendar cal) - Unsupported" );
	}

	public Timestamp getTimestamp(String parameterName) 
		throws SQLException
	{
		// Goes through getTimestamp(int), which reads through the stored object's getTimeStamp
		// accessor.
		return getTimestamp( findColumn( parameterName ) );
	}

	public Timestamp getTimestamp(String parameterName, Calendar cal) 
		throws SQLException
	{
		// The named Calendar timestamp read is unsupported, like its index form.
		throw new SQLException( "TCJdbcCallableStatement - " + "java.sql.Timestamp getTimestamp(String parameterName, Calendar cal) - Unsupported" );
	}

	public java.net.URL getURL(int parameterIndex) 
		throws SQLException
	{
		// URL output values are not supported by position or by name.
		throw new SQLException( "TCJdbcCallableStatement - " + "java.net.URL getURL(int parameterIndex) - Unsupported" );
	}

	public java.net.URL getURL(String parameterName) 
		throws SQLException
	{
		throw new SQLException( "TCJdbcCallableStatement - " + "java.net.URL getURL(String parameterName) - Unsupported" );
	}

	/**
	 * Output parameters cannot be registered by name. Each named registerOutParameter overload
	 * throws without consulting the metadata.
	 */
	public void registerOutParameter(String parameterName, int sqlType) 
		throws SQLException
	{
		throw new SQLException( "TCJdbcCallableStatement - " + "void registerOutParameter(String parameterName, int sqlType) - Unsupported" );
	}

	public void registerOutParameter(String parameterName, int sqlType, String typeName) 
		throws SQLException
	{
		throw new SQLException( "TCJdbcCallableStatement - " + "void registerOutParameter(String parameterName, int sqlType, String typeName) - Unsupported" );
	}

	public void registerOutParameter(String parameterName, int sqlType, int scale) 
		throws SQLException
	{
		throw new SQLException( "TCJdbcCallableStatement - " + "void registerOutParameter(String parameterName, int sqlType, int scale) - Unsupported" );
	}

	/**
	 * Binding input values by name is not supported. Every setter taking a parameter name from
	 * here to the end throws SQLException, so inputs must be bound by position.
	 */
	public void setAsciiStream(String parameterName, java.io.InputStream x, int length) 
		throws SQLException
	{
		throw new SQLException( "TCJdbcCallableStatement - " + "void setAsciiStream(String parameterName, java.io.InputStream x, int length) - Unsupported" );
	}

	/**
	 * The message names the full method signature, so the caller's log shows which overload was
	 * refused.
	 */
	public void setBigDecimal(String parameterName, BigDecimal x) 
		throws SQLException
	{
		throw new SQLException( "TCJdbcCallableStatement - " + "void setBigDecimal(String parameterName, BigDecimal x) - Unsupported" );
	}

	public void setBinaryStream(String parameterName, java.io.InputStream x, int length) 
		throws SQLException
	{
		throw new SQLException( "TCJdbcCallableStatement - " + "void setBinaryStream(String parameterName, java.io.InputStream x, int length) - Unsupported" );
	}

	public void setBoolean(String parameterName, boolean x) 
		throws SQLException
	{
		throw new SQLException( "TCJdbcCallableStatement - " + "void setBoolean(String parameterName, boolean x) - Unsupported" );
	}

	public void setByte(String parameterName, byte x) 
		throws SQLException
	{
		throw new SQLException( "TCJdbcCallableStatement - " + "void setByte(String parameterName, byte x) - Unsupported" );
	}

	public void setBytes(String parameterName, byte[] x) 
		throws SQLException
	{
		throw new SQLException( "TCJdbcCallableStatement - " + "void setBytes(String parameterName, byte[] x) - Unsupported" );
	}

	public void setCharacterStream(String parameterName, java.io.Reader reader, int length) 
		throws SQLException
	{
		throw new SQLException( "TCJdbcCallableStatement - " + "void setCharacterStream(String parameterName, java.io.Reader reader, int length) - Unsupported" );
	}

	/**
	 * Date setters by name fail both with and without a Calendar.
	 */
	public void setDate(String parameterName, java.sql.Date x) 
		throws SQLException
	{
		throw new SQLException( "TCJdbcCallableStatement - " + "void setDate(String parameterName, java.sql.Date x) - Unsupported" );
	}

	public void setDate(String parameterName, java.sql.Date x, Calendar cal) 
		throws SQLException
	{
		throw new SQLException( "TCJdbcCallableStatement - " + "void setDate(String parameterName, java.sql.Date x, Calendar cal) - Unsupported" );
	}

	public void setDouble(String parameterName, double x) 
		throws SQLException
	{
		throw new SQLException( "TCJdbcCallableStatement - " + "void setDouble(String parameterName, double x) - Unsupported" );
	}

	public void setFloat(String parameterName, float x) 
		throws SQLException
	{
		throw new SQLException( "TCJdbcCallableStatement - " + "void setFloat(String parameterName, float x) - Unsupported" );
	}

	public void setInt(String parameterName, int x) 
		throws SQLException
	{
		throw new SQLException( "TCJdbcCallableStatement - " + "void setInt(String parameterName, int x) - Unsupported" );
	}

	public void setLong(String parameterName, long x) 
		throws SQLException
	{
		throw new SQLException( "TCJdbcCallableStatement - " + "void setLong(String parameterName, long x) - Unsupported" );
	}

	/**
	 * Null values cannot be bound by name either, whatever the SQL type passed.
	 */
	public void setNull(String parameterName, int sqlType) 
		throws SQLException
	{
		throw new SQLException( "TCJdbcCallableStatement - " + "void setNull(String parameterName, int sqlType) - Unsupported" );
	}

	public void setNull(String parameterName, int sqlType, String typeName) 
		throws SQLException
	{
		throw new SQLException( "TCJdbcCallableStatement - " + "void setNull(String parameterName, int sqlType, String typeName) - Unsupported" );
	}

	/**
	 * All three named setObject overloads throw, whatever the target type or scale.
	 */
	public void setObject(String parameterName, Object x) 
		throws SQLException
	{
		throw new SQLException( "TCJdbcCallableStatement - " + "void setObject(String parameterName, Object x) - Unsupported" );
	}

	public void setObject(String parameterName, Object x, int targetSqlType) 
		throws SQLException
	{
		throw new SQLException( "TCJdbcCallableStatement - " + "void setObject(String parameterName, Object x, int targetSqlType) - Unsupported" );
	}

	public void setObject(String parameterName, Object x, int targetSqlType, int scale) 
		throws SQLException
	{
		throw new SQLException( "TCJdbcCallableStatement - " + "void setObject(String parameterName, Object x, int targetSqlType, int scale) - Unsupported" );
	}

	public void setShort(String parameterName, short x) 
		throws SQLException
	{
		throw new SQLException( "TCJdbcCallableStatement - " + "void setShort(String parameterName, short x) - Unsupported" );
	}

	public void setString(String parameterName, String x) 
		throws SQLException
	{
		throw new SQLException( "TCJdbcCallableStatement - " + "void setString(String parameterName, String x) - Unsupported" );
	}

	public void setTime(String parameterName, java.sql.Time x) 
		throws SQLException
	{
		throw new SQLException( "TCJdbcCallableStatement - " + "void setTime(String parameterName, java.sql.Time x) - Unsupported" );
	}

	public void setTime(String parameterName, java.sql.Time x, Calendar cal) 
		throws SQLException
	{
		throw new SQLException( "TCJdbcCallableStatement - " + "void setTime(String parameterName, java.sql.Time x, Calendar cal) - Unsupported" );
	}

	/**
	 * Timestamp setters by name fail both with and without a Calendar.
	 */
	public void setTimestamp(String parameterName, java.sql.Timestamp x) 
		throws SQLException
	{
		throw new SQLException( "TCJdbcCallableStatement - " + "void setTimestamp(String parameterName, java.sql.Timestamp x) - Unsupported" );
	}

	public void setTimestamp(String parameterName, java.sql.Timestamp x, Calendar cal) 
		throws SQLException
	{
		throw new SQLException( "TCJdbcCallableStatement - " + "void setTimestamp(String parameterName, java.sql.Timestamp x, Calendar cal) - Unsupported" );
	}

	public void setURL(String parameterName, java.net.URL val) 
		throws SQLException
	{
		throw new SQLException( "TCJdbcCallableStatement - " + "void setURL(String parameterName, java.net.URL val) - Unsupported" );
	}

	/**
	 * URL values cannot be bound even by position, so this index-based overload also throws.
	 */
	public void setURL(int parameterIndex, java.net.URL x) 
		throws SQLException
	{
		throw new SQLException( "TCJdbcCallableStatement - " + "void setURL(int parameterIndex, java.net.URL x) - Unsupported" );
	}

	/**
	 * Character-stream reads are refused by name and by index. getString is the supported way to
	 * read text output.
	 */
	public Reader getCharacterStream(String arg0)
		throws SQLException
	{
		throw new SQLException("TCJdbcCallableStatement - " + "Reader getCharacterStream(String arg0) - Unsupported");
	}

	public Reader getCharacterStream(int arg0)
		throws SQLException
	{
		throw new SQLException("TCJdbcCallableStatement - " + "Reader getCharacterStream(int arg0) - Unsupported");
	}

	/**
	 * National-character variants, covering streams, NClob and NString, all throw, whether
	 * addressed by name or by index.
	 */
	public Reader getNCharacterStream(String arg0)
		throws SQLException
	{
		throw new SQLException("TCJdbcCallableStatement - " + "Reader getNCharacterStream(String arg0) - Unsupported");
	}

	public Reader getNCharacterStream(int arg0)
		throws SQLException
	{
		throw new SQLException("TCJdbcCallableStatement - " + "Reader getNCharacterStream(int arg0) - Unsupported");
	}

	public NClob getNClob(String arg0)
		throws SQLException
	{
		throw new SQLException("TCJdbcCallableStatement - " + "NClob getNClob(String arg0) - Unsupported");
	}

	public NClob getNClob(int arg0)
		throws SQLException
	{
		throw new SQLException("TCJdbcCallableStatement - " + "NClob getNClob(int arg0) - Unsupported");
	}

	public String getNString(String arg0)
		throws SQLException
	{
		throw new SQLException("TCJdbcCallableStatement - " + "String getNString(String arg0) - Unsupported");
	}

	public String getNString(int arg0)
		throws SQLException
	{
		throw new SQLException("TCJdbcCallableStatement - " + "String getNString(int arg0) - Unsupported");
	}

	/**
	 * Typed getObject overloads with a target class are refused. Callers can use the untyped
	 * getObject and cast or convert the result themselves.
	 */
	public <T> T getObject(String arg0, Class<T> arg1)
		throws SQLException
	{
		throw new SQLException("TCJdbcCallableStatement - " + "T getObject(String arg0, Class<T> arg1) - Unsupported");
	}

	public <T> T getObject(int arg0, Class<T> arg1)
		throws SQLException
	{
		throw new SQLException("TCJdbcCallableStatement - " + "T getObject(int arg0, Class<T> arg1) - Unsupported");
	}

	/**
	 * RowId and SQLXML output values are not available by name or by index.
	 */
	public RowId getRowId(String arg0)
		throws SQLException
	{
		throw new SQLException("TCJdbcCallableStatement - " + "RowId getRowId(String arg0) - Unsupported");
	}

	public RowId getRowId(int arg0)
		throws SQLException
	{
		throw new SQLException("TCJdbcCallableStatement - " + "RowId getRowId(int arg0) - Unsupported");
	}

	public SQLXML getSQLXML(String arg0)
		throws SQLException
	{
		throw new SQLException("TCJdbcCallableStatement - " + "SQLXML getSQLXML(String arg0) - Unsupported");
	}

	public SQLXML getSQLXML(int arg0)
		throws SQLException
	{
		throw new SQLException("TCJdbcCallableStatement - " + "SQLXML getSQLXML(int arg0) - Unsupported");
	}

	/**
	 * Stream setters by name throw whether they take a long length, an int length or none.
	 */
	public void setAsciiStream(String arg0, InputStream arg1, long arg2)
		throws SQLException
	{
		throw new SQLException("TCJdbcCallableStatement - " + "void setAsciiStream(String arg0, InputStream arg1, long arg2) - Unsupported");
	}

	public void setAsciiStream(String arg0, InputStream arg1)
		throws SQLException
	{
		throw new SQLException("TCJdbcCallableStatement - " + "void setAsciiStream(String arg0, InputStream arg1) - Unsupported");
	}

	public void setBinaryStream(String arg0, InputStream arg1, long arg2)
		throws SQLException
	{
		throw new SQLException("TCJdbcCallableStatement - " + "void setBinaryStream(String arg0, InputStream arg1, long arg2) - Unsupported");
	}

	public void setBinaryStream(String arg0, InputStream arg1)
		throws SQLException
	{
		throw new SQLException("TCJdbcCallableStatement - " + "void setBinaryStream(String arg0, InputStream arg1) - Unsupported");
	}

	/**
	 * Every named BLOB, CLOB and NCLOB setter throws, whether given a stream, a reader or a LOB
	 * object.
	 */
	public void setBlob(String arg0, InputStream arg1, long arg2)
		throws SQLException
	{
		throw new SQLException("TCJdbcCallableStatement - " + "void setBlob(String arg0, InputStream arg1, long arg2) - Unsupported");
	}

	public void setBlob(String arg0, InputStream arg1)
		throws SQLException
	{
		throw new SQLException("TCJdbcCallableStatement - " + "void setBlob(String arg0, InputStream arg1) - Unsupported");
	}

	public void setBlob(String arg0, Blob arg1)
		throws SQLException
	{
		throw new SQLException("TCJdbcCallableStatement - " + "void setBlob(String arg0, Blob arg1) - Unsupported");
	}

	public void setCharacterStream(String arg0, Reader arg1, long arg2)
		throws SQLException
	{
		throw new SQLException("TCJdbcCallableStatement - " + "void setCharacterStream(String arg0, Reader arg1, long arg2) - Unsupported");
	}

	public void setCharacterStream(String arg0, Reader arg1)
		throws SQLException
	{
		throw new SQLException("TCJdbcCallableStatement - " + "void setCharacterStream(String arg0, Reader arg1) - Unsupported");
	}

	public void setClob(String arg0, Reader arg1, long arg2)
		throws SQLException
	{
		throw new SQLException("TCJdbcCallableStatement - " + "void setClob(String arg0, Reader arg1, long arg2) - Unsupported");
	}

	public void setClob(String arg0, Reader arg1)
		throws SQLException
	{
		throw new SQLException("TCJdbcCallableStatement - " + "void setClob(String arg0, Reader arg1) - Unsupported");
	}

	public void setClob(String arg0, Clob arg1)
		throws SQLException
	{
		throw new SQLException("TCJdbcCallableStatement - " + "void setClob(String arg0, Clob arg1) - Unsupported");
	}

	public void setNCharacterStream(String arg0, Reader arg1, long arg2)
		throws SQLException
	{
		throw new SQLException("TCJdbcCallableStatement - " + "void setNCharacterStream(String arg0, Reader arg1, long arg2) - Unsupported");
	}

	public void setNCharacterStream(String arg0, Reader arg1)
		throws SQLException
	{
		throw new SQLException("TCJdbcCallableStatement - " + "void setNCharacterStream(String arg0, Reader arg1) - Unsupported");
	}

	public void setNClob(String arg0, Reader arg1, long arg2)
		throws SQLException
	{
		throw new SQLException("TCJdbcCallableStatement - " + "void setNClob(String arg0, Reader arg1, long arg2) - Unsupported");
	}

	public void setNClob(String arg0, Reader arg1)
		throws SQLException
	{
		throw new SQLException("TCJdbcCallableStatement - " + "void setNClob(String arg0, Reader arg1) - Unsupported");
	}

	public void setNClob(String arg0, NClob arg1)
		throws SQLException
	{
		throw new SQLException("TCJdbcCallableStatement - " + "void setNClob(String arg0, NClob arg1) - Unsupported");
	}

	/**
	 * The named NString, RowId and SQLXML setters throw like all the other named setters.
	 */
	public void setNString(String arg0, String arg1)
		throws SQLException
	{
		throw new SQLException("TCJdbcCallableStatement - " + "void setNString(String arg0, String arg1) - Unsupported");
	}

	public void setRowId(String arg0, RowId arg1)
		throws SQLException
	{
		throw new SQLException("TCJdbcCallableStatement - " + "void setRowId(String arg0, RowId arg1) - Unsupported");
	}

	/**
	 * This last named setter ends the run of unsupported name-based bindings.
	 */
	public void setSQLXML(String arg0, SQLXML arg1)
		throws SQLException
	{
		throw new SQLException("TCJdbcCallableStatement - " + "void setSQLXML(String arg0, SQLXML arg1) - Unsupported");
	}
}
