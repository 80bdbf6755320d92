/*
 * Computes MD5 digests in plain Java. Input bytes flow through updateContext into the running
 * state, which buffers a partial 64-byte block and runs transform on each full one. digest pads
 * and finishes a copy held in savedState, so more input may follow. Each static helper hashes one
 * byte array, stream, file or string with a fresh instance and returns raw bytes or lowercase hex.
 */
package com.elnovia.core.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * MD5
 * 
 */
public class Md5
{
  /**
   * Final padding is a single 1 bit followed by zeros; the static block sets the first byte to
   * 0x80.
   */
  private static final byte[] PADDING = new byte[64];
  private Md5Context state = new Md5Context();
  /**
   * Scratch context that digest copies state into and pads, leaving state untouched.
   */
  private Md5Context savedState = new Md5Context();
  /**
   * decodeWords reuses this array for every block, so its contents hold only until the next
   * decode.
   */
  private int[] words = new int[16];

  static
  {
    PADDING[0] = -128;
  }

  public Md5()
  {
    reset();
  }

  public static byte[] digest(byte[] input)
  {
    Md5 md5 = new Md5();
    md5.update(input);
    return md5.digest();
  }

  public static String digestHex(byte[] input)
  {
    Md5 md5 = new Md5();
    md5.update(input);
    return md5.hexDigest();
  }

  /**
   * The stream is read to its end in 1024-byte chunks but is not closed; digestFile closes its own
   * stream in a finally block.
   */
  public static byte[] digestStream(InputStream in)
    throws IOException
  {
    Md5 md5 = new Md5();
    byte[] buffer = new byte[1024];
    int read;
    while ((read = in.read(buffer)) != -1)
    {
      md5.updateWithLength(buffer, read);
    }
    return md5.digest();
  }

  public static String digestStreamHex(InputStream in)
    throws IOException
  {
    Md5 md5 = new Md5();
    byte[] buffer = new byte[1024];
    int read;
    while ((read = in.read(buffer)) != -1)
    {
      md5.updateWithLength(buffer, read);
    }
    return md5.hexDigest();
  }

  public static byte[] digestFile(File file)
    throws IOException
  {
    InputStream in = new FileInputStream(file);
    byte[] result;
    try
    {
      result = digestStream(in);
    }
    finally
    {
      in.close();
    }
    return result;
  }
  public static String digestFileHex(File file)
    throws IOException
  {
    InputStream in = new FileInputStream(file);
    String result;
    try
    {
      result = digestStreamHex(in);
    }
    finally
    {
      in.close();
    }
    return result;
  }

  public static byte[] digestString(String str)
  {
    Md5 md5 = new Md5();
    // updateString uses the platform default charset, so non-ASCII text can hash differently
    // between platforms; the Charset variants fix the encoding.
    md5.updateString(str);
    return md5.digest();
  }

  public static String digestStringHex(String str)
  {
    Md5 md5 = new Md5();
    md5.updateString(str);
    return md5.hexDigest();
  }

  public static byte[] digestStringCharset(String str, String charset)
    throws UnsupportedEncodingException
  {
    Md5 md5 = new Md5();
    md5.updateStringCharset(str, charset);
    return md5.digest();
  }

  public static String digestStringHexCharset(String str, String charset)
    throws UnsupportedEncodingException
  {
    Md5 md5 = new Md5();
    md5.updateStringCharset(str, charset);
    return md5.hexDigest();
  }

  /**
   * The digest of what was given so far; the running state is left as it is, so more may follow.
   */
  public byte[] digest()
  {
    this.savedState.copyFrom(this.state);
    int index = (int)(this.savedState.bitCount >>> 3) & 0x3F;
    // The length is encoded before padding, because padding raises bitCount and the trailer must
    // hold the message length alone.
    byte[] length = encodeLength(this.savedState.bitCount);
    // Pads to 56 modulo 64 so that the 8-byte length ends a block: after 10 buffered bytes, 46
    // padding bytes reach 56; after 60, 60 bytes reach 120, and the length then makes 128.
    updateContext(this.savedState, PADDING, 0, index < 56 ? 56 - index : 120 - index);
    updateContext(this.savedState, length, 0, 8);
    this.savedState.finished = true;
    return encodeWords(this.savedState.registers, 16);
  }

