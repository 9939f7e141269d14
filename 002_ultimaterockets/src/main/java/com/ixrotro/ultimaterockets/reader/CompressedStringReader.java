package com.ixrotro.ultimaterockets.reader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Reads and writes one string to a GZIP-compressed file.
 */
public class CompressedStringReader {
	private File file;

	public CompressedStringReader(String fileName, String directory) {
		file = new File(directory, fileName);
	}

	/**
	 * Reads the whole file back; a missing or damaged file throws.
	 */
	public String readFromFile() throws Exception {
		InputStream in = new GZIPInputStream(new FileInputStream(file));
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			for (int n; (n = in.read(buffer)) != -1;)
				out.write(buffer, 0, n);
			return new String(out.toByteArray(), "UTF-8");
		} finally {
			in.close();
		}
	}

	/**
	 * Writes the string, creating the folder when needed, and replaces an earlier file.
	 * 
	 * @return true if the file was written
	 */
	public boolean saveToFile(String str) {
		file.getParentFile().mkdirs();
		try {
			OutputStream out = new GZIPOutputStream(new FileOutputStream(file));
			try {
				out.write(str.getBytes("UTF-8"));
			} finally {
				out.close();
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public void deleteFile() {
		file.delete();
	}
}
