package app.bgl;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.io.UnsupportedEncodingException;

import ui.Charsets;

/**
 * Reads the records of a BGL dictionary once its gzip part is unpacked: a run of blocks (see
 * BglBlock), ended by a block of type 4 or by the end of the data. Property blocks (type 3: a
 * two-byte code, then the value) give the title (code 1) and the character sets (codes 0x1a
 * and 0x1b, one byte each; a type 0 block with the code 8 gives the default one). Term blocks
 * (types 1, 10 and 11) go to the listener as they are; BglEntry reads them. Before the first
 * term (or at the end when there is none) the listener gets the title as field text, then the
 * title and the charset name (null when the file names none) as one entry.
 */
public class BglParser
{
	public interface BglParserListener
	{
		void onProgress(int percents);

		void onError();

		void onFinished();

		void onBlock(BglBlock block);

		void onFieldText(String data);

		void onEntry(String head, String body);
	}

	private final InputStream in;
	private BglParserListener listener;
	private volatile boolean stopped;

	private byte[] title;
	private String charset;
	private boolean described;

	public BglParser(InputStream in) {
		this.in = in;
	}

	public void setListener(BglParserListener listener) {
		this.listener = listener;
	}

	public void stop() {
		stopped = true;
	}

	/**
	 * Reads every block. A block cut short by the end of the data, or a read that fails, is an
	 * error: the listener hears of it and an IllegalStateException stops the caller. A stopped
	 * parser returns without finishing.
	 */
	public void parse() {
		try {
			readBlocks();
		} catch (IOException e) {
			listener.onError();
			throw new IllegalStateException(e);
		}
	}

	private void readBlocks() throws IOException {
		long total = Math.max(in.available(), 1);
		PushbackInputStream data = new PushbackInputStream(new BufferedInputStream(in), 1);
		CountingStream counter = new CountingStream(data);
		int percents = -1;
		while (!stopped) {
			int first = data.read();
			if (first < 0) {
				break;
			}
			data.unread(first);
			long before = counter.count;
			BglBlock block = BglBlock.read(counter);
			if (block == null) {
				break;
			}
			int header = (first >> 4) < 4 ? (first >> 4) + 2 : 1;
			if (counter.count - before < header + block.length) {
				listener.onError();
				throw new IllegalStateException("BGL block cut short");
			}
			handle(block);
			int now = (int) Math.min(counter.count * 100 / total, 100);
			if (now != percents) {
				percents = now;
				listener.onProgress(percents);
			}
		}
		if (stopped) {
			return;
		}
		describe();
		listener.onFinished();
	}

	private void handle(BglBlock block) {
		if (block.type == 0 && block.length > 1 && block.data[0] == 8) {
			if (charset == null) {
				charset = charsetName(block.data[1]);
			}
		} else if (block.type == 3 && block.length > 2) {
			int code = (block.data[0] & 0xFF) << 8 | block.data[1] & 0xFF;
			if (code == 0x01) {
				title = new byte[block.length - 2];
				System.arraycopy(block.data, 2, title, 0, title.length);
			} else if (code == 0x1a || code == 0x1b) {
				// the target's (0x1b) character set is the one definitions are written in
				String name = charsetName(block.data[2]);
				if (name != null && (code == 0x1b || charset == null)) {
					charset = name;
				}
			}
		} else if (block.type == 1 || block.type == 10 || block.type == 11) {
			describe();
			if (!stopped) {
				listener.onBlock(block);
			}
		}
	}

	private void describe() {
		if (described) {
			return;
		}
		described = true;
		String name = "";
		if (title != null) {
			try {
				name = new String(title, charset == null ? Charsets.WINDOWS_1252 : charset).trim();
			} catch (UnsupportedEncodingException e) {
				name = new String(title).trim();
			}
		}
		listener.onFieldText(name);
		listener.onEntry(name, charset);
	}

	/**
	 * The BGL character set codes 0x41 to 0x4E, the names Charsets uses.
	 */
	private static String charsetName(byte code) {
		switch (code) {
			case 0x41:
			case 0x42:
				return Charsets.WINDOWS_1252;
			case 0x43:
				return Charsets.WINDOWS_1250;
			case 0x44:
				return Charsets.WINDOWS_1251;
			case 0x45:
				return Charsets.WINDOWS_932;
			case 0x46:
				return Charsets.WINDOWS_950;
			case 0x47:
				return Charsets.GBK;
			case 0x48:
				return Charsets.WINDOWS_1257;
			case 0x49:
				return Charsets.WINDOWS_1253;
			case 0x4A:
				return Charsets.WINDOWS_949;
			case 0x4B:
				return Charsets.WINDOWS_1254;
			case 0x4C:
				return Charsets.WINDOWS_1255;
			case 0x4D:
				return Charsets.WINDOWS_1256;
			case 0x4E:
				return Charsets.WINDOWS_874;
			default:
				return null;
		}
	}

	private static class CountingStream extends FilterInputStream {
		long count;

		CountingStream(InputStream in) {
			super(in);
		}

		@Override
		public int read() throws IOException {
			int b = super.read();
			if (b >= 0) {
				count++;
			}
			return b;
		}

		@Override
		public int read(byte[] b, int off, int len) throws IOException {
			int n = super.read(b, off, len);
			if (n > 0) {
				count += n;
			}
			return n;
		}
	}
}
