#!/bin/bash
# Builds the native engine stand-in (libkaraoke_native.so) with the machine's gcc into the directory $1.
set -euo pipefail
out=${1:-target/native}
jh=${JAVA_HOME:-}
[ -f "$jh/include/jni.h" ] || jh=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p "$out"
${CC:-gcc} -O2 -fPIC -shared -Wall -I"$jh/include" -I"$jh/include/linux" \
    -o "$out/libkaraoke_native.so" "$(dirname "$0")/karaoke_native.c" -lpthread -lm
