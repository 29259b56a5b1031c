/*
 * Turns two ints into bytes with DataConvert.int2byte and sends them back to back, execCode first,
 * then settingInfo; setSwitchCode replaces both. getCheckSum rebuilds the same bytes and returns
 * the negation of their sum modulo 256, so payload and checksum add to zero.
 */
package com.garvarel.cloud.protocol.setting;

import com.garvarel.cloud.protocol.GIEncoder;
import com.garvarel.cloud.protocol.utils.DataConvert;

/**
 * 新的设备模型设置
 *
 */
public class GDevModelSetting implements GIEncoder {
	private byte[] execCode;
	private byte[] settingInfo;

	public GDevModelSetting(int execCode, int settingInfo) {
		this.execCode = DataConvert.int2byte(execCode);
		this.settingInfo = DataConvert.int2byte(settingInfo);
	}

	public void setSwitchCode(int execCode, int settingInfo) {
		this.execCode = DataConvert.int2byte(execCode);
		this.settingInfo = DataConvert.int2byte(settingInfo);
	}

	public byte getCheckSum() {

		byte[] temps = new byte[execCode.length + settingInfo.length];

		System.arraycopy(execCode, 0, temps, 0, execCode.length);
		System.arraycopy(settingInfo, 0, temps, execCode.length, settingInfo.length);
		byte temp = 0;
		for (int i = 0; i < temps.length; i++) {
			temp += temps[i];
		}

		// A byte sum of 0x10 gives 0xF0.
		return (byte) (~temp + 1);
	}

	@Override
	public byte[] encode() {
		byte[] temps = new byte[execCode.length + settingInfo.length];

		System.arraycopy(execCode, 0, temps, 0, execCode.length);
		System.arraycopy(settingInfo, 0, temps, execCode.length, settingInfo.length);

		return temps;
	}
}
