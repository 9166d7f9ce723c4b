/*
 * Opens the app's xUtils database through a DaoConfig whose name comes from
 * PreferenceKeys.carLibraryName and whose schema version is the app's version code.
 */
package com.nortator.smartapartment.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.nortator.smartapartment.preferences.PreferenceKeys;
import com.nortator.smartapartment.utils.VersionUtils;

import java.io.File;

import org.xutils.DbManager;
import org.xutils.common.util.LogUtil;
import org.xutils.ex.DbException;
import org.xutils.x;

@SuppressLint("UseSparseArrays")
public class DbHelper {

	private static DbHelper instance;
	private Context context;
	private DbManager db;
	private File dbDir = null;
	public String dbPath;

	private DbHelper() {

	}

	public static DbManager getDatabase(Context context) {
		// A fresh helper is built on every call, so the db check below is always true and
		// createDatabase runs each time; a DbException is logged and null is returned.
		instance = new DbHelper();
		instance.context = context;
		try {
			if (instance.db == null)
				instance.db = instance.createDatabase(PreferenceKeys.carLibraryName);
		} catch (DbException e) {
			LogUtil.e(e.getMessage(), e);
		}
		return instance.db;
	}

	private DbManager createDatabase(String dbname) throws DbException {
		File file = null;
		// dbPath is unset on a new helper, so the directory passed to the config is null here.
		if (!TextUtils.isEmpty(dbPath))
			file = new File(dbPath);
		DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
				.setDbDir(file).setDbName(dbname)
				.setDbVersion(VersionUtils.getVersionCode(context))
				.setDbUpgradeListener(new DbManager.DbUpgradeListener() {
					@Override
					public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
						LogUtil.i("DataBase Upgrade VersionCode:" + oldVersion + "--->" + newVersion);
					}
				}).setAllowTransaction(true);

		return x.getDb(daoConfig);
	}

}
