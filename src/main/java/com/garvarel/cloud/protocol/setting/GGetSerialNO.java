/*
 * Encodes an empty payload: encode always returns a new zero-length byte array.
 */
package com.garvarel.cloud.protocol.setting;

import com.garvarel.cloud.protocol.GIEncoder;

/***
 * 获取系统序列号 
 */
public class GGetSerialNO implements GIEncoder{

	@Override
	public byte[] encode() {
		return new byte[0];
	}

}
