/*
 * Keeps the on-disk record of the installed plugin. A timestamp file (pluginDir) names a version
 * directory under baseDir, which holds the copied p4n.apk and an "i2o" JSON listing the plugin and
 * host apk with size and hash. replacePlugin and setHostApk fill the records in memory and save
 * writes both files. preLoad reads them back and isUpToDate checks them against the files on disk.
 * loadDexClassLoader turns the plugin apk into a class loader handed to ClassLoaderPatcher. The
 * timestamp field picks the directory used by getVersionDir, pluginFile and libVersion, so it must
 * be set before those paths are used.
 */
package app.hotfix2

import android.os.Build
import app.dexloader.ExtraLoaderFactory
import app.dexloader.ExtraLoaderInit
import app.hotfix.HotfixManager
import app.hotfix.Logger2
import app.patch.ClassLoaderPatcher
import app.patch.FileUtils
import dalvik.system.BaseDexClassLoader
import dalvik.system.DexClassLoader
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.util.zip.ZipFile

class PluginStore(val host: HotfixManager) {

    data class ApkInfo(val name: String, val path: String, val size: Long, val hash: String) {
        val file = File(path)

        override fun toString(): String {
            return toJson().toString()
        }

        /**
         * Both length and hash of the current file must equal the recorded values.
         */
        fun isValid(): Boolean {
            if (file.length() != size || FileUtils.hash(file) != hash) return false
            return true
        }

        fun toJson(): JSONObject {
            val obj = JSONObject()
            obj.put("name", name)
            obj.put("path", path)
            obj.put("size", size)
            obj.put("hash", hash)
            return obj
        }

    }

    var hostApk: ApkInfo? = null
    var pluginApk: ApkInfo? = null
    /**
     * Set by loadTimestamp and replacePlugin.
     */
    @Volatile
    var timestamp = 0L

    /**
     * False when either record is null, when the recorded host path differs from the current host
     * apk, or when either file no longer matches its size and hash.
     */
    fun isUpToDate(): Boolean {
        if (hostApk?.file?.absolutePath == host.apkFile.absolutePath) {
            if (hostApk?.isValid() == true && pluginApk?.isValid() == true) {
                return true
            }
        }
        return false
    }

    val pluginDir = File(host.baseDir, "c2r")

