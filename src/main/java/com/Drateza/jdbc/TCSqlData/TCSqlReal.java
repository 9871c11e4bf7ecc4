/*
 * Holds a single-precision float column, packed after the null marker as one float value. Getters
 * widen or cast that float. Setters convert their argument to float, parsing text for string and
 * object input and using the millisecond count for date, time and timestamp.
 */
package com.Drateza.jdbc.TCSqlData;

import java.sql.SQLException;
import java.sql.Types;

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
		return Types.REAL;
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
		return new Float(sqlValue);
	}

	public long getLong() throws SQLException
	{
		// The cast truncates toward zero, so -2.9f gives -2, and values beyond the long range
		// clamp to its limits.
		return (long)sqlValue;
	}

	public double getDouble() throws SQLException
	{
		// Widening keeps the binary float value, so 0.1f reads as 0.10000000149011612.
		return sqlValue;
	}

	public byte getByte() throws SQLException
	{
		// Casting to byte goes through int first, so 300.0f becomes 300 and then keeps its low 8
		// bits, 44.
		return (byte)sqlValue;
	}

	public int getInt() throws SQLException
	{
		return (int)sqlValue;
	}

	public java.math.BigDecimal getBigDecimal() throws SQLException
	{
		// Going through Float.toString gives the shortest decimal, so 0.1f yields 0.1 rather than
		// its exact binary expansion.
		return new java.math.BigDecimal(Float.toString(sqlValue));
	}

	public String getString() throws SQLException
	{
		return Float.toString(sqlValue);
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
		sqlValue = aByte;
	}

	public void setBytes(byte[] aBytes) throws SQLException
	{
		throwException();
	}

	public void setDate(java.sql.Date aDate) throws SQLException
	{
		// The millisecond count is rounded to float, which holds integers exactly only up to
		// 16777216.
		sqlValue = aDate.getTime();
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
		sqlValue = aLong;
	}

	public void setObject(Object aObject) throws SQLException
	{
		sqlValue = Float.parseFloat(aObject.toString());
	}

	public void setShort(short aShort) throws SQLException
	{
		sqlValue = aShort;
	}

	public void setString(String aString) throws SQLException
	{
		// Accepts forms such as "1e3" and throws NumberFormatException on text that is not a
		// number.
		sqlValue = Float.parseFloat(aString);
	}

	public void setTime(java.sql.Time aTime) throws SQLException
	{
		sqlValue = aTime.getTime();
	}

	public void setTimeStamp(java.sql.Timestamp aTimeStamp) throws SQLException
	{
		sqlValue = aTimeStamp.getTime();
	}

	public long getLOBLength() throws SQLException
	{
		throwException();
		return 0l;
	}
}
