/*
 * Holds the result part of a response: error code, description, numeric reference, status code and
 * extra key/value data, read by Gson from the names errorCd, desc, ref, statusCode and extraData.
 * It is Parcelable, and the Parcel constructor reads the fields in the order writeToParcel writes
 * them.
 */
package solsaria.com.mpaycore.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ResponseFieldsModel implements Parcelable {
    public static final Creator<ResponseFieldsModel> CREATOR = new Creator<ResponseFieldsModel>() {
        @Override
        public ResponseFieldsModel createFromParcel(Parcel in) {
            return new ResponseFieldsModel(in);
        }
        @Override
        public ResponseFieldsModel[] newArray(int size) {
            return new ResponseFieldsModel[size];
        }
    };
    @SerializedName("errorCd")
    private String errorCode;
    @SerializedName("desc")
    private String description;
    /**
     * The reference is a long, so a response without ref leaves it 0.
     */
    @SerializedName("ref")
    private long reference;
    @SerializedName("statusCode")
    private String statusCode;
    @SerializedName("extraData")
    private List<ExtraDataModel> extraData;
    public ResponseFieldsModel() {
    }
    protected ResponseFieldsModel(Parcel in) {
        errorCode = in.readString();
        description = in.readString();
        reference = in.readLong();
        statusCode = in.readString();
        // readList fills this new list from the entries writeList stored, so a null list written
        // out comes back as an empty list, not null.
        extraData = new ArrayList<>();
        in.readList(extraData, ExtraDataModel.class.getClassLoader());
    }
    public long getReference() {
        return reference;
    }
    public String getErrorCode() {
        return errorCode;
    }
    public List<ExtraDataModel> getExtraData() {
        return extraData;
    }
    public String getDescription() {
        return description;
    }
    public String getStatusCode() {
        return statusCode;
    }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(errorCode);
        dest.writeString(description);
        dest.writeLong(reference);
        dest.writeString(statusCode);
        dest.writeList(extraData);
    }
}
