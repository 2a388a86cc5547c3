#!/bin/sh
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin
# copied every AAR (compile + test scope) to target/aar/.
set -e
cd target
mkdir -p classes generated-sources/r
S=""; P=""
for a in aar/*.aar; do
  d=${a%.aar}; mkdir -p $d
  (cd $d && jar xf ../../$a)
  # AAR classes -> target/classes, which is on the compile AND the test class path
  (cd classes && jar xf ../$d/classes.jar)
  # collect each AAR's res/ folder, and its package for its own R class
  if [ -d $d/res ]; then S="$S -S $d/res"; fi
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
done
# One aapt run: app res first, libraries as overlays. Writes R.java for the app
# and for every library package (same ids), and the binary resources for Robolectric.
aapt package -f -m --auto-add-overlay \
  -M ../src/main/AndroidManifest.xml -S ../src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "${P#:}" -J generated-sources/r -F resources.ap_
# The app keeps its own Manifest.java (the JPush permission); drop aapt's copy of it.
rm -f generated-sources/r/com/lc/aitatamaster/Manifest.java
