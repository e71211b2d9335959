#!/bin/bash
# Run by Maven (pom.xml) in generate-sources, once the AARs are copied to target/aar: unpacks each AAR,
# puts its classes on the class path (target/classes), and has Debian's aapt compile src/main/res with
# the libraries' resources into the R sources (target/generated-sources/r) and target/app.ap_.
set -e
cd "$(dirname "$0")/target"
mkdir -p classes generated-sources/r
res=() packages=()
for aar in aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir "$dir"
    (cd "$dir" && jar xf "../$(basename "$aar")")
    for lib in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$lib" ]; then (cd classes && jar xf "../$lib"); fi
    done
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
    fi
done
IFS=:
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${packages[*]}" \
    -J generated-sources/r -F app.ap_
