/*
 * Pairs an avatar's target status with its current fake-progress status.
 */
package editor

data class AvatarFakeProgressDescriptor(
    val targetStatus: AvatarStatus,
    val currentFakeProgressStatus: FakeProgressStatus
)
