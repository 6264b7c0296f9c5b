/*
 * Finds and checks the app's main expansion (obb) file, and can relaunch the app. The file name is
 * built from the package version code and package name, then joined to an obb directory taken from
 * the Context. CanReadObb tries the primary directory first and then, if allowed, each listed
 * directory. A file counts as readable if it opens without an IOException. RestartApp schedules
 * the context's class to start again and then ends the process.
 */
package com.obvilor.unityobbextensions;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class Extensions
{
	private Context context;

	public Extensions(Context context)
	{
		this.context = context;
	}
	
	/**
	 * Returns true at the first directory whose file opens; a null directory in the list is
	 * skipped by CanReadObbFileFromDir.
	 */
	public boolean CanReadObb(boolean primaryOnly)
	{
		if (CanReadObbFileFromDir(context.getObbDir()))
		{
			return true;
		}
		
		// Fall back to every obb dir unless only the primary one is wanted.
		if (!primaryOnly)
		{
			for (File obbDir : context.getObbDirs())
			{
				if (CanReadObbFileFromDir(obbDir))
				{
					return true;
				}
			}
		}
		
		return false;
	}
	
	public boolean CanReadObbFileFromDir(File obbDir)
	{
		return obbDir != null && CanReadObbFile(GetObbPathFromDir(obbDir));
	}
	
	public boolean CanReadObbFile(String filepath)
	{
		if (filepath != null)
		{
			try
			{
				// Opening the reader is the whole check; nothing is read before it is closed.
				BufferedReader reader = new BufferedReader(new FileReader(filepath));
				reader.close();
				return true;
			}
			catch (IOException ex)
			{
				// Ignore.
			}
		}
		
		return false;
	}
	
	public String GetObbPathFromDir(File obbDir)
	{
		return obbDir == null ? null : obbDir.getAbsolutePath() + File.separator + GetObbFileName();
	}
	
	public String GetObbFileName()
	{
		// Get the version code – we'll build this into the obb filename.  The version code is declared in your AndroidManifest like this:
		// <manifest android:versionCode="1" android:versionName="1.0">
		int versionCode = 0;
        try
        {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pInfo.versionCode;
        }
        catch (PackageManager.NameNotFoundException e)
        {
        	// Ignore, this should never happen because this code runs from within this package.
        }
        return "main." + versionCode + "." + context.getPackageName() + ".obb";
	}

	public String GetPrimaryObbPath()
	{
		return GetObbPathFromDir(context.getObbDir());
	}
	
	public String[] GetAllObbPaths()
	{
		File[] obbDirs = context.getObbDirs();
		int obbDirCount = obbDirs.length;
		String[] obbPaths = new String[obbDirCount];
        for (int i = 0; i < obbDirCount; i++)
        {
        	// An entry is null where the directory at that index is null.
        	obbPaths[i] = GetObbPathFromDir(obbDirs[i]);
        }
        
        return obbPaths;
	}
	
	public void RestartApp()
	{
        Intent restartIntent = new Intent(context, context.getClass());
        int pendingIntentId = 123456;
        // A fixed request code with FLAG_CANCEL_CURRENT replaces any earlier pending restart
        // intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, pendingIntentId, restartIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager mgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        // The alarm is set about 100 ms ahead, before System.exit, so the relaunch is already
        // scheduled when the process ends.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntent);
        System.exit(0);
	}
}
