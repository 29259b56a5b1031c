package com.garvarel.cloud.protocol.setting;

import com.garvarel.cloud.protocol.GIEncoder;

/**
 * 12云导心电滤波性设置
 */

public class GECGPlusSetting implements GIEncoder {
	private int hp;
	private int lp;
	private int notch;
	private int reservation = 0; // 保留字节

	// 高通
	public static final byte HP_CLOSE = 0x00;// 关闭
	public static final byte HP_5 = 0x01;
	public static final byte HP_15 = 0x02;
	public static final byte HP_25 = 0x03;
	public static final byte HP_50 = 0x04;

	// 低通
	public static final byte LP_CLOSE = 0x00;// 关闭
	public static final byte LP_20 = 0x01;
	public static final byte LP_30 = 0x02;
	public static final byte LP_40 = 0x03;

	// notch
	public static final byte NOTCH_CLOSE = 0x00;// 关闭
	public static final byte NOTCH_50 = 0x01;// 50 Hz
	public static final byte NOTCH_60 = 0x02;// 60 Hz

	/**
	 * 构造函数
	 * 
	 * @param hp
	 *            高通滤波
	 * @param lp
	 *            低通滤波
	 * @param notch
	 *            50Hz/60Hz
	 * @param reservation
	 *            保留字节
	 */
	public GECGPlusSetting(int hp, int lp, int notch, int reservation) {
		this.hp = hp;
		this.lp = lp;
		this.notch = notch;
		this.reservation = reservation;
	}

	public byte getCheckSum() {
		byte[] tmp = encode();

		return (byte) (~(tmp[0] + tmp[1] + tmp[2] + tmp[3]) + 1);
	}

	/**
	 * @return the hp
	 */
	public int getHp() {
		return hp;
	}

	/**
	 * @param hp
	 *            the hp to set
	 */
	public void setHp(int hp) {
		this.hp = hp;
	}

	/**
	 * @return the lp
	 */
	public int getLp() {
		return lp;
	}

	/**
	 * @param lp
	 *            the lp to set
	 */
	public void setLp(int lp) {
		this.lp = lp;
	}

	/**
	 * @return the notch
	 */
	public int getNotch() {
		return notch;
	}

	/**
	 * @param notch
	 *            the notch to set
	 */
	public void setNotch(int notch) {
		this.notch = notch;
	}

	/**
	 * @return the reservation
	 */
	public int getReservation() {
		return reservation;
	}

	/**
	 * @param reservation
	 *            the reservation to set
	 */
	public void setReservation(int reservation) {
		this.reservation = reservation;
	}

	@Override
	public byte[] encode() {
		return new byte[] { (byte) hp, (byte) lp, (byte) notch, (byte) reservation };
	}

}
