/*
 * Turns a byte stream into frames with a 12-byte header that opens with two start codes, and
 * builds such frames for sending. decode feeds each chunk to a resumable scanner. The scanner
 * finds the start codes and gathers the header, and GStrongFrameFactory parses it. It then copies
 * as many body bytes as the header's length asks for, and the factory builds a frame that is
 * queued. getFrames hands the queue over and empties it. All scan state lives in fields, so a
 * frame split across chunks is rebuilt, and one instance must serve one stream.
 */
package com.garvarel.cloud.protocol;

import com.garvarel.cloud.protocol.config.GConfig;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 下位机协议数据类
 *
 */
public class GStrongProtocol implements GProtocol {
	private Logger logger = LoggerFactory.getLogger(this.getClass());
	
	private String LOG_TAG = toString();
	/**
	 * Header bytes gathered so far; hIndex is the next free slot.
	 */
	private byte[] header = new byte[GConfig.STRONG_PROTOCOL_HEADER_LEN];
	private byte[] data = null;
	private GStrongFrameHeader fHeader = null;
	/**
	 * Body bytes still to come for the current frame.
	 */
	private int processLen = 0;
	private int hIndex = 0;
	private List<GFrame> frames;// 数据帧
	/**
	 * Last byte of the previous chunk, so a start code split across two chunks is still found.
	 */
	private byte lastByte = 0x00;
	/**
	 * True from a start code until the body is complete or the header is rejected.
	 */
	private boolean isFindStartCode = false;

	/**
	 * 构造函数
	 */
	public GStrongProtocol() {
		/* 获取数据帧对象 */
		frames = new ArrayList<GFrame>();
	}

	/**
	 * Returns every frame queued and not yet taken by getFrames, not only those from this chunk.
	 */
	@Override
	public int decode(byte[] data, int len) {
		/* 协议解析 */
		processByteStreamWithHeader(data, len);
		/* 返回数据帧 */
		return frames.size();
	}

	@Override
	public byte[] encode(byte id, byte[] data) {
		/* 数据帧合法性校验 */
		if (data == null) {
			return null;
		}

		short len = (short) data.length;
		// The length in bytes 8 and 9 counts the whole frame; 2 data bytes give 14, so byte 8 is
		// 0x0E and byte 9 is 0.
		short frameLen = (short) (GConfig.STRONG_PROTOCOL_HEADER_LEN + len);
		byte[] frameBuffer = new byte[frameLen];
		/* 头长度 */
		int dIndex = GConfig.STRONG_PROTOCOL_HEADER_LEN;
		/* 帧头 */
		frameBuffer[0] = GConfig.START_CODE1;
		frameBuffer[1] = GConfig.START_CODE2;
		/* 版本号 */
		frameBuffer[2] = 0x01;
		/* 设备id */
		frameBuffer[3] = id;
		/* 帧长度（低字节在前） */
		frameBuffer[8] = (byte) frameLen;
		frameBuffer[9] = (byte) (frameLen >>> 0x08);

		/* 头累加和 */
		for (int i = 0; i < 10; i++) {
			frameBuffer[10] += frameBuffer[i];
		}

		/* 数据帧的内容设置及累加和求得 */
		for (int i = 0; i < len; i++) {
			frameBuffer[11] += data[i];
			frameBuffer[dIndex + i] = data[i];
		}
		// Bytes 11 and 10 are set so the data plus byte 11, and all twelve header bytes, each sum
		// to zero modulo 256. With id 0x03 and data {1,2}, the sum of bytes 0 to 9 is 0x11, byte
		// 11 is 0xFD and byte 10 is 0xF2.
		frameBuffer[11] = (byte) (~frameBuffer[11] + 1);
		frameBuffer[10] = (byte) (~(frameBuffer[10] + frameBuffer[11]) + 1);

		return frameBuffer;
	}

	@Override
	public byte[] encode(GFrame frame) {
		// The header must be a GStrongFrameHeader and the body a GIEncoder; each encodes itself
		// and the packet is header then body.
		GStrongFrameHeader tmpHeader = (GStrongFrameHeader) frame.getHeader();
		GIEncoder dataBody = (GIEncoder) frame.getData();
		byte[] sHeader = tmpHeader.encode();
		byte[] sData = dataBody.encode();
		logger.info("Header body "+sHeader.length+","+tmpHeader.getId());
		if (sHeader != null && sData != null) {
			byte[] packet = new byte[sHeader.length + sData.length];
			System.arraycopy(sHeader, 0, packet, 0, sHeader.length);
			System.arraycopy(sData, 0, packet, sHeader.length, sData.length);
			return packet;
		} else {
			return null;
		}
	}

