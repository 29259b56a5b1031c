/*
 * Wraps a raw USB control command, giving a copy as the payload and the negated byte sum as its
 * checksum.
 */
package com.garvarel.cloud.protocol.setting;

import com.garvarel.cloud.protocol.GIEncoder;

/**
 * USB 启动控制命令
 *
 */

public class GUSBContorlSetting implements GIEncoder{

	private byte[] command;

	public GUSBContorlSetting(byte[] command){
		// Keeps the caller's array, so later changes to it show up in encode and getCheckSum.
		this.command = command;
	}
	/**
	 * 获取校验和
	 * @return
	 */
	public byte getCheckSum(){
		byte temp = 0;
		for(int i=0;i<command.length;i++){
			temp += command[i];
		}
		return (byte)( ~ temp + 1 );
	}
	/**
	 * 获取字节数组
	 * @return
	 */
	public byte[] encode(){
		// Copying means callers cannot alter the stored command through the result.
		byte[] temps = new byte[command.length];
		System.arraycopy(command, 0, temps, 0, command.length);
		return temps;
	}
}
