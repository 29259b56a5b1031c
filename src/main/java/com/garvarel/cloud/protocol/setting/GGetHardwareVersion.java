/*
 * A request with no payload: encode returns a new empty array on each call.
 */
package com.garvarel.cloud.protocol.setting;

import com.garvarel.cloud.protocol.GIEncoder;

/**
 * 获取硬件版本
 *
 */
public class GGetHardwareVersion implements GIEncoder {

	@Override
	public byte[] encode() {
		return new byte[0];
	}

}
