/*
 * Reassembles ECG_PLUS_COUNT ECG channels from chunks that can cut a two-byte sample in half,
 * using Gt1000BytesToX for the byte conversion. Each decode call resumes at a running sample
 * index, whose quotient by ECG_LEN picks the channel and whose remainder picks the slot. It passes
 * the previous chunk's last byte along when the bytes seen so far are odd, and adds the chunk to a
 * wrapping checksum. The array constructor converts a complete block in one pass and keeps that
 * same array as the encode result.
 */
package com.garvarel.cloud.protocol;

import com.garvarel.cloud.protocol.config.GConfig;
import com.garvarel.cloud.protocol.utils.Gt1000BytesToX;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GStrongFrameECGGt1000Data implements GFrameData, GIEncoder, GIDecoder{
	private Logger logger = LoggerFactory.getLogger(getClass());
	
	/**
	 * The named getters read rows 0 through 11, in the order I, II, III, aVR, aVL, aVF, then V1 to
	 * V6.
	 */
	private short[][] ecg = new short[GConfig.ECG_PLUS_COUNT][GConfig.ECG_LEN];
	
	/**
	 * Samples decoded over every call; dividing by ECG_LEN gives the channel currently being
	 * filled.
	 */
	private int index = 0;
	/**
	 * Odd-parity flag for all bytes received so far; when set, the next chunk's first byte
	 * completes a sample with preByte.
	 */
	private boolean isPre = false;
	private byte preByte;
	private byte checkSum = 0;
	
	byte[] buf = null;
	
	public GStrongFrameECGGt1000Data(){
		
	}
	
	public GStrongFrameECGGt1000Data(byte[] data){
		buf = data;
		setCheckSum(data, 0, data.length);
		for(int i=0; i<GConfig.ECG_PLUS_COUNT; i++){
			// Block layout assumed here: row i starts at byte i*1000 and spans 1000 bytes, with no
			// carried byte.
			Gt1000BytesToX.byteArray2ShortArray(data, i * 1000, 1000, ecg[i], 0, preByte, false);
		}
	}

	public short[] getECG(int i) {
		// Checks both ends, so out-of-range rows give null instead of an exception.
		if(i<0 || i >= ecg.length) return null;
		return ecg[i];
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
	private void setCheckSum(byte[] data, int pos, int len) {
		for (int i = pos; i < pos + len; i++) {
			checkSum += data[i];
		}
	}

	private void setPreByte(int len) {
		// XOR of the old flag and the chunk's oddness: odd after odd returns to even, so a 3-byte
		// chunk then a 1-byte chunk leaves isPre false.
		if ((!isPre && len % 2 == 0) || (isPre && len % 2 == 1))/* 连续逢偶或连续逢奇 */
			isPre = false;
		else
			isPre = true;
	}
	
	@Override
	public void decode(byte[] data, int pos, int len) {
		
		int _pos = pos;
		int _len = len;
		setCheckSum(data, pos, len);
		while (true) {
			int type = index / GConfig.ECG_LEN;
			if (type < GConfig.ECG_PLUS_COUNT) {
				// End sample index of the current channel; twice the gap to index is how many
				// bytes finish it.
				int ecgNumSize = GConfig.ECG_LEN * (type + 1);
				logger.info("SSSSSSize: " + ecgNumSize + "," + _len);
				boolean usePreByte = isPre && _pos == pos;/* the carried byte belongs to the chunk's first sample only */
				if (2 * (ecgNumSize - index) < _len) {
					/* use _len, not len */
					/*
					 * count = pLen*2, 若是pre，会跳过开头个字节即 pLen*2-1
					 */
					int pLen = Gt1000BytesToX.byteArray2ShortArray(data, _pos, 2 * (ecgNumSize - index), ecg[type], index
							% GConfig.ECG_LEN, preByte, usePreByte);
					if (usePreByte) {
						_pos += pLen * 2 - 1;
						_len -= pLen * 2 - 1;
					} else {
						_pos += pLen * 2;
						_len -= pLen * 2;
					}
					index += pLen;
				} else {
					// The rest of the chunk fits within the current channel, including an exact
					// fit, so all of it is decoded and the loop stops.
					index += Gt1000BytesToX.byteArray2ShortArray(data, _pos, _len, ecg[type], index % GConfig.ECG_LEN, preByte, usePreByte);
					break;
				}

			} else if (type == GConfig.ECG_PLUS_COUNT) {
				break;
			}
		}
		// The chunk's final byte is kept for a split sample; setPreByte decides whether the next
		// call uses it.
		preByte = data[pos + len - 1];
		setPreByte(len);
	
	}

	@Override
	public byte[] encode() { 
		return buf;
	}

	@Override
	public byte getCheckSum() {
		return checkSum;
	}
	
}
