#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied into target/aars, puts their classes into
# target/classes, and runs aapt once over the app's res and every AAR's res: R for the app and for
# each AAR package, and target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
aars=target/aars
mkdir -p target/classes target/generated-sources/r
res_args=() packages=()
for f in "$aars"/*.aar "$aars"/test/*.aar; do
  dir="${f%-*}"
  rm -rf "$dir" && mkdir -p "$dir"
  (cd "$dir" && jar xf "$OLDPWD/$f")
  case "$f" in "$aars"/test/*) continue ;; esac
  (cd target/classes && jar xf "$OLDPWD/$dir/classes.jar" && rm -rf META-INF/MANIFEST.MF)
  for lib in "$dir"/libs/*.jar; do [ -f "$lib" ] && (cd target/classes && jar xf "$OLDPWD/$lib"); done
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  if [ -f "$dir/R.txt" ] && [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  -F target/resources.ap_ --extra-packages "$extra"
