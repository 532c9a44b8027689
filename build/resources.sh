#!/bin/bash
# aapt makes R (for the app, for each package the code imports R from, and for each library with
# resources) into the build sources, and packages the resources for Robolectric (binary mode).
set -euo pipefail
target=$1; framework=$2
root=$(cd "$(dirname "$0")/.." && pwd)
aar=$root/target/aar
app_aliases=app.resources:resources:res:resource:app:messaging:gpark:appres:app.locale:app.startup3:app.game9g:com.box.root
libs=$(python3 "$root/build/libres.py" "$aar" "$target/lib-res" "$framework")
res_args=(-S "$root/src/main/res")
for d in "$target"/lib-res/*/res; do res_args+=(-S "$d"); done
[ -d "$root/src/main/assets" ] && res_args+=(-A "$root/src/main/assets")
# The engine the app carries (ContextHolder's mw_engine.zip and mw_engine_version, loaded at the engine core's start):
# the stand-in engine's one file in a plain zip, and its version; both encrypted as FullEngineDownloader decrypts them
# (AES/ECB/PKCS5 with its decryptKey).
engine=$target/engine; mkdir -p "$engine/files" "$engine/assets"
echo "The stand-in engine (stubs/src/callback/NativeCallbacks.java) runs the games." > "$engine/files/engine.pak"
python3 -c 'import sys, zipfile; zipfile.ZipFile(sys.argv[1], "w").write(sys.argv[2], "engine.pak")' "$engine/engine.zip" "$engine/files/engine.pak"
hash=$(sha1sum < "$engine/files/engine.pak" | cut -d' ' -f1); size=$(wc -c < "$engine/files/engine.pak")
key=$(printf YOUR_DECRYPT_KEY | od -An -tx1 | tr -d ' \n')
openssl enc -aes-128-ecb -K "$key" -in "$engine/engine.zip" -out "$engine/assets/mw_engine.zip"
printf '{"data": {"version": "v0.42.0.0.20241122155819", "abi": "arm64-v8a", "ms": 1732291099000, "tag": 1, "plugins": [{"name": "engine.zip", "files": [{"name": "engine.pak", "hash": "%s", "uncompressedSize": %s}]}]}}' \
  "$hash" "$size" | openssl enc -aes-128-ecb -K "$key" -out "$engine/assets/mw_engine_version"
res_args+=(-A "$engine/assets")
extra=$app_aliases:$libs
mkdir -p "$target/res-classpath/com/android/tools" "$target/build-src"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" \
  -I "$framework" "${res_args[@]}" -J "$target/build-src" --extra-packages "$extra" \
  -F "$target/resources.apk" 2>&1 | { grep -v 'nothing matches overlay' || true; }
cat > "$target/res-classpath/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.apk
android_custom_package=com.talrotix.gpark
PROPS
