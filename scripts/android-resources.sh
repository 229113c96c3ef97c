#!/usr/bin/env bash
# Run by Maven (generate-sources). Unpacks the Android libraries that dependency:copy put in
# target/libs into target/classes (their META-INF/services joined), then runs Debian's aapt over the
# app's res/, the pebble stand-in's res/ and every AAR's res/ together: one resource package, an
# R.java per package, and the test config through which Robolectric finds manifest, resources and
# assets.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
target=$root/target
classes=$target/classes
staged=$target/aars
generated=$target/generated-sources/r
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$classes" "$staged"

if [ ! -f "$staged/.unpacked" ]; then
  services=$target/services
  rm -rf "$services"; mkdir -p "$services"
  for lib in "$target"/libs/*; do
    name=$(basename "$lib")
    jars=()
    if [[ $name == *.aar ]]; then
      dir=$staged/${name%.aar}
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -qo "$lib" -d "$dir"
      jars=("$dir"/classes.jar "$dir"/libs/*.jar)
    else
      jars=("$lib")
    fi
    for jar in "${jars[@]}"; do
      [ -f "$jar" ] || continue
      for entry in $(unzip -Z1 "$jar" 'META-INF/services/*' 2>/dev/null | grep -v '/$'); do
        unzip -p "$jar" "$entry" >> "$services/$(basename "$entry")"
        echo >> "$services/$(basename "$entry")"
      done
      unzip -qo "$jar" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/services/*' 'module-info.class' 'META-INF/versions/*' -d "$classes" >/dev/null
    done
  done
  mkdir -p "$classes/META-INF/services"
  cp "$services"/* "$classes/META-INF/services/"
  touch "$staged/.unpacked"
fi

# aapt v1 reads neither <id name="x"/> nor android:lStar (API 31): the first is rewritten in the
# staged copies, the second comes from a tiny "android" package given after framework-res.apk.
resources=(-S "$root/src/main/res" -S "$root/stubs/pebble/res")
packages=com.mivono.pebble
for dir in "$staged"/*/; do
  [ -d "$dir/res" ] || continue
  sed -i -E 's|<id name="([^"]+)"\s*/>|<item name="\1" type="id"/>|g' "$dir"/res/values*/*.xml 2>/dev/null || true
  resources+=(-S "$dir/res")
  packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
done

lstar=$target/lstar
mkdir -p "$lstar/res/values"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$lstar/AndroidManifest.xml"
cat > "$lstar/res/values/attrs.xml" <<'XML'
<resources>
    <attr name="lStar" format="float"/>
    <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
aapt package -f -x -M "$lstar/AndroidManifest.xml" -S "$lstar/res" -I "$framework" -F "$lstar/lstar.apk" 2>/dev/null

rm -rf "$generated"; mkdir -p "$generated"
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "${resources[@]}" \
  -I "$framework" -I "$lstar/lstar.apk" -J "$generated" --extra-packages "$packages" \
  -F "$target/resources.ap_" 2>&1 | grep -vE 'entry count inconsistent|beyond type entryCount' || true
[ -f "$generated/com/mivono/han/R.java" ] || { echo "aapt failed" >&2; exit 1; }
# aapt refuses the assets' Chinese names: jar adds them, stored, with the UTF-8 name flag the runtime reads.
jar --update --no-compress --no-manifest --file "$target/resources.ap_" -C "$root/src/main" assets

mkdir -p "$classes/com/android/tools"
cat > "$classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.mivono.han
EOF
