/*
 * Holds a one-byte flag reported as Types.BIT and sends it over the network as a single byte once
 * the null marker allows. Numeric getters widen the byte, and getString reports 0 as "False" and
 * any other value as "True". Numeric setters narrow by cast. Text-like setters store the character
 * code of the first character unless setString sees one of its six exact words.
 */
package com.Drateza.jdbc.TCSqlData;

import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;

public class TCSqlBit extends TCSqlObj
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
      return Types.BIT;
   }

   public TCSqlBit(byte aByte, boolean nullFlag)
   {
      sqlValue = aByte;
      setNullValue(nullFlag);
   }


   public byte getByte()
   {
      return sqlValue;
   }


   public TCSqlBit()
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
      // The byte is turned into text and then parsed, so 1 becomes BigDecimal 1.
      return new BigDecimal(Byte.toString(sqlValue));
   }

   public String getString() throws SQLException
   {
      if (sqlValue == 0)
          return "False";
      else
          return "True";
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
      // The cast keeps only the low 8 bits, so setInt(256) stores 0 and reads back as "False".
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
      // The double is truncated toward zero and then cut to 8 bits: 2.7 gives 2 and 300.0 gives
      // 44.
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
      // Stores the character code of the first character of toString(), so Boolean.TRUE gives 't'
      // (116); an empty string raises StringIndexOutOfBoundsException.
      sqlValue = (byte)(aObject.toString()).charAt(0);
   }

   public void setShort(short aShort) throws SQLException
   {
      sqlValue = (byte) aShort;
   }

   public void setString(String aString) throws SQLException
   {
      // Matching is exact and case-sensitive. Other text falls through to the first-character
      // rule: "TRUE" stores 'T' (84), and "0.0" stores '0' (48), so both read back as "True".
      if (0 == aString.compareTo("False"))
         sqlValue = 0;
      else if (0 == aString.compareTo("false"))
         sqlValue = 0;
      else if (0 == aString.compareTo("true"))
         sqlValue = 1;
      else if (0 == aString.compareTo("True"))
         sqlValue = 1;
      else if (0 == aString.compareTo("1"))
         sqlValue = 1;
      else if (0 == aString.compareTo("0"))
         sqlValue = 0;
      else
         sqlValue = (byte) aString.charAt(0);
   }

   public void setTime(Time aTime) throws SQLException
   {
      // Only the first character of the time's text is kept, as a character code.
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
