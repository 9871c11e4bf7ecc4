/*
 * Holds a SMALLINT column as a Java short, packed after the null marker as one short. Getters
 * widen the value, or narrow it for byte. Setters cast their argument to short, keeping only its
 * low 16 bits, and parse string and object input as an int first.
 */
package com.Drateza.jdbc.TCSqlData;

import java.sql.SQLException;
import java.sql.Types;

public class TCSqlSmallInt extends TCSqlObj {

	private short sqlValue;

	public void pack() throws java.io.IOException
	{
		if(!packNull())
			m_usesNet.packJSHORT(sqlValue);
	}
	// unpack the data 
	public void unpack() throws java.io.IOException
	{
		if(!unpackNull())
			sqlValue = m_usesNet.unpackJSHORT();
	}

	public int getObjectType()
	{
		return Types.SMALLINT;
	}

	public TCSqlSmallInt(short aShort, boolean nullFlag)
	{
		sqlValue = aShort;
		setNullValue(nullFlag);
	}

	public TCSqlSmallInt()
	{
	}

	public float getFloat() throws SQLException
	{
		return sqlValue;
	}

	public Object getObject() throws SQLException
	{
		// Boxed as Integer, not Short, so callers of getObject see an Integer.
		return new Integer(sqlValue);
	}

	public long getLong() throws SQLException
	{
		return sqlValue;
	}

	public double getDouble() throws SQLException
	{
		return sqlValue;
	}

	public byte getByte() throws SQLException
	{
		// Keeps the low 8 bits, so 300 becomes 44 and 200 becomes -56.
		return (byte)sqlValue;
	}

	public int getInt() throws SQLException
	{
		return sqlValue;
	}

	public java.math.BigDecimal getBigDecimal() throws SQLException
	{
		return new java.math.BigDecimal(Short.toString(sqlValue));
	}

	public String getString() throws SQLException
	{
		return Short.toString(sqlValue);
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
		return sqlValue;
	}

	public void setInt(int aInt)
	{
		// Values outside -32768 to 32767 wrap: 70000 minus 65536 gives 4464.
		sqlValue = (short)aInt;
	}

	public void setBigDecimal(java.math.BigDecimal aBigDecimal) throws SQLException
	{
		// intValue drops the fraction first, then the short cast keeps the low 16 bits.
		sqlValue = (short)aBigDecimal.intValue();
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
		// Only the low 16 bits of the millisecond count survive.
		sqlValue = (short)aDate.getTime();
	}

	public void setDouble(double aDouble) throws SQLException
	{
		// The double is first truncated to int, so 40000.7 becomes 40000 and then wraps to -25536.
		sqlValue = (short)aDouble;
	}

	public void setFloat(float aFloat) throws SQLException
	{
		sqlValue = (short)aFloat;
	}

	public void setLong(long aLong) throws SQLException
	{
		sqlValue = (short)aLong;
	}

	public void setObject(Object aObject) throws SQLException
	{
		// Text must be a whole number in int range: "1.5" throws NumberFormatException, and
		// "70000" wraps to 4464.
		sqlValue = (short) Integer.parseInt(aObject.toString());
	}

	public void setShort(short aShort) throws SQLException
	{
		sqlValue = aShort;
	}

	public void setString(String aString) throws SQLException
	{
		sqlValue = (short) Integer.parseInt(aString);
	}

	public void setTime(java.sql.Time aTime) throws SQLException
	{
		sqlValue = (short)aTime.getTime();
	}

	public void setTimeStamp(java.sql.Timestamp aTimeStamp) throws SQLException
	{
		sqlValue = (short)aTimeStamp.getTime();
	}

	public long getLOBLength() throws SQLException
	{
		throwException();
		return 0l;
	}
}
