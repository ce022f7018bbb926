/*
 * Wraps a ResponseFieldsModel and a token parsed from JSON by fromJson, and concatenateFields
 * builds a single string from the response fields. The model also travels as a Parcelable, writing
 * the nested response and then the token.
 */
package solsaria.com.mpaycore.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;

public class ResponseModel implements Parcelable {
    public static final Creator<ResponseModel> CREATOR = new Creator<ResponseModel>() {
        @Override
        public ResponseModel createFromParcel(Parcel in) {
            return new ResponseModel(in);
        }
        @Override
        public ResponseModel[] newArray(int size) {
            return new ResponseModel[size];
        }
    };
    @SerializedName("response")
    private ResponseFieldsModel response;
    @SerializedName("token")
    private String token;
    public ResponseModel() {
    }
    protected ResponseModel(Parcel in) {
        response = in.readParcelable(ResponseFieldsModel.class.getClassLoader());
        token = in.readString();
    }
    private String nullToEmpty(String value) {
        return value == null ? "" : value;
    }
    public static ResponseModel fromJson(String json) {
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(json, ResponseModel.class);
    }
    public String getToken() {
        return token;
    }
    public ResponseFieldsModel getResponse() {
        return response;
    }
    /**
     * The order is description, error code, reference, status code, then extra values sorted by
     * key ignoring case; the keys themselves are left out. E.g. desc "OK", no errorCd, ref 15,
     * statusCode "S" and extras b=2, A=1 give "OK15S12". The response must be non-null, and a null
     * status code is appended as the text null.
     */
    public String concatenateFields() {
        StringBuilder builder = new StringBuilder();
        builder.append(nullToEmpty(response.getDescription()));
        builder.append(nullToEmpty(response.getErrorCode()));
        builder.append(response.getReference());
        builder.append(response.getStatusCode());
        ExtraDataKeyComparator extraDataComparator = new ExtraDataKeyComparator();
        if (response.getExtraData() != null && response.getExtraData().size() > 0) {
            // Sorting happens in place, so the response's own extra data list is left reordered.
            Collections.sort(response.getExtraData(), extraDataComparator);
            for (ExtraDataModel element : response.getExtraData())
                builder.append(nullToEmpty(element.getValue()));
        }
        return builder.toString();
    }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(response, flags);
        dest.writeString(token);
    }
}
