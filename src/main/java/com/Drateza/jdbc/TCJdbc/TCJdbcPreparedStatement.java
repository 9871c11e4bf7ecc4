package com.Drateza.jdbc.TCJdbc;

import com.Drateza.jdbc.TCDratezaDistributedObjects.TCDratezaStatementCmd;
import com.Drateza.jdbc.TCDratezaDistributedObjects.TCDratezaStatementCreate;
import com.Drateza.jdbc.TCSqlData.TCSqlDataCollecter;
import com.Drateza.jdbc.TCSqlData.TCSqlFactory;
import com.Drateza.jdbc.TCSqlData.TCSqlObj;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

public class TCJdbcPreparedStatement extends TCJdbcStatement implements PreparedStatement {

    public static final int 	PREPAREDSTATEMENT				  = 0x00000001;
 
    private TCSqlFactory 		m_factObj         = new TCSqlFactory();
    private String 				m_inParmString    = new String();
    private BlobParams []		m_blobParams;
    private int []				m_parmArray;
    private int 				m_parmAmt         = 0;
    private int					m_parmRow		  = 1;
    private int					m_virtualParmRow  = 1;

    private String				unSupported		  = "unsupported";

    // classes
    protected TCSqlDataCollecter  m_inParms        	= new TCSqlDataCollecter();
    protected TCSqlDataCollecter  m_outArgs;

    // private constants
    private static final int PARAM_TYP_CLOB            = 0;
    private static final int PARAM_TYP_BLOB            = 1;
    private static final int PARAM_TYP_CLOB_STREAM     = 2;
    private static final int PARAM_TYP_BLOB_STREAM     = 3;

    /////////////////////////////////////////////////////
    //
    // Execute
    //
    /////////////////////////////////////////////////////
    public ResultSet executeQuery() 
        throws SQLException {

        // Once addBatch has been followed by another set, m_parmRow is above 1 and the bound rows
        // can only be sent with executeBatch.
        if (m_parmRow > 1 )
        	throw new SQLException("Prepared statement is in batch mode. " +
					"Use executeBatch().");
       	// Row count and descriptor string must be copied into m_inParms before the statement
       	// command reads them.
       	setParmAttributes();
        super.statementCmd(TCDratezaStatementCmd.EXECUTE,m_inParms,m_parmAmt,m_parmArray);
        // Process blob params, if any
        if (m_blobParams != null) {
            // Blob remainders can be streamed only after the execute command, since
            // processBlobParams asks the statement which parameter it wants next.
            processBlobParams();
        }
        // if this is a select, the action value represents whether there a result set (true = no)
        ResultSet		val;
        // m_actionFlag false means the statement produced a result set; true gives a null result.
        if (!m_actionFlag)
            val = addResultSet(new TCJdbcResultSet(this,TCJdbcResultSet.NONMETAOPEN,m_resultSetType,m_concurrencyType,m_holdabilityType));
        else val = null;
            return val;
    }

    public boolean getMoreResults()
		throws SQLException {
		
		if (-1 == this.m_connection.getConnectionHandle() )
	    	return false;
		if (-1 == getStatementHandle())
		    return false;
		int status = statementCmd(TCDratezaStatementCmd.NEXTRESULT,null,0,null);
		// SQL_NO_DATA_FOUND means no more results; for a callable statement the output arguments
		// are fetched at that point.
		if (status == TCDratezaStatementCmd.SQL_NO_DATA_FOUND) // there's nothing more to be had
		{
	        int                     stateType;
	
			stateType = getStatementType();
		    if (TCDratezaStatementCreate.CALLABLESTATEMENT == stateType)
			    m_outArgs = outArgs();
			m_actionFlag = false;
			return false;		}
		else
			return true;
	}

    public int executeUpdate() 
        throws SQLException {

        if (m_parmRow > 1 )
			throw new SQLException("Prepared statement is in batch mode. " +
					"Use executeBatch().");
		setParmAttributes();
        super.statementCmd(TCDratezaStatementCmd.EXECUTE,m_inParms,m_parmAmt,m_parmArray);
        // Process blob params, if any
        if (m_blobParams != null) {
            processBlobParams();
        }
        int[]	results;

        // Only the first count is returned; if the array is empty the result is 0.
        results = getRowsAffected();
        if ( 0 < results.length )
            return results[0];
        else
            return 0;
    }

