/*
 * Holds one SQL INTEGER as a Java int, with pack and unpack going through the inherited null
 * handling and m_usesNet stream like the other holders. Getters widen, narrow, box or format the
 * int, and the date and time getters read it as milliseconds since the epoch. Setters cast,
 * truncate or parse their input down to an int. getBytes, setBytes and getLOBLength call
 * throwException instead.
 */
package com.Drateza.jdbc.TCSqlData;

import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;

public class TCSqlInteger extends TCSqlObj {

    private int sqlValue;

    public void pack() throws IOException {
        // The int is written only when packNull() returns false.
        if (!packNull())  
        m_usesNet.packJINT(sqlValue);
   }

    public void unpack() throws IOException {
        if (!unpackNull())  
        sqlValue = m_usesNet.unpackJINT();
    }

    public int getObjectType() { return Types.INTEGER; }
    
    public TCSqlInteger(int aInteger, boolean nullFlag) { sqlValue = aInteger; setNullValue(nullFlag); }
    
    public int getInt() { 
        return sqlValue;
    }

    public TCSqlInteger() { }

    /**
     * Widening to float can round: 16777217 comes back as 16777216.0.
     */
    public float getFloat() throws SQLException { 
        return sqlValue;
        }

    public Object getObject() throws SQLException { 
    	return new Integer(sqlValue);
    	}

    public long getLong() throws SQLException { return sqlValue;}

    public double getDouble() throws SQLException { return sqlValue;}

    /**
     * Keeps the low 8 bits: 300 gives 44, and 200 gives -56.
     */
    public byte getByte() throws SQLException { return (byte) sqlValue;}

    public BigDecimal getBigDecimal() throws SQLException { 
    	return new BigDecimal(Integer.toString(sqlValue));
    }

    public String getString() throws SQLException { 
    	return Integer.toString(sqlValue); }

    public byte[] getBytes() throws SQLException { 
    	throwException();
    	return null;
    }

    /**
     * The int is taken as epoch milliseconds, so it can reach only about 24.8 days on either side
     * of the epoch.
     */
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

    // INSERT INTO MODE

    public void setInt(int aInt) { sqlValue = aInt; }

    /**
     * intValue drops the fraction and keeps the low 32 bits of larger values: 2.9 gives 2.
     */
    public void setBigDecimal(BigDecimal aBigDecimal) throws SQLException { 
    	sqlValue = aBigDecimal.intValue();
    }

    public void setByte(byte aByte) throws SQLException { sqlValue = aByte; }

    public void setBytes(byte[] aBytes) throws SQLException {
        throwException();
    }

    public void setDate(Date aDate) throws SQLException {
        sqlValue = (int) aDate.getTime();
    }

    /**
     * The cast truncates toward zero and saturates: 3.99 gives 3, and 1e10 gives 2147483647.
     */
    public void setDouble(double aDouble) throws SQLException { sqlValue = (int)aDouble; }

    public void setFloat(float aFloat) throws SQLException { sqlValue = (int)aFloat; }

    /**
     * Narrowing keeps the low 32 bits: 4294967297L gives 1.
     */
    public void setLong(long aLong) throws SQLException { sqlValue = (int)aLong; }

    public void setObject(Object aObject) throws SQLException { 
    	// Parses the object's text, so Integer 5 works but Double 5.0, whose text is "5.0", throws
    	// NumberFormatException.
    	sqlValue = Integer.parseInt(aObject.toString());
    }

    public void setShort(short aShort) throws SQLException { sqlValue = aShort; }

    public void setString(String aString)throws SQLException  { 
    	sqlValue = Integer.parseInt(aString);
    }

    public void setTime(Time aTime) throws SQLException { sqlValue = (int) aTime.getTime(); }

    public void setTimeStamp(Timestamp aTimeStamp) throws SQLException { sqlValue = (int) aTimeStamp.getTime(); }

	public long getLOBLength() throws SQLException {  throwException(); return 0;}
}
