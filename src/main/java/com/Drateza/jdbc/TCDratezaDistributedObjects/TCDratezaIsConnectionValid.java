/*
 * Asks the server whether a connection handle is still valid, and the constructor sends the
 * request at once through the service manager. packBag writes tag 211 and the handle, and
 * unpackBag sets m_bValid from the integer in the reply.
 */
package com.Drateza.jdbc.TCDratezaDistributedObjects;

import com.Drateza.jdbc.TCService.TCServiceMgr;

import java.io.IOException;
import java.sql.SQLException;

public class TCDratezaIsConnectionValid extends TCCdo
{
   public static final short m_iCommandTag = 211;
   private int m_iConnHandle;
   public boolean m_bValid = true;

   public TCDratezaIsConnectionValid(int connHandle, TCServiceMgr aServiceMgr) throws IOException, SQLException
   {
      m_iConnHandle = connHandle;
      m_bValid = true;

      aServiceMgr.processService(this);
   }
   public int packBag() throws IOException, SQLException {
      m_network.packJSHORT(m_iCommandTag);
      m_network.packJINT(m_iConnHandle);

      return 0;
   }
   public int unpackBag() throws IOException, SQLException {
      int nRet = m_network.unpackJINT();
      // Only a reply of exactly 1 means valid, so 0, negative or any other value marks the
      // connection invalid.
      if (nRet == 1)
         m_bValid = true;
      else
         m_bValid = false;
      return 0;
   }

   public int processFunc() {
      return 0;
   }
}
