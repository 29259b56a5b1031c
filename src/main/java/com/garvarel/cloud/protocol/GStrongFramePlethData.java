/*
 * Carries a pleth waveform block as raw, unparsed bytes and keeps a one-byte running checksum of
 * them.
 */
package com.garvarel.cloud.protocol;

public class GStrongFramePlethData implements GFrameData, GIDecoder,GIEncoder {

	private byte[] pleth = null;
	private int index = 0;
	private byte checkSum = 0;
	
	public GStrongFramePlethData() {

		pleth = new byte[60];
	}
	
	/**
	 * The array is used as the buffer directly, at any length.
	 */
	public GStrongFramePlethData(byte[] data) {
		setCheckSum(data, 0, data.length);
		pleth = data;
	}

	@Override
	public void decode(byte[] data, int pos, int len) {
		// A chunk that would push the total past the 60-byte default buffer is dropped. Otherwise
		// its bytes are added to the checksum before the copy.
		if ((len + index) > 60) {
			return;
		}
		setCheckSum(data, pos, len);
		System.arraycopy(data, pos, pleth, index, len);
		index += len;
	}

	private void setCheckSum(byte[] data, int pos, int len) {
		for (int i = pos; i < pos + len; ++i) {
			checkSum += data[i];
		}
	}

	@Override
	public byte getCheckSum() {
		return checkSum;
	}

	public byte[] getPleth() {
		return pleth;
	}

	@Override
	public byte[] encode() {
		return pleth;
	}
}
