#!/usr/bin/env bash
# Puts the classes of each AAR (served only as AARs) on the class path and links the app's
# resources with those of the AARs into R.java and the resources apk that Robolectric reads.
# Called by the pom in generate-sources, from the project's root: build/android-resources.sh FRAMEWORK_RES BUILD_DIR
set -euo pipefail
framework=$1
t=$2
rm -rf "$t/aar/unpacked" && mkdir -p "$t/aar/unpacked" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
packages=()
overlays=()
for aar in "$t"/aar/main/*.aar "$t"/aar/test/*.aar; do
  kind=$(basename "$(dirname "$aar")")
  dir="$t/aar/unpacked/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$dir"
  dest="$t/classes"; [[ $kind == test ]] && dest="$t/test-classes"
  if [[ -f $dir/classes.jar ]]; then unzip -qo "$dir/classes.jar" -d "$dest"; fi
  if [[ $kind == main && -s $dir/R.txt ]]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    overlays+=(-S "$dir/res")
  fi
done
rm -rf "$t/classes/META-INF" "$t/test-classes/META-INF"
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -M src/main/AndroidManifest.xml -S src/main/res "${overlays[@]}" \
  -I "$framework" -J "$t/generated-sources/r" -F "$t/resources.ap_"
# Robolectric reads the linked resources from this file (binary resource mode).
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=comm.creditswitch
PROPS
