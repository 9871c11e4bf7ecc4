/*
 * Sends a statement's settings to the server. The constructor stores the handles and the caller's
 * TCStatementInfo, then passes itself to the service manager. packBag writes the command tag, both
 * handles and, for each of the five settings, a set flag followed by its value. unpackBag reads
 * back only a status and, when that status is negative, the error details.
 */
package com.Drateza.jdbc.TCDratezaDistributedObjects;

import com.Drateza.jdbc.TCService.TCServiceMgr;

import java.io.IOException;
import java.sql.SQLException;

public class TCDratezaStatementSetInfo extends TCCdo 
  {
  public static final short m_iCommandTag = CDO_STATEMENTSETINFO;
  
  private TCStatementInfo m_statementInfo;
  private int m_iConnHandle, m_iStatementHandle;
  
  public TCDratezaStatementSetInfo(int aConnHandle, int aStatementHandle, TCStatementInfo aStatementInfo, TCServiceMgr aServiceMgr)
    throws IOException,SQLException 
    {
    m_iConnHandle = aConnHandle;
    m_iStatementHandle = aStatementHandle;
    m_statementInfo = aStatementInfo;

    aServiceMgr.processService(this);
    }
  
  //----------------------------------------------------------------------------
  public int packBag() throws IOException,SQLException 
    {
    // Checked before anything is packed, so a null info throws without writing a partial command.
    if (null==m_statementInfo) 
    {throw new SQLException("Statement Info is null in StatementSetInfo.packBag.");}
    
    m_network.packJSHORT(m_iCommandTag);
    
    m_network.packJINT(m_iConnHandle);
    m_network.packJINT(m_iStatementHandle);

    // Max Field
    m_network.packJBOOL(m_statementInfo.isSet(TCStatementInfo.INFO_MAX_FIELD));
    // The value is packed even when its flag is false. An unset getter returns 0, false or an
    // empty cursor name, so every setting always fills its slot and the flag before it tells the
    // receiver whether to use it.
    m_network.packJINT(m_statementInfo.getMaxField());
   
    // Max Rows
    m_network.packJBOOL(m_statementInfo.isSet(TCStatementInfo.INFO_MAX_ROWS));
    m_network.packJINT(m_statementInfo.getMaxRows());
    
    // Query Timeout
    m_network.packJBOOL(m_statementInfo.isSet(TCStatementInfo.INFO_QUERY_TIMEOUT));
    m_network.packJINT(m_statementInfo.getQueryTimeout());

    // Escape Processing
    m_network.packJBOOL(m_statementInfo.isSet(TCStatementInfo.INFO_ESCAPE_PROCESS));
    m_network.packJBOOL(m_statementInfo.getEscapeProcessing());
    
    // Cursor Name
    m_network.packJBOOL(m_statementInfo.isSet(TCStatementInfo.INFO_CURSOR_NAME));
    m_network.packJSTRING(m_statementInfo.getCursorName());
    
    return 0;
    }
    
  //----------------------------------------------------------------------------
  public int unpackBag() throws IOException,SQLException 
    {
    m_status = m_network.unpackJINT();
    setStatus(m_status);
    if (m_status < 0) 
      {
      unpackError();
      return m_status;
      }
    
    return 0;
    }
    
  public int processFunc() 
    {
    // nothing to return
    return 0;
    }
  }
