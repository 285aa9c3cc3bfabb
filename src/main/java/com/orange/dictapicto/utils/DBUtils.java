/*
 * Seeds the database with a starter set of vocabulary, five categories and their example
 * sentences, all written through the manager returned by
 * DPApplication.getInstance().getDbManager(). addDefaultData is the only public entry point. It
 * first calls addVocabulary, which stores three pictured words and nineteen picture-less generic
 * words. Then, for each category, it builds a DPCategory with a display order, a creation time, a
 * name and a thumbnail picked by lemma lookup, stores it, and passes the stored category to the
 * matching sentence method. Each sentence method creates one DPWord per position, chooses a
 * picture by a fixed index into a lemma lookup, stores the word, collects the words into a
 * DPSentences and stores that under the category id. Categories must be stored before their
 * sentences so their ids are available, and vocabulary goes first because the sentences look up
 * its lemmas.
 */
package com.orange.dictapicto.utils;

import com.orange.dictapicto.DPApplication;
import com.orange.dictapicto.constants.AppConstants;
import com.orange.dictapicto.model.DPCategory;
import com.orange.dictapicto.model.DPPicture;
import com.orange.dictapicto.model.DPSentences;
import com.orange.dictapicto.model.DPWord;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Utils methods for database initialization.
 */
public class DBUtils {

    /**
     * Adds the default vocabulary and 5 categories of default sentences
     */
    public static void addDefaultData() {

        //Add Default vocabulary first
        addVocabulary();

        // These two locals are reused by all five category blocks. Each block overwrites both
        // before reading them, so no thumbnail carries over from one category to the next.
        ArrayList<Integer> pictureIds;
        DPPicture picture;

        //Category FAMILY
        DPCategory catFamily = new DPCategory();
        // Display orders 0 through 4 follow the sequence in which the categories are created here:
        // family, leisure, school, sanitary, activities. Inserting a new category in the middle
        // means renumbering the later ones by hand, because nothing computes these values.
        catFamily.setDisplayOrder(0);
        // Calendar.getInstance().getTimeInMillis() returns milliseconds since the Unix epoch, so
        // the stored value does not depend on the time zone. Each category and each sentence reads
        // the clock separately, so the stamps differ by however long the preceding inserts took.
        catFamily.setDateCreated(Calendar.getInstance().getTimeInMillis());
        catFamily.setName("FAMILIA");

        //Category thumbnail
        pictureIds = DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("casa");
        // readPicture turns the chosen id into the DPPicture object the category holds. The CASA
        // word in the first family sentence also reads index 1 of the "casa" lookup, so the
        // category thumbnail and that word's picture come from the same position.
        picture = DPApplication.getInstance().getDbManager().readPicture(pictureIds.get(1));
        catFamily.setPicture(picture);

        // The object returned by addCategory replaces the local one because the sentence method
        // reads getId() from it. That id is what addSentence receives, so the stored category has
        // to be the object handed on, and storing must happen before the sentences are built.
        catFamily = DPApplication.getInstance().getDbManager().addCategory(catFamily);

        //Sentences for family category
        addSentencesFamily(catFamily);


        //Category LEISURE
        DPCategory catLeisure = new DPCategory();
        // Leisure is second in display order. Unlike the other categories, its thumbnail lemma
        // "ocio" matches the category name.
        catLeisure.setDisplayOrder(1);
        catLeisure.setDateCreated(Calendar.getInstance().getTimeInMillis());
        catLeisure.setName("OCIO");

        //Category thumbnail
        pictureIds = DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("ocio");
        // This block reads index 0, so a single id from the "ocio" lookup is enough. The family,
        // school, sanitary and activities thumbnails all read index 1 and need at least two.
        picture = DPApplication.getInstance().getDbManager().readPicture(pictureIds.get(0));
        catLeisure.setPicture(picture);

        // The category is stored before addSentencesLeisure runs. Reversing the two calls would
        // give addSentence whatever getId() held before the insert, not the id addCategory
        // assigned.
        catLeisure = DPApplication.getInstance().getDbManager().addCategory(catLeisure);
        //Sentences for leisure category
        addSentencesLeisure(catLeisure);

        //Category SCHOOL
        DPCategory catSchool = new DPCategory();
        // School takes display order 2, between leisure and sanitary.
        catSchool.setDisplayOrder(2);
        catSchool.setDateCreated(Calendar.getInstance().getTimeInMillis());
        catSchool.setName("COLEGIO");

        //Category thumbnail
        pictureIds = DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("colegio");
        // This reads index 1 of the "colegio" lookup. The COLEGIO word in the first school
        // sentence reads the same lemma and index, so the thumbnail and that word use the same
        // list position.
        picture = DPApplication.getInstance().getDbManager().readPicture(pictureIds.get(1));
        catSchool.setPicture(picture);

        // The stored category replaces the local so that addSentencesSchool receives the object
        // carrying the assigned id.
        catSchool = DPApplication.getInstance().getDbManager().addCategory(catSchool);
        //Sentences for school category
        addSentencesSchool(catSchool);

        //Category SANITARY
        DPCategory catSanitary = new DPCategory();
        // Sanitary takes display order 3. Its thumbnail lemma "hospital" is a separate string from
        // the category name "SANITARIO", so renaming one has no effect on the other.
        catSanitary.setDisplayOrder(3);
        catSanitary.setDateCreated(Calendar.getInstance().getTimeInMillis());
        catSanitary.setName("SANITARIO");

        //Category thumbnail
        pictureIds = DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("hospital");
        // Index 1 requires the "hospital" lookup to return at least two ids; a shorter list throws
        // before the category is stored.
        picture = DPApplication.getInstance().getDbManager().readPicture(pictureIds.get(1));
        catSanitary.setPicture(picture);

        // The sanitary sentence method reads getId() from this returned object, so it must replace
        // the unsaved one.
        catSanitary = DPApplication.getInstance().getDbManager().addCategory(catSanitary);
        //Sentences for sanitary category
        addSentencesSanitary(catSanitary);

        //Category ACTIVITIES
        DPCategory catActivities = new DPCategory();
        // Activities is the last category, at display order 4.
        catActivities.setDisplayOrder(4);
        catActivities.setDateCreated(Calendar.getInstance().getTimeInMillis());
        catActivities.setName("ACTIVIDADES");

        //Category thumbnail
        pictureIds = DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("calles");
        // The thumbnail comes from index 1 of the "calles" lookup, which again means at least two
        // ids must be returned.
        picture = DPApplication.getInstance().getDbManager().readPicture(pictureIds.get(1));
        catActivities.setPicture(picture);

        // This is the last category insert. After addSentencesActivities returns, addDefaultData
        // ends with no return value and no summary of what was stored.
        catActivities = DPApplication.getInstance().getDbManager().addCategory(catActivities);
        //Sentences for activities category
        addSentencesActivities(catActivities);
    }

