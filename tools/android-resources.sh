#!/usr/bin/env bash
# Runs at Maven's generate-sources (see pom.xml): unpacks the AARs that maven-dependency-plugin copied
# to target/aars, compiles their resources and the app's with aapt2, links them against Debian's
# framework-res.apk into target/resources.ap_ with R.java for the app and every library package,
# puts the AARs' classes into target/classes, and writes Robolectric's test_config.properties.
set -euo pipefail
framework_res=${1:-/usr/share/android-framework-res/framework-res.apk}
base=$(pwd)
target=$base/target
work=$target/aapt
gen=$target/generated-sources/r
rm -rf "$work" "$gen"
mkdir -p "$work/flat" "$gen" "$target/classes" "$target/test-config/com/android/tools"

packages=()
flats=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$work/unpacked/$name
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then
    unzip -qo "$dir/classes.jar" -d "$target/classes" -x "META-INF/*" > /dev/null 2>&1
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    aapt2 compile --dir "$dir/res" -o "$work/flat/$name.zip"
    flats+=(-R "$work/flat/$name.zip")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

aapt2 compile --dir "$base/src/main/res" -o "$work/flat/app.zip"
extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -I "$framework_res" --manifest "$base/src/main/AndroidManifest.xml" --auto-add-overlay \
  "${flats[@]}" -R "$work/flat/app.zip" -A "$base/src/main/assets" \
  --java "$gen" --extra-packages "$extra" -o "$target/resources.ap_"

cat > "$target/test-config/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.ixsaria.hronecloud
EOF
