/*
 * Parses the fixed header at the start of a frame into a GStrongFrameHeader, then uses the
 * header's id byte to choose the payload class for that frame. ctreateStrongFrame builds the
 * payload from bytes already in hand and pairs it with the header in a GFrame. createData instead
 * returns an empty decoder that is filled chunk by chunk through decode. Both switches cover the
 * same twenty-three ids with the same classes and return null for any other id, so a new frame
 * type has to be added to both for the two paths to agree.
 */
package com.garvarel.cloud.protocol;

import com.garvarel.cloud.protocol.config.GConfig;
import com.garvarel.cloud.protocol.utils.GBytesToX;

public class GStrongFrameFactory {
	
	/**
	 * Each payload constructor receives the whole array and parses or keeps it as that class
	 * defines. An id with no case returns null, not a frame with empty data.
	 */
	public static GFrame<GStrongFrameHeader, GFrameData> ctreateStrongFrame(GStrongFrameHeader header , byte[] data) {
		GFrameData fData = null;
		switch (header.getId()) {
        case GConfig.FrameID.PLETH:
        		fData = new GStrongFramePlethData(data);
            break;
        case GConfig.FrameID.PARAMETERS:
        		fData = new GStrongFrameParametersData(data);
            break;
        case GConfig.FrameID.STATUS:
        		fData = new GStrongFrameStatusData(data);
            break;
        case GConfig.FrameID.ECG:
        		fData = new GStrongFrameECGData(data);
            break;
        case GConfig.FrameID.ECG2:
        		fData = new GStrongFrameECG2Data(data);
            break;
        case GConfig.FrameID.ECG_PLUS:
        		fData = new GStrongFrameECGPlusData(data);
            break;
        case GConfig.FrameID.ECG_ANALYSIS:
        		fData = new GStrongFrameECGPlusAnalysis(data);
            break;
        case GConfig.FrameID.FILTER_PARAM:
        		fData = new GStrongFrameECGPlusFilter(data);
            break;
        case GConfig.FrameID.BSBT_SWITCH_SETTING:
	    		fData = new GStrongFrameSwitchBsBt(data);
	        break;
        case GConfig.FrameID.BSBT_CHECKNUM:
	    		fData = new GStrongFrameBsBtCheckNum(data);
	        break;
        case GConfig.FrameID.BSBT_DATA:
	    		fData = new GStrongFrameBsBtData(data);
	        break;
        case GConfig.FrameID.DEVICE_INFO:
	    		fData = new GStrongFrameDeviceInfo(data);
	        break;
        case GConfig.FrameID.SERIAL_NO:
	    		fData = new GGetSerialNOData(data);
	        break;
        case GConfig.FrameID.HARDWARE_VERSIONING:
	    		fData = new GGetHardwareVersionData(data);
	        break;
        case GConfig.FrameID.SOFTWARE_VERSIONING:
	    		fData = new GGetSoftwareVersionData(data);
	        break;
        case GConfig.FrameID.GET_NETWORK_INFO:
	    		fData = new GGetNetWorkInfoData(data);
	        break;
        case GConfig.FrameID.GET_SETTING_INFO:
	    		fData = new GGetDevSettingData(data);
	        break;
        case GConfig.FrameID.SYSTEM_INFO:
	    		fData = new GGetSystemStateData(data);
	        break;
        case GConfig.FrameID.SET_NETWORK_INFO:
	    		fData = new GUpdateNetWorkData(data);
	        break;
        case GConfig.FrameID.SET_SETTING_INFO:
	    		fData = new GUpdateDevSettingData(data);
	        break;
        case GConfig.FrameID.EXEC_UPDATE_STATE:
	    		fData = new GExecUpdateData(data);
	        break;
        case GConfig.FrameID.EXEC_INFO:
	    		fData = new GExecData(data);
	        break;
        case GConfig.FrameID.USB_CONTORL:
	    		fData = new GStrongFrameUsbContorlCommand(data);
	        break;
		default:
			return null;
		}
		// fData is set here, since every listed case assigns it before the break.
		return new GFrame<GStrongFrameHeader, GFrameData>(header, fData);
	}
	
