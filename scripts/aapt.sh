#!/bin/bash
# Runs aapt (v1) over the app's res + every unpacked AAR's res.
# Produces: target/generated-sources/r/**/R.java (app package + each AAR package)
#           target/app-res.apk (binary resources + assets, loaded by Robolectric)
set -euo pipefail
cd "$1"                                   # project basedir
T=${2:-target}                            # build directory
# Jetifier: some AARs on Central (e.g. io.github.scwang90 SmartRefreshLayout) still use android.support.*
if [ -n "${JETIFIER_CP:-}" ] && [ ! -e "$T/aar-files/.jetified" ]; then
  java -cp "$JETIFIER_CP" "$(dirname "$0")/Jetify.java" "$T"/aar-files/*.aar && touch "$T/aar-files/.jetified"
fi
# explode AAR files (copied by maven-dependency-plugin) into one folder each
explode() {
  mkdir -p "$2"
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    d="$2/$(basename "$f" .aar)"; [ -d "$d" ] && continue
    mkdir -p "$d"
    if command -v unzip >/dev/null; then unzip -qo "$f" -d "$d"; else (cd "$d" && jar xf "$OLDPWD/$f"); fi
  done
}
explode "$T/aar-files" "$T/aar"
explode "$T/aar-test-files" "$T/aar-test"
# AAR res written by newer AGP/aapt2 uses syntax aapt v1 rejects: patch it in place
java "$(dirname "$0")/FixAarRes.java" "$T"/aar/*/res
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
pkg_of() { tr '\n' ' ' < "$1" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p'; }
APP_PKG=$(pkg_of src/main/AndroidManifest.xml)
RES=(-S src/main/res)                     # app res first = highest priority
PKGS=()
for d in "$T"/aar/*/; do
  [ -d "$d/res" ] && RES+=(-S "${d}res")
  # R class only for libraries that have symbols (non-empty R.txt)
  if [ -s "${d}R.txt" ]; then p=$(pkg_of "${d}AndroidManifest.xml"); [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && PKGS+=("$p"); fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
mkdir -p "$T/generated-sources/r"
set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -I "$FRAMEWORK" -M src/main/AndroidManifest.xml "${RES[@]}" "${ASSETS[@]}" \
  -J "$T/generated-sources/r" --extra-packages "$EXTRA:com.pingplusplus.android" -F "$T/app-res.apk"
