/*
 * Carries out the startup and lifecycle work that a game activity hands to it. onCreate reads
 * launch-intent extras and the app's manifest meta-data into fields, finds the Vulkan level and
 * version from the system features, and forces landscape on some TV-style devices. It then sends
 * window, version, OBB, safe-zone and thermal information to native code through UENativeFuncs.
 * onResume and onKeyDown later read the fields that onCreate set (ShouldHideUI, UseDisplayCutout,
 * DepthBufferPreference, bAllowIMU), so onCreate must run first. onResume reapplies immersive mode
 * and the cutout mode and checks for a local-notification launch, and onDestroy removes the
 * thermal listener that onCreate registered.
 */
package com.evrivel.ue4;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.PowerManager;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.google.vr.sdk.samples.permission.PermissionHelper;

import java.util.List;

public class GameActivityHelper
{
	public static Logger Log = new Logger("UE4", "GameActivityHelper");
	/** Is the keyboard displayed? */
	private boolean bKeyboardShowing;
	/**
	 * Only read in onCreate: while it is false and the API is 28 or higher, the manifest's
	 * bUseDisplayCutout value overrides the intent extra.
	 */
	private boolean SplashScreenLaunch = false;
	/**
	 * Set in onCreate by the presence of the UseDisplayCutout intent extra, and possibly
	 * overridden by meta-data; while true, onResume puts back short-edges cutout mode if the
	 * window lost it.
	 */
	private boolean UseDisplayCutout = false;
	/**
	 * Starts from the presence of the ShouldHideUI intent extra, and the bShouldHideUI meta-data
	 * replaces it when that key exists; it gates every immersive-mode restore in onResume and
	 * onKeyDown.
	 */
	private boolean ShouldHideUI = false;
	/**
	 * Stays 0 unless the manifest has the DepthBufferPreference key; it is passed to
	 * onSetWindowInfo from both onCreate and onResume.
	 */
	int DepthBufferPreference = 0;
	/**
	 * Replaced only when the manifest has the EngineBranch key.
	 */
	String EngineBranch = "UE4";
	/**
	 * Filled from the bSupportsVulkan meta-data; this is separate from the hardware Vulkan level
	 * and version that onCreate stores in UEJavaFuncs.
	 */
	private boolean bSupportsVulkan = false;
	/** Whether to allow IMU sensors */
	private boolean bAllowIMU = true;
	/** The project version set in Project Settings*/
	String ProjectVersion = "1.0.0";
	/** The log files are world readable. */
	private boolean PublicLogFiles = false;
	/** Name of the build configuration */
	private String BuildConfiguration = "";
	/** The app version code */
	public int VersionCode = 0;
	/** Current safezone info in pixels */
	private Rect safezone = new Rect(0, 0, 0, 0);
	/** Current safe zone info (in percentage, i.e. 0-1 */
	private RectF safezoneF = new RectF(0, 0, 0, 0);
	/** Whether this app is being built for distribution. */
	private boolean IsForDistribution = false;
	/** Helper to determine if initialization complete */
	private boolean InitCompletedOK = false;
	/** Local notification launch state */
	private boolean localNotificationAppLaunched = false;
	/**
	 * Filled from the launch intent by LocalNotificationCheckAppOpen; it is empty whenever the
	 * launch did not come from a notification.
	 */
	private String localNotificationLaunchActivationEvent = "";
	/**
	 * Reset to 0 on each check and never set to anything else here.
	 */
	private int localNotificationLaunchFireDate = 0;	
	/** Thermal status listener registered in onCreate */
	private PowerManager.OnThermalStatusChangedListener thermalListener = null;
	
