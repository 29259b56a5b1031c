package com.garvarel.cloud.protocol.utils;

/**
 * 
 * 字节数组转化工具
 *
 */

public class GBytesToX {
	/**将 byte 数组转换为 int
	 * @param b byte数组
	 * @return int 数值
	 */
	public static int byte2Int(byte[] b){
		  int mask=0xff;  
		  int temp=0;  
		  int n=0;  
		  // Big-endian: b[0] is the high byte. Needs at least 4 bytes, otherwise
		  // ArrayIndexOutOfBoundsException.
		  for(int i=0;i<4;i++){  
		   n<<=8;  
		   temp=b[i]&mask;  
		   n|=temp;  
		  }  
		  return n;  
	}
	/**将 byte数组 转换为 int
	 * @param b 字节数组
	 * @param pos 起始位置
	 * @return int 数值( 如果没有四个字节 返回零 ）
	 */
	public static int byte2Int(byte[] b,int pos){
		// Returns 0 when fewer than 4 bytes remain, which cannot be told apart from a stored 0.
		if(b.length < pos+4){
			return 0;
		}
		
		  int mask=0xff;  
		  int temp=0;  
		  int n=0;  
		 // Little-endian from pos, unlike byte2Int(b). For example, 01 02 03 04 gives 0x04030201
		 // here but 0x01020304 there.
		 for(int i=pos+3;i>=pos;i--){  
		   n<<=8;  
		   temp=b[i]&mask;  
		   n|=temp;  
		  }  
		  
		  return n;  
	}
	 /*将byte数组铸成short输出*/ 
	public static final short byteArray2Short(byte[] b){
		    // Big-endian: b[0] is the high byte.
		    return  (short)( (b[0]<<8)+(b[1]&0xff) );
	  }    
	public static final short byteArray2Short(byte a,byte b){
	    return  (short)( (a<<8)+(b&0xff) );
	}
	/*将short转成byte数组*/
	public static final byte[] short2ByteArray(short a){
	      byte[] b = new byte[2];
	      // Low byte first, the reverse of byteArray2Short. For example, 0x1234 gives 34 12.
	      b[0] = (byte) (a & 0xff);
	      b[1] = (byte) ((a >> 8) & 0xff);
	      return b;      
	}
	/*将short转成byte数组，大端模式*/
	public static final byte[] short2ByteArrayAsBig(short a){
		byte[] b = new byte[2];
		  b[0] = (byte)((a >> 8) & 0xff);
		  b[1] = (byte) (a & 0xff);
		  return b;      
	}
	/* byte 转成 int */
	public static final int byteArray2Int(byte a,byte b,byte c,byte d){
		return (a & 0xff) << 24 | (b & 0xff) << 16 | (c & 0xff) << 8 | (d & 0xff);
	}
	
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
	      // preByte came first, so it is the low byte and data[pos] the high byte; one input byte is used.
	      dst[j] = (short)( (data[i]<<8)+(preByte&0xff) );
	      j++;i++;
		}
		while(i<pos+srcLen-1 && j<dst.length){
			// Pairs are little-endian, data[i] low. The loop stops at a full dst or with an odd
			// last byte unread, and the count of shorts written is returned.
			dst[j] = (short)( (data[i+1]<<8)+(data[i]&0xff) );
			i+=2;j++;
		}
		return j-off;
	}
}
