#!/usr/bin/env bash
# Runs in generate-sources (exec-maven-plugin). Needs: unzip, perl, aapt + android-framework-res (Debian).
#  1. unpack the AARs that maven-dependency-plugin copied to <build>/aars/{main,test}/*.aar
#  2. classes.jar (+ libs/*.jar) of main AARs -> <build>/classes, of test-only AARs -> <build>/test-classes
#  3. rewrite aapt2-only constructs in the AARs' res/ so that aapt v1 accepts them, and leave out
#     res dirs qualified -v30 and up (Debian's framework-res.apk is Android 10, API 29)
#  4. aapt package: R.java for the app and for every AAR whose R.txt is not empty, and
#     <build>/resources.ap_ (resources.arsc + compiled XML + assets) for Robolectric
# usage: android-prep.sh <basedir> <build-dir>
# env: ANDROID_PREP_VERBOSE=1 lists what was rewritten/left out; ANDROID_PREP_NOFIX=1 rewrites nothing
set -euo pipefail
base=$1; out=$2
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && [ -f "$FW" ] || {
  echo "android-prep: needs Debian's aapt and android-framework-res (apt-get install -y aapt android-framework-res)" >&2; exit 1; }

unpack() {   # unpack <dir with *.aar> <where the classes go>
  local src=$1 dest=$2 f d j
  mkdir -p "$dest"
  for f in "$src"/*.aar; do
    [ -e "$f" ] || continue
    d=${f%.aar}
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -q -o "$j" -d "$dest"; fi
    done
  done
}
# start from empty class dirs each build: kapt sees target/classes, and Hilt skips generating its
# components when it finds the previous build's dagger/hilt/internal/processedrootsentinel there
rm -rf "$out/classes" "$out/test-classes"
unpack "$out/aars/main" "$out/classes"
unpack "$out/aars/test" "$out/test-classes"

# framework attrs that aapt -I knows (public ones of Android 10's framework-res.apk)
aapt dump resources "$FW" | sed -n -E 's/.*spec resource 0x0101[0-9a-f]{4} android:attr\/([A-Za-z0-9_]+): flags=0x40000000.*/\1/p' > "$out/aars/framework-attrs.txt"

res_dirs=(); res_args=(); pkgs=()
for d in "$out"/aars/main/*/; do
  d=${d%/}
  [ -d "$d/res" ] || continue
  # qualifiers -v30 and up need a newer framework than aapt's (API 29): leave them out
  if [ -n "${ANDROID_PREP_VERBOSE:-}" ]; then
    find "$d/res" -mindepth 1 -maxdepth 1 -type d -name '*-v[3-9][0-9]*' -printf "android-prep: dropped $(basename "$d") res/%f\n"
  fi
  [ -n "${ANDROID_PREP_NOFIX:-}" ] || find "$d/res" -mindepth 1 -maxdepth 1 -type d -name '*-v[3-9][0-9]*' -exec rm -rf {} +
  res_dirs+=("$d/res"); res_args+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n '/package="/{s/.*package="\([^"]*\)".*/\1/p;q}' "$d/AndroidManifest.xml")"); fi
done
pkgs+=(com.ads.control carbon com.xinlan.imageeditlibrary)   # R of stand-ins in stubs/ (their resources are in src/main/res)

