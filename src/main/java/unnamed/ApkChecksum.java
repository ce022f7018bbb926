/*
 * Computes a CRC32 over the app's own package file by streaming it through a checksum stream, and
 * returns it, or -1 if reading fails.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

public class ApkChecksum {
  public static long computeApkChecksum(Context context) {
    // Stays -1, which no CRC32 value is, when the package file can't be read.
    long result = -1;
    String location = context.getPackageCodePath();
    System.out.println(location);
    FileInputStream in = null;
    try {
      in = new FileInputStream(new File(location));
      CRC32 x = new CRC32();
      CheckedInputStream cis = new CheckedInputStream(in, x);
      byte[] buf = new byte[80];
      // The loop body is empty because CheckedInputStream updates the CRC as a side effect of each
      // read; the loop ends when read returns -1.
      while(cis.read(buf) >= 0) { }
      result = x.getValue();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    finally {
      if (in != null) {
        try {
          in.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    System.out.println(result);
    return result;
  }

}
