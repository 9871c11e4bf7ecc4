/*
 * Meets the java.sql.SQLInput contract with a stateless reader whose every method throws
 * SQLException before touching any data, so no attribute of a structured or distinct type can be
 * read through it. No read succeeds, so there is no position to advance and no call order to keep.
 * Each message names this class and the method signature followed by Unsupported, so a log line
 * shows exactly which read was tried.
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
import java.sql.SQLException;
import java.sql.SQLInput;
import java.sql.SQLXML;
import java.sql.Time;

/**
* This is the TCJdbcSQLInput class
*/

public class TCJdbcSQLInput implements SQLInput
{
    /**
    * Constructor
    */
    public TCJdbcSQLInput()
    {
    }

    /**
    * Unsupported
    */
    public Array readArray() throws SQLException
    {
        // The SQLException is built from the message alone, so getSQLState() returns null and
        // getErrorCode() returns 0; callers cannot branch on a state code and must rely on the
        // message text.
        throw new SQLException("TCJdbcSQLInput - Array readArray() - Unsupported");
    }

    /**
    * Unsupported
    */
    public InputStream readAsciiStream() throws SQLException
    {
        // No stream object is created, so there is nothing for the caller to close after the
        // exception.
        throw new SQLException("TCJdbcSQLInput - InputStream readAsciiStream() - Unsupported");
    }

    /**
    * Unsupported
    */
    public BigDecimal readBigDecimal() throws SQLException
    {
        throw new SQLException("TCJdbcSQLInput - BigDecimal readBigDecimal() - Unsupported");
    }

    /**
    * Unsupported
    */
    public InputStream readBinaryStream() throws SQLException
    {
        throw new SQLException("TCJdbcSQLInput - InputStream readBinaryStream() - Unsupported");
    }

    /**
    * Unsupported
    */
    public Blob readBlob() throws SQLException
    {
        throw new SQLException("TCJdbcSQLInput - Blob readBlob() - Unsupported");
    }

    /**
    * Unsupported
    */
    public boolean readBoolean() throws SQLException
    {
        // Primitive reads like this one never fall back to a default such as false or 0; the
        // exception takes the place of the return value.
        throw new SQLException("TCJdbcSQLInput - boolean readBoolean() - Unsupported");
    }

    /**
    * Unsupported
    */
    public byte readByte() throws SQLException
    {
        throw new SQLException("TCJdbcSQLInput - byte readByte() - Unsupported");
    }

    /**
    * Unsupported
    */
    public byte[] readBytes() throws SQLException
    {
        // No array is allocated or returned, so a caller never sees an empty or partly filled
        // byte[].
        throw new SQLException("TCJdbcSQLInput - byte[] readBytes() - Unsupported");
    }

    /**
    * Unsupported
    */
    public Reader readCharacterStream() throws SQLException
    {
        throw new SQLException("TCJdbcSQLInput - Reader readCharacterStream() - Unsupported");
    }

    /**
    * Unsupported
    */
    public Clob readClob() throws SQLException
    {
        throw new SQLException("TCJdbcSQLInput - Clob readClob() - Unsupported");
    }

    /**
    * Unsupported
    */
    public Date readDate() throws SQLException
    {
        throw new SQLException("TCJdbcSQLInput - Date readDate() - Unsupported");
    }

    /**
    * Unsupported
    */
    public double readDouble() throws SQLException
    {
        throw new SQLException("TCJdbcSQLInput - double readDouble() - Unsupported");
    }

    /**
    * Unsupported
    */
    public float readFloat() throws SQLException
    {
        throw new SQLException("TCJdbcSQLInput - float readFloat() - Unsupported");
    }

    /**
    * Unsupported
    */
    public int readInt() throws SQLException
    {
        throw new SQLException("TCJdbcSQLInput - int readInt() - Unsupported");
    }

    /**
    * Unsupported
    */
    public long readLong() throws SQLException
    {
        throw new SQLException("TCJdbcSQLInput - long readLong() - Unsupported");
    }

    /**
    * Unsupported
    */
    public Object readObject() throws SQLException
    {
        // The exception is a plain SQLException rather than its SQLFeatureNotSupportedException
        // subclass, so a handler that catches only that subclass will not stop it.
        throw new SQLException("TCJdbcSQLInput - Object readObject() - Unsupported");
    }

    /**
    * Unsupported
    */
    public Ref readRef() throws SQLException
    {
        throw new SQLException("TCJdbcSQLInput - Ref readRef() - Unsupported");
    }

    /**
    * Unsupported
    */
    public short readShort() throws SQLException
    {
        throw new SQLException("TCJdbcSQLInput - short readShort() - Unsupported");
    }

    /**
    * Unsupported
    */
    public String readString() throws SQLException
    {
        throw new SQLException("TCJdbcSQLInput - String readString() - Unsupported");
    }

    /**
    * Unsupported
    */
    public Time readTime() throws SQLException
    {
        throw new SQLException("TCJdbcSQLInput - Time readTime() - Unsupported");
    }

    /**
    * Unsupported
    */
    public java.sql.Timestamp readTimestamp() throws SQLException
    {
        // The return type is fully qualified because only Date and Time are imported from
        // java.sql; the message shortens it to Timestamp.
        throw new SQLException("TCJdbcSQLInput - Timestamp readTimestamp() - Unsupported");
    }

    /**
    * Unsupported
    */
    public boolean wasNull() throws SQLException
    {
        // wasNull reports on the last read, but no read ever returns, so this call throws too
        // rather than answering false.
        throw new SQLException("TCJdbcSQLInput - boolean wasNull() - Unsupported");
    }

    /**
    * Unsupported
    */
    public URL readURL() throws SQLException
    {
        // Only this message spells out java.net.URL, while the others use the short type name,
        // which matters if logs are matched by text.
        throw new SQLException("TCJdbcSQLInput - java.net.URL readURL() - Unsupported");
    }

    String unSupported = "unsupported";

    /**
    * Unsupported
    */
    public NClob readNClob() throws SQLException
    {
        // The national-character, row id and XML readers below follow the same pattern and also
        // leave the input untouched.
        throw new SQLException("TCJdbcSQLInput - NClob readNClob() - Unsupported");
    }

    /**
    * Unsupported
    */
    public String readNString() throws SQLException
    {
        throw new SQLException("TCJdbcSQLInput - String readNString() - Unsupported");
    }

    /**
    * Unsupported
    */
    public RowId readRowId() throws SQLException
    {
        throw new SQLException("TCJdbcSQLInput - RowId readRowId() - Unsupported");
    }

    /**
    * Unsupported
    */
    public SQLXML readSQLXML() throws SQLException
    {
        throw new SQLException("TCJdbcSQLInput - SQLXML readSQLXML() - Unsupported");
    }
}
