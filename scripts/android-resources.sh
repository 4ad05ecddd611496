#!/bin/bash
# Run by Maven before compiling: puts the classes of the AARs on the class path (Maven leaves them
# off), makes R and the resources apk with aapt, and tells Robolectric where they are.
# Arguments: the AARs of the main class path, then those of the test class path (':'-separated).
set -e
cd "$(dirname "$0")/.."
t=target
res=(-S src/main/res)
pkgs=
for aar in ${2//:/ }; do
  d=$t/aar/$(basename "$aar" .aar)
  mkdir -p $d && unzip -qo "$aar" -d $d
  out=$t/test-classes
  [[ ":$1:" == *":$aar:"* ]] && out=$t/classes
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $out -x 'META-INF/*'
  [ -d $d/res ] && res+=(-S $d/res)
  pkgs+=$(sed -n 's/.*package="\([^"]*\)".*/\1:/p' $d/AndroidManifest.xml)
done
mkdir -p $t/generated-sources/r $t/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  --custom-package com.symerex.cv.unblockwebsites --extra-packages "${pkgs%:}" -F $t/resources.apk
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/resources.apk" com.symerex.cv.unblockwebsites \
  > $t/test-classes/com/android/tools/test_config.properties
