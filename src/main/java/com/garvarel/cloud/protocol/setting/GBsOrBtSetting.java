/*
 * Sends a one-byte BS or BT switch code as a 4-byte payload, with the code in byte 0 and zeros
 * after it. The checksum is its negation modulo 256, so code plus checksum sums to zero; BT (0x02)
 * gives 0xFE.
 */
package com.garvarel.cloud.protocol.setting;

import com.garvarel.cloud.protocol.GIEncoder;

/**
 * BS or BT 数据具体格式
 *
 */
public class GBsOrBtSetting implements GIEncoder {
	public static final byte BS = 0x01;
	public static final byte BT = 0x02;

	private byte switchCode;

	public GBsOrBtSetting(byte switchCode) {
		this.switchCode = switchCode;
	}

	public void setSwitchCode(byte switchCode) {
		this.switchCode = switchCode;
	}

	public byte getCheckSum() {
		return (byte) (~switchCode + 1);
	}

	@Override
	public byte[] encode() {
		byte[] tmp = new byte[4];
		tmp[0] = this.switchCode;
		return tmp;
	}

}
