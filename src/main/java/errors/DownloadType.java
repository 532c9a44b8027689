package errors;

/** The step of loading the engine that failed. */
public enum DownloadType {
    InnerDecodeVersion,
    InnerDecodeEngineFile,
    InnerReadPlugin,
    InnerUnzip,
    InnerDownload,
    AsyncDownload,
    RemoteDownload,
    RequestPatchVersion,
    PreparePatch,
    PatchDownload,
    UnzipPatch,
    DoPatch,
    Unknown
}