	@Override
	public GFrame[] getFrames() {
		// Copy then clear, so each frame is returned by only one call.
		GFrame[] tmpFrames = frames.toArray(new GFrame[0]);
		frames.clear();
		return tmpFrames;
	}

	/**
	 * 协议解析
	 * 
	 * @param stream
	 *            原始数据流
	 * @param len
	 *            原始数据流的长度
	 */
	private void processByteStreamWithHeader(byte[] stream, int len) {
		int j = 0;
		try{
		while (true) {
			/* 数据帧处理 */
			j += processDataWithBuffer(stream, j, len - j);

			// The chunk is used up, so its last byte is kept for the split start-code check in the
			// next call.
			if (j > len - 1) {
				if (len != 0) {
					lastByte = stream[len - 1];
				}
				return;
			}

			/* 判断是否为帧头的起始位置 */
			if ((j < len - 1 && stream[j] == GConfig.START_CODE1 && stream[j + 1] == GConfig.START_CODE2) || (lastByte == GConfig.START_CODE1 && stream[j] == GConfig.START_CODE2 && j == 0)) {
				hIndex = 0;
				fHeader = null;
				isFindStartCode = true;
			}

			/* 帧头数据存储 */
			if (lastByte == GConfig.START_CODE1 && stream[j] == GConfig.START_CODE2 && j == 0) {
				header[hIndex] = lastByte;
				hIndex++;
			}

			if (isFindStartCode && hIndex < GConfig.STRONG_PROTOCOL_HEADER_LEN) {
				header[hIndex] = stream[j];
				hIndex++;
			}
			if (isFindStartCode && hIndex == GConfig.STRONG_PROTOCOL_HEADER_LEN && fHeader == null) {
				/* the header's last byte is taken: handle the header before the next byte is looked at */
				j++;
				/* 数据帧头处理 */
				fHeader = GStrongFrameFactory.createHeader(header);
				if(fHeader == null)
				{
					logger.info("header is null");
				}
				// A rejected header drops the partial frame, and scanning goes on from the next
				// byte.
				if (fHeader == null || fHeader.getLen() < GConfig.STRONG_PROTOCOL_HEADER_LEN) {
					/* 帧头无效，重新查找起始码 */
					fHeader = null;
					data = null;
					processLen = 0;
					hIndex = 0;
					isFindStartCode = false;
					continue;
				}
				/* 头处理完毕开始处理数据体 */
				processLen = fHeader.getLen() - GConfig.STRONG_PROTOCOL_HEADER_LEN;

				data = new byte[processLen];
				continue;
			}

			j++;
		}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * @param stream
	 *            存放数据的缓冲区
	 * @param pos
	 *            该帧的起始指针
	 * @param len
	 *            要拷贝的数据量
	 * @return 返回拷贝数据量
	 */
	private int processDataWithBuffer(byte[] stream, int pos, int len) {
		if (!isFindStartCode) {/* no frame is being read; an empty body is still read into a frame */
			return 0;
		} else {
			if (fHeader == null || data == null) {
				return 0;
			}
		}

		// Copies only what this chunk holds and the body still lacks.
		int cpLen = processLen < len ? processLen : len;

		// The offset is the count already received. For a 10-byte body with 6 still due, bytes go
		// in from index 4, and the returned count tells the caller to skip past them.
		System.arraycopy(stream, pos, data, fHeader.getLen() - GConfig.STRONG_PROTOCOL_HEADER_LEN - processLen, cpLen);
		processLen -= cpLen;

		if (processLen == 0) {
			/* 数据帧创建 */
			@SuppressWarnings("unchecked")
			GFrame<GStrongFrameHeader, GFrameData> frame = GStrongFrameFactory.ctreateStrongFrame(fHeader, data);
			/* 添加数据帧到集合 */
			if (frame != null) {
				frames.add(frame);
			}
			isFindStartCode = false;
		}

		return cpLen;
	}
}
