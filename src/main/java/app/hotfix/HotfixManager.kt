package app.hotfix

import app.game.info.HostContext
import app.hotfix2.LoadMode
import app.patch.DexPatcher
import app.patch.writeStream
import java.io.File
import java.util.Collections
import java.util.zip.CRC32
import java.util.zip.ZipFile

/**
 * Per-process hotfix state taken from HostContext. Properties initialize in declaration order, so
 * baseDir and apkFile exist before configFile and abi read them.
 */
public class HotfixManager(private val config: HostContext) {
    val hostName by lazy {
        "a01.x4i.p2h.api-p.host"
    }

    val appId get() = config.appName
    val apiName: String
        get() = "a01.x4i.p2h.api"
    val assetPath by lazy {
        "assets/api/".toString() + "a01.x4i.p2h.api"
    }

    val context = config.context
    private val metaData = config.extras
    val hostInfo = config.strings
    var isEnabled = config.isDebug
        private set

    /**
     * config.version is matched as a process name. For example, with package com.x the name
     * com.x:m gives M and com.x:p3 gives P.
     */
    val processType = resolveProcessType(config.version)

    val baseDir = createBaseDir()

    val apkFile = resolveApkFile()

    private val configFile = File(baseDir, "c2r.l2k")

    // An ABI given by the host takes precedence over detecting it from the APK
    val abi = config.abi?.also {
        Logger2.logInfo("GET ABI FROM INVOKER $it")
    } ?: detectAbi(apkFile)
    val soArchive = File(baseDir, hostName)
    var extractDir = ""

    // Finds the APK entry matching an installed native library by CRC to learn its ABI folder
    private fun detectAbi(file: File): String {
        var abiDir = ""
        val nativeFiles = File(context.applicationInfo.nativeLibraryDir).listFiles()
        if (nativeFiles != null) {
            val soFile =
                nativeFiles.first {
                    it.name.endsWith(".so")
                }
            val soName = soFile.name

            // CRC32 of the installed library, read in 1 KB chunks. It is matched against the CRC
            // stored for each same-named APK entry.
            val fileValue = try {
                val crcCalc = CRC32()
                soFile.inputStream().use { input ->
                    val buffer = ByteArray(1024)
                    var bytesRead = 0
                    while (input.read(buffer).also { bytesRead = it } > 0) {
                        crcCalc.update(buffer, 0, bytesRead)
                    }
                }
                crcCalc.value
            } catch (e: Throwable) {
                0L
            }

            val zipEntries = ZipFile(file).use {
                Collections.list(it.entries())
            }

            val soEntry = zipEntries.filter {
                it.name.endsWith(soName)
            }.first {
                it.crc == fileValue
            }
            if (soEntry.name != null) {
                abiDir = soEntry.name
            }
        }
        Logger2.logInfo("GET ABI $abiDir")
        // Only these two ABIs are recognised, and an unmatched or empty path falls back to
        // arm64-v8a. For example, entry lib/armeabi-v7a/libx.so yields armeabi-v7a.
        val abiList = arrayOf("arm64-v8a", "armeabi-v7a")
        return abiList.find { abi ->
            abiDir.contains(abi)
        }.orEmpty().ifEmpty {
            "arm64-v8a"
        }
    }

    private fun resolveApkFile(): File {
        return context.applicationInfo.run {
            // publicSourceDir is preferred, and sourceDir is used only when it is null.
            if (publicSourceDir != null) {
                File(publicSourceDir)
            } else {
                File(sourceDir)
            }
        }
    }

    private fun resolveProcessType(processName: String): LoadMode {
        val packageName = config.context.packageName
        return when {
            processName == packageName -> LoadMode.H
            processName == "$packageName:m" -> LoadMode.M
            processName == "$packageName:r" -> LoadMode.R
            processName == "$packageName:x" -> LoadMode.X
            processName == "$packageName:auto_test" -> LoadMode.AUTO
            // Numbered variants such as package:p0 or package:p12 map to P. Any other name gives
            // O.
            Regex("$packageName:p\\d+").matches(processName) -> LoadMode.P
            else -> LoadMode.O
        }
    }

    private fun createBaseDir(): File {
        val parent = File(context.applicationInfo.dataDir, "p4n.c2e.v0")
        // The mkdirs result is ignored. isValidFile(baseDir) in ifReady rejects a directory that
        // does not exist.
        return File(parent, apiName).apply { mkdirs() }
    }


    private fun isValidFile(file: File): Boolean {
        // A file must be non-empty and a directory only has to exist. Anything else, including a
        // missing path, is invalid.
        val isValidFile = if (file.isFile) {
            (file.exists() && file.length() > 0)
        } else if (file.isDirectory) {
            file.exists()
        } else {
            false
        }
        return isValidFile
    }


    fun ifReady(block: (hotfixManager: HotfixManager) -> Unit) {
        when (processType) {
            // Only these process types proceed, and only when baseDir and apkFile are both valid.
            // Otherwise block is skipped without notice.
            LoadMode.H, LoadMode.M, LoadMode.R, LoadMode.AUTO -> {
                if (isValidFile(baseDir) && isValidFile(apkFile)) {
                    block(this)
                }
            }
            else -> {
            }
        }
    }

    fun prepareHotfix() {
        // Failures are swallowed, so callers cannot tell whether soArchive was written.
        runCatching {
            DexPatcher.extractEntry(apkFile, assetPath, soArchive)
        }
    }

    fun unzipSoFiles() {
        runCatching {
            // extractDir starts empty, so libraries go directly under baseDir unless it is set
            // first.
            val position = File(baseDir, extractDir)
            position.mkdirs()

            ZipFile(soArchive).use { zipFile ->
                val entries = Collections.list(zipFile.entries())
                for (entry in entries) {
                    // Entries whose path lacks the ABI string are skipped, so only the current
                    // ABI's libraries are extracted.
                    if (entry.name.contains(abi).not()) continue
                    if (!File(position, entry.name).canonicalFile.toPath().startsWith(position.canonicalFile.toPath())) continue
                    zipFile.getInputStream(entry)
                        .use { input ->
                            File(position, entry.name).apply {
                                // Entry names keep their archive paths, so their subfolders must
                                // exist before writing.
                                parentFile?.mkdirs()
                                if (input.writeStream(this)) {
                                    Logger2.logError("unzip so file failed $this")
                                }
                            }
                        }
                }
            }
        }
    }

    companion object
}
