/*
 * Lets the user pick which vocabulary groups, tag data and languages go into a backup, then writes
 * that backup to a folder on external storage. onCreate inflates the layout and calls initViews
 * and initListeners, then seeds backupConfig from each checkbox's starting state. From then on,
 * the checkbox listeners keep that map in step with the screen, and they enforce two rules:
 * sentences need tags, and at least one language stays selected. The toolbar's save item passes
 * the map to exportBackup. The back and up actions close the screen with RESULT_CANCELED only
 * while the loading overlay is hidden.
 */
package com.orange.dictapicto.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.orange.dictapicto.R;
import com.orange.dictapicto.base.BaseAppCompatActivity;
import com.orange.dictapicto.utils.BackupExporter;
import com.orange.dictapicto.utils.FontCache;

import java.util.HashMap;

public class SaveBackupActivity extends BaseAppCompatActivity {

    private TextView backupTitleText;
    private TextView vocabularyTitleText;
    private TextView languageTitleText;
    private TextView tagsTitleText;
    /**
     * Overlay whose visibility doubles as a busy flag: onBackPressed refuses to leave while it is
     * not GONE.
     */
    private View loadingLayout;
    private ImageView loadingImage;

    /**
     * Maps each "backup_config_..." key to whether that part is included in the export. It holds
     * 14 keys: four vocabulary, two tags and eight languages. onCreate fills it after the
     * listeners are attached, and each listener then overwrites its own key on every change.
     */
    private HashMap<String, Boolean> backupConfig;

    //Vocabulary Checkboxes
    private CheckBox vocabularyVoiceCheck;
    private CheckBox vocabularyGeneralCheck;
    private CheckBox vocabularyEmptyCheck;
    private CheckBox vocabularyVisualCheck;

    //Tags Checkboxes
    private CheckBox tagsTagsCheck;
    private CheckBox tagsSentencesCheck;

    //Language Checkboxes
    private CheckBox languageSpanishCheck;
    private CheckBox languageEnglishCheck;
    private CheckBox languageFrenchCheck;
    private CheckBox languageCatalanCheck;
    private CheckBox languageGermanCheck;
    private CheckBox languagePortugueseCheck;
    private CheckBox languageGalicianCheck;
    private CheckBox languageItalianCheck;

    /**
     * Exports only when external storage is mounted, into the "BJDictapicto" folder at the storage
     * root, handing the activity and the selection map to BackupExporter. When storage is not
     * mounted it shows a cancelable dialog with a single OK button and exports nothing. Any
     * exception from either branch is logged and swallowed. Every path returns false, and
     * onOptionsItemSelected does not read the result.
     */
    private boolean exportBackup(HashMap<String, Boolean> exportParams) {
        try {
            if (isStorageMounted()) {
                // Plain string concatenation, so the path is the storage root's toString followed
                // by "/BJDictapicto".
                String backupFolder = Environment.getExternalStorageDirectory()+"/BJDictapicto";
                BackupExporter.exportToFolder(backupFolder, this, exportParams);
            } else {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setTitle(getResources().getString(R.string.ttl_export_file_exists));
                alertDialogBuilder.setMessage(getResources().getString(R.string.msg_import_error_file_permission));
                alertDialogBuilder.setCancelable(true);
                alertDialogBuilder.setPositiveButton(getResources().getString(android.R.string.ok), null);
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        } catch (Exception e) {
            // Only the exception message is logged, so the caller sees the same false result
            // whether or not the export threw.
            Log.e("Dictapicto", "Show import error: " + e.getMessage());
        }
        return false;
    }

    /**
     * Pairs the overlay's visibility with its spinner. Showing starts a rotation that repeats
     * forever, so hiding must clear it, or the animation would keep running on an invisible view.
     */
    public void setLoadingVisible(boolean visibility) {
        // Set the visibility of the loading view
        loadingLayout.setVisibility(visibility ? View.VISIBLE : View.GONE);

        // Manage the animated loading button
        if(visibility) {
            Animation rotation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.loading_rotation);
            // The repeat count is set in code, so the loop does not depend on what the animation
            // resource declares.
            rotation.setRepeatCount(Animation.INFINITE);
            loadingImage.startAnimation(rotation);
        } else {
            loadingImage.clearAnimation();
        }
    }

