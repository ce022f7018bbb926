/*
 * Builds and protects request and response tokens. buildSignaturePayload concatenates the request
 * fields in a fixed order, and computeRequestDigest hashes that string into a Base64 SHA-256
 * digest. encryptRsa encrypts a token with the public key from the certificate that
 * TrustedSslContext loads, naming it via SecurityPreferences. decryptRsa uses the same key in
 * decrypt mode to read a response token. The sending side wraps failures in IllegalStateException,
 * while the hashing and decryption helpers print the error and return null.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.util.Collections;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import solsaria.com.mpaycore.model.ExtraDataKeyComparator;
import solsaria.com.mpaycore.model.ExtraDataModel;
import solsaria.com.mpaycore.model.RequestModel;

public final class CryptoUtils {

  public static String hashSha256(String data) {
    try {
      MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
      messageDigest.reset();
      // getBytes with no argument uses the platform default charset, so non-ASCII input hashes by
      // that encoding.
      messageDigest.update(data.getBytes());
      byte[] digestedData = messageDigest.digest();
      // A 32-byte SHA-256 digest becomes 44 Base64 characters.
      return new String(org.apache.commons.codec.binary.Base64.encodeBase64(digestedData)).trim();
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Returns null when any listed key, certificate or cipher error occurs; ResponseHandler then
   * treats the response as unverified.
   */
  public static String decryptRsa(String encrypted, Context context) {
    byte[] encryptedBytes = Base64.decode(encrypted, Base64.DEFAULT);

    PublicKey publicKey;
    try {
      TrustedSslContext trustedSslContext = TrustedSslContext.getInstance(SecurityPreferences.getInstance(context).getSigningCertificate(), context);
      publicKey = trustedSslContext.getPublicKey();
      Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
      cipher.init(Cipher.DECRYPT_MODE, publicKey);
      byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
      return new String(decryptedBytes, "UTF-8");
    } catch (KeyManagementException | CertificateException | KeyStoreException | NoSuchAlgorithmException | IOException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException e) {
      e.printStackTrace();
    }
    return null;
  }

  public static String computeRequestDigest(RequestModel requestModel, Context context) {
    if (requestModel == null) {
      return null;
    }
    return hashSha256(buildSignaturePayload(requestModel, context).toString());
  }

  /**
   * Field order and content decide the digest, so reordering or adding a field changes every
   * token. Null deviceId, lang, msgId, operation or tenant are appended by StringBuilder as the
   * text "null". Null pin, sender and senderType are skipped instead.
   */
  public static StringBuilder buildSignaturePayload(RequestModel requestModel, Context context) {
    StringBuilder finalString = new StringBuilder();
    if (requestModel == null) {
      return finalString;
    }

    // In develop mode a stored checksum is used; otherwise the live package CRC is appended, and
    // only when the request carries a checksum value.
    if (SecurityPreferences.getInstance(context).isDevelopMode()) {
      finalString.append(SecurityPreferences.getInstance(context).getChecksum());
    } else {
      if (requestModel.getChecksum() != null) {
        finalString.append(ApkChecksum.computeApkChecksum(context));
      }
    }

    finalString
            .append(requestModel.getDeviceId())
            .append(requestModel.getLang())
            .append(requestModel.getMsgId())
            .append(requestModel.getOperation());

    if (requestModel.getPin() != null) {
      finalString.append(requestModel.getPin());
    }

    if (requestModel.getSender() != null) {
      finalString.append(requestModel.getSender());
    }

    if (requestModel.getSenderType() != null) {
      finalString.append(requestModel.getSenderType());
    }
    finalString.append(requestModel.getTenant());
    ExtraDataKeyComparator comparator = new ExtraDataKeyComparator();
    if (requestModel.getExtraData() != null && !requestModel.getExtraData().isEmpty()) {
      // Sorts the request's own extra-data list in place, so the caller's list order changes; only
      // values are appended, in comparator key order.
      Collections.sort(requestModel.getExtraData(), comparator);
      for (ExtraDataModel extraDataModel : requestModel.getExtraData()) {
        finalString.append(requestModel.nullToEmpty(extraDataModel.getValue()));
      }
    }
    return finalString;
  }

  /**
   * Every checked failure is rethrown as IllegalStateException, which PaymentRequester catches to
   * report onFailure. PKCS#1 padding limits input to the key size minus 11 bytes, which a
   * 44-character digest fits.
   */
  public static String encryptRsa(String data, Context context) {
    TrustedSslContext trustedSslContext;
    try {
      trustedSslContext = TrustedSslContext.getInstance(SecurityPreferences.getInstance(context).getSigningCertificate(), context);
    } catch (CertificateException e) {
      throw new IllegalStateException(e);
    } catch (IOException e) {
      throw new IllegalStateException(e);
    } catch (KeyStoreException e) {
      throw new IllegalStateException(e);
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    } catch (KeyManagementException e) {
      throw new IllegalStateException(e);
    }

    Cipher cipher;
    try {
      cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    } catch (NoSuchPaddingException e) {
      throw new IllegalStateException(e);
    }

    try {
      cipher.init(Cipher.ENCRYPT_MODE, trustedSslContext.getPublicKey());
    } catch (InvalidKeyException e) {
      throw new IllegalStateException(e);
    }
    byte[] encryptedBytes;
    try {
      encryptedBytes = cipher.doFinal(data.getBytes("UTF-8"));
    } catch (IllegalBlockSizeException e) {
      throw new IllegalStateException(e);
    } catch (BadPaddingException e) {
      throw new IllegalStateException(e);
    } catch (UnsupportedEncodingException e) {
      throw new IllegalStateException(e);
    }
    return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP);
  }
}
