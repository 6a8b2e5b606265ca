package com.rendator.doctor.common.database;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.common.storage.StoragePaths;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

public class FileExporter {


	/**
	 * Returns the temp copy, or null only if an exception is thrown. A failed copy leaves no file,
	 * so the upload skips it.
	 */
	public static File exportUserDatabase(){
		File dbFile = StoragePaths.createDbTempFile();
		try{
			// The file name is the uuid followed by the suffix. For example, uuid "abc" gives
			// "abcM-ARCHIVE-USER.db".
			String dbPath  = MFileApplication.getInstance().getUuidToken().getUuid()+"M-ARCHIVE-USER.db";
			File userDbPath = MFileApplication.getInstance().getDatabasePath(dbPath);
			if (!copyFile(userDbPath, dbFile)) {
				dbFile.delete();
			}
		}catch (Exception e){
			e.printStackTrace();
			dbFile = null;
		}
		return dbFile;
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1. Returns false on IOException.
	 */
	private static boolean copyFile(File fromFile,File toFile){
		try{
			InputStream fosfrom = new FileInputStream(fromFile);
			try {
				OutputStream fosto = new FileOutputStream(toFile);
				try {
					byte bt[] = new byte[1024];
					int c;
					while ((c = fosfrom.read(bt)) > 0) {
						fosto.write(bt, 0, c);
					}
				} finally {
					fosto.close();
				}
			} finally {
				fosfrom.close();
			}
			return true;
		}catch (IOException e){

		}
		return false;
	}


	/**
	 * Returns true once the whole string is written and the writer closed, and false on
	 * IOException.
	 */
	private static boolean writeString(String string,File toFile){
		try {
			FileWriter fw = new FileWriter(toFile);
			try {
				fw.append(string);
				fw.flush();
			} finally {
				fw.close();
			}
			return true;
		} catch (IOException e) {

		}
		return false;
	}

	/**
	 * Dumps every entry of the "user" preferences as pretty-printed JSON. A failed write leaves no
	 * file, so the upload skips it. Returns null if an exception is thrown.
	 */
	public static File exportSharedPreferences(){
		File spFile = StoragePaths.createSpTempFile();
		try{
			Gson gson = new GsonBuilder().setPrettyPrinting().create();
			Map<String, ?> map = MFileApplication.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE).getAll();
			if (!writeString(gson.toJson(map),spFile)) {
				spFile.delete();
			}
		}catch (Exception e){
			e.printStackTrace();
			spFile = null;
		}
		return spFile;
	}
}
