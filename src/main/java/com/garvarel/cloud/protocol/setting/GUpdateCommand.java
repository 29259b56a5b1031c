/*
 * Builds an update-command payload: a four-byte big-endian execution code followed by the ASCII
 * bytes of the update text. Each setter replaces one part, and encode and getCheckSum both rebuild
 * the concatenation, so either may be called after any setter and the two agree.
 */
package com.garvarel.cloud.protocol.setting;

import com.garvarel.cloud.protocol.GIEncoder;
import com.garvarel.cloud.protocol.utils.DataConvert;

import java.io.UnsupportedEncodingException;

/**
 * 
 * 更新命令
 * 
 *
 */

public class GUpdateCommand implements GIEncoder{

	private byte[] execCode;//执行码
	private byte[] updateInfo;//更新信息
	
	
	public GUpdateCommand(int execCode,String updateInfo) throws UnsupportedEncodingException{
		this.execCode = DataConvert.int2byte(execCode);
		// A null updateInfo makes stringToByteArray throw IllegalArgumentException.
		this.updateInfo = DataConvert.stringToByteArray(updateInfo);
	}
	/**
	 * 设置执行码
	 * @param execCode
	 */
	public void setExecCode(int execCode) {
		this.execCode = DataConvert.int2byte(execCode);
	}
	/**
	 * 设置更新信息
	 * @param updateInfo
	 * @throws UnsupportedEncodingException
	 */
	public void setUpdateInfo(String updateInfo) throws UnsupportedEncodingException {
		this.updateInfo = DataConvert.stringToByteArray(updateInfo);
	}
	/**
	 * 获取校验和
	 * @return
	 */
	public byte getCheckSum(){
		byte[] temps = new byte[execCode.length + updateInfo.length];
		System.arraycopy(execCode, 0, temps, 0, execCode.length);
		System.arraycopy(updateInfo, 0, temps, execCode.length, updateInfo.length);
		byte temp = 0;
		for(int i=0;i<temps.length;i++){
			temp += temps[i];
		}
		// The checksum is the negated byte sum, e.g. exec code 1 with text "A" (0x41) sums to
		// 0x42, giving 0xBE.
		return (byte)( ~ temp + 1 );
	}
	/**
	 * 获取 饮用字节数数组
	 * @return
	 */
	public byte[] encode(){
		// A new array on each call, so callers may change it freely.
		byte[] temps = new byte[execCode.length + updateInfo.length];
		System.arraycopy(execCode, 0, temps, 0, execCode.length);
		System.arraycopy(updateInfo, 0, temps, execCode.length, updateInfo.length);
		return temps;
	}
	
	
	
}
