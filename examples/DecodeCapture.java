/*
 * Decodes a capture file offline. The bytes are cut into fixed-size pieces, 64 by default, and fed
 * in order to one GStrongProtocol, which rebuilds frames that span pieces; after each piece, the
 * frames it completed are printed. print reads each payload through reflection, and show keeps
 * each value on one line.
 */
import com.garvarel.cloud.protocol.GFrame;
import com.garvarel.cloud.protocol.GStrongFrameHeader;
import com.garvarel.cloud.protocol.GStrongProtocol;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/**
 * Reads a file of raw bytes as the device sent them, feeds them to GStrongProtocol in chunks and
 * prints each frame's header id, payload class and the values of the payload's public getters.
 * Usage: java -cp CLASSPATH examples/DecodeCapture.java CAPTURE [CHUNK_SIZE]
 */
public class DecodeCapture {

	public static void main(String[] args) throws Exception {
		byte[] capture = Files.readAllBytes(Paths.get(args[0]));
		// The piece size must be positive, or pos never advances.
		int chunk = args.length > 1 ? Integer.parseInt(args[1]) : 64;
		GStrongProtocol protocol = new GStrongProtocol();
		for (int pos = 0; pos < capture.length; pos += chunk) {
			// The last piece may be shorter: a 100-byte capture with size 64 gives pieces of 64
			// and 36 bytes.
			byte[] part = Arrays.copyOfRange(capture, pos, Math.min(capture.length, pos + chunk));
			protocol.decode(part, part.length);
			for (GFrame frame : protocol.getFrames()) {
				print(frame);
			}
		}
	}

	private static void print(GFrame frame) throws Exception {
		GStrongFrameHeader header = (GStrongFrameHeader) frame.getHeader();
		Object data = frame.getData();
		System.out.printf("frame id 0x%02X %s%n", header.getId(), data.getClass().getSimpleName());
		// Only methods declared on the payload class itself are listed, so inherited getters are
		// skipped; sorting by name fixes an order that reflection does not.
		Method[] methods = data.getClass().getDeclaredMethods();
		Arrays.sort(methods, (a, b) -> a.getName().compareTo(b.getName()));
		for (Method m : methods) {
			String name = m.getName();
			if (m.getParameterCount() == 0 && java.lang.reflect.Modifier.isPublic(m.getModifiers())
					&& (name.startsWith("get") || name.startsWith("is"))) {
				System.out.println("  " + name + " = " + show(m.invoke(data)));
			}
		}
	}

	private static String show(Object value) {
		if (value == null || !value.getClass().isArray()) {
			// Strings are quoted with newlines escaped, so multi-line text such as exec output
			// stays on one line; null prints as "null".
			return value instanceof String ? '"' + ((String) value).replace("\n", "\\n") + '"' : String.valueOf(value);
		}
		int len = Array.getLength(value);
		StringBuilder sb = new StringBuilder("length " + len + " [");
		// Only the first six elements are shown: a 500-sample lead prints as "length 500 [a, b, c,
		// d, e, f, ...]".
		for (int i = 0; i < Math.min(len, 6); i++) {
			sb.append(i > 0 ? ", " : "").append(show(Array.get(value, i)));
		}
		return sb.append(len > 6 ? ", ...]" : "]").toString();
	}
}
