#!/usr/bin/env bash
# Run by the build (generate-sources): unpacks each AAR that Maven copied into target/aar, puts its
# classes into target/classes, and makes R and target/resources.ap_ with aapt from the app's res
# and every AAR's res. Robolectric finds the resources through test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
t=target
rm -rf $t/aar-x $t/generated-sources/r
unzip -qo $t/tools/jetifier-core.jar default.generated.config -d $t/tools
mkdir -p $t/aar-x $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
res=() pkgs=() assets=()
for aar in $t/aar/*.aar; do
  n=$(basename "$aar" .aar)
  d=$t/aar-x/$n
  unzip -qo "$aar" -d "$d"
  # An AAR built on the old support library is rewritten to AndroidX first.
  if [ -f "$d/classes.jar" ] && [ "$(unzip -p "$d/classes.jar" | grep -ac 'android/support/')" != 0 ]; then
    java -cp $t/tools/asm.jar:$t/tools/asm-commons.jar build/Jetify.java "$t/tools/default.generated.config" "$d"
  fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d $t/classes; fi
  done
  if [ -d "$d/assets" ]; then assets+=(-A "$d/assets"); fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt1 knows no <id name="x"/> tag.
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
[ -d src/main/assets ] && assets=(-A src/main/assets "${assets[@]}")
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  ${extra:+--extra-packages "$extra"} -F $t/resources.ap_
echo "android_resource_apk=$(pwd)/$t/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties
