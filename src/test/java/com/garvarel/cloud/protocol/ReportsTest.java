/*
 * Builds one encoded frame per report id, decodes it through Bytes.report and checks that each
 * payload getter reads its field from the expected position and byte order. It covers vital signs,
 * status bits, ECG variants, glucose and bilirubin meter replies, device identity and network
 * text, and update or command results. For several ECG payloads it also checks that encode gives
 * back the received bytes.
 */
package com.garvarel.cloud.protocol;

import static com.garvarel.cloud.protocol.Bytes.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.jupiter.api.Test;

class ReportsTest {

	/**
	 * Little-endian buffers, matching the byte order the parameter, ECG and network-mask payloads
	 * are read in.
	 */
	private static ByteBuffer le(int len) {
		return ByteBuffer.allocate(len).order(ByteOrder.LITTLE_ENDIAN);
	}

	@Test
	void readsVitalSigns() {
		// Layout, little-endian: hr short, SpO2 byte, pad byte, PR short, pad short, systolic,
		// diastolic and mean shorts, pad short, glucose float. That is 20 bytes; the rest of the
		// 40 stays zero.
		byte[] params = le(40).putShort((short) 72).put((byte) 98).put((byte) 0).putShort((short) 75)
				.putShort((short) 0).putShort((short) 120).putShort((short) 80).putShort((short) 93)
				.putShort((short) 0).putFloat(5.6f).array();
		GStrongFrameParametersData p = report(3, params);
		assertArrayEquals(new int[] { 72, 98, 75, 120, 80, 93 },
				new int[] { p.getHr(), p.getSpo2(), p.getPr(), p.getNibpSys(), p.getNibpDia(), p.getNibpMap() });
		assertEquals(5.6f, p.getGlu());

		byte[] status = new byte[24];
		status[0] = 0x39;
		status[1] = 0x10;
		status[3] = (byte) 0x80;
		status[4] = 0x2C;
		status[5] = 0x01;
		status[8] = 0x01;
		status[9] = 0x08;
		status[14] = (byte) 0x8C;
		status[16] = 0x40;
		// The expected values come straight from the bytes set above; bytes left at zero must read
		// as cleared flags.
		GStrongFrameStatusData s = report(4, status);
		assertEquals(50, s.getEcgNotch());
		assertEquals(2, s.getEcgFilter());
		assertEquals(3, s.getEcgGain());
		assertEquals(3, s.getLM());
		assertEquals(300, s.getNibpPress());
		assertEquals(2, s.getLS());
		assertFalse(s.isPaceOpened());
		assertEquals(4, s.getNibpError());
		assertTrue(s.isV1Off() && s.isV5Off() && !s.isLLOff());
		assertEquals(GStrongFrameStatusData.PowerMode.DC, s.getPowerMode());
		assertEquals(GStrongFrameStatusData.PowerBatteryLevel.Three, s.getBatterLevel());
		assertEquals(GStrongFrameStatusData.GLUStatus.Metering, s.getGluStatus());

		byte[] pleth = new byte[60];
		pleth[59] = 99;
		// The pleth payload is returned whole, so the last of its 60 bytes must be there too.
		assertArrayEquals(pleth, ((GStrongFramePlethData) report(2, pleth)).getPleth());
	}

	@Test
	void readsEcgReports() {
		ByteBuffer ecg = le(8000);
		for (int i = 0; i < 4000; i++) {
			// Sample i is block i/500 times 1000 plus its offset, so lead II's first sample reads
			// 1000. The eighth block, V6, ends at 7*1000+499 = 7499.
			ecg.putShort((short) (i / 500 * 1000 + i % 500));
		}
		GStrongFrameECGData e = report(0, ecg.array());
		assertEquals(1000, e.getECGII()[0]);
		assertEquals(7499, e.getECGV6()[499]);

		// Both lengths are valid ECG2 payloads. Each lead has len/16 samples, 500 or 1000. ECGL
		// starts at sample len/16, which holds len/16-100.
		for (int len : new int[] { 8000, 16000 }) {
			ByteBuffer b = le(len);
			for (int i = 0; i < len / 2; i++) {
				b.putShort((short) (i - 100));
			}
			GStrongFrameECG2Data e2 = report(0x20, b.array());
			assertEquals(len / 16, e2.getECGR().length);
			assertEquals(len / 16 - 100, e2.getECGL()[0]);
			// Encoding must reproduce the received bytes exactly, both after frame decoding and
			// after one direct decode call.
			assertArrayEquals(b.array(), e2.encode());
			GStrongFrameECG2Data d2 = new GStrongFrameECG2Data();
			d2.decode(b.array(), 0, len);
			assertArrayEquals(b.array(), d2.encode());
		}

		// ByteBuffer's default big-endian order is used here. There are 6000 negated samples and
		// the heart rate short at byte 12000; the last 10 bytes of the 12012 stay zero and must
		// survive encode.
		ByteBuffer plus = ByteBuffer.allocate(12012);
		for (int i = 0; i < 6000; i++) {
			plus.putShort((short) -i);
		}
		GStrongFrameECGPlusData p = report(0x21, plus.putShort((short) 61).array());
		assertEquals(-500, p.getECGII()[0]);
		assertEquals(-5999, p.getECGV6()[499]);
		assertEquals(61, p.getHr());
		assertArrayEquals(plus.array(), p.encode());
		GStrongFrameECGPlusData d = new GStrongFrameECGPlusData();
		d.decode(plus.array(), 0, plus.capacity());
		assertEquals(61, d.getHr());

		// Big-endian layout: a leading byte, twelve ints, a flag byte, then ten result ints, 90
		// bytes in all. QRS axis is the second int, QTc the twelfth, and RV5 is 1250 read as 1.25.
		ByteBuffer a = ByteBuffer.allocate(90).put((byte) 0).putInt(60).putInt(-30).putInt(45).putInt(1250)
				.putInt(800).putInt(2050).putInt(72).putInt(160).putInt(90).putInt(100).putInt(380).putInt(410)
				.put((byte) 1);
		for (int i = 0; i < 10; i++) {
			a.putInt(i * 11);
		}
		GStrongFrameECGPlusAnalysis r = report(0x22, a.array());
		assertEquals(-30, r.getQRSAxis());
		assertEquals(1.25f, r.getRV5());
		assertEquals(410, r.getQTc());
		assertTrue(r.isbPExist());
		assertEquals(99, r.getResult()[9]);

		// The four bytes map in order to high-pass, low-pass, notch and result.
		GStrongFrameECGPlusFilter f = report(0x23, new byte[] { 1, 2, 1, 0 });
		assertArrayEquals(new byte[] { 1, 2, 1, 0 }, new byte[] { f.getHp(), f.getLp(), f.getNotch(), f.getResult() });
	}

