/*
 * Decodes a 40-byte network info reply. A 4-byte mask says which of eight address fields are
 * present, and the rest is newline-separated text holding them. decode waits until all 40 bytes
 * arrive, then checksums and parses once; the data constructor parses the given array at once.
 * Text lines are handed out in flag order, one line per set bit.
 */
package com.garvarel.cloud.protocol;

import com.garvarel.cloud.protocol.utils.DataConvert;
import com.garvarel.cloud.protocol.utils.GBytesToX;

/**
 * 网络信息。<br>
 * 长度:40 byte
 */
public class GGetNetWorkInfoData implements GFrameData, GIDecoder, GIEncoder {

    /**
     * Single-bit flags: the wired fields use the low four bits and the WIFI ones the next four.
     */
    public static final int MAC = 1;
    public static final int IP = 2;
    public static final int SUBNET_MASK = 4;
    public static final int GATEWAY = 8;
    public static final int WIFI_MAC = 16;
    public static final int WIFI_IP = 32;
    public static final int WIFI_SUBNET_MASK = 64;
    public static final int WIFI_GATEWAY = 128;

    /**
     * Fixes the order in which text lines are matched to fields.
     */
    private int[] codes = new int[] { MAC, IP, SUBNET_MASK, GATEWAY, WIFI_MAC, WIFI_IP, WIFI_SUBNET_MASK, WIFI_GATEWAY };
	
	private byte checkSum = 0;
	private byte[] tmpBuf = null;
	
	private String macAddress = null;
	private String ipArrsess = null;
	private String subnetMaskAddress = null;
	private String gatewayAddress = null;
	
	private String wifiMacAddress = null;
	private String wifiIPArrsess = null;
	private String wifiSubnetMaskAddress = null;
	private String wifiGatewayAddress = null;

	private int index = 0;
	
	public GGetNetWorkInfoData() {
		this.tmpBuf = new byte[40];
	}
	
	public GGetNetWorkInfoData(byte[] data) {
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
		
		// Each chunk lands at index; one that runs past 40 bytes makes arraycopy throw.
		System.arraycopy(data, pos, tmpBuf, index, len);		
		index += len;
		
		if (index != tmpBuf.length) {
			return;
		}
		// The checksum covers the full buffer and is summed once, when the buffer is complete.
		setCheckSum(this.tmpBuf, 0, this.tmpBuf.length);
		this.processDataWithBuffer();
	}

	/**
	 * Bytes 0-3 are the mask, passed to byteArray2Int in reverse order. The text starts at byte 4
	 * and has endIdx - 3 bytes: it ends before the first zero byte. In a 40-byte buffer whose
	 * first zero is byte 39, endIdx is 38 and bytes 4-38 are copied. Without a zero, endIdx is 39
	 * and bytes 4-39 are copied.
	 */
	private void processDataWithBuffer() {
		int index = 0;
		int endIdx = this.tmpBuf.length - 1;

		byte[] ins = new byte[4];
		System.arraycopy(this.tmpBuf, index, ins, 0, 4);
		int in = GBytesToX.byteArray2Int(ins[3], ins[2], ins[1], ins[0]);
		index += ins.length;
		
		// The search starts after the mask, so zero bytes inside the mask do not end the text. If
		// byte 4 is zero, endIdx is 3 and the text is empty.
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

		// If DataConvert returns null, every address field stays null.
		if (temp != null) {
			int j = 0;
			// Example: mask 0x05 (MAC and SUBNET_MASK) with the two lines "m" and "s" gives
			// macAddress "m" and subnetMaskAddress "s"; no IP line is taken because bit 2 is
			// clear.
			String[] settings = temp.split("\n");
			for (int i = 0; i < codes.length; i++) {
				// Once the lines run out, later flagged fields stay null; extra lines are ignored.
				if (j < settings.length) {
					int code = in & codes[i];
					switch (code) {
						case GGetNetWorkInfoData.MAC:
							macAddress = settings[j++];
							break;
						case GGetNetWorkInfoData.IP:
							ipArrsess = settings[j++];
							break;
						case GGetNetWorkInfoData.SUBNET_MASK:
							subnetMaskAddress = settings[j++];
							break;
						case GGetNetWorkInfoData.GATEWAY:
							gatewayAddress = settings[j++];
							break;
							
						case GGetNetWorkInfoData.WIFI_MAC:
							wifiMacAddress = settings[j++];
							break;
						case GGetNetWorkInfoData.WIFI_IP:
							wifiIPArrsess = settings[j++];
							break;
						case GGetNetWorkInfoData.WIFI_SUBNET_MASK:
							wifiSubnetMaskAddress = settings[j++];
							break;
						case GGetNetWorkInfoData.WIFI_GATEWAY:
							wifiGatewayAddress = settings[j++];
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

	public String getMacAddress() {
		return macAddress;
	}

	public String getIpArrsess() {
		return ipArrsess;
	}

	public String getSubnetMaskAddress() {
		return subnetMaskAddress;
	}

	public String getGatewayAddress() {
		return gatewayAddress;
	}

	public String getWifiMacAddress() {
		return wifiMacAddress;
	}

	public String getWifiIPArrsess() {
		return wifiIPArrsess;
	}

	public String getWifiSubnetMaskAddress() {
		return wifiSubnetMaskAddress;
	}

	public String getWifiGatewayAddress() {
		return wifiGatewayAddress;
	}
	
}
