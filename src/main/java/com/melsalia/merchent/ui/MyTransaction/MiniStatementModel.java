/*
 * One mini statement transaction, filled by Gson from a JSON array and passed between components
 * as a Parcelable. Gson maps JSON keys to fields by the SerializedName values, so the short keys
 * amnt, curr and desc land in amount, currency and description. The Parcel constructor and
 * writeToParcel handle the same fourteen fields in the same order, and CREATOR is how Android
 * rebuilds instances from a Parcel.
 */
package com.melsalia.merchent.ui.MyTransaction;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class MiniStatementModel implements Parcelable {

    @SerializedName("id")
    public String transactionId;

    @SerializedName("amnt")
    public double amount;

    @SerializedName("commissionAmount")
    public double commissionAmount;

    @SerializedName("totalAmount")
    public double totalAmount;

    @SerializedName("externalFees")
    public double externalFees;

    @SerializedName("curr")
    public String currency;

    @SerializedName("sender")
    public String sender;

    @SerializedName("receiver")
    public String receiver;

    /**
     * Kept as the server's text. The activity parses it with Date's string constructor and groups
     * headers on the part before its first comma.
     */
    @SerializedName("date")
    public String date;

    @SerializedName("status")
    public int status;

    @SerializedName("type")
    public long type;

    @SerializedName("reference")
    public long reference;

    @SerializedName("messageType")
    public String messageType;

    @SerializedName("desc")
    public String description;

    /**
     * Gson can use this no-argument constructor to create instances before it sets the fields.
     */
    public MiniStatementModel() {}

    protected MiniStatementModel(Parcel in) {
        // Reads must follow writeToParcel's order and types exactly; reading one field out of
        // order shifts every later value.
        this.transactionId = in.readString();
        this.amount = in.readDouble();
        this.commissionAmount = in.readDouble();
        this.totalAmount = in.readDouble();
        this.externalFees = in.readDouble();
        this.currency = in.readString();
        this.sender = in.readString();
        this.receiver = in.readString();
        this.date = in.readString();
        this.status = in.readInt();
        this.type = in.readLong();
        this.reference = in.readLong();
        this.messageType = in.readString();
        this.description = in.readString();
    }

    /**
     * Gson builds an ArrayList for the List type token, which lets the result be returned as an
     * ArrayList. A null or empty string gives null, and a JSON object in place of an array throws
     * JsonSyntaxException.
     */
    public static ArrayList<MiniStatementModel> parseStatements(String statementResponse) {
        return new GsonBuilder()
                .create()
                .fromJson(statementResponse, new TypeToken<List<MiniStatementModel>>() {}.getType());
    }

    public double getAmount() {
        return amount;
    }

    public long getReference() {
        return reference;
    }

    public String getSender() {
        return sender;
    }

    public double getCommissionAmount() {
        return commissionAmount;
    }

    public String getReceiver() {
        return receiver;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public String getDate() {
        return date;
    }

    public String getMessageType() {
        return messageType;
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.transactionId);
        dest.writeDouble(this.amount);
        dest.writeDouble(this.commissionAmount);
        dest.writeDouble(this.totalAmount);
        dest.writeDouble(this.externalFees);
        dest.writeString(this.currency);
        dest.writeString(this.sender);
        dest.writeString(this.receiver);
        dest.writeString(this.date);
        dest.writeInt(this.status);
        dest.writeLong(this.type);
        dest.writeLong(this.reference);
        dest.writeString(this.messageType);
        dest.writeString(this.description);
    }

    /**
     * Android calls createFromParcel with a Parcel positioned at the data writeToParcel wrote;
     * newArray supplies arrays for typed parcel reads.
     */
    public static final Parcelable.Creator<MiniStatementModel> CREATOR = new Parcelable.Creator<MiniStatementModel>() {
        @Override
        public MiniStatementModel createFromParcel(Parcel in) {
            return new MiniStatementModel(in);
        }

        @Override
        public MiniStatementModel[] newArray(int size) {
            return new MiniStatementModel[size];
        }
    };
}
