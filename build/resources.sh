#!/bin/bash
# The resource step: Debian's aapt2 compiles the app's res/ and every AAR's res/, links them
# against Debian's framework-res.apk into the resource APK that Robolectric loads, and writes the
# R classes of the app and of every library package. The app's ids keep the values written in
# R.java and AppResources.java (--stable-ids).
# Usage: resources.sh AAR_DIR TARGET_DIR FRAMEWORK_RES
set -euo pipefail
aars=$1; target=$2; framework=$3
cd "$(dirname "$0")/.."
app=src/main/java/it/qualebex/qualebex
work=$target/aapt
mkdir -p "$work/compiled"

# "it.qualebex.qualebex:TYPE/NAME = 0x7f......" for each int field of a nested class; styleable
# entries are indexes, not resource ids.
awk '
  /static final class [a-z_]+/ { match($0, /class [a-z_]+/); type = substr($0, RSTART + 6, RLENGTH - 6) }
  type != "styleable" && /public static (final )?int [A-Za-z0-9_]+ *= *(0x[0-9a-fA-F]+|[0-9]+) *;/ {
    line = $0; sub(/.*int /, "", line); sub(/;.*/, "", line); gsub(/ /, "", line)
    split(line, kv, "="); v = kv[2]
    if (v !~ /^0x/) v = sprintf("0x%08x", v + 0)
    printf "it.qualebex.qualebex:%s/%s = %s\n", type, kv[1], tolower(v)
  }' "$app/R.java" "$app/AppResources.java" | sort -u > "$work/stable-ids.txt"
# A style named A.B has the field A_B: give aapt2 the style's own name.
for style in $(cat src/main/res/values*/*.xml 2>/dev/null | sed -n 's/.*<style name="\([^"]*\.[^"]*\)".*/\1/p'); do
  sed -i "s#:style/${style//./_} =#:style/$style =#" "$work/stable-ids.txt"
done

flats=()
packages=()
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  [ -f "$dir/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  zip=$work/compiled/$name.zip
  if [ ! -f "$zip" ] || [ -n "$(find "$dir/res" -newer "$zip" -print -quit)" ]; then
    aapt2 compile --dir "$dir/res" -o "$zip"
  fi
  flats+=(-R "$zip")
done

rm -f "$work/compiled/app.zip"
if [ -d src/main/res ] && [ -n "$(ls -A src/main/res)" ]; then
  aapt2 compile --dir src/main/res -o "$work/compiled/app.zip"
  flats+=(-R "$work/compiled/app.zip")
fi

# The fonts the code loads from assets/fonts/, which the tree lacks: Debian's DejaVu under their
# names.
rm -rf "$target/assets"
mkdir -p "$target/assets/fonts"
for font in Figtree-Regular.ttf:DejaVuSans Figtree-SemiBold.ttf:DejaVuSans-Bold Figtree-Bold.ttf:DejaVuSans-Bold \
    Figtree-Italic.ttf:DejaVuSans-Oblique Inter-Regular.ttf:DejaVuSans Inter-Bold.ttf:DejaVuSans-Bold \
    NotoSerif-Regular.ttf:DejaVuSerif Redacted-Regular.otf:DejaVuSans; do
  cp "/usr/share/fonts/truetype/dejavu/${font#*:}.ttf" "$target/assets/fonts/${font%%:*}"
done

rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
extra=$(printf '%s\n' "${packages[@]}" com.facebook | grep -vx it.qualebex.qualebex | sort -u | paste -sd:)
aapt2 link -o "$target/resources.apk" -I "$framework" --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay "${flats[@]}" -A "$target/assets" --java "$target/generated-sources/r" \
  --extra-packages "$extra" --stable-ids "$work/stable-ids.txt" --non-final-ids
