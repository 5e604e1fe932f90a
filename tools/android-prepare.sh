#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the Android libraries' classes on the class path,
# makes R and the resource package with aapt, writes Robolectric's test_config.properties and the
# stand-in server's TLS keystore.
# Usage: android-prepare.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r" "$target/aar/res"

res_args=()
packages=()
unpack() { # <aar> <classes dir>
    local aar=$1 out=$2 name dir pkg
    name=$(basename "$aar" .aar)
    dir="$target/aar/res/$name"
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then (cd "$out" && unzip -q -o "$dir/classes.jar" -x 'META-INF/*' >/dev/null 2>&1 || [ $? -eq 11 ]); fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        res_args+=(-S "$dir/res")
        packages+=("$pkg")
    fi
}
for aar in "$target"/aar/main/*.aar; do unpack "$aar" "$target/classes"; done
for aar in "$target"/aar/test/*.aar; do [ -e "$aar" ] && unpack "$aar" "$target/test-classes"; done

rm -rf "$target/pulltorefresh"; mkdir -p "$target/pulltorefresh"
unzip -q -o "$target"/apklib/library-2.1.1.apklib -d "$target/pulltorefresh"
res_args+=(-S "$target/pulltorefresh/res")
packages+=(com.handmark.pulltorefresh.library)

main_res=()
[ -d "$base/src/main/res" ] && main_res=(-S "$base/src/main/res")
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" \
    -M "$base/src/main/AndroidManifest.xml" "${main_res[@]}" "${res_args[@]}" "${assets[@]}" \
    --extra-packages "$extra" -I "$framework" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.gs.mami
PROPS

# TLS keystore for the stand-in server (stubs/server), trusted by the test JVM
if [ ! -f "$target/stub-server.jks" ]; then
    keytool -genkeypair -keystore "$target/stub-server.jks" -storepass changeit -keypass changeit \
        -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=stub server" \
        -ext "SAN=$(sed -n 's/^[0-9.]\+[[:space:]]\+//p' "$base/stubs/hosts" | tr ' ' '\n' | grep . | sed 's/^/DNS:/' | paste -sd, -)" >/dev/null 2>&1
fi
