/*
 * Wraps an existing PackageManager so that code handed this object gets the same answers as from
 * the wrapped one, except for activity lookups. Every overridden method except getActivityInfo
 * passes its arguments straight to mBase and returns mBase's result, or lets mBase's exception
 * propagate. getActivityInfo also forwards first, then overwrites the native library directory in
 * the returned activity's application info with the directory given at construction. Both fields
 * are set once in the constructor and never reassigned, so an instance keeps no changing state of
 * its own and call order between methods does not matter here.
 */
package com.evrivel.ue4;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ChangedPackages;
import android.content.pm.FeatureInfo;
import android.content.pm.InstrumentationInfo;
import android.content.pm.ModuleInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.SharedLibraryInfo;
import android.content.pm.VersionedPackage;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.UserHandle;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Set;

/**
 * PackageManager that forwards every call to a base PackageManager, replacing the
 * native library directory in the activity info it returns.
 */
public class PackageManagerDelegate extends PackageManager
{
  /**
   * Target of all forwarding, fixed at construction. If it was null, the first forwarded call
   * throws NullPointerException, since no method checks it.
   */
  private final PackageManager mBase;

  /**
   * Directory written into ActivityInfo.applicationInfo.nativeLibraryDir by getActivityInfo. No
   * other method reads it, so every other lookup reports mBase's own directory.
   */
  private final String mNativeLibDir;

  /**
   * Stores both values with no validation. A null nativeLibDir is accepted and would later be
   * written as null into each rewritten activity's application info.
   */
  public PackageManagerDelegate(PackageManager base, String nativeLibDir)
  {
    mBase = base;
    mNativeLibDir = nativeLibDir;
  }

  /**
   * Deprecated platform calls are still forwarded rather than dropped, so callers get whatever
   * behaviour the wrapped manager gives them for these.
   */
  @Override
  @Deprecated
  public void addPackageToPreferred(@NonNull String packageName)
  {
    mBase.addPackageToPreferred(packageName);
  }

  /**
   * The boolean comes solely from mBase. Nothing is cached, so each call reaches the wrapped
   * manager again.
   */
  @Override
  public boolean addPermission(@NonNull PermissionInfo info)
  {
    return mBase.addPermission(info);
  }

  @Override
  public boolean addPermissionAsync(@NonNull PermissionInfo info)
  {
    return mBase.addPermissionAsync(info);
  }

  @Override
  @Deprecated
  public void addPreferredActivity(@NonNull IntentFilter filter, int match, ComponentName[] set,
      @NonNull ComponentName activity)
  {
    mBase.addPreferredActivity(filter, match, set, activity);
  }

  @Override
  public boolean addWhitelistedRestrictedPermission(@NonNull String packageName,
      @NonNull String permission, int whitelistFlags)
  {
    return mBase.addWhitelistedRestrictedPermission(packageName, permission, whitelistFlags);
  }

  @Override
  public boolean canRequestPackageInstalls()
  {
    return mBase.canRequestPackageInstalls();
  }

  /**
   * The incoming array and the returned array are handled only by mBase. This wrapper neither
   * reads nor alters their entries, so an empty input gives whatever mBase returns for empty.
   */
  @Override
  public String[] canonicalToCurrentPackageNames(@NonNull String[] packageNames)
  {
    return mBase.canonicalToCurrentPackageNames(packageNames);
  }

  /**
   * Permission and signature checks return mBase's status codes unaltered. For example, a
   * PERMISSION_DENIED from mBase reaches the caller as PERMISSION_DENIED, with no override from
   * this class.
   */
  @Override
  public int checkPermission(@NonNull String permName, @NonNull String packageName)
  {
    return mBase.checkPermission(permName, packageName);
  }

  @Override
  public int checkSignatures(@NonNull String packageName1, @NonNull String packageName2)
  {
    return mBase.checkSignatures(packageName1, packageName2);
  }

  @Override
  public void clearInstantAppCookie()
  {
    mBase.clearInstantAppCookie();
  }

  @Override
  @Deprecated
  public void clearPackagePreferredActivities(@NonNull String packageName)
  {
    mBase.clearPackagePreferredActivities(packageName);
  }

  @Override
  public String[] currentToCanonicalPackageNames(@NonNull String[] packageNames)
  {
    return mBase.currentToCanonicalPackageNames(packageNames);
  }

