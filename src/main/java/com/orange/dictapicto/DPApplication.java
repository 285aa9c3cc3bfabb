package com.orange.dictapicto;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.orange.dictapicto.database.DBManager;
import com.orange.dictapicto.database.SQLLiteHelper;
import com.orange.dictapicto.utils.PreferenceUtils;

/**
 * The application: sets up the image loader and the database, and loads the CSV data when the
 * database does not hold it yet.
 */
public class DPApplication extends Application {

    private static DPApplication instance;
    private DBManager dbManager;

    public static DPApplication getInstance() {
        return instance;
    }

    public DBManager getDbManager() {
        return dbManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // The first use of the helper copies the asset database, which already holds the CSV data
        dbManager = new DBManager(this);
        if (!PreferenceUtils.getPrefAlreadyLoadedArasaacCsv(this)) {
            SQLLiteHelper helper = SQLLiteHelper.getInstance(this);
            helper.readCSVs(helper.getWritableDatabase());
        }
    }
}
