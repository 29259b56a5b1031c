/*
 * Checks that payload decoders give the same result whether fed in one call or split at arbitrary
 * byte boundaries, including cuts that split a 16-bit sample. It also checks that fixed-size
 * payloads ignore calls that run past the given array, that short input yields zeros, that unknown
 * ids get no payload object, and that DataConvert rejects null.
 */
package com.garvarel.cloud.protocol;

import static com.garvarel.cloud.protocol.Bytes.*;
import static org.junit.jupiter.api.Assertions.*;

import com.garvarel.cloud.protocol.utils.DataConvert;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.jupiter.api.Test;

class ChunkDecodeTest {

	/**
	 * Values are i*5-9000, distinct and within short range: 0 gives -9000 and 5999 gives 20995.
	 */
	private static byte[] samples(int count, ByteOrder order) {
		ByteBuffer b = ByteBuffer.allocate(count * 2).order(order);
		for (int i = 0; i < count; i++) {
			b.putShort((short) (i * 5 - 9000));
		}
		return b.array();
	}

	/**
	 * The header carries only an id, which is all createData needs to choose the payload class.
	 */
	private static GStrongFrameHeader header(int id) {
		GStrongFrameHeader h = new GStrongFrameHeader();
		h.setId((byte) id);
		return h;
	}

	@Test
	void decodesPayloadChunkByChunkAsWhole() {
		byte[] ecg = samples(4000, ByteOrder.LITTLE_ENDIAN);
		GStrongFrameECGData whole = new GStrongFrameECGData(ecg);
		// 4000 samples are eight blocks of 500, and lead II starts at sample 500, which holds
		// 500*5-9000 = -6500.
		assertEquals(500 * 5 - 9000, whole.getECGII()[0]);
		// Each pair is {first call length, later chunk length}. {999, 7001} finishes in one more
		// call; {1, 1} splits every sample; {1000, 3} uses an odd size that straddles sample
		// boundaries.
		int[][] cuts = { { 999, 7001 }, { 333, 333 }, { 1, 1 }, { 7, 2501 }, { 1000, 3 } };
		for (int[] cut : cuts) {
			GStrongFrameECGData parts = (GStrongFrameECGData) GStrongFrameFactory.createData(header(0));
			feed(parts, ecg, cut[0], cut[1]);
			for (int lead = 0; lead < 8; lead++) {
				assertArrayEquals(whole.getECG(lead), parts.getECG(lead), "cut " + cut[0] + "/" + cut[1]);
			}
			assertEquals(whole.getCheckSum(), parts.getCheckSum());
		}

		byte[] exec = "ok done\n\0".getBytes();
		GExecData out = (GExecData) GStrongFrameFactory.createData(header(0x71));
		feed(out, exec, 2, 3);
		assertEquals(new GExecData(exec).getExecData(), out.getExecData());
		// The checksum from chunked decoding equals the plain byte sum of the payload, with byte
		// overflow.
		assertEquals(sum(exec), out.getCheckSum());

		byte[] info = text("DEV-42", 40);
		GStrongFrameDeviceInfo dev = (GStrongFrameDeviceInfo) GStrongFrameFactory.createData(header(0x27));
		feed(dev, info, 5, 7);
		assertEquals("DEV-42", dev.getDeviceId());
	}

	@Test
	void decodesGt1000EcgWholeAndChunkByChunk() {
		byte[] ecg = samples(6000, ByteOrder.BIG_ENDIAN);
		GStrongFrameECGGt1000Data whole = new GStrongFrameECGGt1000Data(ecg);
		assertEquals(500 * 5 - 9000, whole.getECGII()[0]);
		// Twelve big-endian leads of 500 samples each; the last V6 sample is sample 5999, which
		// holds 20995.
		assertEquals(5999 * 5 - 9000, whole.getECGV6()[499]);
		int[][] cuts = { { 999, 11001 }, { 333, 333 }, { 1, 1 }, { 3, 2999 } };
		for (int[] cut : cuts) {
			GStrongFrameECGGt1000Data parts = new GStrongFrameECGGt1000Data();
			feed(parts, ecg, cut[0], cut[1]);
			for (int lead = 0; lead < 12; lead++) {
				assertArrayEquals(whole.getECG(lead), parts.getECG(lead), "cut " + cut[0] + "/" + cut[1]);
			}
		}
	}

	@Test
	void fixedSizePayloadsDropOverrunsAndPadShortInput() {
		byte[] params = new byte[40];
		params[0] = 60;
		params[39] = 1;
		GStrongFrameParametersData p = (GStrongFrameParametersData) GStrongFrameFactory.createData(header(3));
		p.decode(params, 0, 30);
		// Offset 30 plus length 20 runs 10 bytes past the 40-byte array, and the test expects that
		// call to change nothing. Only the exact remaining 10 bytes complete the payload, setting
		// hr to 60.
		p.decode(params, 30, 20);
		assertEquals(0, p.getHr());
		p.decode(params, 30, 10);
		assertEquals(60, p.getHr());
		assertEquals(sum(params), p.getCheckSum());

		// A 5-byte payload is expected to read 0 even though its first byte is 60.
		assertEquals(0, new GStrongFrameParametersData(new byte[] { 60, 0, 98, 0, 70 }).getHr());

		GStrongFrameStatusData s = new GStrongFrameStatusData(new byte[] { 0x02 });
		assertEquals(60, s.getEcgNotch());
		assertEquals(0, s.getGluCountDown());

		assertNull(GStrongFrameFactory.createData(header(0x01)));
		assertThrows(IllegalArgumentException.class, () -> DataConvert.byteArrayToString(null));
		assertThrows(IllegalArgumentException.class, () -> DataConvert.stringToByteArray(null));
	}
}
