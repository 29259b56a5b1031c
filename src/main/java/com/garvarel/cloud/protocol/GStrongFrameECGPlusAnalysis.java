/*
 * Parses a 90-byte ECG analysis result, given whole or in chunks through decode, into status,
 * axes, amplitudes, intervals, a P-wave flag and ten result integers. Once the buffer is full, the
 * bytes are summed into a wrapping checksum and processDataWithBuffer walks the buffer with a
 * moving offset. The setters only overwrite the parsed fields, and encode returns null, so nothing
 * is written back.
 */
package com.garvarel.cloud.protocol;

import com.garvarel.cloud.protocol.utils.GBytesToX;

public class GStrongFrameECGPlusAnalysis implements GFrameData, GIDecoder, GIEncoder {

	private byte status;/* 0x00 成功, 0x01失败 */
	private int PAxis; /* P电轴 */
	private int QRSAxis; /* QRS电轴 */
	private int TAxis; /* T电轴 */
	private float RV5; /* R波振幅V5(mv) */
	private float SV1; /* S波振幅V1(mv) */
	private float RV5SV1; /* R波振幅V5+S波振幅V1 */
	private int heartRate; /* 心率 hr */
	private int PRInterval; /* PR间期 pr */
	private int QRSDuration; /* QRS时限 qrsd */
	private int PWidth; /* P波宽 pd */
	private int QTd; /* QT间期 qt */
	private int QTc; /* QTc间期 bqt */
	private boolean bPExist; /* 是否存在P波 */
	/**
	 * Ten integers read from the last 40 bytes; each parse replaces them with a new array.
	 */
	private int[] result;

	private byte checkSum = 0;

	private byte[] tmpBuf = null;
	/**
	 * Number of bytes collected so far; parsing happens only when this equals the buffer length.
	 */
	private int index = 0;

	public GStrongFrameECGPlusAnalysis() {
		// The 90 bytes break down as 1 status byte, 12 four-byte integers, 1 P-wave byte and 10
		// more integers: 1 + 48 + 1 + 40.
		tmpBuf = new byte[90];
	}

	public GStrongFrameECGPlusAnalysis(byte[] data) {

		// The caller's array is used directly and parsed at once, so it must follow the same
		// 90-byte layout.
		tmpBuf = data;
		setCheckSum(tmpBuf, 0, tmpBuf.length);
		processDataWithBuffer();
	}

	@Override
	public byte[] encode() {
		return null;
	}

	@Override
	public void decode(byte[] data, int pos, int len) {
		
		// Once the buffer is full, n is zero and later chunks are ignored, so the checksum is
		// summed and the data parsed only once.
		int n = Math.min(len, tmpBuf.length - index);
		if (n <= 0) {
			return;
		}
		System.arraycopy(data, pos, tmpBuf, index, n);
		index += n;
		
		// Parsing waits for the last byte, so the getters return zero defaults until the frame is
		// complete.
		if(index == tmpBuf.length){
			setCheckSum(tmpBuf, 0, tmpBuf.length);
			processDataWithBuffer();
		}
		
	}

