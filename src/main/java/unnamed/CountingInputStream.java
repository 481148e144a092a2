/*
 * Wraps an input stream and keeps a running count of the bytes returned by the single-byte and
 * bulk read methods, which a static getter exposes. End-of-stream results (-1) are never added to
 * the count.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CountingInputStream extends FilterInputStream {
	private int bytesRead = 0;

	private CountingInputStream(InputStream stream) {
		super(stream);
	}

	public static int getBytesRead(CountingInputStream that) {
		return that.bytesRead;
	}

	// Lets other classes reach the private constructor; the second argument is not used.
	public CountingInputStream(InputStream stream, CountingInputStream unused) {
		this(stream);
	}

	@Override
	public int read() throws IOException {
		int read = super.read();
		if (read != -1) {
			++bytesRead;
		}

		return read;
	}

	@Override
	public int read(byte[] buffer, int offset, int count) throws IOException {
		int read = super.read(buffer, offset, count);
		if (read != -1) {
			// Adds the number of bytes actually returned, which can be fewer than count; skip is
			// not overridden, so skipped bytes are not counted.
			bytesRead += read;
		}

		return read;
	}
}
