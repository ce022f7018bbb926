/*
 * Reads the text of the first NDEF Text record in a tag's cached message on a background thread.
 * doInBackground returns null when the tag is not Ndef, has no cached message or has no decodable
 * Text record. extractText skips the status byte and language code to decode the rest.
 * onPostExecute hands the result to onTextRead, which is empty here; the activity takes the result
 * through get() instead.
 */
package com.melsalia.merchent.ui.NFCPaymment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.AsyncTask;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class NdefTextReadTask extends AsyncTask<Tag, Void, String> {

    Context context;

    NdefTextReadTask(Context context) {
        this.context = context;
    }

    @SuppressLint("NewApi")
    private String extractText(NdefRecord record) throws UnsupportedEncodingException {
        byte[] payload = record.getPayload();
        if (payload == null || payload.length == 0) {
            return null;
        }

        // Status byte: bit 7 selects the encoding, bits 0-5 hold the language code length.
        String textEncoding = ((payload[0] & 128) == 0) ? "UTF-8" : "UTF-16";

        int languageCodeLength = payload[0] & 0x3F;
        // Guards against a language length that runs past the payload, which would make the String
        // constructor throw.
        if (languageCodeLength + 1 > payload.length) {
            return null;
        }

        // For a status byte of 0x02 the text is UTF-8 and starts at offset 3, after two language
        // bytes.
        return new String(payload, languageCodeLength + 1, payload.length - languageCodeLength - 1, textEncoding);
    }

    @SuppressLint("NewApi")
    @Override
    protected String doInBackground(Tag... params) {
        Tag tag = params[0];
        Ndef ndef = Ndef.get(tag);
        if (ndef == null) {
            return null;
        }
        // Uses the message read when the tag was discovered, so no connect or tag I/O is needed.
        NdefMessage ndefMessage = ndef.getCachedNdefMessage();
        if (ndefMessage == null) {
            return null;
        }
        NdefRecord[] records = ndefMessage.getRecords();
        for (NdefRecord ndefRecord : records) {
            // The first Text record that decodes wins; one with an unsupported encoding is skipped
            // and the loop goes on.
            if (ndefRecord.getTnf() == NdefRecord.TNF_WELL_KNOWN && Arrays.equals(ndefRecord.getType(), NdefRecord.RTD_TEXT)) {
                try {
                    return extractText(ndefRecord);
                } catch (UnsupportedEncodingException e) {

                }
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        onTextRead(result);
    }


    protected void onTextRead(String text) {
    }

}
