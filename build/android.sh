#!/usr/bin/env bash
# Puts the AndroidX and Material AARs on the class path (their classes.jar unpacked into
# target/classes, the test-only ones into target/test-classes) and compiles the resources with
# Debian's aapt: com.valrivex.hey.R, each library's R (its own symbols, the app's values) and the
# resource package that Robolectric loads (target/test-classes/com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=()
libs=()
for a in $(tr ':' ' ' < "$t/aars.txt"); do
  d=$t/aar/$(basename "$a" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d"; unzip -qo "$a" -d "$d"
    # aapt here reads no <id> tag in values: the same id as an item
    [ -d "$d/res/values" ] && sed -i 's/<id name=/<item type="id" name=/' "$d"/res/values/*.xml
  fi
  out=$t/classes
  case "$a" in */androidx/test/*) out=$t/test-classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$out"
  done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && libs+=("$d")
done
aapt package -f -m --auto-add-overlay --min-sdk-version 26 --target-sdk-version 34 \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" --output-text-symbols "$t"
rm -rf "$t/lib-r"; mkdir -p "$t/lib-r"
for d in "${libs[@]}"; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  cat "$d/R.txt" >> "$t/lib-r/$pkg"
done
for f in "$t"/lib-r/*; do
  pkg=$(basename "$f")
  mkdir -p "$t/generated-sources/r/${pkg//.//}"
  awk -v pkg="$pkg" '
    NR == FNR { line[$2 " " $3] = $0; next }
    ($2 " " $3) in line && !seen[$2 " " $3]++ { val = line[$2 " " $3]; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", val)
      body[$2] = body[$2] "    public static " $1 " " $3 " = " val ";\n" }
    END { print "package " pkg ";\npublic final class R {"
      for (k in body) print "  public static final class " k " {\n" body[k] "  }"
      print "}" }' "$t/R.txt" "$f" > "$t/generated-sources/r/${pkg//.//}/R.java"
done
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.valrivex.hey
PROPS
