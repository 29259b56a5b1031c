/*
 * Decodes a device status block whose bytes pack ECG settings, blood-pressure state, lead-off
 * flags, error bits, power state and glucose state into bit fields. Bytes arrive either as one
 * array or chunk by chunk through decode, and each accepted chunk is added to the checksum at
 * once. Every getter reads straight from buf on each call, so it reflects whatever bytes have
 * arrived so far, with zero in unfilled slots.
 */
package com.garvarel.cloud.protocol;

import java.util.Arrays;

import com.garvarel.cloud.protocol.config.GConfig;

public class GStrongFrameStatusData implements GFrameData, GIDecoder,GIEncoder {
	
	private byte[] buf = null;  //1-20
	private int index = 0;
	private byte checkSum = 0;
	private String TAG = this.toString();
	
	public static class EcgFilter {
		/**
		 * 监护模式
		 */
		public final static byte Guardianship = (byte) 0x00;
		/**
		 * 手术模式
		 */
		public final static byte Operation = (byte) 0x01 << 4;
		/**
		 * 诊断模式
		 */
		public final static byte Diacrisis = (byte) 0x02 << 4;
	}

	private static  class EcgNotch {
		/**
		 * 50hz
		 */
		public final static byte HZ50 = (byte) 0x01<<6;
		/**
		 * 60hz
		 */
		public final static byte HZ60 = (byte) (0x02<<6);
	}

	private static byte ECG_NOTCH_MASK = (byte)0xC0;

	private static byte ECG_FILTER_MASK = (byte)0x30;
	
	private static byte ECG_GAIN_MASK = (byte)0x0E;
	
	private static byte ECG_LM_MASK = (byte)0x01;
	
	private static byte ECG_HRSRC_MASK = (byte)0xC0;
	
	private static byte ECG_LS_MASK = (byte)0x30;
	
	private static byte ECG_PACE_MASK = (byte)0x08;
	
	public static class NibpStatus {
		public final static byte Closed = (byte)0x00;
		public final static byte Metering = (byte)0x01 << 6;
	}

	public static class NibpPatient {
		public final static byte Adult = (byte)0x00;
		public final static byte Children = (byte)0x01 << 4;
		public final static byte Neonatus = (byte)0x02 << 4;
	}

	private static byte NIBP_STATUS_MASK = (byte)0x03;
	
	private static byte NIBP_PATIENT_MASK = (byte)0x03;
	
	private static byte NIBP_ERROR_MASK1 = (byte)0x70;
	
	public static class SensorStatus {
		public final static byte Normal = (byte)0x00;
		public final static byte Lost = (byte) 0x01 << 6;
		public final static byte Scanning = (byte) (0x02 << 6);
		public final static byte LongTime = (byte) (0x03 << 6);
	}

	private static byte SENSOR_V1OFF_MASK = (byte)0x01;
	
	private static byte SENSOR_LLOFF_MASK = (byte)0x02;

	private static byte SENSOR_RAOFF_MASK = (byte)0x04;
		
	private static byte SENSOR_LAOFF_MASK = (byte)0x08;

	private static byte SENSOR_V2OFF_MASK = (byte)0x10;

	private static byte SENSOR_V3OFF_MASK = (byte)0x20;
	
	private static byte SENSOR_V4OFF_MASK = (byte)0x40;

	private static byte SENSOR_V5OFF_MASK = (byte)0x08;

	private static byte SENSOR_V6OFF_MASK = (byte)0x10;
	
	private static byte SENSOR_GLUOFF_MASK = (byte)0x04;

	private static byte SENSOR_SPO2_MASK = (byte)0xC0;

	private static byte ERROR_ECG_MASK = (byte)0x80;

	private static byte ERROR_PLETH_MASK = (byte)0x10;

	private static byte ERROR_NIBP_MASK = (byte)0x08;

	public static class PowerMode {
		public final static byte AC = (byte) 0x00;
		public final static byte DC = (byte) (0x01 << 7);
	}

	public static class PowerBatteryStatus {
		public final static byte Charging = (byte) 0x00;
		public final static byte ChargeCompeted = (byte) 0x01 << 5;
		public final static byte NoBattery = (byte) 0x02 << 5;
	}

	public static class PowerBatteryLevel {
		public final static byte Low = (byte) 0x00;
		public final static byte One = (byte) 0x01 << 2;
		public final static byte Two = (byte) 0x02 << 2;
		public final static byte Three = (byte) 0x03 << 2;
		public final static byte Four = (byte) 0x04 << 2;
	}

	private static byte POWER_MODE_MASK = (byte)0x80;

	private static byte POWER_BATTSTATUS_MASK = (byte)0x60;

	private static byte POWER_BATTLEVEL_MASK = (byte)0x1C;
	
