/*
 * Holds a payload transfer's id, status, total byte count and transferred byte count as immutable
 * values. writeToParcel lays these out as a safe-parcel object, and CREATOR, a
 * PayloadTransferUpdateCreator, reads that layout back field by field.
 */
package com.google.android.gms.nearby.connection;

import android.os.Parcel;
import android.os.Parcelable;

/** A payload transfer's progress. */
public final class PayloadTransferUpdate implements Parcelable {
  public static final Parcelable.Creator<PayloadTransferUpdate> CREATOR = new PayloadTransferUpdateCreator();

  private final long payloadId;
  private final int status;
  private final long totalBytes;
  private final long bytesTransferred;

  public PayloadTransferUpdate(long payloadId, int status, long totalBytes, long bytesTransferred) {
    this.payloadId = payloadId;
    this.status = status;
    this.totalBytes = totalBytes;
    this.bytesTransferred = bytesTransferred;
  }

  public long getPayloadId() {
    return payloadId;
  }

  public int getStatus() {
    return status;
  }

  public long getTotalBytes() {
    return totalBytes;
  }

  public long getBytesTransferred() {
    return bytesTransferred;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /** Writes an object of 44 bytes with fields 1 to 4, as CREATOR reads it. */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Object header: the low 16 bits give id 0x4F45, and the high 16 bits are all set, so the size
    // follows as the next int.
    dest.writeInt(0xFFFF4F45);
    // The 44 body bytes are three long fields of 4+8 bytes each, plus one int field of 4+4 bytes:
    // 36+8.
    dest.writeInt(44);
    // Each field header packs its byte size into the high 16 bits and its id into the low 16, so
    // 8<<16|1 is an 8-byte field 1.
    dest.writeInt(8 << 16 | 1);
    dest.writeLong(payloadId);
    dest.writeInt(4 << 16 | 2);
    dest.writeInt(status);
    dest.writeInt(8 << 16 | 3);
    dest.writeLong(totalBytes);
    dest.writeInt(8 << 16 | 4);
    dest.writeLong(bytesTransferred);
  }
}
