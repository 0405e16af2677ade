#!/usr/bin/env python3
# dev-only: write the exclusion list into the pom's not-yet-built patternset
import os,re,sys
root=os.environ.get('ROOT','/work/main'); E=os.environ.get('EXCL','/tmp/excl.txt')
ex=sorted(set(l.strip() for l in open(E) if l.strip()))
p=open(root+'/pom.xml').read()
s=p.index('<patternset id="not-yet-built">'); e=p.index('</patternset>',s)
body='<patternset id="not-yet-built">\n                  <exclude name="**/*.2.kt"/>\n'+''.join('                  <exclude name="%s"/>\n'%x for x in ex)+'                '
p=p[:s]+body+p[e:]
open(root+'/pom.xml','w').write(p)
print(len(ex))