	@Test
	void readsGlucoseAndBilirubinMeter() {
		GStrongFrameSwitchBsBt sw = report(0x24, new byte[] { 2, 1 });
		assertEquals(2, sw.getSwitchedMode());
		assertEquals(1, sw.getIsSwitched());
		GStrongFrameBsBtCheckNum check = report(0x25, new byte[] { 1, 23, 3 });
		assertEquals(23, check.getCheckNum());
		assertEquals(3, check.getStatus());
		// The test expects 5.6 as the result, -1 as the error from 0xff, and time left and type
		// from bytes 5 and 6.
		GStrongFrameBsBtData m = report(0x26, new byte[] { 1, 6, (byte) 0xff, 0, 56, 12, 4, 0 });
		assertEquals(5.6f, m.getResultData());
		assertEquals(-1, m.getError());
		assertEquals(12, m.getTimeLeft());
		assertEquals(4, m.getType());
	}

	@Test
	void readsDeviceIdentityAndConfiguration() {
		// Zero padding after the id is dropped; a full 40-character id with no terminator must
		// come back whole.
		assertEquals("DEV-42", ((GStrongFrameDeviceInfo) report(0x27, text("DEV-42", 40))).getDeviceId());
		String id40 = "0123456789012345678901234567890123456789";
		assertEquals(id40, ((GStrongFrameDeviceInfo) report(0x27, id40.getBytes())).getDeviceId());
		assertEquals("SN-00017", ((GGetSerialNOData) report(0x50, text("SN-00017", 40))).getSerialNO());
		assertEquals("HW 2.1", ((GGetHardwareVersionData) report(0x51, text("HW 2.1", 40))).getHardwareVersion());
		assertEquals("SW 3.4.5", ((GGetSoftwareVersionData) report(0x52, text("SW 3.4.5", 40))).getSoftwareVersion());

		int mask = GGetNetWorkInfoData.MAC | GGetNetWorkInfoData.GATEWAY | GGetNetWorkInfoData.WIFI_IP;
		// A little-endian bit mask, then newline-separated strings for the selected fields in
		// order, padded to 36 bytes. IP is not in the mask, so its getter returns null.
		byte[] net = concat(le(4).putInt(mask).array(), text("00:11:22\n10.0.0.1\n10.0.1.7", 36));
		GGetNetWorkInfoData n = report(0x53, net);
		assertEquals("00:11:22", n.getMacAddress());
		assertEquals("10.0.0.1", n.getGatewayAddress());
		assertEquals("10.0.1.7", n.getWifiIPArrsess());
		assertNull(n.getIpArrsess());

		// 33 has bits 0 and 5 set, and only the first and last of the six states are expected to
		// read 1.
		GGetDevSettingData d = report(0x54, new byte[] { 0, 0, 0, 0, 0, 0, 0, 33 });
		assertArrayEquals(new int[] { 1, 0, 0, 0, 0, 1 }, new int[] { d.getWifiState(), d.getG3State(),
				d.getGluState(), d.getGatewayState(), d.getOxygenState(), d.getEcgState() });

		// With this leading mask the CPU state stays null and the text is read as the glucose
		// state.
		GGetSystemStateData t = report(0x55, concat(new byte[] { 2, 0, 0, 0 }, text("38.5", 36)));
		assertNull(t.getCpuState());
		assertEquals("38.5", t.getGluState());
	}

	@Test
	void readsResultsOfUpdatesAndCommands() {
		assertEquals(0, ((GUpdateNetWorkData) report(0x60, new byte[4])).getResult());
		// A result of 2 in the last of four bytes reads as 2, so the field is read big-endian.
		assertEquals(2, ((GUpdateDevSettingData) report(0x61, new byte[] { 0, 0, 0, 2 })).getResult());
		GExecUpdateData u = report(0x70, new byte[] { 0, 1, 0, 55 });
		assertEquals(1, u.getUpdateState());
		assertEquals(55, u.getUpdatePercent());
		// The terminating zero byte is dropped and the newline kept.
		assertEquals("ok done\n", ((GExecData) report(0x71, "ok done\n\0".getBytes())).getExecData());
		assertEquals("USB ON", ((GStrongFrameUsbContorlCommand) report(0x19, "USB ON".getBytes())).getResult());
	}
}
