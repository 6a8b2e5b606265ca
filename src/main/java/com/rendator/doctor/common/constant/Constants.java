package com.rendator.doctor.common.constant;

import com.rendator.doctor.common.storage.StoragePaths;

public class Constants {

	/**
	 * What a read-only picture grid is handed in place of its add-button image: the temporary
	 * picture folder, as the other read-only grids of records pass.
	 */
	public static final String PICTURE_GRID_MODE = StoragePaths.tmpDir;
}
