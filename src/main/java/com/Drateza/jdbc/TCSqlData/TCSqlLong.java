/*
 * Holds one SQL BIGINT as a Java long, with pack and unpack going through the inherited null
 * handling and m_usesNet stream. Getters narrow, box or format the value, and the date and time
 * getters read it as epoch milliseconds. getBytes and setBytes turn it to and from an eight-byte
 * big-endian array, so the two round-trip. Setters cast, truncate or parse other inputs into the
 * long, and getLOBLength calls throwException.
 */
package com.Drateza.jdbc.TCSqlData;

import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;

public class TCSqlLong extends TCSqlObj {

    private long sqlValue;

    public void pack() throws IOException {
         if (!packNull()) 
        m_usesNet.packJLONG(sqlValue);
    }

    public void unpack() throws IOException {
         if (!unpackNull()) 
        sqlValue = m_usesNet.unpackJLONG();
    }

    public int getObjectType() { return Types.BIGINT; }

    public TCSqlLong() { }

    public TCSqlLong(long aLong, boolean nullFlag) { sqlValue = aLong; setNullValue(nullFlag); }

    /**
     * Keeps the low 32 bits: 4294967297L gives 1.
     */
    public int getInt() { return (int) sqlValue; }

    public float getFloat() throws SQLException { return (float) sqlValue;}

    public Object getObject() throws SQLException { return new Long(sqlValue);}

    public long getLong() throws SQLException { return sqlValue;}

    /**
     * A double holds 53 bits of precision, so 9007199254740993 comes back as 9007199254740992.0.
     */
    public double getDouble() throws SQLException { return sqlValue;}

    public byte getByte() throws SQLException { return (byte) sqlValue;}

    public BigDecimal getBigDecimal() throws SQLException { 
       return new BigDecimal(Long.toString(sqlValue));
    }

    public String getString() throws SQLException {
       return Long.toString(sqlValue);
    }

	/* getBytes returns the value big-endian, high-order byte first */
    public byte[] getBytes() throws SQLException {
        // Always eight bytes, e.g. 258 gives {0,0,0,0,0,0,1,2}.
        byte[] retBytes = new byte[8];
        retBytes[0] = (byte) ((sqlValue >> 56) & 0xff);
        retBytes[1] = (byte) ((sqlValue >> 48) & 0xff);
        retBytes[2] = (byte) ((sqlValue >> 40) & 0xff);
        retBytes[3] = (byte) ((sqlValue >> 32) & 0xff);
        retBytes[4] = (byte) ((sqlValue >> 24) & 0xff);
        retBytes[5] = (byte) ((sqlValue >> 16) & 0xff);
        retBytes[6] = (byte) ((sqlValue >> 8) & 0xff);
        retBytes[7] = (byte) ((sqlValue) & 0xff);
        return retBytes;
    }

    public Date getDate() throws SQLException {
    	return new Date(sqlValue);
    }

    public Time getTime() throws SQLException {
        return new Time(sqlValue);
    }

    public Timestamp getTimeStamp() throws SQLException {
    	return new Timestamp (sqlValue);
	}

    public short getShort() throws SQLException { return (short) sqlValue; }

    /* INSERT INTO MODE */

    public void setInt(int aInt) {
        sqlValue = aInt;
    }

    public void setBigDecimal(BigDecimal aBigDecimal) throws SQLException {
    	sqlValue = aBigDecimal.longValue();
    	}

    public void setByte(byte aByte) throws SQLException { sqlValue = aByte; }

   /* setBytes reads up to 8 bytes big-endian, high-order byte first */
    public void setBytes(byte[] aBytes) throws SQLException {
        // Arrays longer than 8 use only their first 8 bytes, and an empty array leaves 0.
        int nBytes = aBytes.length;
        nBytes = (nBytes > 8) ? 8 : nBytes ;
        // The reset is needed because the loop adds into sqlValue.
        sqlValue = 0;
        // Walks from the last byte with the shift growing by 8, so {1, 2} gives 2 + (1 << 8) =
        // 258. The 0xFF mask stops sign extension, so byte -1 adds 255; shifted bytes never
        // overlap, so adding acts like OR.
        for (int xi = nBytes - 1, shift = 0 ; xi >= 0 ; xi --, shift +=8)   	
			sqlValue += ( ((long)(aBytes[xi] & 0xFF) << shift));
    }

    public void setDate(Date aDate) throws SQLException {
        sqlValue = aDate.getTime();
    }

    /**
     * The cast truncates toward zero and saturates at the long range: -7.8 gives -7.
     */
    public void setDouble(double aDouble) throws SQLException { sqlValue = (long)aDouble; }

    public void setFloat(float aFloat) throws SQLException { sqlValue = (long)aFloat; }

    public void setLong(long aLong) throws SQLException { sqlValue = aLong; }

    public void setObject(Object aObject) throws SQLException { 
    	// Parses the object's text, so Double 5.0, whose text is "5.0", throws
    	// NumberFormatException.
    	sqlValue = Long.parseLong(aObject.toString());
    }

    public void setShort(short aShort) throws SQLException { sqlValue = aShort; }

    public void setString(String aString) throws SQLException {
    	sqlValue = Long.parseLong(aString);
    }

    public void setTime(Time aTime) throws SQLException { sqlValue = aTime.getTime();}

    public void setTimeStamp(Timestamp aTimeStamp) throws SQLException { sqlValue = aTimeStamp.getTime();}

	public long getLOBLength() throws SQLException {  throwException(); return 0;}
}
