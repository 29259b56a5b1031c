/*
 * Decodes a 40-byte system state reply that holds CPU and GLU temperature text. decode fills the
 * buffer across calls and, once it is full, checksums and parses it. A 4-byte mask tells which of
 * the two readings follow as newline-separated lines after the mask.
 */
package com.garvarel.cloud.protocol;

import com.garvarel.cloud.protocol.utils.DataConvert;
import com.garvarel.cloud.protocol.utils.GBytesToX;

/**
 * 系统状态。<br>
 * 长度:40 byte
 */
public class GGetSystemStateData implements GFrameData, GIDecoder, GIEncoder {

	/**
	 * Single-bit flags, tested against the mask in the order of codes.
	 */
	public static final int CPU_TEMP = 1;
	public static final int GLU_TEMP = 2;

	private int[] codes = new int[] { CPU_TEMP, GLU_TEMP };

	private byte checkSum = 0;
	private byte[] tmpBuf = null;

	/**
	 * Kept as the text sent; null when its bit is clear or no line is left for it.
	 */
	private String cpuState = null;// CPU温度
	private String gluState = null;// GLU温度
	
	private int index = 0;

	public GGetSystemStateData() {
		this.tmpBuf = new byte[40];
	}

	public GGetSystemStateData(byte[] data) {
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
		
		if (index != tmpBuf.length) {
			return;
		}
		setCheckSum(this.tmpBuf, 0, this.tmpBuf.length);
		
		this.processDataWithBuffer();
	}

	/**
	 * The layout matches the network info frame. A reversed 4-byte mask is followed by text from
	 * byte 4 with endIdx - 3 bytes. It ends before the first zero byte.
	 */
	private void processDataWithBuffer() {
		int index = 0;
		int endIdx = this.tmpBuf.length - 1;

		byte[] ins = new byte[4];
		System.arraycopy(this.tmpBuf, index, ins, 0, 4);
		int in = GBytesToX.byteArray2Int(ins[3], ins[2], ins[1], ins[0]);
		index += ins.length;
		
		// The search begins at byte 4, so mask bytes cannot end the text.
		for (int i = index; i < this.tmpBuf.length; i++) {
			if (this.tmpBuf[i] == 0) {
				endIdx = i - 1;
				break;
			}
		}
		byte[] b = new byte[endIdx - 3];
		System.arraycopy(this.tmpBuf, index, b, 0, b.length);
		String temp = DataConvert.byteArrayToString(b);
		index += b.length;
		
		if (temp != null) {
			int j = 0;
			// With mask 3 and the lines "45" and "38", cpuState is "45" and gluState is "38". With
			// mask 2 only, the first line goes to gluState and cpuState stays null.
			String[] states = temp.split("\n");
			for (int i = 0; i < codes.length; i++) {
				if (j < states.length) {
					int code = in & codes[i];
					switch (code) {
						case GGetSystemStateData.CPU_TEMP:
							cpuState = states[j++];
							break;
						case GGetSystemStateData.GLU_TEMP:
							gluState = states[j++];
							break;
					}
				}
			}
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

	public String getCpuState() {
		return cpuState;
	}

	public String getGluState() {
		return gluState;
	}

}
