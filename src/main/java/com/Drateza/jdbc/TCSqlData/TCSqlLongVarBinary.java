/*
 * Holds a long binary value as a byte array, together with a blob flag and a full length. After
 * null handling, pack writes the flag as one byte, the full length as a long, then the array;
 * unpack reads the same three fields in the same order. getBytes and getObject hand out the array
 * and getString renders it as hex. The byte and string setters copy input in with a size limit,
 * while numeric, date and time accessors call throwException.
 */
package com.Drateza.jdbc.TCSqlData;

import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;

public class TCSqlLongVarBinary extends TCSqlObj {

    private byte[] sqlValue;

	/**
	 * Only unpack assigns it; pack sends it on as is, and a locally built holder keeps the default
	 * 0.
	 */
	private long completeLength; /* full length of a blob value */

   public void pack() throws IOException {
        if (!packNull())  
        {
            // One byte, 1 for true and 0 for false; unpack treats only 1 as true, so any other
            // byte reads as false.
            byte FlagValue = (byte)((getBlobFlag() == false) ? 0 : 1);
            m_usesNet.packJBYTE(FlagValue);
            m_usesNet.packJLONG(completeLength);
            // When the null flag is false, sqlValue must be non-null here because its length is
            // read.
            m_usesNet.packJBINARY(sqlValue,sqlValue.length);  
        }
    }

    public void unpack() throws IOException {
        if (!unpackNull()) {
            byte FlagValue = m_usesNet.unpackJBYTE();
            setBlobFlag(FlagValue == 1);
            completeLength = m_usesNet.unpackJLONG();
            sqlValue = m_usesNet.unpackJBINARY();
        }
    }

    public int getObjectType() { return Types.LONGVARBINARY; }

    public TCSqlLongVarBinary(byte[] aByteArray, boolean nullFlag, boolean blobFlag) 
    { 
        sqlValue = aByteArray; 
        setNullValue(nullFlag);
        setBlobFlag(blobFlag);
    }

    public byte[] getByteArray() { return null; }

    public TCSqlLongVarBinary() { }

    public float getFloat() throws SQLException { throwException(); return 0; }

    public Object getObject() throws SQLException { 
    	// Both branches return the held array itself, so changes the caller makes to it show in
    	// this holder.
    	if ( null == sqlValue) return null;
    	else
    	return sqlValue;
    }

    public long getLong() throws SQLException { throwException(); return 0;}

	public long getLOBLength() throws SQLException { return completeLength;}

    public double getDouble() throws SQLException { throwException(); return 0;}

    public byte getByte() throws SQLException { throwException(); return 0; }

    public int getInt() throws SQLException { throwException(); return 0;}

    public BigDecimal getBigDecimal() throws SQLException { throwException(); return null; }

    public String getString() throws SQLException {
        // Each byte becomes two lowercase hex digits: {0x0A, 0xFF} gives "0aff". The 0xff mask
        // keeps negative bytes from widening to eight digits, and the padding gives 0x0A its
        // leading zero.
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < sqlValue.length; i++) {
            String hex = Integer.toHexString(0xff & sqlValue[i]);
            if (hex.length() == 1)
                hexString.append('0');
            hexString.append(hex);
        }
        return hexString.toString();
    }

    public byte[] getBytes() throws SQLException {       return sqlValue;    }


    public Date getDate() throws SQLException { throwException(); return null; }

    public Time getTime() throws SQLException { throwException(); return null;}

    public Timestamp getTimeStamp() throws SQLException { throwException(); return null;}

    public short getShort() throws SQLException { throwException(); return 0;}

    // INSERT INTO MODE
    public void setInt(int aInt) throws SQLException {throwException();}

    public void setBigDecimal(BigDecimal aBigDecimal) throws SQLException {throwException();}

    public void setByte(byte aByte) throws SQLException {throwException();}

    public void setBytes(byte[] aBytes) throws SQLException {
		// Copies at most 32768 bytes into a fresh array, so a 40000-byte input keeps its first
		// 32768 bytes, and later changes to the caller's array do not reach this holder.
		int ilen = aBytes.length;
		if (ilen > 32768)	/*32 K */
			ilen = 32768;
		sqlValue = new byte[ilen];
		System.arraycopy(aBytes,0,sqlValue,0,ilen);
    }

    public void setDate(Date aDate) throws SQLException {throwException();}

    public void setDouble(double aDouble) throws SQLException {throwException();}

    public void setFloat(float aFloat) throws SQLException { throwException(); }

    public void setLong(long aLong) throws SQLException { throwException();}

    public void setObject(Object aObject) throws SQLException {
		// Text is cut to 32767 characters, one fewer than the setBytes limit. getBytes then
		// encodes with the platform default charset, so non-ASCII text can yield more than 32767
		// bytes.
		String aString = aObject.toString();
		int ilen = aString.length();
		if (ilen > 32767)	/* 32 K */
			ilen = 32767;	
		sqlValue = aString.substring(0,ilen).getBytes();
    }

    public void setShort(short aShort) throws SQLException {throwException();}

    public void setString(String aString) throws SQLException {
		// Applies the same 32767-character limit and encoding as setObject.
		int ilen = aString.length();
		if (ilen > 32767)	/* 32 K */
			ilen = 32767;	
		sqlValue = aString.substring(0,ilen).getBytes();
    }

    public void setTime(Time aTime) throws SQLException {throwException();}

    public void setTimeStamp(Timestamp aTimeStamp) throws SQLException {throwException();}
}
