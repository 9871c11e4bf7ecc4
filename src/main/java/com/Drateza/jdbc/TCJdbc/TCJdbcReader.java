/*
 * Exposes one column value as a character stream that starts from data already on hand and then
 * pulls further chunks from the server on demand. read copies from m_blobString at m_index. When
 * the chunk runs out, read calls fetchMore, which asks the server for up to 32767 more characters
 * and replaces the chunk, or sets it to null when no data is left. A null chunk marks the end of
 * the stream. The server's done flag stops further fetches once the final chunk has been taken.
 */
package com.Drateza.jdbc.TCJdbc;

import com.Drateza.jdbc.TCDratezaDistributedObjects.TCDratezaGetBlob;

import java.io.IOException;
import java.io.Reader;
import java.sql.SQLException;

public class TCJdbcReader extends Reader
{
   private int m_colNumber;
   private int m_index = 0;
   private int m_buffLen;                  // Buffer length
   private boolean m_blobFlag;
   private byte [] m_blobRaw;
   private boolean m_rawFlag;
   /**
    * Once set by fetchMore, read returns without fetching again after the current chunk is used
    * up.
    */
   private boolean m_doneFlag = false;
   private TCJdbcStatement m_statement;
   private String m_blobString = "";

   public TCJdbcReader(int colNumber, TCJdbcStatement aStatement, String aBuff, boolean aBlobFlag) {
      m_blobString   = aBuff;
      m_index        = 0;
      m_buffLen      = aBuff.length();
      m_blobFlag     = aBlobFlag;
      m_colNumber    = colNumber;
      m_rawFlag      = false;
      m_statement    = aStatement;
   }

   public TCJdbcReader(int colNumber, TCJdbcStatement aStatement, byte [] aBuff, boolean aBlobFlag)
   {
      m_blobRaw      = aBuff;
      // ISO-8859-1 maps each byte to exactly one char, so the string length equals the byte count
      // stored in m_buffLen.
      m_blobString   = new String(aBuff, java.nio.charset.StandardCharsets.ISO_8859_1);
      m_index        = 0;
      m_buffLen      = aBuff.length;
      m_blobFlag     = aBlobFlag;
      m_colNumber    = colNumber;
      m_rawFlag      = true;
      m_doneFlag     = false;
      m_statement    = aStatement;
   }

   /**
    * Setting the chunk to "" rather than null means a later read still tries to fetch unless the
    * done flag is set.
    */
   public void close()
   {
      m_blobString = "";

      m_index        = 0;
   }

   private void fetchMore() throws SQLException
   {
      TCDratezaGetBlob aCDOObj = null;
      boolean eofFlag = false;

      String resultString = null;
      // m_buffLen stays 0 when the server reports no data.
      m_buffLen = 0;
      try
      {
         m_statement.checkContext(TCJdbcStatement.CONNECTION_AND_STATEMENT);

         aCDOObj = new TCDratezaGetBlob(m_statement.getConnectionHandle(),
                                      m_statement.getStatementHandle(),
                                      m_colNumber,
                                      32767,    /* One buffer at a time */
                                      true,
                                      m_statement.getServiceMgr());
         // SQL_NO_DATA_FOUND means nothing is left, so m_blobString becomes null and later reads
         // return -1.
         if (aCDOObj.getStatus() == TCDratezaGetBlob.SQL_NO_DATA_FOUND)           // End of data
         {
            resultString = null;
         }
         else
         {
            resultString = aCDOObj.getM_oCharString();
            m_buffLen = resultString.length();
            if (aCDOObj.getM_oDoneFlag())
               m_doneFlag = true;
         }
      }
      catch(IOException e)
      {
         throw new SQLException(e.getMessage());
      }
      finally
      {
         // Because this check sits in finally, a server error thrown here replaces any
         // SQLException already thrown from the catch block.
         if(aCDOObj != null && aCDOObj.checkOdbcError()) {
            SQLException cdoExp = null;
            cdoExp = aCDOObj.getLastError();
            if (cdoExp != null)
            {
               throw cdoExp;
            }
            else
            {
               throw new SQLException("TCJdbcReader::getBlobString: Unknown error: FIX ASAP!", "I0001");
            }
         }
      }
      // These lines run only when no exception was thrown, so a failed fetch leaves the previous
      // chunk and index in place.
      m_index = 0;
      m_blobString = resultString;
   }

   public boolean markSupported()
   {
      return false;
   }

   /**
    * Example: with a 10-character chunk, m_index 6 and len 8, the first pass copies 4 characters
    * and empties the chunk. The next pass fetches and copies up to 4 more from the new chunk.
    */
   public int read(char[] cbuf, int off, int len) throws IOException
   {
      int nTotalRead = 0;
      if (m_blobString == null)
         return -1;

      while(len > 0 && m_blobString != null)
      {
         int nDataRemaining = 0;
         {
            nDataRemaining = m_blobString.length() - m_index;
            // When the current chunk is used up and the server has already flagged the last chunk,
            // the call ends with what it copied, or with end of stream if that is nothing.
            if (nDataRemaining == 0)
            {
               // Acquire more data
               if (m_doneFlag)
                  return nTotalRead > 0 ? nTotalRead : -1;       // The last fetch delivered the final chunk

               try
               {
                  fetchMore();
                  if (m_blobString != null)
                     nDataRemaining = m_blobString.length() - m_index;
               }
               catch(SQLException sql)
               {
                  // Reader.read may only throw IOException, so server errors are rewrapped here
                  // with their message only.
                  throw new IOException(sql.getMessage());
               }
            }
            if (m_blobString != null && nDataRemaining > 0)
            {
               int copyamt;
               if (len > nDataRemaining)
                  copyamt = nDataRemaining;
               else
                  copyamt = len;

               m_blobString.getChars(m_index, copyamt+m_index, cbuf, off);
               // Resetting the chunk to "" makes the next pass see 0 remaining and fetch, instead
               // of reading past the end.
               if(copyamt == nDataRemaining)      // Exhausted our current supply?
               {
                  m_index = 0;
                  m_blobString = "";
               }
               else
                  m_index += copyamt;

               len -= copyamt;
               off += copyamt;
               nTotalRead += copyamt;
            }
         }
      }
      // A fetch that found no more data ends the stream when nothing was copied.
      return (nTotalRead == 0 && m_blobString == null) ? -1 : nTotalRead;
   }
}
