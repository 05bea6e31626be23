#!/usr/bin/env bash
# Android resource step of the Maven build, run by exec-maven-plugin in the
# generate-sources phase (see pom.xml); not meant to be run by hand.
#
#   android-resources.sh BUILD_DIR MANIFEST RES_DIR APP_PACKAGE R_PACKAGES [R_MODE]
#
#   R_PACKAGES  comma separated packages that also need an R class (code there
#               uses R unqualified, or imports pkg.R)
#   R_MODE      subclass (default): pkg.R.<kind> extends APP_PACKAGE.R.<kind>
#               copies: aapt --extra-packages writes a full copy of R into each
#
# Before it runs, maven-dependency-plugin has copied every AAR of the
# dependency tree into BUILD_DIR/aars/main (compile scope) and
# BUILD_DIR/aars/test (runtime and test scope). This script
#   1. unpacks each AAR into BUILD_DIR/aar/<name>/
#   2. unzips its classes.jar (and libs/*.jar) into BUILD_DIR/classes (main)
#      or BUILD_DIR/test-classes (test), so that kotlinc, javac and surefire
#      find the AAR classes on their usual class paths
#   3. rewrites two aapt2-only constructs in the AARs' values XML that the
#      Android 10 aapt rejects: <id name="x"/> and format="..." on an
#      android: attr inside a declare-styleable (same meaning afterwards)
#   4. declares every @+id/ of all layouts up front, since aapt1 rejects a
#      forward reference @id/x that comes before the @+id/x of its layout
#   5. runs aapt: the app's res first (it wins), then each AAR's res, overlays
#      allowed; writes the app's R.java, an R for every AAR package that has
#      resources and for every R_PACKAGES entry, and the resource APK app.ap_
#   6. writes com/android/tools/test_config.properties, which points
#      Robolectric at app.ap_ (binary resources) and the manifest
set -euo pipefail

BUILD=$1; MANIFEST=$2; RES=$3; APP_PACKAGE=$4; R_PACKAGES=${5:-}; R_MODE=${6:-subclass}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
ASSETS=$(dirname "$RES")/assets

command -v aapt >/dev/null || { echo "aapt missing: run scripts/setup-android-tools.sh" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: run scripts/setup-android-tools.sh" >&2; exit 1; }
[ -f "$MANIFEST" ] || { echo "$MANIFEST missing" >&2; exit 1; }

AAR=$BUILD/aar
GEN=$BUILD/generated-sources/aapt
IDS=$BUILD/aapt-ids
rm -rf "$AAR" "$GEN" "$IDS"
# the AAR copies are used up here: removing them means that a later build never
# sees an AAR left over from an older dependency version
trap 'rm -rf "$BUILD/aars"' EXIT
mkdir -p "$AAR" "$GEN" "$IDS/values" "$BUILD/classes" "$BUILD/test-classes"

# 1 + 2: unpack the AARs, put their jars' classes on the class paths
for scope in main test; do
  dest=$BUILD/classes; [ $scope = test ] && dest=$BUILD/test-classes
  for f in "$BUILD/aars/$scope"/*.aar; do
    [ -e "$f" ] || continue
    d=$AAR/$(basename "$f" .aar)
    unzip -qq -o "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -e "$j" ] || continue
      unzip -qq -o "$j" -d "$dest"
    done
  done
done

# 3: aapt2-only syntax -> aapt1 syntax
find "$AAR" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]+)" ?/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g'

# 4: every @+id/ name, declared in a values file
res_dirs=()
[ -d "$RES" ] && res_dirs+=("$RES")
for d in "$AAR"/*/res; do [ -d "$d" ] && res_dirs+=("$d"); done
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' "${res_dirs[@]}" | sed 's#@+id/##' | sort -u |
    sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'
} > "$IDS/values/ids.xml"

# 5: aapt
aapt_args=()
for d in "${res_dirs[@]}"; do aapt_args+=(-S "$d"); done
aapt_args+=(-S "$IDS")
[ -d "$ASSETS" ] && aapt_args+=(-A "$ASSETS")

lib_packages=()
for d in "$AAR"/*/; do
  [ -s "$d/R.txt" ] && lib_packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$( { printf '%s\n' "${lib_packages[@]}"; tr ', ' '\n\n' <<<"$R_PACKAGES"; } |
  grep -v '^$' | grep -vx "$APP_PACKAGE" | sort -u | paste -sd: )
[ "$R_MODE" = copies ] && aapt_args+=(--extra-packages "$extra")

aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK" \
  "${aapt_args[@]}" \
  -J "$GEN" \
  -F "$BUILD/app.ap_" \
  --custom-package "$APP_PACKAGE"

if [ "$R_MODE" = subclass ]; then
  # pkg.R.layout extends APP_PACKAGE.R.layout (and so on for each kind):
  # pkg.R.layout.x then resolves in javac, kotlinc and the JVM's field lookup
  # (which all search superclasses) with no 2 MB copy of R per package.
  app_r=$GEN/${APP_PACKAGE//.//}/R.java
  sed -i 's/^    public static final class \([a-z]*\) {$/    public static class \1 {/' "$app_r"
  kinds=$(sed -n 's/^    public static class \([a-z]*\) {$/\1/p' "$app_r")
  for pkg in $(tr ':' ' ' <<<"$extra"); do
    f=$GEN/${pkg//.//}/R.java
    mkdir -p "$(dirname "$f")"
    {
      echo "package $pkg;"
      echo ""
      echo "/** Generated by scripts/android-resources.sh: the resources of $APP_PACKAGE.R */"
      echo "public final class R {"
      for k in $kinds; do echo "    public static final class $k extends $APP_PACKAGE.R.$k {}"; done
      echo "}"
    } > "$f"
  done
fi

# 6: Robolectric, binary resources
mkdir -p "$BUILD/test-classes/com/android/tools"
{
  echo "android_resource_apk=$BUILD/app.ap_"
  echo "android_merged_manifest=$MANIFEST"
  echo "android_custom_package=$APP_PACKAGE"
  [ -d "$ASSETS" ] && echo "android_merged_assets=$ASSETS"
} > "$BUILD/test-classes/com/android/tools/test_config.properties"

echo "aapt: $BUILD/app.ap_; R for $APP_PACKAGE and $(tr ':' '\n' <<<"$extra" | grep -c .) more packages ($R_MODE)"
