/*
 * Decodes a 40-byte serial number field. decode collects chunks until the buffer is full, then
 * sums it into the checksum and takes the text before the first zero byte.
 */
package com.garvarel.cloud.protocol;

import com.garvarel.cloud.protocol.utils.DataConvert;

/**
 * 序列号。<br>
 * 长度:40 byte
 */
public class GGetSerialNOData implements GFrameData, GIDecoder, GIEncoder {

	private byte checkSum = 0;
	private byte[] tmpBuf = null;
	
	private String serialNO = null;
	
	private int index = 0;
	
	public GGetSerialNOData() {
		this.tmpBuf = new byte[40];
	}
	
	/**
	 * Uses the given array as the buffer, whatever its length, and parses it right away.
	 */
	public GGetSerialNOData(byte[] data) {
		this.tmpBuf = data;
		setCheckSum(this.tmpBuf, 0, this.tmpBuf.length);
		this.processDataWithBuffer();
	}
	
	@Override
	public byte[] encode() {
		return null;
	}

	@Override
	public void decode(byte[] data, int pos, int len) {
		
		System.arraycopy(data, pos, tmpBuf, index, len);		
		index += len;
		
		// Partial input only advances index; parsing waits for the full 40 bytes.
		if (index != tmpBuf.length) {
			return;
		}
		setCheckSum(this.tmpBuf, 0, this.tmpBuf.length);
		this.processDataWithBuffer();
	}

	/**
	 * The serial number is the bytes before the first zero byte. With no zero byte, it is the
	 * whole buffer.
	 */
	private void processDataWithBuffer() {
		int index = 0;
		int endIdx = this.tmpBuf.length;
		
		// Example: 'S','N','7' followed by zeros stops at i = 3, so three bytes are converted.
		for (int i = 0; i < this.tmpBuf.length; i++) {
			if (this.tmpBuf[i] == 0) {
				endIdx = i;
				break;
			}
		}
		
		byte[] b = new byte[endIdx];
		System.arraycopy(tmpBuf, index, b, 0, b.length);
		
		serialNO = DataConvert.byteArrayToString(b);
	}
	
	private void setCheckSum(byte[] data, int pos, int len) {
		for (int i = pos; i < pos + len; i++) {
			checkSum += data[i];
		}
	}
	
	@Override
	public byte getCheckSum() {
		return checkSum;
	}

	public String getSerialNO() {
		return serialNO;
	}
	
}
