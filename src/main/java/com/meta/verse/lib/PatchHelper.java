package com.meta.verse.lib;

import java.io.File;

import util.Attempt;

public class PatchHelper {
    /**
     * Null until setPatchInvoker is called; isPatchAvailable reports exactly that.
     */
    public static Callbacks.OnPatchInvoker patchInvoker;

    public static boolean isPatchAvailable() {
        return patchInvoker != null;
    }

    public static Boolean invokePatch(final File initialVersionFile, final File updateFle, final File version, final String initialVersionHash, final String updateHash) throws Throwable {
        // Positional mapping: initial file to baseDir, update file to originFileName, version file
        // to outputFileName.
        return patchInvoker.on(initialVersionFile.getAbsolutePath(), updateFle.getAbsolutePath(), version.getAbsolutePath(), initialVersionHash, updateHash);
    }

    /**
     * call lib patch to apply
     *
     * @param baseDir               base dir
     * @param originFileName        origin file
     * @param target                target file
     * @return false when no invoker is set, a file is missing or the patch fails
     */
    public static boolean applyPatch(final File baseDir, final File originFileName, final File target, final String originFileHash, final String patchTargetFileHash) {
        // Only null references are rejected here; the hash strings are not checked and pass
        // through as given.
        if (patchInvoker == null) {
            return false;
        }
        if (baseDir == null) {
            return false;
        }
        if (originFileName == null) {
            return false;
        }
        if (target == null) {
            return false;
        }
        // Any throwable from the invoker falls back to false.
        return Attempt.of(() -> invokePatch(baseDir, originFileName, target, originFileHash, patchTargetFileHash)).orDefault(Boolean.FALSE);
    }

    public static void setPatchInvoker(Callbacks.OnPatchInvoker callback) {
        patchInvoker = callback;
    }
}