	/**
	 * Check if this activity has been launched by a local notification by checking its launch parameters.
	 *
	 */
	private void LocalNotificationCheckAppOpen(Activity activity)
	{
		// Clears the results of any earlier resume first, so an intent without the notification
		// flag reports no notification launch.
		localNotificationAppLaunched = false;
		localNotificationLaunchActivationEvent = "";
		localNotificationLaunchFireDate = 0;
		// Get the intent used to start this activity
		Intent launchIntent = activity.getIntent();
		if (launchIntent != null)
		{
			Bundle launchIntentExtras = launchIntent.getExtras();

			// getExtras can return null, but this flag is false when there are no extras, so the
			// bundle read further down is reached only when the bundle exists.
			localNotificationAppLaunched = launchIntent.getBooleanExtra("localNotificationAppLaunched", false);
			if (localNotificationAppLaunched)
			{
				localNotificationLaunchActivationEvent = launchIntentExtras.getString("localNotificationLaunchActivationEvent");

				// A flagged launch without an activation event counts as no notification launch,
				// and the else branch resets both fields.
				if (localNotificationLaunchActivationEvent != null)
				{
					// Remove the ID so we don't process this more than once
					UEJavaFuncs.LocalNotificationRemoveID(activity, launchIntentExtras.getInt("localNotificationID"));
					// After the event has been taken, its notification ID is removed, so a later
					// resume with the same intent does not fire it again.
					localNotificationLaunchFireDate = 0;
				}
				else
				{
					localNotificationAppLaunched = false;
					localNotificationLaunchActivationEvent = "";
				}
			}
		}
	}


