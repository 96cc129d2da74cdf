#!/usr/bin/env bash
# Quick compile check without Maven (safe to run several at once): links R into a temp folder,
# then javac's every source of the app and stubs/, printing all errors (filtered by $1, a regex, if given).
# Needs one earlier `mvn -q -DskipTests test-compile` (or `mvn dependency:build-classpath`) for target/.
set -uo pipefail
cd "$(dirname "$0")/.."
tmp=$(mktemp -d); mkdir -p "$tmp/r"
[ -f target/cp.txt ] || mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null
mapfile -t res < target/aapt-res-args.txt
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$tmp/r" --extra-packages "$(cat target/aapt-packages.txt)" 2>&1 | grep -v '^$' | head -50
find src/main/java stubs/java "$tmp/r" -name '*.java' > "$tmp/sources"
javac -nowarn -proc:none -encoding UTF-8 -Xmaxerrs 20000 -d "$tmp/out" -cp "$(cat target/cp.txt):target/aar-classes" @"$tmp/sources" > "$tmp/log" 2>&1
rc=$?
if [ -n "${1:-}" ]; then grep -E -A2 "${1}" "$tmp/log" | grep -E -A2 '(error|warning):' ; else cat "$tmp/log"; fi
echo "javac exit $rc; errors total: $(grep -c 'error:' "$tmp/log")"
rm -rf "$tmp"
