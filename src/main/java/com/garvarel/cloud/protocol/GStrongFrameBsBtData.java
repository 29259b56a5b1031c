/*
 * Decodes a glucose measurement reply from the device. decode collects chunks into a 20-byte
 * buffer and parses once it is full; the data constructor checksums and parses the given array
 * right away. Bytes 0-6 hold mode, status, error, a 16-bit result in tenths of mmol/L, seconds
 * left and measurement type, and each parse logs them.
 */
package com.garvarel.cloud.protocol;

import com.garvarel.cloud.protocol.utils.GBytesToX;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 强检查血糖测量数据
 */
public class GStrongFrameBsBtData implements GFrameData, GIDecoder, GIEncoder {

	Logger log = LoggerFactory.getLogger(GStrongFrameBsBtData.class);

	/**
	 * 字段说明:开关模式
	 */
	private byte switchedMode;
	/**
	 *　字段说明：指示状态
	 *　注释:
	 *　数值 = 0x04 待机
	 *　数值 = 0x05 血糖测量中
	 *　数值 = 0x06 血糖测量结果
	 *　数值 = 0x07 探头在血糖试纸上
	 *　数值 = 0x08 血糖测量中
	 *　数值 = 0x0A 血糖测量结果
	 * 
	 */
	private byte status;
	/**
	 *　字段说明：显示错误符号。
	 *　注释:
	 *　数值 = 0xff 系统正常
	 *　数值 = 0xfe 测量超时
	 *　数值 = 0xfd 无试纸芯片
	 *　数值 = 0x81 数据过高
	 *　数值 = 0x82 数据过低
	 * 
	 */
	private byte error;
	/**
	 * 字段说明:显示血糖测量结果，浮点显示。单位：mmol/L
	 */
	private float resultData;
	/**
	 * 字段说明:剩余测量时间,单位秒。
	 */
	private byte timeLeft;
	/**
	 * 字段说明:测量类型
	 * 数值 = 0x01 空腹
	 * 数值 = 0x02 餐前
	 * 数值 = 0x03 餐后
	 * 数值 = 0x04 随机
	 * 数值 = 0x05 餐前餐后
	 * 数值 = 0x06 其他
	 */
	private byte type;
	
	private byte checkSum = 0;
	private byte[] tmpBuf = null;
	
	private int index = 0;
	
	public GStrongFrameBsBtData() {
		this.tmpBuf = new byte[20];
	}
	
	/**
	 * The array needs at least seven bytes, or parsing throws ArrayIndexOutOfBoundsException.
	 */
	public GStrongFrameBsBtData(byte[] data) {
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
		
		this.switchedMode = data[0];
		this.status = data[1];
		this.error = data[2];
		log.info("测量返回值："
				+ GBytesToX.byteArray2Short(data[3], data[4]));
		// Bytes 3-4 are read by GBytesToX.byteArray2Short and scaled by 0.1, so a raw 56 gives
		// about 5.6 and a raw 123 gives about 12.3.
		this.resultData = GBytesToX.byteArray2Short(data[3], data[4]) * 0.1f;
		
		this.timeLeft = data[5];
		this.type = data[6];
		
		
		log.info("resultdata return from device:switchedMode--" + switchedMode);
		log.info("resultdata return from device:status--" + status);
		log.info("resultdata return from device:error--" + error);
		log.info("resultdata return from device:resultData--" + resultData);
		log.info("resultdata return from device:timeLeft--" + timeLeft);
	}

	@Override
	public byte[] encode() {
		// Returns the buffer as received; the setters do not write back into it.
		return tmpBuf;
	}

	@Override
	public void decode(byte[] data, int pos, int len) {
		System.arraycopy(data, pos, tmpBuf, index, len);		
		index += len;
		
		// Partial chunks only move index; the fields stay unset until all 20 bytes are in.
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

	public byte getStatus() {
		return status;
	}

	public void setStatus(byte status) {
		this.status = status;
	}

	public byte getError() {
		return error;
	}

	public void setError(byte error) {
		this.error = error;
	}

	/**
	 * Rounds half up to one decimal using a BigDecimal of the exact float value, then stores the
	 * result back in the field, so later calls return the same number. For example, a stored value
	 * near 5.65 becomes 5.6 or 5.7, depending on which side of 5.65 the float actually lies.
	 */
	public float getResultData() {
		BigDecimal bd = new BigDecimal(resultData);
		resultData = bd.setScale(1,BigDecimal.ROUND_HALF_UP).floatValue();
		log.info("保留一位小数--resultData"+resultData);
		return resultData;
	}

	public void setResultData(float resultData) {
		this.resultData = resultData;
	}

	public byte getTimeLeft() {
		return timeLeft;
	}

	public void setTimeLeft(byte timeLeft) {
		this.timeLeft = timeLeft;
	}

	public byte getType() {
		return type;
	}

	public void setType(byte type) {
		this.type = type;
	}
	
	
}