  /**
   * Verification id, code and delay are passed through as given. No range check on
   * millisecondsToDelay happens here, so any limit is mBase's.
   */
  @Override
  public void extendVerificationTimeout(int id, int verificationCodeAtTimeout,
      long millisecondsToDelay)
  {
    mBase.extendVerificationTimeout(id, verificationCodeAtTimeout, millisecondsToDelay);
  }

  /**
   * Banner, icon and logo lookups by ComponentName throw the same NameNotFoundException that mBase
   * throws. No fallback drawable is substituted.
   */
  @Override
  public Drawable getActivityBanner(@NonNull ComponentName activityName)
      throws NameNotFoundException
  {
    return mBase.getActivityBanner(activityName);
  }

  @NonNull
  @Override
  public Drawable getActivityIcon(@NonNull ComponentName activityName) throws NameNotFoundException
  {
    return mBase.getActivityIcon(activityName);
  }

  /**
   * Runs the base lookup first, so a missing component raises NameNotFoundException before any
   * rewriting. Only applicationInfo.nativeLibraryDir changes: if mBase reports some system library
   * path, the caller instead sees mNativeLibDir, and every other field keeps mBase's value.
   * Calling it twice for the same component gives the same directory both times, because the value
   * written is always the constructor's.
   */
  @NonNull
  @Override
  public ActivityInfo getActivityInfo(@NonNull ComponentName className, int flags)
      throws NameNotFoundException
  {
    final ActivityInfo ai = mBase.getActivityInfo(className, flags);
    // point the application at our own native library directory
    if (ai.applicationInfo != null)
    {
      // The object mBase returned is modified in place rather than copied. When applicationInfo is
      // null the method skips this step and returns the info with no directory to change.
      ai.applicationInfo.nativeLibraryDir = mNativeLibDir;
    }
    return ai;
  }

  @Override
  public Drawable getActivityLogo(@NonNull ComponentName activityName) throws NameNotFoundException
  {
    return mBase.getActivityLogo(activityName);
  }

  /**
   * Lists from mBase are returned as the same objects. Callers see mBase's ordering and contents,
   * including an empty list when mBase gives one.
   */
  @NonNull
  @Override
  public List<PermissionGroupInfo> getAllPermissionGroups(int flags)
  {
    return mBase.getAllPermissionGroups(flags);
  }

  @Override
  public Drawable getApplicationBanner(@NonNull ApplicationInfo info)
  {
    return mBase.getApplicationBanner(info);
  }

  @Override
  public int getApplicationEnabledSetting(@NonNull String packageName)
  {
    return mBase.getApplicationEnabledSetting(packageName);
  }

  @NonNull
  @Override
  public Drawable getApplicationIcon(@NonNull ApplicationInfo info)
  {
    return mBase.getApplicationIcon(info);
  }

  /**
   * Returned untouched. The nativeLibraryDir in this ApplicationInfo is whatever mBase reports,
   * not mNativeLibDir, because only getActivityInfo applies the rewrite.
   */
  @NonNull
  @Override
  public ApplicationInfo getApplicationInfo(@NonNull String packageName, int flags)
      throws NameNotFoundException
  {
    return mBase.getApplicationInfo(packageName, flags);
  }

  @NonNull
  @Override
  public CharSequence getApplicationLabel(@NonNull ApplicationInfo info)
  {
    return mBase.getApplicationLabel(info);
  }

  @Override
  public Drawable getApplicationLogo(@NonNull ApplicationInfo info)
  {
    return mBase.getApplicationLogo(info);
  }

  /**
   * The sequence number goes to mBase as given, and mBase's result comes back unchanged.
   */
  @Override
  public ChangedPackages getChangedPackages(int sequenceNumber)
  {
    return mBase.getChangedPackages(sequenceNumber);
  }

  @Override
  public int getComponentEnabledSetting(@NonNull ComponentName className)
  {
    return mBase.getComponentEnabledSetting(className);
  }

  @NonNull
  @Override
  public Drawable getDefaultActivityIcon()
  {
    return mBase.getDefaultActivityIcon();
  }

  /**
   * A null appInfo is passed on to mBase as null. This class does not look up the application
   * itself.
   */
  @Override
  public Drawable getDrawable(@NonNull String packageName, int resid, ApplicationInfo appInfo)
  {
    return mBase.getDrawable(packageName, resid, appInfo);
  }

