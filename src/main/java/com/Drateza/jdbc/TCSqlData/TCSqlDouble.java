/*
 * Holds one SQL DOUBLE value as a Java double and moves it between the network layer and
 * JDBC-style accessors. pack and unpack first let the inherited null handling decide, then write
 * or read the value through the inherited m_usesNet stream, so both sides must handle fields in
 * the same order. Getters narrow, box or format the stored double, and setters widen or parse
 * their input into it. The byte, date, time and LOB getters and setBytes call throwException
 * instead.
 */
package com.Drateza.jdbc.TCSqlData;

import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;

public class TCSqlDouble extends TCSqlObj {

    /**
     * None of the setters here touch the null flag, so assigning a value leaves that flag as it
     * was.
     */
    public double sqlValue;
    public void pack() throws IOException {
        // The double is written only when packNull() returns false, so a null entry adds no value
        // bytes here.
        if (!packNull())  
        m_usesNet.packJDOUBLE(sqlValue);
   }


    public void unpack() throws IOException {
        if (!unpackNull())  
        sqlValue = m_usesNet.unpackJDOUBLE();
    }


    public int getObjectType() { return Types.DOUBLE; }

    public TCSqlDouble(double aDouble, boolean nullFlag) { sqlValue = aDouble; setNullValue(nullFlag);}

    public double getDouble() { 
    	return sqlValue; }


    public TCSqlDouble() { }

    /**
     * Narrowing can overflow: 1e300 becomes Float.POSITIVE_INFINITY.
     */
    public float getFloat() throws SQLException { return (float) sqlValue;}

    public Object getObject() throws SQLException { 
    	return new Double(sqlValue);
    	}

    /**
     * The cast truncates toward zero and saturates: 2.9 gives 2, -2.9 gives -2, and NaN gives 0.
     */
    public long getLong() throws SQLException { return (long) sqlValue;}

    /**
     * The cast goes through int first and keeps the low 8 bits: 300.7 becomes 300, then 44.
     */
    public byte getByte() throws SQLException { return (byte) sqlValue;}

    public int getInt() throws SQLException { return (int) sqlValue;}

    /**
     * Going through Double.toString keeps the short decimal form, so 0.1 stays 0.1 rather than its
     * exact binary expansion. NaN and infinities produce text that the BigDecimal constructor
     * rejects with NumberFormatException.
     */
    public BigDecimal getBigDecimal() throws SQLException { 
    	return new BigDecimal(Double.toString(sqlValue));
    }

    public String getString() throws SQLException { 
    	return Double.toString(sqlValue); }

    public byte[] getBytes() throws SQLException { 
    	throwException();
    	return null;
    }

    public Date getDate() throws SQLException { throwException(); return null; }

    public Time getTime() throws SQLException { throwException(); return null;}

    public Timestamp getTimeStamp() throws SQLException { throwException(); return null;}

    public short getShort() throws SQLException { return (short) sqlValue; }

    // INSERT INTO MODE

    public void setInt(int aInt) { sqlValue = aInt; }

    public void setBigDecimal(BigDecimal aBigDecimal) throws SQLException { 
    	sqlValue = aBigDecimal.doubleValue();
    }

    public void setByte(byte aByte) throws SQLException { sqlValue = aByte; }

    public void setBytes(byte[] aBytes) throws SQLException {
        throwException();
    }

    public void setDate(Date aDate) throws SQLException {
        // Stores the date's milliseconds since the epoch as a double.
        sqlValue = aDate.getTime();
    }

    public void setDouble(double aDouble) throws SQLException { sqlValue = aDouble; }

    public void setFloat(float aFloat) throws SQLException { sqlValue = aFloat; }

    public void setLong(long aLong) throws SQLException { sqlValue = aLong; }

    public void setObject(Object aObject) throws SQLException { 
    	// Parses the object's text form, so Integer 5, Double 5.0 and the String "5" all work.
    	// Non-numeric text throws NumberFormatException.
    	sqlValue = Double.parseDouble(aObject.toString());
    }

    public void setShort(short aShort) throws SQLException { sqlValue = aShort; }

    public void setString(String aString) { 
    	// Accepts any form Double.parseDouble does, e.g. "1e3" stores 1000.0.
    	sqlValue = Double.parseDouble(aString);
    }

    public void setTime(Time aTime) throws SQLException { sqlValue = aTime.getTime();}

    public void setTimeStamp(Timestamp aTimeStamp) throws SQLException { sqlValue = aTimeStamp.getTime();}

    public long getLOBLength() throws SQLException {  throwException(); return 0;}
}
