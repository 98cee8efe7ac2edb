#!/usr/bin/env bash
# Run by the build: unpacks the AARs that Maven copied to target/aar, puts their classes on the
# class path (target/classes) and links their res with the app's through Debian's aapt into R
# (target/generated-sources/r) and the resource apk that Robolectric loads (target/app.ap_).
set -eu
cd "$(dirname "$0")/target"
res=(-S ../src/main/res)
pkgs=()
mkdir -p classes generated-sources/r
for aar in "$PWD"/aar/*.aar; do
    d=${aar%.aar}
    rm -rf "$d" && mkdir "$d"
    (cd "$d" && jar xf "$aar")
    if [ -f "$d/classes.jar" ]; then
        (cd classes && jar xf "$d/classes.jar" && rm -rf META-INF)
    fi
    if [ -d "$d/res" ]; then
        # aapt v1 knows no aapt2 <id name="…"/>
        find "$d/res" -name '*.xml' -path '*values*' -exec sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' {} +
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
    fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F app.ap_
