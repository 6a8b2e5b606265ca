/*
 * Fixed folder layout under the external storage root's mfile/doctor directory, computed once when
 * the class loads. createDirs makes the crash, tmp, log and photo folders, and mkdirs also creates
 * the root as their parent. The three factory methods only build File objects with random UUID
 * names inside tmpDir; they create nothing on disk.
 */
package com.rendator.doctor.common.storage;

import android.os.Environment;

import java.io.File;
import java.util.UUID;

public class StoragePaths {

	/**
	 * Evaluated at class initialisation: with a storage path of /storage/emulated/0, rootDir
	 * becomes /storage/emulated/0/mfile/doctor, and later changes to that path are not picked up.
	 */
	public static final String rootDir = new StringBuilder().append(Environment.getExternalStorageDirectory().getPath()).append(File.separatorChar).append("mfile/doctor").toString();
	public static final String imageLoaderDir = new StringBuilder().append(rootDir).append(File.separatorChar).append("imageloader").toString();
	public static final String crashDir = new StringBuilder().append(rootDir).append(File.separatorChar).append("crash").toString();
	public static final String tmpDir = new StringBuilder().append(rootDir).append(File.separatorChar).append("tmp").toString();
	public static final String logDir = new StringBuilder().append(rootDir).append(File.separatorChar).append("log").toString();
	/** Where the camera writes the photos taken for a record. */
	public static final String photoDir = new StringBuilder().append(rootDir).append(File.separatorChar).append("photo").toString();

	/**
	 * imageLoaderDir is not created here. Each folder is created only when it does not already
	 * exist.
	 */
	public static void createDirs() {
		File crashDirFile = new File(crashDir);
		if (!crashDirFile.exists()) {
			crashDirFile.mkdirs();
		}
		File tmpDirFile = new File(tmpDir);
		if (!tmpDirFile.exists()) {
			tmpDirFile.mkdirs();
		}
		File logDirFile = new File(logDir);
		if (!logDirFile.exists()) {
			logDirFile.mkdirs();
		}
		File photoDirFile = new File(photoDir);
		if (!photoDirFile.exists()) {
			photoDirFile.mkdirs();
		}
	}

	/**
	 * Only builds a path; tmpDir must already exist, for example through createDirs, before
	 * anything writes to the file.
	 */
	public static File createTempFile() {
		return new File(new StringBuilder().append(tmpDir).append(File.separator).append(UUID.randomUUID().toString()).toString());
	}

	public static File createSpTempFile() {
		// The ".sp.txt" and ".db" suffixes in these two factories are the only difference from
		// createTempFile.
		return new File(new StringBuilder().append(tmpDir).append(File.separator).append(UUID.randomUUID().toString()).append(".sp.txt").toString());
	}

	public static File createDbTempFile() {
		return new File(new StringBuilder().append(tmpDir).append(File.separator).append(UUID.randomUUID().toString()).append(".db").toString());
	}

}
