#!/usr/bin/env bash
# Installs the Debian tools the Maven build calls: aapt (resource compiler,
# Android 10 era) and the API 29 framework-res.apk it links against.
# Needs root (CI runs as root). Idempotent: does nothing if already present.
set -euo pipefail
need=()
command -v aapt  >/dev/null 2>&1 || need+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
command -v unzip >/dev/null 2>&1 || need+=(unzip)
if [ ${#need[@]} -gt 0 ]; then
  export DEBIAN_FRONTEND=noninteractive
  apt-get update -q
  apt-get install -y -q --no-install-recommends "${need[@]}"
fi
aapt v