	/**
	 * Reads the id field directly instead of through getId. Each returned object starts with its
	 * own default buffer, so its getters return defaults until decode has filled it. null means
	 * the id has no payload class.
	 */
	public static GIDecoder createData(GStrongFrameHeader header) {
		switch (header.id) {
		case GConfig.FrameID.PLETH:
			return new GStrongFramePlethData();
		case GConfig.FrameID.PARAMETERS:
			return new GStrongFrameParametersData();
		case GConfig.FrameID.STATUS:
			return new GStrongFrameStatusData();
		case GConfig.FrameID.ECG:
			return new GStrongFrameECGData();
		case GConfig.FrameID.ECG2:
			return new GStrongFrameECG2Data();
		case GConfig.FrameID.ECG_PLUS:
			return new GStrongFrameECGPlusData();
		case GConfig.FrameID.ECG_ANALYSIS:
			return new GStrongFrameECGPlusAnalysis();
		case GConfig.FrameID.FILTER_PARAM:
			return new GStrongFrameECGPlusFilter();
		case GConfig.FrameID.BSBT_SWITCH_SETTING:
			return new GStrongFrameSwitchBsBt();
		case GConfig.FrameID.BSBT_CHECKNUM:
			return new GStrongFrameBsBtCheckNum();
		case GConfig.FrameID.BSBT_DATA:
			return new GStrongFrameBsBtData();
		case GConfig.FrameID.DEVICE_INFO:
			return new GStrongFrameDeviceInfo();
		case GConfig.FrameID.SERIAL_NO:
			return new GGetSerialNOData();
		case GConfig.FrameID.HARDWARE_VERSIONING:
			return new GGetHardwareVersionData();
		case GConfig.FrameID.SOFTWARE_VERSIONING:
			return new GGetSoftwareVersionData();
		case GConfig.FrameID.GET_NETWORK_INFO:
			return new GGetNetWorkInfoData();
		case GConfig.FrameID.GET_SETTING_INFO:
			return new GGetDevSettingData();
		case GConfig.FrameID.SYSTEM_INFO:
			return new GGetSystemStateData();
		case GConfig.FrameID.SET_NETWORK_INFO:
			return new GUpdateNetWorkData();
		case GConfig.FrameID.SET_SETTING_INFO:
			return new GUpdateDevSettingData();
		case GConfig.FrameID.EXEC_UPDATE_STATE:
			return new GExecUpdateData();
		case GConfig.FrameID.EXEC_INFO:
			return new GExecData();
		case GConfig.FrameID.USB_CONTORL:
			return new GStrongFrameUsbContorlCommand();
		default:
			return null;
		}
	}

	/**
	 * Fixed layout from index 0: two start flags, version, id, four reserved bytes at 4 to 7, the
	 * length at 8 and 9, then the header checksum at 10 and the data checksum at 11. The method
	 * only parses: flags and checksums are stored as read and not compared with anything.
	 */
	public static GStrongFrameHeader createHeader(byte[] data) {
		// A short array gets null instead of an exception. This guard is the only bound check
		// before the reads up to index 11.
		if(data.length < GConfig.STRONG_PROTOCOL_HEADER_LEN) {
			return null;
		}
		
		GStrongFrameHeader header = new GStrongFrameHeader();
		header.setFlag1(data[0]);
		header.setFlag2(data[1]);
		header.setVersion(data[2]);
		header.setId(data[3]);
		// The reserved bytes go into a fresh array, so the header keeps no reference to data.
		byte[] tmpRes = new byte[4];
		tmpRes[0] = data[4];
		tmpRes[1] = data[5];
		tmpRes[2] = data[6];
		tmpRes[3] = data[7];
		header.setRes(tmpRes);
		// Byte 9 goes first and byte 8 second into the conversion, while encode writes the low
		// byte at 8 and the high byte at 9. Any change on one side has to keep the two in step.
		byte[] tmpLen = new byte[2];
		tmpLen[0] = data[9];
		tmpLen[1] = data[8];
		header.setLen(GBytesToX.byteArray2Short(tmpLen));
		header.sethCheckSum(data[10]);
		header.setdCheckSum(data[11]);
		
		return header;
	}
}