	public static class GLUStatus {
		public final static byte Free = (byte) 0x00;
		public final static byte Error = (byte) 0x01 << 5;
		public final static byte Metering = (byte) 0x02 << 5;
		public final static byte Complemeted = (byte) 0x03 << 5;
	}

	public static class GLUError {
		public final static byte AD = (byte) 0x01;
		public final static byte Temperature = (byte) 0x02;
		public final static byte OldTip = (byte) 0x03;
		public final static byte Less1point1 = (byte) 0x04;
		public final static byte Greater33point3 = (byte) 0x05;
	}

	public GStrongFrameStatusData() {
		buf = new byte[GConfig.MODE_STATUS_LEN];
	}
	
	/**
	 * A short array is copied and padded with zeros so buf is never shorter than MODE_STATUS_LEN.
	 * A long enough array is used directly. In both cases the checksum covers only the given
	 * bytes.
	 */
	public GStrongFrameStatusData(byte[] data) {
		setCheckSum(data, 0, data.length);
		buf = data.length >= GConfig.MODE_STATUS_LEN ? data : Arrays.copyOf(data, GConfig.MODE_STATUS_LEN);
	}
	
	/**
	 * Low two bits of byte 0: 1 gives 50, 2 gives 60, and 0 or 3 give -1.
	 */
	public int getEcgNotch() {
		switch(buf[0] & 0x03) {
		case 0x01:
			return 50;
		case 0x02:
			return 60;
		default:
			return -1;
		}
	}
	
	/**
	 * Bits 2 and 3 of byte 0, returned as 0 to 2, with 3 mapped to -1.
	 */
	public byte getEcgFilter() {
		switch((buf[0] >>> 2) & 0x03) {
		case 0x00:
			return 0x00;
		case 0x01:
			return 0x01;
		case 0x02:
			return 0x02;
		default:
			return -1;
		}
	}
	
	/**
	 * Bits 4 to 6 of byte 0; field values 4 to 7 return -1.
	 */
	public int getEcgGain() {
		switch((buf[0] >>> 4) & 0x07) {
		case 0x00:
			return 0;
		case 0x01:
			return 1;
		case 0x02:
			return 2;
		case 0x03:
			return 3;
		default:
			return -1;
		}
	}
	
	/**
	 * Bit 0 of byte 0: clear gives 5 and set gives 3.
	 */
	public int getLM() {
		switch(buf[0] & ECG_LM_MASK) {
		case 0x00:
			return 5;
		case 0x01:
			return 3;
		default:
			return -1;
		}
	}
	
	/**
	 * Packs a three-bit value: bit 7 of byte 0 is the low bit, and bits 0 and 1 of byte 1 are the
	 * two above it. For example, byte 0 = 0x80 and byte 1 = 0x02 give 1 + 2*2 = 5. The & 0x01
	 * after the shift keeps a sign-extended byte at 0 or 1, and the sum is always 0 to 7.
	 */
	public int getHrSrc() {
		switch(((buf[0] >>> 7) & 0x01) + (buf[1] & 0x03) * 2) {
		case 0x00:
			return 0;
		case 0x01:
			return 1;
		case 0x02:
			return 2;
		case 0x03:
			return 3;
		case 0x04:
			return 4;
		case 0x05:
			return 5;
		case 0x06:
			return 6;
		case 0x07:
			return 7;
		default:
			return -1;
		}
	}
	
	/**
	 * Bits 4 and 5 of byte 1, compared unshifted: 0x00, 0x10 and 0x20 give 1, 2 and 3, and 0x30
	 * gives -1.
	 */
	public int getLS() {
		switch(buf[1] & ECG_LS_MASK) {
		case 0x00:
			return 1;
		case 0x10:
			return 2;
		case 0x20:
			return 3;
		default:
			return -1;
		}
	}
	
