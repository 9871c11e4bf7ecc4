/* Part of the STAND-IN for the Drateza host server (see HostServer): its wire codec. */
package hoststub;

import com.Drateza.jdbc.TCNet.TCNetInputStream;
import com.Drateza.jdbc.TCNet.TCNetOutputStream;
import com.Drateza.jdbc.TCNet.TCNetwork;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Server side of the driver's wire format: the TCNetwork that the stand-in hands to the driver's
 * TCSqlData objects and collecter. Requests are read from a TCNetInputStream, the reply is built
 * in a TCNetOutputStream behind a 4-byte length that reply() fills in.
 */
class ServerNet implements TCNetwork
{
    final TCNetInputStream in = new TCNetInputStream();
    private final ByteArrayOutputStream buf = new ByteArrayOutputStream();
    private final TCNetOutputStream out = new TCNetOutputStream(buf);

    /** The finished reply: its first int is the whole reply length. */
    byte[] reply()
    {
        byte[] b = buf.toByteArray();
        b[0] = (byte)(b.length >>> 24); b[1] = (byte)(b.length >>> 16); b[2] = (byte)(b.length >>> 8); b[3] = (byte)b.length;
        return b;
    }

    public void resetIOStream() throws IOException { buf.reset(); out.writeInt(0); }
    public int openNet() { return 0; }
    public int closeNet() { return 0; }
    public int getNetStatus() { return 0; }
    public byte getCdoType() { return 0; }
    public void flushBuffer() {}
    public int sendReceive() { return 0; }
    public void cleanup() {}

    public void packJBYTE(byte b) throws IOException { out.writeByte(b); }
    public byte unpackJBYTE() throws IOException { return in.readByte(); }
    public void packJBOOL(boolean b) throws IOException { out.writeByte(b ? 1 : 0); }
    public boolean unpackJBOOL() throws IOException { return in.readByte() == 1; }
    public void packJSHORT(short s) throws IOException { out.writeShort(s); }
    public short unpackJSHORT() throws IOException { return in.readShort(); }
    public void packJINT(int i) throws IOException { out.writeInt(i); }
    public int unpackJINT() throws IOException { return in.readInt(); }
    public void packJLONG(long l) throws IOException { out.writeLong(l); }
    public long unpackJLONG() throws IOException { return in.readLong(); }
    public void packJFLOAT(float f) throws IOException { out.writeFloat(f); }
    public float unpackJFLOAT() throws IOException { return in.readFloat(); }
    public void packJDOUBLE(double d) throws IOException { out.writeDouble(d); }
    public double unpackJDOUBLE() throws IOException { return in.readDouble(); }

    public void packJSTRING(String s) throws IOException
    {
        packJBOOL(s != null);
        if (s != null) out.writeUTF(s);
    }

    public String unpackJSTRING() throws IOException { return unpackJBOOL() ? in.readUTF() : ""; }

    public void packJLONGSTRING(String s) throws IOException
    {
        packJBOOL(s != null);
        if (s != null) out.writeUTFLong(s);
    }

    public String unpackJLONGSTRING() throws IOException { return unpackJBOOL() ? in.readUTFLong() : ""; }

    public void packJBINARY(byte[] b, int length) throws IOException { packJLONGBINARY(b, length); }

    public void packJLONGBINARY(byte[] b, int length) throws IOException
    {
        out.writeInt(length);
        out.write(b, 0, length);
    }

    public byte[] unpackJBINARY() throws IOException { return unpackJLONGBINARY(); }

    public byte[] unpackJLONGBINARY() throws IOException
    {
        byte[] b = new byte[in.readInt()];
        if (b.length > 0) in.read(b, 0, b.length);
        return b;
    }
}
