/*
 * STAND-IN for the Drateza host server (the gateway that runs the SQL), which is not part of this
 * project and can't be had. It is written from what the driver's request objects pack and unpack
 * and hands the SQL to an embedded, in-memory HSQLDB, which does the real work. It is a test and
 * demo fixture only; nothing of it ships in the driver jar.
 *
 * Start: HostServer [port]   (listens on 127.0.0.1, port 7500 unless given)
 */
package hoststub;

import com.Drateza.jdbc.TCSqlData.TCSqlDataCollecter;
import com.Drateza.jdbc.TCSqlData.TCSqlFactory;
import com.Drateza.jdbc.TCSqlData.TCSqlLongVarBinary;
import com.Drateza.jdbc.TCSqlData.TCSqlLongVarChar;
import com.Drateza.jdbc.TCSqlData.TCSqlObj;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class HostServer implements AutoCloseable
{
    static final int SQL_SUCCESS = 0, SQL_SUCCESS_WITH_INFO = 1, SQL_ERROR = -1, SQL_NEED_DATA = 99, SQL_NO_DATA_FOUND = 100;
    /** Rows per batch of TCDratezaStatementGetRows: the driver's DEFAULT_FETCH_SIZE. */
    static final int BATCH_ROWS = 10;
    /** Longest first part of a long value that travels in its row. */
    static final int FIRST_PART = 32767;
    private static final TCSqlFactory FACTORY = new TCSqlFactory();

    private final ServerSocket m_server;
    private final AtomicInteger m_nextHandle = new AtomicInteger();
    private final Map<Integer, Conn> m_conns = new ConcurrentHashMap<Integer, Conn>();
    private final Map<Integer, Stmt> m_stmts = new ConcurrentHashMap<Integer, Stmt>();

    public static void main(String[] args) throws IOException
    {
        HostServer server = new HostServer(args.length > 0 ? Integer.parseInt(args[0]) : 7500);
        System.out.println("Drateza host server stand-in (HSQLDB) listening on 127.0.0.1:" + server.getPort());
    }

    /** Listens on 127.0.0.1 at the port (0 picks a free one) and serves each socket in a thread. */
    public HostServer(int port) throws IOException
    {
        m_server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(this::acceptLoop, "host-stand-in");
        acceptor.start();
    }

    public int getPort() { return m_server.getLocalPort(); }

    public void close() throws IOException { m_server.close(); }

    private void acceptLoop()
    {
        while (!m_server.isClosed())
        {
            try
            {
                Socket socket = m_server.accept();
                Thread t = new Thread(() -> serve(socket), "host-stand-in-session");
                t.setDaemon(true);
                t.start();
            }
            catch (IOException closed) { return; }
        }
    }

    /** One socket: requests (byte 1, whole length, tag, fields) until the client closes it. */
    private void serve(Socket socket)
    {
        ServerNet net = new ServerNet();
        try (Socket s = socket)
        {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            byte[] header = new byte[5];
            while (true)
            {
                try { in.readFully(header); } catch (EOFException end) { return; }
                net.in.setStream(header);
                net.in.readByte();
                int length = net.in.readInt() - header.length;
                // one spare byte: TCNetInputStream reads an empty string at the very end as EOF
                byte[] body = new byte[length + 1];
                in.readFully(body, 0, length);
                net.in.setStream(body);
                short tag = net.unpackJSHORT();
                net.resetIOStream();
                try
                {
                    dispatch(tag, net);
                }
                catch (SQLException e)
                {
                    net.resetIOStream();
                    replyError(tag, e, net);
                }
                catch (RuntimeException e)
                {
                    net.resetIOStream();
                    replyError(tag, new SQLException(e.toString(), "HY000"), net);
                }
                out.write(net.reply());
                out.flush();
            }
        }
        catch (IOException | RuntimeException e)
        {
            // the socket is gone or sent what no request reads: drop it
        }
    }

    /** An error reply, laid out as the request object's unpackBag reads it. */
    private void replyError(short tag, SQLException e, ServerNet net) throws IOException
    {
        if (tag == 211) { net.packJINT(0); return; }
        net.packJINT(SQL_ERROR);
        if (tag == 130) net.packJINT(-1);
        net.packJSTRING(e.getMessage());
        net.packJINT(e.getErrorCode());
        net.packJSTRING(e.getSQLState() == null ? "HY000" : e.getSQLState());
        if (tag == 107) net.packJINT(-1);
    }

    private void dispatch(short tag, ServerNet net) throws IOException, SQLException
    {
        switch (tag)
        {
            case 107: driverConnect(net); break;
            case 100: connectionCmd(net); break;
            case 101: connectionGetInfo(net); break;
            case 102: connectionGetWarnings(net); break;
            case 103: nativeCmd(net); break;
            case 104: connectionSetInfo(net); break;
            case 211: isConnectionValid(net); break;
            case 130: statementCreate(net); break;
            case 129: statementCmd(net); break;
            case 131: statementGetInfo(net); break;
            case 133: statementSetInfo(net); break;
            case 132: statementGetRows(net); break;
            case 127: resultSetMetaInfo(net); break;
            case 106: getBlob(net); break;
            case 150: nextBlobParam(net); break;
            case 128: setBlob(net); break;
            case 151: outArgs(net); break;
            case 111: MetaData.databaseFixed(this, net); break;
            case 115: MetaData.metaOdbc(this, net); break;
            default: throw new SQLException("Unknown request " + tag, "HY000");
        }
    }

    //------------------------------------------------------------------------------------------
    // Handles
    //------------------------------------------------------------------------------------------

    /** One connection handle: its HSQLDB connection and what the driver left with it. */
    static final class Conn
    {
        final int handle;
        final Connection db;
        final Map<String, String> keys;
        boolean enableConnectionPooling, connectionPoolingEnabled;
        SQLWarning warning;
        Stmt lastStmt;

        Conn(int handle, Connection db, Map<String, String> keys)
        {
            this.handle = handle; this.db = db; this.keys = keys;
        }
    }

    /** One statement handle and the result it has open. */
    static final class Stmt
    {
        final int handle;
        final Conn conn;
        final int type;
        final String sql;
        final Statement st;
        SQLWarning warning;
        // the open result, read whole when the statement ran
        ResultSetMetaData meta;
        String codes;
        List<Object[]> rows;
        int winStart, winEnd;
        int[] blobOffset;
        // settings
        int maxField, maxRows, queryTimeout;
        boolean escape = true;
        String cursorName = "";
        // parameters waiting for long data
        Object[] params;
        int[] paramTypes;
        boolean[] paramIn;
        List<Integer> needData = new ArrayList<Integer>();
        ByteArrayOutputStream blobData;

        Stmt(int handle, Conn conn, int type, String sql, Statement st)
        {
            this.handle = handle; this.conn = conn; this.type = type; this.sql = sql; this.st = st;
        }
    }

    Conn conn(int handle) throws SQLException
    {
        Conn c = m_conns.get(handle);
        if (c == null) throw new SQLException("Invalid connection handle " + handle, "08003");
        return c;
    }

    Stmt stmt(int handle) throws SQLException
    {
        Stmt s = m_stmts.get(handle);
        if (s == null) throw new SQLException("Invalid statement handle " + handle, "HY000");
        return s;
    }

    private static int status(SQLWarning w)
    {
        return w == null ? SQL_SUCCESS : SQL_SUCCESS_WITH_INFO;
    }

    /** Keeps a warning HSQLDB attached to the connection for the warnings request. */
    private static int connectionStatus(Conn c) throws SQLException
    {
        SQLWarning w = c.db.getWarnings();
        if (w == null) return SQL_SUCCESS;
        c.warning = w;
        c.db.clearWarnings();
        return SQL_SUCCESS_WITH_INFO;
    }

    //------------------------------------------------------------------------------------------
    // Connections
    //------------------------------------------------------------------------------------------

    private void driverConnect(ServerNet net) throws IOException, SQLException
    {
        net.unpackJINT(); // driver version major
        net.unpackJINT(); // and minor
        Map<String, String> keys = new HashMap<String, String>();
        for (String pair : net.unpackJSTRING().split(";"))
        {
            int eq = pair.indexOf('=');
            if (eq > 0) keys.put(pair.substring(0, eq).toUpperCase(), pair.substring(eq + 1));
        }
        String dsn = keys.get("DD");
        if (dsn == null) throw new SQLException("No DSN Specified.", "IM007");
        // the driver sends UID and PWD, or USER and PASSWORD for the keys given in its URL
        Properties props = new Properties();
        props.setProperty("user", first(keys, "UID", "USER", "SA"));
        props.setProperty("password", first(keys, "PWD", "PASSWORD", ""));
        Connection db = new org.hsqldb.jdbc.JDBCDriver().connect("jdbc:hsqldb:mem:" + dsn, props);
        Conn c = new Conn(m_nextHandle.incrementAndGet(), db, keys);
        m_conns.put(c.handle, c);
        net.packJINT(SQL_SUCCESS);
        net.packJINT(c.handle);
    }

    private static String first(Map<String, String> keys, String key, String alias, String otherwise)
    {
        String value = keys.containsKey(key) ? keys.get(key) : keys.get(alias);
        return value == null || value.isEmpty() ? otherwise : value;
    }

    private void connectionCmd(ServerNet net) throws IOException, SQLException
    {
        int cmd = net.unpackJINT();
        Conn c = conn(net.unpackJINT());
        switch (cmd)
        {
            case 1: c.warning = null; c.db.clearWarnings(); break;
            case 2:
                for (Stmt s : new ArrayList<Stmt>(m_stmts.values()))
                    if (s.conn == c) m_stmts.remove(s.handle);
                m_conns.remove(c.handle);
                c.db.close();
                break;
            case 3: c.db.commit(); break;
            case 4: c.db.rollback(); break;
            default: throw new SQLException("Unknown connection command " + cmd, "HY000");
        }
        net.packJINT(cmd == 2 ? SQL_SUCCESS : connectionStatus(c));
    }

    private void connectionGetInfo(ServerNet net) throws IOException, SQLException
    {
        Conn c = conn(net.unpackJINT());
        net.packJINT(connectionStatus(c));
        net.packJBOOL(c.db.isReadOnly());
        net.packJSTRING(c.db.getCatalog());
        net.packJSHORT((short) c.db.getTransactionIsolation());
        net.packJBOOL(c.db.getAutoCommit());
    }

    private void connectionSetInfo(ServerNet net) throws IOException, SQLException
    {
        Conn c = conn(net.unpackJINT());
        boolean setReadOnly = net.unpackJBOOL(), readOnly = net.unpackJBOOL();
        boolean setAutoCommit = net.unpackJBOOL(), autoCommit = net.unpackJBOOL();
        boolean setCatalog = net.unpackJBOOL();
        String catalog = net.unpackJSTRING();
        boolean setIsolation = net.unpackJBOOL();
        int isolation = net.unpackJINT();
        c.enableConnectionPooling = net.unpackJBOOL();
        c.connectionPoolingEnabled = net.unpackJBOOL();
        if (setReadOnly) c.db.setReadOnly(readOnly);
        if (setAutoCommit) c.db.setAutoCommit(autoCommit);
        if (setCatalog) c.db.setCatalog(catalog);
        if (setIsolation) c.db.setTransactionIsolation(isolation);
        net.packJINT(connectionStatus(c));
    }

    private void connectionGetWarnings(ServerNet net) throws IOException, SQLException
    {
        Conn c = conn(net.unpackJINT());
        int stmtHandle = net.unpackJINT();
        short type = net.unpackJSHORT();
        net.unpackJBYTE(); // clear flag
        SQLWarning w = type == 2 ? (c.lastStmt == null ? null : c.lastStmt.warning) : c.warning;
        // Connection.clearWarnings asks with statement handle -1
        if (type == 1 && stmtHandle == -1) c.warning = null;
        net.packJINT(SQL_SUCCESS);
        net.packJSTRING(w == null ? "" : w.getMessage());
        net.packJINT(w == null ? 0 : w.getErrorCode());
        net.packJSTRING(w == null ? "" : w.getSQLState());
    }

    private void nativeCmd(ServerNet net) throws IOException, SQLException
    {
        Conn c = conn(net.unpackJINT());
        String text = c.db.nativeSQL(net.unpackJSTRING());
        net.packJINT(connectionStatus(c));
        net.packJSTRING(text);
    }

    private void isConnectionValid(ServerNet net) throws IOException, SQLException
    {
        Conn c = m_conns.get(net.unpackJINT());
        net.packJINT(c != null && c.db.isValid(0) ? 1 : 0);
    }

    //------------------------------------------------------------------------------------------
    // Statements
    //------------------------------------------------------------------------------------------

    private void statementCreate(ServerNet net) throws IOException, SQLException
    {
        Conn c = conn(net.unpackJINT());
        int type = net.unpackJINT();
        String sql = net.unpackJLONGSTRING();
        int mode = net.unpackJINT();
        int rsType = net.unpackJINT();
        int concurrency = net.unpackJINT();
        net.unpackJINT(); // holdability: cursors close at commit
        int handle = m_nextHandle.incrementAndGet();
        if (mode == 1)
        {
            Stmt s = new Stmt(handle, c, type, sql, c.db.createStatement(rsType, concurrency));
            int[] counts;
            if (type == 4)
            {
                for (String part : sql.split(";"))
                    s.st.addBatch(part);
                counts = s.st.executeBatch();
            }
            else
                counts = new int[] { s.st.execute(sql) ? readResult(s, s.st.getResultSet()) : s.st.getUpdateCount() };
            m_stmts.put(handle, s);
            noteWarning(s);
            net.packJINT(status(s.warning));
            net.packJINT(handle);
            packCounts(net, counts);
            return;
        }
        PreparedStatement ps = type == 2 ? c.db.prepareCall(sql, rsType, concurrency) : c.db.prepareStatement(sql, rsType, concurrency);
        Stmt s = new Stmt(handle, c, type, sql, ps);
        ParameterMetaData pmd = ps.getParameterMetaData();
        s.paramTypes = new int[pmd.getParameterCount()];
        s.paramIn = new boolean[s.paramTypes.length];
        StringBuilder markers = new StringBuilder();
        for (int i = 0; i < s.paramTypes.length; i++)
        {
            s.paramTypes[i] = pmd.getParameterType(i + 1);
            s.paramIn[i] = pmd.getParameterMode(i + 1) == ParameterMetaData.parameterModeIn;
            markers.append(typeCode(s.paramTypes[i]));
        }
        m_stmts.put(handle, s);
        net.packJINT(SQL_SUCCESS);
        net.packJINT(handle);
        net.packJINT(s.paramTypes.length);
        net.packJSTRING(markers.toString());
    }

    private void statementCmd(ServerNet net) throws IOException, SQLException
    {
        conn(net.unpackJINT());
        Stmt s = stmt(net.unpackJINT());
        int cmd = net.unpackJINT();
        int nParms = net.unpackJINT();
        int[] order = new int[nParms];
        TCSqlDataCollecter values = new TCSqlDataCollecter();
        if (nParms > 0)
        {
            for (int i = 0; i < nParms; i++)
                order[i] = net.unpackJINT();
            values.setNetwork(net);
            values.unpack();
        }
        int status = SQL_SUCCESS;
        int[] counts = new int[0];
        switch (cmd)
        {
            case 1: s.st.cancel(); break;
            case 2: ((PreparedStatement) s.st).clearParameters(); break;
            case 3: s.warning = null; s.st.clearWarnings(); break;
            case 4: s.rows = null; break;
            case 5:
                s.params = new Object[s.paramTypes.length];
                s.needData.clear();
                for (int i = 0; i < nParms; i++)
                {
                    TCSqlObj v = values.getSqlObj(0, i);
                    s.params[order[i] - 1] = paramValue(v, values.getDescripString().charAt(i));
                    if (!v.getNullValue() && v.getBlobFlag()) s.needData.add(order[i]);
                }
                if (!s.needData.isEmpty())
                {
                    status = SQL_NEED_DATA;
                    break;
                }
                // fall through: run it
            case 9:
                counts = new int[] { execute(s) };
                status = status(s.warning);
                break;
            case 6:
            {
                PreparedStatement ps = (PreparedStatement) s.st;
                for (int r = 0; r < values.getAmtRows(); r++)
                {
                    for (int i = 0; i < nParms; i++)
                        bind(ps, order[i], s.paramTypes[order[i] - 1], paramValue(values.getSqlObj(r, i), values.getDescripString().charAt(i)));
                    ps.addBatch();
                }
                counts = ps.executeBatch();
                break;
            }
            case 7:
                if (s.st.getMoreResults())
                    counts = new int[] { readResult(s, s.st.getResultSet()) };
                else if (s.st.getUpdateCount() != -1)
                    counts = new int[] { s.st.getUpdateCount() };
                else
                {
                    s.rows = null;
                    status = SQL_NO_DATA_FOUND;
                }
                break;
            case 8: m_stmts.remove(s.handle); s.st.close(); break;
            default: throw new SQLException("Unknown statement command " + cmd, "HY000");
        }
        net.packJINT(status);
        packCounts(net, counts);
    }

    /** Runs a prepared or callable statement with the values it was sent; its one count. */
    private int execute(Stmt s) throws SQLException
    {
        PreparedStatement ps = (PreparedStatement) s.st;
        for (int i = 0; i < s.params.length; i++)
            if (s.type != 2 || s.params[i] != null || s.paramIn[i])
                bind(ps, i + 1, s.paramTypes[i], s.params[i]);
        if (s.type == 2)
            for (int i = 0; i < s.params.length; i++)
                if (!s.paramIn[i]) ((CallableStatement) ps).registerOutParameter(i + 1, s.paramTypes[i]);
        boolean result = ps.execute();
        noteWarning(s);
        return result ? readResult(s, ps.getResultSet()) : ps.getUpdateCount();
    }

    private static void bind(PreparedStatement ps, int index, int sqlType, Object value) throws SQLException
    {
        if (value == null) ps.setNull(index, sqlType);
        else if (value instanceof Boolean || sqlType == Types.BOOLEAN || sqlType == Types.BIT)
            ps.setBoolean(index, value instanceof Boolean ? (Boolean) value : ((Number) value).intValue() != 0);
        else ps.setObject(index, value);
    }

    private void noteWarning(Stmt s) throws SQLException
    {
        s.warning = s.st.getWarnings();
        s.st.clearWarnings();
        s.conn.lastStmt = s;
    }

    private static void packCounts(ServerNet net, int[] counts) throws IOException
    {
        net.packJINT(counts.length);
        for (int count : counts)
            net.packJINT(count);
    }

    /** A parameter value as the driver sent it, as a Java value for HSQLDB. */
    private static Object paramValue(TCSqlObj v, char code) throws SQLException
    {
        if (v.getNullValue()) return null;
        switch (code)
        {
            case TCSqlFactory.TC_INTEGER: return v.getInt();
            case TCSqlFactory.TC_SMALLINT: return v.getShort();
            case TCSqlFactory.TC_BYTE: return v.getByte();
            case TCSqlFactory.TC_LONG: return v.getLong();
            case TCSqlFactory.TC_REAL: return v.getFloat();
            case TCSqlFactory.TC_DOUBLE: return v.getDouble();
            case TCSqlFactory.TC_DECIMAL:
            case TCSqlFactory.TC_NUMERIC: return v.getBigDecimal();
            case TCSqlFactory.TC_DATE: return v.getDate();
            case TCSqlFactory.TC_TIME: return v.getTime();
            case TCSqlFactory.TC_TIMESTAMP: return v.getTimeStamp();
            case TCSqlFactory.TC_BIT: return v.getByte() != 0;
            case TCSqlFactory.TC_BINARY:
            case TCSqlFactory.TC_VARBINARY:
            case TCSqlFactory.TC_LONGVARBINARY: return v.getBytes();
            default: return v.getString();
        }
    }

    //------------------------------------------------------------------------------------------
    // Results
    //------------------------------------------------------------------------------------------

    /** The wire type code of a JDBC type: TCSqlFactory's, with BOOLEAN, CLOB and BLOB folded. */
    static char typeCode(int sqlType)
    {
        switch (sqlType)
        {
            case Types.BOOLEAN: sqlType = Types.BIT; break;
            case Types.CLOB: sqlType = Types.LONGVARCHAR; break;
            case Types.BLOB: sqlType = Types.LONGVARBINARY; break;
        }
        return TCSqlFactory.convertJdbcToChar(sqlType);
    }

    /** Reads the whole result into the statement, to be served in batches; returns -1. */
    static int readResult(Stmt s, ResultSet rs) throws SQLException
    {
        try (ResultSet r = rs)
        {
            s.meta = r.getMetaData();
            int cols = s.meta.getColumnCount();
            StringBuilder codes = new StringBuilder();
            for (int c = 1; c <= cols; c++)
                codes.append(typeCode(s.meta.getColumnType(c)));
            s.codes = codes.toString();
            s.rows = new ArrayList<Object[]>();
            while (r.next())
            {
                Object[] row = new Object[cols];
                for (int c = 1; c <= cols; c++)
                    row[c - 1] = columnValue(r.getObject(c));
                s.rows.add(row);
            }
            s.winStart = s.winEnd = 0;
        }
        return -1;
    }

    static Object columnValue(Object o) throws SQLException
    {
        if (o instanceof Clob) return ((Clob) o).getSubString(1, (int) ((Clob) o).length());
        if (o instanceof Blob) return ((Blob) o).getBytes(1, (int) ((Blob) o).length());
        return o;
    }

    /** A long value travels whole when it fits, else as its first part with the blob flag. */
    private static boolean isLong(char code)
    {
        return code == TCSqlFactory.TC_LONGVARCHAR || code == TCSqlFactory.TC_LONGVARBINARY;
    }

    /** Length of the first part of a long value: characters within 32767 bytes of UTF, or bytes. */
    static int firstPart(Object value)
    {
        if (value instanceof byte[]) return Math.min(((byte[]) value).length, FIRST_PART);
        String s = (String) value;
        int bytes = 0;
        for (int i = 0; i < s.length(); i++)
        {
            char ch = s.charAt(i);
            bytes += (ch >= 1 && ch <= 0x7F) ? 1 : (ch > 0x7FF ? 3 : 2);
            if (bytes > FIRST_PART) return i;
        }
        return s.length();
    }

    static int length(Object value)
    {
        return value instanceof byte[] ? ((byte[]) value).length : ((String) value).length();
    }

    /** A column value as the driver's TCSqlData object of its type code. */
    static TCSqlObj sqlObj(char code, Object v) throws SQLException
    {
        if (v != null && isLong(code))
        {
            if (code == TCSqlFactory.TC_LONGVARCHAR && !(v instanceof String)) v = v.toString();
            if (code == TCSqlFactory.TC_LONGVARBINARY && !(v instanceof byte[])) v = v.toString().getBytes(StandardCharsets.UTF_8);
            int first = firstPart(v);
            boolean partial = first < length(v);
            return code == TCSqlFactory.TC_LONGVARCHAR
                    ? new LongChar(((String) v).substring(0, first), partial, length(v))
                    : new LongBinary(java.util.Arrays.copyOf((byte[]) v, first), partial, length(v));
        }
        TCSqlObj o = FACTORY.createSqlObjWithOutData((byte) code);
        if (v == null)
        {
            o.setNullValue(true);
            return o;
        }
        switch (code)
        {
            case TCSqlFactory.TC_INTEGER: o.setInt(((Number) v).intValue()); break;
            case TCSqlFactory.TC_SMALLINT: o.setShort(((Number) v).shortValue()); break;
            case TCSqlFactory.TC_BYTE: o.setByte(((Number) v).byteValue()); break;
            case TCSqlFactory.TC_LONG: o.setLong(((Number) v).longValue()); break;
            case TCSqlFactory.TC_REAL: o.setFloat(((Number) v).floatValue()); break;
            case TCSqlFactory.TC_DOUBLE: o.setDouble(((Number) v).doubleValue()); break;
            case TCSqlFactory.TC_DECIMAL:
            case TCSqlFactory.TC_NUMERIC: o.setBigDecimal(v instanceof BigDecimal ? (BigDecimal) v : new BigDecimal(v.toString())); break;
            case TCSqlFactory.TC_DATE: o.setDate((java.sql.Date) v); break;
            case TCSqlFactory.TC_TIME: o.setTime((java.sql.Time) v); break;
            case TCSqlFactory.TC_TIMESTAMP: o.setTimeStamp((java.sql.Timestamp) v); break;
            case TCSqlFactory.TC_BIT: o.setByte((byte) (Boolean.TRUE.equals(v) || (v instanceof Number && ((Number) v).intValue() != 0) ? 1 : 0)); break;
            case TCSqlFactory.TC_BINARY:
            case TCSqlFactory.TC_VARBINARY: o.setBytes(v instanceof byte[] ? (byte[]) v : v.toString().getBytes(StandardCharsets.UTF_8)); break;
            default: o.setString(v.toString());
        }
        return o;
    }

    /** TCSqlLongVarChar as the server sends it: the first part, the blob flag and the full length. */
    static final class LongChar extends TCSqlLongVarChar
    {
        private final long m_fullLength;

        LongChar(String firstPart, boolean partial, long fullLength)
        {
            super(firstPart, false, partial);
            m_fullLength = fullLength;
        }

        public void pack() throws IOException
        {
            if (!packNull())
            {
                m_usesNet.packJBYTE((byte) (getBlobFlag() ? 1 : 0));
                m_usesNet.packJLONG(m_fullLength);
                m_usesNet.packJSTRING(getString());
            }
        }

        public long getLOBLength() { return m_fullLength; }
    }

    /** TCSqlLongVarBinary as the server sends it: the first part, the blob flag and the full length. */
    static final class LongBinary extends TCSqlLongVarBinary
    {
        private final long m_fullLength;
        private final byte[] m_firstPart;

        LongBinary(byte[] firstPart, boolean partial, long fullLength)
        {
            super(firstPart, false, partial);
            m_fullLength = fullLength;
            m_firstPart = firstPart;
        }

        public void pack() throws IOException
        {
            if (!packNull())
            {
                m_usesNet.packJBYTE((byte) (getBlobFlag() ? 1 : 0));
                m_usesNet.packJLONG(m_fullLength);
                m_usesNet.packJBINARY(m_firstPart, m_firstPart.length);
            }
        }

        public long getLOBLength() { return m_fullLength; }
    }

    private void statementGetRows(ServerNet net) throws IOException, SQLException
    {
        int orientation = net.unpackJINT();
        conn(net.unpackJINT());
        Stmt s = stmt(net.unpackJINT());
        net.unpackJINT(); // mode
        int offset = net.unpackJINT();
        int n = s.rows == null ? 0 : s.rows.size();
        if (s.maxRows > 0) n = Math.min(n, s.maxRows);
        boolean longColumns = s.codes != null && (s.codes.indexOf(TCSqlFactory.TC_LONGVARCHAR) >= 0 || s.codes.indexOf(TCSqlFactory.TC_LONGVARBINARY) >= 0);
        int size = longColumns ? 1 : BATCH_ROWS;
        int start, end;
        boolean backward = false;
        switch (orientation)
        {
            case 4: start = s.winEnd; end = Math.min(n, start + size); break;
            case 5: end = s.winStart; start = Math.max(0, end - size); backward = true; break;
            case 6: start = 0; end = Math.min(n, size); break;
            case 7: end = n; start = Math.max(0, n - size); backward = true; break;
            case 2:
                start = offset < 0 ? n + offset : offset - 1;
                if (start < 0 || start >= n) start = end = n;
                else end = Math.min(n, start + size);
                break;
            default: throw new SQLException("Unknown fetch orientation " + orientation, "HY106");
        }
        int rows = Math.max(0, end - start);
        net.packJINT(SQL_SUCCESS);
        net.packJINT(rows);
        net.packJBYTE((byte) (rows == 0 || (backward ? start == 0 : end == n) ? 1 : 0));
        if (rows == 0) return;
        s.winStart = start;
        s.winEnd = end;
        s.blobOffset = null;
        net.packJINT(backward ? rows - 1 : 0);
        TCSqlDataCollecter data = new TCSqlDataCollecter();
        data.setNetwork(net);
        data.setDescripString(s.codes);
        data.setAmtCols(s.codes.length());
        data.setAmtRows(rows);
        for (int r = 0; r < rows; r++)
            for (int c = 0; c < s.codes.length(); c++)
                data.setSqlObj(r + 1, c, sqlObj(s.codes.charAt(c), s.rows.get(start + r)[c]));
        data.pack();
    }

    private void resultSetMetaInfo(ServerNet net) throws IOException, SQLException
    {
        Stmt s = stmt(net.unpackJINT());
        conn(net.unpackJINT());
        net.unpackJBOOL();
        net.unpackJBOOL();
        if (s.type == 2)
        {
            Callable.describeParameters(s, net);
            return;
        }
        ResultSetMetaData m = s.meta != null ? s.meta : ((PreparedStatement) s.st).getMetaData();
        int cols = m == null ? 0 : m.getColumnCount();
        net.packJINT(SQL_SUCCESS);
        net.packJINT(cols);
        for (int c = 1; c <= cols; c++)
        {
            net.packJINT(m.getColumnDisplaySize(c));
            // the name a result is read by: the column's label, as in SELECT x AS name
            net.packJSTRING(m.getColumnLabel(c));
            net.packJINT(typeCode(m.getColumnType(c)));
            net.packJINT(m.getPrecision(c));
            net.packJINT(m.getScale(c));
            net.packJBOOL(m.isNullable(c) != ResultSetMetaData.columnNoNulls);
            net.packJBOOL(m.getTableName(c).isEmpty());
            net.packJSTRING(m.getColumnLabel(c));
            net.packJSTRING(m.getColumnTypeName(c));
            net.packJSTRING(m.getCatalogName(c));
            net.packJSTRING(m.getSchemaName(c));
            net.packJSTRING(m.getTableName(c));
            net.packJBOOL(m.isAutoIncrement(c));
            net.packJBOOL(m.isCaseSensitive(c));
            net.packJBOOL(m.isCurrency(c));
            net.packJBOOL(m.isWritable(c));
            net.packJBOOL(m.isReadOnly(c));
            net.packJBOOL(m.isSearchable(c));
            net.packJBOOL(m.isSigned(c));
        }
    }

    private void statementGetInfo(ServerNet net) throws IOException, SQLException
    {
        conn(net.unpackJINT());
        Stmt s = stmt(net.unpackJINT());
        net.packJINT(SQL_SUCCESS);
        net.packJINT(s.maxField);
        net.packJINT(s.maxRows);
        net.packJINT(s.queryTimeout);
        net.packJBOOL(s.escape);
        net.packJSTRING(s.cursorName);
    }

    private void statementSetInfo(ServerNet net) throws IOException, SQLException
    {
        conn(net.unpackJINT());
        Stmt s = stmt(net.unpackJINT());
        boolean set = net.unpackJBOOL();
        int value = net.unpackJINT();
        if (set) s.st.setMaxFieldSize(s.maxField = value);
        set = net.unpackJBOOL();
        value = net.unpackJINT();
        if (set) s.st.setMaxRows(s.maxRows = value);
        set = net.unpackJBOOL();
        value = net.unpackJINT();
        if (set) s.st.setQueryTimeout(s.queryTimeout = value);
        set = net.unpackJBOOL();
        boolean escape = net.unpackJBOOL();
        if (set) s.st.setEscapeProcessing(s.escape = escape);
        set = net.unpackJBOOL();
        String name = net.unpackJSTRING();
        if (set) s.cursorName = name;
        net.packJINT(SQL_SUCCESS);
    }

    //------------------------------------------------------------------------------------------
    // Long values
    //------------------------------------------------------------------------------------------

    /** The next chunk of a long column of the current row (the one row of the last batch). */
    private void getBlob(ServerNet net) throws IOException, SQLException
    {
        conn(net.unpackJINT());
        Stmt s = stmt(net.unpackJINT());
        int col = net.unpackJINT();
        int want = net.unpackJINT();
        boolean clob = net.unpackJBOOL();
        Object value = s.rows == null || s.winEnd <= s.winStart || col < 1 || col > s.codes.length()
                ? null : s.rows.get(s.winStart)[col - 1];
        if (s.blobOffset == null) s.blobOffset = new int[s.codes.length() + 1];
        int from = s.blobOffset[col] > 0 ? s.blobOffset[col] : (value == null ? 0 : firstPart(value));
        if (value == null || from >= length(value))
        {
            s.blobOffset[col] = 0;
            net.packJINT(SQL_NO_DATA_FOUND);
            return;
        }
        int to = Math.min(length(value), from + want);
        boolean done = to == length(value);
        // the next reader of this value starts again after its first part
        s.blobOffset[col] = done ? 0 : to;
        net.packJINT(SQL_SUCCESS);
        if (clob)
            net.packJLONGSTRING(value.toString().substring(from, to));
        else
        {
            byte[] chunk = java.util.Arrays.copyOfRange((byte[]) value, from, to);
            net.packJINT(chunk.length);
            net.packJLONGBINARY(chunk, chunk.length);
        }
        net.packJBYTE((byte) (done ? 1 : 0));
    }

    private void nextBlobParam(ServerNet net) throws IOException, SQLException
    {
        conn(net.unpackJINT());
        Stmt s = stmt(net.unpackJINT());
        s.blobData = new ByteArrayOutputStream();
        net.packJINT(SQL_SUCCESS);
        net.packJINT(s.needData.isEmpty() ? 0 : s.needData.get(0));
    }

    /** Appends a chunk to the parameter that nextBlobParam named; the last one completes it. */
    private void setBlob(ServerNet net) throws IOException, SQLException
    {
        conn(net.unpackJINT());
        Stmt s = stmt(net.unpackJINT());
        byte[] chunk = net.unpackJLONGBINARY();
        boolean more = net.unpackJBOOL();
        if (s.needData.isEmpty()) throw new SQLException("No parameter is waiting for data", "HY010");
        s.blobData.write(chunk, 0, chunk.length);
        if (!more)
        {
            int index = s.needData.remove(0) - 1;
            Object first = s.params[index];
            if (first instanceof byte[])
            {
                ByteArrayOutputStream whole = new ByteArrayOutputStream();
                whole.write((byte[]) first, 0, ((byte[]) first).length);
                s.blobData.writeTo(whole);
                s.params[index] = whole.toByteArray();
            }
            else
                s.params[index] = first + new String(s.blobData.toByteArray(), StandardCharsets.ISO_8859_1);
            s.blobData = new ByteArrayOutputStream();
        }
        net.packJINT(SQL_SUCCESS);
    }

    //------------------------------------------------------------------------------------------
    // Callable statements
    //------------------------------------------------------------------------------------------

    private void outArgs(ServerNet net) throws IOException, SQLException
    {
        conn(net.unpackJINT());
        Callable.outArgs(stmt(net.unpackJINT()), net);
    }

    /** The procedure parameters of a callable statement, for TCJdbcCallableStatement. */
    static final class Callable
    {
        /** One row, a column per parameter: the OUT and INOUT values, IN columns null. */
        static void outArgs(Stmt s, ServerNet net) throws IOException, SQLException
        {
            CallableStatement cs = (CallableStatement) s.st;
            StringBuilder codes = new StringBuilder();
            TCSqlDataCollecter data = new TCSqlDataCollecter();
            data.setNetwork(net);
            data.setAmtCols(s.paramTypes.length);
            data.setAmtRows(1);
            for (int i = 0; i < s.paramTypes.length; i++)
            {
                char code = typeCode(s.paramTypes[i]);
                codes.append(code);
                data.setSqlObj(1, i, sqlObj(code, s.paramIn[i] ? null : columnValue(cs.getObject(i + 1))));
            }
            data.setDescripString(codes.toString());
            net.packJINT(SQL_SUCCESS);
            data.pack();
        }

        /** Describes the parameters, named as the procedure names them. */
        static void describeParameters(Stmt s, ServerNet net) throws IOException, SQLException
        {
            ParameterMetaData pmd = ((PreparedStatement) s.st).getParameterMetaData();
            List<String> names = new ArrayList<String>();
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)call\\s+([\\w.\"]+)").matcher(s.sql);
            if (m.find())
            {
                String[] parts = m.group(1).replace("\"", "").split("\\.");
                String proc = parts[parts.length - 1];
                if (!m.group(1).contains("\"")) proc = proc.toUpperCase();
                try (ResultSet rs = s.conn.db.getMetaData().getProcedureColumns(null, parts.length > 1 ? parts[0].toUpperCase() : null, proc, "%"))
                {
                    while (rs.next())
                        if (rs.getInt("COLUMN_TYPE") != DatabaseMetaData.procedureColumnResult && rs.getInt("COLUMN_TYPE") != DatabaseMetaData.procedureColumnReturn)
                            names.add(rs.getString("COLUMN_NAME"));
                }
            }
            net.packJINT(SQL_SUCCESS);
            net.packJINT(s.paramTypes.length);
            for (int i = 1; i <= s.paramTypes.length; i++)
            {
                String name = names.size() == s.paramTypes.length ? names.get(i - 1) : "@P" + i;
                net.packJINT(pmd.getPrecision(i));
                net.packJSTRING(name);
                net.packJINT(typeCode(s.paramTypes[i - 1]));
                net.packJINT(pmd.getPrecision(i));
                net.packJINT(pmd.getScale(i));
                net.packJBOOL(pmd.isNullable(i) != ParameterMetaData.parameterNoNulls);
                net.packJBOOL(false);
                net.packJSTRING(name);
                net.packJSTRING(pmd.getParameterTypeName(i));
                net.packJSTRING("");
                net.packJSTRING("");
                net.packJSTRING("");
                net.packJBOOL(false);
                net.packJBOOL(false);
                net.packJBOOL(false);
                net.packJBOOL(pmd.getParameterMode(i) != ParameterMetaData.parameterModeIn);
                net.packJBOOL(pmd.getParameterMode(i) == ParameterMetaData.parameterModeIn);
                net.packJBOOL(false);
                net.packJBOOL(pmd.isSigned(i));
            }
        }
    }

    /** Serves a catalog result set of HSQLDB's DatabaseMetaData under a new statement handle. */
    int newResultHandle(Conn c, ResultSet rs) throws SQLException
    {
        Stmt s = new Stmt(m_nextHandle.incrementAndGet(), c, 3, "", rs.getStatement() != null ? rs.getStatement() : c.db.createStatement());
        readResult(s, rs);
        m_stmts.put(s.handle, s);
        return s.handle;
    }
}
