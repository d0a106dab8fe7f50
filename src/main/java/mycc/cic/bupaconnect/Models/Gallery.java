/*
 * Holds the path and name of one picture, filled by Gson from the "imagePath" and "name" keys or
 * by the public constructor, and carried between Android components as a Parcelable.
 */
package mycc.cic.bupaconnect.Models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One picture: where it is and what it is called.
 */
public class Gallery implements Parcelable {
    @SerializedName("imagePath")
    @Expose
    public String imagePath;
    @SerializedName("name")
    @Expose
    public String name;

    public Gallery(String imagePath, String name) {
        this.imagePath = imagePath;
        this.name = name;
    }

    /**
     * Order must match writeToParcel.
     */
    protected Gallery(Parcel in) {
        imagePath = in.readString();
        name = in.readString();
    }

    @Override
    public int describeContents() {
        // Returning 0 says the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes imagePath first and name second; reversing the order here or in the Parcel
        // constructor would hand back the two values swapped.
        dest.writeString(imagePath);
        dest.writeString(name);
    }

    public static final Parcelable.Creator<Gallery> CREATOR = new Parcelable.Creator<Gallery>() {
        @Override
        public Gallery createFromParcel(Parcel in) {
            return new Gallery(in);
        }

        @Override
        public Gallery[] newArray(int size) {
            return new Gallery[size];
        }
    };
}