  /**
   * The ApplicationInfo entries in this list keep mBase's native library directories, unlike
   * getActivityInfo results.
   */
  @NonNull
  @Override
  public List<ApplicationInfo> getInstalledApplications(int flags)
  {
    return mBase.getInstalledApplications(flags);
  }

  @NonNull
  @Override
  public List<ModuleInfo> getInstalledModules(int flags)
  {
    return mBase.getInstalledModules(flags);
  }

  @NonNull
  @Override
  public List<PackageInfo> getInstalledPackages(int flags)
  {
    return mBase.getInstalledPackages(flags);
  }

  @Override
  public String getInstallerPackageName(@NonNull String packageName)
  {
    return mBase.getInstallerPackageName(packageName);
  }

  /**
   * The cookie bytes come straight from mBase. This class keeps no copy, so updateInstantAppCookie
   * and clearInstantAppCookie affect what the next call here returns only through mBase.
   */
  @NonNull
  @Override
  public byte[] getInstantAppCookie()
  {
    return mBase.getInstantAppCookie();
  }

  @Override
  public int getInstantAppCookieMaxBytes()
  {
    return mBase.getInstantAppCookieMaxBytes();
  }

  /**
   * Like the other ComponentName lookups except getActivityInfo, this forwards with no
   * post-processing.
   */
  @NonNull
  @Override
  public InstrumentationInfo getInstrumentationInfo(@NonNull ComponentName className, int flags)
      throws NameNotFoundException
  {
    return mBase.getInstrumentationInfo(className, flags);
  }

  /**
   * The launch Intent is built by mBase. A package with no launchable activity gets whatever mBase
   * returns for that case.
   */
  @Override
  public Intent getLaunchIntentForPackage(@NonNull String packageName)
  {
    return mBase.getLaunchIntentForPackage(packageName);
  }

  @Override
  public Intent getLeanbackLaunchIntentForPackage(@NonNull String packageName)
  {
    return mBase.getLeanbackLaunchIntentForPackage(packageName);
  }

  @NonNull
  @Override
  public ModuleInfo getModuleInfo(@NonNull String packageName, int flags)
      throws NameNotFoundException
  {
    return mBase.getModuleInfo(packageName, flags);
  }

  /**
   * Uid-to-name and name-to-uid lookups pass through unchanged, so both directions stay consistent
   * with mBase.
   */
  @Override
  public String getNameForUid(int uid)
  {
    return mBase.getNameForUid(uid);
  }

  @Override
  public PackageInfo getPackageArchiveInfo(@NonNull String archiveFilePath, int flags)
  {
    return mBase.getPackageArchiveInfo(archiveFilePath, flags);
  }

  @Override
  public int[] getPackageGids(@NonNull String packageName) throws NameNotFoundException
  {
    return mBase.getPackageGids(packageName);
  }

  /**
   * Package lookups skip the activity rewrite. Any ActivityInfo or ApplicationInfo inside the
   * returned PackageInfo keeps mBase's nativeLibraryDir.
   */
  @Override
  public PackageInfo getPackageInfo(@NonNull String packageName, int flags)
      throws NameNotFoundException
  {
    return mBase.getPackageInfo(packageName, flags);
  }

  @NonNull
  @Override
  public PackageInstaller getPackageInstaller()
  {
    return mBase.getPackageInstaller();
  }

  @Override
  public int getPackageUid(@NonNull String packageName, int flags) throws NameNotFoundException
  {
    return mBase.getPackageUid(packageName, flags);
  }

  @Override
  public String[] getPackagesForUid(int uid)
  {
    return mBase.getPackagesForUid(uid);
  }

  @NonNull
  @Override
  public List<PackageInfo> getPackagesHoldingPermissions(@NonNull String[] permissions, int flags)
  {
    return mBase.getPackagesHoldingPermissions(permissions, flags);
  }

  @NonNull
  @Override
  public PermissionGroupInfo getPermissionGroupInfo(@NonNull String name, int flags)
      throws NameNotFoundException
  {
    return mBase.getPermissionGroupInfo(name, flags);
  }

  @Override
  public PermissionInfo getPermissionInfo(@NonNull String name, int flags)
      throws NameNotFoundException
  {
    return mBase.getPermissionInfo(name, flags);
  }

