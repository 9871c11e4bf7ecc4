/*
 * Holds a raw byte array for a column reported as Types.BINARY, sent and received through
 * m_usesNet after the inherited null-marker handling. Byte access works through getBytes,
 * getByteArray and getObject, which all return the stored array itself. getByte gives the first
 * byte and getString renders the bytes as hex. The other getters, and every setter except setBytes
 * and setString, call throwException.
 */
package com.Drateza.jdbc.TCSqlData;

import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;

public class TCSqlBinary extends TCSqlObj
{
   private byte[] sqlValue;

   public void pack() throws IOException
   {
      if (!packNull())
      {
         // Reached only when packNull returns false, so sqlValue must be non-null here; its length
         // is sent along with the bytes.
         m_usesNet.packJBINARY(sqlValue,sqlValue.length);
      }
   }

   public void unpack() throws IOException
   {
      if (!unpackNull())
      {
         sqlValue = m_usesNet.unpackJBINARY();
      }
   }

   public int getObjectType()
   {
      return Types.BINARY;
   }

   public TCSqlBinary(byte[] aBinArray, boolean nullFlag) throws SQLException
   {
      // The caller's array is stored as is, not copied, so later changes to it show through.
      sqlValue = aBinArray;
      setNullValue(nullFlag);
   }
   
   public byte[] getByteArray()
   {
      return sqlValue;
   }
   
   public TCSqlBinary()
   {
   
   }
   
   public float getFloat()  throws SQLException
   {
      throwException();
      return 0;
   }
   
   
   public Object getObject()    throws SQLException
   {
      if (null == sqlValue)
         return null;
      else
      {
         return sqlValue;
      }
   }
   
   public long getLong() throws SQLException
   {
      throwException();
      return 0;
   }
   
   public double getDouble()    throws SQLException
   {
      throwException();
      return 0.0;  
   }
   
   public byte getByte()    throws SQLException
   {
         // Returns the first byte; an empty array raises ArrayIndexOutOfBoundsException.
         return sqlValue[0];   
   }
   
   public int getInt()   throws SQLException
   {
      throwException();
      return 0;
   }
   
   public BigDecimal getBigDecimal()  throws SQLException
   {
      throwException();
      return null;
   }
   
   public String getString() throws SQLException
   {
       StringBuffer hexString = new StringBuffer();
       for (int i=0;i<sqlValue.length;i++)
       {
           // Masking with 0xFF maps a negative byte into 0..255, so -1 gives "ff" rather than
           // "ffffffff". Single-digit results get a leading zero, so each byte yields two
           // lowercase hex digits; for example {1, -16} becomes "01f0".
           String hex = Integer.toHexString(0xFF & sqlValue[i]);
           if (hex.length() == 1)
           {
              hexString.append('0');
           }
           hexString.append(hex);
       }
       return hexString.toString();
   }
   
   public byte[] getBytes()   throws SQLException
   {
         return sqlValue;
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
      throwException();
      return 0;
   }
   
   
   public void setInt(int aInt)throws SQLException
   {
      throwException();
   }
   
   public void setBigDecimal(BigDecimal aBigDecimal) throws SQLException
   {
      throwException();
   }
   
   public void setByte(byte aByte) throws SQLException
   {
      throwException();
   }
   
   public void setBytes(byte[] aBytes) throws SQLException
   {
       // Stores the given reference directly, like the constructor does.
       sqlValue = aBytes;     
   }
   
   public void setDate(Date aDate) throws SQLException
   {
      throwException();
   }
   
   public void setDouble(double aDouble) throws SQLException
   {
      throwException();
   }
   
   public void setFloat(float aFloat) throws SQLException
   {
      throwException();
   }
   
   public void setLong(long aLong) throws SQLException
   {
      throwException();
   }  
   
   public void setObject(Object aObject) throws SQLException
   {
      throwException();
   }  
   
   public void setShort(short aShort) throws SQLException
   {
      throwException();
   }  
   
   public void setString(String aString) throws SQLException
   {
      // The string is encoded with the platform default charset, so the stored bytes depend on it.
      sqlValue = aString.getBytes();
   }
   
   public void setTime(Time aTime) throws SQLException
   {
      throwException();
   }

   
   public void setTimeStamp(Timestamp aTimeStamp) throws SQLException
   {
      throwException();
   }

   public long getLOBLength() throws SQLException
   {
      throwException();
      return 0;
   }
}
