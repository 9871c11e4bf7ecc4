/*
 * Holds one SQL VARBINARY value as a byte array and moves it over the inherited connection: pack
 * writes the array with its length and unpack reads it back, in both cases only when the null
 * check returns false. Bytes can be set directly or taken from a String's encoding. They can be
 * read back as the array, its first byte, or lowercase hex text; the other getters and setters
 * call throwException.
 */
package com.Drateza.jdbc.TCSqlData;

import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;

public class TCSqlVarBinary
	extends TCSqlObj
{
	/**
	 * Assignment stores the reference, so the constructor, setBytes, getBytes, getObject and
	 * getByteArray all share the caller's array, and later changes to it show through.
	 */
	private byte[] sqlValue;

	public void pack()
		throws IOException
	{
		if(!packNull()) {
			m_usesNet.packJBINARY(sqlValue, sqlValue.length);
		}
	}

	public void unpack()
		throws IOException
	{
		if(!unpackNull())
			sqlValue = m_usesNet.unpackJBINARY();
	}

	public int getObjectType()
	{
		return(Types.VARBINARY);
	}

	public TCSqlVarBinary(byte[] aBinArray, boolean nullFlag)
		throws SQLException
	{
		sqlValue = aBinArray;
		setNullValue(nullFlag);
	}

	public byte[] getByteArray()
	{
		return (sqlValue);
	}

	public TCSqlVarBinary()
	{
	}

	public float getFloat()
		throws SQLException
	{
		throwException();
		return(0);

	}

	public Object getObject()
		throws SQLException
	{
		if( null == sqlValue )
		{
			return( null );
		}

		return(sqlValue);
	}

	public long getLong()
		throws SQLException
	{
		throwException();
		return(0);

	}

	public double getDouble()
		throws SQLException
	{
		throwException();
		return(0);

	}

	public byte getByte()
		throws SQLException
	{
		// Only the first element is returned, and an empty array throws
		// ArrayIndexOutOfBoundsException.
		return (sqlValue[0]);
	}

	public int getInt()
		throws SQLException
	{
		throwException();
		return(0);
	}

	public BigDecimal getBigDecimal()
		throws SQLException
	{
		throwException();
		return(null);
	}

	public String getString()
		throws SQLException
	{
        int i;
        StringBuffer hexString = new StringBuffer();
        for(i=0; i<sqlValue.length; i++) {
            // Masking with 0xFF stops sign extension, so byte -1 gives "ff" rather than
            // "ffffffff"; one-digit results get a leading zero, so 10 gives "0a".
            String hex = Integer.toHexString(0xFF & sqlValue[i]);
            if(hex.length() == 1)
                hexString.append('0');
            hexString.append(hex);
        }

		return(hexString.toString());
	}
	
	public byte[] getBytes()
		throws SQLException
	{
		return(sqlValue);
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
		throwException();
		return(0);
	}

	
	public void setInt(int aInt)
		throws SQLException
	{
		throwException();
	}

	public void setBigDecimal(BigDecimal aBigDecimal)
		throws SQLException
	{
		throwException();
	}

	public void setByte(byte aByte)
		throws SQLException
	{
		throwException();
	}

	public void setBytes(byte[] aBytes)
		throws SQLException
	{
		sqlValue = aBytes;
	}

	public void setDate(Date aDate)
		throws SQLException
	{
		throwException();
	}

	public void setDouble(double aDouble)
		throws SQLException
	{
		throwException();
	}

	public void setFloat(float aFloat)
		throws SQLException
	{
		throwException();
	}

	public void setLong(long aLong)
		throws SQLException
	{
		throwException();
	}

	public void setObject(Object aObject)
		throws SQLException
	{
		throwException();

	}

	public void setShort(short aShort)
		throws SQLException
	{
		throwException();
	}

	public void setString(String aString)
		throws SQLException
	{
		// String.getBytes uses the platform default charset, so the stored bytes depend on the
		// JVM, and getString later returns them as hex rather than as the original text.
		sqlValue = aString.getBytes();
	}

	public void setTime(Time aTime)
		throws SQLException
	{
		throwException();
	}

	public void setTimeStamp(Timestamp aTimeStamp)
		throws SQLException
	{
		throwException();
	}

	public long getLOBLength()
		throws SQLException
	{
		throwException();
		return(0);
	}
}
