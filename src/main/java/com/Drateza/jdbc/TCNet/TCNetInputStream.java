package com.Drateza.jdbc.TCNet;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UTFDataFormatException;
import java.util.Vector;

/**
* This class extends the InputStream class in order to support additional
* read methods and a simplified constructor and setStream method. Additionally
* a BookMark eletment is maintained which can be reset.
*
* This class assumes that numbers across the Network are passed 
* with the most significant value in the lowest array index.
*/

public class TCNetInputStream extends InputStream
{

    /**
    * Constructs a TCNetInputStream object. The setStream method still
    * needs to be called.
    */
    public TCNetInputStream(){}

    /**
    * Constructs a TCNetInputStream object and assigns the
    * specified buffer as the intial stream
    * @param n_bytes A byte array of bytes
    */
    public TCNetInputStream(byte[] n_bytes) 
    {
        // A null buffer leaves m_length at 0, so every later read finds the end rather than
        // touching m_buf.
        if (n_bytes == null) {return;}
        
        m_length = n_bytes.length;
        m_buf = new byte[m_length];
        // The bytes are copied, so later changes to the caller's array do not show through the
        // stream.
        System.arraycopy(n_bytes, 0, m_buf, 0, m_length);
    }

    /**
    * Constructs a TCNetInputStream object and assigns a segment of
    * the specified buffer as the intial stream
    * @param n_bytes A byte array of bytes
    * @param n_offset The byte offset of the offset of the first byte in the stream
    * @param n_length The length of the stream
    * @exception IOException
    */
    public TCNetInputStream(byte[] n_bytes, int n_offset, int n_length) throws IOException 
    {
        if (n_bytes == null ) {return;}
        if (n_offset < 0)
        {
            throw new IOException("Invalid byte offset: "+Integer.toString(n_offset)+".");
        }
        // Written as a subtraction so offset plus length cannot overflow int; with 10 bytes and
        // offset 4, at most 6 bytes are accepted.
        if (n_length > n_bytes.length - n_offset)
        {
            throw new IOException("Invalid length and offset exceed buffer limits.");
        }
        
        m_length = n_length;
        m_buf = new byte[m_length];
        System.arraycopy(n_bytes, n_offset, m_buf, 0, m_length);
    }

    /**
    * Set the stream to the specified buffer
    * @param n_bytes A byte array of bytes
    */
    public void setStream(byte[] n_bytes) 
    {
        // Bookmarks hold positions in the previous buffer, so they are dropped before the new one
        // is taken.
        m_bookMarks.removeAllElements();
        m_readPos = 0;
        

        if (n_bytes == null) 
        {
            // m_buf keeps its old reference, but with m_length 0 no byte of it can be read.
            m_length = 0;
            return;
        }
        
        m_length = n_bytes.length;
        // This overload keeps the caller's array rather than copying it, so changes to that array
        // are seen by later reads.
        m_buf = n_bytes;
    }

    /**
    * Set the stream to a segment of the specified buffer
    * @param n_bytes A byte array of bytes
    * @param n_offset The byte offset of the offset of the first byte in the stream
    * @param n_length The length of the stream
    * @exception IOException
    */
    public void setStream(byte[] n_bytes, int n_offset, int n_length) throws IOException 
    {
        m_bookMarks.removeAllElements();
        m_readPos = 0;

        if (n_bytes == null) 
        {
            m_length = 0;
            return;
        }

        if (n_offset < 0)
        {
            throw new IOException("Invalid byte offset: "+Integer.toString(n_offset)+".");
        }
        if (n_length > n_bytes.length - n_offset)
        {
            throw new IOException("Invalid length and offset exceed buffer limits.");
        }
        
        m_length = n_length;
        m_buf = new byte[m_length];
        // Unlike the one-argument overload, the segment is copied.
        System.arraycopy(n_bytes, n_offset, m_buf, 0, m_length);
    }

    /**
    * Reads the next byte from the stream as 0 to 255, or -1 at the end of the data.
    * @exception IOException
    */
    public int read() throws IOException {return m_readPos < m_length ? getByte() & 0xFF : -1;}

