package unnamed;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Process-wide holder that loads an X.509 certificate from the app's assets. It builds a TLS
 * SSLContext that trusts only that certificate and exposes the certificate's public key for
 * CryptoUtils' RSA work. getInstance returns a single instance, rebuilt whenever a different asset
 * name is requested. The static appContext and certAssetName must be set before the private
 * constructor runs, and getInstance does that under its lock.
 */
public class TrustedSslContext {
  private static TrustedSslContext instance;
  private static Context appContext;
  /**
   * Starts empty so the first getInstance call with any other name builds an instance.
   */
  private static String certAssetName = "";
  /**
   * Created in the field initializer, which is why the constructor also declares
   * NoSuchAlgorithmException.
   */
  private SSLContext sslContext = SSLContext.getInstance("TLS");
  private PublicKey publicKey = null;

  private TrustedSslContext() throws CertificateException, IOException, KeyStoreException, NoSuchAlgorithmException, KeyManagementException {
    CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
    Certificate caCert = null;
    final InputStream inputStream = new BufferedInputStream(appContext.getAssets().open(certAssetName));
    try {
      caCert = certificateFactory.generateCertificate(inputStream);
      System.out.println("ca=" + ((X509Certificate) caCert).getSubjectDN());
    } catch(Exception e) {
      e.printStackTrace();
    } finally {
      inputStream.close();
    }

    String keyStoreType = KeyStore.getDefaultType();
    KeyStore keyStore = KeyStore.getInstance(keyStoreType);
    // Loading with nulls creates an empty in-memory key store that holds only the asset
    // certificate.
    keyStore.load(null, null);
    keyStore.setCertificateEntry("ca", caCert);

    publicKey = caCert.getPublicKey();

    String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
    TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
    tmf.init(keyStore);
    sslContext.init(null, tmf.getTrustManagers(), null);
  }

  public static synchronized TrustedSslContext getInstance(String certAssetName, Context context) throws CertificateException, IOException, KeyStoreException, NoSuchAlgorithmException, KeyManagementException {
    // Keyed by asset name alone: a later call with the same name but a different Context reuses
    // the existing instance and keeps the earlier context.
    if (instance == null || !TrustedSslContext.certAssetName.equals(certAssetName)) {
      TrustedSslContext.certAssetName = certAssetName;
      TrustedSslContext.appContext = context;
      instance = new TrustedSslContext();
    }
    return instance;
  }

  public PublicKey getPublicKey() {
    return publicKey;
  }

  public SSLContext getSslContext() {
    return sslContext;
  }
}
