package com.Drateza.jdbc.TCDratezaDistributedObjects;

import com.Drateza.jdbc.TCService.TCServiceMgr;
import com.Drateza.jdbc.TCSqlData.TCSqlDataCollecter;

import java.io.IOException;
import java.sql.SQLException;

/**
 * Fetches one batch of rows for a statement; the constructor performs the request immediately.
 */
public class TCDratezaStatementGetRows extends TCCdo {
public static final short m_iCommandTag = CDO_STATEMENTGETROWS;

// Mode specifies which JDBC procedure is being called to fetch a database
// resultSet.
public static final int MODE_STOREDPROC = 0;
public static final int MODE_STANDARD = 1;
private int m_iMode;

// Indicates if a query result set fetch is done in a forward or reverse
//direction.
public static final int FETCH_FORWARD = 0;
public static final int FETCH_REVERSE = 1;
private int m_iDirection;

// Commands for spb get fetched rows.
public static final int GET_FORWARD = 0;
public static final int GET_REVERSE = 1;
public static final int GET_ABSOLUTE = 2;
public static final int GET_RELATIVE = 3;
public static final int GET_NEXT = 4;
public static final int GET_PREV = 5;
public static final int GET_FIRST = 6;
public static final int GET_LAST = 7;
private int m_iCommand;

// Command parameters.
private int m_iConnHandle;
private int m_iStatementHandle;
private int m_iOffSet;

// Output
private int m_oBatchRowAmt;
private int m_oBatchCursorPos;
private boolean m_oEndOfData;
public TCSqlDataCollecter m_oResultSetCollecter;

//----------------------------------------------------------------------------
public int packBag() throws IOException,SQLException {
    // Field order is part of the wire format: tag, command, connection, statement, mode, offset.
    m_network.packJSHORT(m_iCommandTag);

    m_network.packJINT(m_iCommand);
    m_network.packJINT(m_iConnHandle);
    m_network.packJINT(m_iStatementHandle);
    m_network.packJINT(m_iMode);
    m_network.packJINT(m_iOffSet);

    return 0;
}

//----------------------------------------------------------------------------
public int unpackBag() throws IOException,SQLException {
    // A negative status means an error body follows and no row data is read.
    m_status = m_network.unpackJINT();
    setStatus(m_status);
    if (m_status < 0) {
        unpackError();
        return m_status;
    }

    m_oBatchRowAmt = m_network.unpackJINT();
    // End of data arrives as a byte; only the value 1 counts as true.
    m_oEndOfData = (1 == m_network.unpackJBYTE());
    // Cursor position and row data are only present when the batch holds rows, so on an empty
    // batch getCursorPos keeps 0 and getDataCollector returns null.
    if (m_oBatchRowAmt > 0) {
        m_oBatchCursorPos = m_network.unpackJINT();
        m_oResultSetCollecter = new TCSqlDataCollecter();
        // The collecter reads from the same stream, continuing right after the cursor position.
        m_oResultSetCollecter.setNetwork(m_network);
        m_oResultSetCollecter.unpack();
    }
 
    return 0;
}

public int processFunc() {
    // nothing to return
    return 0;
}

//----------------------------------------------------------------------------
public TCDratezaStatementGetRows(int aCommand, int aBatchOffset, 
int aConnHandle, int aStatementHandle, int aMode, TCServiceMgr aServiceMgr)
        throws IOException,SQLException {
    // Constructor arguments arrive in a different order than they are packed; the mode comes from
    // the fifth argument and the command from the first.
    m_iMode = aMode;
    m_iOffSet = aBatchOffset;
    m_iCommand = aCommand;
    m_iStatementHandle = aStatementHandle;
    m_iConnHandle = aConnHandle;

    aServiceMgr.processService(this);
}


// Get the batch amount
public int getRowAmt() {
    return m_oBatchRowAmt;
}

// Get the RowSet cursor position within the batch
public int getCursorPos() {
   return m_oBatchCursorPos;
}

// Get the data collecter
public TCSqlDataCollecter getDataCollector() {
    return m_oResultSetCollecter;
}

// Get the end of data state
public boolean getEOD() {
    return m_oEndOfData;
}
  
}
