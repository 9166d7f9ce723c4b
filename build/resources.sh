#!/bin/bash
# Puts each AAR's classes on the class path and makes R and the resource APK with Debian's aapt.
set -e
cd "$(dirname "$0")/.."
T=target
A=$T/aar
mkdir -p $T/classes $A/test-classes $T/generated-sources/r
res=()
pkgs=()
for aar in $A/*.aar; do
    d=$A/$(basename "$aar" .aar)
    rm -rf "$d"
    unzip -q -o "$aar" -d "$d"
    case $(basename "$aar") in
        monitor-*|espresso-*) out=$A/test-classes ;;
        *) out=$T/classes ;;
    esac
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$out"
    if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
        res+=(-S "$d/res")
        pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
    fi
done
aapt package -f -m --auto-add-overlay \
    -J $T/generated-sources/r \
    -M src/main/AndroidManifest.xml \
    -S src/main/res "${res[@]}" \
    -A src/main/assets \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -F $T/resources.ap_
