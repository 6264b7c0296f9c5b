package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;

/** Reads a safe-parcel: a field's int header holds its id (low 16 bits) and size (high 16 bits). */
public class SafeParcelReader {
  public static class ParseException extends RuntimeException {
    ParseException(String message) {
      super(message);
    }
  }

  /** Reads an object's header (id 0x4F45) and returns the position where the object ends. */
  public static int validateObjectHeader(Parcel parcel) {
    int header = readHeader(parcel);
    int size = readSize(parcel, header);
    int end = parcel.dataPosition() + size;
    if (getFieldId(header) != 0x4F45 || size < 0 || end > parcel.dataSize()) {
      throw new ParseException("Invalid object header " + header + ", size " + size);
    }
    return end;
  }

  public static int readHeader(Parcel parcel) {
    return parcel.readInt();
  }

  public static int getFieldId(int header) {
    return header & 0xFFFF;
  }

  /** A size of 0xFFFF means that the size follows as an int. */
  public static int readSize(Parcel parcel, int header) {
    return (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : header >>> 16;
  }

  public static int readInt(Parcel parcel, int header) {
    readSize(parcel, header);
    return parcel.readInt();
  }

  public static long readLong(Parcel parcel, int header) {
    readSize(parcel, header);
    return parcel.readLong();
  }

  public static void skipUnknownField(Parcel parcel, int header) {
    int size = readSize(parcel, header);
    parcel.setDataPosition(parcel.dataPosition() + size);
  }

  public static void ensureAtEnd(Parcel parcel, int end) {
    if (parcel.dataPosition() != end) {
      throw new ParseException("Overread: object ends at " + end);
    }
  }
}
