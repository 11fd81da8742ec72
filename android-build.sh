#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin has copied
# every AAR to target/aars/. Needs Debian's `aapt` and `android-framework-res`.
set -euo pipefail
T=target; ANDROID_JAR=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/r $T/aar; mkdir -p $T/aar $T/r $T/classes $T/test-classes/com/android/tools

res=(-S src/main/res); pkgs=()
for f in $T/aars/*.aar; do
  aar=$T/aar/$(basename "$f" .aar)/; unzip -qo "$f" -d "$aar"
  # AAR code: classes.jar and libs/*.jar go into target/classes (on compile + test class path)
  for j in "$aar"classes.jar "$aar"libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  # AAR resources: overlaid after the app's; an R class for every library that has resources
  [ -d "$aar"res ] && res+=(-S "${aar}res")
  [ -s "$aar"R.txt ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar"AndroidManifest.xml | head -1)")
done
rm -rf $T/aars  # consumed; copied afresh next build, so an old version can't linger after a version bump
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)

# One aapt run: final-id R.java for the app + every library package, and the binary resource apk
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I $ANDROID_JAR -J $T/r --extra-packages "$extra" -F $T/resources.ap_
javac -nowarn -d $T/classes $(find $T/r -name R.java)

cat > $T/test-classes/com/android/tools/test_config.properties <<EOT
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
EOT
