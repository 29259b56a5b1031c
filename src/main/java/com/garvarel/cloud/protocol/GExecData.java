/*
 * Collects a command's result text that may arrive in several chunks. Each decode call appends its
 * bytes, adds only those new bytes to the checksum, and rebuilds the string from the whole buffer.
 */
package com.garvarel.cloud.protocol;

import com.garvarel.cloud.protocol.utils.DataConvert;

import java.util.Arrays;

/**
 * 命令执行结果。
 */
public class GExecData implements GFrameData, GIDecoder, GIEncoder {

	/**
	 * Running byte sum of every input byte; it wraps modulo 256.
	 */
	private byte checkSum = 0;
	private byte[] tmpBuf = null;
	
	private String execData = null;//命令执行结果字符串

	private int index = 0;
	
	public GExecData() {
		this.tmpBuf = new byte[0];
	}
	
	public GExecData(byte[] data) {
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
		this.tmpBuf = Arrays.copyOf(this.tmpBuf, index + len);
		System.arraycopy(data, pos, this.tmpBuf, index, len);
		index += len;
		setCheckSum(data, pos, len);
		this.processDataWithBuffer();
	}

	private void processDataWithBuffer() {
		if (this.tmpBuf.length <= 1) {
			execData = "";
			return;
		}
		// 末尾为结束符时不计入字符串
		int endIdx = this.tmpBuf.length - 1;
		// The last byte is always dropped, and a zero just before it is dropped too: 'a','b',0,X
		// gives "ab", and 'a','b','c' also gives "ab".
		if (this.tmpBuf[this.tmpBuf.length - 2] == 0) {
			endIdx = this.tmpBuf.length - 2;
		}
		// endIdx is zero only for a two-byte buffer that starts with zero; execData then keeps its
		// earlier value.
		if (endIdx > 0) {
			byte[] b = new byte[endIdx];
			System.arraycopy(this.tmpBuf, 0, b, 0, b.length);
			execData = DataConvert.byteArrayToString(b);
		}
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
	
	public String getExecData() {
		return execData;
	}

}
