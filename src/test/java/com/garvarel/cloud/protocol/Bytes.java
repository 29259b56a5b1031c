package com.garvarel.cloud.protocol;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Test helpers: device byte streams in, frames out. */
final class Bytes {

	static byte[] frame(int id, byte[] payload) {
		return new GStrongProtocol().encode((byte) id, payload);
	}

	static byte[] concat(byte[]... parts) {
		byte[] all = new byte[0];
		for (byte[] p : parts) {
			int at = all.length;
			all = Arrays.copyOf(all, at + p.length);
			System.arraycopy(p, 0, all, at, p.length);
		}
		return all;
	}

	/** Feeds the stream to one GStrongProtocol in chunks of the given size and collects the frames. */
	static List<GFrame> decode(byte[] stream, int chunk) {
		GStrongProtocol protocol = new GStrongProtocol();
		List<GFrame> frames = new ArrayList<GFrame>();
		for (int pos = 0; pos < stream.length; pos += chunk) {
			byte[] part = Arrays.copyOfRange(stream, pos, Math.min(stream.length, pos + chunk));
			protocol.decode(part, part.length);
			frames.addAll(Arrays.asList(protocol.getFrames()));
		}
		return frames;
	}

	/** Decodes one frame of the given id and payload and returns its payload object. */
	@SuppressWarnings("unchecked")
	static <T> T report(int id, byte[] payload) {
		List<GFrame> frames = decode(frame(id, payload), 4096);
		return frames.size() == 1 ? (T) frames.get(0).getData() : null;
	}

	/** Feeds the payload to decoder: first `first` bytes, then the rest in chunks of `size`. */
	static void feed(GIDecoder decoder, byte[] payload, int first, int size) {
		decoder.decode(payload, 0, first);
		for (int pos = first; pos < payload.length; pos += size) {
			decoder.decode(payload, pos, Math.min(size, payload.length - pos));
		}
	}

	static byte[] text(String s, int len) {
		return Arrays.copyOf(s.getBytes(), len);
	}

	static byte sum(byte[] data) {
		byte s = 0;
		for (byte b : data) {
			s += b;
		}
		return s;
	}
}
