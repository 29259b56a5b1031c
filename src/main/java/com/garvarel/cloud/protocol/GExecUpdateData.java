/*
 * Decodes a fixed 4-byte firmware update status made of two 16-bit values: the update result and
 * the percentage sent. decode copies chunks into the buffer, and only once exactly 4 bytes have
 * arrived does it sum them into the checksum and parse them.
 */
package com.garvarel.cloud.protocol;

import com.garvarel.cloud.protocol.utils.GBytesToX;

/**
 * 字段说明：更新固件状态。<br>
 * 长度：4 byte
 */
public class GExecUpdateData implements GFrameData, GIDecoder, GIEncoder {

	private byte checkSum = 0;
	private byte[] tmpBuf = null;

	private int index = 0;
	
	private short updateState = 0;// 字段说明：固件更新的结果。
	private short updatePercent = 0;// 字段说明：更新文件的百分比，即当前的传送文件长度/文件总长度（按百分比表示）。

	public GExecUpdateData() {
		this.tmpBuf = new byte[2 + 2];
	}

	public GExecUpdateData(byte[] data) {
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
		
		// A chunk that runs past the 4-byte buffer makes arraycopy throw
		// IndexOutOfBoundsException.
		System.arraycopy(data, pos, tmpBuf, index, len);		
		index += len;
		
		if (index != tmpBuf.length) {
			return;
		}
		setCheckSum(this.tmpBuf, 0, this.tmpBuf.length);
		this.processDataWithBuffer();
	}

	/**
	 * Bytes 0-1 give the state and bytes 2-3 the percent, each read by GBytesToX.byteArray2Short.
	 */
	private void processDataWithBuffer() {
		int index = 0;
		
		
		byte[] states = new byte[2];
		System.arraycopy(this.tmpBuf, index, states, 0, states.length);
		updateState = GBytesToX.byteArray2Short(states);
		index += states.length;
		
		byte[] b = new byte[2];
		System.arraycopy(this.tmpBuf, index, b, 0, b.length);
		updatePercent = GBytesToX.byteArray2Short(b);
		index += b.length;
		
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

	/**
	 * The short widens to int, so a negative stored value stays negative.
	 */
	public int getUpdateState() {
		return updateState;
	}

	public int getUpdatePercent() {
		return updatePercent;
	}


}
