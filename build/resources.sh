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