    public int[] executeBatch() 
    throws SQLException {

        // Unlike execute, batch sends EXECUTE_BATCH_PREPARE and does not stream blob remainders.
        checkContext(CONNECTION_AND_STATEMENT);
        setParmAttributes();

        super.statementCmd(TCDratezaStatementCmd.EXECUTE_BATCH_PREPARE,m_inParms,m_parmAmt,m_parmArray);
        int[]	results = getRowsAffected();
        // The batch is done, so its rows go and the statement leaves batch mode.
        clearBatch();
        return results;
    }
    /////////////////////////////////////////////////////
    //
    // Set methods
    //
    /////////////////////////////////////////////////////
    public void setNull(		
        int 	parameterIndex, 
        int 	sqlType)
        throws SQLException {

        TCSqlObj 	sqlObj;

        sqlObj = createSqlObj(parameterIndex);
        sqlObj.setNullValue(true);
        addParam(sqlObj,parameterIndex);
    }

    public void setBoolean( 
        int 	parameterIndex, 
        boolean 	x)
        throws SQLException {

        TCSqlObj 	sqlObj;

        sqlObj = createSqlObj(parameterIndex);

        // A boolean is sent as one byte, 1 for true and 0 for false.
        sqlObj.setByte( x ? (byte)1 : (byte)0 );
        addParam(sqlObj,parameterIndex);
    }

    public void setByte( 
        int 	parameterIndex,         
        byte 	x)
        throws SQLException {

        TCSqlObj 	sqlObj;

        sqlObj = createSqlObj(parameterIndex);
        sqlObj.setByte(x);
        addParam(sqlObj,parameterIndex);
    }

    public void setShort( 
        int		parameterIndex, 
        short 	x)
        throws SQLException {

        TCSqlObj 	sqlObj;

        sqlObj = createSqlObj(parameterIndex);
        sqlObj.setShort(x);
        addParam(sqlObj,parameterIndex);
    }

    public void setInt( 
        int 	parameterIndex, 
        int 	x)
        throws SQLException {

        TCSqlObj 	sqlObj;

        sqlObj = createSqlObj(parameterIndex);
        sqlObj.setInt(x);
        addParam(sqlObj,parameterIndex);
    }

    public void setLong( 
        int 	parameterIndex,
        long 	x)
        throws SQLException {

        TCSqlObj 	sqlObj;

        sqlObj = createSqlObj(parameterIndex);
        sqlObj.setLong(x);
        addParam(sqlObj,parameterIndex);
    }

    public void setFloat( 
        int 	parameterIndex, 
        float 	x)
        throws SQLException {

        TCSqlObj 	sqlObj;

        sqlObj = createSqlObj(parameterIndex);
        sqlObj.setFloat(x);
        addParam(sqlObj,parameterIndex);
    }

    public void setDouble( 
        int 	parameterIndex, 
        double 	x)
        throws SQLException {

        TCSqlObj 	sqlObj;

        sqlObj = createSqlObj(parameterIndex);
        sqlObj.setDouble(x);
        addParam(sqlObj,parameterIndex);
    }

    public void setBigDecimal( 
        int 		parameterIndex, 
        BigDecimal	x)
        throws SQLException {

        TCSqlObj 	sqlObj;

        sqlObj = createSqlObj(parameterIndex);
        sqlObj.setBigDecimal(x);
        addParam(sqlObj,parameterIndex);
    }

    public void setDate( 
        int 	parameterIndex, 
        Date 	x)
        throws SQLException {

        TCSqlObj 	sqlObj;

        sqlObj = createSqlObj(parameterIndex);
        sqlObj.setDate(x);
        addParam(sqlObj,parameterIndex);
    }

    public void setTime( 
        int 	parameterIndex, 
        Time 	x)
        throws SQLException {

        TCSqlObj 	sqlObj;

        sqlObj = createSqlObj(parameterIndex);
        sqlObj.setTime(x);
        addParam(sqlObj,parameterIndex);
    }

    public void setTimestamp( 
        int 		parameterIndex, 
        Timestamp 	x)
        throws SQLException {

        TCSqlObj 	sqlObj;

        sqlObj = createSqlObj(parameterIndex);
        sqlObj.setTimeStamp(x);
        addParam(sqlObj,parameterIndex);
}

