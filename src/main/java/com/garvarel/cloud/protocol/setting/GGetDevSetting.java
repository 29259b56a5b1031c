/*
 * Sends an int as the bytes DataConvert.int2byte makes, and the checksum negates their sum modulo
 * 256. encode hands out the held array itself, so writing to the result changes this setting.
 */
package com.garvarel.cloud.protocol.setting;

import com.garvarel.cloud.protocol.GIEncoder;
import com.garvarel.cloud.protocol.utils.DataConvert;

/**
 * 传过来的数据
 *
 */
public class GGetDevSetting implements GIEncoder {
	private byte[] switchCodes;

	public GGetDevSetting(int switchCode) {
		this.switchCodes = DataConvert.int2byte(switchCode);
	}

	public void setSwitchCode(int switchCode) {
		this.switchCodes = DataConvert.int2byte(switchCode);
	}

	public byte getCheckSum() {
		byte temp = 0;
		for (int i = 0; i < switchCodes.length; i++) {
			temp += switchCodes[i];
		}
		return (byte) (~temp + 1);
	}

	@Override
	public byte[] encode() {
		return switchCodes;
	}
}
