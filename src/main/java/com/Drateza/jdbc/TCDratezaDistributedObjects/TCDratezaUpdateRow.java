/*
 * Sends a row insert, update or delete for a statement to the server and keeps the integer results
 * it returns. The constructor stores the command type, handles and parameter data and then hands
 * itself to the service manager, so every field must be set before that call. packBag writes the
 * tag, the handles, the command type, the parameter count, the parameter order indexes and then
 * the collected parameter values. unpackBag reads a status and then either the error details or a
 * counted list of results, which getResults exposes.
 */
package com.Drateza.jdbc.TCDratezaDistributedObjects;

import com.Drateza.jdbc.TCService.TCServiceMgr;
import com.Drateza.jdbc.TCSqlData.TCSqlDataCollecter;

import java.io.IOException;
import java.sql.SQLException;

public class TCDratezaUpdateRow extends TCCdo
{
   public static final short m_iCommandTag = 154;
   /**
    * The command type is expected to be one of these codes, but packBag sends m_iCmdType unchanged
    * without checking it.
    */
   public static final int CNX_INSERT_ROW = 1;
   public static final int CNX_UPDATE_ROW = 2;
   public static final int CNX_DELETE_ROW = 3;
   private TCSqlDataCollecter m_iParmInputCollecter;
   private int m_iStatementHandle;
   private int m_iConnHandle;
   private int m_iCmdType;
   private int[] m_parmOrderArray;
   private int m_nParms;
   private int[] m_results;

   public TCDratezaUpdateRow(int cmdType,
                           int statementHandle,
                           int connHandle,
                           TCSqlDataCollecter aInputSqlCollecter,
                           int[] aParmOrderArray,
                           int nParms,
                           TCServiceMgr aServiceMgr)
           throws IOException, SQLException
   {
      m_iCmdType = cmdType;
      m_iStatementHandle = statementHandle;
      m_iConnHandle = connHandle;
      m_iParmInputCollecter = aInputSqlCollecter;
      m_parmOrderArray = aParmOrderArray;
      m_nParms = nParms;
      aServiceMgr.processService(this);
   }
   public int packBag() throws IOException, SQLException {
      m_network.packJSHORT(m_iCommandTag);
      m_network.packJINT(m_iConnHandle);
      m_network.packJINT(m_iStatementHandle);
      m_network.packJINT(m_iCmdType);
      m_network.packJINT(m_nParms);
      // With a count of 0, neither the order indexes nor the values are packed, so the collecter
      // is not used in that case.
      if (m_nParms > 0)
      {
         // The order array must hold at least m_nParms entries, or this loop throws
         // ArrayIndexOutOfBoundsException.
         for (int xi=0; xi < m_nParms; xi++)
         {
            m_network.packJINT(m_parmOrderArray[xi]);
         }
         // The collecter writes through this object's network, so its values follow the order
         // indexes in the same message.
         m_iParmInputCollecter.setNetwork(m_network);
         m_iParmInputCollecter.pack();
      }
      return 0;
   }
   public int unpackBag() throws IOException, SQLException {
      m_status = m_network.unpackJINT();
      setStatus(m_status);
      // A negative status ends unpacking after the error details, leaving m_results null, so
      // getResults returns null after a failed call.
      if(m_status < 0) {
         unpackError();
         return(m_status);
      }

      // The reply gives the result count first, and a count of 0 yields an empty array rather than
      // null.
      int nResults = m_network.unpackJINT();
      m_results = new int[nResults];
      for (int xi=0; xi < nResults; xi++)
      {
         m_results[xi] = m_network.unpackJINT();
      }

      return 0;
   }

   public int processFunc() {
      return 0;
   }

   public int[] getResults() { return m_results; }
}
