/*
 * Holds one vital-signs block: heart rate, SpO2, pulse rate, three blood-pressure values and a
 * glucose float, read from fixed offsets of a byte buffer. The buffer is filled either at once
 * from an array or piece by piece through decode. On the decode path, the checksum and the parse
 * happen only when the buffer is full.
 */
package com.garvarel.cloud.protocol;

import com.garvarel.cloud.protocol.config.GConfig;
import com.garvarel.cloud.protocol.utils.GBytesToX;

public class GStrongFrameParametersData implements GFrameData, GIDecoder,GIEncoder {
	
	private short hr;  //心率数据 2 byte
	private byte spo2;  //血氧 1 byte
	private byte res1;  //保留  1 byte
	
	private short pr;  //脉率
	private byte[] res2 = null;  //保留  2 byte
	
	private short nibpSys;  //NIBP的收缩压
	private short nibpDia;  //NIBP的舒张压
	private short nibpMap;  //NIBP的平均压
	private byte[] res3 = null;  //保留  2 byte
	
	private float glu;  //血糖  4 byte
	private byte[] res4 = null;  //保留
	
	private byte checkSum = 0;
	
	private byte[] tmpBuf = null;
	
	private int index = 0;
	
	public GStrongFrameParametersData() {
		tmpBuf = new byte[GConfig.PARAMATERS_LEN];
	}
	
	/**
	 * The given array becomes the buffer itself and is summed in full. It is parsed only when it
	 * has at least PARAMATERS_LEN bytes; otherwise every field stays zero.
	 */
	public GStrongFrameParametersData(byte[] data) {
		setCheckSum(data, 0, data.length);
		tmpBuf = data;
		if (data.length >= GConfig.PARAMATERS_LEN) {
			processDataWithBuffer(data);
		}
	}
	
	public short getHr() {
		return hr;
	}

	public void setHr(short hr) {
		this.hr = hr;
	}

	public byte getSpo2() {
		return spo2;
	}

	public void setSpo2(byte spo2) {
		this.spo2 = spo2;
	}

	public short getPr() {
		return pr;
	}

	public void setPr(short pr) {
		this.pr = pr;
	}

	public short getNibpSys() {
		return nibpSys;
	}

	public void setNibpSys(short nibpSys) {
		this.nibpSys = nibpSys;
	}

	public short getNibpDia() {
		return nibpDia;
	}

	public void setNibpDia(short nibpDia) {
		this.nibpDia = nibpDia;
	}

	public short getNibpMap() {
		return nibpMap;
	}

	public void setNibpMap(short nibpMap) {
		this.nibpMap = nibpMap;
	}

	public float getGlu() {
		return glu;
	}

	public void setGlu(float glu) {
		this.glu = glu;
	}
	
	private void setCheckSum(byte[] data, int pos, int len) {
		for(int i = pos; i < pos + len; ++i) {
			checkSum += data[i];
		}
	}
	
	/**
	 * Reads tmpBuf, which both callers have pointed at the same array as data. Each two-byte value
	 * passes its higher offset first to byteArray2Short. Bytes 3, 6 to 7 and 14 to 15 are skipped,
	 * and glucose is the float whose bits are the four bytes from offset 16.
	 */
	private void processDataWithBuffer(byte[] data) {
		hr = GBytesToX.byteArray2Short(tmpBuf[1], tmpBuf[0]);
        spo2 = tmpBuf[2];
        
        pr = GBytesToX.byteArray2Short(tmpBuf[5], tmpBuf[4]);
        
        nibpSys = GBytesToX.byteArray2Short(tmpBuf[9], tmpBuf[8]);
        
        nibpDia = GBytesToX.byteArray2Short(tmpBuf[11], tmpBuf[10]);
        
        nibpMap = GBytesToX.byteArray2Short(tmpBuf[13], tmpBuf[12]);
        
        glu = Float.intBitsToFloat(GBytesToX.byte2Int(tmpBuf, 16));
	}

	@Override
	public void decode(byte[] data, int pos, int len) {
		// A chunk outside data or past the buffer end is dropped silently and index does not move,
		// so the next chunk lands where the dropped one would have.
		if (pos < 0 || len < 0 || pos + len > data.length || index + len > tmpBuf.length) {
			return;
		}
		System.arraycopy(data, pos, tmpBuf, index, len);
        index += len;
        // The checksum covers the whole buffer once it is full, so getCheckSum stays 0 until the
        // last chunk arrives. index never resets, so later chunks are rejected.
        if (index == tmpBuf.length) {
            setCheckSum(tmpBuf, 0, tmpBuf.length);
            processDataWithBuffer(tmpBuf);
        }
	}

	@Override
	public byte getCheckSum() {
		return checkSum;
	}

	/**
	 * Returns the live buffer, not a copy.
	 */
	@Override
	public byte[] encode() {
		return tmpBuf;
	}
}
