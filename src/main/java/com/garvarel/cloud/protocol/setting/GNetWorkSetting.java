/*
 * Builds a network-settings payload: a four-byte big-endian execution code followed by the ASCII
 * bytes of configuration lines joined by newlines. encode and getCheckSum each build that
 * concatenation afresh, so the checksum always matches the current payload. Either setter can be
 * called between them.
 */
package com.garvarel.cloud.protocol.setting;

import com.garvarel.cloud.protocol.GIEncoder;
import com.garvarel.cloud.protocol.utils.DataConvert;

import java.io.UnsupportedEncodingException;
import java.util.List;

/***
 *  网络设置 ie 执行码
 * 
 * 
 */

public class GNetWorkSetting implements GIEncoder{

	private byte[] execCode;//执行码
	private byte[] netWorkInfos;//网络配置信息
	
	
	/**
	 * A null list leaves netWorkInfos unset, and encode and getCheckSum both need it set.
	 */
	public GNetWorkSetting(int execCode,List<String> netWorkInfos) throws UnsupportedEncodingException{  //构造函数必须 传进来 执行码 和 网络配置信息
		this.execCode = DataConvert.int2byte(execCode);
		setNetWorkInfos(netWorkInfos);
	}
	/**
	 * 获取校验和
	 * @return
	 */
	public byte getCheckSum(){
		byte[] temps = new byte[execCode.length + netWorkInfos.length];
		System.arraycopy(execCode, 0, temps, 0, execCode.length);
		System.arraycopy(netWorkInfos, 0, temps, execCode.length, netWorkInfos.length);	
		byte temp = 0;
		for(int i=0;i<temps.length;i++){
			temp += temps[i];
		}
		return (byte)( ~ temp + 1 );
	}
	/**
	 * 获取字节数组
	 * @return
	 */
	public byte[] encode(){
		byte[] temps = new byte[execCode.length + netWorkInfos.length];
		System.arraycopy(execCode, 0, temps, 0, execCode.length);
		System.arraycopy(netWorkInfos, 0, temps, execCode.length, netWorkInfos.length);
		return temps;
	}
	
	/**
	 * 设置执行码
	 * @param execCode
	 */
	public void setExecCode(int execCode){
		this.execCode = DataConvert.int2byte(execCode);
	}
	/**
	 * 设置网络配置信息
	 * @param netWorkInfos
	 * @throws UnsupportedEncodingException 
	 */
	public void setNetWorkInfos(List<String> netWorkInfos) throws UnsupportedEncodingException {
		// A null list keeps the previously stored bytes.
		if(netWorkInfos!=null){
			StringBuffer sb = new StringBuffer();
			for(int i=0;i<netWorkInfos.size();i++){
				sb.append(netWorkInfos.get(i));
				if(i < netWorkInfos.size()-1){
					// Newlines go only between entries, e.g. ["a","b"] becomes a, newline, b:
					// three bytes.
					sb.append('\n');
				}
			}
			// Encoded as US-ASCII, so characters outside ASCII become the charset's replacement
			// byte.
			this.netWorkInfos = DataConvert.stringToByteArray(sb.toString());
		}
	}

	
	
}
