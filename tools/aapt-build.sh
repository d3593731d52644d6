#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied the aars to
# target/aar-files/{main,test}/<groupId>.<artifactId>.aar.
#   $1 = project basedir, $2 = build directory (target), $3 = framework-res.apk
# 1. unzips each aar into target/aars/<groupId>.<artifactId>/ (test ones into target/test-aars/)
# 2. extracts classes.jar + libs/*.jar of every main aar into target/classes (javac + surefire
#    see them there) and of every test aar into target/test-classes
# 3. runs aapt: R.java for the app package and for every aar package (--extra-packages), plus
#    the binary resource table target/resources.ap_ that Robolectric loads.
set -euo pipefail
BASE=$1; T=$2; FW=$3
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip missing: apt-get install -y unzip" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }
GEN=$T/generated-sources/r
mkdir -p "$T/classes" "$T/test-classes" "$GEN"

# ---- 1+2. unzip aars, extract their jars -----------------------------------------------
explode() { # $1 = dir with *.aar, $2 = dir to unzip them into, $3 = classes destination
  [ -d "$1" ] || return 0
  local sig stamp="$T/.$(basename "$2").sig" aar name n=0
  sig=$(cd "$1" && ls *.aar 2>/dev/null | LC_ALL=C sort | xargs -r md5sum | md5sum | cut -d' ' -f1)
  # copy-dependencies re-copies the current set on every build, so a removed dependency
  # disappears from $1 and changes the signature
  if [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$sig" ] && [ -d "$2" ]; then rm -rf "$1"; return 0; fi
  # dependency set changed since the last build: drop stale classes (javac recompiles)
  [ -f "$stamp" ] && rm -rf "$3" && mkdir -p "$3"
  rm -f "$T/.aapt.sig"   # and re-run aapt
  rm -rf "$2"; mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -f "$aar" ] || continue
    name=$(basename "$aar" .aar)
    unzip -qqo "$aar" -d "$2/$name" -x 'jni/*' 'lint.jar' 'annotations.zip' 'proguard.txt' 'public.txt'
    # aapt2-only syntax that aapt1 rejects:
    #  <id name="x"/>                       -> <item type="id" name="x"/>  ("Found tag id where item is expected")
    #  <attr format="float" name="android:alpha"/> inside declare-styleable -> drop format
    #                                          ("Attribute "android:alpha" has already been defined")
    if [ -d "$2/$name/res" ]; then
      find "$2/$name/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"( ?/>|></id>)#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
      #  forward references "@id/x" before the "@+id/x" that defines x (aapt2 resolves them,
      #  aapt1 fails with "No resource found that matches the given name") -> "@+id/x"
      find "$2/$name/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    for j in "$2/$name/classes.jar" "$2/$name"/libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -qqo "$j" -d "$3" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' \
        'module-info.class' 'META-INF/versions/*/module-info.class'
      n=$((n+1))
    done
  done
  echo "$sig" > "$stamp"
  rm -rf "$1"
  echo "[aapt-build] extracted $n jars from $1 into $3"
}
explode "$T/aar-files/main" "$T/aars" "$T/classes"
explode "$T/aar-files/test" "$T/test-aars" "$T/test-classes"

# ---- 3. aapt ---------------------------------------------------------------------------
RES=(-S "$BASE/src/main/res" -S "$BASE/stubs/sdk/res")   # app resources first: the first -S wins on duplicates
PKGS=()
for d in "$T"/aars/*/; do
  d=${d%/}
  [ -f "$d/AndroidManifest.xml" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES+=(-S "$d/res"); fi
  # every library whose code may reference its own R (non-empty R.txt) gets an R class
  if [ -s "$d/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | LC_ALL=C sort -u | paste -sd: -)
ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")

CMD=(aapt package -f -m --auto-add-overlay --no-version-vectors
     -M "$BASE/src/main/AndroidManifest.xml"
     -I "$FW"
     "${RES[@]}" "${ASSETS[@]}"
     --extra-packages "$EXTRA"
     -J "$GEN"
     -F "$T/resources.ap_")

# skip when nothing changed (aar set, command line, every input file's path/size/mtime)
SIG=$( { printf '%s\n' "${CMD[@]}"; find "$BASE/src/main/AndroidManifest.xml" "$BASE/src/main/res" "$BASE/stubs/sdk/res" \
          ${ASSETS[1]:+"${ASSETS[1]}"} "$T"/aars/*/res -type f -printf '%p %s %T@\n' 2>/dev/null | LC_ALL=C sort; } \
        | md5sum | cut -d' ' -f1)
if [ -f "$T/resources.ap_" ] && [ -f "$T/.aapt.sig" ] && [ "$(cat "$T/.aapt.sig")" = "$SIG" ]; then
  echo "[aapt-build] resources up to date"; exit 0
fi
rm -rf "$GEN"; mkdir -p "$GEN"
printf '%q ' "${CMD[@]}" > "$T/aapt-command.txt"; echo >> "$T/aapt-command.txt"
"${CMD[@]}"
echo "$SIG" > "$T/.aapt.sig"
echo "[aapt-build] wrote $T/resources.ap_ and $(find "$GEN" -name R.java | wc -l) R.java files"
