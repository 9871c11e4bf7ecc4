/*
 * Wraps one physical connection for a pool and tells registered ConnectionEventListeners when it
 * is closed or fails to close. getConnection returns proxy Connection handles that forward calls
 * to this object. Closing a handle only raises connectionClosed and leaves the physical connection
 * open. close() on this object shuts down the physical connection through TCJdbcConnection and
 * then notifies the listeners.
 */
package com.Drateza.jdbc.TCJdbc;

import com.Drateza.jdbc.TCService.TCServiceMgr;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.PooledConnection;
import javax.sql.StatementEventListener;

/**
 * The pooled (physical) connection; getConnection hands out logical handles over it.
 */
public class TCJdbcPooledConnection extends TCJdbcConnection
  implements PooledConnection {

  /**
   * One shared instance is attached to every connectionClosed event, both for physical closes and
   * for handle closes.
   */
  private static final SQLException DEFAULT_CLOSED_EXCEPTION = new SQLException("Connection closed.", "00000", -1);

  private Vector m_connEvtListeners = new Vector();

  /**
   * enableConnectionPooling runs after super(), so the server connection identified by connHandle
   * already exists when pooling is set on it.
   */
  public TCJdbcPooledConnection (int connHandle, TCServiceMgr serviceMgr) throws SQLException {
    super (connHandle,serviceMgr);
    enableConnectionPooling();
  }

  public void addConnectionEventListener(ConnectionEventListener connectionEventListener) {
    m_connEvtListeners.add (connectionEventListener);
  }

  public void close()
            throws SQLException {
    // A repeated close returns at once, so listeners hear about a physical close only once.
    if (isClosed()) {
      return;
    }
      try {
        super.close();
        notifyOnClose(null);
      } catch (SQLException exp) {
        // A failed close is reported as connectionErrorOccurred with the real exception, and then
        // rethrown to the caller.
        notifyOnClose(exp);
        throw exp;
      }
  }

  public Connection getConnection()
                           throws SQLException {
    // Hands out a handle over this connection: closing the handle tells the listeners and keeps
    // the physical connection open for the pool to hand out again.
    final boolean[] handleClosed = { false };
    // Each call makes a new proxy with its own closed flag. Several handles can be live over the
    // same physical connection, and closing one does not affect the others.
    return (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(), new Class[] { Connection.class },
      new InvocationHandler() {
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
          String name = method.getName();
          if (name.equals("close")) {
            // Only the first close of a handle notifies the listeners; later closes do nothing and
            // return null.
            if (!handleClosed[0]) notifyOnClose(null);
            handleClosed[0] = true;
            return null;
          }
          if (handleClosed[0] && name.equals("isClosed")) return Boolean.TRUE;
          if (handleClosed[0] && name.equals("isValid")) return Boolean.FALSE;
          // A closed handle still answers Object methods such as hashCode, equals and toString,
          // since those are declared by Object.
          if (handleClosed[0] && method.getDeclaringClass() != Object.class)
            throw new SQLException("Connection closed.", "08003");
          try {
            return method.invoke(TCJdbcPooledConnection.this, args);
          } catch (InvocationTargetException exp) {
            // Unwrapping the reflection wrapper makes callers see the SQLException thrown by the
            // underlying connection, not InvocationTargetException.
            throw exp.getCause();
          }
        }
      });
  }

  public void removeConnectionEventListener(ConnectionEventListener connectionEventListener) {
    m_connEvtListeners.remove (connectionEventListener);
  }



  private void enableConnectionPooling() throws SQLException {
    connectionSetInfo(false, false, false, false, false, null, false, (short) 0, true, true);
  }

  private void notifyOnClose (SQLException exp) {
    // With no listeners registered, no event object is built.
    if (m_connEvtListeners.size() > 0) {
      ConnectionEvent evt = null;
      if (exp == null) {
        evt = new ConnectionEvent (this,DEFAULT_CLOSED_EXCEPTION);
        // Listeners are called from last added to first.
        for (int x=m_connEvtListeners.size()-1;x>=0;x--) {
          ((ConnectionEventListener)m_connEvtListeners.get(x)).connectionClosed(evt);
        }
      } else {
        evt = new ConnectionEvent (this,exp);
        for (int x=m_connEvtListeners.size()-1;x>=0;x--) {
          ((ConnectionEventListener)m_connEvtListeners.get(x)).connectionErrorOccurred(evt);
        }
      }
    }
  }

  /**
   * These statement-event methods throw an unchecked UnsupportedOperationException, not
   * SQLException.
   */
  public void addStatementEventListener(StatementEventListener arg0) {
    throw new UnsupportedOperationException("TCJdbcPooledConnection - void addStatementEventListener(StatementEventListener arg0) - Unsupported");
  }

  public void removeStatementEventListener(StatementEventListener arg0) {
    throw new UnsupportedOperationException("TCJdbcPooledConnection - void removeStatementEventListener(StatementEventListener arg0) - Unsupported");
  }
}
