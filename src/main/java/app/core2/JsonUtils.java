/*
 * Converts between JSON text, org.json trees and plain Java maps and lists, and uses Gson for
 * typed objects. toMap and toList call each other to turn a JSONObject tree into HashMaps and
 * ArrayLists. toJsonObject and toJsonArray call each other to convert back. parseMapError,
 * toJsonString and toJsonObjectSafe turn errors into an empty map, string or object.
 */
package app.core2;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.Attempt;

public class JsonUtils {

	/**
	 * Gson instances can be shared across threads, so one instance serves every call.
	 */
	public static final Gson GSON = new Gson();

	public static <T> T fromJson(String json, Class<T> clazz) {
		return GSON.fromJson(json, clazz);
	}

	/**
	 * Malformed input throws JSONException; parseMapSafe passes parseMapError as its recover
	 * function for that case.
	 */
	public static Map parseMap(String input) throws Throwable {
		return toMap(new JSONObject(input));
	}

	public static Map parseMapError(Throwable error) {
		LogUtils.error("JSON","parseMap-Error", error);
		return new HashMap();
	}

	public static List<Object> toList(JSONArray array) {
		List<Object> list = new ArrayList<>();
		if (array == null || array.length() <= 0) {
			return list;
		}
		Object value;
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.optJSONObject(i);
			// Only object elements are converted. A nested array element stays a JSONArray and
			// JSONObject.NULL stays as it is, so [{"a":1},[2]] becomes [{a=1}, JSONArray [2]].
			value = obj != null ? toMap(obj) : array.opt(i);
			list.add(value);
		}
		return list;
	}

	/**
	 * Elements are added without conversion, and malformed input yields an empty list. Because the
	 * cast to T is unchecked, a wrong element type fails only where the caller reads it.
	 */
	public static <T> List<T> parseList(String input) {
		List<T> list = new ArrayList<>();
		try {
			JSONArray array = new JSONArray(input);
			for (int i = 0, len = array.length(); i < len; i++) {
				list.add((T) array.opt(i));
			}
		} catch (Throwable e) {

		}
		return list;
	}

	public static Map<String, Object> parseMapSafe(String input) {
		// Null or "" returns an empty map without logging anything.
		if (TextUtils.isEmpty(input)) {
			return new HashMap<>();
		}
		return Attempt.of(() -> parseMap(input))
				.recover(JsonUtils::parseMapError);
	}

	public static Map<String, Object> toMap(JSONObject object) {
		Map<String, Object> map = new HashMap<>();
		if (object == null) {
			return map;
		}
		String key = null;
		Iterator<String> itr = object.keys();
		JSONObject jsonObject;
		JSONArray rawArr;
		while (itr.hasNext()) {
			key = itr.next();
			jsonObject = object.optJSONObject(key);
			if (jsonObject != null) {
				map.put(key, toMap(jsonObject));
				continue;
			}
			rawArr = object.optJSONArray(key);
			// An empty array is stored as the raw JSONArray from opt, not as a List. For example,
			// {"x":[]} maps x to a JSONArray, while {"x":[1]} maps it to the list [1].
			if (rawArr != null && rawArr.length() > 0) {
				map.put(key, toList(rawArr));
			} else {
				map.put(key, object.opt(key));
			}
		}
		return map;
	}

	/**
	 * A missing key or a non-object value gives an empty map; json itself must not be null.
	 */
	public static Map<String, Object> getMap(JSONObject json, String key) {
		JSONObject serverResult = json.optJSONObject(key);
		return toMap(serverResult);
	}

	public static JSONArray toJsonArray(Collection<?> o) throws JSONException {
		JSONArray array = new JSONArray();
		if (o == null || o.isEmpty()) {
			return array;
		}
		for (Object obj : o) {
			if (obj instanceof Map) {
				array.put(toJsonObject((Map) obj));
			} else if (obj instanceof Collection) {
				array.put(toJsonArray((Collection<?>) obj));
			} else {
				array.put(obj);
			}
		}
		return array;
	}

	public static JSONObject toJsonObject(Map<?, ?> map) throws JSONException {
		JSONObject jsonObject = new JSONObject();
		if (map == null || map.isEmpty()) {
			return jsonObject;
		}
		for (Object o : map.keySet()) {
			// Keys are converted with toString, so a null key throws NullPointerException.
			String key = o.toString();
			Object value = map.get(o);
			if (value instanceof Map) {
				jsonObject.put(key, toJsonObject((Map) value));
			} else if (value instanceof Collection) {
				jsonObject.put(key, toJsonArray((Collection) value));
			} else {
				// org.json's put removes the key when value is null and throws JSONException for
				// NaN or infinite numbers.
				jsonObject.put(key, value);
			}
		}
		return jsonObject;
	}

	public static <T> String toJson(T payload) {
		return GSON.toJson(payload);
	}

	public static String toJsonString(Map<String, Object> payload) {
		try {
			// Returns "" when the conversion fails.
			return toJsonObject(payload).toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return "";
	}

	public static JSONObject toJsonObjectSafe(Map<?,?> payload) {
		try {
			return toJsonObject(payload);
		} catch (JSONException e) {
			return new JSONObject();
		}
	}

}
