#!/usr/bin/env bash
# Android resources and AAR classes for a Maven build, with Debian's aapt (v1); run by
# exec-maven-plugin in generate-sources, after maven-dependency-plugin has copied the AARs to
# target/aar/. Needs bash, unzip (or the JDK's jar), perl, sed, awk and aapt.
#  1. unpacks each AAR and puts its classes (classes.jar, libs/*.jar) into target/classes,
#     where kotlinc, javac and surefire find them;
#  2. rewrites the AARs' res/ (written for aapt2) into what aapt v1 accepts, see fix_res;
#  3. links src/main/res and every AAR's res/ against the API 29 framework into
#     target/resources.ap_, the resource APK that Robolectric loads, and writes R.java for the app
#     (target/generated-sources/r, a source root) and target/R.txt, the ids given;
#  4. writes an R class for each library package, with the symbols of its R.txt and the ids of
#     target/R.txt: library code reads its own R fields at run time;
#  5. writes com.pelrorio.kakaxicm.baselib.R, the app's R under the baselib package (same ids): the
#     baselib code imports it and its resources live in src/main/res.
# It also empties target/app-src, which maven-resources-plugin then fills with the sources in the build.
set -euo pipefail
cd "$(dirname "$0")"
AAPT=${AAPT:-/usr/bin/aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
T=$PWD/target
R=$T/generated-sources/r

unzip_to() { # DIR ZIP: unzip, or the JDK's jar (ten times slower) where unzip is missing
  mkdir -p "$1"
  if command -v unzip >/dev/null; then unzip -qo "$2" -d "$1"; else (cd "$1" && jar xf "$2"); fi
}

fix_res() { # RES_DIR...: rewrite library res written for aapt2 so that aapt v1 links it against API 29
  [ $# -gt 0 ] || return 0
  # resources for API 30 and up only: they use framework resources that API 29 lacks (system colors,
  # android:lStar); without them Robolectric uses the resources for lower APIs
  find "$@" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +
  local res
  for res in "$@"; do
    find "$res" -name '*.xml' -print0 | perl -0 -e '
      sub slurp { open my $h, "<", $_[0] or die "$_[0]: $!"; local $/; <$h> }
      my @files = <STDIN>; chomp @files; my %macro;
      for (grep m{/values[^/]*/}, @files) {
        my $s = slurp($_); $macro{$1} = $2 while $s =~ m{<macro name="([^"]+)">\s*(.*?)\s*</macro>}gs;
      }
      for my $f (@files) {
        my $s = slurp($f); my $old = $s;
        if ($f =~ m{/values[^/]*/}) {
          $s =~ s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;            # aapt2 syntax for an id
          $s =~ s{(<attr name="android:[^"]+")\s+format="[^"]*"}{$1}g;               # a format on an android:
          $s =~ s{<attr format="[^"]*"\s+(name="android:[^"]+")}{<attr $1}g;          # attr redefines it
          # android:lStar is API 31; a local attr of that name keeps the index field name X_android_lStar
          $s =~ s{<attr name="android:lStar"\s*/>}{<attr name="android_lStar" format="float"/>}g;
          $s =~ s{<dimen name="([^"]+)">([\d.]+%p?)</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
          $s =~ s{[ \t]*<macro name="[^"]+">.*?</macro>\n?}{}gs;                    # aapt2 macros ...
        } else {
          $s =~ s{"\@id/}{"\@+id/}g;           # aapt v1 wants an id declared before a layout refers to it
          $s =~ s{\s+android:lStar="[^"]*"}{}g;
        }
        1 while $s =~ s{\@macro/([\w.]+)}{$macro{$1} // die "$f: no macro $1\n"}ge;  # ... are inlined
        if ($s ne $old) { open my $h, ">", $f or die "$f: $!"; print $h $s; close $h }
      }'
  done
}

rm -rf "$T/aar/x" "$R" "$T/app-src"
mkdir -p "$T/classes" "$R"
libres=() sres=(-S src/main/res) assets=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
for aar in "$T"/aar/*.aar; do
  d=$T/aar/x/$(basename "$aar" .aar)
  unzip_to "$d" "$aar"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip_to "$T/classes" "$jar"; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then libres+=("$d/res") sres+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then # the symbols that the library's code reads, gathered by package
    cat "$d/R.txt" >> "$T/aar/x/$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1).R.txt"
  fi
  rm "$aar" # the next build copies the list anew: an AAR taken off the list does not linger
done
fix_res "${libres[@]}"
# -S: the first directory wins; --auto-add-overlay: the others may add resources
"$AAPT" package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${sres[@]}" "${assets[@]}" \
  -I "$FRAMEWORK_RES" -J "$R" --output-text-symbols "$T" -F "$T/resources.ap_"
for txt in "$T"/aar/x/*.R.txt; do
  pkg=$(basename "$txt" .R.txt); mkdir -p "$R/${pkg//.//}"
  awk -v pkg="$pkg" '
    NR == FNR { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); id[$2 " " $3] = v; next }
    !(($2 " " $3) in id) { next }  # a symbol of an older version of a dependency, or of API 30+ res
    !seen[$2 " " $3]++ { f[$2] = f[$2] "    public static final " $1 " " $3 " = " id[$2 " " $3] ";\n" }
    END { print "package " pkg ";\npublic final class R {"
          for (t in f) printf "  public static final class %s {\n%s  }\n", t, f[t]; print "}" }
  ' "$T/R.txt" "$txt" > "$R/${pkg//.//}/R.java"
done
mkdir -p "$R/com/pelrorio/kakaxicm/baselib"
sed 's/^package com\.garsalin\.myphoto;/package com.pelrorio.kakaxicm.baselib;/' "$R/com/garsalin/myphoto/R.java" \
  > "$R/com/pelrorio/kakaxicm/baselib/R.java"
