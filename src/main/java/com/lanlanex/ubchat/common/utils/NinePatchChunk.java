/*
 * Reads a serialized nine-patch chunk, in native byte order, into its division and color arrays.
 * The padding, however, comes from fixed dp sizes, not from the stored values.
 */
package com.lanlanex.ubchat.common.utils;

import android.graphics.Rect;

import com.blankj.utilcode.util.ConvertUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NinePatchChunk {

  public static final int FLAG_CLEAR = 0x00000000;
  public static final int FLAG_SET = 0x00000001;
  public final Rect padding = new Rect();

  public int[] xDivs;

  public int[] yDivs;

  public int[] colors;

  private static void readOffsets(int[] offsets, ByteBuffer buffer) {
    final int length = offsets.length;
    for (int i = 0; i < length; i++) {
      // Every stored offset is used as the raw value.
      offsets[i] = buffer.getInt();
    }
  }

  private static void validateDivCount(int count) {
    // Rejects zero or odd counts, because divisions come in start/end pairs.
    if (count == 0 || (count & 0x1) != 0x0) {
      throw new RuntimeException("invalid nine-patch: " + count);
    }
  }

  public static NinePatchChunk parse(byte[] data) {
    // Layout: a drawn flag byte, three count bytes, then seven ints, so division data starts at
    // byte 32. With 2 x-divs, 2 y-divs and 9 colors the array needs 32 + 4·13 = 84 bytes; a
    // shorter one makes getInt throw BufferUnderflowException.
    ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.nativeOrder());

    // Check wasDrawn flag
    if ((int) buffer.get() == 0) {
      return null;
    }

    final NinePatchChunk chunk = new NinePatchChunk();

    chunk.xDivs = new int[buffer.get()];
    chunk.yDivs = new int[buffer.get()];
    chunk.colors = new int[buffer.get()];

    validateDivCount(chunk.xDivs.length);
    validateDivCount(chunk.yDivs.length);

    // Skip the xDivs and yDivs offsets
    buffer.getInt();
    buffer.getInt();

    // Skip the stored padding (left, right, top, bottom)
    buffer.getInt();
    buffer.getInt();
    buffer.getInt();
    buffer.getInt();

    // Skip the colors offset
    buffer.getInt();

    // Uses 17dp horizontally and 13dp vertically, converted to pixels for the current screen
    // density.
    chunk.padding.left = ConvertUtils.dp2px(17.0F);
    chunk.padding.right = ConvertUtils.dp2px(17.0F);
    chunk.padding.top = ConvertUtils.dp2px(13.0F);
    chunk.padding.bottom = ConvertUtils.dp2px(13.0F);
    // Read divisions and colors
    readOffsets(chunk.xDivs, buffer);
    readOffsets(chunk.yDivs, buffer);
    readOffsets(chunk.colors, buffer);
    return chunk;
  }

}
