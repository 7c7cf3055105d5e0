#!/usr/bin/env bash
# Android steps of the Maven build (see pom.xml), run by exec-maven-plugin:
#   unpack  <android dir> <classes dir> <test classes dir>
#           unzips the AARs that maven-dependency-plugin copied, drops resource folders that
#           Debian's aapt (API 29) cannot read, rewrites library resources written for aapt2,
#           puts classes.jar and libs/*.jar on the class path and lists the library manifests.
#   aapt    <android dir> <project dir> <generated R dir> <test classes dir> <framework-res.apk>
#           builds R for the app and the libraries whose R their classes use, and the resource
#           APK and test_config.properties that Robolectric loads.
set -euo pipefail

unzip_into() { # unzip exit code 11 means "nothing matched", which is fine here
    unzip -qq -o "$@" || [ $? -eq 11 ]
}

unpack() {
    local android=$1 classes=$2 test_classes=$3
    rm -rf "$android/aar"
    mkdir -p "$android/aar" "$classes" "$test_classes"
    local manifests=() res_dirs=() packages=()
    for scope in main test; do
        local target=$classes
        [ "$scope" = test ] && target=$test_classes
        for aar in "$android/aars-$scope"/*.aar; do
            [ -e "$aar" ] || continue
            local dir="$android/aar/$(basename "$aar" .aar)"
            mkdir -p "$dir"
            unzip_into "$aar" -d "$dir"
            [ -f "$dir/classes.jar" ] && unzip_into "$dir/classes.jar" -d "$target"
            for jar in "$dir"/libs/*.jar; do
                [ -e "$jar" ] && unzip_into "$jar" -d "$target"
            done
            [ "$scope" = test ] && continue
            manifests+=("$dir/AndroidManifest.xml")
            local pkg
            pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
            packages+=("$pkg")
            if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
                find "$dir/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
                find "$dir/res" -name '*.xml' -path '*/values*' -exec perl -pi -e \
                    's/<id name=/<item type="id" name=/g; s/(<attr) format="[^"]*" (name="android:)/$1 $2/g; s/(<attr name="android:[^"]*") format="[^"]*"/$1/g' {} +
                find "$dir/res" -name '*.xml' -not -path '*/values*' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
                res_dirs+=("$dir/res")
            fi
        done
    done
    # Library packages whose R the library classes refer to; aapt writes R for these alone.
    local used
    used=$(grep -rhoa '[a-z][a-z0-9_/]*/R\$[a-z]*' "$classes" | sed 's#/R\$.*##; s#/#.#g' | sort -u)
    local extra=()
    for pkg in $(printf '%s\n' "${packages[@]}" | sort -u); do
        grep -qx "$pkg" <<<"$used" && extra+=("$pkg")
    done
    {
        echo "lib.manifests=$(IFS=:; echo "${manifests[*]}")"
        echo "lib.res=$(IFS=:; echo "${res_dirs[*]}")"
        echo "lib.packages=$(IFS=:; echo "${extra[*]}")"
    } > "$android/libs.properties"
}

aapt_package() {
    local android=$1 project=$2 rdir=$3 test_classes=$4 framework=$5
    local res_args=() lib_res lib_packages
    lib_res=$(grep '^lib.res=' "$android/libs.properties" | cut -d= -f2-)
    lib_packages=$(grep '^lib.packages=' "$android/libs.properties" | cut -d= -f2-)
    IFS=: read -ra dirs <<<"$lib_res"
    for d in "${dirs[@]}"; do res_args+=(-S "$d"); done
    [ -d "$project/src/main/assets" ] && res_args+=(-A "$project/src/main/assets")
    rm -rf "$rdir" "$android/resources.ap_" && mkdir -p "$rdir"
    aapt package -f -m --auto-add-overlay --no-version-vectors \
        -M "$android/merged/AndroidManifest.xml" \
        -S "$project/src/main/res" "${res_args[@]}" \
        -I "$framework" -J "$rdir" --extra-packages "$lib_packages" \
        -F "$android/resources.ap_" 2>&1 | grep -v -e 'nothing matches overlay file' -e '^\s*$' || true
    [ -f "$android/resources.ap_" ] || { echo "aapt failed" >&2; exit 1; }
    # aapt's javadoc makes each R.java about 2 MB; javac is much faster without it.
    find "$rdir" -name R.java -exec perl -0pi -e 's#/\*.*?\*/##gs; s/\n\s*\n/\n/g' {} +
    mkdir -p "$test_classes/com/android/tools"
    cat > "$test_classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$android/merged/AndroidManifest.xml
android_resource_apk=$android/resources.ap_
android_custom_package=com.eltaro.almentor
EOF
}

cmd=$1; shift
case $cmd in
    unpack) unpack "$@" ;;
    aapt) aapt_package "$@" ;;
    *) echo "unknown step $cmd" >&2; exit 2 ;;
esac
