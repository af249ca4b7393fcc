#!/bin/sh
# Called by Maven (exec-maven-plugin, phase generate-sources) with the project base directory as
# working directory. Maven has already copied the AARs to target/aar/main (compile/runtime) and
# target/aar/test (test scope). $1 is the framework (APK or android-all jar) that aapt links against.
#  1. puts each AAR's classes.jar (and libs/*.jar) on the class path by unpacking it into
#     target/classes (main AARs) or target/test-classes (test-scope AARs);
#  2. links src/main/res together with the AARs' res/ using Debian's aapt (v1) into
#     target/resources.ap_ and generates R.java for our package and for the package of every
#     AAR that has resource symbols (R.txt), all with the final 0x7f ids;
#  3. compiles those R classes into target/test-classes, so that at test run time they shadow
#     the hand-written R in src/main/java (test-classes comes first on surefire's class path);
#  4. writes com/android/tools/test_config.properties, which tells Robolectric where the
#     manifest and the linked resources are (binary resource mode).
# Before that it gathers the sources: src/main/java and stubs/java into target/src-main, less the
# first-commit files named in $2 (the pom's sources.excluded).
set -eu
T=target
FW=$1
rm -rf $T/src-main && mkdir -p $T/src-main
cp -r src/main/java/. $T/src-main/
[ ! -d stubs/java ] || cp -r stubs/java/. $T/src-main/
for f in ${2:-}; do rm -f "$T/src-main/$f"; done
MANIFEST=src/test/AndroidManifest.xml
[ -f "$MANIFEST" ] || MANIFEST=src/main/AndroidManifest.xml
JAVAC=${JAVA_HOME:+$JAVA_HOME/bin/}javac
X=$T/aar-unpacked
GEN=$T/generated-test-sources/aapt
rm -rf "$X" "$GEN" && mkdir -p "$X" "$GEN" $T/classes $T/test-classes

RES_ARGS="" PKGS=""
for scope in main test; do
  [ $scope = main ] && OUT=$T/classes || OUT=$T/test-classes
  for aar in $T/aar/$scope/*.aar; do
    [ -f "$aar" ] || continue
    d=$X/$(basename "$aar" .aar)
    mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d $OUT
    done
    rm -f $OUT/META-INF/MANIFEST.MF
    if [ -d "$d/res" ]; then
      # aapt v1 does not know what newer AAR resources use:
      #  <id name=.../> tags, formats on android: attrs, <dimen>N%</dimen>, <macro>, forward @id/ refs.
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
        -e 's#<id name="\([^"]*\)"/>#<item name="\1" type="id"/>#g' \
        -e 's#<attr format="[^"]*" name="android:\([^"]*\)"#<attr name="android:\1"#g' \
        -e 's#<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>#<item name="\1" type="dimen">\2</item>#g' {} +
      find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
      if grep -qs '<macro ' "$d/res/values/values.xml"; then
        sed -n 's#.*<macro name="\([^"]*\)">\([^<]*\)</macro>.*#s|@macro/\1\\([<"]\\)|\2\\1|g#p' \
          "$d/res/values/values.xml" > "$d/macros.sed"
        sed -i '/<macro name=/d' "$d/res/values/values.xml"
        find "$d/res" -name '*.xml' -exec sed -i -f "$d/macros.sed" {} +
      fi
      RES_ARGS="$RES_ARGS -S $d/res"
    fi
    # R classes are generated for every AAR that has a non-empty symbol list.
    if [ -s "$d/R.txt" ]; then
      PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
    fi
  done
done

OWN_RES=""
for r in src/test/res src/main/res; do [ -d $r ] && OWN_RES="$OWN_RES -S $r"; done
ASSETS=""
[ -d src/main/assets ] && ASSETS="-A src/main/assets"

aapt package -f -m --auto-add-overlay --min-sdk-version 21 --target-sdk-version 34 \
  -M "$MANIFEST" $OWN_RES $RES_ARGS $ASSETS -I "$FW" \
  -J "$GEN" --extra-packages "com.selmero.reader.resources${PKGS}" -F $T/resources.ap_

find "$GEN" -name R.java > $T/r-sources.txt
"$JAVAC" -J-Xmx2g -nowarn -encoding UTF-8 --release 11 -d $T/test-classes @$T/r-sources.txt

# copy-dependencies never empties target/aar: drop it so that a changed version is not unpacked twice
rm -rf $T/aar

PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$(pwd)/$MANIFEST
android_resource_apk=$(pwd)/$T/resources.ap_
android_custom_package=$PKG
EOF
