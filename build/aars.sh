#!/bin/bash
# Puts the AAR libraries' classes on the class paths and makes R for the app and each library
# with Debian's aapt (Maven itself puts no AAR on a class path).
set -e
T=target; A=$T/aars
rm -rf $A/x; mkdir -p $A/x $T/classes $A/test-classes $T/generated-sources/r $T/test-classes/com/android/tools
res=(); pk=()
for f in $A/main/*.aar $A/test/*.aar; do
  [ -f "$f" ] || continue
  case "$f" in $A/test/*) [ -f $A/main/$(basename "$f") ] && continue;; esac
  d=$A/x/$(basename "$f" .aar); out=$T/classes
  case "$f" in $A/test/*) out=$A/test-classes;; esac
  mkdir -p $d; unzip -qo "$f" -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out; done
  [ "$out" = $T/classes ] || continue
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then
    find $d/res -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g; s#(<attr name="android:[^"]*") format="[^"]*"#\1#g' {} +
    res+=(-S $d/res)
  fi
  [ -s $d/R.txt ] && pk+=($(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2))
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pk[*]}")" -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.teltavik.fkxs
P
