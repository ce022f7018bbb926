/*
 * A PaymentError raised before sending, when connectivity reports no connected network.
 */
package unnamed;

/**
 * The device has no active network, so the request was not sent.
 */
public class NoInternetError extends PaymentError {

  public NoInternetError() {
    super("No active network");
  }
}
