/*
 * A checked exception that HttpPostTask hands to onError. It carries either a message or the
 * underlying cause.
 */
package unnamed;

/**
 * A request that got no answer from the server: the connection, the TLS handshake or the HTTP
 * exchange failed.
 */
public class PaymentError extends Exception {

  public PaymentError(String message) {
    super(message);
  }

  public PaymentError(Throwable cause) {
    super(cause);
  }
}
