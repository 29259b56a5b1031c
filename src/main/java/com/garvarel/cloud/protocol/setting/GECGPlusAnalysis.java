/*
 * Joins a list of 12-lead ECG frame bodies into one 120000-byte payload, and getCheckSum builds
 * the same payload again to negate its byte sum modulo 256. List element i fills samples from
 * i*500 onward in every lead, so list order sets time order and ten frames fill the 5000 samples.
 * Leads or samples that no frame reaches stay zero. Every element must be a
 * GStrongFrameECGPlusData.
 */
package com.garvarel.cloud.protocol.setting;

import com.garvarel.cloud.protocol.GFrameData;
import com.garvarel.cloud.protocol.GIEncoder;
import com.garvarel.cloud.protocol.GStrongFrameECGPlusData;
import com.garvarel.cloud.protocol.config.GConfig;
import com.garvarel.cloud.protocol.utils.GBytesToX;

import java.util.List;

/**
 * 心电12导联分析
 * 
 */
public class GECGPlusAnalysis implements GIEncoder {
	private List<GFrameData> list;

	public GECGPlusAnalysis(List<GFrameData> list) {
		this.list = list;
	}

	@Override
	public byte[] encode() {
		byte[] tmp = new byte[120000];
		short[][] ecgTotal = new short[GConfig.ECG_PLUS_COUNT][5000];
		
		for (int i = 0; i < list.size(); i++) {
			// 解析每帧
			GStrongFrameECGPlusData data = (GStrongFrameECGPlusData) list.get(i);
			short[][] ecg = data.getEcg();
			// 重组ecg数组
			for (int j = 0; j < ecg.length; j++) {
				//每帧 500 个点插入对应导联
				System.arraycopy(ecg[j], 0, ecgTotal[j], i * GConfig.ECG2_LEN500, ecg[j].length);
			}
		}
		
		for (int i = 0; i < ecgTotal.length; i++) {
			for (int j = 0; j < ecgTotal[0].length; j++) {
				// 每个数转2个byte
				byte[] b = GBytesToX.short2ByteArrayAsBig(ecgTotal[i][j]);
				// Lead i takes 10000 bytes starting at i*10000, two per sample; lead 2, sample
				// 1500 lands at byte 23000.
				System.arraycopy(b, 0, tmp, i * 10000 + j * 2, b.length);
			}
		}
		return tmp;
	}

	public byte getCheckSum() {
		byte[] tmp = new byte[120000];
		short[][] ecgTotal = new short[GConfig.ECG_PLUS_COUNT][5000];
		
		for (int i = 0; i < list.size(); i++) {
			// 解析每帧
			GStrongFrameECGPlusData data = (GStrongFrameECGPlusData) list.get(i);
			short[][] ecg = data.getEcg();
			// 重组ecg数组
			for (int j = 0; j < ecg.length; j++) {
				//每帧 500 个点插入对应导联
				System.arraycopy(ecg[j], 0, ecgTotal[j], i * GConfig.ECG2_LEN500, ecg[j].length);
			}
		}
		
		for (int i = 0; i < ecgTotal.length; i++) {
			for (int j = 0; j < ecgTotal[0].length; j++) {
				// 每个数转2个byte
				byte[] b = GBytesToX.short2ByteArrayAsBig(ecgTotal[i][j]);
				System.arraycopy(b, 0, tmp, i * 10000 + j * 2, b.length);
			}
		}
		
		byte temp = 0;
		for (byte b : tmp) {
			temp += b;
		}
		return (byte) (~temp + 1);
	}

}
