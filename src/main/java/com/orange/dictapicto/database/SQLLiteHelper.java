/*
 * Provides the app's SQLite database by copying a prebuilt file from the assets, and replaces that
 * file whenever the version stored in SharedPreferences differs from DATABASE_VERSION. The
 * constructor runs this check before any open, and getInstance keeps a single helper bound to the
 * application context. readCSVs separately fills a given database from two CSV assets on an
 * AsyncTask, while a second thread polls shared line counters to update a progress notification. A
 * preference flag and isLoadingCSVs record whether that load has finished, and the flag is set
 * true only when it completes without an exception.
 */
package com.orange.dictapicto.database;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.support.v7.app.NotificationCompat;
import android.util.Log;

import com.orange.dictapicto.DPApplication;
import com.orange.dictapicto.R;
import com.orange.dictapicto.constants.AppConstants;
import com.orange.dictapicto.model.DPCategory;
import com.orange.dictapicto.model.DPPicture;
import com.orange.dictapicto.model.DPWord;
import com.orange.dictapicto.utils.DBUtils;
import com.orange.dictapicto.utils.PreferenceUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.List;

/**
 * Class that will, if needed, create the database or restore a previously existing database
 */
public class SQLLiteHelper extends SQLiteOpenHelper {
    // DATABASE VERSION (TO CHECK UPDATES)
    private static final int DATABASE_VERSION = 22;

    // Instance variables
    private Context context;
    /**
     * Set true in onPreExecute and false in onPostExecute; both run on the main thread.
     */
    private boolean isLoadingCSVs;
    /**
     * Assigned only inside the synchronized getInstance.
     */
    private static SQLLiteHelper mInstance = null;

    // TABLES NAME
    public final static String TABLE_CATEGORY = "categories";
    public final static String TABLE_PICTURE = "pictures";
    /**
     * As declared below, this join table has no key of its own, so nothing in the schema stops the
     * same picture, category and word triple from being stored twice.
     */
    public final static String TABLE_PICTURE_CATEGORY_WORD = "picCatWord";
    public final static String TABLE_SENTENCE = "sentences";
    public final static String TABLE_SENTENCE_CATEGORY = "sentenceCat";
    public final static String TABLE_SENTENCE_WORD = "sentenceWord";
    public final static String TABLE_WORD = "words";
    public final static String TABLE_TYPES = "wordTypes";

    // PICTURE TABLE COLUMNS NAMES
    public static final String COLUMN_PICTURE_ID = "IPIC_ID";
    public static final String COLUMN_PICTURE_PATH = "SPIC_PATH";
    public static final String COLUMN_PICTURE_ARASAAC = "IPIC_ARASAAC";

    // CATEGORY TABLE COLUMNS NAMES
    public static final String COLUMN_CAT_ID = "ICAT_ID";
    public static final String COLUMN_CAT_NAME = "SCAT_NAME";
    public static final String COLUMN_CAT_ORDER = "ICAT_ORDER";
    public static final String COLUMN_CAT_DATE = "LCAT_DATE";

    // SENTENCE TABLE COLUMNS NAMES
    public static final String COLUMN_SENTENCES_ID = "ISEN_ID";
    public static final String COLUMN_SENTENCES_DATE = "LSEN_DATE";

    // DICTIONARY TABLE COLUMNS NAMES
    public static final String COLUMN_WORD_ID = "IWORD_ID";
    public static final String COLUMN_WORD_NAME = "SWORD_NAME";
    public static final String COLUMN_WORD_LEMMA = "SWORD_LEMMA";
    public static final String COLUMN_WORD_TYPE = "IWORD_TYPE";
    public static final String COLUMN_WORD_ARASAAC = "IWORD_ARASAAC";
    public static final String COLUMN_WORD_IMAGE_VISIBLE = "IWORD_VISIBLE";

    // RELATION WORDID, PICTUREID CATEGORYID COLUMNS NAMES
    public static final String COLUMN_RELATION_PIC_CATID = "IREL_PIC_CAT_ID";
    public static final String COLUMN_RELATION_PIC_PICID = "IREL_PIC_PIC_ID";
    public static final String COLUMN_RELATION_PIC_WORDID = "IREL_PIC_WORD_ID";

