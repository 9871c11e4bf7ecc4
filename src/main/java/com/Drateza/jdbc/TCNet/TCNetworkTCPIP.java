/*
 * Connects over TCP to one server chosen from a '!'-separated list and runs request/reply
 * exchanges on that socket. Requests are built in memory: resetIOStream writes a 5-byte header,
 * and pack methods append big-endian values through TCNetOutputStream. sendReceive then patches
 * the total length into the header, sends the bytes in chunks of at most m_rpcSize and reads back
 * a reply whose first 4 bytes give its total length. The reply stays in m_readBuff and is handed
 * to TCNetInputStream, from which the unpack methods read values in order.
 */
package com.Drateza.jdbc.TCNet;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Random;

public class TCNetworkTCPIP implements TCNetwork
{

    private int m_clientType;
    private int m_status;
    /**
     * Largest chunk written to or read from the socket in one call, and also the spare room kept
     * past a reply in m_readBuff.
     */
    private int m_rpcSize;
    private final static int DEFAULTPORT = 7500;
    private final static int DEFAULTRPCSIZE = 4096;
    private final static int JAVACLIENT = 1;
    public InetAddress m_InetAddress;
    public Socket m_Socket;
    /**
     * Holds the request being built; resetIOStream clears it and sendReceive copies it out.
     */
    public ByteArrayOutputStream m_byteStreamOutput;
    public TCNetOutputStream m_dataStreamOutput;
    public OutputStream m_socketOut;
    public TCNetInputStream m_dataStreamInput;
    public InputStream m_socketIn;
    /**
     * Reply buffer passed to m_dataStreamInput after each sendReceive; it grows but never shrinks,
     * and m_readBuffSize tracks its length.
     */
    private byte[] m_readBuff;
    private int m_readBuffSize;

    public int openNet()
    {
        return (0);
    }

    /**
     * Closes both socket streams and then the socket.
     */
    public int closeNet() throws IOException
    {
        m_socketOut.close();
        m_socketIn.close();
        m_Socket.close();
        return (0);
    }

    public int getNetStatus()
    {
        return (0);
    }

    public void packJBYTE(byte aJbyte) throws IOException
    {
        m_dataStreamOutput.writeByte(aJbyte);
    }

    /**
     * A null or empty port or rpcBufferSize falls back to 7500 or 4096, and a non-numeric value
     * throws NumberFormatException from Integer.parseInt. The read buffer starts at twice the
     * chunk size.
     */
    public TCNetworkTCPIP(String node, String port, String rpcBufferSize) throws UnknownHostException, IOException
    {
        m_byteStreamOutput = new ByteArrayOutputStream();
        m_dataStreamOutput = new TCNetOutputStream(m_byteStreamOutput);
        m_dataStreamInput = new TCNetInputStream();
        m_rpcSize = DEFAULTRPCSIZE;
        if (rpcBufferSize != null && rpcBufferSize.length() > 0) m_rpcSize = (Integer.parseInt(rpcBufferSize));
        m_readBuffSize = m_rpcSize * 2;
        m_readBuff = new byte[m_readBuffSize];
        int servPort = DEFAULTPORT;
        if (port!= null && port.length() > 0) 
        {
            servPort = (Integer.parseInt(port));
        }
        // A null or empty node connects to the local host.
        if ( node == null )
        {
            m_Socket = new Socket(InetAddress.getLocalHost(), servPort);
        }
        else
        {
            if ( 0 == node.length() )
            {
                m_Socket = new Socket(InetAddress.getLocalHost(), servPort);
            }
            else
            {
                // Servers are separated by '!', each optionally followed by ':port'.
                // Start at a random server and try each in turn until one connects.
                String NameArray [] = node.split("!");

                // nextInt gives 0 to Integer.MAX_VALUE-1, and the remainder picks the starting
                // entry; with three servers and a start of 2, they are tried in the order 2, 0, 1.
                Random rand = new Random();
                int nServerNameIndex = rand.nextInt(Integer.MAX_VALUE);
                nServerNameIndex %= NameArray.length;
                boolean bSuccess = false;
                for ( int i = 0; i < NameArray.length && !bSuccess; i++ )
                {
                    // An entry's own ':port' wins; an entry without one resets to the port
                    // argument or 7500, so a port from an earlier entry is not carried over.
                    String NamePortArray[] = NameArray[nServerNameIndex].split(":");
                    String Server = NamePortArray[0];
                    if ( NamePortArray.length > 1 )
                    {
                        String ServerPort = NamePortArray[1];
                        if ( ServerPort.length() > 0 ) servPort = (Integer.parseInt(ServerPort));
                    }
                    else
                    {
                        servPort = ( port!= null && port.length() > 0 ) ? (Integer.parseInt(port)) : DEFAULTPORT;
                    }
                    // The final attempt is not wrapped in try, so if every server fails, the
                    // exception from the last one propagates out of the constructor; earlier
                    // failures only advance the index, wrapping to 0.
                    if ( i == NameArray.length - 1 )
                    {
                        m_Socket = new Socket(InetAddress.getByName(Server), servPort);
                    }
                    else
                    {
                        try
                        {
                            m_Socket = new Socket(InetAddress.getByName(Server), servPort);
                            bSuccess = true;
                        }
                        catch (Exception exp )
                        {
                            nServerNameIndex ++;
                            if ( nServerNameIndex >= NameArray.length ) nServerNameIndex = 0;
                        }
                    }
                }
            }
        }
        // Reads block with no timeout, Nagle's algorithm is turned off so small requests go out at
        // once, and linger on close is disabled.
        m_Socket.setSoTimeout(0);
        m_Socket.setTcpNoDelay(true);
        m_Socket.setSoLinger(false, 0);

        m_socketOut = m_Socket.getOutputStream();
        m_socketIn = m_Socket.getInputStream();
    }

