#!/bin/sh
# Run by Maven before compiling: unpacks the AARs that target/aar holds, puts their classes in
# target/classes, and has aapt make R for the app and for each library (compiled there too) and
# target/app.apk, the resources that Robolectric loads.
set -e
cd target
rm -rf aar-x gen
mkdir -p aar-x gen classes
res= pkgs=
for a in aar/*.aar; do
  d=aar-x/$(basename "$a" .aar)
  mkdir "$d" && (cd "$d" && jar xf "../../$a")
  [ ! -f "$d/classes.jar" ] || (cd classes && jar xf "../$d/classes.jar")
  [ ! -d "$d/res" ] || res="$res -S $d/res"
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J gen --extra-packages "${pkgs#:}" -F app.apk
javac -nowarn -d classes $(find gen -name '*.java')
