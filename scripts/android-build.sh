#!/usr/bin/env bash
# Does the Android build steps that Maven has no plugin for:
# unpacks each AAR (classes onto the class paths, res/ and assets/ for aapt and Robolectric),
# makes R and the resource package with Debian's aapt, and points Robolectric at them.
# Usage: android-build.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$1
framework=$2
base=$(pwd)
aars=$target/aars
unpacked=$target/aar-unpacked
classes=$target/classes
assets=$target/merged-assets
gen=$target/generated-sources/r
mkdir -p "$unpacked" "$classes" "$assets" "$gen" "$target/test-classes/com/android/tools"

res_args=()
packages=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$unpacked/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir" 'classes.jar' 'res/*' 'assets/*' 'AndroidManifest.xml' 'libs/*.jar' 2>/dev/null || true
    # aapt 1 refuses <id name="x"/> in values files.
    if [ -d "$dir/res" ]; then
      find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes" -x 'META-INF/*' 'module-info.class'
    done
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
  if [ -d "$dir/assets" ]; then cp -r "$dir/assets/." "$assets/"; fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  case "$pkg" in
    # Their R classes are given in src/main/java.
    androidx.recyclerview|androidx.browser|"") ;;
    *) packages+=("$pkg") ;;
  esac
done
if [ -d src/main/assets ]; then cp -r src/main/assets/. "$assets/"; fi

extra=$(IFS=:; echo "${packages[*]}")
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay \
  -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A "$assets" \
  -I "$framework" -F "$target/resources.ap_" --extra-packages "$extra"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$assets
android_custom_package=com.bayer.ph.qlairaApp
EOF
