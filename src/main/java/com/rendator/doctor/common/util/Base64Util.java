/*
 * Converts between files, byte arrays and Base64 text using Android's Base64 with NO_WRAP, so
 * encoded output is one line with no line breaks. Each method catches any exception and prints it.
 * Instead of throwing, it returns null or writes nothing.
 */
package com.rendator.doctor.common.util;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class Base64Util {

	public static String encodeFileToBase64(File file) {
		String result = null;
		try {
			FileInputStream inputstream = new FileInputStream(file);
			// The whole file is read into one buffer sized by the file's length, so the file must
			// fit in an int-sized array.
			int size = (int) file.length();
			byte[] buffer = new byte[size];
			try {
				inputstream.read(buffer);
			} finally {
				inputstream.close();
			}
			result = Base64.encodeToString(buffer, Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String encodeBase64(byte[] buffer) {
		String result = null;
		try {
			result = Base64.encodeToString(buffer, Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * If decoding fails, buffer is null, and nothing is written.
	 */
	public static void writeBase64ToFile(String base64, String outFile) {
		byte[] buffer = decodeBase64(base64);
		if (buffer == null) {
			return;
		}
		try {
			// Creates outFile, or overwrites it, with the decoded bytes.
			FileOutputStream out = new FileOutputStream(outFile);
			out.write(buffer);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static byte[] decodeBase64(String base64) {
		byte[] buffer = null;
		try {
			// A null base64 string fails in getBytes and, like malformed input, is caught and
			// returns null.
			buffer = Base64.decode(base64.getBytes("UTF-8"), Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return buffer;
	}
}
