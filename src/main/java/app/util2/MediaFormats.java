/*
 * Maps upper-case file extensions to a numeric media code and MIME type, and MIME types back to
 * codes, all filled once in a static initializer. Path lookups take the text after the last dot
 * and upper-case it before searching. The gif and video checks then test the code found. A second
 * static block, run after registration, joins all extensions into one comma-separated list.
 */
package app.util2;

import java.util.HashMap;

public class MediaFormats {
	
	public static class MediaType {
		public int code;
		public String mimeType;
		
		public MediaType(int code, String mimeType) {
			this.code = code;
			this.mimeType = mimeType;
		}
	}
	
	/**
	 * Keys are upper-case extensions; several extensions can share one code, e.g. JPG and JPEG
	 * both map to 31.
	 */
	public static final HashMap<String, MediaType> typesByExtension = new HashMap<String, MediaType>();
	/**
	 * When a MIME type is registered again, the later code wins, so video/mp4 ends as 22 (M4V),
	 * not 21 (MP4).
	 */
	public static final HashMap<String, Integer> codesByMime = new HashMap<String, Integer>();
	
	/**
	 * Registering an extension a second time would replace its earlier entry.
	 */
	public static void register(String ext, int code, String mime) {
		typesByExtension.put(ext, new MediaType(code, mime));
		codesByMime.put(mime, Integer.valueOf(code));
	}
	
	static {
		register("MP3", 1, "audio/mpeg");
		register("M4A", 2, "audio/mp4");
		register("WAV", 3, "audio/x-wav");
		register("AMR", 4, "audio/amr");
		register("AWB", 5, "audio/amr-wb");
		register("WMA", 6, "audio/x-ms-wma");
		register("OGG", 7, "application/ogg");
		
		register("MID", 11, "audio/midi");
		register("XMF", 11, "audio/midi");
		register("RTTTL", 11, "audio/midi");
		register("SMF", 12, "audio/sp-midi");
		register("IMY", 13, "audio/imelody");
		
		register("MP4", 21, "video/mp4");
		register("M4V", 22, "video/mp4");
		register("3GP", 23, "video/3gpp");
		register("3GPP", 23, "video/3gpp");
		register("3G2", 24, "video/3gpp2");
		register("3GPP2", 24, "video/3gpp2");
		register("MOV", 26, "video/quicktime");
		register("WMV", 25, "video/x-ms-wmv");
		
		register("JPG", 31, "image/jpeg");
		register("JPEG", 31, "image/jpeg");
		register("WEBP", 36, "image/webp");
		register("GIF", 32, "image/gif");
		register("PNG", 33, "image/png");
		register("BMP", 34, "image/x-ms-bmp");
		register("WBMP", 35, "image/vnd.wap.wbmp");
		register("HEIF", 37, "image/heif");
		
		register("M3U", 41, "audio/x-mpegurl");
		register("PLS", 42, "audio/x-scpls");
		register("WPL", 43, "application/vnd.ms-wpl");
	}
	
	public static MediaType getTypeForPath(String path) {
		// Uses the text after the last dot, upper-cased: "clip.final.mp4" gives "MP4" and code 21.
		// No dot, or an unregistered result such as "V2/FILE" from "dir.v2/file", returns null.
		final int pos = path.lastIndexOf(".");
		if (pos < 0) {
			return null;
		}
		return typesByExtension.get(path.substring(pos + 1).toUpperCase());
	}
	
	public static boolean isGifCode(int code) {
		return code == 32;
	}
	
	public static boolean isGifPath(String path) {
		final MediaType type = getTypeForPath(path);
		if (type != null) {
			return isGifCode(type.code);
		}
		return false;
	}
	
	public static boolean isVideoCode(int code) {
		// Covers codes 21 through 26, which includes every video code registered above.
		return code >= 21 && code <= 26;
	}
	
	public static boolean isVideoPath(String path) {
		final MediaType type = getTypeForPath(path);
		if (type != null) {
			return isVideoCode(type.code);
		}
		return false;
	}
	
	public static String extensionList;
	
	static {
		// Runs after the registration block because static initializers execute in source order;
		// the list follows HashMap iteration order, not registration order.
		final StringBuilder sb = new StringBuilder();
		for (String key : typesByExtension.keySet()) {
			if (sb.length() > 0) {
				sb.append(',');
			}
			sb.append(key);
		}
		extensionList = sb.toString();
	}
	
}
