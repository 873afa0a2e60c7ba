#!/usr/bin/env bash
# Unpacks the AAR libraries that Maven copied into target/aar-files (their classes into
# target/classes, their resources beside them) and runs Debian's aapt over the app's and the
# libraries' resources: R.java for every package and target/resources.ap_ for Robolectric.
set -euo pipefail
target="$1"; base="$(cd "$target/.." && pwd)"
mkdir -p "$target/aars" "$target/classes" "$target/generated-sources/r"
res=(); pkgs=com.calrano.base_library
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar); dir="$target/aars/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    # aapt (v1) reads neither <id name=".."/> nor a format on a redefined android: attribute
    find "$dir/res" -path '*/values*/*.xml' -exec perl -pi -e \
      's/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g; s/<attr format="[^"]*" (name="android:)/<attr $1/g; s/(<attr name="android:[^"]+")\s+format="[^"]*"/$1/g' {} + 2>/dev/null || true
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*'; done
    touch "$dir"
  fi
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ -d "$dir/res" ] && pkgs="$pkgs:$pkg"
done
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$target/generated-sources/r" \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pkgs" -F "$target/resources.ap_"
