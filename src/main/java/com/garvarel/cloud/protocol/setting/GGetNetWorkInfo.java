package com.garvarel.cloud.protocol.setting;

import com.garvarel.cloud.protocol.GIEncoder;
import com.garvarel.cloud.protocol.utils.DataConvert;

/***
 * 
 * 获取网络配置信息  对应协议
 * 
 * 
 */

public class GGetNetWorkInfo implements GIEncoder{

	private byte[] switchCodes;//查询的开关码
	
	/**
	 *  构造函数必须 传入 开关码
	 * @param switchCode
	 */
	public GGetNetWorkInfo(int switchCode){ 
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
		// Two's-complement negation of the byte sum, so the code bytes plus the checksum add to
		// zero mod 256. For example, code 1 gives bytes 00 00 00 01, a sum of 1 and a checksum of
		// 0xFF.
		return (byte)( ~ temp + 1 );
	}
	/**
	 * 获取 饮用 字节数组
	 */
	public byte[] encode(){
		// Returns the field itself, not a copy, so writes into the result change this object.
		return switchCodes;
	}


}
