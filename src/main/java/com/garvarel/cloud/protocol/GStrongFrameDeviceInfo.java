/*
 * Collects a fixed 40-byte device-information payload, either from one array or from chunks passed
 * to decode. Once the payload is complete, it sums the bytes into a wrapping checksum and takes
 * the device id as the bytes before the first zero. encode returns null, so this type only reads.
 */
package com.garvarel.cloud.protocol;

public class GStrongFrameDeviceInfo implements GFrameData, GIDecoder, GIEncoder {
	private byte checkSum = 0;

	private byte[] tmpBuf = null;
	private String deviceId =null;
	/**
	 * Count of payload bytes copied into tmpBuf so far; decode accepts no more data once this
	 * reaches the buffer length.
	 */
	private int index = 0;

	public GStrongFrameDeviceInfo() {
		tmpBuf = new byte[40];
	}

	public GStrongFrameDeviceInfo(byte[] data) {
		tmpBuf = data;
		setCheckSum(tmpBuf, 0, tmpBuf.length);
		processDataWithBuffer();
	}

	@Override
	public byte[] encode() {
		return null;
	}

	@Override
	public void decode(byte[] data, int pos, int len) {
		// Bytes beyond the buffer's capacity are dropped: a 50-byte chunk arriving at index 0
		// copies only 40.
		int n = Math.min(len, tmpBuf.length - index);
		if (n <= 0) {
			return;
		}
		System.arraycopy(data, pos, tmpBuf, index, n);
		index += n;
		if(index == tmpBuf.length){
			setCheckSum(tmpBuf, 0, tmpBuf.length);
			processDataWithBuffer();
		}
	}

	private void processDataWithBuffer() {
		// p defaults to the full length, so with no zero byte the whole buffer becomes the id;
		// bytes 'A','B',0,... give "AB", decoded with the platform default charset.
		int p=tmpBuf.length;
		for(int i=0; i<tmpBuf.length; i++){
			if(tmpBuf[i]==0){
				p=i;
				break;
			}
		}
		byte[] b = new byte[p];
		System.arraycopy(tmpBuf, 0, b, 0, b.length);
		deviceId = new String(b);
	}

	private void setCheckSum(byte[] data, int pos, int len) {
		for (int i = pos; i < pos + len; i++) {
			// Byte addition wraps, so 0x7F plus 0x02 gives 0x81 (-127).
			checkSum += data[i];
		}
	}

	@Override
	public byte getCheckSum() {
		return checkSum;
	}

	public String getDeviceId() {
		return deviceId;
	}
}
