/*
 * Round-trips PayloadTransferUpdate through a Parcel under Robolectric. Hand-written bytes then
 * test that unknown fields are skipped, that missing fields default to 0, and that a wrong object
 * header is rejected.
 */
package com.google.android.gms.nearby.connection;

import static org.junit.Assert.*;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayloadTransferUpdateTest {
  /**
   * JUnit creates a new test instance for each test, so each test writes into its own parcel.
   */
  private final Parcel parcel = Parcel.obtain();

  private String readBack() {
    // Writing leaves the position at the end, so it must be rewound before the creator reads.
    parcel.setDataPosition(0);
    PayloadTransferUpdate update = PayloadTransferUpdate.CREATOR.createFromParcel(parcel);
    return update.getPayloadId() + "," + update.getStatus() + "," + update.getTotalBytes() + ","
      + update.getBytesTransferred();
  }

  @Test
  public void creatorRebuildsWrittenUpdate() {
    new PayloadTransferUpdate(7, 3, 1000, 250).writeToParcel(parcel, 0);
    assertEquals("7,3,1000,250", readBack());
    assertEquals(2, PayloadTransferUpdate.CREATOR.newArray(2).length);
  }

  @Test
  public void unknownFieldIsSkippedAndMissingOnesStayZero() {
    parcel.writeInt(0xFFFF4F45);
    // 24 is 8 bytes for the int field 9, plus 16 for field 4: its header, the size int and the
    // 8-byte long.
    parcel.writeInt(24);
    parcel.writeInt(4 << 16 | 9);
    parcel.writeInt(99);
    // The high 16 bits are all set, so the reader takes the size, 8, from the next int.
    parcel.writeInt(0xFFFF0004);
    parcel.writeInt(8);
    parcel.writeLong(250);
    assertEquals("0,0,0,250", readBack());
  }

  @Test
  public void badObjectHeaderThrows() {
    // The first int is a field header with id 1, not 0x4F45, so validateObjectHeader throws.
    parcel.writeInt(8 << 16 | 1);
    parcel.writeLong(7);
    assertThrows(ParseException.class, this::readBack);
  }
}
