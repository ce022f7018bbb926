/*
 * Carries four display strings (recipient, amount, fee and note) between Android components by
 * parceling them. writeToParcel and the Parcel constructor move the fields as strings in one fixed
 * order. CREATOR is what the platform calls to rebuild one instance, or an empty array of them,
 * from a Parcel.
 */
package com.melsalia.merchent.ui.Fees;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What FeesActivity shows before a payment is confirmed: recipient, amount, fee and note.
 */
public class FeesModel implements Parcelable {
    /**
     * Required by Parcelable; the platform finds it by this exact name and uses it to turn a
     * Parcel back into a FeesModel.
     */
    public static final Creator<FeesModel> CREATOR = new Creator<FeesModel>() {
        @Override
        public FeesModel createFromParcel(Parcel in) {
            return new FeesModel(in);
        }

        @Override
        public FeesModel[] newArray(int size) {
            return new FeesModel[size];
        }
    };
    /**
     * All four fields start null; writeString accepts null and readString hands null back, so
     * unset fields survive the round trip.
     */
    private String recipient;
    private String amount;
    private String fee;
    private String note;

    public FeesModel() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected FeesModel(Parcel in) {
        recipient = in.readString();
        amount = in.readString();
        fee = in.readString();
        note = in.readString();
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    @Override
    public int describeContents() {
        // Zero because the object carries only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor exactly; a new field has to be written and
        // read at the same position in both.
        dest.writeString(recipient);
        dest.writeString(amount);
        dest.writeString(fee);
        dest.writeString(note);
    }
}