	private void processDataWithBuffer() {
		
		// Each field moves tempPos on by its width, so adding or removing a field shifts every
		// field after it.
		int tempPos = 0;
		status = tmpBuf[tempPos];
		tempPos ++;
		PAxis = GBytesToX.byteArray2Int(tmpBuf[tempPos], tmpBuf[tempPos+1], tmpBuf[tempPos+2], tmpBuf[tempPos+3]);
		tempPos += 4;
		QRSAxis = GBytesToX.byteArray2Int(tmpBuf[tempPos], tmpBuf[tempPos+1], tmpBuf[tempPos+2], tmpBuf[tempPos+3]);
		tempPos += 4;
		TAxis = GBytesToX.byteArray2Int(tmpBuf[tempPos], tmpBuf[tempPos+1], tmpBuf[tempPos+2], tmpBuf[tempPos+3]);
		tempPos += 4;
		// Amplitudes arrive as integers scaled by 1000, so a raw 1250 becomes 1.25; the cast to
		// float comes before the division, which keeps the fraction.
		RV5 = (float) GBytesToX.byteArray2Int(tmpBuf[tempPos], tmpBuf[tempPos+1], tmpBuf[tempPos+2], tmpBuf[tempPos+3]) / 1000;
		tempPos += 4;
		SV1 = (float) GBytesToX.byteArray2Int(tmpBuf[tempPos], tmpBuf[tempPos+1], tmpBuf[tempPos+2], tmpBuf[tempPos+3]) / 1000;
		tempPos += 4;
		RV5SV1 =(float) GBytesToX.byteArray2Int(tmpBuf[tempPos], tmpBuf[tempPos+1], tmpBuf[tempPos+2], tmpBuf[tempPos+3]) / 1000;
		tempPos += 4;
		heartRate = GBytesToX.byteArray2Int(tmpBuf[tempPos], tmpBuf[tempPos+1], tmpBuf[tempPos+2], tmpBuf[tempPos+3]);
		tempPos += 4;
		PRInterval = GBytesToX.byteArray2Int(tmpBuf[tempPos], tmpBuf[tempPos+1], tmpBuf[tempPos+2], tmpBuf[tempPos+3]);
		tempPos += 4;
		QRSDuration = GBytesToX.byteArray2Int(tmpBuf[tempPos], tmpBuf[tempPos+1], tmpBuf[tempPos+2], tmpBuf[tempPos+3]);
		tempPos += 4;
		PWidth = GBytesToX.byteArray2Int(tmpBuf[tempPos], tmpBuf[tempPos+1], tmpBuf[tempPos+2], tmpBuf[tempPos+3]);
		tempPos += 4;
		QTd = GBytesToX.byteArray2Int(tmpBuf[tempPos], tmpBuf[tempPos+1], tmpBuf[tempPos+2], tmpBuf[tempPos+3]);
		tempPos += 4;
		QTc = GBytesToX.byteArray2Int(tmpBuf[tempPos], tmpBuf[tempPos+1], tmpBuf[tempPos+2], tmpBuf[tempPos+3]);
		
		tempPos += 4;
		// Any nonzero byte means a P wave is present.
		bPExist = tmpBuf[tempPos] != 0;
		tempPos ++;
		
		result = new int[10];
		for(int i = 0; i < result.length; i ++){
			// Entry i is read at tempPos + 4*i without moving tempPos; tempPos is 50 here, so
			// entry 9 reads bytes 86 to 89, the last in the buffer.
			result[i] = GBytesToX.byteArray2Int(tmpBuf[tempPos+i*4], tmpBuf[tempPos+1+i*4], tmpBuf[tempPos+2+i*4], tmpBuf[tempPos+3+i*4]);
		}
	}

	private void setCheckSum(byte[] data, int pos, int len) {
		for (int i = pos; i < pos + len; i++) {
			// Java byte addition wraps, so this is the byte sum modulo 256 held as a signed byte.
			checkSum += data[i];
		}
	}

	@Override
	public byte getCheckSum() {
		return checkSum;
	}

	public byte getStatus() {
		return status;
	}

	/**
	 * The setters change only the parsed fields; tmpBuf and the checksum stay as they were.
	 */
	public void setStatus(byte status) {
		this.status = status;
	}

	public int getPAxis() {
		return PAxis;
	}

	public void setPAxis(int pAxis) {
		PAxis = pAxis;
	}

	public int getQRSAxis() {
		return QRSAxis;
	}

	public void setQRSAxis(int qRSAxis) {
		QRSAxis = qRSAxis;
	}

	public int getTAxis() {
		return TAxis;
	}

	public void setTAxis(int tAxis) {
		TAxis = tAxis;
	}

	public float getRV5() {
		return RV5;
	}

	public void setRV5(float rV5) {
		RV5 = rV5;
	}

	public float getSV1() {
		return SV1;
	}

	public void setSV1(float sV1) {
		SV1 = sV1;
	}

	public float getRV5SV1() {
		return RV5SV1;
	}

	public void setRV5SV1(float rV5SV1) {
		RV5SV1 = rV5SV1;
	}

	public int getHeartRate() {
		return heartRate;
	}

	public void setHeartRate(int heartRate) {
		this.heartRate = heartRate;
	}

	public int getPRInterval() {
		return PRInterval;
	}

	public void setPRInterval(int pRInterval) {
		PRInterval = pRInterval;
	}

	public int getQRSDuration() {
		return QRSDuration;
	}

	public void setQRSDuration(int qRSDuration) {
		QRSDuration = qRSDuration;
	}

	public int getPWidth() {
		return PWidth;
	}

	public void setPWidth(int pWidth) {
		PWidth = pWidth;
	}

	public int getQTd() {
		return QTd;
	}

	public void setQTd(int qTd) {
		QTd = qTd;
	}

	public int getQTc() {
		return QTc;
	}

	public void setQTc(int qTc) {
		QTc = qTc;
	}

	public boolean isbPExist() {
		return bPExist;
	}

	public void setbPExist(boolean bPExist) {
		this.bPExist = bPExist;
	}

	public int[] getResult() {
		return result;
	}
	public void setResult(int[] result){
		this.result=result;
	}
}
