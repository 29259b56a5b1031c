/*
 * Declares a single encode method that yields a setting's bytes.
 */
package com.garvarel.cloud.protocol.setting;

public interface GISetting {
	public byte[] encode();
}
