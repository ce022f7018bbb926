package unnamed;

import java.util.Arrays;

/**
 * Shared engine for binary-to-text codecs that turn fixed-size groups of input bytes into
 * fixed-size groups of output characters. Subclasses supply encode, which writes into the
 * CodecContext buffer, and isInAlphabet. The public encode(byte[]) runs one pass over the data and
 * a final flush call, then copies the buffered output out through drainBuffer. CodecContext holds
 * all per-call state, so a codec object keeps no mutable fields.
 */
public abstract class BaseNCodec {
  static class CodecContext {
    int currentLinePos;
    boolean eof;
    int ibitWorkArea;
    long lbitWorkArea;
    int modulus;
    int pos;
    int readPos;
    byte[] buffer;

    @Override
    public String toString() {
      return String.format("%s[buffer=%s, currentLinePos=%s, eof=%s, ibitWorkArea=%s, lbitWorkArea=%s, modulus=%s, pos=%s, readPos=%s]", new Object[] { getClass().getSimpleName(), Arrays.toString(this.buffer), Integer.valueOf(this.currentLinePos), Boolean.valueOf(this.eof), Integer.valueOf(this.ibitWorkArea), Long.valueOf(this.lbitWorkArea), Integer.valueOf(this.modulus), Integer.valueOf(this.pos), Integer.valueOf(this.readPos) });
    }
  }

  protected final byte pad;
  private final int unitBytes;
  private final int unitChars;
  protected final int lineLength;
  private final int lineSeparatorLength;

  protected BaseNCodec(int unitBytes, int unitChars, int lineLength, int lineSeparatorLength)
  {
    this.pad = 61;
    this.unitBytes = unitBytes;
    this.unitChars = unitChars;
    // Line length is rounded down to whole output units, and wrapping is turned off unless both
    // values are positive; with unitChars 4, a request of 75 becomes 72.
    this.lineLength = (lineLength > 0 && lineSeparatorLength > 0) ? lineLength / unitChars * unitChars : 0;
    this.lineSeparatorLength = lineSeparatorLength;
  }

  abstract void encode(byte[] data, int offset, int length, CodecContext context);
  protected abstract boolean isInAlphabet(byte value);

  private byte[] resizeBuffer(CodecContext context)
  {
    if (context.buffer == null)
    {
      context.buffer = new byte[getDefaultBufferSize()];
      context.pos = 0;
      context.readPos = 0;
    }
    else
    {
      // The buffer grows by doubling and keeps existing bytes; pos and readPos keep their values.
      byte[] resized = new byte[2 * context.buffer.length];
      System.arraycopy(context.buffer, 0, resized, 0, context.buffer.length);
      context.buffer = resized;
    }
    return context.buffer;
  }

  int available(CodecContext context)
  {
    if (context.buffer != null)
      return context.pos - context.readPos;
    return 0;
  }

  int drainBuffer(byte[] target, int offset, int length, CodecContext context)
  {
    if (context.buffer != null)
    {
      int count = Math.min(available(context), length);
      System.arraycopy(context.buffer, context.readPos, target, offset, count);
      context.readPos = (count + context.readPos);
      // Once everything is read, the buffer is released so the next call can tell that the output
      // is exhausted.
      if (context.readPos >= context.pos)
        context.buffer = null;
      return count;
    }
    // Returns -1 only when no buffer remains and the end of input was reached; otherwise 0 means
    // nothing is available yet.
    if (context.eof)
      return -1;
    return 0;
  }

  protected int getDefaultBufferSize()
  {
    return 8192;
  }

  public long getEncodedLength(byte[] data)
  {
    // With unitBytes 3 and unitChars 4, 10 bytes give (10+2)/3=4 units, 16 chars; with lineLength
    // 76 and a separator of 2, that adds (76+16-1)/76=1 separator, 18 total.
    long l = (long) ((data.length + this.unitBytes - 1) / this.unitBytes) * this.unitChars;
    if (this.lineLength > 0)
      l += (this.lineLength + l - 1L) / this.lineLength * this.lineSeparatorLength;
    return l;
  }

  protected boolean containsAlphabetOrPad(byte[] data)
  {
    if (data == null)
      return false;
    for (byte value : data)
    {
      if (pad == value || isInAlphabet(value))
        return true;
    }
    return false;
  }

  protected byte[] ensureBuffer(int size, CodecContext context)
  {
    if ((context.buffer == null) || (context.buffer.length < context.pos + size))
      resizeBuffer(context);
    return context.buffer;
  }

  public byte[] encode(byte[] data)
  {
    // Null or empty input is returned as-is, with no encoding.
    if (data != null && data.length != 0)
    {
      CodecContext context = new CodecContext();
      encode(data, 0, data.length, context);
      // a negative length marks the end of the input
      encode(data, 0, -1, context);
      data = new byte[context.pos - context.readPos];
      drainBuffer(data, 0, data.length, context);
    }
    return data;
  }
}