  public String hexDigest()
  {
    return toHexString(digest());
  }

  public void reset()
  {
    this.state.reset();
    this.savedState.finished = false;
  }

  @Override
  public String toString()
  {
    return hexDigest();
  }

  public void update(byte[] input, int inputOffset, int inputLen)
  {
    updateContext(state, input, inputOffset, inputLen);
  }

  public void update(byte input)
  {
    byte[] temp = new byte[1];
    temp[0] = input;
    updateWithLength(temp, 1);
  }

  public void updateWithLength(byte[] input, int inputLen)
  {
    update(input, 0, inputLen);
  }

  public void update(byte[] input)
  {
    update(input, 0, input.length);
  }

  public void updateString(String str)
  {
    update(str.getBytes());
  }

  public void updateStringCharset(String str, String charset) throws UnsupportedEncodingException
  {
    update(str.getBytes(charset));
  }

  private static String toHexString(byte[] b)
  {
    StringBuffer sb = new StringBuffer(b.length * 2);

    for (byte element : b)
    {
      // Masks the byte to 0 to 255 and pads values below 16 with a zero, so each byte gives two
      // characters: 5 gives "05", -1 gives "ff".
      int v = element & 0xFF;

      if (v < 16)
        sb.append("0");

      sb.append(Integer.toHexString(v));
    }

    return sb.toString();
  }

  private static int roundF(int w, int x, int y, int z, int data, int s, int firstCons)
  {
    // x & y | ~x & z takes bits of y where x is set and bits of z elsewhere; x ^ 0xFFFFFFFF is ~x.
    int sum = w + ((x & y | (x ^ 0xFFFFFFFF) & z) + data + firstCons);
    // sum >>> 32 - s parses as sum >>> (32 - s), so this is a left rotation by s, followed by
    // adding x.
    return (sum << s | sum >>> 32 - s) + x;
  }

  private static int roundG(int w, int x, int y, int z, int data, int s, int firstCons)
  {
    int sum = w + ((x & z | y & (z ^ 0xFFFFFFFF)) + data + firstCons);
    return (sum << s | sum >>> 32 - s) + x;
  }

  private static int roundH(int w, int x, int y, int z, int data, int s, int firstCons)
  {
    int sum = w + (x ^ y ^ z) + data + firstCons;
    return (sum << s | sum >>> 32 - s) + x;
  }

  private static int roundI(int w, int x, int y, int z, int data, int s, int firstCons)
  {
    int sum = w + (((z ^ 0xFFFFFFFF) | x) ^ y) + data + firstCons;
    return (sum << s | sum >>> 32 - s) + x;
  }

  private static byte[] encodeWords(int[] code, int len)
  {
    // Little-endian: each int writes its low byte first; len counts bytes and must be a multiple
    // of 4.
    byte[] result = new byte[len];
    int index = 0;
    for (int i = 0; i < len; i += 4, index++)
    {
      result[i] = (byte)(code[index] & 0xFF);
      result[(i + 1)] = (byte)(code[index] >>> 8 & 0xFF);
      result[(i + 2)] = (byte)(code[index] >>> 16 & 0xFF);
      result[(i + 3)] = (byte)(code[index] >>> 24 & 0xFF);
    }
    return result;
  }

  private int[] decodeWords(byte[] code, int len, int offset)
  {
    int index = 0;
    for (int i = 0; i < len; i += 4, index++)
    {
      this.words[index] = (code[(i + offset)] & 0xFF | (code[(i + 1 + offset)] & 0xFF) << 8 | (code[(i + 2 + offset)] & 0xFF) << 16 | (code[(i + 3 + offset)] & 0xFF) << 24);
    }

    return this.words;
  }

