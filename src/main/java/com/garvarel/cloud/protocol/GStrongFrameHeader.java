/*
 * Holds the fields of the fixed strong-protocol header and serialises them, computing the header
 * checksum in encode. A new instance starts with the configured start codes, version 1 and length
 * 0, and the factory's createHeader fills one from received bytes.
 */
package com.garvarel.cloud.protocol;

import com.garvarel.cloud.protocol.config.GConfig;

public class GStrongFrameHeader {
	
	private static String LOG_TAG = GStrongFrameHeader.class.toString();
	
	byte flag1 = GConfig.START_CODE1;  //默认
	byte flag2 = GConfig.START_CODE2;  //默认
	byte version = 1;  //默认 1
	byte id;  //命令还是数据
	byte[] res = null;  //编码时默认 四个字节 0
	short len = 0;  //数据段的长度
	byte hCheckSum;  //头校验和
	byte dCheckSum;  //数据校验和
	
	public byte getFlag1() {
		return flag1;
	}
	public void setFlag1(byte flag1) {
		this.flag1 = flag1;
	}
	public byte getFlag2() {
		return flag2;
	}
	public void setFlag2(byte flag2) {
		this.flag2 = flag2;
	}
	public byte getVersion() {
		return version;
	}
	public void setVersion(byte version) {
		this.version = version;
	}
	public byte getId() {
		return id;
	}
	public void setId(byte id) {
		this.id = id;
	}
	public byte[] getRes() {
		return res;
	}
	public void setRes(byte[] res) {
		this.res = res;
	}
	public short getLen() {
		return len;
	}
	public void setLen(short len) {
		this.len = len;
	}
	public byte gethCheckSum() {
		return hCheckSum;
	}
	public void sethCheckSum(byte hCheckSum) {
		this.hCheckSum = hCheckSum;
	}
	public byte getdCheckSum() {
		return dCheckSum;
	}
	public void setdCheckSum(byte dCheckSum) {
		this.dCheckSum = dCheckSum;
	}
	
	public byte[] encode() {
		byte headerBuf[] = new byte[GConfig.STRONG_PROTOCOL_HEADER_LEN];
        headerBuf[0] = flag1;
        headerBuf[1] = flag2;
        headerBuf[2] = version;
        headerBuf[3] = id;
        
        int i = 0;
        // A null res is replaced in the field itself by four zero bytes, so calling encode changes
        // the header's state.
        if(res == null) {
        		res = new byte[4];
        }
        // After this loop i equals res.length, and every later offset depends on it. With four
        // reserved bytes the length lands at 8 and 9, the checksum at 10 and dCheckSum at 11.
        for(i = 0; i < res.length; ++i) {
        		headerBuf[4 + i] = res[i];
        }
        headerBuf[4+ i] = (byte) (len&0x00FF);
        headerBuf[5+ i] = (byte) ((len&0xFF00)>>>8);
        // Sums bytes 0 to 9 into slot 10, which is still zero from allocation, wrapping at one
        // byte.
        for(int j = 0; j< 10; ++j) {
        		headerBuf[6+ i] += headerBuf[j];
        }
        headerBuf[7+ i] = dCheckSum;

        // Negates the sum plus dCheckSum so that bytes 0 to 11 add to 0 modulo 256. For example, a
        // sum of 0x30 with dCheckSum 0x10 gives 0xC0. This byte is recomputed on every call,
        // whatever hCheckSum holds.
        headerBuf[6+ i] = (byte) (~(headerBuf[6+ i] + dCheckSum) + 1);
        return headerBuf;
	}
}