FIXRES=$(cat <<'PERL'
# Rewrite aapt2-only constructs so that aapt v1 accepts them. In place.
# args: <file of known framework attrs> <res dir>...
use strict; use warnings; use File::Find;
my $known_file = shift @ARGV;
my @files; find(sub { push @files, $File::Find::name if /\.xml$/ && -f }, @ARGV); @ARGV = @files;
my %known; { open my $k, '<', $known_file or die "$known_file: $!"; while (<$k>) { chomp; $known{$_} = 1; } }
my $anyfmt = 'reference|string|color|dimension|boolean|integer|float|fraction';
my %macro; my %fixes;
sub note { my ($f, $rule, $n) = @_; return unless $n && $n > 0; (my $aar = $f) =~ s{.*/aars/main/([^/]+)/res/.*}{$1}; $fixes{"$aar $rule"} += $n; }
for my $f (@ARGV) {
  open my $fh, '<', $f or die "$f: $!"; local $/; my $s = <$fh>; close $fh;
  while ($s =~ /<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/sg) { $macro{$1} = $2; }
}
for my $f (@ARGV) {
  open my $fh, '<', $f or die "$f: $!"; local $/; my $s = <$fh>; close $fh;
  my $o = $s;
  my $n;
  # @id/x outside values/ -> @+id/x: aapt v1 fails on a reference to an id not defined yet
  # ("No resource found that matches the given name (at 'checkedButton' with value '@id/...')")
  unless ($f =~ m{/values[^/]*/}) { $n = $s =~ s/="\@id\//="\@+id\//g; note($f, 'id-ref', $n); }
  # <id name="x"/> -> <item name="x" type="id"/>  ("Found tag id where item is expected")
  $n = $s =~ s/<id\s+name="([^"]+)"\s*\/>/<item name="$1" type="id"\/>/g; note($f, 'id-tag', $n);
  # <dimen name="x">30%</dimen>  ("Fraction types not allowed")
  $n = $s =~ s{<dimen\s+name="([^"]+)"\s*>\s*([-0-9.]+%p?)\s*</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g; note($f, 'dimen-fraction', $n);
  # <macro name="m">v</macro>: drop the definitions, replace @macro/m by v (they may nest)  ("Found tag macro")
  $n = $s =~ s/[ \t]*<macro\s+name="[^"]+"\s*>.*?<\/macro>\s*\n?//sg; note($f, 'macro-def', $n);
  for (1..5) { $n = $s =~ s/\@macro\/([A-Za-z0-9_.]+)/exists $macro{$1} ? $macro{$1} : "\@macro\/$1"/ge; note($f, 'macro-ref', $n); }
  # <attr format="dimension" name="android:translationX"/>  ("Attribute ... has already been defined")
  $n = $s =~ s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g; note($f, 'android-attr-format', $n);
  $n = $s =~ s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"}{<attr name="$1"}g; note($f, 'android-attr-format', $n);
  # framework attrs newer than API 29, e.g. android:lStar ("unable to find attribute android:lStar"):
  # in a declare-styleable it becomes a local attr "android_lStar", so the generated field keeps its
  # name (R.styleable.ColorStateListItem_android_lStar, read by androidx.core)
  $n = 0; $s =~ s{<attr\s+name="android:([A-Za-z0-9_]+)"\s*/>}{ $known{$1} ? $& : do { $n++; "<attr name=\"android_$1\" format=\"$anyfmt\"/>" } }ge; note($f, 'new-android-attr', $n);
  if ($s ne $o) { open my $w, '>', $f or die; print $w $s; close $w; }
}
if ($ENV{ANDROID_PREP_VERBOSE}) { print "android-prep: fixed $_ x$fixes{$_}\n" for sort keys %fixes; }
PERL
)
[ -n "${ANDROID_PREP_NOFIX:-}" ] || perl -e "$FIXRES" "$out/aars/framework-attrs.txt" "${res_dirs[@]}"

assets=(); if [ -d "$base/src/main/assets" ]; then assets=(-A "$base/src/main/assets"); fi
gen="$out/generated-sources/aapt"
rm -rf "$gen"; mkdir -p "$gen" "$out/aapt"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$FW" \
  -S "$base/src/main/res" "${res_args[@]}" \
  "${assets[@]}" \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
  -J "$gen" --output-text-symbols "$out/aapt" \
  -F "$out/resources.ap_"
echo "android-prep: $(ls "$out"/aars/main/*.aar | wc -l) main AARs, $(ls "$out"/aars/test/*.aar 2>/dev/null | wc -l) test AARs, R for ${#pkgs[@]} packages"
