/*
 * Adds a gamePath to the launch parameters; check also requires it and toUEBridgeMap sends it. It
 * travels in a Bundle under its own key, so this class's from and toBundle never touch the
 * parent's key.
 */
package com.meta.verse.bridge.data;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.Map;

import app.core2.JsonUtils;
import app.core2.LogUtils;

public class StartLocalGameParams extends StartGameParams {
	/**
	 * Reading a Bundle written by StartGameParams.toBundle finds nothing under this key.
	 */
	public static final String START_LOCAL_GAME_PARAMS_JSON = "START_LOCAL_GAME_PARAMS_JSON";
	private static final String GAME_PATH = "gamePath";
	/**
	 * 游戏路径
	 */
	private String gamePath;

	/**
	 * 从bundle中读取启动本地游戏参数
	 */
	public static StartLocalGameParams from(Bundle bundle) {
		// As in the parent, any exception is logged and turned into a fresh instance with default
		// fields.
		try {
			String json = bundle.getString(START_LOCAL_GAME_PARAMS_JSON, "");
			LogUtils.info("StartLocalGameParams:fromJson", json);
			return JsonUtils.fromJson(json, StartLocalGameParams.class);
		} catch (Exception e) {
			LogUtils.error("StartLocalGameParams:fromJson:e", e);
			return new StartLocalGameParams();
		}
	}

	@Override
	public boolean check() {
		// The parent's eight fields must pass and gamePath must also be non-empty.
		return super.check() && !TextUtils.isEmpty(gamePath);
	}

	public String getGamePath() {
		return gamePath;
	}

	public void setGamePath(String gamePath) {
		this.gamePath = gamePath;
	}

	@Override
	public Bundle toBundle() {
		final Bundle extras = new Bundle();
		extras.putString(START_LOCAL_GAME_PARAMS_JSON, JsonUtils.toJson(this));
		return extras;
	}

	@Override
	public String toString() {
		// Shows only gamePath; the inherited fields are left out.
		return "StartLocalGameParams{" +
				"gamePath='" + gamePath + '\'' +
				'}';
	}

	@Override
	public Map<String, Object> toUEBridgeMap() {

		Map<String, Object> map = super.toUEBridgeMap();

		// Put after the parent's overlay of outside, so this value replaces any outside entry
		// named "gamePath".
		map.put(GAME_PATH, gamePath);
		return map;
	}
}
