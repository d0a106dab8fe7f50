#!/usr/bin/env bash
# Build step run by Maven (generate-sources): turns the unpacked AARs and src/main/res into
# the R classes and the resource apk that Robolectric loads, puts each AAR's classes on the
# class path and its assets beside the app's, writes Robolectric's test_config.properties, and
# makes the TLS certificate of the backend replacement (stubs/server).
set -euo pipefail
base=$(cd "$(dirname "$0")/../.." && pwd)
t=$base/target
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t"; exec 9>"$t/.prepare.lock"; flock 9
rm -rf "$t/aars" "$t/aar-res" "$t/assets" "$t/generated-sources/r"; mkdir -p "$t/aars" "$t/assets"
for a in "$t"/aar-files/*.aar; do unzip -qo "$a" -d "$t/aars/$(basename "$a" .aar)"; done
mkdir -p "$t/aar-res" "$t/generated-sources/r" "$t/classes/com/android/tools"

args=() pkgs=()
for d in "$t"/aars/*/; do
  n=$(basename "$d")
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$t/classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$t/classes"; done
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$t/assets/"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
  # the old support libraries are there for Glide 3's and the date picker's classes; their resources clash with androidx
  case "$p" in android.support.*|android.arch.*) continue;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$t/aar-res/$n"
    args+=(-S "$t/aar-res/$n")
  fi
done
# Mechanical rewrites of the copies for Android 10's aapt (never of src/):
# <id name="x"/> tags, format= on redeclared android: attributes.
find "$t/aar-res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
  -e 's#(<attr name="android:[^"]+")\s+format="[^"]*"#\1#g' \
  -e 's#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g'
# forward @id/ references in the AARs' layouts and values: declared once here.
mkdir -p "$t/aar-res/zz-ids/values"
{ echo '<resources>'
  grep -rhoE '"@id/[A-Za-z0-9_]+"' "$t/aar-res" | sort -u | sed -E 's#"@id/(.*)"#  <item type="id" name="\1"/>#'
  echo '</resources>'; } > "$t/aar-res/zz-ids/values/ids.xml"
args+=(-S "$t/aar-res/zz-ids")

# the AARs' assets (the date picker's font, phone number data) merged under the app's own
cp -r "$base/src/main/assets/." "$t/assets/"
extra=$(printf '%s\n' "${pkgs[@]}" | grep -vx 'mycc.cic.bupaconnect' | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${args[@]}" \
  -A "$t/assets" -I "$fw" --extra-packages "$extra" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"

cat > "$t/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_merged_assets=$t/assets
android_custom_package=mycc.cic.bupaconnect
PROPS

# TLS of the backend replacement (stubs/server): one certificate for every name in its hosts file,
# and a trust store holding it for the test JVM (-Djavax.net.ssl.trustStore).
srv=$t/server hosts=$base/stubs/server/hosts
if [ -f "$hosts" ] && { [ ! -f "$srv/truststore.jks" ] || [ "$hosts" -nt "$srv/truststore.jks" ]; }; then
  rm -rf "$srv"; mkdir -p "$srv"
  san=$(awk '!/^#/ && NF > 1 { print "dns:" $2 }' "$hosts" | paste -sd,)
  keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=backend \
    -ext "san=$san" -keystore "$srv/keystore.jks" -storetype PKCS12 -storepass changeit -keypass changeit >/dev/null 2>&1
  keytool -exportcert -alias server -keystore "$srv/keystore.jks" -storepass changeit -file "$srv/server.cer" >/dev/null 2>&1
  keytool -importcert -noprompt -alias server -file "$srv/server.cer" -keystore "$srv/truststore.jks" \
    -storetype PKCS12 -storepass changeit >/dev/null 2>&1
fi
