#!/bin/bash
# Unpacks each AAR that Maven copied into AAR_DIR into a folder of its own name: its classes.jar
# and libs/*.jar for the class paths, its res/ and manifest for the resource step.
# Usage: aars.sh AAR_DIR
set -euo pipefail
cd "$1"
for aar in *.aar; do
  dir=${aar%.aar}
  [ -d "$dir" ] && [ "$dir" -nt "$aar" ] && continue
  rm -rf "$dir" && mkdir "$dir"
  (cd "$dir" && jar xf "../$aar" && find . -mindepth 1 -maxdepth 1 ! -name classes.jar ! -name libs ! -name res ! -name AndroidManifest.xml -exec rm -rf {} +)
done
