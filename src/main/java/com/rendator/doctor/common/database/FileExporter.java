package com.rendator.doctor.common.database;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.common.storage.StoragePaths;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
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
	 * Returns false on IOException.
	 */
	private static boolean copyFile(File fromFile,File toFile){
		try{
			FileUtils.copyFile(fromFile, toFile);
			return true;
		}catch (IOException e){

		}
		return false;
	}


	/**
	 * Returns true once the whole string is written and the file closed, and false on
	 * IOException.
	 */
	private static boolean writeString(String string,File toFile){
		try {
			FileUtils.writeStringToFile(toFile, string, Charset.defaultCharset());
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
