package com.Drateza.jdbc.TCJdbc;

import java.sql.SQLException;

/**
 * This is the TCJdbcUserTransaction class.
 */
public class TCJdbcUserTransaction
{
    /**
     * This is the constructor
     */
    public TCJdbcUserTransaction() 
    {
        // A new instance reports STATUS_NO_TRANSACTION (5), not STATUS_UNKNOWN (0).
        m_status = STATUS_NO_TRANSACTION;
    }
    
    /**
     * Start a begin transaction
     */
    public void begin() 
    {
        // No transition is checked: each method overwrites the status whatever it was, so begin
        // after commit simply returns to STATUS_ACTIVE.
        m_status = STATUS_ACTIVE;
    }
    
    /**
     * Start a commit transaction
     */
    public void commit() 
    {
        // Commit and rollback only record a status here; no connection work is done in this class.
        m_status = STATUS_COMMITTED;
    }
    
    /**
     * Start a begin commit transaction
     */
    public void beginCommit() 
    {
        m_status = STATUS_COMMITTING;
    }
    
    /**
     * Return the current status of the transaction
     */
    public int  getStatus() 
    {
        // Returns one of the STATUS_ constants; STATUS_MARKED_ROLLBACK, STATUS_PREPARED,
        // STATUS_PREPARING and STATUS_UNKNOWN are never set by this class.
        return(m_status);
    }
    
    /**
     * Start a rollback transaction
     */
    public void rollback() 
    {
        m_status = STATUS_ROLLEDBACK;
    }
    
    /**
     * Start a begin rollback transaction
     */
    public void beginRollback() 
    {
        m_status = STATUS_ROLLING_BACK;
    }
    
    /**
     * This is a unimplemented method
     * @exception Exception
     */
    public void setRollbackOnly() throws Exception 
    {
        // Throws a SQLException under the wider Exception declaration, so callers must catch
        // Exception.
        throw new SQLException("Unimplemented.");
    }

    /**
     * This is a unimplemented method
     * @exception SQLException
     */
    public void setTransactionTimeout(int seconds) throws Exception
    {
        // Throws for any value of seconds, including zero.
        throw new SQLException("Unimplemented.");
    }


    /**
     * This is what a TCJdbc UserTransaction implements
     */

    /**
     * This transaction status is unknown.
     */    
    public final static int STATUS_UNKNOWN = 0;    
    
    /**
     * A transaction is associated with the target object and it is active. The operation-in-progress can continue the work transactionally.
     */    
    public final static int STATUS_ACTIVE = 1;    
    
    /**
     * A transaction is associated with the target object and it has been committed.
     */    
    public final static int STATUS_COMMITTED = 2;    
    
    /**
     *A transaction is associated with the target object and it is in the process of committing.
     */    
    public final static int STATUS_COMMITTING = 3;    
    
    /**
     * A transaction is associated with the target object and it has been marked for rollback only.
     */    
    public final static int STATUS_MARKED_ROLLBACK = 4;    
    
    /**
     * There is no transaction currently associated with the target object.
     */    
    public final static int STATUS_NO_TRANSACTION = 5;    
    
    /**
     * A transaction is associated with the target object and it has been prepared.
     */    
    public final static int STATUS_PREPARED  = 6;
    
    /**
     * A transaction is associated with the target object and it is in the process of preparing.
     */    
    public final static int STATUS_PREPARING = 7;
    
    /**
     * A transaction is associated with the target object and it has been rolled back
     */    
    public final static int STATUS_ROLLEDBACK = 8;
    
    /**
     * A transaction is associated with the target object and it is in the process of rolling back.
     */
    public final static int STATUS_ROLLING_BACK = 9;
    
    // member variables
    private int m_status;
}