    public byte unpackJBYTE() throws IOException
    {
        return m_dataStreamInput.readByte();
    }

    public void packJINT(int aJINT) throws IOException
    {
        m_dataStreamOutput.writeInt(aJINT);
    }

    public void packJFLOAT(float aJfloat) throws IOException
    {
        m_dataStreamOutput.writeFloat(aJfloat);
    }

    public int unpackJINT() throws IOException
    {
        return m_dataStreamInput.readInt();
    }

    public void packJLONG(long aLong) throws IOException
    {
        m_dataStreamOutput.writeLong(aLong);
    }

    public long unpackJLONG() throws IOException
    {
        return m_dataStreamInput.readLong();
    }

    public float unpackJFLOAT() throws IOException
    {
        return m_dataStreamInput.readFloat();
    }

    public void packJDOUBLE(double aDouble) throws IOException
    {
        m_dataStreamOutput.writeDouble(aDouble);
    }

    public double unpackJDOUBLE() throws IOException
    {
        return m_dataStreamInput.readDouble();
    }

    /**
     * Marker byte 1 precedes a non-null string and 0 stands alone for null. The text uses the
     * 2-byte-prefix encoding, so more than 65535 encoded bytes throws UTFDataFormatException.
     */
    public void packJSTRING(String aString) throws IOException
    {
        if ( aString==null )
        {
            packJBYTE((byte)0);
        }
        else
        {
            packJBYTE((byte)1);
            m_dataStreamOutput.writeUTF(aString);
        }
    }

    public short unpackJSHORT() throws IOException
    {
        return m_dataStreamInput.readShort();
    }

    public void packJSHORT(short aJShort) throws IOException
    {
        m_dataStreamOutput.writeShort(aJShort);
    }

    /**
     * Any marker other than 1 yields an empty string, so a null sent this way comes back as "" and
     * cannot be told apart from an empty string.
     */
    public String unpackJSTRING() throws IOException
    {
        byte boolByte;
        boolByte = unpackJBYTE();
        if ( boolByte == (byte)1 )
        {
            return m_dataStreamInput.readUTF();
        }
        else
        {
            return ("");
        }
    }

    /**
     *  Write a long string to the output data stream
     */
    public void packJLONGSTRING(String aJstring) throws IOException
    {
        if ( aJstring == null )
        {
            packJBYTE((byte)0);
        }
        else
        {
            packJBYTE((byte)1);
            m_dataStreamOutput.writeUTFLong(aJstring);
        }
    }
    
    /**
     * The length goes first as a 4-byte int, then exactly aLength bytes from index 0, with no null
     * marker, unlike the string methods.
     */
    public void packJLONGBINARY(byte[] aJLongBinary, int aLength) throws IOException
    {
       m_dataStreamOutput.writeInt(aLength);
       m_dataStreamOutput.write(aJLongBinary, 0, aLength);
    }

