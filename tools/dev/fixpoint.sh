#!/bin/bash
# dev-only: exclude files with kotlinc/javac errors (+ text closure) until both pass
OUT=${1:-/tmp/fp}
ROOT=${ROOT:-/work/main}; export ROOT
E=${EXCL:-/tmp/excl.txt}
for i in $(seq 1 ${2:-12}); do
  n=$($(dirname $0)/kc.sh $OUT)
  echo "iter $i: kotlinc $n errors, excl $(wc -l < $E)"
  if [ "$n" = 0 ] && grep -q 'rc=0' $OUT/log.txt; then
    cd $ROOT
    grep '\.java$' $OUT/sources.txt > $OUT/java.txt
    find target/generated-sources/r -name '*.java' >> $OUT/java.txt
    rm -rf $OUT/jclasses; mkdir -p $OUT/jclasses
    javac -nowarn -encoding UTF-8 -source 1.8 -target 1.8 -d $OUT/jclasses -cp $OUT/classes:$ROOT/target/classes:$(cat ${CPFILE:-/tmp/main-cp.txt}) @$OUT/java.txt > $OUT/javac.txt 2>&1
    jn=$(grep -c ': error:' $OUT/javac.txt)
    echo "   javac $jn errors"
    [ "$jn" = 0 ] && break
    grep -oE '^src/main/java/[^:]+\.java:' $OUT/javac.txt | sed 's#^src/main/java/##; s#:$##' | sort -u >> $E
  else
    grep -oE '^src/main/java/[^:]+\.(kt|java):' $OUT/log.txt | sed 's#^src/main/java/##; s#:$##' | sort -u >> $E
    if ! grep -q '^src/main/java/[^:]*:[0-9]*:[0-9]*: error' $OUT/log.txt; then echo "no file errors; see $OUT/log.txt"; break; fi
  fi
  sort -u -o $E $E
  python3 $(dirname $0)/closure.py
done
