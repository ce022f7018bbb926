/*
 * Sends one payment request. The request is validated first, then its digest token is computed and
 * RSA-encrypted by CryptoUtils. The encrypted token is URL-encoded onto the API URL and posted
 * with HttpPostTask. The reply text is re-decoded as UTF-8, parsed into a ResponseModel and passed
 * to ResponseHandler, which verifies it and picks the callback. startLoading fires only once the
 * request is built, and stopLoading fires before every outcome after that.
 */
package unnamed;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import solsaria.com.mpaycore.model.RequestModel;
import solsaria.com.mpaycore.model.ResponseModel;

public class PaymentRequester {
  private Context context;

  private boolean isValidRequest(Context applicationContext, String apiUrl, RequestModel requestModel) {
    // The request's own fields are checked first, so requestModel must not be null.
    if (!requestModel.validateFields(requestModel) ) {
      return false;
    }

    if (applicationContext == null) {
      return false;
    }

    return apiUrl != null;
  }

  public void sendPaymentRequest(Context applicationContext, String apiUrl, RequestModel requestModel, final PaymentCallback callback) {
    context = applicationContext;
    if (!isValidRequest(context, apiUrl, requestModel)) {
      callback.onFailure(new PaymentError("The request is incomplete or has no URL"));
      return;
    }
    String requestBody = null;
    String encryptedToken = null;
    String token = CryptoUtils.computeRequestDigest(requestModel, applicationContext);
    try {
      encryptedToken = CryptoUtils.encryptRsa(token, context);
      // The token is appended directly after apiUrl, so the URL must already end with the
      // character that should precede it.
      requestBody = apiUrl + "token=" + URLEncoder.encode(encryptedToken, "UTF-8");
    } catch (UnsupportedEncodingException | IllegalStateException e) {
      callback.onFailure(new PaymentError(e));
      return;
    }
    callback.startLoading();

    new HttpPostTask().post(requestBody, new HttpPostTask.ResponseCallback() {
      @Override
      public void onError(PaymentError error) {
        callback.stopLoading();
        callback.onFailure(error);
      }

      @Override
      public void onResponse(String response) {
        System.out.println(response);
        String utf8String = "";
        try {
          // Turns text that was decoded as ISO-8859-1 back into its original bytes and decodes
          // them as UTF-8, so "Ã©" becomes "é".
          byte[] responseBytes = response.getBytes("ISO-8859-1");
          utf8String = new String(responseBytes, "UTF-8");
          System.out.println(utf8String);
        } catch (UnsupportedEncodingException e) {
          e.printStackTrace();
        }
        callback.stopLoading();
        if (utf8String.isEmpty()) {
          callback.onEmptyResponse();
          return;
        }
        ResponseModel responseModel = null;
        try {
          responseModel = ResponseModel.fromJson(utf8String);
          ResponseHandler responseHandler = new ResponseHandler(callback, context, responseModel);
          responseHandler.process();
        } catch (Exception e) {
          callback.onEmptyResponse();
        }

      }
    }, context, requestModel.toString());
  }
}
