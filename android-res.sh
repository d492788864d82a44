#!/bin/sh
# Called by Maven (generate-sources) after copy-dependencies put the AARs and the apklib in target/aars/<scope>/.
set -e
T=target
# 1. the apklib: sources (minus files that need the removed android.util.FloatMath) and res/
unzip -qo $T/aars/provided/library-2.1.1.apklib -d $T/apklib -x '*/extras/*' '*PullToRefreshWebView*'
# 2. every AAR: unpack; its classes.jar goes into test-classes (test scope) or classes (others)
for f in $T/aars/*/*.aar; do
  d=${f%.aar}; unzip -qo "$f" -d "$d"
  case "$f" in $T/aars/test/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  mkdir -p $out; unzip -qo "$d/classes.jar" -d $out || [ $? = 1 ]  # 1 = warning, e.g. empty jar
done
# 3. aapt: app res first (wins), then the apklib and non-test AARs as overlays;
#    an R class for every library that has resources (non-empty R.txt)
S="-S src/main/res -S $T/apklib/res"
P=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $T/apklib/AndroidManifest.xml)
for d in $T/aars/compile/*/ $T/aars/runtime/*/; do
  [ -s "$d/R.txt" ] || continue
  if [ -d "$d/res" ]; then
    S="$S -S $d/res"  # aapt1 does not know aapt2's <id name=".."/> shorthand
    sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' "$d"/res/values*/*.xml
  fi
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
done
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $S \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r --extra-packages "$P" -F $T/resources.ap_
