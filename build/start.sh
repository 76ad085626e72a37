#!/bin/bash
# Starts the app under Robolectric from its launcher (SplashActivity with a launcher intent, on to MainActivity), with the
# backend stand-in on loopback, and writes a screenshot of the screen to target/start.png.
cd "$(dirname "$0")/.."
chain="src/main/java/com/fenmevik/karaoke/MainApplication.kt
src/main/java/com/fenmevik/karaoke/ui/screen/splash/SplashActivity.kt
src/main/java/com/fenmevik/karaoke/MainActivity.kt"
out=$(grep -Fxf <(echo "$chain") build/excluded.txt)
if [ -n "$out" ]; then
  echo "The start chain is not in the build yet. Outside it (build/excluded.txt):"
  echo "$out"
  exit 1
fi
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false && echo "screenshot: target/start.png"
