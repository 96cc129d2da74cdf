#!/usr/bin/env bash
# Unpacks the AAR libraries, links the app's and the libraries' resources with Debian's aapt
# (R.java under target/generated-sources/r, the resource package target/resources.ap_), and puts
# each AAR's classes on the class path by unpacking them into target/classes.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/classes" "$T/aar-classes"
res_args=()
packages=()
for a in "$T"/aars/*.aar; do
  name=$(basename "$a" .aar)
  d="$T/aar/$name"
  mkdir -p "$d"
  unzip -q -o "$a" -d "$d"
  if [ -f "$d/classes.jar" ]; then
    unzip -q -o "$d/classes.jar" -d "$d/classes"
    case "$name" in refresh-*) python3 build/jetify.py "$d/classes" ;; esac
    cp -r "$d/classes/." "$T/aar-classes/"
  fi 
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$T/aar-classes" ; done
  # material is here only for the classes the refresh layout checks against; no layout uses its resources
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && [[ "$name" != material-* ]]; then
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$d/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [[ "$name" != material-* ]] && packages+=("$pkg")
done
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  --extra-packages "$extra" -F "$T/resources.ap_"
cp -r "$T/aar-classes/." "$T/classes/"
printf '%s\n' "${res_args[@]}" > "$T/aapt-res-args.txt"
echo "$extra" > "$T/aapt-packages.txt"
