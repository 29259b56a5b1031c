/*
 * Shared settings for the protocol code: start codes, header length, block sizes, screen metrics
 * and frame ids. Most fields are static and not final, so a write anywhere changes them for every
 * user. GStrongProtocol sizes its header buffer from STRONG_PROTOCOL_HEADER_LEN when it is
 * constructed, so changes made after that do not resize existing instances.
 */
package com.garvarel.cloud.protocol.config;

/**
 * 配置类
 * 
 * 
 */
public class GConfig {
	// 帧头起始码
	public static byte START_CODE1 = 0x55;
	/**
	 * 0xaa is over 127, so the cast stores it as -86.
	 */
	public static byte START_CODE2 = (byte) 0xaa;
	public static int STRONG_PROTOCOL_HEADER_LEN = 12;
	public static int ECG_LEN = 500;//道数据的长度
	public static int ECG_COUNT = 8;//导联数目
	public static int ECG_PLUS_COUNT = 12;//导联数目
	public static int ECG_FLAG_LEN = 500;//标记数据的长度
	/**
	 * GECGPlusAnalysis uses ECG2_LEN500 as the per-frame step when it joins samples.
	 */
	public static int ECG2_LEN500 = 500;//12导联道数据的长度 500
	public static int ECG2_LEN1000 = 1000;//12道数据的长度 1000
	
	public static int PARAMATERS_LEN = 40;//主要生理参数的个数
	public static int MODE_STATUS_LEN = 24;//工作模式和状态的个数
	public static int ECG_FILTER_LEN = 4;//滤波信息的个数
	/**
	 * The screen values are zero until some code sets them.
	 */
	public static float density = 0.0f;//屏幕密度
	public static float xDpi = 0.0f;
	public static float yDpi = 0.0f;
	public static float screen_w = 0.0f;
	public static float screen_h = 0.0f;
	public static float perMM2Pixels = 0.0f;
	public static float perMM2Pixels_Y = 0.0f;
	/**
	 * Together these give 5 × 300 = 1500 frames per record file.
	 */
	public static final int FRAME_COUNT_PER_SEC = 5; // 每秒每个记录文件存多少帧
	public static final int RECORD_FILE_TIME_MAX = 300; // 每个记录文件的记录时间（秒）
	/**
	 * GECGSetting packs five fields when this is true and seven when it is false.
	 */
	public static boolean LEAD_12 = true;

	/**
	 * 本地帧ID定义
	 */
	public class FrameID {
		public final static byte ECG = 0x00; 									// 心电
		public final static byte PLETH = 0x02; 									// 无创血氧(手指)
		public final static byte PARAMETERS = 0x03; 							// 主要生理参数
		public final static byte STATUS = 0x04; 								// 模块状态信息
		public final static byte FILTER_SETTING = 0x05;							// 滤波
		public final static byte ECG_PLUS_ANALYSIS = 0x06;// 12导分析
		public final static byte ECG_RESET = 0x07;// 心电复位(暂时定为)
		public final static byte CHOOSING_GLU_KETONE = 0x08;// 选择血糖或电酮

		public final static byte CHECKING_CODE_SETTING = 0x09;// 校码设置

		// 设置帧ID定义
		public final static byte ECG_SETTING = 0x00; // 设置心电信息
		public final static byte NIBP_SETTING = 0x01; // 设置无创血压信息
		public final static byte GLU_SETTING = 0x02; // 设置血糖校码信息
		public final static byte BSBT_SETTING = 0x09; // 设置血压字节数

		// 执行帧ID定义
		public final static byte ECG_RUN = 0x10; // 心电执行信息
		public final static byte USB_CONTORL = 0x19; // usb控制信息

		// 设置帧ID定义
		public final static byte BSBT_SWITCH_SETTING = 0x24; // 大屏BS或BT切换
		public final static byte BSBT_CHECKNUM = 0x25; // 胆红素校码
		public final static byte BSBT_DATA = 0x26; // 传递大屏胆红素数据

		public final static byte BS_OR_BT = 0x08;// BS or BT

		public final static byte ECG2 = 0x20;
		public final static byte ECG_PLUS = 0x21;
		public final static byte ECG_ANALYSIS = 0x22;

		public final static byte FILTER_PARAM = 0x23;
		public final static byte CHOOSE_GLU_KETONE_RETURN = 0x24;
		public final static byte CHECK_CODE_SETTING_RETURN = 0x25;
		public final static byte GLU_KETONE = 0x26;

		// 大屏用
		public final static byte DEVICE_INFO = 0x27;

		public final static byte SERIAL_NO = 0x50; // 系列号
		public final static byte SOFTWARE_VERSIONING = 0x52; // 软件版本
		public final static byte HARDWARE_VERSIONING = 0x51; // 硬件版本

		// 更新属性协议
		public final static byte GET_NETWORK_INFO = 0x53;// 获取网络属性信息
		public final static byte GET_SETTING_INFO = 0x54;// 获取设置属性信息
		public final static byte SYSTEM_INFO = 0x55; // 系统信息
		public final static byte SET_NETWORK_INFO = 0x60;// 设置网络属性信息
		public final static byte SET_SETTING_INFO = 0x61;// 设置设置属性信息
		public final static byte EXEC_UPDATE_STATE = 0x70;// 执行更新状态
		public final static byte EXEC_INFO = 0x71; // 执行更新信息
	}
}