    /**
    * Reads the next byte(s) from the stream. If no bytes are 
    * available, an IOException is thrown.
    * @param n_bytes A byte array to store the retrieved bytes.
    * @exception IOException
    */
    public int read(byte[] n_bytes) throws IOException {return getBytes(n_bytes, 0, 0, n_bytes.length);}

    /**
    * Reads the next byte(s) from the stream. If no bytes are 
    * available, an IOException is thrown.
    * @param n_bytes A byte array to store the retrieved bytes.
    * @param n_offset The start offset in the array.
    * @param n_maxLen The maximum number of bytes to read.
    * @exception IOException
    */
    public int read(byte[] n_bytes, int n_offset, int n_maxLen) throws IOException {return getBytes(n_bytes, n_offset, 0, n_maxLen);}

    /**
    * Advances the read position by the requested number of bytes
    * and returns how many of them were actually available.
    * @param n_require The number of bytes to skip.
    */
    public int skipBytes(int n_require) throws IOException 
    {
        int avail = m_length - m_readPos;
        int skipped = n_require < avail ? n_require : avail;
        // The position moves by the full request even past the end, while the result is capped:
        // with 3 bytes left, skipBytes(5) returns 3 and every later read throws EOFException.
        m_readPos += n_require;

        // return the number of bytes we skipped.
        return skipped;
    }

    /**
    * Reads the next byte from the stream and returns
    * it as a boolean.
    * @exception IOException
    */
    public final boolean readBoolean() throws IOException 
    {
        return getByte() != 0;
    }

    /**
    * Reads the next byte from the stream.
    * @exception IOException
    */
    public final byte readByte() throws IOException { return getByte(); }

    /**
    * Reads the next byte from the stream.
    * @exception IOException
    */
    public final int readUnsignedByte() throws IOException { return getByte() & 0xFF;}
    
    /**
    * Reads the next two bytes from the stream.
    * @exception IOException
    */
    public final char readChar() throws IOException 
    {
        m_scratch[0] = getByte() & 255;
        m_scratch[1] = getByte() & 255;
        // Big-endian: bytes 0x01 0x02 give 0x0102 (258).
        return (char)((m_scratch[0]<<8)|m_scratch[1]);
    }

    /**
    * Reads the next two bytes from the stream.
    * @exception IOException
    */
    public final short readShort() throws IOException 
    {
        m_scratch[0] = getByte() & 255;
        m_scratch[1] = getByte() & 255;
        // The cast keeps the sign: 0xFF 0xFE gives -2, where readUnsignedShort gives 65534.
        return (short)((m_scratch[0]<<8)|m_scratch[1]);
    }

    /**
    * Reads the next two bytes from the stream.
    * @exception IOException
    */
    public final int readUnsignedShort() throws IOException 
    {
        m_scratch[0] = getByte() & 255;
        m_scratch[1] = getByte() & 255;
        return (m_scratch[0]<<8)|m_scratch[1];
    }

    /**
    * Reads the next four bytes from the stream.
    * @exception IOException
    */
    public final int readInt() throws IOException 
    {
        m_scratch[0] = getByte() & 255;
        m_scratch[1] = getByte() & 255;
        m_scratch[2] = getByte() & 255;
        m_scratch[3] = getByte() & 255;
        // The first byte lands in the sign bit, so 0x80 0x00 0x00 0x00 gives Integer.MIN_VALUE
        // without a cast.
        return ((m_scratch[0]<<24)|(m_scratch[1]<<16)|(m_scratch[2]<<8)|m_scratch[3]);
    }

    /**
    * Reads the next eight bytes from the stream.
    * @exception IOException
    */
    public final long readLong() throws IOException 
    {
        m_scratch[0] = getByte() & 255;
        m_scratch[1] = getByte() & 255;
        m_scratch[2] = getByte() & 255;
        m_scratch[3] = getByte() & 255;
        m_scratch[4] = getByte() & 255;
        m_scratch[5] = getByte() & 255;
        m_scratch[6] = getByte() & 255;
        m_scratch[7] = getByte() & 255;

        // The top five terms are widened to long before shifting, since an int shift by 32 or more
        // wraps; the low three stay below the int sign bit (0xFF<<16 at most).
        return ((long)m_scratch[0]<<56)+((long)(m_scratch[1] & 0xFF)<<48)+
            ((long)(m_scratch[2] & 0xFF)<<40)+((long)(m_scratch[3] & 0xFF)<<32)+
            ((long)(m_scratch[4] & 0xFF)<<24)+((m_scratch[5] & 0xFF)<<16)+
            ((m_scratch[6] & 0xFF)<<8)+((m_scratch[7] & 0xFF)<<0);
    }

