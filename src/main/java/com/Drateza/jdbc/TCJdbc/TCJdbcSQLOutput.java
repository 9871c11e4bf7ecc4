/*
 * Meets the java.sql.SQLOutput contract with a writer that keeps no buffer or state. Every write
 * method throws SQLException without looking at its argument, so nothing is recorded for a
 * structured or distinct type. Messages repeat the signature with its parameter name, in the form
 * class - void writeX(Type arg0) - Unsupported. There is no required call order, since each call
 * fails on its own.
 */
package com.Drateza.jdbc.TCJdbc;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.RowId;
import java.sql.SQLData;
import java.sql.SQLException;
import java.sql.SQLOutput;
import java.sql.SQLXML;
import java.sql.Struct;
import java.sql.Time;

/**
* This is the TCJdbcSQLOutput class
*/
public class TCJdbcSQLOutput implements SQLOutput
{
    /**
     * The constructor stores nothing, so every instance behaves the same and no setup call is
     * needed before the write methods.
     */
    public TCJdbcSQLOutput()
    {
    }

    /**
    * Unsupported
    */
    public void writeArray(Array arg0) throws SQLException
    {
        // The argument is never examined, so a null Array gives the same SQLException as a real
        // one; the same holds for each writer below.
        throw new SQLException("TCJdbcSQLOutput - void writeArray(Array arg0) - Unsupported");
    }

    /**
    * Unsupported
    */
    public void writeAsciiStream(InputStream arg0) throws SQLException
    {
        // The caller's InputStream is neither read nor closed here, so closing it is still the
        // caller's job.
        throw new SQLException("TCJdbcSQLOutput - void writeAsciiStream(InputStream arg0) - Unsupported");
    }

    /**
    * Unsupported
    */
    public void writeBigDecimal(BigDecimal arg0) throws SQLException
    {
        throw new SQLException("TCJdbcSQLOutput - void writeBigDecimal(BigDecimal arg0) - Unsupported");
    }

    /**
    * Unsupported
    */
    public void writeBinaryStream(InputStream arg0) throws SQLException
    {
        throw new SQLException("TCJdbcSQLOutput - void writeBinaryStream(InputStream arg0) - Unsupported");
    }

    /**
    * Unsupported
    */
    public void writeBlob(Blob arg0) throws SQLException
    {
        throw new SQLException("TCJdbcSQLOutput - void writeBlob(Blob arg0) - Unsupported");
    }

    /**
    * Unsupported
    */
    public void writeBoolean(boolean arg0) throws SQLException
    {
        throw new SQLException("TCJdbcSQLOutput - void writeBoolean(boolean arg0) - Unsupported");
    }

    /**
    * Unsupported
    */
    public void writeByte(byte arg0) throws SQLException
    {
        throw new SQLException("TCJdbcSQLOutput - void writeByte(byte arg0) - Unsupported");
    }

    /**
    * Unsupported
    */
    public void writeBytes(byte[] arg0) throws SQLException
    {
        // The byte array is neither read nor copied, so its contents are left exactly as the
        // caller passed them.
        throw new SQLException("TCJdbcSQLOutput - void writeBytes(byte[] arg0) - Unsupported");
    }

    /**
    * Unsupported
    */
    public void writeCharacterStream(Reader arg0) throws SQLException
    {
        throw new SQLException("TCJdbcSQLOutput - void writeCharacterStream(Reader arg0) - Unsupported");
    }

    /**
    * Unsupported
    */
    public void writeClob(Clob arg0) throws SQLException
    {
        throw new SQLException("TCJdbcSQLOutput - void writeClob(Clob arg0) - Unsupported");
    }

    /**
    * Unsupported
    */
    public void writeDate(Date arg0) throws SQLException
    {
        throw new SQLException("TCJdbcSQLOutput - void writeDate(Date arg0) - Unsupported");
    }

    /**
    * Unsupported
    */
    public void writeDouble(double arg0) throws SQLException
    {
        throw new SQLException("TCJdbcSQLOutput - void writeDouble(double arg0) - Unsupported");
    }

