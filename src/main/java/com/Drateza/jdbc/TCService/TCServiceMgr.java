/*
 * Sends one request object over a single TCP/IP connection, reads its reply, and counts how many
 * users share that connection. processService binds the object to the shared network, clears the
 * stream, has the object pack itself, does one send-and-receive, then has it unpack the reply and
 * report a status. The connect counter closes the network once removeConnect brings it to zero.
 */
package com.Drateza.jdbc.TCService;

import com.Drateza.jdbc.TCDratezaDistributedObjects.TCCdo;
import com.Drateza.jdbc.TCNet.TCNetwork;
import com.Drateza.jdbc.TCNet.TCNetworkTCPIP;

import java.io.IOException;
import java.sql.SQLException;

 /**
  * 
  * This class simply sends and receives network packages over one
  * TCP/IP route.
  */
public class TCServiceMgr
{
    private int m_connectCount = 0;

    public TCNetwork m_network;

    public synchronized int processService(TCCdo aCdoObject) throws IOException, SQLException
    {
       int status=0;
       
       aCdoObject.setNetwork(m_network);

       m_network.resetIOStream();  // clear out the buffer

       aCdoObject.packBag();
       m_network.sendReceive();

       aCdoObject.unpackBag();
       status = aCdoObject.getStatus();

       // Statuses of -10000 or lower go to generateServerError; any other value, including smaller
       // negatives, is simply returned.
       if (status <= -10000)
          aCdoObject.generateServerError();
       return (status);
    }

    public TCServiceMgr(String iNode, String iPort, String iRpcSize) throws IOException
    {
        // A null or empty node name falls back to the loopback address.
        if (iNode == null)
          iNode = "127.0.0.1";
          else if (0 == iNode.length())
          iNode = "127.0.0.1";
       
       m_network = new TCNetworkTCPIP(iNode,iPort,iRpcSize);
   }

    public static void cleanup()
    {
    //nothing.
    }


    public int getConnectCount()
    {
       return m_connectCount;
    }

    public void addConnect()
    {
       m_connectCount ++ ;
    }

    public void removeConnect() throws IOException
    {
       m_connectCount -- ;
       // The network closes only when the count lands on exactly zero, so each addConnect should
       // be matched by one removeConnect.
       if (m_connectCount == 0)
       {
          m_network.closeNet();
       }
    }
}