  /**
   * The two out-lists are filled by mBase directly, and the count mBase returns is passed back as
   * is.
   */
  @Deprecated
  @Override
  public int getPreferredActivities(@NonNull List<IntentFilter> outFilters,
      @NonNull List<ComponentName> outActivities, String packageName)
  {
    return mBase.getPreferredActivities(outFilters, outActivities, packageName);
  }

  @Deprecated
  @NonNull
  @Override
  public List<PackageInfo> getPreferredPackages(int flags)
  {
    return mBase.getPreferredPackages(flags);
  }

  @NonNull
  @Override
  public ProviderInfo getProviderInfo(@NonNull ComponentName className, int flags)
      throws NameNotFoundException
  {
    return mBase.getProviderInfo(className, flags);
  }

  /**
   * Receivers are also described by ActivityInfo, yet this path forwards without the
   * nativeLibraryDir replacement that getActivityInfo applies.
   */
  @NonNull
  @Override
  public ActivityInfo getReceiverInfo(@NonNull ComponentName className, int flags)
      throws NameNotFoundException
  {
    return mBase.getReceiverInfo(className, flags);
  }

  @NonNull
  @Override
  public Resources getResourcesForActivity(@NonNull ComponentName activityName)
      throws NameNotFoundException
  {
    return mBase.getResourcesForActivity(activityName);
  }

  @NonNull
  @Override
  public Resources getResourcesForApplication(@NonNull ApplicationInfo app)
      throws NameNotFoundException
  {
    return mBase.getResourcesForApplication(app);
  }

  /**
   * Service and provider info come back exactly as mBase builds them, including their application
   * info.
   */
  @NonNull
  @Override
  public ServiceInfo getServiceInfo(@NonNull ComponentName className, int flags)
      throws NameNotFoundException
  {
    return mBase.getServiceInfo(className, flags);
  }

  @NonNull
  @Override
  public List<SharedLibraryInfo> getSharedLibraries(int flags)
  {
    return mBase.getSharedLibraries(flags);
  }

  @Override
  public Bundle getSuspendedPackageAppExtras()
  {
    return mBase.getSuspendedPackageAppExtras();
  }

  @Override
  public boolean getSyntheticAppDetailsActivityEnabled(@NonNull String packageName)
  {
    return mBase.getSyntheticAppDetailsActivityEnabled(packageName);
  }

  /**
   * Feature and shared-library listings describe the device through mBase. This class adds or
   * removes no entries.
   */
  @NonNull
  @Override
  public FeatureInfo[] getSystemAvailableFeatures()
  {
    return mBase.getSystemAvailableFeatures();
  }

  @Override
  public String[] getSystemSharedLibraryNames()
  {
    return mBase.getSystemSharedLibraryNames();
  }

  @Override
  public CharSequence getText(@NonNull String packageName, int resid, ApplicationInfo appInfo)
  {
    return mBase.getText(packageName, resid, appInfo);
  }

  /**
   * Badging is done entirely by mBase. The drawable, user and optional badgeLocation are handed
   * over unchanged.
   */
  @NonNull
  @Override
  public Drawable getUserBadgedDrawableForDensity(@NonNull Drawable drawable,
      @NonNull UserHandle user, Rect badgeLocation, int badgeDensity)
  {
    return mBase.getUserBadgedDrawableForDensity(drawable, user, badgeLocation, badgeDensity);
  }

  @NonNull
  @Override
  public Drawable getUserBadgedIcon(@NonNull Drawable drawable, @NonNull UserHandle user)
  {
    return mBase.getUserBadgedIcon(drawable, user);
  }

  @NonNull
  @Override
  public CharSequence getUserBadgedLabel(@NonNull CharSequence label, @NonNull UserHandle user)
  {
    return mBase.getUserBadgedLabel(label, user);
  }

  @NonNull
  @Override
  public Set<String> getWhitelistedRestrictedPermissions(@NonNull String packageName, int flags)
  {
    return mBase.getWhitelistedRestrictedPermissions(packageName, flags);
  }

  @Override
  public XmlResourceParser getXml(@NonNull String packageName, int resid, ApplicationInfo appInfo)
  {
    return mBase.getXml(packageName, resid, appInfo);
  }

