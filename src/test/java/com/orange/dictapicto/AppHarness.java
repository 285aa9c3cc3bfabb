package com.orange.dictapicto;

import android.os.Looper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.orange.dictapicto.database.SQLLiteHelper;
import com.orange.dictapicto.utils.PreferenceUtils;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the Robolectric tests: waits on the app's background tasks, which run on real threads,
 * and clears the singletons that Robolectric keeps from one test's application to the next.
 */
public abstract class AppHarness {

    public interface Condition {
        boolean met();
    }

    /** Runs the main looper until the condition holds, for 30 seconds at most. */
    public static void waitFor(Condition condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.met(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitForCsvLoad() throws InterruptedException {
        waitFor(new Condition() {
            public boolean met() {
                return PreferenceUtils.getPrefAlreadyLoadedArasaacCsv(RuntimeEnvironment.getApplication());
            }
        });
    }

    /** Forgets the database helper, so the next helper checks and copies the database again. */
    public static void resetDatabaseHelper() throws Exception {
        Field instance = SQLLiteHelper.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void resetSingletons() throws Exception {
        DPApplication.getInstance().getDbManager().close();
        SQLLiteHelper.getInstance(RuntimeEnvironment.getApplication()).close();
        resetDatabaseHelper();
        ImageLoader.getInstance().destroy();
    }
}
