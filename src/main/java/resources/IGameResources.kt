package resources

import com.talrotix.gpark.R

/** The messages (string resources) an editor game launch ends with when it fails. */
object IGameResources {
    val TEMPLATE_INVALID = R.string.editor_template_invalid
    val ARCHIVE_CONFLICT = R.string.editor_archive_conflict
    val ARCHIVE_UNAVAILABLE = R.string.editor_archive_unavailable
    val DOWNLOAD_FAILED = R.string.editor_download_failed
    val LAUNCH_FAILED = R.string.launch_failed
    val PROJECT_FILE_INVALID = R.string.editor_project_file_invalid
    val INVALID_PARAMS = R.string.ERROR_PARAMS
    val LAUNCH_PENDING = R.string.editor_launch_pending
    val LAUNCH_IN_PROGRESS = R.string.editor_launch_in_progress
    val LOGIN_REQUIRED = R.string.login_required
}
