package com.garvarel.cloud.protocol.setting;

import com.garvarel.cloud.protocol.GIEncoder;
import com.garvarel.cloud.protocol.config.GConfig;

/**
 * 心电设置
 *
 */
public class GECGSetting implements GIEncoder {
    //工频陷波
	private short notch;
	 /**
     * 高通滤波器及显示增益设置
     */
    private short filter;
    /**
     * 带宽和扫速设置
     */
    private short gain;
    
    /**
     *  5脚导联选择 
     */
    private short lm;
    
    /**
     * 心律源选择 
     */
    private short hr_src;
    /**
     * 左上肢电极片 
     */
    private short ls;
    
    /**
     * 起搏开关
     */
    private short pace;
    
    public static final short NOTCH_50 = 0x0001;//50Hz
    public static final short NOTCH_60 = 0x0002;//60Hz
    public static final short FILTER_JH = 0x0000;//检测
    public static final short FILTER_SS = 0x0004;//手术
    public static final short FILTER_ZD = 0x0008;//诊断
    public static final short GAIN_250 = 0x0000;
    public static final short GAIN_500 = 0x0010;
    public static final short GAIN_1000 = 0x0020;
    public static final short GAIN_2000 = 0x0030;
    public static final short HR_LEAD_I = 0x0000;//导联I
    public static final short HR_LEAD_II = 0x0080;//导联II
    public static final short HR_LEAD_V1 = 0x0100;//导联V1
    public static final short HR_LEAD_V2 = 0x0180;//导联V2
    public static final short HR_LEAD_V3 = 0x0200;//导联V3
    public static final short HR_LEAD_V4 = 0x0280;//导联V4
    public static final short HR_LEAD_V5 = 0x0300;//导联V5
    public static final short HR_LEAD_V6 = 0x0380;//导联V6
    public static final short LM_5 = 0x0000;//标准5导联
    public static final short LM_3 = 0x0080;//3导联
    public static final short HR_SRC_I = 0x0000;//I
    public static final short HR_SRC_II = 0x0100;//II
    public static final short HR_SRC_V = 0x0200;//V
    public static final short LS_I = 0x0000;//I
    public static final short LS_II = 0x0400;//II
    public static final short LS_III = 0x0800;//III
    public static final short PACE_OFF = 0x0000;//关闭起搏
    public static final short PACE_ON = 0x1000;//打开起搏
    
    
    /**
     * 构造函数
     * @param notch 50Hz/60Hz
     * @param filter 滤波模式
     * @param gain 增益
     * @param lm 导联选择
     * @param hr_src 心律源
     * @param ls 左上肢电极片
     * @param pace 起搏开关
     */
    public GECGSetting(short notch, short filter, short gain, short lm, short hr_src, short ls, short pace) {
    	this.notch = notch;
    	this.filter = filter;
    	this.gain = gain;
    	this.lm = lm;
    	this.hr_src = hr_src;
    	this.ls = ls;
    	this.pace = pace;
    }
    
    /**
     * 构造函数
     * @param notch 50Hz/60Hz
     * @param filter 滤波模式
     * @param gain 增益
     * @param hr_src 心律源
     * @param pace 起搏开关
     */
    public GECGSetting(short notch, short filter, short gain, short hr_src, short pace) {
    	this.notch = notch;
    	this.filter = filter;
    	this.gain = gain;
    	this.hr_src = hr_src;
    	this.pace = pace;
    }
    
	public byte getCheckSum() {
		byte[] tmp = new byte[4];
    	int data = 0;
    	if (GConfig.LEAD_12) {
    		data = notch + filter + gain + hr_src + pace;
    	} else if (GConfig.LEAD_12 == false) {
    		data = notch + filter + gain + lm + hr_src + ls + pace;
    	}
    	
    	for(int i=0; i<4; i++) {
    		tmp[i] = (byte) (0x0FF&(data >>> 8*i));
    	}
    	
		return (byte) (~(tmp[0] + tmp[1] + tmp[2] + tmp[3])+1);
	}

	/**
	 * @return the notch
	 */
	public short getNotch() {
		return notch;
	}

	/**
	 * @param notch the notch to set
	 */
	public void setNotch(short notch) {
		this.notch = notch;
	}

	/**
	 * @return the filter
	 */
	public short getFilter() {
		return filter;
	}

	/**
	 * @param filter the filter to set
	 */
	public void setFilter(short filter) {
		this.filter = filter;
	}

	/**
	 * @return the gain
	 */
	public short getGain() {
		return gain;
	}

	/**
	 * @param gain the gain to set
	 */
	public void setGain(short gain) {
		this.gain = gain;
	}

	/**
	 * @return the lm
	 */
	public short getLm() {
		return lm;
	}

	/**
	 * @param lm the lm to set
	 */
	public void setLm(short lm) {
		this.lm = lm;
	}

	/**
	 * @return the hr_src
	 */
	public short getHr_src() {
		return hr_src;
	}

	/**
	 * @param hr_src the hr_src to set
	 */
	public void setHr_src(short hr_src) {
		this.hr_src = hr_src;
	}

	/**
	 * @return the ls
	 */
	public short getLs() {
		return ls;
	}

	/**
	 * @param ls the ls to set
	 */
	public void setLs(short ls) {
		this.ls = ls;
	}

	/**
	 * @return the pace
	 */
	public short getPace() {
		return pace;
	}

	/**
	 * @param pace the pace to set
	 */
	public void setPace(short pace) {
		this.pace = pace;
	}

	@Override
	public byte[] encode() {
		byte[] tmp = new byte[4];
    	int data = 0;
    	if (GConfig.LEAD_12) {
    		data = notch + filter + gain + hr_src + pace;
    	} else if (GConfig.LEAD_12 == false) {
    		data = notch + filter + gain + lm + hr_src + ls + pace;
    	}
    	
    	for(int i=0; i<4; i++) {
    		tmp[i] = (byte) (0x0FF&(data >>> 8*i));
    	}
    	
		return tmp;
	}
}
