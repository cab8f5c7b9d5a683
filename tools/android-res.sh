#!/usr/bin/env bash
# Build step (Maven's generate-sources): stands in for the Android Gradle plugin's resource work.
# Unpacks the AARs that maven-dependency-plugin copied to target/aars/<scope>/, puts their classes
# on the class paths, stages every res/ folder for Debian's aapt (v1), and makes R for the app and
# each library plus the resource package that Robolectric reads (with src/main/assets).
set -euo pipefail

root=$(cd "$(dirname "$0")/.." && pwd)
t=$root/target
framework=/usr/share/android-framework-res/framework-res.apk
work=$t/android-res
rm -rf "$work" "$t/generated-sources/r"
mkdir -p "$work" "$t/classes" "$t/test-classes" "$t/generated-sources/r"

res_args=()
packages=()

# aapt v1 reads neither aapt2's forms nor framework resources newer than API 29.
patch_res() {
    local res=$1
    rm -rf "$res"/*-v3[0-9] "$res"/*-v3[0-9]-*
    find "$res" -path '*/values*' -name '*.xml' -exec perl -0pi -e '
        s/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g;
        s/<attr\s+format="[^"]*"\s+(name="android:[^"]*")/<attr $1/g;
        s/<dimen name="([^"]*)">([^<]*%)<\/dimen>/<item name="$1" type="dimen" format="fraction">$2<\/item>/g;
    ' {} +
    find "$res" -path '*/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
    # aapt v1 has no navigation type: each graph becomes an xml resource plus an alias.
    if [ -d "$res/navigation" ]; then
        mkdir -p "$res/xml" "$res/values"
        local aliases="$res/values/navigation-aliases.xml"
        echo '<resources>' > "$aliases"
        for f in "$res"/navigation/*.xml; do
            local name
            name=$(basename "$f" .xml)
            mv "$f" "$res/xml/$name.xml"
            echo "<item type=\"navigation\" name=\"$name\">@xml/$name</item>" >> "$aliases"
        done
        echo '</resources>' >> "$aliases"
        rmdir "$res/navigation"
    fi
}

for scope_dir in "$t"/aars/*; do
    [ -d "$scope_dir" ] || continue
    case $(basename "$scope_dir") in
        test) classes=$t/test-classes ;;
        *) classes=$t/classes ;;
    esac
    for aar in "$scope_dir"/*.aar; do
        d=$work/aar/$(basename "$aar" .aar)
        mkdir -p "$d"
        unzip -q -o "$aar" -d "$d"
        for jar in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
        done
        if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
            patch_res "$d/res"
            res_args+=(-S "$d/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
        fi
    done
done

app_res=$work/app
cp -r "$root/src/main/res" "$app_res"
patch_res "$app_res"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" -I "$framework" \
    -S "$app_res" "${res_args[@]}" -A "$root/src/main/assets" \
    -J "$t/generated-sources/r" --extra-packages "$extra" \
    -F "$t/resources.ap_"

mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=org.cyvaro.mathflash
EOF
