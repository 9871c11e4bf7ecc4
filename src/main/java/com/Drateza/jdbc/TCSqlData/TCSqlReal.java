package com.Drateza.jdbc.TCSqlData;

import java.sql.SQLException;

/**
 * Holds a single-precision float value sent as a float over the wire.
 */
public class TCSqlReal extends TCSqlObj
{
	private float sqlValue;

	public void pack() throws java.io.IOException
	{
		if(!packNull())
			m_usesNet.packJFLOAT(sqlValue);
	}
	// unpack the data 
	public void unpack() throws java.io.IOException
	{
		if(!unpackNull())
			sqlValue = m_usesNet.unpackJFLOAT();
	}
	public int getObjectType()
	{
		return 7;
	}

	public TCSqlReal(float aFloat, boolean nullFlag)
	{
		sqlValue = aFloat;
		setNullValue(nullFlag);
	}

	public float getFloat()
	{
		return sqlValue;
	}

	public TCSqlReal()
	{
	}

	public Object getObject() throws SQLException
	{
		Float floatValue = new Float(sqlValue);
		return (Object)floatValue;
	}

	/**
	 * Narrowing casts drop the fraction toward zero; for example 2.9f gives 2. NaN gives 0, and
	 * out-of-range values clamp for long and int but wrap for short and byte.
	 */
	public long getLong() throws SQLException
	{
		return (long)sqlValue;
	}

	public double getDouble() throws SQLException
	{
		return (double)sqlValue;
	}

	public byte getByte() throws SQLException
	{
		return (byte)sqlValue;
	}

	public int getInt() throws SQLException
	{
		return (int)sqlValue;
	}

	/**
	 * Goes through the float's shortest text, so 0.1f gives BigDecimal 0.1 and not the binary
	 * float's exact expansion.
	 */
	public java.math.BigDecimal getBigDecimal() throws SQLException
	{
		Float floatValue = new Float(sqlValue);
		return new java.math.BigDecimal(floatValue.toString());
	}

	public String getString() throws SQLException
	{
		Float floatValue = new Float(sqlValue);
		return floatValue.toString();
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
		return (short)sqlValue;
	}

	public void setInt(int aInt)
	{
		sqlValue = aInt;
	}

	public void setBigDecimal(java.math.BigDecimal aBigDecimal) throws SQLException
	{
		sqlValue = aBigDecimal.floatValue();
	}

	public void setByte(byte aByte) throws SQLException
	{
		sqlValue = (float)aByte;
	}

	public void setBytes(byte[] aBytes) throws SQLException
	{
		throwException();
	}

	/**
	 * Milliseconds since the epoch as a float keep only about 7 significant digits, so the time is
	 * rounded.
	 */
	public void setDate(java.sql.Date aDate) throws SQLException
	{
		sqlValue = (float)aDate.getTime();
	}

	public void setDouble(double aDouble) throws SQLException
	{
		sqlValue = (float)aDouble;
	}

	public void setFloat(float aFloat) throws SQLException
	{
		sqlValue = aFloat;
	}

	public void setLong(long aLong) throws SQLException
	{
		// A long beyond 2^24 may lose its low digits as a float.
		sqlValue = (float)aLong;
	}

	public void setObject(Object aObject) throws SQLException
	{
		Float floatValue = new Float(aObject.toString());
		sqlValue = floatValue.floatValue();
	}

	public void setShort(short aShort) throws SQLException
	{
		sqlValue = (float) aShort;
	}

	public void setString(String aString) throws SQLException
	{
		Float floatValue = new Float(aString);
		sqlValue = floatValue.floatValue();
	}

	public void setTime(java.sql.Time aTime) throws SQLException
	{
		sqlValue = (float)aTime.getTime();
	}

	public void setTimeStamp(java.sql.Timestamp aTimeStamp) throws SQLException
	{
		sqlValue = (float)aTimeStamp.getTime();
	}

	public long getLOBLength() throws SQLException
	{
		throwException();
		return 0l;
	}
}