    /**
     * Deletes the apk's "oat" files only when an ".art" file is found on SDK O_MR1 or later; that
     * file, the last one found, is moved to the end so it is deleted last.
     */
    fun deleteOatFiles(apkFile: File) {
        val oatFiles = FileUtils.listFiles(File(apkFile.parent, "oat")).toMutableList()
        var hasArt = false
        var artFile = File("")
        oatFiles.forEach {
            Logger2.logInfo("delete oat $it")
            if (it.isFile && it.absolutePath.endsWith(".art")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    HotfixEvents.report(HotfixEvents.builder(HotfixEvents.oatHappen))
                    hasArt = true
                    artFile = it
                }

            }
        }
        if (hasArt) {
            oatFiles.remove(artFile)
            oatFiles.add(artFile)
            oatFiles.forEach {
                Logger2.logInfo(" delete oat$it success ${it.delete()}")
            }
        }
    }

    /**
     * Creates the directory as a side effect; with timestamp 0 this is baseDir/"0".
     */
    fun getVersionDir() = File(host.baseDir, timestamp.toString()).also {
        it.mkdirs()
    }

    fun getOptDir(apkFile: File) = File(apkFile.parent, "opt")

    fun readLibVersion(file: File): String {
        ZipFile(file).use {
            val entry = it.getEntry("assets/lib_version")
            val input = it.getInputStream(entry)
            // Drops the first two characters and trims; text shorter than two characters throws.
            return FileUtils.readStream(input).substring(2).trim()
        }

    }

    /**
     * Updates the shared timestamp field as well as returning it.
     */
    fun loadTimestamp(): Long {
        timestamp = readTimestampFile(pluginDir)
        return timestamp
    }

    fun getI2oDir(parentFile: File) = File(parentFile, "i2o")

    /**
     * Any exception from loading becomes false.
     */
    fun loadDex() :Boolean{
        val result = runCatching { loadDexClassLoader() }
        if (result.exceptionOrNull() != null){
            Logger2.logInfo("loadDex failed ${result.exceptionOrNull()}")
            return false
        }
        return result.getOrThrow()
    }

    fun loadDexClassLoader(): Boolean {
        Logger2.logInfo("load dex $pluginDir")
        val file: File = pluginApk?.file ?: return false
        ClassLoaderPatcher.deleteProfFiles(file)
        deleteOatFiles(file)

        val optDir = getOptDir(file)
        if (!FileUtils.mkdirs(optDir)){
            throw IOException("mkdirs for $optDir failed")
        }


        // A class loader that is not a BaseDexClassLoader throws here, which loadDex turns into
        // false.
        val selfClassLoader = host.context.classLoader as BaseDexClassLoader
        // Above P the loader comes from ExtraLoaderFactory, otherwise a DexClassLoader using the
        // opt directory; both take the app loader's parent, not the app loader.
        val newClassLoader :BaseDexClassLoader = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P){
            Logger2.logInfo("load dex 加载了新loader")
            ExtraLoaderInit.init()
            ExtraLoaderFactory.create(file.canonicalPath,selfClassLoader.parent)
        }else{
            DexClassLoader(file.canonicalPath, optDir.canonicalPath, null, selfClassLoader.parent)
        }

        return ClassLoaderPatcher.mergePathLists(selfClassLoader, newClassLoader)
    }

    /**
     * Only names ending in ".apk" count: "p4n.apk" becomes pluginApk and any other apk becomes
     * hostApk, later entries overriding earlier ones. Errors are swallowed, which can leave
     * records partly updated.
     */
    fun parsePluginInfo(file: File) {
        runCatching {
            Logger2.logInfo("parsePluginInfo $file")
            // A missing file also has length 0, so both cases leave the records unchanged.
            if (file.length() <= 0) {
                return
            }
            val json = FileUtils.readJson(file)
            val files = json.getJSONArray("files")
            for (i in 0 until files.length()) {
                val fileInfo = files.getJSONObject(i)
                val apkInfo = ApkInfo(
                        fileInfo.getString("name"),
                        fileInfo.getString("path"),
                        fileInfo.getLong("size"),
                        fileInfo.getString("hash")
                )
                if (!apkInfo.name.endsWith(".apk")) continue
                if (apkInfo.name == "p4n.apk") {
                  pluginApk = apkInfo
                } else {
                  hostApk = apkInfo
                }
            }
        }

    }

    fun pluginFile() = File(getVersionDir(), "p4n.apk").also { it.parentFile.mkdirs() }

    /**
     * A usable timestamp leads to reading and checking the records. A zero timestamp deletes the
     * "0" version directory and the timestamp file and clears both records.
     */
    fun preLoad() : Boolean{

        var loadPass = true
        if (loadTimestamp() > 0L) {
            parsePluginInfo(getI2oDir(getVersionDir()))
            loadPass = isUpToDate()
        } else {
            loadPass = false
            Logger2.logInfo("preLoad failed")//如果时间戳都无法获取，判定此包不可用
            getVersionDir().deleteRecursively()
            pluginDir.delete()
            pluginApk = null
            hostApk = null
        }
        return loadPass
    }

    fun readTimestampFile(file: File): Long {
        return runCatching {
            // Missing, empty or unparsable files all give 0.
            if (file.exists() && file.length() > 0) {
                val json = FileUtils.readJson(file)
                json.getLong("timestamp")
            } else {
                0L
            }
        }.getOrElse { 0L }
    }

    fun setHostApk(apkFile: File) {
        // Hashes the whole host apk each call.
        val apkInfo = ApkInfo(apkFile.name, apkFile.canonicalPath, apkFile.length(),
                FileUtils.hash(apkFile))
        hostApk = apkInfo
        Logger2.logInfo("hostApkInfo hostApkInfo $hostApk")
    }

    fun replacePlugin(plugin: File) {
        Logger2.logInfo("replacePlugin plugin $plugin")
        // An unreadable timestamp becomes 0, which save()'s zero check rejects.
        timestamp = runCatching {
            JSONObject(FileUtils.readText(plugin)).getLong("timestamp")
        }.getOrDefault(0L)
        Logger2.logInfo("replacePlugin plugin timestamp $timestamp")

        val targetFile = pluginFile()
        Logger2.logInfo("replacePlugin copy $targetFile")
        // Removes any earlier copy in this version directory before copying.
        targetFile.delete()
        // If the copy fails, no plugin is kept for this version and save() rejects it.
        if (FileUtils.copyFile(plugin, targetFile)) {
            pluginApk = ApkInfo(targetFile.name, targetFile.canonicalPath, targetFile.length(),
                    FileUtils.hash(targetFile))
        } else {
            pluginApk = null
            timestamp = 0L
            return
        }

        Logger2.logInfo("replacePlugin pluginApkInfo $pluginApk")

        // Read from the copied apk, so libVersion matches the plugin just installed.
        libVersion = readLibVersion(targetFile)
    }

    fun save(): Boolean {

        // All three must be present; replacePlugin leaves timestamp 0 or pluginApk null when
        // reading or copying fails.
        if (timestamp == 0L || pluginApk == null || hostApk == null) return false
        //保存c2r
        val timeJson = JSONObject().apply {
            put("timestamp", timestamp)
        }
        // Written before the records file, so a failed second write leaves the new timestamp with
        // no records, and preLoad then reports the plugin as not up to date.
        val saveDir =FileUtils.writeText(timeJson.toString(), pluginDir)
        Logger2.logInfo("save saveDir $saveDir")
        if (!saveDir) return false
        val pluginInfo = JSONObject().apply {
            val array = JSONArray()
            array.put(pluginApk?.toJson() ?: "")
            array.put(hostApk?.toJson() ?: "")
            put("files", array)
        }
        //保存i2o
        val result = FileUtils.writeText(pluginInfo.toString(), getI2oDir(getVersionDir()))
        Logger2.logInfo("save savePluginInfo $result")
        return result
    }

    /**
     * Read lazily from the plugin file once a timestamp exists, then cached while non-empty.
     */
    var libVersion: String = ""
        get() {
            if (field.isEmpty() && timestamp > 0L) {
                field = readLibVersion(pluginFile())
            }
            return field
        }
}
