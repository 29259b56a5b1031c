/*
 * Packs a mode byte and a check byte into a four-byte payload and computes the negated sum of
 * those two bytes as its checksum.
 */
package com.garvarel.cloud.protocol.setting;

import com.garvarel.cloud.protocol.GIEncoder;

/**
 * GLU设置数据
 */
public class GGluSetting implements GIEncoder{
	
	private byte checkData;
	private byte mode;
	
	public GGluSetting(byte mode,byte checkData){
		this.mode = mode;
		this.checkData = checkData;
	}
	
	/**
	 * 设置校验数据
	 * @param checkData
	 */
	public void setCheckData(byte checkData) {
		this.checkData = checkData;
	}

	/**
	 * 设置开关状态
	 * @param mode
	 */
	public void setMode(byte mode) {
		this.mode = mode;
	}

	/***
	 * 
	 * 计算校验和
	 * 
	 * @return
	 */
	public byte getCheckSum(){
		// The sum is taken as an int, negated, then cut to a byte, e.g. mode 1 and check 2 give
		// 0xFD.
		return (byte)( ~(mode+checkData) + 1 );
	}
	/**
	 * 
	 *  获取字节数组
	 *  
	 *  @return byte[]
	 */
	@Override
	public byte[] encode() {
		// Bytes 2 and 3 stay zero, so leaving them out of the checksum changes nothing.
		byte[] tmp = new byte[4];
		tmp[0] = mode;									//标志码
		tmp[1] = checkData;
		
		return tmp;
	}
}
