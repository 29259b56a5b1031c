/*
 * Converts a byte block into ECG_PLUS_COUNT channels of samples followed by a two-byte heart-rate
 * value, and encode writes the channels and hr back in the same order. Unlike
 * GStrongFrameECG2Data, each byte pair goes to the converter in stream order, and encode uses
 * short2ByteArrayAsBig. getCheckSum always returns 0, and isRecord is only stored.
 */
package com.garvarel.cloud.protocol;

import com.garvarel.cloud.protocol.config.GConfig;
import com.garvarel.cloud.protocol.utils.GBytesToX;

import java.util.Date;

public class GStrongFrameECGPlusData implements GFrameData, GIDecoder, GIEncoder {
	private short[][] ecg = null;
	private byte[] buf = null;
	private short hr;
	private boolean isRecord = false;

	public Date now = new Date();

	public GStrongFrameECGPlusData() {
		// decode never allocates buf, so encode after this constructor and decode writes into
		// these 12012 bytes.
		buf = new byte[12012];
	}

	public GStrongFrameECGPlusData(byte[] data) {
		if (data != null && data.length > 0) {
			buf = new byte[data.length];
			// The channel length is fixed at ECG2_LEN500 whatever the array length, and hr is read
			// from the fixed offset 12000.
			ecg = new short[GConfig.ECG_PLUS_COUNT][GConfig.ECG2_LEN500];
			int p = 0;
			for (int j = 0; j < GConfig.ECG_PLUS_COUNT; j++) {
				for (int i = 0; i < ecg[0].length; i++) {
					ecg[j][i] = GBytesToX.byteArray2Short(data[p], data[p + 1]);
					p += 2;
				}
			}
			hr = GBytesToX.byteArray2Short(data[12000],data[12001]);
		}
	}

	@Override
	public byte getCheckSum() {
		return 0;
	}

	public short[] getECGI() {
		return ecg[0];
	}

	public short[] getECGII() {
		return ecg[1];
	}

	public short[] getECGIII() {
		return ecg[2];
	}

	public short[] getECGAVR() {
		return ecg[3];
	}

	public short[] getECGAVL() {
		return ecg[4];
	}

	public short[] getECGAVF() {
		return ecg[5];
	}

	public short[] getECGV1() {
		return ecg[6];
	}

	public short[] getECGV2() {
		return ecg[7];
	}

	public short[] getECGV3() {
		return ecg[8];
	}

	public short[] getECGV4() {
		return ecg[9];
	}

	public short[] getECGV5() {
		return ecg[10];
	}

	public short[] getECGV6() {
		return ecg[11];
	}

	public short[][] getEcg() {
		return ecg;
	}

	public boolean isRecord() {
		return isRecord;
	}
	
	public short getHr(){
		return hr;
	}

	public void setRecord(boolean isRecord) {
		this.isRecord = isRecord;
	}

	@Override
	public byte[] encode() {
		for (int j = 0; j < GConfig.ECG_PLUS_COUNT; j++) {
			for (int i = 0; i < ecg[0].length; i++) {
				byte[] b = GBytesToX.short2ByteArrayAsBig(ecg[j][i]);
				System.arraycopy(b, 0, buf, i * 2 + j * ecg[0].length * 2, 2);
			}

		}
		// hr goes right after the last sample, at byte channels * samples * 2.
		System.arraycopy(GBytesToX.short2ByteArrayAsBig(hr), 0, buf, ecg.length * ecg[0].length * 2, 2);
		return buf;
	}

	@Override
	public void decode(byte[] data, int pos, int len) {
		// Integer division keeps the hr bytes out of the sample count: with 12 channels and len
		// 12002, 6001 / 12 gives 500 samples each, which leaves p at pos + 12000 for hr.
		ecg = new short[GConfig.ECG_PLUS_COUNT][len / 2 / GConfig.ECG_PLUS_COUNT];
		int p = pos;
		for (int j = 0; j < GConfig.ECG_PLUS_COUNT; j++) {
			for (int i = 0; i < ecg[0].length; i++) {
				ecg[j][i] = GBytesToX.byteArray2Short(data[p], data[p + 1]);
				p += 2;
			}
		}
		hr = GBytesToX.byteArray2Short(data[p], data[p + 1]);
	}

}
