#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin): puts the unpacked AARs' classes on the class path,
# makes the R classes of the app and its libraries with aapt, the resource apk that Robolectric
# loads, and Robolectric's test_config.properties pointing at them.
set -euo pipefail
framework=$1
t=target
mkdir -p $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
res=(-S src/main/res)
packages=()
for file in $t/aars/*.aar; do
  aar=$t/aars/$(basename "$file" .aar)
  [ -d "$aar" ] || unzip -qo "$file" -d "$aar"

  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d $t/classes -x "META-INF/*" 2>/dev/null || true
  [ -d "$aar/res" ] && res+=(-S "$aar/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets -I "$framework" \
  -J $t/generated-sources/r --extra-packages "$extra" -F $t/resources.ap_
root=$(pwd)
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$root/$t/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.lorvotix.shipper
PROPS
