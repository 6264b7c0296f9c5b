/*
 * Prints results instead of asserting them, driven by three system properties. Each property that
 * is absent skips its part. "obb" copies a file into the primary OBB path and rechecks CanReadObb,
 * "hex" runs parseHexLong, and "update" round-trips a PayloadTransferUpdate through a Parcel.
 */
package com.obvilor.unityobbextensions;

import android.app.Activity;
import android.os.Parcel;

import com.google.android.gms.common.util.NumberUtils;
import com.google.android.gms.nearby.connection.PayloadTransferUpdate;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ObbExample
{
	@Test
	public void run() throws Exception
	{
		String obb = System.getProperty("obb");
		if (obb != null)
		{
			Extensions extensions = new Extensions(Robolectric.buildActivity(Activity.class).setup().get());
			// Adds one external volume so that the OBB paths point at a real dir.
			ShadowEnvironment.addExternalDir("sdcard");
			System.out.println("GetObbFileName: " + extensions.GetObbFileName()
				+ "\nGetPrimaryObbPath: " + extensions.GetPrimaryObbPath()
				+ "\nGetAllObbPaths: " + Arrays.toString(extensions.GetAllObbPaths())
				+ "\nCanReadObb(true): " + extensions.CanReadObb(true)
				+ "\nCanReadObb(false): " + extensions.CanReadObb(false));
			// Files.copy without REPLACE_EXISTING throws if a file already sits at the target
			// path.
			Files.copy(Paths.get(obb), Paths.get(extensions.GetPrimaryObbPath()));
			System.out.println("CanReadObb(true) after copying " + obb + ": " + extensions.CanReadObb(true));
		}
		String hex = System.getProperty("hex");
		if (hex != null)
		{
			try
			{
				System.out.println("parseHexLong(" + hex + "): " + NumberUtils.parseHexLong(hex));
			}
			catch (NumberFormatException e)
			{
				System.out.println("parseHexLong(" + hex + "): " + e);
			}
		}
		String update = System.getProperty("update");
		if (update != null)
		{
			// Expects four comma-separated values such as 7,3,1000,250, in the order id, status,
			// total, transferred; fewer values throw on indexing.
			String[] values = update.split(",");
			Parcel parcel = Parcel.obtain();
			new PayloadTransferUpdate(Long.parseLong(values[0]), Integer.parseInt(values[1]),
				Long.parseLong(values[2]), Long.parseLong(values[3])).writeToParcel(parcel, 0);
			// Rewinds the parcel so that the creator reads from the object header.
			parcel.setDataPosition(0);
			PayloadTransferUpdate got = PayloadTransferUpdate.CREATOR.createFromParcel(parcel);
			System.out.println("PayloadTransferUpdate: " + got.getPayloadId() + "," + got.getStatus() + ","
				+ got.getTotalBytes() + "," + got.getBytesTransferred());
		}
	}
}
