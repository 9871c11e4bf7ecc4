/*
 * Creates a statement from SQL text and either prepares or executes it in one round trip. The
 * request carries the connection handle, the statement type, the SQL as a long string, the mode,
 * and the result-set type, concurrency and holdability. The reply gives a status and a statement
 * handle, then either int results or parameter-marker data, depending on the mode sent.
 */
package com.Drateza.jdbc.TCDratezaDistributedObjects;

import com.Drateza.jdbc.TCService.TCServiceMgr;

import java.io.IOException;
import java.sql.SQLException;

public class TCDratezaStatementCreate extends TCCdo {
	public static final short
		m_iCommandTag = CDO_STATEMENTCREATE;
	private int	m_iConnHandle;
	private int	m_iStatementType;
	private String m_iStatementStr;
	/**
	 * Holds the mode: MODE_EXECUTE selects the results reply, and any other value, including
	 * MODE_PREPARE, selects the marker reply.
	 */
	private int m_iExecuteFlag;
	private int	m_iResultSetType;
	private int	m_iConcurrencyType;
	private int	m_iHoldabilityType;
	private int	m_oStatementHandle;

    /* Used in execute mode */
    private int m_nResults;
    private int[] m_results;

    /* Used in prepare mode */
    private int m_oMarkerAmt;
    private String m_oMarkerString;

    /* Statement Types */
	public static final int PREPARESTATEMENT = 1;
	public static final int CALLABLESTATEMENT = 2;
	public static final int STATEMENT = 3;
	public static final int BATCHSTATEMENT = 4;
	public static final int BATCHPREPARESTATEMENT = 5;

    /* Execution Mode */
    public static final int MODE_PREPARE = 0;
    public static final int MODE_EXECUTE = 1;

	public int packBag() throws IOException {
		m_network.packJSHORT(m_iCommandTag);
		m_network.packJINT(m_iConnHandle);
		m_network.packJINT(m_iStatementType);
		m_network.packJLONGSTRING(m_iStatementStr);
		m_network.packJINT(m_iExecuteFlag);
		m_network.packJINT(m_iResultSetType);
		m_network.packJINT(m_iConcurrencyType);
		m_network.packJINT(m_iHoldabilityType);
		return(0);
	}
	public int unpackBag() throws IOException {
		m_status = m_network.unpackJINT();
		setStatus(m_status);
		// The handle is read before the status is checked, so it is taken from the reply even when
		// unpackError follows.
		m_oStatementHandle = m_network.unpackJINT();
		if(m_status < 0) {
			unpackError();
			return(m_status);
		}
        // Outputs are reset first so that the branch not taken leaves defined values: 0 and null
        // for results, 0 and an empty string for markers.
        m_nResults=0;
        m_results=null;
        m_oMarkerAmt=0;
        m_oMarkerString="";
        if(MODE_EXECUTE  == m_iExecuteFlag){
            m_nResults=m_network.unpackJINT();
            // Example: reply values 2, 5, 0 give m_nResults 2 and m_results {5, 0}.
            m_results=new int[m_nResults];
            for(int xi=0;xi<m_nResults;xi++){m_results[xi]=m_network.unpackJINT();}
        }
        else{
            m_oMarkerAmt=m_network.unpackJINT();
            m_oMarkerString=m_network.unpackJSTRING();
        }
		return(0);
	}
	public int processFunc() {
		return(0);
	}
	public TCDratezaStatementCreate(int iConnHandle,
								  int iStatementType,
								  String iStatementStr,
								  int mode,
								  int resultsettype,
								  int concurrency,
								  int holdability,
								  TCServiceMgr aServiceMgr
	)throws IOException, SQLException {

		m_iConnHandle = iConnHandle;
		m_iStatementType = iStatementType;
		m_iStatementStr = iStatementStr;
		m_iExecuteFlag = mode;
		m_iResultSetType = resultsettype;
		m_iConcurrencyType = concurrency;
		m_iHoldabilityType = holdability;
		aServiceMgr.processService(this);
	}

    public int getStatus()
    { return(m_status); }
   	public int getStatementHandle()
    { return (m_oStatementHandle); }
   	/**
   	 * Null unless the statement was created in MODE_EXECUTE and the reply was successful.
   	 */
   	public int[] getResults() throws SQLException
    {
    	return(m_results);
    }
   	public int getMarkerAmt()
    {
    	return(m_oMarkerAmt);
    }
    public String getMarkerString()
    {
    	return(m_oMarkerString);
    }
}
