/*
 * Holds process-wide boolean flags in one eagerly created singleton, and all of them start false.
 * Every getter and setter is synchronized on that instance, so each single read or write is atomic
 * and visible to other threads. Checking a flag and then setting it takes two separate locks, so
 * that pair is not atomic as a whole.
 */
package com.garvarel.cloud.protocol.utils;

/**
 * 标志实体类
 *
 */

public class FlagInstance {

	
	//线程标志
	private boolean threadRunningFlag = false;
	
	//读到不合法数据
	private boolean isRead = false;
	
	//是否存储数据
	private boolean isReadRecord = false;
	
	//画图 
	private boolean isPaint = false;
	
	//读写操作
	private boolean isWrite = false;
	
	//USB设备是否已连接
	private boolean isConnect = false;
	
	
	//写成单例
	
	private static FlagInstance instance = new FlagInstance();
	
	public static FlagInstance getInstance() {
		return instance;
	}
	
	/**
	 * The private constructor keeps the static instance as the only one.
	 */
	private FlagInstance() {}
	
	
	public synchronized boolean getThreadRunningFlag() {
		return threadRunningFlag;
	}
	public synchronized void setThreadRunningFlag(boolean threadRunningFlag) {
		this.threadRunningFlag = threadRunningFlag;
	}

	public synchronized boolean getIsRead() {
		return isRead;
	}

	public synchronized void setRead(boolean isRead) {
		this.isRead = isRead;
	}

	public synchronized boolean isPaint() {
		return isPaint;
	}

	public synchronized void setPaint(boolean isPaint) {
		this.isPaint = isPaint;
	}
	
	public synchronized boolean isWrite() {
		return isWrite;
	}

	public synchronized void setWrite(boolean isWrite) {
		this.isWrite = isWrite;
	}

	public synchronized boolean isReadRecord() {
		return isReadRecord;
	}

	public synchronized void setReadRecord(boolean isReadRecord) {
		this.isReadRecord = isReadRecord;
	}

	public synchronized boolean isConnect() {
		return isConnect;
	}

	public synchronized void setConnect(boolean isConnect) {
		this.isConnect = isConnect;
	}
	
}
