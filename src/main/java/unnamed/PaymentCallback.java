package unnamed;

import solsaria.com.mpaycore.model.ResponseModel;

/**
 * Receives the outcome and loading state of a request started by PaymentRequester, with
 * ResponseHandler choosing which outcome method fires.
 */
public interface PaymentCallback {
  void onFailure(PaymentError paymentError);
  void onSuccess(ResponseModel responseModel);
  void onPending(ResponseModel responseModel);
  void onRejected(ResponseModel responseModel);
  void startLoading();
  void onSpecialCode(ResponseModel responseModel);
  void stopLoading();
  void onFormCode(ResponseModel responseModel);
  void onVerificationFailed();
  void onEmptyResponse();
}