    // RELATION SENTENCEID, CATEGORYID
    public static final String COLUMN_RELATION_SENT_CAT_ID = "IREL_SC_ID";
    public static final String COLUMN_RELATION_SENT_CAT_SENTID = "IREL_SC_SENT_ID";
    public static final String COLUMN_RELATION_SENT_CAT_CATID = "IREL_SC_CAT_ID";

    // RELATION SENTENCEID, WORDID, ORDER
    public static final String COLUMN_RELATION_WORD_SENT_ID = "IREL_WS_ID";
    public static final String COLUMN_RELATION_WORD_SENT_SENTID = "IREL_WS_SENT_ID";
    public static final String COLUMN_RELATION_WORD_SENT_WORDID = "IREL_WS_WORD_ID";
    public static final String COLUMN_RELATION_WORD_SENT_ORDER = "IREL_WS_ORDER";
    /**
     * Defaults to 0 when a sentence word is stored without a picture id.
     */
    public static final String COLUMN_RELATION_WORD_SENT_PICID = "IREL_WS_PICID";

    // TYPES TABLE
    public static final String COLUMN_TYPE_ID = "ITYPE_ID";
    public static final String COLUMN_TYPE_VALUE = "ITYPE_VALUE";
    public static final String COLUMN_TYPE_POS = "STYPE_POS";

    // CATEGORY TABLE CREATION
    private String createCategoryTable = "CREATE TABLE "
            + TABLE_CATEGORY + " ("
            + COLUMN_CAT_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
            + COLUMN_CAT_NAME + " VARCHAR(255), "
            + COLUMN_CAT_DATE + " LONG NOT NULL, "
            + COLUMN_CAT_ORDER + " INTEGER DEFAULT 0)";

    // SENTENCE TABLE CREATION
    private String createSentenceTable = "CREATE TABLE "
            + TABLE_SENTENCE + " ("
            + COLUMN_SENTENCES_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
            + COLUMN_SENTENCES_DATE + " LONG NOT NULL)";

    // WORD TABLE CREATION
    private String createWordTable = "CREATE TABLE "
            + TABLE_WORD + " ("
            + COLUMN_WORD_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
            + COLUMN_WORD_NAME + " VARCHAR(255), "
            + COLUMN_WORD_LEMMA + " VARCHAR(255), "
            + COLUMN_WORD_TYPE + " INTEGER DEFAULT 0, "
            + COLUMN_WORD_ARASAAC + " INTEGER DEFAULT 0, "
            + COLUMN_WORD_IMAGE_VISIBLE + " INTEGER DEFAULT 0)";

    // PICTURE TABLE CREATION
    private String createPicture = "CREATE TABLE "
            + TABLE_PICTURE + " ("
            + COLUMN_PICTURE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
            + COLUMN_PICTURE_PATH + " VARCHAR(255), "
            + COLUMN_PICTURE_ARASAAC + " INTEGER DEFAULT 0)";

    // PICTURE/CATEGORY/WORD TABLE CREATION
    private String createPictureCategoryWordTable = "CREATE TABLE "
            + TABLE_PICTURE_CATEGORY_WORD + " ("
            + COLUMN_RELATION_PIC_PICID + " INTEGER NOT NULL, "
            + COLUMN_RELATION_PIC_CATID + " INTEGER NOT NULL, "
            + COLUMN_RELATION_PIC_WORDID + " INTEGER NOT NULL" + ")";

    // SENTENCE/CATEGORY RELATION CREATION TABLE
    private String createSentenceCategoryTable = "CREATE TABLE "
            + TABLE_SENTENCE_CATEGORY+ " ("
            + COLUMN_RELATION_SENT_CAT_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
            + COLUMN_RELATION_SENT_CAT_SENTID + " INTEGER NOT NULL, "
            + COLUMN_RELATION_SENT_CAT_CATID + " INTEGER NOT NULL)";