    /**
     * Must run after setContentView, because every lookup searches the inflated activity_backup
     * layout. initListeners and onCreate both dereference the fields set here.
     */
    protected void initViews() {

        loadingLayout = this.findViewById(R.id.rLayoutLoading);
        loadingImage = (ImageView) findViewById(R.id.imgLoading);

        //TextViews

        backupTitleText = (TextView) findViewById(R.id.backup_title_text);
        vocabularyTitleText = (TextView) findViewById(R.id.backup_vocabulary_title_text);
        languageTitleText = (TextView) findViewById(R.id.backup_language_title_text);
        tagsTitleText = (TextView) findViewById(R.id.backup_tags_title_text);

        //CheckBoxes

        vocabularyVoiceCheck = (CheckBox) findViewById(R.id.backup_vocabulary_voice_check);
        vocabularyGeneralCheck = (CheckBox) findViewById(R.id.backup_vocabulary_general_check);
        vocabularyEmptyCheck = (CheckBox) findViewById(R.id.backup_vocabulary_empty_check);
        vocabularyVisualCheck = (CheckBox) findViewById(R.id.backup_vocabulary_visual_check);

        tagsTagsCheck = (CheckBox) findViewById(R.id.backup_tags_tags_check);
        tagsSentencesCheck = (CheckBox) findViewById(R.id.backup_tags_sentences_check);

        languageSpanishCheck = (CheckBox) findViewById(R.id.backup_language_spanish_check);
        languageEnglishCheck = (CheckBox) findViewById(R.id.backup_language_english_check);
        languageFrenchCheck = (CheckBox) findViewById(R.id.backup_language_french_check);
        languageCatalanCheck = (CheckBox) findViewById(R.id.backup_language_catalan_check);
        languageGermanCheck = (CheckBox) findViewById(R.id.backup_language_german_check);
        languagePortugueseCheck = (CheckBox) findViewById(R.id.backup_language_portuguese_check);
        languageGalicianCheck = (CheckBox) findViewById(R.id.backup_language_galician_check);
        languageItalianCheck = (CheckBox) findViewById(R.id.backup_language_italian_check);

        //Apply fonts

        backupTitleText.setTypeface(FontCache.get("fonts/JosefinSans-Regular.ttf",getApplicationContext()));
        vocabularyTitleText.setTypeface(FontCache.get("fonts/JosefinSans-Regular.ttf",getApplicationContext()));
        languageTitleText.setTypeface(FontCache.get("fonts/JosefinSans-Regular.ttf",getApplicationContext()));
        tagsTitleText.setTypeface(FontCache.get("fonts/JosefinSans-Regular.ttf",getApplicationContext()));

        vocabularyVoiceCheck.setTypeface(FontCache.get("fonts/JosefinSans-Regular.ttf",getApplicationContext()));
        vocabularyGeneralCheck.setTypeface(FontCache.get("fonts/JosefinSans-Regular.ttf",getApplicationContext()));
        vocabularyEmptyCheck.setTypeface(FontCache.get("fonts/JosefinSans-Regular.ttf",getApplicationContext()));
        vocabularyVisualCheck.setTypeface(FontCache.get("fonts/JosefinSans-Regular.ttf",getApplicationContext()));

        tagsTagsCheck.setTypeface(FontCache.get("fonts/JosefinSans-Regular.ttf",getApplicationContext()));
        tagsSentencesCheck.setTypeface(FontCache.get("fonts/JosefinSans-Regular.ttf",getApplicationContext()));

        languageSpanishCheck.setTypeface(FontCache.get("fonts/JosefinSans-Regular.ttf",getApplicationContext()));
        languageEnglishCheck.setTypeface(FontCache.get("fonts/JosefinSans-Regular.ttf",getApplicationContext()));
        languageFrenchCheck.setTypeface(FontCache.get("fonts/JosefinSans-Regular.ttf",getApplicationContext()));
        languageCatalanCheck.setTypeface(FontCache.get("fonts/JosefinSans-Regular.ttf",getApplicationContext()));
        languageGermanCheck.setTypeface(FontCache.get("fonts/JosefinSans-Regular.ttf",getApplicationContext()));
        languagePortugueseCheck.setTypeface(FontCache.get("fonts/JosefinSans-Regular.ttf",getApplicationContext()));
        languageGalicianCheck.setTypeface(FontCache.get("fonts/JosefinSans-Regular.ttf",getApplicationContext()));
        languageItalianCheck.setTypeface(FontCache.get("fonts/JosefinSans-Regular.ttf",getApplicationContext()));
    }

