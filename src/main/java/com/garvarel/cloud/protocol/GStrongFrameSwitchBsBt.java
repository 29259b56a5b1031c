/*
 * Reads a mode byte and a success byte from the first two payload bytes and logs both at info
 * level. Chunks given to decode fill a 16-byte buffer. The checksum and both fields are set only
 * after all 16 bytes have arrived.
 */
package com.garvarel.cloud.protocol;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @description BS/BT 切换结果
 */
public class GStrongFrameSwitchBsBt implements GFrameData,GIDecoder,GIEncoder{
	
	Logger log = LoggerFactory.getLogger(GStrongFrameSwitchBsBt.class);

	private byte switchedMode;   //切换模式
	private byte isSwitched;     //设备是否切换成功
	private byte checkSum = 0;
	private byte[] tmpBuf = null;
    private int index = 0;
    
    public GStrongFrameSwitchBsBt() {
        tmpBuf = new byte[16];
    }

    /**
     * Sums the array and keeps it as the buffer. An array shorter than two bytes leaves both
     * fields at 0.
     */
    public GStrongFrameSwitchBsBt(byte[] data) {
        setCheckSum(data, 0, data.length);
        tmpBuf = data;
        processDataWithBuffer(data);
    }
	
	 private void setCheckSum(byte[] data, int pos, int len) {
	        for (int i = pos; i < pos + len; ++i) {
	            checkSum += data[i];
	        }
	    }
	 
	public void processDataWithBuffer(byte[] data) {
		if (data.length < 2) {
			return;
		}
		switchedMode = data[0];
		isSwitched = data[1];
		log.info("----switchedMode------" + switchedMode);
	    log.info("----isSwitched------" + isSwitched);
	}


	@Override
	public byte[] encode() {
		return tmpBuf;
	}

	@Override
	public void decode(byte[] data, int pos, int len) {
		if (pos < 0 || len < 0 || pos + len > data.length || index + len > tmpBuf.length) {
			return;
		}
		System.arraycopy(data, pos, tmpBuf, index, len);
        index += len;
        // Partial input leaves the checksum and fields unset. index never resets, so any decode
        // after the sixteenth byte is rejected.
        if (index == tmpBuf.length) {
            setCheckSum(tmpBuf, 0, tmpBuf.length);
            processDataWithBuffer( tmpBuf);
        }
	}

	@Override
	public byte getCheckSum() {
		return checkSum;
	}

	public byte getSwitchedMode() {
		return switchedMode;
	}

	public void setSwitchedMode(byte switchedMode) {
		this.switchedMode = switchedMode;
	}

	public byte getIsSwitched() {
		return isSwitched;
	}

	public void setIsSwitched(byte isSwitched) {
		this.isSwitched = isSwitched;
	}
}
