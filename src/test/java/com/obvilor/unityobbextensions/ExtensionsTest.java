/*
 * Exercises Extensions against a Robolectric activity. The tests cover the OBB file name, its path
 * inside each OBB dir, and CanReadObb, which checks only the first dir when passed true and every
 * dir when passed false. They also check that RestartApp schedules the activity through
 * AlarmManager and then exits.
 */
package com.obvilor.unityobbextensions;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;

import java.io.File;
import java.io.IOException;
import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExtensionsTest
{
	/**
	 * Static, so the dir names keep counting up across calls rather than reusing volume0 and
	 * volume1.
	 */
	private static int volumeCount;
	private Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private Extensions extensions = new Extensions(activity);

	/**
	 * Adds two external volumes and returns the activity's OBB dirs, whose index 0 the tests treat
	 * as the primary volume.
	 */
	private File[] twoVolumes()
	{
		ShadowEnvironment.addExternalDir("volume" + volumeCount++);
		ShadowEnvironment.addExternalDir("volume" + volumeCount++);
		return activity.getObbDirs();
	}

	private void putObb(File obbDir) throws IOException
	{
		// createNewFile returns true only when it creates the file, so the file must not exist
		// beforehand.
		assertTrue(new File(extensions.GetObbPathFromDir(obbDir)).createNewFile());
	}

	@Test
	public void canReadObbInPrimaryDir() throws IOException
	{
		putObb(twoVolumes()[0]);
		assertTrue(extensions.CanReadObb(true));
	}

	@Test
	public void obbOnlyInSecondVolumeNeedsAllDirs() throws IOException
	{
		// Both checks must return false for a null argument rather than throw.
		assertFalse(extensions.CanReadObbFileFromDir(null));
		assertFalse(extensions.CanReadObbFile(null));
		File[] obbDirs = twoVolumes();
		assertFalse(extensions.CanReadObb(false));
		putObb(obbDirs[1]);
		// The file sits only in the second volume, so the primary-only check fails while the
		// all-dirs check succeeds.
		assertFalse(extensions.CanReadObb(true));
		assertTrue(extensions.CanReadObb(false));
	}

	@Test
	public void obbNameAndPathsFollowManifestAndObbDirs()
	{
		// The expected name is fixed by the test app's version code and package.
		String name = "main.1.com.obvilor.suzycube.obb";
		assertEquals(name, extensions.GetObbFileName());
		File[] obbDirs = twoVolumes();
		String[] paths = {obbDirs[0] + "/" + name, obbDirs[1] + "/" + name};
		assertArrayEquals(paths, extensions.GetAllObbPaths());
		assertEquals(paths[0], extensions.GetPrimaryObbPath());
	}

	@Test
	public void restartSchedulesActivityAndExits()
	{
		// Lets every permission through but turns System.exit into a SecurityException that
		// carries the status, so the test keeps running.
		System.setSecurityManager(new SecurityManager()
		{
			@Override
			public void checkPermission(Permission permission)
			{
			}

			@Override
			public void checkExit(int status)
			{
				throw new SecurityException("exit " + status);
			}
		});
		long before = System.currentTimeMillis();
		try
		{
			assertEquals("exit 0", assertThrows(SecurityException.class, extensions::RestartApp).getMessage());
		}
		finally
		{
			// Removing the manager in finally keeps later tests from having exit blocked.
			System.setSecurityManager(null);
		}
		var alarm = shadowOf(activity.getSystemService(AlarmManager.class)).getScheduledAlarms().get(0);
		assertEquals(AlarmManager.RTC, alarm.type);
		// The alarm must fire 100 ms after the call, so it falls between before+100 and now+100.
		assertTrue(alarm.triggerAtTime >= before + 100 && alarm.triggerAtTime <= System.currentTimeMillis() + 100);
		// With FLAG_NO_CREATE, getActivity returns only an existing PendingIntent, and assertSame
		// proves the alarm uses that one, with request code 123456.
		assertSame(alarm.operation, PendingIntent.getActivity(activity, 123456, new Intent(activity, Activity.class),
			PendingIntent.FLAG_NO_CREATE));
	}
}