	/**
	 * Passes true only for portrait; landscape and undefined orientations are all sent as false.
	 */
	public void onConfigurationChanged(Configuration newConfig)
	{
		UENativeFuncs.nativeOnConfigurationChanged(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
	}

	public void onCreate(Activity activity)
	{
		// Check the launch intent for parameters
		Intent LaunchIntent = activity.getIntent();
		if( LaunchIntent != null && LaunchIntent.getExtras() != null )
		{
			Bundle extras = LaunchIntent.getExtras();
			// Only whether a string extra is present matters: any value, even "false", turns UI
			// hiding on, and the meta-data read later can still override it.
			ShouldHideUI = extras.getString("ShouldHideUI") != null ? true : false;

			// If using display cutout, go ahead and set that up if there is one
			UseDisplayCutout = extras.getString("UseDisplayCutout") != null ? true : false;
			if (UseDisplayCutout)
			{
				WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
				// The cutout mode only exists from API 28, but the attributes are written back on
				// every version.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
				{
					MetaApi.setLayoutInDisplayCutoutMode(lp, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
				}
				activity.getWindow().setAttributes(lp);
			}

		}
		
		// Stays 0 if the package lookup fails, and that skips the target-SDK permission check
		// below.
		int targetSDKAPILevel = 0;
		try {
			targetSDKAPILevel = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).applicationInfo.targetSdkVersion;
		} catch (PackageManager.NameNotFoundException e) {
			Log.debug(e.getMessage());
		}
		
		// Shipping builds skip the storage-permission warning and silence all logging.
		boolean isShippingBuild = UENativeFuncs.nativeIsShippingBuild();
		
		int currentAPIVersion = android.os.Build.VERSION.SDK_INT;
		//If the target version is 23 or above you can assume marshmallow permission model
		if (targetSDKAPILevel >= 23)
		{
			Log.debug("Target SDK is " + targetSDKAPILevel + ".  This may cause issues if permissions are denied by the user.");
			if( !isShippingBuild )
			{
				// print it out here and hope the user sees it in logcat 
				if (PermissionHelper.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == false)
					Log.debug(Manifest.permission.WRITE_EXTERNAL_STORAGE + " was not granted; this may cause issues with file access.");
			}
		}

		// Check to see if we're a shipping build
		if( isShippingBuild )
		{
			// We're a shipping build.  Disable all logging
			Logger.SuppressLogs();
		}

		// On API 24 and up, the Vulkan numbers are taken from each feature's toString text: the
		// digits after "v=" up to the next space. For example, text holding "v=1 fl" gives a level
		// of 1. If there is no "v=" or no space after it, nothing is stored.
		if (currentAPIVersion >= android.os.Build.VERSION_CODES.N) {
			FeatureInfo[] systemFeatures = activity.getPackageManager().getSystemAvailableFeatures();
			for(FeatureInfo systemFeature : systemFeatures) {
				if(null != systemFeature.name) {
					if(systemFeature.name.equals(PackageManager.FEATURE_VULKAN_HARDWARE_LEVEL)) {
						String featureInfo = systemFeature.toString();
						int key = featureInfo.indexOf("v=");
						if (key >= 0) {
							featureInfo = featureInfo.substring(key + 2);
							int endKey = featureInfo.indexOf(" ");
							if (endKey >= 0) {
								UEJavaFuncs.VulkanLevel = Integer.parseInt(featureInfo.substring(0, endKey));
								Log.debug("Vulkan level: " + UEJavaFuncs.VulkanLevel);
							}
						}
					} else if (systemFeature.name.equals(PackageManager.FEATURE_VULKAN_HARDWARE_VERSION)) {
						String featureInfo = systemFeature.toString();
						int key = featureInfo.indexOf("v=");
						if (key >= 0) {
							featureInfo = featureInfo.substring(key + 2);
							int endKey = featureInfo.indexOf(" ");
							if (endKey >= 0) {
								UEJavaFuncs.VulkanVersion = Integer.parseInt(featureInfo.substring(0, endKey));
								
								// The version is packed as major in bits 22 and up, minor in bits
								// 12 to 21, and patch in the low 12 bits. For example, 4198400
								// (0x401000) gives major 1, minor 1 and patch 0, so the string
								// "1.1.0".
								int VulkanVersionMajor = (UEJavaFuncs.VulkanVersion >> 22) & 0x3ff;
								int VulkanVersionMinor = (UEJavaFuncs.VulkanVersion >> 12) & 0x3ff;
								int VulkanVersionPatch = UEJavaFuncs.VulkanVersion & 0xfff;
								
								UEJavaFuncs.VulkanVersionString = VulkanVersionMajor + "." + VulkanVersionMinor + "." + VulkanVersionPatch;
								
								Log.debug("Vulkan version: "+VulkanVersionMajor+"."+VulkanVersionMinor+"."+VulkanVersionPatch);
							}
						}
					}
				}
			}
		}

		// If device default orientation is landscape, we should default to landscape on known landscape devices
		if (UEJavaFuncs.getDeviceDefaultOrientation() == Configuration.ORIENTATION_LANDSCAPE)
		{
			// Landscape is forced only when the device's default orientation is landscape and one
			// of these device checks matches; every other device keeps the orientation set in the
			// manifest.
			if (activity.getPackageManager().hasSystemFeature("com.google.android.tv"))
			{
				Log.debug("Detected Google TV, will default to landscape");
				Log.debug("Setting screen orientation to landscape because we have detected landscape device");
				 activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
			else if (android.os.Build.MANUFACTURER.equals("NVIDIA"))
			{
				if (android.os.Build.MODEL.equals("SHIELD"))
				{
					Log.debug("Detected NVidia Shield, will default to landscape");
					Log.debug("Setting screen orientation to landscape because we have detected landscape device");
					 activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}
			}
			else if (android.os.Build.MANUFACTURER.equals("OUYA"))
			{
				// The model is lower-cased before the comparison, so "OUYA_..." and "ouya_..."
				// both match.
				if (Build.MODEL.toLowerCase().startsWith("ouya_"))
				{
					Log.debug("Detected Ouya console (" + Build.MODEL + "), will default to landscape");
					Log.debug("Setting screen orientation to landscape because we have detected landscape device");
					 activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}
			}
			else if (android.os.Build.MANUFACTURER.equals("Amazon"))
			{
				if (Build.MODEL.startsWith("AFT"))
				{
					Log.debug("Detected Kindle Fire TV (" + Build.MODEL + "), will default to landscape");
					Log.debug("Setting screen orientation to landscape because we have detected landscape device");
					 activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}
			}
		}

		String packageName = activity.getPackageName();
		String project = activity.getPackageName();
		// The default project name is the last segment of the package name: "com.example.mygame"
		// gives "mygame", and a name with no dot stays whole. The ProjectName meta-data replaces
		// it if present.
		project =  project.substring( project.lastIndexOf('.')+1 );
		String AppType = "";

		try
		{
			// load the DepthBufferPreference from the manifest
			ApplicationInfo ai = activity.getPackageManager()
						.getApplicationInfo( activity.getPackageName(), PackageManager.GET_META_DATA);
			// metaData is null when the manifest declares none. The first containsKey call then
			// throws, the catch-all below handles it, and every later key keeps its default.
			UEJavaFuncs._bundle = ai.metaData;

			// flags will be 0 for releases.
			if( (ai.flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0)
			{
				// A non-debuggable package is treated as a distribution build.
				IsForDistribution = true;
			}
			
			if( UEJavaFuncs._bundle.containsKey( "com.evrivel.ue4.GameActivity.DepthBufferPreference" ) )
			{
				DepthBufferPreference = UEJavaFuncs._bundle.getInt("com.evrivel.ue4.GameActivity.DepthBufferPreference" );
				Log.debug( "Found DepthBufferPreference = " + DepthBufferPreference );
			}
			else 
			{
				Log.debug( "Did not find DepthBufferPreference, using default." );
			}
			
			if( UEJavaFuncs._bundle.containsKey( "com.evrivel.ue4.GameActivity.ProjectName" ) )
			{
				project = UEJavaFuncs._bundle.getString("com.evrivel.ue4.GameActivity.ProjectName" );
				Log.debug( "Found ProjectName = " + project );
			}
			else 
			{
				Log.debug( "Did not find ProjectName, using package name = "+project );
			}
			
			if( UEJavaFuncs._bundle.containsKey( "com.evrivel.ue4.GameActivity.AppType" ) )
			{
				AppType = UEJavaFuncs._bundle.getString("com.evrivel.ue4.GameActivity.AppType" );
				Log.debug( "Found AppType = " + AppType );
			}
			else 
			{
				Log.debug( "Did not find AppType, using default application type" );
			}
			
			if( UEJavaFuncs._bundle.containsKey( "com.evrivel.ue4.GameActivity.bShouldHideUI" ) )
			{
				ShouldHideUI = UEJavaFuncs._bundle.getBoolean("com.evrivel.ue4.GameActivity.bShouldHideUI");
				Log.debug( "UI hiding set to " + ShouldHideUI );
			}
			else
			{
				Log.debug( "UI hiding not found. Leaving as " + ShouldHideUI );
			}

			// don't turn on display cutout if we use intent parameters to force it off for cutout support
			if (!SplashScreenLaunch && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
			{
				// When the key exists, the manifest value overrides the choice made from the
				// intent extra, including turning it off.
				if( UEJavaFuncs._bundle.containsKey( "com.evrivel.ue4.GameActivity.bUseDisplayCutout" ) )
				{
					UseDisplayCutout = UEJavaFuncs._bundle.getBoolean("com.evrivel.ue4.GameActivity.bUseDisplayCutout");
					Log.debug( "Display cutout set to " + UseDisplayCutout );
				}
				else
				{
					Log.debug( "Display cutout not found. Leaving as " + UseDisplayCutout );
				}
			}

			if( UEJavaFuncs._bundle.containsKey( "com.evrivel.ue4.GameActivity.BuildConfiguration" ) )
			{
				BuildConfiguration = UEJavaFuncs._bundle.getString("com.evrivel.ue4.GameActivity.BuildConfiguration");
				Log.debug( "BuildConfiguration set to " + BuildConfiguration );
			}
			else
			{
				Log.debug( "BuildConfiguration not found" );
			}

			if( UEJavaFuncs._bundle.containsKey( "com.evrivel.ue4.GameActivity.bPublicLogFiles" ) )
			{
				PublicLogFiles = UEJavaFuncs._bundle.getBoolean("com.evrivel.ue4.GameActivity.bPublicLogFiles");
				Log.debug( "PublicLogFiles set to " + PublicLogFiles );
			}
			else
			{
				Log.debug( "PublicLogFiles not found. Leaving as " + PublicLogFiles );
			}

			if( UEJavaFuncs._bundle.containsKey( "com.evrivel.ue4.GameActivity.bAllowIMU" ) )
			{
				bAllowIMU = UEJavaFuncs._bundle.getBoolean("com.evrivel.ue4.GameActivity.bAllowIMU");
				Log.debug( "AllowIMU set to " + bAllowIMU );
			}

			if( UEJavaFuncs._bundle.containsKey( "com.evrivel.ue4.GameActivity.bSupportsVulkan" ) )
			{
				bSupportsVulkan = UEJavaFuncs._bundle.getBoolean("com.evrivel.ue4.GameActivity.bSupportsVulkan");
				Log.debug( "SupportsVulkan set to " + bSupportsVulkan );
			}

			if( UEJavaFuncs._bundle.containsKey( "com.evrivel.ue4.GameActivity.EngineBranch" ) )
			{
				EngineBranch = UEJavaFuncs._bundle.getString("com.evrivel.ue4.GameActivity.EngineBranch" );
			}

			if( UEJavaFuncs._bundle.containsKey( "com.evrivel.ue4.GameActivity.ProjectVersion" ) )
			{
				ProjectVersion = UEJavaFuncs._bundle.getString("com.evrivel.ue4.GameActivity.ProjectVersion" );
			}

			// Looks only at this app's own package for activities in the VR category, and includes
			// the package even when it is stopped.
			Intent QueryIntent = new Intent(Intent.ACTION_MAIN, null);
			QueryIntent.addCategory("com.oculus.intent.category.VR");
			QueryIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
			QueryIntent.setPackage(activity.getApplicationContext().getPackageName());
			PackageManager PM = activity.getApplicationContext().getPackageManager();
			List<ResolveInfo> VrApps = null;
			if(PM != null)
			{
				VrApps = PM.queryIntentActivities(QueryIntent, PackageManager.GET_INTENT_FILTERS);
				
				if(VrApps.isEmpty()) {}
			}

			if (UEJavaFuncs._bundle.containsKey("com.samsung.android.vr.application.mode"))
			{
			}
		}
		catch (PackageManager.NameNotFoundException e)
		{
			Log.debug( "Failed to load meta-data: NameNotFound: " + e.getMessage() );
		}
		catch (Exception e)
		{
			// Any other failure in the meta-data block ends up here, so the keys after the failing
			// step are not read.
			Log.debug( "Failed to load meta-data: NullPointer: " + e.getMessage() );
		}

		// If processSystemInfo returns false, onCreate stops here. Then no window, version, OBB,
		// safe-zone or thermal setup happens, and onDestroy finds thermalListener null.
		UEJavaFuncs.ParseCommandline(project, true);
		if(!UEJavaFuncs.processSystemInfo(project, packageName)) {
			return;
		}
		// Unlike the safe-zone listener, this orientation comes from the current configuration,
		// not from the physical display size.
		boolean bIsPortrait = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

		Log.debug( "nativeSetWindowInfo GameActivityHelper onCreate:"+(bIsPortrait ? "true" : "false"));
		UENativeFuncs.onSetWindowInfo(bIsPortrait, DepthBufferPreference);

		Resources resources_system = Resources.getSystem();
		// Sends the system locale as text, for example "en_US", not the app's own locale.
		String OSLanguage = resources_system.getConfiguration().locale.toString();
		boolean pluggedIntoDebugger = Debug.isDebuggerConnected();
		UENativeFuncs.nativeSetAndroidStartupState(pluggedIntoDebugger);

		Log.debug("Android version is " + Build.VERSION.RELEASE);
		Log.debug("Android manufacturer is " + Build.MANUFACTURER);
		Log.debug("Android model is " + Build.MODEL);
		Log.debug("Android build number is " + Build.DISPLAY);
		Log.debug("OS language is set to " + OSLanguage);
		Log.debug("Debugger attached is " + pluggedIntoDebugger);

		// Send system info individually
		UENativeFuncs.nativeSetAndroidVersionInformation(Build.VERSION.RELEASE, targetSDKAPILevel, Build.MANUFACTURER, Build.MODEL, Build.DISPLAY, OSLanguage);

		try
		{
			// A failed lookup only logs, and VersionCode then stays 0.
			PackageInfo pi = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
			VersionCode = pi.versionCode;
			UENativeFuncs.nativeSetObbInfo(project, activity.getApplicationContext().getPackageName(), VersionCode, 0, AppType);
		}
		catch (Exception e)
		{
			Log.debug("==================================> PackageInfo failure getting .obb info: " + e.getMessage());
		}

		final View mainDecorView = activity.getWindow().getDecorView();
		final Rect mainDecorViewRect = new Rect();
		View mainView = mainDecorView.findViewById(android.R.id.content).getRootView();
		// The listener is set on the root view, so safe-zone data is updated every time the window
		// insets are applied, not just once.
		mainView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener()
		{
			@Override
			public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
				// Only API 28 and up with a reported cutout reaches native code; without a cutout,
				// nativeSetSafezoneInfo is never called and both safe-zone fields keep their zero
				// values.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
					DisplayCutout c = insets.getDisplayCutout();
					if (c != null) {
						mainDecorView.getDrawingRect(mainDecorViewRect);
						Display disp = activity.getWindowManager().getDefaultDisplay();
						Point p = new Point();
						disp.getRealSize(p);
						// Guards against a zero dimension. For example, on a 1080x2340 display a
						// top inset of 80 px gives safezoneF.top ≈ 0.034.
						float recipX = 1.0f / ((p.x == 0) ? 1.0f : p.x);
						float recipY = 1.0f / ((p.y == 0) ? 1.0f : p.y);
						safezoneF.left = (safezone.left = c.getSafeInsetLeft()) * recipX;
						safezoneF.top = (safezone.top = c.getSafeInsetTop()) * recipY;
						safezoneF.right = (safezone.right = c.getSafeInsetRight()) * recipX;
						safezoneF.bottom = (safezone.bottom = c.getSafeInsetBottom()) * recipY;
						// Portrait means the physical display is taller than it is wide; a square
						// display counts as landscape.
						boolean isPortrait = (p.y > p.x);
						UENativeFuncs.nativeSetSafezoneInfo(isPortrait, safezoneF.left, safezoneF.top, safezoneF.right, safezoneF.bottom);
					}
				}
				// The insets go back unchanged, so the default inset handling still runs.
				return insets;
			}
		});

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
		{
			PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
			thermalListener = new PowerManager.OnThermalStatusChangedListener() {
				@Override
				public void onThermalStatusChanged(int status) {
					Log.debug("=== Thermal status changed to " + status);
					UENativeFuncs.nativeOnThermalStatusChangedListener(null, status);
				}
			};
			// Callbacks run on the main executor; the listener is kept in a field so onDestroy can
			// remove this same instance.
			pm.addThermalStatusListener(activity.getMainExecutor(), thermalListener);
		}

		Log.debug( "==============> GameActive.onCreate complete!" );
	}

	public void onDestroy(Activity activity)
	{
		// The null check covers an onCreate that returned early, and clearing the field makes a
		// second onDestroy call do nothing.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && thermalListener != null)
		{
			PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
			pm.removeThermalStatusListener(thermalListener);
			thermalListener = null;
		}
	}

	/**
	 * Only the back and volume keys can trigger a restore, and only while UI hiding is on; the
	 * event is not consumed and every other key is ignored.
	 */
	public void onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_BACK:// 返回键
			case KeyEvent.KEYCODE_VOLUME_UP:// 增大音量
			case KeyEvent.KEYCODE_VOLUME_DOWN:// 减小音量
				if (ShouldHideUI)
				{
					Log.debug("=== Restoring Transparent Bars due to KeyCode ===");
					UEJavaFuncs.restoreTranslucentBarsDelayed();
				}
				break;
		}
	}

	public void onNewIntent(Activity activity, Intent intent)
	{
		// Replaces the stored intent, so the notification check in a later onResume reads the
		// newest intent instead of the first launch intent.
		activity.setIntent( intent );
	}

	public void onPause(Activity activity)
	{
	}

	public void onRestart(Activity activity)
	{
	}

	public void onResume(Activity activity)
	{
		if (ShouldHideUI)
		{
			// This immersive and cutout pass runs before the force-end check, so it still applies
			// when onResume returns early below.
			restoreTransparentBars(activity);
			final View panel = activity.getWindow().getDecorView();
			panel.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener()
			{
				@Override
				public void onSystemUiVisibilityChange(int visibility)
				{
					Log.debug("=== Restoring Transparent Bars due to Visibility Change ===");
					restoreTransparentBars(activity);
				}
			});
			panel.setOnFocusChangeListener(new View.OnFocusChangeListener()
			{
				@Override
				public void onFocusChange(View v, boolean hasFocus)
				{
					Log.debug("=== Restoring Transparent Bars due to Focus Change ===");
					restoreTransparentBars(activity);
				}
			});
		}

		// If using display cutout, we need to make sure it's set
		if (UseDisplayCutout)
		{
			WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && lp.layoutInDisplayCutoutMode != WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES)
			{
				MetaApi.setLayoutInDisplayCutoutMode(lp, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
				activity.getWindow().setAttributes(lp);
			}
		}
		
		// Keep-screen-on and screen-capture blocking are reapplied from UEJavaFuncs state on every
		// resume.
		UEJavaFuncs.AndroidThunkJava_KeepScreenOn(UEJavaFuncs.bKeepScreenOn);
		UEJavaFuncs.SetDisableScreenCaptureInternal(UEJavaFuncs.AndroidThunkJava_IsScreenCaptureDisabled());

		// sanity check
		if (UEJavaFuncs.bForceGameEndWithError || UEJavaFuncs.bForceGameEndWithWarning)
		{
			// Returning here skips the window info, the InitCompletedOK flag and the
			// local-notification check.
			return;
		}

		// With IMU allowed, this only logs.
		if (bAllowIMU)
		{
			Log.debug("Registering sensor listeners");
		}

		boolean bIsPortrait = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
		Log.debug( "nativeSetWindowInfo GameActivityHelper onResume:"+(bIsPortrait ? "true" : "false"));
		UENativeFuncs.onSetWindowInfo(bIsPortrait, DepthBufferPreference);

		if (ShouldHideUI)
		{
			// This second pass reinstalls the same listeners, and the new ones replace those set
			// above.
			restoreTransparentBars(activity);

			final View panel = activity.getWindow().getDecorView();
			panel.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener()
				{
					@Override
					public void onSystemUiVisibilityChange(int visibility)
					{
						Log.debug("=== Restoring Transparent Bars due to Visibility Change ===");
						restoreTransparentBars(activity);
					}
				});
				panel.setOnFocusChangeListener(new View.OnFocusChangeListener()
				{
					@Override
					public void onFocusChange(View v, boolean hasFocus)
					{
						Log.debug("=== Restoring Transparent Bars due to Focus Change ===");
						restoreTransparentBars(activity);
					}
				});
		}

		// If using display cutout, we need to make sure it's set
		if (UseDisplayCutout)
		{
			WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && lp.layoutInDisplayCutoutMode != WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES)
			{
				MetaApi.setLayoutInDisplayCutoutMode(lp, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
				activity.getWindow().setAttributes(lp);
			}
		}

		// Set only on a resume that gets past the force-end check.
		InitCompletedOK = true;

		// Runs on every full resume, so a new notification intent delivered through onNewIntent is
		// picked up here.
		LocalNotificationCheckAppOpen(activity);
		bKeyboardShowing = false;
	}

	public void onStart(Activity activity)
	{
	}

	public void onStop(Activity activity)
	{
	}

	/**
	 * Applies full-screen, hidden-navigation and stable-layout flags, then sets them again with
	 * IMMERSIVE_STICKY added, so the final state is sticky immersive. Any exception is swallowed,
	 * so a failure never reaches the caller.
	 */
	public void restoreTransparentBars(Activity activity)
	{
		try
		{
			View panel = activity.getWindow().getDecorView();
			Log.debug("=== Restoring Transparent Bars ===");
			int newVis = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
			panel.setSystemUiVisibility(newVis);
			newVis |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			panel.setSystemUiVisibility(newVis);
		}
		catch (Exception e)
		{
			// Failures while restoring the bars are ignored
		}
	}
}
