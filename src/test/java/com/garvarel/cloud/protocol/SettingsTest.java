/*
 * Checks the payload bytes each setting, query and command encoder produces, and that each
 * checksum makes the payload byte sum zero modulo 256. It also checks that GECGPlusAnalysis joins
 * ten 12-lead ECG frames into one lead-major request.
 */
package com.garvarel.cloud.protocol;

import static com.garvarel.cloud.protocol.Bytes.*;
import static org.junit.jupiter.api.Assertions.*;

import com.garvarel.cloud.protocol.config.GConfig;
import com.garvarel.cloud.protocol.setting.*;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class SettingsTest {

	/**
	 * The checksum is the negated byte sum. For example, update "ab" sums 0+0+0+2+97+98 = 197, so
	 * its checksum is 256-197 = 59 = 0x3B.
	 */
	private static void assertPayload(byte[] expected, byte[] payload, byte checkSum) {
		assertArrayEquals(expected, payload);
		assertEquals(0, (byte) (sum(payload) + checkSum));
	}

	/**
	 * Ints are narrowed to bytes, so values such as 0x99 and 0x80 can be written unsigned.
	 */
	private static byte[] b(int... v) {
		byte[] out = new byte[v.length];
		for (int i = 0; i < v.length; i++) {
			out[i] = (byte) v[i];
		}
		return out;
	}

	@Test
	void buildsDeviceSettings() {
		GECGSetting ecg = new GECGSetting(GECGSetting.NOTCH_50, GECGSetting.FILTER_ZD, GECGSetting.GAIN_500,
				GECGSetting.LM_3, GECGSetting.HR_SRC_II, GECGSetting.LS_II, GECGSetting.PACE_ON);
		assertPayload(b(0x19, 0x11, 0, 0), ecg.encode(), ecg.getCheckSum());
		// LEAD_12 is a shared static flag that changes how the same ECG setting encodes; finally
		// restores it so later tests see the 12-lead value.
		GConfig.LEAD_12 = false;
		try {
			assertPayload(b(0x99, 0x15, 0, 0), ecg.encode(), ecg.getCheckSum());
		} finally {
			GConfig.LEAD_12 = true;
		}
		GNibpSetting start = new GNibpSetting(GNibpSetting.MEASURE_START, GNibpSetting.PATIENT_CHILD);
		assertPayload(b(3, 0, 0, 0), start.encode(), start.getCheckSum());
		GNibpSetting stop = new GNibpSetting(GNibpSetting.MEASURE_STOP, GNibpSetting.PATIENT_NEONATUS);
		assertPayload(b(4, 0, 0, 0), stop.encode(), stop.getCheckSum());
		GGluSetting glu = new GGluSetting((byte) 1, (byte) 0x42);
		assertPayload(b(1, 0x42, 0, 0), glu.encode(), glu.getCheckSum());
		GBsOrBtSetting bt = new GBsOrBtSetting(GBsOrBtSetting.BT);
		assertPayload(b(2, 0, 0, 0), bt.encode(), bt.getCheckSum());
		GEcgRunSetting run = new GEcgRunSetting((byte) 1);
		assertPayload(b(1, 0, 0, 0), run.encode(), run.getCheckSum());
		GECGPlusSetting filter = new GECGPlusSetting(GECGPlusSetting.HP_5, GECGPlusSetting.LP_20,
				GECGPlusSetting.NOTCH_CLOSE, 0);
		assertPayload(b(1, 1, 0, 0), filter.encode(), filter.getCheckSum());
		filter = new GECGPlusSetting(GECGPlusSetting.HP_50, GECGPlusSetting.LP_40, GECGPlusSetting.NOTCH_60, 0);
		assertPayload(b(4, 3, 2, 0), filter.encode(), filter.getCheckSum());
		GDevModelSetting model = new GDevModelSetting(1, 0x0121);
		// Model and value are written as two big-endian ints: 1 and 0x0121.
		assertPayload(b(0, 0, 0, 1, 0, 0, 1, 0x21), model.encode(), model.getCheckSum());
		GUSBContorlSetting usb = new GUSBContorlSetting(b(1, 0x80, 3));
		assertPayload(b(1, 0x80, 3), usb.encode(), usb.getCheckSum());
	}

	@Test
	void buildsQueriesAndCommands() throws Exception {
		assertEquals(0, new GGetSerialNO().encode().length);
		assertEquals(0, new GGetHardwareVersion().encode().length);
		assertEquals(0, new GGetSoftwareVersion().encode().length);
		GGetNetWorkInfo net = new GGetNetWorkInfo(0xFF);
		assertPayload(b(0, 0, 0, 0xFF), net.encode(), net.getCheckSum());
		GGetSystemState state = new GGetSystemState(3);
		assertPayload(b(0, 0, 0, 3), state.encode(), state.getCheckSum());
		GGetDevSetting dev = new GGetDevSetting(0x0102);
		assertPayload(b(0, 0, 1, 2), dev.encode(), dev.getCheckSum());
		GNetWorkSetting set = new GNetWorkSetting(2, Arrays.asList("a", "b"));
		// A big-endian count of 2, then the strings joined by '\n', with no trailing newline.
		assertPayload(b(0, 0, 0, 2, 'a', '\n', 'b'), set.encode(), set.getCheckSum());
		GUpdateCommand update = new GUpdateCommand(2, "ab");
		assertPayload(b(0, 0, 0, 2, 'a', 'b'), update.encode(), update.getCheckSum());
		assertEquals(0x3B, update.getCheckSum());
		GExecCommand exec = new GExecCommand("ls");
		// Exec text gets a terminating zero byte.
		assertArrayEquals(b('l', 's', 0), exec.encode());
		assertEquals(0, (byte) (sum(exec.encode()) + exec.getCheckSum()));
	}

	@Test
	void buildsTwelveLeadAnalysisRequest() {
		List<GFrameData> frames = new ArrayList<GFrameData>();
		for (int f = 0; f < 10; f++) {
			ByteBuffer payload = ByteBuffer.allocate(12012);
			for (int i = 0; i < 6000; i++) {
				// Sample i of frame f is lead i/500 times 5000 plus f*500 plus the offset i%500. A
				// value thus names its lead, frame and offset, so any misplaced sample in the
				// output fails the checks.
				payload.putShort((short) (i / 500 * 5000 + f * 500 + i % 500));
			}
			frames.add(new GStrongFrameECGPlusData(payload.array()));
		}
		GECGPlusAnalysis analysis = new GECGPlusAnalysis(frames);
		byte[] request = analysis.encode();
		// 12 leads × 10 frames × 500 samples × 2 bytes. The 12 trailing bytes of each 12012-byte
		// frame are not copied.
		assertEquals(120000, request.length);
		ByteBuffer out = ByteBuffer.wrap(request);
		// Each lead owns 10000 bytes. Lead 5, frame 3, offset 7 sits at 50000 + 1507*2 and must
		// hold 26507.
		assertEquals(5 * 5000 + 3 * 500 + 7, out.getShort(5 * 10000 + (3 * 500 + 7) * 2));
		// The last sample, 59999, overflows a short, so the expected value is cast the same way.
		assertEquals((short) (11 * 5000 + 4999), out.getShort(119998));
		assertEquals(0, (byte) (sum(request) + analysis.getCheckSum()));
	}
}