    /**
    * Reads the next four bytes from the stream.
    * @exception IOException
    */
    public final float readFloat() throws IOException 
    {
        return Float.intBitsToFloat(readInt());
    }

    /**
    * Reads the next eight bytes from the stream.
    * @exception IOException
    */
    public final double readDouble() throws IOException 
    {
        return Double.longBitsToDouble(readLong());
    }

    /**
    * Reads the next bytes from the stream and converts them
    * into a String object. The first two bytes of the stream
    * are assumed to contain a 16 bit length indicator.
    * @exception IOException
    */
    public final String readUTF() throws IOException 
    {
        // The length is signed, so a header of 0x8000 or more reads as negative and is rejected;
        // it counts bytes, not characters.
        int utfLen = readShort();
        return internalReadUTF(utfLen);

    }

    /**
    * Reads the next bytes from the stream and converts them
    * into a String object. The first four bytes of the stream
    * are assumed to contain a 32 bit length indicator.
    * @exception IOException
    */
    public final String readUTFLong() throws IOException 
    {
        int utfLen = readInt();
        return internalReadUTF(utfLen);

    }

    /**
    * Returns a book mark index into the stream.
    * The mark can be used to reposition the stream
    * with respect to the current position. It is
    * useful when the user of the stream wants to 
    * "unread" any readers by repositioning the stream
    * for future reads of the same data.
    * @exception IOException
    */
    public int setBookMark() throws IOException
    {

        // A bookmark cannot be taken at the end of the data, even when no further read is planned.
        if(m_readPos >= m_length)
        {
            throw new EOFException();
        }

        // The returned index is the bookmark's slot in m_bookMarks; it stays valid until setStream
        // clears the list.
        int nBkMk = m_bookMarks.size();

        m_bookMarks.add(new Integer(m_readPos));

        return nBkMk;
    }

    /**
    * Returns the current stream read position to
    * the position indicated by the previously set
    * bookmark. 
    * @param n_bkMrkNdx The book mark index returned from a setBookMark() call.
    * @exception IOException
    */
    public void resetToBookMark(int n_bkMrkNdx) throws IOException
    {
        // Resetting keeps every bookmark, including later ones, so the stream can be moved forward
        // again to a later mark.
        if (n_bkMrkNdx >= 0 && n_bkMrkNdx < m_bookMarks.size())
        {
            m_readPos = ((Integer)m_bookMarks.get(n_bkMrkNdx)).intValue();
        }
        else
        {
            throw new IOException("Bookmark not found: "+Integer.toString(n_bkMrkNdx)+".");
        }
    }

    /**
    * Reads the next byte from the stream. If no bytes are
    * available, an IOException is thrown.
    * @exception IOException
    */
    private byte getByte() throws IOException 
    {
        if (m_readPos >= m_length)
        {
            throw new EOFException();
        }

        byte retVal = m_buf[m_readPos];
        m_readPos++;

        return retVal;
    }
    
    /**
    * Reads the next byte(s) from the stream. If no bytes are 
    * available, an IOException is thrown.
    * @param o_bytes A byte array to store the retrieved bytes.
    * @param n_minLen The minimum number of bytes required.
    * @param n_maxLen The maximum number of bytes required.
    * @exception IOException
    */
    private int getBytes(byte[] o_bytes, int n_offset, int n_minLen, int n_maxLen) throws IOException 
    {
        // validation
        if (n_minLen > n_maxLen)
        {
            throw new IOException("Min byte argument must be less than Max byte argument.");
        }
        
        int remaining = m_length - m_readPos;
        // Throws EOFException at the end even for a zero-length request, so read(byte[]) never
        // returns -1; a position pushed past the end by skipBytes lands here too.
        if (remaining <= 0 || n_minLen > remaining) {throw new EOFException();}

        // determine the requiredNumbers.
        int readBytes = remaining > n_maxLen ? n_maxLen : remaining;

        // validate the buffer length is sufficient to retrieve the number of bytes required.
        if (readBytes > (o_bytes.length - n_offset)) {throw new IOException("Insufficient buffer length to retrieve bytes.");}
    
        System.arraycopy(m_buf, m_readPos, o_bytes, n_offset, readBytes);
        m_readPos += readBytes;
    
        return (readBytes);
    }

