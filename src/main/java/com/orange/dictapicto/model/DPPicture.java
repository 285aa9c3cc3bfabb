/*
 * Describes a picture by an optional id, a path and an arasaac flag. Pictures are ordered by id.
 * They are parceled as an id presence byte and id, then the path, then the flag as one byte, and
 * the Parcel constructor reads these back in that order.
 */
package com.orange.dictapicto.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.orange.dictapicto.constants.AppConstants;

public class DPPicture implements Comparable<DPPicture>, Parcelable {

	private Integer id;
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}

	private String path;

	private boolean arasaac;

	public DPPicture(){

	}
	public DPPicture(Integer id, String path, boolean isArasaac){
		this.id=id;
		this.path=path;
		this.arasaac=isArasaac;
	}

	public String getPath() {
		return path;
	}
    /**
     * A path that parses as an int is treated as a pictogram number and becomes
     * AppConstants.ARASAAC_URL + path + ".png", so "12" gives a URL ending "12.png". Any other
     * path, such as a local file path, is returned unchanged. A null path returns null because
     * parseInt throws.
     */
    public String getPathComplete(){
        String picURL;
        try {
            Integer.parseInt(path);
            picURL = AppConstants.ARASAAC_URL + path + ".png";
        } catch (Exception ex){
            picURL = path;
        }
        return picURL;
    }
	public void setPath(String path) {
		this.path = path;
	}

	public boolean isArasaac() {
		return arasaac;
	}

	public void setArasaac(boolean arasaac) {
		this.arasaac = arasaac;
	}

	@Override
	public int compareTo(DPPicture another) {
		// Both ids are unboxed, so each picture needs a non-null id; the lower id sorts first.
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
		dest.writeString(path);
		dest.writeByte((byte) (arasaac ? 0x01 : 0x00));
	}

	protected DPPicture(Parcel in) {
		id = in.readByte() == 0x00 ? null : in.readInt();
		path = in.readString();
		// Any nonzero byte reads back as true.
		arasaac = in.readByte() != 0x00;
	}

	public static final Parcelable.Creator<DPPicture> CREATOR = new Parcelable.Creator<DPPicture>() {
		@Override
		public DPPicture createFromParcel(Parcel in) {
			return new DPPicture(in);
		}

		@Override
		public DPPicture[] newArray(int size) {
			return new DPPicture[size];
		}
	};
}
