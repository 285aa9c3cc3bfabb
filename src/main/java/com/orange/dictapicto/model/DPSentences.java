/*
 * Holds a sentence as a list of words with an optional id and a creation time in milliseconds,
 * sorted oldest first. It is parceled as an id presence byte and id, the creation time, then a
 * presence byte and the word list, with each DPWord writing itself.
 */
package com.orange.dictapicto.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DPSentences implements Comparable<DPSentences>, Parcelable {

	private Integer id;
	private List<DPWord> words;
	private long dateCreated;

    /**
     * Starts with an empty word list. setWords can still set it to null, and the parcel code
     * carries that null through a presence byte.
     */
    public DPSentences(){
        this.words = new ArrayList<>();
    }

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public long getDateCreated() {
		return dateCreated;
	}

	public void setDateCreated(long dateCreated) {
		this.dateCreated = dateCreated;
	}

	public List<DPWord> getWords() {
		return words;
	}

	public void setWords(List<DPWord> words) {
		this.words = words;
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
		dest.writeLong(dateCreated);
		if (getWords() == null) {
			dest.writeByte((byte) (0x00));
		} else {
			dest.writeByte((byte) (0x01));
			dest.writeList(getWords());
		}
	}

	protected DPSentences(Parcel in) {
		id = in.readByte() == 0x00 ? null : in.readInt();
		dateCreated = in.readLong();
		if (in.readByte() == 0x01) {
			setWords(new ArrayList<DPWord>());
			// The list is created first because readList fills an existing list.
			in.readList(getWords(), DPWord.class.getClassLoader());
		} else {
			setWords(null);
		}
	}

	public static final Parcelable.Creator<DPSentences> CREATOR = new Parcelable.Creator<DPSentences>() {
		@Override
		public DPSentences createFromParcel(Parcel in) {
			return new DPSentences(in);
		}

		@Override
		public DPSentences[] newArray(int size) {
			return new DPSentences[size];
		}
	};

    @Override
    public int compareTo(DPSentences another) {
        // Sorts ascending by dateCreated, so a sentence created at 1000 comes before one at 2000,
        // and equal times compare as 0.
        return (this.getDateCreated()<another.getDateCreated()?-1:(this.getDateCreated()>another.getDateCreated()?1:0));
    }
}