  /**
   * Certificate bytes and type are forwarded untouched. The result comes from mBase's own signing
   * records.
   */
  @Override
  public boolean hasSigningCertificate(@NonNull String packageName, @NonNull byte[] certificate,
      int type)
  {
    return mBase.hasSigningCertificate(packageName, certificate, type);
  }

  @Override
  public boolean hasSystemFeature(@NonNull String name)
  {
    return mBase.hasSystemFeature(name);
  }

  @Override
  public boolean isDeviceUpgrading()
  {
    return mBase.isDeviceUpgrading();
  }

  public boolean isFullFunctionMode() throws RemoteException
  {
    return false;
  }

  @Override
  public boolean isInstantApp()
  {
    return mBase.isInstantApp();
  }

  @Override
  public boolean isPackageSuspended(@NonNull String packageName) throws NameNotFoundException
  {
    return mBase.isPackageSuspended(packageName);
  }

  @Override
  public boolean isPermissionRevokedByPolicy(@NonNull String permName, @NonNull String pkgName)
  {
    return mBase.isPermissionRevokedByPolicy(permName, pkgName);
  }

  @Override
  public boolean isSafeMode()
  {
    return mBase.isSafeMode();
  }

  /**
   * Query results, including the ActivityInfo inside each ResolveInfo, reach the caller as mBase
   * built them, without the native library rewrite.
   */
  @NonNull
  @Override
  public List<ResolveInfo> queryBroadcastReceivers(@NonNull Intent intent, int flags)
  {
    return mBase.queryBroadcastReceivers(intent, flags);
  }

  @NonNull
  @Override
  public List<ProviderInfo> queryContentProviders(String processName, int uid, int flags)
  {
    return mBase.queryContentProviders(processName, uid, flags);
  }

  @NonNull
  @Override
  public List<InstrumentationInfo> queryInstrumentation(@NonNull String targetPackage, int flags)
  {
    return mBase.queryInstrumentation(targetPackage, flags);
  }

  @NonNull
  @Override
  public List<ResolveInfo> queryIntentActivities(@NonNull Intent intent, int flags)
  {
    return mBase.queryIntentActivities(intent, flags);
  }

  @NonNull
  @Override
  public List<ResolveInfo> queryIntentActivityOptions(ComponentName caller, Intent[] specifics,
      @NonNull Intent intent, int flags)
  {
    return mBase.queryIntentActivityOptions(caller, specifics, intent, flags);
  }

  @NonNull
  @Override
  public List<ResolveInfo> queryIntentContentProviders(@NonNull Intent intent, int flags)
  {
    return mBase.queryIntentContentProviders(intent, flags);
  }

  @NonNull
  @Override
  public List<ResolveInfo> queryIntentServices(@NonNull Intent intent, int flags)
  {
    return mBase.queryIntentServices(intent, flags);
  }

  @NonNull
  @Override
  public List<PermissionInfo> queryPermissionsByGroup(@NonNull String group, int flags)
      throws NameNotFoundException
  {
    return mBase.queryPermissionsByGroup(group, flags);
  }

  /**
   * Mutating calls such as this one change state only inside mBase. Nothing here records the
   * change.
   */
  @Override
  @Deprecated
  public void removePackageFromPreferred(@NonNull String packageName)
  {
    mBase.removePackageFromPreferred(packageName);
  }

  @Override
  public void removePermission(@NonNull String name)
  {
    mBase.removePermission(name);
  }

  @Override
  public boolean removeWhitelistedRestrictedPermission(@NonNull String packageName,
      @NonNull String permission, int whitelistFlags)
  {
    return mBase.removeWhitelistedRestrictedPermission(packageName, permission, whitelistFlags);
  }

  /**
   * Resolution goes through mBase alone, so the chosen ResolveInfo and its activity info are
   * mBase's, not rewritten.
   */
  @Override
  public ResolveInfo resolveActivity(@NonNull Intent intent, int flags)
  {
    return mBase.resolveActivity(intent, flags);
  }

  @Override
  public ProviderInfo resolveContentProvider(@NonNull String name, int flags)
  {
    return mBase.resolveContentProvider(name, flags);
  }

  @Override
  public ResolveInfo resolveService(@NonNull Intent intent, int flags)
  {
    return mBase.resolveService(intent, flags);
  }

  @Override
  public void setApplicationCategoryHint(@NonNull String packageName, int categoryHint)
  {
    mBase.setApplicationCategoryHint(packageName, categoryHint);
  }

