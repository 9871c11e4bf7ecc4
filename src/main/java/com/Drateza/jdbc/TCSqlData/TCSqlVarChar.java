package com.Drateza.jdbc.TCSqlData;

import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;

public class TCSqlVarChar
	extends TCSqlObj
{
	private String sqlValue;

	public void pack()
		throws IOException
	{
		if(!packNull()) {
			m_usesNet.packJSTRING(sqlValue);
		}
	}

	public void unpack()
		throws IOException
	{
		if(!unpackNull())
			sqlValue = m_usesNet.unpackJSTRING();
	}

	public int getObjectType()
	{
		return(Types.VARCHAR);	
	}

	public TCSqlVarChar(String aString, boolean nullFlag)
	{
		sqlValue = aString;
		setNullValue(nullFlag);
	}

	public TCSqlVarChar()
	{
		// A bare instance starts as an empty, non-null string, so getString returns "" until a
		// value is set.
		sqlValue = new String();
		setNullValue(false);
	}

	public float getFloat()
		throws SQLException
	{
		// The number getters parse the text and throw NumberFormatException for bad input; only
		// getInt trims spaces first.
		Float floatObj = new Float(sqlValue);

		return(floatObj.floatValue());
	}

	public Object getObject()
		throws SQLException
	{
		if( null == sqlValue )
		{
			return( null );
		}

		String stringCopy = new String(sqlValue);
		return(stringCopy);
	}

	public long getLong()
		throws SQLException
	{
		Long longObj = new Long(sqlValue);

		return(longObj.longValue());
	}

	public double getDouble()
		throws SQLException
	{
		Double doubleObj = new Double(sqlValue);

		return(doubleObj.doubleValue());
	}

	public byte getByte()
		throws SQLException
	{
		Byte byteObj = new Byte(sqlValue);

		return(byteObj.byteValue());
	}

	public int getInt()
		throws SQLException
	{
		// Trimming lets padded text such as " 42 " parse.
		Integer intObj = new Integer(sqlValue.trim());

		return(intObj.intValue());
	}

	public BigDecimal getBigDecimal()
		throws SQLException
	{
		BigDecimal bigDec = new java.math.BigDecimal(sqlValue);
		return(bigDec);
	}

	public String getString()
		throws SQLException
	{
		return(sqlValue);
	}
	
	public byte[] getBytes()
		throws SQLException
	{
		// Uses the platform default charset.
		byte[] returnBytes = sqlValue.getBytes();
		return(returnBytes);
	}

	public Date getDate()
		throws SQLException
	{
		throwException();
		return(null);
	}

	public Time getTime()
		throws SQLException
	{
		throwException();
		return(null);
	}

	public Timestamp getTimeStamp()
		throws SQLException
	{
		throwException();
		return(null);
	}

	public short getShort()
		throws SQLException
	{
		Short shortObj = new Short(sqlValue);
		return(shortObj.shortValue());
	}

	
	public void setInt(int aInt)
	{
		Integer intObj = new Integer(aInt);
		sqlValue = intObj.toString();
	}

	public void setBigDecimal(BigDecimal aBigDecimal)
		throws SQLException
	{
		sqlValue = (aBigDecimal.toString());	
	}

	public void setByte(byte aByte)
		throws SQLException
	{
		Byte byteObj = new Byte(aByte);
		
		sqlValue = byteObj.toString();
	}

	public void setBytes(byte[] aBytes)
		throws SQLException
	{
		throwException();
	}

	public void setDate(Date aDate)
		throws SQLException
	{
		sqlValue = aDate.toString();
	}

	public void setDouble(double aDouble)
		throws SQLException
	{
		Double doubleObj = new Double(aDouble);

		sqlValue = doubleObj.toString();
	}

	public void setFloat(float aFloat)
		throws SQLException
	{
		Float floatObj = new Float(aFloat);

		sqlValue = floatObj.toString();
	}

	public void setLong(long aLong)
		throws SQLException
	{
		Long longObj = new Long(aLong);

		sqlValue = longObj.toString();
	}

	public void setObject(Object aObject)
		throws SQLException
	{
		// A null object throws NullPointerException.
		sqlValue = aObject.toString();

	}

	public void setShort(short aShort)
		throws SQLException
	{
		// The short is widened to int before formatting; the text is the same, e.g. -5 gives "-5".
		Integer shortObj = new Integer(aShort);
		
		sqlValue = shortObj.toString();
	}

	public void setString(String aString)
		throws SQLException
	{
		sqlValue = aString;
	}

	public void setTime(Time aTime)
		throws SQLException
	{
		sqlValue = aTime.toString();
	}

	public void setTimeStamp(Timestamp aTimeStamp)
		throws SQLException
	{
		sqlValue = aTimeStamp.toString();
	}

	public long getLOBLength()
		throws SQLException
	{
		throwException();
		return(0);
	}
}
