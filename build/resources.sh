#!/usr/bin/env bash
# Build step (generate-sources): puts the unpacked AARs' classes into target/classes, links the
# app's resources with the AARs' through Debian's aapt (R for every package that uses one, R2
# for ButterKnife) and writes target/resources.ap_, which Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
R=$T/generated-sources/r
mkdir -p $T/classes $R
pkgs="com.tellenix.tuozhan:com.tellenix.ixbebex.course:com.tellenix.ixbebex.other:com.tellenix.ixbebex.user:com.tellenix.ixbebex.topic:com.xingtuo.tiku:com.tellenix.bokecc_live_new"
res=()
for a in $T/aars/*.aar; do
  d=${a%.aar}
  if [ ! -d "$d" ]; then
    unzip -qo "$a" -d "$d"
    # aapt 1 reads no <id name="x"/>: rewrite it to <item type="id" name="x"/>
    [ -d "$d/res" ] && find "$d/res" -path '*/values*' -name '*.xml' -exec \
      sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
  fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $T/classes
  done
  case "$d" in */support-*) continue ;; esac  # the old support library: classes only
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  [ -d "$d/res" ] && res+=(-S "$d/res")
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk -J $R \
  -F $T/resources.ap_ --extra-packages "$pkgs"
# ButterKnife's R2: a copy of R with the same constant ids
sed 's/public final class R {/public final class R2 {/' $R/com/sytatia/escode/R.java > $R/com/sytatia/escode/R2.java
# arouter-compiler accepts a @Route fragment only if it extends the support library's Fragment;
# jetified, as in a Gradle build, it checks androidx's. Do what jetifier does to that one name,
# in a copy of RouteProcessor that comes first on the class path.
P=com/alibaba/android/arouter/compiler/processor/RouteProcessor.class
mkdir -p $T/classes/${P%/*}
unzip -p "$1/com/alibaba/arouter-compiler/1.5.2/arouter-compiler-1.5.2.jar" $P |
  perl -0777 -pe 's/\x01\x00\x1fandroid\.support\.v4\.app\.Fragment/\x01\x00\x1eandroidx.fragment.app.Fragment/g' > $T/classes/$P
