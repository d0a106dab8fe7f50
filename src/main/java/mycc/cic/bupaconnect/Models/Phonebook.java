/*
 * Parcelable contact entry holding a mobile number, first and last name, and a selection flag.
 * writeToParcel and the Parcel constructor move these four values in the same order.
 */
package mycc.cic.bupaconnect.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class Phonebook implements Parcelable {

    private String mobileNumber;
    /**
     * Both names start empty, while mobileNumber starts null.
     */
    private String firstname = "",lastname = "";
    private boolean isCheck;



    public Phonebook(){

    }


    protected Phonebook(Parcel in) {
        mobileNumber = in.readString();
        firstname = in.readString();
        lastname = in.readString();
       // The flag travels as a byte, 1 for true and 0 for false, and any non-zero byte reads back
       // as true.
       isCheck = in.readByte() != 0;
    }



    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }


    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    /**
     * getName and setName read and write firstname only; lastname has its own accessors.
     */
    public String getName() {
        return firstname;
    }

    public void setName(String name) {
        this.firstname = name;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here must match the Parcel constructor: number, first name, last name, then flag
        // byte.
        dest.writeString(mobileNumber);
        dest.writeString(firstname);
        dest.writeString(lastname);
        dest.writeByte((byte) (isCheck ? 1 : 0));
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    /**
     * Android looks up this static CREATOR by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<Phonebook> CREATOR = new Parcelable.Creator<Phonebook>() {
        @Override
        public Phonebook createFromParcel(Parcel in) {
            return new Phonebook(in);
        }

        @Override
        public Phonebook[] newArray(int size) {
            return new Phonebook[size];
        }
    };
}
