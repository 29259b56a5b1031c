/*
 * Sends one run-status byte in byte 0 of a 4-byte payload. Its checksum is the negated byte, so
 * the two sum to zero modulo 256.
 */
package com.garvarel.cloud.protocol.setting;

import com.garvarel.cloud.protocol.GIEncoder;

/**
 * 心电527执行
 *
 */
public class GEcgRunSetting implements GIEncoder {
	private byte runStatus;
	
	/**
	 * 构造函数
	 * @param runStatus 运行状态
	 */
	public GEcgRunSetting(byte runStatus) {
		this.runStatus = runStatus;
	}
	
	public void setRunStatus(byte runStatus) {
		this.runStatus = runStatus;
	}
	
	public byte getCheckSum() {
		return (byte) (~runStatus + 1);
	}

	@Override
	public byte[] encode() {
		byte[] tmp = new byte[4];
		tmp[0] = runStatus;
		return tmp;
	}

}
