/*
 * Reads a 4-byte reply into an int result through GBytesToX.byte2Int, with result at 1 until a
 * full 4-byte buffer is seen. The data comes whole through the constructor or in pieces through
 * decode, and both paths sum the checksum and convert once. encode returns null.
 */
package com.garvarel.cloud.protocol;

import com.garvarel.cloud.protocol.utils.GBytesToX;

/**
 * 更新协议中数据的结构类
 *
 */
public class GUpdateNetWorkData implements GFrameData,GIDecoder,GIEncoder {
	private byte checkSum = 0x00;
	private byte[] tmpBuf = null;
	private int index = 0;
	private int result = 1;
	private final int LEN = 4;
	/**
	 * 构造函数
	 */
	public GUpdateNetWorkData() {
		tmpBuf = new byte[LEN];
	}
	
	/**
	 * 构造函数
	 * @param data 数据缓冲区
	 */
	public GUpdateNetWorkData(byte[] data) {
		tmpBuf = data;

		setCheckSum(tmpBuf, 0, tmpBuf.length);
		processDataWithBuffer();
	}

	@Override
	public byte[] encode() {
		return null;
	}

	@Override
	public void decode(byte[] stream, int pos, int len) {
		System.arraycopy(stream, pos, tmpBuf, index, len);
		
		index += len;
		
		// Acts only when the pieces exactly fill the buffer.
		if(index == tmpBuf.length) {
			setCheckSum(tmpBuf, 0, tmpBuf.length);
			processDataWithBuffer();
		}
	}

	/**
	 * 数据处理
	 */
	private void processDataWithBuffer() {	
		if (tmpBuf.length == LEN) {
			result = GBytesToX.byte2Int(tmpBuf);
		}
	}

	private void setCheckSum(byte[] data,int pos,int len)
	{
		for(int i=pos;i<(pos+len);i++)
		{
			// The sum wraps modulo 256.
			checkSum += data[i];
		}
	}
	
	@Override
	public byte getCheckSum()
	{
		return checkSum;
	}
	
	public int getResult() {
		return result;
	}
}
