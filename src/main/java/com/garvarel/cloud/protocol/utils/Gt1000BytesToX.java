package com.garvarel.cloud.protocol.utils;

/**
 * 
 * 字节数组转化工具
 *
 */

public class Gt1000BytesToX {
	
	/**
	 * 把字节数组转化成短整形数组
	 * 
	 * @param data 数据来源数组
	 * @param pos  起始位置
	 * @param srcLen 除去preByte后的data数组中的转换长度
	 * @param dst 目标数组 
	 * @param off 目标数组起始位置
	 * @param preByte 多余的首字节
	 * @param isPre 是否有多余的首字节
	 * @return 返回转换后的数据长度
	 */
	  public static final int byteArray2ShortArray(byte[] data,int pos,int srcLen,short[] dst,int off,byte preByte,boolean isPre){
		  int i=pos,j=off;
		if(isPre && srcLen>0){
	      dst[j] = (short)( (preByte<<8)+(data[i]&0xff) );
	      j++;i++;
		}
		while(i<pos+srcLen-1 && j<dst.length){
			// Pairs are big-endian here, data[i] high. For example, 01 02 gives 0x0102, where
			// GBytesToX gives 0x0201.
			dst[j] = (short)( (data[i]<<8)+(data[i+1]&0xff) );
			i+=2;j++;
		}
		return j-off;
	}
}