    /**
     * Attaches one change listener per checkbox, each writing its own key into backupConfig. The
     * listeners use backupConfig, which onCreate creates only after this method returns, so no box
     * may change state between the two calls. The tag and language listeners also correct the
     * other boxes, as described at each rule below.
     */
    protected void initListeners() {

        vocabularyVoiceCheck.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                backupConfig.put("backup_config_vocabulary_voice",isChecked);
            }
        });

        vocabularyVisualCheck.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                backupConfig.put("backup_config_vocabulary_visual",isChecked);
            }
        });

        vocabularyGeneralCheck.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                backupConfig.put("backup_config_vocabulary_general",isChecked);
            }
        });

        vocabularyEmptyCheck.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                backupConfig.put("backup_config_vocabulary_empty",isChecked);
            }
        });

        // Unchecking tags also unchecks sentences. That setChecked fires the sentences listener,
        // which writes false for its key. For example, with both boxes on, unchecking tags stores
        // tags=false and then sentences=false, and it stops there because the sentences listener
        // only acts when checked.
        tagsTagsCheck.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                backupConfig.put("backup_config_tags_tags",isChecked);

                //If the tag is unchecked and the sentences checkbox checked, then uncheck the sentences check as well
                if(!isChecked && tagsSentencesCheck.isChecked()) {
                    tagsSentencesCheck.setChecked(isChecked);
                }

            }
        });

        // The mirror of the tags rule: checking sentences while tags is off turns tags on. The
        // tags listener then stores true, and because its own condition needs an uncheck, the
        // chain ends. Together these two listeners keep sentences from being selected without
        // tags.
        tagsSentencesCheck.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                backupConfig.put("backup_config_tags_sentences",isChecked);

                //If the sentence is checked and the tags check unchecked, then check the tag check as well
                if(isChecked && !tagsTagsCheck.isChecked()) {
                    tagsTagsCheck.setChecked(isChecked);
                }

            }
        });

        // Blocks the last language from being unchecked. If this box was just cleared and all
        // seven others are off, it is re-checked and nothing is written, so its key keeps the true
        // it held while checked. Otherwise the new state is stored. The seven listeners below
        // repeat this pattern, each checking the other seven boxes and writing its own key.
        languageSpanishCheck.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(!isChecked && !languageEnglishCheck.isChecked() && !languageFrenchCheck.isChecked() && !languageCatalanCheck.isChecked()
                        && !languageGermanCheck.isChecked() && !languagePortugueseCheck.isChecked() && !languageGalicianCheck.isChecked()
                        && !languageItalianCheck.isChecked()) {
                    languageSpanishCheck.setChecked(true);
                } else {
                    backupConfig.put("backup_config_language_es",isChecked);
                }
            }
        });

        // Same at-least-one-language rule for the "en" key.
        languageEnglishCheck.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(!isChecked && !languageSpanishCheck.isChecked() && !languageFrenchCheck.isChecked() && !languageCatalanCheck.isChecked()
                        && !languageGermanCheck.isChecked() && !languagePortugueseCheck.isChecked() && !languageGalicianCheck.isChecked()
                        && !languageItalianCheck.isChecked()) {
                    languageEnglishCheck.setChecked(true);
                } else {
                    backupConfig.put("backup_config_language_en",isChecked);
                }
            }
        });

        // Same rule for the "fr" key.
        languageFrenchCheck.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(!isChecked && !languageEnglishCheck.isChecked() && !languageSpanishCheck.isChecked() && !languageCatalanCheck.isChecked()
                        && !languageGermanCheck.isChecked() && !languagePortugueseCheck.isChecked() && !languageGalicianCheck.isChecked()
                        && !languageItalianCheck.isChecked()) {
                    languageFrenchCheck.setChecked(true);
                } else {
                    backupConfig.put("backup_config_language_fr",isChecked);
                }
            }
        });

        // Same rule for the "ca" key.
        languageCatalanCheck.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(!isChecked && !languageEnglishCheck.isChecked() && !languageFrenchCheck.isChecked() && !languageSpanishCheck.isChecked()
                        && !languageGermanCheck.isChecked() && !languagePortugueseCheck.isChecked() && !languageGalicianCheck.isChecked()
                        && !languageItalianCheck.isChecked()) {
                    languageCatalanCheck.setChecked(true);
                } else {
                    backupConfig.put("backup_config_language_ca",isChecked);
                }
            }
        });

        // Same rule for the "ge" key.
        languageGermanCheck.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(!isChecked && !languageEnglishCheck.isChecked() && !languageFrenchCheck.isChecked() && !languageSpanishCheck.isChecked()
                        && !languageCatalanCheck.isChecked() && !languagePortugueseCheck.isChecked() && !languageGalicianCheck.isChecked()
                        && !languageItalianCheck.isChecked()) {
                    languageGermanCheck.setChecked(true);
                } else {
                    backupConfig.put("backup_config_language_ge",isChecked);
                }
            }
        });

        // Same rule for the "po" key.
        languagePortugueseCheck.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(!isChecked && !languageEnglishCheck.isChecked() && !languageFrenchCheck.isChecked() && !languageSpanishCheck.isChecked()
                        && !languageCatalanCheck.isChecked() && !languageGermanCheck.isChecked() && !languageGalicianCheck.isChecked()
                        && !languageItalianCheck.isChecked()) {
                    languagePortugueseCheck.setChecked(true);
                } else {
                    backupConfig.put("backup_config_language_po",isChecked);
                }
            }
        });

        // Same rule for the "gl" key.
        languageGalicianCheck.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(!isChecked && !languageEnglishCheck.isChecked() && !languageFrenchCheck.isChecked() && !languageSpanishCheck.isChecked()
                        && !languageCatalanCheck.isChecked() && !languagePortugueseCheck.isChecked() && !languageGermanCheck.isChecked()
                        && !languageItalianCheck.isChecked()) {
                    languageGalicianCheck.setChecked(true);
                } else {
                    backupConfig.put("backup_config_language_gl",isChecked);
                }
            }
        });

        // Same rule for the "it" key.
        languageItalianCheck.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(!isChecked && !languageEnglishCheck.isChecked() && !languageFrenchCheck.isChecked() && !languageSpanishCheck.isChecked()
                        && !languageCatalanCheck.isChecked() && !languagePortugueseCheck.isChecked() && !languageGalicianCheck.isChecked()
                        && !languageGermanCheck.isChecked()) {
                    languageItalianCheck.setChecked(true);
                } else {
                    backupConfig.put("backup_config_language_it",isChecked);
                }
            }
        });

    }

    /**
     * Check if the external storage is mounted to access files within
     * @return true if the external storage is mounted
     */
    public boolean isStorageMounted() {
        boolean storageMounted = false;
        String state = Environment.getExternalStorageState();
        // Only the exact MEDIA_MOUNTED state counts, so storage mounted read-only, or in any other
        // state, yields false and sends exportBackup to its error dialog.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            storageMounted = true;
        }
        return storageMounted;
    }

    /**
     * Replaces the default back behavior without calling super. While the loading overlay is
     * anything but GONE, the press is ignored. Otherwise the activity finishes with
     * RESULT_CANCELED and an empty Intent, so the caller cannot tell a saved backup from a
     * dismissed screen through this result.
     */
    @Override
    public void onBackPressed() {

        if(loadingLayout.getVisibility() == View.GONE) {
            final Intent data = new Intent();

            this.setResult(RESULT_CANCELED, data);
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must be set before the toolbar and initViews look up
        // views, and the listeners must exist before the map is seeded. Up navigation is routed
        // back to onBackPressed by onOptionsItemSelected.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup);

        // Toolbar
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setToolbarCustomTitle(toolbar, getString(R.string.backup_toolbar));
        setSupportActionBar(toolbar);

        // getSupportActionBar is non-null here because setSupportActionBar has just installed the
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initViews();
        initListeners();

        // The map is seeded from the checkboxes' initial state in the layout, not from fixed
        // defaults. Editing a box's checked attribute in activity_backup therefore changes what is
        // exported when the user touches nothing.
        backupConfig = new HashMap<>();

        backupConfig.put("backup_config_vocabulary_voice",vocabularyVoiceCheck.isChecked());
        backupConfig.put("backup_config_vocabulary_visual",vocabularyVisualCheck.isChecked());
        backupConfig.put("backup_config_vocabulary_general",vocabularyGeneralCheck.isChecked());
        backupConfig.put("backup_config_vocabulary_empty",vocabularyEmptyCheck.isChecked());

        backupConfig.put("backup_config_tags_tags",tagsTagsCheck.isChecked());
        backupConfig.put("backup_config_tags_sentences",tagsSentencesCheck.isChecked());

        backupConfig.put("backup_config_language_es",languageSpanishCheck.isChecked());
        backupConfig.put("backup_config_language_en",languageEnglishCheck.isChecked());
        backupConfig.put("backup_config_language_fr",languageFrenchCheck.isChecked());
        backupConfig.put("backup_config_language_ca",languageCatalanCheck.isChecked());
        backupConfig.put("backup_config_language_ge",languageGermanCheck.isChecked());
        backupConfig.put("backup_config_language_po",languagePortugueseCheck.isChecked());
        backupConfig.put("backup_config_language_gl",languageGalicianCheck.isChecked());
        backupConfig.put("backup_config_language_it",languageItalianCheck.isChecked());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the vocabulary editor's menu resource. Its action_menu_save item is the one that
        // triggers the export below.
        getMenuInflater().inflate(R.menu.menu_edit_vocabulary, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both handled items consume the event by returning true. Anything else falls through to
        // the superclass.
        final int id = item.getItemId();

        switch (id) {
            case R.id.action_menu_save:
                // The export runs here directly from the menu callback, using the live selection
                // map.
                exportBackup(backupConfig);
                return true;
            case android.R.id.home:
                // Up shares the back path, so the toolbar arrow is also blocked while the loading
                // overlay is showing.
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Only forwards to the superclass. Selection state lives in backupConfig and the checkboxes,
     * and nothing is saved or restored here.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Only forwards to the superclass. The map is not rebuilt from the checkboxes on resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
