#!/bin/bash
# Puts each AAR's classes on the class path (target/classes) and builds R and the resource package with aapt.
set -e
mkdir -p target/classes target/generated-sources/r target/aar
res=()
for aar in ${1//:/ }; do
  dir=target/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  unzip -qo "$dir/classes.jar" -d target/classes
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
done
aapt package -f -m --auto-add-overlay --extra-packages android.support.v7.recyclerview -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/app.ap_
