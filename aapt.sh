# Runs Debian's aapt over the app's and the libraries' resources: R for every package, and the
# resource package that Robolectric loads (see pom.xml, exec-maven-plugin).
set -e
t=target; res=(-S src/main/res); pk=()
for f in $t/aar/*.aar; do rm -rf "${f%.aar}"; unzip -qo "$f" -d "${f%.aar}"; done
for d in $t/aar/*/; do
  rm -rf "$d"res/*-v31 "$d"res/*-v3[2-9]
  # aapt2-only forms that this aapt (from API 29's tools) does not read
  [ -d "$d"res ] && find "$d"res -name '*.xml' -exec sed -i -e 's|<id name=|<item type="id" name=|g' \
    -e 's|<attr format="[a-z|]*" name="android:|<attr name="android:|g' -e 's|"@id/|"@+id/|g' {} +
  [ -d "$d"res ] && [ -n "$(ls -A "$d"res)" ] && res+=(-S "$d"res)
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -1)
  [ -n "$p" ] && pk+=("$p")
done
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pk[*]}")" -J $t/generated-sources/r -F $t/resources.ap_
for j in $t/aar/*/classes.jar; do unzip -qo "$j" -d $t/classes; unzip -qo "$j" -d $t/aar-classes; done
