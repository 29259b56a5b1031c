/*
 * Static helpers converting between bytes, strings and ints for the protocol classes.
 */
package com.garvarel.cloud.protocol.utils;

import java.io.UnsupportedEncodingException;

/**
 * 数据转换工具类
 */
public class DataConvert {

	/**
	 * 字节数组转字符串
	 * @param arr
	 * @return
	 */
	public static String byteArrayToString(byte[] arr) {
		if (arr == null) {
			throw new IllegalArgumentException(
					"Argument arr ( byte array ) is null! ");
		}
		StringBuffer temp = new StringBuffer();
		char[] charTemps = new char[arr.length];
		for (int i = 0; i < arr.length; i++) {
			// Each byte is sign-extended into a char, so bytes 0x80 to 0xFF become chars 0xFF80 to
			// 0xFFFF.
			charTemps[i] = (char) arr[i];
		}
		temp.append(charTemps);
		return temp.toString();
	}
	/**
	 * 字符串转字节数组
	 * @param str
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	public static byte[] stringToByteArray(String str) throws UnsupportedEncodingException {
		if (str == null) {
			throw new IllegalArgumentException("Argument str ( String ) is null! ");
		}
		// Characters outside ASCII become the charset's replacement byte.
		return str.getBytes("US-ASCII");
	}
	/**
	 * int 转  byte 数组 
	 * @param res
	 * @return
	 */
	public static byte[] int2byte(int res) {

		byte[] targets = new byte[4];
		// Big-endian: most significant byte first, e.g. 0x01020304 gives {1,2,3,4}.
		targets[0] = (byte) (res >>> 24);
		targets[1] = (byte) ((res >> 16) & 0xff);
		targets[2] = (byte) ((res >> 8) & 0xff);
		targets[3] = (byte) (res & 0xff);

		return targets;
	}
	/**
	 * byte 数组 转  int
	 * @param res
	 * @return
	 */
	public static int byte2int(byte[] res) {
		// Reads the bytes low byte first, unlike int2byte's order, e.g. {1,2,3,4} gives
		// 0x04030201.
		int targets = res[0] & 0xff | (res[1] << 8 & 0xff00) | res[2] << 24 >>> 8 | (res[3] << 24);
		return targets;
	}
}
