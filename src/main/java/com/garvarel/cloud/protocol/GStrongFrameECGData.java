/*
 * Rebuilds ECG channels from a stream whose chunks may split a two-byte sample. decode keeps a
 * running sample index across calls: index / ECG_LEN selects the channel and the remainder selects
 * the slot, so channels fill one after another. The last byte of each chunk and the isPre parity
 * flag carry over to complete a split sample on the next call, and every chunk is added to a
 * running byte checksum. The array constructor instead converts a whole block at once and keeps
 * that array for encode to return.
 */
package com.garvarel.cloud.protocol;

import com.garvarel.cloud.protocol.config.GConfig;
import com.garvarel.cloud.protocol.utils.GBytesToX;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GStrongFrameECGData implements GFrameData, GIDecoder,GIEncoder {
	private Logger logger = LoggerFactory.getLogger(getClass());
	private byte[] flag = new byte[GConfig.ECG_LEN];
	private short[][] ecg = new short[GConfig.ECG_COUNT][GConfig.ECG_LEN];
	/**
	 * Total samples decoded across all channels and calls; it only grows, and type reaches
	 * ECG_COUNT once every channel is full.
	 */
	private int index = 0;
	/**
	 * True when the total bytes consumed so far is odd, meaning preByte holds the first half of a
	 * sample.
	 */
	private boolean isPre = false;
	private byte preByte; /* last byte of the previous package, used when decoding odd length packages */
	private byte checkSum = 0;
	
	byte[] buf = null;
	
	public GStrongFrameECGData(){
	}
	public GStrongFrameECGData(byte[] data){
		buf=data;
		setCheckSum(data, 0, data.length);
		for(int i=0; i<GConfig.ECG_COUNT; i++){
			// Channel i reads the 1000-byte span starting at byte i*1000 into the start of its
			// array; preByte is still its default here and the carry is off.
			GBytesToX.byteArray2ShortArray(data, i * 1000, 1000, ecg[i], 0, preByte, false);
		}
	}

	/*
	 * Description:	这个函数要能处理这种字节长度不在奇数偶数的包，所以把上次的最后一个字节与这次的字节
	 * 							连起来处理
	 */
	@Override
	public void decode(byte[] data, int pos, int len){
		int _pos = pos;
		int _len = len;
		setCheckSum(data, pos, len);
		while(true){
			int type= index/GConfig.ECG_LEN;
			if(type<GConfig.ECG_COUNT){
				// Sample index at which the current channel ends; 2*(ecgNumSize-index) is the
				// number of bytes still needed to finish it.
				int ecgNumSize = GConfig.ECG_LEN*(type+1);
				logger.info("SSSSSSize: " + ecgNumSize+","+_len);
				boolean usePreByte=isPre && _pos==pos;/* the carried byte belongs to the chunk's first sample only */
				if(2*(ecgNumSize-index)<_len){/* use _len, not len */
					/* count = pLen*2, 若是pre，会跳过开头个字节即
					 * pLen*2-1
					 */
					int pLen = GBytesToX.byteArray2ShortArray(data, _pos, 2*(ecgNumSize-index), ecg[type], index%GConfig.ECG_LEN, preByte, usePreByte);
					if(usePreByte){
						_pos += pLen*2-1;
						_len -= pLen*2-1;
					}else{
						_pos += pLen*2;
						_len -= pLen*2;
					}
					index+=pLen;
				}else{
					// Also taken when the chunk ends exactly where the channel does, so the next
					// call starts on the following channel.
					index+= GBytesToX.byteArray2ShortArray(data, _pos, _len, ecg[type], index%GConfig.ECG_LEN, preByte, usePreByte);
					break;
				}
			
			}else if(type==GConfig.ECG_COUNT){
				break;
			}	
		}
		// Stored after every call, but it is only used when setPreByte leaves isPre true.
		preByte = data[pos+len-1];
		setPreByte(len);
	}

	private void setCheckSum(byte[] data, int pos, int len) {
		for (int i = pos; i < pos + len; i++) {
			checkSum += data[i];
		}
	}

	@Override
	public byte getCheckSum() {
		return checkSum;
	}
	@Override
	public byte[] encode() {
		return buf;
	}
	private void setPreByte(int len){
		// Starting from even, a 5-byte chunk sets isPre and a following 3-byte chunk (8 bytes in
		// total) clears it again.
		if((!isPre && len%2==0)||(isPre && len%2==1))/* 连续逢偶或连续逢奇 */
			isPre = false;
		else
			isPre = true;
	}
	/**
	 * Returns null for an index at or above ECG_COUNT.
	 */
	public short[] getECG(int index) {
		if(index>=GConfig.ECG_COUNT){
			return null;
		}else{
			return ecg[index];
		}
	}
	public short[] getECGI() {
		return ecg[0];
	}

	public short[] getECGII() {
		return ecg[1];
	}

	public short[] getECGV1() {
		return ecg[2];
	}

	public short[] getECGV2() {
		return ecg[3];
	}

	public short[] getECGV3() {
		return ecg[4];
	}

	public short[] getECGV4() {
		return ecg[5];
	}

	public short[] getECGV5() {
		return ecg[6];
	}

	public short[] getECGV6() {
		return ecg[7];
	}

}