  /**
   * Adds the bytes to the context, transforming each full 64-byte block.
   */
  private void updateContext(Md5Context context, byte[] input, int inputOffset, int inputLen)
  {
    int index = (int)(context.bitCount >>> 3) & 0x3F;
    context.bitCount += (long)inputLen << 3;
    int partLen = 64 - index;
    int i = 0;
    // With 10 bytes buffered and 100 added, partLen is 54: those 54 bytes complete the buffered
    // block, which is transformed; no further full block fits, and the last 46 bytes are buffered
    // from index 0.
    if (inputLen >= partLen)
    {
      System.arraycopy(input, inputOffset, context.buffer, index, partLen);
      transform(context, decodeWords(context.buffer, 64, 0));
      // i + 63 < inputLen means a whole 64-byte block remains from i; such blocks are transformed
      // straight from input without copying.
      for (i = partLen; i + 63 < inputLen; i += 64)
      {
        transform(context, decodeWords(input, 64, inputOffset + i));
      }
      index = 0;
    }
    System.arraycopy(input, inputOffset + i, context.buffer, index, inputLen - i);
  }

  /**
   * The four rounds of sixteen steps on one block; T[i] is the integer part of |sin(i + 1)| * 2^32.
   */
  private static void transform(Md5Context context, int[] values)
  {
    int[] shifts = { 7, 12, 17, 22, 5, 9, 14, 20, 4, 11, 16, 23, 6, 10, 15, 21 };
    int[] r = context.registers;
    int w = r[0], x = r[1], y = r[2], z = r[3];
    for (int i = 0; i < 64; i++)
    {
      int round = i >> 4;
      int s = shifts[round * 4 + (i & 3)];
      int t = (int)(long)(Math.abs(Math.sin(i + 1)) * 4294967296.0);
      int next;
      switch (round)
      {
        case 0: next = roundF(w, x, y, z, values[i], s, t); break;
        // Rounds after the first read message words in a permuted order, (1 + 5i), (5 + 3i) and 7i
        // modulo 16; step 16 reads word 81 & 15 = 1.
        case 1: next = roundG(w, x, y, z, values[(1 + 5 * i) & 15], s, t); break;
        case 2: next = roundH(w, x, y, z, values[(5 + 3 * i) & 15], s, t); break;
        default: next = roundI(w, x, y, z, values[(7 * i) & 15], s, t);
      }
      // Each working word moves one place: old z becomes w, and this step's result becomes x.
      w = z;
      z = y;
      y = x;
      x = next;
    }
    r[0] += w;
    r[1] += x;
    r[2] += y;
    r[3] += z;
  }

  /** The bit count as 8 little-endian bytes. */
  private static byte[] encodeLength(long bitCount)
  {
    byte[] bytes = new byte[8];
    for (int i = 0; i < 8; i++)
    {
      bytes[i] = (byte)(bitCount >>> (8 * i));
    }
    return bytes;
  }

  private class Md5Context
  {
    private boolean finished = true;
    private int[] registers = new int[4];
    private byte[] buffer = new byte[64];
    private long bitCount;

    private Md5Context()
    {
      reset();
    }

    private void reset()
    {
      this.registers[0] = 1732584193;
      this.registers[1] = -271733879;
      this.registers[2] = -1732584194;
      this.registers[3] = 271733878;
      this.bitCount = 0L;
    }

    private void copyFrom(Md5Context context)
    {
      // The buffer is copied too, because digest pads the copy and writes into its buffer.
      System.arraycopy(context.buffer, 0, this.buffer, 0, this.buffer.length);

      System.arraycopy(context.registers, 0, this.registers, 0, this.registers.length);

      this.finished = context.finished;
      this.bitCount = context.bitCount;
    }
  }
}
