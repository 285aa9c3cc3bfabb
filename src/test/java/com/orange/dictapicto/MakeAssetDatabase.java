package com.orange.dictapicto;

import android.database.sqlite.SQLiteDatabase;

import com.orange.dictapicto.constants.AppConstants;
import com.orange.dictapicto.database.SQLLiteHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Makes src/main/assets/Bjdictapicto.db: SQLLiteHelper's own tables, filled by its readCSVs from
 * the CSV assets. Run with: mvn -q test -Dtest=MakeAssetDatabase (not part of the test run).
 */
@RunWith(RobolectricTestRunner.class)
public class MakeAssetDatabase {

    @Test
    public void make() throws Exception {
        // A load that the application may have started on a missing asset ends first
        AppHarness.waitForCsvLoad();
        SQLLiteHelper helper = SQLLiteHelper.getInstance(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = helper.getWritableDatabase();
        // The create statements are private fields of SQLLiteHelper. They are read by reflection
        // so the asset gets exactly the helper's own schema, in this order.
        helper.restartDb(db);
        for (String table : new String[]{"createCategoryTable", "createSentenceTable", "createWordTable", "createPicture",
                "createPictureCategoryWordTable", "createSentenceCategoryTable", "createSentenceWordTable", "createTypes"}) {
            Field create = SQLLiteHelper.class.getDeclaredField(table);
            create.setAccessible(true);
            db.execSQL((String) create.get(helper));
        }
        helper.readCSVs(db);
        // The copy must come after the load that readCSVs started has ended, or the asset would
        // hold only part of the rows.
        AppHarness.waitForCsvLoad();
        // This moves the WAL pages into the main file and empties the log, so the single file
        // copied below holds every row.
        db.rawQuery("PRAGMA wal_checkpoint(TRUNCATE)", null).close();
        File file = RuntimeEnvironment.getApplication().getDatabasePath(AppConstants.DATABASE_NAME);
        Files.copy(file.toPath(), new File("src/main/assets", AppConstants.DATABASE_NAME).toPath(),
                StandardCopyOption.REPLACE_EXISTING);
    }
}
