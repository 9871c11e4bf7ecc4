/*
 * Tests the wire streams: single-byte reads come back unsigned and end in -1, the byte count
 * covers short- and long-prefixed strings, and writeUTF refuses text too long for its prefix.
 */
package com.Drateza.jdbc.TCNet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UTFDataFormatException;

import org.junit.jupiter.api.Test;

/** The wire streams' byte reads, counts and string prefixes. */
class TCNetStreamTest {

	@Test
	void singleByteReadsAreUnsignedAndEndWithMinusOne() throws IOException {
		// As Java bytes these are -1 and -128, so read() must widen them unsigned to give 255 and
		// 128.
		TCNetInputStream in = new TCNetInputStream(new byte[] { (byte) 0xFF, (byte) 0x80 });
		assertEquals(255, in.read());
		assertEquals(128, in.read());
		assertEquals(-1, in.read());
	}

	@Test
	void sizeCountsEachStringOnceWithItsPrefix() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		TCNetOutputStream out = new TCNetOutputStream(bytes);
		out.writeUTF("abc");
		// The 3 bytes of "abc" plus a 2-byte length prefix make 5.
		assertEquals(5, out.size());
		out.writeUTFLong("abc");
		// The long form adds 3 bytes plus a 4-byte prefix, so 5 + 7 = 12.
		assertEquals(12, out.size());
		assertEquals(bytes.size(), out.size());
	}

	@Test
	void shortPrefixRefusesAnEncodingItCannotHold() {
		StringBuilder sb = new StringBuilder();
		// 70000 one-byte characters exceed 65535, the most a two-byte length can state.
		for (int i = 0; i < 70000; i++) {
			sb.append('x');
		}
		TCNetOutputStream out = new TCNetOutputStream(new ByteArrayOutputStream());
		assertThrows(UTFDataFormatException.class, () -> out.writeUTF(sb.toString()));
	}
}
