/*
 * Tests the frame layer end to end. Streams of encoded frames are decoded at every chunk size,
 * with junk before the first frame, a frame with a corrupt header, and an unknown id in between.
 * Request frames are built from an id and payload bytes, or from a header and an encoder, and
 * their header fields are checked.
 */
package com.garvarel.cloud.protocol;

import static com.garvarel.cloud.protocol.Bytes.*;
import static org.junit.jupiter.api.Assertions.*;

import com.garvarel.cloud.protocol.config.GConfig;
import com.garvarel.cloud.protocol.setting.GExecCommand;
import com.garvarel.cloud.protocol.setting.GGluSetting;

import java.util.List;

import org.junit.jupiter.api.Test;

class GStrongProtocolTest {

	/**
	 * A 40-byte parameters payload with hr 72 at byte 0 and SpO2 98 at byte 2.
	 */
	private static final byte[] PARAMS = new byte[40];
	static {
		PARAMS[0] = 72;
		PARAMS[2] = 98;
	}

	@Test
	void decodesStreamCutIntoChunksAnywhere() {
		byte[] stream = concat(new byte[] { 0x00, 0x55, 0x13 }, frame(3, PARAMS), frame(2, new byte[60]),
				frame(0x71, new byte[0]), frame(0x50, text("SN-1", 40)));
		// Every chunk size from 1 byte to the whole stream must give the same four frames; the
		// three leading bytes must be skipped, not taken as a frame start.
		for (int chunk = 1; chunk <= stream.length; chunk++) {
			List<GFrame> frames = decode(stream, chunk);
			assertEquals(4, frames.size(), "chunk " + chunk);
			assertEquals(72, ((GStrongFrameParametersData) frames.get(0).getData()).getHr());
			assertEquals(2, ((GStrongFrameHeader) frames.get(1).getHeader()).getId());
			assertEquals("", ((GExecData) frames.get(2).getData()).getExecData());
			assertEquals("SN-1", ((GGetSerialNOData) frames.get(3).getData()).getSerialNO());
		}
	}

	@Test
	void skipsBadHeadersAndUnknownIds() {
		byte[] shortHeader = frame(3, PARAMS);
		// Byte 8 holds the total frame length (19 for a 12-byte header plus 7 payload bytes, as
		// checked below). A value of 11 is shorter than the header alone and also changes the
		// header byte sum.
		shortHeader[8] = 11;
		byte[] stream = concat(shortHeader, frame(0x01, new byte[4]), frame(3, PARAMS));
		List<GFrame> frames = decode(stream, stream.length);
		assertEquals(1, frames.size());
		assertEquals(98, ((GStrongFrameParametersData) frames.get(0).getData()).getSpo2());
	}

	@Test
	void encodesRequestFrameFromIdAndPayload() throws Exception {
		GExecCommand command = new GExecCommand("reboot");
		byte[] frame = new GStrongProtocol().encode(GConfig.FrameID.EXEC_INFO, command.encode());
		// "reboot" plus a terminating zero is 7 payload bytes behind the 12-byte header.
		assertEquals(12 + 7, frame.length);
		assertEquals(19, frame[8]);
		assertEquals(command.getCheckSum(), frame[11]);
		byte[] header = java.util.Arrays.copyOf(frame, 12);
		// The twelve header bytes, including the header checksum, add up to zero modulo 256.
		assertEquals(0, sum(header));
		List<GFrame> frames = decode(frame, 5);
		assertEquals("reboot", ((GExecData) frames.get(0).getData()).getExecData());
	}

	@Test
	void encodesFrameFromHeaderAndPayloadObject() {
		GGluSetting glu = new GGluSetting((byte) 1, (byte) 7);
		GStrongFrameHeader header = new GStrongFrameHeader();
		header.setId(GConfig.FrameID.GLU_SETTING);
		// Len is the whole frame length: a 12-byte header plus the 4-byte glucose payload.
		header.setLen((short) 16);
		header.setdCheckSum(glu.getCheckSum());
		GStrongProtocol protocol = new GStrongProtocol();
		byte[] frame = protocol.encode(new GFrame<GStrongFrameHeader, GIEncoder>(header, glu));
		assertArrayEquals(protocol.encode(GConfig.FrameID.GLU_SETTING, glu.encode()), frame);
		GStrongFrameHeader back = GStrongFrameFactory.createHeader(frame);
		assertEquals(16, back.getLen());
		assertEquals(2, back.getId());
	}
}
