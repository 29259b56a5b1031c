package com.garvarel.cloud.protocol;

import com.garvarel.cloud.protocol.config.GConfig;
import com.garvarel.cloud.protocol.utils.GBytesToX;

public class GStrongFrameFactory {
	
	/**
	 * Builds a frame from a complete payload, picking the payload class by header id. Keep the id
	 * table in step with createData, which maps the same ids for incremental decoding.
	 */
	public static GFrame<GStrongFrameHeader, GFrameData> ctreateStrongFrame(GStrongFrameHeader header , byte[] data) {
		GFrameData fData = null;
		// getId() is a signed byte, so only ids 0-127 can ever match a case here.
		switch (header.getId()) {
        case 2:
        		fData = new GStrongFramePlethData(data);
            break;
        case 3:
        		fData = new GStrongFrameParametersData(data);
            break;
        case 4:
        		fData = new GStrongFrameStatusData(data);
            break;
        case 0:
        		fData = new GStrongFrameECGData(data);
            break;
        case 32:
        		fData = new GStrongFrameECG2Data(data);
            break;
        case 33:
        		fData = new GStrongFrameECGPlusData(data);
            break;
        case 34:
        		fData = new GStrongFrameECGPlusAnalysis(data);
            break;
        case 35:
        		fData = new GStrongFrameECGPlusFilter(data);
            break;
        case 36:
	    		fData = new GStrongFrameSwitchBsBt(data);
	        break;
        case 37:
	    		fData = new GStrongFrameBsBtCheckNum(data);
	        break;
        case 38:
	    		fData = new GStrongFrameBsBtData(data);
	        break;
        case 39:
	    		fData = new GStrongFrameDeviceInfo(data);
	        break;
        case 80:
	    		fData = new GGetSerialNOData(data);
	        break;
        case 81:
	    		fData = new GGetHardwareVersionData(data);
	        break;
        case 82:
	    		fData = new GGetSoftwareVersionData(data);
	        break;
        case 83:
	    		fData = new GGetNetWorkInfoData(data);
	        break;
        case 84:
	    		fData = new GGetDevSettingData(data);
	        break;
        case 85:
	    		fData = new GGetSystemStateData(data);
	        break;
        case 96:
	    		fData = new GUpdateNetWorkData(data);
	        break;
        case 97:
	    		fData = new GUpdateDevSettingData(data);
	        break;
        case 112:
	    		fData = new GExecUpdateData(data);
	        break;
        case 113:
	    		fData = new GExecData(data);
	        break;
        case 25:
	    		fData = new GStrongFrameUsbContorlCommand(data);
	        break;
		// An unknown id gives no frame at all, rather than a frame with null data.
		default:
			return null;
		}
		return new GFrame<GStrongFrameHeader, GFrameData>(header, fData);
	}
	
	/**
	 * Returns an empty payload of the type for header.id, to be filled chunk by chunk through
	 * decode(). Unknown ids return null.
	 */
	public static GIDecoder createData(GStrongFrameHeader header) {
		switch (header.id) {
		case 2:
			return new GStrongFramePlethData();
		case 3:
			return new GStrongFrameParametersData();
		case 4:
			return new GStrongFrameStatusData();
		case 0:
			return new GStrongFrameECGData();
		case 32:
			return new GStrongFrameECG2Data();
		case 33:
			return new GStrongFrameECGPlusData();
		case 34:
			return new GStrongFrameECGPlusAnalysis();
		case 35:
			return new GStrongFrameECGPlusFilter();
		case 36:
			return new GStrongFrameSwitchBsBt();
		case 37:
			return new GStrongFrameBsBtCheckNum();
		case 38:
			return new GStrongFrameBsBtData();
		case 39:
			return new GStrongFrameDeviceInfo();
		case 80:
			return new GGetSerialNOData();
		case 81:
			return new GGetHardwareVersionData();
		case 82:
			return new GGetSoftwareVersionData();
		case 83:
			return new GGetNetWorkInfoData();
		case 84:
			return new GGetDevSettingData();
		case 85:
			return new GGetSystemStateData();
		case 96:
			return new GUpdateNetWorkData();
		case 97:
			return new GUpdateDevSettingData();
		case 112:
			return new GExecUpdateData();
		case 113:
			return new GExecData();
		case 25:
			return new GStrongFrameUsbContorlCommand();
		default:
			return null;
		}
	}

	/**
	 * Reads indexes 0-11, so STRONG_PROTOCOL_HEADER_LEN must be at least 12. Shorter input returns
	 * null. The checksums are copied without being verified.
	 */
	public static GStrongFrameHeader createHeader(byte[] data) {
		if(data.length < GConfig.STRONG_PROTOCOL_HEADER_LEN) {
			return null;
		}
		
		GStrongFrameHeader header = new GStrongFrameHeader();
		header.setFlag1(data[0]);
		header.setFlag2(data[1]);
		header.setVersion(data[2]);
		header.setId(data[3]);
		byte[] tmpRes = new byte[4];
		tmpRes[0] = data[4];
		tmpRes[1] = data[5];
		tmpRes[2] = data[6];
		tmpRes[3] = data[7];
		header.setRes(tmpRes);
		// Bytes 8-9 hold the length low byte first, as encode() writes them. They are handed to
		// byteArray2Short in reversed order.
		byte[] tmpLen = new byte[2];
		tmpLen[0] = data[9];
		tmpLen[1] = data[8];
		header.setLen(GBytesToX.byteArray2Short(tmpLen));
		header.sethCheckSum(data[10]);
		header.setdCheckSum(data[11]);
		
		return header;
	}
}
