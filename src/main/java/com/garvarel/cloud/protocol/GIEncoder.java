/*
 * Contract for producing a payload's bytes; some shown implementations return null.
 */
package com.garvarel.cloud.protocol;

/**
 * 编码实体内容
 */
public interface GIEncoder {
	
	public byte[] encode();
	
}
