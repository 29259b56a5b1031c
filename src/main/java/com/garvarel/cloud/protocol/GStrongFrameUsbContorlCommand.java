/*
 * Keeps the payload of a USB control frame as text decoded from the whole buffer, and sums its
 * bytes into a one-byte checksum.
 */
package com.garvarel.cloud.protocol;

/**
 * @description usb command
 */
public class GStrongFrameUsbContorlCommand implements GFrameData,GIDecoder,GIEncoder{

	private byte checkSum = 0;
	private byte[] tmpBuf = null;
	private String result = null;
    private int index = 0;
    
    /**
     * The default buffer is empty, so decode rejects every chunk that has bytes. Only a
     * zero-length chunk passes, and it sets result to an empty string.
     */
    public GStrongFrameUsbContorlCommand() {
        tmpBuf = new byte[0];
    }

    public GStrongFrameUsbContorlCommand(byte[] data) {
        tmpBuf = data;
        setCheckSum(tmpBuf, 0, tmpBuf.length);
        processDataWithBuffer();
    }
    
	@Override
	public byte[] encode() {
		return null;
	}

	@Override
	public void decode(byte[] data, int pos, int len) {
		if (pos < 0 || len < 0 || pos + len > data.length || index + len > tmpBuf.length) {
			return;
		}
		System.arraycopy(data, pos, tmpBuf, index, len);
        index += len;
        if (index == tmpBuf.length) {
            setCheckSum(tmpBuf, 0, tmpBuf.length);
            processDataWithBuffer();
        }
	}

	private void processDataWithBuffer() {
		byte[] b = new byte[tmpBuf.length];
		System.arraycopy(tmpBuf, 0, b, 0, b.length);
		// new String(byte[]) uses the platform default charset, so non-ASCII bytes can decode
		// differently from one system to another.
		result = new String(b);
	}
	
	private void setCheckSum(byte[] data, int pos, int len) {
        for (int i = pos; i < pos + len; ++i) {
            checkSum += data[i];
        }
    }

	@Override
	public byte getCheckSum() {
		return checkSum;
	}
	
	public String getResult() {
		return result;
	}

	
}