    public void setAsciiStream( 
        int 		parameterIndex, 
        InputStream	x, 
        int 		length)
        throws SQLException {

        int     	i;
        int     	iByte = 0;
        char    	tempChar[] = new char[32767];
        TCSqlObj 	sqlObj;

        //
        // We are not going to look at this value
        // until the statementCmd() method is called
        // then we will use the setBlob() method to pass 
        // the values. 
        //
        sqlObj = createSqlObj(parameterIndex);

        try {
            // At most 32767 bytes are read here; each byte becomes one char, so only single-byte
            // data keeps its meaning.
            for (i=0;(i<32767) && (i<length); i++) {
                iByte = x.read();
                //
                // Check if already at end of the file
                //
                if (iByte == -1) {
                    break;
                }
                //
                // At this point we should have a character
                // built up from the bytes and we can place it
                // in the next position in the C character array
                //
                tempChar[i] = ((char)iByte);
            }
        } catch(java.io.IOException e) {
            throw new SQLException(e.getMessage());
        }

        //
        // After the lengthy operation assigning a temporary byte
        // array we are now able to check if we read the
        // maximum amount. If we read 32k, then we have a 
        // long blob or a clob and we need to set that up
        // before calling the blob string method
        //
        if (i== 32767) { 
            //
            // Build a BlobParams Object
            //
            BlobParams                  blobObj;

            blobObj = new BlobParams(parameterIndex,PARAM_TYP_CLOB_STREAM,x,null,null,length - 32767);
            //
            // and add it to the blob param array.
            //
            addBlobParam(blobObj);
            sqlObj.setBlobFlag(true);
        } // if (i == 32767)

        // put the chars read in a string
        sqlObj.setString(new String(tempChar, 0, i));
        addParam(sqlObj,parameterIndex);
    }

    public void setUnicodeStream( 
        int 		parameterIndex, 
        InputStream	x, 
        int 		length)
        throws SQLException {

        setAsciiStream(parameterIndex,x,length);
    }

    public void setBinaryStream( 
        int 		parameterIndex, 
        InputStream	x,
        int 		length) 
        throws SQLException {

        int     	i,j;
        int     	iByte=0;
        byte    	tempBlob[] = new byte[32767];
        byte    	tempBlob1[];
        TCSqlObj 	sqlObj;

        sqlObj = createSqlObj(parameterIndex);

        try {
            for (i=0;(i<32767) && (i<length); i++) {
                iByte = x.read();
                //
                // Check if already at end of the file
                //
                if (iByte == -1) {
                    break;
                }
                tempBlob[i] = (byte)iByte;
            }
        } catch(java.io.IOException e) {
            throw new SQLException(e.getMessage());
        }

        //
        // After the lengthy operation assigning a temporary byte
        // array we are now able to check if we read the
        // maximum amount. If we read 32k, then we have a 
        // long blob or a clob and we need to set that up
        // before calling the blob string method
        //
        if (i== 32767) { 
            //
            // Build a BlobParams Object
            //
            BlobParams                  blobObj;

            blobObj = new BlobParams(parameterIndex,PARAM_TYP_BLOB_STREAM,x,null,null,length - 32767);
            //
            // and add it to the blob param array.
            //
            addBlobParam(blobObj);
            //
            // now mark the value as a blob
            //
            sqlObj.setBlobFlag(true);
        } // if (i == 32767)

        //
        // Allocate a new buffer based on the size
        // of i and the assign the bytes to
        // the new array
        //
        tempBlob1 = new byte[i];
        for (j=0;j<i;j++)
            tempBlob1[j] = tempBlob[j];
        // turn bytes into blob
        sqlObj.setBytes(tempBlob1);
        addParam(sqlObj,parameterIndex);
    }

    public void clearParameters() 
        throws SQLException {

        // Parameters, descriptor and blob remainders are dropped, and the column count comes back
        // to the marker count; m_virtualParmRow is kept, so only clearBatch fully leaves batch
        // mode.
        m_parmAmt    = 0;
        m_inParms.resetSqlObjs();
        m_inParms.setAmtCols(m_markerAmt);
        m_inParmString	 = "";
        m_blobParams = null;
        m_parmRow	 = 1;
    }

    public void clearBatch() 
        throws SQLException {

        clearParameters();
        m_virtualParmRow  = 1;
    }
    
    public void setObject( 
        int 	parameterIndex, 
        Object 	x, 
        int 	targetSqlType, 
        int 	scale)
        throws SQLException {

        TCSqlObj 	sqlObj;

        sqlObj = createSqlObj(parameterIndex);
        sqlObj.setObject(x);
        addParam(sqlObj,parameterIndex);
    }

    public void setObject( 
        int 	parameterIndex, 
        Object 	x, 
        int 	targetSqlType)
        throws SQLException {

        TCSqlObj 	sqlObj;

        sqlObj = createSqlObj(parameterIndex);
        sqlObj.setObject(x);
        addParam(sqlObj,parameterIndex);
    }

