#!/bin/bash
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied every AAR
# to <build dir>/aar/<groupId>.<artifactId>.aar:
# 1) unzips each AAR and explodes its classes.jar (and libs/*.jar) into <build dir>/classes,
#    which is on the compile, test-compile and surefire class path
# 2) runs Debian's aapt over the app's res and every AAR's res: R.java and <build dir>/app.ap_
# 3) writes Robolectric's test_config.properties (binary resources mode)
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-$PWD/target}
mkdir -p $T/classes $T/test-classes/com/android/tools
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
S=(-S src/main/res); P=(); A=()
[ -d src/main/assets ] && A=(-A src/main/assets)
for a in $T/aar/*.aar; do
  d=${a%.aar}; rm -rf $d; unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $T/classes
  done
  if [ -d $d/res ] && [ -n "$(ls -A $d/res)" ]; then
    S+=(-S $d/res)
    P+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
  fi
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${S[@]}" "${A[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${P[*]}")" \
  -J $T/generated-sources/r -F $T/app.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$T/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
$( [ -d src/main/assets ] && echo "android_merged_assets=$PWD/src/main/assets" )
P
