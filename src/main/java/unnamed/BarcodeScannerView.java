/*
 * Camera preview view that decodes barcodes with ZXing's MultiFormatReader. Each preview frame
 * arrives in onPreviewFrame. The frame is rotated to match a portrait screen, cropped to the
 * framing rectangle by buildLuminanceSource, and decoded. The first successful Result is handed
 * once to the registered ResultHandler on the main thread, and the preview is then stopped. When a
 * frame fails to decode, the one-shot preview callback is armed again, so scanning goes on one
 * frame at a time. The reader's format hints come from getFormats and are rebuilt whenever
 * setFormats is called.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import me.dm7.barcodescanner.core.DisplayUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class BarcodeScannerView extends me.dm7.barcodescanner.core.BarcodeScannerView {
  /**
   * Built by initReader with the current format hints; it must be rebuilt after formats change.
   */
  private MultiFormatReader reader;
  private List<BarcodeFormat> formats;
  private ResultHandler resultHandler;

  /**
   * Shared, mutable list used whenever no explicit formats have been set; getFormats returns this
   * same instance.
   */
  public static final List<BarcodeFormat> defaultFormats = new ArrayList<>();
  static {
    defaultFormats.add(BarcodeFormat.UPC_A);
    defaultFormats.add(BarcodeFormat.UPC_E);
    defaultFormats.add(BarcodeFormat.EAN_13);
    defaultFormats.add(BarcodeFormat.EAN_8);
    defaultFormats.add(BarcodeFormat.RSS_14);
    defaultFormats.add(BarcodeFormat.CODE_39);
    defaultFormats.add(BarcodeFormat.CODE_93);
    defaultFormats.add(BarcodeFormat.CODE_128);
    defaultFormats.add(BarcodeFormat.ITF);
    defaultFormats.add(BarcodeFormat.CODABAR);
    defaultFormats.add(BarcodeFormat.QR_CODE);
    defaultFormats.add(BarcodeFormat.DATA_MATRIX);
    defaultFormats.add(BarcodeFormat.PDF_417);
  }

  public interface ResultHandler {
    public void handleResult(Result rawResult);
  }

  public BarcodeScannerView(Context context) {
    super(context);
    initReader();
  }

  /**
   * Called from the constructor and from setFormats, so the POSSIBLE_FORMATS hint always reflects
   * getFormats at that moment.
   */
  private void initReader() {
    Map<DecodeHintType, Object> hintMap = new EnumMap<>(DecodeHintType.class);
    hintMap.put(DecodeHintType.POSSIBLE_FORMATS, getFormats());

    reader = new MultiFormatReader();
    reader.setHints(hintMap);
  }

  /**
   * Returns null when there is no framing rectangle or when the crop cannot be built, for example
   * a rectangle reaching outside the frame, because the exception is swallowed; callers skip
   * decoding on null.
   */
  public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
    Rect rect = getFramingRectInPreview(width, height);
    if (rect == null) {
      return null;
    }

    PlanarYUVLuminanceSource source = null;

    try {
      source = new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(),
              rect.height(), false);
    } catch (Exception e) {
    }

    return source;
  }

  public Collection<BarcodeFormat> getFormats() {
    if (formats == null) {
      return defaultFormats;
    }
    return formats;
  }

  @Override
  public void onPreviewFrame(byte[] data, Camera camera) {
    // Without a handler the frame is dropped and the one-shot callback is not re-armed, so
    // scanning pauses until the preview is restarted.
    if (resultHandler == null) {
      return;
    }

    try {
      Camera.Parameters parameters = camera.getParameters();
      Camera.Size size = parameters.getPreviewSize();
      int width = size.width;
      int height = size.height;

      // Only the first width*height bytes, the luminance plane, are rotated clockwise; the rest of
      // rotatedData stays zero. With width 4 and height 3, pixel x=1,y=0 goes to index
      // 1*3+3-0-1=5, row 1, column 2 of a frame 3 wide.
      if (DisplayUtils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
        // rotate the frame by 90 degrees
        final byte[] rotatedData = new byte[data.length];
        for (int y = 0; y < height; y++) {
          for (int x = 0; x < width; x++)
            rotatedData[x * height + height - y - 1] = data[x + y * width];
        }
        data = rotatedData;
      }
      else {
        // In landscape, width and height are swapped here and swapped back by the argument order
        // below, so the unrotated frame keeps its true dimensions.
        int tmp = width;
        width = height;
        height = tmp;
      }

      PlanarYUVLuminanceSource source = buildLuminanceSource(data, height, width);

      Result rawResult = null;
      if (source != null) {
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        try {
          rawResult = reader.decodeWithState(bitmap);
        } catch (ReaderException re) {
        } catch (NullPointerException npe) {
        } catch (ArrayIndexOutOfBoundsException aoe) {
        } finally {
          // Resetting after every attempt clears the reader's state, so the next frame decodes
          // independently.
          reader.reset();
        }
      }

      final Result finalRawResult = rawResult;


      if (finalRawResult != null) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
          @Override
          public void run() {
            // The handler is cleared before the call, so any later posted result finds it null and
            // is dropped; each handler receives at most one result.
            ResultHandler tmpResultHandler = resultHandler;
            resultHandler = null;

            BarcodeScannerView.this.stopCameraPreview();

            if (tmpResultHandler != null) {
              tmpResultHandler.handleResult(finalRawResult);
            }
          }
        });
      } else {
        // Preview callbacks are one-shot, so the next frame arrives only if it is requested again
        // here.
        camera.setOneShotPreviewCallback(this);
      }
    } catch(RuntimeException e) {
      Log.e("ZXingScannerView", e.toString(), e);

    }
  }

  public void setFormats(List<BarcodeFormat> formats) {
    this.formats = formats;
    initReader();
  }

  public void setResultHandler(ResultHandler resultHandler) {
    this.resultHandler = resultHandler;
  }
}
