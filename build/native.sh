#!/usr/bin/env bash
# Compiles the voice effects (src/main/cpp) with this machine's gcc against the JDK's JNI headers
# into target/native/libvoice_effect.so, where the tests and the start command load it.
set -euo pipefail
cd "$(dirname "$0")/.."
jdk=${JAVA_HOME:-}
[ -f "$jdk/include/jni.h" ] || jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p target/native
gcc -O2 -std=c99 -shared -fPIC -Wall -I"$jdk/include" -I"$jdk/include/linux" \
  -o target/native/libvoice_effect.so src/main/cpp/voice_effect.c -lm
