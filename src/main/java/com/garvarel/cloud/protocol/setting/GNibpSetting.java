package com.garvarel.cloud.protocol.setting;

import com.garvarel.cloud.protocol.GIEncoder;
import com.garvarel.cloud.protocol.config.GConfig;

/**
 * 
 * NIBP配置协议
 *
 */

public class GNibpSetting implements GIEncoder{

	/**
	 * 帧识别码 FrameID
	 */
	private static final byte frameID = 0x01;
	
	//测量标志码 Flag
	/**停止测量  */
	public static final byte MEASURE_STOP = 0x00;
	/**开始测量 */
	public static final byte MEASURE_START = 0x01;
	
	//模式码 MODE
	/**成人测量模式*/
	public static final byte PATIENT_ADULT = 0x00;
	/**儿童测量模式 */
	public static final byte PATIENT_CHILD = 0x02;
	/**新生儿测量模式 */
	public static final byte PATIENT_NEONATUS = 0x04;
	
	/**测量标志码*/
	private byte measure;
	/**模式吗*/
	private byte patient;
	
	/**
	 * 构造函数
	 * @param m 测量标志码 (MEASURE_STOP or MEASURE_START)
	 * @param p 模式吗 (PATIENT_ADULT or PATIENT_CHILD or PATIENT_NEONATUS)
	 */
	public GNibpSetting(byte m,byte p){
		// Values are stored as given and not checked against the constants.
		measure = m;
		patient = p;
	}
	
	/**
	 * 获取测量标志码
	 * @return
	 */
	public byte getMeasure() {
		return measure;
	}
	/**
	 * 获取模式码
	 * @return
	 */
	public byte getPatient() {
		return patient;
	}
	
	
	
	/***
	 * 
	 * 计算校验和
	 * 
	 * @return
	 */
	public byte getCheckSum(){
		// Checksum over measure and patient; their sum plus this byte is zero mod 256.
		return (byte)( ~(measure+patient) + 1 );
	}
	/***
	 * 
	 * 初始化包头
	 * 
	 */
	private void initHeader(byte[] tmp){
		// Arrays shorter than 12 bytes are left untouched.
		if(tmp.length<GConfig.STRONG_PROTOCOL_HEADER_LEN) return;
        tmp[0] = GConfig.START_CODE1;
        tmp[1] = GConfig.START_CODE2;
        tmp[2] = frameID;
        tmp[3] = 0x01;			//执行命令
        
        // Length is stored low byte first. For example, 300 gives 0x2C, 0x01.
        tmp[8] = (byte)tmp.length;		//包长度需要大于 等于12
        tmp[9] = (byte)(tmp.length >>> 8);
        for(int i=0;i<10;i++){
        	tmp[10] += tmp[i];
        }
        // Adds onto the current tmp[11], so bytes 10 and 11 must be zero before this call.
        for(int i=GConfig.STRONG_PROTOCOL_HEADER_LEN;i<tmp.length;i++){
        	tmp[11] += tmp[i];
        }
        tmp[11] = (byte)( ~ tmp[11] + 1);
        // Byte 10 folds in the body checksum just computed, so byte 11 must be set first.
        tmp[10] = (byte)( ~ (tmp[10]+tmp[11]) + 1);	
	}
	
	/**
	 * 
	 *  获取字节数组
	 *  
	 *  @return byte[]
	 */
	@Override
	public byte[] encode() {
		byte[] tmp = new byte[4];
		
		// Measure uses bit 0 and the modes 0, 2 and 4 use higher bits, so adding packs both into
		// one byte. For example, START + CHILD = 0x03. Bytes 1 to 3 stay zero.
		tmp[0] = (byte)(measure + patient);	
		
		return tmp;
	}
}
