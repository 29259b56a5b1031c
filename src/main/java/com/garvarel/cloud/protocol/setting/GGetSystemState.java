/*
 * Holds a query switch code as four big-endian bytes and supplies them as the payload, with a
 * checksum that brings the payload's byte sum to zero modulo 256.
 */
package com.garvarel.cloud.protocol.setting;

import com.garvarel.cloud.protocol.GIEncoder;
import com.garvarel.cloud.protocol.utils.DataConvert;

/***
 * 
 * 获取系统状态
 * 
 * 
 */

public class GGetSystemState implements GIEncoder{

	private byte[] switchCodes;//查询的开关码
	
	/**
	 * 构造函数必须 传入  开关码
	 * @param switchCode
	 */
	public GGetSystemState(int switchCode){
		switchCodes = DataConvert.int2byte(switchCode);
	}
	/**
	 * 设置开关码
	 * @param switchCode
	 */
	public void setSwitchCode(int switchCode){
		switchCodes = DataConvert.int2byte(switchCode);
	}
	/**
	 * 获取校验和
	 * @return
	 */
	public byte getCheckSum(){
		byte temp = 0;
		for(int i=0;i<switchCodes.length;i++){
			temp += switchCodes[i];
		}
		// Negating the sum makes payload plus checksum total zero mod 256, e.g. code 0x00000105
		// sums to 6, giving 0xFA.
		return (byte)( ~ temp + 1 );
	}
	/**
	 * 获取字节数组
	 * @return
	 */
	public byte[] encode(){
		// Returns the stored array itself, not a copy.
		return switchCodes;
	}

}
