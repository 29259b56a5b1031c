/*
 * Sends a string, turned to bytes by DataConvert.stringToByteArray, followed by one zero byte. The
 * checksum negates the byte sum of the string alone; the trailing zero would leave the sum
 * unchanged anyway.
 */
package com.garvarel.cloud.protocol.setting;

import com.garvarel.cloud.protocol.GIEncoder;
import com.garvarel.cloud.protocol.utils.DataConvert;

import java.io.UnsupportedEncodingException;

public class GExecCommand implements GIEncoder {
	private byte[] switchCodes;

	public GExecCommand(String exec) throws UnsupportedEncodingException {
		this.switchCodes = DataConvert.stringToByteArray(exec);
	}

	/**
	 * Both this and the constructor pass the encoding exception on to the caller.
	 */
	public void setSwitchCode(String exec) throws UnsupportedEncodingException {
		this.switchCodes = DataConvert.stringToByteArray(exec);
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
		byte[] b = new byte[switchCodes.length + 1];
		System.arraycopy(switchCodes, 0, b, 0, switchCodes.length);
		b[switchCodes.length] = 0;
		return b;
	}
}
