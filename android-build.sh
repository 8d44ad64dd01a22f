#!/usr/bin/env bash
# Android steps Maven has no plugin for: unpacks the AARs that maven-dependency-plugin copied,
# rewrites material-dialogs and materialprogressbar from the old support library onto AndroidX,
# puts the AARs' classes on the class path and runs Debian's aapt to make R and resources.ap_.
# Argument: the class path that holds jarjar.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
for kind in aar aar-test; do
  for a in "$T/$kind"/*.aar; do
    d="${a%.aar}"; rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  done
done
cat > "$T/jarjar.rules" <<'RULES'
rule android.support.v7.widget.AppCompatEditText androidx.appcompat.widget.AppCompatEditText
rule android.support.v7.widget.** androidx.recyclerview.widget.@1
rule android.support.v4.util.** androidx.collection.@1
rule android.support.v4.content.res.** androidx.core.content.res.@1
rule android.support.v4.content.** androidx.core.content.@1
rule android.support.v4.graphics.drawable.** androidx.core.graphics.drawable.@1
rule android.support.annotation.** androidx.annotation.@1
RULES
for d in "$T/aar/core-0.9.6.0" "$T/aar/library-1.4.2"; do
  java -cp "$1" org.pantsbuild.jarjar.Main process "$T/jarjar.rules" "$d/classes.jar" "$d/classes-androidx.jar"
  mv "$d/classes-androidx.jar" "$d/classes.jar"
done
mkdir -p "$T/classes" "$T/aar-test-classes"
for kind in aar aar-test; do
  out="$T/classes"; [ "$kind" = aar-test ] && out="$T/aar-test-classes"
  for d in "$T/$kind"/*/; do
    for j in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$out"
    done
  done
done
rm -rf "$T/classes/META-INF" "$T/aar-test-classes/META-INF"
res=(); pkgs=()
for d in "$T"/aar/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