    /**
     * Add default vocabulary words
     */
    private static void addVocabulary() {

        // A fresh DPPicture is created only for the first pictured word. The next two pictured
        // words reuse this same variable instead of constructing new objects.
        DPPicture picture = new DPPicture();
        // The picture carries only the arasaac flag, set to false, and a remote image path; no id
        // is set before addPicture.
        picture.setArasaac(false);
        picture.setPath("http://ws.pictograms.example/extra/anticipacion.png");
        // addPicture's result replaces the local, so the id later read with picture.getId() is the
        // one addPicture returned, not a value from the object built here.
        picture = DPApplication.getInstance().getDbManager().addPicture(picture);

        DPWord word = new DPWord();
        // The three pictured vocabulary words are made visible; the generic words further down set
        // this flag to false.
        word.setImageVisible(true);
        // WORD_TYPE_VOCABULARY marks these base words. The sentence words below use
        // WORD_TYPE_SENTENCE.
        word.setVocabularyType(AppConstants.WORD_TYPE_VOCABULARY);
        // Lemma and name are identical for every vocabulary word, lowercase with the accent kept.
        // The category sentences later look up pictures with the same strings "anticipación",
        // "norma" and "pregunta", so editing a lemma here without editing those lookups breaks the
        // match.
        word.setLemma("anticipación");
        word.setName("anticipación");
        // The picture is linked twice: as the selected picture and as the single entry in the
        // word's picture id list. Calling add on getPictureIds() relies on a new DPWord already
        // holding a mutable list there.
        word.setSelectedPic(picture);
        word.getPictureIds().add(picture.getId());

        // The id returned by addWord is ignored for vocabulary words, unlike the sentence words
        // that write it back with setId, because these objects are not referenced again in this
        // class.
        DPApplication.getInstance().getDbManager().addWord(word, false);

        // The path is changed on the object addPicture returned for "anticipación", and that
        // object is passed to addPicture again. The returned object then replaces the local and
        // supplies the id for "norma". Whether this inserts a second row or updates the first is
        // decided inside addPicture.
        picture.setPath("http://ws.pictograms.example/extra/norma.png");
        picture = DPApplication.getInstance().getDbManager().addPicture(picture);

        // A new DPWord is needed for each pictured word because the id list accumulates. Reusing
        // the previous object would leave the "anticipación" picture id in the list of "norma" as
        // well.
        word = new DPWord();
        word.setImageVisible(true);
        word.setVocabularyType(AppConstants.WORD_TYPE_VOCABULARY);
        word.setLemma("norma");
        word.setName("norma");
        word.setSelectedPic(picture);
        word.getPictureIds().add(picture.getId());
        DPApplication.getInstance().getDbManager().addWord(word, false);

        picture.setPath("http://ws.pictograms.example/extra/pregunta.png");
        // This repeats the same reuse of one picture object: the path is changed and addPicture's
        // result becomes the picture for "pregunta".
        picture = DPApplication.getInstance().getDbManager().addPicture(picture);

        word = new DPWord();
        word.setImageVisible(true);
        word.setVocabularyType(AppConstants.WORD_TYPE_VOCABULARY);
        word.setLemma("pregunta");
        word.setName("pregunta");
        word.setSelectedPic(picture);
        word.getPictureIds().add(picture.getId());
        // "pregunta" is the last of the three pictured vocabulary words; each has exactly one
        // picture id in its list.
        DPApplication.getInstance().getDbManager().addWord(word, false);

        //Generic words

        word = new DPWord();
        // The nineteen generic words all share this one DPWord. Only the lemma and name change
        // between addWord calls, so visibility, vocabulary type and the absence of any selected
        // picture or picture id stay the same for every one. The code never sets or resets an id
        // on this object between calls.
        word.setImageVisible(false);
        word.setVocabularyType(AppConstants.WORD_TYPE_VOCABULARY);

        // Both lemma and name are set before every call. Skipping either would store the previous
        // word's value in that field, because the object is not cleared between calls.
        word.setLemma("como");
        word.setName("como");
        DPApplication.getInstance().getDbManager().addWord(word, false);

        word.setLemma("con");
        word.setName("con");
        DPApplication.getInstance().getDbManager().addWord(word, false);

        word.setLemma("de");
        word.setName("de");
        DPApplication.getInstance().getDbManager().addWord(word, false);

        word.setLemma("del");
        word.setName("del");
        DPApplication.getInstance().getDbManager().addWord(word, false);

        // The articles "el", "la", "las" and "los" are stored as four separate words. No grouping
        // by gender or number is done here.
        word.setLemma("el");
        word.setName("el");
        DPApplication.getInstance().getDbManager().addWord(word, false);

        word.setLemma("en");
        word.setName("en");
        DPApplication.getInstance().getDbManager().addWord(word, false);

        word.setLemma("la");
        word.setName("la");
        DPApplication.getInstance().getDbManager().addWord(word, false);

        word.setLemma("las");
        word.setName("las");
        DPApplication.getInstance().getDbManager().addWord(word, false);

        word.setLemma("los");
        word.setName("los");
        DPApplication.getInstance().getDbManager().addWord(word, false);

        word.setLemma("para");
        word.setName("para");
        DPApplication.getInstance().getDbManager().addWord(word, false);

        word.setLemma("pero");
        word.setName("pero");
        DPApplication.getInstance().getDbManager().addWord(word, false);

        word.setLemma("por");
        word.setName("por");
        DPApplication.getInstance().getDbManager().addWord(word, false);

        // "que" is stored without an accent. The question sentences later look up the lemma "qué",
        // which is a different string from this vocabulary entry.
        word.setLemma("que");
        word.setName("que");
        DPApplication.getInstance().getDbManager().addWord(word, false);

        word.setLemma("se");
        word.setName("se");
        DPApplication.getInstance().getDbManager().addWord(word, false);

        // "si" is stored without an accent, the same way as every other generic word in this list.
        word.setLemma("si");
        word.setName("si");
        DPApplication.getInstance().getDbManager().addWord(word, false);

        // The indefinite articles "un", "una", "unos" and "unas" follow as four more separate
        // calls on the same shared object.
        word.setLemma("un");
        word.setName("un");
        DPApplication.getInstance().getDbManager().addWord(word, false);

        word.setLemma("una");
        word.setName("una");
        DPApplication.getInstance().getDbManager().addWord(word, false);

        word.setLemma("unos");
        word.setName("unos");
        DPApplication.getInstance().getDbManager().addWord(word, false);

        // This is the last of the nineteen generic words. The method returns nothing, and the
        // stored ids are not collected.
        word.setLemma("unas");
        word.setName("unas");
        DPApplication.getInstance().getDbManager().addWord(word, false);
    }

