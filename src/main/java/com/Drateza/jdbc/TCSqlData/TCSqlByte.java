/*
 * Stores one signed byte and sends it as a single byte whenever the inherited null marker lets the
 * value travel. Numeric getters widen the byte, and getString gives its decimal text. Byte-array
 * and date/time getters throw. Numeric setters narrow by cast, while text-based setters keep the
 * character code of the first character instead of parsing it.
 */
package com.Drateza.jdbc.TCSqlData;

import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;

/**
 * A single signed byte, reported as Types.TINYINT.
 */
public class TCSqlByte extends TCSqlObj
{
   private byte sqlValue;

   public void pack() throws IOException
   {
      if (!packNull())
      {
         m_usesNet.packJBYTE(sqlValue);
      }
   }

   public void unpack() throws IOException
   {
      if (!unpackNull())
      {
         sqlValue = m_usesNet.unpackJBYTE();
      }
   }

   public int getObjectType()
   {
      return Types.TINYINT;
   }

   public TCSqlByte(byte aByte, boolean nullFlag)
   {
      sqlValue = aByte;
      setNullValue(nullFlag);
   }


   public byte getByte()
   {
      return sqlValue;
   }


   public TCSqlByte()
   {

   }

   public float getFloat()  throws SQLException
   {
      return sqlValue;
   }


   public Object getObject()    throws SQLException
   {
      return new Byte(sqlValue);
   }

   public long getLong() throws SQLException
   {
      return sqlValue;
   }

   public double getDouble()    throws SQLException
   {
      return sqlValue;
   }

   public int getInt()   throws SQLException
   {
      return sqlValue;
   }

   public BigDecimal getBigDecimal()  throws SQLException
   {
      return new BigDecimal(Byte.toString(sqlValue));
   }

   public String getString() throws SQLException
   {
      // Decimal text with sign, so -5 becomes "-5".
      return (Byte.toString(sqlValue));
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
      return sqlValue;
   }


   public void setInt(int aInt)
   {
      // Only the low 8 bits survive, so 200 becomes -56.
      sqlValue = (byte) aInt;
   }

   public void setBigDecimal(BigDecimal aBigDecimal) throws SQLException
   {
      sqlValue = aBigDecimal.byteValue();
   }

   public void setByte(byte aByte) throws SQLException
   {
      sqlValue = aByte;
   }

   public void setBytes(byte[] aBytes) throws SQLException
   {
      throwException();
   }

   public void setDate(Date aDate) throws SQLException
   {
      throwException();
   }

   public void setDouble(double aDouble) throws SQLException
   {
      // Truncates toward zero and then keeps 8 bits, so 129.9 becomes 129 and then -127.
      sqlValue = (byte)aDouble;
   }

   public void setFloat(float aFloat) throws SQLException
   {
      sqlValue = (byte)aFloat;
   }

   public void setLong(long aLong) throws SQLException
   {
      sqlValue = (byte)aLong;
   }

   public void setObject(Object aObject) throws SQLException
   {
      // Takes the character code of the first character of toString(), not a parsed number.
      sqlValue = (byte)(aObject.toString()).charAt(0);
   }

   public void setShort(short aShort) throws SQLException
   {
      sqlValue = (byte) aShort;
   }

   public void setString(String aString) throws SQLException
   {
      // setString("5") stores 53, the code of '5', not 5; an empty string raises
      // StringIndexOutOfBoundsException.
      sqlValue = (byte) aString.charAt(0);
   }

   public void setTime(Time aTime) throws SQLException
   {
      // Keeps only the first character of the time's text, as its character code.
      sqlValue = (byte)aTime.toString().charAt(0);
   }

   public void setTimeStamp(Timestamp aTimeStamp) throws SQLException
   {
      sqlValue = (byte)aTimeStamp.toString().charAt(0);
   }

   public long getLOBLength() throws SQLException
   {
      throwException();
      return 0;
   }
}
