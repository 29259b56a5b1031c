package com.garvarel.cloud.protocol;

/**
 * 整个协议，包括协议中的编解码，帧构建
 */
public interface GProtocol {

	/**
	 * 解码一帧信息
	 * @param data 要解码的数据
	 * @param len 要解码的数据长度
	 * @return 解码的数据内存长度, 为0时表示未成功解码或解码过程中出现数据异常
	 */
	public int decode(byte[] data, int len);
	
	/**
	 * 编码一帧信息
	 * @param id 帧标识
	 * @param data 要编码的数据
	 * @return 从0开始到要压缩的数据结束的内存段, null时编码过程中出现数据异常
	 */
	public byte[] encode(byte id, byte[] data);
	
	/**
	 * 编码一帧信息
	 * @param frame 要编码的帧
	 * @return 从0开始到要压缩的帧结束的内存段, null时编码过程中出现数据异常
	 */
	public byte[] encode(GFrame frame);
	
	/**
	 * Uses the raw GFrame type, so callers cast the header and data themselves.
	 */
	public GFrame[] getFrames();
}
