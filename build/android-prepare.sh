#!/usr/bin/env bash
# Makes the Android parts of the build that Gradle would make: unpacks the AARs (jetified where
# they still name android.support) and the jars that need jetifying into target/classes, and
# runs aapt for R and the resource apk that Robolectric reads.
# Usage: android-prepare.sh FRAMEWORK_RES_APK   (run from the project root by Maven)
set -euo pipefail
FRAMEWORK=$1
T=target
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/aar-unpacked"

jetify() { # pairs of in/out archives
    if [ ! -s "$T/jetifier.cp" ]; then
        mvn -q -f build/jetifier/pom.xml dependency:build-classpath -Dmdep.outputFile="$PWD/$T/jetifier.cp"
    fi
    java -cp "$(cat "$T/jetifier.cp")" build/jetifier/Jetify.java "$@" > /dev/null
}

unz() { unzip -qo "$@" || [ $? -eq 1 ]; } # 1: a warning, such as an empty classes.jar

unpack_aar() { # aar, folder, classes folder
    rm -rf "$2"; mkdir -p "$2"
    unz "$1" -d "$2"
    if [ -f "$2/classes.jar" ]; then unz "$2/classes.jar" -d "$3"; fi
    for j in "$2"/libs/*.jar; do if [ -f "$j" ]; then unz "$j" -d "$3"; fi; done
    # aapt 10 does not read the short <id name="x"/> form
    if [ -d "$2/res" ]; then
        find "$2/res" -name '*.xml' -path '*values*' -exec sed -i 's#<id name="\([^"]*\)"[ ]*/>#<item type="id" name="\1"/>#g' {} +
    fi
    return 0
}

# redone whenever the set of dependencies changes
sig=$(ls "$T"/aars "$T"/test-aars 2>/dev/null; cat "$T/runtime-jars.txt")
if [ "$sig" != "$(cat "$T/aar-unpacked/.done" 2>/dev/null)" ]; then
    pairs=()
    for aar in "$T"/aars/*.aar; do
        case "$(basename "$aar")" in
            androidx.*|com.google.android.material.*) ;;
            *) pairs+=("$aar" "$aar.jetified") ;;
        esac
    done
    jars=()
    IFS=: read -r -a jars < "$T/runtime-jars.txt" || true
    for jar in "${jars[@]}"; do
        [ -f "$jar" ] || continue
        # (|| true: grep -q stops reading early, and unzip's broken pipe is no failure)
        if { unzip -p "$jar" '*.class' 2>/dev/null || true; } | grep -aq 'android/support/'; then
            pairs+=("$jar" "$T/aar-unpacked/$(basename "$jar").jetified")
        fi
    done
    [ ${#pairs[@]} -gt 0 ] && jetify "${pairs[@]}"
    for aar in "$T"/aars/*.aar; do
        src=$aar; [ -f "$aar.jetified" ] && src=$aar.jetified
        unpack_aar "$src" "$T/aar-unpacked/$(basename "$aar" .aar)" "$T/classes"
    done
    for j in "$T"/aar-unpacked/*.jar.jetified; do
        if [ -f "$j" ]; then unz "$j" -d "$T/classes"; fi
    done
    for aar in "$T"/test-aars/*.aar; do
        [ ! -f "$aar" ] || unpack_aar "$aar" "$T/aar-unpacked/test-$(basename "$aar" .aar)" "$T/test-classes"
    done
    echo "$sig" > "$T/aar-unpacked/.done"
fi

res=(-S src/main/res)
pkgs=com.views.timescale
for d in "$T"/aar-unpacked/*/; do
    case "$d" in */test-*) continue ;; esac
    [ -d "$d/res" ] && res+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
        pkgs="$pkgs:$pkg"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
    -I "$FRAMEWORK" --extra-packages "$pkgs" -J "$T/generated-sources/r" -F "$T/resources.ap_"
