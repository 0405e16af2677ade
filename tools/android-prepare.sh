#!/usr/bin/env bash
# Called by Maven (antrun, phase generate-sources).
#  1. unzips every .aar that maven-dependency-plugin copied to target/aar/{main,test}
#  2. makes the AARs' res/values XML digestible by aapt 1
#  3. unzips the AARs' classes.jar (+ libs/*.jar) into target/classes (main) / target/test-classes (test only)
#  4. runs aapt 1: app res + all AAR res -> target/android/resources.ap_ + R.java for the app and each AAR package that has resources
#  5. writes com/android/tools/test_config.properties for Robolectric (binary resources)
set -euo pipefail
BASEDIR=$1
TARGET=$2
APP_PKG=$3
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

AARS=$TARGET/aars
GEN=$TARGET/generated-sources/r
OUT=$TARGET/android
rm -rf "$AARS" "$GEN" "$OUT"
mkdir -p "$AARS" "$GEN" "$OUT" "$TARGET/classes" "$TARGET/test-classes/com/android/tools"

explode() { # $1 = scope (main|test), $2 = classes dir
  [ -d "$TARGET/aar/$1" ] || return 0
  for f in "$TARGET/aar/$1"/*.aar; do
    [ -e "$f" ] || continue
    n=$(basename "$f" .aar)
    [ -d "$AARS/$n" ] && continue            # test list also contains the main ones
    mkdir -p "$AARS/$n"
    unzip -q -o "$f" -d "$AARS/$n"
    echo "$1" > "$AARS/$n/.scope"
    for j in "$AARS/$n/classes.jar" "$AARS/$n"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi
    done
  done
}
explode main "$TARGET/classes"
explode test "$TARGET/test-classes"

S_ARGS=()
PKGS=()
for d in "$AARS"/*; do
  [ "$(cat "$d/.scope")" = main ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt 1 does not know <id name=".."/> (aapt2 does) and rejects a format on android: attrs inside declare-styleable
    find "$d/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g'
    # aapt 1 wants an id declared before a layout names it with @id/ (aapt2 does not)
    find "$d/res" -path '*/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
    S_ARGS+=(-S "$d/res")
  fi
  # an R class only for libraries that have symbols (non-empty R.txt): every aapt1 --extra-packages R is the full app R
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && PKGS+=("$p")
  fi
done
# the app's code also reads its own resources through these R classes of the IM demo UI and the Sobot SDK
PKGS+=(com.tencent.qcloud.ui com.sobot.chat com.umeng.umcrash)
EXTRA=$(IFS=:; echo "${PKGS[*]}")
ASSETS_ARGS=()
[ -d "$BASEDIR/src/main/assets" ] && ASSETS_ARGS=(-A "$BASEDIR/src/main/assets")

"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -S "$BASEDIR/src/main/res" "${S_ARGS[@]}" \
  ${ASSETS_ARGS[@]+"${ASSETS_ARGS[@]}"} \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" --extra-packages "$EXTRA" \
  -F "$OUT/resources.ap_"

cp "$BASEDIR/src/main/AndroidManifest.xml" "$OUT/AndroidManifest.xml"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$OUT/resources.ap_
android_merged_manifest=$OUT/AndroidManifest.xml
android_custom_package=$APP_PKG
PROPS