    /**
     * Read a long string from the data input stream
     */
    public String unpackJLONGSTRING() throws IOException
    {
        byte boolByte;
        boolByte = unpackJBYTE();
        if (boolByte == (byte)1)
        {
            return m_dataStreamInput.readUTFLong();
        }
        else
        {
            return ("");
        }
    }

    public void packJBINARY( byte[] aBinaryObject,int aLength )  throws IOException
    {
        m_dataStreamOutput.writeInt(aLength);
        m_dataStreamOutput.write(aBinaryObject, 0, aLength);
    }

    /**
     * Throws EOFException before allocating if the length is negative or larger than the current
     * reply buffer. It also throws if a single read call returns fewer than bLength bytes.
     */
    public byte[] unpackJBINARY() throws IOException
    {
        int bLength = m_dataStreamInput.readInt();
        if ( bLength < 0 || bLength > m_readBuff.length ) throw new EOFException();
        byte[] buf = new byte[bLength];
        int nRead = m_dataStreamInput.read(buf,0,bLength);
        if ( nRead < bLength) throw new EOFException();
        return buf;
    }

    public byte[] unpackJLONGBINARY() throws IOException
    {
        int bLength = m_dataStreamInput.readInt();
        if ( bLength < 0 || bLength > m_readBuff.length ) throw new EOFException();
        byte[] buf = new byte[bLength];
        int nRead = m_dataStreamInput.read(buf,0,bLength);
        if ( nRead < bLength) throw new EOFException();
        return buf;
    }

    public void flushBuffer()
    {
    }


    public byte getCdoType()
    {
        return (0);
    }

    /**
     * Needs a request begun by resetIOStream, because bytes 1-4 are overwritten with the full
     * request size, header included; a buffer shorter than 5 bytes throws
     * ArrayIndexOutOfBoundsException. Always returns 0 and reports failure only through
     * exceptions.
     */
    public int sendReceive() throws IOException
    {
        int bufInd = 0;
        byte sendBuf[] = m_byteStreamOutput.toByteArray();
        int sizeBuf = sendBuf.length;
        
        // Bytes 1-4 hold the total packet length (see resetIOStream)
        sendBuf[1] = (byte)((sizeBuf >>> 24) & 0xFF);
        sendBuf[2] = (byte)((sizeBuf >>> 16) & 0xFF);
        sendBuf[3] = (byte)((sizeBuf >>> 8) & 0xFF);
        sendBuf[4] = (byte)((sizeBuf >>> 0) & 0xFF);
        // Sends in chunks of at most m_rpcSize; with 4096, a 10000-byte request goes out as 4096,
        // 4096 and 1808. A SocketException closes the socket before being rethrown.
        while( sizeBuf > 0 )
        {
            int sendBytes;
            if ( sizeBuf > m_rpcSize )
            {
                sendBytes = m_rpcSize;
            }
            else
            {
                sendBytes = sizeBuf;
            }
            try
            {
                m_socketOut.write(sendBuf, bufInd, sendBytes);
                sizeBuf -= sendBytes;
                bufInd += sendBytes;
            }
            catch( SocketException e )
            {
                m_Socket.close();
                throw(e);
            }
        }
        int totBytes = 0;
        int curOfs = 0;
        int readsize = m_rpcSize;
        int retrycount = 0;
        String socketerrorstr = "";
        do
        {
            int amtBytes;
            // Growing before each read guarantees room for a full readsize bytes at curOfs.
            if ( curOfs + readsize > m_readBuffSize ) growReadBuff(curOfs + readsize);
            try
            {
                amtBytes = m_socketIn.read(m_readBuff, curOfs, readsize);
            }
            catch( SocketException e)
            {
                socketerrorstr = e.getMessage();
                amtBytes = -1;
            }
            // End of stream or a failed read counts as one retry, while a zero-byte read waits
            // without counting; each waits 300 ms. The limit is checked before incrementing, so
            // the 22nd failure closes the socket and throws, after about 6.3 seconds of waiting.
            // An interrupt during the wait becomes an IOException.
            if ( (amtBytes == -1) || (amtBytes == 0) ) 
            {
                if (amtBytes == -1) 
                {
                    if (retrycount > 20) 
                    {
                        m_Socket.close();
                        throw new IOException("Socket Connection Closed.  " + socketerrorstr);
                    } 
                    else retrycount += 1;
                }
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    throw new IOException("Interuppt Exception");
                }
            }
            if ( amtBytes > 0 ) curOfs += amtBytes;
            // Once the total is known, each read asks only for the bytes that remain, so it does
            // not request past the reply's end.
            if ( (totBytes > 0) && ((totBytes - curOfs) < readsize ) )
                readsize = totBytes - curOfs;
            // Header bytes 00 00 01 00 give 256, counted from offset 0, so the length includes its
            // own 4 bytes and the loop stops once 256 bytes have arrived. A top byte of 0x80 or
            // above makes the shifted sum negative, and the check below rejects it.
            if ( totBytes == 0 && curOfs >= 4)
            {
                    // First 4 bytes of the reply hold its total length
                    int a1 = unsignedByte(m_readBuff[0]);
                    int a2 = unsignedByte(m_readBuff[1]);
                    int a3 = unsignedByte(m_readBuff[2]);
                    int a4 = unsignedByte(m_readBuff[3]);
                    totBytes = (a1 << 24) + (a2 << 16) + (a3 << 8) + (a4 << 0);
                    // The upper bound keeps totBytes + m_rpcSize from overflowing in the resize
                    // after the loop.
                    if ( totBytes < 0 || totBytes > Integer.MAX_VALUE - m_rpcSize )
                    {
                        m_Socket.close();
                        throw new IOException("Invalid reply length.");
                    }
            }
        }
        while ( ( totBytes == 0 ) || ( curOfs < totBytes ) );

