/*
 * Holds one word of a sentence: name, lemma, numeric type, candidate picture ids, vocabulary type,
 * selected picture, display order and a picture-visibility flag. Words are sorted by id and
 * parceled field by field. writeToParcel and the Parcel constructor must keep the order id, name,
 * lemma, pictureIds, type, vocabularyType, selectedPic, order, visible. Each nullable value has a
 * presence byte ahead of it, so adding a field means changing both methods alike.
 */
package com.orange.dictapicto.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DPWord implements Comparable<DPWord>, Parcelable {

    private Integer id;
    private String name;
    private String lemma;
    /**
     * Defaults to 0 until it is set. MapperManager sets it to the value the database returns for
     * the word's pos tag.
     */
    private Integer type = 0;
    private List<Integer> pictureIds;
    private Integer vocabularyType = 0;
    private DPPicture selectedPic;
    /**
     * Stays null until setOrder is called; getOrder reports null as 0, and the parcel keeps it
     * null.
     */
    private Integer order;
    /**
     * Read and written through hasImageVisible and setImageVisible, and new words start with the
     * picture shown.
     */
    private boolean visible = true;

    public DPWord() {
    }

    public Integer getId() {
        return id;
    }
    public void setId(Integer id) {
        this.id = id;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getLemma() {
        return lemma;
    }
    public void setLemma(String lemma) {
        this.lemma = lemma;
    }
    public Integer getType() {
        return type;
    }
    public void setType(Integer type) {
        this.type = type;
    }
    /**
     * Creates the list on first use so callers can add ids to it directly. Until then the field
     * stays null and is parceled as absent, and an unparceled copy creates its own list here
     * again.
     */
    public List<Integer> getPictureIds() {
        if (pictureIds==null)
            pictureIds = new ArrayList<>();
        return pictureIds;
    }
    public void setPictureIds(List<Integer> pictureIds) {
        this.pictureIds = pictureIds;
    }
    public void setVocabularyType(Integer vocabularyType) {
        this.vocabularyType = vocabularyType;
    }
    public Integer getVocabularyType() {
        return vocabularyType;
    }
    public DPPicture getSelectedPic() {
        return selectedPic;
    }
    public void setSelectedPic(DPPicture selectedPic) {
        this.selectedPic = selectedPic;
    }
    public void setOrder(int order) {
        this.order = order;
    }
    public int getOrder() {
        // A word whose order was never set reports 0, so it sorts with words explicitly given
        // order 0.
        return this.order == null ? 0 : this.order;
    }

    @Override
    public int compareTo(DPWord another) {
        // Both ids are unboxed, so each word needs a non-null id; the lower id sorts first.
        return (this.getId()<another.getId()?-1:(this.getId()>another.getId()?1:0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(id);
        }
        dest.writeString(name);
        dest.writeString(lemma);
        if (pictureIds == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            // writeList writes each element with its type, and the matching readList below
            // rebuilds them as Integers.
            dest.writeList(pictureIds);
        }
        if (type == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(type);
        }
        if (vocabularyType == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(vocabularyType);
        }
        // writeValue stores the selected picture with its class, and a null selection comes back
        // as null.
        dest.writeValue(selectedPic);
        if (order == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(order);
        }
        dest.writeByte((byte) (visible ? 0x01 : 0x00));
    }

    protected DPWord(Parcel in) {
        id = in.readByte() == 0x00 ? null : in.readInt();
        name = in.readString();
        lemma = in.readString();
        if (in.readByte() == 0x01) {
            pictureIds = new ArrayList<>();
            in.readList(pictureIds, Integer.class.getClassLoader());
        } else {
            pictureIds = null;
        }
        // type and vocabularyType each read their own presence byte, in the same order they were
        // written.
        type = in.readByte() == 0x00 ? null : in.readInt();
        vocabularyType = in.readByte() == 0x00 ? null : in.readInt();
        selectedPic = (DPPicture) in.readValue(DPPicture.class.getClassLoader());
        order = in.readByte() == 0x00 ? null : in.readInt();
        // Any nonzero byte reads back as visible.
        visible = in.readByte() != 0x00;
    }

    public static final Parcelable.Creator<DPWord> CREATOR = new Parcelable.Creator<DPWord>() {
        @Override
        public DPWord createFromParcel(Parcel in) {
            return new DPWord(in);
        }

        @Override
        public DPWord[] newArray(int size) {
            return new DPWord[size];
        }
    };

    public void setImageVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean hasImageVisible() {
        return visible;
    }
}