  /**
   * The new enabled state and flags are applied by mBase. Later reads through this wrapper reflect
   * whatever mBase then reports.
   */
  @Override
  public void setApplicationEnabledSetting(@NonNull String packageName, int newState, int flags)
  {
    mBase.setApplicationEnabledSetting(packageName, newState, flags);
  }

  @Override
  public void setComponentEnabledSetting(@NonNull ComponentName componentName, int newState,
      int flags)
  {
    mBase.setComponentEnabledSetting(componentName, newState, flags);
  }

  @Override
  public void setInstallerPackageName(@NonNull String targetPackage, String installerPackageName)
  {
    mBase.setInstallerPackageName(targetPackage, installerPackageName);
  }

  /**
   * A null or oversized cookie is handed to mBase as is. Any size limit, as reported by
   * getInstantAppCookieMaxBytes, is enforced there and not here.
   */
  @Override
  public void updateInstantAppCookie(byte[] cookie)
  {
    mBase.updateInstantAppCookie(cookie);
  }

  @Override
  public void verifyPendingInstall(int id, int verificationCode)
  {
    mBase.verifyPendingInstall(id, verificationCode);
  }

  /**
   * Overloads from here on mirror earlier methods but key on a uid, Intent, package name or
   * VersionedPackage. Each forwards to the matching overload on mBase.
   */
  @Override
  public int checkSignatures(int uid1, int uid2)
  {
    return mBase.checkSignatures(uid1, uid2);
  }

  /**
   * Intent-based drawable lookups resolve the activity inside mBase. No getActivityInfo call
   * happens here, so no rewrite applies.
   */
  @Override
  public Drawable getActivityBanner(@NonNull Intent intent) throws NameNotFoundException
  {
    return mBase.getActivityBanner(intent);
  }

  @NonNull
  @Override
  public Drawable getActivityIcon(@NonNull Intent intent) throws NameNotFoundException
  {
    return mBase.getActivityIcon(intent);
  }

  @Override
  public Drawable getActivityLogo(@NonNull Intent intent) throws NameNotFoundException
  {
    return mBase.getActivityLogo(intent);
  }

  @Override
  public Drawable getApplicationBanner(@NonNull String packageName) throws NameNotFoundException
  {
    return mBase.getApplicationBanner(packageName);
  }

  @NonNull
  @Override
  public Drawable getApplicationIcon(@NonNull String packageName) throws NameNotFoundException
  {
    return mBase.getApplicationIcon(packageName);
  }

  @Override
  public Drawable getApplicationLogo(@NonNull String packageName) throws NameNotFoundException
  {
    return mBase.getApplicationLogo(packageName);
  }

  /**
   * The flags variant of getPackageGids forwards separately from the single-argument version. Both
   * throw NameNotFoundException only when mBase does.
   */
  @Override
  public int[] getPackageGids(@NonNull String packageName, int flags) throws NameNotFoundException
  {
    return mBase.getPackageGids(packageName, flags);
  }

  /**
   * Package name and version code in VersionedPackage are interpreted by mBase. The result keeps
   * mBase's nativeLibraryDir values.
   */
  @Override
  public PackageInfo getPackageInfo(@NonNull VersionedPackage versionedPackage, int flags)
      throws NameNotFoundException
  {
    return mBase.getPackageInfo(versionedPackage, flags);
  }

  @NonNull
  @Override
  public Resources getResourcesForApplication(@NonNull String packageName)
      throws NameNotFoundException
  {
    return mBase.getResourcesForApplication(packageName);
  }

  @Override
  public boolean hasSigningCertificate(int uid, @NonNull byte[] certificate, int type)
  {
    return mBase.hasSigningCertificate(uid, certificate, type);
  }

  /**
   * The version argument is passed through unchanged, so feature checks with and without a version
   * answer as mBase does.
   */
  @Override
  public boolean hasSystemFeature(@NonNull String name, int version)
  {
    return mBase.hasSystemFeature(name, version);
  }

  @Override
  public boolean isInstantApp(@NonNull String packageName)
  {
    return mBase.isInstantApp(packageName);
  }

  /**
   * Forwards to mBase's no-argument overload. Unlike isPackageSuspended(String), this form
   * declares no NameNotFoundException.
   */
  @Override
  public boolean isPackageSuspended()
  {
    return mBase.isPackageSuspended();
  }
}
