/*
 * Turns a dictionary file into listener callbacks: load empties the app cache directory, checks
 * the file's 6-byte signature, inflates the gzip stream that the signature points to into a cache
 * file, and hands that file to a BglParser. Parser callbacks go on to the one BglListener, so
 * setListener must come before load, because the forwarding code calls listener without a null
 * check. cancel sets a flag that is read before parsing begins, and it stops a parser that already
 * exists.
 */
package app.bgl;

import app.io.FileUtils;
import util.AppFolderUtils;
import app.common.CrashReporter;
import util.Logger;
import app.util.AppUtils;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintStream;
import java.util.zip.GZIPInputStream;

public class BglReader
{
	/**
	 * Mirrors the parser events, except that blocks arrive decoded as BglResource and parser
	 * errors go to the crash reporter rather than here.
	 */
	public interface BglListener
	{
        void onProgress(int percents);
        
        void onResource(BglResource resource);

        void onFieldText(String text);

        void onEntry(String head, String definition);

		void onFinished();
	}
	
	private boolean started;
	/**
	 * Only ever set to true, so once cancelled this reader skips parsing on every later load.
	 */
	private boolean cancelled;
	private BglListener listener;
    private BglParser parser;
    
	private void parseFile(final File file)
	{
		FileInputStream is = null;
		try {
			is = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			Logger.logError(e);
		}
		
		if(cancelled) {
			if(is != null) {
				try {
					is.close();
				} catch (IOException e) {
					Logger.logError(e);
				}
			}
			return;
		}
				
		started = true;
				
		parser = new BglParser(is);
		parser.setListener(new BglParser.BglParserListener() {
			
			@Override
			public void onProgress(int percents) {
				listener.onProgress(percents);
			}
			
			@Override
			public void onError() {
				if(file != null) {
					CrashReporter.check("bglparsererror " + file.getAbsolutePath());
				}
			}
			
			@Override
			public void onFinished() {
				// Downloads are cleared before the listener hears that parsing finished.
				AppUtils.clearDownloads();
				listener.onFinished();
			}
			
			@Override
			public void onBlock(BglBlock block) {
				listener.onResource(new BglResource(block.data));				
			}
			
			@Override
			public void onFieldText(String data) {
				listener.onFieldText(data);				
			}
			
			@Override
			public void onEntry(String head, String body) {
				listener.onEntry(head, body);			
			}
		});
		parser.parse();
		
		try {
			is.close();
		} catch (IOException e) {
			Logger.logError(e);
		}
	}
	
	private void unzip(File from, File to) throws IOException
	{
	    FileInputStream is = new FileInputStream(from);
	    byte[] hdr = new byte[6];

	    // The first four bytes must be 0x12 0x34 0x00 followed by 0x01 or 0x02; a file shorter
	    // than six bytes fails the same check.
	    if(is.read(hdr) < hdr.length
	        || !(hdr[0] == 0x12 && hdr[1] == 0x34
	        && hdr[2] == 0x00
	        && (hdr[3] == 0x01 || hdr[3] == 0x02))) {
	        	is.close();
	        	throw new IOException("Invalid file: no BGL signature: " + from);
	    }

	    // Bytes 4–5 hold the big-endian offset of the gzip data, e.g. 0x00 0x40 gives 64, so 58
	    // more bytes are skipped after the six already read.
	    int gzStart = (hdr[4] & 0xff) << 8 | hdr[5] & 0xff;

	    if(gzStart < 6) {
	    	is.close();
	    	throw new IOException("No gzip ptr");
	    }

	    is.skip(gzStart - 6);

	    GZIPInputStream gz = null;
	    PrintStream os = null;
	    try {
	        gz = new GZIPInputStream(is);
	        os = new PrintStream(to);
	        byte buf[] = new byte[512];
	        int r;

	        while((r = gz.read(buf)) != -1)
	          os.write(buf, 0, r);
	    } finally {
	        if(os != null)
	            os.close();
	        if(gz != null)
	            gz.close();
	        is.close();
	    }
	}
	
	public void setListener(BglListener listener) {
		this.listener = listener;
	}

	public void clearCache()	
	{
		File dir = new File(AppFolderUtils.getCacheDir());
		FileUtils.deleteRecursive(dir);
	}
	
	public void load(File file) throws IOException
	{
        File dir = new File(AppFolderUtils.getCacheDir());
        if(!dir.exists()) {
        	dir.mkdirs();
        }else {
        	FileUtils.deleteRecursive(dir);
        }
        dir.mkdirs();
		
		// The cache copy takes the source file's name plus ".unzipped".
		String fileName = dir.getAbsolutePath() + File.separator + file.getName() + ".unzipped";
		File unzipped = new File(fileName);
		if(!unzipped.exists()) {
			unzip(file, unzipped);
		}
		parseFile(unzipped);
	}
	
	
	public void cancel() {
		cancelled = true;
		if(parser != null)
			parser.stop();
	}
}
