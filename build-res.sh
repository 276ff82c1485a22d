#!/usr/bin/env bash
# Run by the pom in target/: unpacks the AARs that dependency:copy-dependencies left in aars/
# (their classes into classes/, their resources into aar/), then runs aapt once, which writes every
# R class into generated-sources/r and the resource file Robolectric reads, resources.ap_.
set -e
base=$1
rm -rf aar generated-sources/r
mkdir -p aar classes generated-sources/r
pkgs=
res=
for f in aars/*.aar; do
  d=aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d classes -x 'META-INF/*'; fi
  done
  if [ -d "$d/res" ]; then
    # aapt 1 takes neither the <id name="x"/> shorthand nor a format on android: attributes.
    find "$d/res" -path '*values*' -name '*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" \(name="android:\)#<attr \1#g' \
      -e 's#\(<attr name="android:[^"]*"\) format="[^"]*"#\1#g' {} +
    res="$res -S $d/res"
  fi
  if [ -s "$d/R.txt" ]; then
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
  fi
done
aapt package -f -m --auto-add-overlay --extra-packages "${pkgs#:}" -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -S "$base/src/main/res" $res \
  -J generated-sources/r -F resources.ap_
