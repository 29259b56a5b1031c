/*
 * Contract for feeding the bytes data[pos..pos+len) into a payload decoder.
 */
package com.garvarel.cloud.protocol;

/**
 * 解码实体内容
 */
public interface GIDecoder {

	public void decode(byte[] data, int pos, int len);
	
}
