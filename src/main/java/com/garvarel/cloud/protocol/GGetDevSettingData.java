/*
 * Decodes an 8-byte device settings reply into six on/off flags. decode gathers chunks until all 8
 * bytes are present, then checksums the buffer and parses it. Bytes 4-7 form an integer bit mask,
 * and its set bits mark which of the six features are configured.
 */
package com.garvarel.cloud.protocol;

import com.garvarel.cloud.protocol.utils.GBytesToX;

/**
 * 底层设置配置。<br>
 * 长度:8 byte
 */
public class GGetDevSettingData implements GFrameData, GIDecoder, GIEncoder {
	
    /**
     * Each flag is a single distinct bit, so masking yields either the flag itself or zero.
     */
    public static final int WIFI = 1;
    public static final int G3 = 2;
    public static final int GLU = 4;
    public static final int GATEWAY = 8;
    public static final int OXYGEN = 16;
    public static final int ECG = 32;

    /**
     * Order in which the mask bits are tested; bits worth more than 32 are never looked at.
     */
    private int[] codes = new int[] { WIFI, G3, GLU, GATEWAY, OXYGEN, ECG };
	
	private byte checkSum = 0;
	private byte[] tmpBuf = null;
	
	/**
	 * State fields stay 0 until a matching bit is seen and then become 1; parsing never sets them
	 * back to 0.
	 */
	private int wifiState = 0;//wifi配置状态
	private int g3State = 0;//G3配置状态
	private int gluState = 0;//glu配置状态
	private int gatewayState = 0;//gateway配置状态
	private int oxygenState = 0;//oxygen配置状态
	private int ecgState = 0;//ecg配置状态

	private int index = 0;
	
	public GGetDevSettingData() {
		this.tmpBuf = new byte[4 + 4];
	}
	
	/**
	 * Parses at once, so the array needs at least 8 bytes.
	 */
	public GGetDevSettingData(byte[] data) {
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

	private void processDataWithBuffer() {
		int index = 0;
		
		byte[] ins = new byte[4];
		System.arraycopy(this.tmpBuf, index, ins, 0, ins.length);
		GBytesToX.byte2Int(ins);
		index += ins.length;
		
		byte[] b = new byte[4];
		System.arraycopy(this.tmpBuf, index, b, 0, b.length);
		int out = GBytesToX.byte2Int(b);
		index += b.length;
		
		// With mask 0x05, the WIFI and GLU tests give 1 and 4, which sets wifiState and gluState;
		// every other test gives 0, which matches no case.
		for (int i = 0; i < codes.length; i++) {
			int code = out & codes[i];
			switch (code) {
				case GGetDevSettingData.WIFI:
					wifiState = 1;
					break;
				case GGetDevSettingData.G3:
					g3State = 1;
					break;
				case GGetDevSettingData.GLU:
					gluState = 1;
					break;
				case GGetDevSettingData.GATEWAY:
					gatewayState = 1;
					break;
				case GGetDevSettingData.OXYGEN:
					oxygenState = 1;
					break;
				case GGetDevSettingData.ECG:
					ecgState = 1;
					break;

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

	public int getWifiState() {
		return wifiState;
	}

	public int getG3State() {
		return g3State;
	}

	public int getGluState() {
		return gluState;
	}

	public int getGatewayState() {
		return gatewayState;
	}

	public int getOxygenState() {
		return oxygenState;
	}

	public int getEcgState() {
		return ecgState;
	}
	
}