    // SENTENCE/WORDS RELATION CREATION TABLE
    private String createSentenceWordTable = "CREATE TABLE "
            + TABLE_SENTENCE_WORD+ " ("
            + COLUMN_RELATION_WORD_SENT_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
            + COLUMN_RELATION_WORD_SENT_SENTID+ " INTEGER NOT NULL, "
            + COLUMN_RELATION_WORD_SENT_WORDID+ " INTEGER NOT NULL, "
            + COLUMN_RELATION_WORD_SENT_ORDER+ " INTEGER DEFAULT 0, "
            + COLUMN_RELATION_WORD_SENT_PICID + " INTEGER DEFAULT 0)";

    // TYPES TABLE CREATION
    private String createTypes = "CREATE TABLE "
            + TABLE_TYPES + " ("
            + COLUMN_TYPE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
            + COLUMN_TYPE_POS + " VARCHAR(255), "
            + COLUMN_TYPE_VALUE + " INTEGER DEFAULT 0)";

    /**
     * Constructor for helper, will create database if first run - If not will check the stored
     * database version and replace the database if it is different
     *
     * @param context
     */
    public SQLLiteHelper(Context context) {
        // SQLiteOpenHelper compares this version with the one recorded in the file and calls
        // onUpgrade or onDowngrade when they differ on open.
        super(context, AppConstants.DATABASE_NAME, null, SQLLiteHelper.DATABASE_VERSION);
        this.context = context;
        // Runs after context is assigned, because every step of initialize reads this.context.
        this.initialize();
    }

    /**
     * Will check if the database exists
     */
    private void initialize() {
        if (this.databaseExists()) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
            // A file with no stored version reads as 1, which differs from 22, so that file is
            // also replaced.
            int dbVersion = prefs.getInt(AppConstants.SP_KEY_DB_VER, 1);

            // Example: a stored 21 against the current 22 deletes the file here, and the copy
            // below then brings in version 22.
            if (SQLLiteHelper.DATABASE_VERSION != dbVersion) {
                File dbFile = this.context.getDatabasePath(AppConstants.DATABASE_NAME);
                // If the delete fails, the old file stays, the check below finds it and skips the
                // copy, and the stored version is left unchanged, so the next construction tries
                // again.
                if (!dbFile.delete()) {
                    Log.w(AppConstants.TAG, "Unable to update database");
                }else{
                    // As we delete the database, we must load again the CSV
                    PreferenceUtils.setPrefAlreadyLoadedArasaacCsv(context,false);
                }
            }
        }

