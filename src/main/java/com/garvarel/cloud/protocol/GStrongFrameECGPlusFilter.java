/*
 * Reads a filter-settings frame of ECG_FILTER_LEN bytes, given whole or in chunks through decode.
 * Once the frame is complete, it takes hp, lp, notch and result from the first four bytes and sums
 * all bytes into a wrapping checksum. encode returns null, and the setters change only the fields.
 */
package com.garvarel.cloud.protocol;

import com.garvarel.cloud.protocol.config.GConfig;

public class GStrongFrameECGPlusFilter implements GFrameData, GIEncoder, GIDecoder {

	private byte hp;
	private byte lp;
	private byte notch;
	private byte result;

	private byte checkSum = 0;

	private byte[] tmpBuf = null;
	/**
	 * Bytes gathered so far; when it equals the frame length, the frame is summed and parsed.
	 */
	private int index = 0;

	public GStrongFrameECGPlusFilter() {
		tmpBuf = new byte[GConfig.ECG_FILTER_LEN];
	}

	public GStrongFrameECGPlusFilter(byte[] data) {
		tmpBuf = data;
		setCheckSum(tmpBuf, 0, tmpBuf.length);
		processDataWithBuffer();
	}

	@Override
	public void decode(byte[] data, int pos, int len) {

		// Bytes past the frame length are dropped, and calls made after the frame is full do
		// nothing.
		int n = Math.min(len, tmpBuf.length - index);
		if (n <= 0) {
			return;
		}
		System.arraycopy(data, pos, tmpBuf, index, n);

		index += n;

		if (index == tmpBuf.length) {
			setCheckSum(tmpBuf, 0, tmpBuf.length);
			processDataWithBuffer();
		}
	}

	@Override
	public byte[] encode() {
		return null;
	}

	private void processDataWithBuffer() {

		// Only an array passed to the constructor can be shorter; in that case the fields stay
		// zero, although the checksum has already been summed.
		if (tmpBuf.length < GConfig.ECG_FILTER_LEN) {
			return;
		}
		hp = tmpBuf[0];
		lp = tmpBuf[1];
		notch = tmpBuf[2];
		result = tmpBuf[3];
	}
	
	private void setCheckSum(byte[] data, int pos, int len) {
		for (int i = pos; i < pos + len; i++) {
			// The sum wraps as a signed byte, so it keeps only the low eight bits of the total.
			checkSum += data[i];
		}
	}

	@Override
	public byte getCheckSum() {
		return checkSum;
	}

	public byte getHp() {
		return hp;
	}

	public void setHp(byte hp) {
		this.hp = hp;
	}

	public byte getLp() {
		return lp;
	}

	public void setLp(byte lp) {
		this.lp = lp;
	}

	public byte getNotch() {
		return notch;
	}

	public void setNotch(byte notch) {
		this.notch = notch;
	}

	public byte getResult() {
		return result;
	}

	public void setResult(byte result) {
		this.result = result;
	}

}
