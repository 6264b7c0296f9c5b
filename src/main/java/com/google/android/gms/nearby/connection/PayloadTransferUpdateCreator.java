/*
 * Rebuilds a PayloadTransferUpdate by checking the object header for its end offset and then
 * reading one field header at a time. Each field is sent to its setter by id, and the loop stops
 * once the position reaches that end.
 */
package com.google.android.gms.nearby.connection;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a PayloadTransferUpdate from a safe-parcel; any field missing from the parcel stays 0.
 */
public final class PayloadTransferUpdateCreator implements Parcelable.Creator<PayloadTransferUpdate> {
  @Override
  public final PayloadTransferUpdate createFromParcel(Parcel parcel) {
    // Holds the end offset of this object, so the loop stops at its last field.
    int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
    // These defaults keep any field that never appears in the parcel at 0.
    int status = 0;
    long payloadId = 0;
    long totalBytes = 0;
    long bytesTransferred = 0;
    while (parcel.dataPosition() < objectEnd) {
      int header = SafeParcelReader.readHeader(parcel);
      int fieldId = SafeParcelReader.getFieldId(header);
      if (fieldId == 1) {
        payloadId = SafeParcelReader.readLong(parcel, header);
      } else if (fieldId == 2) {
        status = SafeParcelReader.readInt(parcel, header);
      } else if (fieldId == 3) {
        totalBytes = SafeParcelReader.readLong(parcel, header);
      } else if (fieldId != 4) {
        SafeParcelReader.skipUnknownField(parcel, header);
      } else {
        bytesTransferred = SafeParcelReader.readLong(parcel, header);
      }
    }
    // Throws if the last field's size carried the position past the object's end.
    SafeParcelReader.ensureAtEnd(parcel, objectEnd);
    return new PayloadTransferUpdate(payloadId, status, totalBytes, bytesTransferred);
  }

  @Override
  public final PayloadTransferUpdate[] newArray(int size) {
    // Only allocates an array of nulls of the given length.
    return new PayloadTransferUpdate[size];
  }
}
