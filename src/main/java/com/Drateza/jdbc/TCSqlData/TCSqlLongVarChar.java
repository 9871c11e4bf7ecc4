/*
 * Holds a long character value as text and moves it over the network after the null marker, as a
 * flag byte, a declared total length and the text itself, which unpack reads back in the same
 * order. The numeric getters parse the held text on each call. The setters store the text form of
 * their argument, cutting string, object and byte input to its first 32768 characters. Only unpack
 * fills in the declared length, so a value built locally packs whatever completeLength holds, 0 by
 * default.
 */
package com.Drateza.jdbc.TCSqlData;

import java.io.IOException;
import java.sql.SQLException;
import java.sql.Types;

public class TCSqlLongVarChar extends TCSqlObj
{
	private String sqlValue;
	/**
	 * Length read from the stream in unpack and returned by getLOBLength; nothing else in this
	 * class assigns it.
	 */
	private long completeLength;
	
	public void pack() throws IOException
	{
		if(!packNull())
		{
			byte blobFlagByte;
			if(getBlobFlag())
				blobFlagByte = 1;
			else
				blobFlagByte = 0;
			// The flag travels as byte 1 for true and 0 for false, and unpack maps only an exact 1
			// back to true.
			m_usesNet.packJBYTE(blobFlagByte);
			m_usesNet.packJLONG(completeLength);
			m_usesNet.packJSTRING(sqlValue);
		}
	}

	public void unpack() throws IOException
	{
		if(!unpackNull())
		{
			byte blobFlagByte = m_usesNet.unpackJBYTE();
			boolean partialFlag;
			if(blobFlagByte == 1)
				partialFlag = true;
			else
				partialFlag = false;
			setBlobFlag(partialFlag);
			completeLength = m_usesNet.unpackJLONG();
			sqlValue = m_usesNet.unpackJSTRING();
		}
	}

	public int getObjectType()
	{
		return Types.LONGVARCHAR;
	}

	/**
	 * Leaves completeLength at 0, stores the partial flag as the shared blob flag and keeps the
	 * text without the 32768-character cut that setString applies.
	 */
	public TCSqlLongVarChar(String aLongString, boolean nullFlag, boolean partialFlag)
	{
		sqlValue = aLongString;
		setBlobFlag(partialFlag);
		setNullValue(nullFlag);
	}

	public String getString()
	{
		return sqlValue;
	}

	public TCSqlLongVarChar()
	{
	}

	public float getFloat() throws SQLException
	{
		// Parsing happens on each call, so text such as "abc" raises NumberFormatException from
		// the parser rather than an SQLException.
		return Float.parseFloat(sqlValue);
	}

	public Object getObject() throws SQLException
	{
		return new String(sqlValue);
	}

	public long getLong() throws SQLException
	{
		return Long.parseLong(sqlValue);
	}

	public double getDouble() throws SQLException
	{
		return Double.parseDouble(sqlValue);
	}
	
	public long getLOBLength() throws SQLException
	{
		return completeLength;
	}

	public byte getByte() throws SQLException
	{
		// Byte.parseByte accepts only whole numbers from -128 to 127, so "200" or "1.5" fail.
		return Byte.parseByte(sqlValue);
	}

	public int getInt() throws SQLException
	{
		return Integer.parseInt(sqlValue);
	}

	public java.math.BigDecimal getBigDecimal() throws SQLException
	{
		return new java.math.BigDecimal(sqlValue);
	}

	public byte[] getBytes() throws SQLException
	{
		// Encodes with the platform default charset, the same one setBytes decodes with.
		return sqlValue.getBytes();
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
		return Short.parseShort(sqlValue);
	}

	public void setInt(int aInt)
	{
		sqlValue = Integer.toString(aInt);
	}

	public void setBigDecimal(java.math.BigDecimal aBigDecimal) throws SQLException
	{
		sqlValue = aBigDecimal.toString();
	}

	public void setByte(byte aByte) throws SQLException
	{
		sqlValue = Byte.toString(aByte);
	}

	public void setBytes(byte[] aBytes) throws SQLException
	{
		String tempString = new String(aBytes);
		// Decodes with the default charset, and a 40000-character result keeps characters 0 to
		// 32767.
		if(tempString.length() > 32768)
			sqlValue = tempString.substring(0,32768);
		else
			sqlValue = tempString;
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
		String tempString = aObject.toString();
		if(tempString.length() > 32768)
			sqlValue = tempString.substring(0,32768);
		else
			sqlValue = tempString;
	}

	public void setShort(short aShort) throws SQLException
	{
		sqlValue = Integer.toString(aShort);
	}

	public void setString(String aString) throws SQLException
	{
		if(aString.length() > 32768)
			sqlValue = aString.substring(0,32768);
		else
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

}