    public void setObject( 
        int 	parameterIndex, 
        Object 	x)
        throws SQLException {

        TCSqlObj 	sqlObj;

        sqlObj = createSqlObj(parameterIndex);
        sqlObj.setObject(x); 
        addParam(sqlObj,parameterIndex);
    }

    public boolean execute() 
        throws SQLException {
        // execute command
        setParmAttributes();
        super.statementCmd(TCDratezaStatementCmd.EXECUTE,m_inParms,m_parmAmt,m_parmArray);
        // Process blob params, if any
        if (m_blobParams != null) {
            processBlobParams();
        }
        // if it is an exec set up out args
        int                     stateType;

        stateType = getStatementType();
        if (TCDratezaStatementCreate.CALLABLESTATEMENT == stateType)
            m_outArgs = outArgs();
        // True when a result set is available, the same rule executeQuery uses.
        return (!m_actionFlag);
    }

    public TCJdbcPreparedStatement( 
        String				aStatementStr, 
        int 				aStatementType, 
        TCJdbcConnection	aConnectionObj,
		int                 nResultsetType,
		int                 nConcurrencyType,
		int                 nHoldabilityType)
        throws SQLException {
        super(aStatementStr,aStatementType,aConnectionObj,nResultsetType,nConcurrencyType,nHoldabilityType);
       	// first set up the list of binding variables
       	m_parmArray      = new int[m_markerAmt];
       	m_inParms.setAmtCols(m_markerAmt);
    }

    public void setArray(int arg0, Array arg1) throws SQLException {
    	throw new SQLException("TCJdbcPreparedStatement - void setArray(int arg0, Array arg1) - Unsupported");
    }

    public void setBlob(int arg0, Blob arg1) throws SQLException {
    	throw new SQLException("TCJdbcPreparedStatement - void setBlob(int arg0, Blob arg1) - Unsupported");
	}


    public void setCharacterStream(int arg0, Reader arg1, int arg2) throws SQLException {
    	throw new SQLException("TCJdbcPreparedStatement - void setCharacterStream(int arg0, Reader arg1, int arg2) - Unsupported");
}

    public void setClob(int arg0, Clob arg1) throws SQLException {
    	throw new SQLException("TCJdbcPreparedStatement - void setClob(int arg0, Clob arg1) - Unsupported");
}

	public void setNull(int arg0, int arg1, String arg2) throws SQLException {
    	throw new SQLException("TCJdbcPreparedStatement - void setNull(int arg0, int arg1, String arg2) - Unsupported");
}

    public java.sql.ResultSetMetaData getMetaData() throws SQLException {
    	return new TCJdbcResultSetMetaData(this);
}

    public void setRef(int arg0, Ref arg1) throws SQLException {
    	throw new SQLException("TCJdbcPreparedStatement - void setRef(int arg0, Ref arg1) - Unsupported");
}   

    public void setString( 
        int 		parameterIndex, 
        String 		x)
        throws SQLException {

        TCSqlObj 	sqlObj;

        if (x == null) {
            setNull(parameterIndex, java.sql.Types.VARCHAR);
            return;
        }
        sqlObj = createSqlObj(parameterIndex);

        int     totLen = x.length();
        //
        // Need to determine if this is a clob or not before 
        // we place the information to be placed in the blob
        // column
        //
        if (totLen > 32767) {
            // This array is allocated but the remainder is carried as a substring instead.
            byte            tempArray[] = new byte[x.length() - 32767];
            
            //
            // Build a BlobParams Object
            //
            BlobParams          blobObj;

            // Only the characters beyond the first 32767 go to the BlobParams; the first 32767
            // stay inline. For a 40000-char string that is 32767 inline and 7233 streamed later.
            blobObj = new BlobParams(parameterIndex,PARAM_TYP_CLOB,null,null,x.substring(32767),x.length() - 32767);
            //
            // and add it to the blob param array.
            //
            addBlobParam(blobObj);
            //
            // now set the first 32767 characters as the value
            // and mark it as a blob
            //
            sqlObj.setString(x.substring(0,32767));
            sqlObj.setBlobFlag(true);
        } else {
            sqlObj.setString(x);
        }
        addParam(sqlObj,parameterIndex);
    }


