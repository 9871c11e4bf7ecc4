/*
 * Keeps a numeric column value as decimal text and exchanges it over the network as a null marker
 * followed, when not null, by that text. Getters convert on each call, mostly through BigDecimal,
 * and setters store the text form of their argument with no length limit. Byte, date, time and
 * timestamp reads and byte writes go through the shared conversion failure.
 */
package com.Drateza.jdbc.TCSqlData;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Types;

public class TCSqlNumeric extends TCSqlObj {

	/**
	 * Stays null after the no-argument constructor until a setter or unpack fills it.
	 */
	private String sqlValue;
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
		return Types.NUMERIC;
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
		return Float.parseFloat(sqlValue);
	}

	public Object getObject() throws SQLException
	{
		// Only getObject checks for missing text, returning null instead of building a BigDecimal.
		if(null == sqlValue)
			return null;
		return new BigDecimal(sqlValue);
	}

	public long getLong() throws SQLException
	{
		// BigDecimal.longValue drops the fraction and, past the long range, keeps only the low 64
		// bits.
		return getBigDecimal().longValue();
	}

	public double getDouble() throws SQLException
	{
		return Double.parseDouble(sqlValue);
	}

	public byte getByte() throws SQLException
	{
		// Out-of-range values wrap: "300" keeps its low 8 bits and reads as 44.
		return getBigDecimal().byteValue();
	}

	public int getInt() throws SQLException
	{
		return getBigDecimal().intValue();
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
		return getBigDecimal().shortValue();
	}

	public void setInt(int aInt)
	{
		sqlValue = Integer.toString(aInt);
	}

	public void setBigDecimal(java.math.BigDecimal aBigDecimal) throws SQLException
	{
		// BigDecimal.toString may use exponent form, such as "1E+3", which new BigDecimal parses
		// back to the same value.
		sqlValue = aBigDecimal.toString();
	}

	public void setByte(byte aByte) throws SQLException
	{
		sqlValue = Byte.toString(aByte);
	}

	public void setBytes(byte[] aBytes) throws SQLException
	{
		throwException();
	}

	public void setDate(java.sql.Date aDate) throws SQLException
	{
		sqlValue = aDate.toString();
	}

	public void setDouble(double aDouble) throws SQLException
	{
		sqlValue = Double.toString(aDouble);
	}

	public void setFloat(float aFloat) throws SQLException
	{
		sqlValue = Float.toString(aFloat);
	}

	public void setLong(long aLong) throws SQLException
	{
		sqlValue = Long.toString(aLong);
	}

	public void setObject(Object aObject) throws SQLException
	{
		// The argument's toString text is stored as is, so only text that BigDecimal can parse
		// reads back through the numeric getters.
		sqlValue = aObject.toString();
	}

	public void setShort(short aShort) throws SQLException
	{
		sqlValue = Integer.toString(aShort);
	}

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
