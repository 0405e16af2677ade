#!/bin/bash
# dev-only: quick test loop without Maven, in a tree where `mvn -B test` (or test-compile) has run once.
# usage: rt.sh TestClass[#method]...   (test classes in package com.app.chuanghehui unless given with a package)
#  1. main files changed since $BASE (default HEAD) are recompiled alone into target/patch-classes (kotlinc, javac),
#  2. src/test/java + stubs/server/java are compiled into target/dev-test-classes,
#  3. JUnit runs the tests with Robolectric as Maven's surefire does. Output in target/rt.log.
ROOT=${ROOT:-$PWD}; cd $ROOT
M=~/.m2/repository/org/jetbrains
KCP=$M/kotlin/kotlin-compiler-embeddable/1.7.22/kotlin-compiler-embeddable-1.7.22.jar:$M/kotlin/kotlin-stdlib/1.7.22/kotlin-stdlib-1.7.22.jar:$M/kotlin/kotlin-script-runtime/1.7.22/kotlin-script-runtime-1.7.22.jar:$M/kotlin/kotlin-reflect/1.7.22/kotlin-reflect-1.7.22.jar:$M/kotlin/kotlin-daemon-embeddable/1.7.22/kotlin-daemon-embeddable-1.7.22.jar:$M/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:$M/annotations/13.0/annotations-13.0.jar
TCP=${TESTCP:-/tmp/test-cp.txt}   # mvn -q dependency:build-classpath -DincludeScope=test -Dmdep.outputFile=/tmp/test-cp.txt
CP=$(tr ':' '\n' < $TCP | grep -v test-parameter-injector | paste -sd:)
KOPT="-jvm-target 1.8 -no-stdlib -no-reflect -Xskip-metadata-version-check -Xnullability-annotations=@android.annotation:ignore"
rm -rf target/patch-classes target/dev-test-classes; mkdir -p target/patch-classes target/dev-test-classes
CH=$( (git diff --name-only ${BASE:-HEAD}; git ls-files -o --exclude-standard) | grep -E '^(src/main/java|stubs/java)/.*\.(kt|java)$' | sort -u)
if [ -n "$CH" ]; then
  echo "recompiling: $CH"
  java -Xmx2g -cp $KCP org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -d target/patch-classes -classpath target/classes:$CP $KOPT -module-name chuanghehui -Xfriend-paths=target/classes \
    -Xplugin=$M/kotlin/kotlin-android-extensions/1.7.22/kotlin-android-extensions-1.7.22.jar \
    -P plugin:org.jetbrains.kotlin.android:package=com.app.chuanghehui -P "plugin:org.jetbrains.kotlin.android:variant=main;$ROOT/src/main/res" \
    $CH || exit 1
  J=$(echo "$CH" | grep '\.java$')
  [ -n "$J" ] && { javac -nowarn -encoding UTF-8 -source 1.8 -target 1.8 -d target/patch-classes -cp target/patch-classes:target/classes:$CP $J || exit 1; }
fi
java -Xmx2g -cp $KCP org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -d target/dev-test-classes -classpath target/patch-classes:target/classes:$CP $KOPT \
  -module-name chuanghehui-test -Xfriend-paths=target/classes src/test/java stubs/server/java || exit 1
T=(); for t in "$@"; do case $t in com.*) T+=("$t");; *) T+=("com.app.chuanghehui.$t");; esac; done
java -Drobolectric.usePreinstrumentedJars=false -XX:+UnlockDiagnosticVMOptions -XX:-BytecodeVerificationRemote -Xmx2g -cp target/patch-classes:target/dev-test-classes:target/test-classes:target/classes:$(cat $TCP) \
  org.junit.runner.JUnitCore "${T[@]}" > target/rt.log 2>&1
echo "rc=$?"; grep -E '^(OK|Tests run|FAILURES)' target/rt.log
