/*
 * Fetches a statement's current settings from the server. The constructor stores the connection
 * and statement handles and passes itself to the service manager. packBag writes the command tag
 * and both handles. unpackBag reads a status followed by the settings into a TCStatementInfo,
 * which getStatementInfo returns. processFunc does nothing, so that TCStatementInfo is the
 * object's only result.
 */
package com.Drateza.jdbc.TCDratezaDistributedObjects;

import com.Drateza.jdbc.TCService.TCServiceMgr;

import java.io.IOException;
import java.sql.SQLException;

public class TCDratezaStatementGetInfo extends TCCdo 
  {
  public static final short m_iCommandTag = CDO_STATEMENTGETINFO;
  
  private int m_iConnHandle, m_iStatementHandle;
  
  // Output
  private TCStatementInfo m_statementInfo;
  
  //----------------------------------------------------------------------------
  public int packBag() throws IOException,SQLException 
    {
    m_network.packJSHORT(m_iCommandTag);

    m_network.packJINT(m_iConnHandle);
    m_network.packJINT(m_iStatementHandle);

    return 0;
    }
    
  //----------------------------------------------------------------------------
  public int unpackBag() throws IOException,SQLException 
    {
    m_status = m_network.unpackJINT();
    setStatus(m_status);
    if (m_status < 0) 
      {
      // On a negative status only the error details are read and no settings are, so the returned
      // TCStatementInfo keeps every flag unset and its getters give 0 or an empty cursor name.
      unpackError();
      return m_status;
      }
      
    // Each read moves along the stream in the fixed order of the reply, so reordering these reads
    // would put values into the wrong setters.
    m_statementInfo.setMaxField(m_network.unpackJINT());
    m_statementInfo.setMaxRows(m_network.unpackJINT());
    m_statementInfo.setQueryTimeout(m_network.unpackJINT());
    // Escape processing flag is read but not stored
    m_network.unpackJBOOL();
    m_statementInfo.setCursorName(m_network.unpackJSTRING());
    
    return 0;
    }
    
  public int processFunc() 
    {
    // nothing to return
    return 0;
    }
    
  public TCDratezaStatementGetInfo(int aConnHandle, int aStatementHandle, TCServiceMgr aServiceMgr)
    throws SQLException,IOException 
    {
    // Created before the service call because unpackBag writes into this object and never
    // allocates it itself.
    m_statementInfo = new TCStatementInfo();
    
    m_iConnHandle = aConnHandle;
    m_iStatementHandle = aStatementHandle;

    aServiceMgr.processService(this);
    }
    
    
  //----------------------------------------------------------------------------
  // Output Result Set Access Methods
  //----------------------------------------------------------------------------
  
  public TCStatementInfo getStatementInfo()
    {
    return m_statementInfo;
    }
  }
