#!/usr/bin/env bash
# Unpacks the aar libraries that Maven copied, merges their classes into target/classes and runs
# Debian's aapt over the app's and the libraries' resources: R sources and target/resources.ap_.
# The test libraries' aars, in the folder's test/ subfolder, only give their classes to target/test-classes.
# Usage: aar.sh <folder of aar files> <folder for R sources>
set -euo pipefail
cd "$(dirname "$0")"
aars=$(realpath "$1") rdir=$2
mkdir -p target/classes target/test-classes "$rdir"
for aar in "$aars"/test/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && unzip -q -o "$aar" classes.jar -d "$dir"
  (cd target/test-classes && unzip -q -o "$dir/classes.jar")
done
res=() packages=()
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && (cd target/classes && unzip -q -o "$dir/classes.jar")
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J "$rdir" -F target/resources.ap_