    /**
    * a string converter.
    */
    private final String internalReadUTF(int utfLen) throws IOException 
    {
        if (utfLen < 0) {throw new UTFDataFormatException("Malformed input: input length is negative.");}
        // Checked before allocating, so a length header far larger than the remaining data fails
        // without a large allocation.
        if (utfLen > m_length - m_readPos) {throw new EOFException();}

        byte[] byteA = new byte[utfLen];
        getBytes(byteA, 0, utfLen, utfLen);
               
        char[] charA = new char[utfLen];
        
        int b = 0;
        int c = 0;
        int d = 0;

        int bytPos = 0;
        int chPos = 0;

        // first try to convert as many as we can
        // using the faster method
        while (bytPos < utfLen) 
        {
            b = byteA[bytPos] & 0xff;
            // Fast path for ASCII; it stops at the first byte above 127 and the general loop
            // resumes at that same byte.
            if (b > 127) {break;}

            charA[chPos++] = (char)b;
            bytPos++;
        }

        // convert the remaining bytes, including
        // multi-byte sequences
        while (bytPos < utfLen) 
        {
            c = byteA[bytPos] & 0xff;
            // The high nibble selects the sequence: 0-7 one byte, 12-13 two bytes, 14 three bytes.
            switch (c >> 4) 
            {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                /* 0xxxxxxx*/
                charA[chPos++] = (char)c;
                bytPos++;
                break;
            case 12:
            case 13:
                /* 110x xxxx   10xx xxxx*/
                
                if (bytPos+1 >= utfLen) 
                {
                    throw new UTFDataFormatException("Malformed input: partial character at end.");
                }

                /*get the next byte */
                b = byteA[bytPos+1]&0xFF;
                
                if ((b & 0xC0) != 0x80) {
                    throw new UTFDataFormatException("Malformed input at byte: (" + (bytPos+2) + ").");
                }
                // e.g. 0xC3 0xA9 gives (0x03<<6)|0x29 = 0xE9; 0xC0 0x80 decodes to U+0000, as in
                // Java's modified UTF-8.
                charA[chPos++] = (char)(((c & 0x1F) << 6) | (b & 0x3F));
                bytPos+=2;
                break;
            case 14:
                /* 1110 xxxx  10xx xxxx 10xx xxxx*/

                if (bytPos+1 >= utfLen) {throw new UTFDataFormatException("Malformed input: partial character at end.");} 
                    
                b = byteA[bytPos+1]&0xFF;
                if ((b & 0xC0) != 0x80) {throw new UTFDataFormatException("Malformed input at byte: (" + (bytPos+2) + ").");}
                if (bytPos+2 >= utfLen) {throw new UTFDataFormatException("Malformed input: partial character at end.");} 
                d = byteA[bytPos+2]&0xFF;
                if ((d & 0xC0) != 0x80) { throw new UTFDataFormatException("Malformed input at byte: (" + (bytPos+3) + ").");}

                // e.g. 0xE2 0x82 0xAC gives 0x2000|0x80|0x2C = U+20AC.
                charA[chPos++] = (char)((c & 0x0F) << 12 | ((b & 0x3F) << 6) | (d & 0x3F));
                bytPos+=3;
                break;
            // A continuation byte in lead position (8-11) or a four-byte lead (15) is rejected, so
            // characters beyond U+FFFF must arrive as surrogate pairs of three-byte sequences.
            default:
                /* 10xx xxxx, 1111 xxxx */
                throw new UTFDataFormatException("Malformed input at byte: (" + (bytPos+1) + ").");
            }
        } //end while (bytPos < utfLen)

        // The number of chars produced may be less than utflen
        return new String(charA, 0, chPos);
    }

    int m_readPos;
    int m_length;
    byte[] m_buf;

    Vector m_bookMarks = new Vector();
    int[] m_scratch = new int[8]; // holds up to eight bytes for readLong
} // class
