#!/bin/bash
# Unpacks the AAR dependencies onto the class paths and runs aapt to make R (and R2 for the
# chronic-disease module) from src/main/res and the AARs' resources. Called by pom.xml (antrun).
set -e
base="$1"; target="$base/target"; fwres="$2"
exploded="$target/aar"
mkdir -p "$exploded" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

explode() { # $1 folder of .aar files, $2 class folder
    for aar in "$1"/*.aar; do
        [ -f "$aar" ] || continue
        name=$(basename "$aar" .aar)
        dir="$exploded/$name"
        if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
            rm -rf "$dir"; mkdir -p "$dir"
            unzip -qq -o "$aar" -d "$dir"
            touch "$dir/.done"
        fi
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -qq -o "$jar" -d "$2" -x 'META-INF/*' || [ $? = 11 ]; fi
        done
        echo "$name" >> "$exploded/$(basename "$2").list"
    done
}
rm -f "$exploded"/*.list
explode "$target/aars" "$target/classes"
explode "$target/test-aars" "$target/test-classes"

res_args=(); packages="com.example.mylibraryslow"
for name in $(sort "$exploded/classes.list"); do
    dir="$exploded/$name"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        [ -n "$pkg" ] && packages="$packages:$pkg"
    fi
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
    -I "$fwres" -J "$target/generated-sources/r" --extra-packages "$packages" \
    -F "$target/resources.ap_"

r="$target/generated-sources/r/com/example/mylibraryslow"
sed -e 's/public final class R {/public final class R2 {/' "$r/R.java" > "$r/R2.java"
