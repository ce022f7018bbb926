/*
 * Carries an outgoing request in which Gson maps each field to its JSON name. toString renders the
 * object as JSON, and the Parcelable methods move it between Android components. writeToParcel and
 * the Parcel constructor must list the fields in the same order. validateFields reflects over
 * every declared field of the class and rejects a request in which any field reads as null.
 */
package solsaria.com.mpaycore.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.util.List;

public class RequestModel implements Parcelable {
    public static final Creator<RequestModel> CREATOR = new Creator<RequestModel>() {
        @Override
        public RequestModel createFromParcel(Parcel in) {
            return new RequestModel(in);
        }
        @Override
        public RequestModel[] newArray(int size) {
            return new RequestModel[size];
        }
    };
    @SerializedName("operation")
    private String operation;
    @SerializedName("sender")
    private String sender;
    @SerializedName("senderType")
    private String senderType;
    @SerializedName("deviceId")
    private String deviceId;
    /**
     * Because lang is a primitive, it defaults to 0 and validateFields can never report it
     * missing.
     */
    @SerializedName("lang")
    private int lang;
    @SerializedName("msgId")
    private String msgId;
    @SerializedName("pin")
    private String pin;
    @SerializedName("tenant")
    private String tenant;
    @SerializedName("checksum")
    private String checksum;
    @SerializedName("extraData")
    private List<ExtraDataModel> extraData;
    public RequestModel() {
    }
    protected RequestModel(Parcel in) {
        operation = in.readString();
        sender = in.readString();
        senderType = in.readString();
        deviceId = in.readString();
        lang = in.readInt();
        msgId = in.readString();
        pin = in.readString();
        tenant = in.readString();
        checksum = in.readString();
        // writeTypedList records a null list as -1, which createTypedArrayList reads back as null,
        // so an absent list stays null.
        extraData = in.createTypedArrayList(ExtraDataModel.CREATOR);
    }
    public int getLang() {
        return lang;
    }
    public String getChecksum() {
        return checksum;
    }
    /**
     * Maps null to the empty string and leaves every other value, including an empty one, as it
     * is.
     */
    public String nullToEmpty(String value) {
        return value == null ? "" : value;
    }
    public List<ExtraDataModel> getExtraData() {
        return extraData;
    }
    public void setLang(int lang) {
        this.lang = lang;
    }
    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }
    public void setExtraData(List<ExtraDataModel> extraData) {
        this.extraData = extraData;
    }
    /**
     * Checks the argument, not this object; the static CREATOR field is included in the scan and
     * is never null.
     */
    public boolean validateFields(RequestModel object) {
        if (object == null){
            return false;
        }
        Field[] fields = RequestModel.class.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            Object value = null;
            try {
                // If access fails, value stays null and the request is rejected as if the field
                // were missing.
                value = fields[i].get(object);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            // E.g. a request with every string set except checksum prints the checksum name and
            // returns false, while an empty extraData list is not null and passes. Which null
            // field is reported first follows the order getDeclaredFields returns, which Java does
            // not fix.
            if (value == null) {
                System.out.println("Missing arguments : " + fields[i].getName());
                return false;
            }
        }
        return true;
    }
    public String getTenant() {
        return tenant;
    }
    public void setTenant(String tenant) {
        this.tenant = tenant;
    }
    public String getOperation() {
        return operation;
    }
    public void setOperation(String operation) {
        this.operation = operation;
    }
    public String getSender() {
        return sender;
    }
    public void setSender(String sender) {
        this.sender = sender;
    }
    @Override
    public int describeContents() {
        return 0;
    }
    public String getSenderType() {
        return senderType;
    }
    public void setSenderType(String senderType) {
        this.senderType = senderType;
    }
    public String getDeviceId() {
        return deviceId;
    }
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    public String getMsgId() {
        return msgId;
    }
    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
    public String getPin() {
        return pin;
    }
    public void setPin(String pin) {
        this.pin = pin;
    }
    @Override
    public String toString() {
        // By default Gson leaves out null fields and static ones such as CREATOR.
        Gson gson = new GsonBuilder().create();
        return gson.toJson(this);
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(operation);
        dest.writeString(sender);
        dest.writeString(senderType);
        dest.writeString(deviceId);
        dest.writeInt(lang);
        dest.writeString(msgId);
        dest.writeString(pin);
        dest.writeString(tenant);
        dest.writeString(checksum);
        dest.writeTypedList(extraData);
    }
}
