/*
 * Value object recording a file's extraction status, path, offset, remaining bytes and previous
 * chunk, with equality and hashing over all five fields.
 */
package app.util;

import app.chat.Helpers;

/**
 * Checkpoint of the extraction progress of a file within a slice.
 */
public final class SliceCheckpoint {

  public final int fileExtractionStatus;
  public final String filePath;
  public final long fileOffset;
  public final long remainingBytes;
  public final int previousChunk;

  /**
   * The parameter order differs from the field order: status and chunk come last, after the path,
   * offset and remaining bytes.
   */
  public SliceCheckpoint(final String filePath, final long fileOffset, final long remainingBytes, final int status, final int chunk) {
    this.fileExtractionStatus = status;
    this.filePath = filePath;
    this.fileOffset = fileOffset;
    this.remainingBytes = remainingBytes;
    this.previousChunk = chunk;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj != this) {
      // Only another SliceCheckpoint can be equal, and the class is final, so no subclass takes
      // part.
      if (obj instanceof SliceCheckpoint) {
        SliceCheckpoint slice = (SliceCheckpoint) obj;
        if (this.fileExtractionStatus == slice.fileExtractionStatus) {
          // Paths compare null-safely, so two null paths are equal.
          if ((this.filePath == null) ? slice.filePath == null : this.filePath.equals(slice.filePath)) {
            if (this.fileOffset == slice.fileOffset) {
              if (this.remainingBytes == slice.remainingBytes) {
                if (this.previousChunk == slice.previousChunk) {
                  return true;
                }
              }
            }
          }
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    final int prime = 1000003;
    int result = 1;
    // Each step computes (prime * result) ^ field, since * binds tighter than ^, and int overflow
    // wraps.
    result = prime * result ^ this.fileExtractionStatus;
    result = prime * result ^ (filePath == null ? 0 : filePath.hashCode());
    // Longs are folded by xoring their high and low halves; an offset of 0x100000002 gives 1 ^ 2 =
    // 3.
    result = prime * result ^ (int) (this.fileOffset ^ (this.fileOffset >>> 32));
    result = prime * result ^ (int) (this.remainingBytes ^ (this.remainingBytes >>> 32));
    result = prime * result ^ this.previousChunk;
    return result;
  }

  @Override
  public final String toString() {
    return Helpers.appendAndClose(new StringBuilder("SliceCheckpoint{fileExtractionStatus=").append(this.fileExtractionStatus)
            .append(", filePath=").append(this.filePath)
            .append(", fileOffset=").append(this.fileOffset)
            .append(", remainingBytes=").append(this.remainingBytes)
            .append(", previousChunk="), this.previousChunk, "}");
  }
}