    /**
     * Add sentences to family category
     * @param catFamily : family category
     */
    private static void addSentencesFamily(DPCategory catFamily){


        //First sentence : ANTICIPACIÓN, VAMOS CASA ABUELA
        DPWord word1 = new DPWord();
        // Every sentence word is a new DPWord, even when the same lemma appears in several
        // sentences. Each gets its own id from addWord and is added to exactly one sentence, so
        // changing a word here does not affect matching words in other sentences.
        word1.setImageVisible(true);
        // The name holds the displayed uppercase form and the lemma holds a lowercase form. They
        // are set separately and need not match, as with VAMOS and "vamos" or QUIERES and
        // "querer".
        word1.setName("ANTICIPACIÓN");
        word1.setLemma("anticipación");
        // setOrder gives the word's position in its sentence, counting from 0. It must agree with
        // the sequence of getWords().add calls below, which add the words in this same order.
        word1.setOrder(0);
        word1.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        // setType takes a plain int. This class uses the values 1, 2 and 3 and passes them through
        // unchanged; neighbouring words in the same sentence often carry different values.
        word1.setType(2);

        // This lookup uses the lemma that addVocabulary stored with a single picture. The size
        // check leaves the selected picture unset when the lookup returns no ids; otherwise the
        // first id is chosen.
        word1.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("anticipación"));
        if(word1.getPictureIds().size() > 0) {
            word1.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word1.getPictureIds().get(0)));
        }
        // addWord's id is written back with setId so the object later added to the sentence
        // already carries the id addWord returned when addSentence runs.
        word1.setId(DPApplication.getInstance().getDbManager().addWord(word1, false));


        DPWord word2 = new DPWord();
        word2.setImageVisible(true);
        word2.setName("VAMOS");
        word2.setLemma("vamos");
        word2.setOrder(1);
        word2.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word2.setType(3);

        // Pictures come from the lemma "ir" while the stored lemma stays "vamos", so the picture
        // source and the lemma come from different strings. There is no size check: index 5 needs
        // at least six ids, or ArrayList.get throws and every later insert is skipped. Every VAMOS
        // word in this class reads index 5 of "ir".
        word2.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("ir"));
        //We have to set a default picture
        word2.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word2.getPictureIds().get(5)));
        word2.setId(DPApplication.getInstance().getDbManager().addWord(word2, false));

        DPWord word3 = new DPWord();
        word3.setImageVisible(true);
        word3.setName("CASA");
        word3.setLemma("casa");
        word3.setOrder(2);
        word3.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word3.setType(2);

        // CASA reads index 1 of "casa", the same position the family category thumbnail uses.
        word3.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("casa"));
        //We have to set a default picture
        word3.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word3.getPictureIds().get(1)));
        word3.setId(DPApplication.getInstance().getDbManager().addWord(word3, false));

        DPWord word4 = new DPWord();
        word4.setImageVisible(true);
        word4.setName("ABUELA");
        word4.setLemma("abuela");
        word4.setOrder(3);
        word4.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word4.setType(2);

        // ABUELA is stored with the lemma "abuela", but its pictures are looked up under "yaya"
        // and the first id is selected.
        word4.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("yaya"));
        //We have to set a default picture
        word4.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word4.getPictureIds().get(0)));
        word4.setId(DPApplication.getInstance().getDbManager().addWord(word4, false));


        // The sentence's creation time is read only after all four of its words have been stored,
        // so it is never earlier than their inserts.
        DPSentences sentence1 = new DPSentences();
        sentence1.setDateCreated(Calendar.getInstance().getTimeInMillis());

        // Words go into the list in the same order as their setOrder values 0 to 3, and each
        // already holds the id addWord returned.
        sentence1.getWords().add(word1);
        sentence1.getWords().add(word2);
        sentence1.getWords().add(word3);
        sentence1.getWords().add(word4);

        // addSentence receives catFamily's id, which is available only because addDefaultData
        // stored the category before calling this method. The returned id is written back, but
        // this sentence object is not used again.
        sentence1.setId(DPApplication.getInstance().getDbManager().addSentence(sentence1, catFamily.getId()));

        //Second sentence : NORMA, JUGAR EN SALÓN


        DPWord word11 = new DPWord();
        // The second sentence's words are named with a trailing 1 (word11, word21 and so on) so
        // they do not clash with the first sentence's locals in this method.
        word11.setImageVisible(true);
        word11.setName("NORMA");
        word11.setLemma("norma");
        word11.setOrder(0);
        word11.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word11.setType(2);

        // The "norma" lookup is guarded in the same way as "anticipación": an empty result leaves
        // no selected picture, and otherwise the first id is used.
        word11.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("norma"));
        if(word11.getPictureIds().size() > 0) {
            word11.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word11.getPictureIds().get(0)));
        }
        word11.setId(DPApplication.getInstance().getDbManager().addWord(word11, false));


        DPWord word21 = new DPWord();
        word21.setImageVisible(true);
        word21.setName("JUGAR");
        word21.setLemma("jugar");
        word21.setOrder(1);
        word21.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word21.setType(3);

        // JUGAR reads index 3 of the "jugar" lookup, so that lemma must return at least four ids.
        word21.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("jugar"));
        //We have to set a default picture
        word21.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word21.getPictureIds().get(3)));
        word21.setId(DPApplication.getInstance().getDbManager().addWord(word21, false));

        DPWord word31 = new DPWord();
        word31.setImageVisible(true);
        word31.setName("EN");
        word31.setLemma("en");
        word31.setOrder(2);
        word31.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word31.setType(2);

        // "EN" is a full sentence word with its own picture. It reads index 1 of the "en" lookup,
        // which therefore needs at least two ids.
        word31.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("en"));
        //We have to set a default picture
        word31.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word31.getPictureIds().get(1)));
        word31.setId(DPApplication.getInstance().getDbManager().addWord(word31, false));


        DPWord word41 = new DPWord();
        word41.setImageVisible(true);
        word41.setName("SALÓN");
        word41.setLemma("salón");
        word41.setOrder(3);
        word41.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word41.setType(2);

        // SALÓN keeps the accented lemma both as the stored value and as the lookup key, and takes
        // the first id.
        word41.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("salón"));
        //We have to set a default picture
        word41.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word41.getPictureIds().get(0)));
        word41.setId(DPApplication.getInstance().getDbManager().addWord(word41, false));


        DPSentences sentence2 = new DPSentences();
        sentence2.setDateCreated(Calendar.getInstance().getTimeInMillis());
        // The word list of a new sentence is cleared before filling it. Most first sentences
        // skip this step.
        sentence2.getWords().clear();
        // The four words go in with orders 0 to 3, matching the values set on each word above.
        sentence2.getWords().add(word11);
        sentence2.getWords().add(word21);
        sentence2.getWords().add(word31);
        sentence2.getWords().add(word41);


        // This is the second sentence under the same family id; the family category ends up with
        // three sentences.
        sentence2.setId(DPApplication.getInstance().getDbManager().addSentence(sentence2, catFamily.getId()));

        //Third sentence : PREGUNTA, QUÉ QUIERES MERENDAR ?


        DPWord word12 = new DPWord();
        // The third family sentence has five words, with the question mark stored as a word of its
        // own.
        word12.setImageVisible(true);
        word12.setName("PREGUNTA");
        word12.setLemma("pregunta");
        word12.setOrder(0);
        word12.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word12.setType(2);

        word12.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("pregunta"));
        if(word12.getPictureIds().size() > 0) {
            word12.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word12.getPictureIds().get(0)));
        }
        word12.setId(DPApplication.getInstance().getDbManager().addWord(word12, false));


        DPWord word22 = new DPWord();
        word22.setImageVisible(true);
        word22.setName("QUÉ");
        word22.setLemma("qué");
        word22.setOrder(1);
        word22.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word22.setType(3);

        // QUÉ uses the accented lemma for both the stored value and the lookup, so it does not
        // reuse the unaccented vocabulary word "que". Index 1 needs two ids.
        word22.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("qué"));
        //We have to set a default picture
        word22.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word22.getPictureIds().get(1)));
        word22.setId(DPApplication.getInstance().getDbManager().addWord(word22, false));

        DPWord word32 = new DPWord();
        word32.setImageVisible(true);
        word32.setName("QUIERES");
        word32.setLemma("querer");
        word32.setOrder(2);
        word32.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word32.setType(2);

        // QUIERES is stored with the lemma "querer", but its pictures come from "apetecer", and
        // the first id is selected.
        word32.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("apetecer"));
        //We have to set a default picture
        word32.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word32.getPictureIds().get(0)));
        word32.setId(DPApplication.getInstance().getDbManager().addWord(word32, false));


        DPWord word42 = new DPWord();
        word42.setImageVisible(true);
        word42.setName("MERENDAR");
        word42.setLemma("merendar");
        word42.setOrder(3);
        word42.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word42.setType(2);

        // MERENDAR reads index 1 of its own lemma's lookup.
        word42.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("merendar"));
        //We have to set a default picture
        word42.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word42.getPictureIds().get(1)));
        word42.setId(DPApplication.getInstance().getDbManager().addWord(word42, false));

        // The question mark is a word at order 4, with name and lemma both "?" and its picture
        // taken from the first id of the "?" lookup. Each of the three question sentences in this
        // class ends with a word built this way.
        DPWord word5 = new DPWord();
        word5.setImageVisible(true);
        word5.setName("?");
        word5.setLemma("?");
        word5.setOrder(4);
        word5.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word5.setType(2);

        word5.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("?"));
        //We have to set a default picture
        word5.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word5.getPictureIds().get(0)));
        word5.setId(DPApplication.getInstance().getDbManager().addWord(word5, false));

        // Five words go into the list here, in the order 0 to 4 that their setOrder values give.
        DPSentences sentence3 = new DPSentences();
        sentence3.setDateCreated(Calendar.getInstance().getTimeInMillis());
        sentence3.getWords().clear();
        sentence3.getWords().add(word12);
        sentence3.getWords().add(word22);
        sentence3.getWords().add(word32);
        sentence3.getWords().add(word42);
        sentence3.getWords().add(word5);

        // The third sentence is stored under the family id, which completes the family category.
        sentence3.setId(DPApplication.getInstance().getDbManager().addSentence(sentence3, catFamily.getId()));
    }

    /**
     * Add sentences to leisure category
     * @param catLeisure : Leisure category
     */
    private static void addSentencesLeisure(DPCategory catLeisure){

        //First sentence : NORMA, CINE SENTADO SILENCIO VER


        DPWord word1 = new DPWord();
        // The first leisure sentence has five words: NORMA, CINE, SENTADO, SILENCIO and VER.
        word1.setImageVisible(true);
        word1.setName("NORMA");
        word1.setLemma("norma");
        word1.setOrder(0);
        word1.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word1.setType(2);

        // This is the same guarded "norma" lookup used in the family sentence. It is run again
        // rather than shared, because each sentence word is its own object.
        word1.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("norma"));
        if(word1.getPictureIds().size() > 0) {
            word1.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word1.getPictureIds().get(0)));
        }
        word1.setId(DPApplication.getInstance().getDbManager().addWord(word1, false));


        DPWord word2 = new DPWord();
        word2.setImageVisible(true);
        word2.setName("CINE");
        word2.setLemma("cine");
        word2.setOrder(1);
        word2.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word2.setType(3);

        // CINE reads the first id of the "cine" lookup, so one id is enough here.
        word2.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("cine"));
        //We have to set a default picture
        word2.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word2.getPictureIds().get(0)));
        word2.setId(DPApplication.getInstance().getDbManager().addWord(word2, false));

        DPWord word3 = new DPWord();
        word3.setImageVisible(true);
        word3.setName("SENTADO");
        word3.setLemma("sentar");
        word3.setOrder(2);
        word3.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word3.setType(2);

        // SENTADO here stores and looks up the lemma "sentar" and reads index 1. The sanitary
        // SENTADO also uses "sentar" but reads index 0. The school and activities versions use
        // "sentados" and "sentado".
        word3.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("sentar"));
        //We have to set a default picture
        word3.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word3.getPictureIds().get(1)));
        word3.setId(DPApplication.getInstance().getDbManager().addWord(word3, false));

        DPWord word4 = new DPWord();
        word4.setImageVisible(true);
        word4.setName("SILENCIO");
        word4.setLemma("silencio");
        word4.setOrder(3);
        word4.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word4.setType(2);

        // SILENCIO reads index 1, so its lookup needs two ids.
        word4.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("silencio"));
        //We have to set a default picture
        word4.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word4.getPictureIds().get(1)));
        word4.setId(DPApplication.getInstance().getDbManager().addWord(word4, false));


        DPWord word5 = new DPWord();
        word5.setImageVisible(true);
        word5.setName("VER");
        word5.setLemma("ver");
        word5.setOrder(4);
        word5.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word5.setType(2);

        // VER reads index 7 of the "ver" lookup, which therefore needs at least eight ids. VEMOS
        // in the third leisure sentence reads index 4 of the same lemma, so the two words take
        // different positions from one list.
        word5.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("ver"));
        //We have to set a default picture
        word5.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word5.getPictureIds().get(7)));
        word5.setId(DPApplication.getInstance().getDbManager().addWord(word5, false));


        // This first leisure sentence is filled without a clear call, in the order of the words'
        // setOrder values 0 to 4.
        DPSentences sentence1 = new DPSentences();
        sentence1.setDateCreated(Calendar.getInstance().getTimeInMillis());
        sentence1.getWords().add(word1);
        sentence1.getWords().add(word2);
        sentence1.getWords().add(word3);
        sentence1.getWords().add(word4);
        sentence1.getWords().add(word5);

        // The sentence is attached to catLeisure's stored id, which addDefaultData assigned before
        // calling this method.
        sentence1.setId(DPApplication.getInstance().getDbManager().addSentence(sentence1, catLeisure.getId()));

        //Second sentence : CUMPLEAÑOS, COMER, CANTAR, SOPLAR, REGALO


        DPWord word11 = new DPWord();
        // The second leisure sentence starts with CUMPLEAÑOS and has five words in total.
        word11.setImageVisible(true);
        word11.setName("CUMPLEAÑOS");
        word11.setLemma("cumpleaños");
        word11.setOrder(0);
        word11.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word11.setType(2);

        // The size check skips picture selection when the lookup is empty. Otherwise the second
        // id, index 1, is taken rather than the first.
        word11.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("cumpleaños"));
        if(word11.getPictureIds().size() > 0) {
            word11.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word11.getPictureIds().get(1)));
        }
        word11.setId(DPApplication.getInstance().getDbManager().addWord(word11, false));


        DPWord word21 = new DPWord();
        word21.setImageVisible(true);
        word21.setName("COMER");
        word21.setLemma("comer");
        word21.setOrder(1);
        word21.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word21.setType(3);

        // COMER reads index 5 of the "comer" lookup, so six ids are needed.
        word21.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("comer"));
        //We have to set a default picture
        word21.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word21.getPictureIds().get(5)));
        word21.setId(DPApplication.getInstance().getDbManager().addWord(word21, false));

        DPWord word31 = new DPWord();
        word31.setImageVisible(true);
        word31.setName("CANTAR");
        word31.setLemma("cantar");
        word31.setOrder(2);
        word31.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word31.setType(2);

        // CANTAR reads index 2 of the "cantar" lookup.
        word31.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("cantar"));
        //We have to set a default picture
        word31.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word31.getPictureIds().get(2)));
        word31.setId(DPApplication.getInstance().getDbManager().addWord(word31, false));

        DPWord word41 = new DPWord();
        word41.setImageVisible(true);
        word41.setName("SOPLAR");
        word41.setLemma("soplar");
        word41.setOrder(3);
        word41.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word41.setType(2);

        // SOPLAR reads index 5, which needs at least six ids for "soplar".
        word41.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("soplar"));
        //We have to set a default picture
        word41.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word41.getPictureIds().get(5)));
        word41.setId(DPApplication.getInstance().getDbManager().addWord(word41, false));


        DPWord word51 = new DPWord();
        word51.setImageVisible(true);
        word51.setName("REGALO");
        word51.setLemma("regalar");
        word51.setOrder(4);
        word51.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word51.setType(2);

        // REGALO here uses the lemma "regalar" and reads index 2. The sanitary REGALO uses the
        // lemma "regalo" and reads index 0, so the two REGALO words differ in both lemma and
        // picture source.
        word51.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("regalar"));
        //We have to set a default picture
        word51.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word51.getPictureIds().get(2)));
        word51.setId(DPApplication.getInstance().getDbManager().addWord(word51, false));


        DPSentences sentence2 = new DPSentences();
        sentence2.setDateCreated(Calendar.getInstance().getTimeInMillis());
        sentence2.getWords().clear();
        sentence2.getWords().add(word11);
        sentence2.getWords().add(word21);
        sentence2.getWords().add(word31);
        sentence2.getWords().add(word41);
        sentence2.getWords().add(word51);
        // The five words are stored as the second leisure sentence, with the returned id written
        // back.
        sentence2.setId(DPApplication.getInstance().getDbManager().addSentence(sentence2, catLeisure.getId()));

        //Third sentence : PREGUNTA, QUÉ PELÍCULA VEMOS ?


        DPWord word12 = new DPWord();
        // The third leisure sentence repeats the question pattern: PREGUNTA, QUÉ, a noun, a verb,
        // and "?".
        word12.setImageVisible(true);
        word12.setName("PREGUNTA");
        word12.setLemma("pregunta");
        word12.setOrder(0);
        word12.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word12.setType(2);

        word12.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("pregunta"));
        if(word12.getPictureIds().size() > 0) {
            word12.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word12.getPictureIds().get(0)));
        }
        word12.setId(DPApplication.getInstance().getDbManager().addWord(word12, false));


        DPWord word22 = new DPWord();
        word22.setImageVisible(true);
        word22.setName("QUÉ");
        word22.setLemma("qué");
        word22.setOrder(1);
        word22.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word22.setType(3);

        // QUÉ is built the same way as in the family question: accented lemma, index 1.
        word22.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("qué"));
        //We have to set a default picture
        word22.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word22.getPictureIds().get(1)));
        word22.setId(DPApplication.getInstance().getDbManager().addWord(word22, false));

        DPWord word32 = new DPWord();
        word32.setImageVisible(true);
        word32.setName("PELÍCULA");
        word32.setLemma("película");
        word32.setOrder(2);
        word32.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word32.setType(2);

        // PELÍCULA reads index 1 of its lookup, so two ids are required.
        word32.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("película"));
        //We have to set a default picture
        word32.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word32.getPictureIds().get(1)));
        word32.setId(DPApplication.getInstance().getDbManager().addWord(word32, false));

        DPWord word42 = new DPWord();
        word42.setImageVisible(true);
        word42.setName("VEMOS");
        word42.setLemma("ver");
        word42.setOrder(3);
        word42.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word42.setType(2);

        // VEMOS is stored with the lemma "ver" and reads index 4 of the same "ver" lookup that VER
        // uses at index 7.
        word42.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("ver"));
        //We have to set a default picture
        word42.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word42.getPictureIds().get(4)));
        word42.setId(DPApplication.getInstance().getDbManager().addWord(word42, false));

        DPWord word52 = new DPWord();
        word52.setImageVisible(true);
        word52.setName("?");
        word52.setLemma("?");
        word52.setOrder(4);
        word52.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word52.setType(2);

        // The closing "?" again takes the first id of the "?" lookup.
        word52.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("?"));
        //We have to set a default picture
        word52.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word52.getPictureIds().get(0)));
        word52.setId(DPApplication.getInstance().getDbManager().addWord(word52, false));


        DPSentences sentence3 = new DPSentences();
        sentence3.setDateCreated(Calendar.getInstance().getTimeInMillis());
        sentence3.getWords().clear();
        sentence3.getWords().add(word12);
        sentence3.getWords().add(word22);
        sentence3.getWords().add(word32);
        sentence3.getWords().add(word42);
        sentence3.getWords().add(word52);
        // This third sentence completes the leisure category with three sentences.
        sentence3.setId(DPApplication.getInstance().getDbManager().addSentence(sentence3, catLeisure.getId()));
    }

    /**
     * Add sentences for school category
     * @param catSchool : School category
     */
    private static void addSentencesSchool(DPCategory catSchool){

        //First sentence : ANTICIPACIÓN, COCHE COLEGIO


        DPWord word1 = new DPWord();
        // The first school sentence has three words: ANTICIPACIÓN, COCHE and COLEGIO.
        word1.setImageVisible(true);
        word1.setName("ANTICIPACIÓN");
        word1.setLemma("anticipación");
        word1.setOrder(0);
        word1.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word1.setType(2);

        word1.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("anticipación"));
        if(word1.getPictureIds().size() > 0) {
            word1.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word1.getPictureIds().get(0)));
        }
        word1.setId(DPApplication.getInstance().getDbManager().addWord(word1, false));


        DPWord word2 = new DPWord();
        word2.setImageVisible(true);
        word2.setName("COCHE");
        word2.setLemma("coche");
        word2.setOrder(1);
        word2.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word2.setType(3);

        // COCHE reads index 4 of the "coche" lookup, so five ids are needed.
        word2.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("coche"));
        //We have to set a default picture
        word2.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word2.getPictureIds().get(4)));
        word2.setId(DPApplication.getInstance().getDbManager().addWord(word2, false));

        DPWord word3 = new DPWord();
        word3.setImageVisible(true);
        word3.setName("COLEGIO");
        word3.setLemma("colegio");
        word3.setOrder(2);
        word3.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word3.setType(2);

        // COLEGIO reads index 1 of "colegio", the same position the school thumbnail uses.
        word3.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("colegio"));
        //We have to set a default picture
        word3.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word3.getPictureIds().get(1)));
        word3.setId(DPApplication.getInstance().getDbManager().addWord(word3, false));

        DPSentences sentence1 = new DPSentences();
        sentence1.setDateCreated(Calendar.getInstance().getTimeInMillis());
        sentence1.getWords().add(word1);
        sentence1.getWords().add(word2);
        sentence1.getWords().add(word3);

        // The sentence is attached to catSchool's id; the list was filled without a clear call.
        sentence1.setId(DPApplication.getInstance().getDbManager().addSentence(sentence1, catSchool.getId()));

        //Second sentence : 1, COLGAR, 2, COLGAR, 3, SENTADO


        DPWord word11 = new DPWord();
        // Numerals are words whose name and lemma are both the digit string. The lookups for "1",
        // "2" and "3" all read index 1, both here and in the sanitary sentence.
        word11.setImageVisible(true);
        word11.setName("1");
        word11.setLemma("1");
        word11.setOrder(0);
        word11.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word11.setType(2);

        word11.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("1"));
        // Only this first numeral is guarded. The guard skips selection on an empty list and
        // otherwise takes index 1.
        if(word11.getPictureIds().size() > 0) {
            word11.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word11.getPictureIds().get(1)));
        }
        word11.setId(DPApplication.getInstance().getDbManager().addWord(word11, false));


        DPWord word21 = new DPWord();
        word21.setImageVisible(true);
        word21.setName("COLGAR");
        word21.setLemma("colgar");
        word21.setOrder(1);
        word21.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word21.setType(3);

        // COLGAR at order 1 reads index 2 of the "colgar" lookup and carries type 3.
        word21.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("colgar"));
        //We have to set a default picture
        word21.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word21.getPictureIds().get(2)));
        word21.setId(DPApplication.getInstance().getDbManager().addWord(word21, false));

        DPWord word31 = new DPWord();
        word31.setImageVisible(true);
        word31.setName("2");
        word31.setLemma("2");
        word31.setOrder(2);
        word31.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word31.setType(2);

        word31.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("2"));
        //We have to set a default picture
        word31.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word31.getPictureIds().get(1)));
        word31.setId(DPApplication.getInstance().getDbManager().addWord(word31, false));

        DPWord word4 = new DPWord();
        word4.setImageVisible(true);
        // COLGAR appears a second time as a separate DPWord at order 3, reading index 0 of the
        // same lookup with type 2. The two COLGAR entries are stored as two distinct words.
        word4.setName("COLGAR");
        word4.setLemma("colgar");
        word4.setOrder(3);
        word4.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word4.setType(2);

        word4.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("colgar"));
        //We have to set a default picture
        word4.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word4.getPictureIds().get(0)));
        word4.setId(DPApplication.getInstance().getDbManager().addWord(word4, false));

        DPWord word5 = new DPWord();
        word5.setImageVisible(true);
        word5.setName("3");
        word5.setLemma("3");
        word5.setOrder(4);
        word5.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word5.setType(2);

        word5.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("3"));
        //We have to set a default picture
        word5.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word5.getPictureIds().get(1)));
        word5.setId(DPApplication.getInstance().getDbManager().addWord(word5, false));

        DPWord word6 = new DPWord();
        word6.setImageVisible(true);
        word6.setName("SENTADO");
        // SENTADO here stores and looks up "sentados", unlike the other SENTADO words in this
        // class, and reads index 1.
        word6.setLemma("sentados");
        word6.setOrder(5);
        word6.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word6.setType(2);

        word6.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("sentados"));
        //We have to set a default picture
        word6.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word6.getPictureIds().get(1)));
        word6.setId(DPApplication.getInstance().getDbManager().addWord(word6, false));

        // The six words go in with orders 0 to 5, alternating numerals and actions.
        DPSentences sentence2 = new DPSentences();
        sentence2.setDateCreated(Calendar.getInstance().getTimeInMillis());
        sentence2.getWords().clear();
        sentence2.getWords().add(word11);
        sentence2.getWords().add(word21);
        sentence2.getWords().add(word31);
        sentence2.getWords().add(word4);
        sentence2.getWords().add(word5);
        sentence2.getWords().add(word6);

        // The school category ends with two sentences.
        sentence2.setId(DPApplication.getInstance().getDbManager().addSentence(sentence2, catSchool.getId()));
    }

    /**
     * Add sentences for sanitary category
     * @param catSanitary : Sanitary category
     */
    private static void addSentencesSanitary(DPCategory catSanitary){

        //First sentence : ANTICIPACIÓN, VAMOS DENTISTA


        DPWord word1 = new DPWord();
        // The first sanitary sentence has three words: ANTICIPACIÓN, VAMOS and DENTISTA.
        word1.setImageVisible(true);
        word1.setName("ANTICIPACIÓN");
        word1.setLemma("anticipación");
        word1.setOrder(0);
        word1.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word1.setType(2);

        word1.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("anticipación"));
        if(word1.getPictureIds().size() > 0) {
            word1.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word1.getPictureIds().get(0)));
        }
        word1.setId(DPApplication.getInstance().getDbManager().addWord(word1, false));


        DPWord word2 = new DPWord();
        word2.setImageVisible(true);
        word2.setName("VAMOS");
        // VAMOS here stores the lemma "ir", as the activities sentence does, while the family
        // VAMOS stores "vamos". All three read index 5 of the "ir" lookup.
        word2.setLemma("ir");
        word2.setOrder(1);
        word2.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word2.setType(3);

        word2.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("ir"));
        //We have to set a default picture
        word2.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word2.getPictureIds().get(5)));
        word2.setId(DPApplication.getInstance().getDbManager().addWord(word2, false));

        DPWord word3 = new DPWord();
        word3.setImageVisible(true);
        word3.setName("DENTISTA");
        word3.setLemma("dentista");
        word3.setOrder(2);
        word3.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word3.setType(2);

        // DENTISTA takes the first id of its lookup.
        word3.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("dentista"));
        //We have to set a default picture
        word3.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word3.getPictureIds().get(0)));
        word3.setId(DPApplication.getInstance().getDbManager().addWord(word3, false));

        DPSentences sentence1 = new DPSentences();
        sentence1.setDateCreated(Calendar.getInstance().getTimeInMillis());
        sentence1.getWords().add(word1);
        sentence1.getWords().add(word2);
        sentence1.getWords().add(word3);

        // The sentence is stored under catSanitary's id, which was assigned before this method
        // ran.
        sentence1.setId(DPApplication.getInstance().getDbManager().addSentence(sentence1, catSanitary.getId()));

        //Second sentence : ANÁLISIS, 1, SENTADO, 2, PINCHAR, 3, REGALO



        DPWord word11 = new DPWord();
        // The second sanitary sentence has seven words, with orders 0 to 6, alternating numerals
        // and steps.
        word11.setImageVisible(true);
        word11.setName("ANÁLISIS");
        word11.setLemma("análisis");
        word11.setOrder(0);
        word11.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word11.setType(2);

        // The guard skips selection on an empty "análisis" lookup; otherwise index 1 is used.
        word11.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("análisis"));
        if(word11.getPictureIds().size() > 0) {
            word11.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word11.getPictureIds().get(1)));
        }
        word11.setId(DPApplication.getInstance().getDbManager().addWord(word11, false));


        DPWord word21 = new DPWord();
        word21.setImageVisible(true);
        word21.setName("1");
        word21.setLemma("1");
        word21.setOrder(1);
        word21.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word21.setType(2);

        // The numeral "1" reads index 1, as it does in the school sentence.
        word21.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("1"));
        //We have to set a default picture
        word21.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word21.getPictureIds().get(1)));
        word21.setId(DPApplication.getInstance().getDbManager().addWord(word21, false));

        DPWord word31 = new DPWord();
        word31.setImageVisible(true);
        word31.setName("SENTADO");
        word31.setLemma("sentar");
        word31.setOrder(2);
        word31.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        // SENTADO at order 2 carries type 3, while the numerals around it carry type 2. It reads
        // the first id of "sentar".
        word31.setType(3);

        word31.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("sentar"));
        //We have to set a default picture
        word31.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word31.getPictureIds().get(0)));
        word31.setId(DPApplication.getInstance().getDbManager().addWord(word31, false));

        DPWord word4 = new DPWord();
        word4.setImageVisible(true);
        word4.setName("2");
        word4.setLemma("2");
        word4.setOrder(3);
        word4.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word4.setType(2);

        word4.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("2"));
        //We have to set a default picture
        word4.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word4.getPictureIds().get(1)));
        word4.setId(DPApplication.getInstance().getDbManager().addWord(word4, false));

        DPWord word5 = new DPWord();
        word5.setImageVisible(true);
        word5.setName("PINCHAR");
        word5.setLemma("pinchar");
        word5.setOrder(4);
        word5.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word5.setType(2);

        // PINCHAR reads index 2, so the "pinchar" lookup needs three ids.
        word5.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("pinchar"));
        //We have to set a default picture
        word5.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word5.getPictureIds().get(2)));
        word5.setId(DPApplication.getInstance().getDbManager().addWord(word5, false));

        DPWord word6 = new DPWord();
        word6.setImageVisible(true);
        word6.setName("3");
        word6.setLemma("3");
        word6.setOrder(5);
        word6.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word6.setType(2);

        word6.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("3"));
        //We have to set a default picture
        word6.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word6.getPictureIds().get(1)));
        word6.setId(DPApplication.getInstance().getDbManager().addWord(word6, false));

        DPWord word7 = new DPWord();
        word7.setImageVisible(true);
        word7.setName("REGALO");
        word7.setLemma("regalo");
        word7.setOrder(6);
        word7.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word7.setType(2);

        // REGALO here stores and looks up "regalo" and takes the first id.
        word7.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("regalo"));
        //We have to set a default picture
        word7.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word7.getPictureIds().get(0)));
        word7.setId(DPApplication.getInstance().getDbManager().addWord(word7, false));


        DPSentences sentence2 = new DPSentences();
        sentence2.setDateCreated(Calendar.getInstance().getTimeInMillis());
        sentence2.getWords().clear();
        // All seven words are added in their order sequence, and the sentence is stored under the
        // sanitary id below.
        sentence2.getWords().add(word11);
        sentence2.getWords().add(word21);
        sentence2.getWords().add(word31);
        sentence2.getWords().add(word4);
        sentence2.getWords().add(word5);
        sentence2.getWords().add(word6);
        sentence2.getWords().add(word7);

        sentence2.setId(DPApplication.getInstance().getDbManager().addSentence(sentence2, catSanitary.getId()));

        //Third sentence : PREGUNTA, DÓNDE TE DUELE ?


        DPWord word12 = new DPWord();
        // The third sanitary sentence is the last question sentence in this class, ending with
        // "?".
        word12.setImageVisible(true);
        word12.setName("PREGUNTA");
        word12.setLemma("pregunta");
        word12.setOrder(0);
        word12.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word12.setType(2);

        word12.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("pregunta"));
        if(word12.getPictureIds().size() > 0) {
            word12.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word12.getPictureIds().get(0)));
        }
        word12.setId(DPApplication.getInstance().getDbManager().addWord(word12, false));


        DPWord word22 = new DPWord();
        word22.setImageVisible(true);
        word22.setName("DÓNDE");
        word22.setLemma("dónde");
        word22.setOrder(1);
        word22.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word22.setType(2);

        // DÓNDE keeps the accent in both name and lemma, and takes the first id.
        word22.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("dónde"));
        //We have to set a default picture
        word22.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word22.getPictureIds().get(0)));
        word22.setId(DPApplication.getInstance().getDbManager().addWord(word22, false));

        DPWord word32 = new DPWord();
        word32.setImageVisible(true);
        word32.setName("TE");
        // TE is stored with the lemma "tú" and looks up pictures under "tú", reading index 2.
        word32.setLemma("tú");
        word32.setOrder(2);
        word32.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word32.setType(3);

        word32.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("tú"));
        //We have to set a default picture
        word32.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word32.getPictureIds().get(2)));
        word32.setId(DPApplication.getInstance().getDbManager().addWord(word32, false));

        DPWord word41 = new DPWord();
        word41.setImageVisible(true);
        word41.setName("DUELE");
        word41.setLemma("dolor");
        word41.setOrder(3);
        word41.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word41.setType(2);

        // DUELE is stored with the lemma "dolor", its pictures come from "dolor", and index 4
        // means five ids are needed.
        word41.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("dolor"));
        //We have to set a default picture
        word41.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word41.getPictureIds().get(4)));
        word41.setId(DPApplication.getInstance().getDbManager().addWord(word41, false));

        DPWord word51 = new DPWord();
        word51.setImageVisible(true);
        word51.setName("?");
        word51.setLemma("?");
        word51.setOrder(4);
        word51.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word51.setType(2);

        word51.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("?"));
        //We have to set a default picture
        word51.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word51.getPictureIds().get(0)));
        word51.setId(DPApplication.getInstance().getDbManager().addWord(word51, false));


        DPSentences sentence3 = new DPSentences();
        sentence3.setDateCreated(Calendar.getInstance().getTimeInMillis());
        sentence3.getWords().clear();
        sentence3.getWords().add(word12);
        sentence3.getWords().add(word22);
        sentence3.getWords().add(word32);
        sentence3.getWords().add(word41);
        sentence3.getWords().add(word51);
        // This completes the sanitary category with three sentences.
        sentence3.setId(DPApplication.getInstance().getDbManager().addSentence(sentence3, catSanitary.getId()));
    }

    /**
     * Add sentences for activities category
     * @param catActivities : Activities category
     */
    private static void addSentencesActivities(DPCategory catActivities){

        //First sentence : PELUQUERÍA, SALUDAMOS, SENTADO, PEINAR, CORTAR, SECAR


        DPWord word1 = new DPWord();
        // PELUQUERÍA is the only word in this class given type 1. Unlike the other first words, it
        // has no size check and reads index 1, so its lookup must return two ids.
        word1.setImageVisible(true);
        word1.setName("PELUQUERÍA");
        word1.setLemma("peluquería");
        word1.setOrder(0);
        word1.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word1.setType(1);

        word1.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("peluquería"));
        //We have to set a default picture
        word1.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word1.getPictureIds().get(1)));
        word1.setId(DPApplication.getInstance().getDbManager().addWord(word1, false));


        DPWord word2 = new DPWord();
        word2.setImageVisible(true);
        word2.setName("SALUDAMOS");
        word2.setLemma("saludar");
        word2.setOrder(1);
        word2.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word2.setType(2);

        // SALUDAMOS is stored with the lemma "saludar" and reads index 4 of that lookup.
        word2.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("saludar"));
        //We have to set a default picture
        word2.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word2.getPictureIds().get(4)));
        word2.setId(DPApplication.getInstance().getDbManager().addWord(word2, false));

        DPWord word3 = new DPWord();
        word3.setImageVisible(true);
        word3.setName("SENTADO");
        word3.setLemma("sentado");
        word3.setOrder(2);
        word3.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word3.setType(3);

        // SENTADO here uses the lemma "sentado" for both storage and lookup, reading index 2.
        word3.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("sentado"));
        //We have to set a default picture
        word3.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word3.getPictureIds().get(2)));
        word3.setId(DPApplication.getInstance().getDbManager().addWord(word3, false));

        DPWord word4 = new DPWord();
        word4.setImageVisible(true);
        word4.setName("PEINAR");
        word4.setLemma("peinar");
        word4.setOrder(3);
        word4.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word4.setType(2);

        // PEINAR reads index 1 of the "peinar" lookup.
        word4.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("peinar"));
        //We have to set a default picture
        word4.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word4.getPictureIds().get(1)));
        word4.setId(DPApplication.getInstance().getDbManager().addWord(word4, false));

        DPWord word5 = new DPWord();
        word5.setImageVisible(true);
        word5.setName("CORTAR");
        // CORTAR is stored with the lemma "tijeras" and its pictures come from "tijeras" at index
        // 4, so the name and lemma name different things.
        word5.setLemma("tijeras");
        word5.setOrder(4);
        word5.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word5.setType(2);

        word5.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("tijeras"));
        //We have to set a default picture
        word5.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word5.getPictureIds().get(4)));
        word5.setId(DPApplication.getInstance().getDbManager().addWord(word5, false));

        DPWord word6 = new DPWord();
        word6.setImageVisible(true);
        word6.setName("SECAR");
        word6.setLemma("secar");
        word6.setOrder(5);
        word6.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word6.setType(2);

        // SECAR reads index 12, the highest fixed index in this class, so the "secar" lookup must
        // return at least thirteen ids.
        word6.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("secar"));
        //We have to set a default picture
        word6.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word6.getPictureIds().get(12)));
        word6.setId(DPApplication.getInstance().getDbManager().addWord(word6, false));

        DPSentences sentence1 = new DPSentences();
        sentence1.setDateCreated(Calendar.getInstance().getTimeInMillis());
        sentence1.getWords().clear();
        sentence1.getWords().add(word1);
        sentence1.getWords().add(word2);
        sentence1.getWords().add(word3);
        sentence1.getWords().add(word4);
        sentence1.getWords().add(word5);
        sentence1.getWords().add(word6);

        // The six words are stored as the first activities sentence under catActivities' id.
        sentence1.setId(DPApplication.getInstance().getDbManager().addSentence(sentence1, catActivities.getId()));

        //Second sentence : ANTICIPACIÓN, VAMOS COMPRAR COMIDA


        DPWord word11 = new DPWord();
        // The second activities sentence has four words: ANTICIPACIÓN, VAMOS, COMPRAR and COMIDA.
        word11.setImageVisible(true);
        word11.setName("ANTICIPACIÓN");
        word11.setLemma("anticipación");
        word11.setOrder(0);
        word11.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word11.setType(2);

        // This repeats the guarded "anticipación" lookup, taking the first id when any ids are
        // present.
        word11.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("anticipación"));
        if(word11.getPictureIds().size() > 0) {
            word11.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word11.getPictureIds().get(0)));
        }
        word11.setId(DPApplication.getInstance().getDbManager().addWord(word11, false));


        DPWord word21 = new DPWord();
        word21.setImageVisible(true);
        word21.setName("VAMOS");
        word21.setLemma("ir");
        word21.setOrder(1);
        word21.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word21.setType(3);

        // VAMOS stores the lemma "ir" and reads index 5, the same choice as in the sanitary
        // sentence.
        word21.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("ir"));
        //We have to set a default picture
        word21.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word21.getPictureIds().get(5)));
        word21.setId(DPApplication.getInstance().getDbManager().addWord(word21, false));

        DPWord word31 = new DPWord();
        word31.setImageVisible(true);
        word31.setName("COMPRAR");
        word31.setLemma("comprar");
        word31.setOrder(2);
        word31.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word31.setType(2);

        // COMPRAR takes the first id of its lookup.
        word31.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("comprar"));
        //We have to set a default picture
        word31.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word31.getPictureIds().get(0)));
        word31.setId(DPApplication.getInstance().getDbManager().addWord(word31, false));

        DPWord word41 = new DPWord();
        word41.setImageVisible(true);
        word41.setName("COMIDA");
        word41.setLemma("comida");
        word41.setOrder(3);
        word41.setVocabularyType(AppConstants.WORD_TYPE_SENTENCE);
        word41.setType(2);

        // COMIDA reads index 5, so six ids are needed for "comida".
        word41.setPictureIds(DPApplication.getInstance().getDbManager().readPicturesIdsByWordLemma("comida"));
        //We have to set a default picture
        word41.setSelectedPic(DPApplication.getInstance().getDbManager().readPicture(word41.getPictureIds().get(5)));
        word41.setId(DPApplication.getInstance().getDbManager().addWord(word41, false));


        DPSentences sentence2 = new DPSentences();
        sentence2.setDateCreated(Calendar.getInstance().getTimeInMillis());
        sentence2.getWords().add(word11);
        sentence2.getWords().add(word21);
        sentence2.getWords().add(word31);
        sentence2.getWords().add(word41);

        // This is the final insert of the seeding run, leaving the activities category with two
        // sentences and thirteen default sentences across the five categories.
        sentence2.setId(DPApplication.getInstance().getDbManager().addSentence(sentence2, catActivities.getId()));
    }
}
