/*
 * Carries a chosen photo's id, type, status, upload progress and delete flag between pages as a
 * Parcelable.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 选中的一张图片 (type 1, 媒体库中的编号) 或末尾的"添加"项 (type 3), 及其上传的进度
 */
public final class AlbumPhoto implements Parcelable
{
	public String photoId = "";
	public int type;
	public int status;
	public int progress;       // 上传的百分比, 100为已上传
	public int deletable;      // 1: 可以删除

	public AlbumPhoto()
	{
	}

	public int describeContents()
	{
		// A value of 0 marks that the parcel contents hold no file descriptors.
		return 0;
	}

	public void writeToParcel(Parcel out, int flags)
	{
		out.writeString(photoId);
		// The four ints are written as one array after the string. createFromParcel must read them
		// in the same order: the string first, then array indices 0 to 3.
		out.writeIntArray(new int[] { type, status, progress, deletable });
	}

	public static final Parcelable.Creator<AlbumPhoto> CREATOR = new Parcelable.Creator<AlbumPhoto>() {
		public AlbumPhoto createFromParcel(Parcel in)
		{
			AlbumPhoto photo = new AlbumPhoto();
			photo.photoId = in.readString();
			int[] values = in.createIntArray();
			photo.type = values[0];
			photo.status = values[1];
			photo.progress = values[2];
			photo.deletable = values[3];
			return photo;
		}

		public AlbumPhoto[] newArray(int size)
		{
			return new AlbumPhoto[size];
		}
	};
}
