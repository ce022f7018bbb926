package unnamed;

import android.content.Context;

import solsaria.com.mpaycore.model.ResponseModel;

/**
 * Verifies a parsed response and routes it to one PaymentCallback method. process checks the
 * signature first and dispatches on the status code only if it holds.
 */
public class ResponseHandler {
  PaymentCallback callback;
  Context context;
  ResponseModel response;

  public ResponseHandler(PaymentCallback callback, Context context, ResponseModel response) {
    this.callback = callback;
    this.context = context;
    this.response = response;
  }

  /**
   * The response token, RSA-decrypted, must equal the Base64 SHA-256 of the response's
   * concatenated fields; any exception, including a null decryption result, leaves the answer
   * false.
   */
  private boolean verifySignature() {
    boolean real = false;
    String decryptedResponseToken = null;
    try {
      decryptedResponseToken = CryptoUtils.decryptRsa(response.getToken(), context);
      String responseString = response.concatenateFields().toString();
      String calculatedResponseToken = CryptoUtils.hashSha256(responseString);

      real = decryptedResponseToken.equals(calculatedResponseToken);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return real;
  }

  private void dispatchByStatus() {
    // Status codes other than "1", "2", "3" and "5" fire no callback at all.
    switch (response.getResponse().getStatusCode()) {
      case "1":
        callback.onSuccess(response);
        break;
      case "2":
        callback.onPending(response);
        break;
      case "5":
        callback.onFormCode(response);
        break;
      case "3":
        handleSpecialCode();
        break;
    }
  }

  private void handleSpecialCode() {
    // Status 3 is split by error code: "91" goes to onSpecialCode, any other to onRejected.
    boolean is91 = response.getResponse().getErrorCode().equals("91");
    if (!is91) {
      callback.onRejected(response);
    } else {
      callback.onSpecialCode(response);
    }
  }

  public void process() {
    if (verifySignature()) {
      dispatchByStatus();
    } else {
      callback.onVerificationFailed();
    }
  }
}
