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


   public TCSqlDecimal()
   {

   }

   public float getFloat()  throws SQLException
   {
      // These getters parse the decimal text; the integer ones drop any fraction.
      Float aFloat = new Float(sqlValue);
      return aFloat;
   }


   /**
    * Returns a BigDecimal built from the text, not the text itself; an unset value gives null.
    */
   public Object getObject()    throws SQLException
   {
      if (null == sqlValue)
         return null;
      else
      {
         BigDecimal aInt = null;
             aInt = new BigDecimal(sqlValue);
         return aInt;
      }
   }

   public long getLong() throws SQLException
   {
      Long aLong = getBigDecimal().longValue();
      return aLong;
   }

   public double getDouble()    throws SQLException
   {
      Double aDouble = new Double(sqlValue);
      return aDouble;
   }

   public byte getByte()    throws SQLException
   {
         Byte aByte = getBigDecimal().byteValue();
         return aByte;

   }

   public int getInt()   throws SQLException
   {
      Integer aInt = null;
      aInt = getBigDecimal().intValue();
      return aInt;
   }

   public BigDecimal getBigDecimal()  throws SQLException
   {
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
         Short aShort = getBigDecimal().shortValue();
         return aShort;

   }


   public void setInt(int aInt)
   {
      Integer aInteger = new Integer(aInt);
      sqlValue = aInteger.toString();
   }

   public void setBigDecimal(BigDecimal aBigDecimal) throws SQLException
   {
      // Stored as BigDecimal text, which may use exponent form, such as "1E+3".
      sqlValue = aBigDecimal.toString();
   }

   public void setByte(byte aByte) throws SQLException
   {
      Byte aB = new Byte(aByte);
      sqlValue = aB.toString() ;
   }

   public void setBytes(byte[] aBytes) throws SQLException
   {
      throwException();
   }

   /**
    * Dates and times are stored as their text forms, which getBigDecimal and the other numeric
    * getters cannot then parse.
    */
   public void setDate(Date aDate) throws SQLException
   {
      sqlValue = aDate.toString();
   }

   public void setDouble(double aDouble) throws SQLException
   {
      Double aD = new Double(aDouble);
      sqlValue = aD.toString();
   }

   public void setFloat(float aFloat) throws SQLException
   {
      Float aF = new Float(aFloat);
      sqlValue = aF.toString();
   }

   public void setLong(long aLong) throws SQLException
   {
      Long aL = new Long(aLong);
      sqlValue = aL.toString();
   }

   public void setObject(Object aObject) throws SQLException
   {
      sqlValue = aObject.toString();
   }

   public void setShort(short aShort) throws SQLException
   {
      Integer aL = new Integer(aShort);
      sqlValue = aL.toString();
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
