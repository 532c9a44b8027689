package app.core2;

/**
 * Declaration order sets ordinal(), so reordering changes those values.
 */
public enum LaunchMode {
	HOST,
	GAME,
	R,
	AUTO_TEST,
	OTHER;
}
