package com.quarimex.AlternateJavaBridgelib.components.altbridge.util;

/**
 * File helpers of the component library.
 */
public final class FileUtil {

	private FileUtil() {
	}

	/**
	 * A file could not be read or written; the code says why (e.g. 704 read-only storage,
	 * 705 storage not mounted).
	 */
	public static class FileException extends Exception {
		private static final long serialVersionUID = 1L;

		public FileException(int errorCode) {
			super("File error " + errorCode);
		}
	}
}
