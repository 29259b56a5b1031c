/*
 * Holds a device's check-number reply: switch mode, check number and indicator status in bytes
 * 0-2. decode collects chunks into a 16-byte buffer and parses only when all 16 have arrived; the
 * data constructor checksums and parses the given array at once. encode hands back the held
 * buffer.
 */
package com.garvarel.cloud.protocol;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 强检查数回应状态
 */
public class GStrongFrameBsBtCheckNum implements GFrameData, GIDecoder, GIEncoder {

	Logger log = LoggerFactory.getLogger(GStrongFrameBsBtCheckNum.class);
	
	/**
	 * 字段说明:开关模式
	 */
	private byte switchedMode;
	/**
	 * 字段说明:设备的检查数，只在开关模式进入测试模式的时候才有。<br>
	 */
	private byte checkNum;
	/**
	 *　字段说明：指示状态
	 *　注释:
	 *　数值 = 0x01 开机亮绿灯
	 *　数值 = 0x02 开机亮黄灯
	 *　数值 = 0x03 待机亮绿灯
	 *　数值 = 0x04 待机亮黄灯
	 * 
	 */
	private byte status;
	
	private byte checkSum = 0;
	private byte[] tmpBuf = null;
	

	private int index = 0;
	
	public GStrongFrameBsBtCheckNum() {
		// Only the first three of the 16 bytes are read.
		this.tmpBuf = new byte[16];
	}
	
	/**
	 * The array needs at least three bytes, or parsing throws ArrayIndexOutOfBoundsException.
	 */
	public GStrongFrameBsBtCheckNum(byte[] data) {
		this.setCheckSum(data, 0, data.length);
		this.tmpBuf = data;
		processDataWithBuffer(data);
	}
	
	private void setCheckSum(byte[] data, int pos, int len) {
		for (int i = pos; i < pos + len; i++) {
			checkSum += data[i];
		}
	}
	
	public void processDataWithBuffer(byte[] data) {
		switchedMode = data[0];
		checkNum = data[1];
		status = data[2];
		log.info("check num return from device:switchedMode--"+switchedMode );
		log.info("check num return from device:checkNum--"+checkNum);
		log.info("check num return from device:status--"+status);
	}

	@Override
	public byte[] encode() {
		// Returns the buffer itself; the setters change only the fields, so the encoded bytes keep
		// the values as received.
		return tmpBuf;
	}

	@Override
	public void decode(byte[] data, int pos, int len) {
		System.arraycopy(data, pos, tmpBuf, index, len);		
		index += len;
		
		// Incomplete chunks just accumulate, and no field changes until the buffer is full.
		if (index != tmpBuf.length) {
			return;
		}
		setCheckSum(this.tmpBuf, 0, this.tmpBuf.length);
		processDataWithBuffer(tmpBuf);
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

	public byte getCheckNum() {
		return checkNum;
	}

	public void setCheckNum(byte checkNum) {
		this.checkNum = checkNum;
	}

	public byte getStatus() {
		return status;
	}

	public void setStatus(byte status) {
		this.status = status;
	}
	
	
}
