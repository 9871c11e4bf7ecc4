/*
 * Base for the SQL value holders, keeping the shared null flag, the blob flag and the network
 * object that pack and unpack read and write through. Each concrete pack first calls packNull,
 * which writes one marker byte and returns the null flag, and writes the payload only when that
 * flag is false; unpack mirrors this with unpackNull. setNetwork must therefore be called before
 * either, and both sides must agree on the payload order after the marker.
 */
package com.Drateza.jdbc.TCSqlData;

import com.Drateza.jdbc.TCNet.TCNetwork;

import java.math.BigDecimal;
import java.sql.SQLException;

public abstract class TCSqlObj {
	public abstract float getFloat() throws SQLException;
	public abstract Object getObject() throws SQLException;
	private boolean m_nullValue;
    /**
     * Set through setNetwork or directly; packNull and unpackNull dereference it on every call.
     */
    public TCNetwork m_usesNet;
	private boolean m_blobFlag = false;

	/**
	 * Always throws, so the returns that follow it in subclasses are never reached.
	 */
	protected void throwException() throws SQLException
	{
    	throw new SQLException("Data Conversion Invalid");
	}
	public abstract long getLong() throws SQLException;
	public abstract double getDouble() throws SQLException;
	public abstract byte getByte() throws SQLException;
	public abstract int getInt() throws SQLException;
	public abstract BigDecimal getBigDecimal() throws SQLException;
	public abstract String getString() throws SQLException;
	public abstract byte[] getBytes() throws SQLException;
	public abstract java.sql.Date getDate() throws SQLException;
	public abstract java.sql.Time getTime() throws SQLException;
	public abstract java.sql.Timestamp getTimeStamp() throws SQLException;
	public abstract short getShort() throws SQLException;
	public abstract long getLOBLength() throws SQLException;

	public void setBlobFlag(boolean blobFlagValue)
	{
		m_blobFlag = blobFlagValue;
	}
	public boolean getBlobFlag()
	{
		return m_blobFlag;
	}
	public abstract void setInt(int aInt) throws SQLException;
	public abstract void setByte(byte aByte) throws SQLException;
	public abstract void setFloat(float aFloat) throws SQLException;
	public abstract void setDouble(double aDouble) throws SQLException;
	public abstract void setShort(short aShort) throws SQLException;
	public abstract void setLong(long aLong) throws SQLException;
	public abstract void setString(String aString) throws SQLException;
	public abstract void setTime(java.sql.Time aTime) throws SQLException;
	public abstract void setTimeStamp(java.sql.Timestamp aTimeStamp) throws SQLException;
	public abstract void setBytes(byte[] aBytes) throws SQLException;
	public abstract void setDate(java.sql.Date aDate) throws SQLException;
	public abstract void setBigDecimal(java.math.BigDecimal aBigDecimal) throws SQLException;
	public abstract void setObject(Object aObject) throws SQLException;
    public void setNetwork(TCNetwork aNetwork)
	{
		m_usesNet = aNetwork;
	}
    public TCNetwork getNetwork()
    {
    	return m_usesNet;
    }
    public boolean unpackNull() throws java.io.IOException
   	{
   		// Only an exact 1 counts as null; any other byte, including 0, clears the flag.
   		if(1 == m_usesNet.unpackJBYTE())
   			setNullValue(true);
   		else
   			setNullValue(false);
   		return m_nullValue;
   	}
    public abstract int getObjectType();
    public void setNullValue(boolean boolVal)
   	{
   		m_nullValue = boolVal;
   	}
    public abstract void pack() throws java.io.IOException,java.sql.SQLException;
    // unpack the data 
    public abstract void unpack() throws java.io.IOException,java.sql.SQLException;
    public boolean getNullValue()
   	{
   		return m_nullValue;
   	}
    public boolean packNull() throws java.io.IOException
   	{
   		// Writes 1 for null and 0 otherwise, which unpackNull reads back.
   		if(m_nullValue)
   			m_usesNet.packJBYTE((byte)1);
   		else
   			m_usesNet.packJBYTE((byte)0);
   		// Returning the flag lets callers skip the payload for nulls in one test.
   		return m_nullValue;	
   	}
}
