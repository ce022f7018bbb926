/*
 * Holds one key/value string pair that Gson maps from the JSON names key and value, and that
 * travels between Android components as a Parcelable, writing key then value.
 */
package solsaria.com.mpaycore.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ExtraDataModel implements Parcelable {
    public static final Creator<ExtraDataModel> CREATOR = new Creator<ExtraDataModel>() {
        @Override
        public ExtraDataModel createFromParcel(Parcel in) {
            return new ExtraDataModel(in);
        }
        @Override
        public ExtraDataModel[] newArray(int size) {
            return new ExtraDataModel[size];
        }
    };
    @SerializedName("key")
    private String key;
    @SerializedName("value")
    private String value;
    /**
     * Reads in the same order writeToParcel writes, key then value; changing one order without the
     * other swaps the fields.
     */
    protected ExtraDataModel(Parcel in) {
        key = in.readString();
        value = in.readString();
    }
    public ExtraDataModel() {
    }
    /**
     * The first argument becomes the key.
     */
    public ExtraDataModel(String name, String value) {
        this.key = name;
        this.value = value;
    }
    public String getKey() {
        return key;
    }
    public String getValue() {
        return value;
    }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
    }
}
