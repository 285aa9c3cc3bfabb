/*
 * Holds the app-wide constant values: timeouts, asset and folder names, preference keys, request
 * codes, result codes and the numeric codes stored for word types and display options.
 * SQLLiteHelper reads the database name, version preference key, notification id and the ARASAAC
 * word type from here.
 */
package com.orange.dictapicto.constants;

/**
 * Constants
 */

public class AppConstants {
    /**
     * 60*1000 evaluates to 60000; IMAGE_TIMEOUT below is half of it.
     */
    public static final Integer REST_TIMEOUT = 60*1000;
    public static final String FILES_TEMP_FOLDER = "dictapicto/temp";
    public static final String PICTURES_CACHE = "Dictapicto/picturesCache";
    public static final String FONTS_JOSEFIN_REGULAR = "fonts/JosefinSans-Regular.ttf";
    public static final String FONTS_JOSEFIN_LIGHT = "fonts/JosefinSans-Light.ttf";
    public static final String FONTS_JOSEFIN_SEMIBOLD = "fonts/JosefinSans-SemiBold.ttf";
    public static final String FONTS_SARAKANDA = "fonts/Sarakanda.ttf";
    public static final String TAG = "Dictapicto";

    public static final String ARASAAC_URL = "http://arasaac.org/repositorio/originales/";
    public static final String IMAGES_FOLDER = "images";
    public static final String IMAGES_EXPORT_FOLDER = "imagesExport";

    public static final int GRID_FILES_DEFAULT = 4;
    public static final int PICTO_WIDTH = 100;

    /**
     * Names both the asset that SQLLiteHelper copies and the database file it writes, so the asset
     * and the file must keep the same name.
     */
    public static final String DATABASE_NAME = "Bjdictapicto.db";
    public static final String DATABASE_PATH = "/data/data/es.inmovens.dictapicto/databases/";

    /**
     * Id shared by the CSV load's progress notification and its later cancel.
     */
    public static final int ID_NOTIFY = 1;

    /**
     * SharedPreferences key under which SQLLiteHelper stores its schema version after a copy; a
     * different stored value makes it delete and recopy the database.
     */
    public static final String SP_KEY_DB_VER = "version_db_dictapicto";
    public static final int IMAGE_TIMEOUT = 30 * 1000;

    public static final int REQUEST_IMAGE_SELECTED = 106;
    /**
     * Text size codes run 0 to 2, from small to big.
     */
    public static final int PREF_TEXTSIZE_SMALL = 0;
    public static final int PREF_TEXTSIZE_NORMAL = 1;
    public static final int PREF_TEXTSIZE_BIG = 2;
    public static final String PREF_TEXT_SIZE = "dictapicto_textsize";
    public static final String PREF_BLUR = "dictapicto_blur_switch";
    public static final String PREF_EXAMPLE_TEXT = "dictapicto_example_text";

    /**
     * Image position codes also run 0 to 2; 2 means a picture with no text.
     */
    public static final int PREF_IMAGE_POSITION_BELOW = 0;
    public static final int PREF_IMAGE_POSITION_ABOVE = 1;
    public static final int PREF_IMAGE_POSITION_NO_TEXT = 2;
    public static final String PREF_IMAGE_POSITION = "dictapicto_image_position";
    public static final String PREF_NUMBER_PICTOS = "dictapicto_number_pictos";

    public static final int REQ_CODE_SPEECH_INPUT = 104;

    public static final int MY_PERMISSIONS_REQUEST_STORAGE = 102;
    public static final int MY_PERMISSIONS_CAMERA = 104;
    public static final int REQUEST_CAMERA = 101;
    public static final int REQUEST_IMAGE_ARASAAC = 103;

    public static final int WORD_TYPE_VOCABULARY = 0;
    public static final int EXPORT_OK = 0;
    public static final int IMPORT_OK = 0;
    /**
     * Result codes use 0 for success and negative values for each kind of failure.
     */
    public static final int EXPORT_UNKNOWN_ERROR = -1;
    public static final int IMPORT_UNKNOWN_ERROR = -1;
    public static final int IMPORT_FILE_ERROR = -2;
    public static final int VOCABULARY_EXPORT = 0;
    /**
     * Stored by SQLLiteHelper.readArasaac on every word it loads from the CSV asset.
     */
    public static final int WORD_TYPE_ARASAAC = 1;
    public static final int VOCABULARY_IMPORT = 1;
    public static final int WORD_TYPE_SENTENCE = 2;

    public static final String IMPORT_FOLDER = ".BjDictapicto-import";
    public static final String IMPORT_ELEMENTS = "es.inmovens.bjadaptaciones.dictapicto.broadcast.import";
    public static final String EXPORT_FOLDER = "BJDictapicto!";
    /**
     * The %s is a String.format placeholder.
     */
    public static final String EXPORT_FILE = "Dictapicto-%s.zip";
    /**
     * The pattern gives eight date digits, a dash, then six time digits.
     */
    public static final String EXPORT_FILE_DATEFORMAT = "yyyyMMdd-HHmmss";
    public static final int SELECT_IMAGE = 102;
    public static final int REQUEST_SHARE_IMAGE = 105;
}
