#!/bin/bash
# dev-only: kotlinc over the main sources (less excludes in ${EXCL:-/tmp/excl.txt}, one path per line relative to src/main/java), errors to $OUT
# usage: kc.sh OUTDIR [extra source list file]
ROOT=${ROOT:-/work/main}; cd $ROOT
M=~/.m2/repository/org/jetbrains
KCP=$M/kotlin/kotlin-compiler-embeddable/1.7.22/kotlin-compiler-embeddable-1.7.22.jar:$M/kotlin/kotlin-stdlib/1.7.22/kotlin-stdlib-1.7.22.jar:$M/kotlin/kotlin-script-runtime/1.7.22/kotlin-script-runtime-1.7.22.jar:$M/kotlin/kotlin-reflect/1.7.22/kotlin-reflect-1.7.22.jar:$M/kotlin/kotlin-daemon-embeddable/1.7.22/kotlin-daemon-embeddable-1.7.22.jar:$M/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:$M/annotations/13.0/annotations-13.0.jar
OUT=${1:-/tmp/kc}
mkdir -p $OUT
SRC=$OUT/sources.txt
if [ -n "$2" ]; then cp "$2" $SRC; else
( find src/main/java -name '*.kt' -o -name '*.java' | grep -v '\.2\.kt$' | sed 's#^src/main/java/##' | sort | comm -23 - <(sort -u ${EXCL:-/tmp/excl.txt} 2>/dev/null) | sed 's#^#src/main/java/#'
  find stubs/java -name '*.kt' -o -name '*.java' 2>/dev/null ) > $SRC
fi
CP=$ROOT/target/classes:$(cat ${CPFILE:-/tmp/main-cp.txt})
java -Xmx3g -cp $KCP org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -d $OUT/classes -classpath $CP -jvm-target 1.8 -no-stdlib -no-reflect -module-name chuanghehui \
 -Xskip-metadata-version-check -Xnullability-annotations=@android.annotation:ignore \
 -Xplugin=$M/kotlin/kotlin-android-extensions/1.7.22/kotlin-android-extensions-1.7.22.jar \
 -P plugin:org.jetbrains.kotlin.android:package=com.app.chuanghehui -P "plugin:org.jetbrains.kotlin.android:variant=main;$ROOT/src/main/res" \
 @$SRC target/generated-sources/r > $OUT/log.txt 2>&1
echo "rc=$?" >> $OUT/log.txt
grep -c '^error\|: error:' $OUT/log.txt
