/*
 * Pairs an optional id and picture with a list of words, sorted by id. It is parceled as an id
 * presence byte and id, the picture, then a presence byte and the word list, read back in that
 * order.
 */
package com.orange.dictapicto.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DPVocabulary implements Comparable<DPVocabulary>, Parcelable {

	private Integer id;
	private DPPicture picture;
	private List<DPWord> words;

	/**
	 * Unlike DPSentences, this constructor leaves words null until setWords is called.
	 */
	public DPVocabulary(){

	}

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public DPPicture getPicture() {
		return picture;
	}
	public void setPicture(DPPicture picture) {
		this.picture = picture;
	}
	public List<DPWord> getWords() {
		return words;
	}
	public void setWords(List<DPWord> words) {
		this.words = words;
	}

    @Override
    public int compareTo(DPVocabulary another) {
        // Both ids are unboxed, so each entry needs a non-null id; the lower id sorts first.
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
		dest.writeValue(picture);
		if (words == null) {
			dest.writeByte((byte) (0x00));
		} else {
			dest.writeByte((byte) (0x01));
			dest.writeList(words);
		}
	}

	protected DPVocabulary(Parcel in) {
		id = in.readByte() == 0x00 ? null : in.readInt();
		// readValue returns null for a null picture and otherwise rebuilds it with DPPicture's
		// loader.
		picture = (DPPicture) in.readValue(DPPicture.class.getClassLoader());
		if (in.readByte() == 0x01) {
			words = new ArrayList<DPWord>();
			in.readList(words, DPWord.class.getClassLoader());
		} else {
			words = null;
		}
	}

	public static final Parcelable.Creator<DPVocabulary> CREATOR = new Parcelable.Creator<DPVocabulary>() {
		@Override
		public DPVocabulary createFromParcel(Parcel in) {
			return new DPVocabulary(in);
		}

		@Override
		public DPVocabulary[] newArray(int size) {
			return new DPVocabulary[size];
		}
	};
}
