/*
 * Holds a character column as a String reported as Types.CHAR, sent with packJSTRING. Numeric
 * getters parse the text with the standard parsers, so non-numeric text raises
 * NumberFormatException. Setters store each value's text form, and only setBytes among the
 * setters, plus the date/time getters, throw. The no-argument constructor starts from an empty,
 * non-null value.
 */
package com.Drateza.jdbc.TCSqlData;

import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;

public class TCSqlChar extends TCSqlObj
{
   private String sqlValue;

   public void pack() throws IOException
   {
      if (!packNull())
      {
         m_usesNet.packJSTRING(sqlValue);
      }
   }

   public void unpack() throws IOException
   {
      if (!unpackNull())
      {
         sqlValue = m_usesNet.unpackJSTRING();
      }
   }

   public int getObjectType()
   {
      return Types.CHAR;
   }

   public TCSqlChar(String aString, boolean nullFlag)
   {
      sqlValue = aString;
      setNullValue(nullFlag);
   }

   public TCSqlChar()
   {
      // Starts empty and explicitly not null; parsing this empty text in any numeric getter throws
      // NumberFormatException.
      sqlValue="";
      setNullValue(false);
   }

   public float getFloat()  throws SQLException
   {
      return Float.parseFloat(sqlValue);
   }


   public Object getObject()    throws SQLException
   {

      if (null == sqlValue)
         return null;
      else
      {
         // Returns a new String equal to the stored value.
         return new String(sqlValue);
      }
   }

   public long getLong() throws SQLException
   {
      return Long.parseLong(sqlValue);
   }

   public double getDouble()    throws SQLException
   {
      return Double.parseDouble(sqlValue);
   }

   public byte getByte()    throws SQLException
   {
         return Byte.parseByte(sqlValue);
   }

   public int getInt()   throws SQLException
   {
      // Only this getter trims, so " 42 " gives 42. Float and double parsing also ignore
      // surrounding spaces, but the long, short, byte and BigDecimal getters reject them.
      return Integer.parseInt(sqlValue.trim());
   }

   public BigDecimal getBigDecimal()  throws SQLException
   {
      return new BigDecimal(sqlValue);
   }

   public String getString() throws SQLException
   {
      return sqlValue;
   }

   public byte[] getBytes()  throws SQLException
   {
      // Encoded with the platform default charset.
      return sqlValue.getBytes();
   }

   public Date getDate() throws SQLException
   {
      throwException();
      return null;
   }

   public Time getTime()   throws SQLException
   {
      throwException();
      return null;
   }

   public Timestamp getTimeStamp()  throws SQLException
   {
      throwException();
      return null;
   }

   public short getShort()   throws SQLException
   {
      return Short.parseShort(sqlValue);
   }


   public void setInt(int aInt)
   {
      sqlValue = Integer.toString(aInt);
   }

   public void setBigDecimal(BigDecimal aBigDecimal) throws SQLException
   {
      sqlValue = aBigDecimal.toString();
   }

   public void setByte(byte aByte) throws SQLException
   {
      sqlValue = Byte.toString(aByte);
   }

   public void setBytes(byte[] aBytes) throws SQLException
   {
      throwException();
   }

   public void setDate(Date aDate) throws SQLException
   {
      // Stored as the date's yyyy-mm-dd text.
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
      sqlValue = aObject.toString();
   }

   public void setShort(short aShort) throws SQLException
   {
      // The short is widened to int first, which gives the same digits.
      sqlValue = Integer.toString(aShort);
   }

   public void setString(String aString) throws SQLException
   {
      sqlValue = aString;
   }

   public void setTime(Time aTime) throws SQLException
   {
      sqlValue = aTime.toString();
   }

   public void setTimeStamp(Timestamp aTimeStamp) throws SQLException
   {
      sqlValue = aTimeStamp.toString();
   }

   public long getLOBLength() throws SQLException
   {
         throwException();
         return 0;
   }
}