    public void setBytes( 
        int 		parameterIndex, 
        byte[] 		x)
        throws SQLException {

        TCSqlObj 	sqlObj;

        sqlObj = createSqlObj(parameterIndex);

        int     	totLen = x.length;

        //
        // Need to determine if this is a blob or not before
        // we place the information to be placed in the blob
        // column
        //
        if (totLen > 32767) {
            // For a 40000-byte array, tempArray2 keeps bytes 0 to 32766 inline and tempArray1 gets
            // the other 7233, streamed by processBlobParams after execute.
            byte    tempArray1[] = new byte[x.length - 32767];
            byte    tempArray2[] = new byte[32767];

            //
            // Move the bytes from the 32767 offset
            // thru the end of the array into the first
            // array
            //
            System.arraycopy(x,0,tempArray2,0,32767);
            System.arraycopy(x,32767,tempArray1,0,x.length -32767);

            //
            // Build a BlobParams Object
            //
            BlobParams                  blobObj;

            // The stream length argument is 0 because a BLOB-array entry takes its length from the
            // array itself.
            blobObj = new BlobParams(parameterIndex,PARAM_TYP_BLOB,null,tempArray1,null,0);
            //
            // and add it to the blob param array.
            //
            addBlobParam(blobObj);
            //     
            // now when the blob is received back from
            // the NSC values we will need to send out the
            // parameterIndex and the associated blob
            // This will then sent out in sequence as it
            // comes back from the SQL Engine
            //
            sqlObj.setBytes(tempArray2);
            sqlObj.setBlobFlag(true);
        } else {
            sqlObj.setBytes(x);
        }

        // Add params
        addParam(sqlObj,parameterIndex);
    }

    /////////////////////////////////////////////////////
    //
    // protected or private methods
    //
    /////////////////////////////////////////////////////
    
    private TCSqlObj createSqlObj(int parmIndex) throws SQLException {
        char  		typeChar;
        TCSqlObj 	sqlObj;
         
        // The marker string holds one type char per '?' marker, so parameterIndex 1 reads position
        // 0. Only the upper bound is checked here; an index of zero or less fails through charAt
        // with a negative position.
        if (parmIndex > m_markerAmt) {
            throw new SQLException("Parameter index exceeds maximum for statement.","HY093");
        }
        typeChar = m_markerString.charAt(parmIndex -1);
        sqlObj = m_factObj.createSqlObjWithOutData((byte)typeChar);
         
        return sqlObj;
    }

    private void addParam(TCSqlObj sqlObj, int parmIndex)
        throws SQLException {

        char     			odbcChar;
        boolean				found=false;
        int 				iMark;

        odbcChar = TCSqlFactory.convertJdbcToChar(sqlObj.getObjectType());

        // A value that travels whole (no blob flag) drops the BlobParams entry of its own index;
        // when none is left m_blobParams is null again, as clearParameters leaves it.
        if ((!sqlObj.getBlobFlag()) && (m_blobParams != null)) {
            for (iMark = 0; iMark < m_blobParams.length; iMark++) {
                if (m_blobParams[iMark].m_parmIndex == parmIndex) {
                    BlobParams[]	tempBlobParams = new BlobParams[m_blobParams.length - 1];

                    System.arraycopy(m_blobParams,0,tempBlobParams,0,iMark);
                    System.arraycopy(m_blobParams,iMark + 1,tempBlobParams,iMark,tempBlobParams.length - iMark);
                    m_blobParams = (tempBlobParams.length == 0) ? null : tempBlobParams;
                    break;
                }
            }
        }
        
        // addBatch only bumps m_virtualParmRow; the first set call after it advances m_parmRow, so
        // each batch row starts with the first parameter set after addBatch, and a row is never
        // opened by addBatch alone.
        if (m_virtualParmRow > m_parmRow) {
        	m_parmRow++;
        	m_virtualParmRow = m_parmRow;
        }
        	
        // Searches only the slots filled so far (m_inParmString has one char per bound parameter),
        // newest first, so setting an index a second time replaces its value and type in place
        // instead of adding a slot.
        for (iMark = m_inParmString.length() - 1; iMark >= 0; iMark--) {
	        if (m_parmArray[iMark] == parmIndex) {
				found = true;
				break;
	        }
	    }
        if (!found) {
        	// New parameters take slots in the order they are first set, not in marker order;
        	// m_parmArray maps each slot back to its parameterIndex.
        	m_inParms.setSqlObj(m_parmRow,m_parmAmt,sqlObj);
	        m_inParmString = m_inParmString + odbcChar;
	        m_parmArray[m_parmAmt] = parmIndex;
	        m_parmAmt++;
		} else {
			// Rebinding with a different type rewrites only that position of the descriptor
			// string; the other positions and their order are kept.
			if (m_inParmString.charAt(iMark) != odbcChar) {
				char []		chars;
				
				chars = m_inParmString.toCharArray();
				chars[iMark] = odbcChar;
				m_inParmString = new String(chars);
			}
	        m_inParms.setSqlObj(m_parmRow,iMark,sqlObj);
		}
     }

