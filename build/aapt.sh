#!/bin/bash
# Unpacks the support AARs that Maven copied into $1/aar, puts their classes into $1/classes,
# and makes R and $1/resources.ap_ from src/main/res and the AARs' resources with Debian's aapt.
set -e
out="$1"
cd "$(dirname "$0")/.."
res=()
for aar in "$out"/aar/*.aar; do
  dir="$out/aar/$(basename "$aar" .aar)"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
    [ -f "$dir/classes.jar" ] && mkdir -p "$out/classes" && (cd "$out/classes" && jar xf "$dir/classes.jar")
  fi
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
done
mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" -F "$out/resources.ap_" \
  --extra-packages android.support.compat:android.support.coordinatorlayout:android.support.coreui:android.support.coreutils:android.support.customview:android.support.design:android.support.drawerlayout:android.support.fragment:android.support.graphics.drawable:android.support.transition:android.support.v7.appcompat:android.support.v7.cardview:android.support.v7.recyclerview