	/**
	 * Bit 3 of byte 1.
	 */
	public boolean isPaceOpened() {
		if((buf[1] & ECG_PACE_MASK) > 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * Bits 0 and 1 of byte 2, returned unshifted.
	 */
	public byte getNibpStatus() {
		return (byte) (buf[2] & NIBP_STATUS_MASK);
	}
	
	/**
	 * Bits 2 and 3 of byte 2, shifted down to a value from 0 to 3.
	 */
	public byte getNibpPatient() {
		return (byte) ((buf[2] >>> 2) & NIBP_PATIENT_MASK);
	}
	
	/**
	 * Bits 1 to 3 of byte 2 move up to bits 4 to 6, are added to unsigned byte 3, and the total is
	 * shifted right by 5. For example, byte 2 = 0x04 and byte 3 = 0x40 give 0x20 + 0x40 = 0x60,
	 * then 3.
	 */
	public byte getNibpError() {
		return (byte) ((((buf[2] << 3) & NIBP_ERROR_MASK1) + (buf[3] & 0xff)) >>> 5);
	}
	
	/**
	 * Byte 4 is the low byte and byte 5 the high one, both read unsigned, so 0x78, 0x00 gives 120.
	 * Totals of 0x8000 and above turn negative in the short cast.
	 */
	public short getNibpPress() {
		return (short) ((buf[4] & 0xff) + ((buf[5] & 0xff) << 8));
	}
	
	/**
	 * Lead-off flags for V1, LL, RA, LA, V2, V3 and V4 are bits 0 to 6 of byte 8, in that order.
	 * Each mask is positive, so a set bit gives a result above zero.
	 */
	public boolean isV1Off() {
		if((buf[8] & SENSOR_V1OFF_MASK) > 0) {
			return true;
		}
		return false;
	}
	
	public boolean isLLOff() {
		if((buf[8] & SENSOR_LLOFF_MASK) > 0) {
			return true;
		}
		return false;
	}
	
	public boolean isRAOff() {
		if((buf[8] & SENSOR_RAOFF_MASK) > 0) {
			return true;
		}
		return false;
	}
	
	public boolean isLAOff() {
		if((buf[8] & SENSOR_LAOFF_MASK) > 0) {
			return true;
		}
		return false;
	}
	
	public boolean isV2Off() {
		if((buf[8] & SENSOR_V2OFF_MASK) > 0) {
			return true;
		}
		return false;
	}
	
	public boolean isV3Off() {
		if((buf[8] & SENSOR_V3OFF_MASK) > 0) {
			return true;
		}
		return false;
	}
	
	public boolean isV4Off() {
		if((buf[8] & SENSOR_V4OFF_MASK) > 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * V5 and V6 are bits 3 and 4 of byte 9.
	 */
	public boolean isV5Off() {
		if((buf[9] & SENSOR_V5OFF_MASK) > 0) {
			return true;
		}
		return false;
	}
	
	public boolean isV6Off() {
		if((buf[9] & SENSOR_V6OFF_MASK) > 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * Bit 2 of byte 9, tested by shifting; this is the same bit as SENSOR_GLUOFF_MASK.
	 */
	public boolean isGluOff() {
		if(((buf[9] >>> 2) & 0x01) == 0x01) {
			return true;
		}
		return false;
	}
	
	/**
	 * Same packing as getHrSrc, applied to bytes 8 and 9: bit 7 of byte 8 is the low bit and bits
	 * 0 and 1 of byte 9 the higher ones, giving 0 to 7.
	 */
	public byte getSPO2Status() {
		return (byte) (((buf[8] >>> 7) & 0x01) + ((buf[9] & 0x03) * 2));
	}
	
	public boolean isECGError() {
		if((buf[10] & ERROR_ECG_MASK) > 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * The pleth and NIBP error flags are bits 4 and 3 of byte 10.
	 */
	public boolean isPlethError() {
		if((buf[10] & ERROR_PLETH_MASK) > 0) {
			return true;
		}
		return false;
	}
	
	public boolean isNibpError() {
		if((buf[10] & ERROR_NIBP_MASK) > 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * Bytes 12 and 13 are returned raw.
	 */
	public byte getPVersion() {
		return buf[12];
	}
	
	public byte getMVersion() {
		return buf[13];
	}
	
	/**
	 * The power masks keep bits in place, so results compare directly with PowerMode,
	 * PowerBatteryStatus and PowerBatteryLevel. For example, byte 14 = 0x8C gives mode 0x80, which
	 * as a byte is -128, equal to DC, and level 0x0C, equal to Three.
	 */
	public byte getPowerMode() {
		return (byte) (buf[14] & POWER_MODE_MASK);
	}
	
	public byte getBatterStatus() {
		return (byte) (buf[14] & POWER_BATTSTATUS_MASK);
	}
	
	public byte getBatterLevel() {
		return (byte) (buf[14] & POWER_BATTLEVEL_MASK);
	}
	
	/**
	 * Glucose status, calibration, error and countdown are bytes 16 to 19, returned unmasked.
	 */
	public byte getGluStatus() {
		return buf[16];
	}
	
	public byte getGluCal() {
		return buf[17];
	}
	
	public byte getGluError() {
		return buf[18];
	}
	
	public byte getGluCountDown() {
		return buf[19];
	}
	
	private void setCheckSum(byte[] data, int pos, int len) {
		for(int i = pos; i < pos + len; ++i) {
			checkSum += data[i];
		}
	}

	@Override
	public void decode(byte[] data, int pos, int len) {
		// A chunk outside data or past buf is dropped without moving index or changing the
		// checksum.
		if (pos < 0 || len < 0 || pos + len > data.length || index + len > buf.length) {
			return;
		}
		setCheckSum(data, pos, len);
		System.arraycopy(data, pos, buf, index, len);
        index += len;
	}

	@Override
	public byte getCheckSum() {
		return checkSum;
	}

	@Override
	public byte[] encode() {
		return null;
	}
}
