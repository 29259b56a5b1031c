package com.garvarel.cloud.protocol;

import com.garvarel.cloud.protocol.utils.DataConvert;

/**
 * 字段说明：硬件版本。<br>
 * 长度:40 byte
 */
public class GGetHardwareVersionData implements GFrameData, GIDecoder, GIEncoder {

	private byte checkSum = 0;
	private byte[] tmpBuf = null;
	
	private String hardwareVersion = null;//硬件版本

	private int index = 0;
	
	public GGetHardwareVersionData() {
		this.tmpBuf = new byte[40];
	}

	public GGetHardwareVersionData(byte[] data) {
		this.tmpBuf = data;
		setCheckSum(this.tmpBuf, 0, this.tmpBuf.length);
		this.processDataWithBuffer(); 
	}

	@Override
	public byte[] encode() {
		return null;
	}
	
	/**
	 * Parsing happens only once all 40 bytes have arrived.
	 */
	@Override
	public void decode(byte[] data, int pos, int len) {
		
		System.arraycopy(data, pos, tmpBuf, index, len);		
		index += len;
		
		if (index != tmpBuf.length) {
			return;
		}
		setCheckSum(this.tmpBuf, 0, this.tmpBuf.length);
		this.processDataWithBuffer(); 
	}

	/**
	 * The version is the text before the first zero byte. If no byte is zero, it is the whole
	 * buffer. Example: "V1.2" followed by zeros gives endIdx 4.
	 */
	private void processDataWithBuffer() {
		int index = 0;
		int endIdx = this.tmpBuf.length;
		
		for (int i = 0; i < this.tmpBuf.length; i++) {
			if (this.tmpBuf[i] == 0) {
				endIdx = i;
				break;
			}
		}
		
		byte[] b = new byte[endIdx];
		System.arraycopy(tmpBuf, index, b, 0, b.length);
		hardwareVersion = DataConvert.byteArrayToString(b);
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
	
	public String getHardwareVersion() {
		return hardwareVersion;
	}

}
