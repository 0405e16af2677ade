#!/usr/bin/env python3
# dev-only: the README's "Not yet in the build" section, grouped by folder
import os,collections
root=os.environ.get('ROOT','/work/main'); E=os.environ.get('EXCL','/tmp/excl.txt')
ex=sorted(set(l.strip() for l in open(E) if l.strip()))
g=collections.OrderedDict()
for x in ex:
    d=os.path.dirname(x).replace('com/app/chuanghehui/','').replace('com/app/chuanghehui','(root)')
    g.setdefault(d,[]).append(os.path.basename(x))
p=open(root+'/README.md').read()
mark='Why, by group:\n'
p=p[:p.index(mark)+len(mark)]
p+='\nThese files still use classes, members or layouts that are missing, or depend on files that do; each group is\nbrought in as its issue fills the gaps (%d files):\n\n'%len(ex)
for d,fs in g.items():
    p+='- `%s/` (%d): %s\n'%(d,len(fs),', '.join(f.rsplit('.',1)[0] for f in fs))
open(root+'/README.md','w').write(p)
