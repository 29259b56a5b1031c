/*
 * Mutable holder that pairs a frame header with its payload; both type parameters are
 * unconstrained, and either part may be null until it is set.
 */
package com.garvarel.cloud.protocol;

public class GFrame<HEADER, DATA> {
	
	private HEADER header;
	private DATA data;
	
	public GFrame() {
	}
	
	public GFrame(HEADER header, DATA data) {
		this.header = header;
		this.data = data;
	}

	public HEADER getHeader() {
		return header;
	}

	public void setHeader(HEADER header) {
		this.header = header;
	}

	public DATA getData() {
		return data;
	}

	public void setData(DATA data) {
		this.data = data;
	}
	
}
