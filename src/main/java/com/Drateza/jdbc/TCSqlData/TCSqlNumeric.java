package com.Drateza.jdbc.TCSqlData;

import java.math.BigDecimal;
import java.sql.SQLException;

/**
 * Holds a numeric value as its decimal text and sends it over the wire as a string.
 */
public class TCSqlNumeric extends TCSqlObj {

	private String sqlValue;
	/**
	 * Only the null marker byte is written when the value is null.
	 */
	public void pack() throws java.io.IOException
	{
		if(!packNull())
			m_usesNet.packJSTRING(sqlValue);
	}
	// unpack the data 
	public void unpack() throws java.io.IOException
	{
		if(!unpackNull())
			sqlValue = m_usesNet.unpackJSTRING();
	}

	public int getObjectType()
	{
		return 2;
	}

	public TCSqlNumeric(String aString, boolean nullFlag)
	{
		sqlValue = aString;
		setNullValue(nullFlag);
	}

	public String getString()
	{
		return sqlValue;
	}

	public TCSqlNumeric()
	{
		
	}

	/**
	 * Every numeric getter parses the held text; getInt, getLong, getShort and getByte drop any
	 * fraction, so "1.5" gives 1.
	 */
	public float getFloat() throws SQLException
	{
		Float floatValue = new Float(sqlValue);
		return floatValue.floatValue();
	}

	/**
	 * The only getter that returns null rather than throwing when no text is held.
	 */
	public Object getObject() throws SQLException
	{
		if(null == sqlValue)
			return null;
		BigDecimal bigDecimalValue = new BigDecimal(sqlValue);
		return bigDecimalValue;
	}

	public long getLong() throws SQLException
	{
		Long longValue = getBigDecimal().longValue();
		return longValue.longValue();
	}

	public double getDouble() throws SQLException
	{
		Double doubleValue = new Double(sqlValue);
		return doubleValue.doubleValue();
	}

	public byte getByte() throws SQLException
	{
		Byte byteValue = getBigDecimal().byteValue();
		return byteValue.byteValue();
	}

	public int getInt() throws SQLException
	{
		Integer intValue = getBigDecimal().intValue();
		return intValue.intValue();
	}

	public BigDecimal getBigDecimal() throws SQLException
	{
		return new BigDecimal(sqlValue);
	}

	public byte[] getBytes() throws SQLException
	{
		throwException();
		return null;
	}

	public java.sql.Date getDate() throws SQLException
	{
		throwException();
		return null;
	}

	public java.sql.Time getTime() throws SQLException
	{
		throwException();
		return null;
	}

	public java.sql.Timestamp getTimeStamp() throws SQLException
	{
		throwException();
		return null;
	}

	public short getShort() throws SQLException
	{
		Short shortValue = getBigDecimal().shortValue();
		return shortValue.shortValue();
	}

	public void setInt(int aInt)
	{
		Integer intValue = new Integer(aInt);
		sqlValue = intValue.toString();
	}

	public void setBigDecimal(java.math.BigDecimal aBigDecimal) throws SQLException
	{
		sqlValue = aBigDecimal.toString();
	}

	public void setByte(byte aByte) throws SQLException
	{
		Byte byteValue = new Byte(aByte);
		sqlValue = byteValue.toString();
	}

	public void setBytes(byte[] aBytes) throws SQLException
	{
		throwException();
	}

	/**
	 * Stores the date's text form, which the numeric getters then fail to parse.
	 */
	public void setDate(java.sql.Date aDate) throws SQLException
	{
		sqlValue = aDate.toString();
	}

	public void setDouble(double aDouble) throws SQLException
	{
		Double doubleValue = new Double(aDouble);
		sqlValue = doubleValue.toString();
	}

	public void setFloat(float aFloat) throws SQLException
	{
		Float floatValue = new Float(aFloat);
		sqlValue = floatValue.toString();
	}

	public void setLong(long aLong) throws SQLException
	{
		Long longValue = new Long(aLong);
		sqlValue = longValue.toString();
	}

	/**
	 * Stores toString without checking it is numeric; a bad value only fails when read back.
	 */
	public void setObject(Object aObject) throws SQLException
	{
		sqlValue = aObject.toString();
	}

	public void setShort(short aShort) throws SQLException
	{
		Integer intValue = new Integer(aShort);
		sqlValue = intValue.toString();
	}

	/**
	 * Stored as given, with no length limit or format check.
	 */
	public void setString(String aString) throws SQLException
	{
		sqlValue = aString;
	}

	public void setTime(java.sql.Time aTime) throws SQLException
	{
		sqlValue = aTime.toString();
	}

	public void setTimeStamp(java.sql.Timestamp aTimeStamp) throws SQLException
	{
		sqlValue = aTimeStamp.toString();
	}

	public long getLOBLength() throws SQLException
	{
		throwException();
		return 0l;
	}

}
