/*
 * Fetches a version record over HTTP and decides whether it should replace a local one.
 * getRemoteVersion POSTs to the request's URL with all its headers. getOnlyVersion GETs from a URL
 * built by request.decode(ms). Both parse the JSON reply, log success, and map any thrown failure,
 * including a non-success code, to HttpVersion.EMPTY in onError before returning its data. update
 * compares that server record with the caller's local one. saveUpdate writes the ms value to a
 * cache file off the calling thread.
 */
package com.meta.verse.lib.loader.version;

import android.text.TextUtils;

import java.io.File;
import java.util.Map;

import request.VersionRequest;

import app.core2.FileUtils;
import app.core2.LogUtils;

import app.http.HttpClient;

import config.ConfigKeys;

import util.Attempt;
import util.ThreadUtils;

public class MetaVerseVersionManager {

  private MetaVerseVersion getRemoteVersion(VersionRequest request) {
    Attempt<HttpVersion> async = Attempt.run(() -> {
      HttpClient.HttpRequest requestBuilder = HttpClient.newRequest(request.getUrl());

      Map<String, String> headers = request.getHeaders();

      for (Map.Entry<String, String> it : headers.entrySet()) {
        requestBuilder.addHeader(it.getKey(), it.getValue());
      }

      String v = requestBuilder.post();
      HttpVersion version = HttpVersion.fromJson(v);
      if (version.isSuccess()) {

        LogUtils.info("getRemoteVersion-Success" +
            "\n" + request.getUrl() +
            " \nVersion:: " + version.getData().getVersion() +
            " \nms::" + version.getData().getMs()
        );
      } else {
        // Throwing here sends a service-level failure down the same onError path as a network or
        // parse error, so callers get EMPTY's data in both cases.
        throw new Exception("service error:code:" + version.getCode());
      }
      return version;
    });

    HttpVersion result = async.onError(e -> {
      LogUtils.error("getRemoteVersion-Exception::" + e);
      return HttpVersion.EMPTY;
    });

    return result.getData();

  }

  public MetaVerseVersion available(VersionRequest request) {
    return getRemoteVersion(request);
  }


  public MetaVerseVersion getOnlyVersion(VersionRequest request, String ms) {

    Attempt<HttpVersion> async = Attempt.run(() -> {

      String decode = request.decode(ms);

      HttpClient.HttpRequest requestBuilder = HttpClient.newRequest(decode);

      String v = requestBuilder.get();
      HttpVersion version = HttpVersion.fromJson(v);
      if (version.isSuccess()) {

        LogUtils.info("getRemoteVersion-Success" +
            "\n" + decode +
            " \nVersion:: " + version.getData().getVersion() +
            " \nms::" + version.getData().getMs()
        );
      } else {
        throw new Exception("service error:code:" + version.getCode());
      }
      return version;
    });

    HttpVersion result = async.onError(e -> {
      LogUtils.error("getRemoteVersion-Exception::" + e);
      return HttpVersion.EMPTY;
    });

    return result.getData();
  }

  public void saveUpdate(VersionRequest request, MetaVerseVersion version) {
    ThreadUtils.runAsync(() -> {
      Attempt.run(() -> {
        // The write runs on another thread via runAsync, so the file may not exist yet when
        // saveUpdate returns; ms is stored as its decimal text.
        FileUtils.writeText(new File(request.getCacheDir(), ConfigKeys.get(1)), version.getMs() + "");
        return null;
      });
    });

  }


  public MetaVerseVersion update(VersionRequest request, MetaVerseVersion local) {

    MetaVerseVersion server = getRemoteVersion(request);

    // The server record wins only if its ms is positive, its version is non-empty and differs from
    // local's, and its ms is strictly greater. Example: with local "1.0"/100, server "1.1"/200 is
    // returned, while server "1.0"/200 or "1.1"/90 gives EMPTY.
    boolean necessary = server.getMs() > 0 // 检查时间
        && server.getVersion() != null && !server.getVersion().isEmpty()
        && !TextUtils.equals(server.getVersion(), local.getVersion())// 版本号是否一样
        && server.getMs() > local.getMs();
    if (necessary) {
      return server;
    }
    return MetaVerseVersion.EMPTY;
  }

}
