#!/usr/bin/env bash
# Run by Maven (generate-sources): puts the AARs' classes on the class path, compiles the app's
# resources with Debian's aapt against the libraries' resources, checks the app's R against the
# committed R.java and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
t=${1:-target}
fw=/usr/share/android-framework-res/framework-res.apk

need=()
command -v aapt >/dev/null || need+=(aapt)
command -v unzip >/dev/null || need+=(unzip)
[ -f "$fw" ] || need+=(android-framework-res)
if [ ${#need[@]} -gt 0 ]; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${need[@]}" >/dev/null
fi

rm -rf $t/aar-x && mkdir -p $t/aar-x $t/classes $t/test-classes $t/generated-sources/aapt
res=() pkgs=()
extract() { # $1 aar, $2 classes folder
  local d=$t/aar-x/$(basename "$1" .aar)
  [ -d "$d" ] && return 0
  mkdir -p "$d" && unzip -q -o "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$2" -x 'META-INF/*' 2>/dev/null; fi
  done
  if [ "$2" = $t/classes ] && [ -d "$d/res" ]; then
    # aapt v1 fixes, on the extracted copy only
    grep -rl '<id name=' "$d/res" | xargs -r sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' || true
    grep -rl 'declare-styleable' "$d/res" | xargs -r sed -i -E 's#(<attr name="android:[^"]+")\s+format="[^"]*"#\1#g; s#<attr format="[^"]*" (name="android:)#<attr \1#g' || true
    res+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  fi
}
for a in $t/aar/main/*.aar; do extract "$a" $t/classes; done
for a in $t/aar/test/*.aar; do extract "$a" $t/test-classes; done

# material uses @id/x before @+id/x: declare every library id once
mkdir -p $t/aar-x/ids/values
{ echo '<resources>'
  cat $t/aar-x/*/R.txt 2>/dev/null | awk '$2=="id"{print $3}' | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > $t/aar-x/ids/values/ids.xml

rm -rf $t/aapt-r && mkdir -p $t/aapt-r
aapt package -f -m --auto-add-overlay --no-crunch --non-constant-id -0 '' \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -S $t/aar-x/ids \
  -I "$fw" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -F $t/resources.ap_ -J $t/aapt-r

# the app's R stays the committed one: its ids must match what aapt assigned
app=$t/aapt-r/horoscope/kundali/astrology/R.java
norm() { awk '/static final class/{c=$5} /static (final )?int [A-Za-z0-9_]+ ?=/{l=$0; sub(/.*static (final )?int /,"",l); sub(/;.*/,"",l); gsub(/ /,"",l); split(l,kv,"="); print c, kv[1], kv[2]}' "$1" |
  while read -r c n v; do echo "$c $n $((v))"; done | sort -u; }
missing=$(comm -23 <(norm src/main/java/horoscope/kundali/astrology/R.java | grep -v '^anim ') <(norm "$app"))
if [ -n "$missing" ]; then echo "aapt's R differs from the committed R.java:"; echo "$missing" | head -20; exit 1; fi
rm -rf "$(dirname "$app")"
rm -rf $t/generated-sources/aapt && mv $t/aapt-r $t/generated-sources/aapt

mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd $t && pwd)/resources.ap_
android_custom_package=horoscope.kundali.astrology
EOF