    /**
    * Unsupported
    */
    public void writeFloat(float arg0) throws SQLException
    {
        throw new SQLException("TCJdbcSQLOutput - void writeFloat(float arg0) - Unsupported");
    }

    /**
    * Unsupported
    */
    public void writeInt(int arg0) throws SQLException
    {
        throw new SQLException("TCJdbcSQLOutput - void writeInt(int arg0) - Unsupported");
    }

    /**
    * Unsupported
    */
    public void writeLong(long arg0) throws SQLException
    {
        throw new SQLException("TCJdbcSQLOutput - void writeLong(long arg0) - Unsupported");
    }

    /**
    * Unsupported
    */
    public void writeObject(SQLData arg0) throws SQLException
    {
        // The SQLData passed in, for example a TCJdbcSQLData, never has its writeSQL called,
        // because the exception is thrown first; no nested write takes place.
        throw new SQLException("TCJdbcSQLOutput - void writeObject(SQLData arg0) - Unsupported");
    }

    /**
    * Unsupported
    */
    public void writeRef(Ref arg0) throws SQLException
    {
        throw new SQLException("TCJdbcSQLOutput - void writeRef(Ref arg0) - Unsupported");
    }

    /**
    * Unsupported
    */
    public void writeShort(short arg0) throws SQLException
    {
        throw new SQLException("TCJdbcSQLOutput - void writeShort(short arg0) - Unsupported");
    }

    /**
    * Unsupported
    */
    public void writeString(String arg0) throws SQLException
    {
        // The exception carries only a message, so getSQLState() returns null and getErrorCode()
        // returns 0; only the message text identifies which write failed.
        throw new SQLException("TCJdbcSQLOutput - void writeString(String arg0) - Unsupported");
    }

    /**
    * Unsupported
    */
    public void writeStruct(Struct arg0) throws SQLException
    {
        // A Struct passed here, such as TCJdbcSQLStruct, is never asked for its attributes, so its
        // own getAttributes exception is never reached.
        throw new SQLException("TCJdbcSQLOutput - void writeStruct(Struct arg0) - Unsupported");
    }

    /**
    * Unsupported
    */
    public void writeTime(Time arg0) throws SQLException
    {
        throw new SQLException("TCJdbcSQLOutput - void writeTime(Time arg0) - Unsupported");
    }

    /**
    * Unsupported
    */
    public void writeTimestamp(java.sql.Timestamp arg0) throws SQLException
    {
        // The parameter is fully qualified because java.sql.Timestamp is not imported; the message
        // shortens it to Timestamp.
        throw new SQLException("TCJdbcSQLOutput - void writeTimestamp(Timestamp arg0) - Unsupported");
    }

    /**
    * Unsupported
    */
    public void writeURL(URL x) throws SQLException
    {
        // Only this method names its parameter x rather than arg0, and its message spells out
        // java.net.URL.
        throw new SQLException("TCJdbcSQLOutput - void writeURL(java.net.URL x) - Unsupported");
    }


    String unSupported = "unsupported";

    /**
    * Unsupported
    */
    public void writeNClob(NClob arg0) throws SQLException
    {
        // A plain SQLException is thrown, not its SQLFeatureNotSupportedException subclass, so
        // handlers that catch only that subclass let it pass.
        throw new SQLException("TCJdbcSQLOutput - void writeNClob(NClob arg0) - Unsupported");
    }

    /**
    * Unsupported
    */
    public void writeNString(String arg0) throws SQLException
    {
        throw new SQLException("TCJdbcSQLOutput - void writeNString(String arg0) - Unsupported");
    }

    /**
    * Unsupported
    */
    public void writeRowId(RowId arg0) throws SQLException
    {
        throw new SQLException("TCJdbcSQLOutput - void writeRowId(RowId arg0) - Unsupported");
    }

    /**
    * Unsupported
    */
    public void writeSQLXML(SQLXML arg0) throws SQLException
    {
        // The SQLXML argument is neither read nor freed; releasing its resources is still up to
        // the caller.
        throw new SQLException("TCJdbcSQLOutput - void writeSQLXML(SQLXML arg0) - Unsupported");
    }
}
