/*
 * Pairs a setting object of any type with a one-byte type tag, such as TYPE_NIBP or TYPE_GLU, so
 * callers can tell which kind it holds.
 */
package com.garvarel.cloud.protocol.setting;

public class GSetting<V> {
	public static final byte TYPE_NIBP = 0x01;
	public static final byte TYPE_GLU = 0x02;
	/**
	 * The tag is not checked against the setting's class.
	 */
	private byte type;
	private V setting;
	public GSetting(byte type,V setting){
		this.type = type;
		this.setting = setting;
	}
	public byte getType() {
		return type;
	}
	public void setType(byte type) {
		this.type = type;
	}
	public V getSetting() {
		return setting;
	}
	public void setSetting(V setting) {
		this.setting = setting;
	}
}
