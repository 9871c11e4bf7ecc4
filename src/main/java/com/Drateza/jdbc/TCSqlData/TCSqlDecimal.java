/*
 * Keeps a decimal value as text reported as Types.DECIMAL and sends it as a string. getObject and
 * getBigDecimal build a new BigDecimal from that text on each call. Float and double getters parse
 * the text directly, while the integer getters go through BigDecimal and narrow. Setters store
 * each value's text form unchanged, so the stored text need not be numeric.
 */
package com.Drateza.jdbc.TCSqlData;

import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;

public class TCSqlDecimal extends TCSqlObj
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
      return Types.DECIMAL;
   }

   public TCSqlDecimal(String aString, boolean nullFlag)
   {
      sqlValue = aString;
      setNullValue(nullFlag);
   }

   public String getString()
   {
      return sqlValue;
   }


   /**
    * Leaves sqlValue null, so numeric getters fail until a setter or unpack supplies text.
    */
   public TCSqlDecimal()
   {

   }

   public float getFloat()  throws SQLException
   {
      // These getters parse the decimal text; the integer ones drop any fraction.
      return Float.parseFloat(sqlValue);
   }


   public Object getObject()    throws SQLException
   {
      if (null == sqlValue)
         return null;
      else
      {
         return new BigDecimal(sqlValue);
      }
   }

   public long getLong() throws SQLException
   {
      // longValue keeps only the integer part: "12.9" gives 12 and "-12.9" gives -12.
      return getBigDecimal().longValue();
   }

   public double getDouble()    throws SQLException
   {
      return Double.parseDouble(sqlValue);
   }

   public byte getByte()    throws SQLException
   {
         // byteValue keeps the low 8 bits of the integer part, so "300" gives 44.
         return getBigDecimal().byteValue();
   }

   public int getInt()   throws SQLException
   {
      return getBigDecimal().intValue();
   }

   public BigDecimal getBigDecimal()  throws SQLException
   {
      // Null text raises NullPointerException and non-numeric text raises NumberFormatException;
      // exponent forms such as "1E+3" parse.
      return new BigDecimal(sqlValue);
   }

   public byte[] getBytes()   throws SQLException
   {
      throwException();
      return null;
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
         return getBigDecimal().shortValue();
   }


   public void setInt(int aInt)
   {
      sqlValue = Integer.toString(aInt);
   }

   public void setBigDecimal(BigDecimal aBigDecimal) throws SQLException
   {
      // BigDecimal text may use exponent form, such as "1E-7", which getBigDecimal parses back.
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
      // Date text is stored as is, and the numeric getters then throw NumberFormatException on it.
      sqlValue = aDate.toString();
   }

   public void setDouble(double aDouble) throws SQLException
   {
      // Large doubles produce text such as "1.0E10", which the BigDecimal-based getters still
      // accept.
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