    private void setParmAttributes() {
        m_inParms.setAmtRows(m_parmRow);
        m_inParms.setDescripString(m_inParmString);
    }

    private void addBlobParam(BlobParams aBlobParams) {
    	int 				nLoop;
    	int					tempLen;
    	BlobParams[]		tempBlobParams;
    	
        // At most one BlobParams per parameter index: setting the same index again replaces its
        // entry, otherwise the array grows by one. A short value drops the entry in addParam.
        if (m_blobParams == null) {
            m_blobParams = new BlobParams[1];
            m_blobParams[0] = aBlobParams;
        } else {
            for (nLoop=0;nLoop < m_blobParams.length;nLoop++) {
                if (m_blobParams[nLoop].m_parmIndex == aBlobParams.m_parmIndex) {
                    //
                    // Need to replace the currrent blob param block
                    //
                    m_blobParams[nLoop] = aBlobParams;
                    return;
                }
            }
            // Didn't find a matching blob param index
            // from above - Add a new BlobParam object
            tempLen = m_blobParams.length;
            tempBlobParams = new BlobParams[tempLen+1];
            System.arraycopy(m_blobParams,0,tempBlobParams,0,tempLen);
            tempBlobParams[tempLen] = aBlobParams;
            m_blobParams = tempBlobParams;
        }
    }

    protected TCSqlDataCollecter outArgs(int aStatementHandle) throws SQLException {
    	return super.outArgs();
    }
    
    protected TCSqlDataCollecter getOutArgs() {
        return(m_outArgs);
    }

    private void processBlobParams()
        throws SQLException {
        int     				i;
        int     				j;
        int     				k;
        int     				blobChoice=0;
        int						blobcol;
        int			        	blobLen;
        int                 	blobInd;
        int                 	stringInd;
        int                 	blobChar;
        boolean					moreFlag;
        byte    				tempArray[] = new byte[32768];
        byte    				blobArray[];
        String  				blobString;
        char    				blobChar1;
        InputStream         	x;


        j=0;
        try {
            // The statement, not the order of m_blobParams, decides which parameter comes next:
            // statementBlobParam names the column, and the inner loop finds its BlobParams. If
            // none matches, blobChoice stays 0.
            for (i=0;i<m_blobParams.length;i++) {
                blobChoice = 0;
                //
                // Determine which parameter number we are going to
                // process
                //
                blobcol = statementBlobParam();
                //
                // Using the parameterIndex parameter determine
                // which BlobParam object is the matching
                // object
                //
                for (k=0;k<m_blobParams.length;k++) {
                    if (m_blobParams[k].m_parmIndex == blobcol) {
                        blobChoice = k;
                        break;
                    }
                }
                //
                // Process depending
                // on the type of Blob information being sent
                //
                switch(m_blobParams[blobChoice].getBlobType()) {
                    case PARAM_TYP_CLOB:
                        blobString = m_blobParams[blobChoice].getBlobString();

                        blobLen = blobString.length();
                        stringInd = 0;
                        moreFlag = true;
                        // Each char is sent as one byte, or two bytes (high then low) when above
                        // 255. The buffer is flushed to setBlob at 32768 bytes or at the end of
                        // the string, and only the final call passes moreFlag false.
                        while (moreFlag) {
                            blobChar1 = blobString.charAt(stringInd++);
                            if (blobChar1 > 255) {
                                // j is not reset before this case, unlike the others, so it relies
                                // on j being 0 from the start of the method or from the previous
                                // flush.
                                tempArray[j++] = (byte)((blobChar1>>> 8) & 0xFF);
                            }
                            tempArray[j++] = (byte)(blobChar1 & 0x00FF);

                            // Flushed from 32767 bytes on, so a two-byte char always fits.
                            if ((j >= 32767) || (stringInd == blobLen)) {
                                //
                                // Check if we are on the last part
                                // of the string
                                //
                                if (stringInd == blobLen) {
                                    moreFlag = false;
                                }

                                // Sets Blob
                                super.setBlob(j,tempArray,moreFlag);
                                j=0;
                            }
                        }
                        break;
                    case PARAM_TYP_BLOB:
                        blobArray = m_blobParams[blobChoice].getBlobArray();
                        blobLen = blobArray.length;
                        blobInd = 0;
                        j = 0;
                        moreFlag = true;
                        while (moreFlag) {
                            byte       blobByte;

                            // A BLOB remainder is always non-empty here, since setBytes only
                            // builds one when the array is longer than 32767 bytes.
                            blobByte = blobArray[blobInd++];
                            tempArray[j++] = blobByte;

                            if ((j == 32768) || (blobInd == blobLen)) {
                                //
                                // Check if we are on the last part
                                // of the string
                                //
                                if (blobInd == blobLen) {
                                    moreFlag = false;
                                }

                                // Sets Blob
                                super.setBlob(j,tempArray,moreFlag);
                                j=0;
                            }
                        }
                        break;
                    case PARAM_TYP_CLOB_STREAM:
                    case PARAM_TYP_BLOB_STREAM:
                        blobLen = m_blobParams[blobChoice].getBlobStreamAmt();
                        blobInd =0;
                        j = 0;
                        moreFlag = true;
                        // Reads one byte at a time until either the remaining length given by the
                        // caller is used up or the stream ends (-1), whichever comes first; the
                        // chunk at that point is sent as the last one, possibly with j == 0.
                        while (moreFlag) {
                            x = m_blobParams[blobChoice].getBlobStream();
                            blobChar = x.read();
                            blobInd++;
                            if (blobChar >= 0) {
                                // InputStream.read returns 0 to 255 or -1, so the two-byte branch
                                // cannot run for stream data.
                                if ((m_blobParams[blobChoice].getBlobType() == PARAM_TYP_CLOB_STREAM) && (blobChar > 255)) {
                                    tempArray[j++] = (byte)((blobChar>>> 8) & 0xFF);
                                }
                                tempArray[j++] = (byte)(blobChar & 0x00FF);
                            }
                            if ((j == 32768) || (blobInd == blobLen) || (blobChar == -1)) {
                                 // Setting to false; should equal last
                                if ((blobInd == blobLen) || (blobChar == -1)) {
                                    moreFlag = false;
                                }

                                // Sets Blob
                                super.setBlob(j,tempArray,moreFlag);
                                j=0;
                            }
                        }
                        break;
                }
                //
                // Get the next parameter that blob information
                // is being passed into
                //
                if (i == m_blobParams.length - 1) {
                    blobcol = statementBlobParam();
                    blobChoice = blobcol -1 ;
                }
            }
        } catch(java.io.IOException e) {
            throw new SQLException(e.getMessage());
        }
        // Sent after all blob data has been streamed to finish the execute started with EXECUTE.
        statementCmd(TCDratezaStatementCmd.ROWCOUNT,null,0,null);
    }

