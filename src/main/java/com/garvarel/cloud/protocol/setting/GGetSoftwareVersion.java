/*
 * Encodes an empty payload: encode always returns a new zero-length byte array each call.
 */
package com.garvarel.cloud.protocol.setting;

import com.garvarel.cloud.protocol.GIEncoder;

/**
 * 获取软件版本
 *
 */
public class GGetSoftwareVersion implements GIEncoder{

	@Override
	public byte[] encode() {
		return new byte[0];
	}

}
