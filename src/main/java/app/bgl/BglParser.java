package app.bgl;

import java.io.InputStream;

// Reader of the BGL dictionary format: the parsing itself is filled in by issue 10.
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

	public BglParser(InputStream in) {
		this.in = in;
	}

	public void setListener(BglParserListener listener) {
		this.listener = listener;
	}

	public void stop() {
		stopped = true;
	}
}
