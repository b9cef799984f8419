#!/usr/bin/env bash
# Run by Maven (generate-sources): Maven puts no AAR on a class path, so this unpacks the AARs that
# Maven copied into target/aar/{main,test}, puts their classes into target/classes (test-only ones
# into target/test-classes), and links the app's resources with aapt: R.java for the app and for each
# library package, and target/resources.ap_, which Robolectric reads through test_config.properties.
set -euo pipefail
target=$1
framework=$2
root=$(pwd)
unpacked="$target/aar/unpacked"
mkdir -p "$unpacked" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

res_args=()
packages=()
for kind in main test; do
    for aar in "$target/aar/$kind"/*.aar; do
        [ -e "$aar" ] || continue
        name=$(basename "$aar" .aar)
        if [ "$kind" = test ] && [ -e "$target/aar/main/$name.aar" ]; then
            continue
        fi
        out="$unpacked/$name"
        classes="$target/classes"
        [ "$kind" = test ] && classes="$target/test-classes"
        if [ ! -e "$out.done" ]; then
            rm -rf "$out"
            unzip -q -o "$aar" -d "$out"
            for jar in "$out/classes.jar" "$out"/libs/*.jar; do
                # unzip exits 11 for a jar that holds nothing but META-INF.
                [ -e "$jar" ] && { unzip -q -o "$jar" -x 'META-INF/*' -d "$classes" || [ $? -eq 11 ]; }
            done
            touch "$out.done"
        fi
        if [ "$kind" = main ]; then
            [ -d "$out/res" ] && res_args+=(-S "$out/res")
            packages+=("$(grep -o 'package="[^"]*"' "$out/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
        fi
    done
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" \
    -I "$framework" \
    -S "$root/src/main/res" "${res_args[@]}" \
    --extra-packages "$extra" \
    -J "$target/generated-sources/r" \
    -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=speed.qutaotao.chenglong.com
EOF
