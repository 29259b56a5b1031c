package com.garvarel.cloud.protocol;

/**
 * 数据内容
 */
public interface GFrameData {

	/**
	 * 获取校验和
	 */
	public byte getCheckSum();
	
}
