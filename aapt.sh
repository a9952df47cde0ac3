#!/bin/sh
# Run by Maven at generate-sources: unpacks the AARs that copy-dependencies put in target/aar/{main,test}
# (their classes into target/classes or target/test-classes), then has Debian's aapt make R.java and the
# resource package target/resources.ap_ from src/main/res, the AARs' res and the manifest.
set -e
cd "$(dirname "$0")"
rm -rf target/aar/x
mkdir -p target/aar/x target/generated-sources/r target/classes target/test-classes
res="-S src/main/res"
packages=""
for aar in target/aar/main/*.aar target/aar/test/*.aar; do
    [ -f "$aar" ] || continue
    dir=target/aar/x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    case "$aar" in target/aar/test/*) out=target/test-classes ;; *) out=target/classes ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    if [ -d "$dir/res" ]; then
        res="$res -S $dir/res"
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $res \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${packages#:}" \
    -J target/generated-sources/r -F target/resources.ap_
