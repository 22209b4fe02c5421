#!/bin/sh
# Makes R and the resource package target/app.ap_ from the app's resources laid over those of the
# libraries' AARs, which maven-dependency-plugin copies to target/aars. Maven puts no AAR on a class
# path, so their classes are unpacked into target/classes.
set -e
cd "$(dirname "$0")/target"
mkdir -p generated-sources/r classes
libraries="" packages=""
for aar in aars/*.aar; do
    dir=aars/$(basename "$aar" .aar)
    rm -rf "$dir"
    unzip -q -o "$aar" -d "$dir"
    unzip -q -o "$dir/classes.jar" -x 'META-INF/*' -d classes
    if [ -n "$(find "$dir/res" -type f 2>/dev/null)" ]; then
        libraries="$libraries -S $dir/res"
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
    fi
done
aapt package -f -m --auto-add-overlay --extra-packages "${packages#:}" -J generated-sources/r \
    -M ../src/main/AndroidManifest.xml -S ../src/main/res $libraries \
    -I /usr/share/android-framework-res/framework-res.apk -F app.ap_
