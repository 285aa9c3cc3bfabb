/*
 * Holds a named category of saved sentences with a picture, display order and creation time.
 * Categories are ordered by display order, then by name, and passed between Android components as
 * a Parcelable. writeToParcel and the Parcel constructor must keep the same field order, with a
 * presence byte before the nullable id and before the sentence list. Nested pictures and sentences
 * are written through their own Parcelable code.
 */
package com.orange.dictapicto.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DPCategory implements Comparable<DPCategory>, Parcelable {
	
	private Integer id;
	private String name;
	private DPPicture picture;
    /**
     * The default constructor creates this list empty, and it is exposed only through
     * getSentences, which returns this same list for callers to fill. It is null only after
     * unparceling from a null list.
     */
    private List<DPSentences> sentences;
	private int displayOrder;
	private long dateCreated;

    public DPCategory(){
        this.sentences = new ArrayList<>();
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
	public DPPicture getPicture() {
		return picture;
	}
	public void setPicture(DPPicture picture) {
		this.picture = picture;
	}
    public List<DPSentences> getSentences() {
        return sentences;
    }
    public int getDisplayOrder() {
        return displayOrder;
    }
    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }
    public long getDateCreated() {
        return dateCreated;
    }
    public void setDateCreated(long dateCreated) {
        this.dateCreated = dateCreated;
    }

    @Override
    public int compareTo(DPCategory another) {
        // Lower displayOrder sorts first, so 1 comes before 2. Equal orders fall back to lexical
        // name order, so "Animales" sorts before "Casa".
        return (this.displayOrder==another.getDisplayOrder()?this.getName().compareTo(another.getName()):
                (this.displayOrder<another.getDisplayOrder()?-1:(this.displayOrder>another.getDisplayOrder()?1:0)));
    }

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		if (id == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeInt(id);
		}
		dest.writeString(name);
		// writeValue stores the picture with its class, so readValue needs DPPicture's class
		// loader; a null picture comes back as null.
		dest.writeValue(picture);
        if (sentences == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(sentences);
        }
        dest.writeInt(displayOrder);
		dest.writeLong(dateCreated);
	}

    protected DPCategory(Parcel in) {
        // A zero byte means the id was null; otherwise the int follows it.
        id = in.readByte() == 0 ? null : in.readInt();
        name = in.readString();
        picture = (DPPicture) in.readValue(DPPicture.class.getClassLoader());
        if (in.readByte() == 0x01) {
            sentences = new ArrayList<>();
            in.readList(sentences, DPSentences.class.getClassLoader());
        } else {
            sentences = null;
        }
        displayOrder = in.readInt();
        dateCreated = in.readLong();
    }

    public static final Parcelable.Creator<DPCategory> CREATOR = new Parcelable.Creator<DPCategory>() {
        @Override
        public DPCategory createFromParcel(Parcel in) {
            return new DPCategory(in);
        }

        @Override
        public DPCategory[] newArray(int size) {
            return new DPCategory[size];
        }
    };
}
