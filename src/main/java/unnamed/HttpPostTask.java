/*
 * Sends a JSON POST on a new thread per call and routes the outcome back to the main looper. post
 * checks connectivity and builds the socket factory on the calling thread, then starts a worker
 * that calls send for the blocking exchange. Results and the failures it catches all reach the
 * callback through a Runnable posted to the main handler, never directly.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * Posts a JSON body off the main thread and answers on the main thread. Over HTTPS only the
 * server certificate kept in assets is trusted.
 */
public class HttpPostTask {
  /**
   * Applied to both connecting and reading, so each phase of a stalled exchange fails after about
   * 30 seconds.
   */
  private static final int TIMEOUT_MILLIS = 30000;

  /**
   * Both methods are always invoked on the main thread.
   */
  public interface ResponseCallback {
    void onError(PaymentError error);
    void onResponse(String response);
  }

  public void post(final String url, final ResponseCallback callback, final Context context, final String body) {
    // Created on the calling thread but bound to the main looper, so the worker thread can hand
    // results to the UI thread.
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo network = connectivity.getActiveNetworkInfo();
    if (network == null || !network.isConnected()) {
      // Even this early failure is posted rather than called directly, so the callback never runs
      // inside post itself.
      answerError(mainHandler, callback, new NoInternetError());
      return;
    }
    final SSLSocketFactory socketFactory;
    try {
      // Built before the thread starts; any exception while building the TLS context becomes a
      // PaymentError, and no request is sent.
      socketFactory = TrustedSslContext.getInstance(SecurityPreferences.getInstance(context).getServerCertificate(), context)
              .getSslContext().getSocketFactory();
    } catch (Exception e) {
      answerError(mainHandler, callback, new PaymentError(e));
      return;
    }
    new Thread(new Runnable() {
      @Override
      public void run() {
        try {
          // Network failures and non-200 statuses both arrive here as IOException and become a
          // PaymentError.
          final String response = send(url, socketFactory, body);
          mainHandler.post(new Runnable() {
            @Override
            public void run() {
              callback.onResponse(response);
            }
          });
        } catch (IOException e) {
          answerError(mainHandler, callback, new PaymentError(e));
        }
      }
    }).start();
  }

  private static void answerError(Handler mainHandler, final ResponseCallback callback, final PaymentError error) {
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        callback.onError(error);
      }
    });
  }

  /**
   * The answer is read as ISO-8859-1, byte for byte; the caller decodes it as UTF-8.
   */
  private static String send(String url, SSLSocketFactory socketFactory, String body) throws IOException {
    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
    try {
      // Only HTTPS connections take the socket factory; an http URL is sent without it.
      if (connection instanceof HttpsURLConnection) {
        ((HttpsURLConnection) connection).setSSLSocketFactory(socketFactory);
      }
      connection.setRequestMethod("POST");
      connection.setConnectTimeout(TIMEOUT_MILLIS);
      connection.setReadTimeout(TIMEOUT_MILLIS);
      connection.setDoOutput(true);
      connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
      // Closing the stream finishes the request body before the status is read.
      try (OutputStream out = connection.getOutputStream()) {
        out.write(body.getBytes(StandardCharsets.UTF_8));
      }
      if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
        // Any other status, including other 2xx codes, counts as failure, and the body of such an
        // answer is not read.
        throw new IOException("HTTP " + connection.getResponseCode());
      }
      ByteArrayOutputStream answer = new ByteArrayOutputStream();
      try (InputStream in = connection.getInputStream()) {
        byte[] buffer = new byte[4096];
        for (int count; (count = in.read(buffer)) != -1; ) {
          answer.write(buffer, 0, count);
        }
      }
      return new String(answer.toByteArray(), StandardCharsets.ISO_8859_1);
    } finally {
      // Runs on success and on every exception, so the connection is always released.
      connection.disconnect();
    }
  }
}
