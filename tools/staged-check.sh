#!/bin/bash
# Staged build guard (run after javac): javac compiles the .java files that *Java* code uses, but not those that only
# Kotlin uses. List every class that target/classes uses, lacks, and has a source file in src/main/java or stubs.
set -euo pipefail
missing=$(jdeps -verbose:class -filter:none target/classes | awk '$2 == "->" && $4 == "not" {print $3}' | sed 's/\$.*//' |
  sort -u | while read -r c; do for r in src/main/java stubs; do f="$r/${c//.//}.java"; if [ -f "$f" ]; then echo "  $f"; fi; done; done)
if [ -n "$missing" ]; then echo "Used but not compiled; add to staged-sources.txt:"; echo "$missing"; exit 1; fi
