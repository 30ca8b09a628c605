#!/bin/bash
# Maven runs this in generate-sources, after copy-dependencies has put the AARs into target/aars.
# It unpacks each AAR, adds its classes to target/classes, links src/main/res with the AARs' res/ by
# Debian's aapt into target/app.ap_, compiles the R classes and writes Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  echo "aapt.sh needs Debian's aapt and android-framework-res (.ci/run installs them)" >&2; exit 1
fi
T=$PWD/target; GEN=$T/generated-sources/r; res=(-S src/main/res); packages=()
mkdir -p "$T/classes/META-INF/aars"
for aar in "$T"/aars/*.aar; do
  dir=${aar%.aar}; name=${dir##*/}
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; unzip -qo "$aar" -d "$dir"
    # aapt v1 reads neither <id name=".."/> nor a format on android: attributes in declare-styleable
    [ ! -d "$dir/res" ] || find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's/<id name=/<item type="id" name=/g' -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' {} +
  fi
  if [ ! -f "$T/classes/META-INF/aars/$name" ]; then
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do [ ! -f "$jar" ] || unzip -qo "$jar" -d "$T/classes"; done
    touch "$T/classes/META-INF/aars/$name"
  fi
  if [ -d "$dir/res" ]; then
    res+=(-S "$dir/res"); packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
rm -rf "$GEN"; mkdir -p "$GEN" "$T/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
  -A src/main/assets -I "$FRAMEWORK" -J "$GEN" -F "$T/app.ap_" \
  --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)"
javac -nowarn -d "$T/classes" $(find "$GEN" -name R.java)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.quaretec.pakarmy.uniform_changer
PROPS