	public void addBatch() 
		throws SQLException {
		
		m_virtualParmRow++;
	}

    public void setDate(int arg0, Date arg1, Calendar arg2) throws SQLException {
		throw new SQLException("TCJdbcPreparedStatement - void setDate(int arg0, Date arg1, Calendar arg2) - Unsupported");
	}

	public void setTime(int arg0, Time arg1, Calendar arg2) throws SQLException {
			throw new SQLException("TCJdbcPreparedStatement - void setTime(int arg0, Time arg1, Calendar arg2) - Unsupported");
	}

	public void setTimestamp(int arg0, Timestamp arg1, Calendar arg2) throws SQLException {
			throw new SQLException("TCJdbcPreparedStatement - void setTimestamp(int arg0, Timestamp arg1, Calendar arg2) - Unsupported");
	}

    public ParameterMetaData getParameterMetaData() throws SQLException {
    	throw new SQLException("TCJdbcPreparedStatement - java.sql.ParameterMetaData getParameterMetaData() - Unsupported");
    }

	public void setURL(int parameterIndex, URL x) throws SQLException {
		throw new SQLException("TCJdbcPreparedStatement - void setURL(int parameterIndex, java.net.URL x) - Unsupported");
	}

    //////////////////////////////////////////////////////////
    //
    // Blob params class
    //
    //////////////////////////////////////////////////////////

    class BlobParams {

        private int              m_parmIndex;
        private int              m_blobType;
        private InputStream      m_blobStream;
        private byte[]           m_blobArray;
        private String           m_blobString;
        private int              m_blobStreamAmt;

        public BlobParams(int parmIndex,int blobType,InputStream blobStream,byte[] blobArray,String blobString, int blobStreamAmt) {
            m_parmIndex    = parmIndex;
            m_blobType     = blobType;
            m_blobStream   = blobStream;
            m_blobArray    = blobArray;
            m_blobString   = blobString;
            m_blobStreamAmt = blobStreamAmt;
        }

