#!/usr/bin/env bash
# Packs the app's resources into target/app.ap_ under R.java's ids. Usage: build-resources.sh ANDROID_ALL_JAR
set -euo pipefail
cd "$(dirname "$0")"
R=$PWD/src/main/java/com/lanlara/jurisnova/R.java out=target/res npm=target/npm
rm -rf $out && mkdir -p $out/values $out/drawable $out/raw $npm
# R.java's ids, a <public/> each; in a style's name _ stands for .
awk '/final class/ { t = $5 } /static int/ { n = $4; if (t == "style") gsub("_", ".", n); sub(";", "", $6)
  printf "<public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", t, n, $6 }' $R |
  { echo '<resources>'; cat; echo '</resources>'; } > $out/values/public.xml
# the library assets that R names, taken from their npm packages
for p in @expo/vector-icons@14.1.0 expo-router@5.1.7 @react-navigation/elements@2.3.8; do
  d=$npm/node_modules/${p%@*}
  [ -d $d ] || { mkdir -p $d && tar xzf "$npm/$(cd $npm && npm pack --silent $p)" -C $d --strip-components=1; }
done
(cd $npm && find node_modules -name '*.png' -o -name '*.ttf') | while read -r f; do
  n=$(echo "${f%.*}" | tr A-Z/ a-z_ | tr -cd a-z0-9_)
  grep -q " $n = " $R || continue
  case $f in *.png) t=drawable ;; *) t=raw ;; esac
  cp "$npm/$f" "$out/$t/$n.${f##*.}"
done
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S $out -I "$1" -F target/app.ap_