        // Checked again because the delete above may just have removed the file.
        if (!this.databaseExists()) {
            this.createDatabase();
        }
    }

    /**
     * @return if database file exist or not
     */
    private boolean databaseExists() {
        File dbFile = this.context.getDatabasePath(AppConstants.DATABASE_NAME);
        return dbFile.exists();
    }

    /**
     * Will copy the database file from the assets folder into the database folder
     */
    private void createDatabase() {
        String dir = this.context.getDatabasePath(AppConstants.DATABASE_NAME).getParent();
        String dbPath = this.context.getDatabasePath(AppConstants.DATABASE_NAME).getPath();

        File dbDir = new File(dir);
        if (!dbDir.exists()) {
            // mkdir creates only the last directory level; on failure the method returns with no
            // file and no stored version.
            if (!dbDir.mkdir()) {
                Log.w(AppConstants.TAG, "Unable to create database directory");
                return;
            }
        }

        InputStream is = null;
        OutputStream os = null;

        try {
            is = this.context.getAssets().open(AppConstants.DATABASE_NAME);
            os = new FileOutputStream(dbPath);

            byte[] buffer = new byte[1024];
            int length;
            // Copies in 1 KB chunks; read returns -1 at end of stream, which stops the loop.
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }

            os.flush();

            //We store the current database version
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(AppConstants.SP_KEY_DB_VER, SQLLiteHelper.DATABASE_VERSION);
            // Marks the CSV data as loaded, so a freshly copied file counts as already holding
            // that data.
            PreferenceUtils.setPrefAlreadyLoadedArasaacCsv(context,true);
            // commit writes synchronously, so the version is stored before the constructor
            // returns.
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed separately, so a failure closing one does not skip the other.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Method for Singleton pattern
     *
     * @param ctx
     * @return
     */
    public static synchronized SQLLiteHelper getInstance(Context ctx) {
        // Use the application context, which will ensure that you
        // don't accidentally leak an Activity's context.
        if (mInstance == null) {
            // Takes the application context so the singleton does not hold onto a shorter-lived
            // context passed by the caller.
            mInstance = new SQLLiteHelper(ctx.getApplicationContext());
        }
        return mInstance;
    }
    /**
     * Does nothing: the database is copied from the assets folder
     *
     * @param database
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
    }

    /**
     * Only logs; the file is replaced by initialize in the constructor, before any open.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            Log.d(AppConstants.TAG, "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
        } catch (Exception e) {
            Log.e(AppConstants.TAG, "SQLLiteHelper onUpgrade: " + e.getMessage());
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            Log.d(AppConstants.TAG, "Downgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
        } catch (Exception e) {
            Log.e(AppConstants.TAG, "SQLLiteHelper onDowngrade: " + e.getMessage());
        }
    }

    /**
     * Drops all eight tables named above, then calls onCreate, which is empty here, so this method
     * recreates none of them.
     */
    public void restartDb(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORY + ";");
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SENTENCE + ";");
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_WORD + ";");
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PICTURE + ";");
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PICTURE_CATEGORY_WORD + ";");
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SENTENCE_CATEGORY + ";");
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SENTENCE_WORD + ";");
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TYPES + ";");

        this.onCreate(db);
    }

    /**
     * Fills the given database from arasaac.csv and types.csv on a background task. The flag is
     * cleared on start and set again in onPostExecute unless a step failed, so an interrupted or
     * failed load stays marked as not loaded.
     */
    public void readCSVs(final SQLiteDatabase database) {
        // The result type is never filled; doInBackground always returns null.
        AsyncTask<Void, Void, List<DPCategory>> load = new AsyncTask<Void, Void, List<DPCategory>>() {

            // volatile because the background task writes these counters while the notification
            // thread reads them.
            private volatile int totalLines;
            private volatile int currentLine;
            // Written in doInBackground and read in onPostExecute, where AsyncTask makes the write
            // visible.
            private boolean failed;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                SQLLiteHelper.this.isLoadingCSVs = true;
                // Clearing the flag before loading means a process killed mid-load leaves the data
                // marked as not loaded.
                PreferenceUtils.setPrefAlreadyLoadedArasaacCsv(context, false);
            }

            @Override
            protected List<DPCategory> doInBackground(Void... params) {
                try {
                    Log.e(AppConstants.TAG, "READ CSV");
                    // Must run before showNotification so totalLines is set before the progress
                    // loop starts; if it stays 0 the loop ends at once.
                    this.countLines();
                    this.showNotification();
                    // Pictures and words load first, then types, then the default data.
                    this.readArasaac();
                    this.readTypes();
                    DBUtils.addDefaultData();
                }catch(Exception e){
                    // Any exception stops the load partway through, and onPostExecute then leaves
                    // the CSV data marked as not loaded.
                    failed = true;
                    Log.e(AppConstants.TAG, "Error load categories task: "+e.getMessage());
                }
                // Ends the notification thread's loop even when readArasaac stopped early.
                currentLine = totalLines;
                return null;
            }

            //This method is used to load a large csv and count the line for numbers
            private void countLines() {
                // Reads the whole asset once only to count its lines; an exception leaves
                // totalLines at however many lines were counted.
                String csvFile = "arasaac.csv";
                AssetManager manager = SQLLiteHelper.this.context.getAssets();

                try {
                    InputStream inStream = manager.open(csvFile);
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inStream));
                    totalLines = 0;
                    // Counts every line, including rows that readArasaac will skip, because
                    // currentLine also advances on skipped rows, so both counts end equal.
                    while (reader.readLine() != null){
                        totalLines++;
                    }

                    System.out.println("Total number of lines : " + totalLines);
                    reader.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            private void readArasaac() {
                String csvFile = "arasaac.csv";
                AssetManager manager = SQLLiteHelper.this.context.getAssets();
                InputStream inStream = null;
                try {
                    // If opening fails, inStream stays null, and the InputStreamReader constructor
                    // then throws a NullPointerException that reaches doInBackground and marks the
                    // load as failed.
                    inStream = manager.open(csvFile);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                BufferedReader buffer = new BufferedReader(new InputStreamReader(inStream));
                String line;
                try {
                    currentLine = 0;
                    while ((line = buffer.readLine()) != null) {
                        currentLine++;
                        //each line consists of columns
                        String[] columns = line.split(",");
                        if (columns.length != 3) {
                            Log.d("CSVParser", "Skipping Bad CSV Row");
                            continue;
                        } else {
                            DPPicture pic = new DPPicture();
                            pic.setPath(columns[0].trim());
                            pic.setArasaac(true);
                            // When this returns null, no word is created for the row.
                            pic = DPApplication.getInstance().getDbManager().addPicture(pic, database);

                            if (pic != null) {
                                DPWord word = new DPWord();
                                word.setName(columns[1].trim());
                                // A non-numeric type throws NumberFormatException, which is not
                                // caught here, so it stops the whole load and marks it as failed.
                                word.setType(Integer.valueOf(columns[2].trim()));
                                // Links the new word to the picture id just stored.
                                word.getPictureIds().add(pic.getId());
                                word.setVocabularyType(AppConstants.WORD_TYPE_ARASAAC);
                                DPApplication.getInstance().getDbManager().addWord(word, database);
                            }
                        }
                    }
                } catch (IOException e1) {
                    // Read errors are caught here, so they end this step without setting failed.
                    e1.printStackTrace();
                } finally {
                    try {
                        buffer.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            private void readTypes() {
                String csvFile = "types.csv";
                AssetManager manager = SQLLiteHelper.this.context.getAssets();
                InputStream inStream = null;
                try {
                    inStream = manager.open(csvFile);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                BufferedReader buffer = new BufferedReader(new InputStreamReader(inStream));
                String line;
                try {
                    while ((line = buffer.readLine()) != null) {
                        //each line consists of columns
                        String[] columns = line.split(",");
                        // Rows need exactly two columns, both passed to addType as trimmed
                        // strings.
                        if (columns.length != 2) {
                            Log.d("CSVParser", "Skipping Bad CSV Row Types");
                            continue;
                        } else {
                            DPApplication.getInstance().getDbManager().addType(columns[0].trim(), columns[1].trim(), database);
                        }
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                } finally {
                    try {
                        buffer.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            private NotificationManager mNotifyManager;
            private NotificationCompat.Builder mBuilder;

            // Posts the notification once, then starts a thread that refreshes its progress until
            // the counters meet.
            public void showNotification()
            {
                mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                mBuilder = new NotificationCompat.Builder(context);

                mBuilder.setContentTitle(context.getString(R.string.notification_title))
                        .setContentText(context.getString(R.string.notification_text))
                        .setSmallIcon(R.drawable.notification_anim)
                        .setProgress(0, 0, false)
                        .setTicker("")
                        .setOngoing(true)
                        .setAutoCancel(true);

                mNotifyManager.notify(AppConstants.ID_NOTIFY, mBuilder.build());

                // Polls every 2.4 s and reuses the shared builder; with 5000 lines and currentLine
                // at 2500, the bar shows half.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (currentLine < totalLines) {
                            mBuilder.setProgress(totalLines, currentLine, false);
                            mNotifyManager.notify(AppConstants.ID_NOTIFY, mBuilder.build());
                            try {
                                Thread.sleep(2400);
                            } catch (InterruptedException e) {
                                Log.d(AppConstants.TAG, "Error: Sleep failure");
                            }
                        }
                        // Removes the notification once the loop ends, whether the load finished
                        // or failed.
                        mNotifyManager.cancel(AppConstants.ID_NOTIFY);
                    }
                }).start();

            }

            // Runs on the main thread after doInBackground has returned.
            @Override
            protected void onPostExecute(List<DPCategory> result) {
                // Runs on the main thread after doInBackground; only a load that did not fail marks
                // the CSV data as loaded.
                PreferenceUtils.setPrefAlreadyLoadedArasaacCsv(context, !failed);
                SQLLiteHelper.this.isLoadingCSVs = false;
            }
        };

        // Runs on AsyncTask's default executor; this method returns before the load has finished.
        load.execute();
    }
}