        public int getParmIndex() {
            return m_parmIndex;
        }

        public int getBlobType() {
            return m_blobType;
        }

        public String getBlobString() {
            return m_blobString;
        }

        public InputStream getBlobStream() {
            return m_blobStream;
        }

        public byte[] getBlobArray() {
            return m_blobArray;
        }

        public int getBlobStreamAmt() {
            return m_blobStreamAmt;
        }

    }   // end class BlobParams

    public void setAsciiStream(int arg0, InputStream arg1, long arg2) throws SQLException {
        throw new SQLException("TCJdbcPreparedStatement - void setAsciiStream(int arg0, InputStream arg1, long arg2) - Unsupported");
    }

    public void setAsciiStream(int arg0, InputStream arg1) throws SQLException {
        throw new SQLException("TCJdbcPreparedStatement - void setAsciiStream(int arg0, InputStream arg1) - Unsupported");
    }

    public void setBinaryStream(int arg0, InputStream arg1, long arg2) throws SQLException {
        throw new SQLException("TCJdbcPreparedStatement - void setBinaryStream(int arg0, InputStream arg1, long arg2) - Unsupported");
    }

    public void setBinaryStream(int arg0, InputStream arg1) throws SQLException {
        throw new SQLException("TCJdbcPreparedStatement - void setBinaryStream(int arg0, InputStream arg1) - Unsupported");
    }

    public void setBlob(int arg0, InputStream arg1, long arg2) throws SQLException {
        throw new SQLException("TCJdbcPreparedStatement - void setBlob(int arg0, InputStream arg1, long arg2) - Unsupported");
    }

    public void setBlob(int arg0, InputStream arg1) throws SQLException {
        throw new SQLException("TCJdbcPreparedStatement - void setBlob(int arg0, InputStream arg1) - Unsupported");
    }

    public void setCharacterStream(int arg0, Reader arg1, long arg2) throws SQLException {
        throw new SQLException("TCJdbcPreparedStatement - void setCharacterStream(int arg0, Reader arg1, long arg2) - Unsupported");
    }

    public void setCharacterStream(int arg0, Reader arg1) throws SQLException {
        throw new SQLException("TCJdbcPreparedStatement - void setCharacterStream(int arg0, Reader arg1) - Unsupported");
    }

    public void setClob(int arg0, Reader arg1, long arg2) throws SQLException {
        throw new SQLException("TCJdbcPreparedStatement - void setClob(int arg0, Reader arg1, long arg2) - Unsupported");
    }

    public void setClob(int arg0, Reader arg1) throws SQLException {
        throw new SQLException("TCJdbcPreparedStatement - void setClob(int arg0, Reader arg1) - Unsupported");
    }

    public void setNCharacterStream(int arg0, Reader arg1, long arg2) throws SQLException {
        throw new SQLException("TCJdbcPreparedStatement - void setNCharacterStream(int arg0, Reader arg1, long arg2) - Unsupported");
    }

    public void setNCharacterStream(int arg0, Reader arg1) throws SQLException {
        throw new SQLException("TCJdbcPreparedStatement - void setNCharacterStream(int arg0, Reader arg1) - Unsupported");
    }

    public void setNClob(int arg0, Reader arg1, long arg2) throws SQLException {
        throw new SQLException("TCJdbcPreparedStatement - void setNClob(int arg0, Reader arg1, long arg2) - Unsupported");
    }

    public void setNClob(int arg0, Reader arg1) throws SQLException {
        throw new SQLException("TCJdbcPreparedStatement - void setNClob(int arg0, Reader arg1) - Unsupported");
    }

    public void setNClob(int arg0, NClob arg1) throws SQLException {
        throw new SQLException("TCJdbcPreparedStatement - void setNClob(int arg0, NClob arg1) - Unsupported");
    }

    public void setNString(int arg0, String arg1) throws SQLException {
        throw new SQLException("TCJdbcPreparedStatement - void setNString(int arg0, String arg1) - Unsupported");
    }

    public void setRowId(int arg0, RowId arg1) throws SQLException {
        throw new SQLException("TCJdbcPreparedStatement - void setRowId(int arg0, RowId arg1) - Unsupported");
    }

    public void setSQLXML(int arg0, SQLXML arg1) throws SQLException {
        throw new SQLException("TCJdbcPreparedStatement - void setSQLXML(int arg0, SQLXML arg1) - Unsupported");
    }
}