        // Guarantees m_readBuff holds at least m_rpcSize bytes beyond the reply; only the curOfs
        // bytes received are copied.
        if( (totBytes+m_rpcSize) > m_readBuffSize ) {
            byte tempbuffer[] = new byte[totBytes+m_rpcSize];
            System.arraycopy(m_readBuff, 0, tempbuffer, 0, curOfs);
            m_readBuff = tempbuffer;
            m_readBuffSize = totBytes+m_rpcSize;
        }

        m_dataStreamInput.setStream( m_readBuff );

        // Skip the length prefix
        unpackJINT();

        return( 0 );
    }


    /**
     * Closes the two socket streams and makes no call on m_Socket, unlike closeNet.
     */
    public void cleanup() throws IOException
    {
        m_socketOut.close();
        m_socketIn.close();
    }

    /**
     * Sent as a single byte: 1 for true, 0 for false.
     */
    public void packJBOOL(boolean aBool) throws IOException
    {
        byte aByte;
        if ( aBool == true )
        {
            aByte=1;
        }
        else
        {
            aByte=0;
        }
        packJBYTE(aByte);
    }
    /**
     * Only the byte 1 reads as true; any other value reads as false.
     */
    public boolean unpackJBOOL() throws IOException
    {
        byte aByte = unpackJBYTE();
        if ( aByte==1)
        {
            return(true);
        }
        return(false);
    }
    
    /**
     * Both bookmark methods pass straight through to m_dataStreamInput and are not part of
     * TCNetwork.
     */
    public int setBookMark() throws IOException {
        return ( m_dataStreamInput.setBookMark() );
    }
    
    public void resetToBookMark( int bookMark ) throws IOException {
        m_dataStreamInput.resetToBookMark( bookMark );
    }
    
    /**
     * Starts a new request by writing a type byte 1 and a 4-byte zero placeholder, which
     * sendReceive replaces with the total length. The byte count kept by m_dataStreamOutput is not
     * reset here.
     */
    public void resetIOStream()throws IOException
    {
        m_byteStreamOutput.reset();
        m_dataStreamOutput.writeByte((byte)1);
        m_dataStreamOutput.writeInt(0);
    }

    // Enlarges the read buffer to hold at least minSize bytes
    private void growReadBuff(int minSize)
    {
        // Doubles the buffer, or jumps to minSize if doubling is not enough. For example, 8192
        // bytes with curOfs 6000 and readsize 4096 needs 10096, so the buffer becomes 16384, and
        // the whole old buffer is copied.
        int newSize = m_readBuffSize * 2;
        if ( newSize < minSize ) newSize = minSize;
        byte tempbuffer[] = new byte[newSize];
        System.arraycopy(m_readBuff, 0, tempbuffer, 0, m_readBuffSize);
        m_readBuff = tempbuffer;
        m_readBuffSize = newSize;
    }

    // Converts a signed byte value to its unsigned form
    private int unsignedByte(int signedValue )
    {
        // A byte widened to int keeps its sign, so 0xFF arrives as -1 and comes out as 255.
        if( signedValue < 0 )
            signedValue += 256;
        return signedValue;
    }

}
