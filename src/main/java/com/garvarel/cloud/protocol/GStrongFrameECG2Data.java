/*
 * Turns a raw byte block into a short[channel][sample] grid, stored channel after channel with two
 * bytes per sample. encode writes the grid back into buf in the same order. The array constructor
 * picks the samples per channel from the block size, while decode derives it from len. isHandled
 * and isRecord are flags the class only stores, and getCheckSum always returns 0.
 */
package com.garvarel.cloud.protocol;

import com.garvarel.cloud.protocol.config.GConfig;
import com.garvarel.cloud.protocol.utils.GBytesToX;

import java.util.Date;

public class GStrongFrameECG2Data implements GFrameData, GIDecoder, GIEncoder {
	private short[][] ecg = null;
	private byte[] buf = null;
	private boolean isHandled = false;
	private boolean isRecord = false;

	public Date now = new Date();

	public GStrongFrameECG2Data() {
	}

	public GStrongFrameECG2Data(byte[] data) {
		if (data != null && data.length > 0) {
			buf = new byte[data.length];
			// An 8000-byte block gives ECG2_LEN500 samples per channel and a 16000-byte block
			// gives ECG2_LEN1000; buf is only sized here and stays zeroed until encode fills it.
			if (data.length == 8000) {
				ecg = new short[GConfig.ECG_COUNT][GConfig.ECG2_LEN500];
			} else if (data.length == 16000) {
				ecg = new short[GConfig.ECG_COUNT][GConfig.ECG2_LEN1000];
			}
			int p = 0;
			for (int j = 0; j < GConfig.ECG_COUNT; j++) {
				for (int i = 0; i < ecg[0].length; i++) {
					// Each sample is built from the pair at p with the later byte passed first,
					// and encode must write pairs back in the order this read expects.
					ecg[j][i] = GBytesToX.byteArray2Short(data[p + 1], data[p]);
					p += 2;
				}
			}
		}
	}

	@Override
	public byte getCheckSum() {
		return 0;
	}

	public short[] getECGR() {
		return ecg[0];
	}

	public short[] getECGL() {
		return ecg[1];
	}

	public short[] getECGV1() {
		return ecg[2];
	}

	public short[] getECGV2() {
		return ecg[3];
	}

	public short[] getECGV3() {
		return ecg[4];
	}

	public short[] getECGV4() {
		return ecg[5];
	}

	public short[] getECGV5() {
		return ecg[6];
	}

	public short[] getECGV6() {
		return ecg[7];
	}

	public short[][] getEcg() {
		return ecg;
	}

	public void setHandled(boolean isHandled) {
		this.isHandled = isHandled;
	}

	public boolean isHandled() {
		return isHandled;
	}

	public boolean isRecord() {
		return isRecord;
	}

	public void setRecord(boolean isRecord) {
		this.isRecord = isRecord;
	}

	@Override
	public byte[] encode() {
		for (int j = 0; j < GConfig.ECG_COUNT; j++) {
			for (int i = 0; i < ecg[0].length; i++) {
				byte[] b = GBytesToX.short2ByteArray(ecg[j][i]);
				// Sample i of channel j lands at byte (j * samplesPerChannel + i) * 2, the same
				// layout both decoders read.
				System.arraycopy(b, 0, buf, i * 2 + j * ecg[0].length * 2, 2);
			}

		}
		return buf;
	}

	@Override
	public void decode(byte[] data, int pos, int len) {
		buf = new byte[len];
		// Samples per channel come from integer division, so leftover bytes that cannot give every
		// channel one more sample are ignored; with 8 channels and len 8000, each channel gets
		// 500.
		ecg = new short[GConfig.ECG_COUNT][len / 2 / GConfig.ECG_COUNT];
		int p = pos;
		for (int j = 0; j < GConfig.ECG_COUNT; j++) {
			for (int i = 0; i < ecg[0].length; i++) {
				ecg[j][i] = GBytesToX.byteArray2Short(data[p + 1], data[p]);
				p += 2;
			}
		}
	}

}
